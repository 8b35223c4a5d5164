/*
 * Attaches the nine views of one lock-history row to the matching ViewHolder fields, looked up by
 * resource id, and clears them again on unbind. Each lookup goes through findOptionalView. The
 * seven text fields are cast to CustomFontTextView, while the two layout fields keep the plain
 * View.
 */
package com.belvotec.hidoctor.dcr.dcractivitylock;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class ViewDCRActivityLockHistoryRecyclerAdapter$ViewHolder$$ViewBinder<T extends ViewDCRActivityLockHistoryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in the ViewHolder constructor reaches this method, with the inflated row view
   * as source.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.released_by_text, null);
    // The quoted field name is the label ButterKnife uses if the found view cannot be cast.
    target.releasedBy = finder.<CustomFontTextView>castView(view, R.id.released_by_text, "field 'releasedBy'");
    view = finder.findOptionalView(source, R.id.released_date_text, null);
    target.releasedDate = finder.<CustomFontTextView>castView(view, R.id.released_date_text, "field 'releasedDate'");
    view = finder.findOptionalView(source, R.id.locked_date_text, null);
    target.lockedDate = finder.<CustomFontTextView>castView(view, R.id.locked_date_text, "field 'lockedDate'");
    view = finder.findOptionalView(source, R.id.actual_date_text, null);
    target.actualDate = finder.<CustomFontTextView>castView(view, R.id.actual_date_text, "field 'actualDate'");
    view = finder.findOptionalView(source, R.id.lock_type_text, null);
    target.locktype = finder.<CustomFontTextView>castView(view, R.id.lock_type_text, "field 'locktype'");
    view = finder.findOptionalView(source, R.id.request_released_by_text, null);
    target.request_released_by_text = finder.<CustomFontTextView>castView(view, R.id.request_released_by_text, "field 'request_released_by_text'");
    view = finder.findOptionalView(source, R.id.reason_text, null);
    target.reason_text = finder.<CustomFontTextView>castView(view, R.id.reason_text, "field 'reason_text'");
    view = finder.findOptionalView(source, R.id.lock_layout, null);
    // These two are stored as plain View, since the adapter only changes visibility on
    // actualdatelayout.
    target.mView = view;
    view = finder.findOptionalView(source, R.id.actual_date, null);
    target.actualdatelayout = view;
  }

  /**
   * This nulls every field set in bind, so the holder keeps no view references afterward.
   */
  @Override public void unbind(T target) {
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
