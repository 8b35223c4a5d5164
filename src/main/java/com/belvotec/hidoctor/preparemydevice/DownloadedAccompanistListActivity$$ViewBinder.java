/*
 * Fills the five view fields of DownloadedAccompanistListActivity from their layout ids through
 * ButterKnife's Finder, and clears them again on unbind. Every lookup is optional, so a missing id
 * leaves its field null instead of failing the bind.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class DownloadedAccompanistListActivity$$ViewBinder<T extends com.belvotec.hidoctor.preparemydevice.DownloadedAccompanistListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The emptyRecyclerView and toolbar fields pass through castView to get their declared types,
   * while progressBar, retryView and emptyState take the plain View as found.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.showallemployee_emptyrecyclerview, null);
    target.emptyRecyclerView = finder.castView(view, R.id.showallemployee_emptyrecyclerview, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.showallemployeeprogressBar, null);
    target.progressBar = view;
    view = finder.findOptionalView(source, R.id.showallemployeeretry, null);
    target.retryView = view;
    view = finder.findOptionalView(source, R.id.emptystate, null);
    target.emptyState = view;
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.emptyRecyclerView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.retryView = null;
    target.emptyState = null;
  }
}
