/*
 * Binds the pending-approval search screen's widgets into the activity's package-visible fields
 * and clears them again. bind looks up each view by layout id on the given source and casts it to
 * the field's type, and unbind drops every reference. The activity needs these fields filled
 * before it configures the toolbar, spinner, search box, apply button and doctor filter row, so
 * binding has to come first.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DCRPendingForApprovalListActivity$$ViewBinder<T extends com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional, so an id missing from the layout is tolerated here instead of
    // failing the bind.
    view = finder.findOptionalView(source, R.id.pending_for_approval_toolbar, null);
    target.toolbar = (Toolbar) finder.castView(view, R.id.pending_for_approval_toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.search_edit_text, null);
    target.editTextSearch = (EditText) finder.castView(view, R.id.search_edit_text, "field 'editTextSearch'");
    view = finder.findOptionalView(source, R.id.dcr_pending_approval_spinner, null);
    target.mSpinner = (Spinner) finder.castView(view, R.id.dcr_pending_approval_spinner, "field 'mSpinner'");
    view = finder.findOptionalView(source, R.id.apply_button, null);
    target.applyButton = (Button) finder.castView(view, R.id.apply_button, "field 'applyButton'");
    // The filter row container is used only for visibility, so it is stored as a plain View and
    // needs no cast.
    target.filterParentView = (View) finder.findOptionalView(source, R.id.filterParentView, null);
    view = finder.findOptionalView(source, R.id.filterSwitch, null);
    target.filterSwitch = (Switch) finder.castView(view, R.id.filterSwitch, "field 'filterSwitch'");
    view = finder.findOptionalView(source, R.id.filterTextView, null);
    target.filterTextView = (TextView) finder.castView(view, R.id.filterTextView, "field 'filterTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the activity no longer holds on to the views after unbinding.
    target.toolbar = null;
    target.editTextSearch = null;
    target.mSpinner = null;
    target.applyButton = null;
    target.filterParentView = null;
    target.filterSwitch = null;
    target.filterTextView = null;
  }
}
