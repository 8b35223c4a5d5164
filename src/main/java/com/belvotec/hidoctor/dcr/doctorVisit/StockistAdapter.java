/*
 * Binds a list of stockist customers to rows showing a first-letter badge on a randomly coloured
 * circle, the name, and the region with local area. Rows whose customer code appears in
 * existingStockiestList are greyed and get no click handler; other rows pass clicks to the shared
 * listener unless the customer is flagged. It also supplies the upper-case first letter of each
 * name to the fast scroller's bubble.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

public class StockistAdapter extends RecyclerView.Adapter<StockistAdapter.StockistViewHolder>
		implements RecyclerViewFastScroller.BubbleTextGetter {

	private List<Customer> stockiestList;
	public Activity mContext;
	LayoutInflater mInflater;
	/**
	 * Static, so one listener is shared by every StockistAdapter; setting it on one instance
	 * replaces it for all.
	 */
	private static MyClickListener myClickListener;
	int red, green, blue;
	/**
	 * Customer codes already chosen; matching rows are shown greyed and cannot be clicked.
	 */
	private List<String> existingStockiestList;
	public void setOnItemClickListener(MyClickListener myClickListener) {
		StockistAdapter.myClickListener = myClickListener;
	}

	public StockistAdapter(List<Customer> stockiestList) {
		this.stockiestList = stockiestList;
	}

	@Override
	public StockistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stockiest_list_item, parent, false);
		return new StockistViewHolder(view);
	}

	@Override
	public void onBindViewHolder(StockistViewHolder holder, final int position) {
		if (stockiestList != null && stockiestList.size() > 0) {
			// A new random colour is drawn on every bind, so a row's badge colour changes whenever
			// it is rebound.
			Random rnd = new Random();
			red = rnd.nextInt(256);
			green = rnd.nextInt(256);
			blue = rnd.nextInt(256);
			int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

			// mutate gives this badge its own drawable state, so recolouring it does not change
			// other views sharing the same background.
			GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
			if (!TextUtils.isEmpty(stockiestList.get(position).getCustomer_Name())) {
				holder.icon.setText(String.valueOf(stockiestList.get(position).getCustomer_Name().charAt(0)));
			} else {
				// Names that are null or empty get a "$" badge instead of an initial.
				holder.icon.setText("$");
			}

			drawable.setColor(color);

			holder.name.setText(stockiestList.get(position).getCustomer_Name());

			// The " | " separator and local area are added only when both parts are non-empty;
			// otherwise the region name alone is shown.
			if(!TextUtils.isEmpty(stockiestList.get(position).getRegion_Name())&&
					!TextUtils.isEmpty(stockiestList.get(position).getLocal_Area()))
			{
				holder.details.setText(stockiestList.get(position).getRegion_Name()+" | "+
						stockiestList.get(position).getLocal_Area());
			}
			else
			{
				holder.details.setText(stockiestList.get(position).getRegion_Name());
			}
			if(getItemAt(position).isFlag()){
				holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
			}
			else{
				holder.parentLayout.setBackgroundColor(0);
			}

           // stockists that are already added are greyed out and not clickable
           if(!existingStockiestList.contains(stockiestList.get(position).getCustomer_Code())) {
			   // The flag is checked again at click time, so a customer flagged after binding no
			   // longer triggers the listener.
			   holder.parentLayout.setOnClickListener(new View.OnClickListener() {
				   @Override
				   public void onClick(View v) {


					   if (myClickListener != null && !getItemAt(position).isFlag()) {
						   myClickListener.onItemClick(position, v);
					   }
				   }
			   });
			   holder.parentLayout.setBackgroundColor(getItemAt(position).isFlag() ? Color.parseColor("#efefef") : 0);
		   }
		   else{
			   // Clearing the listener matters because a recycled holder may still carry a click
			   // handler from a previous row.
			   holder.parentLayout.setOnClickListener(null);
			   holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
		   }
		}
	}

	@Override
	public int getItemCount() {
		return (null == stockiestList ? 0 : stockiestList.size());
	}

	public Customer getItemAt(int position) {
		return stockiestList.get(position);
	}

	public interface MyClickListener {
		void onItemClick(int position, View v);
	}

	public class StockistViewHolder extends RecyclerView.ViewHolder {
		TextView icon, name, details;
		RelativeLayout parentLayout;

		public StockistViewHolder(View view) {
			super(view);
			icon = (TextView) view.findViewById(R.id.stockiest_icon);
			name = (TextView) view.findViewById(R.id.stockiest_name);
			details = (TextView) view.findViewById(R.id.stockiest_details);
			parentLayout = view.findViewById(R.id.parent_layout);
		}
	}

	/**
	 * Constructor that also supplies the activity and the list of existing stockist codes used to
	 * disable rows.
	 */
	public StockistAdapter(List<Customer> stockiestList, Activity context, List<String> existingStockiestList) {
		this.stockiestList = stockiestList;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.existingStockiestList = existingStockiestList;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public String getTextToShowInBubble(int pos) {
		try {
			return Character.toString(stockiestList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
		}
		catch(Exception ex)
		{
          return "";
		}
	}

}
