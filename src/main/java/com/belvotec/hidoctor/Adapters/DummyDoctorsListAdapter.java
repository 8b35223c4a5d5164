/*
 * Binds a list of Customer records to doctor rows in a RecyclerView and gives the fast scroller a
 * bubble letter for each position. onBindViewHolder fills each row from the customer at that
 * position: a coloured initial, the name, a code/speciality/category line, an area/region line, a
 * group header, an optional hospital line and a view-map icon. Privilege values from PrivilegeUtil
 * and settings from PreferenceUtils decide which parts show. Row taps go to the listener given to
 * setOnItemClickListener. Map-icon taps go to the interface registered through the static
 * bindListenerForViewMap, which has to be called before a map icon can be tapped. Flagged
 * customers are greyed out and ignore taps.
 */
package com.belvotec.hidoctor.Adapters;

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
import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class DummyDoctorsListAdapter extends RecyclerView.Adapter<DummyDoctorsListAdapter.DoctorsViewHolder>
      implements RecyclerViewFastScroller.BubbleTextGetter {
  
  TextView noSearchResult;
  RecyclerView.ViewHolder viewHolder;
  /**
   * Holds the APP_GEO_LOCATION_MANDATORY privilege value. It stays "No" when the one-argument
   * constructor is used, so in that case the view-map icon is never made visible.
   */
  String geoLocationEnabled = "No";
  private RecyclerView mRecyclerView;
  PrivilegeUtil privilegeUtil1;
  public Activity mcontext;
  private LayoutInflater mInflater;
  /**
   * Static, so the listener set through any instance is shared by every instance of this adapter.
   */
  private static MyClickListener myClickListener;
  /**
   * Static and shared by all instances; it is read when a view-map icon is tapped, so it must be
   * registered first.
   */
  public static MasterFragment.viewMapInterface viewMapInterface;
  private List<Customer> doctorsList;
  int red;
  int green;
  int blue;
  int color;
  
  public class DoctorsViewHolder extends RecyclerView.ViewHolder {
    TextView icon;
    TextView name;
    TextView details;
    TextView doctor_hospital_details;
    TextView address;
    RelativeLayout parentLayout;
    ImageView doctor_map_icon,doctor_map_icon_without_latlng,viewmap,img_doctor_icon;
    RelativeLayout indicatorParentView;
    TextView indicatorTextValue;
    
    public DoctorsViewHolder(View itemView) {
      super(itemView);
      
      icon = (TextView) itemView.findViewById(R.id.doctor_icon);
      name = (TextView) itemView.findViewById(R.id.doctor_name);
      details = (TextView) itemView.findViewById(R.id.doctor_details);
      doctor_hospital_details = (TextView) itemView.findViewById(R.id.doctor_hospital_details);
      address = (TextView) itemView.findViewById(R.id.doctor_address);
      parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
      doctor_map_icon = (ImageView)itemView.findViewById(R.id.mapMarker);
      doctor_map_icon_without_latlng = (ImageView)itemView.findViewById(R.id.mapMarkerwihtoutLatlong);
      viewmap = (ImageView)itemView.findViewById(R.id.viewmap);
      img_doctor_icon = (ImageView)itemView.findViewById(R.id.img_doctor_icon);
  
      indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
      indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
    }
  }
  
  /**
   * Leaves mcontext, the inflater and the privilege value unset, although onBindViewHolder passes
   * mcontext to PreferenceUtils and PrivilegeUtil.
   */
  public DummyDoctorsListAdapter(List<Customer> doctorsList) {
    this.doctorsList = doctorsList;
  }
  
  /**
   * The geo-location privilege is read once here, while SHOW_ORGANISATION_IN_CUSTOMER is read
   * again on every bind.
   */
  public DummyDoctorsListAdapter(List<Customer> doctorsList, Activity context) {
    this.doctorsList = doctorsList;
    this.mcontext = context;
    mInflater = LayoutInflater.from(context);
    privilegeUtil1 = new PrivilegeUtil(mcontext);
    geoLocationEnabled = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
    
  }
  
  /**
   * Upper-cases the name before taking its first character, so "smith" gives "S". Any exception,
   * for example from a null or empty name or an out-of-range position, gives an empty label
   * instead.
   */
  public String getTextToShowInBubble(int pos) {
    try {
      return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
    } catch (Exception e) {
      return "";
    }
  }
  
  public void setOnItemClickListener(MyClickListener myClickListener) {
    this.myClickListener = myClickListener;
  }
  
  @Override
  public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent,
          false);
    return new DoctorsViewHolder(itemView);
  }
  
  @Override
  public void onBindViewHolder(DoctorsViewHolder holder, int position) {
    // Only the content binding is guarded; the click listener and background code below still call
    // getItemAt(position).
    if (doctorsList != null && doctorsList.size() > 0) {
      final Customer customer = doctorsList.get(position);
      
      // A new random opaque colour is drawn on each bind, so a row's initial circle can change
      // colour when it is rebound during scrolling.
      Random rnd = new Random();
      red = rnd.nextInt(256);
      green = rnd.nextInt(256);
      blue = rnd.nextInt(256);
      int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
      // mutate() gives this view its own drawable state, so setting the colour does not recolour
      // other rows that share the background resource.
      GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
      // The letter is set only for a non-empty name, because charAt(0) would throw on an empty
      // one.
      if (!TextUtils.isEmpty(doctorsList.get(position).getCustomer_Name())) {
        holder.icon.setText(String.valueOf(doctorsList.get(position).getCustomer_Name().charAt(0)));
      }
      drawable.setColor(color);
  
      holder.name.setText(doctorsList.get(position).getCustomer_Name());
  
      // A missing category is shown as "NA", e.g. MDL "M12" and speciality "Cardiology" give "M12
      // | Cardiology | NA".
      if (TextUtils.isEmpty(doctorsList.get(position).getCategory_Name())) {
        holder.details.setText(
            doctorsList.get(position).getMDL_Number() + " | " + doctorsList.get(position).getSpeciality_Name() + " | " +
                "NA");
      } else {
        holder.details.setText(
            doctorsList.get(position).getMDL_Number() + " | " + doctorsList.get(position).getSpeciality_Name() + " | " +
                doctorsList.get(position).getCategory_Name());
      }
  
      holder.address.setText(doctorsList.get(position).getLocal_Area() + " | " + doctorsList.get(position).getRegion_Name());
  
      // Every branch below hides both marker icons, so they are hidden whatever the region match
      // or map provider.
      if (!customer.getRegion_Code().equalsIgnoreCase(PreferenceUtils.getRegionCode(mcontext))) {
        holder.doctor_map_icon.setVisibility(View.GONE);
        holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
      } else {
        if (PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing")) {
          holder.doctor_map_icon.setVisibility(View.GONE);
          holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
        } else {
          holder.doctor_map_icon.setVisibility(View.GONE);
          holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
        }
      }

        // The view-map icon is shown only when the provider is bing or google (in any case) and
        // the geo-location privilege is YES.
        if(PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("google")) {
         if (geoLocationEnabled.equalsIgnoreCase("YES")) {
            holder.viewmap.setVisibility(View.VISIBLE);
          }
        }

      // Header rows show the group label from getCustomerNameFirstChar. The "Others" group shows
      // "others" and hides the hospital line. Other groups add the hospital account number on a
      // second line when there is one, e.g. "A\nAcc.No : 1001".
      if(doctorsList.get(position).getCustomerNameHeader()== true){
        holder.indicatorParentView.setVisibility(View.VISIBLE);
        
        if(doctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase(("Others"))){
          holder.indicatorTextValue.setText("others");
          holder.doctor_hospital_details.setVisibility(View.GONE);
        }else{
          holder.doctor_hospital_details.setVisibility(View.VISIBLE);
          if(!TextUtils.isEmpty(doctorsList.get(position).getHospital_Account_Number()))
            holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar() +
                "\nAcc.No : " + doctorsList.get(position).getHospital_Account_Number());
          else
            holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar());
        }
  
      } else {
        holder.indicatorParentView.setVisibility(View.GONE);
      }
  
      // This block runs after the header block and sets the hospital line's visibility in every
      // branch, so it decides the final visibility.
      String isPlantEnabled = new PrivilegeUtil(mcontext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
  
      if (isPlantEnabled.equalsIgnoreCase("YES")) {
        // A hospital named "Others" (in any case) hides the line. Otherwise the line is "name |
        // Acc.No : number", or just the name when there is no account number.
        if (doctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")) {
          holder.doctor_hospital_details.setVisibility(View.GONE);
        } else {
          holder.doctor_hospital_details.setVisibility(View.VISIBLE);
          if (!TextUtils.isEmpty(doctorsList.get(position).getHospital_Account_Number())) {
            holder.doctor_hospital_details.setText(
                doctorsList.get(position).getHospital_Name() + " | Acc.No : " + doctorsList.get(position).getHospital_Account_Number());
          } else {
            holder.doctor_hospital_details.setText(doctorsList.get(position).getHospital_Name());
          }
        }
      } else {
        holder.doctor_hospital_details.setVisibility(View.GONE);
      }
      
      // Passes the customer code, region code and bound position to the interface registered
      // through bindListenerForViewMap.
      holder.viewmap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          viewMapInterface.checkForLatLng(doctorsList.get(position).getCustomer_Code(),doctorsList.get(position).getRegion_Code(),position);
        }
      });

      
    }
    
    // Taps are forwarded only when a listener is set and the customer at this position is not
    // flagged.
    holder.parentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (myClickListener != null) {
          if (! getItemAt(position).isFlag())
            myClickListener.onItemClick(position, v);
        }
      }
    });
    
    // The background is set in both branches, so a recycled row never keeps the grey of a flagged
    // customer it showed before.
    if (getItemAt(position).isFlag()) {
      holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
    } else {
      holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
    }
    
  }
  
  
  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never called for it.
    return doctorsList == null ? 0 : doctorsList.size();
  }
  
  
  /**
   * No bounds check is made; an out-of-range position throws IndexOutOfBoundsException from
   * List.get.
   */
  public Customer getItemAt(int position) {
    return doctorsList.get(position);
  }
  /**
   * Returns the adapter's own backing list, so changes made through it show only after the adapter
   * is notified.
   */
  public List<Customer>  getListItemAt() {
    return doctorsList;
  }
  
  public interface MyClickListener {
    public void onItemClick(int position, View v);
  }
  
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }
  /**
   * Sets the static field used by every instance; it must be called before any view-map icon is
   * tapped.
   */
  public static void bindListenerForViewMap(MasterFragment.viewMapInterface viewMapInterfaceListener) {
    viewMapInterface = viewMapInterfaceListener;
  }
}
