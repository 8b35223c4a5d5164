/*
 * Connects a history row's ViewHolder fields to the views in that row's layout by id, and clears
 * them again. bind looks up each id in source. It casts the seven text views to CustomFontTextView
 * and keeps the two layout containers as plain View. unbind sets every field back to null.
 * ButterKnife.bind in the ViewHolder constructor finds this class by its name and calls bind.
 */
package com.belvotec.hidoctor.dcr.dcrlock;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class ViewDCRLockHistoryRecyclerAdapter$ViewHolder$$ViewBinder<T extends ViewDCRLockHistoryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView with a null description returns null for an id missing from the layout
    // instead of failing, so the field is simply left null. The string passed to castView names
    // the field in the error raised when the view has another type.
    view = finder.findOptionalView(source, R.id.released_by_text, null);
    target.releasedBy = (CustomFontTextView) finder.castView(view, R.id.released_by_text, "field 'releasedBy'");
    view = finder.findOptionalView(source, R.id.released_date_text, null);
    target.releasedDate = (CustomFontTextView) finder.castView(view, R.id.released_date_text, "field 'releasedDate'");
    view = finder.findOptionalView(source, R.id.locked_date_text, null);
    target.lockedDate = (CustomFontTextView) finder.castView(view, R.id.locked_date_text, "field 'lockedDate'");
    view = finder.findOptionalView(source, R.id.actual_date_text, null);
    target.actualDate = (CustomFontTextView) finder.castView(view, R.id.actual_date_text, "field 'actualDate'");
    view = finder.findOptionalView(source, R.id.lock_type_text, null);
    target.locktype = (CustomFontTextView) finder.castView(view, R.id.lock_type_text, "field 'locktype'");
    view = finder.findOptionalView(source, R.id.request_released_by_text, null);
    target.request_released_by_text = (CustomFontTextView) finder.castView(view, R.id.request_released_by_text, "field 'request_released_by_text'");
    view = finder.findOptionalView(source, R.id.reason_text, null);
    target.reason_text = (CustomFontTextView) finder.castView(view, R.id.reason_text, "field 'reason_text'");
    // These two views are stored uncast as View, so any view type with these ids fits.
    view = finder.findOptionalView(source, R.id.lock_layout, null);
    target.mView = view;
    view = finder.findOptionalView(source, R.id.actual_date, null);
    target.actualdatelayout = view;
  }

  @Override
  public void unbind(T target) {
    target.releasedBy = null;
    target.releasedDate = null;
    target.lockedDate = null;
    target.actualDate = null;
    target.locktype = null;
    target.request_released_by_text = null;
    target.reason_text = null;
    target.mView = null;
    target.actualdatelayout = null;
  }
}
