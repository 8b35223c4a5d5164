/*
 * A RecyclerView adapter that renders SFC doctor rows. Each row has a randomly coloured initial
 * icon, the name, an MDL, speciality and category line, and the area and region. Rows may also
 * show a group header and an organisation line controlled by a privilege. Row taps go to a static
 * click listener unless the item is flagged, and flagged rows get a grey background. The map
 * button calls a static viewMapInterface registered through bindListenerForViewMap, and the fast
 * scroller bubble shows the upper-cased first letter of the name.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class SFCDoctorsListAdapter extends RecyclerView.Adapter<SFCDoctorsListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Static, so one listener is shared by every adapter instance and the last
     * setOnItemClickListener call wins.
     */
    private static MyClickListener myClickListener;
    private List<SFCDoctors> sfcDoctorsList;
    private RecyclerView mRecyclerView;
    RecyclerView.ViewHolder viewHolder;
    TextView noSearchResult;
    public Activity mcontext;
	/**
	 * Keeps "No" with the list-only constructor; the Activity constructor overwrites it with the
	 * privilege value.
	 */
	String geoLocationEnabled = "No";
   PrivilegeUtil privilegeUtil;
	public static MasterFragment.viewMapInterface viewMapInterface;
    private LayoutInflater mInflater;
    int red , green, blue;

    /**
     * Leaves mcontext, the inflater and the privilege helper unset.
     */
    public SFCDoctorsListAdapter(List<SFCDoctors> sfcDoctorsList) {
        this.sfcDoctorsList = sfcDoctorsList;
    }

    public SFCDoctorsListAdapter(List<SFCDoctors> sfcDoctorsList,Activity context) {
        this.sfcDoctorsList = sfcDoctorsList;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
		privilegeUtil = new PrivilegeUtil(mcontext);
		geoLocationEnabled = 
				privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
    }

    /**
     * Any exception, such as an empty or null name or a bad position, yields an empty bubble text.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(sfcDoctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
        }
        return "";
    }


    public interface MyClickListener {
        public void onItemClick(int position, View v);

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder{
        TextView icon;
        TextView name;
        TextView details;
        TextView address;
        TextView doctor_hospital_details;
        RelativeLayout parentLayout;
        RelativeLayout indicatorParentView;
        TextView indicatorTextValue;

        ImageView viewmap;
        public DoctorsViewHolder(View view) {
            super(view);
            icon = (TextView) view.findViewById(R.id.doctor_icon);
            name = (TextView) view.findViewById(R.id.doctor_name);
            details = (TextView) view.findViewById(R.id.doctor_details);
            doctor_hospital_details = (TextView) view.findViewById(R.id.doctor_hospital_details);
            address = (TextView) view.findViewById(R.id.doctor_address);
            parentLayout=(RelativeLayout)view.findViewById(R.id.parent_layout);
            indicatorParentView = (RelativeLayout)view.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValue = (TextView) view.findViewById(R.id.indicatorTextValueView);
            viewmap=(ImageView)view.findViewById(R.id.viewmap);
        }
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctors_list_item, parent, false);

        return new DoctorsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final DoctorsViewHolder holder, final int position) {
        // With a null or empty list no text is bound, but the click and background code below
        // still runs.
        if (sfcDoctorsList!=null&& sfcDoctorsList.size()>0) {
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            // A colour is drawn afresh on each bind, so a row's icon colour changes whenever it is
            // rebound; mutate keeps the recolouring from reaching other views that share the
            // background drawable.
            int color = Color.argb(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
            GradientDrawable bgShape = (GradientDrawable) holder.icon.getBackground().mutate();
            holder.icon.setText(String.valueOf(sfcDoctorsList.get(position).getCustomer_Name().charAt(0)));
            bgShape.setColor(color);
            holder.name.setText(sfcDoctorsList.get(position).getCustomer_Name());
            if (!TextUtils.isEmpty(sfcDoctorsList.get(position).getCategory_Name())) {
                // Details read, for example, "M12 | Cardiology | A", with "NA" in place of an
                // empty category.
                holder.details.setText(sfcDoctorsList.get(position).getMDL_Number() + " | " + sfcDoctorsList.get(position).getSpeciality_Name() + " | " + sfcDoctorsList.get(position).getCategory_Name());
            } else {
                holder.details.setText(sfcDoctorsList.get(position).getMDL_Number() + " | " + sfcDoctorsList.get(position).getSpeciality_Name() + " | NA");

            }
            // The map button is shown when the map provider is bing or google, ignoring case, and
            // the geo location privilege is "YES".
            if((PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing")|| PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("google")) && geoLocationEnabled.equalsIgnoreCase("YES")){
                holder.viewmap.setVisibility(View.VISIBLE);
            }
            holder.address.setText(sfcDoctorsList.get(position).getLocal_Area() + " | " + sfcDoctorsList.get(position).getRegion_Name());
            // Header rows show the indicator with the first-character group. The group "Others" is
            // labelled "others", and a hospital account number is added on a new line in the
            // indicator and after " | " in the details line.
            if (sfcDoctorsList.get(position).getCustomerNameHeader()) {
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                if (sfcDoctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                    holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE);

                } else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(sfcDoctorsList.get(position).getHospital_Account_Number())) {
                        holder.indicatorTextValue.setText(sfcDoctorsList.get(position).getCustomerNameFirstChar() + "\nAcc.No : " + sfcDoctorsList.get(position).getHospital_Account_Number());
                        holder.doctor_hospital_details.setText(sfcDoctorsList.get(position).getCustomerNameFirstChar() + " | Acc.No : " + sfcDoctorsList.get(position).getHospital_Account_Number());
                    } else {
                        holder.indicatorTextValue.setText(sfcDoctorsList.get(position).getCustomerNameFirstChar());
                        holder.doctor_hospital_details.setText(sfcDoctorsList.get(position).getCustomerNameFirstChar());
                    }
                }
            } else {
                holder.indicatorParentView.setVisibility(View.GONE);
            }
            // This privilege check runs after the header branch and overrides its
            // doctor_hospital_details settings: with "YES" it shows the hospital name plus any
            // account number, or hides the line for "Others"; any other value hides it.
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);

            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {

                if (sfcDoctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")) {
                    holder.doctor_hospital_details.setVisibility(View.GONE);

                } else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(sfcDoctorsList.get(position).getHospital_Account_Number())) {

                        holder.doctor_hospital_details.setText(sfcDoctorsList.get(position).getHospital_Name() + " | Acc.No : " + sfcDoctorsList.get(position).getHospital_Account_Number());

                    } else {
                        holder.doctor_hospital_details.setText(sfcDoctorsList.get(position).getHospital_Name());

                    }
                }
            } else {
                holder.doctor_hospital_details.setVisibility(View.GONE);
            }
        }
        // The listener captures the bound position, and flagged items ignore taps.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myClickListener!=null && !getItemAt(position).isFlag())
				{
                    myClickListener.onItemClick(position, v);
                }
            }
        });
		holder.viewmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the customer code, region code and row position to the statically
				// registered map interface.
				viewMapInterface.checkForLatLng(sfcDoctorsList.get(position).getCustomer_Code(),sfcDoctorsList.get(position).getRegion_Code(),position);

			}
		});

        // Set on every bind, so a recycled row does not keep the grey background of a flagged
        // item.
        if (getItemAt(position).isFlag())
            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
        else
            holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return (null != sfcDoctorsList ? sfcDoctorsList.size() : 0);
    }

    public SFCDoctors getItemAt(int position){
        return sfcDoctorsList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


	/**
	 * Static, so the registered interface serves the map buttons of every adapter instance.
	 */
	public static void bindListenerForViewMap(MasterFragment.viewMapInterface viewMapInterface1){
		viewMapInterface = viewMapInterface1;

	}
}
