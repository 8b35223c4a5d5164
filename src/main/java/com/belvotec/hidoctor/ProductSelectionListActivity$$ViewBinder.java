/*
 * Finds the recycler_view in the source as an optional view and assigns it to the activity's
 * emptyRecyclerView field, then sets that field back to null on unbind.
 */
package com.belvotec.hidoctor;

import android.view.View;

import butterknife.ButterKnife;

public class ProductSelectionListActivity$$ViewBinder<T extends ProductSelectionListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.recycler_view, null);
        target.emptyRecyclerView = finder.castView(view, R.id.recycler_view, "field 'emptyRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.emptyRecyclerView = null;
    }
}
