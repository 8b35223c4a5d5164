/*
 * Lets the user enter a doctor who is not already listed. The name field accepts only letters,
 * digits, hyphens and spaces, and a spinner offers specialities that SpecialityRepository loads.
 * Submit checks both inputs. When punch-in/out is enabled and the DCR date is today, it looks for
 * an open punch-in and shows either a blocking dialog or a confirm dialog; otherwise it calls
 * addFlexiDoctor directly. addFlexiDoctor branches on the launch extras into chemist-day,
 * attendance or ordinary doctor addition. Each of those paths saves the entry through
 * DatabaseHandler and passes it to the next screen through PreferenceUtils. The uniqueid field is
 * set by convertNameToNumber and forwarded as an extra.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.FlexiDoctorAdditionWebViewActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.FlexiDoctor;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FlexiDoctors extends RootActivity {


	RecyclerView mRecyclerView;
	final Context context = this;
	EditText editFlexiDoctor;
	Button submitButton;
	DatabaseHandler databaseHandler;
	/**
	 * Set once in onCreate from the intent extras; the chemist-day flag takes priority over the
	 * attendance flag in addFlexiDoctor.
	 */
	boolean isFromChemistDay;
	boolean isFromDCRAttendance;
    boolean isFromDCRDoctorSamples;
	ArrayAdapter<Speciality> adapter;
	PrivilegeUtil privilegeUtil;
	/**
	 * Static, so one value is shared by every instance and outlives this activity; this class only
	 * ever sets it to false, just before addFlexiDoctor runs.
	 */
	public static boolean FLEXI_DOCTORS_FLAG = false;
    TextView flexiDoctor;
    TextView flexiDoctorSpeciality;
    TextView recentlyAddedFlexiDoctors;
	/**
	 * Stays null until the spinner reports a selection. The placeholder row counts as a selection,
	 * so submit also checks the name.
	 */
	Speciality selectedSpeciality;
    Spinner spinner;
	/**
	 * Index 0 always holds the "Select speciality" placeholder, and the repository results are
	 * appended after it.
	 */
	List<Speciality> specialityList = new ArrayList<Speciality>();

    /**
     * Empty until convertNameToNumber runs, which happens only on the web-view path of
     * gotoDoctorAddition; other paths forward it empty.
     */
    String uniqueid="";
	/**
	 * Read at the end of onCreate; it decides whether the next screen is the reminder screen or
	 * the visit list.
	 */
	boolean isFromRemainder = false;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainContentView(R.layout.activity_flexi_doctors);
		databaseHandler = new DatabaseHandler(context);
		privilegeUtil = new PrivilegeUtil(this);
		getSupportActionBar().setTitle("Flexi " + privilegeUtil.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
		if (getIntent() != null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
			isFromChemistDay = true;
		} else {
			isFromChemistDay = false;
		}

		// Only ever set to true here; without the extra the field keeps its default of false.
		if(getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR",false)) {
			isFromDCRAttendance = true;
		}

		flexiDoctor = (TextView) findViewById(R.id.flexi_doctor);
		flexiDoctorSpeciality = (TextView) findViewById(R.id.tv_doctor_speciality);
		recentlyAddedFlexiDoctors = (TextView) findViewById(R.id.recently_added_flexi_doctors);
		editFlexiDoctor = (EditText) findViewById(R.id.edit_flexi_doctor);
		spinner = (Spinner) findViewById(R.id.Spinner);

		mRecyclerView = (RecyclerView) findViewById(R.id.flexi_doctors_recycler);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
		// The recent flexi doctors are read from the database once, when the activity is created.
		mRecyclerView.setAdapter(new FlexiDoctorsRecyclerAdapter(this, databaseHandler.getAllFlexiDoctors(), R.layout.custom_flexi_doctor, isFromChemistDay));
       spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
       // The placeholder is added before loading, so it stays first however the repository
       // callback is timed; the adapter exists before the load so the callback can notify it.
       Speciality speciality = new Speciality();
        speciality.setSpeciality_Name("Select speciality");
        specialityList.add(speciality);
        adapter= new ArrayAdapter<Speciality>(this,android.R.layout.simple_spinner_dropdown_item,specialityList);
        loadSpecialityDetails();
       spinner.setAdapter(adapter);
       spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		   @Override
		   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			   selectedSpeciality = (Speciality) parent.getItemAtPosition(position);
		   }

		   @Override
		   public void onNothingSelected(AdapterView<?> parent) {

		   }
	   });

		// Accept only letters, digits, hyphens and spaces
		editFlexiDoctor.setFilters(new InputFilter[] { new InputFilter() {
			// Each inserted chunk is tested as a whole, so pasting "Dr. Rao" is rejected entirely
			// because of the dot, not just the dot itself.
			public CharSequence filter(CharSequence src, int start,
									   int end, Spanned dst, int dstart, int dend) {
				// Deletions arrive as an empty source; returning it lets the edit through.
				if (src.equals("")) { // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9- ]+")) {
					return src;
				}
				return "";
			}
		} });


		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name is trimmed first, so a name of only spaces is treated as empty.
				if (editFlexiDoctor.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(), "Please enter doctor", Toast.LENGTH_LONG).show();
				} else if (selectedSpeciality != null && !selectedSpeciality.getSpeciality_Name().equalsIgnoreCase("Select speciality")) {
					// The punch flow applies only when the privilege is "YES" and the DCR date,
					// read with the dd-MMM-yyyy pattern, equals DateHelper.getCurrentDate();
					// otherwise the doctor is added at once.
					if (privilegeUtil.GetPrivilegeValue(Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") &&
							DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FlexiDoctors.this), "dd-MMM-yyyy").
									equalsIgnoreCase(DateHelper.getCurrentDate())) {
						// A true result means an open punch-in exists, and
						// checkPunchTimingValidation has already shown the "Not Allowed" dialog. A
						// false result shows the Punch In confirmation, whose positive button is
						// the only route to addFlexiDoctor in this branch.
						boolean punchTimingValidationStatus = checkPunchTimingValidation();
						if (!punchTimingValidationStatus) {
							showPunchTimeAlert();
						}
					} else {
						FLEXI_DOCTORS_FLAG = false;
						addFlexiDoctor();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Please select doctor speciality", Toast.LENGTH_LONG).show();
				}
			}
		});
		isFromRemainder = PreferenceUtils.getRemainderCall(FlexiDoctors.this);
		setPrivilegeValueToTextView();
	}

	/**
	 * Asks the user to confirm a punch-in for the typed name at the current time. Confirming
	 * resets FLEXI_DOCTORS_FLAG and calls addFlexiDoctor; Cancel only closes the dialog.
	 */
	private void showPunchTimeAlert() {
		String singleButton = "";
		String mgsbox = "Punch-In time for " + editFlexiDoctor.getText().toString().trim() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\nYou cannot able to visit other " + privilegeUtil.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s" + " until Punch-out " + editFlexiDoctor.getText().toString().trim();
		iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(this)
				.setTitle("Punch In")
				.setSubtitle(mgsbox)
				.setBoldPositiveLabel(false)
				.setCancelable(true)
				.setSingleButtonView(false)
				.setPositiveListener("Punch In", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog ios_dialog) {
						ios_dialog.dismiss();
						FLEXI_DOCTORS_FLAG = false;
						addFlexiDoctor();
					}
				})
				.setNegativeListener("Cancel", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog ios_dialog) {
						ios_dialog.dismiss();
					}
				})
				.setSinglePositiveListener(singleButton, null);
		iOSDialog alert = iOSDialogBuilder.build();
		alert.show();
	}

	/**
	 * Asks DCRDoctorVisitRepository for the current DCR's punch record. A non-null result means
	 * another visit is still punched in, so it shows the blocking dialog and returns true. A null
	 * result returns false and shows nothing.
	 */
	private boolean checkPunchTimingValidation() {
		DCRDoctorVisitRepository doctorVisitRepository = new DCRDoctorVisitRepository(FlexiDoctors.this);
		DCRDoctorVisit FlexiDoctorPunchTimeValidation = doctorVisitRepository.getPunchTimeValidation(PreferenceUtils.getDCRId(FlexiDoctors.this));
		if (FlexiDoctorPunchTimeValidation != null) {
			showPunchValidationAlert(FlexiDoctorPunchTimeValidation);
			return true;
		} else
			return false;
	}

	/**
	 * Names the punched-in doctor and their start time, read with the yyyy-MM-dd HH:mm:ss pattern.
	 * "Go to Modify" opens DoctorVisitModify so that visit can be punched out.
	 */
	private void showPunchValidationAlert(DCRDoctorVisit FlexiDoctorPunchTimeValidation) {
		String singleButton = "";
		String mgsbox = "Punch-In time for " + FlexiDoctorPunchTimeValidation.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(FlexiDoctorPunchTimeValidation.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\nYou need to" + " Punch-out " + FlexiDoctorPunchTimeValidation.getDoctor_Name() + " for other visits.";
		iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(this)
				.setTitle("Not Allowed to visit")
				.setSubtitle(mgsbox)
				.setBoldPositiveLabel(false)
				.setCancelable(true)
				.setSingleButtonView(false)
				.setPositiveListener("Go to Modify", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog ios_dialog) {
						ios_dialog.dismiss();
						Intent intent = new Intent(FlexiDoctors.this, DoctorVisitModify.class);
						startActivity(intent);
					}
				})
				.setNegativeListener("Cancel", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog ios_dialog) {
						ios_dialog.dismiss();
					}
				})
				.setSinglePositiveListener(singleButton, null);
		iOSDialog alert = iOSDialogBuilder.build();
		alert.show();
	}

	/**
	 * The labels follow the doctor caption privilege. For example, a value of "Physician" gives
	 * "Physician name", "Physician speciality" and "Recently added (flexi Physician)".
	 */
	private void setPrivilegeValueToTextView() {
		flexiDoctor.setText(privilegeUtil.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " name");
		flexiDoctorSpeciality.setText(privilegeUtil.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " speciality");
		recentlyAddedFlexiDoctors.setText("Recently added (" + "flexi " + privilegeUtil.GetPrivilegeValue(Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + ")");
	}

	private void loadSpecialityDetails() {
		SpecialityRepository specialityRepository = new SpecialityRepository(this);
		// The callback must be registered before getDoctorSpecialities is called, or the result
		// would have nowhere to go.
		specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
			@Override
			public void getDCRSpecialitySuccessCB(List<Speciality> specialityList1) {
                // Results are appended after the placeholder, and notifyDataSetChanged refreshes
                // the spinner.
                specialityList.addAll(specialityList1);
                adapter.notifyDataSetChanged();
			}

			@Override
			public void getDCRSpecialityFailureCB(String message) {
				Log.d("HiDoctor", "Error: " + message);
				// A null message is replaced with an empty string, so the toast still shows.
				Toast.makeText(FlexiDoctors.this, "Unable to load speciality list. " + (message != null ? message : ""), Toast.LENGTH_LONG).show();
			}
		});
		specialityRepository.getDoctorSpecialities(PreferenceUtils.getCompanyCode(this));
	}

	/**
	 * Branch order matters: the chemist-day flow wins even if the attendance extra is also set.
	 * Only the default branch may wait for a location first.
	 */
	private void addFlexiDoctor() {

		if (isFromChemistDay) {
			// This branch stores the name and speciality name but no speciality code, unlike the
			// other two paths.
			FlexiDoctor flexiDoctor = new FlexiDoctor();
			flexiDoctor.setFlexiDoctor(editFlexiDoctor.getText().toString().trim());
			flexiDoctor.setFlexiDoctorSpeciality(selectedSpeciality.getSpeciality_Name());

			databaseHandler.insertFlexiDoctor(flexiDoctor);

			DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
			doctorVisit.setDoctor_Name(flexiDoctor.getFlexiDoctor());
			doctorVisit.setSpeciality_Name(flexiDoctor.getFlexiDoctorSpeciality());
			doctorVisit.setDoctor_Region_Code(PreferenceUtils.getRegionCode(FlexiDoctors.this));
			doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(FlexiDoctors.this));
			doctorVisit.setMDL_Number("");
			doctorVisit.setCategory_Name("");

			// The stored doctor code is blanked so that no earlier doctor's code stays paired with
			// this entry.
			PreferenceUtils.setDoctorCode(FlexiDoctors.this, "");

			Intent intent = new Intent(FlexiDoctors.this, RcpaSalesProducts.class);
			PreferenceUtils.setSelectedChemistRCPADoctorObj(FlexiDoctors.this, doctorVisit);
			intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDay);
			intent.putExtra("base_rcpa",true);
			startActivity(intent);
			// Only this flow closes the activity, so Back from RcpaSalesProducts skips this
			// screen.
			finish();
		} else if(isFromDCRAttendance){
			insertDCRAttendanceFlexiDoctor();
		} else {
			// When location is mandatory, gotoDoctorAddition runs only from the success callback.
			if (privilegeUtil.GetPrivilegeValue(Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
				GeoLocationUtils geoLocationUtils = new GeoLocationUtils(FlexiDoctors.this);
				geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
					@Override
					public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
						// A null location still lets the addition proceed; only the stored
						// coordinates are skipped.
						if (geoLocationModel != null) {
							PreferenceUtils.setCustomerLatitude(context, geoLocationModel.getLatitude());
							PreferenceUtils.setCustomerLongitude(context, geoLocationModel.getLongitude());
						}
						gotoDoctorAddition();
					}

					@Override
					public void geoLocationDetailsFailureCB(String message) {
						// Any failure other than a permission error shows nothing and does not add
						// the doctor.
						if (message.equalsIgnoreCase("Permission Error")) {
							Toast.makeText(FlexiDoctors.this, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
						}
					}
				});
				geoLocationUtils.getDeviceLatLongDetails(FlexiDoctors.this, true, true, true, true, null, true);
			} else {
				gotoDoctorAddition();
			}
		}
	}


	/**
	 * Saves the entry, stores it as the selected doctor and opens the reminder or visit-list
	 * screen. The row id from the insert is only logged, and this activity stays open underneath.
	 */
	private void insertDCRAttendanceFlexiDoctor(){
		FlexiDoctor flexiDoctor = new FlexiDoctor();
		flexiDoctor.setFlexiDoctor(editFlexiDoctor.getText().toString().trim());
		flexiDoctor.setFlexiDoctorSpeciality(selectedSpeciality.getSpeciality_Name());
		flexiDoctor.setSpecialityCode(selectedSpeciality.getSpeciality_Code());

		long id = databaseHandler.insertFlexiDoctor(flexiDoctor);

		Customer customer = new Customer();
		customer.setCustomer_Name(flexiDoctor.getFlexiDoctor());
		customer.setSpeciality_Name(flexiDoctor.getFlexiDoctorSpeciality());
		customer.setRegion_Code(PreferenceUtils.getRegionCode(this));
		customer.setRegion_Name(PreferenceUtils.getRegionName(this));
		PreferenceUtils.setDoctorCode(this, "");
		customer.setMDL_Number("");
		customer.setLocalArea("");
		customer.setCategory_Name("");
        Log.d("HiDoctor",String.valueOf(id));
		PreferenceUtils.setSelectedDoctorObj(this, customer);

        Intent intent;

        if (isFromRemainder) {

            intent = new Intent(FlexiDoctors.this, AddRemainderDetailActivity.class);
        } else {

            intent = new Intent(FlexiDoctors.this, AddDoctorVisitDetailsListActivity.class);
        }
        // All three extras are sent whichever screen is chosen; uniqueid is still empty on this
        // path.
        intent.putExtra("Is_From_Flexi_Doctor", true);
        intent.putExtra("uniqueid", uniqueid);
        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
        startActivity(intent);
	}

	/**
	 * Saves the entry with its speciality code and stores it as the selected doctor. It then opens
	 * either the doctor-addition web view or the visit-list or reminder screen, depending on the
	 * ADD_DOCTOR_FROM_DCR privilege.
	 */
	void gotoDoctorAddition() {
		FlexiDoctor flexiDoctor = new FlexiDoctor();
		flexiDoctor.setFlexiDoctor(editFlexiDoctor.getText().toString().trim());
		flexiDoctor.setFlexiDoctorSpeciality(selectedSpeciality.getSpeciality_Name());
		flexiDoctor.setSpecialityCode(selectedSpeciality.getSpeciality_Code());

		databaseHandler.insertFlexiDoctor(flexiDoctor);

		Customer customer = new Customer();
		customer.setCustomer_Name(flexiDoctor.getFlexiDoctor());
		customer.setSpeciality_Name(flexiDoctor.getFlexiDoctorSpeciality());
		customer.setRegion_Code(PreferenceUtils.getRegionCode(this));
		customer.setRegion_Name(PreferenceUtils.getRegionName(this));
		PreferenceUtils.setDoctorCode(this, "");
		customer.setMDL_Number("");
		customer.setLocalArea("");
		customer.setCategory_Name("");
		PreferenceUtils.setSelectedDoctorObj(this, customer);

		if (privilegeUtil.GetPrivilegeValue(Previlage.ADD_DOCTOR_FROM_DCR.name()).equalsIgnoreCase("YES")) {

			// Without a network, the entry is saved and selected but no screen opens.
			if (NetworkUtils.isNetworkAvailable(this)) {

				// This must run before the extras are added, because it sets uniqueid, which is
				// forwarded just below.
				convertNameToNumber();
				Intent intent = new Intent(this, FlexiDoctorAdditionWebViewActivity.class);

                intent.putExtra("",flexiDoctor.getFlexiDoctor());
                intent.putExtra("Speciality",flexiDoctor.getSpecialityCode());
                intent.putExtra("uniqueid",uniqueid);
                // Here the punch extras also require the DCR date to be today; the branch below
                // checks only the privilege.
                if (privilegeUtil.GetPrivilegeValue(Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FlexiDoctors.this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                    intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                    intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                    intent.putExtra("PunchStatus", 1);
                    intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                    intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                }
			
				startActivity(intent);
			}
		} else {
            Intent intent;
            if (isFromRemainder) {

                intent = new Intent(this, AddRemainderDetailActivity.class);
            } else {

                intent = new Intent(this, AddDoctorVisitDetailsListActivity.class);
            }

            // The punch extras give the visit a start time plus GMT, offset and UTC zone data,
            // with status 1.
            intent.putExtra("Is_From_Flexi_Doctor",true);
            intent.putExtra("uniqueid",uniqueid);
            if (privilegeUtil.GetPrivilegeValue(Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                intent.putExtra("PunchStatus", 1);
                intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
            }

            startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu, so the action bar shows only the home button.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			// Home closes this screen; every other item goes to the superclass.
			finish();

			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	// Builds a unique id from the entered name, current date and time, without hyphens and spaces
	public void convertNameToNumber(){
        String name;
        long unique;

        name=editFlexiDoctor.getText().toString();
	    name.toCharArray();
	    String namenumberid="";

        // For example, a name "Ram K-2" with millis 1234 gives "RamK2", then the current date
        // string, then "1234". Hyphens and spaces are stripped from the whole string, including
        // any in the date.
        unique=System.currentTimeMillis();
        namenumberid=name+DateHelper.getCurrentDate()+unique;
        namenumberid=namenumberid.replace("-","");
        namenumberid=namenumberid.replace(" ","");
        // The id is kept both in preferences and in the uniqueid field, which gotoDoctorAddition
        // puts into the Intent.
        PreferenceUtils.setFlexiUniqueId(FlexiDoctors.this,namenumberid);
        uniqueid=namenumberid;

    }
}
