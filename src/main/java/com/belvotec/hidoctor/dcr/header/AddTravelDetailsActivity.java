/*
 * Lets the user add a new travelled-place row, or edit an existing one, for the current DCR: from
 * place, to place, travel mode, distance and an optional COVID zone. onCreate reads the DCR
 * context from PreferenceUtils and fills the travel mode spinner. It then either prefills the form
 * from a DCRTravelledPlaces passed as KEY_OBJECT (edit mode, Save button) or starts blank (add
 * mode, Submit button). Place pickers report back through onActivityResult, which looks up
 * matching SFC rows to set the mode, the distance and whether distance may be edited. Submit and
 * save validate the form, check the route against the SFC master and the same-route rule, write
 * through DCRHeaderRepository, and then open TravelModify.
 */
package com.belvotec.hidoctor.dcr.header;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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

import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.DecimalDigitsInputFilter;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.PrefillExpense;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTravelDetailsActivity extends RootActivity {

	/**
	 * Alias for the activity, used inside the anonymous listeners below, where `this` would refer
	 * to the listener rather than the activity.
	 */
	final Context context = this;
	/**
	 * Read from preferences in onCreate. Used for the accompanist count, for stamping new rows,
	 * and as the DCR id passed to SFC validation.
	 */
	private Integer DCR_Id;
	/**
	 * REQUEST_PLACE is sent with the from-place picker and REQUEST_TRAVEL with the to-place
	 * picker. onActivityResult does not check the request code; it reads the FROM_PLACE and
	 * TO_PLACE extras from any successful result.
	 */
	private static final int REQUEST_PLACE = 1;
	private static final int REQUEST_TRAVEL = 2;

	Button submitButton, saveButton;
	TextView fromPlace, toPlace;
	Intent intent;
	private String companyCode;
	private String userCode;
	private String regionCode;
	/**
	 * Set from the ACC_REGION_CODE extra returned by a picker and compared with the user's own
	 * region in onResume.
	 */
	String mAccRegionCode;
	private String dcrDate;
	ArrayAdapter<TravelMode> adapter;
	Spinner spinner;
	/**
	 * Shared repository. Each method registers its callback on it just before making the call that
	 * the callback belongs to, so keep each registration next to its call.
	 */
	DCRHeaderRepository dcrHeaderRepository;
	private static final LogTracer LOG_TRACER = LogTracer.instance(AddTravelDetailsActivity.class);
	/**
	 * Index 0 is always the "Select Travel Mode" placeholder added in onCreate, and repository
	 * modes are appended after it. getPositionByCategory falls back to index 0, and submit/save
	 * treat that placeholder as "no mode chosen".
	 */
	List<TravelMode> travelModeList;
	/**
	 * The row being edited; it is null in add mode. onActivityResult sets it back to null once
	 * both places are picked, so onResume stops taking distance editability from the old row's
	 * fare code.
	 */
	DCRTravelledPlaces dcrTravelledPlaces;
	/**
	 * Set by the edit-mode prefill and by the spinner listener. Null, or the placeholder, makes
	 * submit and save ask for a travel mode.
	 */
	TravelMode selectedTravelMode;
	String travelMode;
	private String categoryName;
	/**
	 * Category filter passed to the SFC lookups. It is an empty string when
	 * isSFCCategoryDontCheckNeeded says to skip the category check, and otherwise the DCR category
	 * name.
	 */
	private String sfcCategoryDontCheckCategory;
	EditText distanceValue;
	private String dcrCategoryName;
	/**
	 * -1 marks a new row. updateTravelPlace passes the stored id, so the repository call targets
	 * the existing row.
	 */
	private int dcrTravel_Id = -1;

Spinner Spinnercovid;

	/**
	 * Chooses the comparison in checkUpdatedSFC. When true, a difference in distance also counts
	 * as the SFC having changed.
	 */
	private boolean isDisatanceEditAllowed = false;
	/**
	 * Last confirmed place names, set in edit prefill and after picking. setCanEditDistance checks
	 * both against the SFC places.
	 */
	String getFromPlaceValue,getToPlaceValue;
	private AdapterView.OnItemSelectedListener travelModeOnItemChanged;
	/**
	 * Computed once in onCreate. When true, submit and save go through
	 * addTravelPlaceWithCircularRoute instead of a single-row insert or update.
	 */
	boolean ifCircularRouteApplicable = false;
	/**
	 * Taken from the MODIFY_POSITION extra. A value above 0 means the row being edited is not the
	 * first one, so the from place may be locked for intermediate-place categories.
	 */
	int modifyPosition = 0;
	/**
	 * Code from ExpenseGroupRepository.getEditDistance. 0 locks distance. 2 unlocks it, but
	 * submit/save then cap the entry at the SFC distance. 1 and any other value unlock it only
	 * when the row has no distance fare code.
	 */
	int mDistanceEditResult = 0;
	/**
	 * isFromTPBooleanExist becomes true only when a picker returns Is_From_TP=true, and a later
	 * false result does not reset it. It makes isSFCCategoryDontCheckNeeded look for the TP token
	 * instead of DCR.
	 */
	boolean isFromTPBooleanExist, isFromFlexi;
	/**
	 * Existing rows of this DCR, filled by the getDCRTravelledPlaces callback and handed to
	 * SFCValidtion.
	 */
	private List<DCRTravelledPlaces> dcrTravelledPlacesList;
	String circularRoutePrivilege, intermediateRoutePrivilege;
	ArrayAdapter<String> covidAdapter;
	CardView covidCardView;
	/**
	 * Spinner entries. Their order is the mapping used when a stored zone is selected by index and
	 * when onItemSelected reads covidZoneList[i].
	 */
	final String[] covidZoneList ={"Non-Containment","Containment"};
	 /**
	  * Written onto every row built by getSelectedPlacesDetails; it stays empty until the zone
	  * spinner or the edit prefill sets it.
	  */
	 String selectedZone="";


	/**
	 * Static flag, set back to false by submit and save just before SFC validation.
	 */
	public static boolean PLACE_DETAILS_FLAG = false;
	/**
	 * To place of the edited row before any change; null in add mode. Passed to
	 * DCRInsertTravelledPlaces together with the intermediate-place flag.
	 */
	String preToPlace;
	/**
	 * Picks the value 1 or 2 that sameRouteDetected passes to both repository queries.
	 */
	boolean isFromAttendance;
	/**
	 * SFC rows matching the chosen places. When it is null or empty, the route is treated as free
	 * text: the saved row gets no fare code and SFC version 0.
	 */
	private List<SFC> selectedSFCList;
	SFC sfc;
	/**
	 * Comma-separated SHOW_ACCOMPANISTS_DATA privilege value. The place click handlers refresh it
	 * just before calling showAccSFCValidation.
	 */
	String showAccompanistSFC;
	private String SFCModePriValue;
	PrivilegeUtil privilegeUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainContentView(R.layout.activity_add_travel);

		try {
			setTitle("Add travel details");

			// The DCR id, codes and date are read before anything else because later steps in
			// onCreate and in the repository calls depend on them.
			DCR_Id = PreferenceUtils.getDCRId(this);
			companyCode = PreferenceUtils.getCompanyCode(this);
			userCode = PreferenceUtils.getUserCode(this);
			regionCode = PreferenceUtils.getRegionCode(this);
			dcrDate = PreferenceUtils.getDCRDate(this);
			fromPlace = (TextView) findViewById(R.id.from_place);
			toPlace = (TextView) findViewById(R.id.to_place);
			submitButton = (Button) findViewById(R.id.submit_button);
			saveButton = (Button) findViewById(R.id.save_button);
			dcrHeaderRepository = new DCRHeaderRepository(this);
			distanceValue = (EditText) findViewById(R.id.distance);
			covidCardView=(CardView) findViewById(R.id.covidcarview);

			distanceValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			distanceValue.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(7, 2) });

			isFromAttendance = getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false);
			privilegeUtil = new PrivilegeUtil(this);
			spinner = (Spinner) findViewById(R.id.Spinner);
			Spinnercovid = (Spinner) findViewById(R.id.Spinnercovid);
			travelModeList = new ArrayList<>();
			// Evaluated once per creation. Changing the privilege later has no effect until the
			// activity is recreated.
			checkIfCircularRouteApplicable();

			spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);

			// The placeholder is added before the adapter is built and before loadTravelMode runs,
			// so loaded modes are appended after it and it stays at index 0.
			TravelMode defaultTravelMode = new TravelMode();
			defaultTravelMode.setTravelMode_Name("Select Travel Mode");
			travelModeList.add(defaultTravelMode);

			adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, travelModeList);
			loadTravelMode();
			spinner.setAdapter(adapter);

			// With the approved-TP deviation flag set to 1, the mode spinner stays usable only if
			// SFCValidtion reports that intermediate or circular route validation applies.
			// Otherwise the mode is left enabled.
			if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
				SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, context, PreferenceUtils.getDCRId(context));
				boolean result = sfcValidtion.intermediateAndCircleRouteValidationApplicable();
				if (result) {
					spinner.setEnabled(true);
				} else {
					spinner.setEnabled(false);
				}
			} else {
				spinner.setEnabled(true);
			}
			intent = getIntent();
			// Requests the DCR header, whose callback sets categoryName. The HQ check below,
			// isIntermediatePlacePresent and the SFC category filter all read categoryName.
			getDCRHeaderDetails();

			// The COVID zone section is shown only when the SHOW_COVID_ZONE privilege equals YES,
			// ignoring case.
			if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_COVID_ZONE.name()).equalsIgnoreCase("YES"))

			{
				findViewById(R.id.coivdZoneParent).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.coivdZoneParent).setVisibility(View.GONE);
			}

			// A DCRTravelledPlaces passed as KEY_OBJECT switches the screen to edit mode: the
			// title changes, the Save button replaces Submit, and the fields are prefilled.
			if ((dcrTravelledPlaces = (DCRTravelledPlaces) intent.getSerializableExtra("KEY_OBJECT")) != null) {
				setTitle("Edit travel places");
				selectedSFCList = new ArrayList<>();
				// Runs before the row's values are copied into the views, so that places and mode
				// refreshed from a changed SFC are the ones displayed.
				checkUpdatedSFC();
				dcrTravel_Id = dcrTravelledPlaces.getDCR_Travel_Id();
				dcrCategoryName = dcrTravelledPlaces.getSFC_Category_Name();
				fromPlace.setText(dcrTravelledPlaces.getFrom_Place());
				toPlace.setText(dcrTravelledPlaces.getTo_Place());
				preToPlace = dcrTravelledPlaces.getTo_Place();
				getFromPlaceValue = dcrTravelledPlaces.getFrom_Place();
				getToPlaceValue = dcrTravelledPlaces.getTo_Place();

				// Selecting the position here does not trigger the mode listener, because onResume
				// attaches that listener only after a delay.
				spinner.setSelection(getPositionByCategory(dcrTravelledPlaces.getTravel_Mode()));

				// Matches the stored mode by name, ignoring case; the last match wins. With no
				// match, selectedTravelMode is not set here, and submit/save will ask for a mode.
				if (travelModeList != null) {
					for (TravelMode travelMode : travelModeList) {
						if (travelMode.getTravelMode_Name().equalsIgnoreCase(
								dcrTravelledPlaces.getTravel_Mode()))
							selectedTravelMode = travelMode;
					}
				}

				distanceValue.setText(String.valueOf(dcrTravelledPlaces.getDistance()));
				submitButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.VISIBLE);
				if (getIntent() != null) {
					modifyPosition = getIntent().getIntExtra("MODIFY_POSITION", 0);
					// Only rows after the first are edited under the intermediate-place rule that
					// locks the from place.
					if (modifyPosition > 0) {
						validateSfcAndDisableFromPlaceButtonForEdit();
					}
				}
				// Under an approved TP, an HQ-category DCR locks both places and the mode for any
				// row. Other categories lock them only when the row itself came from the TP
				// (Is_TP_Place == 1).
				if (categoryName != null && categoryName.equalsIgnoreCase("HQ")) {
					if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
						disableFromAndToPlaceButtonEdit();
					}
				} else {
					if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
						if (dcrTravelledPlaces.getIs_TP_Place() == 1) {
							disableFromAndToPlaceButtonEdit();
						}
					}
				}
			}

			else {
				// Add mode: for intermediate-place categories the new row starts where the last
				// row ended.
				validateSfcAndSetTravelPlaces();
			}

			// Flexi places stored in preferences override the texts set above, including the
			// edit-mode values, unless they are empty or still the default "From Place"/"To Place"
			// labels.
			if (PreferenceUtils.getFlexiFromPlace(this).length() > 0
					&& !"From Place".equalsIgnoreCase(PreferenceUtils.getFlexiFromPlace(this)))
				fromPlace.setText(PreferenceUtils.getFlexiFromPlace(this));
			if (PreferenceUtils.getFlexiToPlace(this).length() > 0
					&& !"To Place".equalsIgnoreCase(PreferenceUtils.getFlexiToPlace(this)))
				toPlace.setText(PreferenceUtils.getFlexiToPlace(this));

			// Outside the attendance flow, an approved TP blocks changing the from place with a
			// toast. Otherwise, when the DCR has accompanists and SHOW_ACCOMPANISTS_DATA lists
			// SFC, AccompanistListActivity opens; in every other case FromPlace opens. KEY_PLACE 1
			// with KEY_FLEXI_PLACE true marks a from-place request.
			fromPlace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = dcrHeaderRepository.getAccompanistCount(DCR_Id);
					if(!getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)) {
						if (PreferenceUtils.getApprovedTPDeviation(context) == 0) {
							if (count > 0) {
								PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
								showAccompanistSFC = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
								if (showAccSFCValidation()) {
									Intent intent = new Intent(AddTravelDetailsActivity.this, AccompanistListActivity.class);
									intent.putExtra("KEY_PLACE_ACC", true);
									intent.putExtra("KEY_PLACE", 1);
									intent.putExtra("KEY_FLEXI_PLACE", true);
									// When this activity is hosted inside a parent, the parent
									// starts the picker, so the result is delivered through the
									// parent.
									if (getParent() != null)
										getParent().startActivityForResult(intent, REQUEST_PLACE);
									else
										startActivityForResult(intent, REQUEST_PLACE);
								} else {
									Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
									intent.putExtra("KEY_PLACE", 1);
									intent.putExtra("KEY_FLEXI_PLACE", true);
									if (getParent() != null)
										getParent().startActivityForResult(intent, REQUEST_PLACE);
									else
										startActivityForResult(intent, REQUEST_PLACE);
								}
							} else {
								Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
								intent.putExtra("KEY_PLACE", 1);
								intent.putExtra("KEY_FLEXI_PLACE", true);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_PLACE);
								else
									startActivityForResult(intent, REQUEST_PLACE);
							}
						}
						else {
							Toast.makeText(context, "You can not modify the place at this time since it has approved TP.", Toast.LENGTH_SHORT).show();
						}
					}
					else {
						if (count > 0) {
							PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
							showAccompanistSFC = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
							if (showAccSFCValidation()) {
								Intent intent = new Intent(AddTravelDetailsActivity.this, AccompanistListActivity.class);
								intent.putExtra("KEY_PLACE_ACC", true);
								intent.putExtra("KEY_PLACE", 1);
								intent.putExtra("KEY_FLEXI_PLACE", true);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_PLACE);
								else
									startActivityForResult(intent, REQUEST_PLACE);
							} else {
								Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
								intent.putExtra("KEY_PLACE", 1);
								intent.putExtra("KEY_FLEXI_PLACE", true);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_PLACE);
								else
									startActivityForResult(intent, REQUEST_PLACE);
							}
						}
						else {
							Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
							intent.putExtra("KEY_PLACE", 1);
							intent.putExtra("KEY_FLEXI_PLACE", true);
							if (getParent() != null)
								getParent().startActivityForResult(intent, REQUEST_PLACE);
							else
								startActivityForResult(intent, REQUEST_PLACE);
						}
					}
				}
			});

			// Same routing as the from-place handler, but with KEY_PLACE 2, KEY_FLEXI_PLACE false
			// and REQUEST_TRAVEL. Under an approved TP the to place is not blocked outright: the
			// picker still opens when SFCValidtion says intermediate or circular route validation
			// applies.
			toPlace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = dcrHeaderRepository.getAccompanistCount(DCR_Id);
					if(!getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)) {
						if (PreferenceUtils.getApprovedTPDeviation(context) == 0) {
							if (count > 0) {
								PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
								showAccompanistSFC = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
								if (showAccSFCValidation()) {
									Intent intent = new Intent(AddTravelDetailsActivity.this, AccompanistListActivity.class);
									intent.putExtra("KEY_PLACE_ACC", true);
									intent.putExtra("KEY_PLACE", 2);
									intent.putExtra("KEY_FLEXI_PLACE", false);
									if (getParent() != null)
										getParent().startActivityForResult(intent, REQUEST_TRAVEL);
									else
										startActivityForResult(intent, REQUEST_TRAVEL);
								} else {
									Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
									intent.putExtra("KEY_PLACE", 2);
									intent.putExtra("KEY_FLEXI_PLACE", false);
									if (getParent() != null)
										getParent().startActivityForResult(intent, REQUEST_TRAVEL);
									else
										startActivityForResult(intent, REQUEST_TRAVEL);
								}
							} else {
								Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
								intent.putExtra("KEY_PLACE", 2);
								intent.putExtra("KEY_FLEXI_PLACE", false);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_TRAVEL);
								else
									startActivityForResult(intent, REQUEST_TRAVEL);
							}
						} else {
							SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, context, PreferenceUtils.getDCRId(context));
							boolean intermediateAndCircleRouteResult = sfcValidtion.intermediateAndCircleRouteValidationApplicable();
							if (intermediateAndCircleRouteResult) {
								if (count > 0) {
									PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
									showAccompanistSFC = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
									if (showAccSFCValidation()) {
										Intent intent = new Intent(AddTravelDetailsActivity.this, AccompanistListActivity.class);
										intent.putExtra("KEY_PLACE_ACC", true);
										intent.putExtra("KEY_PLACE", 2);
										intent.putExtra("KEY_FLEXI_PLACE", false);
										if (getParent() != null)
											getParent().startActivityForResult(intent, REQUEST_TRAVEL);
										else
											startActivityForResult(intent, REQUEST_TRAVEL);
									} else {
										Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
										intent.putExtra("KEY_PLACE", 2);
										intent.putExtra("KEY_FLEXI_PLACE", false);
										if (getParent() != null)
											getParent().startActivityForResult(intent, REQUEST_TRAVEL);
										else
											startActivityForResult(intent, REQUEST_TRAVEL);
									}
								} else {
									Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
									intent.putExtra("KEY_PLACE", 2);
									intent.putExtra("KEY_FLEXI_PLACE", false);
									if (getParent() != null)
										getParent().startActivityForResult(intent, REQUEST_TRAVEL);
									else
										startActivityForResult(intent, REQUEST_TRAVEL);
								}
							} else {
								Toast.makeText(context, "You can not modify the place at this time since it has approved TP.", Toast.LENGTH_SHORT).show();
							}
						}
					}
					else {
						if (count > 0) {
							PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
							showAccompanistSFC = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
							if (showAccSFCValidation()) {
								Intent intent = new Intent(AddTravelDetailsActivity.this, AccompanistListActivity.class);
								intent.putExtra("KEY_PLACE_ACC", true);
								intent.putExtra("KEY_PLACE", 2);
								intent.putExtra("KEY_FLEXI_PLACE", false);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_TRAVEL);
								else
									startActivityForResult(intent, REQUEST_TRAVEL);
							} else {
								Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
								intent.putExtra("KEY_PLACE", 2);
								intent.putExtra("KEY_FLEXI_PLACE", false);
								if (getParent() != null)
									getParent().startActivityForResult(intent, REQUEST_TRAVEL);
								else
									startActivityForResult(intent, REQUEST_TRAVEL);
							}
						}
						else {
							Intent intent = new Intent(AddTravelDetailsActivity.this, FromPlace.class);
							intent.putExtra("KEY_PLACE", 2);
							intent.putExtra("KEY_FLEXI_PLACE", false);
							if (getParent() != null)
								getParent().startActivityForResult(intent, REQUEST_TRAVEL);
							else
								startActivityForResult(intent, REQUEST_TRAVEL);
						}
					}
				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					submitTravelDetails();
				}
			});

			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					saveTravelDetails();
				}
			});
			// Loads the existing rows for this DCR into dcrTravelledPlacesList, which the to-place
			// handler and the zone prefill use later.
			getDCRTravelledPlaces();

			covidAdapter = new ArrayAdapter<String>(this, R.layout.single_text_view_white, covidZoneList);
			Spinnercovid.setAdapter(covidAdapter);

			if(dcrTravelledPlaces != null ) {
				// Stored statuses are normalised to the two spinner values: "Green" or
				// "Non-Containment" becomes Non-Containment, and any other non-empty value becomes
				// Containment. For example, "Red" becomes Containment, which selects index 1.
				if (!TextUtils.isEmpty(dcrTravelledPlaces.getZone_Status())) {
					if ((dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Green"))
							|| (dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Non-Containment")))
					{
						dcrTravelledPlaces.setZone_Status("Non-Containment");
					} else
						dcrTravelledPlaces.setZone_Status("Containment");

					int index = 0;

					// index follows the position in covidZoneList so the matching entry can be
					// selected.
					for (String string : covidZoneList) {
						if (string.equalsIgnoreCase(dcrTravelledPlaces.getZone_Status())) {
							Spinnercovid.setSelection(index);
							selectedZone = dcrTravelledPlacesList.get(0).getZone_Status();
						}
						index++;
					}
				}
			}
			Spinnercovid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// The card turns dark green for Non-Containment and dark orange for
					// Containment; any other value falls back to green.
					selectedZone = covidZoneList[i];
					if (selectedZone.equalsIgnoreCase("Non-Containment"))
							covidCardView.setBackgroundColor(getResources().getColor(R.color.dark_green));
						else if (selectedZone.equalsIgnoreCase("Containment")) {
							covidCardView.setBackgroundColor(getResources().getColor(R.color.dark_orange));
						}
						else
							covidCardView.setBackgroundColor(getResources().getColor(R.color.dark_green));
					}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		} catch (Exception ex) {
			LOG_TRACER.e("AddTravelDetailsActivity", "ON_CREATE", "",
					"", "Error : " + Log.getStackTraceString(ex).toString(), this);
		}
	}

	/**
	 * Counterpart of disableFromAndToPlaceButtonEdit. It unlocks both place pickers and the mode
	 * spinner.
	 */
	private void enableFromAndToPlaceButtonEdit() {
		fromPlace.setEnabled(true);
		toPlace.setEnabled(true);
		spinner.setEnabled(true);
	}

	/**
	 * Locks both place pickers and the mode spinner so that a row tied to an approved TP cannot be
	 * changed. The distance field is not touched.
	 */
	private void disableFromAndToPlaceButtonEdit() {
		fromPlace.setEnabled(false);
		toPlace.setEnabled(false);
		spinner.setEnabled(false);
	}

	/**
	 * The success callback only stores the list in dcrTravelledPlacesList; a failure is just
	 * logged.
	 */
	private void getDCRTravelledPlaces() {
		dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
			@Override
			public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaceList) {
				dcrTravelledPlacesList = dcrTravelledPlaceList;
			}
			@Override
			public void getDCRTravelledPlacesFailureCB(String error) {
				Log.d(TAG, error);
			}
		});
		dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(PreferenceUtils.getDCRId(context));

	}
	
	
	/**
	 * A missing APP_GEO_LOCATION_MANDATORY privilege counts as NO. The mandate alert appears only
	 * when the privilege is YES and the GPS tracker cannot get a location.
	 */
	public void CheckifGPSEnabled() {
		PrivilegeUtil privilegeutil = new PrivilegeUtil(this);
		GPSTracker gpsTracker = new GPSTracker(this);
		String GeoLocationMandatory = privilegeutil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
		if(null == GeoLocationMandatory)
			GeoLocationMandatory = "NO" ;

		if(GeoLocationMandatory.equalsIgnoreCase("YES"))
		{
			if(!gpsTracker.canGetLocation()){
				gpsTracker.showMandateGPSAlert();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			CheckifGPSEnabled();
			// Recomputed on every resume because a returning picker may have set
			// isFromTPBooleanExist, which changes which privilege token decides whether the
			// category filter is dropped.
			if (!PreferenceUtils.getRegionCode(context).equalsIgnoreCase(mAccRegionCode)) {
				if (isSFCCategoryDontCheckNeeded()) {
					sfcCategoryDontCheckCategory = "";
				} else
					sfcCategoryDontCheckCategory = categoryName;
			} else {
				if (isSFCCategoryDontCheckNeeded()) {
					sfcCategoryDontCheckCategory = "";
				} else
					sfcCategoryDontCheckCategory = categoryName;

			}
			// In edit mode, distance editability follows the stored row's fare code. In add mode,
			// before any SFC lookup, it is worked out as if there were no fare code.
			if(dcrTravelledPlaces != null){
				setCanEditDistance(dcrTravelledPlaces.getDistance_Fare_Code());
			}
			else if(selectedSFCList==null)
				setCanEditDistance(null);
			// The listener is built and attached only once; the null check keeps later resumes
			// from posting another attach.
			if (travelModeOnItemChanged == null) {
				travelModeOnItemChanged = new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View view, int position,
							long id) {
						
						selectedTravelMode = (TravelMode) arg0.getItemAtPosition(position);
						String FPlace = fromPlace.getText().toString();
						String TPlace = toPlace.getText().toString();
						// Re-queries SFC with the chosen mode only when both places have text, so
						// the distance and fare code follow that mode's SFC entry.
						if(fromPlace.getText().length() > 0 && toPlace.getText().length() >0 )
							FillDistanceANDKeyCodeValues(FPlace, TPlace, selectedTravelMode.getTravelMode_Name());
					}
	
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
	
					}
				};
	
				// attach the listener after a delay so the initial spinner selection does not trigger it
				Handler delayAddHandler = new Handler();
				delayAddHandler.postDelayed(new Runnable() {
	
					@Override
					public void run() {
						spinner.setOnItemSelectedListener(travelModeOnItemChanged);
					}
				}, 1 * 1000);
			}
			
		}
		catch (Exception ex) {
			LOG_TRACER.e("AddTravelDetailsActivity", "ON_RESUME", "",
					"", "Error : " + Log.getStackTraceString(ex).toString(), this);
		}
	}

	/**
	 * Returns true when the comma-separated showAccompanistSFC holds an SFC token, ignoring case.
	 * For example, "DOCTOR,SFC" gives true. Tokens are not trimmed, so "DOCTOR, SFC" gives false;
	 * null or empty also gives false.
	 */
	public boolean showAccSFCValidation() {
		if (!TextUtils.isEmpty(showAccompanistSFC)) {
			String[] arrList = showAccompanistSFC.split(",");
			for (String item : arrList) {
				if ("SFC".equalsIgnoreCase(item))
					return true;
			}
		}
		return false;
	}

	/**
	 * Passes an empty travelled-place list; only the boolean result is kept, in
	 * ifCircularRouteApplicable.
	 */
	public void checkIfCircularRouteApplicable() {
		SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<DCRTravelledPlaces>(), context, PreferenceUtils.getDCRId(context));
		ifCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
	}

	/**
	 * Builds the entered row twice as separate objects with the same values. One goes into the
	 * list that SFCValidtion.GenerateAutomaticCircleRoute expands into the full circular route;
	 * the other supplies the DCR id and the same-route check. The expanded list is bulk-inserted
	 * unless a repeat route is detected.
	 */
	private void addTravelPlaceWithCircularRoute(boolean isSaved) {
		DCRTravelledPlaces dcrTravelledPlaces = getSelectedPlacesDetails(-1);
		List<DCRTravelledPlaces> dcrTravelledPlaceList = new ArrayList<DCRTravelledPlaces>();
		dcrTravelledPlaceList.add(getSelectedPlacesDetails(-1));
		SFCValidtion sfcValtion = new SFCValidtion(dcrTravelledPlaceList, this, dcrTravelledPlaces.getDCR_Id());
		dcrTravelledPlaceList = sfcValtion.GenerateAutomaticCircleRoute(dcrTravelledPlaceList);
		if (!sameRouteDetected(dcrTravelledPlaces))
			saveTravelPlaceWithCircularRoute(dcrTravelledPlaceList, isSaved);
		else {
			submitButton.setEnabled(true);
			saveButton.setEnabled(true);
			showMessagebox(
					AddTravelDetailsActivity.this,
					"You have already use this SFC in another DCR,So you cannot use the same SFC which was already entered.",
					null, true);
		}
	}

	/**
	 * Hands the DCR category and the attendance-flow flag to PrefillExpense.
	 */
	private void prefillExpense() {
		new PrefillExpense(context, categoryName,getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false));
	}

	/**
	 * isSaved is passed straight to the bulk insert: it is true from the save path and false from
	 * submit. On success TravelModify opens; on failure both buttons are re-enabled so the user
	 * can retry.
	 */
	private void saveTravelPlaceWithCircularRoute(List<DCRTravelledPlaces> dcrTravelledPlaceList, boolean isSaved) {
		DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
			@Override
			public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int resultCode) {
				startTravelModifyActivity();
				Log.d("AddTravelDetailActivity", "Cicrular route added");
				submitButton.setEnabled(true);
			}

			@Override
			public void getDCRInsertOrUpDateDCRHeaderFailureCB(String error) {
				Log.d("AddTravelDetailActivity", "Error in adding cicular route" + error);
				submitButton.setEnabled(true);
				saveButton.setEnabled(true);
				showMessagebox(AddTravelDetailsActivity.this, "Unable to add the travel details. Please try again.", null, true);
			}
		});
		Log.d("DCR TravelledPlaces", "");
		dcrHeaderRepository.DCRTravelledPlacesBulkInsert(dcrTravelledPlaceList, isSaved);
	}

	/**
	 * Only the first header returned is used. Its category becomes both categoryName and the
	 * initial SFC category filter.
	 */
	private void getDCRHeaderDetails() {
		DCRHeaderRepository repository = new DCRHeaderRepository(this);
		repository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
			@Override
			public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
				if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
					categoryName = dcrHeaderList.get(0).getCategory_Name();
					sfcCategoryDontCheckCategory = categoryName;
				}
			}

			@Override
			public void getDCRHeaderFailureCB(String error) {
				Log.d("CP Doctors", "" + error);
			}
		});
		repository.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(this));
	}
	/**
	 * When both places are known SFC places and no expense data exists for the DCR date, distance
	 * is editable. In that case mDistanceEditResult keeps its previous value. Otherwise the edit
	 * code decides: 0 locks, 2 unlocks, and 1 or any other code unlocks only without a fare code.
	 * For example, code 1 with fare code "" unlocks, while code 1 with a non-empty fare code
	 * locks.
	 */
	private void setCanEditDistance(String distance_Fare_Code) {
		ExpenseGroupRepository expRepo = new ExpenseGroupRepository(this);
		SFCRepository SFCrepo = new SFCRepository(this);
		if(SFCrepo.checkSelectedFromPlace(getFromPlaceValue) && SFCrepo.checkSelectedFromPlace(getToPlaceValue)){
			// The DCR date is stored in preferences as dd-MMM-yyyy and is converted to the
			// database format before each expense query.
			if(!expRepo.checkExpensesData(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy")))
				distanceValue.setEnabled(true);
			else{
				mDistanceEditResult = expRepo.getEditDistance(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"),categoryName);
				if(mDistanceEditResult == 0)
					distanceValue.setEnabled(false);
				else if(mDistanceEditResult == 1){
					if(TextUtils.isEmpty(distance_Fare_Code))
						distanceValue.setEnabled(true);
					else
						distanceValue.setEnabled(false);
				}else if(mDistanceEditResult == 2){
					distanceValue.setEnabled(true);
				}else{
					if(TextUtils.isEmpty(distance_Fare_Code))
						distanceValue.setEnabled(true);
					else
						distanceValue.setEnabled(false);
				}
			}
		}else{
			mDistanceEditResult = expRepo.getEditDistance(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"),categoryName);
			if(mDistanceEditResult == 0)
				distanceValue.setEnabled(false);
			else if(mDistanceEditResult == 1){
				if(TextUtils.isEmpty(distance_Fare_Code))
					distanceValue.setEnabled(true);
				else
					distanceValue.setEnabled(false);
			}else if(mDistanceEditResult == 2){
				distanceValue.setEnabled(true);
			}else{
				if(TextUtils.isEmpty(distance_Fare_Code))
					distanceValue.setEnabled(true);
				else
					distanceValue.setEnabled(false);
			}
		}
	}
	/**
	 * Loaded modes are appended after the placeholder and the adapter is notified so the spinner
	 * redraws. A failure only shows the error as a toast.
	 */
	private void loadTravelMode() {
		TravelModeRepository repository = new TravelModeRepository(this);
		repository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
			@Override
			public void GetTravelModeSuccessCB(List<TravelMode> travelModes) {
				
				travelModeList.addAll(travelModes);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void GetTravelModeFailureCB(String error) {
				Toast.makeText(AddTravelDetailsActivity.this, error,
						Toast.LENGTH_SHORT).show();
			}
		});
		repository.GetTravelModes(PreferenceUtils.getCompanyCode(this));
	}

	// method to obtain position in the spinner based on the value present in db
	int getPositionByCategory(String travelMode) {
		for (int i = 0; i < travelModeList.size(); i++) {
			if (travelModeList.get(i).getTravelMode_Name().equalsIgnoreCase(travelMode)) {
				return i;
			}
		}
		return 0;
	}

	private void addTravelPlace() {
		// Flexi places are cleared before saving so they do not override the fields the next time
		// the form opens.
		PreferenceUtils.clearFlexiPlaces(this);
		DCRTravelledPlaces dcrTravelledPlaces = getSelectedPlacesDetails(-1);
		if (dcrTravelledPlaces != null) {
			// On success the DCR is moved to the unapproved status and TravelModify opens. On
			// failure only Submit is re-enabled, because that is the button submitTravelDetails
			// disabled.
			dcrHeaderRepository
					.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
						@Override
						public void getDCRInsertOrUpDateDCRHeaderSuccessCB(
								int resultCode) {
							dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(context));
							Log.d("Inserted successfully",
									String.valueOf(resultCode));
							startTravelModifyActivity();
						}

						@Override
						public void getDCRInsertOrUpDateDCRHeaderFailureCB(
								String error) {
							submitButton.setEnabled(true);
							Log.d("No Update", error);
						}
					});
			Log.d("DCR TravelledPlaces", "" + dcrTravelledPlaces.getFrom_Place());
			// preToPlace is null in add mode. The intermediate-place flag tells the repository
			// whether the chained-place rule applies to this category.
			if (!sameRouteDetected(dcrTravelledPlaces))
				dcrHeaderRepository.DCRInsertTravelledPlaces(
						dcrTravelledPlaces, isIntermediatePlacePresent(), preToPlace);
			else {
				submitButton.setEnabled(true);
				saveButton.setEnabled(true);
				showMessagebox(
						AddTravelDetailsActivity.this,
						"You have already use this SFC in another DCR,So you cannot use the same SFC which was already entered.",
						null, true);

			}
		}
	}

	/**
	 * The attendance-flow extra is carried on so that TravelModify stays in the same flow.
	 */
	private void startTravelModifyActivity() {
		Intent modifyTravelActivity = new Intent(AddTravelDetailsActivity.this,
				TravelModify.class);
		if(getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)){
			modifyTravelActivity.putExtra("KEY_ATTENDANCE_TRAVEL", true);
		}
		startActivity(modifyTravelActivity);
	}

	/**
	 * travelPlaceId is -1 for inserts, or the edited row's id for updates. The zone and DCR id are
	 * always set.
	 */
	private DCRTravelledPlaces getSelectedPlacesDetails(int travelPlaceId) {
		Log.d("TravelledPlaces", "IN");
		DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();

		dcrTravelledPlaces.setDCR_Id(DCR_Id);
		dcrTravelledPlaces.setDCR_Travel_Id(travelPlaceId);
		dcrTravelledPlaces.setZone_Status(selectedZone);

		String fromPlaceName = fromPlace.getText().toString();
		String toPlaceName = toPlace.getText().toString();

		// When SFC rows exist, the last one matching the places in either direction with the same
		// mode supplies the fare code, version, category and region. Route way is "D" for the
		// stored direction and "R" for the reverse. For example, SFC A->B by bus picked as B->A by
		// bus gives "R".
		if (selectedSFCList != null && selectedSFCList.size() > 0) {
			for (SFC item : selectedSFCList)
				if (((item.getFrom_Place().equalsIgnoreCase(fromPlaceName) && item.getTo_Place().equalsIgnoreCase(toPlaceName)) ||
						(item.getFrom_Place().equalsIgnoreCase(toPlaceName) && item.getTo_Place().equalsIgnoreCase(fromPlaceName)))
						&& item.getTravel_Mode().equalsIgnoreCase(selectedTravelMode.getTravelMode_Name())) {
					if (item.getFrom_Place().equalsIgnoreCase(fromPlaceName) && item.getTo_Place().equalsIgnoreCase(toPlaceName)) {
						dcrTravelledPlaces.setRoute_Way("D");
					} else if (item.getFrom_Place().equalsIgnoreCase(toPlaceName) && item.getTo_Place().equalsIgnoreCase(fromPlaceName)) {
						dcrTravelledPlaces.setRoute_Way("R");
					}
					dcrTravelledPlaces.setFrom_Place(fromPlaceName);
					dcrTravelledPlaces.setTo_Place(toPlaceName);
					dcrTravelledPlaces.setTravel_Mode(selectedTravelMode.getTravelMode_Name());
					dcrTravelledPlaces.setDistance_Fare_Code(item.getDistance_Fare_Code());
					// The SFC version is held as text and parsed here; a non-numeric value throws
					// NumberFormatException, which is not caught here.
					dcrTravelledPlaces.setSFC_Version(Integer.parseInt(item.getSFC_Version()));
					dcrTravelledPlaces.setSFC_Category_Name(item.getCategory_Name());
					dcrTravelledPlaces.setSFC_Region_Code(item.getRegion_Code());
				}
			// The distance text is parsed without an empty check; submit and save reject an empty
			// distance before reaching this point.
			float distanceValue = Float.parseFloat(this.distanceValue.getText().toString());
			dcrTravelledPlaces.setDistance(distanceValue);
			// SFC-backed rows get flag 2 in the attendance flow and 1 otherwise. Free-text rows
			// below always get flag 1.
			if (getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false))
				dcrTravelledPlaces.setFlag(2);
			else
				dcrTravelledPlaces.setFlag(1);
		} else {
			// Free-text route: no fare code, SFC version 0, empty category, and the user's own
			// region. An empty distance is stored as 0.
			dcrTravelledPlaces.setFrom_Place(fromPlaceName);
			dcrTravelledPlaces.setTo_Place(toPlaceName);
			dcrTravelledPlaces.setTravel_Mode(selectedTravelMode.getTravelMode_Name());
			if(distanceValue.getText().toString().length() > 0)
			dcrTravelledPlaces.setDistance(Float.parseFloat(distanceValue.getText().toString()));
			else
				dcrTravelledPlaces.setDistance(0);

			dcrTravelledPlaces.setFlag(1);
			dcrTravelledPlaces.setDistance_Fare_Code("");
			dcrTravelledPlaces.setSFC_Version(0);
			dcrTravelledPlaces.setSFC_Category_Name("");
			dcrTravelledPlaces.setSFC_Region_Code(PreferenceUtils.getRegionCode(this));
		}

		return dcrTravelledPlaces;
	}

	/**
	 * Validates every candidate SFC row when a lookup found some; otherwise it validates a single
	 * free-text row built from the form. On failure both buttons are re-enabled, because either
	 * submit or save may have disabled one of them.
	 */
	private boolean ValidateSelectedSFC() {
		List<DCRTravelledPlaces> dcrTravelledPlaceList = new ArrayList<DCRTravelledPlaces>();
		DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();
		if (selectedSFCList != null && selectedSFCList.size() > 0) {
			for (SFC objSFC : selectedSFCList) {
				dcrTravelledPlaces = new DCRTravelledPlaces();
				dcrTravelledPlaces.setFrom_Place(objSFC.getFrom_Place());
				dcrTravelledPlaces.setTo_Place(objSFC.getTo_Place());
				dcrTravelledPlaces.setTravel_Mode(objSFC.getTravel_Mode());
				dcrTravelledPlaces.setDistance(objSFC.getDistance());
				dcrTravelledPlaces.setDistance_Fare_Code(objSFC.getDistance_Fare_Code());
				dcrTravelledPlaces.setSFC_Version(Integer.parseInt(objSFC.getSFC_Version()));
				dcrTravelledPlaceList.add(dcrTravelledPlaces);
			}
		} else {
			String fromPlaceName = fromPlace.getText().toString();
			String toPlaceName = toPlace.getText().toString();
			String travelMode = selectedTravelMode.getTravelMode_Name();
			float distanceValue = 0;
			if (this.distanceValue.getText().toString().length() > 0) {
				distanceValue = Float.parseFloat(this.distanceValue.getText().toString());
			}
			dcrTravelledPlaces.setFrom_Place(fromPlaceName);
			dcrTravelledPlaces.setTo_Place(toPlaceName);
			dcrTravelledPlaces.setTravel_Mode(travelMode);
			dcrTravelledPlaces.setDistance(distanceValue);
			dcrTravelledPlaces.setDistance_Fare_Code("");
			dcrTravelledPlaces.setSFC_Version(0);
			dcrTravelledPlaceList.add(dcrTravelledPlaces);
		}
		SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlaceList, getApplicationContext(), DCR_Id);
		boolean response = sfcValidtion.ValidateSFCValid();
		if (response) {
			return true;
		}
		else {
			Toast.makeText(this, "Your entered route is not available in your SFC master. ", Toast.LENGTH_SHORT).show();
			submitButton.setEnabled(true);
			saveButton.setEnabled(true);
			return false;
		}
	}

	/**
	 * Like addTravelPlace, but it keeps the edited row's id. On failure only Save is re-enabled,
	 * since saveTravelDetails disabled it.
	 */
	public void updateTravelPlace() {
		PreferenceUtils.clearFlexiPlaces(this);
		DCRTravelledPlaces dcrTravelledPlaces = getSelectedPlacesDetails(dcrTravel_Id);
		dcrHeaderRepository
				.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
					@Override
					public void getDCRInsertOrUpDateDCRHeaderSuccessCB(
							int resultCode) {
						dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(context));
						Log.d("Updated successfully",
								String.valueOf(resultCode));
						startTravelModifyActivity();
					}

					@Override
					public void getDCRInsertOrUpDateDCRHeaderFailureCB(
							String error) {
						saveButton.setEnabled(true);
					}
				});
		if (!sameRouteDetected(dcrTravelledPlaces)) {
			dcrHeaderRepository.DCRInsertTravelledPlaces(dcrTravelledPlaces, isIntermediatePlacePresent(), preToPlace);
		} else {
			submitButton.setEnabled(true);
			saveButton.setEnabled(true);
			showMessagebox(
					AddTravelDetailsActivity.this,
					"You have already use this SFC in another DCR,So you cannot use the same SFC which was already entered.",
					null, true);
		}
	}

	// handling activity results
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);

		// Only RESULT_OK is handled, and only non-null extras overwrite the fields. Picking the
		// from place leaves the to place unchanged, and the reverse.
		if (resultCode == RESULT_OK) {
			if (returnIntent.getExtras().containsKey(
					"FROM_PLACE")
					&& returnIntent.getStringExtra("FROM_PLACE") != null) {
				String FromPlace = returnIntent
						.getStringExtra("FROM_PLACE");
				fromPlace.setText(FromPlace);

			}
			if (returnIntent.getExtras().containsKey(
					"TO_PLACE")
					&& returnIntent.getStringExtra("TO_PLACE") != null) {
				String ToPlace = returnIntent
						.getStringExtra("TO_PLACE");
				toPlace.setText(ToPlace);
			}

			if (returnIntent.getExtras().containsKey(
					"ACC_REGION_CODE")
					&& returnIntent.getStringExtra("ACC_REGION_CODE") != null) {
				mAccRegionCode = returnIntent
						.getStringExtra("ACC_REGION_CODE");
			}

			// Only a true Is_From_TP is recorded; a later false result leaves the earlier true in
			// place.
			if (returnIntent.getExtras().containsKey("Is_From_TP") && returnIntent.getBooleanExtra("Is_From_TP", false)) {
				isFromTPBooleanExist = returnIntent.getBooleanExtra("Is_From_TP", false);
			}
			if(returnIntent.getBooleanExtra("IS_FROM_FLEXI", false))
				isFromFlexi = true;
			// Once both places have text, the edited-row reference is dropped and the SFC lookup
			// runs on the new pair, replacing the mode, distance and SFC list.
			if (fromPlace.getText().length() > 0 && toPlace.getText().length() > 0) {
				dcrTravelledPlaces = null;
				String FPlace = fromPlace.getText().toString();
				String TPlace = toPlace.getText().toString();
				getFromPlaceValue = FPlace;
				getToPlaceValue = TPlace;
				FillTravelModeDistanceANDKeyCodeValues(FPlace, TPlace);
			}
		}
	}

	/**
	 * Looks up the current SFC for the row's fare code and version on the DCR date. A null or
	 * empty fare code skips the lookup, leaving selectedSFCList empty.
	 */
	private void checkUpdatedSFC() {
		List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<DCRTravelledPlaces>();
		SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, context, -1);
		String distance_Fare_Code = dcrTravelledPlaces.getDistance_Fare_Code();
		int sfcVersion = dcrTravelledPlaces.getSFC_Version();
		Log.d("TravelModify", "" + distance_Fare_Code);
		Log.d("TravelModify", "" + sfcVersion);
		String dcrDate = PreferenceUtils.getDCRDate(this);
		if (distance_Fare_Code != null && distance_Fare_Code.length() > 0) {
			SFC newSFC = sfcValidtion.GetSFCDetailsBasedOnDFCCode(distance_Fare_Code, sfcVersion, dcrDate);
			if (newSFC != null) {
				if (!isDisatanceEditAllowed) {
					// && binds tighter than ||, so this reads as (all four place comparisons
					// differ) || (mode differs). For example, stored A->B by car against SFC A->C
					// by car: the from places match, so the place clause is false, the mode is the
					// same, and the SFC is kept and added to selectedSFCList.
					if (!newSFC.getFrom_Place().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())
							&& !newSFC.getTo_Place().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())
							&& !newSFC.getFrom_Place().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())
							&& !newSFC.getTo_Place().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())
							|| !newSFC.getTravel_Mode().equalsIgnoreCase(dcrTravelledPlaces.getTravel_Mode())) {
						// A changed SFC rewrites the row's places, mode and category. In this
						// branch newSFC is not added to selectedSFCList.
						Toast.makeText(this, "Your SFC has been changed, now updated.", Toast.LENGTH_SHORT).show();
						dcrTravelledPlaces.setFrom_Place(newSFC.getFrom_Place());
						dcrTravelledPlaces.setTo_Place(newSFC.getTo_Place());
						dcrTravelledPlaces.setTravel_Mode(newSFC.getTravel_Mode());
						dcrTravelledPlaces.setSFC_Category_Name(newSFC.getCategory_Name());
					} else {
						selectedSFCList.add(newSFC);
					}
				} else {
					if (!newSFC.getFrom_Place().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())
							&& !newSFC.getTo_Place().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())
							&& !newSFC.getFrom_Place().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())
							&& !newSFC.getTo_Place().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())
							|| !newSFC.getTravel_Mode().equalsIgnoreCase(dcrTravelledPlaces.getTravel_Mode())
							|| newSFC.getDistance() != dcrTravelledPlaces.getDistance()) {
						Toast.makeText(this, "Your SFC has been changed, now updated.", Toast.LENGTH_SHORT).show();
						dcrTravelledPlaces.setFrom_Place(newSFC.getFrom_Place());
						dcrTravelledPlaces.setTo_Place(newSFC.getTo_Place());
						dcrTravelledPlaces.setTravel_Mode(newSFC.getTravel_Mode());
						dcrTravelledPlaces.setSFC_Category_Name(newSFC.getCategory_Name());
					} else {
						selectedSFCList.add(newSFC);
					}
				}
			}
		}
	}

	/**
	 * The distance is reset to 0 first. More than one match opens SFCDetailsBasedOnPlacesActivity
	 * so the user can choose, passing the list, row id, position and from place. Exactly one match
	 * sets the mode, distance and editability directly. No match stores the null or empty result
	 * and unlocks distance as if there were no fare code.
	 */
	private void FillTravelModeDistanceANDKeyCodeValues(String fromPlace,
			String toPlace) {
		
		SFCRepository repo = new SFCRepository(this);
		repo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
			
			@Override
			public void GetSFCDataSuccessCB(List<SFC> sfcData) {
				distanceValue.setText(String.valueOf(0));
				if (sfcData != null && sfcData.size() != 0) {
					if(sfcData != null && sfcData.size() > 1){
						selectedSFCList = sfcData;
						Intent intent = new Intent(AddTravelDetailsActivity.this, SFCDetailsBasedOnPlacesActivity.class);
						if(getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false))
							intent.putExtra("KEY_ATTENDANCE_TRAVEL", true);
						intent.putExtra("selectedSFCList", (Serializable) selectedSFCList);
						intent.putExtra("DCRTravelId", dcrTravel_Id);
						intent.putExtra("ModifyPosition", modifyPosition);
						// getText returns a CharSequence, so the extra is stored as a CharSequence
						// rather than a String.
						intent.putExtra("fromPlaceValue",AddTravelDetailsActivity.this.fromPlace.getText());
						startActivity(intent);	
					} else if(sfcData != null && sfcData.size() > 0){
						selectedSFCList = sfcData;
						String travelModeName = sfcData.get(0).getTravel_Mode();
						spinner.setSelection(getPositionByCategory(travelModeName));
						distanceValue.setText(String.valueOf(sfcData.get(0).getDistance()));
						String Distance_Fare_Code = sfcData.get(0).getDistance_Fare_Code();
						setCanEditDistance(Distance_Fare_Code);
					}
				}else{
					selectedSFCList = sfcData;
					Log.d("selectedSFCList", ""+selectedSFCList.size());
					setCanEditDistance(null);
				}
			}

			@Override
			public void GetSFCDataFailureCB(String error) {
				// On failure the SFC list is cleared, so the route is treated as free text until a
				// later lookup succeeds.
				selectedSFCList = null;
				Toast.makeText(AddTravelDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
				
			}
		});
		String currentDCRDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
		String userRegionCode = PreferenceUtils.getRegionCode(this);
		// The lookup is scoped by the DCR date, the category filter and the user's region, plus
		// the region list built by getRegionCodes.
		repo.getSFCDetailsBasedOnPlaces(fromPlace,toPlace,currentDCRDate,sfcCategoryDontCheckCategory,userRegionCode,getRegionCodes());
	}
	
	/**
	 * Same lookup as FillTravelModeDistanceANDKeyCodeValues, but restricted to the given mode. The
	 * first match is used even when there are several, and a failure leaves selectedSFCList
	 * unchanged.
	 */
	private void FillDistanceANDKeyCodeValues(String fromPlace,
			String toPlace,String travelMode) {
		
		SFCRepository repo = new SFCRepository(this);
		repo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
			@Override
			public void GetSFCDataSuccessCB(List<SFC> sfcData) {
				if(sfcData != null 	&& sfcData.size() != 0) {
					if(sfcData != null && sfcData.size() > 0){
						selectedSFCList = sfcData;
						String travelModeName = sfcData.get(0).getTravel_Mode();
						spinner.setSelection(getPositionByCategory(travelModeName));
						distanceValue.setText(String.valueOf(sfcData.get(0).getDistance()));
						String Distance_Fare_Code = sfcData.get(0).getDistance_Fare_Code();
						setCanEditDistance(Distance_Fare_Code);
					}
				}else{
					selectedSFCList = sfcData;
					setCanEditDistance(null);
					Log.d("selectedSFCList", ""+selectedSFCList.size());
				}
			}

			@Override
			public void GetSFCDataFailureCB(String error) {
			}
		});
		
		String currentDCRDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
		String userRegionCode = PreferenceUtils.getRegionCode(this);
        repo.getSFCDetailsBasedOnPlacesAndTravelMode(fromPlace,toPlace,travelMode,currentDCRDate
				,sfcCategoryDontCheckCategory,userRegionCode,getRegionCodes());
	}

	/**
	 * A missing SFC_VALIDATION privilege is stored as an empty string, which makes
	 * SFCValidationApplicable return false.
	 */
	private void getSFCPrivilegeValues(){
		PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
		SFCModePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name());
		if(SFCModePriValue == null)
			SFCModePriValue = "";
	}

	/**
	 * True when the DCR category is one of the comma-separated tokens, ignoring case. For example,
	 * "HQ,EX" with category "EX" gives true; categoryName being null gives false.
	 */
	public boolean SFCValidationApplicable(){
		if (!TextUtils.isEmpty(SFCModePriValue)) {
			String[] arrList = SFCModePriValue.split(",");
			for (String item : arrList) {
				if(item.equalsIgnoreCase(categoryName))
					return true;
			}
		}
		return false;
	}

	/**
	 * When SFC validation does not apply to the category, the category check is always skipped.
	 * Otherwise it is skipped only if SFC_CATEGORY_DONT_CHECK lists TP (route picked from a TP) or
	 * DCR (any other route). For example, "DCR" with isFromTPBooleanExist false returns true, so
	 * the filter becomes empty.
	 */
	private boolean isSFCCategoryDontCheckNeeded() {
		getSFCPrivilegeValues();
		if (SFCValidationApplicable()) {
			String privilegeValue = getSFCCategoryDontCheckPrivilegeValue();
			if (!TextUtils.isEmpty(privilegeValue)) {
				String[] arrList = privilegeValue.split(",");
				for (String item : arrList) {
					if(isFromTPBooleanExist) {
						if ("TP".equalsIgnoreCase(item)) {
							return true;
						}
					}
					else {
						if("DCR".equalsIgnoreCase(item)) {
							return true;
						}
					}
				}
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A missing privilege is returned as an empty string, which makes isSFCCategoryDontCheckNeeded
	 * return false when SFC validation applies.
	 */
	private String getSFCCategoryDontCheckPrivilegeValue() {
		PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
		String SFCCategoryDontCheckPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_CATEGORY_DONT_CHECK.name());
		if(SFCCategoryDontCheckPriValue == null)
			SFCCategoryDontCheckPriValue = "";
		return SFCCategoryDontCheckPriValue;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation clears flexi places, then returns to AttendanceActivity in the attendance
		// flow or to FieldRCPA otherwise.
		switch (item.getItemId()) {
		case android.R.id.home:
			PreferenceUtils.clearFlexiPlaces(this);
			if (getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)) {
				gotoAttendanceActivity(getApplicationContext());
			}
			else{
				gotoFieldRCPAActivity(getApplicationContext());
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TOP
	 * removes any activities stacked above an existing instance.
	 */
	public static void gotoAttendanceActivity(Context context) {
		Intent dcrAttendance = new Intent(context, AttendanceActivity.class);
		dcrAttendance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		dcrAttendance.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(dcrAttendance);
	}

	public static void gotoFieldRCPAActivity(Context context) {
		Intent i = new Intent(context, FieldRCPA.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(i);

	}
	/**
	 * For intermediate-place categories, a new row starts at the last existing row's to place and
	 * that field is locked. For example, with a last row of X->Y, the new row's from place is Y.
	 * With no existing rows, nothing changes.
	 */
	void validateSfcAndSetTravelPlaces()
	{
		if(isIntermediatePlacePresent())
		{
			dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
				@Override
				public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaceList) {
					if(dcrTravelledPlaceList != null && dcrTravelledPlaceList.size()>0)
					{
						DCRTravelledPlaces lastDCRTravelledPlace = dcrTravelledPlaceList.get(dcrTravelledPlaceList.size() - 1);
						fromPlace.setText(lastDCRTravelledPlace.getTo_Place());
						fromPlace.setEnabled(false);
					}
				}
				@Override
				public void getDCRTravelledPlacesFailureCB(String error) {
					Log.d(TAG, error);
				}
			});
			dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCR_Id);
		}
	}
	/**
	 * Editing any row after the first keeps its from place fixed when the intermediate-place rule
	 * applies.
	 */
	void validateSfcAndDisableFromPlaceButtonForEdit()
	{
		if(isIntermediatePlacePresent()){
			fromPlace.setEnabled(false);
		}
	}


	/**
	 * True when the INTERMEDIATE_PLACES privilege lists the DCR category, ignoring case. A missing
	 * privilege is treated as empty, which gives false.
	 */
	boolean isIntermediatePlacePresent() {
		PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
		String result = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTERMEDIATE_PLACES.name());
		if(result == null)
			result = "";

		if(!TextUtils.isEmpty(result)) {
			String[] splittedValues = result.split(",");
			for (String item : splittedValues) {
				if (item.equalsIgnoreCase(categoryName))
					return true;
			}
		}
		return false;
	}

	/**
	 * The user's region always comes first. Accompanist regions are added only when
	 * showAccSFCValidation passes, and that reads showAccompanistSFC as last set by a place click
	 * handler.
	 */
	private List<String> getRegionCodes() {
		final List<String> lstRegions = new ArrayList<>();
		lstRegions.add(PreferenceUtils.getRegionCode(this));
		DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
		dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
			@Override
			public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanist) {
				if (dcrAccompanist != null && dcrAccompanist.size() > 0) {
					if (showAccSFCValidation()) {
					for (DCRAccompanist objAcc : dcrAccompanist) {
						lstRegions.add(objAcc.getAcc_Region_Code());
					}
					}
				}
			}

			@Override
			public void getDCRAccompanistFailureCB(String error) {

			}
		});
		dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(PreferenceUtils.getDCRId(this));
		return lstRegions;
	}

	private synchronized void submitTravelDetails() {
		// Submit is disabled first to block repeated taps. Every branch that rejects the input
		// turns it back on, and the insert callbacks re-enable it after a failure.
		submitButton.setEnabled(false);
		String fromPlaceName = fromPlace.getText().toString();
		String toPlaceName = toPlace.getText().toString();
		String distance = distanceValue.getText().toString();
		// The default label texts are compared ignoring case, so a field still showing "From
		// Place" or "To Place" counts as not chosen.
		if ("From place".equalsIgnoreCase(fromPlaceName)) {
			showMessagebox(this, "Please select from place", null, true);
			submitButton.setEnabled(true);
		}
		else if ("To place".equalsIgnoreCase(toPlaceName)) {
			showMessagebox(this, "Please select to place", null, true);
			submitButton.setEnabled(true);
		}
		else if (selectedTravelMode != null && !"Select Travel Mode".equalsIgnoreCase(selectedTravelMode.getTravelMode_Name())) {
			if (distance.length() == 0) {
				showMessagebox(this, "Please enter distance", null, true);
				submitButton.setEnabled(true);
			} else if(mDistanceEditResult == 2 && (selectedSFCList!= null && selectedSFCList.size() > 0 && !TextUtils.isEmpty(selectedSFCList.get(0).getDistance_Fare_Code())) && (Float.parseFloat(distance) > selectedSFCList.get(0).getDistance())){
				showMessagebox(this,"Entered kilometer is greater than actual kilometer.\n (Actual kilometer is "+selectedSFCList.get(0).getDistance()+")", null, true);
				submitButton.setEnabled(true);
			}
			else {
				PLACE_DETAILS_FLAG = false;
				// Only a route accepted by SFC validation is written, either expanded into a
				// circular route or as a single insert.
				if (ValidateSelectedSFC()) {
					if (ifCircularRouteApplicable) {
						addTravelPlaceWithCircularRoute(false);
					} else
						addTravelPlace();
				}

			}
		} else {
			showMessagebox(this, "Please select travel mode", null, true);
			submitButton.setEnabled(true);
		}
	}

	/**
	 * Runs only when REPEAT_SAME_ROUTE_IN_A_DAY is "No". Only the first DCR header for the same
	 * date is checked. A row there repeats the route when it has a fare code and the same from
	 * place, to place, fare code and route way. Free-text rows have no route way, so they are
	 * never flagged.
	 */
	private boolean sameRouteDetected(DCRTravelledPlaces travelledPlace) {
		PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
		String repeatSameRouteAllowedValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.REPEAT_SAME_ROUTE_IN_A_DAY.name());
		if (repeatSameRouteAllowedValue.equalsIgnoreCase("No")) {
			DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
			List<DCRHeader> dcrHeaderList = dcrHeaderRepository.getDCRHeaderListWithDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"), (isFromAttendance)? 1 : 2);
			if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
				List<DCRTravelledPlaces> dcrTravelledPlaceList = dcrHeaderRepository.getTravelDetailsBasedOn(dcrHeaderList.get(0).getDCR_Id(),
						(isFromAttendance) ? 1 : 2);
				if (dcrTravelledPlaceList != null && dcrTravelledPlaceList.size() > 0) {
					for (DCRTravelledPlaces dcrTravelledPlaceObj : dcrTravelledPlaceList) {
						if (!TextUtils.isEmpty(dcrTravelledPlaceObj.getDistance_Fare_Code()) && dcrTravelledPlaceObj.getFrom_Place().equalsIgnoreCase(travelledPlace.getFrom_Place())
								&& dcrTravelledPlaceObj.getTo_Place().equalsIgnoreCase(travelledPlace.getTo_Place())
								&& dcrTravelledPlaceObj.getDistance_Fare_Code().equalsIgnoreCase(travelledPlace.getDistance_Fare_Code())
								&& !TextUtils.isEmpty(travelledPlace.getRoute_Way())
								&& dcrTravelledPlaceObj.getRoute_Way().equalsIgnoreCase(travelledPlace.getRoute_Way()))
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Edit-mode counterpart of submitTravelDetails with the same checks, applied to the Save
	 * button. It ends in a circular-route bulk insert with isSaved true, or in updateTravelPlace.
	 */
	private synchronized void saveTravelDetails() {
		saveButton.setEnabled(false);
		String fromPlaceName = fromPlace.getText().toString();
		String toPlaceName = toPlace.getText().toString();
		String distance = distanceValue.getText().toString();
		if ("From place".equalsIgnoreCase(fromPlaceName)) {
			showMessagebox(this, "Please select from place", null, true);
			saveButton.setEnabled(true);
		}
		else if ("To place".equalsIgnoreCase(toPlaceName)) {
			showMessagebox(this, "Please select to place", null, true);
			saveButton.setEnabled(true);
		}
		else if (selectedTravelMode != null && !"Select Travel Mode".equalsIgnoreCase(selectedTravelMode.getTravelMode_Name())) {
			if (distance.length() == 0) {
				showMessagebox(this, "Please enter distance", null, true);
				saveButton.setEnabled(true);
			} else if(mDistanceEditResult == 2 && (selectedSFCList!= null && selectedSFCList.size() > 0 && !TextUtils.isEmpty(selectedSFCList.get(0).getDistance_Fare_Code())) && (Float.parseFloat(distance) > selectedSFCList.get(0).getDistance())){
				showMessagebox(this,"Entered kilometer is greater than actual kilometer.\n (Actual kilometer is "+selectedSFCList.get(0).getDistance()+")", null, true);
				saveButton.setEnabled(true);
			}
			else {
				PLACE_DETAILS_FLAG = false;
				if (ValidateSelectedSFC()) {
					if (ifCircularRouteApplicable) {
						addTravelPlaceWithCircularRoute(true);
					} else
						updateTravelPlace();
				}

			}
		} else {
			showMessagebox(this, "Please select travel mode", null, true);
			saveButton.setEnabled(true);
		}
	}
}
