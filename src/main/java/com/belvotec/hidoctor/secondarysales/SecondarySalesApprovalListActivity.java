/*
 * Lists one region's secondary-sales records for the month and year carried by the TPHeader in the
 * "SALES" extra, and reloads them on every resume. A plain tap opens the product screen for that
 * record, unless some row is already selected, in which case the tap toggles that row. A long
 * press toggles a row's selection and can show the approve/reject bar. Selection lives in the
 * isSelected flag of the model objects, and the activity and adapter share the same list. Approval
 * or rejection first passes validation(), then a confirmation or reason dialog, and then one batch
 * update; a successful update closes the screen.
 */
package com.belvotec.hidoctor.secondarysales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertCheckedListener;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

// Screen Name : Secondary Sales
// Description : This class is used to show the stockist list, on clicking the stockist item, it redirects to product list screen.
public class SecondarySalesApprovalListActivity extends RootActivity {

    RecyclerView stockistRecyclerView;
    Toolbar toolbar;
    List<SecondarySalesModel> salesModelList;
    SecondarySalesRepository secondarySalesRepository;
    TextView emptyTextview;
    /**
     * Set to whether any row is selected before each tap is handled, and forced true by a long
     * press; a tap reads it to choose between toggling the row and opening the record.
     */
    boolean isLongPressEnabled;
    RelativeLayout buttonView;
    CardView approvecarsdview, rejectbuttoncardview;
    PrivilegeUtil privilegeUtil;
    /**
     * Supplies region code, month and year for the fetch; it stays null when the intent has no
     * "SALES" extra.
     */
    TPHeader tpHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sales_approval_list);
        // The order matters: the layout must be set before initializeView looks up views, and the
        // toolbar must be found before setUpToolBar installs it as the action bar.
        getIntentData();
        initializeView();
        setUpToolBar();
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Secondary Sale");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void getIntentData() {
        if (getIntent().getSerializableExtra("SALES") != null) {
            tpHeader = (TPHeader) getIntent().getSerializableExtra("SALES");

        }
    }

    private void initializeView() {
        privilegeUtil = new PrivilegeUtil(SecondarySalesApprovalListActivity.this);
        salesModelList = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        secondarySalesRepository = new SecondarySalesRepository(this);
        emptyTextview = findViewById(R.id.emptyTextview);
        stockistRecyclerView = findViewById(R.id.stockistRecyclerView);
        buttonView = findViewById(R.id.buttonView);
        approvecarsdview = findViewById(R.id.approvecarsdview);
        rejectbuttoncardview = findViewById(R.id.rejectbuttoncardview);
    }

    private void getStockistData() {
        // The progress text takes the stockist caption from privileges, so a caption of "Stockist"
        // gives "Getting Stockist details".
        showProgressDialog("Getting " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " details");
        // The callback is registered before the request is sent, so the repository already has a
        // listener when the response arrives.
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray response) {
                hideProgressDialog();
                if (response != null) {
                    // Replaces the list reference with the newly loaded rows, so later taps,
                    // validation and the batch update all index into this list.
                    salesModelList = new ArrayList<>(response.getList());
                    if (salesModelList != null && salesModelList.size() > 0) {
                        setAdapter(salesModelList);
                    } else {
                        // An empty result hides the list and reports it twice, as inline text and
                        // as a dialog; a null response only hides the progress dialog.
                        stockistRecyclerView.setVisibility(View.GONE);
                        emptyTextview.setVisibility(View.VISIBLE);
                        emptyTextview.setText("No records found");
                        showErrorDialog("Alert", "No records found");
                    }
                }
            }

            @Override
            public void APIFailureCallBack(String failureResult) {
                hideProgressDialog();
                showErrorDialog("Alert", failureResult);
            }
        });

        // When offline, no request is made and no message is shown; whatever list was already on
        // screen stays.
        if (NetworkUtils.isNetworkAvailable(this)) {
            secondarySalesRepository.GetSSDetailsForAMonth(tpHeader.getRegion_Code(), tpHeader.getMonth(), tpHeader.getYear(), 1);
        } else {
            hideProgressDialog();
        }
    }

    private void setAdapter(List<SecondarySalesModel> stockiestList) {
        // A new adapter is built on every load, and each resume triggers a load.
        final SecondarySalesListAdapter secondarySalesListAdapter = new SecondarySalesListAdapter(stockiestList, SecondarySalesApprovalListActivity.this);
        stockistRecyclerView.setLayoutManager(new LinearLayoutManager(SecondarySalesApprovalListActivity.this));
        // Decorations stay on the RecyclerView when the adapter is replaced, so this guard keeps
        // dividers from stacking up with each reload.
        if (stockistRecyclerView.getItemDecorationCount() == 0) {
            stockistRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(SecondarySalesApprovalListActivity.this));
        }
        stockistRecyclerView.setHasFixedSize(true);
        stockistRecyclerView.setAdapter(secondarySalesListAdapter);
        stockistRecyclerView.setVisibility(View.VISIBLE);
        emptyTextview.setVisibility(View.GONE);


        secondarySalesListAdapter.setOnItemClickListener(new SecondarySalesListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Selection mode is worked out from the data, not remembered. For example, with
                // rows A and B and only B selected, tapping A selects A as well, and tapping B
                // then clears B; when the last selected row is cleared, the bar hides.
                isLongPressEnabled = false;
                for (SecondarySalesModel element : salesModelList) {
                    if (element.isSelected()) {
                        isLongPressEnabled = true;
                    }
                }

                if (isLongPressEnabled) {
                    if (salesModelList.get(position).isSelected()) {
                        salesModelList.get(position).setSelected(false);
                        hideButtonsWhenNoneSelected();
                    } else {
                        salesModelList.get(position).setSelected(true);
                    }
                    // Redraws only the tapped row, so its background switches between grey and
                    // white.
                    secondarySalesListAdapter.notifyItemChanged(position);
                } else {
                    // Opening a record needs a connection; a tap while offline does nothing.
                    if (NetworkUtils.isNetworkAvailable(SecondarySalesApprovalListActivity.this)) {
                        Intent intent = new Intent(SecondarySalesApprovalListActivity.this, SecondarySaleProductListActivity.class);
                        // Copies the row into a Stockist snapshot for the product screen; the
                        // month becomes a string, and the privilege value is parsed to an int,
                        // which throws NumberFormatException if it is not numeric.
                        SecondarySalesModel.Stockist obj = new SecondarySalesModel.Stockist();
                        obj.setSS_Code(salesModelList.get(position).getSS_Code());
                        obj.setMonth(String.valueOf(salesModelList.get(position).getMonth()));
                        obj.setYear(salesModelList.get(position).getYear());
                        obj.setAttachments(salesModelList.get(position).getAttachments());
                        obj.setRegion_Code(salesModelList.get(position).getRegion_Code());
                        obj.setUser_Code(salesModelList.get(position).getUser_Code());
                        obj.setBase_Code(salesModelList.get(position).getBase_Code());
                        obj.setLock_Status(salesModelList.get(position).getLock_Status());
                        obj.setSS_Statement_Date(salesModelList.get(position).getSS_Statement_Date());
                        obj.setSS_Status(salesModelList.get(position).getSS_Status());
                        obj.setStockist_Name(salesModelList.get(position).getCustomer_Name());
                        obj.setPrivilege_Value(Integer.parseInt(salesModelList.get(position).getPrivilege_Value()));
                        obj.setIsOnlyApprovable(salesModelList.get(position).getIsOnlyApprovable());
                        intent.putExtra("sale_product_obj", obj);
                        intent.putExtra("SALES", true);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClickListener(int position, View v) {
                // A long press always enters selection mode. Only selecting a row shows the button
                // bar, and deselecting the last selected row hides it.
                isLongPressEnabled = true;
                // Same toggle as a tap in selection mode, except that selecting also makes the
                // button bar visible.
                if (salesModelList.get(position).isSelected()) {
                    salesModelList.get(position).setSelected(false);
                    hideButtonsWhenNoneSelected();
                } else {
                    salesModelList.get(position).setSelected(true);
                    buttonView.setVisibility(View.VISIBLE);
                }
                secondarySalesListAdapter.notifyItemChanged(position);
            }
        });

        approvecarsdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approving needs both a connection and validation; rejecting checks only
                // validation before the reason dialog opens.
                if (NetworkUtils.isNetworkAvailable(SecondarySalesApprovalListActivity.this) && validation()) {
                    // Status 2 means approve; rejection uses status 0, which is also the value
                    // updateApprovalStatus treats as "Unapproved".
                    mConfiramation(2);
                }
            }
        });

        rejectbuttoncardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    showAlertPopup(0);
                }
            }
        });
    }

    /**
     * Maps the status to the dialog text and button label (2 is Approve, 0 is Reject; any other
     * value leaves both empty). The positive button sends the update with an empty reason, and
     * cancel only closes the dialog.
     */
    private void mConfiramation(int statusApprove) {

        String message1 = "";
        String message2 = "";

        if (statusApprove == 2) {
            message1 = "Are you sure,you want to 'Approve' the details?";
            message2 = "Approve";
        } else if (statusApprove == 0) {
            message1 = "Are you sure,you want to 'Reject' the details?";
            message2 = "Reject";
        }

        final String finalMessage = message1;
        final String finalMessage1 = message2;

        iOSDialogBuilder builder;
        builder = new iOSDialogBuilder(this)
                .setTitle("Confirmation")
                .setSubtitle(finalMessage)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener(finalMessage1, new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        updateApprovalStatus(statusApprove, "");

                    }
                })
                .setNegativeListener("cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();


                    }
                })
                .setSinglePositiveListener("OK", null);

        final iOSDialog alert = builder.build();
        alert.show();
    }

    /**
     * Asks for a rejection reason. A non-empty reason sends the batch with the given status, and
     * an empty one shows a prompt without sending anything; Close and the checkbox callbacks do
     * nothing.
     */
    private void showAlertPopup(int statusApprove) {
        new FancyAlertWithEditext.Builder(this)
                .setTitle("Reason For UnApprove")
                .setBackgroundColor(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                .setMessage("Are you sure,you want to 'UnApprove' the details?")
                .setNegativeBtnText("Close")
                .setPositiveBtnBackground(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("UnApprove")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setFromApproval(false)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                .setIsChecked(0)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String getReason) {

                        if (!TextUtils.isEmpty(getReason)) {
                            updateApprovalStatus(statusApprove, getReason);
                        } else {
                            showMessagebox(SecondarySalesApprovalListActivity.this, "Enter your reason's", null, true);
                        }
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String getResponse) {

                    }
                })
                .OnCheckedClicked(new FancyAlertCheckedListener() {
                    @Override
                    public void Onclick(boolean isChecked) {

                    }

                    @Override
                    public void onEditText(String text) {

                    }
                })
                .build();


    }

    /**
     * Registers the result callback first, then builds the batch from the selected rows and sends
     * it with the status. For example, with three rows where two are selected and the reason is
     * "wrong qty", two Stockist entries are sent, both with remarks "wrong qty" and status 0.
     */
    private void updateApprovalStatus(int status, String reason) {
        showProgressDialog("Updating secondary sales details");

        // Chosen before the request: status 0 gives the "Unapproved" text, and any other status
        // gives "Approved".
        final String finalMessage = status == 0 ? "Secondary sales details has been 'Unapproved' Successfully" : "Secondary sales details has been 'Approved' Successfully";
        secondarySalesRepository.setGetStokist(new SecondarySalesRepository.GetStockistDetails() {
            @Override
            public void APISuccessCallBack(APIResponse response) {
                hideProgressDialog();
                // The API must report status 1 to count as success; any other reply, or a null
                // one, shows the network error dialog.
                if (response != null && response.getStatus() == 1) {

                    iOSDialogBuilder builder1 = new iOSDialogBuilder(SecondarySalesApprovalListActivity.this)
                            .setTitle("Success")
                            .setSubtitle(finalMessage)
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(true)
                            .setPositiveListener("", null)
                            .setNegativeListener("", null)
                            .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    // After success the activity closes instead of reloading, so
                                    // the list is not refreshed on this screen.
                                    finish();
                                }
                            });

                    final iOSDialog alertDialog = builder1.build();
                    alertDialog.show();
                } else {
                    showErrorDialog("Network error, try again.");
                }
            }

            @Override
            public void APIFailureCallBack(String errorMsg) {
                hideProgressDialog();
                showErrorDialog(errorMsg);
            }
        });

        List<SecondarySalesModel.Stockist> listObj = new ArrayList<>();
        // Only selected rows are sent, and each copies the same fields as the tap-through snapshot
        // plus the shared reason as remarks.
        for (SecondarySalesModel element : salesModelList) {
            if (element.isSelected()) {
                SecondarySalesModel.Stockist obj = new SecondarySalesModel.Stockist();
                obj.setSS_Code(element.getSS_Code());
                obj.setMonth(String.valueOf(element.getMonth()));
                obj.setYear(element.getYear());
                obj.setAttachments(element.getAttachments());
                obj.setRegion_Code(element.getRegion_Code());
                obj.setUser_Code(element.getUser_Code());
                obj.setBase_Code(element.getBase_Code());
                obj.setLock_Status(element.getLock_Status());
                obj.setSS_Statement_Date(element.getSS_Statement_Date());
                obj.setSS_Status(element.getSS_Status());
                obj.setStockist_Name(element.getCustomer_Name());
                obj.setPrivilege_Value(Integer.parseInt(element.getPrivilege_Value()));
                obj.setIsOnlyApprovable(element.getIsOnlyApprovable());
                obj.setRemarks(reason);
                listObj.add(obj);
            }
        }

        secondarySalesRepository.UpdateSecondarySalesApprovalStatus(listObj, status);
    }

    /**
     * Validation fails on the first selected row with Lock_Status 0 and privilege value 1. It
     * shows the lock message and blocks approval for the whole batch.
     */
    // Clearing the last selected row hides the approve/reject bar.
    private void hideButtonsWhenNoneSelected() {
        // Stops at the first selected row; this method can only hide the bar and never shows it.
        boolean status = false;
        for (SecondarySalesModel element : salesModelList) {
            if (element.isSelected()) {
                status = true;
                break;
            }
        }

        if (!status) {
            buttonView.setVisibility(View.GONE);
        }
    }

    /**
     * Unselected rows are skipped, and a selected row passes if its lock status is not 0 or its
     * privilege value is not 1. For example, {lock 1, privilege 1} and {lock 0, privilege 2} both
     * pass, while {lock 0, privilege 1} blocks the batch.
     */
    private boolean validation() {
        for (SecondarySalesModel element : salesModelList) {
            if (element.isSelected() && element.getLock_Status() == 0) {
                if (Integer.parseInt(element.getPrivilege_Value()) == 1) {
                    showErrorDialog("You cannot Approve or Unapprove the secondary sales data,since it has been locked.Kindly contact Salesadmin to Release the lock.");
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again when returning from the product screen, so each return
        // reloads the records from the server.
        getStockistData();
    }

}
