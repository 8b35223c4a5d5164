/*
 * Feeds a RecyclerView with one row per Customer from the list the adapter was given, and keeps
 * reading that same list on each bind. Each bind fills in the name, a coloured initial, joined
 * MDL/speciality/category details and the region. It shows a group header on rows flagged as
 * headers, shows hospital details only when the SHOW_ORGANISATION_IN_CUSTOMER privilege is YES,
 * and picks a selected or add icon from the customer's added and flag state. Row taps go to
 * whatever MyClickListener was registered through setOnItemClickListener. The fast scroller asks
 * this adapter for the first letter of a name to show in its bubble.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

public class TPAllChemistListFragmentAdapter extends RecyclerView.Adapter<TPAllChemistListFragmentAdapter.ChemistViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private RecyclerView mRecyclerView;
    private List<Customer> ChemistList;
    public Context mcontext;
    /**
     * Colours for the initial's circle, picked by row position modulo the table length, so the
     * colours cycle down the list.
     */
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private LayoutInflater mInflater;
    MyClickListener myClickListener;
    TextView noSearchResult;
    RecyclerView.ViewHolder viewHolder;

    int blue, green, red, color;

    /**
     * Returns the upper-cased first character of the customer name, for example "apollo" gives
     * "A". Any exception, such as a null or empty name or a position outside the list, is
     * swallowed and gives an empty bubble.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(ChemistList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
        }
        return "";
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Loads the colour table at construction, so mcontext is already set and
     * onAttachedToRecyclerView leaves both values alone.
     */
    public TPAllChemistListFragmentAdapter(List<Customer> ChemistList, TPChemistTabListActivity context) {
        this.ChemistList = ChemistList;
        this.mcontext = context;
        PHOTO_TEXT_BACKGROUND_COLORS = context.getResources().getIntArray(R.array.contacts_text_background_colors);
        mInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Only the list is set here. onBindViewHolder reads mcontext and the colour table, which
     * onAttachedToRecyclerView then sets.
     */
    public TPAllChemistListFragmentAdapter(List<Customer> ChemistList) {
        this.ChemistList = ChemistList;
    }

    @Override
    public ChemistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_all_doctor_list_items, parent, false);
        return new ChemistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChemistViewHolder holder, final int position) {
        if (ChemistList != null  && ChemistList.size() > 0) {
            Customer currentPosition = ChemistList.get(position);
            // For example, with five colours in the table, position 7 uses colour 2. The table
            // must not be empty, or the modulo throws.
            int colorPos = position % PHOTO_TEXT_BACKGROUND_COLORS.length;
            final int backgroundColor = PHOTO_TEXT_BACKGROUND_COLORS[colorPos];

            // With an empty name the icon and name are cleared, so a recycled holder does not keep
            // its previous text.
            if (!TextUtils.isEmpty(currentPosition.getCustomer_Name())) {
                // The initial is the first character after leading spaces are trimmed.
                String letter = String.valueOf(currentPosition.getCustomer_Name().trim().charAt(0));
                holder.doctorIcon.setTextAndBackgroundColor(letter, backgroundColor, mcontext.getResources().getDimensionPixelSize(R.dimen.status));
                holder.doctorName.setText(currentPosition.getCustomer_Name().trim());
            } else {
                holder.doctorIcon.setTextAndBackgroundColor("", backgroundColor, mcontext.getResources().getDimensionPixelSize(R.dimen.status));
                holder.doctorName.setText("");
            }
            String doctorSpec = "";
            // Each present part after the MDL number is prefixed with " | ". MDL "123", no
            // speciality and category "A" gives "123 | A". With no MDL and speciality "X", the
            // text starts with a separator: " | X".
            doctorSpec = (!TextUtils.isEmpty(currentPosition.getMDL_Number()) ? currentPosition.getMDL_Number() : "")
                    + (!TextUtils.isEmpty(currentPosition.getSpeciality_Name()) ? " | " + currentPosition.getSpeciality_Name() : "")
                    + (!TextUtils.isEmpty(currentPosition.getCategory_Name()) ? " | " + currentPosition.getCategory_Name() : "");

            holder.doctorDetails.setText(doctorSpec);
            holder.doctorAddress.setText(!TextUtils.isEmpty(currentPosition.getRegion_Name()) ? currentPosition.getRegion_Name() : "");

            // Header rows show the group label. The hospital-details visibility set in this block
            // is always overwritten by the privilege block below, so that block decides the final
            // state.
            if (ChemistList.get(position).getCustomerNameHeader()) {
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                if (ChemistList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                    holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                } else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ChemistList.get(position).getHospital_Account_Number())) {
                        // The account number goes on a second line under the group letter.
                        holder.indicatorTextValue.setText(ChemistList.get(position).getCustomerNameFirstChar() + "\nAcc.No : " + ChemistList.get(position).getHospital_Account_Number());
                    } else {
                        holder.indicatorTextValue.setText(ChemistList.get(position).getCustomerNameFirstChar());
                    }
                }
            } else {
                holder.indicatorParentView.setVisibility(View.GONE);
            }
            // The privilege is read again on every bind and compared with "YES" ignoring case.
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            String showorg = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if (showorg.equalsIgnoreCase("YES")) {
                // The hospital name must be non-null here. "City Hospital" with account "H12"
                // shows "City Hospital | Acc.No : H12".
                if(ChemistList.get(position).getHospital_Name().equalsIgnoreCase("Others")) {
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                } else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(ChemistList.get(position).getHospital_Account_Number())) {
                        holder.doctor_hospital_details.setText(ChemistList.get(position).getHospital_Name() +" | Acc.No : "+ ChemistList.get(position).getHospital_Account_Number());
                    } else {
                        holder.doctor_hospital_details.setText(ChemistList.get(position).getHospital_Name());
                    }
                }
            } else {
                holder.doctor_hospital_details.setVisibility(View.GONE);
            }


            // A zero already-added value lets the flag choose between the selected and add icons.
            // Any non-zero value always shows the selected icon. The background is white in both
            // cases.
            if (currentPosition.isAlreadyAdded() == 0) {
                holder.itemView.setBackgroundResource(R.color.white);
                if(currentPosition.isFlag()) {
                    holder.selectIcon.setImageResource(R.mipmap.ic_selected_two);
                } else {
                    holder.selectIcon.setImageResource(R.mipmap.ic_plus_unselect);
                }
            } else {
                holder.itemView.setBackgroundResource(R.color.white);
                holder.selectIcon.setImageResource(R.mipmap.ic_selected_two);
            }

            // All three branches hide both map icons, so every row ends with them hidden. The
            // region code must be non-null for this comparison.
            if(!currentPosition.getRegion_Code().equalsIgnoreCase(PreferenceUtils.getRegionCode(mcontext))) {
                holder.doctor_map_icon.setVisibility(View.GONE);
                holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
            } else if(PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing")) {
                holder.doctor_map_icon.setVisibility(View.GONE);
                holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
            }
            else{
                holder.doctor_map_icon.setVisibility(View.GONE);
                holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, and it captures the position of that bind.
            // myClickListener is read at click time, so a listener registered after binding still
            // receives taps.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, view);
                    }
                }
            });
        }
    }

    public interface MyClickListener {
        public void onItemClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for one.
        return (null == ChemistList ? 0 : ChemistList.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context and colour table are filled in only when no constructor supplied them.
        if (mcontext == null) {
            mcontext = recyclerView.getContext();
            PHOTO_TEXT_BACKGROUND_COLORS = mcontext.getResources().getIntArray(R.array.contacts_text_background_colors);
        }
    }

    /**
     * This is an inner class, so each holder refers to its adapter. ButterKnife.bind fills the
     * fields below from the row view, and any field whose id is missing from the layout stays
     * null.
     */
    public class ChemistViewHolder extends RecyclerView.ViewHolder {
        // Fields are assigned by TPAllChemistListFragmentAdapter$ChemistViewHolder$$ViewBinder
        CircularView doctorIcon;
        CustomFontTextView doctorName;
        RelativeLayout parentLayout;
        CustomFontTextView doctorDetails;
        CustomFontTextView doctorAddress;
        CustomFontTextView doctor_hospital_details;
        ImageView selectIcon;
        ImageView doctor_map_icon;
        ImageView doctor_map_icon_without_latlng;
        TextView indicatorTextValue;
        RelativeLayout indicatorParentView;

        public ChemistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reads the live list directly: a position outside it throws IndexOutOfBoundsException, and a
     * null list throws NullPointerException.
     */
    public Customer getItemAt(int position) {
        return ChemistList.get(position);
    }

}
