/*
 * Copies the row views of a chemist list item into the fields of a ChemistViewHolder, and clears
 * them again later. bind looks up each view by resource id in source through the Finder, casts it
 * to the field's declared type and stores it on target. unbind sets the same eleven fields back to
 * null. Every lookup is optional, so an id that is absent from the layout leaves its field null
 * instead of failing the bind.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class TPAllChemistListFragmentAdapter$ChemistViewHolder$$ViewBinder<T extends TPAllChemistListFragmentAdapter.ChemistViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind reaches this method from the holder's constructor, with the inflated row as
   * source. The string given to castView names the field in the error that is raised when a view
   * is found but has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.doctor_icon, null);
    target.doctorIcon = finder.castView(view, R.id.doctor_icon, "field 'doctorIcon'");
    view = finder.findOptionalView(source, R.id.doctor_name, null);
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findOptionalView(source, R.id.parent_layout, null);
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    view = finder.findOptionalView(source, R.id.doctor_details, null);
    target.doctorDetails = finder.castView(view, R.id.doctor_details, "field 'doctorDetails'");
    view = finder.findOptionalView(source, R.id.doctor_address, null);
    target.doctorAddress = finder.castView(view, R.id.doctor_address, "field 'doctorAddress'");
    view = finder.findOptionalView(source, R.id.doctor_hospital_details, null);
    target.doctor_hospital_details = finder.castView(view, R.id.doctor_hospital_details, "field 'doctor_hospital_details'");
    view = finder.findOptionalView(source, R.id.select_UnselectIcon, null);
    target.selectIcon = finder.castView(view, R.id.select_UnselectIcon, "field 'selectIcon'");
    view = finder.findOptionalView(source, R.id.mapMarker, null);
    target.doctor_map_icon = finder.castView(view, R.id.mapMarker, "field 'doctor_map_icon'");
    view = finder.findOptionalView(source, R.id.mapMarkerwihtoutLatlong, null);
    target.doctor_map_icon_without_latlng = finder.castView(view, R.id.mapMarkerwihtoutLatlong, "field 'doctor_map_icon_without_latlng'");
    view = finder.findOptionalView(source, R.id.indicatorTextValueView, null);
    target.indicatorTextValue = finder.castView(view, R.id.indicatorTextValueView, "field 'indicatorTextValue'");
    view = finder.findOptionalView(source, R.id.nameIndicatorParentView, null);
    target.indicatorParentView = finder.castView(view, R.id.nameIndicatorParentView, "field 'indicatorParentView'");
  }

  /**
   * This nulls exactly the fields that bind assigned, so after unbinding the holder keeps no
   * references to the row's views.
   */
  @Override public void unbind(T target) {
    target.doctorIcon = null;
    target.doctorName = null;
    target.parentLayout = null;
    target.doctorDetails = null;
    target.doctorAddress = null;
    target.doctor_hospital_details = null;
    target.selectIcon = null;
    target.doctor_map_icon = null;
    target.doctor_map_icon_without_latlng = null;
    target.indicatorTextValue = null;
    target.indicatorParentView = null;
  }
}
