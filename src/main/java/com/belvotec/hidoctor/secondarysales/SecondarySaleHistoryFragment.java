/*
 * Shows a region's secondary-sales history per stockist and, when a row is tapped, runs a chain of
 * server checks before opening SecondarySaleProductListActivity for that stockist and month.
 * History loads through getStockistHistory on resume, on pull to refresh and from the button, and
 * a non-empty result hides the button and shows the list. A tap stores the year, month, stockist
 * code and row in fields, then the chain runs getCanEnterSS and getSSPrivileges, and for Draft or
 * UnApproved rows also the period lock check, the entry check and the skipped-months check. Each
 * step registers its callback on the one shared SecondarySalesRepository just before sending its
 * request, so each new listener replaces the previous one. Privilege values are written to
 * PreferenceUtils or to fields that later steps and the started activity read.
 */
package com.belvotec.hidoctor.secondarysales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

public class SecondarySaleHistoryFragment extends RootFragment implements SwipeRefreshLayout.OnRefreshListener {

    Activity mActivity;
    /**
     * Region and user codes start from the login preferences and are replaced by the customer's
     * codes when a CUSTOMER_OBJECT argument is present. ALLOW_SS_SEQUENTIAL_ENTRY holds the raw
     * privilege value read in checkSSPrivileges and tested in CheckForMonthsToBeSkipped.
     * priceGroupValue holds PRICE_GROUP for the intent extras.
     */
    String selectedRegionCode, UserCode, priceGroupValue, stockistCode, ALLOW_SS_SEQUENTIAL_ENTRY;
    /**
     * Set from the tapped history row. The month is the number DateHelper.getMonthfromString
     * returns for the row's month text, and both values feed every request in the check chain.
     */
    int selectedYear, selectedMonth;
    View view;
    TextView buttonview;
    RecyclerView stockistRecyclerView;
    SecondarySalesRepository secondarySalesRepository;
    SSHistoryAdapter ssHistoryAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows of the last non-empty history response; the adapter is built on this same list, so
     * click positions index into it directly.
     */
    List<SecondarySalesModel.Stockist> stockistList;
    PrivilegeUtil privilegeUtil;
    /**
     * Set only by onResume. While true, an empty history result shows no alert. It is cleared on
     * an empty result and by a pull to refresh.
     */
    boolean isFromResume;
    Customer customer;
    /**
     * Row tapped last. Its SS_Status decides which checks run, and the whole object is passed to
     * the next activity.
     */
    SecondarySalesModel.Stockist stockistObj;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getContext is available here for the preference reads.
        getArgumentData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is kept only when the host really is an Activity; it is later used as the
        // adapter's context and for the network check on row clicks.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    private void getArgumentData() {
        selectedRegionCode = PreferenceUtils.getRegionCode(getContext());
        UserCode = PreferenceUtils.getUserCode(getContext());
        privilegeUtil = new PrivilegeUtil(getContext());

        if (getArguments() != null) {
            if (getArguments().getSerializable("CUSTOMER_OBJECT") != null) {
                // The customer's region code and customer code replace the values just read from
                // preferences, so history and checks target the customer's region instead of the
                // login region.
                Customer customer = (Customer) getArguments().getSerializable("CUSTOMER_OBJECT");
                selectedRegionCode = customer.getRegion_Code();
                UserCode = customer.getCustomer_Code();

            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.secodarysalehistoryfragment, container, false);
        initializeView();
        return view;
    }

    private void initializeView() {

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        buttonview = view.findViewById(R.id.buttonviews);
        stockistRecyclerView = view.findViewById(R.id.stockistRecyclerView);
        // The list stays hidden until a history request returns rows, leaving the button as the
        // visible way to load history.
        swipeRefreshLayout.setOnRefreshListener(this);
        secondarySalesRepository = new SecondarySalesRepository(getContext());
        swipeRefreshLayout.setVisibility(View.GONE);
        buttonview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    showProgressDialog("Getting history");
                    getStockistHistory();
                }
            }
        });
    }

    private void getStockistHistory() {

        // The listener is set before the request below so the response has a receiver; a later
        // chain step replaces it on the same repository.
        secondarySalesRepository.setGetSecondaryEntryArray(new SecondarySalesRepository.GetStociestEntryArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                hideProgressDialog();

                // Stops the pull-to-refresh spinner when the load came from onRefresh; loads from
                // resume or the button are not refreshing, so they skip this.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response != null) {

                    // Only a non-empty list switches the screen to the list view; an empty list
                    // leaves whatever was shown before.
                    if (response.getResponse() != null && response.getResponse().size() > 0) {
                        stockistList = response.getResponse();
                        buttonview.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        onBindStockistAdapter();
                    } else {
                        // Example: onResume gets an empty list, so no alert appears and the flag
                        // drops to false; a later button tap with an empty result then shows the
                        // alert.
                        if (!isFromResume)
                        showErrorDialogCustom("Alert", "No History Records found to the selected region. Please contact Belvotec Support.");
                        isFromResume = false;
                    }
                } else {
                    showErrorDialogCustom("Error", "Something went wrong, Please try again later.");
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                hideProgressDialog();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                showErrorDialogCustom("Error", "Something went wrong, Please try again later.");
            }
        });
        // Only the selected region code is sent, with null as the second argument.
        secondarySalesRepository.getEnteredStockistList(selectedRegionCode, null);
    }

    private void onBindStockistAdapter() {
        // A new adapter is built on each successful load, so the list always reflects the latest
        // response.
        ssHistoryAdapter = new SSHistoryAdapter(stockistList, mActivity);
        stockistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        stockistRecyclerView.setHasFixedSize(true);
        stockistRecyclerView.setAdapter(ssHistoryAdapter);

        ssHistoryAdapter.setOnItemClickListener(new SSHistoryAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // Runs before the row's values are stored and before checkSSPrivileges writes
                    // new privilege values to preferences.
                    PreferenceUtils.clearPrefrenceUtilsOfSS(mActivity);
                    // The year, month, stockist code and row are saved in fields because every
                    // later callback in the chain reads them instead of getting them as arguments.
                    selectedMonth = DateHelper.getMonthfromString(stockistList.get(position).getMonth());
                    selectedYear = stockistList.get(position).getYear();
                    stockistCode = stockistList.get(position).getStockist_Code();
                    stockistObj=stockistList.get(position);
                    checkCanEnterSS();
                }

            }
        });
    }

    private void checkCanEnterSS() {

        // The dialog text uses the caption configured by the STOCKIEST_CAPTION_DISPLAY_NAME
        // privilege; this dialog stays up until a later step or an error hides it.
        showProgressDialog("Validating " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " details");
        secondarySalesRepository.setGetSecondaryResponse(new SecondarySalesRepository.GetStockiestResponse() {
            @Override
            public void APISuccessCallBack(APIResponseSecondarySales.APIResponseString response) {
                if (response != null) {
                    // The chain continues when the server replies exactly "NO ISSUE"
                    // (case-sensitive here), or whenever the row is Approved or Applied, whatever
                    // the server's message.
                    if (response.getResponse().equals("NO ISSUE") || stockistObj.getSS_Status().equalsIgnoreCase("Approved") || stockistObj.getSS_Status().equalsIgnoreCase("Applied")) {
                        checkSSPrivileges();
                    } else {
                        hideProgressDialog();
                        // Any other server text is shown as the error; an empty reply just closes
                        // the progress dialog.
                        if (!TextUtils.isEmpty(response.getResponse().toString()))
                        {
                            showErrorDialogCustom("Error", response.getResponse().toString());
                        }
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                showErrorDialogCustom("Error", message);
                hideProgressDialog();
            }
        });
        // Asks the server whether this region, stockist, year and month may be entered.
        secondarySalesRepository.getCanEnterSS(selectedRegionCode, stockistCode,selectedYear, selectedMonth);
    }

    private void checkSSPrivileges() {
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                List<SecondarySalesModel> PrivilegList = response.getResponse();

                // The default for prefill editability is YES for Draft or UnApproved rows and No
                // otherwise; a SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE privilege in the loop below
                // is written later and overrides this.
                if(stockistObj!=null && stockistObj.getSS_Status().equalsIgnoreCase("Draft") || stockistObj.getSS_Status().equalsIgnoreCase("UnApproved"))
                {
                    PreferenceUtils.setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(getActivity(),"YES");
                }
                else {
                    PreferenceUtils.setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(getActivity(),"No");
                }
                // An empty or missing privilege list stops the chain with a generic error.
                if (PrivilegList != null && PrivilegList.size() > 0) {
                    boolean price_group_found = false, What_to_Comp_found = false, Formula_V1_found = false, SS_INPUT_COLUMNS_found=false;
                    // Cleared first so a value stored for an earlier stockist does not remain when
                    // this response lacks SS_HIDE_ENTRY_CONTROL_COLUMNS.
                    PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(),"");
                    for (SecondarySalesModel iterator : PrivilegList) {
                        // For these three privileges, an empty value or the text NULL does not
                        // count as found; the found flags drive the checks after the loop.
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("PRICE_GROUP") && !TextUtils.isEmpty(iterator.getPrivilege_Value()) && !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            priceGroupValue = iterator.getPrivilege_Value();
                            price_group_found = true;
                        } else if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_FORMULA_V1") && !TextUtils.isEmpty(iterator.getPrivilege_Value()) && !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            PreferenceUtils.setSSWFormulaV1(getActivity(), iterator.getPrivilege_Value());
                            PreferenceUtils.setSSWFormulaV1Calculation(getActivity(), iterator.getPrivilege_Value());
                            Formula_V1_found = true;
                        } else if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_WHAT_TO_COMPUTE") && !TextUtils.isEmpty(iterator.getPrivilege_Value()) && !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            PreferenceUtils.setSSWhattocompute(getActivity(), iterator.getPrivilege_Value());
                            What_to_Comp_found = true;
                        }

                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_SELECT_ALL_PRODUCTS") &&
                                !TextUtils.isEmpty(iterator.getPrivilege_Value()) && !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {

                            PreferenceUtils.setSS_SELECT_ALL_PRODUCTS(getActivity(), iterator.getPrivilege_Value());
                        }


                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_INPUT_COLUMNS") &&
                               !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            // Written as null and then as the new value; SS_INPUT_COLUMNS counts
                            // as found even when its value is empty, unlike the three above.
                            PreferenceUtils.setSSInputColumns(getActivity(),null);
                            PreferenceUtils.setSSInputColumns(getActivity(), iterator.getPrivilege_Value());
                            SS_INPUT_COLUMNS_found=true;
                        }

                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_HIDE_ENTRY_CONTROL_COLUMNS") &&
                                !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(),null);
                            PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(), iterator.getPrivilege_Value());

                        }



                        // Only a YES value writes, and it writes true; any other value leaves the
                        // stored setting as it was.
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_PRICE_EDIT") &&
                                iterator.getPrivilege_Value().equalsIgnoreCase("YES") &&
                                !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            PreferenceUtils.setSSAllowPriceEdit(getActivity(), true);
                        }


                        // Kept in a field instead of preferences because only
                        // CheckForMonthsToBeSkipped reads it.
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_SEQUENTIAL_ENTRY")) {
                            ALLOW_SS_SEQUENTIAL_ENTRY = iterator.getPrivilege_Value();
                        }
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE")) {
                            PreferenceUtils.setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(getActivity(), iterator.getPrivilege_Value());
                        }
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_OPENING_BALANCE_EDITABLE")) {
                            PreferenceUtils.setSS_OPENING_BALANCE_EDITABLE(getActivity(), iterator.getPrivilege_Value());
                        }
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("SS_COMPUTED_FIELD_EDITABLE")) {
                            PreferenceUtils.setSSComputeFieldEditable(getActivity(), iterator.getPrivilege_Value());
                        }
                        // Any value other than YES stores No, so the stored flag matches the
                        // latest response whenever this privilege is present.
                        if (iterator.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_AUTO_APPROVAL")) {
                            if (iterator.getPrivilege_Value().equalsIgnoreCase("YES") && !iterator.getPrivilege_Value().equalsIgnoreCase("NULL")

                            ) {
                                PreferenceUtils.setSSAutoApproval(getActivity(), "YES");
                            } else {
                                PreferenceUtils.setSSAutoApproval(getActivity(), "No");
                            }

                        }

                        if (iterator.getPrivilege_Name().equalsIgnoreCase("DISALLOW_DECIMAL_IN_SS")) {
                            PreferenceUtils.setDisAllowDecimal(getActivity(), iterator.getPrivilege_Value());

                        }

                        // The closing and sales amount formulas are fixed strings, written on each
                        // pass of the loop whatever privileges arrive.
                        PreferenceUtils.setSSSClosingAmountCalcFormula(getActivity(), "CLOSING_BALANCE*PRODUCT_PRICE");
                        PreferenceUtils.setSSClosingAmountCalcution(getActivity(), "CLOSING_BALANCE*PRODUCT_PRICE");
                        PreferenceUtils.setSSSalesAmountCalcFormula(getActivity(), "SALES*PRODUCT_PRICE");
                        PreferenceUtils.setSSSalesAmountCalcution(getActivity(), "SALES*PRODUCT_PRICE");

                    }
                    // Only Draft or UnApproved rows need the required privileges and the later
                    // checks. The first missing one, in the order price group, SS_FORMULA_V1,
                    // SS_WHAT_TO_COMPUTE, SS_INPUT_COLUMNS, ends the chain with its own message.
                    if(stockistObj!=null && stockistObj.getSS_Status().equalsIgnoreCase("Draft") || stockistObj.getSS_Status().equalsIgnoreCase("UnApproved"))
                    {
                        if (!price_group_found) {
                            hideProgressDialog();
                            showErrorDialogCustom("Error", "Price Group is not mapped. Please contact BelvoTec Support.");
                        } else if (!Formula_V1_found) {
                            hideProgressDialog();
                            showErrorDialogCustom("Error", "SS_FORMULA_V1 Privilege is not mapped. Please contact BelvoTec Support");
                        } else if (!What_to_Comp_found) {
                            hideProgressDialog();
                            showErrorDialogCustom("Error", "SS_WHAT_TO_COMPUTE Privilege is not mapped. Please contact BelvoTec Support.");
                        }
                        else if (!SS_INPUT_COLUMNS_found) {
                            hideProgressDialog();
                            showErrorDialogCustom("Error", "SS_INPUT_COLUMNS Privilege is not mapped. Please contact BelvoTec Support.");
                        }
                        else {
                            checkPeriodicLock();
                        }
                    }
                    else
                    {  hideProgressDialog();
                        gotoNextActivity();
                    }

                } else {
                    hideProgressDialog();
                    showErrorDialogCustom("Error", "Something went wrong, Please try again later.");
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                showErrorDialogCustom("Error", message);
                hideProgressDialog();
            }
        });

        // The stockist and selected region go with the login region and user read from
        // preferences. The date is built without zero padding, so month 3 gives a string ending in
        // -3-01.
        secondarySalesRepository.getSSPrivileges(stockistCode, selectedRegionCode, PreferenceUtils.getRegionCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), selectedYear + "-" + selectedMonth + "-01");

    }

    private void checkPeriodicLock() {
        secondarySalesRepository.setGetSecondarySaleList(new SecondarySalesRepository.GetStockiestListCB() {
            @Override
            public void APISuccessCallBack(SecondarySalesModel response) {
                hideProgressDialog();
                if (response != null) {
                    if (response.getLststockiestdetails() != null && response.getLststockiestdetails().size() > 0) {
                        // A lock status of 0 on the returned object is treated as locked. With no
                        // stockist details, or no object, the chain moves on to the entry check.
                        if (response.getObj() != null && response.getObj().getLock_Status() == 0) {
                            hideProgressDialog();
                            showErrorDialogCustom("Alert", "Your Secondary Sales is locked for this Period.");
                        } else {
                            getCheckForSSEntry();
                        }
                    } else {
                        getCheckForSSEntry();
                    }
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                showErrorDialogCustom("Error", message);
                hideProgressDialog();
            }
        });

        // The first-of-month string goes to DateHelper with the flag true, and the result is sent
        // as the end date with the selected region.
        String endDate = DateHelper.getStartOrLastDate(selectedYear + "-" + selectedMonth + "-01", true);
        secondarySalesRepository.getStockistList(endDate, selectedRegionCode);
    }

    private void getCheckForSSEntry() {


        secondarySalesRepository.setGetSecondaryResponse(new SecondarySalesRepository.GetStockiestResponse() {
            @Override
            public void APISuccessCallBack(APIResponseSecondarySales.APIResponseString response) {
                if (response != null) {
                    // Only "NO ISSUE", in any letter case, continues to the skipped-months check;
                    // any other reply is shown as the error.
                    if (response.getResponse().equalsIgnoreCase("NO ISSUE")) {
                        CheckForMonthsToBeSkipped();
                    } else {
                        hideProgressDialog();
                        showErrorDialogCustom("Error", response.getResponse());
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                hideProgressDialog();
                showErrorDialogCustom("Error", message);
            }
        });

        secondarySalesRepository.CheckForSSEntry("null", selectedYear, selectedMonth);
    }

    private void CheckForMonthsToBeSkipped() {

        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                hideProgressDialog();
                if (response != null) {
                    List<SecondarySalesModel> skipMonthList = response.getResponse();

                    // Stays false unless sequential entry is on and a month comes back unentered,
                    // so with the privilege absent or not YES every result is ignored.
                    boolean skippr = false;

                    // With sequential entry, any earlier month not yet entered blocks this one
                    if (!TextUtils.isEmpty(ALLOW_SS_SEQUENTIAL_ENTRY) && ALLOW_SS_SEQUENTIAL_ENTRY.equalsIgnoreCase("YES")) {
                        // One False result is enough to block; for example results True, False,
                        // True stop at the second and show the sequential-entry alert.
                        for (SecondarySalesModel stockist : skipMonthList) {
                            if (stockist.getResult().equalsIgnoreCase("False")) {
                                skippr = true;
                                break;
                            }
                        }

                    }
                    // A null response does nothing more, because the progress dialog was already
                    // hidden at the top of this callback.
                    if (!skippr) {
                        gotoNextActivity();

                    } else {

                        showErrorDialogCustom("Alert", "You cannot enter the Secondary Sales for This Month  , Because of  Sequential Entry");
                    }
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                hideProgressDialog();
                showErrorDialogCustom("Error", message);
            }
        });
        secondarySalesRepository.CheckForMonthsToBeSkipped(stockistCode, selectedYear, selectedMonth);
    }

    /**
     * Starts the product list for the chosen stockist and month with the state collected by the
     * chain.
     */
    private void gotoNextActivity() {
        Intent intent = new Intent(getActivity(), SecondarySaleProductListActivity.class);
        // The year travels under the key Attendance, the stockist code under S and the month under
        // NA; the receiving activity must read these same keys.
        intent.putExtra("SELECTED_RECIPIENTS_CODES", true);
        intent.putExtra("PRICE_GROUP", priceGroupValue);
        intent.putExtra("dcr_stockist_obj", stockistObj);
        intent.putExtra("Attendance", selectedYear);
        intent.putExtra("S", stockistCode);
        intent.putExtra("ACC_REGION_CODE", selectedRegionCode);
        intent.putExtra("NA", selectedMonth);

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the product list, so the history
        // reloads each time the screen comes back.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            isFromResume=true;
            getStockistHistory();
        }

    }

    @Override
    public void onRefresh() {
        // Clears the resume flag so an empty result from a manual refresh still shows the alert.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            isFromResume = false;
            getStockistHistory();
        }
    }


    /**
     * Builds a confirmation dialog naming the range of months not entered and, on Continue, starts
     * the product list with the same extras as gotoNextActivity.
     */
    private void monthvalidationalert(int selectedYear, int selectedMonth, String stockistCode) {

        // forward Year
        String fromDate;
        // The start of the range is the month after the month parameter; month 12 rolls over to
        // month 1 of the following year, and month 5 gives month 6 of the same year.
        if (selectedMonth == 12) {
            fromDate = (selectedYear + 1) + "-" + DateHelper.getMonthfromInt(1);
        } else {
            fromDate = (selectedYear) + "-" + DateHelper.getMonthfromInt(selectedMonth + 1);
        }

        //backward year
        String toDate;
        // The end of the range is the month before the selectedMonth field; month 1 rolls back to
        // month 12 of the previous year.
        if (this.selectedMonth == 1) {
            toDate = (this.selectedYear - 1) + "-" + DateHelper.getMonthfromInt(12);
        } else {
            toDate = (this.selectedYear) + "-" + DateHelper.getMonthfromInt(this.selectedMonth - 1);
        }

        // The dialog cannot be cancelled from outside, so the user must pick Continue or Dismiss.
        new iOSDialogBuilder(getActivity())
                .setTitle("Confirmation Alert")
                .setSubtitle("You have not entered Secondary Sales from (" + fromDate + " to " + toDate + ") for " + stockistObj.getStockist_Name() + ". Are you sure,want to continue")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Continue", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        // Fields are read through the outer instance because the method parameters
                        // shadow selectedYear, selectedMonth and stockistCode.
                        Intent intent = new Intent(getActivity(), SecondarySaleProductListActivity.class);
                        intent.putExtra("SELECTED_RECIPIENTS_CODES", true);
                        intent.putExtra("PRICE_GROUP", priceGroupValue);
                        intent.putExtra("dcr_stockist_obj", stockistObj);
                        intent.putExtra("Attendance", SecondarySaleHistoryFragment.this.selectedYear);
                        intent.putExtra("S", SecondarySaleHistoryFragment.this.stockistCode);
                        intent.putExtra("ACC_REGION_CODE", selectedRegionCode);
                        intent.putExtra("NA", SecondarySaleHistoryFragment.this.selectedMonth);
                        startActivity(intent);
                    }
                }).setNegativeListener("Dismiss", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        })
                .setSinglePositiveListener("OK", null).build().show();
    }
}
