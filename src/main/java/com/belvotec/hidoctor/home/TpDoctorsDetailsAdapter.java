/*
 * Shows a list of doctors on the dashboard, one row each with name, "speciality | category" and
 * last visit date. Tapping a row opens ViewLastVisitsForPCP for that doctor, with extras taken
 * from the row's LandingDetails, the fixed region type "Territory" and the stored user code. The
 * adapter keeps the list reference it is given rather than a copy.
 */
package com.belvotec.hidoctor.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class TpDoctorsDetailsAdapter extends RecyclerView.Adapter<TpDoctorsDetailsAdapter.ViewHolder> {
    private DashboardActivity mContext;
    /**
     * The constructor replaces this empty list, so the caller must pass a non-null list, because
     * getItemCount calls size on it.
     */
    private List<LandingDetails> lstTpDoctorDetail = new ArrayList<>();

    public TpDoctorsDetailsAdapter(DashboardActivity mContext, List<LandingDetails> lstTpDoctorDetail) {
        this.mContext = mContext;
        this.lstTpDoctorDetail = lstTpDoctorDetail;
    }

    @NonNull
    @Override
    public TpDoctorsDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_tpdoctors_landing_dcreen_list_items, parent, false);
        return new TpDoctorsDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TpDoctorsDetailsAdapter.ViewHolder holder, int position) {
        holder.txt_doctor_name.setText(lstTpDoctorDetail.get(position).getDoctorName());
        // Java string concatenation renders a null speciality or category as the text "null".
        holder.txt_doctor_detail.setText(lstTpDoctorDetail.get(position).getSpecialityName() + " | " + lstTpDoctorDetail.get(position).getCategoryName());

        // The last visit is formatted as yyyy-MM-dd; when DateHelper returns an empty or null
        // string, TextUtils.isEmpty is true and the row shows "Not Yet".
        if (!TextUtils.isEmpty(DateHelper.getDisplayFormat(lstTpDoctorDetail.get(position).getLastVisit(), "yyyy-MM-dd")))
            holder.txt_last_visit.setText(DateHelper.getDisplayFormat(lstTpDoctorDetail.get(position).getLastVisit(), "yyyy-MM-dd"));
        else
            holder.txt_last_visit.setText("Not Yet");

        // The listener captures the position from this bind and reads the list at that index when
        // the row is clicked.
        holder.doctor_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ViewLastVisitsForPCP.class);
                intent.putExtra("CUSTOMER_CODE", lstTpDoctorDetail.get(position).getDoctorCode());
                intent.putExtra("CUSTOMER_REGION_CODE", lstTpDoctorDetail.get(position).getDoctorRegionCode());
                intent.putExtra("SELECTED_REGION_TYPE", "Territory");
                intent.putExtra("CUSTOMER_NAME", lstTpDoctorDetail.get(position).getDoctorName());
                // The raw last-visit value is passed here, not the formatted display text.
                intent.putExtra("SELECTED_PCP_DATE",lstTpDoctorDetail.get(position).getLastVisit());
                intent.putExtra("SELECTED_DATE_USERCODE", PreferenceUtils.getUserCode(mContext));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstTpDoctorDetail.size();
    }

    /**
     * Looks up the row's views once, when a row layout is inflated, so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_last_visit, txt_doctor_name, txt_doctor_detail;
        private LinearLayout doctor_layout;

        private ViewHolder(View view) {
            super(view);
            txt_last_visit = view.findViewById(R.id.txt_last_visit);
            txt_doctor_name=view.findViewById(R.id.txt_doctor_name);
            txt_doctor_detail=view.findViewById(R.id.txt_doctor_detail);
            doctor_layout=view.findViewById(R.id.doctor_layout);
        }
    }
}
