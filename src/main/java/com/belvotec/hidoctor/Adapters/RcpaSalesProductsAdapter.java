package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DetailedProducts;

import java.util.List;

/**
 * Product list for RCPA or sales entry. Products already added for the doctor are greyed out with
 * a disabled icon; clicks are forwarded to a MyClickListener.
 */
public class RcpaSalesProductsAdapter extends RecyclerView.Adapter<RcpaSalesProductsAdapter.ProductsViewHolder> {

    private List<DetailedProducts> productsList;
    public Activity mContext;
    private MyClickListener myClickListener;

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public RcpaSalesProductsAdapter(List<DetailedProducts> productsList, Activity context) {
        this.productsList = productsList;
        this.mContext = context;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_list_item, parent, false);
        return new ProductsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder holder, final int position) {
        DetailedProducts detailedProduct = productsList.get(position);
        holder.name.setText(detailedProduct.getProduct_Name());

        // Only the name and the action icon of the shared product row are used here.
        holder.statusLyViewParent.setVisibility(View.GONE);
        holder.practiceModeLyViewParent.setVisibility(View.GONE);
        holder.parentpotentialView.setVisibility(View.GONE);
        holder.parenRemarksView.setVisibility(View.GONE);

        if (detailedProduct.isAlreadyAdded()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            holder.action.setBackgroundResource(R.drawable.disable_done_icon);
        } else {
            holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.action.setBackgroundResource(R.drawable.add_icon);
        }

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productsList == null ? 0 : productsList.size();
    }

    public DetailedProducts getItemAt(int position) {
        return productsList.get(position);
    }

    public class ProductsViewHolder extends RecyclerView.ViewHolder {
        TextView name, action;
        View parentLayout;
        RelativeLayout practiceModeLyViewParent, statusLyViewParent, parentpotentialView, parenRemarksView;

        public ProductsViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.product_name);
            action = (TextView) view.findViewById(R.id.product_action);
            parentLayout = view.findViewById(R.id.parent_layout);
            practiceModeLyViewParent = (RelativeLayout) view.findViewById(R.id.practiceModeLyViewParent);
            statusLyViewParent = (RelativeLayout) view.findViewById(R.id.statusLyViewParent);
            parentpotentialView = (RelativeLayout) view.findViewById(R.id.parentpotentialView);
            parenRemarksView = (RelativeLayout) view.findViewById(R.id.parenRemarksView);
        }
    }
}
