/*
 * Fills the month-wise approval screen's view fields from the activity's layout by resource id,
 * and nulls them again on `unbind`. The toolbar, container, retry, progress, swipe-refresh and
 * empty-state views are all looked up as optional. Each one except `emptyView` is cast to its
 * field's type. The activity calls `ButterKnife.bind` in `onCreate`, and the fields it uses are
 * set there.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DCRMonthWiseApprovalCountActivity$$ViewBinder<T extends DCRMonthWiseApprovalCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.<View>findOptionalView(source, R.id.dcr_monthWise__toolbar, null), R.id.dcr_monthWise__toolbar, "field 'toolbar'");
    // `emptyView` is declared as a plain View, so the found view is stored without `castView`.
    target.emptyView = finder.findOptionalView(source, R.id.dcr_monthWise_approval_empty_layout, null);
    target.mContainerView = finder.castView(finder.<View>findOptionalView(
        source, R.id.dcr_monthWise_bindingView, null), R.id.dcr_monthWise_bindingView, "field 'mContainerView'");
    target.retryView = finder.castView(finder.<View>findOptionalView(
        source, R.id.dcr_monthWise_retry_parentlayout, null), R.id.dcr_monthWise_retry_parentlayout, "field 'retryView'");
    target.progressBar = finder.castView(finder.<View>findOptionalView(
        source, R.id.dcr_monthWise_progressBar, null), R.id.dcr_monthWise_progressBar, "field 'progressBar'");
    target.swipeRefreshLayout = finder.castView(finder.<View>findOptionalView(
        source, R.id.dcr_swipe_refresh_layout, null), R.id.dcr_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.emptyState = finder.castView(finder.<View>findOptionalView(
        source, R.id.empty_view, null), R.id.empty_view, "field 'emptyState'");
  }

  /**
   * Clears all seven fields, after which any access through the activity would see null until it
   * binds again.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.emptyView = null;
    target.mContainerView = null;
    target.retryView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.emptyState = null;
  }
}
