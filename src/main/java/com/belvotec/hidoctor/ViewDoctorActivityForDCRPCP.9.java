package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDetailsOnMapForPCP;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows a doctor's products, additional attributes, last PCP dates and hospital details. The
 * adapters are inner classes, not static ones, because they read customer, privilegeUtil,
 * geoLocationModel and the activity instance.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The activity itself, kept in a field so the hospital adapter can build a PrivilegeUtil
     * without qualifying this.
     */
    final Context context = this;
    Intent intent;

    // Hospital Details
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    private Customer customer;
    /**
     * Read on every hospital bind, so it must be assigned before the hospital adapter is attached.
     */
    PrivilegeUtil privilegeUtil;
    /**
     * Read on every location tap, so it must be non-null by then. A latitude or longitude of
     * exactly 0.0 counts as no fix.
     */
    GeoLocationModel geoLocationModel;

    /**
     * Product rows that may carry a section header. Both product adapters inflate the same
     * mc_product_list_items layout.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the parent's layout params and
            // leaves adding it to RecyclerView.
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.mc_product_list_items, parent, false);
            DoctorViewHolder doctorViewHolder = new DoctorViewHolder(v);
            return doctorViewHolder;
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            ProductsListModel productsListModel = mcProductModels.get(position);

            // A non-empty header text makes this row a header. The product lines under it are
            // filled only if the same item also has a product name.
            if (!TextUtils.isEmpty(productsListModel.getHeaderText())) {

                holder.header.setVisibility(View.VISIBLE);
                // Hidden first so a reused holder does not keep an old support quantity. It is
                // shown again below only when a quantity exists.
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(productsListModel.getProduct_Name())) {

                    holder.mcvalueBindTv.setVisibility(View.VISIBLE);

                    // Product "Alpha" with brand "Beta" renders as "Alpha | Beta". A null part
                    // prints as "null" through string concatenation.
                    String mcvalue = productsListModel.getProduct_Name() + " | " + productsListModel.getBrand_Name();

                    holder.mcvalueBindTv.setText(mcvalue);

                    // 9999 is the priority value shown as "NA". Every other value, including 0 or
                    // a negative, prints as "Product Priority No : n".
                    if (productsListModel.getPriority_Order() != 9999) {
                        holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(productsListModel.getPriority_Order()));
                    } else {
                        holder.mcNameBindTvAndPOrder.setText("NA");
                    }

                    // Visibility is set in both branches because holders are reused across
                    // positions.
                    if (!TextUtils.isEmpty(productsListModel.getSupport_Quantity())) {
                        holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + productsListModel.getSupport_Quantity());
                        holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                    } else {
                        holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(productsListModel.getPotential_Quantity())) {
                        holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                        holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + productsListModel.getPotential_Quantity());
                    } else {
                        holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                    }


                } else {
                    holder.mcvalueBindTv.setVisibility(View.GONE);
                    holder.mcNameBindTvAndPOrder.setVisibility(View.GONE);
                }
                // In both sub-branches the header text is written after the product fields.
                holder.header.setText(productsListModel.getHeaderText());
            } else {
                // Plain product row: the header is hidden, and product name and brand are always
                // written, even when empty.
                holder.header.setVisibility(View.GONE);
                String mcvalue = productsListModel.getProduct_Name() + " | " + productsListModel.getBrand_Name();

                holder.mcvalueBindTv.setText(mcvalue);
                if (productsListModel.getPriority_Order() != 9999) {
                    holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(productsListModel.getPriority_Order()));
                } else {
                    holder.mcNameBindTvAndPOrder.setText("NA");
                }

                if (!TextUtils.isEmpty(productsListModel.getSupport_Quantity())) {
                    holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + productsListModel.getSupport_Quantity());
                    holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                } else {
                    holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(productsListModel.getPotential_Quantity())) {
                    holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                    holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + productsListModel.getPotential_Quantity());
                } else {
                    holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be built before data arrives.
            return mcProductModels != null && !mcProductModels.isEmpty() ? mcProductModels.size() : 0;
        }
    }

    /**
     * Holder for DoctorProductRecyclerViewAdapter. Unlike ViewHolder, it looks up the header view
     * and not mcNameBindTv.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {

        TextView mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription,
                mcNameBindTvAndPotential_Prescriptions,header;

        public DoctorViewHolder(View itemView) {
            super(itemView);

            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = (TextView) itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
            header = (TextView) itemView.findViewById(R.id.header);
        }
    }

    /**
     * Product rows without headers, each showing the MC name above the product.
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.mc_product_list_items, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MCProductModel mcProductModel = mcProductModels.get(position);

            String mcvalue = mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name();

            // The MC name is written the same way whatever the priority.
            holder.mcNameBindTv.setVisibility(View.VISIBLE);
            if (mcProductModel.getPriority_Order() != 9999) {
                String mcName = mcProductModel.getMC_Name();
                holder.mcNameBindTv.setText(mcName);
            } else {
                String mcName = mcProductModel.getMC_Name();
                holder.mcNameBindTv.setText(mcName);
            }

            if (mcProductModel.getPriority_Order() != 9999) {
                holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(mcProductModel.getPriority_Order()));
            } else {
                holder.mcNameBindTvAndPOrder.setText("NA");
            }

            if (!TextUtils.isEmpty(mcProductModel.getSupport_Quantity())) {
                holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + mcProductModel.getSupport_Quantity());
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
            } else {
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mcProductModel.getPotential_Quantity())) {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + mcProductModel.getPotential_Quantity());
            } else {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
            }

            holder.mcvalueBindTv.setText(mcvalue);
        }

        @Override
        public int getItemCount() {
            return mcProductModels != null && !mcProductModels.isEmpty() ? mcProductModels.size() : 0;
        }
    }

    /**
     * Holder for MCProductRecyclerViewAdapter. findViewById returns null for any id missing from
     * the inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription,
                mcNameBindTvAndPotential_Prescriptions;

        public ViewHolder(View itemView) {
            super(itemView);

            mcNameBindTv = (TextView) itemView.findViewById(R.id.mcNameBindTv);
            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = (TextView) itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
        }
    }

    // For Additional Attribute
    public class AdditionalAttributeRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalAttributeViewHolder> {


        /**
         * Each item gives one attribute name and value pair.
         */
        List<LastVistPCPDetails> mlstAdditionalAttribute;


        public AdditionalAttributeRecyclerViewAdapter(List<LastVistPCPDetails> mlstAdditionalAttribute) {
            this.mlstAdditionalAttribute = mlstAdditionalAttribute;
        }

        @Override
        public AdditionalAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.additional_attribute_list_item, parent, false);
            AdditionalAttributeViewHolder additionalAttributeViewHolder = new AdditionalAttributeViewHolder(v);
            return additionalAttributeViewHolder;
        }

        @Override
        public void onBindViewHolder(AdditionalAttributeViewHolder holder, int position) {


            LastVistPCPDetails lastVistPCPDetails = mlstAdditionalAttribute.get(position);


            // An empty name or value leaves the text the view already holds.
            if (!TextUtils.isEmpty(lastVistPCPDetails.getAttribute_Name()))
                holder.txt_attribute_name.setText(lastVistPCPDetails.getAttribute_Name());

            if (!TextUtils.isEmpty(lastVistPCPDetails.getAttribute_Value()))
                holder.txt_attribute_value.setText(lastVistPCPDetails.getAttribute_Value());


        }

        @Override
        public int getItemCount() {
            return mlstAdditionalAttribute != null && !mlstAdditionalAttribute.isEmpty() ? mlstAdditionalAttribute.size() : 0;
        }
    }

    public class AdditionalAttributeViewHolder extends RecyclerView.ViewHolder {

        TextView txt_attribute_name, txt_attribute_value;

        public AdditionalAttributeViewHolder(View itemView) {
            super(itemView);

            txt_attribute_name = (TextView) itemView.findViewById(R.id.txt_attribute_name);
            txt_attribute_value = (TextView) itemView.findViewById(R.id.txt_attribute_value);

        }
    }

    // Last PCP dates

    public class PCPViewHolder extends RecyclerView.ViewHolder {

        TextView txt_pcp_dates, txt_date, txt_year, txt_month;
        ImageView mDisplayGeneratedImage;
        Calendar mCurrentDate;
        Bitmap mGeneratedDateIcon;


        public PCPViewHolder(View itemView) {
            super(itemView);

            txt_pcp_dates = (TextView) itemView.findViewById(R.id.txt_pcp_dates);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_year = (TextView) itemView.findViewById(R.id.txt_year);
            txt_month = (TextView) itemView.findViewById(R.id.txt_month);
            mDisplayGeneratedImage = (ImageView) itemView.findViewById(R.id.imgGenerated);

        }
    }

    /**
     * Lists last PCP visit dates. Each row splits one date into month, day and year views, and
     * tapping its generated icon logs an access.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {


        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;


        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> mlstPCPDates) {
            this.mlstPCPDates = mlstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.pcp_dates_list_items, parent, false);
            PCPViewHolder additionalAttributeViewHolder = new PCPViewHolder(v);
            return additionalAttributeViewHolder;
        }

        @Override
        public void onBindViewHolder(PCPViewHolder holder, int position) {


            // Final so the click listener below can capture it.
            final LastVistPCPDetails.LstPCPDate lstPCPInfo = mlstPCPDates.get(position);


            // Dates are parsed as "yyyy-MM-dd". An empty date leaves the three date views as they
            // were.
            if (!TextUtils.isEmpty(lstPCPInfo.getDcr_Actual_Date())) {


                String dcr_actual_date = lstPCPInfo.getDcr_Actual_Date();
                holder.txt_month.setText(DateHelper.getMonthOnly(dcr_actual_date, "yyyy-MM-dd"));
                holder.txt_date.setText(DateHelper.getDateOnly(dcr_actual_date, "yyyy-MM-dd"));
                holder.txt_year.setText(DateHelper.getYearOnly(dcr_actual_date, "yyyy-MM-dd"));
            }

            holder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // customer is read through the activity when the tap happens, so the log gets
                    // the value current at tap time, not at bind time.
                    sendPCPAccessStatisticsLog(lstPCPInfo, customer);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlstPCPDates != null && !mlstPCPDates.isEmpty() ? mlstPCPDates.size() : 0;
        }
    }

    // Hospital Details

    public class HospitalDetailsRecyclerViewAdapter extends RecyclerView.Adapter<HospitalDetailsViewHolder> {

        /**
         * Shadows the activity field of the same name. The adapter uses only the list passed to
         * its constructor.
         */
        List<DoctorLocationAddressListDetailModel> lstHospitalInfo;


        public HospitalDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstHospitalInfo) {
            this.lstHospitalInfo = lstHospitalInfo;
        }

        @Override
        public HospitalDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.hospital_details_list_items, parent, false);
            HospitalDetailsViewHolder hospitalDetailsViewHolder = new HospitalDetailsViewHolder(v);
            return hospitalDetailsViewHolder;
        }

        @Override
        public void onBindViewHolder(HospitalDetailsViewHolder holder, int position) {


            final DoctorLocationAddressListDetailModel lstHospitalDetail = lstHospitalInfo.get(position);

            // Empty unless an account number is present. It is appended only when the privilege
            // check below also allows it.
            String accountNumber = "";
            if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number())) {
                accountNumber = lstHospitalDetail.getHospital_Account_Number();
            }

            // Label rules: name and classification give "Name(Class)", name alone gives "Name",
            // and no name gives "NA". When SHOW_ORGANISATION_IN_CUSTOMER is YES (any case) and an
            // account number exists, "\nAcc No : " and the number are appended, so "City Care"
            // with "A" and "42" becomes "City Care(A)\nAcc No : 42".
            if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name()) &&
                    lstHospitalDetail.getHospital_Classification() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Classification())) {
                // A new PrivilegeUtil is built on each bind here, while the geo check below uses
                // the shared field.
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number()))
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")" + "\nAcc No : " + accountNumber);
                    else
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")");

                } else
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")");
            } else if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name())) {
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number()))
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "\nAcc No : " + accountNumber);
                    else
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name());
                } else
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name());

            } else
                holder.tv_hospital_name.setText("NA");

            // The map entry is hidden unless APP_GEO_LOCATION_MANDATORY is YES in any case.
            // Nothing in this adapter makes it visible again.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "bing" or "google", compared without case, count as a configured map
                    // provider.
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        // Reached only when both coordinates are non-zero. A fix lying exactly on
                        // the equator or the prime meridian is reported as not detected.
                        Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewDetailsOnMapForPCP.class);
                        // The receiving activity looks extras up by exact key, so spellings such
                        // as HOSPITSL_DETAILS must stay as they are.
                        intent.putExtra("IS_FROM_HOSPITAL_DETAILS", true);
                        intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                        intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                        intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                        // The hospital model travels inside the Intent, so it has to be
                        // Serializable or Parcelable.
                        intent.putExtra("HOSPITSL_DETAILS", lstHospitalDetail);
                        intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                        intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                        startActivity(intent);
                    } else
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return lstHospitalInfo != null && !lstHospitalInfo.isEmpty() ? lstHospitalInfo.size() : 0;
        }
    }

    public class HospitalDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_hospital_name, hospital_name_txt, tv_hospital_address1, hospital_address1_txt, tv_hospital_address2, hospital_address2_txt;
        TextView tv_local_area, tv_location_lat, tv_location_long, tv_state_pincode, tv_location_map, tv_city;
        LinearLayout location_layout;
        View viewLine;

        /**
         * Labels and hidden views are set once per holder, not per bind, so every row shares this
         * state. The organization labels replace the layout text but stay hidden.
         */
        public HospitalDetailsViewHolder(View itemView) {
            super(itemView);

            tv_hospital_name = (TextView) itemView.findViewById(R.id.tv_hospital_name);
            hospital_name_txt = (TextView) itemView.findViewById(R.id.hospital_name_txt);
            hospital_name_txt.setText("Organization Name");
            hospital_name_txt.setVisibility(View.GONE);
            tv_hospital_address1 = (TextView) itemView.findViewById(R.id.tv_hospital_address1);
            hospital_address1_txt = (TextView) itemView.findViewById(R.id.hospital_address1_txt);
            hospital_address1_txt.setText("Organization Type");
            hospital_address1_txt.setVisibility(View.GONE);
            tv_hospital_address2 = (TextView) itemView.findViewById(R.id.tv_hospital_address2);
            hospital_address2_txt = (TextView) itemView.findViewById(R.id.hospital_address2_txt);
            hospital_address2_txt.setVisibility(View.GONE);
            tv_hospital_address2.setVisibility(View.GONE);
            tv_local_area = (TextView) itemView.findViewById(R.id.tv_local_area);
            tv_local_area.setVisibility(View.GONE);
            tv_location_lat = (TextView) itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = (TextView) itemView.findViewById(R.id.tv_location_long);
            tv_state_pincode = (TextView) itemView.findViewById(R.id.tv_state_pincode);
            tv_state_pincode.setVisibility(View.GONE);
            tv_location_map = (TextView) itemView.findViewById(R.id.tv_location_map);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_city.setVisibility(View.GONE);
            location_layout = (LinearLayout) itemView.findViewById(R.id.location_layout);
            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }


}
