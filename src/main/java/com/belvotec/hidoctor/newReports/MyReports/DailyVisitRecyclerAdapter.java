/*
 * Shows one row per daily report header, tinted by status with its date and place worked, and on a
 * tap loads that day's doctor or chemist visits (chosen by isFor) into a nested list inside the
 * row. Chemist rows are grouped by chemist code, with their POB amounts summed, and turned into
 * DCRDoctorVisit objects so one nested adapter shows both kinds. Each nested row then asks
 * repositories, through callbacks, for its accompanists, samples, order headers and e-detailing
 * assets, and offers popups for the orders and assets. The tap stores the date in preferences, and
 * the order and asset fetches read it back, so a header must be tapped before its nested rows
 * bind. Mode 0 or 1, chosen by whether the header has a DCR code, is passed all the way down to
 * pick which repository query runs.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outer adapter over the report headers. The nested adapters are inner classes so they can read
 * isFor, fragmentActivity and configSettingsUtil directly.
 */
public class DailyVisitRecyclerAdapter extends  RecyclerView.Adapter<DailyVisitRecyclerAdapter.ViewHolder> {
    /**
     * One entry per header row. The constructor keeps the caller's list reference without copying
     * it.
     */
    List<DCRHeader> dcrHeaderList;
    FragmentActivity fragmentActivity;
    /**
     * Holds only the most recently shown progress dialog: showProgressDialog replaces it and
     * hideProgressDialog dismisses that one.
     */
    Dialog dialog;
    boolean isLinedup = false;
    /**
     * Compared against Doctor and Chemist in the click handler and in every nested bind to choose
     * which repositories are queried.
     */
    int isFor;
    /**
     * The values of isFor that the branches below test.
     */
    int Doctor = 1;
    int Chemist = 2;
    int Stockist = 3;
    /**
     * Scratch lists for chemist grouping. dcrChemistVisitList first holds the raw callback result
     * and is then replaced by the grouped rows. uniqueChemistVisitList collects those grouped rows
     * and is what checkChemistAlreadyAddedOrNot searches.
     */
    List<DCRChemistVisit> uniqueChemistVisitList = new ArrayList<>();
    List<DCRChemistVisit> dcrChemistVisitList = new ArrayList<>();
    /**
     * Mode of the latest chemist load, 0 or 1. The grouping check reads this field rather than
     * taking the mode as a parameter.
     */
    int needForOnlineMode = 0;
    /**
     * Read by the nested adapter to decide whether each row's e-detailing button is shown.
     */
    ConfigSettingsUtil configSettingsUtil;

    /**
     * The activity serves as the context for every repository, dialog, toast and layout this
     * adapter creates.
     */
    public DailyVisitRecyclerAdapter(FragmentActivity fragmentActivity, List<DCRHeader> dcrHeaderList, int isFor) {
        this.dcrHeaderList = dcrHeaderList;
        this.fragmentActivity = fragmentActivity;
        this.isFor = isFor;
        this.configSettingsUtil = new ConfigSettingsUtil(fragmentActivity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final DCRHeader dcrHeader = dcrHeaderList.get(position);
        // Holders are recycled, so the nested list is cleared first. Without this, a reused row
        // would keep showing the visits of the date it displayed before.
        holder.doctorrecycler.setAdapter(null);

        if (dcrHeader.getFlag() == 1){

        }else {
            dcrHeader.getFlag();
        }

        // 1 = applied, 2 = approved, 0 = unapproved, 3 = draft
        if (dcrHeader.getDCR_Status() == 1)
            holder.lv_reportheader.setBackground(fragmentActivity.getResources().getDrawable(R.drawable.curved_border_for_applied));

        else if (dcrHeader.getDCR_Status() == 2)
            holder.lv_reportheader.setBackground(fragmentActivity.getResources().getDrawable(R.drawable.curved_border_for_approved));

        else if (dcrHeader.getDCR_Status() == 0)
            holder.lv_reportheader.setBackground(fragmentActivity.getResources().getDrawable(R.drawable.curved_border_for_unapproved));

        else if (dcrHeader.getDCR_Status() == 3)
            holder.lv_reportheader.setBackground(fragmentActivity.getResources().getDrawable(R.drawable.curved_border_for_draft));
        // The stored date is parsed with the pattern yyyy-MM-dd and reformatted for display by
        // DateHelper.
        holder.dates.setText(DateHelper.getDisplayreportFormat(dcrHeader.getDCR_Actual_Date(), "yyyy-MM-dd"));

        // Shows the work_place label followed by the place when one is set. Otherwise it shows
        // "NA".
        if (!TextUtils.isEmpty(dcrHeader.getPlace_Worked())) {
            holder.workplace.setText(fragmentActivity.getResources().getString(R.string.work_place) + " - " + dcrHeader.getPlace_Worked());
        } else {
            holder.workplace.setText("NA");
        }

        // The listener captures this holder's nested recycler, so the visits load into the row
        // that was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every success, empty and failure callback below hides this dialog, so the
                // spinner clears on each outcome.
                showProgressDialog(fragmentActivity, "Loading");
                // Stores the tapped date for getDCRPOBDetails and getedetailingdetailsfordetails
                // in the nested adapter, which read it back from preferences instead of receiving
                // it.
                PreferenceUtils.setDCRDateFordaily_NewReport(fragmentActivity, dcrHeader.getDCR_Actual_Date());
                if (isFor == Doctor) {
                    // A header without a DCR code loads in mode 0, and one with a code loads in
                    // mode 1. The mode then follows the visits into every nested fetch.
                    if (TextUtils.isEmpty(dcrHeader.getDCR_Code()))
                        getDoctorList(dcrHeader.getDCR_Actual_Date(), 0, holder.doctorrecycler);
                    else getDoctorList(dcrHeader.getDCR_Actual_Date(), 1, holder.doctorrecycler);

                } else if (isFor == Chemist) {
                    // Same mode rule as for doctors, but through the chemist loader, which also
                    // groups rows before binding.
                    if (TextUtils.isEmpty(dcrHeader.getDCR_Code()))
                        getChemistPerDayReportDetails(dcrHeader.getDCR_Actual_Date(), 0, holder.doctorrecycler);
                    else getChemistPerDayReportDetails(dcrHeader.getDCR_Actual_Date(), 1, holder.doctorrecycler);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return dcrHeaderList.size();
    }


    /**
     * Builds a new dialog on each call, so only the last one stays reachable through the dialog
     * field.
     */
    public void showProgressDialog(FragmentActivity fragmentActivity, String title) {
        dialog = new Dialog(fragmentActivity);
        // A transparent window background lets only the custom progress layout show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(title);
        dialog.setContentView(R.layout.custom_progress_view);
        // The dialog can't be dismissed by the user; it stays up until a repository callback calls
        // hideProgressDialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The null check covers a call made before any dialog has been shown.
     */
    public void hideProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Queries the doctor visits for the given date and user code and binds them into the tapped
     * row's nested recycler. An empty result shows a toast instead of a list.
     */
    private void getDoctorList(String getDate, int needForOnlineMode, RecyclerView doctorrecycler) {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(fragmentActivity);
        // The callback is registered before the query is issued, since the repository reports its
        // result through it.
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                // A null list and an empty list are treated alike: the dialog closes and "No
                // visit's found" is shown.
                if (dcrDoctorVisits != null && dcrDoctorVisits.size() > 0) {
                    hideProgressDialog();
                    onBindDoctorList(dcrDoctorVisits, doctorrecycler, needForOnlineMode);
                } else {
                    hideProgressDialog();
                    Toast.makeText(fragmentActivity, "No visit's found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(fragmentActivity, "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();

            }

        });
        // The user code is read from preferences. The mode tells the repository which of its
        // sources to use.
        dcrDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDate(PreferenceUtils.getUserCode(fragmentActivity), getDate, needForOnlineMode);
    }

    /**
     * Shared by the doctor and chemist paths. It attaches a new ActivityListVisitAdapter that
     * carries the load mode down to every per-visit fetch.
     */
    private void onBindDoctorList(List<DCRDoctorVisit> dcrDoctorVisits, RecyclerView doctorrecycler, int needForOnlineMode) {
        doctorrecycler.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // Keeps as many off-screen rows as there are visits, so scrolling reuses bound rows and
        // does not rebind them. Each rebind would repeat that row's repository queries.
        doctorrecycler.setItemViewCacheSize(dcrDoctorVisits.size());
        doctorrecycler.setAdapter(new ActivityListVisitAdapter(dcrDoctorVisits, needForOnlineMode));
    }

    /**
     * Loads the chemist visits for the date, merges rows that share a chemist code, keeps rows
     * without a code one by one, then maps each result to a DCRDoctorVisit so the doctor row
     * adapter can show it.
     */
    private void getChemistPerDayReportDetails(String getDate, int needForOnlineMode, RecyclerView doctorrecycler) {
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(fragmentActivity);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitaray) {
                // As with doctors, null and empty results both end with the dialog hidden and a
                // toast.
                if (dcrChemistVisitaray != null && dcrChemistVisitaray.size() > 0) {
                    hideProgressDialog();
                    dcrChemistVisitList = dcrChemistVisitaray;
                    // A fresh list per load, so the grouping check never sees chemists from an
                    // earlier tap.
                    uniqueChemistVisitList = new ArrayList<>();
                    // Qualified with the outer class because the parameter of the same name
                    // shadows the field. checkChemistAlreadyAddedOrNot reads the field.
                    DailyVisitRecyclerAdapter.this.needForOnlineMode = needForOnlineMode;
                    // Mode 1 groups on the chemist code alone; the mode 0 branch also keeps the
                    // from-doctor-visit flag apart when checking for duplicates.
                    if (needForOnlineMode == 1) {
                        // Example: rows A (code "C1", POB "100"), B (code "c1", POB "50") and C
                        // (no code). A builds one merged row from A and B. B is skipped because
                        // "C1" is already present. C matches nothing here and is added by the next
                        // loop, giving two rows.
                        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                            DCRChemistVisit dcrChemistVisit1 = new DCRChemistVisit();
                            if (!checkChemistAlreadyAddedOrNot(dcrChemistVisit)) {
                                for (DCRChemistVisit dcrChemistVisit2 : dcrChemistVisitList) {
                                    // Codes are compared ignoring case, and a row with an empty
                                    // code never matches, so coded rows and uncoded rows never
                                    // merge.
                                    if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Code()) && dcrChemistVisit.getChemist_Code().equalsIgnoreCase(dcrChemistVisit2.getChemist_Code())) {
                                        // Every matching row writes all of these fields, so the
                                        // last matching row in list order decides each copied
                                        // value.
                                        dcrChemistVisit1.setChemist_Name(dcrChemistVisit2.getChemist_Name());
                                        dcrChemistVisit1.setChemist_Code(dcrChemistVisit2.getChemist_Code());
                                        dcrChemistVisit1.setDCR_Chemists_Code(dcrChemistVisit2.getDCR_Chemists_Code());
                                        dcrChemistVisit1.setDCR_Code(dcrChemistVisit2.getDCR_Code());
                                        dcrChemistVisit1.setDCR_Visit_Code(dcrChemistVisit2.getDCR_Visit_Code());
                                        dcrChemistVisit1.setDoctor_Name(dcrChemistVisit2.getDoctor_Name());
                                        // Both the doctor region and the region code come from the
                                        // chemist's region code in this branch.
                                        dcrChemistVisit1.setDoctor_Region_Code(dcrChemistVisit2.getChemists_Region_Code());
                                        dcrChemistVisit1.setRegion_Name(dcrChemistVisit2.getRegion_Name());
                                        dcrChemistVisit1.setRegionCode(dcrChemistVisit2.getChemists_Region_Code());
                                        dcrChemistVisit1.setSpeciality_Name(dcrChemistVisit2.getSpeciality_Name());
                                        dcrChemistVisit1.setDCR_Id(dcrChemistVisit2.getDCR_Id());
                                        dcrChemistVisit1.set_Id(dcrChemistVisit2.get_Id());
                                        dcrChemistVisit1.setVisit_Id(dcrChemistVisit2.getVisit_Id());
                                        dcrChemistVisit1.setVisitMode(dcrChemistVisit2.getVisitMode());
                                        dcrChemistVisit1.setVisit_Mode(dcrChemistVisit2.getVisitMode());
                                        dcrChemistVisit1.setVisit_Time(dcrChemistVisit2.getVisit_Time());
                                        dcrChemistVisit1.setFromDoctorVisitChemist(dcrChemistVisit2.isFromDoctorVisitChemist());
                                        // Amounts accumulate across matches: after the first match
                                        // stores "100", the next adds "50" to give "150.0". If
                                        // either amount is empty, the matching row's amount
                                        // replaces the stored one.
                                        try {
                                            if (!TextUtils.isEmpty(dcrChemistVisit1.getPOBAmount()) && !TextUtils.isEmpty(dcrChemistVisit2.getPOBAmount())) {
                                                dcrChemistVisit1.setPOBAmount(String.valueOf(Double.parseDouble(dcrChemistVisit1.getPOBAmount()) + Double.parseDouble(dcrChemistVisit2.getPOBAmount())));
                                            } else {
                                                dcrChemistVisit1.setPOBAmount(dcrChemistVisit2.getPOBAmount());
                                            }
                                        } catch (Exception ex) {
                                            // A parse failure is only logged, so the stored amount
                                            // stays as it was before this match.
                                            Log.d("parm ex", ex.getMessage());
                                        }
                                    }
                                }
                                // The merged row has a code only if at least one match copied it
                                // in. Rows with no code are left to the following loop.
                                if (!TextUtils.isEmpty(dcrChemistVisit1.getChemist_Code()))
                                    uniqueChemistVisitList.add(dcrChemistVisit1);
                            }
                        }

                        // Copies every row without a chemist code as its own entry. These come
                        // after all the grouped rows, so the coded chemists are listed first.
                        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                            if (TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) {
                                DCRChemistVisit dcrChemistVisit1 = new DCRChemistVisit();
                                dcrChemistVisit1.setChemist_Name(dcrChemistVisit.getChemist_Name());
                                dcrChemistVisit1.setDCR_Chemists_Code(dcrChemistVisit.getDCR_Chemists_Code());
                                dcrChemistVisit1.setDCR_Code(dcrChemistVisit.getDCR_Code());
                                dcrChemistVisit1.setDCR_Visit_Code(dcrChemistVisit.getDCR_Visit_Code());
                                dcrChemistVisit1.setDoctor_Name(dcrChemistVisit.getDoctor_Name());
                                dcrChemistVisit1.setDoctor_Region_Code(dcrChemistVisit.getRegionCode());
                                dcrChemistVisit1.setRegion_Name(dcrChemistVisit.getRegion_Name());
                                dcrChemistVisit1.setSpeciality_Name(dcrChemistVisit.getSpeciality_Name());
                                dcrChemistVisit1.setDCR_Id(dcrChemistVisit.getDCR_Id());
                                dcrChemistVisit1.set_Id(dcrChemistVisit.get_Id());
                                dcrChemistVisit1.setVisit_Id(dcrChemistVisit.getVisit_Id());
                                dcrChemistVisit1.setVisitMode(dcrChemistVisit.getVisitMode());
                                dcrChemistVisit1.setVisit_Mode(dcrChemistVisit.getVisitMode());
                                dcrChemistVisit1.setVisit_Time(dcrChemistVisit.getVisit_Time());
                                dcrChemistVisit1.setRegionCode(dcrChemistVisit.getChemists_Region_Code());
                                dcrChemistVisit1.setFromDoctorVisitChemist(dcrChemistVisit.isFromDoctorVisitChemist());
                                dcrChemistVisit1.setPOBAmount(dcrChemistVisit.getPOBAmount());
                                uniqueChemistVisitList.add(dcrChemistVisit1);
                            }
                        }
                        // From here on the grouped list replaces the raw result.
                        dcrChemistVisitList = uniqueChemistVisitList;
                    } else {
                        // Same grouping as in mode 1, but it copies the region code into several
                        // fields, picks Visit_Id by source, and compares the from-doctor-visit
                        // flag when checking for an existing row.
                        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                            DCRChemistVisit dcrChemistVisit1 = new DCRChemistVisit();
                            if (!checkChemistAlreadyAddedOrNot(dcrChemistVisit)) {
                                for (DCRChemistVisit dcrChemistVisit2 : dcrChemistVisitList) {
                                    if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Code()) && dcrChemistVisit.getChemist_Code().equalsIgnoreCase(dcrChemistVisit2.getChemist_Code())) {
                                        dcrChemistVisit1.setChemist_Name(dcrChemistVisit2.getChemist_Name());
                                        dcrChemistVisit1.setChemist_Code(dcrChemistVisit2.getChemist_Code());
                                        dcrChemistVisit1.setDCR_Chemists_Code(dcrChemistVisit2.getRegionCode());
                                        dcrChemistVisit1.setDCR_Code(dcrChemistVisit2.getDCR_Code());
                                        dcrChemistVisit1.setDCR_Visit_Code(dcrChemistVisit2.getDCR_Visit_Code());
                                        dcrChemistVisit1.setDoctor_Name(dcrChemistVisit2.getDoctor_Name());
                                        dcrChemistVisit1.setDoctor_Region_Code(dcrChemistVisit2.getRegionCode());
                                        dcrChemistVisit1.setRegion_Name(dcrChemistVisit2.getRegion_Name());
                                        dcrChemistVisit1.setRegionCode(dcrChemistVisit2.getRegionCode());
                                        dcrChemistVisit1.setSpeciality_Name(dcrChemistVisit2.getSpeciality_Name());
                                        dcrChemistVisit1.setDCR_Id(dcrChemistVisit2.getDCR_Id());
                                        dcrChemistVisit1.set_Id(dcrChemistVisit2.get_Id());
                                        dcrChemistVisit1.setVisitMode(dcrChemistVisit2.getVisitMode());
                                        dcrChemistVisit1.setVisit_Mode(dcrChemistVisit2.getVisitMode());
                                        dcrChemistVisit1.setVisit_Time(dcrChemistVisit2.getVisit_Time());
                                        // Rows that came from a doctor visit keep their own
                                        // Visit_Id. The others use their _Id as the visit id for
                                        // the nested fetches.
                                        if (dcrChemistVisit2.isFromDoctorVisitChemist()){
                                            dcrChemistVisit1.setVisit_Id(dcrChemistVisit2.getVisit_Id());
                                        }else {
                                            dcrChemistVisit1.setVisit_Id(dcrChemistVisit2.get_Id());
                                        }
                                        dcrChemistVisit1.setFromDoctorVisitChemist(dcrChemistVisit2.isFromDoctorVisitChemist());
                                        // Unlike the mode 1 branch, this parsing is not wrapped in
                                        // try/catch, so amounts here must be numeric or empty.
                                        if (!TextUtils.isEmpty(dcrChemistVisit1.getPOBAmount()) && !TextUtils.isEmpty(dcrChemistVisit2.getPOBAmount())) {
                                            dcrChemistVisit1.setPOBAmount(String.valueOf(Double.parseDouble(dcrChemistVisit1.getPOBAmount()) + Double.parseDouble(dcrChemistVisit2.getPOBAmount())));
                                        } else {
                                            dcrChemistVisit1.setPOBAmount(dcrChemistVisit2.getPOBAmount());
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(dcrChemistVisit1.getChemist_Code()))
                                    uniqueChemistVisitList.add(dcrChemistVisit1);
                            }
                        }

                        // Copies every row without a code, as in mode 1, and applies the same
                        // Visit_Id choice by source.
                        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                            if (TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) {
                                DCRChemistVisit dcrChemistVisit1 = new DCRChemistVisit();
                                dcrChemistVisit1.setChemist_Name(dcrChemistVisit.getChemist_Name());
                                dcrChemistVisit1.setDCR_Chemists_Code(dcrChemistVisit.getDCR_Chemists_Code());
                                dcrChemistVisit1.setDCR_Code(dcrChemistVisit.getDCR_Code());
                                dcrChemistVisit1.setDCR_Visit_Code(dcrChemistVisit.getDCR_Visit_Code());
                                dcrChemistVisit1.setDoctor_Name(dcrChemistVisit.getDoctor_Name());
                                dcrChemistVisit1.setDoctor_Region_Code(dcrChemistVisit.getRegionCode());
                                dcrChemistVisit1.setRegion_Name(dcrChemistVisit.getRegion_Name());
                                dcrChemistVisit1.setSpeciality_Name(dcrChemistVisit.getSpeciality_Name());
                                dcrChemistVisit1.setDCR_Id(dcrChemistVisit.getDCR_Id());
                                dcrChemistVisit1.set_Id(dcrChemistVisit.get_Id());
                                dcrChemistVisit1.setVisit_Id(dcrChemistVisit.getVisit_Id());
                                dcrChemistVisit1.setVisitMode(dcrChemistVisit.getVisitMode());
                                dcrChemistVisit1.setVisit_Mode(dcrChemistVisit.getVisitMode());
                                dcrChemistVisit1.setVisit_Time(dcrChemistVisit.getVisit_Time());
                                if (dcrChemistVisit.isFromDoctorVisitChemist()){
                                    dcrChemistVisit1.setVisit_Id(dcrChemistVisit.getVisit_Id());
                                }else {
                                    dcrChemistVisit1.setVisit_Id(dcrChemistVisit.get_Id());
                                }
                                dcrChemistVisit1.setFromDoctorVisitChemist(dcrChemistVisit.isFromDoctorVisitChemist());
                                dcrChemistVisit1.setPOBAmount(dcrChemistVisit.getPOBAmount());
                                uniqueChemistVisitList.add(dcrChemistVisit1);
                            }
                        }
                        dcrChemistVisitList = uniqueChemistVisitList;
                    }
                    // Each chemist entry is mapped into a DCRDoctorVisit: the chemist name and
                    // code go into the doctor fields, and DCR_Chemists_Code becomes the
                    // DCR_Visit_Code that the nested fetches send.
                    List<DCRDoctorVisit> dcrDoctorVisitArray = new ArrayList<>();
                    for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                        dcrDoctorVisit.setDCR_Id(dcrChemistVisit.getDCR_Id());
                        dcrDoctorVisit.setDoctor_Name(dcrChemistVisit.getChemist_Name());
                        dcrDoctorVisit.setDoctor_Code(dcrChemistVisit.getChemist_Code());
                        dcrDoctorVisit.setVisit_Id(dcrChemistVisit.getVisit_Id());
                        dcrDoctorVisit.setVisit_Time(dcrChemistVisit.getVisit_Time());
                        dcrDoctorVisit.setDoctor_Code(dcrChemistVisit.getChemist_Code());
                        dcrDoctorVisit.setDoctor_Region_Code(dcrChemistVisit.getRegionCode());
                        // Prefers Visit_Mode and falls back to VisitMode when Visit_Mode is empty.
                        if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode()))
                            dcrDoctorVisit.setVisit_Mode(dcrChemistVisit.getVisit_Mode());
                        else dcrDoctorVisit.setVisit_Mode(dcrChemistVisit.getVisitMode());

                        dcrDoctorVisit.setDCR_Code(dcrChemistVisit.getDCR_Code());
                        dcrDoctorVisit.setDCR_Visit_Code(dcrChemistVisit.getDCR_Chemists_Code());
                        dcrDoctorVisitArray.add(dcrDoctorVisit);

                    }
                    // The dialog was already hidden at the start of this branch, so binding
                    // happens with no spinner showing.
                    onBindDoctorList(dcrDoctorVisitArray, doctorrecycler, needForOnlineMode);

                } else {
                    hideProgressDialog();
                    Toast.makeText(fragmentActivity, "No Record's found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(fragmentActivity, "Error occurred.", Toast.LENGTH_LONG).show();
            }
        });
        // Mode 1 sends a parameter object whose start and end date are both the tapped day, with
        // status "ALL" and flag "F". Mode 0 passes only the date.
        if (needForOnlineMode == 1){
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(fragmentActivity));
            dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(fragmentActivity));
            dcrParameterV59.setStartDate(getDate);
            dcrParameterV59.setEndDate(getDate);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");
            dcrChemistsVisitRepository.getDCRChemistVisitForDate(dcrParameterV59);
        }else
        dcrChemistsVisitRepository.getDoctorVisitChemistAndChemistDayChemistWithDCRId(getDate);
    }

    /**
     * Returns true when uniqueChemistVisitList already holds an entry with the same chemist code,
     * ignoring case. A visit with an empty code always returns false.
     */
    private boolean checkChemistAlreadyAddedOrNot(DCRChemistVisit dcrChemistVisit) {
        boolean isAlreadyExists = false;
        // The branch follows the adapter field needForOnlineMode, which each chemist load sets to
        // the mode argument passed to getChemistPerDayReportDetails.
        if (needForOnlineMode == 1){
            if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) {
                for (DCRChemistVisit dcrChemistVisitExists : uniqueChemistVisitList) {
                    if (!TextUtils.isEmpty(dcrChemistVisitExists.getChemist_Code()) && (dcrChemistVisitExists.getChemist_Code().equalsIgnoreCase(dcrChemistVisit.getChemist_Code()))) {
                        isAlreadyExists = true;
                    }
                }
            }
        }
        else {
            if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) {
                for (DCRChemistVisit dcrChemistVisitExists : uniqueChemistVisitList) {
                    // In mode 0 an entry counts as the same only if its from-doctor-visit flag
                    // also matches, so one code can appear once per source.
                    if (!TextUtils.isEmpty(dcrChemistVisitExists.getChemist_Code()) && (dcrChemistVisitExists.getChemist_Code().equalsIgnoreCase(dcrChemistVisit.getChemist_Code()))&&dcrChemistVisitExists.isFromDoctorVisitChemist()==dcrChemistVisit.isFromDoctorVisitChemist()) {
                        isAlreadyExists = true;
                    }
                }
            }
        }
        return isAlreadyExists;
    }

    /**
     * Holds the header row's views, including the nested recycler that the click loads visits
     * into.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView dates;
        CustomFontTextView workplace;
        RecyclerView doctorrecycler;
        LinearLayout lv_reportheader;

        public ViewHolder(View itemView) {
            super(itemView);
            dates = itemView.findViewById(R.id.date);
            lv_reportheader = itemView.findViewById(R.id.lv_reportheader);
            workplace = itemView.findViewById(R.id.workplace);
            doctorrecycler = itemView.findViewById(R.id.doctorrecycler);
        }
    }

    /**
     * Description: Act list visit adpater
     */
    private class ActivityListVisitAdapter extends RecyclerView.Adapter<ActivityListVisitAdapter.VisitHolder> {
        /**
         * dcrOrderList and digitalAssetList are shared by every row of this adapter. Each row's
         * fetch stores its own result, and a popup first loads the tapped row's lists into them.
         */
        List<DCRDoctorVisit> dcrDoctorVisits = new ArrayList<>();
        /**
         * Scratch copy of the last accompanist result. Each fetch overwrites it before binding, so
         * it holds whichever row's result arrived last.
         */
        List<DCRDoctorAccompanist> dcrDoctorAccompanistsdetails;
        /**
         * Load mode from the header tap, handed to every per-visit repository query.
         */
        int needForOnlinemode;
        PrivilegeUtil privilegeUtil;
        List<DigitalAssets> digitalAssetList = new ArrayList<>();
        List<OrderHeader> dcrOrderList = new ArrayList<>();
        /**
         * Per-visit results, keyed by the visit object given to onBindViewHolder. The popup
         * listeners read these maps, so a popup opened before its fetch returns finds no entry.
         */
        Map<DCRDoctorVisit, List<OrderHeader>> orderListByVisit = new HashMap<>();
        Map<DCRDoctorVisit, List<DigitalAssets>> assetListByVisit = new HashMap<>();
        /**
         * The visit list is kept by reference. The privilege helper is built once and reused for
         * every row.
         */
        public ActivityListVisitAdapter(List<DCRDoctorVisit> dcrDoctorVisits, int needForOnlinemode) {
            this.dcrDoctorVisits = dcrDoctorVisits;
            this.needForOnlinemode = needForOnlinemode;
            privilegeUtil = new PrivilegeUtil(fragmentActivity);
        }

        @NonNull
        @Override
        public VisitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_doctor_view, parent, false);
            return new VisitHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final VisitHolder holder2, int position) {
            final DCRDoctorVisit dcrDoctorVisit = dcrDoctorVisits.get(position);
            holder2.doctorname.setText(dcrDoctorVisit.getDoctor_Name());
            // Example: time "10:30" and mode "AM" show on two lines as "10:30" then "AM". With no
            // time the first line is "NA", and with neither value only "NA" is shown.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time()))
                holder2.visittime.setText(dcrDoctorVisit.getVisit_Time() + "\n" + dcrDoctorVisit.getVisit_Mode());
            else if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode()))
                holder2.visittime.setText("NA" + "\n" + dcrDoctorVisit.getVisit_Mode());
            else
                holder2.visittime.setText("NA");

            // Doctors and chemists read accompanists from different repositories. Both kinds share
            // getDCRPOBDetails, which itself branches on isFor.
            if (isFor == Doctor) {
                getDCRAccompanistDetails(dcrDoctorVisit, needForOnlinemode, holder2.accomplistrecycler);
                getDCRPOBDetails(dcrDoctorVisit,needForOnlinemode);
            } else if (isFor == Chemist) {
                getChemistAccompanistDetails(dcrDoctorVisit, needForOnlinemode, holder2.accomplistrecycler);
                getDCRPOBDetails(dcrDoctorVisit,needForOnlinemode);
            }

            // Samples are fetched on every bind, and tapping the header area below fetches them
            // again.
            if (isFor == Doctor)
                getDCRSampleProductsDetails(dcrDoctorVisit, needForOnlinemode, holder2);
            else if (isFor == Chemist)
                getChemistSampleProductDetails(dcrDoctorVisit, needForOnlinemode, holder2);


            // A tap reruns the sample query, which rebuilds the sample list and its height
            // listener through bindDCRSampleProductDetails.
            holder2.lvheaderselection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isFor == Doctor)
                        getDCRSampleProductsDetails(dcrDoctorVisit, needForOnlinemode, holder2);
                    else if (isFor == Chemist)
                        getChemistSampleProductDetails(dcrDoctorVisit, needForOnlinemode, holder2);
                }
            });

            // The e-detailing button shows only when the config value equals "YES", ignoring case.
            // A null value hides it, and assets are fetched only when it is shown.
            if (isFor == Doctor) {
                String isEdetailingVisible = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
                if (isEdetailingVisible != null && isEdetailingVisible.equalsIgnoreCase("YES")) {
                    holder2.popup_edetailling.setVisibility(View.VISIBLE);
                    getedetailingdetailsfordetails(dcrDoctorVisit,holder2.accomplistrecycler);
                } else {
                    // INVISIBLE rather than GONE, so the row keeps the button's space.
                    holder2.popup_edetailling.setVisibility(View.INVISIBLE);
                }
            } else if (isFor == Chemist) {
                String isEdetailingVisible = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled_For_Chemist.name());
                if (isEdetailingVisible != null && isEdetailingVisible.equalsIgnoreCase("YES")) {
                    holder2.popup_edetailling.setVisibility(View.VISIBLE);
                    getedetailingdetailsfordetails(dcrDoctorVisit,holder2.accomplistrecycler);
                } else {
                    holder2.popup_edetailling.setVisibility(View.INVISIBLE);
                }
            }
            // Loads this visit's assets into the shared field before opening the popup. A missing
            // map entry gives null, and the popup then shows its empty view.
            holder2.popup_edetailling.setOnClickListener(v->{
                    digitalAssetList = assetListByVisit.get(dcrDoctorVisit);
                    popupedetailing_report();
            });

            // The POB button is made visible only when the DCR_DOCTOR_POB_AMOUNT privilege is
            // "YES".
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_POB_AMOUNT.name()).equalsIgnoreCase("YES")){
                holder2.popup_pob.setVisibility(View.VISIBLE);
            }
            // Like the e-detailing button: the tapped visit's orders are put in the shared field
            // that Popup_POB_report reads.
            holder2.popup_pob.setOnClickListener(v->{
                dcrOrderList = orderListByVisit.get(dcrDoctorVisit);
                Popup_POB_report();
            });

        }


        /**
         * Shows the first order header in dcrOrderList: its stockist, due date and remarks, plus
         * one name line and one quantity-and-amount line per product. With no orders it shows the
         * empty view.
         */
        private void Popup_POB_report() {
            AlertDialog.Builder poporderaalist = new AlertDialog.Builder(fragmentActivity);
            View promptsView = fragmentActivity.getLayoutInflater().inflate(R.layout.popup_newreport_pobdetails, null);
            poporderaalist.setView(promptsView);

            ImageView edet_close = promptsView.findViewById(R.id.edet_close);
            TextView noedetailing = promptsView.findViewById(R.id.noedetailing);
            TextView txt_stockist_name = promptsView.findViewById(R.id.txt_stockiest_name);
            TextView txt_due_date = promptsView.findViewById(R.id.txt_due_date);
            TextView txt_remarks = promptsView.findViewById(R.id.txt_remarks);
            TextView empty_txt_order_details = promptsView.findViewById(R.id.empty_txt_order_details);
            LinearLayout order_details_ll = promptsView.findViewById(R.id.order_details_ll);

            LinearLayout pobdetails = promptsView.findViewById(R.id.pobdetails);
            // The dialog can't be cancelled by a back press or an outside tap; only the close icon
            // closes it.
            final AlertDialog popupDialog = poporderaalist.create();
            popupDialog.setCancelable(false);

            edet_close.setOnClickListener(view1 -> {
                popupDialog.cancel();
            });

            // The dialog is shown before its views are filled. They belong to the dialog's own
            // view, so the later setText calls still appear.
            popupDialog.show();

            if (dcrOrderList != null && dcrOrderList.size()> 0){
                // Only the first header is shown, even when the visit returned several orders.
                OrderHeader orderHeader = dcrOrderList.get(0);
                txt_stockist_name.setText(TextUtils.isEmpty(orderHeader.getStockiest_Name()) ? fragmentActivity.getString(R.string.no_stockiest_available) : orderHeader.getStockiest_Name());

                // Keeps the part of the due date before the first "T" and formats it with the
                // pattern yyyy-MM-dd.
                if (!TextUtils.isEmpty(orderHeader.getOrder_Due_Date()))
                    txt_due_date.setText(DateHelper.getDisplayFormat(orderHeader.getOrder_Due_Date().split("T")[0], "yyyy-MM-dd"));
                else txt_due_date.setText("NA");
                txt_remarks.setText(TextUtils.isEmpty(orderHeader.getRemarks()) ? fragmentActivity.getString(R.string.no_remarks_available) : orderHeader.getRemarks());

                if (order_details_ll != null) {
                    order_details_ll.removeAllViews();

                    // Each product adds two TextViews built in code: the name at 14sp, then
                    // quantity and gross amount at 12sp.
                    for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {

                        TextView txtProductName = new TextView(fragmentActivity);
                        txtProductName.setText(orderDetails.getProduct_Name());
                        txtProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        txtProductName.setPadding(0, 12, 0, 0);
                        txtProductName.setTextColor(Color.BLACK);
                        order_details_ll.addView(txtProductName);
                        // amount calculation
                        TextView txtgrossamount = new TextView(fragmentActivity);
                        // Rate times quantity, rounded to two decimals: rate 1.125 and quantity 3
                        // give 3.375, times 100 is 337.5, Math.round gives 338, and dividing gives
                        // 3.38.
                        String  gross_amount = String.valueOf((Math.round((orderDetails.getProduct_Unit_Rate() * orderDetails.getProduct_Qty()) * 100.0) / 100.0d));
                        String quantitywithamount = ("Qty: " + orderDetails.getProduct_Qty() + " | " + String.valueOf("Gross Amount :" + gross_amount));
                        txtgrossamount.setText(quantitywithamount);
                        txtgrossamount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        txtgrossamount.setPadding(0, 10, 0, 0);
                        order_details_ll.addView(txtgrossamount);
                    }
                }


            }else {
                // With no orders, the details block is hidden and the empty message is shown in
                // its place.
                pobdetails.setVisibility(View.GONE);
                noedetailing.setVisibility(View.VISIBLE);
            }



        }

        /**
         * Lists the assets in digitalAssetList in a non-cancellable dialog, or shows the empty
         * message when the list is null or empty.
         */
        private void popupedetailing_report() {
            AlertDialog.Builder poplist = new AlertDialog.Builder(fragmentActivity);
            View promptsView = fragmentActivity.getLayoutInflater().inflate(R.layout.popup_newreport_edetailingdetails, null);
            poplist.setView(promptsView);

            TextView edet_header = promptsView.findViewById(R.id.edet_header);
            ImageView edet_close = promptsView.findViewById(R.id.edet_close);
            TextView noedetailing = promptsView.findViewById(R.id.noedetailing);
            RecyclerView edetailrecycler = promptsView.findViewById(R.id.edetailrecycler);
            final AlertDialog popupDialog = poplist.create();
            popupDialog.setCancelable(false);
            edet_header.setText("Edetailing");
            edet_close.setOnClickListener(view -> {
                popupDialog.cancel();
            });

            popupDialog.show();

            if (digitalAssetList!= null && digitalAssetList.size() > 0){
                edetailrecycler.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                edetailrecycler.setItemAnimator(new DefaultItemAnimator());
                // A new inner adapter per popup, over the list the button listener just loaded.
                edetailrecycler.setAdapter(new DailyreportedetailAdapter(fragmentActivity,digitalAssetList));
            }else {
                edetailrecycler.setVisibility(View.GONE);
                noedetailing.setVisibility(View.VISIBLE);
            }




        }

        @Override
        public int getItemCount() {
            return dcrDoctorVisits.size();
        }

        /**
         * Views of one visit row. The chain line and parent view are used by
         * bindDCRSampleProductDetails to stretch the line to the row height.
         */
        private class VisitHolder extends RecyclerView.ViewHolder {
            CustomFontTextView doctorname, visittime;
            RecyclerView doctorsamplesrecycler, accomplistrecycler;
            RelativeLayout doctorparentview;
            View chainline;
            LinearLayout lvheaderselection,popup_edetailling,popup_pob;
            CustomFontTextView accomplistname;


            public VisitHolder(View itemView) {
                super(itemView);
                doctorname = itemView.findViewById(R.id.doctorname);
                visittime = itemView.findViewById(R.id.visittime);
                doctorsamplesrecycler = itemView.findViewById(R.id.doctorsamplesrecycler);
                accomplistrecycler = itemView.findViewById(R.id.Rv_accomplist);
                doctorparentview = itemView.findViewById(R.id.work_details_layout);
                chainline = itemView.findViewById(R.id.divider_line_workplace);
                lvheaderselection = itemView.findViewById(R.id.lv_headerdetails);
                popup_edetailling = itemView.findViewById(R.id.popup_edetailing);
                popup_pob = itemView.findViewById(R.id.popup_pob);
                accomplistname = itemView.findViewById(R.id.accomplistname);
            }
        }

        /*
         *
         * Description:  DCR sample product details
         *
         * */

        private void getDCRSampleProductsDetails(DCRDoctorVisit dcrDoctorVisit, int needForOnlineMode, VisitHolder visitHolder) {
            // Fetches a doctor visit's samples and binds them into this holder. An empty result or
            // a failure leaves the holder's sample list as it was.
            DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(fragmentActivity);
            dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {


                @Override
                public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductsList) {

                    if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                        bindDCRSampleProductDetails(dcrSampleProductsList, visitHolder);
                    }
                }

                @Override
                public void getSampleProductsFailureCB(String errorMsg) {

                }
            });
            // Mode 0 sends the fixed strings "mDCR_Code" and "mDoctorVisitCode" in the code
            // positions. Mode 1 sends the visit's DCR and visit codes.
            if (needForOnlineMode == 0)
                dcrSampleProductsRepository.GetDCRSampleProductsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), "mDCR_Code", "mDoctorVisitCode", needForOnlineMode);
            else
                dcrSampleProductsRepository.GetDCRSampleProductsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), dcrDoctorVisit.getDCR_Code(), dcrDoctorVisit.getDCR_Visit_Code(), needForOnlineMode);
        }

        /*
         *
         * Description:  DCR Sample product details for chemist
         *
         *
         * */

        private void getChemistSampleProductDetails(DCRDoctorVisit dcrDoctorVisit, int needForOnlineMode, VisitHolder visitHolder) {

            // Chemist version of the sample fetch, writing into the same holder through
            // bindDCRSampleProductDetails.
            DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(fragmentActivity);
            dcrChemistDaySamplePromotionRepository.setGetDCRChemistSampleDetails(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySampleDetails() {
                @Override
                public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> dcrSampleProductsList) {

                    if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0)
                        bindDCRSampleProductDetails(dcrSampleProductsList, visitHolder);
                }

                @Override
                public void GetDCRChemistDaySampleDetailsFailure(String errorMsg) {

                }
            });

            // The fourth argument is the visit type id in mode 0 and the visit id in mode 1.
            if (needForOnlineMode == 0)
                dcrChemistDaySamplePromotionRepository.GetDCRChemistSampleProductsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), dcrDoctorVisit.getDCR_Code(), dcrDoctorVisit.getVisitTypeId(), needForOnlineMode);
            else
                dcrChemistDaySamplePromotionRepository.GetDCRChemistSampleProductsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), dcrDoctorVisit.getDCR_Code(), dcrDoctorVisit.getVisit_Id(), needForOnlineMode);
        }

        /*
         *
         * Description:  DCR Accompanist Details
         *
         *
         * */
        private void getDCRAccompanistDetails(DCRDoctorVisit dcrDoctorVisit, int needForOnlineMode, RecyclerView recyclerView) {
            // Fetches a doctor visit's accompanists into the given recycler. An empty result or a
            // failure leaves the recycler as it was.
            DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(fragmentActivity);
            dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
                @Override
                public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanists) {

                    if (dcrDoctorAccompanists != null && dcrDoctorAccompanists.size() > 0) {
                        // The result is copied into the shared scratch field and bound right away,
                        // so a later row's result can't change this row's list.
                        dcrDoctorAccompanistsdetails = new ArrayList<>(dcrDoctorAccompanists);
                        bindDCRAccompanistDetails(dcrDoctorAccompanistsdetails, recyclerView);
                    }
                }

                @Override
                public void getDoctorAccompanistFailureCB(String errorMsg) {

                }
            });

            // As with samples, mode 0 sends the fixed code strings and mode 1 sends the visit's
            // DCR and visit codes.
            if (needForOnlineMode == 0)
                dcrDoctorAccompanistRepository.GetDCRAccompanistDetailsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), "mDCR_Code", "mDoctorVisitCode", needForOnlineMode);
            else
                dcrDoctorAccompanistRepository.GetDCRAccompanistDetailsForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), dcrDoctorVisit.getDCR_Code(), dcrDoctorVisit.getDCR_Visit_Code(), needForOnlineMode);
        }

        /*
         *
         * Description:  DCR Accompanist Details
         *
         *
         * */
        private void getChemistAccompanistDetails(DCRDoctorVisit dcrDoctorVisit, int needForOnlineMode, RecyclerView recyclerView) {
            // Chemist accompanist fetch. The two modes call different repository methods, not just
            // different arguments.
            DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(fragmentActivity);
            dcrChemistDayAccompanistRepository.setDoctorAccompanistCB(new DCRChemistDayAccompanistRepository.GetDoctorAccompanistCB() {
                @Override
                public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanists) {

                    if (dcrDoctorAccompanists != null && dcrDoctorAccompanists.size() > 0) {
                        dcrDoctorAccompanistsdetails = new ArrayList<>(dcrDoctorAccompanists);
                        bindDCRAccompanistDetails(dcrDoctorAccompanistsdetails, recyclerView);
                    }
                }

                @Override
                public void getDoctorAccompanistFailureCB(String errorMsg) {

                }
            });

            // Mode 0 sends the visit id in both id positions. Mode 1 queries by DCR id and visit
            // id only.
            if (needForOnlineMode == 0)


                dcrChemistDayAccompanistRepository.getDCRChemistAccompanistForReport(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), dcrDoctorVisit.getDCR_Code(), dcrDoctorVisit.getVisit_Id(), needForOnlineMode);
            else
                dcrChemistDayAccompanistRepository.getChemistDayAccompanistWithVisitId(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id());
        }

        private void getedetailingdetailsfordetails(DCRDoctorVisit dcrDoctorVisit, RecyclerView accomplistrecycler) {
            // Fetches the e-detailing assets for the visit's doctor code and stores a non-empty
            // result in assetListByVisit for the popup.
            DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(fragmentActivity);

            digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
                @Override
                public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssets) {
                    if (digitalAssets != null && digitalAssets.size() > 0) {
                        digitalAssetList = new ArrayList<>(digitalAssets);
                        assetListByVisit.put(dcrDoctorVisit, digitalAssetList);
                    }
                }

                @Override
                public void getDigitalAssetDataFailureCB(String errorMsg) {

                }
            });

            // Defaults to the date stored by the header tap, so this needs a tapped header before
            // it runs.
            String dcrActualDate = PreferenceUtils.getDCRDateFordaily_NewReport(fragmentActivity);
            boolean offlineMode = false;
            int needOfflineMode = 0;

            // A visit with DCR_Id -1 and Visit_Id 0 uses its own actual date and sets both offline
            // flags. Every other visit uses the tapped date with the flags off.
            if (dcrDoctorVisit.getDCR_Id() == -1 && dcrDoctorVisit.getVisit_Id() == 0) {
                dcrActualDate = dcrDoctorVisit.getDCR_Actual_Date();
                offlineMode = true;
                needOfflineMode = 1;

            }
            String userCode = PreferenceUtils.getUserCode(fragmentActivity);
            // The user code comes from preferences, as in the header queries.
            digitalAssetRepository.getDigitalAssetFromDB(dcrActualDate, dcrDoctorVisit.getDoctor_Code(), offlineMode, needOfflineMode, userCode);
        }

        private void getDCRPOBDetails(DCRDoctorVisit dcrDoctorVisit, int needOnlineMode) {

            // Fetches order headers for the visit and keeps a non-empty result in orderListByVisit
            // for the POB popup.
            OrderRepository orderRepository = new OrderRepository(fragmentActivity);
            orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                @Override
                public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderList) {
                    if (orderHeaderList != null && orderHeaderList.size() > 0) {
                        // Copied so the map entry doesn't share a list with the repository.
                        dcrOrderList = new ArrayList<>(orderHeaderList);
                        orderListByVisit.put(dcrDoctorVisit, dcrOrderList);
                    }
                }

                @Override
                public void GetOrderHeadersFailure(String errorMsg) {

                }
            });

            // The tapped date from preferences fills both ends of the range, limiting the query to
            // that one day.
            String dcrActualDate = PreferenceUtils.getDCRDateFordaily_NewReport(fragmentActivity);

            // Doctor rows query with type "D" and chemist rows with "C". For chemists the doctor
            // fields hold the chemist name and code mapped in getChemistPerDayReportDetails.
            if (isFor ==Doctor){
                orderRepository.getOrderHeadersForNewReports(dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                        PreferenceUtils.getDCRDateFordaily_NewReport(fragmentActivity), dcrDoctorVisit.getDoctor_Name(), dcrDoctorVisit.getSpeciality_Name(),
                        dcrActualDate, dcrActualDate,needOnlineMode, "D");
            }
            else if (isFor == Chemist){
                orderRepository.getOrderHeadersForNewReports(dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                        PreferenceUtils.getDCRDateFordaily_NewReport(fragmentActivity), dcrDoctorVisit.getDoctor_Name(), dcrDoctorVisit.getSpeciality_Name(),
                        dcrActualDate, dcrActualDate,needOnlineMode, "C");
            }



        }

        /**
         * Lists digital assets in the e-detailing popup, one row per asset.
         */
        private class DailyreportedetailAdapter extends RecyclerView.Adapter<DailyreportedetailAdapter.edetailViewHolder> {
            Context context;
            List<DigitalAssets> digitalAssetList = new ArrayList<>();

            public DailyreportedetailAdapter(Context fragmentActivity, List<DigitalAssets> digitalAssetList) {
                this.context = fragmentActivity;
                this.digitalAssetList = digitalAssetList;
            }

            @Override
            public edetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthlyreport_edetailinglist, parent, false);
                return new edetailViewHolder(view);
            }

            @Override
            public void onBindViewHolder(edetailViewHolder holder, int position) {
                DigitalAssets digitalAssets = digitalAssetList.get(position);
                holder.Tv_Assetname.setText(digitalAssets.getDA_Name());
                holder.Tv_Assettype.setText("Type: "+digitalAssets.getDoc_Type());
                // Example: an asset of 45 seconds shows "Duration: 45 sec".
                holder.Tv_Assetduration.setText("Duration: "+String.valueOf(digitalAssets.getTotal_Duration_in_Seconds())+ " sec");
            }

            @Override
            public int getItemCount() {
                return digitalAssetList.size();
            }

            public class edetailViewHolder extends RecyclerView.ViewHolder{
                TextView Tv_Assetname,Tv_Assettype,Tv_Assetduration;
                public edetailViewHolder(View itemView) {
                    super(itemView);
                    Tv_Assetname = itemView.findViewById(R.id.tv_assetname);
                    Tv_Assettype = itemView.findViewById(R.id.tv_assettype);
                    Tv_Assetduration = itemView.findViewById(R.id.tv_assetduration);
                }
            }
        }

        private class DailyreportPOBdetailAdapter extends RecyclerView.Adapter<DailyreportPOBdetailAdapter.PobViewHolder> {
            List<OrderHeader> dcrOrderList = new ArrayList<>();

            public DailyreportPOBdetailAdapter(List<OrderHeader> dcrOrderList) {
                this.dcrOrderList = dcrOrderList;
            }

            @Override
            public PobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthlyreport_edetailinglist, parent, false);
                return new PobViewHolder(view);
            }

            @Override
            public void onBindViewHolder(PobViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return dcrOrderList.size();
            }

            public class PobViewHolder extends RecyclerView.ViewHolder{
                TextView Tv_Assetname,Tv_Assettype,Tv_Assetduration;
                public PobViewHolder(View itemView) {
                    super(itemView);
                    Tv_Assetname = itemView.findViewById(R.id.tv_assetname);
                    Tv_Assettype = itemView.findViewById(R.id.tv_assettype);
                    Tv_Assetduration = itemView.findViewById(R.id.tv_assetduration);
                }
            }
        }
    }

    /**
     * Lists the sample products of one visit inside its row.
     */
    private class ActivityListDoctorSampleAdapter extends RecyclerView.Adapter<ActivityListDoctorSampleAdapter.SampleViewHolder> {
        List<DCRSampleProducts> dcrSampleProductsList;
        PrivilegeUtil privilegeUtil;

        public ActivityListDoctorSampleAdapter(List<DCRSampleProducts> dcrSampleProductsList) {
            this.dcrSampleProductsList = dcrSampleProductsList;
            privilegeUtil = new PrivilegeUtil(fragmentActivity);
        }

        @NonNull
        @Override
        public SampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_dates_doctor_sample_view, parent, false);
            return new SampleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SampleViewHolder holder, int position) {
            DCRSampleProducts dcrSampleProducts = dcrSampleProductsList.get(position);
            holder.samplename.setText(dcrSampleProducts.getProduct_Name());
            holder.sampleQuantity.setText(String.valueOf(dcrSampleProducts.getQuantity_Provided()));
            // When the POB privilege is "YES", the POB caption and quantity are hidden in each
            // sample row, since the POB details are reached through the row's POB button.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_POB_AMOUNT.name()).equalsIgnoreCase("YES")){
                holder.pobcaption.setVisibility(View.GONE);
                holder.pobquantity.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dcrSampleProductsList.size();
        }

        public class SampleViewHolder extends RecyclerView.ViewHolder {
            CustomFontTextView sampleQuantity,pobquantity,inputquantity,samplecaption,pobcaption,inputcaption,samplename;
            public SampleViewHolder(@NonNull View itemView) {
                super(itemView);
                samplename = itemView.findViewById(R.id.samplename);
                sampleQuantity = itemView.findViewById(R.id.sampleQuantity);
                pobquantity = itemView.findViewById(R.id.pobquantity);
                inputquantity = itemView.findViewById(R.id.inputquantity);
                samplecaption = itemView.findViewById(R.id.report_sampledetails);
                pobcaption = itemView.findViewById(R.id.report_pobdetails);
                inputcaption = itemView.findViewById(R.id.report_inputdetails);

            }
        }
    }

    /**
     * Lists a visit's accompanists, one line each.
     */
    private class ActivityListDoctorAccompanistAdapter extends RecyclerView.Adapter<ActivityListDoctorAccompanistAdapter.AccompViewHolder> {

        List<DCRDoctorAccompanist> dcrDoctorAccompanists;

        public ActivityListDoctorAccompanistAdapter(List<DCRDoctorAccompanist> dcrDoctorAccompanists) {
            this.dcrDoctorAccompanists = dcrDoctorAccompanists;
        }

        @NonNull
        @Override
        public AccompViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreports_accompanistlist, parent, false);
            return new AccompViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AccompViewHolder holder, int position) {
            if (dcrDoctorAccompanists.size()>0){
                // Numbering starts at 1: position 0 shows "Accompanist 1- " followed by the name,
                // " | ", and the user type name.
                String accompanistArrayIndex = String.valueOf(position+1);
                holder.accpanistname.setText("Accompanist "+accompanistArrayIndex+"- "+dcrDoctorAccompanists.get(position).getAcc_User_Name()+" | "+ dcrDoctorAccompanists.get(position).getAcc_user_Type_Name());
            }
            else {
                holder.accpanistname.setText("Accompanist - Independent Call");
            }
        }

        @Override
        public int getItemCount() {
            return dcrDoctorAccompanists.size();
        }

        public class AccompViewHolder extends RecyclerView.ViewHolder {
            TextView accpanistname;
            public AccompViewHolder(@NonNull View itemView) {
                super(itemView);
                accpanistname = (TextView) itemView.findViewById(R.id.accomplistname);


            }
        }
    }

    /**
     * Binds an accompanist list into the given recycler, replacing any adapter it held.
     */
    private void bindDCRAccompanistDetails(List<DCRDoctorAccompanist> dcrDoctorAccompanists, RecyclerView doctorAccompnaist) {
        doctorAccompnaist.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // The cache holds every accompanist row, so scrolling does not rebind them.
        doctorAccompnaist.setItemViewCacheSize(dcrDoctorAccompanists.size());
        doctorAccompnaist.setAdapter(new ActivityListDoctorAccompanistAdapter(dcrDoctorAccompanists));
    }
    /**
     * Binds samples into the holder and keeps its vertical chain line as tall as the row.
     */
    public void bindDCRSampleProductDetails(List<DCRSampleProducts> dcrSampleProductsList, final ActivityListVisitAdapter.VisitHolder visitHolder) {
        visitHolder.doctorsamplesrecycler.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        visitHolder.doctorsamplesrecycler.setItemViewCacheSize(dcrSampleProductsList.size());
        ActivityListDoctorSampleAdapter sampleAdapter = new ActivityListDoctorSampleAdapter(dcrSampleProductsList);
        visitHolder.doctorsamplesrecycler.setAdapter(sampleAdapter);
        // This listener runs after every layout pass of the parent, so the line follows the row as
        // the sample list changes its height.
        visitHolder.doctorparentview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = visitHolder.doctorparentview.getHeight();
                // The line's height is set to the parent's measured height, and requestLayout
                // applies the change.
                visitHolder.chainline.getLayoutParams().height = height;
                visitHolder.chainline.requestLayout();
            }
        });

    }
}
