/*
 * Lets the user enter secondary-sales figures for one product taken from a product list stored in
 * preferences. The figures are shown as labelled rows in a RecyclerView through SSLabelAdapter.
 * onCreate runs initilizeView, getIntentDatas, setUpToolBar and onBindLabels in that order. The
 * add and done menu items call onBindCalculation, and a valid done leads to saveSSDetails, which
 * returns the whole list to the caller. Formulas live in PreferenceUtils as a template plus a
 * working copy: label values are substituted into the copy, the copy is evaluated with
 * EvaluateString, and then the copy is reset from the template.
 */
package com.belvotec.hidoctor.secondarysales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSProductEntryActivity extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(SSProductEntryActivity.class);
    String stockistCode;
    Toolbar toolbar;
    /**
     * Filled in initilizeView from the SS_ENABLED_VERSION privilege value.
     */
    String SS_ENABLED_VERSION = "";
    RecyclerView recyclerView;
    String productCode;
    SecondarySalesRepository secondarySalesRepository;
    /**
     * Replaced in getIntentDatas by a list built from the stored product list.
     * selectedProductObject is one element of this list, so edits made to it travel back in the
     * result Intent.
     */
    List<SecondarySalesModel.lstSecondaryDetails> ssProductFullList;
    /**
     * The product being edited. It is picked by selectedPosition and read by nearly every method,
     * so it must be set before setUpToolBar and onBindLabels run.
     */
    SecondarySalesModel.lstSecondaryDetails selectedProductObject;
    TextView closingAmount, salesAmount;
    boolean isFromHistory;
    /**
     * month and year come from the extras "NA" and "Attendance". selectedPosition defaults to 0
     * when its extra is absent.
     */
    int month, year, selectedPosition;
    String priceGroupValue, selectedRegionCode;
    PrivilegeUtil privilegeUtil;
    /**
     * Menu items stay null until onCreateOptionsMenu runs, which is why the show and hide methods
     * check them for null first.
     */
    MenuItem add, done;
    /**
     * When it is non-null and productCode is set, onBindLabels reuses these labels instead of
     * building new ones from the product.
     */
    List<SecondarySalesModel.Label> modifyLabelList = null;
    List<SecondarySalesModel.Label> labelList;
    SSLabelAdapter ssLabelAdapter;
    ConfigSettingsUtil configSettingsUtil;
    /**
     * Comma-separated column names from the IS_ALLOW_NEGATIVE_VALUE_IN_SS config. It stays empty
     * when the config is empty, and then no column accepts a negative result.
     */
    String isAllowNegativeValue= "";
    /**
     * showButton holds the "IS_ACCOUNT_LOCKED" extra and gates every edit affordance. While
     * formulaFieldNonEdited is false, onBindCalculation re-evaluates the compute field.
     */
    boolean isAllowBack, isFromApproval, allowToApprovalEdit, showButton, formulaFieldNonEdited;
    /**
     * Set to true by calculateComputeField and cleared at the start of onBindCalculation.
     * saveSSDetails reads it to mark the product as manually edited.
     */
    boolean isComputeFieldEdited;
    TextView tooltip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views and config first, then the selected product, then the toolbar
        // title and the labels, which both need that product.
        super.onCreate(savedInstanceState);
        // Any setup exception is logged and swallowed, so the screen stays open with whatever was
        // built before the failure. One example is an empty product list, which makes the get by
        // position throw.
        try {
            setContentView(R.layout.activity_s_s_product_entry);
            initilizeView();
            getIntentDatas();
            setUpToolBar();
            onBindLabels();
        } catch (Exception e) {
            Log.d("parmm", e.getMessage());
            LOG_TRACER.e("SSProductEntry", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    /**
     * Builds labelList, one entry per row, then applies the hide, negative, decimal, formula and
     * editability rules, and finally binds the adapter.
     */
    private void onBindLabels() {
        // This local shadows the field of the same name. Rows are marked as history whenever
        // editing is off (showButton false).
        boolean isFromHistory = !showButton;
        String ssInputiColunms = PreferenceUtils.getSSInputColumns(this);
        String columnsToHide = PreferenceUtils.getSS_HIDE_ENTRY_CONTROL_COLUMNS(this);
        // Reuse path: existing labels only get the compute-field mark, and the two amount
        // TextViews are refreshed from their stored values.
        if (!TextUtils.isEmpty(productCode) && (modifyLabelList != null || TextUtils.isEmpty(ssInputiColunms))) {
            labelList = modifyLabelList;
            for (SecondarySalesModel.Label label : labelList) {
                if (label.getRealLabelName().equalsIgnoreCase(PreferenceUtils.getSSWhattocompute(this))) {
                    label.setThisIsWhatToComputeField(true);
                }
                if (label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT")) {
                    closingAmount.setText(String.valueOf(label.getValue()));
                }
                if (label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT")) {
                    salesAmount.setText(String.valueOf(label.getValue()));
                }
            }
        } else {
            // Build path: Product Price always comes first, the configured input columns follow in
            // config order, then Sales Amount, Closing Balance Amount and Remarks come last.
            labelList = new ArrayList<>();
            SecondarySalesModel.Label productPrice = new SecondarySalesModel.Label();
            productPrice.setLabelName("Product Price");
            productPrice.setRealLabelName("PRODUCT_PRICE");
            productPrice.setValue(selectedProductObject.getProduct_Price());
            productPrice.setProductPriceActualValue(selectedProductObject.getActualProductPrice());
            productPrice.setProductPriceEdit(false);
            productPrice.setShowProductPriceCalc(false);
            // The price calculation shows when the price is positive or price editing is allowed.
            // For example, with price 120, actual price 100 and showButton true, the row is also
            // flagged as price-edited.
            if (selectedProductObject.getProduct_Price() > 0 || PreferenceUtils.getSSAllowPriceEdit(this)) {
                productPrice.setShowProductPriceCalc(true);
                if (selectedProductObject.getActualProductPrice() != selectedProductObject.getProduct_Price() && showButton) {
                    productPrice.setProductPriceEdit(true);
                }
            }
            productPrice.setFromHistory(isFromHistory);
            if (PreferenceUtils.getSSAllowPriceEdit(this)) {
                productPrice.setNonEditable(false);
            } else {
                productPrice.setNonEditable(true);
            }
            labelList.add(productPrice);
            // Each configured name that matches a known column adds one row. A name with no branch
            // builds a label that is never added, so it gets no row.
            String[] ssList = ssInputiColunms.split(",");
            for (String s1 : ssList) {
                SecondarySalesModel.Label labelModel = new SecondarySalesModel.Label();
                labelModel.setProductCode(selectedProductObject.getProduct_Code());
                labelModel.setRealLabelName(String.valueOf(s1));
                labelModel.setFromHistory(isFromHistory);
                // Opening balance is editable for a product that does not exist yet
                // (Product_Exists 0). Otherwise it is editable only when
                // SS_OPENING_BALANCE_EDITABLE equals "YES", and an empty or any other value locks
                // it.
                if (s1.equalsIgnoreCase("OPENING_BALANCE")) {
                    labelModel.setLabelName("Opening Balance");
                    labelModel.setValue(selectedProductObject.getOpening_Balance());
                    if (selectedProductObject.getProduct_Exists() == 0) {
                        labelModel.setNonEditable(false);
                    } else {
                        if (!TextUtils.isEmpty(PreferenceUtils.getSS_OPENING_BALANCE_EDITABLE(this))) {
                            if (PreferenceUtils.getSS_OPENING_BALANCE_EDITABLE(this).equalsIgnoreCase("YES")) {
                                labelModel.setNonEditable(false);
                            } else {
                                labelModel.setNonEditable(true);
                            }
                        } else {
                            labelModel.setNonEditable(true);
                        }
                    }
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("PURCHASE")) {
                    // Purchase can be flagged as prefilled from primary sales. Its editability
                    // follows SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE, where only "YES" unlocks
                    // it.
                    labelModel.setLabelName("Purchase");
                    labelModel.setValue(selectedProductObject.getPurchase());
                    labelModel.setActual_Purchase_Value(selectedProductObject.getActual_Purchase_Price());
                    if (selectedProductObject.isPurchaseValueFromPrimarySales()) {
                        labelModel.setFromPrimarySales(true);
                    }
                    if (!TextUtils.isEmpty(PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this))) {
                        if (PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this).equalsIgnoreCase("YES")) {
                            labelModel.setNonEditable(false);
                        } else {
                            labelModel.setNonEditable(true);
                        }
                    } else {
                        labelModel.setNonEditable(true);
                    }
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("CLOSING_BALANCE")) {
                    // Closing Balance, Transit, Sales Free, Sales, Damaged Goods and Expiry Goods
                    // never call setNonEditable here, so they keep the Label's default
                    // editability.
                    labelModel.setLabelName("Closing Balance");
                    labelModel.setValue(selectedProductObject.getClosing_Balance());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("SALES_RETURN")) {
                    labelModel.setLabelName("Sales Return");
                    labelModel.setValue(selectedProductObject.getSales_Return());
                    labelModel.setActual_Purchase_Return_Value(selectedProductObject.getActual_Purchase_Return_Price());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("PURCHASE_RETURN")) {
                    labelModel.setLabelName("Purchase Return");
                    labelModel.setValue(selectedProductObject.getPurchase_Return());
                    labelModel.setActual_Purchase_Return_Value(selectedProductObject.getActual_Purchase_Return_Price());
                    if (selectedProductObject.isPurchaseReturnReturnFromPrimarySales()) {
                        labelModel.setFromPrimarySales(true);
                    }
                    if (!TextUtils.isEmpty(PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this))) {
                        if (PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this).equalsIgnoreCase("YES")) {
                            labelModel.setNonEditable(false);
                        } else {
                            labelModel.setNonEditable(true);
                        }
                    } else {
                        labelModel.setNonEditable(true);
                    }
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("TRANSIT")) {
                    labelModel.setLabelName("Transit");
                    labelModel.setValue(selectedProductObject.getTransit());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("SALES_FREE")) {
                    labelModel.setLabelName("Sales Free");
                    labelModel.setValue(selectedProductObject.getSales_Free());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("FREE_GOODS")) {
                    // Free Goods takes its primary-sales mark from the same purchase-return flag
                    // used for Purchase Return. It follows the same "YES" rule for editability.
                    labelModel.setLabelName("Free Goods");
                    labelModel.setValue(selectedProductObject.getFree_Goods());
                    if (selectedProductObject.isPurchaseReturnReturnFromPrimarySales()) {
                        labelModel.setFromPrimarySales(true);
                    }
                    if (!TextUtils.isEmpty(PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this))) {
                        if (PreferenceUtils.getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(this).equalsIgnoreCase("YES")) {
                            labelModel.setNonEditable(false);
                        } else {
                            labelModel.setNonEditable(true);
                        }
                    } else {
                        labelModel.setNonEditable(true);
                    }
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("SALES")) {
                    labelModel.setLabelName("Sales");
                    labelModel.setValue(selectedProductObject.getSales());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("DAMAGED_GOODS")) {
                    labelModel.setLabelName("Damaged Goods");
                    labelModel.setValue(selectedProductObject.getDamaged_Goods());
                    labelList.add(labelModel);
                } else if (s1.equalsIgnoreCase("EXPIRED_GOODS")) {
                    labelModel.setLabelName("Expiry Goods");
                    labelModel.setValue(selectedProductObject.getExpired_Goods());
                    labelList.add(labelModel);
                }
            }
            // Both amount rows are added whatever the input columns are, are always locked, and
            // are also mirrored into the summary TextViews.
            SecondarySalesModel.Label salesAmoutLabel = new SecondarySalesModel.Label();
            salesAmoutLabel.setLabelName("Sales Amount");
            salesAmoutLabel.setRealLabelName("SALES_AMOUNT");
            salesAmoutLabel.setValue(selectedProductObject.getSales_Amount());
            salesAmount.setText(String.valueOf(selectedProductObject.getSales_Amount()));
            salesAmoutLabel.setNonEditable(true);
            labelList.add(salesAmoutLabel);

            SecondarySalesModel.Label closingAmountLabel = new SecondarySalesModel.Label();
            closingAmountLabel.setLabelName("Closing Balance Amount");
            closingAmountLabel.setRealLabelName("CLOSING_BALANCE_AMOUNT");
            closingAmountLabel.setValue(selectedProductObject.getClosing_Amount());
            closingAmount.setText(String.valueOf(selectedProductObject.getClosing_Amount()));
            closingAmountLabel.setNonEditable(true);
            labelList.add(closingAmountLabel);

            SecondarySalesModel.Label remarks = new SecondarySalesModel.Label();
            remarks.setLabelName("Remarks");
            remarks.setRealLabelName("Remarks");
            remarks.setFromHistory(isFromHistory);
            // If Product_Remarks equals the text "null" in any case, the value is emptied, and
            // this check wins. Otherwise a non-empty Remarks is used, and Product_Remarks is the
            // fallback.
            if (!TextUtils.isEmpty(selectedProductObject.getProduct_Remarks()) && selectedProductObject.getProduct_Remarks().equalsIgnoreCase("null")) {
                remarks.setRemarksValue("");
            } else if (!TextUtils.isEmpty(selectedProductObject.getRemarks())) {
                remarks.setRemarksValue(selectedProductObject.getRemarks());
            } else {
                remarks.setRemarksValue(selectedProductObject.getProduct_Remarks());
            }
            labelList.add(remarks);

            // Hide rules match real names ignoring case. For example, "TRANSIT,Remarks" hides the
            // Transit and Remarks rows.
            if (!TextUtils.isEmpty(columnsToHide)) {
                String[] headItem = columnsToHide.split(",");
                for (String column : headItem) {
                    for (SecondarySalesModel.Label label : labelList) {
                        if (column.equalsIgnoreCase(label.getRealLabelName())) {
                            label.setHideControl(true);
                        }
                    }
                }
            }
            // A config entry "SALES" also enables the Sales Amount row, and "CLOSING_BALANCE"
            // enables the Closing Balance Amount row. So "SALES" makes both the Sales row and the
            // Sales Amount row accept negatives.
            if (!TextUtils.isEmpty(isAllowNegativeValue)) {
                String[] allowNegativeList = isAllowNegativeValue.split(",");
                for (String value : allowNegativeList) {
                    for (SecondarySalesModel.Label label : labelList) {
                        if (label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT") && value.equalsIgnoreCase("SALES")) {
                            salesAmoutLabel.setAllowNegative(true);
                            continue;
                        }
                        if (label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT") && value.equalsIgnoreCase("CLOSING_BALANCE")) {
                            closingAmountLabel.setAllowNegative(true);
                            continue;
                        }
                        if (value.equalsIgnoreCase(label.getRealLabelName())) {
                            label.setAllowNegative(true);
                        }
                    }
                }
            }
            // Skipped for read-only approval, where isFromApproval is set and approval edits are
            // not allowed.
            if (!isFromApproval || allowToApprovalEdit) {
                for (SecondarySalesModel.Label label : labelList) {
                    if (label.getRealLabelName().equalsIgnoreCase(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this))) {
                        label.setThisIsWhatToComputeField(true);
                    }
                    // Each label value replaces its name in the working formula. The \b word
                    // boundaries treat an underscore as a word character, so SALES is not replaced
                    // inside SALES_RETURN. For example, "OPENING_BALANCE+PURCHASE-SALES" with an
                    // opening balance of 10 becomes "10.0+PURCHASE-SALES".
                    String currentFormula = PreferenceUtils.getSSWFormulaV1Calculation(this);
                    if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                        currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                        PreferenceUtils.setSSWFormulaV1Calculation(SSProductEntryActivity.this, currentFormula);
                    }
                }
                // Only the first row matching the compute field is changed. It is editable only
                // when SSComputeFieldEditable equals "YES", and an empty or any other value locks
                // it.
                for (SecondarySalesModel.Label label : labelList) {
                    if (label.getRealLabelName().equalsIgnoreCase(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this))) {
                        if (!TextUtils.isEmpty(PreferenceUtils.getSSComputeFieldEditable(this))) {
                            if (PreferenceUtils.getSSComputeFieldEditable(this).equalsIgnoreCase("YES")) {
                                label.setNonEditable(false);
                            } else {
                                label.setNonEditable(true);
                            }
                        } else {
                            label.setNonEditable(true);
                        }
                        break;
                    }
                }
            }
        }

        // Applies to both the reuse and the build paths. The working formula is reset from the
        // template so later substitutions start again from column names.
        if (!isFromApproval || allowToApprovalEdit) {
            PreferenceUtils.setSSWFormulaV1Calculation(this, PreferenceUtils.getSSWFormulaV1(this));

            // The setting may be a single column name or a comma list. Either way, rows match by
            // real name ignoring case.
            if (!TextUtils.isEmpty(PreferenceUtils.getDisAllowDecimal(this))) {
                String preferenceValue = PreferenceUtils.getDisAllowDecimal(this);
                if (preferenceValue.contains(",")) {
                    String[] allowNegativeList = preferenceValue.split(",");
                    for (String value : allowNegativeList) {
                        for (SecondarySalesModel.Label label : labelList) {
                            if (value.equalsIgnoreCase(label.getRealLabelName())) {
                                label.setDisAllowingDecimal(true);
                            }
                        }
                    }
                } else {
                    for (SecondarySalesModel.Label label : labelList) {
                        if (preferenceValue.equalsIgnoreCase(label.getRealLabelName())) {
                            label.setDisAllowingDecimal(true);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(PreferenceUtils.getSSWFormulaV1(this))) {
                String currentFormula = PreferenceUtils.getSSWFormulaV1(this);
                // Operand names are found by splitting on -, +, ( and ). For example,
                // "(OPENING_BALANCE+PURCHASE)-SALES" gives "", OPENING_BALANCE, PURCHASE, "" and
                // SALES. Operands joined by * or / stay together as one token and mark no row.
                String[] filterList = currentFormula.split("[-+()]");
                for (String value : filterList) {
                    for (SecondarySalesModel.Label label : labelList) {
                        if (value.equalsIgnoreCase(label.getRealLabelName()) && showButton) {
                            label.setFormulaField(true);
                        }
                    }
                }
            }
            // Mandatory products that were not entered by hand get the compute field and both
            // amounts filled in before the first display.
            if (selectedProductObject.getIs_Mandatory() == 1 && !selectedProductObject.getIsManuallyEnteredProduct()) {
                prefillComputeFieldValue(selectedProductObject);
            }
        }
        onBindAdapter();
    }

    /**
     * A new adapter is built on every call, so each recalculation rebinds the whole list. A
     * one-column grid acts as a plain vertical list.
     */
    private void onBindAdapter() {
        ssLabelAdapter = new SSLabelAdapter(this, labelList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ssLabelAdapter);
        // Caching as many views as there are rows means rows scrolled off screen come back from
        // the cache instead of being rebound.
        recyclerView.setItemViewCacheSize(labelList.size());
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        // The title is the selected product's name, so getIntentDatas must already have chosen the
        // product.
        getSupportActionBar().setTitle(selectedProductObject.getProduct_Name());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * Reads the extras: "SALES" becomes isFromApproval and "IS_ACCOUNT_LOCKED" becomes showButton.
     * The products come from preferences, not from the Intent.
     */
    private void getIntentDatas() {
        stockistCode = getIntent().getStringExtra("S");
        selectedRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
        isFromApproval = getIntent().getBooleanExtra("SALES", false);
        allowToApprovalEdit = getIntent().getBooleanExtra("SS_APPROVAL_EDIT_ENABLED", false);
        priceGroupValue = getIntent().getStringExtra("PRICE_GROUP");
        selectedPosition = getIntent().getIntExtra("SELECTED_POSITION_ITEM", 0);
        year = getIntent().getIntExtra("Attendance", 0);
        month = getIntent().getIntExtra("NA", 0);
        if (PreferenceUtils.getSSActualProductList(this) != null) {
            ssProductFullList = new ArrayList<>(PreferenceUtils.getSSActualProductList(this));
        } else {
            ssProductFullList = new ArrayList<>();
        }
        showButton = getIntent().getBooleanExtra("IS_ACCOUNT_LOCKED", false);
        isFromHistory = getIntent().getBooleanExtra("SELECTED_RECIPIENTS_CODES", false);
        // The selected product is taken by position from the list built above.
        selectedProductObject = ssProductFullList.get(selectedPosition);
        // Read-only approval stores a fixed set of input columns in preferences and clears the
        // hidden columns, so every standard column is shown. This happens before onBindLabels
        // reads them.
        if (isFromApproval && !allowToApprovalEdit) {
            PreferenceUtils.setSSInputColumns(this, "OPENING_BALANCE,PURCHASE,PURCHASE_RETURN,SALES,SALES_RETURN,TRANSIT,FREE_GOODS,DAMAGED_GOODS,EXPIRED_GOODS,SALES_AMOUNT,CLOSING_BALANCE");
            PreferenceUtils.setSS_HIDE_ENTRY_CONTROL_COLUMNS(this, "");
        }
        // With editing off, the soft keyboard is kept hidden.
        if (!showButton) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * The add item starts hidden and the done item starts visible. After that,
     * calculateComputeField hides add and shows done.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ss_menu, menu);
        add = menu.findItem(R.id.add);
        done = menu.findItem(R.id.done);
        add.setVisible(false);
        done.setVisible(true);
        return true;
    }

    /**
     * The tooltip is shown and hidden together with the add item, and only while editing is on.
     */
    public void hideAddButton() {
        if (add != null && showButton) {
            add.setVisible(false);
            tooltip.setVisibility(View.GONE);
        }
    }

    public void showAddButton() {
        if (add != null && showButton) {
            add.setVisible(true);
            tooltip.setVisibility(View.VISIBLE);
        }
    }

    public void hideDoneButton() {
        // The done button stays visible.
    }

    public void showDoneButton() {
        if (done != null && showButton) {
            done.setVisible(true);
        }
    }

    /**
     * Back and the toolbar home both ask before leaving, because leaving drops unsaved entries.
     */
    @Override
    public void onBackPressed() {
        askBackConfirmationDialog();
    }

    /**
     * Add recalculates and shows the results. Done recalculates and then saves only if no
     * negative-value error was raised.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                askBackConfirmationDialog();
                break;
            case R.id.add:
                onBindCalculation(labelList, false);
                break;
            case R.id.done:
                onBindCalculation(labelList, true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the user to confirm the save and, on Save, runs saveSSDetails.
     */
    private void askConfirmationDialog() {
        new iOSDialogBuilder(this)
                .setTitle("Confirmation")
                .setSubtitle("Are you sure,you want to save the details?")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Save", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        saveSSDetails();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("OK", null)
                .build().show();
    }

    /**
     * Yes finishes without calling setResult, so the caller receives RESULT_CANCELED and keeps its
     * own list.
     */
    private void askBackConfirmationDialog() {
        new iOSDialogBuilder(this)
                .setTitle("Confirmation")
                .setSubtitle("your changes won't save" +
                        ".Do you want to exit?")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Yes", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("OK", null)
                .build().show();
    }

    /**
     * Copies the adapter's row values back into the selected product, marks the product as
     * selected, validated and entered by hand, then returns the full list.
     */
    private void saveSSDetails() {
        List<SecondarySalesModel.lstSecondaryDetails> lstSecondaryDetailsList = new ArrayList();
        SecondarySalesModel.lstSecondaryDetails object = new SecondarySalesModel.lstSecondaryDetails();
        object.setProduct_Code(selectedProductObject.getProduct_Code());
        object.setDivision_Code(selectedProductObject.getDivision_Code());

        // A column with no row gives "0" from getModelDetails. For example, when TRANSIT is not
        // configured, Transit is saved as 0.0.
        selectedProductObject.setUnit_Rate(Double.parseDouble(getModelDetails("PRODUCT_PRICE")));
        selectedProductObject.setOpening_Balance(Double.parseDouble(getModelDetails("OPENING_BALANCE")));
        // The product counts as manually edited when the entered opening balance differs from the
        // actual opening balance. For example, an actual value of 50 and an entered value of 60
        // gives 1.
        if (selectedProductObject.getActual_Opening_Balance() != selectedProductObject.getOpening_Balance()) {
            selectedProductObject.setIs_Manually_Edited(1);
        } else {
            selectedProductObject.setIs_Manually_Edited(0);
        }
        // An edit to the compute field also marks the product as manually edited, even when the
        // opening balance is unchanged.
        if (isComputeFieldEdited && selectedProductObject.getIs_Manually_Edited() == 0) {
            selectedProductObject.setIs_Manually_Edited(1);
        }
        selectedProductObject.setProduct_Price(Double.parseDouble(getModelDetails("PRODUCT_PRICE")));
        selectedProductObject.setPurchase(Double.parseDouble(getModelDetails("PURCHASE")));
        selectedProductObject.setClosing_Balance(Double.parseDouble(getModelDetails("CLOSING_BALANCE")));
        selectedProductObject.setSales_Return(Double.parseDouble(getModelDetails("SALES_RETURN")));
        selectedProductObject.setPurchase_Return(Double.parseDouble(getModelDetails("PURCHASE_RETURN")));
        selectedProductObject.setSales(Double.parseDouble(getModelDetails("SALES")));
        selectedProductObject.setProduct_Remarks(String.valueOf(getModelDetails("Remarks")));
        selectedProductObject.setTransit(Double.parseDouble(getModelDetails("TRANSIT")));
        selectedProductObject.setSales_Free(Double.parseDouble(getModelDetails("SALES_FREE")));
        selectedProductObject.setExpired_Goods(Double.parseDouble(getModelDetails("EXPIRED_GOODS")));
        selectedProductObject.setDamaged_Goods(Double.parseDouble(getModelDetails("DAMAGED_GOODS")));
        selectedProductObject.setFree_Goods(Double.parseDouble(getModelDetails("FREE_GOODS")));
        selectedProductObject.setProduct_Remarks(getModelDetails("Remarks"));
        selectedProductObject.setSelected(true);
        selectedProductObject.setIsManuallyEnteredProduct(true);
        selectedProductObject.setValidated(true);
        lstSecondaryDetailsList.add(object);
        Intent intiet = new Intent();
        // The result carries the whole list, including the edited element, under
        // "BACKUP_COMPETITOR_PRODUCT_LIST". ArrayList is Serializable, so the cast holds.
        intiet.putExtra("BACKUP_COMPETITOR_PRODUCT_LIST", (Serializable) ssProductFullList);
        setResult(RESULT_OK, intiet);
        finish();
    }

    /**
     * Returns the value of the row whose real name matches, ignoring case. If several rows match,
     * the last one wins, and "0" is returned when none match. It reads the adapter's list, so
     * onBindAdapter must have run first.
     */
    public String getModelDetails(String label) {
        String data = "0";
        for (SecondarySalesModel.Label label1 : ssLabelAdapter.labelList) {
            if (label.equalsIgnoreCase(label1.getRealLabelName())) {
                if (label.equalsIgnoreCase("Remarks")) {
                    data = String.valueOf(label1.getRemarksValue());
                    // A null remarks value turns into the text "null" through String.valueOf and
                    // is then turned back into a real null here.
                    if (!TextUtils.isEmpty(data) && data.equalsIgnoreCase("null")) {
                        data = null;
                    }
                } else {
                    data = String.valueOf(label1.getValue());
                }
            }
        }

        return data;
    }

    /**
     * Pipeline: update the flags, evaluate the compute field, then evaluate the closing and sales
     * amounts. Each formula uses the working copy and is reset from its template afterwards.
     */
    public void onBindCalculation(List<SecondarySalesModel.Label> labels, boolean isDoneClicked) {
        isComputeFieldEdited = false;
        // Despite its name, this becomes true once a negative-value error dialog is shown. It then
        // blocks saving and keeps the done button from being re-shown.
        boolean isValidEntry = false;
        for (SecondarySalesModel.Label label : labels) {
            // Only rows with a positive value are checked for price-edit and formula-field
            // changes.
            if (label.getValue() > 0) {
                if (label.getRealLabelName().equalsIgnoreCase("PRODUCT_PRICE")) {
                    label.setProductPriceEdit(false);
                    // The row is flagged as price-edited when the entered price differs from the
                    // actual price and editing is on. For example, 110 against an actual 100 sets
                    // the flag.
                    if (label.getValue() != label.getProductPriceActualValue() && showButton) {
                        label.setProductPriceEdit(true);
                    }

                }
                if (!label.getRealLabelName().equalsIgnoreCase("Remarks")) {
                    if (label.isFormulaField()) {
                        // The first positive value seen for a formula field is stored as its
                        // actual value. A later, different value with editing on clears
                        // formulaFieldNonEdited.
                        if (label.getFormulaFieldActualValue() == 0 && label.getFormulaFieldActualValue() == 0) {
                            label.setFormulaFieldActualValue(label.getValue());
                        } else {
                            if (label.getFormulaFieldActualValue() != label.getValue() && showButton) {
                                formulaFieldNonEdited = false;
                            }
                        }
                    }
                }
            }
        }
        // Current row values are substituted into the compute-field working formula before it is
        // evaluated.
        for (SecondarySalesModel.Label label : labels) {
            String currentFormula = PreferenceUtils.getSSWFormulaV1Calculation(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSWFormulaV1Calculation(SSProductEntryActivity.this, currentFormula);
            }
        }
        // Only the first row named by the what-to-compute setting is evaluated. The template is
        // restored afterwards even when evaluation was skipped.
        for (SecondarySalesModel.Label label : labels) {
            if (label.getRealLabelName().equalsIgnoreCase(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this))) {
                if (!formulaFieldNonEdited) {
                    double value = EvaluateString.scriptEngineManager(PreferenceUtils.getSSWFormulaV1Calculation(this));
                    // This is an exact match on one entry of the comma-separated config value.
                    if (isNegativeAllowed(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this))) {
                        label.setValue(value);
                    }
                    else {
                        // A negative result is stored and reported unless the compute field is
                        // PURCHASE or its column is allowed negatives. For example, a result of -5
                        // for Closing Balance shows "Closing Balance cannot less than zero" and
                        // blocks the save.
                        if (value < 0 && !label.getRealLabelName().equalsIgnoreCase("PURCHASE")) {
                            label.setValue(value);
                            showErrorDialog(label.getLabelName() + " cannot less than zero");
                            isValidEntry = true;
                        }
                        else {
                            label.setValue(value);
                        }

                    }
                }
                PreferenceUtils.setSSWFormulaV1Calculation(SSProductEntryActivity.this, PreferenceUtils.getSSWFormulaV1(this));
                break;
            }
        }

        // The amount formulas are substituted after the compute field is updated, so they use its
        // new value.
        for (SecondarySalesModel.Label label : labels) {/* for calculating formula*/
            String currentFormula = PreferenceUtils.getSSClosingAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }
        for (SecondarySalesModel.Label label : labels) {
            String currentFormula = PreferenceUtils.getSSSalesAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }

        for (SecondarySalesModel.Label label : labels) {
            if (label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT")) {
                double value = EvaluateString.scriptEngineManager(PreferenceUtils.getSSClosingAmountCalcution(this));
                // Allowance here is a substring test on the raw config. An entry of
                // "CLOSING_BALANCE" or "CLOSING_BALANCE_AMOUNT" both enable it.
                if (!TextUtils.isEmpty(isAllowNegativeValue) && isAllowNegativeValue.contains("CLOSING_BALANCE")) {
                    label.setValue(value);
                }
                else {
                    // Only the first error found gets a dialog. The negative value is still kept
                    // on the row.
                    if (value < 0 && !isValidEntry) {
                        label.setValue(value);
                        showErrorDialog("Closing Balance Amount cannot less than zero");
                        isValidEntry = true;
                    }
                    else {
                        label.setValue(value);
                    }

                }
                // Restores the closing-amount template, then mirrors the result into the summary
                // TextView and into the product.
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSClosingAmountCalcFormula(this));
                closingAmount.setText(String.valueOf(label.getValue()));
                selectedProductObject.setClosing_Amount(label.getValue());
                break;
            }
        }

        for (SecondarySalesModel.Label label : labels) {
            if (label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT")) {
                double value = EvaluateString.scriptEngineManager(PreferenceUtils.getSSSalesAmountCalcution(this));
                // Sales Amount accepts negatives when the config lists "SALES", matched through
                // isNegativeAllowed.
                if (isNegativeAllowed("SALES")) {
                    label.setValue(value);
                }
                else {
                    if (value < 0 && !isValidEntry) {
                        showErrorDialog("Sales Amount cannot less than zero");
                        label.setValue(value);
                        isValidEntry = true;
                    }
                    else {
                        label.setValue(value);
                    }

                }
                // Restores the sales-amount template, then mirrors the result into the summary
                // TextView and into the product.
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSalesAmountCalcFormula(this));
                salesAmount.setText(String.valueOf(label.getValue()));
                selectedProductObject.setSales_Amount(label.getValue());
                break;
            }
        }

        // Rebinds the adapter so the recomputed values are displayed before any save or button
        // change.
        onBindAdapter();
        if (isDoneClicked) {
            if (!isValidEntry) {
                saveSSDetails();
            }
        } else {
            if (!isValidEntry) {
                showDoneButton();
            }
        }

    }

    /**
     * Trims each config entry and compares ignoring case. For example, "SALES, CLOSING_BALANCE"
     * with the column "closing_balance" returns true. An empty config or an empty column returns
     * false.
     */
    private boolean isNegativeAllowed(String column) {
        if (TextUtils.isEmpty(isAllowNegativeValue) || TextUtils.isEmpty(column)) {
            return false;
        }
        for (String value : isAllowNegativeValue.split(",")) {
            if (value.trim().equalsIgnoreCase(column)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the views and reads the privilege and negative-value config. The product list set here
     * is replaced in getIntentDatas.
     */
    private void initilizeView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        secondarySalesRepository = new SecondarySalesRepository(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewentry);
        closingAmount = (TextView) findViewById(R.id.closingAmount);
        salesAmount = (TextView) findViewById(R.id.salesAmount);
        tooltip = (TextView) findViewById(R.id.tooltip);

        privilegeUtil = new PrivilegeUtil(this);
        ssProductFullList = new ArrayList<>();
        configSettingsUtil = new ConfigSettingsUtil(SSProductEntryActivity.this);
        SS_ENABLED_VERSION = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SS_ENABLED_VERSION.name());
        if (!TextUtils.isEmpty(configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_ALLOW_NEGATIVE_VALUE_IN_SS.name()))) {
            isAllowNegativeValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_ALLOW_NEGATIVE_VALUE_IN_SS.name()) ;
        }
    }

    /**
     * Recomputes only the closing and sales amounts from the current row values, not the compute
     * field itself. It marks the compute field as edited, then swaps the add item for the done
     * item.
     */
    public void calculateComputeField() {
        isComputeFieldEdited = true;
        for (SecondarySalesModel.Label label : labelList) {/* for calculating formula*/
            if (label.getRealLabelName().equalsIgnoreCase("PRODUCT_PRICE")) {
                label.setProductPriceEdit(false);
                // Unlike onBindCalculation, the price-edit flag here does not depend on showButton
                // and also covers zero values.
                if (label.getProductPriceActualValue() != label.getValue()) {
                    label.setProductPriceEdit(true);
                }
            }
            String currentFormula = PreferenceUtils.getSSClosingAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }
        for (SecondarySalesModel.Label label : labelList) {
            String currentFormula = PreferenceUtils.getSSSalesAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }

        // There is no negative check here: whatever the formula gives is stored and displayed.
        for (SecondarySalesModel.Label label : labelList) {
            if (label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT")) {
                label.setValue(EvaluateString.scriptEngineManager(PreferenceUtils.getSSClosingAmountCalcution(this)));
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSClosingAmountCalcFormula(this));
                closingAmount.setText(String.valueOf(label.getValue()));
                selectedProductObject.setClosing_Amount(label.getValue());
                break;
            }
        }

        for (SecondarySalesModel.Label label : labelList) {
            if (label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT")) {
                label.setValue(EvaluateString.scriptEngineManager(PreferenceUtils.getSSSalesAmountCalcution(this)));
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSalesAmountCalcFormula(this));
                salesAmount.setText(String.valueOf(label.getValue()));
                selectedProductObject.setSales_Amount(label.getValue());
                break;
            }
        }
        onBindAdapter();
        hideAddButton();
        showDoneButton();
    }

    /**
     * Runs the same substitute, evaluate and reset sequence as onBindCalculation, but without
     * negative checks. It writes both amounts into the given product rather than
     * selectedProductObject.
     */
    private void prefillComputeFieldValue(SecondarySalesModel.lstSecondaryDetails lstSecondaryDetails) {
        for (SecondarySalesModel.Label label : labelList) {/* for calculating formula*/
            String currentFormula = PreferenceUtils.getSSWFormulaV1Calculation(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSWFormulaV1Calculation(SSProductEntryActivity.this, currentFormula);
            }
        }

        for (SecondarySalesModel.Label label : labelList) {
            // The compute field is evaluated only when a what-to-compute column is configured. The
            // working formula is then reset from its template.
            if (!TextUtils.isEmpty(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this)) && label.getRealLabelName().equalsIgnoreCase(PreferenceUtils.getSSWhattocompute(SSProductEntryActivity.this))) {
                label.setValue(EvaluateString.scriptEngineManager(PreferenceUtils.getSSWFormulaV1Calculation(this)));
                PreferenceUtils.setSSWFormulaV1Calculation(SSProductEntryActivity.this, PreferenceUtils.getSSWFormulaV1(this));
                break;
            }
        }
        // Amount substitution runs after the compute field is filled, so the prefilled amounts
        // include its value.
        for (SecondarySalesModel.Label label : labelList) {/* for calculating formula*/
            String currentFormula = PreferenceUtils.getSSClosingAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }
        for (SecondarySalesModel.Label label : labelList) {
            String currentFormula = PreferenceUtils.getSSSalesAmountCalcution(this);
            if (!TextUtils.isEmpty(currentFormula) && currentFormula.contains(label.getRealLabelName())) {
                currentFormula = currentFormula.replaceAll("\\b" + label.getRealLabelName() + "\\b", String.valueOf(label.getValue()));
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, currentFormula);
            }
        }

        // Writes the closing amount into the TextView and into the given product, then restores
        // the closing-amount template.
        for (SecondarySalesModel.Label label : labelList) {
            if (label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT")) {
                label.setValue(EvaluateString.scriptEngineManager(PreferenceUtils.getSSClosingAmountCalcution(this)));
                PreferenceUtils.setSSClosingAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSClosingAmountCalcFormula(this));
                closingAmount.setText(String.valueOf(label.getValue()));
                lstSecondaryDetails.setClosing_Amount(label.getValue());
                break;
            }
        }

        // Writes the sales amount into the TextView and into the given product, then restores the
        // sales-amount template.
        for (SecondarySalesModel.Label label : labelList) {
            if (label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT")) {
                label.setValue(EvaluateString.scriptEngineManager(PreferenceUtils.getSSSalesAmountCalcution(this)));
                PreferenceUtils.setSSSalesAmountCalcution(SSProductEntryActivity.this, PreferenceUtils.getSSSalesAmountCalcFormula(this));
                salesAmount.setText(String.valueOf(label.getValue()));
                lstSecondaryDetails.setSales_Amount(label.getValue());
                break;
            }
        }
    }
}
