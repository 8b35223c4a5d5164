package com.belvotec.hidoctor.dcr.header;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.models.UniqueSFCPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a from or to place (KEY_PLACE 1 or 2) among the SFC master places active on the DATE
 * extra (the DCR date when absent) in the user's region, or in the accompanist's region when ACC_REGION_CODE is given. With
 * KEY_FLEXI_PLACE a typed place may be used too. The pick returns as FROM_PLACE or TO_PLACE with
 * ACC_REGION_CODE, Is_From_TP and IS_FROM_FLEXI.
 */
public class FromPlace extends RootActivity {

    List<String> places = new ArrayList<>();
    List<String> shownPlaces = new ArrayList<>();
    ListView placeListView;
    EditText searchText;
    TextView emptyText;
    int keyPlace;
    String accRegionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(getLayoutId());
        keyPlace = getIntent().getIntExtra("KEY_PLACE", 1);
        accRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getScreenTitle());
        }
        placeListView = (ListView) findViewById(R.id.place_list);
        searchText = (EditText) findViewById(R.id.place_search);
        emptyText = (TextView) findViewById(R.id.place_empty);
        Button useTyped = (Button) findViewById(R.id.place_use_typed);
        useTyped.setVisibility(isFlexiAllowed() ? View.VISIBLE : View.GONE);
        useTyped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = searchText.getText().toString().trim();
                if (!TextUtils.isEmpty(typed)) {
                    returnPlace(typed, !places.contains(typed));
                }
            }
        });
        placeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnPlace(shownPlaces.get(position), false);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        loadPlaces();
    }

    int getLayoutId() {
        return R.layout.activity_from_place;
    }

    String getScreenTitle() {
        return keyPlace == 2 ? "To Place" : "From Place";
    }

    boolean isFlexiAllowed() {
        return getIntent().getBooleanExtra("KEY_FLEXI_PLACE", false);
    }

    /** The DATE extra (yyyy-MM-dd: a TP's or a work place's date), the DCR date when absent. */
    String getPlaceDate() {
        String date = getIntent().getStringExtra("DATE");
        return TextUtils.isEmpty(date) ? DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy") : date;
    }

    /**
     * The places of the SFC routes active on the date, in the chosen region.
     */
    void loadPlaces() {
        List<String> regionCodes = new ArrayList<>();
        regionCodes.add(TextUtils.isEmpty(accRegionCode) ? PreferenceUtils.getRegionCode(this) : accRegionCode);
        SFCRepository sfcRepository = new SFCRepository(this);
        sfcRepository.setUniqueSFCDataCB(new SFCRepository.GetUniquePlacesCB() {
            @Override
            public void GetUniquePlacesDataSuccessCB(List<UniqueSFCPlaces> listUniqueSFCPlaces) {
                places = new ArrayList<>();
                for (UniqueSFCPlaces place : listUniqueSFCPlaces) {
                    if (!places.contains(place.getPlace())) {
                        places.add(place.getPlace());
                    }
                }
                filter(searchText.getText().toString());
            }

            @Override
            public void GetUniquePlacesDataFailureCB() {
                places = new ArrayList<>();
                filter("");
            }
        });
        sfcRepository.GetUniqueSFCForWorkPlace(getPlaceDate(), regionCodes);
    }

    void filter(String text) {
        shownPlaces = new ArrayList<>();
        for (String place : places) {
            if (place != null && place.toLowerCase().contains(text.toLowerCase())) {
                shownPlaces.add(place);
            }
        }
        placeListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shownPlaces));
        emptyText.setVisibility(shownPlaces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void returnPlace(String place, boolean isFlexi) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(keyPlace == 2 ? "TO_PLACE" : "FROM_PLACE", place);
        if (!TextUtils.isEmpty(accRegionCode)) {
            returnIntent.putExtra("ACC_REGION_CODE", accRegionCode);
            returnIntent.putExtra("SELECTED_PLACE_REGION_CODE", accRegionCode);
        }
        returnIntent.putExtra("Is_From_TP", getIntent().getBooleanExtra("Is_From_TP", false));
        returnIntent.putExtra("IS_FROM_FLEXI", isFlexi);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
