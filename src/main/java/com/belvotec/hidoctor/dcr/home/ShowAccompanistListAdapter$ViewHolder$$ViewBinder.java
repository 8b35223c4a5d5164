/*
 * Binds the four views of an accompanist row onto ShowAccompanistListAdapter.ViewHolder's fields
 * by id, and clears them again. bind looks up each id in the source as optional, so a row layout
 * without one leaves that field null instead of failing, and casts the view to the field's type.
 * unbind nulls the same four fields.
 */
package com.belvotec.hidoctor.dcr.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class ShowAccompanistListAdapter$ViewHolder$$ViewBinder<T extends ShowAccompanistListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.profile_image, null);
    target.profile_image = finder.castView(view, R.id.profile_image, "field 'profile_image'");
    view = finder.findOptionalView(source, R.id.repName, null);
    target.repName = finder.castView(view, R.id.repName, "field 'repName'");
    view = finder.findOptionalView(source, R.id.downloadIcon, null);
    target.downloadIcon = finder.castView(view, R.id.downloadIcon, "field 'downloadIcon'");
    view = finder.findOptionalView(source, R.id.parentLayout, null);
    target.parentLayout = finder.castView(view, R.id.parentLayout, "field 'parentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.profile_image = null;
    target.repName = null;
    target.downloadIcon = null;
    target.parentLayout = null;
  }
}
