/*
 * Lets the user pick a year and a month, loads the stockists for the current region from the
 * repository, and then runs a chain of server checks on the tapped stockist before opening
 * SecondarySaleProductListActivity for that period. The year and month spinners feed the shared
 * fields selectedYear and selectedMonth, which every later request and the final intent read.
 * After a tap, each step registers its listener on the repository, issues its request, and calls
 * the next step only from its success callback: checkCanEnterSS, then checkSSPrivileges, then
 * getCheckForSSEntry, then CheckForMonthsToBeSkipped. The progress dialog opened at the first step
 * stays up through the chain until a terminal branch hides it.
 */
package com.belvotec.hidoctor.secondarysales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment hosting the period selectors and the stockist list; region and user codes come from
 * preferences unless a Customer argument overrides them.
 */
public class SecondarySaleFragment extends RootFragment {
    View view;
    Spinner yearSpinner;
    Spinner monthSpinner;
    RelativeLayout spinnerMonthView;
    RelativeLayout spinneryearView;
    RecyclerView stockistRecyclerView;
    List<Integer> yearList;
    ArrayAdapter<Integer> yearAdapter;
    List<SecondarySalesModel.MonthDetails> monthDetailsList;
    /**
     * Months of the current year up to the current month; it is always a prefix of the full
     * twelve-month list, so a position in it names the same month as in monthDetailsList.
     */
    List<SecondarySalesModel.MonthDetails> monthDetailsListToCurrentMonth;
    ArrayAdapter<SecondarySalesModel.MonthDetails> monthDetailsArrayAdapter;
    TextView submitButton;
    SecondarySalesRepository secondarySalesRepository;
    PrivilegeUtil privilegeUtil;
    MyStockiestListAdapter myStockiestListAdapter;
    TextView emptyTextview;
    /**
     * Raw ALLOW_SS_SEQUENTIAL_ENTRY privilege value from the last privilege response; reset to
     * null before each privilege scan and read later by CheckForMonthsToBeSkipped.
     */
    String ALLOW_SS_SEQUENTIAL_ENTRY;

    /**
     * Selected period as a four-digit year and a 1-based month (1 to 12), used to build every
     * request and the final intent.
     */
    int selectedYear;
    String priceGroupValue;
    /**
     * Region whose stockists are listed and validated; a Customer argument replaces the preference
     * value.
     */
    String selectedRegionCode;
    int selectedMonth;
    String UserCode;

    /**
     * Full stockist list from the last fetch, including entries filtered out of the displayed
     * list.
     */
    ArrayList<SecondarySalesModel.lststockiestdetails> lststockiestdetailsArrayList;
    /**
     * Stockist tapped most recently; the gap confirmation dialog reads its name.
     */
    SecondarySalesModel.lststockiestdetails selectedStockistObject;

    /**
     * Resolves the region and user codes before any view exists, so they are ready when the view
     * is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired before the spinners are bound, because the binding needs
        // the spinner references set in initializeView.
        view = inflater.inflate(R.layout.secodarysalefragment, container, false);
        initializeView();
        onBindYearAdapter();
        return view;
    }

    /**
     * Fills the year spinner with the previous and current year, attaches both selection
     * listeners, and finally selects the current year.
     */
    private void onBindYearAdapter() {
        yearList = new ArrayList<>();
        yearList.add(Calendar.getInstance().get(Calendar.YEAR) - 1);
        yearList.add(Calendar.getInstance().get(Calendar.YEAR));
        yearAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, yearList);
        yearSpinner.setAdapter(yearAdapter);
        monthDetailsList = new ArrayList<>();
        // Assigning the full month list here is also what the month listener indexes into,
        // including when the adapter later shows only the trimmed list.
        monthDetailsList = getMonthListDetails(true);
        monthDetailsArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, monthDetailsList);
        monthSpinner.setAdapter(monthDetailsArrayAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedYear = yearList.get(position);
                if (selectedYear == Calendar.getInstance().get(Calendar.YEAR)) {
                    // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month; in May
                    // (MONTH 4) months 1 to 5 are kept.
                    monthDetailsListToCurrentMonth = getMonthListToCurrentMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
                    monthDetailsArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, monthDetailsListToCurrentMonth);
                    monthSpinner.setAdapter(monthDetailsArrayAdapter);
                    if(Calendar.getInstance().get(Calendar.MONTH)+1==1){
                        yearSpinner.setSelection(position);
                        prefillcurrentMonth(12);
                    }
                    else{
                        // Passing the 0-based Calendar.MONTH as a 1-based month preselects the
                        // previous month: in May, MONTH is 4, so April is chosen.
                        prefillcurrentMonth(Calendar.getInstance().get(Calendar.MONTH));
                    }
                } else {
                    // A fresh full list is built because the trimmed list may have been shown
                    // before.
                    monthDetailsList = new ArrayList<>();
                    monthDetailsList = getMonthListDetails(true);
                    monthDetailsArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, monthDetailsList);
                    monthSpinner.setAdapter(monthDetailsArrayAdapter);
                }
                // Any list from an earlier period is hidden so stockists are never shown against a
                // different year than the one they were fetched for.
                stockistRecyclerView.setVisibility(View.GONE);
                emptyTextview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedMonth = monthDetailsList.get(position).getMonth();
                // As with the year, a new month hides the results of the previous fetch until
                // Submit is pressed again.
                stockistRecyclerView.setVisibility(View.GONE);
                emptyTextview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs after both listeners are attached so that selecting the current year goes through
        // the year listener and narrows the month list.
        prefillMonthandYear();
    }
    /**
     * Selects the spinner row whose 1-based month equals the argument; if no row matches, the
     * selection is left as it was.
     */
    private void prefillcurrentMonth(int selectedPosition){
        int i=0;
        for(SecondarySalesModel.MonthDetails monthDetails : monthDetailsListToCurrentMonth){
            if(monthDetails.month==selectedPosition)
                monthSpinner.setSelection(i);

            i++;
        }
    }

    /**
     * Returns the months numbered 1 through currentMonth, inclusive, in calendar order; for
     * currentMonth 3 that is January, February and March.
     */
    private List<SecondarySalesModel.MonthDetails> getMonthListToCurrentMonth(int currentMonth) {
        List<SecondarySalesModel.MonthDetails> monthDetailsList = new ArrayList<>();
        List<SecondarySalesModel.MonthDetails> monthDetails = getMonthListDetails(false);
        for (SecondarySalesModel.MonthDetails monthdetails : monthDetails) {
            if (monthdetails.getMonth() <= currentMonth) {
                monthDetailsList.add(monthdetails);
            }
        }
        return monthDetailsList;
    }

    /**
     * Scans the year list and selects the position of the current year, which is index 1 given how
     * the list is built.
     */
    private void prefillMonthandYear() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int i=0;
        for(int year : yearList){
            if(year==currentYear)
                yearSpinner.setSelection(i);
            i++;
        }
    }

    /**
     * Builds new MonthDetails objects for all twelve months on each call, numbered 1 to 12 with
     * their English names, so callers never share instances.
     */
    private List<SecondarySalesModel.MonthDetails> getMonthListDetails(boolean sItemSelectedReq) {
        List<SecondarySalesModel.MonthDetails> monthDetailsList = new ArrayList<>();
        SecondarySalesModel.MonthDetails january = new SecondarySalesModel.MonthDetails();
        january.setMonth(1);
        january.setMonthStr("January");
        monthDetailsList.add(january);
        SecondarySalesModel.MonthDetails february = new SecondarySalesModel.MonthDetails();
        february.setMonth(2);
        february.setMonthStr("February");
        monthDetailsList.add(february);
        SecondarySalesModel.MonthDetails march = new SecondarySalesModel.MonthDetails();
        march.setMonth(3);
        march.setMonthStr("March");
        monthDetailsList.add(march);
        SecondarySalesModel.MonthDetails april = new SecondarySalesModel.MonthDetails();
        april.setMonth(4);
        april.setMonthStr("April");
        monthDetailsList.add(april);
        SecondarySalesModel.MonthDetails may = new SecondarySalesModel.MonthDetails();
        may.setMonth(5);
        may.setMonthStr("May");
        monthDetailsList.add(may);
        SecondarySalesModel.MonthDetails june = new SecondarySalesModel.MonthDetails();
        june.setMonth(6);
        june.setMonthStr("June");
        monthDetailsList.add(june);
        SecondarySalesModel.MonthDetails july = new SecondarySalesModel.MonthDetails();
        july.setMonth(7);
        july.setMonthStr("July");
        monthDetailsList.add(july);
        SecondarySalesModel.MonthDetails august = new SecondarySalesModel.MonthDetails();
        august.setMonth(8);
        august.setMonthStr("August");
        monthDetailsList.add(august);
        SecondarySalesModel.MonthDetails september = new SecondarySalesModel.MonthDetails();
        september.setMonth(9);
        september.setMonthStr("September");
        monthDetailsList.add(september);
        SecondarySalesModel.MonthDetails october = new SecondarySalesModel.MonthDetails();
        october.setMonth(10);
        october.setMonthStr("October");
        monthDetailsList.add(october);
        SecondarySalesModel.MonthDetails november = new SecondarySalesModel.MonthDetails();
        november.setMonth(11);
        november.setMonthStr("November");
        monthDetailsList.add(november);
        SecondarySalesModel.MonthDetails december = new SecondarySalesModel.MonthDetails();
        december.setMonth(12);
        december.setMonthStr("December");
        monthDetailsList.add(december);
        return monthDetailsList;
    }

    /**
     * Defaults to the logged-in region and user codes; a serializable Customer under
     * "CUSTOMER_OBJECT" replaces both, with its customer code taking the place of the user code.
     */
    private void getArgumentData() {
        selectedRegionCode = PreferenceUtils.getRegionCode(getContext());
        UserCode = PreferenceUtils.getUserCode(getContext());
        if (getArguments() != null && getArguments().getSerializable("CUSTOMER_OBJECT") != null) {
            Customer customer = (Customer) getArguments().getSerializable("CUSTOMER_OBJECT");
            selectedRegionCode = customer.getRegion_Code();
            UserCode = customer.getCustomer_Code();
        }
    }

    /**
     * Binds the views, creates the repository and privilege helper, and defaults the period to the
     * current year and 1-based month.
     */
    private void initializeView() {
        yearSpinner = view.findViewById(R.id.yearSpinner);
        monthSpinner = view.findViewById(R.id.monthSpinner);
        spinnerMonthView = view.findViewById(R.id.spinnerMonthView);
        spinneryearView = view.findViewById(R.id.spinneryearView);
        stockistRecyclerView = view.findViewById(R.id.stockistRecyclerView);
        submitButton = view.findViewById(R.id.submitButton);
        secondarySalesRepository = new SecondarySalesRepository(getContext());
        privilegeUtil = new PrivilegeUtil(getContext());

        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        lststockiestdetailsArrayList = new ArrayList<>();
        emptyTextview = view.findViewById(R.id.emptyTextview);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection, Submit does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getStockistData();
                }
            }
        });

    }

    /**
     * Fetches the stockists for the selected period and region, and shows only those whose
     * Is_Available flag is 0.
     */
    private void getStockistData() {
        // The dialog text uses the caption configured under the STOCKIEST_CAPTION_DISPLAY_NAME
        // privilege rather than a fixed word.
        showProgressDialog("Getting " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " details");
        // The listener is registered before the request is issued so that the response reaches
        // this handler.
        secondarySalesRepository.setGetSecondarySaleList(new SecondarySalesRepository.GetStockiestListCB() {
            @Override
            public void APISuccessCallBack(SecondarySalesModel secondarySalesModel) {
                hideProgressDialog();
                if(secondarySalesModel!=null){
                    if (secondarySalesModel.getLststockiestdetails()!=null&&secondarySalesModel.getLststockiestdetails().size()>0) {
                        // A Lock_Status of 0 is handled as a locked period, and the list is not
                        // shown.
                        if (secondarySalesModel.getObj()!=null&&secondarySalesModel.getObj().getLock_Status() == 0) {
                            hideProgressDialog();
                            showErrorDialogCustom("Alert", "Your Secondary Sales is locked for this Period.");
                        } else {
                            lststockiestdetailsArrayList = secondarySalesModel.getLststockiestdetails();
                            List<SecondarySalesModel.lststockiestdetails> modelList = new ArrayList<>();
                            // Only entries with Is_Available equal to 0 are kept; if none remain,
                            // every stockist already has an entry for the period and the empty
                            // message is shown instead.
                            for(SecondarySalesModel.lststockiestdetails saleModel : lststockiestdetailsArrayList){
                                if(saleModel.getIs_Available()==0)
                                    modelList.add(saleModel);
                            }
                            if(modelList.size()>0)
                            setAdapter(modelList);
                            else{
                                stockistRecyclerView.setVisibility(View.GONE);
                                emptyTextview.setVisibility(View.VISIBLE);
                                emptyTextview.setText("For the selected month and year,All the entries has been made.");

                                showErrorDialogCustom("Alert", "For the selected month and year,All the entries has been made.");

                            }

                        }
                    } else
                        showErrorDialogCustom("Alert",  "No Stockist mapped to the selected region. Please contact Contoso Support.");
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                showErrorDialogCustom("Error", errorMessage);
                hideProgressDialog();
            }
        });
        // Builds a non-padded year-month-01 string, so March becomes "-3-01", and passes it to
        // DateHelper with true to get the value sent as the end date.
        String EndDate = DateHelper.getStartOrLastDate(selectedYear + "-" + selectedMonth + "-" + "01", true);
        secondarySalesRepository.getStockistList(EndDate, selectedRegionCode);
    }

    /**
     * Binds the filtered list and its click handler; the click position indexes that same filtered
     * list, so it matches the rows shown.
     */
    private void setAdapter(List<SecondarySalesModel.lststockiestdetails> lststockiestdetails){
        myStockiestListAdapter = new MyStockiestListAdapter(lststockiestdetails, getActivity());
        stockistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is added only once, so repeated Submits do not stack extra dividers.
        if (stockistRecyclerView.getItemDecorationCount() == 0)
            stockistRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        stockistRecyclerView.setHasFixedSize(true);
        stockistRecyclerView.setAdapter(myStockiestListAdapter);
        stockistRecyclerView.setVisibility(View.VISIBLE);
        emptyTextview.setVisibility(View.GONE);
        myStockiestListAdapter.setOnItemClickListener(new MyStockiestListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (lststockiestdetails != null) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // Stored secondary-sales preferences are cleared before the checks so
                        // values from a previously chosen stockist cannot carry over.
                        PreferenceUtils.clearPrefrenceUtilsOfSS(getContext());
                        selectedStockistObject = lststockiestdetails.get(position);
                        // Starts the validation chain for this stockist; nothing happens without a
                        // network connection.
                        checkCanEnterSS(selectedRegionCode, selectedStockistObject.getCustomer_Code());
                    }
                }
            }
        });
    }

    /**
     * First check in the chain; only the exact response "NO ISSUE" (case-sensitive) moves on, and
     * the progress dialog stays open for the next step.
     */
    private void checkCanEnterSS(String regionCode, String customerCode) {
        showProgressDialog("Validating " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " details");
        secondarySalesRepository.setGetSecondaryResponse(new SecondarySalesRepository.GetStockiestResponse() {
            @Override
            public void APISuccessCallBack(APIResponseSecondarySales.APIResponseString response) {
                if (response != null) {
                    if (response.getResponse().equals("NO ISSUE")) {
                        checkSSPrivileges(customerCode);
                    } else {
                        hideProgressDialog();
                        // Any other non-empty response text is shown as the error; an empty one
                        // just closes the progress dialog.
                        if(!TextUtils.isEmpty(response.getResponse().toString()))
                            showErrorDialogCustom("Error", response.getResponse().toString());
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                showErrorDialogCustom("Error", errorMessage);
                hideProgressDialog();
            }
        });
        // Sends the region, customer and the selected year and month separately, not as a date
        // string.
        secondarySalesRepository.getCanEnterSS(regionCode, customerCode, selectedYear, selectedMonth);
    }

    /**
     * Reads the stockist's privileges into preferences and instance fields, then requires four of
     * them before continuing.
     */
    private void checkSSPrivileges(String customerCode) {
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                List<SecondarySalesModel> responseList = response.getResponse();
                boolean pricegroup_privillege_available=false;
                boolean ssformula_privillege_available=false;
                boolean ss_what_to_compute_available=false;
                boolean ss_input_columns_available=false;
                // An empty or missing list closes the progress dialog with no message.
                if (responseList != null && responseList.size() > 0) {
                    // Defaults are written before the scan: prefill columns editable "YES", no
                    // hidden entry-control columns, and no sequential-entry rule, so a later
                    // privilege in the list overrides them.
                    PreferenceUtils.setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(getActivity(), "YES");
                    PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(), "");
                    ALLOW_SS_SEQUENTIAL_ENTRY = null;
                    for (SecondarySalesModel model : responseList) {
                        // In the first four checks, a privilege matches at most one branch; each
                        // treats an empty value or the literal text "NULL" as not configured.
                        if (model.getPrivilege_Name().equalsIgnoreCase("PRICE_GROUP") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                            priceGroupValue = model.getPrivilege_Value();
                            pricegroup_privillege_available=true;
                        } else {
                            if (model.getPrivilege_Name().equalsIgnoreCase("SS_FORMULA_V1") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                                PreferenceUtils.setSSWFormulaV1(getActivity(), model.getPrivilege_Value());
                                PreferenceUtils.setSSWFormulaV1Calculation(getActivity(), model.getPrivilege_Value());
                                ssformula_privillege_available=true;
                            } else {
                                if (model.getPrivilege_Name().equalsIgnoreCase("SS_OPENING_BALANCE_EDITABLE") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                                    PreferenceUtils.setSS_OPENING_BALANCE_EDITABLE(getActivity(), model.getPrivilege_Value());
                                }
                                else {
                                    if (model.getPrivilege_Name().equalsIgnoreCase("SS_WHAT_TO_COMPUTE") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")) {
                                        PreferenceUtils.setSSWhattocompute(getActivity(), model.getPrivilege_Value());
                                        ss_what_to_compute_available=true;
                                    }

                                }
                            }
                        }

                        // SS_INPUT_COLUMNS is checked here only to mark it present; its value is
                        // stored by the check further down, which does not test for an empty
                        // value.
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_INPUT_COLUMNS") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                            ss_input_columns_available=true;
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_SELECT_ALL_PRODUCTS") && !TextUtils.isEmpty(model.getPrivilege_Value())&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                            PreferenceUtils.setSS_SELECT_ALL_PRODUCTS(getActivity(),model.getPrivilege_Value());
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_INPUT_COLUMNS")&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                            // Writing null first and then the value replaces any earlier setting;
                            // the same pattern is used for the hidden entry-control columns.
                            PreferenceUtils.setSSInputColumns(getActivity(),null);
                            PreferenceUtils.setSSInputColumns(getActivity(),model.getPrivilege_Value());
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_HIDE_ENTRY_CONTROL_COLUMNS")&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                            PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(),null);
                            PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(getActivity(),(model.getPrivilege_Value()));
                        }
                        // Price edit is set to true only for "YES"; other values leave the stored
                        // flag unchanged.
                        if(model.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_PRICE_EDIT")&&model.getPrivilege_Value().equalsIgnoreCase("YES")&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                            PreferenceUtils.setSSAllowPriceEdit(getActivity(),true);
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_COMPUTED_FIELD_EDITABLE")){
                            PreferenceUtils.setSSComputeFieldEditable(getActivity(),model.getPrivilege_Value());
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_SEQUENTIAL_ENTRY")){
                            ALLOW_SS_SEQUENTIAL_ENTRY = model.getPrivilege_Value();
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE")){
                            PreferenceUtils.setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(getActivity(),model.getPrivilege_Value());
                        }

                        // Auto approval is always written when this privilege is present: "YES"
                        // for a YES value and "No" for anything else.
                        if(model.getPrivilege_Name().equalsIgnoreCase("ALLOW_SS_AUTO_APPROVAL")){
                            if(model.getPrivilege_Value().equalsIgnoreCase("YES")&& !model.getPrivilege_Value().equalsIgnoreCase("NULL")){
                                PreferenceUtils.setSSAutoApproval(getActivity(),"YES");
                            }else {
                                PreferenceUtils.setSSAutoApproval(getActivity(),"No");
                            }
                        }
                        if(model.getPrivilege_Name().equalsIgnoreCase("DISALLOW_DECIMAL_IN_SS")){
                            PreferenceUtils.setDisAllowDecimal(getActivity(), model.getPrivilege_Value());
                        }
                        // These closing and sales amount formulas are fixed strings, rewritten on
                        // each pass of the loop no matter which privilege is being read.
                        PreferenceUtils.setSSSClosingAmountCalcFormula(getActivity(), "CLOSING_BALANCE*PRODUCT_PRICE");
                        PreferenceUtils.setSSClosingAmountCalcution(getActivity(), "CLOSING_BALANCE*PRODUCT_PRICE");
                        PreferenceUtils.setSSSalesAmountCalcFormula(getActivity(), "SALES*PRODUCT_PRICE");
                        PreferenceUtils.setSSSalesAmountCalcution(getActivity(), "SALES*PRODUCT_PRICE");

                    }
                    // The required privileges are checked in a fixed order, PRICE_GROUP,
                    // SS_FORMULA_V1, SS_WHAT_TO_COMPUTE and SS_INPUT_COLUMNS, and only the first
                    // missing one is reported.
                    if(!pricegroup_privillege_available){
                        hideProgressDialog();
                        showErrorDialogCustom("Error", "Price Group is not mapped. Please contact Contoso Support.");
                    }
                    else if(!ssformula_privillege_available){
                        hideProgressDialog();
                        showErrorDialogCustom("Error", "SS_FORMULA_V1 Privilege is not mapped. Please contact Contoso Support");
                    }
                    else if(!ss_what_to_compute_available){
                        hideProgressDialog();
                        showErrorDialogCustom("Error", "SS_WHAT_TO_COMPUTE Privilege is not mapped. Please contact Contoso Support.");
                    }
                    else if(!ss_input_columns_available){
                        hideProgressDialog();
                        showErrorDialogCustom("Error", "SS_INPUT_COLUMNS Privilege is not mapped. Please contact Contoso Support.");
                    }
                    else{
                        getCheckForSSEntry(customerCode);
                    }

                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                showErrorDialogCustom("Error", errorMessage);
                hideProgressDialog();
            }
        });
        String loginRegionCode = PreferenceUtils.getRegionCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        // The privilege request carries both the stockist's region and the login region and user
        // code, plus the selected period as year-month-01.
        secondarySalesRepository.getSSPrivileges(customerCode, selectedRegionCode, loginRegionCode, userCode, selectedYear+"-"+selectedMonth+"-01");
    }

    /**
     * Third check; unlike checkCanEnterSS, it compares "NO ISSUE" ignoring case and shows any
     * other response as an error, even if empty.
     */
    private void getCheckForSSEntry(String customerCode) {
        secondarySalesRepository.setGetSecondaryResponse(new SecondarySalesRepository.GetStockiestResponse() {
            @Override
            public void APISuccessCallBack(APIResponseSecondarySales.APIResponseString response) {
                if (response != null) {
                    if (response.getResponse().equalsIgnoreCase("NO ISSUE")) {
                        CheckForMonthsToBeSkipped(customerCode);
                    } else {
                        hideProgressDialog();
                        showErrorDialogCustom("Error", response.getResponse());
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                hideProgressDialog();
                showErrorDialogCustom("Error", errorMessage);
            }
        });
        // Registered listener first, then the request for the stockist and the selected period.
        secondarySalesRepository.CheckForSSEntry(customerCode, selectedYear, selectedMonth);
    }

    /**
     * Final check: it closes the progress dialog, then either opens the entry screen directly,
     * asks for confirmation when months were skipped, or blocks entry under sequential rules.
     */
    private void CheckForMonthsToBeSkipped(String customerCode) {
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                hideProgressDialog();
                if (response != null) {
                    List<SecondarySalesModel> responseList = response.getResponse();
                    // With sequential entry enforced, any "False" result blocks entry for this month
                    boolean isSequential = false;
                    // The sequential rule applies only when the privilege value is "YES" or
                    // "RETROSPECTIVE_SEQUENCIAL", compared ignoring case.
                    if (!TextUtils.isEmpty(ALLOW_SS_SEQUENTIAL_ENTRY) && responseList != null) {
                        if (ALLOW_SS_SEQUENTIAL_ENTRY.equalsIgnoreCase("YES") || ALLOW_SS_SEQUENTIAL_ENTRY.equalsIgnoreCase("RETROSPECTIVE_SEQUENCIAL")) {
                            for (SecondarySalesModel secondarySalesModel : responseList) {
                                if (secondarySalesModel.getResult().equalsIgnoreCase("False")) {
                                    isSequential = true;
                                    break;
                                }
                            }
                        }
                    }

                    // When not blocked, the first response entry is treated as the most recent
                    // entered period, and the selected period must be the month right after it.
                    if (isSequential == false) {
                        if (responseList != null && responseList.size() > 0) {
                            // For example, a last entry of month 4 with month 5 selected in the
                            // same year proceeds directly; month 7 selected instead raises the
                            // confirmation for months 5 to 6.
                            int year = responseList.get(0).getYear();
                            int month = responseList.get(0).getMonth();
                            if (selectedYear == year) {
                                if (selectedMonth == month + 1)
                                    gotoNextActivity(customerCode);
                                else
                                    monthvalidationalert(year, month, customerCode);
                            } else if (selectedYear == year + 1) {
                                // With the selected year one past the last entry, only a December
                                // last entry with January selected makes the period consecutive.
                                if (month == 12 && selectedMonth == 1)
                                    gotoNextActivity(customerCode);
                                else
                                    monthvalidationalert(year, month, customerCode);
                            } else {
                                // Any year gap larger than one, or a selected year before the
                                // entry year, goes to the confirmation dialog.
                                monthvalidationalert(year, month, customerCode);
                            }
                        } else {
                            // No earlier entry at all means no gap to warn about, so the entry
                            // screen opens directly.
                            gotoNextActivity(customerCode);
                        }
                    } else {
                        showErrorDialogCustom("Alert",  "You cannot enter the Secondary Sales for This Month  , Because of  Sequential Entry");
                    }
                }
            }

            @Override
            public void APIFailureCallBack(String errorMessage) {
                hideProgressDialog();
                showErrorDialogCustom("Error", errorMessage);
            }
        });
        secondarySalesRepository.CheckForMonthsToBeSkipped(customerCode, selectedYear, selectedMonth);
    }

    /**
     * Opens the product entry screen, passing the stockist code, region, price group, and the
     * selected month and year under the keys the activity reads.
     */
    private void gotoNextActivity(String customerCode) {
        Intent intent = new Intent(getActivity(), SecondarySaleProductListActivity.class);
        intent.putExtra("S", customerCode);
        intent.putExtra("ACC_REGION_CODE", selectedRegionCode);
        intent.putExtra("PRICE_GROUP", priceGroupValue);
        intent.putExtra("NA", selectedMonth);
        intent.putExtra("Attendance", selectedYear);
        startActivity(intent);
    }

    /**
     * Works out the skipped range, from the month after the last entry to the month before the
     * selected one, and asks the user whether to continue anyway.
     */
    private void monthvalidationalert(int year, int month, String customerCode) {
        int month_start, year_start;
        // The start rolls over the year end: a last entry of month 12 starts the gap at month 1 of
        // the next year.
        if (month == 12) {
            month_start = 1;
            year_start = year + 1;
        } else {
            month_start = month + 1;
            year_start = year;
        }
        int endmonth_val, endyear_val;
        // The end rolls back the same way: January selected ends the gap at month 12 of the
        // previous year.
        if (selectedMonth == 1) {
            endmonth_val = 12;
            endyear_val = selectedYear - 1;
        } else {
            endmonth_val = selectedMonth - 1;
            endyear_val = selectedYear;
        }
        // Each bound is formatted as the year followed by DateHelper's text for the month number.
        String startValue = year_start + "-" + DateHelper.getMonthfromInt(month_start);
        String endValue = endyear_val + "-" + DateHelper.getMonthfromInt(endmonth_val);
        iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(getActivity());
        iOSDialog iOSDialog = iOSDialogBuilder.setTitle("Confirmation Alert").setSubtitle("You have not entered Secondary Sales from (" + startValue + " to " + endValue + ") for " + selectedStockistObject.getCustomer_Name() + ". Are you sure,want to continue").setBoldPositiveLabel(false).setCancelable(false).setSingleButtonView(false).setPositiveListener("Continue", new iOSDialogClickListener() {
            @Override
            public void onClick(@NonNull iOSDialog dialog) {
                dialog.dismiss();
                // Continue starts the same intent as gotoNextActivity, with the same extras;
                // Dismiss only closes the dialog.
                Intent intent = new Intent(getActivity(), SecondarySaleProductListActivity.class);
                intent.putExtra("S", customerCode);
                intent.putExtra("ACC_REGION_CODE", selectedRegionCode);
                intent.putExtra("PRICE_GROUP", priceGroupValue);
                intent.putExtra("NA", selectedMonth);
                intent.putExtra("Attendance", selectedYear);
                startActivity(intent);
            }
        }).setNegativeListener("Dismiss", new iOSDialogClickListener() {
            @Override
            public void onClick(@NonNull iOSDialog dialog) {
                dialog.dismiss();
            }
        }).setSinglePositiveListener("OK", null).build();

        iOSDialog.show();
    }
}
