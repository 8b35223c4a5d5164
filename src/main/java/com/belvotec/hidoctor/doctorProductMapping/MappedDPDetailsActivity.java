/*
 * Shows one of three lists, chosen by intent extras: the products mapped to a doctor, the doctors
 * mapped to a product, or the campaigns mapped to a doctor. onCreate reads the extras. initUI then
 * turns the mapping caption into a repository key, gets the rows back directly from DPMRepository,
 * fills the two header lines and hands the rows to setAdapter. When the campaign flag is set,
 * initUI also starts an asynchronous repository call. Its callback replaces the rows and the
 * adapter, or shows an alert that closes the screen. The customer's typeOfMapping and the campaign
 * flag decide both the query and the adapter class that draws the rows.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMProductDetailModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class MappedDPDetailsActivity extends RootActivity {
    Toolbar toolbar;
    private CustomFontTextView doctorNameTextView;
    private CustomFontTextView mappedCountTextView;
    private EmptyRecyclerView emptyRecyclerView;
    private MappedDPDetailsAdapter mappedDPDetailsAdapter;//used for doctorProducts
    private MappedPDDetailsAdapter mappedPDDetailsAdapter;//used for ProductDoctors.
    /**
     * Replaced by the intent's CUSTOMER_OBJECT. A typeOfMapping of 1 selects the
     * doctor-to-products view, and any other value selects the products-to-doctors view.
     */
    private Customer customer = new Customer();
    private DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
    private DPMProductDetailModel dpmProductDetailModel = new DPMProductDetailModel();
    /**
     * Mirrors customer.getTypeOfMapping() == 1 and is passed to both adapters to pick their row
     * layout.
     */
    private boolean isDPMSelected = false;
    /**
     * Starts as an empty string so the caption comparisons in initUI still work when getIntentData
     * skips reading it in the campaign flow; the resulting mappingType is then empty.
     */
    String typeOfMappingValue="";
    /**
     * The rows on screen. Each query or callback replaces this list as a whole, and setAdapter
     * reads it.
     */
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelList = new ArrayList<>();
    String doctorCaption;
    PrivilegeUtil privilegeUtil;
    String mappedByUserName = "";
    String mappingForRegionCode;
    /**
     * Starts empty and is the set that checkProductValid matches row customer codes against.
     */
    private List<Customer> doctorsList = new ArrayList<>();
    String mcCode;
    /**
     * Read from the boolean extra "Marketing Campaign Mapping". When true, the other extras are
     * not read and the rows come from the campaign API call.
     */
    boolean isFromMarketingCampaignDetails=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpm_mapped_doctor_product_details_activity);
        try {
            // Order matters: initUI reads the intent fields set here, and setToolBar needs the
            // toolbar that initUI looks up. Any exception stops the remaining steps, is logged,
            // and closes the screen.
            getIntentData();
            initUI();
            setToolBar();
        } catch (Exception e) {
            Log.d("parm", String.valueOf(e.getMessage()), e);
            finish();
        }
    }

 /**
  * The listener is registered before the request is sent, so it is in place when the repository
  * answers. Every path in it hides the progress dialog. The query uses the code and region of the
  * customer from the intent.
  */
 private void getCampaignDetailsFromApi(){

     showProgressDialog("Getting Campaign Details");
    DPMRepository dpmRepository = new DPMRepository(this);
     dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
         @Override
         public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> dpmDetailsModelList) {

             // A null or empty result is treated as "no campaigns" and closes the screen through
             // the alert.
             if (dpmDetailsModelList != null && dpmDetailsModelList.size() > 0) {
                 dpmDoctorDetailsModelList = dpmDetailsModelList;
                 if (dpmDoctorDetailsModelList != null &&  dpmDoctorDetailsModelList.size() > 0) {
                     // The name comes from the intent's customer, not from the rows. For 2 rows
                     // the count line reads "No of Campaign Mapped: 2".
                     doctorNameTextView.setText(doctorCaption + " Name: " + customer.getCustomer_Name());
                     mappedCountTextView.setText("No of Campaign Mapped: " + dpmDoctorDetailsModelList.size());

                 }
                 setAdapter(dpmDoctorDetailsModelList);
                 hideProgressDialog();
             }
             else {
                 hideProgressDialog();
                 showAlertAndClose("No Campaign Found");
             }
         }

         @Override
         public void getDPMDetailsFailureCB(String responseValue) {
             hideProgressDialog();
             // The response text passed to the failure callback is not shown; the user only sees a
             // fixed message before the screen closes.
             showAlertAndClose("Unable to get Campaign Details");
         }
     });
     dpmRepository.getMarketingCampaignDetails(customer.getCustomer_Code(),customer.getRegion_Code());
 }

    /**
     * Builds a dialog that cannot be cancelled and has one OK button. Tapping OK dismisses the
     * dialog and finishes the activity, so the user never stays on a screen that has no data.
     */
    private void showAlertAndClose(String message) {
        iOSDialog dialog = new iOSDialogBuilder(MappedDPDetailsActivity.this)
                .setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build();
        dialog.show();
    }
    private void getIntentData() {
        if (getIntent() != null) {
            // A missing extra gives a null customer. The typeOfMapping check below then throws,
            // and onCreate catches that and closes the screen.
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            isFromMarketingCampaignDetails =getIntent().getBooleanExtra("Marketing Campaign Mapping",false);
            // The campaign flow needs only the customer; the other extras keep their defaults, so
            // mcCode and mappingForRegionCode stay null.
            if (isFromMarketingCampaignDetails!=true){
                typeOfMappingValue = getIntent().getStringExtra("type_of_mapping");
                mappedByUserName = getIntent().getStringExtra("mapped_by");
                dpmDoctorDetailsModel = (DPMDoctorDetailsModel) getIntent().getSerializableExtra("view_dpm_data");
                dpmProductDetailModel = (DPMProductDetailModel) getIntent().getSerializableExtra("view_dpm_data_product");
                mappingForRegionCode = getIntent().getStringExtra("mapping_for_region_code");
                mcCode =getIntent().getStringExtra("Campaign_Code");

            }
            if (customer.getTypeOfMapping() == 1) {
                isDPMSelected = true;
            } else
                isDPMSelected = false;
        }
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mapped Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow shown here is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.dpm_toolbar);
        doctorNameTextView = (CustomFontTextView) findViewById(R.id.doctor_name);
        mappedCountTextView = (CustomFontTextView) findViewById(R.id.product_count);

        emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        privilegeUtil = new PrivilegeUtil(MappedDPDetailsActivity.this);
        // The privilege value is the word used for "doctor" in the header texts, e.g. "<caption>
        // Name: …".
        doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        DPMRepository dpmRepository = new DPMRepository(this);
        String mappingType="";
        // Turns the display caption into the repository key, ignoring case; for example "target
        // mapping" becomes "TARGET_MAPPING". A caption that matches none of these leaves
        // mappingType empty, and the empty key is still passed to the queries.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")){
            mappingType ="MAPPING";
        }
        else if (typeOfMappingValue.equalsIgnoreCase("Target Mapping")){
            mappingType ="TARGET_MAPPING";

        }
        else if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")){
            mappingType ="MARKETING_CAMPAIGN";

        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            mappingType ="CME";
        }
        else if (typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
            mappingType ="PI_MAPPING";
        }
        //code for doctor products mapped details

        if (customer.getTypeOfMapping() == 1) {
            List<DPMProductDetailModel> dpmProductDetailModelList = new ArrayList<>();
            // Campaign and CME mappings use a separate query that also takes the campaign code
            // mcCode.
            if ((mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")) || (mappingType.equalsIgnoreCase("CME"))){
                dpmDoctorDetailsModelList = dpmRepository.dpmDoctorProductMappedDetailForMappedDetails(dpmDoctorDetailsModel.getCustomer_Code(),
                        dpmDoctorDetailsModel.getCustomer_Region_Code(),mappingForRegionCode,mappingType,mcCode);

            }

            else {
                dpmDoctorDetailsModelList = dpmRepository.dpmDoctorProductMappedDetail(dpmDoctorDetailsModel.getCustomer_Code(),
                        dpmDoctorDetailsModel.getCustomer_Region_Code(),mappingForRegionCode,mappingType);
            }
            // The header is set only when rows exist, e.g. 4 rows give "No of Products Mapped: 4".
            // setAdapter still runs for an empty or null result so the list is reset.
            if (dpmDoctorDetailsModelList != null && dpmDoctorDetailsModelList.size() > 0) {
                doctorNameTextView.setText(doctorCaption + " Name: " + dpmDoctorDetailsModelList.get(0).getCustomer_Name());
                mappedCountTextView.setText("No of Products Mapped: " + dpmDoctorDetailsModelList.size());

            }
            setAdapter(dpmDoctorDetailsModelList);

        }
        // code for product doctors Mapped details
       else if (isFromMarketingCampaignDetails!=true) {
            if ((mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")) || (mappingType.equalsIgnoreCase("CME"))){

                dpmDoctorDetailsModelList = dpmRepository.pdmDoctorProductMappedDetailForMapped(dpmDoctorDetailsModel.getProduct_Code(),
                        mappingForRegionCode,mappingType,customer.getRegion_Code(),mcCode);
            }
            else {
                dpmDoctorDetailsModelList = dpmRepository.pdmDoctorProductMappedDetail(dpmDoctorDetailsModel.getProduct_Code(),
                        mappingForRegionCode,mappingType,customer.getRegion_Code());
            }

            if (dpmDoctorDetailsModelList != null && dpmDoctorDetailsModelList.size() > 0) {
                // The header is filled only when the first row carries a product name; otherwise
                // it keeps the layout's text.
                if (dpmDoctorDetailsModelList.get(0).getProduct_Name() !=null){
                    doctorNameTextView.setText("Product Name: " + dpmDoctorDetailsModelList.get(0).getProduct_Name());
                    mappedCountTextView.setText("No of " + doctorCaption + " Mapped: " + dpmDoctorDetailsModelList.size());

                }
            }
            setAdapter(dpmDoctorDetailsModelList);

        }
        // Runs after any query above, so when its callback succeeds, its rows and adapter replace
        // whatever was set there.
        if (isFromMarketingCampaignDetails)
        {
            getCampaignDetailsFromApi();
        }


    }

    /**
     * Sets each row's added flag from checkProductValid. A null list is left alone.
     */
    private void mapDoctorProductData() {
        if (dpmDoctorDetailsModelList != null) {
            for (DPMDoctorDetailsModel dpmDoctorDetailsModel : dpmDoctorDetailsModelList) {
                if (checkProductValid(dpmDoctorDetailsModel)) {
                    dpmDoctorDetailsModel.setAdded(true);
                } else
                    dpmDoctorDetailsModel.setAdded(false);
            }
        }
    }

    /**
     * Compares the row's customer code with each doctor's code, ignoring case, and returns true at
     * the first match. With doctorsList empty it returns false.
     */
    private boolean checkProductValid(DPMDoctorDetailsModel dpmDoctorDetailsModel) {
        for (Customer doctor : doctorsList) {
            if (dpmDoctorDetailsModel.getCustomer_Code().equalsIgnoreCase(doctor.getCustomer_Code()))
                return true;
        }
        return false;
    }

    /**
     * The first two branches read the field and the last uses the argument. Every caller here
     * passes that same field, so all three get the same list. The campaign flag takes priority
     * over typeOfMapping when choosing the adapter.
     */
    private void setAdapter(List<DPMDoctorDetailsModel> dpmProductDetailModelList) {
        if (isFromMarketingCampaignDetails){
            mappedDPDetailsAdapter = new MappedDPDetailsAdapter(MappedDPDetailsActivity.this, dpmDoctorDetailsModelList, isDPMSelected,isFromMarketingCampaignDetails);
            emptyRecyclerView.setAdapter(mappedDPDetailsAdapter);
        }
        else{
            if (customer.getTypeOfMapping() == 1) {
                mappedDPDetailsAdapter = new MappedDPDetailsAdapter(MappedDPDetailsActivity.this, dpmDoctorDetailsModelList, isDPMSelected,isFromMarketingCampaignDetails);
                emptyRecyclerView.setAdapter(mappedDPDetailsAdapter);
            } else {
                mappedPDDetailsAdapter = new MappedPDDetailsAdapter(MappedDPDetailsActivity.this, dpmProductDetailModelList, isDPMSelected);
                emptyRecyclerView.setAdapter(mappedPDDetailsAdapter);
            }
        }
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here; it closes the screen. Other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
