/*
 * RecyclerView adapter for DashboardActivity that shows one text row per LandingDetails entry,
 * showing the accompanist name.
 */
package com.belvotec.hidoctor.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.LandingDetails;

import java.util.ArrayList;
import java.util.List;

public class TpAccompanistDetailsAdapter extends RecyclerView.Adapter<TpAccompanistDetailsAdapter.ViewHolder> {

    /**
     * The empty default is replaced by the constructor argument, which is kept by reference; a
     * null argument would make getItemCount throw NullPointerException.
     */
    private List<LandingDetails> lstTpAccompanistDetail = new ArrayList<LandingDetails>();
    private DashboardActivity mContext;

    public TpAccompanistDetailsAdapter(DashboardActivity mcontext, final List< LandingDetails > list_tpAccompanistDetail) {
        mContext = mcontext;
        lstTpAccompanistDetail = list_tpAccompanistDetail;


    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Inflates with the dashboard as context; attachToRoot is false because RecyclerView
        // attaches rows itself.
        view=LayoutInflater.from(mContext).inflate(R.layout.activity_tp_accompanist_landing_dcreen_list_items,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        viewHolder.txt_acc_name.setText(lstTpAccompanistDetail.get(position).getAccompanistName());

    }

    @Override
    public int getItemCount() {
        return lstTpAccompanistDetail.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_acc_name;

        /**
         * The private constructor is still reachable from the enclosing adapter, since Java lets
         * an outer class use an inner class's private members.
         */
        private ViewHolder(View view) {
            super(view);
            txt_acc_name = (TextView) view.findViewById(R.id.txt_acc_name);
        }
    }
}
