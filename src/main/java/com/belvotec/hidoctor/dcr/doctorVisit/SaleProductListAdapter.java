/*
 * Lists products with an add or done icon on each row and passes row taps to a listener that the
 * caller registers. The icon depends on mode, which must be set before binding: NEW shows only the
 * selection state, and ADD_MORE also greys out products already added. Selection is stored on each
 * DetailedProducts object, not in the adapter, so getSelectedItemCount and getSelectedItems read
 * whatever flags the click handler has set.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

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

import java.util.ArrayList;
import java.util.List;

public class SaleProductListAdapter extends RecyclerView.Adapter<SaleProductListAdapter.ProductsViewHolder> {

    private List<DetailedProducts> productsList;
    private LayoutInflater mInflater;
    public Activity mContext;
    private String mode;

    /**
     * Callback for row taps, receiving the bound position and the tapped view.
     */
    public static interface MyClickListener {

        public void onItemClick(int position, View v);
    }


    MyClickListener myClickListener;
    RecyclerView.ViewHolder viewHolder;

    public SaleProductListAdapter(List<DetailedProducts> productsList, Activity context) {
        this.productsList = productsList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * With no listener set, taps do nothing.
     */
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

        final DetailedProducts detailedProduct = productsList.get(position);
        holder.name.setText(detailedProduct.getProduct_Name());

        // Every bind hides four sections of the shared layout that this list does not use.
        holder.statusLyViewParent.setVisibility(View.GONE);
        holder.practiceModeLyViewParent.setVisibility(View.GONE);
        holder.parentpotentialView.setVisibility(View.GONE);
        holder.parenRemarksView.setVisibility(View.GONE);

        // Switching on a null String throws NullPointerException, so setMode must run before the
        // first bind; any other unmatched value leaves the icon as the recycled holder had it.
        switch (mode) {
            case "NEW":
                if (productsList.get(position).isSelected()) {
                    holder.action.setBackgroundResource(R.drawable.done_icon);
                } else {
                    holder.action.setBackgroundResource(R.drawable.add_icon);
                }
                break;
            case "ADD_MORE":
                // Already added products take precedence over selection: they get a grey
                // background and a disabled icon regardless of isSelected.
                if (productsList.get(position).isAlreadyAdded()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                    holder.action.setBackgroundResource(R.drawable.disable_done_icon);
                } else {
                    if (productsList.get(position).isSelected()) {
                        // The background is reset to transparent because a recycled holder may
                        // carry the grey from an already added row.
                        holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
                        holder.action.setBackgroundResource(R.drawable.done_icon);
                    } else {
                        holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }
                }
                break;
        }

        // The position is captured at bind time and passed to the listener unchanged.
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
        // A null list counts as empty.
        if (productsList != null) {
            return productsList.size();
        }
        return 0;
    }

    public class ProductsViewHolder extends RecyclerView.ViewHolder {

        public ProductsViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.product_name);
            division = (TextView) view.findViewById(R.id.product_division);
            action = (TextView) view.findViewById(R.id.product_action);
            parentLayout = view.findViewById(R.id.parent_layout);
            practiceModeLyViewParent = (RelativeLayout) view.findViewById(R.id.practiceModeLyViewParent);
            statusLyViewParent = (RelativeLayout) view.findViewById(R.id.statusLyViewParent);
            parentpotentialView = (RelativeLayout) view.findViewById(R.id.parentpotentialView);
            parenRemarksView = (RelativeLayout) view.findViewById(R.id.parenRemarksView);
        }

        TextView name, division, action;
        View parentLayout;
        RelativeLayout practiceModeLyViewParent, statusLyViewParent, parentpotentialView, parenRemarksView;

    }


    public DetailedProducts getItemAt(int position) {
        return productsList.get(position);
    }

    /**
     * Counts the products whose isSelected flag is true; it uses the same filter as
     * getSelectedItems but builds no list.
     */
    public int getSelectedItemCount() {
        int selected_Item_Count = 0;
        for (DetailedProducts detailedProduct : productsList) {
            if (detailedProduct.isSelected()) {
                selected_Item_Count++;
            }
        }
        return selected_Item_Count;
    }

    /**
     * Returns a new list of the selected products in list order; the elements are the adapter's
     * own objects, not copies.
     */
    public List<DetailedProducts> getSelectedItems() {
        List<DetailedProducts> detailedProducts = new ArrayList<>();
        for (DetailedProducts detailedProduct : productsList) {
            if (detailedProduct.isSelected()) {
                detailedProducts.add(detailedProduct);
            }
        }
        return detailedProducts;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public String getMode() {
        return mode;
    }

    /**
     * Takes effect on the next bind; it does not refresh rows already shown.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }


}
