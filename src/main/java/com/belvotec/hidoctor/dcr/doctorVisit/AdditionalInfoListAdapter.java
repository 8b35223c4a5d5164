/*
 * Lists additional-info keys for a doctor visit, each with an editable value, and writes what the
 * user types straight back into the matching item of the list it was given. Each bind sets the
 * label from the key name, loads the stored value and swaps in a new watcher. A touch on a value
 * field records that row as selectedPosition, and only the watcher for that row copies text into
 * its item. The caller reads the edited values from the same list or through getItemAt.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

public class AdditionalInfoListAdapter extends RecyclerView.Adapter<AdditionalInfoListAdapter.AdditionalInfoViewHolder> {
    MyClickListener myClickListener;
    List<DCRDoctorAdditionInfo> additionInfoList;
    public DCRAddtionalInfoActivity mcontext;
    private LayoutInflater mInflater;
    RecyclerView.ViewHolder viewHolder;
    private String mode;
    int dcrId;
    int visitId;
    /**
     * Row whose value field the user last touched. It starts at 0, so before any touch the first
     * row's watcher is the one that writes back.
     */
    int selectedPosition;
    DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository;


    public AdditionalInfoListAdapter(List<DCRDoctorAdditionInfo> additionInfoList, DCRAddtionalInfoActivity context) {
        this.additionInfoList = additionInfoList;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
        new PrivilegeUtil(mcontext);
        this.dcrId = PreferenceUtils.getDCRId(mcontext);
        this.visitId = PreferenceUtils.getDoctorVisitId(mcontext);
        this.dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(mcontext);
    }

    @Override
    public AdditionalInfoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.additional_info_list_item, parent, false);
        return new AdditionalInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdditionalInfoViewHolder holder, final int position) {
        // Underscores in key names show as spaces, so "Next_Visit_Date" displays as "Next Visit
        // Date".
        holder.keyName.setText(additionInfoList.get(position).getAdditional_Info_Key_Name().replace("_", " "));
        // The recycled holder's previous watcher is removed before setText. Otherwise it would
        // fire for the new text and, if its old row were selected, write that text into the old
        // row's item.
        if (holder.textWatcher != null) {
            holder.KeyValue.removeTextChangedListener(holder.textWatcher);
        }
        // The field shows the stored value, or is cleared when the stored value is empty.
        if (!TextUtils.isEmpty(additionInfoList.get(position).getAdditional_Info_Key_Value())) {
            holder.KeyValue.setText(additionInfoList.get(position).getAdditional_Info_Key_Value());
        } else {
            holder.KeyValue.setText("");
        }

        // The holder's watcher is replaced on every bind. The selectedPosition check lets only the row the user
        // last touched write back, so text set while binding other rows does not overwrite their
        // items.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is the index captured at bind time. An empty edit stores an empty
                // string rather than null.
                if (selectedPosition == position) {
                    if (!TextUtils.isEmpty(s)) {
                        additionInfoList.get(selectedPosition).setAdditional_Info_Key_Value(s.toString());
                    } else {
                        additionInfoList.get(selectedPosition).setAdditional_Info_Key_Value("");
                    }

                }

            }
        };
        holder.KeyValue.addTextChangedListener(holder.textWatcher);

        holder.KeyValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the EditText still handles the touch and takes focus normally.
                selectedPosition = position;
                return false;
            }

        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (additionInfoList != null)
            return additionInfoList.size();
        else
            return 0;
    }

    /**
     * There is no bounds check here, so position must lie within the list.
     */
    public DCRDoctorAdditionInfo getItemAt(int position){
        return additionInfoList.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }



    public static interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Keeps the row's current watcher so the next bind of this holder can detach it before
     * changing the text.
     */
    public class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
        TextView keyName;
        EditText KeyValue;
        TextWatcher textWatcher;

        public AdditionalInfoViewHolder(View convertView) {
            super(convertView);
            keyName = (TextView) convertView.findViewById(R.id.lbl_name);
            KeyValue = (EditText)convertView.findViewById(R.id.key_value);
        }
    }

}
