/*
 * Connects the approval screen's layout views to the fields of an ApprovalActivity and clears them
 * again. bind looks up each resource id in the supplied source, casts the result where the field
 * is narrower than View, and writes it straight into the target's field. unbind writes null into
 * the same fields in the same order. Every lookup is optional, so an id missing from the inflated
 * layout leaves its field null rather than stopping the bind. ApprovalActivity's later calls on
 * such a field are what would then fail. The fields are written directly, so they must stay
 * non-private and in this package.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

/**
 * Typed on ApprovalActivity or a subclass; the ButterKnife.ViewBinder contract gives it one bind
 * entry point and one unbind entry point.
 */
public class ApprovalActivity$$ViewBinder<T extends ApprovalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in section order: toolbar, the DCR activity section, the plan section, the
   * admin section, the empty-state label, the master section and the expense/secondary sales
   * section. The finder decides how source is searched; for an activity bound with
   * ButterKnife.bind(this), source is the activity itself. Nothing here attaches listeners or
   * changes visibility. ApprovalActivity.initializeView and onClickListener do that afterwards, so
   * they depend on this having run first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each field receives its value before the
    // next lookup overwrites it.
    View view;
    // findOptionalView returns null when the id is absent, and casting null yields null, so the
    // toolbar field may end up null; SetUpToolBar later hands it to setSupportActionBar.
    view = finder.findOptionalView(source, R.id.approval_toolbar, null);
    // The quoted text names the target field so that a type-mismatch error can say which field was
    // being bound.
    target.toolbar = finder.castView(view, R.id.approval_toolbar, "field 'toolbar'");
    // Section containers are kept as plain View fields, so no cast is needed; the activity only
    // toggles their visibility or listens for clicks on them.
    view = finder.findOptionalView(source, R.id.activity_parent_layout, null);
    target.activityParentView = view;
    // DCR approval row: container, icon, label, count, loading spinner and arrow. The activity
    // treats this spinner being GONE as the sign that the count has loaded, and only then lets a
    // tap through.
    view = finder.findOptionalView(source, R.id.activity_item_one, null);
    target.activityItemOneParentView = view;
    view = finder.findOptionalView(source, R.id.activity_item_image_one, null);
    target.activityItemOneImage = finder.castView(view, R.id.activity_item_image_one, "field 'activityItemOneImage'");
    view = finder.findOptionalView(source, R.id.activity_item_one_text, null);
    target.activityItemOneText = finder.castView(view, R.id.activity_item_one_text, "field 'activityItemOneText'");
    view = finder.findOptionalView(source, R.id.activity_item_one_count, null);
    target.activityItemOneCount = finder.castView(view, R.id.activity_item_one_count, "field 'activityItemOneCount'");
    view = finder.findOptionalView(source, R.id.activity_item_one_count_progressBar, null);
    target.activityItemOneCountProgressBar = finder.castView(view, R.id.activity_item_one_count_progressBar, "field 'activityItemOneCountProgressBar'");
    // The id imageRightone differs in case from the field imageRightOne. The activity uses the
    // field name and the layout declares the id, so renaming either side must keep this pair in
    // step.
    view = finder.findOptionalView(source, R.id.imageRightone, null);
    target.imageRightOne = finder.castView(view, R.id.imageRightone, "field 'imageRightOne'");
    // Delete-DCR row, shaped like the DCR approval row; its count, spinner and arrow are driven by
    // ApprovalActivity.getDeleteDCRATotalCount.
    view = finder.findOptionalView(source, R.id.activity_item_delete_dcr, null);
    target.activityItemDeleteDcrParentView = view;
    view = finder.findOptionalView(source, R.id.activity_item_image_delete_dcr, null);
    target.activityItemDeleteImage = finder.castView(view, R.id.activity_item_image_delete_dcr, "field 'activityItemDeleteImage'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_dcr_text, null);
    target.activityItemDeleteDcrText = finder.castView(view, R.id.activity_item_delete_dcr_text, "field 'activityItemDeleteDcrText'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_dcr_count, null);
    target.activityItemDeleteDcrCount = finder.castView(view, R.id.activity_item_delete_dcr_count, "field 'activityItemDeleteDcrCount'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_dcr_count_progressBar, null);
    target.activityItemDeleteDcrCountProgressBar = finder.castView(view, R.id.activity_item_delete_dcr_count_progressBar, "field 'activityItemDeleteDcrCountProgressBar'");
    view = finder.findOptionalView(source, R.id.imageRightDelete_dcr, null);
    target.imageRightDeleteDcr = finder.castView(view, R.id.imageRightDelete_dcr, "field 'imageRightDeleteDcr'");
    // Delete-leave-DCR row, the same shape again, driven by getDeleteLeaveDCRATotalCount.
    view = finder.findOptionalView(source, R.id.activity_item_delete_leave_dcr, null);
    target.activityItemDeleteLeaveDcrParentView = view;
    view = finder.findOptionalView(source, R.id.activity_item_image_delete_leave_dcr, null);
    target.activityItemDeleteLeaveImage = finder.castView(view, R.id.activity_item_image_delete_leave_dcr, "field 'activityItemDeleteLeaveImage'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_leave_dcr_text, null);
    target.activityItemDeleteLeaveDcrText = finder.castView(view, R.id.activity_item_delete_leave_dcr_text, "field 'activityItemDeleteLeaveDcrText'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_leave_dcr_count, null);
    target.activityItemDeleteLeaveDcrCount = finder.castView(view, R.id.activity_item_delete_leave_dcr_count, "field 'activityItemDeleteLeaveDcrCount'");
    view = finder.findOptionalView(source, R.id.activity_item_delete_leave_dcr_count_progressBar, null);
    target.activityItemDeleteLeaveDcrCountProgressBar = finder.castView(view, R.id.activity_item_delete_leave_dcr_count_progressBar, "field 'activityItemDeleteLeaveDcrCountProgressBar'");
    view = finder.findOptionalView(source, R.id.imageRightDelete_leave_dcr, null);
    target.imageRightDeleteLeaveDcr = finder.castView(view, R.id.imageRightDelete_leave_dcr, "field 'imageRightDeleteLeaveDcr'");
    // Leave approval row. Its container gets a dedicated anonymous click listener in the activity
    // rather than the shared onClick used by most rows.
    view = finder.findOptionalView(source, R.id.activity_item_two, null);
    target.activityItemTwoParentView = view;
    view = finder.findOptionalView(source, R.id.activity_item_image_two, null);
    target.activityItemTwoImage = finder.castView(view, R.id.activity_item_image_two, "field 'activityItemTwoImage'");
    view = finder.findOptionalView(source, R.id.activity_item_two_text, null);
    target.activityItemTwoText = finder.castView(view, R.id.activity_item_two_text, "field 'activityItemTwoText'");
    view = finder.findOptionalView(source, R.id.activity_item_two_count, null);
    target.activityItemTwoCount = finder.castView(view, R.id.activity_item_two_count, "field 'activityItemTwoCount'");
    view = finder.findOptionalView(source, R.id.activity_item_two_count_progressBar, null);
    target.activityItemTwoCountProgressBar = finder.castView(view, R.id.activity_item_two_count_progressBar, "field 'activityItemTwoCountProgressBar'");
    view = finder.findOptionalView(source, R.id.imageRighttwo, null);
    target.imageRightTwo = finder.castView(view, R.id.imageRighttwo, "field 'imageRightTwo'");
    // The third activity row has no spinner field, and the activity attaches no listener to it, so
    // nothing gates or reveals its count.
    view = finder.findOptionalView(source, R.id.activity_item_three, null);
    target.activityItemThreeParentView = view;
    view = finder.findOptionalView(source, R.id.activity_item_image_three, null);
    target.activityItemThreeImage = finder.castView(view, R.id.activity_item_image_three, "field 'activityItemThreeImage'");
    view = finder.findOptionalView(source, R.id.activity_item_three_text, null);
    target.activityItemThreeText = finder.castView(view, R.id.activity_item_three_text, "field 'activityItemThreeText'");
    view = finder.findOptionalView(source, R.id.activity_item_three_count, null);
    target.activityItemThreeCount = finder.castView(view, R.id.activity_item_three_count, "field 'activityItemThreeCount'");
    view = finder.findOptionalView(source, R.id.imageRightthree, null);
    target.imageRightThree = finder.castView(view, R.id.imageRightthree, "field 'imageRightThree'");
    // imageRightFour is bound among the activity-section views, but the activity shows it when the
    // tour plan count arrives, not for any activity row.
    view = finder.findOptionalView(source, R.id.imageRightfour, null);
    target.imageRightFour = finder.castView(view, R.id.imageRightfour, "field 'imageRightFour'");
    // Plan section: tour plan approval, DCR lock release, activity lock release and tour plan
    // unfreeze rows, each with container, icon, label, count and spinner.
    view = finder.findOptionalView(source, R.id.plan_parent_layout, null);
    target.planParentView = view;
    view = finder.findOptionalView(source, R.id.plan_item_one, null);
    target.planItemOneParentView = view;
    view = finder.findOptionalView(source, R.id.plan_item_image_one, null);
    target.planItemOneImage = finder.castView(view, R.id.plan_item_image_one, "field 'planItemOneImage'");
    view = finder.findOptionalView(source, R.id.plan_item_one_text, null);
    target.planItemOneText = finder.castView(view, R.id.plan_item_one_text, "field 'planItemOneText'");
    view = finder.findOptionalView(source, R.id.plan_item_one_count, null);
    target.planItemOneCount = finder.castView(view, R.id.plan_item_one_count, "field 'planItemOneCount'");
    view = finder.findOptionalView(source, R.id.plan_item_one_count_progressBar, null);
    target.planItemOneCountProgressBar = finder.castView(view, R.id.plan_item_one_count_progressBar, "field 'planItemOneCountProgressBar'");
    // Arrow shown by getDCRLockRelease on success, even though it is bound next to the first plan
    // row.
    view = finder.findOptionalView(source, R.id.imageRightfive, null);
    target.imageRightFive = finder.castView(view, R.id.imageRightfive, "field 'imageRightFive'");
    view = finder.findOptionalView(source, R.id.plan_item_two, null);
    target.planItemTwoParentView = view;
    view = finder.findOptionalView(source, R.id.plan_item_image_two, null);
    target.planItemTwoImage = finder.castView(view, R.id.plan_item_image_two, "field 'planItemTwoImage'");
    view = finder.findOptionalView(source, R.id.plan_item_two_text, null);
    target.planItemTwoText = finder.castView(view, R.id.plan_item_two_text, "field 'planItemTwoText'");
    view = finder.findOptionalView(source, R.id.plan_item_two_count, null);
    target.planItemTwoCount = finder.castView(view, R.id.plan_item_two_count, "field 'planItemTwoCount'");
    view = finder.findOptionalView(source, R.id.plan_item_two_count_progressBar, null);
    target.planItemTwoCountProgressBar = finder.castView(view, R.id.plan_item_two_count_progressBar, "field 'planItemTwoCountProgressBar'");
    // Arrow shown by getDCRActivityLockRelease on success.
    view = finder.findOptionalView(source, R.id.imageRightsix, null);
    target.imageRightSix = finder.castView(view, R.id.imageRightsix, "field 'imageRightSix'");
    view = finder.findOptionalView(source, R.id.plan_item_three, null);
    target.planItemThreeParentView = view;
    view = finder.findOptionalView(source, R.id.plan_item_image_three, null);
    target.planItemThreeImage = finder.castView(view, R.id.plan_item_image_three, "field 'planItemThreeImage'");
    view = finder.findOptionalView(source, R.id.plan_item_three_text, null);
    target.planItemThreeText = finder.castView(view, R.id.plan_item_three_text, "field 'planItemThreeText'");
    view = finder.findOptionalView(source, R.id.plan_item_three_count, null);
    target.planItemThreeCount = finder.castView(view, R.id.plan_item_three_count, "field 'planItemThreeCount'");
    view = finder.findOptionalView(source, R.id.plan_item_three_count_progressBar, null);
    target.planItemThreeCountProgressBar = finder.castView(view, R.id.plan_item_three_count_progressBar, "field 'planItemThreeCountProgressBar'");
    // imageRightZero is set visible on every resume, whatever any count says.
    view = finder.findOptionalView(source, R.id.imageRightzero, null);
    target.imageRightZero = finder.castView(view, R.id.imageRightzero, "field 'imageRightZero'");
    // The fourth plan row has no arrow field of its own. Its spinner is set GONE on resume, so its
    // tap is never held back by a pending count.
    view = finder.findOptionalView(source, R.id.plan_item_four, null);
    target.planItemFourParentView = view;
    view = finder.findOptionalView(source, R.id.plan_item_image_four, null);
    target.planItemFourImage = finder.castView(view, R.id.plan_item_image_four, "field 'planItemFourImage'");
    view = finder.findOptionalView(source, R.id.plan_item_four_text, null);
    target.planItemFourText = finder.castView(view, R.id.plan_item_four_text, "field 'planItemFourText'");
    view = finder.findOptionalView(source, R.id.plan_item_four_count, null);
    target.planItemFourCount = finder.castView(view, R.id.plan_item_four_count, "field 'planItemFourCount'");
    view = finder.findOptionalView(source, R.id.plan_item_four_count_progressBar, null);
    target.planItemFourCountProgressBar = finder.castView(view, R.id.plan_item_four_count_progressBar, "field 'planItemFourCountProgressBar'");
    // Admin section with a single row. The activity binds these views but attaches no listener and
    // loads no count for them.
    view = finder.findOptionalView(source, R.id.admin_parent_layout, null);
    target.adminParentView = view;
    view = finder.findOptionalView(source, R.id.admin_item_one, null);
    target.adminItemOneParentView = view;
    view = finder.findOptionalView(source, R.id.admin_item_image_one, null);
    target.adminItemOneImage = finder.castView(view, R.id.admin_item_image_one, "field 'adminItemOneImage'");
    view = finder.findOptionalView(source, R.id.admin_item_one_text, null);
    target.adminItemOneText = finder.castView(view, R.id.admin_item_one_text, "field 'adminItemOneText'");
    view = finder.findOptionalView(source, R.id.admin_item_one_count, null);
    target.adminItemOneCount = finder.castView(view, R.id.admin_item_one_count, "field 'adminItemOneCount'");
    // Empty-state label. The activity hides it as soon as it finds any approval menu the user may
    // open.
    view = finder.findOptionalView(source, R.id.no_more_approval, null);
    target.noMoreApprovals = finder.castView(view, R.id.no_more_approval, "field 'noMoreApprovals'");
    // Master section. The activity fills doctorTextView with a privilege caption plus " Approval",
    // and routes taps on the whole container to doctor approval.
    view = finder.findOptionalView(source, R.id.master_parent_layout, null);
    target.masterParentView = view;
    view = finder.findOptionalView(source, R.id.master_item_one_text, null);
    target.doctorTextView = finder.castView(view, R.id.master_item_one_text, "field 'doctorTextView'");
    view = finder.findOptionalView(source, R.id.master_item_one_count, null);
    target.doctorCount = finder.castView(view, R.id.master_item_one_count, "field 'doctorCount'");
    view = finder.findOptionalView(source, R.id.master_item_one_count_progressBar, null);
    target.doctorProgressLoader = finder.castView(view, R.id.master_item_one_count_progressBar, "field 'doctorProgressLoader'");
    // The id imageRightseven feeds the field doctorNavigator; the names do not line up, so search
    // by id when tracing layout changes.
    view = finder.findOptionalView(source, R.id.imageRightseven, null);
    target.doctorNavigator = finder.castView(view, R.id.imageRightseven, "field 'doctorNavigator'");
    // Expense approval container. The activity also makes it visible when the secondary sales menu
    // is granted.
    view = finder.findOptionalView(source, R.id.expense_approval_parent_layout, null);
    target.expenseApprovalParentView = view;
    // Secondary sales row: ss_item_one is the tappable container, and its count and spinner are
    // set by getSecondarySaleApproval.
    view = finder.findOptionalView(source, R.id.ss_item_one, null);
    target.ss_item_one = view;
    view = finder.findOptionalView(source, R.id.ss_item_one_count, null);
    target.ss_item_one_count = finder.castView(view, R.id.ss_item_one_count, "field 'ss_item_one_count'");
    view = finder.findOptionalView(source, R.id.ss_item_one_count_progressBar, null);
    target.ss_item_one_count_progressBar = finder.castView(view, R.id.ss_item_one_count_progressBar, "field 'ss_item_one_count_progressBar'");
    // ssRighteleven becomes visible only after a successful secondary sales count; until then it
    // keeps its layout visibility.
    view = finder.findOptionalView(source, R.id.ssRighteleven, null);
    target.ssRighteleven = finder.castView(view, R.id.ssRighteleven, "field 'ssRighteleven'");
  }

  /**
   * Drops every reference that bind assigned, in the same order, so the activity stops holding its
   * views once unbound. Fields are only nulled; no listeners are removed and no view state
   * changes.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.activityParentView = null;
    target.activityItemOneParentView = null;
    target.activityItemOneImage = null;
    target.activityItemOneText = null;
    target.activityItemOneCount = null;
    target.activityItemOneCountProgressBar = null;
    target.imageRightOne = null;
    target.activityItemDeleteDcrParentView = null;
    target.activityItemDeleteImage = null;
    target.activityItemDeleteDcrText = null;
    target.activityItemDeleteDcrCount = null;
    target.activityItemDeleteDcrCountProgressBar = null;
    target.imageRightDeleteDcr = null;
    target.activityItemDeleteLeaveDcrParentView = null;
    target.activityItemDeleteLeaveImage = null;
    target.activityItemDeleteLeaveDcrText = null;
    target.activityItemDeleteLeaveDcrCount = null;
    target.activityItemDeleteLeaveDcrCountProgressBar = null;
    target.imageRightDeleteLeaveDcr = null;
    target.activityItemTwoParentView = null;
    target.activityItemTwoImage = null;
    target.activityItemTwoText = null;
    target.activityItemTwoCount = null;
    target.activityItemTwoCountProgressBar = null;
    target.imageRightTwo = null;
    target.activityItemThreeParentView = null;
    target.activityItemThreeImage = null;
    target.activityItemThreeText = null;
    target.activityItemThreeCount = null;
    target.imageRightThree = null;
    target.imageRightFour = null;
    target.planParentView = null;
    target.planItemOneParentView = null;
    target.planItemOneImage = null;
    target.planItemOneText = null;
    target.planItemOneCount = null;
    target.planItemOneCountProgressBar = null;
    target.imageRightFive = null;
    target.planItemTwoParentView = null;
    target.planItemTwoImage = null;
    target.planItemTwoText = null;
    target.planItemTwoCount = null;
    target.planItemTwoCountProgressBar = null;
    target.imageRightSix = null;
    target.planItemThreeParentView = null;
    target.planItemThreeImage = null;
    target.planItemThreeText = null;
    target.planItemThreeCount = null;
    target.planItemThreeCountProgressBar = null;
    target.imageRightZero = null;
    target.planItemFourParentView = null;
    target.planItemFourImage = null;
    target.planItemFourText = null;
    target.planItemFourCount = null;
    target.planItemFourCountProgressBar = null;
    target.adminParentView = null;
    target.adminItemOneParentView = null;
    target.adminItemOneImage = null;
    target.adminItemOneText = null;
    target.adminItemOneCount = null;
    target.noMoreApprovals = null;
    target.masterParentView = null;
    target.doctorTextView = null;
    target.doctorCount = null;
    target.doctorProgressLoader = null;
    target.doctorNavigator = null;
    target.expenseApprovalParentView = null;
    target.ss_item_one = null;
    target.ss_item_one_count = null;
    target.ss_item_one_count_progressBar = null;
    target.ssRighteleven = null;
  }
}
