/*
 * Populates and clears the two view fields of MultipleDoctorAddressActivity: bind looks up the
 * toolbar and the recycler view by resource id in the given source and casts each to its field
 * type, and unbind sets both back to null.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class MultipleDoctorAddressActivity$$ViewBinder<T extends com.belvotec.hidoctor.dcr.doctorVisit.MultipleDoctorAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.complaintToolbar = finder.castView(finder.findOptionalView(source, R.id.complaint_toolbar, null), R.id.complaint_toolbar, "field 'complaintToolbar'");
    target.emptyRecyclerView = finder.castView(finder.findOptionalView(source, R.id.doctor_address_recycler_view, null), R.id.doctor_address_recycler_view, "field 'emptyRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.complaintToolbar = null;
    target.emptyRecyclerView = null;
  }
}
