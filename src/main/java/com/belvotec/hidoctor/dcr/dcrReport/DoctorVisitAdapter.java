/*
 * Shows a list of visits as numbered rows of a scrolling list. Each visit is drawn as one of two
 * row forms, picked by its entity type: activity rows (types "A" and "SA") carry only a name, and
 * every other row also gets a detail line. The list and the activity come in through the
 * constructor, and the activity's isFromAttendance field is read there. Row numbers are the
 * 1-based position in the list.
 */
package com.belvotec.hidoctor.dcr.dcrReport;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

public class DoctorVisitAdapter extends RecyclerView.Adapter<DoctorVisitAdapter.DoctorsViewHolder> {

    /**
     * Read on every bind and count. It can be null, in which case the list shows no rows.
     */
    private List<DCRDoctorVisit> dcrDoctorVisitList;
    public ViewDoctorVisitsOnBingMapsActivity mContext;

    /**
     * Caches the three text views and the card from one inflated doctor_visit_list row, so
     * findViewById runs once per view rather than on each bind.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView txtDoctorName, txtDialogData, txtDoctorCount;
        CardView cardViewOnMap;

        public DoctorsViewHolder(View view) {
            super(view);

            cardViewOnMap = (CardView) view.findViewById(R.id.linearLayout2InsideMap);

            txtDoctorName = (TextView) view.findViewById(R.id.DoctorName);
            txtDialogData = (TextView) view.findViewById(R.id.dialog_data_text_view);
            txtDoctorCount = (TextView) view.findViewById(R.id.doctor_count);
        }
    }


    public DoctorVisitAdapter(List<DCRDoctorVisit> dcrDoctorVisitList, ViewDoctorVisitsOnBingMapsActivity mContext) {
        this.dcrDoctorVisitList = dcrDoctorVisitList;
        this.mContext = mContext;
        // Reads a field of the activity, so a null activity throws here.
        Log.v("is_this_attendance", "" + mContext.isFromAttendance);

    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_visit_list, parent, false);

        return new DoctorsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        // getItemCount already returns 0 for a null list, so this guard only matters if the list
        // is emptied between counting and binding.
        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
            final DCRDoctorVisit dcrDoctorVisit = dcrDoctorVisitList.get(position);

            // Type "A" or "SA" (any case) marks an activity row, which gets a blank detail line.
            // Any other type, null included, takes the customer branch.
            if (dcrDoctorVisit.getCustomer_Entity_Type() != null && (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A") || dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA"))) {
                holder.txtDoctorName.setText("Activity :" + dcrDoctorVisit.getDoctor_Name());
                holder.txtDialogData.setText("");
            } else {
                holder.txtDoctorName.setText("Customer Name :" + dcrDoctorVisit.getDoctor_Name());
                // Joins seven fields with " | ". Empty MDL number, speciality, category or region
                // each become "N.A.", while latitude and longitude are added as they are. For
                // example, an empty MDL number with speciality "Cardio" starts as "N.A. | Cardio |
                // ...".
                holder.txtDialogData.setText((TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number()) ? "N.A." : dcrDoctorVisit.getMDL_Number()) + " | " +
                        (TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()) ? "N.A." : dcrDoctorVisit.getSpeciality_Name()) + " | " +
                        (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()) ? "N.A." : dcrDoctorVisit.getCategory_Name()) + " | " +
                        DateHelper.getDateAndTimeFormat(dcrDoctorVisit.getEntered_DateTime(), "yyyy-MM-dd HH:mm:ss") + " | " +
                        dcrDoctorVisit.getLattitude() + " | " +
                        dcrDoctorVisit.getLongitude() + " | " +
                        (!TextUtils.isEmpty(dcrDoctorVisit.getRegion_Name()) ? dcrDoctorVisit.getRegion_Name() : "N.A.")
                );
            }


            // Shows position+1, so the first row reads "1". For a list with no null entries this
            // matches the pin labels that loadBingMaps numbers in the same order.
            holder.txtDoctorCount.setText(String.valueOf(position + 1));

        }


    }

    @Override
    public int getItemCount() {
        return (dcrDoctorVisitList == null ? 0 : dcrDoctorVisitList.size());
    }
}
