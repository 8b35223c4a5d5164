/*
 * Fills a RecyclerView with one row per DoctorVisitCount. Each row shows a coloured initial, the
 * employee name (or "Mine" for the signed-in user), the visit count, and a user, type and region
 * line. Tapping a row with a positive visit count expands it and asks DCRHeaderRepository for that
 * user's DCR headers for today. The callback stores them in the shared dcrHeaders field, and
 * bindWorkPlaceDetails renders them along with per-category visit counts. "View more" opens
 * DCRDoctorVisitDoctorsListActivity for the row, and today's date is fixed once, when the adapter
 * is built.
 */
package com.belvotec.hidoctor.reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitDoctorsListActivity;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import android.widget.Toast;

/**
 * Extends the raw RecyclerView.Adapter, so every holder is cast to ReportListViewHolder before its
 * views are touched.
 */
public class ReportsApprovedDoctorAdapter extends RecyclerView.Adapter{
    /**
     * Typed as ReportsListActivity rather than Context because the adapter calls its
     * getLayoutInflater and hideSoftKeyBoard.
     */
    ReportsListActivity mContext;
    List<DoctorVisitCount> doctorVisitCountList;
    private LayoutInflater mInflater;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    boolean visitedDoctors;
    PrivilegeUtil privilegeUtil;
    String doctorText, chemistText;
    int blue, green, red;
    /**
     * One list for the whole adapter: each request resets it and each response replaces it, so
     * rows expanded one after another share it.
     */
    ArrayList<DCRHeader> dcrHeaders;
    final String currentDate;

    public ReportsApprovedDoctorAdapter(ReportsListActivity reportsListActivity, List<DoctorVisitCount> doctorVisitCountList, boolean visitedDoctors) {
        this.mContext = reportsListActivity;
        this.doctorVisitCountList = doctorVisitCountList;
        this.visitedDoctors = visitedDoctors;
        mInflater = LayoutInflater.from(reportsListActivity);
        // Locale.US keeps the yyyy-MM-dd digits ASCII on any device; the value stays the
        // construction day for as long as this adapter lives.
        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // attaches the row.
        View view = mContext.getLayoutInflater().inflate(R.layout.reports_list_items_layout, v, false);
        return new ReportListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A new Random on every bind means the icon colour changes whenever a row is rebound, for
        // example after scrolling back to it.
        Random rnd = new Random();
        red = rnd.nextInt(256);
        green = rnd.nextInt(256);
        blue = rnd.nextInt(256);
        int colorval = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        // Captions are re-read on each bind; bindWorkPlaceDetails later prefixes its summary lines
        // with the values from the most recent bind.
        privilegeUtil = new PrivilegeUtil(mContext);
        doctorText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        chemistText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        // The background is mutated so that tinting it does not spread to other views sharing the
        // drawable; the icon text is charAt(0) of Employee_Name, so that name must be non-empty.
        if (doctorVisitCountList != null && doctorVisitCountList.size() > 0) {
            ((GradientDrawable) ((ReportListViewHolder) holder).docIcon.getBackground().mutate()).setColor(colorval);
            ((ReportListViewHolder) holder).docIcon.setText(String.valueOf(doctorVisitCountList.get(position).getEmployee_Name().charAt(0)));
            // The row belongs to the signed-in user when its User_Code equals the stored one,
            // ignoring case.
            if (PreferenceUtils.getUserCode(mContext).equalsIgnoreCase(doctorVisitCountList.get(position).getUser_Code())) {

                ((ReportListViewHolder) holder).docName.setText("Mine");
            } else
                ((ReportListViewHolder) holder).docName.setText(doctorVisitCountList.get(position).getEmployee_Name());
            ((ReportListViewHolder) holder).docCount.setText(String.valueOf(doctorVisitCountList.get(position).getVisit_Count()));
            ((ReportListViewHolder) holder).userName.setText(doctorVisitCountList.get(position).getUser_Name() + " | " + doctorVisitCountList.get(position).getUser_Type_Name() + " | " + doctorVisitCountList.get(position).getRegion_Name());
            ((ReportListViewHolder) holder).ExtendedLayout.setVisibility(View.GONE);
            ((ReportListViewHolder) holder).details_layout.removeAllViews();
            // Collapsing and clearing the details just above resets a recycled holder; the
            // listener captures this bind's position and reads the list entry at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows with zero visits never expand.
                    if (doctorVisitCountList.get(position).getVisit_Count() >0) {
                        // Every expand shows the panel first and then fires a fresh request;
                        // collapsing only hides it, keeping what was rendered until the next bind
                        // clears it.
                        if (((ReportListViewHolder) holder).ExtendedLayout.getVisibility() != View.VISIBLE) {
                            ((ReportListViewHolder) holder).ExtendedLayout.setVisibility(View.VISIBLE);
                            getDCRHeaders(doctorVisitCountList.get(position).getUser_Code(),doctorVisitCountList.get(position).getRegion_Code(),holder,position);
                        }
                        else {
                            ((ReportListViewHolder) holder).ExtendedLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            ((ReportListViewHolder) holder).txt_viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoctorVisitCount doctorVisitCount= new DoctorVisitCount();
                    doctorVisitCount = doctorVisitCountList.get(position);
                    String name =doctorVisitCount.getEmployee_Name();
                    if(PreferenceUtils.getUserCode(mContext).equalsIgnoreCase(doctorVisitCount.getUser_Code()))
                    {

                        name="Mine";
                    }
                    // The keyboard is hidden before the next screen starts.
                    mContext.hideSoftKeyBoard();
                    Intent intent = new Intent(mContext, DCRDoctorVisitDoctorsListActivity.class);
                    // These extras mark the launch as coming from the live Reports screen; Date is
                    // today converted by DateHelper.getDBFormat, and the row object goes under the
                    // key ReposrtPieChartObj.
                    intent.putExtra("isFromPieChartScreen", true);
                    intent.putExtra("FROM", "Reports");
                    intent.putExtra("Name",name);
                    intent.putExtra("Date",DateHelper.getDBFormat(currentDate,"yyyy-MM-dd"));
                    intent.putExtra("ReposrtPieChartObj", doctorVisitCountList.get(position));
                    intent.putExtra("fromlivereport", true);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Resets dcrHeaders, then requests headers only when a network is available; offline, nothing
     * more happens, so the expanded panel stays empty.
     */
    private void getDCRHeaders(String user_code, String region_code, RecyclerView.ViewHolder holder, int position) {
        dcrHeaders=new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRHeaderRepository mDCRHeaderRepository = new DCRHeaderRepository(mContext);
            // The callback is registered before the request so the response has somewhere to go.
            mDCRHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
                @Override
                public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeader) {
                 if (holder.getAdapterPosition() != position) {
                     return;
                 }
                 // The cast requires the repository to hand back an ArrayList; any other List type
                 // throws ClassCastException.
                 dcrHeaders= (ArrayList<DCRHeader>) dcrHeader;
                    // Binds only while the holder still shows the row that was expanded.
                    bindWorkPlaceDetails(position,holder,currentDate);
                }

                @Override
                public void getDCRHeaderFailureCB(String message) {
                    // On failure a still-matching row gets its counts with an empty header list,
                    // while the toast appears even if the holder has moved on.
                    if (holder.getAdapterPosition() == position) {
                        dcrHeaders = new ArrayList<>();
                        bindWorkPlaceDetails(position, holder, currentDate);
                    }
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
            // Start and end are both today with status "ALL", so the request covers one day's
            // headers in every status.
            DCRParameterV59 mDCRParameterV42 = new DCRParameterV59();
            mDCRParameterV42.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            mDCRParameterV42.setRegionCode(region_code);
            mDCRParameterV42.setUserCode(user_code);
            mDCRParameterV42.setStartDate(currentDate);
            mDCRParameterV42.setEndDate(currentDate);
            mDCRParameterV42.setDCRStatus("ALL");

            mDCRHeaderRepository.GetDCRHeaderDetailsFromAPIV59(mDCRParameterV42);
        }
    }



    /**
     * Builds a vertical list of "Type: category | place" lines for today's headers, then fills
     * txt_count with per-category visit counts.
     */
    private void bindWorkPlaceDetails(int position, RecyclerView.ViewHolder holder, String currentDate) {
        final TextView[] region_textview = new TextView[dcrHeaders.size()];
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        ReportListViewHolder holder1 = (ReportListViewHolder) holder;
        holder1.details_layout.removeAllViews();
        if (dcrHeaders != null && dcrHeaders.size() > 0) {
            int i = 0;
            for (DCRHeader dcrHeader : dcrHeaders) {
                // A header dated today whose flag is not 3 triggers the build; each such match
                // clears ll and detaches it first, so only one copy is ever added.
                if (dcrHeader.getDCR_Actual_Date().equalsIgnoreCase(currentDate)) {
                    if(dcrHeader.getFlag()!=3) {
                        // Reassigning the parameter means later iterations of the outer loop
                        // compare the raw header date against the converted value, not the
                        // yyyy-MM-dd one.
                        currentDate = DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd");
                        ll.removeAllViews();
                        holder1.details_layout.removeView(ll);
                        for (DCRHeader dcrHeader2 : dcrHeaders) {
                            // Both sides go through the same display conversion, and this inner
                            // loop takes every header of that day whatever its flag: flag 1 reads
                            // "Field", any other flag reads "Attendance".
                            if (DateHelper.getDisplayFormat(dcrHeader2.getDCR_Actual_Date(), "yyyy-MM-dd").equalsIgnoreCase(currentDate)) {
                                holder1.details_layout.setVisibility(View.VISIBLE);
                                String type = dcrHeader2.getFlag() == 1 ? "Field" : "Attendance";
                                TextView tv = new TextView(mContext);
                                tv.setText(type+": "+dcrHeader2.getCategory_Name() + " | " + dcrHeader2.getPlace_Worked());
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                tv.setPadding(0, 5, 0, 0);
                                tv.setTextColor(mContext.getResources().getColor(R.color.black));
                                ll.addView(tv);
                                region_textview[i] = tv;

                                i++;
                            }

                        }
                        holder1.details_layout.addView(ll);
                    }
                }
            }
        }

        // The summary appears only for rows with visits; each caption is joined directly to "Visit
        // : ", so any spacing comes from the privilege value.
        if (doctorVisitCountList.get(position).getVisit_Count() > 0) {
            ((ReportsApprovedDoctorAdapter.ReportListViewHolder) holder).txt_count.setVisibility(View.VISIBLE);
            ((ReportListViewHolder) holder).txt_count.setText(doctorText + "Visit : " + doctorVisitCountList.get(position).getDoctor_Count() + "\n"
                    + chemistText + "Visit : " + doctorVisitCountList.get(position).getChemist_Count() + "\n" +
                    "Stockist Visit : " + doctorVisitCountList.get(position).getStockist_Count() + "\n" +
                    "Hospital Visit : " + doctorVisitCountList.get(position).getHospital_Count() + "\n" +
                    "Attendance Activity : " + doctorVisitCountList.get(position).getAttendance_Activity());
        }

        else {
            ((ReportListViewHolder) holder).txt_count.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, unlike in onBindViewHolder, which checks for null.
        return doctorVisitCountList.size();
    }

    /**
     * The position must be a valid index into the current list.
     */
    public DoctorVisitCount getValueAt(int position) {
        return doctorVisitCountList.get(position);
    }


    /**
     * Looks up each view once per inflated row so that binding only sets values.
     */
    class ReportListViewHolder extends RecyclerView.ViewHolder {

        public CustomFontTextView regionName, docName, docCount, userName, userTypeName,txt_count;
        public CustomFontTextView docIcon;
        public LinearLayout ExtendedLayout,details_layout;
        public TextView txt_viewMore;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            docIcon = (CustomFontTextView) itemView.findViewById(R.id.doc_icon);
            docName = (CustomFontTextView) itemView.findViewById(R.id.doc_name);
            docCount = (CustomFontTextView) itemView.findViewById(R.id.doc_count);
            userName = (CustomFontTextView) itemView.findViewById(R.id.user_name);
            userTypeName = (CustomFontTextView) itemView.findViewById(R.id.user_type_name);
            regionName = (CustomFontTextView) itemView.findViewById(R.id.region_name);
            txt_count= (CustomFontTextView) itemView.findViewById(R.id.txt_count);
            ExtendedLayout = (LinearLayout) itemView.findViewById(R.id.ExtendedLayout);
            details_layout= (LinearLayout) itemView.findViewById(R.id.field_Attendance_Layout);
            txt_viewMore= (TextView) itemView.findViewById(R.id.txt_viewMore);

        }


    }

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
