/*
 * Binds the month-wise approval screen's views to the activity's fields and releases them again.
 * bind looks up each view by resource id in the given source and assigns it, casting it to the
 * field's declared type. unbind sets the same eight fields to null so the activity no longer holds
 * the views. Every lookup is optional, so an id absent from the layout leaves its field null
 * instead of failing the bind.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class TPMonthWiseApprovalCountActivity$$ViewBinder<T extends com.belvotec.hidoctor.tourplanner.approval.TPMonthWiseApprovalCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * emptyView is assigned without castView because its field is a plain View. Every other field
   * goes through castView to reach its declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tp_monthWise__toolbar, null);
    target.toolbar = finder.castView(view, R.id.tp_monthWise__toolbar, "field 'toolbar'");
    target.emptyView = finder.findOptionalView(source, R.id.tp_monthWise_approval_empty_layout, null);
    view = finder.findOptionalView(source, R.id.tp_monthWise_bindingView, null);
    target.mContainerView = finder.castView(view, R.id.tp_monthWise_bindingView, "field 'mContainerView'");
    view = finder.findOptionalView(source, R.id.tp_monthWise_retry_parentlayout, null);
    target.retryView = finder.castView(view, R.id.tp_monthWise_retry_parentlayout, "field 'retryView'");
    view = finder.findOptionalView(source, R.id.tp_monthWise_progressBar, null);
    target.progressBar = finder.castView(view, R.id.tp_monthWise_progressBar, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.tp_swipe_refresh_layout, null);
    target.swipeRefreshLayout = finder.castView(view, R.id.tp_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.empty_view, null);
    target.emptyState = finder.castView(view, R.id.empty_view, "field 'emptyState'");
    view = finder.findOptionalView(source, R.id.emptytext, null);
    target.emptytext = finder.castView(view, R.id.emptytext, "field 'emptytext'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.emptyView = null;
    target.mContainerView = null;
    target.retryView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.emptyState = null;
    target.emptytext = null;
  }
}
