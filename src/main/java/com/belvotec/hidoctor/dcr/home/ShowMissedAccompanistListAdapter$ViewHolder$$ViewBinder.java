/*
 * Binds the two views of a ShowMissedAccompanistListAdapter row holder through ButterKnife: bind
 * finds text_dialog and parentLayout in the row and casts them into the holder's fields, and
 * unbind clears both.
 */
package com.belvotec.hidoctor.dcr.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class ShowMissedAccompanistListAdapter$ViewHolder$$ViewBinder<T extends ShowMissedAccompanistListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These lookups are optional, so an id missing from the row leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.text_dialog, null);
    target.textDialog = finder.castView(view, R.id.text_dialog, "field 'textDialog'");
    view = finder.findOptionalView(source, R.id.parentLayout, null);
    target.parentLayout = finder.castView(view, R.id.parentLayout, "field 'parentLayout'");
  }

  @Override public void unbind(T target) {
    target.textDialog = null;
    target.parentLayout = null;
  }
}
