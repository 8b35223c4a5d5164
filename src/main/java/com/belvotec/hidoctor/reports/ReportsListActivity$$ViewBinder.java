/*
 * Binds ReportsListActivity's view fields to the views in its layout by id and clears them again
 * on unbind.
 */
package com.belvotec.hidoctor.reports;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class ReportsListActivity$$ViewBinder<T extends com.belvotec.hidoctor.reports.ReportsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for an id missing from the layout instead of failing, so any
    // of these fields may end up null; castView converts to the field's type, naming the field if
    // that fails.
    view = finder.findOptionalView(source, R.id.emptyrecyclerview, null);
    target.emptyRecyclerView = finder.castView(view, R.id.emptyrecyclerview, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.errorTextView, null);
    target.errorTextView = finder.castView(view, R.id.errorTextView, "field 'errorTextView'");
    view = finder.findOptionalView(source, R.id.search_edit_text, null);
    target.searchView = finder.castView(view, R.id.search_edit_text, "field 'searchView'");
    view = finder.findOptionalView(source, R.id.empty_doctor_state, null);
    target.noSearchResultText = finder.castView(view, R.id.empty_doctor_state, "field 'noSearchResultText'");
    view = finder.findOptionalView(source, R.id.search_hint_text_view, null);
    target.searchHintTextView = finder.castView(view, R.id.search_hint_text_view, "field 'searchHintTextView'");
  }

  /**
   * Nulls all six fields so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.emptyRecyclerView = null;
    target.toolbar = null;
    target.errorTextView = null;
    target.searchView = null;
    target.noSearchResultText = null;
    target.searchHintTextView = null;
  }
}
