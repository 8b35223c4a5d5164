/*
 * Shows the customer errors returned from a doctor approval upload and lets the approver send the
 * request again, either for everything or excluding the listed customers. The serialized list from
 * the intent feeds the adapter, with its first element's error entries merged so each customer
 * code appears once. The approval object supplies the region, user and status values, and the
 * earlier selection is cut down to codes that have no error. Tapping unapprove or exclude
 * registers a repository callback and uploads the chosen payload. A status containing SUCCESS
 * moves on to DoctorImmediateUserApprovalActivity; other statuses and failures are shown as
 * toasts.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorApprovalResponseErrorListActivity extends RootActivity {
    EmptyRecyclerView emptyRecyclerView;
    /**
     * Replaced in getIntentData by the list from the intent; the error rows used throughout are
     * the lstMCError entries of element 0.
     */
    List<DoctorListApprovalModel> doctorListApprovalModelList = new ArrayList<>();
    ResponseErrorListAdapter responseErrorListAdapter;
    TextView errorTextView;
    DoctorListApprovalModel approvalModel;
    View.OnClickListener mOnClickListener;
    Toolbar toolbar;
    /**
     * Customer codes chosen on the previous screen, trimmed in getIntentData to those without an
     * error; excludedSelectedCustomers later appends to this same list.
     */
    DoctorListApprovalModel previousSelectedList;
    CustomerRepository customerRepository;
    CardView unApproveExcludeCardView;
    LinearLayout excludeLayout;
    LinearLayout unApproveLayout;
    String errorMessage;
    private String companyCode, regionCode, userName;
    /**
     * unApproveStatus is set by the click listener to unApproveAll or exclude and read in
     * unApproveFunctions to choose the payload.
     */
    private String unApproveStatus, userCode;
    private int customerStatus = 0;
    /**
     * Passed unchanged as the confirmation argument of every upload.
     */
    private int userConfirmation = 1;
    PrivilegeUtil privilegeUtil;
    DoctorListApprovalModel unApproveAllSelectedObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_approval_response_error_list);
        // Binding must come before getIntentData, which writes into errorTextView. setUpToolBar
        // then relies on approvalModel from the intent, and the adapter must exist before the
        // listeners can call selectAll.
        ButterKnife.bind(this);

        getIntentData();
        setUpToolBar();
        initializeObject();
        bindListAdapter();
        addListeners();

    }

    /**
     * Merges duplicate error rows only when element 0 has more than one error and the codes are
     * not all distinct. E.g. codes A, A, B give a set of two, so the error list is rebuilt as one
     * merged A and one B, in HashSet iteration order rather than server order. Distinct codes
     * leave the list untouched.
     */
    private void bindListAdapter() {
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (doctorListApprovalModelList != null && doctorListApprovalModelList.get(0).getLstMCError() != null && doctorListApprovalModelList.get(0).getLstMCError().size() > 1) {
            List<DoctorListApprovalModel.lstMCError> objList = doctorListApprovalModelList.get(0).getLstMCError();
            List<String> idList = new ArrayList<>();
            for (DoctorListApprovalModel.lstMCError obj : objList) {
                idList.add(obj.getCustomer_Code());
            }
            Set<String> uniqueList = new HashSet<>(idList);
            if (uniqueList.size() != doctorListApprovalModelList.get(0).getLstMCError().size()) {
                List<DoctorListApprovalModel.lstMCError> list = new ArrayList<>();
                for (String str : uniqueList) {
                    list.add(getUniqueCustomer(str));
                }
                doctorListApprovalModelList.get(0).setLstMCError(list);
            }
        }
        // The adapter gets the whole outer list, with the merged errors already in place.
        responseErrorListAdapter = new ResponseErrorListAdapter(this, doctorListApprovalModelList);
        emptyRecyclerView.setAdapter(responseErrorListAdapter);
    }

    /**
     * Builds one row from every error entry whose code matches, ignoring case. Name, code,
     * speciality, category and MDL number come from the last match, while campaign names are
     * joined with commas in list order, e.g. X then Y gives X,Y. A code with no match returns an
     * empty row.
     */
    private DoctorListApprovalModel.lstMCError getUniqueCustomer(String str) {
        DoctorListApprovalModel.lstMCError unique = new DoctorListApprovalModel.lstMCError();
        for (DoctorListApprovalModel.lstMCError obj : doctorListApprovalModelList.get(0).getLstMCError()) {
            if (str.equalsIgnoreCase(obj.getCustomer_Code())) {
                unique.setSpeciality_Name(obj.getSpeciality_Name());
                unique.setCategory_Name(obj.getCategory_Name());
                unique.setCustomer_Name(obj.getCustomer_Name());
                unique.setCustomer_Code(obj.getCustomer_Code());
                unique.setMDL_Number(obj.getMDL_Number());
                if (TextUtils.isEmpty(unique.getCampaign_Name())) {
                    unique.setCampaign_Name(obj.getCampaign_Name());
                } else {
                    unique.setCampaign_Name(unique.getCampaign_Name() + "," + obj.getCampaign_Name());
                }
            }
        }
        return unique;
    }

    /**
     * Reads everything this screen needs from the launching intent, and copies the approval
     * object's region, status, user code and user name into the fields used by the upload.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            doctorListApprovalModelList = (List<DoctorListApprovalModel>) getIntent().getSerializableExtra("IS_FROM_DOCTOR_APPROVAL");
            approvalModel = (DoctorListApprovalModel) getIntent().getSerializableExtra("DoctorApprovalObj");
            // The optional DoctorApprovalList extra is read into both previousSelectedList and
            // unApproveAllSelectedObj; the filtering below writes through previousSelectedList.
            if (getIntent().getSerializableExtra("DoctorApprovalList") != null) {
                previousSelectedList = (DoctorListApprovalModel) getIntent().getSerializableExtra("DoctorApprovalList");
                unApproveAllSelectedObj = (DoctorListApprovalModel) getIntent().getSerializableExtra("DoctorApprovalList");
                List<DoctorListApprovalModel.lstCustomerCode> list = new ArrayList<>();
                DoctorListApprovalModel.lstCustomerCode code = new DoctorListApprovalModel.lstCustomerCode();
                // Keeps only earlier-selected codes that have no error row, e.g. previous A, B, C
                // with an error on B leaves A and C; each kept code is copied into a new object.
                for (DoctorListApprovalModel.lstCustomerCode obj : previousSelectedList.getLstCustomerCode()) {
                    if (!checkCustomerCodeExits(obj.getCustomer_Code())) {
                        code = new DoctorListApprovalModel.lstCustomerCode();
                        code.setCustomer_Code(obj.getCustomer_Code());
                        list.add(code);
                    }
                }
                previousSelectedList.setLstCustomerCode(list);
            }
            // The Alert extra is the message shown above the list.
            errorMessage = getIntent().getStringExtra("Alert");
            errorTextView.setText(errorMessage);
            companyCode = PreferenceUtils.getCompanyCode(this);
            regionCode = approvalModel.getRegion_Code();
            customerStatus = approvalModel.getCustomer_Status();
            userCode = approvalModel.getUser_Code();
            userName = approvalModel.getUser_Name();
        } else
            errorTextView.setVisibility(View.GONE);
    }

    /**
     * Linear, case-insensitive search of element 0's error rows that stops at the first match.
     */
    private boolean checkCustomerCodeExits(String CustomerCode) {
        boolean alreadyExit = false;
        for (DoctorListApprovalModel.lstMCError obj : doctorListApprovalModelList.get(0).getLstMCError()) {
            if (obj.getCustomer_Code().equalsIgnoreCase(CustomerCode)) {
                alreadyExit = true;
                break;
            }
        }
        return alreadyExit;
    }

    private void initializeObject() {
        privilegeUtil = new PrivilegeUtil(this);
        customerRepository = new CustomerRepository(this);
        // Re-reads the approval extra only if getIntentData left it unset.
        if (approvalModel == null && getIntent() != null) {
            approvalModel = (DoctorListApprovalModel) getIntent().getSerializableExtra("DoctorApprovalObj");
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        // Title and subtitle are set only when there is an approval object; the subtitle is shown
        // as user type | region.
        if (approvalModel != null) {
            getSupportActionBar().setTitle(approvalModel.getEmployee_Name());
            getSupportActionBar().setSubtitle(approvalModel.getUser_Type_Name() + " | " + approvalModel.getRegion_Name());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up finishes this screen and returns to whatever launched it.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void addListeners() {
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both actions upload with flag 0; unapprove also hides the keyboard and marks
                // every item selected first.
                switch (v.getId()) {
                    case R.id.unapprove_layout:
                        hideSoftKeyBoard();
                        unApproveStatus = "unApproveAll";
                        selectAll(true);
                        unApproveFunctions(0);
                        break;
                    case R.id.exclude_layout:
                        unApproveStatus = "exclude";
                        unApproveFunctions(0);
                        break;
                }
            }
        };

        unApproveLayout.setOnClickListener(mOnClickListener);
        excludeLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * Sets isSelected on the outer DoctorListApprovalModel items, not on the error rows, then
     * redraws the list.
     */
    private void selectAll(boolean checked) {

        if (doctorListApprovalModelList != null) {
            for (DoctorListApprovalModel obj : doctorListApprovalModelList) {
                obj.isSelected = checked;
            }
            responseErrorListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing without a network connection. The callback is registered before the upload so
     * the repository's result reaches this screen; on success the returned status is stored in
     * errorMessage and passed to bindData. An exception thrown while starting the upload is shown
     * as a toast, and the progress dialog is closed.
     */
    private void unApproveFunctions(int flag) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                showProgressDialog(getString(R.string.loading));
                customerRepository.setGetCustomerApprovalDataCBListner(new CustomerRepository.GetCustomerApprovalDataCBListner() {
                    @Override
                    public void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> approvalModals, String strApprovalStatus) {
                        hideProgressDialog();
                        errorMessage = strApprovalStatus;
                        bindData(approvalModals, strApprovalStatus);
                    }

                    @Override
                    public void GetCustomerApprovalDataFailureCB(String error) {
                        hideProgressDialog();
                        Toast.makeText(DoctorApprovalResponseErrorListActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                // Uses contains rather than equality, so the status only has to include the
                // keyword; unApproveAll is tested first.
                if (unApproveStatus.contains("unApproveAll")) {

                    customerRepository.uploadApprovedDoctors(companyCode, regionCode, flag, userName, userCode, userConfirmation, unApprovedAllCustomers());
                } else if (unApproveStatus.contains("exclude")) {
                    customerRepository.uploadApprovedDoctors(companyCode, regionCode, flag, userName, userCode, userConfirmation, excludedSelectedCustomers());
                }
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                e.printStackTrace();

            }
        }
    }

    /**
     * Returns a model whose lstCustomerCode lists each error row of element 0 that is not marked
     * selected, in row order.
     */
    private DoctorListApprovalModel excludeSelectedList() {
        List<DoctorListApprovalModel.lstCustomerCode> list = new ArrayList<>();
        List<DoctorListApprovalModel> listCustomerCode = new ArrayList<>();
        DoctorListApprovalModel exObj = new DoctorListApprovalModel();
        JSONObject jsonObject = new JSONObject();
        JSONArray arrCode = new JSONArray();
        if (doctorListApprovalModelList != null) {
            for (DoctorListApprovalModel.lstMCError obj : doctorListApprovalModelList.get(0).getLstMCError()) {
                if (!obj.isSelected) {
                    DoctorListApprovalModel.lstCustomerCode code = new DoctorListApprovalModel.lstCustomerCode();
                    code.setCustomer_Code(obj.getCustomer_Code());
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("Customer_Code", obj.getCustomer_Code());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arrCode.put(jo);
                    list.add(code);
                }
                exObj.setLstCustomerCode(list);
                listCustomerCode.add(exObj);
            }
            try {
                jsonObject.put("lstCustomerCode", arrCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return exObj;
    }

    /**
     * Does the same as excludeSelectedList but keeps the rows marked selected instead.
     */
    private DoctorListApprovalModel getSelectedList() {
        List<DoctorListApprovalModel.lstCustomerCode> list = new ArrayList<>();
        List<DoctorListApprovalModel> listCustomerCode = new ArrayList<>();
        DoctorListApprovalModel exObj = new DoctorListApprovalModel();
        JSONObject jsonObject = new JSONObject();
        JSONArray arrCode = new JSONArray();
        if (doctorListApprovalModelList != null) {
            for (DoctorListApprovalModel.lstMCError obj : doctorListApprovalModelList.get(0).getLstMCError()) {
                if (obj.isSelected) {
                    DoctorListApprovalModel.lstCustomerCode code = new DoctorListApprovalModel.lstCustomerCode();
                    code.setCustomer_Code(obj.getCustomer_Code());
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("Customer_Code", obj.getCustomer_Code());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arrCode.put(jo);
                    list.add(code);
                }
                exObj.setLstCustomerCode(list);
                listCustomerCode.add(exObj);
            }
            try {
                jsonObject.put("lstCustomerCode", arrCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return exObj;
    }

    /**
     * Unless both the intent list and the earlier selection exist, returns a model with no codes
     * set. Otherwise it appends the unselected error codes to previousSelectedList itself, so
     * repeated taps keep growing that list, then removes exact-string duplicates with a HashSet.
     * E.g. earlier A, C plus unselected B gives A, B, C in set order.
     */
    DoctorListApprovalModel excludedSelectedCustomers() {
        List<DoctorListApprovalModel.lstCustomerCode> list = new ArrayList<>();
        DoctorListApprovalModel exObj = new DoctorListApprovalModel();
        if (doctorListApprovalModelList != null && previousSelectedList != null) {
            for (DoctorListApprovalModel.lstMCError obj : doctorListApprovalModelList.get(0).getLstMCError()) {
                if (!obj.isSelected) {
                    DoctorListApprovalModel.lstCustomerCode code = new DoctorListApprovalModel.lstCustomerCode();
                    code.setCustomer_Code(obj.getCustomer_Code());
                    list.add(code);
                }


            }
            previousSelectedList.getLstCustomerCode().addAll(list);
            List<String> listCompareValue = new ArrayList<>();
            for (DoctorListApprovalModel.lstCustomerCode obj : previousSelectedList.getLstCustomerCode()) {
                listCompareValue.add(obj.getCustomer_Code());
            }
            Set<String> uniqueList = new HashSet<>(listCompareValue);
            List<DoctorListApprovalModel.lstCustomerCode> customerCodeList = new ArrayList<>();
            for (String str : uniqueList) {
                DoctorListApprovalModel.lstCustomerCode code = new DoctorListApprovalModel.lstCustomerCode();
                code.setCustomer_Code(str);
                customerCodeList.add(code);
            }
            exObj.setLstCustomerCode(customerCodeList);

        }
        return exObj;
    }

    /**
     * The unapprove-all payload is the approval object read from the intent.
     */
    DoctorListApprovalModel unApprovedAllCustomers() {
        return approvalModel;
    }

    /**
     * Success is detected by the status containing SUCCESS; the next screen is then started
     * without extras and this one finishes. Any other status is shown as it is in a toast.
     */
    private void bindData(List<DoctorListApprovalModel> modalList, String strApprovalStatus) {
        if (strApprovalStatus.contains("SUCCESS")) {
            Intent i = new Intent(this, DoctorImmediateUserApprovalActivity.class);
            startActivity(i);
            finish();
        } else {
            Toast.makeText(this, "" + strApprovalStatus, Toast.LENGTH_SHORT).show();
        }
    }


}
