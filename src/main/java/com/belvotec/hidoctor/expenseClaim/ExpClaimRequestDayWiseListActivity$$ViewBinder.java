/*
 * Copies the toolbar and the bottom layout view from the source into the activity's fields, and
 * clears both fields on unbind. Each view is looked up as optional, so a missing id does not raise
 * an error at lookup.
 */
package com.belvotec.hidoctor.expenseClaim;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class ExpClaimRequestDayWiseListActivity$$ViewBinder<T extends ExpClaimRequestDayWiseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.bottomlayout, null);
    target.goBack = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.goBack = null;
  }
}
