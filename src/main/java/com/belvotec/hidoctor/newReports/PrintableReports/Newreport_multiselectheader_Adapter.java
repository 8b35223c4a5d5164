/*
 * Lists report columns as checkboxes and keeps a running selection in the shared static fields
 * Constant.Headercount and Constant.SelectedHeader, a comma-terminated string of header names.
 * Each tick or untick updates the Header's checked flag, that count and that string, and then
 * calls ClassItem_add or ClassItem_remove on the OnclickselectListener. A tick past the limit is
 * undone on the spot and the row is rebound.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.Constant;

import java.util.ArrayList;
import java.util.List;

public class Newreport_multiselectheader_Adapter extends RecyclerView.Adapter<Newreport_multiselectheader_Adapter.viewholder> {
Context context;
    List<Header> headerList = new ArrayList<>();
    /**
     * Called for each accepted add and each remove, but not for a refused tick.
     */
    OnclickselectListener selectlistener;

    public Newreport_multiselectheader_Adapter(Context context, List<Header> headerList, OnclickselectListener selectlistener) {
        this.context = context;
        this.headerList = headerList;
        this.selectlistener = selectlistener;

    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newreport_multiselect_list, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {

        Header data = headerList.get(position);
        // show header name
        holder.tv_name.setText(data.getHeadername());

        // avoid listener firing while we set state from data
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.isChecked());

        // at most 7 headers may be selected at a time
        holder.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            data.setChecked(isChecked);
            if (isChecked) {
                // A count of 0 through 6 lets a tick through, so the seventh selection raises the
                // count to 7, and the eighth sees 7 and is refused.
                if(Constant.Headercount<=6) {
                    Constant.Headercount++;
                    // Each name is appended with a trailing comma, for example "A," and then
                    // "A,B,". The removal branch depends on that comma.
                    Constant.SelectedHeader = Constant.SelectedHeader + data.getHeadername() + ",";
                    selectlistener.ClassItem_add(data);
                }else {
                    data.setChecked(false);
                    // untick without running the removal branch; rebinding restores the listener
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(false);
                    notifyItemChanged(holder.getAdapterPosition());
                    Toast.makeText(context,"Maximum 7 Columns Allowed to Select",Toast.LENGTH_SHORT).show();
                }
            } else {
                // A leading comma lets the first name match the same ",name," pattern as the
                // others. This also keeps a name from matching the tail of a longer one, so ",B,"
                // does not match inside "AB,".
                String joined = "," + Constant.SelectedHeader;
                int idx = joined.indexOf("," + data.getHeadername() + ",");
                if (idx >= 0) {
                    // Example: with SelectedHeader "A,B,C," and B being removed, joined is
                    // ",A,B,C," and idx is 2. substring(1,3) gives "A," and substring(5) gives
                    // "C,", so the result is "A,C,".
                    Constant.SelectedHeader = joined.substring(1, idx + 1) + joined.substring(idx + data.getHeadername().length() + 2);
                }
                // The count drops on every untick, whether or not the name was found in the
                // string.
                Constant.Headercount--;
                selectlistener.ClassItem_remove(data);

            }
        });
    }

    @Override
    public int getItemCount() {
        return headerList.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox checkBox;
        public viewholder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.header_name);
            checkBox=itemView.findViewById(R.id.head_checkbox);
        }
    }
}
