/*
 * Copies the views of NewTPActivity's layout into the activity's fields and clears them again.
 * ButterKnife.bind(activity) reaches bind, which looks each resource id up in the source through
 * the Finder and casts the view to the field's declared type. unbind sets each of those fields
 * back to null, so the activity keeps no view references once its layout is gone. When a field is
 * added or removed, bind and unbind must be changed together so that they still cover the same
 * fields one for one.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

/**
 * Generic over T, so the same binder serves NewTPActivity and any subclass of it. ButterKnife
 * finds this class through the activity's class name plus the $$ViewBinder suffix.
 */
public class NewTPActivity$$ViewBinder<T extends com.belvotec.hidoctor.tourplanner.activity.NewTPActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup except one uses findOptionalView, which returns null for an id the layout lacks.
   * castView passes that null through, so a missing view leaves its field null instead of failing
   * here, and the activity's later calls on that field must allow for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    // The description string is used only in the error castView raises when the found view is not
    // of the field's type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.monthview_CalendarView, null);
    target.mFlexibleCalendarView = finder.castView(view, R.id.monthview_CalendarView, "field 'mFlexibleCalendarView'");
    view = finder.findOptionalView(source, R.id.relativeLayout1, null);
    target.headerLabelView = finder.castView(view, R.id.relativeLayout1, "field 'headerLabelView'");
    view = finder.findOptionalView(source, R.id.headerlayouttwo, null);
    // Fields declared as plain View take the found view directly, with no cast step.
    target.headerLabelChildView = view;
    view = finder.findOptionalView(source, R.id.maincontentlayout, null);
    target.mainContentParentlayout = finder.castView(view, R.id.maincontentlayout, "field 'mainContentParentlayout'");
    view = finder.findOptionalView(source, R.id.tv_call_objective, null);
    target.callObjective = finder.castView(view, R.id.tv_call_objective, "field 'callObjective'");
    view = finder.findOptionalView(source, R.id.tv_activity_name, null);
    target.activityName = finder.castView(view, R.id.tv_activity_name, "field 'activityName'");
    view = finder.findOptionalView(source, R.id.tv_work_category, null);
    target.workCategory = finder.castView(view, R.id.tv_work_category, "field 'workCategory'");
    view = finder.findOptionalView(source, R.id.selected_date, null);
    target.tpHeaderSelectedDate = finder.castView(view, R.id.selected_date, "field 'tpHeaderSelectedDate'");
    view = finder.findOptionalView(source, R.id.tv_activity_label, null);
    target.tvActivityLabel = finder.castView(view, R.id.tv_activity_label, "field 'tvActivityLabel'");
    view = finder.findOptionalView(source, R.id.doctor_details_l1, null);
    target.doctorDetailsLl = finder.castView(view, R.id.doctor_details_l1, "field 'doctorDetailsLl'");
    view = finder.findOptionalView(source, R.id.tp_empty_list, null);
    target.tpEmptyView = view;
    view = finder.findOptionalView(source, R.id.tpEntryfab, null);
    target.fabParent = finder.castView(view, R.id.tpEntryfab, "field 'fabParent'");
    view = finder.findOptionalView(source, R.id.fabField, null);
    target.fabField = finder.castView(view, R.id.fabField, "field 'fabField'");
    view = finder.findOptionalView(source, R.id.fabAttendance, null);
    target.fabAttendance = finder.castView(view, R.id.fabAttendance, "field 'fabAttendance'");
    view = finder.findOptionalView(source, R.id.fabLeave, null);
    target.fabLeave = finder.castView(view, R.id.fabLeave, "field 'fabLeave'");
    view = finder.findOptionalView(source, R.id.monthView_Parent, null);
    target.fadeParentView = view;
    view = finder.findOptionalView(source, R.id.headerViewText, null);
    target.headerViewText = finder.castView(view, R.id.headerViewText, "field 'headerViewText'");
    view = finder.findOptionalView(source, R.id.headerViewValue, null);
    target.headerViewValue = finder.castView(view, R.id.headerViewValue, "field 'headerViewValue'");
    view = finder.findOptionalView(source, R.id.editandsubmitparentview, null);
    target.editAndSubmit = view;
    view = finder.findOptionalView(source, R.id.edit, null);
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view = finder.findOptionalView(source, R.id.delete, null);
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    // This is the only required lookup. If the layout has no workCategory_textview,
    // findRequiredView throws with the field description, and the fields after this one are never
    // assigned.
    view = finder.findRequiredView(source, R.id.workCategory_textview, "field 'workCategoryTextview'");
    target.workCategoryTextview = finder.castView(view, R.id.workCategory_textview, "field 'workCategoryTextview'");
    view = finder.findOptionalView(source, R.id.empty_headerlayouttwo, null);
    target.emptyHeaderlayout = view;
    view = finder.findOptionalView(source, R.id.empty_selected_date, null);
    target.emptyTpHeaderSelectedDate = finder.castView(view, R.id.empty_selected_date, "field 'emptyTpHeaderSelectedDate'");
    view = finder.findOptionalView(source, R.id.empty_headerViewText, null);
    target.emptyHeaderTPStatusText = finder.castView(view, R.id.empty_headerViewText, "field 'emptyHeaderTPStatusText'");
    view = finder.findOptionalView(source, R.id.empty_headerViewValue, null);
    target.emptyHeaderTPStatusValue = finder.castView(view, R.id.empty_headerViewValue, "field 'emptyHeaderTPStatusValue'");
    view = finder.findOptionalView(source, R.id.doctor_details_txt, null);
    target.doctorDetailsTextView = finder.castView(view, R.id.doctor_details_txt, "field 'doctorDetailsTextView'");
    view = finder.findOptionalView(source, R.id.unapprovedetails_text, null);
    target.unapprovedetails_text = finder.castView(view, R.id.unapprovedetails_text, "field 'unapprovedetails_text'");
    view = finder.findOptionalView(source, R.id.content_layout, null);
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned. The view hierarchy itself is left alone; only the
   * activity's references to it are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mFlexibleCalendarView = null;
    target.headerLabelView = null;
    target.headerLabelChildView = null;
    target.mainContentParentlayout = null;
    target.callObjective = null;
    target.activityName = null;
    target.workCategory = null;
    target.tpHeaderSelectedDate = null;
    target.tvActivityLabel = null;
    target.doctorDetailsLl = null;
    target.tpEmptyView = null;
    target.fabParent = null;
    target.fabField = null;
    target.fabAttendance = null;
    target.fabLeave = null;
    target.fadeParentView = null;
    target.headerViewText = null;
    target.headerViewValue = null;
    target.editAndSubmit = null;
    target.mEdit = null;
    target.mDelete = null;
    target.workCategoryTextview = null;
    target.emptyHeaderlayout = null;
    target.emptyTpHeaderSelectedDate = null;
    target.emptyHeaderTPStatusText = null;
    target.emptyHeaderTPStatusValue = null;
    target.doctorDetailsTextView = null;
    target.unapprovedetails_text = null;
    target.contentLayout = null;
  }
}
