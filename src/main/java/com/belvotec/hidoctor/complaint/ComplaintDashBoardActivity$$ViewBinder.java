/*
 * Connects ComplaintDashBoardActivity's two card views and its toolbar to their views. bind looks
 * up each id in the source with an optional lookup and casts it to the field's type, so a missing
 * id leaves that field null.
 */
package com.belvotec.hidoctor.complaint;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class ComplaintDashBoardActivity$$ViewBinder<T extends com.belvotec.hidoctor.complaint.ComplaintDashBoardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.raise_complaint_card_view, null);
        target.raiseComplaintCardView = (CardView) finder.castView(view, R.id.raise_complaint_card_view, "field 'raiseComplaintCardView'");
        view = finder.findOptionalView(source, R.id.track_complaint_card_view, null);
        target.trackComplaintCardView = (CardView) finder.castView(view, R.id.track_complaint_card_view, "field 'trackComplaintCardView'");
        view = finder.findOptionalView(source, R.id.complaint_toolbar, null);
        target.complaintToolbar = (Toolbar) finder.castView(view, R.id.complaint_toolbar, "field 'complaintToolbar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three fields drops the activity's references to the views once they are
        // unbound.
        target.raiseComplaintCardView = null;
        target.trackComplaintCardView = null;
        target.complaintToolbar = null;
    }
}
