/*
 * Fills the six view fields of PrepareMyDeviceAccompanistListActivity from their layout ids
 * through ButterKnife's Finder, and nulls them on unbind. Every lookup is optional, so a missing
 * id leaves its field null.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class PrepareMyDeviceAccompanistListActivity$$ViewBinder<T extends com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through castView, so each field receives its declared type:
   * EmptyRecyclerView, CustomFontTextView or ProgressBar.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.emptyrecylerview, null);
    target.emptyRecyclerView = finder.castView(view, R.id.emptyrecylerview, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.showallemployee, null);
    target.showAllEmployee = finder.castView(view, R.id.showallemployee, "field 'showAllEmployee'");
    view = finder.findOptionalView(source, R.id.download, null);
    target.downLoad = finder.castView(view, R.id.download, "field 'downLoad'");
    view = finder.findOptionalView(source, R.id.skip, null);
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
    view = finder.findOptionalView(source, R.id.progressBaraccompanist, null);
    target.progressBar = finder.castView(view, R.id.progressBaraccompanist, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.noaccompanistfounded, null);
    target.noAccompanistList = finder.castView(view, R.id.noaccompanistfounded, "field 'noAccompanistList'");
  }

  /**
   * Clears the same six references that bind assigned, which releases the activity's hold on its
   * views.
   */
  @Override public void unbind(T target) {
    target.emptyRecyclerView = null;
    target.showAllEmployee = null;
    target.downLoad = null;
    target.skip = null;
    target.progressBar = null;
    target.noAccompanistList = null;
  }
}
