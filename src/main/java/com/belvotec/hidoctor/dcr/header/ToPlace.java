/*
 * Place picker that lists a fixed set of place names, built by createlist, through TravelAdapter
 * in a RecyclerView. A search view in the toolbar filters the list by case-insensitive substring
 * and rebuilds the adapter with the matches. Filtering runs through the listener field, which
 * onCreateOptionsMenu attaches to the search view. The activity's own TextWatcher, editor-action
 * and query callbacks do nothing. When isFromHomeSearch is set, the menu opens with search already
 * expanded and the cancel item shown.
 */
package com.belvotec.hidoctor.dcr.header;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.TravelAdapter;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ToPlace extends AppCompatActivity implements
		TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

	private RecyclerView mRecyclerView;
	/**
	 * Holds the full, unfiltered names; filtering builds new lists and never changes this one.
	 */
	private List<String> list = new ArrayList<>();
	Toolbar toolbar;
	ActionBar ab;
	final Context context = this;
	RecyclerView.Adapter mAdapter;
	/**
	 * When true, the expanded menu is used, cancel is shown, search opens at once, and collapsing
	 * the search ends the screen.
	 */
	private boolean isFromHomeSearch;
	public SearchView Search;

	private boolean isSearch;
	private Menu mMenu  = null;
	/**
	 * Written only inside the delayed expand and collapse runnables.
	 */
	private boolean isSearchExpanded;
	private boolean flagLoading;
	ClearableEditText mSearchBar  = null;
	private ToPlace mActivity  = null;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isFromHomeSearch) {
			getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_auth_customer, menu);
		}

		mMenu = menu;
		// Looked up in the activity layout and kept hidden, both here and on every expand and
		// collapse.
		mSearchBar = (ClearableEditText)findViewById(R.id.searchBox1);
		mSearchBar.setVisibility(View.GONE);
		final MenuItem cancelMenuItem = menu.findItem(R.id.action_cancel);
		if (cancelMenuItem != null) {
			if (isFromHomeSearch) {
				cancelMenuItem.setVisible(true);
			} else {
				cancelMenuItem.setVisible(false);
			}
		}
		MenuItem searchItem = menu.findItem(R.id.search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.clearFocus();
		// The listener field is attached here, not the activity, so typing runs the filter in that
		// field.
		searchView.setOnQueryTextListener(listener);
		if (searchItem != null) {
			MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {
					Handler handler = new Handler();
					// The Handler is made on the calling thread, and the visibility change and
					// flag update run 10 ms after the expand.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mSearchBar.setVisibility(View.GONE);
							if(cancelMenuItem != null) {
								cancelMenuItem.setVisible(true);
							}

							isSearchExpanded = true;
						}
					}, 10);
					// Returning true lets the action view go on to expand; returning true in the
					// collapse handler likewise lets it collapse.
					return true;
				}

				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mSearchBar.setVisibility(View.GONE);
							if(cancelMenuItem != null) {
								cancelMenuItem.setVisible(false);
							}
							isSearchExpanded = false;
							if (isFromHomeSearch) {
								mActivity.onBackPressed();
							}
						}
					}, 10);
					return true;
				}
			});
		}

		if (isFromHomeSearch) {
			// Opens the search field at once, without waiting for a tap.
			searchView.onActionViewExpanded();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_place);

		//to set System Visibility for tablets
		if (CommonUtil.isTablet(this)) {
			// On tablets, the navigation and status bars are hidden.
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(uiOptions);
		}
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview1);

		// Must run before the adapter is made, so the adapter receives the filled list.
		createlist();

		mRecyclerView.setHasFixedSize(true);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));

		mAdapter = new TravelAdapter(list, this);

		mRecyclerView.setAdapter(mAdapter);

		SetUpToolBar();

	}

	SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			// Returning false leaves submit handling to the search view's default.
			return false;
		}

		@Override
		public boolean onQueryTextChange(String NewText) {
			// Both sides are lowercased, so "gu" matches "Chennai - Guindy"; an empty query
			// matches every entry because contains("") is true.
			NewText = NewText.toLowerCase();
			List<String> newList = new ArrayList<>();

			for (int i = 0; i < list.size(); i++) {
				String placeName = list.get(i).toLowerCase();

				if (placeName.contains(NewText)) {
					newList.add(list.get(i));
				}

			}
			// Each keystroke installs a new layout manager and a new adapter over the filtered
			// list instead of updating the old ones.
			mRecyclerView.setLayoutManager(new LinearLayoutManager(ToPlace.this));
			mAdapter = new TravelAdapter(newList,ToPlace.this);
			mRecyclerView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();  // data set changed
			return true;
		}

	};

	public void createlist() {
		list.add("Chennai - Adyar");
		list.add("Chennai - Besant Nagar");
		list.add("Chennai - Chrompet");
		list.add("Chennai - Gopalapuram");
		list.add("Chennai - Egmore");
		list.add("Chennai - Guindy");
		list.add("Chennai - Saidapet");
		list.add("Chennai - Tambaram");

	}


	/**
	 * Must follow setContentView, since the toolbar is found in that layout; after
	 * setSupportActionBar, getSupportActionBar returns this toolbar's bar.
	 */
	private void SetUpToolBar() {
		setSupportActionBar(toolbar);
		ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeAsUpIndicator(getResources().getDrawable(
				R.mipmap.ic_arrow_back_white_24dp));
	}

	/**
	 * Returning false means the editor action is not consumed.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Returns false and is not attached to the search view; filtering happens in the listener
	 * field.
	 */
	@Override
	public boolean onQueryTextChange(final String newText) {
		return false;
	}

	/**
	 * The TextWatcher callbacks are empty, so text changes have no effect here.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
