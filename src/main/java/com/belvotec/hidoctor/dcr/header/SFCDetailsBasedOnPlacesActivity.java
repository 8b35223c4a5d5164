/*
 * Shows one card per SFC passed in the launching intent and builds a DCRTravelledPlaces for each,
 * turned round so that its from place matches the fromPlaceValue extra when that extra is
 * non-empty. onCreate reads the extras first, then showSFCDetailsBasedOnPlaces inflates the cards
 * and gives each a listener from handleClick. Tapping a card opens AddTravelDetailsActivity with
 * that card's record and the modify position, and passes on the attendance flag.
 */
package com.belvotec.hidoctor.dcr.header;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

public class SFCDetailsBasedOnPlacesActivity extends RootActivity
{

	LinearLayout mContainerView;
	List<SFC> sfcList;
	Intent intent;
	final Context context = this;
	String fromPlaceValue = "";
	/**
	 * Stays -1 when the "DCRTravelId" extra is absent, and is then copied onto each built record.
	 */
	int dcrTravelId=-1;

	DCRTravelledPlaces dcrTravelledPlaces;
	List<DCRTravelledPlaces> dcrTravelledPlacesList;
	/**
	 * Also used as the default for the "ModifyPosition" extra, so it stays 0 when that extra is
	 * absent.
	 */
	int modifyPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainContentView(R.layout.activity_sfc_details_based_on_places);

		intent = getIntent();
		if (intent != null) {
			// sfcList must be present, because showSFCDetailsBasedOnPlaces iterates it with no
			// null check.
			sfcList = (List<SFC>) intent.getSerializableExtra("selectedSFCList");
			dcrTravelledPlacesList = (List<DCRTravelledPlaces>) intent.getSerializableExtra("selectedDCRTravelledPlaces");

			fromPlaceValue = intent.getStringExtra("fromPlaceValue");
			dcrTravelId=Integer.valueOf(intent.getIntExtra("DCRTravelId",-1));
			modifyPosition=Integer.valueOf(intent.getIntExtra("ModifyPosition",modifyPosition));
		}

		showSFCDetailsBasedOnPlaces();
	}

	private void showSFCDetailsBasedOnPlaces(){

		mContainerView = (LinearLayout) findViewById(R.id.travelledPlaces_layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Adds one inflated card per SFC, in list order; an empty list leaves the container empty.
		for (SFC sfc : sfcList) {

			View sfcLayoutView = inflater.inflate(R.layout.activity_sfc_details, null);

			CardView cardView = (CardView) sfcLayoutView.findViewById(R.id.sfc_details_cv);
			TextView fromPlace = (TextView) sfcLayoutView.findViewById(R.id.from_place);
			TextView toPlace = (TextView) sfcLayoutView.findViewById(R.id.to_place);
			TextView travelMode = (TextView) sfcLayoutView.findViewById(R.id.travel_mode);
			TextView distance = (TextView) sfcLayoutView.findViewById(R.id.travel_distance);
			TextView categoryName = (TextView) sfcLayoutView.findViewById(R.id.category_name);
			TextView regionName = (TextView) sfcLayoutView.findViewById(R.id.region_name);

			// This local shadows the field of the same name, so the field is reached as
			// this.fromPlaceValue below.
			String fromPlaceValue = sfc.getFrom_Place();
			String toPlaceValue = sfc.getTo_Place();
			String travelModeValue = sfc.getTravel_Mode();
			Float distanceValue = sfc.getDistance();
			String categoryNameValue = sfc.getCategory_Name();

			// A new record is built on each pass, and handleClick captures it as a parameter, so
			// each card keeps its own record even though the field is overwritten.
			dcrTravelledPlaces = new DCRTravelledPlaces();
			// Both branches set the same fields, except that DCR_Travel_Id gets the passed id here
			// and -1 below.
			if(dcrTravelId != -1 ) {
				if(this.fromPlaceValue != null && this.fromPlaceValue.length() > 0 )
				{
					// For example, with the field "Adyar" and an SFC from "adyar" to "Guindy", the
					// record goes Adyar to Guindy; with the SFC from "Guindy" to "Adyar", the ends
					// are swapped and it still goes Adyar to Guindy.
					if (this.fromPlaceValue.equalsIgnoreCase(sfc.getFrom_Place())) {
						dcrTravelledPlaces.setFrom_Place(fromPlaceValue);
						dcrTravelledPlaces.setTo_Place(toPlaceValue);
					} else {
						dcrTravelledPlaces.setFrom_Place(toPlaceValue);
						dcrTravelledPlaces.setTo_Place(fromPlaceValue);
					}
				}
				else {
					dcrTravelledPlaces.setFrom_Place(fromPlaceValue);
					dcrTravelledPlaces.setTo_Place(toPlaceValue);
				}
				dcrTravelledPlaces.setTravel_Mode(travelModeValue);
				dcrTravelledPlaces.setDistance(distanceValue);
				dcrTravelledPlaces.setSFC_Category_Name(categoryNameValue);
				dcrTravelledPlaces.setDistance_Fare_Code(sfc.getDistance_Fare_Code());
				// Integer.parseInt throws NumberFormatException if the SFC version string is not a
				// whole number.
				dcrTravelledPlaces.setSFC_Version(Integer.parseInt(sfc.getSFC_Version()));
				dcrTravelledPlaces.setSFC_Region_Code(sfc.getRegion_Code());
				dcrTravelledPlaces.setDCR_Travel_Id(dcrTravelId);
			}
			else{
				if(this.fromPlaceValue != null && this.fromPlaceValue.length() > 0 )
				{
					if (this.fromPlaceValue.equalsIgnoreCase(sfc.getFrom_Place())) {
						dcrTravelledPlaces.setFrom_Place(fromPlaceValue);
						dcrTravelledPlaces.setTo_Place(toPlaceValue);
					} else {
						dcrTravelledPlaces.setFrom_Place(toPlaceValue);
						dcrTravelledPlaces.setTo_Place(fromPlaceValue);
					}
				}
				else {
					dcrTravelledPlaces.setFrom_Place(fromPlaceValue);
					dcrTravelledPlaces.setTo_Place(toPlaceValue);
				}
				dcrTravelledPlaces.setTravel_Mode(travelModeValue);
				dcrTravelledPlaces.setDistance(distanceValue);
				dcrTravelledPlaces.setSFC_Category_Name(categoryNameValue);
				dcrTravelledPlaces.setDistance_Fare_Code(sfc.getDistance_Fare_Code());
				dcrTravelledPlaces.setSFC_Version(Integer.parseInt(sfc.getSFC_Version()));
				dcrTravelledPlaces.setSFC_Region_Code(sfc.getRegion_Code());
				dcrTravelledPlaces.setDCR_Travel_Id(-1);
			}

			// The card shows the SFC's own direction, not the possibly swapped direction in the
			// record.
			fromPlace.setText(fromPlaceValue);
			toPlace.setText(toPlaceValue);
			travelMode.setText(travelModeValue);
			// The Float is joined straight to the text, so 12.5 shows as "12.5KM".
			distance.setText(distanceValue + "KM");
			categoryName.setText(categoryNameValue);
			// Every card shows the region name from preferences rather than the SFC's region code.
			regionName.setText(PreferenceUtils.getRegionName(context));

			cardView.setOnClickListener(handleClick(cardView, dcrTravelledPlaces));

			mContainerView.addView(sfcLayoutView);

		}
	}

	/**
	 * Builds the card's click listener around the record that was built for that card.
	 */
	View.OnClickListener handleClick(final CardView cardView, final DCRTravelledPlaces selectedTravelledPlace){

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SFCDetailsBasedOnPlacesActivity.this, AddTravelDetailsActivity.class);
				// Reads the intent that started this activity, not the new intent being built.
				if(getIntent().getBooleanExtra("KEY_ATTENDANCE_TRAVEL",false))
				{
					intent.putExtra("KEY_ATTENDANCE_TRAVEL",true);
				}
				intent.putExtra("KEY_OBJECT",selectedTravelledPlace);
				intent.putExtra("MODIFY_POSITION", modifyPosition);
				startActivity(intent);

			}
		};
	}


	/**
	 * Linear search that returns the first index whose DCR_Travel_Id equals id, or -1 if none
	 * does; dcrTravelledPlacesList must be non-null.
	 */
	public int getTravelPlacePosition(int id) {
		for (int i = 0; i <= dcrTravelledPlacesList.size() - 1; i++) {
			if (id == dcrTravelledPlacesList.get(i).getDCR_Travel_Id()) {
				return i;
			}
		}
		return -1;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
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

}
