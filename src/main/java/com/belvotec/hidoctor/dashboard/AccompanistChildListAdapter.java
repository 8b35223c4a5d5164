/*
 * Fills a RecyclerView with accompanist rows and supplies the letter shown in a fast-scroll
 * bubble. Each bound row gets a colored circle holding the first letter of the region name, plus a
 * title and a detail line whose order depends on the activity's isFromLeaveApproval flag. The
 * employee name is shown below them. Taps on a row's name area go to the listener set through
 * setOnItemClickListener, together with the row's position.
 */
package com.belvotec.hidoctor.dashboard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;
import java.util.Random;

public class AccompanistChildListAdapter extends RecyclerView.Adapter<AccompanistChildListAdapter.ChildViewHolder>
		implements RecyclerViewFastScroller.BubbleTextGetter {

	ChildViewHolder viewHolder ;
	private LayoutInflater mInflater;
 	int red ;
	int green;
	int blue ;
	int color ;
	private List<Accompanist> accompanistList;
	public AccompanistRegionListActivity mcontext;
    MyListClickListener myClickListener;
	/**
	 * Receives the adapter position of the tapped row and the view that was clicked.
	 */
	public interface MyListClickListener {
		void onItemClick(int position, View v);
	}

	public class ChildViewHolder extends RecyclerView.ViewHolder {
		TextView icon ;
		TextView name ;
		TextView details ;
		TextView  address;
		View nameView ;
		public ChildViewHolder(View v) {
			super(v);
			nameView = v.findViewById(R.id.nameView);
			icon = (TextView) v.findViewById(R.id.doctor_icon);
			name = (TextView) v.findViewById(R.id.doctor_name);
			details = (TextView) v.findViewById(R.id.doctor_details);
			address = (TextView) v.findViewById(R.id.doctor_address);


		}
	}




	public AccompanistChildListAdapter(List<Accompanist> accompanistList, AccompanistRegionListActivity mcontext) {
		this.accompanistList = accompanistList;
		this.mcontext = mcontext;
		mInflater = LayoutInflater.from(mcontext);

	}

	@Override
	public String getTextToShowInBubble(int pos) {
		try {

			return Character.toString(accompanistList.get(pos).getEmployee_Name().trim().toUpperCase().charAt(0));
		}catch (Exception e) {

		}
		return "";
	}
    /**
     * The activity is stored as a MyListClickListener, so it must implement that interface. Until
     * this method runs, taps are ignored.
     */
    public void setOnItemClickListener(AccompanistRegionListActivity ItemClickListener) {
        this.myClickListener = ItemClickListener;
    }
	@Override
	public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AccompanistChildListAdapter.ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.accompanist_list, parent, false));
	
	}


	@Override
	public void onBindViewHolder(ChildViewHolder holder, final int position) {

		// Guards against a null or empty list; getItemCount already reports zero rows for a null
		// list.
		if (accompanistList != null && accompanistList.size()>0) {
			Random rnd = new Random();
			red = rnd.nextInt(256);
			green = rnd.nextInt(256);
			blue = rnd.nextInt(256);
			// A new random opaque color is chosen on every bind, so a row's circle changes color
			// whenever the row is rebound, for example after scrolling.
			int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
			// mutate gives this row's background its own state, so setting its color does not
			// recolor other rows that share the same drawable.
			GradientDrawable draw=(GradientDrawable)holder.icon.getBackground().mutate();
			// The icon letter is the first character of the trimmed region name. An empty region
			// name leaves the icon text blank.
			holder.icon.setText(accompanistList.get(position).getRegion_Name().trim().isEmpty() ? "" : String.valueOf(accompanistList.get(position).getRegion_Name().trim().charAt(0)));
			draw.setColor(color);
			// Outside leave approval, the region is the title and "user | type" is the detail.
			// From leave approval, the user name and the region swap places.
			if(!mcontext.isFromLeaveApproval){
				holder.name.setText(accompanistList.get(position).getRegion_Name().trim());
				holder.details.setText(accompanistList.get(position).getUser_Name().trim()+ " | "+accompanistList.get(position).getUser_Type_Name().trim());

			}else{
				holder.name.setText(accompanistList.get(position).getUser_Name().trim());
				holder.details.setText(accompanistList.get(position).getRegion_Name().trim()+ " | "+accompanistList.get(position).getUser_Type_Name().trim());
			}
			holder.address.setText(accompanistList.get(position).getEmployee_Name().trim());
			// The listener is replaced on every bind and reports the position captured during that
			// bind.
			holder.nameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }
				}
			});
		}
	}



	
	@Override
	public int getItemCount() {
		// A null list is shown as zero rows.
		return accompanistList == null? 0:accompanistList.size();
	}
	
	public Accompanist getItemAt(int position) {
		return accompanistList.get(position);
	}

 
	@Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
     }

}
