package com.belvotec.hidoctor.dcr.doctorVisit;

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
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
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
 * Screen for one customer. It lists the customer's products, hospital or organisation entries and
 * PCP visit dates through the inner adapters below.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    private Customer customer;

    /**
     * This is the activity itself. Inner classes use it where a Context is needed, such as when
     * building PrivilegeUtil.
     */
    final Context context = this;

    PrivilegeUtil privilegeUtil;

    GeoLocationModel geoLocationModel;

    Intent intent;

    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();

    /**
     * Binds ProductsListModel rows. Some rows carry header text that starts a group.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The parent is passed for layout params with attachToRoot false, because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder doctorViewHolder, int i) {
            ProductsListModel detailModel = mcProductModels.get(i);
            // A row with header text shows the header. It also shows the product fields only when
            // a product name is present; without one, the value and priority views are hidden.
            if (!TextUtils.isEmpty(detailModel.getHeaderText())) {
                doctorViewHolder.header.setVisibility(View.VISIBLE);
                // This is hidden before the product check, so a header row without a product never
                // shows the prescription line. A header row with a product can show it again
                // below.
                doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detailModel.getProduct_Name())) {
                    doctorViewHolder.mcvalueBindTv.setVisibility(View.VISIBLE);
                    doctorViewHolder.mcvalueBindTv.setText(detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name());
                    // A priority order of 9999 is shown as NA instead of as a number. Any other
                    // value is shown as "Product Priority No : n".
                    if (detailModel.getPriority_Order() != 9999) {
                        doctorViewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
                    } else {
                        doctorViewHolder.mcNameBindTvAndPOrder.setText("NA");
                    }

                    if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                    } else {
                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
                    } else {
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                    }
                } else {
                    doctorViewHolder.mcvalueBindTv.setVisibility(View.GONE);
                    doctorViewHolder.mcNameBindTvAndPOrder.setVisibility(View.GONE);
                }
                doctorViewHolder.header.setText(detailModel.getHeaderText());

            } else {
                doctorViewHolder.header.setVisibility(View.GONE);
                // In rows without a header the product text is always written, even when the name
                // or brand is empty.
                doctorViewHolder.mcvalueBindTv.setText(detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name());
                if (detailModel.getPriority_Order() != 9999) {
                    doctorViewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
                } else {
                    doctorViewHolder.mcNameBindTvAndPOrder.setText("NA");
                }

                if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                } else {
                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
                } else {
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list is accepted and shows no rows.
            return (mcProductModels != null && !mcProductModels.isEmpty()) ? mcProductModels.size() : 0;
        }

    }

    /**
     * Holds the views of one mc_product_list_items row, including the group header.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription, mcNameBindTvAndPotential_Prescriptions, header;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            mcNameBindTv = itemView.findViewById(R.id.mcNameBindTv);
            mcvalueBindTv = itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
            header = itemView.findViewById(R.id.header);
        }
    }

    /**
     * Binds MCProductModel rows. It uses the same row layout as DoctorProductRecyclerViewAdapter
     * but never shows a header.
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            MCProductModel detailModel = mcProductModels.get(i);
            String printString = detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name();

            viewHolder.mcNameBindTv.setVisibility(View.VISIBLE);
            // The MC name is shown whatever the priority order is.
            if (detailModel.getPriority_Order() != 9999) {
                String mc_Name = detailModel.getMC_Name();
                viewHolder.mcNameBindTv.setText(mc_Name);
            } else {
                String mc_Name = detailModel.getMC_Name();
                viewHolder.mcNameBindTv.setText(mc_Name);
            }


            if (detailModel.getPriority_Order() != 9999) {
                viewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
            } else {
                viewHolder.mcNameBindTvAndPOrder.setText("NA");
            }

            if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                viewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                viewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
            } else {
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
            }
            // The product and brand text is built first but written last, after the priority and
            // quantity views.
            viewHolder.mcvalueBindTv.setText(printString);
        }

        @Override
        public int getItemCount() {
            // A null list is accepted and shows no rows.
            return (mcProductModels != null && !mcProductModels.isEmpty()) ? mcProductModels.size() : 0;
        }

    }

    /**
     * This holder has no header view, so rows bound through it cannot show group headers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription, mcNameBindTvAndPotential_Prescriptions;

        public ViewHolder(View itemView) {
            super(itemView);
            mcvalueBindTv = itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTv = itemView.findViewById(R.id.mcNameBindTv);
            mcNameBindTvAndPOrder = itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
        }
    }

    /**
     * Holds the views of one hospital_details_list_items row. Address, area, city and state views
     * are hidden when the holder is created.
     */
    public class HospitalDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_hospital_name, tv_hospital_address1, tv_hospital_address2, tv_local_area, tv_state_pincode, tv_city,
                hospital_name_txt, hospital_address1_txt, hospital_address2_txt, tv_location_map, tv_location_lat, tv_location_long;
        LinearLayout location_layout;
        View viewLine;

        public HospitalDetailsViewHolder(View itemView) {
            super(itemView);

            //Hospital Details
            tv_hospital_name = itemView.findViewById(R.id.tv_hospital_name);


            hospital_name_txt = itemView.findViewById(R.id.hospital_name_txt);

            // These captions get their text but are hidden once, when the holder is created. Bind
            // never shows them again, so they stay hidden on every row.
            hospital_name_txt.setText("Organization Name");
            hospital_name_txt.setVisibility(View.GONE);

            tv_hospital_address1 = itemView.findViewById(R.id.tv_hospital_address1);

            hospital_address1_txt = itemView.findViewById(R.id.hospital_address1_txt);

            hospital_address1_txt.setText("Organization Type");
            hospital_address1_txt.setVisibility(View.GONE);

            tv_hospital_address2 = itemView.findViewById(R.id.tv_hospital_address2);

            hospital_address2_txt = itemView.findViewById(R.id.hospital_address2_txt);
            hospital_address2_txt.setVisibility(View.GONE);
            tv_hospital_address2.setVisibility(View.GONE);

            tv_local_area = itemView.findViewById(R.id.tv_local_area);
            tv_local_area.setVisibility(View.GONE);

            tv_location_lat = itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = itemView.findViewById(R.id.tv_location_long);
            tv_state_pincode = itemView.findViewById(R.id.tv_state_pincode);

            tv_state_pincode.setVisibility(View.GONE);

            tv_location_map = itemView.findViewById(R.id.tv_location_map);

            tv_city = itemView.findViewById(R.id.tv_city);

            tv_city.setVisibility(View.GONE);

            location_layout = itemView.findViewById(R.id.location_layout);

            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }

    /**
     * Binds DoctorLocationAddressListDetailModel rows. It keeps its own list reference, separate
     * from the activity's lstHospitalInfo field.
     */
    public class HospitalDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ViewDoctorActivityForPCP.HospitalDetailsViewHolder> {

        List<DoctorLocationAddressListDetailModel> lstHospitalInfo;

        public HospitalDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstHospitalInfo) {
            this.lstHospitalInfo = lstHospitalInfo;
        }

        @Override
        public ViewDoctorActivityForPCP.HospitalDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.hospital_details_list_items, viewGroup, false);
            ViewDoctorActivityForPCP.HospitalDetailsViewHolder hospitalDetailsViewHolder = new ViewDoctorActivityForPCP.HospitalDetailsViewHolder(view);
            return hospitalDetailsViewHolder;
        }

        @Override
        public void onBindViewHolder(ViewDoctorActivityForPCP.HospitalDetailsViewHolder holder, int position) {
            DoctorLocationAddressListDetailModel details = lstHospitalInfo.get(position);
            String Account_No = "";
            // This stays empty unless the row has an account number. It is only appended in
            // branches that have checked the number again.
            if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                Account_No = details.getHospital_Account_Number();
            }
            if (details.getHospital_Name() != null && !TextUtils.isEmpty(details.getHospital_Name())) {
                if (details.getHospital_Classification() != null && !TextUtils.isEmpty(details.getHospital_Classification())) {
                    // A new PrivilegeUtil is built for each bind, using the activity as its
                    // context.
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(ViewDoctorActivityForPCP.this.context);
                    // The account number is added only when SHOW_ORGANISATION_IN_CUSTOMER is YES
                    // and the number is non-empty. For example, name H1, classification C and
                    // account 12 give "H1(C)" on one line and "Acc No : 12" on the next.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")" + "\n" + "Acc No : " + Account_No);
                        } else {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")");
                        }
                    } else {
                        holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")");
                    }
                } else {
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(ViewDoctorActivityForPCP.this.context);
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "\n" + "Acc No : " + Account_No);
                        } else {
                            holder.tv_hospital_name.setText(details.getHospital_Name());
                        }
                    } else {
                        holder.tv_hospital_name.setText(details.getHospital_Name());
                    }
                }
            } else {
                holder.tv_hospital_name.setText("NA");
            }

            // This reads the activity's privilegeUtil field, not the local created above, so that
            // field must be set before any hospital row is bound. The location row is hidden
            // unless APP_GEO_LOCATION_MANDATORY is YES, and this method never makes it visible
            // again.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            // The tap handler is attached even when the location row is hidden, and each bind
            // replaces the previous one.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the map providers bing and google are accepted, in any letter case. Any
                    // other value, including an empty one, only shows the toast.
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A latitude or longitude of exactly 0 counts as no location fix.
                        // geoLocationModel and customer must be non-null by the time the row is
                        // tapped.
                        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                            Intent mapIntent = new Intent(ViewDoctorActivityForPCP.this, ViewDetailsOnMapForPCP.class);
                            mapIntent.putExtra("IS_FROM_HOSPITAL_DETAILS", true);
                            mapIntent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            mapIntent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            mapIntent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            // The key is spelled HOSPITSL_DETAILS, and the map screen must read it
                            // with that exact spelling. The row model goes into the Intent as an
                            // extra, so its type has to be one an Intent can carry.
                            mapIntent.putExtra("HOSPITSL_DETAILS", details);
                            mapIntent.putExtra("Current_lat", geoLocationModel.getLatitude());
                            mapIntent.putExtra("Current_lng", geoLocationModel.getLongitude());
                            startActivity(mapIntent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is accepted and shows no rows.
            return (lstHospitalInfo != null && !lstHospitalInfo.isEmpty()) ? lstHospitalInfo.size() : 0;
        }
    }

    /**
     * Binds the PCP visit dates. Tapping a row's generated image sends an access log entry for
     * that date.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {

        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;


        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> mlstPCPDates) {
            this.mlstPCPDates = mlstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.pcp_dates_list_items, viewGroup, false);
            return new PCPViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PCPViewHolder pcpViewHolder, int i) {
            final LastVistPCPDetails.LstPCPDate lstPCPDate = mlstPCPDates.get(i);
            // When the date is empty, the month, day and year views are not written.
            if (!TextUtils.isEmpty(lstPCPDate.getDcr_Actual_Date())) {
                // The date string must be in yyyy-MM-dd form; all three parts are read with that
                // pattern.
                pcpViewHolder.txt_month.setText(DateHelper.getMonthOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                pcpViewHolder.txt_date.setText(DateHelper.getDateOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                pcpViewHolder.txt_year.setText(DateHelper.getYearOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
            }
            pcpViewHolder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lstPCPDate is final so the click handler logs this row's date. The customer
                    // is read from the activity when the tap happens.
                    sendPCPAccessStatisticsLog(lstPCPDate, customer);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is accepted and shows no rows.
            return (mlstPCPDates != null && !mlstPCPDates.isEmpty()) ? mlstPCPDates.size() : 0;
        }

    }

    /**
     * Holds the day, month and year views and the tappable image for one PCP date row.
     */
    public class PCPViewHolder extends RecyclerView.ViewHolder {
        TextView txt_pcp_dates, txt_date, txt_year, txt_month;
        Bitmap mGeneratedDateIcon;
        ImageView mDisplayGeneratedImage;
        Calendar mCurrentDate;

        public PCPViewHolder(View itemView) {
            super(itemView);
            txt_pcp_dates = itemView.findViewById(R.id.txt_pcp_dates);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_year = itemView.findViewById(R.id.txt_year);
            txt_month = itemView.findViewById(R.id.txt_month);
            mDisplayGeneratedImage = itemView.findViewById(R.id.imgGenerated);
        }
    }

}
