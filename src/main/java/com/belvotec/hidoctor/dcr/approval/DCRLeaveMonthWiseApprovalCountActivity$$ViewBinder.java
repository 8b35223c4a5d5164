/*
 * Assigns the views of DCRLeaveMonthWiseApprovalCountActivity to its fields by id when
 * ButterKnife.bind runs, and clears them on unbind. Every lookup is optional, so a missing id
 * leaves its field null instead of throwing. castView then casts the view to the field's type, and
 * the quoted field name is used in the error if that cast fails.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DCRLeaveMonthWiseApprovalCountActivity$$ViewBinder<T extends com.belvotec.hidoctor.dcr.approval.DCRLeaveMonthWiseApprovalCountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches for the ids. The target's fields are
     * package-private so that this class can assign them.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findOptionalView(source, R.id.dcr_monthWise__toolbar, null);
        target.toolbar = (Toolbar) finder.castView(view, R.id.dcr_monthWise__toolbar, "field 'toolbar'");
        view = (View) finder.findOptionalView(source, R.id.dcr_monthWise_approval_empty_layout, null);
        // emptyView is declared as a plain View, so no cast is needed.
        target.emptyView = view;
        view = (View) finder.findOptionalView(source, R.id.dcr_monthWise_bindingView, null);
        target.mContainerView = (LinearLayout) finder.castView(view, R.id.dcr_monthWise_bindingView, "field 'mContainerView'");
        view = (View) finder.findOptionalView(source, R.id.dcr_monthWise_retry_parentlayout, null);
        target.retryView = (LinearLayout) finder.castView(view, R.id.dcr_monthWise_retry_parentlayout, "field 'retryView'");
        view = (View) finder.findOptionalView(source, R.id.dcr_monthWise_progressBar, null);
        target.progressBar = (ProgressBar) finder.castView(view, R.id.dcr_monthWise_progressBar, "field 'progressBar'");
        view = (View) finder.findOptionalView(source, R.id.dcr_swipe_refresh_layout, null);
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.dcr_swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = (View) finder.findOptionalView(source, R.id.empty_view, null);
        target.emptyState = (RelativeLayout) finder.castView(view, R.id.empty_view, "field 'emptyState'");
    }

    /**
     * Dropping the references means the target no longer holds its views once unbound.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.emptyView = null;
        target.mContainerView = null;
        target.retryView = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.emptyState = null;
    }
}
