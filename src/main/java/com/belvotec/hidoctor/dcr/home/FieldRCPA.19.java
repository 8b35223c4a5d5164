package com.belvotec.hidoctor.dcr.home;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify;
import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;
import com.belvotec.hidoctor.dcr.header.TravelModify;
import com.belvotec.hidoctor.dcr.stockiestVisit.StockiestModify;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FieldRCPA extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(FieldRCPA.class);

    public List<DCRHeader> dcrHeaderList;
    private List<DCRStockiest> dcrStockiestList;

    private List<DCRAccompanist> dcrAccompanistList;
    private List<DCRExpense> dcrExpenseList;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;

    private String DCR_Date;

    private String campaignPlannerPriValue = "";
    LinearLayout general_remarks_header;
    CardView remarks_details_cv;

    ImageView expand;
    LinearLayout accompanistexpandLl;
    LinearLayout accompanistDetailsLl;

    ImageView workPlaceExpand;
    TextView generalRemarks;
    View divideRemarksDetails;
    LinearLayout stockistHeaderView;

    private boolean expandMoreFlag;
    private boolean wpExpandFlag;
    private boolean placesExpandFlag;
    private boolean expensesExpandFlag;


    String approvedTPFieldDeviatedPrivilegeValue;
    PrivilegeUtil privilegeUtil;
    ImageView placesExpand;
    RelativeLayout remearks_details_layout;
    LinearLayout workTime_action_buttons_Ll;

    LinearLayout expensestexpandLl;
    LinearLayout expensesDetailsLl;
    ImageView expensesExpand;

    View dividerStockiestDetails;
    CardView stockiestDetailsCard;
    TextView stepper_tv_stockiest;
    TextView stepper_tv_remarks;

    int stockiestDetailsHeight;

    private void bindStockistDetails() {
        // A null or empty list takes the else branch, which hides the details card and shows the
        // stockist header.
        if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
            findViewById(R.id.stockiest_action_buttons).setVisibility(View.GONE);
            stockiestDetailsCard.setVisibility(View.VISIBLE);
            stepper_tv_stockiest.setBackgroundResource(R.drawable.circle);
            LinearLayout dcrStockiestLayout = (LinearLayout) findViewById(R.id.stockiest_details_ll);
            LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Old rows are cleared first, so binding again does not duplicate them.
            dcrStockiestLayout.removeAllViews();
            for (final DCRStockiest dcrStockiest : dcrStockiestList) {

                View inflatedLayout = inflater2.inflate(
                        R.layout.chemist_details_layout, null);
                TextView stockiestNameTv = (TextView) inflatedLayout.findViewById(R.id.doctor_name);
                TextView VisitTimeTv = (TextView) inflatedLayout.findViewById(R.id.time);
                TextView PobCollectionTv = (TextView) inflatedLayout
                        .findViewById(R.id.doctor_details);
                stockiestNameTv.setText(dcrStockiest.getStockiest_Name());


                // The visit mode follows the time when a time exists. With only a mode, the mode
                // alone is shown. With neither, the view keeps the layout's text.
                if (!TextUtils.isEmpty(dcrStockiest.getVisit_Time())) {
                    VisitTimeTv.setText(dcrStockiest.getVisit_Time() + " " + dcrStockiest.getVisit_Mode());
                } else if (!TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    VisitTimeTv.setText(dcrStockiest.getVisit_Mode());
                }

                // A missing POB or collection amount shows as "NA", for example "POB:NA |
                // Collection:250".
                final String pobAmt = TextUtils.isEmpty(dcrStockiest.getPOB_Amount()) ? "NA" : dcrStockiest
                        .getPOB_Amount();

                final String collectionAmt = TextUtils.isEmpty(dcrStockiest.getCollection_Amount()) ? "NA"
                        : dcrStockiest.getCollection_Amount();

                PobCollectionTv.setText("POB" + ":" + pobAmt + " | " + "Collection" + ":"
                        + collectionAmt);

                dcrStockiestLayout.addView(inflatedLayout);
            }
            // Submit is shown only once at least one stockist visit exists.
            findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);

            // This listener stays registered and runs after every layout pass, so the divider
            // keeps matching the card height as rows change. Each call to this method registers
            // one more listener.
            stockiestDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The card's height is only known once layout has run, so it is read here
                    // rather than right after the rows are added.
                    stockiestDetailsHeight = stockiestDetailsCard.getHeight();
                    dividerStockiestDetails.getLayoutParams().height = stockiestDetailsHeight;
                    dividerStockiestDetails.requestLayout();


                }
            });


        } else {
            stockiestDetailsCard.removeAllViews();
            stockiestDetailsCard.setVisibility(View.GONE);
            stockistHeaderView.setVisibility(View.VISIBLE);
            // With no stockists, the divider is sized to the header row instead of the card.
            stockistHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int stockiestHeaderheight = stockistHeaderView.getHeight();
                    dividerStockiestDetails.getLayoutParams().height = stockiestHeaderheight;
                    dividerStockiestDetails.requestLayout();

                }
            });
        }
    }

    public void checkGeneralRemarks() {
        // Only the first header's remarks are used. Null or empty remarks take the else branch,
        // which hides the action buttons.
        if (dcrHeaderList != null && dcrHeaderList.size() > 0
                && dcrHeaderList.get(0).getDCR_General_Remarks() != null && dcrHeaderList.get(0).getDCR_General_Remarks().length() > 0) {
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            remarks_details_cv.setVisibility(View.VISIBLE);
            general_remarks_header.setVisibility(View.GONE);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            // replace() is literal, but replaceAll() takes a regex, so "^" must be escaped.
            // Unescaped, it would only match the start of the string and remove nothing. For
            // example, "Met^team~" is shown as "Metteam".
            String remarks = dcrHeaderList.get(0).getDCR_General_Remarks().replace("~", "");
            String generalRemarkResult = remarks.replaceAll("\\^", "");
            generalRemarks.setText(generalRemarkResult);
            remarks_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int calHeight = remarks_details_cv.getHeight();
                    divideRemarksDetails.getLayoutParams().height = calHeight;
                    divideRemarksDetails.requestLayout();
                }
            });
        } else {
            workTime_action_buttons_Ll.setVisibility(View.GONE);
            // With no remarks, the divider follows the height of the remarks layout instead of the
            // card.
            remearks_details_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int calHeight = remearks_details_layout.getHeight();
                    divideRemarksDetails.getLayoutParams().height = calHeight;
                    divideRemarksDetails.requestLayout();
                }
            });

        }
    }

    /**
     * With exactly one accompanist there is nothing more to show, so the toggle does nothing.
     */
    public void showMoreAccompanist(View v) {
        if (dcrAccompanistList != null && dcrAccompanistList.size() == 1) {
            return;
        }
        // expandMoreFlag records whether the extra container is attached. Collapsing empties and
        // detaches it, so the next expand rebuilds the rows instead of duplicating them.
        if (!expandMoreFlag) {
            // The layout params are reset on every expand, because the container is re-attached to
            // accompanistDetailsLl each time.
            accompanistexpandLl.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

            accompanistexpandLl.setOrientation(LinearLayout.VERTICAL);
            TextView[] expandMoreText = new TextView[dcrAccompanistList.size()];

            int i = 0;
            // The first accompanist is already shown, so only the others are listed here
            for (DCRAccompanist accompanistCount : dcrAccompanistList) {
                if (i > 0) {

                    if (TextUtils.isEmpty(accompanistCount.getAcc_Employee_Name())) {
                        // An empty employee name is filled from the user type, and both "NOT
                        // ASSIGNED" and "NOT_ASSIGNED" display as "NOT ASSIGNED". This writes into
                        // the list's model object, so the filled name stays for later expansions.
                        // Any other type leaves the name empty.
                        if (accompanistCount.getAcc_User_Type_Name().equalsIgnoreCase("VACANT")) {
                            accompanistCount.setAcc_Employee_Name("VACANT");

                        } else if (accompanistCount.getAcc_User_Type_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                            accompanistCount.setAcc_Employee_Name("NOT ASSIGNED");

                        } else if (accompanistCount.getAcc_User_Type_Name().equalsIgnoreCase("NOT_ASSIGNED")) {
                            accompanistCount.setAcc_Employee_Name("NOT ASSIGNED");
                        }
                    }

                    String accompanistName = accompanistCount.getAcc_Employee_Name() != null ? accompanistCount.getAcc_Employee_Name() : "";

                    TextView accName = new TextView(this);
                    accName.setText(accompanistName);
                    accName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    accName.setPadding(0, 12, 0, 0);
                    accompanistexpandLl.addView(accName);

                    expandMoreText[i] = accName;

                    TextView accDetails = new TextView(this);
                    accDetails.setText(accompanistCount.getAcc_User_Name() + " | " + accompanistCount.getAcc_User_Type_Name() + " | " + accompanistCount.getAcc_RegionName());
                    accDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    accDetails.setPadding(0, 12, 0, 0);
                    accompanistexpandLl.addView(accDetails);

                    expandMoreText[i] = accDetails;

                    TextView time = new TextView(this);
                    int accountCallType = accompanistCount.getIs_Only_For_Doctor();
                    // Empty start and end times are overwritten in the model with the
                    // not-available text, so that text remains after collapsing.
                    if (TextUtils.isEmpty(accompanistCount.getAcc_Start_Time())) {
                        accompanistCount.setAcc_Start_Time(getResources().getString(R.string.not_available_text));
                    }
                    if (TextUtils.isEmpty(accompanistCount.getAcc_End_Time())) {
                        accompanistCount.setAcc_End_Time(getResources().getString(R.string.not_available_text));
                    }
                    // Is_Only_For_Doctor == 1 marks an independent call, for example "10:00 AM -
                    // 11:00 AM | Independent Call".
                    if (accountCallType == 1) {
                        time.setText(accompanistCount.getAcc_Start_Time()
                                + " - " + accompanistCount.getAcc_End_Time() + " | Independent Call");
                    } else {
                        time.setText(accompanistCount.getAcc_Start_Time() + " - "
                                + accompanistCount.getAcc_End_Time());
                    }
                    time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    time.setPadding(0, 10, 0, 0);
                    accompanistexpandLl.addView(time);

                    expandMoreText[i] = time;
                }
                i++;
            }

            accompanistDetailsLl.addView(accompanistexpandLl);
            findViewById(R.id.more_accompanist).setVisibility(View.GONE);
            expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            expandMoreFlag = true;
        } else {
            findViewById(R.id.more_accompanist).setVisibility(View.VISIBLE);
            expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            accompanistexpandLl.removeAllViews();
            accompanistDetailsLl.removeView(accompanistexpandLl);
            expandMoreFlag = false;
        }

    }

    /**
     * Expanding hides both summary rows. The work category row appears only when the campaign
     * planner value is YES or OPTIONAL.
     */
    public void showMoreWorkPlace(View v) {
        if (!wpExpandFlag) {
            findViewById(R.id.more_wp).setVisibility(View.GONE);
            findViewById(R.id.more_wp_work_category).setVisibility(View.GONE);
            if (campaignPlannerPriValue.equalsIgnoreCase("YES") || campaignPlannerPriValue.equalsIgnoreCase("OPTIONAL")) {
                findViewById(R.id.work_place_work_category).setVisibility(View.VISIBLE);
            }

            ConfigSettingsUtil configSettingsDataHandler = new ConfigSettingsUtil(this);
            // The first work place row is shown only when this config value is YES.
            if (configSettingsDataHandler.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name()).equalsIgnoreCase("YES")) {
                findViewById(R.id.work_place_more_first).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.work_place_more_first).setVisibility(View.GONE);
            }
            workPlaceExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            wpExpandFlag = true;
        } else {
            // When collapsing with campaign planner "NO", the work category summary is shown in
            // place of the work place summary.
            if (campaignPlannerPriValue.equalsIgnoreCase("NO")) {
                findViewById(R.id.more_wp).setVisibility(View.GONE);
                findViewById(R.id.more_wp_work_category).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.more_wp).setVisibility(View.VISIBLE);
                findViewById(R.id.more_wp_work_category).setVisibility(View.GONE);
                findViewById(R.id.work_place_work_category).setVisibility(View.GONE);
            }
            findViewById(R.id.work_place_more_first).setVisibility(View.GONE);
            workPlaceExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            wpExpandFlag = false;
        }

    }

    /**
     * Expanding lists every place, including the first, so the single-place row is hidden to avoid
     * showing it twice. Collapsing removes the inflated rows again.
     */
    public void showMorePlaces(View v) {
        if (dcrTravelledPlacesList.size() == 1) {
            return;
        }
        LinearLayout morePlaces = (LinearLayout) findViewById(R.id.more_place_details);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!placesExpandFlag) {
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                View view1 = inflater.inflate(R.layout.places_details_layout, null);
                TextView fromPlace = (TextView) view1.findViewById(R.id.from_place);
                TextView toPlace = (TextView) view1.findViewById(R.id.to_place);
                TextView distance = (TextView) view1.findViewById(R.id.distance);
                fromPlace.setText(dcrTravelledPlaces.getFrom_Place());
                toPlace.setText(dcrTravelledPlaces.getTo_Place());
                // Distance is shown with a trailing unit, for example "12 KM ".
                distance.setText(dcrTravelledPlaces.getDistance() + " " + "KM" + " ");

                morePlaces.addView(view1);
            }
            findViewById(R.id.places_ll).setVisibility(View.GONE);
            findViewById(R.id.more_route).setVisibility(View.GONE);
            placesExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            placesExpandFlag = true;
        } else {
            findViewById(R.id.places_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.more_route).setVisibility(View.VISIBLE);
            placesExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            morePlaces.removeAllViews();
            placesExpandFlag = false;
        }

    }

    /**
     * As with places, all expenses are listed, including the first, so the first-expense row is
     * hidden while expanded.
     */
    public void showMoreExpenses(View v) {
        if (dcrExpenseList.size() == 1) {
            return;
        }
        if (!expensesExpandFlag) {
            expensestexpandLl.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

            expensestexpandLl.setOrientation(LinearLayout.VERTICAL);
            TextView[] expandMoreText = new TextView[dcrExpenseList.size()];

            int i = 0;
            for (DCRExpense expenseCount : dcrExpenseList) {


                TextView pobName = new TextView(this);
                pobName.setText(expenseCount.getExpense_Type_Name());
                pobName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pobName.setPadding(0, 12, 0, 0);
                expensestexpandLl.addView(pobName);

                expandMoreText[i] = pobName;

                TextView pobAmount = new TextView(this);
                // Amounts are shown as text, for example "Rs. 450".
                pobAmount.setText("Rs." + " " + expenseCount.getExpense_Amount());
                pobAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                pobAmount.setPadding(0, 10, 0, 0);
                expensestexpandLl.addView(pobAmount);

                expandMoreText[i] = pobAmount;

                i++;
            }

            expensesDetailsLl.addView(expensestexpandLl);
            findViewById(R.id.expenses_first_ll).setVisibility(View.GONE);
            findViewById(R.id.more_expenses).setVisibility(View.GONE);
            expensesExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            expensesExpandFlag = true;
        } else {
            findViewById(R.id.expenses_first_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.more_expenses).setVisibility(View.VISIBLE);
            expensesExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            expensestexpandLl.removeAllViews();
            expensesDetailsLl.removeView(expensestexpandLl);

            expensesExpandFlag = false;
        }

    }

    /**
     * This is set when the activity is constructed. It is used for message boxes raised from the
     * network callback.
     */
    final Context context = this;

    // filed == 0 opens the work details screen, any other value the travel places screen
    private void getFreezeTpForDate(final int filed) {
        try {
            // Without a network, nothing happens and no message is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                // DCR_Date is expected as dd-MMM-yyyy. The converted value is sent to the service
                // and also appears in the freeze message.
                String DCRDate = DateHelper.getDBFormat(DCR_Date,
                        "dd-MMM-yyyy");
                DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance()
                        .create(DCRHeaderService.class);
                Call<APIResponse<DCRLockRelease>> dcrHeaderCall = dcrHeaderService
                        .getTpfreezeForDate(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), DCRDate);

                // The request runs asynchronously. Retrofit on Android delivers these callbacks on
                // the main thread, which is why views, toasts and startActivity are used directly.
                dcrHeaderCall.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                        APIResponse<DCRLockRelease> responseData = response.body();
                        // The outer status 1 means the call succeeded. The first result's own
                        // status 0 means the TP for this date is not frozen and editing may go
                        // ahead. Any other value shows the freeze message.
                        if (responseData != null && responseData.getStatus() == 1) {
                            if (responseData.getResult() != null && responseData.getResult().size() > 0) {
                                DCRLockRelease tpfreeze = responseData.getResult().get(0);

                                if (tpfreeze.getStatus() == 0) {
                                    if (filed == 0) {
                                        Intent FieldRCPAActivity = new Intent(FieldRCPA.this,
                                                FieldRCPAWorkDetailsActivity.class);
                                        FieldRCPAActivity
                                                .putExtra("dcrHeader", dcrHeaderList.get(0));
                                        startActivity(FieldRCPAActivity);
                                    } else {

                                        // Travel places are blocked only when ALLOW_CP_SFC_EDIT is
                                        // "No" and the header carries a CP code. placesModify
                                        // applies the same rule when the freeze check is skipped,
                                        // so both places must stay in step.
                                        String Allow_CP_SFC_EDIT = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_CP_SFC_EDIT.name());
                                        if (Allow_CP_SFC_EDIT.equalsIgnoreCase("No") && !TextUtils.isEmpty(dcrHeaderList.get(0).getCP_Code()))
                                        {
                                            LabelRepository labelsRepo = new LabelRepository(FieldRCPA.this);
                                            String planName = labelsRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");

                                            showMessagebox(context, "You are not allowed to modify the " + planName + " Travel place details", null, false);
                                        } else {
                                            Intent FieldRCPAActivity = new Intent(FieldRCPA.this, TravelModify.class);
                                            startActivity(FieldRCPAActivity);
                                        }
                                    }

                                } else {
                                    showMessagebox(FieldRCPA.this, "For this " + DCRDate + " TP got freezed. Please ask the manager to unfreeze TP ", null, true);

                                }

                            } else {
                                Toast.makeText(FieldRCPA.this, "No response from unfreeze tp", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(FieldRCPA.this, "Error response from unfreeze tp", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {

                    }
                });

            }
        } catch (Exception e) {
            // Exceptions raised while building or queuing the request are only logged, and the
            // user gets no feedback.
            LOG_TRACER.d("parm exception " + e);
        }
    }

    /**
     * The TP freeze check runs only when the deviation privilege value is "NO". Otherwise the work
     * details screen opens directly. Both paths require at least one header in dcrHeaderList.
     */
    public void workPlaceModify(View v) {
        if (approvedTPFieldDeviatedPrivilegeValue.equalsIgnoreCase("NO")) {
            getFreezeTpForDate(0);
        } else {
            Intent FieldRCPAActivity = new Intent(FieldRCPA.this, FieldRCPAWorkDetailsActivity.class);
            FieldRCPAActivity.putExtra("dcrHeader", dcrHeaderList.get(0));
            startActivity(FieldRCPAActivity);
        }
    }

    /**
     * Argument 1 sends the freeze check down the travel places path. Without the check, the CP
     * edit rule below is applied directly.
     */
    public void placesModify(View v) {
        if (approvedTPFieldDeviatedPrivilegeValue.equalsIgnoreCase("NO")) {

            getFreezeTpForDate(1);
        } else {
            String Allow_CP_SFC_EDIT = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_CP_SFC_EDIT.name());
            if (Allow_CP_SFC_EDIT.equalsIgnoreCase("No") && !TextUtils.isEmpty(dcrHeaderList.get(0).getCP_Code()))
            {
                LabelRepository labelsRepo = new LabelRepository(FieldRCPA.this);
                String planName = labelsRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");

                showMessagebox(context, "You are not allowed to modify the " + planName + "'s Travel place details", null, false);
            } else {

                Intent FieldRCPAActivity = new Intent(FieldRCPA.this, TravelModify.class);
                startActivity(FieldRCPAActivity);
            }

        }
    }

    public void modifyDoctor(View v) {
        Intent DoctorModify = new Intent(FieldRCPA.this, DoctorVisitModify.class);
        startActivity(DoctorModify);
        // This screen is finished, so returning from the doctor screen does not come back here.
        finish();
    }

    public void modifyRemainder(View v) {
        // The remainder flag is set before the shared doctor screen opens, so that screen can tell
        // the two entry points apart.
        PreferenceUtils.setRemainderCall(this, true);
        Intent DoctorModify = new Intent(FieldRCPA.this, DoctorVisitModify.class);
        startActivity(DoctorModify);
        finish();
    }

    /**
     * Unlike the doctor paths, this screen stays on the back stack.
     */
    public void stockiestVisitsModify(View v) {
        Intent StockiestModify = new Intent(FieldRCPA.this, StockiestModify.class);
        startActivity(StockiestModify);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void gotoCalendarActivity(Context ctx) {
        // FLAG_ACTIVITY_NEW_TASK is required because callers may pass the application context.
        // CLEAR_TOP removes any activities above an existing calendar.
        Intent intent = new Intent(ctx, CalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened from CRM, back returns to the caller. Otherwise, back goes to the calendar.
        if (PreferenceUtils.getIsFromCRM(this)) {

            finish();
        } else {
            gotoCalendarActivity(getApplicationContext());
        }

    }

    int previousDownloadedCount = 0;

    public int getPreviousDownloadedCount() {
        return previousDownloadedCount;
    }

    public void setPreviousDownloadedCount(int previousCount) {
        this.previousDownloadedCount = previousCount;
    }

    int selectedAccompanistDownloadedCount = 0;


    public int getSelectedAccompanistDownloadedCount() {
        return selectedAccompanistDownloadedCount;
    }

    public void setSelectedAccompanistDownloadedCount(int currentCount) {
        this.selectedAccompanistDownloadedCount = currentCount;
    }


}
