/*
 * Lists flexi doctor entries and copies the text of a tapped row into the editFlexiDoctor field of
 * the hosting FlexiDoctors screen. Each row is inflated from the layout id given to the
 * constructor. Each row's click listener reads the backing list at the position it was bound to.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.FlexiDoctor;

import java.util.List;

public class FlexiDoctorsRecyclerAdapter extends
		RecyclerView.Adapter<FlexiDoctorsRecyclerAdapter.ViewHolder> {

	/**
	 * Backing list of entries. It may be null, in which case getItemCount reports zero and no row
	 * is ever bound.
	 */
	private List<FlexiDoctor> mtList;
	private int itemLayout;
	/**
	 * Host screen whose editFlexiDoctor field receives the tapped name. It is null-checked before
	 * each use, so a null host makes taps do nothing.
	 */
	private FlexiDoctors mContext;
	private boolean isFormChemistVisit;

	public FlexiDoctorsRecyclerAdapter(FlexiDoctors fd, List<FlexiDoctor> arrayList,
			int view_location,boolean isFormChemistVisit1) {
		this.mContext = fd;
		this.mtList = arrayList;
		this.itemLayout = view_location;
		this.isFormChemistVisit=isFormChemistVisit1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				itemLayout, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if (mtList != null && mtList.size() > 0) {
			holder.flexiDoctor.setText(mtList.get(position).getFlexiDoctor());
			// The listener captures the position at bind time, so a tap reads whatever entry sits
			// at that index of mtList when the click happens.
			holder.parentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isFormChemistVisit){
						if(mContext!=null){

							mContext.editFlexiDoctor
									.setText(mtList.get(position)
											.getFlexiDoctor());

						}
					}else {
						if (mContext != null) {

							mContext.editFlexiDoctor
									.setText(mtList.get(position)
											.getFlexiDoctor());


						}
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mtList == null ? 0 : mtList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView flexiDoctor;
		public RelativeLayout parentLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			// The inflated layout must hold a TextView with id flexi_doctor and a RelativeLayout
			// with id nameView, because onBindViewHolder uses both without null checks.
			flexiDoctor = (TextView) itemView.findViewById(R.id.flexi_doctor);
			parentLayout = (RelativeLayout) itemView
					.findViewById(R.id.nameView);

		}
	}
}
