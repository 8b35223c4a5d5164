/*
 * Shows one row per secondary-sales product detail with its product name. Selected rows get a gray
 * background, and a clear icon appears only for selected products that are not mandatory. A green
 * or red OCR triangle marks selected products whose From_OCR is 1 or 2, green when the product is
 * validated. Taps on the row and on the clear icon are passed, with the position captured at bind,
 * to the listener set through setOnItemClickListener.
 */
package com.belvotec.hidoctor.secondarysales;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

import java.util.List;

class SSProductListAdapter extends RecyclerView.Adapter<SSProductListAdapter.ViewHolder> {
    List<SecondarySalesModel.lstSecondaryDetails> salesModelList;
    Context context;
    private LayoutInflater mInflater;
   private MyClickListener myClickListener;
   RecyclerView.ViewHolder viewHolder;

    public SSProductListAdapter(Context context, List<SecondarySalesModel.lstSecondaryDetails> salesModelList) {
        this.salesModelList = salesModelList;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public SSProductListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ss_product_list_items,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SSProductListAdapter.ViewHolder holder, final int position) {
        SecondarySalesModel.lstSecondaryDetails salesModel=salesModelList.get(position);
        // Every branch sets background and clear-icon visibility explicitly, so recycled rows
        // carry nothing over. Is_Mandatory equal to 1 keeps the clear icon hidden even when the
        // row is selected.
        if ( salesModel.isSelected() ){
            holder.headerParent.setBackgroundResource(R.color.light_gray);

            if (salesModel.getIs_Mandatory() == 1){
                holder.clearIndicator.setVisibility(View.GONE);
            }else {
                holder.clearIndicator.setVisibility(View.VISIBLE);
            }
        }else {
            // Restores the layout's original drawable captured in the ViewHolder, because the
            // selected branch replaced it with a color resource.
            holder.headerParent.setBackground(holder.headerBackground);
            holder.clearIndicator.setVisibility(View.GONE);
        }


        // The OCR marker needs both selection and a From_OCR value of 1 or 2; any other value,
        // such as 0, hides it.
        if (salesModel.isSelected() && (salesModel.isFrom_OCR() == 1 || salesModel.isFrom_OCR() == 2) ){
            holder.ocr_indication.setVisibility(View.VISIBLE);

            if (salesModel.isProductValidated()){
                holder.ocr_indication.setBackgroundResource(R.drawable.triangle_border_green_gradient);
            }else {
                holder.ocr_indication.setBackgroundResource(R.drawable.triangle_border_red_gradient);
            }

        }else {
            holder.ocr_indication.setVisibility(View.GONE);
        }



        holder.activityName.setText(salesModel.getProduct_Name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (myClickListener != null) {
                    myClickListener.onItemClick(position, v);
                }
            }
        });


        holder.clearIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.ClearClick(position, v);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return salesModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerParent,ocr_indication;
        TextView activityName;
        ImageView clearIndicator;
        Drawable headerBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            headerParent=itemView.findViewById(  R.id.headerParent);
            // The background is read here, before any bind changes it, so it is the drawable
            // defined in the row layout.
            headerBackground=headerParent.getBackground();
            ocr_indication=itemView.findViewById(  R.id.ocr_indication);
            activityName =itemView.findViewById( R.id.activityName);

            clearIndicator=itemView.findViewById( R.id.clearIndicator);

        }
    }



    /**
     * The listener gets row taps through onItemClick and clear-icon taps through ClearClick, each
     * with the bound position and the tapped view.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
        public void ClearClick(int position, View v);
    }


    /**
     * Sets the listener that receives row and clear-icon taps for this adapter instance.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
 }
