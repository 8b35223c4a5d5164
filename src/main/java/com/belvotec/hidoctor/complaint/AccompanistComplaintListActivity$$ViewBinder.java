/*
 * Connects AccompanistComplaintListActivity's toolbar and recycler view fields to their views:
 * bind looks up each id in the source and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.belvotec.hidoctor.complaint;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class AccompanistComplaintListActivity$$ViewBinder<T extends com.belvotec.hidoctor.complaint.AccompanistComplaintListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is an optional lookup, so a layout without this id leaves the field null rather
        // than failing the bind.
        view = finder.findOptionalView(source, R.id.doctor_list_toolbar, null);
        target.complaintToolbar = (Toolbar) finder.castView(view, R.id.doctor_list_toolbar, "field 'complaintToolbar'");
        view = finder.findOptionalView(source, R.id.accompanist_list_recycler_view, null);
        target.accompanistEmptyRecyclerView = (EmptyRecyclerView) finder.castView(view, R.id.accompanist_list_recycler_view, "field 'accompanistEmptyRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.complaintToolbar = null;
        target.accompanistEmptyRecyclerView = null;
    }
}
