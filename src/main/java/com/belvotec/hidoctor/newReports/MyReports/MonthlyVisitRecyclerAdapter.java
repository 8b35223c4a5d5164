/*
 * Shows one row per month for a selected customer and, when a month is tapped, fetches that
 * month's visit records and lists them inside the row. A tap turns the displayed month-year text
 * into start and end dates through DateHelper, picks an entity type from isFor and shows a
 * progress dialog. It then asks NewReportvisitRepository for the visits. The repository's success
 * or failure callback dismisses the dialog, then either binds ActivityListVisitAdapter into the
 * row's nested RecyclerView or shows a toast. Each visit row builds nested lists for accompanists
 * and samples, and opens dialogs with e-detailing assets or the first order's stockist, due date,
 * remarks and per-product gross amounts. The progress dialog, the date range, the entity type and
 * the visit adapter's four detail lists are fields shared by all rows, and taps and binds
 * overwrite them.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * All month rows share the repository created in the constructor and the single dialog field. A
 * second tap replaces the dialog reference and registers a new repository listener before it sends
 * its own request.
 */
public class MonthlyVisitRecyclerAdapter extends RecyclerView.Adapter<MonthlyVisitRecyclerAdapter.Viewholder> {
    List<Monthlyheader> monthlyheaders;
    FragmentActivity fragmentActivity;
    /**
     * startdate, enddate and Entitytype are written by the row click handler and then passed as
     * arguments, so each request carries the values from the tap that sent it. Entitytype is set
     * only when isFor matches the doctor or chemist constant; otherwise it keeps its earlier
     * value, which is null before any match.
     */
    String startdate, enddate, selecteddate, Entitytype;
    NewReportvisitRepository newReportvisitRepository;
    /**
     * Holds a copy of the last non-empty response; the nested visit adapter is built from this
     * copy.
     */
    List<MonthlyNewreportdetails> lstmonthly_report;
    Dialog dialog;
    Customer selectedCustomerObj;
    int isFor;
    int Doctor = 1;
    int Chemist = 2;
    int Stockist = 3;

    /**
     * selectedCustomerObj must be non-null before the first tap, because getLastVisitDetails reads
     * its customer code and region code directly. isFor picks the entity type on tap and the
     * e-detailing config key in visit rows.
     */
    public MonthlyVisitRecyclerAdapter(FragmentActivity fragmentActivity, List<Monthlyheader> monthlyheaders, Customer selectedCustomerObj, int isFor) {
        this.monthlyheaders = monthlyheaders;
        this.fragmentActivity = fragmentActivity;
        this.isFor = isFor;
        // One repository per adapter, reused by the fetch of every month row.
        newReportvisitRepository = new NewReportvisitRepository(fragmentActivity);
        this.selectedCustomerObj = selectedCustomerObj;

    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_view, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Viewholder holder, int position) {
        Monthlyheader monthlyheader = monthlyheaders.get(position);
        // reports_dates_view carries both a daily header and a monthly header; this adapter hides
        // the daily header and the workplace line and shows only the month-year text.
        holder.lv_reportheader.setVisibility(View.GONE);
        holder.lv_Monthlyreportheader.setVisibility(View.VISIBLE);
        holder.monthheader.setText(monthlyheader.getMonthyear());
        holder.workplace.setVisibility(View.GONE);
        // Clearing the nested adapter drops visit rows that a recycled holder may still show from
        // another month, so visits appear only after this row is tapped.
        holder.doctorrecycler.setAdapter(null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before the request and is dismissed on each callback path of
                // getLastVisitDetails: non-empty success, empty or null success, and failure.
                showProgressDialog(fragmentActivity, "Loading");
                // The dates come from the header's displayed text, which onBindViewHolder set from
                // getMonthyear, so DateHelper receives the month-year string exactly as shown.
                String selecteddate = holder.monthheader.getText().toString();
                startdate = DateHelper.getNewreportStartdate(selecteddate);
                enddate = DateHelper.getNewreportEnddate(selecteddate);

                // isFor is matched against Constants.isfordoctor and Constants.isforChemist here,
                // while the visit rows compare the same value with the literals 1 and 2.
                if (isFor == Constants.isfordoctor.intValue()) {
                    Entitytype = "D";

                } else if (isFor == Constants.isforChemist.intValue()) {
                    Entitytype = "C";

                }
                // The holder's own nested RecyclerView is passed along so the callback fills the
                // list inside this row's view.
                getLastVisitDetails(holder.doctorrecycler, isFor, startdate, enddate, Entitytype);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per month header; monthlyheaders must be non-null from construction on.
        return monthlyheaders.size();
    }


    /**
     * Registers the result listener on the repository first and only then sends the request, so
     * the listener that captured this doctorrecycler and isfor is in place before the request goes
     * out. The request is a MonthlyNewreportdetails used as a filter: date range, the logged-in
     * user code, the selected customer's code and region, and the entity type. The company code
     * goes as a separate argument.
     */
    private void getLastVisitDetails(RecyclerView doctorrecycler, int isfor, String startdate, String enddate, String entitytype) {
        newReportvisitRepository.setGetMonthlyDetails(new NewReportvisitRepository.GetMonthlyReports() {
            @Override
            public void GetMonthlyDetailsOnSuccess(List<MonthlyNewreportdetails> lstmonthly_report) {
                // A null list and an empty list are treated alike: the dialog is dismissed and a
                // No List Found toast appears, and the nested list is left as it was.
                if (lstmonthly_report != null && lstmonthly_report.size() > 0) {
                    hideProgressDialog();
                    // The response is copied into a new ArrayList held by the adapter, and the
                    // nested visit adapter is built from that copy.
                    MonthlyVisitRecyclerAdapter.this.lstmonthly_report = new ArrayList<MonthlyNewreportdetails>(lstmonthly_report);
                    onBindDoctorList(MonthlyVisitRecyclerAdapter.this.lstmonthly_report,doctorrecycler,isfor);

                } else {
                    hideProgressDialog();
                    Toast.makeText(fragmentActivity, "No List Found", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void GetMonthlyDetailsOnFailure(String retrofitError) {
                // A failure only dismisses the dialog and shows a fixed toast; the error text
                // passed in is not displayed.
                hideProgressDialog();
                Toast.makeText(fragmentActivity, "Unable to load details", Toast.LENGTH_SHORT).show();

            }
        });
        MonthlyNewreportdetails monthlyNewreportdetails = new MonthlyNewreportdetails();
        monthlyNewreportdetails.setDCR_Start_Date(startdate);
        monthlyNewreportdetails.setDCR_End_Date(enddate);
        monthlyNewreportdetails.setUser_Code(PreferenceUtils.getUserCode(fragmentActivity));
        monthlyNewreportdetails.setDoctor_Code(selectedCustomerObj.getCustomer_Code());
        monthlyNewreportdetails.setDoctor_Region_Code(selectedCustomerObj.getRegion_Code());
        monthlyNewreportdetails.setCustomer_Entity_Type(entitytype);
        newReportvisitRepository.getMonthlyDetailsForVisitReport(PreferenceUtils.getCompanyCode(fragmentActivity), monthlyNewreportdetails);

    }

    /**
     * Each call installs a new LinearLayoutManager and a new ActivityListVisitAdapter, replacing
     * whatever the row's nested list showed before.
     */
    private void onBindDoctorList(List<MonthlyNewreportdetails> lstmonthly_report, RecyclerView recyclerView, int isfor) {
        if (lstmonthly_report.size() > 0) {

            recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
            // The view cache is sized to the visit count, so RecyclerView can keep every visit row
            // that scrolls off screen instead of sending it to the recycled pool.
            recyclerView.setItemViewCacheSize(lstmonthly_report.size());
            ActivityListVisitAdapter visitAdapter = new ActivityListVisitAdapter(lstmonthly_report, isfor);
            recyclerView.setAdapter(visitAdapter);

        } else {
            Toast.makeText(fragmentActivity, "No List Found", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Holds the month row's views; doctorrecycler is the nested list that receives this month's
     * visits after a tap.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        CustomFontTextView monthheader;
        CustomFontTextView workplace;
        RecyclerView doctorrecycler;
        LinearLayout lv_reportheader;
        LinearLayout lv_Monthlyreportheader;

        public Viewholder(View view) {
            super(view);
            monthheader = (CustomFontTextView) view.findViewById(R.id.tv_monthyear);
            workplace = (CustomFontTextView) view.findViewById(R.id.workplace);
            lv_reportheader = (LinearLayout) view.findViewById(R.id.lv_reportheader);
            lv_Monthlyreportheader = view.findViewById(R.id.lv_Monthlyreportheader);
            doctorrecycler = view.findViewById(R.id.doctorrecycler);


        }
    }


    /**
     * Adapter for the visits of one month. Besides the visit list it keeps four detail-list fields
     * shared by all its rows. It also holds PrivilegeUtil and ConfigSettingsUtil instances, made
     * once per adapter and queried on every bind.
     */
    private class ActivityListVisitAdapter extends RecyclerView.Adapter<ActivityListVisitAdapter.VisitHolder> {
        List<MonthlyNewreportdetails> monthlyNewreportdetail;
        List<MonthlyNewreportdetails.LstAccompanistDetail> lstAccompanistDetail;
        List<MonthlyNewreportdetails.LstSampleDetail> lstSampleDetails;
        List<MonthlyNewreportdetails.LstEDetailingDetail> lstEDetailingDetails;
        List<MonthlyNewreportdetails.LstPOBDetail> lstPOBDetails;
        /**
         * The e-detailing checks in onBindViewHolder read the outer adapter's isFor rather than
         * this field; the two hold the same value, because onBindDoctorList receives isfor from
         * the outer field.
         */
        int isfor;
        /**
         * These shadow the outer adapter's fields of the same names and values; the e-detailing
         * visibility check compares isFor with Doctor and Chemist here.
         */
        int Doctor = 1;
        int Chemist = 2;
        int Stockist = 3;
        PrivilegeUtil privilegeUtil;
        ConfigSettingsUtil configSettingsUtil;

        public ActivityListVisitAdapter(List<MonthlyNewreportdetails> lstmonthly_report, int isfor) {
            this.monthlyNewreportdetail = lstmonthly_report;
            this.isfor = isfor;
            privilegeUtil = new PrivilegeUtil(fragmentActivity);
            configSettingsUtil = new ConfigSettingsUtil(fragmentActivity);

        }


        @NonNull
        @Override
        public VisitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_doctor_view, parent, false);

            return new VisitHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull VisitHolder visitHolder, int position) {
            if (monthlyNewreportdetail.size() > 0) {
                MonthlyNewreportdetails monthlyNewreportdetails = monthlyNewreportdetail.get(position);
                // The doctorname view shows the visit's DCR_Actual_Date, formatted by DateHelper
                // from a yyyy-MM-dd input pattern, next to the visit time.
                visitHolder.doctorname.setText(DateHelper.getDisplaymonthlyreportdetailsFormat(monthlyNewreportdetails.getDCR_Actual_Date(), "yyyy-MM-dd"));
                visitHolder.visittime.setText(monthlyNewreportdetails.getDoctor_Visit_Time());
                // These four lists are adapter fields, not per row. A null list on this visit
                // clears the field. The popups load the tapped row's lists into the fields
                // before they are shown.
                if (monthlyNewreportdetails.getLstAccompanistDetails() != null) {
                    lstAccompanistDetail = new ArrayList<>(monthlyNewreportdetails.getLstAccompanistDetails());
                } else {
                    lstAccompanistDetail = null;
                }
                if (monthlyNewreportdetails.getLstSampleDetails() != null) {
                    lstSampleDetails = new ArrayList<>(monthlyNewreportdetails.getLstSampleDetails());
                } else {
                    lstSampleDetails = null;
                }
                if (monthlyNewreportdetails.getLstEDetailingDetails() != null) {
                    lstEDetailingDetails = new ArrayList<>(monthlyNewreportdetails.getLstEDetailingDetails());
                } else {
                    lstEDetailingDetails = null;
                }
                if (monthlyNewreportdetails.getLstPOBDetails() != null) {
                    lstPOBDetails = new ArrayList<>(monthlyNewreportdetails.getLstPOBDetails());
                } else {
                    lstPOBDetails = null;
                }


                // When accompanists exist, the nested list supplies their labels and the single
                // fallback label is hidden. Otherwise the adapter is cleared so a recycled holder
                // shows no earlier accompanists, and the label reads Independent Call.
                if (lstAccompanistDetail != null && lstAccompanistDetail.size() > 0) {
                    visitHolder.accomplistname.setVisibility(View.GONE);
                    getDCRAccompanistDetails(lstAccompanistDetail, visitHolder.doctoraccomplist);
                } else {
                    visitHolder.doctoraccomplist.setAdapter(null);
                    visitHolder.accomplistname.setVisibility(View.VISIBLE);
                    visitHolder.accomplistname.setText("Accompanist" + " - " + "Independent Call");
                }

                // With no samples the message replaces the sample list;
                // bindDCRSampleProductDetails reverses both visibilities when samples exist.
                if (lstSampleDetails != null && lstSampleDetails.size() > 0) {
                    getDCRSampleProductsDetails(lstSampleDetails, visitHolder);
                } else {
                    visitHolder.nosamplemsg.setVisibility(View.VISIBLE);
                    visitHolder.doctorsamplesrecycler.setVisibility(View.GONE);
                    visitHolder.nosamplemsg.setText("No Sample Data");
                }

                // Tapping the header area runs the same sample check and binding again.
                visitHolder.lvheaderselection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lstSampleDetails != null && lstSampleDetails.size() > 0) {
                            getDCRSampleProductsDetails(lstSampleDetails, visitHolder);
                        } else {
                            visitHolder.nosamplemsg.setVisibility(View.VISIBLE);
                            visitHolder.doctorsamplesrecycler.setVisibility(View.GONE);
                            visitHolder.nosamplemsg.setText("No Sample Data");
                        }

                    }
                });

                //show edetailing popup

                if (isFor == Doctor) {
                    // The config value must be YES, in any letter case, for the button to show.
                    // Null or any other text makes it INVISIBLE, which still keeps its space in
                    // the layout.
                    String edetail_enabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
                    if (edetail_enabled != null && edetail_enabled.equalsIgnoreCase("YES")) {
                        visitHolder.popup_edetailling.setVisibility(View.VISIBLE);

                    } else {
                        visitHolder.popup_edetailling.setVisibility(View.INVISIBLE);

                    }
                } else if (isFor == Chemist) {
                    // In the chemist branch, the chemist-specific config key decides visibility.
                    String edetail_enabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled_For_Chemist.name());
                    if (edetail_enabled != null && edetail_enabled.equalsIgnoreCase("YES")) {
                        visitHolder.popup_edetailling.setVisibility(View.VISIBLE);

                    } else {
                        visitHolder.popup_edetailling.setVisibility(View.INVISIBLE);

                    }
                }

                // For an isFor that is neither 1 nor 2, neither branch above runs, and
                // popup_edetailling keeps the visibility from its layout or from this holder's
                // earlier binding.
                visitHolder.popup_edetailling.setOnClickListener((View v) -> {
                    lstEDetailingDetails = monthlyNewreportdetails.getLstEDetailingDetails();
                    popupedetailing_report();

                });

                //pob privilige access
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_POB_AMOUNT.name()).equalsIgnoreCase("YES")) {
                    // popup_pob is made visible when the DCR_DOCTOR_POB_AMOUNT privilege value is
                    // YES, ignoring case.
                    visitHolder.popup_pob.setVisibility(View.VISIBLE);
                    visitHolder.popup_pob.setVisibility(View.VISIBLE);

                }

                visitHolder.popup_pob.setOnClickListener((View v) -> {
                    lstPOBDetails = monthlyNewreportdetails.getLstPOBDetails();
                    Popup_POB_report();

                });
            } else {
                Toast.makeText(fragmentActivity, "No List Found", Toast.LENGTH_SHORT).show();

            }
        }

        /**
         * Builds a new dialog on every call from popup_newreport_edetailingdetails and fills it
         * from the lstEDetailingDetails field, so the caller must set that field first.
         */
        private void popupedetailing_report() {
            // custom dialog
            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(fragmentActivity);

            LayoutInflater inflater = fragmentActivity.getLayoutInflater();
            View edetailpopup = inflater.inflate(R.layout.popup_newreport_edetailingdetails, null);
            alertdialogbuilder.setView(edetailpopup);
            TextView tvheaderdetails = (TextView) edetailpopup.findViewById(R.id.edet_header);
            ImageView imageClose = (ImageView) edetailpopup.findViewById(R.id.edet_close);
            TextView noedetailing = (TextView) edetailpopup.findViewById(R.id.noedetailing);
            RecyclerView edetailrecyclerview = (RecyclerView) edetailpopup.findViewById(R.id.edetailrecycler);

            final AlertDialog dialog1 = alertdialogbuilder.create();
            // Not cancelable, so a back press or a tap outside leaves it open; the close icon's
            // cancel is the only dismissal set up here.
            dialog1.setCancelable(false);
            tvheaderdetails.setText("Edetailing");

            imageClose.setOnClickListener(v -> {
                dialog1.cancel();
            });
            // The dialog is shown before its list is filled; the views belong to the inflated
            // popup, so setting the adapter afterwards still updates what is on screen.
            dialog1.show();
            if (lstEDetailingDetails != null && lstEDetailingDetails.size() > 0) {
                edetailrecyclerview.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                edetailrecyclerview.setItemAnimator(new DefaultItemAnimator());
                MonthlyreportedetailAdapter reportedetailAdapter = new MonthlyreportedetailAdapter(lstEDetailingDetails);
                edetailrecyclerview.setAdapter(reportedetailAdapter);
            } else {
                // A null or empty list hides the recycler and shows the noedetailing message
                // instead.
                edetailrecyclerview.setVisibility(View.GONE);
                noedetailing.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Builds a fresh POB dialog on each call and reads the lstPOBDetails field set by the
         * click handler. Its stockist, due date, remarks and order lines come from the first POB
         * entry.
         */
        private void Popup_POB_report() {
            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(fragmentActivity);

            LayoutInflater inflater = fragmentActivity.getLayoutInflater();
            View edetailpopup = inflater.inflate(R.layout.popup_newreport_pobdetails, null);
            alertdialogbuilder.setView(edetailpopup);

            ImageView imageClose = (ImageView) edetailpopup.findViewById(R.id.edet_close);
            TextView noedetailing = (TextView) edetailpopup.findViewById(R.id.noedetailing);
            LinearLayout pob_layoutll = (LinearLayout) edetailpopup.findViewById(R.id.pobdetails);

            TextView stockiest_name = edetailpopup.findViewById(R.id.txt_stockiest_name);
            TextView orderduedate = edetailpopup.findViewById(R.id.txt_due_date);
            TextView remarks = edetailpopup.findViewById(R.id.txt_remarks);
            TextView orderdetails = edetailpopup.findViewById(R.id.empty_txt_order_details);
            LinearLayout orderdetailsll = edetailpopup.findViewById(R.id.order_details_ll);

            final AlertDialog dialog1 = alertdialogbuilder.create();
            // As in the e-detailing popup, only the close icon dismisses this dialog.
            dialog1.setCancelable(false);

            imageClose.setOnClickListener(v -> {
                dialog1.cancel();
            });
            dialog1.show();
            if (lstPOBDetails != null && lstPOBDetails.size() > 0) {

                // Only index 0 is read; further entries in lstPOBDetails are not displayed.
                MonthlyNewreportdetails.LstPOBDetail lstPOBDetailts = lstPOBDetails.get(0);

                // TextUtils.isEmpty treats null and empty alike, so either falls back to the
                // no_stockiest_available string.
                if (TextUtils.isEmpty(lstPOBDetailts.getStockiest_Name())) {
                    String text = fragmentActivity.getString(R.string.no_stockiest_available);
                    stockiest_name.setText(text);
                } else {
                    stockiest_name.setText(lstPOBDetailts.getStockiest_Name());
                }

                if (!TextUtils.isEmpty(lstPOBDetailts.getOrder_Due_Date())) {
                    // The due date is cut at its first T, so a value shaped like
                    // yyyy-MM-ddThh:mm:ss passes only its yyyy-MM-dd part to DateHelper with that
                    // pattern. An empty or null date shows NA.
                    orderduedate.setText(DateHelper.getDisplayFormat(lstPOBDetailts.getOrder_Due_Date().split("T")[0], "yyyy-MM-dd"));
                } else {
                    orderduedate.setText("NA");

                }
                // Null or empty remarks show the no_remarks_available string instead.
                if (TextUtils.isEmpty(lstPOBDetailts.getRemarks())) {
                    String text = fragmentActivity.getString(R.string.no_remarks_available);
                    remarks.setText(text);
                } else {
                    remarks.setText(lstPOBDetailts.getRemarks());
                }

                // The container is skipped if the popup layout has no such view. removeAllViews
                // drops any children the layout declares, and then a pair of TextViews is added
                // for each order line: the product name, then quantity and gross amount.
                if (orderdetailsll != null) {
                    orderdetailsll.removeAllViews();
                    for (MonthlyNewreportdetails.LstPOBOrderDetail orderdetailsitem : lstPOBDetailts.getLstPOBDetails()) {
                        TextView textView = new TextView(fragmentActivity);
                        textView.setText(orderdetailsitem.getProduct_Name());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//sp
                        // setPadding takes raw pixels, so the 12 and 10 top paddings vary in size
                        // with screen density, while the text sizes are given in sp.
                        textView.setPadding(0, 12, 0, 0);
                        textView.setTextColor(Color.BLACK);
                        orderdetailsll.addView(textView);
                        TextView productDetailsTv = new TextView(fragmentActivity);
                        // Gross amount is quantity times unit rate, rounded to two decimals. For
                        // quantity 3 at rate 0.125 the product is 0.375; times 100 that is 37.5,
                        // Math.round gives 38, and dividing by 100.0 yields 0.38. String.valueOf
                        // prints the double without padding, so 25 shows as 25.0, not 25.00.
                        double Gross_Amount_SKUwise = Math.round(orderdetailsitem.getProduct_Qty() * orderdetailsitem.getProduct_Unit_Rate() * 100.0) / 100.0;
                        String Netamount = String.valueOf(Gross_Amount_SKUwise);
                        productDetailsTv.setText("Qty: " + orderdetailsitem.getProduct_Qty() + " | " +
                                String.valueOf("Gross Amount :" + Netamount));
                        productDetailsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//sp
                        productDetailsTv.setPadding(0, 10, 0, 0);
                        orderdetailsll.addView(productDetailsTv);
                    }
                }


            } else {
                // With no POB entries the details block is hidden and the noedetailing view is
                // shown instead.
                pob_layoutll.setVisibility(View.GONE);
                noedetailing.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return monthlyNewreportdetail.size();
        }

        /**
         * Gives the accompanist list a new layout manager, a cache sized to its entry count and a
         * new adapter on each bind, replacing any adapter left on a recycled holder.
         */
        private void getDCRAccompanistDetails(List<MonthlyNewreportdetails.LstAccompanistDetail> lstAccompanistDetail, RecyclerView doctoraccomplist) {
            doctoraccomplist.setLayoutManager(new LinearLayoutManager(fragmentActivity));
            doctoraccomplist.setItemViewCacheSize(lstAccompanistDetail.size());
            ActivityListDoctorAccompanistAdapter activityListDoctorAccompanistAdapter = new ActivityListDoctorAccompanistAdapter(lstAccompanistDetail);
            doctoraccomplist.setAdapter(activityListDoctorAccompanistAdapter);
        }

        /**
         * Passes straight through to bindDCRSampleProductDetails; both the bind path and the
         * header click come through here.
         */
        private void getDCRSampleProductsDetails(List<MonthlyNewreportdetails.LstSampleDetail> lstSampleDetails, VisitHolder visitHolder) {


            bindDCRSampleProductDetails(lstSampleDetails, visitHolder);

        }

        private void bindDCRSampleProductDetails(List<MonthlyNewreportdetails.LstSampleDetail> lstSampleDetails, VisitHolder visitHolder) {
            // Visibilities are set explicitly because a recycled holder may still show the
            // no-sample message from an earlier row.
            visitHolder.nosamplemsg.setVisibility(View.GONE);
            visitHolder.doctorsamplesrecycler.setVisibility(View.VISIBLE);
            visitHolder.doctorsamplesrecycler.setLayoutManager(new LinearLayoutManager(fragmentActivity));
            visitHolder.doctorsamplesrecycler.setItemViewCacheSize(lstSampleDetails.size());
            ActivityListDoctorSampleAdapter sampleAdapter = new ActivityListDoctorSampleAdapter(lstSampleDetails);
            visitHolder.doctorsamplesrecycler.setAdapter(sampleAdapter);
            // Stretch the connector line to the height of the details block once laid out
            visitHolder.doctorparentview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before measuring, so it runs once per binding;
                    // the requestLayout below starts another layout pass that would otherwise call
                    // it again.
                    visitHolder.doctorparentview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // chainline takes the measured height of doctorparentview in pixels; this
                    // resize happens only for rows that have samples, since only they add the
                    // listener.
                    int height = visitHolder.doctorparentview.getHeight();
                    visitHolder.chainline.getLayoutParams().height = height;
                    visitHolder.chainline.requestLayout();
                }
            });
        }


        /**
         * View references for one visit row; doctorparentview and chainline are used only by the
         * layout listener in bindDCRSampleProductDetails.
         */
        private class VisitHolder extends RecyclerView.ViewHolder {
            CustomFontTextView doctorname;
            CustomFontTextView visittime;
            RelativeLayout doctorparentview;
            View chainline;
            RecyclerView doctorsamplesrecycler;
            RecyclerView doctoraccomplist;
            LinearLayout lvheaderselection;
            LinearLayout popup_edetailling;
            LinearLayout popup_pob;
            CustomFontTextView accomplistname;
            TextView nosamplemsg;

            public VisitHolder(@NonNull @NotNull View Itemview) {
                super(Itemview);
                doctorname = (CustomFontTextView) Itemview.findViewById(R.id.doctorname);
                visittime = (CustomFontTextView) Itemview.findViewById(R.id.visittime);
                doctorsamplesrecycler = (RecyclerView) Itemview.findViewById(R.id.doctorsamplesrecycler);
                doctoraccomplist = (RecyclerView) Itemview.findViewById(R.id.Rv_accomplist);
                doctorparentview = (RelativeLayout) Itemview.findViewById(R.id.work_details_layout);
                chainline = Itemview.findViewById(R.id.divider_line_workplace);
                lvheaderselection = (LinearLayout) Itemview.findViewById(R.id.lv_headerdetails);
                popup_edetailling = (LinearLayout) Itemview.findViewById(R.id.popup_edetailing);
                popup_pob = (LinearLayout) Itemview.findViewById(R.id.popup_pob);
                accomplistname = (CustomFontTextView) Itemview.findViewById(R.id.accomplistname);
                nosamplemsg = (TextView) Itemview.findViewById(R.id.nosamplemsg);

            }
        }

    }

    /**
     * Lists a visit's accompanists, one row per entry, each labelled with its number, name and
     * user type name.
     */
    private class ActivityListDoctorAccompanistAdapter extends RecyclerView.Adapter<ActivityListDoctorAccompanistAdapter.AccompViewHolder> {
        List<MonthlyNewreportdetails.LstAccompanistDetail> dcraccompanistList;

        public ActivityListDoctorAccompanistAdapter(List<MonthlyNewreportdetails.LstAccompanistDetail> accompanistListlist) {
            this.dcraccompanistList = accompanistListlist;

        }

        @NonNull
        @NotNull
        @Override
        public AccompViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreports_accompanistlist, parent, false);

            return new AccompViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull AccompViewHolder holder, int position) {
            if (dcraccompanistList.size() > 0) {
                // Numbering is 1-based: position 0 shows Accompanist 1- name | type.
                String Accompslno = String.valueOf(position + 1);
                holder.accpanistname.setText("Accompanist " + Accompslno + "- " + dcraccompanistList.get(position).getAcc_User_Name() + " | " + dcraccompanistList.get(position).getAcc_User_Type_Name());
            } else {
                holder.accpanistname.setText("Accompanist" + " - " + "NA");
            }

        }

        @Override
        public int getItemCount() {
            return dcraccompanistList.size();
        }

        public class AccompViewHolder extends RecyclerView.ViewHolder {
            TextView accpanistname;

            public AccompViewHolder(@NonNull @NotNull View Itemview) {
                super(Itemview);
                // itemView is the base ViewHolder field set by super(Itemview), so the lookup runs
                // on the same view as the parameter.
                accpanistname = (TextView) itemView.findViewById(R.id.accomplistname);
            }
        }
    }

    /**
     * Lists a visit's sample products by name and quantity; a PrivilegeUtil made once per adapter
     * is queried for every row.
     */
    private class ActivityListDoctorSampleAdapter extends RecyclerView.Adapter<ActivityListDoctorSampleAdapter.SampleViewHolder> {
        List<MonthlyNewreportdetails.LstSampleDetail> dcrSampleProductsList;
        PrivilegeUtil privilegeUtil;


        public ActivityListDoctorSampleAdapter(List<MonthlyNewreportdetails.LstSampleDetail> samplelist) {
            dcrSampleProductsList = samplelist;
            privilegeUtil = new PrivilegeUtil(MonthlyVisitRecyclerAdapter.this.fragmentActivity);


        }

        @NonNull
        @NotNull
        @Override
        public SampleViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_doctor_sample_view, parent, false);


            return new SampleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull SampleViewHolder holder, int position) {
            MonthlyNewreportdetails.LstSampleDetail model = dcrSampleProductsList.get(position);

            holder.samplename.setText(model.getProduct_Name());
            holder.samplequantity.setText(String.valueOf(dcrSampleProductsList.get(position).getQuantity()));
            // When DCR_DOCTOR_POB_AMOUNT is YES, the POB caption and quantity are hidden in the
            // sample row, while in the visit row the same value shows the POB button.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_POB_AMOUNT.name()).equalsIgnoreCase("YES")) {
                holder.pobcaption.setVisibility(View.GONE);
                holder.pobquantity.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return dcrSampleProductsList.size();
        }

        public class SampleViewHolder extends RecyclerView.ViewHolder {
            CustomFontTextView samplename, samplequantity, pobquantity, inputquantity, samplecaption, pobcaption, inputcaption;

            public SampleViewHolder(@NonNull @NotNull View Itemview) {
                super(Itemview);
                samplename = (CustomFontTextView) Itemview.findViewById(R.id.samplename);
                samplequantity = (CustomFontTextView) Itemview.findViewById(R.id.sampleQuantity);
                pobquantity = (CustomFontTextView) Itemview.findViewById(R.id.pobquantity);
                inputquantity = (CustomFontTextView) Itemview.findViewById(R.id.inputquantity);
                samplecaption = (CustomFontTextView) Itemview.findViewById(R.id.report_sampledetails);
                pobcaption = (CustomFontTextView) Itemview.findViewById(R.id.report_pobdetails);
                inputcaption = (CustomFontTextView) Itemview.findViewById(R.id.report_inputdetails);
            }
        }
    }

    /*Edetailing Adapter*/
    private class MonthlyreportedetailAdapter extends RecyclerView.Adapter<MonthlyreportedetailAdapter.edetailViewHolder> {
        /**
         * Backs the e-detailing popup: one row per asset, with its name, type and duration.
         */
        List<MonthlyNewreportdetails.LstEDetailingDetail> lstEDetailingDetails;

        public MonthlyreportedetailAdapter(List<MonthlyNewreportdetails.LstEDetailingDetail> lstEDetailingDetails) {

            this.lstEDetailingDetails = lstEDetailingDetails;
        }

        @NonNull
        @NotNull
        @Override
        public edetailViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthlyreport_edetailinglist, parent, false);
            return new edetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull MonthlyreportedetailAdapter.edetailViewHolder holder, int position) {
            MonthlyNewreportdetails.LstEDetailingDetail lstEDetailingDetailsModels = lstEDetailingDetails.get(position);
            holder.Tv_Assetname.setText(lstEDetailingDetailsModels.getAsset_Name());
            holder.Tv_Assettype.setText("Type: " + lstEDetailingDetailsModels.getAsset_Type());
            // The duration is printed as returned with a sec suffix, so 45 becomes Duration: 45
            // sec; no unit conversion happens here.
            holder.Tv_Assetduration.setText("Duration: " + lstEDetailingDetailsModels.getDetailed_Time_Duration() + " sec");
        }

        @Override
        public int getItemCount() {
            return lstEDetailingDetails.size();
        }

        public class edetailViewHolder extends RecyclerView.ViewHolder {
            TextView Tv_Assetname;
            TextView Tv_Assettype;
            TextView Tv_Assetduration;

            public edetailViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                Tv_Assetname = (TextView) itemView.findViewById(R.id.tv_assetname);
                Tv_Assettype = (TextView) itemView.findViewById(R.id.tv_assettype);
                Tv_Assetduration = (TextView) itemView.findViewById(R.id.tv_assetduration);
            }
        }
    }

    /**
     * Uses the e-detailing row layout and its three asset text views for POB entries; the item
     * count follows the list given to the constructor.
     */
    private class MonthlyreportPOBdetailAdapter extends RecyclerView.Adapter<MonthlyreportPOBdetailAdapter.PobViewHolder> {
        List<MonthlyNewreportdetails.LstPOBDetail> lstPOBDetailts;

        public MonthlyreportPOBdetailAdapter(List<MonthlyNewreportdetails.LstPOBDetail> lstPOBDetailts) {

            this.lstPOBDetailts = lstPOBDetailts;
        }

        @NonNull
        @NotNull
        @Override
        public PobViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthlyreport_edetailinglist, parent, false);
            return new MonthlyreportPOBdetailAdapter.PobViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull MonthlyreportPOBdetailAdapter.PobViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return lstPOBDetailts.size();
        }

        public class PobViewHolder extends RecyclerView.ViewHolder {
            TextView Tv_Assetname;
            TextView Tv_Assettype;
            TextView Tv_Assetduration;

            public PobViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                Tv_Assetname = (TextView) itemView.findViewById(R.id.tv_assetname);
                Tv_Assettype = (TextView) itemView.findViewById(R.id.tv_assettype);
                Tv_Assetduration = (TextView) itemView.findViewById(R.id.tv_assetduration);
            }
        }
    }

    /**
     * Creates a new Dialog on every call and stores it in the dialog field, which
     * hideProgressDialog dismisses. The transparent window background leaves only
     * custom_progress_view visible. setCancelable(false) stops the user from closing it, so the
     * repository callbacks are what end it.
     */
    public void showProgressDialog(FragmentActivity fragmentActivity, String title) {
        dialog = new Dialog(fragmentActivity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setTitle(title);
        dialog.setContentView(R.layout.custom_progress_view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Dismisses the most recently created dialog; the null check covers a call made before any
     * showProgressDialog.
     */
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
