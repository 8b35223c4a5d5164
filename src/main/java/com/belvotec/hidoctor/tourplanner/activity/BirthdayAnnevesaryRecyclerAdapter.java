/*
 * Shows the customers in a list for a selected day and month, labelling each row as a birthday, an
 * anniversary or both, with the customer's name and a region, speciality and category line. The
 * label is chosen in onBindViewHolder from the customer's DOB and anniversary date.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class BirthdayAnnevesaryRecyclerAdapter extends RecyclerView.Adapter<BirthdayAnnevesaryRecyclerAdapter.ViewHolder>
{

    private NewTPActivity mContext;
    private List<Customer> lstCustomer = new ArrayList<>();
    private String seletedDate;
    private String seletedMonth;

    /**
     * The list is held by reference, and the selected date and month are compared as strings
     * against what DateHelper extracts from each customer's dates.
     */
    public BirthdayAnnevesaryRecyclerAdapter(NewTPActivity mContext, List<Customer> lstCustomer, String seletedDate, String seletedMonth)
    {
        this.mContext = mContext;
        this.lstCustomer = lstCustomer;
        this.seletedDate = seletedDate;
        this.seletedMonth = seletedMonth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(R.layout.birthday_anniversary_list_item, parent, false);
        return new BirthdayAnnevesaryRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // When both dates are present, the label depends on which of them falls on the selected
        // day and month. For example, a customer whose DOB and anniversary both fall on that day
        // gets " Birthday & Anniversary ". If neither matches, the label is not set in this bind.
        if (!TextUtils.isEmpty(lstCustomer.get(position).getDOB())
                && !TextUtils.isEmpty(lstCustomer.get(position).getAnniversary_Date()))
        {
            // Both date strings are parsed with the "yyyy-MM-dd" pattern, and the month and day
            // must each equal the selected values, ignoring case.
            if (seletedMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(lstCustomer.get(position).getDOB(), "yyyy-MM-dd"))
                    && seletedDate.equalsIgnoreCase(DateHelper.getDateOnly(lstCustomer.get(position).getDOB(), "yyyy-MM-dd"))
                    && seletedMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(lstCustomer.get(position).getAnniversary_Date(), "yyyy-MM-dd"))
                    && seletedDate.equalsIgnoreCase(DateHelper.getDateOnly(lstCustomer.get(position).getAnniversary_Date(), "yyyy-MM-dd"))) {
                holder.txt_wishes.setText(" Birthday & Anniversary ");
            } else if (seletedMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(lstCustomer.get(position).getDOB(), "yyyy-MM-dd"))
                    && seletedDate.equalsIgnoreCase(DateHelper.getDateOnly(lstCustomer.get(position).getDOB(), "yyyy-MM-dd"))) {
                holder.txt_wishes.setText(" Birthday ");
            } else if (seletedMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(lstCustomer.get(position).getAnniversary_Date(), "yyyy-MM-dd"))
                    && seletedDate.equalsIgnoreCase(DateHelper.getDateOnly(lstCustomer.get(position).getAnniversary_Date(), "yyyy-MM-dd")))
            {
                holder.txt_wishes.setText(" Anniversary ");
            }
        }
        else if (!TextUtils.isEmpty(lstCustomer.get(position).getDOB()))
        {
            holder.txt_wishes.setText(" Birthday ");
        }
        else if (!TextUtils.isEmpty(lstCustomer.get(position).getAnniversary_Date()))
        {
            holder.txt_wishes.setText(" Anniversary ");
        }
        holder.txt_doctor_name.setText(lstCustomer.get(position).getCustomer_Name());
        // Joins region, speciality and category with " | " and does no null check, so a missing
        // part appears as "null".
        holder.txt_doctor_detail.setText(lstCustomer.get(position).getRegion_Name() + " | " + lstCustomer.get(position).getSpeciality_Name() + " | " + lstCustomer.get(position).getCategory_Name());

    }

    @Override
    public int getItemCount()
    {
        return (lstCustomer.size());
    }

    /**
     * Caches the row's three text views so binding does not repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txt_wishes;
        private TextView txt_doctor_name;
        private TextView txt_doctor_detail;
        private RelativeLayout dynamic_menu_layout;

        private ViewHolder(View itemView)
        {
            super(itemView);
            txt_wishes = (TextView) itemView.findViewById(R.id.txt_wishes);
            txt_doctor_name = (TextView) itemView.findViewById(R.id.txt_doctor_name);
            txt_doctor_detail = (TextView) itemView.findViewById(R.id.txt_doctor_detail);

        }
    }

}
