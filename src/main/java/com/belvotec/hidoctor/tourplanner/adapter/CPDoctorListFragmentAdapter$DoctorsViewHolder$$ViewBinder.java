/*
 * Wires a DoctorsViewHolder to the views of one inflated list row and releases them again.
 * ButterKnife.bind in the holder's constructor reaches bind, which looks up each view by id in the
 * row and assigns it, cast, to the matching holder field; unbind clears the same fields.
 */
package com.belvotec.hidoctor.tourplanner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class CPDoctorListFragmentAdapter$DoctorsViewHolder$$ViewBinder<T extends CPDoctorListFragmentAdapter.DoctorsViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findOptionalView tolerates an id that the row layout lacks, and castView uses the quoted
        // field text when it reports a view of the wrong type; the nine assignments match the
        // holder's fields one to one.
        target.doctorIcon = (CircularView) finder.castView((View) finder.findOptionalView(source, R.id.doctor_icon, null), R.id.doctor_icon, "field 'doctorIcon'");
        target.doctorName = (CustomFontTextView) finder.castView((View) finder.findOptionalView(source, R.id.doctor_name, null), R.id.doctor_name, "field 'doctorName'");
        target.parentLayout = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.parent_layout, null), R.id.parent_layout, "field 'parentLayout'");
        target.doctorDetails = (CustomFontTextView) finder.castView((View) finder.findOptionalView(source, R.id.doctor_details, null), R.id.doctor_details, "field 'doctorDetails'");
        target.doctorAddress = (CustomFontTextView) finder.castView((View) finder.findOptionalView(source, R.id.doctor_address, null), R.id.doctor_address, "field 'doctorAddress'");
        target.selectIcon = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.select_UnselectIcon, null), R.id.select_UnselectIcon, "field 'selectIcon'");
        target.indicatorTextValue = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.indicatorTextValueView, null), R.id.indicatorTextValueView, "field 'indicatorTextValue'");
        target.indicatorParentView = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.nameIndicatorParentView, null), R.id.nameIndicatorParentView, "field 'indicatorParentView'");
        target.doctor_hospital_details = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.doctor_hospital_details, null),R.id.doctor_hospital_details,"field 'doctor_hospital_details'");
    }


    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder stop referencing the row's views; this list must
        // stay in step with the fields set in bind.
        target.doctorIcon = null;
        target.doctorName = null;
        target.parentLayout = null;
        target.doctorDetails = null;
        target.doctorAddress = null;
        target.selectIcon = null;
        target.indicatorTextValue = null;
        target.indicatorParentView = null;
        target.doctor_hospital_details=null;

    }
}
