package com.belvotec.hidoctor.dcr.header;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the travelled places of the current DCR. A tapped place can be modified (AddTravelDetailsActivity
 * with KEY_OBJECT and MODIFY_POSITION) or removed; Add opens a new segment. KEY_ATTENDANCE_TRAVEL is
 * passed on so the travel screen knows the attendance flow.
 */
public class TravelModify extends RootActivity {

    DCRHeaderRepository dcrHeaderRepository;
    List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    ListView listView;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_travel_modify);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Travelled Places");
        }
        dcrHeaderRepository = new DCRHeaderRepository(this);
        listView = (ListView) findViewById(R.id.modify_list);
        emptyView = (TextView) findViewById(R.id.modify_empty);
        Button add = (Button) findViewById(R.id.modify_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(travelIntent());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final DCRTravelledPlaces place = dcrTravelledPlacesList.get(position);
                new AlertDialog.Builder(TravelModify.this)
                        .setTitle(place.getFrom_Place() + " - " + place.getTo_Place())
                        .setPositiveButton("Modify", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = travelIntent();
                                intent.putExtra("KEY_OBJECT", place);
                                intent.putExtra("MODIFY_POSITION", position);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Remove", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
                                    @Override
                                    public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int resultCode) {
                                        dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(TravelModify.this));
                                        loadPlaces();
                                    }

                                    @Override
                                    public void getDCRInsertOrUpDateDCRHeaderFailureCB(String error) {
                                        Toast.makeText(TravelModify.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                dcrHeaderRepository.DeleteDCRTravelPlace(place.getDCR_Travel_Id());
                            }
                        })
                        .show();
            }
        });
    }

    Intent travelIntent() {
        Intent intent = new Intent(this, AddTravelDetailsActivity.class);
        if (getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)) {
            intent.putExtra("KEY_ATTENDANCE_TRAVEL", true);
        }
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPlaces();
    }

    void loadPlaces() {
        dcrTravelledPlacesList = new ArrayList<>();
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> placesList) {
                if (placesList != null) {
                    dcrTravelledPlacesList = placesList;
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String exception) {
                Toast.makeText(TravelModify.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(PreferenceUtils.getDCRId(this));
        List<String> rows = new ArrayList<>();
        for (DCRTravelledPlaces place : dcrTravelledPlacesList) {
            rows.add(place.getFrom_Place() + " - " + place.getTo_Place() + "  (" + place.getTravel_Mode() + ", " + place.getDistance() + " km)");
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            PreferenceUtils.clearFlexiPlaces(this);
            if (getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL", false)) {
                AddTravelDetailsActivity.gotoAttendanceActivity(getApplicationContext());
            } else {
                AddTravelDetailsActivity.gotoFieldRCPAActivity(getApplicationContext());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
