package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.dcr.header.FromPlace;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a travelled place (from, to, travel mode and distance) to the current tour plan entry, or
 * modifies the one passed as "KEY_TP_SFC_OBJ". The places are picked on the place list of the SFC
 * master (FromPlace, as the DCR's travel screen does), and a route found in the SFC master for the
 * places and travel mode gives the place its Distance_Fare_Code and SFC_Version. After saving it
 * returns to the field entry, or to the attendance entry when "TP_SFC_ATTENDANCE_OBJ" is set.
 */
public class AddTPPlaceDetailsActivity extends RootActivity {

    private static final int REQUEST_FROM_PLACE = 1, REQUEST_TO_PLACE = 2;
    TextView fromPlace, toPlace;
    EditText distance;
    Spinner travelModeSpinner;
    Button submitButton;
    TourPlannerRepository mTourPlannerRepository;
    TPHeader mTPHeader;
    TPSFC modifyTPSFC;
    boolean isFromAttendance;
    List<String> travelModes = new ArrayList<>();
    /** The SFC master routes of the picked places (either way) on the TP date. */
    List<SFC> selectedSFCList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_tp_place_details);
        fromPlace = (TextView) findViewById(R.id.from_place);
        toPlace = (TextView) findViewById(R.id.to_place);
        distance = (EditText) findViewById(R.id.distance);
        travelModeSpinner = (Spinner) findViewById(R.id.travel_mode_spinner);
        submitButton = (Button) findViewById(R.id.submit_button);

        isFromAttendance = getIntent().getBooleanExtra("TP_SFC_ATTENDANCE_OBJ", false);
        modifyTPSFC = (TPSFC) getIntent().getSerializableExtra("KEY_TP_SFC_OBJ");
        mTourPlannerRepository = new TourPlannerRepository(this);
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(modifyTPSFC != null ? "Modify travel details" : "Add travel details");

        loadTravelModes();
        if (modifyTPSFC != null) {
            fromPlace.setText(modifyTPSFC.getFrom_Place());
            toPlace.setText(modifyTPSFC.getTo_Place());
            distance.setText(String.valueOf(modifyTPSFC.getDistance()));
            int modeIndex = travelModes.indexOf(modifyTPSFC.getTravel_Mode());
            if (modeIndex >= 0) {
                travelModeSpinner.setSelection(modeIndex);
            }
            loadSFC(false);
        }
        fromPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPlace(REQUEST_FROM_PLACE);
            }
        });
        toPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPlace(REQUEST_TO_PLACE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTravelPlace();
            }
        });
    }

    private void loadTravelModes() {
        TravelModeRepository travelModeRepository = new TravelModeRepository(this);
        travelModeRepository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
            @Override
            public void GetTravelModeSuccessCB(List<TravelMode> travelModeList) {
                for (TravelMode travelMode : travelModeList) {
                    travelModes.add(travelMode.getTravelMode_Name());
                }
            }

            @Override
            public void GetTravelModeFailureCB(String errorMessage) {
            }
        });
        travelModeRepository.GetTravelModes(PreferenceUtils.getCompanyCode(this));
        travelModeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, travelModes));
    }

    /** The place list of the SFC master on the TP date; a typed place is allowed for the from place, as on the DCR. */
    private void pickPlace(int request) {
        Intent intent = new Intent(this, FromPlace.class);
        intent.putExtra("KEY_PLACE", request);
        intent.putExtra("KEY_FLEXI_PLACE", request == REQUEST_FROM_PLACE);
        intent.putExtra("DATE", mTPHeader.getTP_Date());
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("FROM_PLACE") != null) {
                fromPlace.setText(data.getStringExtra("FROM_PLACE"));
            }
            if (data.getStringExtra("TO_PLACE") != null) {
                toPlace.setText(data.getStringExtra("TO_PLACE"));
            }
            if (fromPlace.length() > 0 && toPlace.length() > 0) {
                loadSFC(true);
            }
        }
    }

    /**
     * Looks the places up in the SFC master (in the TP's category when SFC_VALIDATION covers it);
     * with fill, the first route's travel mode and distance fill the form.
     */
    private void loadSFC(final boolean fill) {
        SFCRepository sfcRepository = new SFCRepository(this);
        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> sfcData) {
                selectedSFCList = sfcData != null ? sfcData : new ArrayList<SFC>();
                if (fill && !selectedSFCList.isEmpty()) {
                    int modeIndex = travelModes.indexOf(selectedSFCList.get(0).getTravel_Mode());
                    if (modeIndex >= 0) {
                        travelModeSpinner.setSelection(modeIndex);
                    }
                    distance.setText(String.valueOf(selectedSFCList.get(0).getDistance()));
                }
            }

            @Override
            public void GetSFCDataFailureCB(String error) {
            }
        });
        List<String> regionCodes = new ArrayList<>();
        regionCodes.add(PreferenceUtils.getRegionCode(this));
        boolean byCategory = new TPSFCValidtion(new ArrayList<TPSFC>(), this, mTPHeader.getTP_Entry_Id()).sfcValidationApplicable();
        sfcRepository.getSFCDetailsBasedOnPlaces(fromPlace.getText().toString(), toPlace.getText().toString(), mTPHeader.getTP_Date(),
                byCategory ? mTPHeader.getCategory_Name() : "", PreferenceUtils.getRegionCode(this), regionCodes);
    }

    private void saveTravelPlace() {
        String from = fromPlace.getText().toString().trim();
        String to = toPlace.getText().toString().trim();
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            showMessagebox(this, "Please select the from and to places", null, false);
            return;
        }
        if (travelModes.isEmpty()) {
            showMessagebox(this, "No travel mode is available. Please download the master data.", null, false);
            return;
        }
        final String previousToPlace = modifyTPSFC != null ? modifyTPSFC.getTo_Place() : null;
        TPSFC tpsfc = modifyTPSFC != null ? modifyTPSFC : new TPSFC();
        if (modifyTPSFC == null) {
            tpsfc.setTP_SFC_Id(-1);
        }
        tpsfc.setFrom_Place(from);
        tpsfc.setTo_Place(to);
        tpsfc.setTravel_Mode(travelModes.get(travelModeSpinner.getSelectedItemPosition()));
        String distanceText = distance.getText().toString().trim();
        tpsfc.setDistance(TextUtils.isEmpty(distanceText) ? 0 : Double.parseDouble(distanceText));
        tpsfc.setSFC_Category_Name(mTPHeader.getCategory_Name());
        tpsfc.setSFC_Region_Code(PreferenceUtils.getRegionCode(this));
        tpsfc.setDistance_Fare_Code("");
        tpsfc.setSFC_Version(0);
        for (SFC sfc : selectedSFCList) {
            if (((sfc.getFrom_Place().equalsIgnoreCase(from) && sfc.getTo_Place().equalsIgnoreCase(to))
                    || (sfc.getFrom_Place().equalsIgnoreCase(to) && sfc.getTo_Place().equalsIgnoreCase(from)))
                    && sfc.getTravel_Mode().equalsIgnoreCase(tpsfc.getTravel_Mode())) {
                tpsfc.setDistance_Fare_Code(sfc.getDistance_Fare_Code());
                tpsfc.setSFC_Version(Integer.parseInt(sfc.getSFC_Version()));
            }
        }
        tpsfc.setTP_Id(mTPHeader.getTP_Id());
        tpsfc.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());

        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int syncStatus) {
                Intent intent = new Intent(AddTPPlaceDetailsActivity.this,
                        isFromAttendance ? TPAttendanceEntryActivity.class : TPFieldRCPAEntryActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String msg) {
                showErrorDialog(msg);
            }
        });
        mTourPlannerRepository.TPInsertTravelledPlaces(tpsfc, modifyTPSFC != null, previousToPlace);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The calling screen finished itself, so going back reopens it.
        startActivity(new Intent(this, isFromAttendance ? TPAttendanceEntryActivity.class : TPFieldRCPAEntryActivity.class));
    }
}
