/*
 * Shows the travelled places of the current tour plan entry as one card per stored TPSFC row, with
 * modify and remove actions on each card, and moves on once the list passes validation. onCreate
 * loads the header from TourPlannerRepository, fills tpsfcList through the repository callback,
 * reads whether intermediate routes are allowed, and then builds the cards, so the list must
 * already be set when the layout step runs. Removing a card deletes it through the repository and
 * updates the container only in the success callback. The done and home menu items and the back
 * key all go through handleSfcValidation, which reloads the list and either shows an error or
 * opens the next entry screen. The TP_SFC_ATTENDANCE_OBJ extra picks the subtitle and the next
 * screen, and it is passed on to AddTPPlaceDetailsActivity.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TPTravelModify extends RootActivity {
    private final static LogTracer LOG_TRACER = LogTracer.instance(TPTravelModify.class);

    TourPlannerRepository mTourPlannerRepository;
    TPHeader tpHeader;
    int TPId;
    String TP_Date;
    /**
     * Stored places for the current entry, replaced each time the repository success callback
     * fires; the card layout, the position lookup and validation all read it.
     */
    List<TPSFC> tpsfcList;
    final Context context = this;
    /**
     * Set once in onCreate from TPSFCValidtion; when false, the add menu item is refused as soon
     * as one place exists.
     */
    boolean ifIntermediateRoute = false;
    /**
     * Becomes true while the cards are built if any stored place carries the circular flag; it
     * then blocks adding and makes remove delete every place of the entry.
     */
    boolean isCicrularRouteApplied = false;
    /**
     * Holds one inflated card per place; its child count tells the add menu whether any place
     * exists yet.
     */
    LinearLayout mContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tpsfc_list);
        try {
            mTourPlannerRepository = new TourPlannerRepository(this);
            // The current TP header supplies the entry id that every later query and validation
            // uses, and its date appears in the subtitle.
            tpHeader = mTourPlannerRepository.getCurrentTPObj(this);

            getSupportActionBar().setTitle("Travelled Places");
            // The extra defaults to false, so a caller that omits it gets the field subtitle and
            // later the field entry screen.
            boolean IS_TP_FROM_ATT = getIntent().getBooleanExtra("TP_SFC_ATTENDANCE_OBJ", false);
            // subtitle shows whether the TP comes from attendance or field entry
            if (IS_TP_FROM_ATT)
                getSupportActionBar().setSubtitle("TP Attendance | "+tpHeader.getTP_Date());
            else
                getSupportActionBar().setSubtitle("TP Field | "+tpHeader.getTP_Date());

            // get tpsfc details based on TP_Entry_Id
            getTPSFCDetails();

            // whether intermediate route is applied or not
            checkIfIntermediateApplied();

            // set travelled places layout
            showTravelledPlacesLayout();
        }catch (Exception e){
            // Any exception during setup is logged and the screen is closed.
            LOG_TRACER.e("TPTravelModify","onCreate","","","Error : "+Log.getStackTraceString(e).toString(),TPTravelModify.this);
            finish();
        }

    }

    private void getTPSFCDetails(){
        // The callback must be registered before the query on the next statement, because the
        // repository reports the loaded rows through it; on failure tpsfcList keeps its previous
        // value, which is null on the first load.
        mTourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> DET_TPSFC_Obj) {
                // Replaces the whole list reference, so later lookups see only the latest query
                // result.
                tpsfcList = DET_TPSFC_Obj;

            }
            @Override
            public void GetTpSFCFailureCB(String exception) {
                Toast.makeText(getApplicationContext(), "problem in getting TPSFC details",
                        Toast.LENGTH_SHORT).show();
                Log.d(TAG,exception);

            }
        });
        mTourPlannerRepository.getTPSFCDetailsBasedOnTPId(tpHeader.getTP_Entry_Id());
    }

    private void checkIfIntermediateApplied(){

       // The validator is built with an empty list and the entry id; only its
       // intermediateValidationApplicable answer is kept.
       boolean ifIntermediateApplicable = new TPSFCValidtion(new ArrayList<TPSFC>(), context, tpHeader.getTP_Entry_Id()).intermediateValidationApplicable();
       this.ifIntermediateRoute = ifIntermediateApplicable;
    }

    private void checkIfIntermediateAndCircleRouteValidationApplicable(){
        // Same pattern as checkIfIntermediateApplied, but the answer from
        // intermediateAndCircleRouteValidationApplicable overwrites isCicrularRouteApplied.
        TPSFCValidtion tpValidation = new TPSFCValidtion(new ArrayList<TPSFC>(),context, tpHeader.getTP_Entry_Id());
        boolean isCircleRoute = tpValidation.intermediateAndCircleRouteValidationApplicable();
        this.isCicrularRouteApplied = isCircleRoute;
    }

    private void showTravelledPlacesLayout(){
        mContainerView = (LinearLayout) findViewById(R.id.sfc_details_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Iterates tpsfcList as filled by getTPSFCDetails, so that callback must have run before
        // this method; cards are appended in list order.
        for (TPSFC tpsfc : tpsfcList) {
            // Inflated without a parent; the row is attached by addView at the end of the loop.
            final View rowView = inflater.inflate(R.layout.activity_tpsfc_details, null);
            List<TPSFC> tpsfcs = new ArrayList<>();
            final CardView cardView = rowView.findViewById(R.id.travel_cv1);
            TextView from_place = rowView.findViewById(R.id.from_place);
            TextView to_place = rowView.findViewById(R.id.to_place);
            TextView travelMood = rowView.findViewById(R.id.travel_mode);
            final Button remove = rowView.findViewById(R.id.travelledPlaces_remove);
            Button modify = rowView.findViewById(R.id.travelledPlaces_modify);
            // Rows flagged 1 for circular route were created automatically: they get an info text,
            // a different card colour and no buttons, and they switch the activity into circular
            // mode.
            if(tpsfc.getIfCircularRouteApplied()==1) {
                TextView view = rowView.findViewById(R.id.info);
                view.setVisibility(View.VISIBLE);
                remove.setVisibility(View.GONE);
                modify.setVisibility(View.GONE);
                view.setText("System created auto complete route");
                cardView.setCardBackgroundColor(Color.parseColor("#4DB6AC"));
                isCicrularRouteApplied = true;
            }
            final String  fromplace = tpsfc.getFrom_Place();
            final String toPlace = tpsfc.getTo_Place();
            final String travelmood =  tpsfc.getTravel_Mode();
            int tpsfcId =  tpsfc.getTP_SFC_Id();
            from_place.setText(fromplace);
            to_place.setText(toPlace);
            travelMood.setText(travelmood);

            remove.setText("REMOVE");
            modify.setText("MODIFY");


            // handling modify button click
            modify.setOnClickListener(handleModifyClick(modify, tpsfc));

            // handling remove button click
            remove.setOnClickListener(handleRemoveClick(remove, cardView,tpsfcId ,tpsfc.getTP_Entry_Id(), rowView));

            // if approved deviation is set then there should be no remove
            // otherwise check work category and circular route
            if(tpsfc.getSFC_Category_Name()!=null && tpsfc.getSFC_Category_Name().equalsIgnoreCase("HQ")){
                // Both branches end the same way: with approved deviation set to 1 remove is
                // hidden, otherwise it is visible unless the row is circular. For example, an HQ
                // circular row keeps the GONE state set above, and a non HQ circular row is hidden
                // explicitly.
                if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
                    remove.setVisibility(View.GONE);
                } else if (tpsfc.getIfCircularRouteApplied() != 1) {
                    remove.setVisibility(View.VISIBLE);
                }
            }else{
                if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
                    remove.setVisibility(View.GONE);
                }else {
                    if (tpsfc.getIfCircularRouteApplied() == 1) {
                        remove.setVisibility(View.GONE);
                    } else {
                        // category is not HQ and no circle route applied
                        remove.setVisibility(View.VISIBLE);
                    }
                }
            }

            mContainerView.addView(rowView);
        }
    }



    // handles travelled places remove button click
    View.OnClickListener handleRemoveClick(final Button remove, final CardView cardView, final int travelledId, final int tpId, final View rowView) {
        // The listener captures this row's view, TPSFC id and entry id; nothing is deleted until
        // YES is pressed in the confirmation dialog.
        return new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TPTravelModify.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The result callback is registered before the delete call, so the
                        // container changes only after the repository reports success; a failure
                        // leaves every card in place.
                        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
                            @Override
                            public void InsertOrUpdateTPHeaderSuccessCB(int tpId) {
                                // a circular route removes all travelled places at once
                                if(isCicrularRouteApplied){
                                    mContainerView.removeAllViews();
                                }else
                                    mContainerView.removeView(rowView);
                                Toast.makeText(context, "Travel Place removed successfully.",
                                        Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void InsertOrUpdateTPHeaderFailureCB(String exception) {
                                Toast.makeText(context, "problem in travel places remove.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });


                        // Circular mode deletes by entry id, using the outer tpId rather than the
                        // callback parameter of the same name; otherwise only the row's own TPSFC
                        // id is deleted.
                        if(isCicrularRouteApplied)
                            mTourPlannerRepository.deleteTPTravelPlaceBasedOnTpEntryId(tpId);
                        else
                            mTourPlannerRepository.deleteTPTravelPlace(travelledId);

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                // The neutral Cancel button closes the whole screen, not just the dialog.
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }

    // handles travelled places modify button click
    View.OnClickListener handleModifyClick(final Button modify,final TPSFC tpsfc ) {
        // Opens AddTPPlaceDetailsActivity with the row object and its index in tpsfcList, then
        // finishes this screen.
        return new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("TravelModify","TravelModifyClick");
                Log.d("TravelModify",""+tpsfc.getTP_SFC_Id());

                Intent modifyIntent = new Intent(TPTravelModify.this, AddTPPlaceDetailsActivity.class);

                boolean IS_TP_FROM_ATT = getIntent().getBooleanExtra("TP_SFC_ATTENDANCE_OBJ", false);
                if(IS_TP_FROM_ATT)
                    modifyIntent.putExtra("TP_SFC_ATTENDANCE_OBJ", true);

                modifyIntent.putExtra("KEY_TP_SFC_OBJ",tpsfc);
                // MODIFY_POSITION is the row's index from getTravelPlacePosition, or -1 if its id
                // is no longer in tpsfcList.
                modifyIntent.putExtra("MODIFY_POSITION",getTravelPlacePosition(tpsfc.getTP_SFC_Id()));
                startActivity(modifyIntent);
                finish();

            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_travel_modify, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add:

                // circular route applied
                if(mContainerView.getChildCount()!=0 && isCicrularRouteApplied){
                    Toast.makeText(context, "Circular Route is Applied. Cannot add Route",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }

                // intermediate route not applied
                if(mContainerView.getChildCount()!=0 && !ifIntermediateRoute){
                    Toast.makeText(context, "Intermediate Route is not applied for selected work category. Hence Cannot add Route.",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }


                // Reached when the container is empty, or when intermediate routes are allowed and
                // no circular route exists; the new place screen gets the attendance flag and this
                // screen closes.
                Intent i = new Intent(this, AddTPPlaceDetailsActivity.class);
                boolean IS_TP_FROM_ATT = getIntent().getBooleanExtra("TP_SFC_ATTENDANCE_OBJ", false);
                if (IS_TP_FROM_ATT)
                    i.putExtra("TP_SFC_ATTENDANCE_OBJ", true);
                startActivity(i);
                finish();
                return true;
            case R.id.done:
                handleSfcValidation();
                return true;
            // Home runs the same validation as done instead of navigating up directly.
            case android.R.id.home:
                handleSfcValidation();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen by itself; it leaves
        // only through a successful validation.
        handleSfcValidation();

    }

    void handleSfcValidation() {
        // Reloads tpsfcList through the repository callback before building the validator from it.
        getTPSFCDetails();
        TPSFCValidtion tpValidation = new TPSFCValidtion(tpsfcList, this, tpHeader.getTP_Entry_Id());
        // Each negative result shows its own message and keeps the screen open; 1 moves on; any
        // other value does nothing.
        switch (tpValidation.validate()) {
            case -1:
                showMessagebox(this, "Your selected work category is HQ. Hence you entered only one travelled places.", null, true);
                break;
            case -2:
                showMessagebox(this, "Your entered route is not available in your SFC master. ", null, true);
                break;
            case -3:
                showMessagebox(this, "Your entered From Place and pre to place not matched. Please correct and proceed. ", null, true);
                break;
            case -4:
                showMessagebox(this, "Please complete your travelled places.", null, true);
                break;
            case -5:
                showMessagebox(this, "You have entered more than one same travelled Places. Please remove one. ", null, true);
                break;
            case -6:
                showMessagebox(this, "Your selected SFC has been expired.", null, true);
                break;
            case 1:
                // On success the attendance flag picks the next screen, and this one is finished.
                boolean IS_TP_FROM_ATT = getIntent().getBooleanExtra("TP_SFC_ATTENDANCE_OBJ", false);
                if (IS_TP_FROM_ATT){
                    // move to TP attendance entry activity
                    Intent i = new Intent(this, TPAttendanceEntryActivity.class);
                    startActivity(i);
                    finish();
                }
                else {
                    // move to TP field RCPA entry activity
                    Intent i = new Intent(this, TPFieldRCPAEntryActivity.class);
                    startActivity(i);
                    finish();
                }
                break;
        }
    }

    /**
     * Linear search by TPSFC id: for ids 11, 14, 20 and TP_SFC_Id 14 it returns 1; an id that is
     * not present gives -1.
     */
    public int getTravelPlacePosition(int TP_SFC_Id){
        for(int i=0;i<=tpsfcList.size()-1;i++){
            if(TP_SFC_Id == tpsfcList.get(i).getTP_SFC_Id())
                return i;
        }
        return -1;
    }

}
