/*
 * Shows a tabbed screen of chemists for tour planning, with an "All" tab always first and a
 * beat/patch tab added second only when the list belongs to the logged-in user. onCreate reads the
 * optional accompanist extras, which set isFromMine and the action-bar caption, then builds the
 * pager adapter and links the tabs to it. The search box filters whichever tab the page-change
 * listener last stored in selectedPosition. The Done menu item gathers each tab's selection,
 * bulk-inserts it through TourPlannerRepository and leaves the screen. DownloadCustomersData
 * refreshes the All tab from the server behind a modal progress dialog.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.FlexiDoctors;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the SearchView text listener so each keystroke in the toolbar search box reaches
 * onQueryTextChange and filters the current tab.
 */
public class TPChemistTabListActivity extends AppCompatActivity implements
		SearchView.OnQueryTextListener {
	private static final LogTracer LOG_TRACER = LogTracer.instance(TPChemistTabListActivity.class);
    private List<DCRHeader> dcrHeaderList;
    private TabLayout chemist_tabs;
    private ViewPager chemist_ViewPager;
	/**
	 * Holds the tab fragments in the order they were added. Index 0 is always the All fragment,
	 * and index 1 is the beat/patch fragment only when isFromMine was true at setup.
	 */
	DoctorTabsPagerAdapter doctorsViewPager;
	TPAllChemistListFragment mTPAllChemistListFragment;
	CPChemistListFragment cpChemistListFragment;
    CMEDoctorListFragment cmeDoctorListFragment;
	SFCTaggedDoctorListFragment sfcTaggedDoctorListFragment;
	/**
	 * Set to true in setupViewPager. getSelectedDoctorFromList reads it to decide whether the
	 * fragment at index 0 is treated as the All list.
	 */
	public boolean isAllFragmentAdded;
	/**
	 * masterBundle carries ACC_REGION_CODE to the All tab as its arguments. selectedDoctorBundle
	 * is created in onCreate before setupViewPager, so the beat/patch tab receives a non-null
	 * arguments bundle.
	 */
	Bundle masterBundle, selectedDoctorBundle;
	String DCR_Date;
	String Region_Code;
	String CP_Code;
	TourPlannerRepository tourPlannerRepository;
	ConfigSettingsUtil configSettingsUtil;
	final Context context = this;
	DCRDoctorAccompanist mSelectedAccompanist;
	String mSelectedRegionCode, mSelectedUserName;
	CustomFontTextView txt_acc_details;
	ProgressDialog mProgressDialog;
	/**
	 * isFromMine starts true and is cleared only when the intent names a user other than the
	 * logged-in one. It decides whether the beat/patch tab is added. isAccRegion gates the
	 * accompanist insert in DownloadCustomersData.
	 */
	boolean isAccRegion = true,isFromMine = true;
	PrepareMyDeviceRepository mPrepareMyDeviceRepository;
	DownloadAccompanistRepository mDownloadAccompanistRepository;
	PrivilegeUtil privilegeUtil;

	// DCR Attendance Changes new
	public boolean isFromTPDoctor;
	/**
	 * Read from the IS_FROM_ATTENDANCE_DOCTOR extra and false when the extra is absent.
	 */
	public boolean isFromDCRAttendance;
	DCRHeader dcrHeader;
	TPHeader tpHeaderCurrentObj;
	Menu mMenu;

	/**
	 * for Search
	 */
	MenuItem searchItem, done;
	public SearchView Search;

	/**
	 * Index of the last tab selected through the page-change listener. It starts at 0, so search
	 * targets the All tab until the user changes tabs.
	 */
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tp_doctor_list);

		// On tablets the navigation and status bars are hidden; the two flags are OR-ed into a
		// single visibility mask.
		if (CommonUtil.isTablet(TPChemistTabListActivity.this)) {
			// hide nav bar and status bar
			this.getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// The whole setup runs inside one try block. Any exception is logged through LOG_TRACER,
		// and the screen keeps whatever views were prepared before the failure.
		try {

			mPrepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
			mDownloadAccompanistRepository = new DownloadAccompanistRepository(
					this);
			privilegeUtil = new PrivilegeUtil(this);
			// The toolbar must be found before SetUpToolBar, which installs it as the action bar
			// that setPrivilegeCaptionToActionBar later writes its title to.
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			txt_acc_details = (CustomFontTextView) findViewById(R.id.txt_acc_details);
			SetUpToolBar();
			// Created before setupViewPager runs so that the beat/patch tab takes the non-null
			// bundle branch.
			selectedDoctorBundle = new Bundle();
			configSettingsUtil = new ConfigSettingsUtil(
					TPChemistTabListActivity.this);

			// Reads the accompanist extras whenever the intent carries any extras. Keys that are
			// missing leave the matching fields null.
			if (getIntent().getStringExtra("ACC_REGION_CODE") != null
					|| getIntent().getExtras() != null) {
				mSelectedRegionCode = getIntent().getStringExtra(
						"ACC_REGION_CODE");
				mSelectedUserName = getIntent().getStringExtra(
						"Acc_User_Name");
				mSelectedAccompanist = (DCRDoctorAccompanist) getIntent()
						.getSerializableExtra("Acc_Details");

				isAccRegion = true;

				// another user's data, not the logged-in user's own
				if (!TextUtils.isEmpty(mSelectedUserName))
					if(!mSelectedUserName.equalsIgnoreCase(PreferenceUtils
							.getUserName(TPChemistTabListActivity.this)))
						isFromMine = false;
			}

			// Must run after the accompanist extras are read, because a non-null
			// mSelectedAccompanist switches the caption from the "Mine" subtitle to the
			// accompanist line.
			setPrivilegeCaptionToActionBar();

			isFromTPDoctor = getIntent().getBooleanExtra("Is_From_TP", false);
			masterBundle = new Bundle();
			// The region code is null when the intent had no ACC_REGION_CODE, and the All fragment
			// receives it as it is.
			masterBundle.putString("ACC_REGION_CODE", mSelectedRegionCode);

			// DCR Attendance Changes
			isFromDCRAttendance = getIntent().getBooleanExtra(
					"IS_FROM_ATTENDANCE_DOCTOR", false);
			
			// set Fragments
			chemist_tabs = (TabLayout) findViewById(R.id.doctors_tabs);
			chemist_ViewPager = (ViewPager) findViewById(R.id.doctors_pager);
			// Runs after isFromMine is settled, because that flag decides whether a second tab is
			// added.
			setupViewPager(chemist_ViewPager);

			// set Tabs
			chemist_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
			chemist_tabs.setTabMode(TabLayout.MODE_FIXED);
			float scale = getResources().getDisplayMetrics().density;
			// Converts a 4 dp indicator height to pixels. A density of 2.0 gives 8 px and 1.5
			// gives 6 px; the int cast drops any fraction.
			chemist_tabs.setSelectedTabIndicatorHeight((int) (4 * scale));
			// The tabs are generated from the adapter, taking their labels from getPageTitle.
			chemist_tabs.setupWithViewPager(chemist_ViewPager);

			// set vars
			DCR_Date = PreferenceUtils.getDCRDate(context);
			Region_Code = PreferenceUtils.getRegionCode(context);


		} catch (Exception e) {
			// Logs the full stack trace as text along with the method name.
			LOG_TRACER.e("TPDoctorsTabListActivity", "onCreate", "",
					"", "Error : " + Log.getStackTraceString(e).toString(), TPChemistTabListActivity.this);
		}
	}

	/**
	 * Builds the title as the privilege caption plus " List", so a caption "Chemist" gives
	 * "Chemist List". With an accompanist the text reads "Name(user | type | region)", and an
	 * empty region name leaves "Name(user | type | )"; otherwise the subtitle is "Mine".
	 */
	private void setPrivilegeCaptionToActionBar() {
		getSupportActionBar().setTitle(
				privilegeUtil.GetPrivilegeValue(Previlage.CHEMIST_CAPTION_DISPLAY_NAME
						.name()) + " List");

		if (mSelectedAccompanist != null) {
			txt_acc_details.setVisibility(View.VISIBLE);
			txt_acc_details.setText(mSelectedAccompanist.getEmployeeName()
					+ "("
					+ mSelectedAccompanist.getAcc_User_Name()
					+ " | "
					+ mSelectedAccompanist.getAcc_user_Type_Name()
					+ " | "
					+ (TextUtils.isEmpty(mSelectedAccompanist
							.getAccompanistRegionName()) ? "" : mSelectedAccompanist
							.getAccompanistRegionName()) + ")");
		} else
			getSupportActionBar().setSubtitle("Mine");
	}

	/**
	 * Creates the adapter, adds the tabs and attaches it to the pager. The beat/patch tab title
	 * comes from a label lookup keyed by three strings.
	 */
	private void setupViewPager(ViewPager viewPager) {
		LabelRepository mLabelRepository = new LabelRepository(context);
		String Settings_Key_List_CP = mLabelRepository.getLabelBasedOnKey(
				"Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
		
		doctorsViewPager = new DoctorTabsPagerAdapter(
				getSupportFragmentManager());
		mTPAllChemistListFragment = new TPAllChemistListFragment();
		// Added first so it sits at position 0, which search, save and download all read through
		// getItem(0) or mTPAllChemistListFragment.
		doctorsViewPager.addFragment(mTPAllChemistListFragment, "All", masterBundle);
		isAllFragmentAdded = true;

		// CP tab is shown only for the logged-in user's own data
		if (isFromMine) {
			if (selectedDoctorBundle != null) {
				cpChemistListFragment = new CPChemistListFragment()	;
				doctorsViewPager.addFragment(cpChemistListFragment,
						Settings_Key_List_CP,
						selectedDoctorBundle);

			} else {
				doctorsViewPager.addFragment(new CPChemistListFragment(),
						Settings_Key_List_CP, null);
			}
		}
		// The adapter is set before the listener, so the tab count is fixed before any page
		// callback.
		viewPager.setAdapter(doctorsViewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Stores the tab index so that onQueryTextChange filters the list the user is
				// looking at.
				setSelectedPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	/**
	 * Installs the toolbar as the action bar and shows a back arrow. Tapping it arrives as
	 * android.R.id.home in onOptionsItemSelected.
	 */
	private void SetUpToolBar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setHomeAsUpIndicator(getResources().getDrawable(
				R.mipmap.ic_arrow_back_white_24dp));
	}

	/**
	 * Assigned in onCreate before SetUpToolBar reads it.
	 */
	Toolbar toolbar;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The refresh item is hidden and search is shown. The done and add items get click
		// listeners below.
		getMenuInflater().inflate(R.menu.menu_doctor_list_select_refresh, menu);
		mMenu = menu;

		searchItem = mMenu.findItem(R.id.search);
		done = mMenu.findItem(R.id.done);
		searchItem.setVisible(true);
		MenuItem menuItemRefresh = mMenu.findItem(R.id.refresh);
		MenuItem menuItemAdd = mMenu.findItem(R.id.add);

		menuItemRefresh.setVisible(false);
		// for search

		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		// Clearing focus keeps the keyboard closed when the menu is first built.
		searchView.clearFocus();

		// Integer.MAX_VALUE lets the expanded search field fill the toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		// The activity itself receives the query callbacks.
		searchView.setOnQueryTextListener(this);

		menuItemAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Opens FlexiDoctors with the visit id reset to -1 and the attendance flag set.
				// Returning false leaves the item unconsumed, so it also reaches
				// onOptionsItemSelected.
				Intent flexi = new Intent(TPChemistTabListActivity.this, FlexiDoctors.class);
				PreferenceUtils.setDoctorVisitId(context, -1);
				flexi.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
				startActivity(flexi);
				return false;
			}
		});
		done.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Done saves the selections of every tab and then leaves the screen.
				getSelectedDoctorFromList();
				return false;
			}
		});
		return true;
	}

	/**
	 * Converts each selected item of the All tab into a DCRDoctorVisit, copying code, name,
	 * region, MDL number, speciality and category. It then calls setCMEDoctors and
	 * insertDCRAttendance. With no selection it shows "select any <doctor caption>." instead.
	 */
	private void bindDCRAttendanceDoctor() {
		if (doctorsViewPager != null) {
			Fragment allDoctorFrag = doctorsViewPager.getItem(0);



			List<DCRDoctorVisit> selectedDoctorList = new ArrayList<DCRDoctorVisit>();
			List<TPDoctors> selectedTPDoctorsList = ((TPAllChemistListFragment) allDoctorFrag)
					.getSelectedTPDoctors();
			if (selectedTPDoctorsList != null
					&& selectedTPDoctorsList.size() > 0) {
				for (TPDoctors doctor : selectedTPDoctorsList) {
					DCRDoctorVisit dcrDoctorVisitObj = new DCRDoctorVisit();
					dcrDoctorVisitObj.setDoctor_Code(doctor.getDoctor_Code());
					dcrDoctorVisitObj.setDoctor_Name(doctor.getDoctor_Name());
					dcrDoctorVisitObj.setRegion_Code(doctor
							.getDoctor_Region_Code());
					dcrDoctorVisitObj.setRegion_Name(doctor
							.getDoctor_Region_Name());
					dcrDoctorVisitObj.setMDL_Number(doctor.getMDL_Number());
					dcrDoctorVisitObj
							.setSpeciality_Code(doctor.getSpeciality_Code());
					dcrDoctorVisitObj
							.setSpeciality_Name(doctor.getSpeciality_Name());
					dcrDoctorVisitObj.setCategory_Name(doctor
							.getCategory_Name());
					dcrDoctorVisitObj.setCategory_Code(doctor
							.getCategory_Code());
					selectedDoctorList.add(dcrDoctorVisitObj);
				}

                setCMEDoctors();

				insertDCRAttendance(selectedDoctorList);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"select any "
								+ privilegeUtil
										.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME
												.name()) + ".",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

    /**
     * Only writes debug logs about the list and selection of the fragment at pager index 1; it
     * returns nothing and changes no state.
     */
    private void setCMEDoctors() {
        Fragment cpDoctorFrag = doctorsViewPager.getItem(1);
        if (cpDoctorFrag != null) {
            CMEDoctorListFragment cpChemistListFragment = (CMEDoctorListFragment) cpDoctorFrag;
            List<Customer> cpDoctorsList = cpChemistListFragment.getTpDoctorsList();
            if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                List selectedCPDoctors = cpChemistListFragment.getSelectedTPDoctors();
                if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
                    LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
                } else {
                    LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                }
            } else {
                LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
            }
        }
    }

    /**
     * Registers a callback on a new attendance repository. On success AttendanceActivity is opened
     * whatever the inserted count, and the failure callback does nothing, so the user stays here.
     */
    private void insertDCRAttendance(List<DCRDoctorVisit> dcrDoctorVisitList) {
		DCRAttendanceDoctorVisitRepository mDCRAttendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(
				TPChemistTabListActivity.this);
		mDCRAttendanceDoctorVisitRepository
				.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {

					@Override
					public void getInsertDoctorCountSuccess(
							int insertedRowCount) {
						Intent goToAttendanceActivity = new Intent(
								TPChemistTabListActivity.this,
								AttendanceActivity.class);
						startActivity(goToAttendanceActivity);
					}

					@Override
					public void getInsertDoctorCountFailure(String errorMessage) {

					}
				});
	}

	/**
	 * add_doctor and refresh are consumed without any action, and home runs the back handling. Any
	 * other id falls through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		switch (id) {
		case R.id.add_doctor:
			// Flexi Doctor
			return true;
		case R.id.refresh:
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static so any Context can start FieldRCPA. NEW_TASK is required when the context is not an
	 * activity, CLEAR_TOP brings an existing FieldRCPA to the top, and the transition is not
	 * animated.
	 */
	public static void gotoFieldRCPAActivity(Context context) {
		Intent fieldRCPA = new Intent(context, FieldRCPA.class);
		fieldRCPA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fieldRCPA.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(fieldRCPA);
	}

	/**
	 * Keeps two parallel lists of equal length, so the title at index i labels the fragment at
	 * index i.
	 */
	private class DoctorTabsPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragmentsList = new ArrayList<Fragment>();
		private final List<String> mFragmentTitles = new ArrayList<String>();

		public DoctorTabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Arguments are set before the fragment joins the pager, and a null bundle is accepted.
		 */
		public void addFragment(Fragment fragment, String title, Bundle bundle) {
			fragment.setArguments(bundle);
			mFragmentsList.add(fragment);
			mFragmentTitles.add(title);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentsList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentsList.size();
		}

		/**
		 * List.remove(Object) drops the first equal element from each list, so titles are matched
		 * by value rather than by position.
		 */
		public void removeFragment(Fragment fragment, String title) {
			mFragmentsList.remove(fragment);
			mFragmentTitles.remove(title);
		}
	}

	/**
	 * After the default back handling, finish() is called explicitly; Done and the toolbar arrow
	 * both route through here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Trims and lowercases the query, then compares it with lowercased fields, so matching ignores
	 * case. An empty query is contained in every string, which restores all entries that have a
	 * name.
	 */
	@Override
	public boolean onQueryTextChange(String query) {

		String txt = query.trim().toLowerCase();

		// Filters only the tab at the stored position; any tab of another type is left untouched.
		Fragment allDoctorFrag = doctorsViewPager
				.getItem(getSelectedPosition());
		new PrivilegeUtil(TPChemistTabListActivity.this);

		if (allDoctorFrag instanceof TPAllChemistListFragment) {
			TPAllChemistListFragment allDoctorsListFragment = (TPAllChemistListFragment) allDoctorFrag;
			// Filters a copy, so the fragment's own list is not changed while the matches are
			// collected.
			List<Customer> doctorCustomerList = new ArrayList<>(
					allDoctorsListFragment.getTpDoctorsList());
			LOG_TRACER.d("parm doctorCustomerList >>>>> "  + doctorCustomerList.size());
			// When the source list is empty the fragment is not called and keeps its current
			// display.
			if (doctorCustomerList.size() > 0) {
				List<Customer> queryDocList = new ArrayList<>();

				for (Customer mCustomer : doctorCustomerList) {

					// Customers with an empty name never match.
					if (!TextUtils.isEmpty(mCustomer.getCustomer_Name())) {
						if (mCustomer.getCustomer_Name().toLowerCase()
								.contains(txt)) {
							queryDocList.add(mCustomer);
						}
					}
				}
				allDoctorsListFragment.myQueryOnTextChange(queryDocList);
			}

		} else if (allDoctorFrag instanceof CPChemistListFragment) {
			// A beat/patch entry matches on name, speciality, region, hospital name, hospital
			// account number, MDL number or local area. For example, the query "  Apollo " becomes
			// "apollo" and matches a hospital named "Apollo Clinic". Entries lacking a name,
			// speciality or region are skipped entirely.
			CPChemistListFragment cpDoctorsListFragment = (CPChemistListFragment) allDoctorFrag;
			if( cpDoctorsListFragment.getCpDoctorsList() != null) {
				List<CPDoctors> cpDoctorsList = new ArrayList<>(
						cpDoctorsListFragment.getCpDoctorsList());
				LOG_TRACER.d("parm cpDoctorsList >>>>> "  + cpDoctorsList.size());
				if (cpDoctorsList.size() > 0) {
					List<CPDoctors> queryDocList = new ArrayList<>();

					for (CPDoctors cpDoctors : cpDoctorsList) {
						// A null or empty local area or MDL number becomes "", so toLowerCase is
						// safe and only real text can match.
						final String localArea = TextUtils.isEmpty(cpDoctors.getLocal_Area()) ? "" : cpDoctors.getLocal_Area();
						final String mdlNumber = TextUtils.isEmpty(cpDoctors.getMDL_Number()) ? "" : cpDoctors.getMDL_Number();

						if (cpDoctors.getCustomer_Name() != null
								&& cpDoctors.getSpeciality_Name() != null
								&& cpDoctors.getRegion_Name() != null) {
							if (cpDoctors.getCustomer_Name().toLowerCase()
									.contains(txt)
									|| cpDoctors.getSpeciality_Name().toLowerCase()
									.contains(txt)
									|| cpDoctors.getRegion_Name().toLowerCase()
									.contains(txt)
									|| (cpDoctors.getHospital_Name() != null && cpDoctors.getHospital_Name()
									.toLowerCase().contains(txt))
									|| (cpDoctors.getHospital_Account_Number() != null && cpDoctors.getHospital_Account_Number().toLowerCase().contains(txt)) ||
									mdlNumber.toLowerCase().contains(txt) ||
									localArea.toLowerCase().contains(txt)) {
								queryDocList.add(cpDoctors);
							}
						}
					}
					cpDoctorsListFragment.myQueryOnTextChange(queryDocList);
				}
			}
		}

		// Returning false leaves the default SearchView behaviour in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		// Submitting does nothing extra, because filtering already happens on every keystroke.
		return false;
	}

	// Saves the chemists selected in each tab to the tour planner
	private void getSelectedDoctorFromList() {

		// Saves the All-tab selection first, then the selection of the tab at index 1 if one
		// exists, and finally leaves the screen. Any exception shows a toast instead, and the
		// screen stays open so the user can retry.
		try {
			tourPlannerRepository = new TourPlannerRepository(
					TPChemistTabListActivity.this);

			// setupViewPager always sets this flag, so index 0 is read as the All fragment here.
			if (isAllFragmentAdded) {
				Fragment allDoctorFrag = doctorsViewPager.getItem(0);
				if (allDoctorFrag != null) {
					List<Customer> doctorsList = ((TPAllChemistListFragment) allDoctorFrag)
							.getTpDoctorsList();
					// Nothing is inserted when the list is empty or nothing is selected; the case
					// is only logged.
					if (doctorsList != null && doctorsList.size() > 0) {
						List selectedTPDoctorsList = ((TPAllChemistListFragment) allDoctorFrag)
								.getSelectedTPDoctors();
						if (selectedTPDoctorsList != null
								&& selectedTPDoctorsList.size() > 0) {
							tourPlannerRepository
									.TpSelectedChemistBulkInsert(selectedTPDoctorsList);
							LOG_TRACER.d("parm getSelectedDoctorFromList for TP " + selectedTPDoctorsList.size());
						} else {
							LOG_TRACER.d("parm getSelectedDoctorFromList for TP no doctor selected ");

						}
						// Casts the raw selection to TPDoctors and maps each item's fields into a
						// DCRDoctorVisit.
						for (TPDoctors doctor : (List<TPDoctors>) selectedTPDoctorsList) {
							DCRDoctorVisit dcrDoctorVisitObj = new DCRDoctorVisit();
							dcrDoctorVisitObj.setDoctor_Code(doctor
									.getDoctor_Code());
							dcrDoctorVisitObj.setDoctor_Name(doctor
									.getDoctor_Name());
							dcrDoctorVisitObj.setRegion_Code(doctor
									.getDoctor_Region_Code());
							dcrDoctorVisitObj.setRegion_Name(doctor
									.getDoctor_Region_Name());
							dcrDoctorVisitObj.setMDL_Number(doctor
									.getMDL_Number());
							dcrDoctorVisitObj
									.setSpeciality_Code(doctor
											.getSpeciality_Code());
							dcrDoctorVisitObj
									.setSpeciality_Name(doctor
											.getSpeciality_Name());
							dcrDoctorVisitObj.setCategory_Name(doctor
									.getCategory_Name());
							dcrDoctorVisitObj.setCategory_Code(doctor
									.getCategory_Code());
						}
					} else {
						LOG_TRACER.d("parm getSelectedDoctorFromList for TP list is zero ");
					}
				}

			} else {
				// This branch reads index 0 as a beat/patch fragment and inserts its selection the
				// same way as the second tab.
				Fragment cpDoctorFrag = doctorsViewPager.getItem(0);
				if (cpDoctorFrag != null) {
					CPChemistListFragment cpChemistListFragment = (CPChemistListFragment) cpDoctorFrag;
					List<CPDoctors> cpDoctorsList = cpChemistListFragment.getCpDoctorsList();
					if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
						List selectedCPDoctors = cpChemistListFragment.getSelectedCPDoctors();
						if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
							tourPlannerRepository.TpSelectedChemistBulkInsert(selectedCPDoctors);
							LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
						} else {
							LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
						}
					} else {
						LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
					}
				}
			}

			// CP tab

			if(doctorsViewPager.getCount() > 1) {
				// Index 1 exists only when the beat/patch tab was added; the count check keeps
				// getItem within bounds.
				Fragment cpDoctorFrag = doctorsViewPager.getItem(1);
				if (cpDoctorFrag != null) {
					CPChemistListFragment cpChemistListFragment = (CPChemistListFragment) cpDoctorFrag;
					List<CPDoctors> cpDoctorsList = cpChemistListFragment.getCpDoctorsList();
					if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
						List selectedCPDoctors = cpChemistListFragment.getSelectedCPDoctors();
						if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
							tourPlannerRepository.TpSelectedChemistBulkInsert(selectedCPDoctors);
							LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
						} else {
							LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
						}
					} else {
						LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
					}
				}
			}

			// Runs only after both inserts, so the screen closes once every selection has been
			// written.
			onBackPressed();

		} catch (Exception e) {
			// Reached instead of onBackPressed, which keeps the screen and its selections open.
			LOG_TRACER.d("parm exception from getSelectedDoctorFromList " + e);
			Toast.makeText(getApplicationContext(),
					"Unable to save the selection. Please try again.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Read by onQueryTextChange to pick the tab to filter.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Returns the fragments the manager currently shows, skipping null entries. It returns null
	 * when the manager holds none, and an empty list when none is visible.
	 */
	public List<Fragment> getVisibleFragments() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();

		if (fragments != null && fragments.size() > 0) {
			List<Fragment> list = new ArrayList<Fragment>(fragments.size());
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment.isVisible()) {
					list.add(fragment);
				}
			}
			return list;
		} else
			return null;
	}

    /**
     * Does nothing when offline. Otherwise it shows the dialog, registers the result callback,
     * builds the region list, records an accompanist region if needed and then calls the API.
     */
    public void DownloadCustomersData() {
        if (NetworkUtils.isNetworkAvailable(TPChemistTabListActivity.this)) {
            showProgressDialog();
            final CustomerRepository customerRep = new CustomerRepository(context);
            customerRep.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {

                @Override
                public void GetCustomerDataSuccessCB(List<Customer> result) {
                    // The dialog is hidden first, then rows are stored and the All tab is
                    // reloaded. The same key 9 is used to mark the download and to read back the
                    // sync date shown.
                    hideProgressDialog();
                    customerRep.CustomersDataBulkInsert(result, false);

                    // insert into Prepare My Device table
                    mPrepareMyDeviceRepository
                            .UpdateIsDownloadComplete(9);
                    mTPAllChemistListFragment.txtLastSyncDate
                            .setText(mPrepareMyDeviceRepository
                                    .getLastSyncDate(9));
                    // The chemist data is reloaded before the adapter is rebound, so the list
                    // shows the rows just inserted.
                    mTPAllChemistListFragment.initializeChemistData();
                    mTPAllChemistListFragment.bindAdapterDataToList();

                    // Set Last Accompanist Data Download date
                    DownloadAccompanistRepository
                            .setLastDownloadAccompanistData(
                                    TPChemistTabListActivity.this,
                                    1);

                }

                @Override
                public void GetCustomerDataFailureCB(String errorMessage) {
                    // On failure the error is logged and the dialog hidden; the list is left as it
                    // was.
                    Log.d("PMDErrorSFC", "" + errorMessage);
                    hideProgressDialog();
                }
            });

            final String companyCode = PreferenceUtils
                    .getCompanyCode(context);
            final String userCode = PreferenceUtils.getUserCode(context);
            final String regionCode = PreferenceUtils.getRegionCode(context);

            // Accompanist Region Code
            LstAccompanist accompanistRegion = new LstAccompanist();
            List<String> lstAccompanists = new ArrayList<String>();
            // The accompanist region comes first when present, followed by the user's own.
            // Selected "R2" with own "R1" gives ["R2","R1"], and with no accompanist the list is
            // ["R1"].
            if (!TextUtils.isEmpty(mSelectedRegionCode))
                lstAccompanists.add(mSelectedRegionCode);
            lstAccompanists.add(regionCode);
            accompanistRegion.setLstAccompanist(lstAccompanists);

            // Insert region details into DB
            if (isAccRegion && !TextUtils.isEmpty(mSelectedRegionCode)) {
                // The region is inserted only when its stored count is 0, so repeated downloads
                // add no duplicate row.
                if (mDownloadAccompanistRepository
                        .checkAccompanistIsAlreadyExits(mSelectedRegionCode) == 0) {
                    Accompanist mRegionAccompanist = new Accompanist();
                    mRegionAccompanist.setRegion_Code(mSelectedRegionCode);
                    List<Accompanist> lstAcc = new ArrayList<Accompanist>();
                    lstAcc.add(mRegionAccompanist);

                    // Insert in DB
                    mDownloadAccompanistRepository
                            .AccompnaistDataBulkInsert(lstAcc);
                }
            }

            // The request is sent after the callback is registered, so the result reaches it.
            customerRep.getCustomerDataFromAPI_V61(companyCode, userCode,
                    regionCode, accompanistRegion);
        }
    }

	
	/**
	 * Creates one dialog lazily and reuses it on every call. It cannot be cancelled, so the user
	 * waits for the download callback to hide it.
	 */
	public void showProgressDialog() {
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(TPChemistTabListActivity.this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getString(R.string.loading));
		mProgressDialog.show();
	}
	
	/**
	 * hide() keeps the dialog for reuse; only onDestroy dismisses it.
	 */
	public void hideProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy removes the dialog window together with the activity.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

}
