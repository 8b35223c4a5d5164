package com.belvotec.hidoctor.doctorProductMapping;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DetailedProducts;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows for product-to-doctor mapping. Tapping the name opens the doctor list for the
 * product; a product that already has mapped doctors also shows a view link and a remove button.
 * All three taps go to the listener with the row position and the tapped view.
 */
public class PDMProductListAdapter extends RecyclerView.Adapter<PDMProductListAdapter.PDMProductViewHolder> {

    private List<DetailedProducts> detailedProductsList = new ArrayList<>();
    PDMProductListActivity mContext;
    private MyClickListener myClickListener;

    public PDMProductListAdapter(List<DetailedProducts> productList, PDMProductListActivity context) {
        this.detailedProductsList = productList;
        mContext = context;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public DetailedProducts getItemAt(int position) {
        return detailedProductsList.get(position);
    }

    @Override
    public PDMProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdm_product_list_item, parent, false);
        return new PDMProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PDMProductViewHolder holder, int position) {
        DetailedProducts detailedProducts = detailedProductsList.get(position);
        holder.productName.setText(detailedProducts.getProduct_Name());
        if (detailedProducts.isDpmAvailable()) {
            holder.productName.setTypeface(null, Typeface.BOLD);
            holder.viewText.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.productName.setTypeface(null, Typeface.NORMAL);
            holder.viewText.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return detailedProductsList == null ? 0 : detailedProductsList.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View view);
    }

    public class PDMProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView productName;
        TextView viewText;
        ImageView deleteBtn;

        public PDMProductViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            productName = itemLayoutView.findViewById(R.id.product_name);
            viewText = itemLayoutView.findViewById(R.id.view_text);
            deleteBtn = itemLayoutView.findViewById(R.id.delete_btn);
            productName.setOnClickListener(this);
            viewText.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
