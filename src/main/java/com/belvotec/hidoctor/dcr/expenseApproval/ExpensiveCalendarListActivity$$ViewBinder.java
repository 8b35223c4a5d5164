/*
 * Fills the view fields of ExpensiveCalendarListActivity from a source by resource id, and clears
 * them again. bind does an optional lookup for each of fifteen ids and casts the result to the
 * field's type. unbind sets the same fifteen fields back to null. bind has to run once the
 * activity's layout exists, because every lookup searches the view tree of source.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class ExpensiveCalendarListActivity$$ViewBinder<T extends com.belvotec.hidoctor.dcr.expenseApproval.ExpensiveCalendarListActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * Each pair of lines first looks the id up in source, passing null as the description, then
       * casts the result into the matching target field. With the optional lookup, an id that is
       * not in the layout gives null and is not an error. The activity's click handlers test the
       * list fields for null before they read visibility.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.expense_list_toolbar, null);
        // The quoted field name is used in the error text of the cast. For example, if the id
        // matched a view that is not a Toolbar, the failure would name expenseApprovalToolbar.
        target.expenseApprovalToolbar = finder.castView(view, R.id.expense_list_toolbar, "field 'expenseApprovalToolbar'");
        view = finder.findOptionalView(source, R.id.calendar_field_recycler_view, null);
        target.fieldEmptyRecyclerView = finder.castView(view, R.id.calendar_field_recycler_view, "field 'fieldEmptyRecyclerView'");
        view = finder.findOptionalView(source, R.id.calendar_attendance_recycler_view, null);
        target.attendanceEmptyRecyclerView = finder.castView(view, R.id.calendar_attendance_recycler_view, "field 'attendanceEmptyRecyclerView'");
        view = finder.findOptionalView(source, R.id.calendar_weekend_recycler_view, null);
        target.weekEndEmptyRecyclerView = finder.castView(view, R.id.calendar_weekend_recycler_view, "field 'weekEndEmptyRecyclerView'");
        view = finder.findOptionalView(source, R.id.calendar_holidays_recycler_view, null);
        target.holidaysEmptyRecyclerView = finder.castView(view, R.id.calendar_holidays_recycler_view, "field 'holidaysEmptyRecyclerView'");
        view = finder.findOptionalView(source, R.id.fieldTextView, null);
        target.fieldTextView = finder.castView(view, R.id.fieldTextView, "field 'fieldTextView'");
        view = finder.findOptionalView(source, R.id.attendanceTextview, null);
        target.attendanceTextview = finder.castView(view, R.id.attendanceTextview, "field 'attendanceTextview'");
        view = finder.findOptionalView(source, R.id.weekendtextview, null);
        target.weekendtextview = finder.castView(view, R.id.weekendtextview, "field 'weekendtextview'");
        view = finder.findOptionalView(source, R.id.holidaytextview, null);
        target.holidaytextview = finder.castView(view, R.id.holidaytextview, "field 'holidaytextview'");
        view = finder.findOptionalView(source, R.id.loprecyclerview, null);
        target.loprecyclerview = finder.castView(view, R.id.loprecyclerview, "field 'loprecyclerview'");
        view = finder.findOptionalView(source, R.id.exceptlop, null);
        target.exceptlop = finder.castView(view, R.id.exceptlop, "field 'exceptlop'");
        view = finder.findOptionalView(source, R.id.nonentereddaysrecycler, null);
        target.nonentereddaysrecycler = finder.castView(view, R.id.nonentereddaysrecycler, "field 'nonentereddaysrecycler'");
        view = finder.findOptionalView(source, R.id.nonentereddays, null);
        target.nonentereddays = finder.castView(view, R.id.nonentereddays, "field 'nonentereddays'");
        view = finder.findOptionalView(source, R.id.applicabledaysrecycler, null);
        target.applicabledaysrecycler = finder.castView(view, R.id.applicabledaysrecycler, "field 'applicabledaysrecycler'");
        view = finder.findOptionalView(source, R.id.applicabledays, null);
        target.applicabledays = finder.castView(view, R.id.applicabledays, "field 'applicabledays'");
      }

      /**
       * Clears every field that bind set, in the same order. After this call each of these fields
       * reads null, so the activity must not use the views again.
       */
      @Override public void unbind(T target) {
        target.expenseApprovalToolbar = null;
        target.fieldEmptyRecyclerView = null;
        target.attendanceEmptyRecyclerView = null;
        target.weekEndEmptyRecyclerView = null;
        target.holidaysEmptyRecyclerView = null;
        target.fieldTextView = null;
        target.attendanceTextview = null;
        target.weekendtextview = null;
        target.holidaytextview = null;
        target.loprecyclerview = null;
        target.exceptlop = null;
        target.nonentereddaysrecycler = null;
        target.nonentereddays = null;
        target.applicabledaysrecycler = null;
        target.applicabledays = null;
      }
}
