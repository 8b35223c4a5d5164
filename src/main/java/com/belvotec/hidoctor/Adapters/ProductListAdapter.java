/*
 * Shows a visit's product list in a RecyclerView and lets the user select products and, for doctor
 * visits, enter a business status, practice mode, remarks and potential for each selected product.
 * The hosting AddProductsActivity supplies the visit flags (chemist, hospital, meeting), the
 * show-only-selected options, the running selectedCount and the customer object, while the adapter
 * writes user input straight back into the shared DetailedProducts list. Binding branches on the
 * mode string given to setMode ("NEW", "ADD_MORE" or "MODIFY"), so setMode has to be called before
 * the first bind. Typed text reaches the list only for the row whose position equals
 * selectedPosition, which touches and clicks set. The status, practice mode and competitor screens
 * are separate activities started from the host, and getSelectedItems or getSelectedItemCount read
 * the selection back out.
 */
package com.belvotec.hidoctor.Adapters;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CompetitorProductModifyListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row shares productsList and selectedPosition, so a listener bound for a position acts on
 * the list entry at that position, whatever view later shows it.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductsViewHolder> {
    private LayoutInflater mInflater;
    private List<DetailedProducts> productsList;
    /**
     * Position of the row the user last touched or toggled, or -1 after a deselect. The text
     * watchers compare against it, and the status and practice mode clicks set it before opening
     * their picker. It is public, so it stays readable from outside the adapter after the picker
     * opens.
     */
    public int selectedPosition;
    /**
     * One of "NEW", "ADD_MORE" or "MODIFY"; any other value reaches the default case and leaves
     * icons and panels as the recycled view last had them. A null value makes the switch in
     * onBindViewHolder throw NullPointerException.
     */
    private String mode;
    public AddProductsActivity mcontext;
    MyClickListener myClickListener;
    /**
     * Privilege value compared case-insensitively with "YES"; the constructor turns an empty value
     * into "YES", so headers show unless the privilege holds some other text.
     */
    String showHeader;
    DCRDetailedProductsRepository dcrDetailedProductsRepository;
    int dcrId;
    int visitId;

    RecyclerView.ViewHolder viewHolder;
    /**
     * Fixed once in the constructor from the competitor privilege and read on every bind.
     */
    boolean showCompetitorView;
    /**
     * Request code for the competitor modify screen; its result comes back to the host's
     * onActivityResult with 100, next to 10 for the status picker and 11 for the practice mode
     * picker.
     */
    int COMPETITOR_REQUEST_CODE = 100;

    /**
     * Reads the DCR id, the visit id and both privileges once, here; a privilege that changes
     * later takes effect only in a newly built adapter.
     */
    public ProductListAdapter(List<DetailedProducts> productsList, AddProductsActivity context) {
        this.productsList = productsList;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        dcrId = PreferenceUtils.getDCRId(mcontext);
        visitId = PreferenceUtils.getDoctorVisitId(mcontext);
        dcrDetailedProductsRepository = new DCRDetailedProductsRepository(mcontext);

        showHeader = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_DETAILED_PRODUCTS_WITH_TAGS.name());

        if (TextUtils.isEmpty(showHeader)) {
            showHeader = "YES";
        }

       // The competitor privilege must parse as an integer, since Integer.parseInt throws
       // NumberFormatException on empty or non-numeric text. Only the value 1 turns the competitor
       // view on; 0 or 2 both leave it off.
       int competitorPriority = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name()));
        if (competitorPriority == 1) {
            showCompetitorView = true;
        }else {
            showCompetitorView = false;
        }
    }

    public void setOnItemClickListener(MyClickListener itemClickListener) {
        this.myClickListener = itemClickListener;
    }

    /**
     * Caches the views of one products_list_item row and keeps the two TextWatchers last attached,
     * so the next bind can detach them before it sets any text.
     */
    public class ProductsViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView division;
        TextView action;
        View parentLayout;
        View businessEntryParentView;

        RelativeLayout statusLyViewParent;
        RelativeLayout practiceModeLyViewParent;
        EditText businessRemarks;
        EditText businessPotential;
        RelativeLayout headerViewParent;
        TextView headerText;
        RelativeLayout headerItemView;
        TextView activityStatusName;
        TextView practiceModeName;
        RelativeLayout parentCompView;
        RelativeLayout parentpotentialView;
        TextView modifyComp;
        TextView addComp;
        /**
         * Null until the first bind of this holder; each bind replaces it with a watcher for the
         * newly bound position.
         */
        TextWatcher remarksWatcher;
        TextWatcher potentialWatcher;

        public ProductsViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.product_name);
            division = (TextView) view.findViewById(R.id.product_division);
            action = (TextView) view.findViewById(R.id.product_action);
            parentLayout = view.findViewById(R.id.parent_layout);

            businessEntryParentView = (RelativeLayout) view.findViewById(R.id.businessEntryParentView);
            statusLyViewParent = (RelativeLayout) view.findViewById(R.id.statusLyViewParent);
            practiceModeLyViewParent = (RelativeLayout) view.findViewById(R.id.practiceModeLyViewParent);
            businessRemarks = (EditText) view.findViewById(R.id.businessRemarks);
            businessPotential = (EditText) view.findViewById(R.id.businessPotential);
            headerViewParent = (RelativeLayout) view.findViewById(R.id.headerViewParent);
            headerText = (TextView) view.findViewById(R.id.headerText);
            headerItemView = (RelativeLayout) view.findViewById(R.id.headerItemView);
            activityStatusName = (TextView) view.findViewById(R.id.activityStatusName);
            practiceModeName = (TextView) view.findViewById(R.id.practiceModeName);
            parentCompView = (RelativeLayout) view.findViewById(R.id.parentCompView);
            parentpotentialView = (RelativeLayout) view.findViewById(R.id.parentpotentialView);
            modifyComp = (TextView) view.findViewById(R.id.modifyComp);
            addComp = (TextView) view.findViewById(R.id.addComp);
        }

    }


    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false so the RecyclerView adds the row itself and the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_list_item, parent, false);

        return new ProductsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductsViewHolder holder, final int position) {
        // The position is captured as final here and reused by every listener below, so each
        // listener acts on the position of this bind.
        final DetailedProducts detailedProducts = productsList.get(position);
        Log.d("parm dp", String.valueOf(position));
        holder.name.setText(detailedProducts.getProduct_Name());
        // The old watchers are detached before any setText below; otherwise filling in this row
        // would fire a watcher bound to the row this view showed before and could write the new
        // text into that row's list entry.
        holder.businessRemarks.removeTextChangedListener(holder.remarksWatcher);
        holder.businessPotential.removeTextChangedListener(holder.potentialWatcher);

        // For the one fixed company code and for meeting visits, the potential field is hidden and
        // the model's potential is cleared to "", so a value entered earlier does not survive a
        // bind.
        if (PreferenceUtils.getCompanyCode(mcontext).equalsIgnoreCase("COM00000295") || mcontext.isFromMeeting) {
            holder.parentpotentialView.setVisibility(View.GONE);
            detailedProducts.setBusinessPotential("");
        }
        // A doctor visit is one that is neither chemist, hospital nor meeting; only there can the
        // competitor panel be shown.
        if(!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {
            if(showCompetitorView) {
                holder.parentCompView.setVisibility(View.VISIBLE);
            }
        }

        // Each branch sets the header, the action icon and the entry panel; for doctor visits the
        // panel shows only on selected rows, and other visits never show it.
        switch (mode) {
            case "NEW":
                if (!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {
                    // A header row appears only where the product carries a label and the header
                    // privilege is "YES".
                    if (!TextUtils.isEmpty(detailedProducts.getHeaderLabel()) && showHeader.equalsIgnoreCase("YES")) {
                        holder.headerViewParent.setVisibility(View.VISIBLE);
                        holder.headerText.setText(detailedProducts.getHeaderLabel());
                    } else {
                        holder.headerViewParent.setVisibility(View.GONE);
                    }

                    // Empty status, practice mode and remarks are written back as "", so later
                    // reads of the model see an empty string rather than null, while the row shows
                    // placeholder text. For example a selected product with no status shows
                    // "Select Business Status" as its text.
                    if (detailedProducts.isSelected()) {
                        holder.businessEntryParentView.setVisibility(View.VISIBLE);
                        holder.action.setBackgroundResource(R.drawable.done_icon);

                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.activityStatusName.setText(productsList.get(position).getBusinessStatusName());
                        } else {
                            productsList.get(position).setBusinessStatusName("");
                            holder.activityStatusName.setText("Select Business Status");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getPractice_mode_name())) {
                            holder.practiceModeName.setText(productsList.get(position).getPractice_mode_name());
                        } else {
                            productsList.get(position).setPractice_mode_name("");
                            holder.practiceModeName.setText("Select Practice Mode");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getBusiness_Status_Remarks())) {
                            holder.businessRemarks.setText(productsList.get(position).getBusiness_Status_Remarks());
                        } else {
                            productsList.get(position).setBusiness_Status_Remarks("");
                            holder.businessRemarks.setText("");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessPotential())) {
                            holder.businessPotential.setText(String.valueOf(productsList.get(position).getBusinessPotential()));
                        } else {
                            holder.businessPotential.setText("");
                            // The hint 0.0 is visible only while the field is empty.
                            holder.businessPotential.setHint("0.0");
                        }
                    } else {
                        holder.businessEntryParentView.setVisibility(View.GONE);
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }

                    // This block runs for every row, selected or not, and sets status and
                    // potential again after the selected branch above. In NEW mode
                    // showOnlySelectedBusinessStatus hides the status row whether or not a status
                    // is set.
                    if (mcontext.showOnlySelectedBusinessStatus) {
                        holder.statusLyViewParent.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessPotential())) {
                            holder.businessPotential.setText(String.valueOf(productsList.get(position).getBusinessPotential()));
                        } else {
                            holder.businessPotential.setHint("0.0");
                        }
                    } else {
                        holder.statusLyViewParent.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.activityStatusName.setText(productsList.get(position).getBusinessStatusName());
                        } else {
                            productsList.get(position).setBusinessStatusName("");
                            holder.activityStatusName.setText("Select Business Status");
                        }
                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessPotential())) {
                            holder.businessPotential.setText(String.valueOf(productsList.get(position).getBusinessPotential()));
                        } else {
                            holder.businessPotential.setHint("0.0");
                        }
                    }

                    // The practice mode row is hidden outright when showOnlySelectedPracticeMode
                    // is on; otherwise its name or a placeholder is filled in, and an empty name
                    // is stored back as "".
                    if (mcontext.showOnlySelectedPracticeMode) {
                        holder.practiceModeLyViewParent.setVisibility(View.GONE);
                    } else {
                        holder.practiceModeLyViewParent.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(productsList.get(position).getPractice_mode_name())) {
                            holder.practiceModeName.setText(productsList.get(position).getPractice_mode_name());
                        } else {
                            productsList.get(position).setPractice_mode_name("");
                            holder.practiceModeName.setText("Select Practice Mode");
                        }
                    }

                } else {
                    // Non-doctor visits have no entry panel; only the icon marks a product as
                    // selected.
                    holder.businessEntryParentView.setVisibility(View.GONE);

                    if (detailedProducts.isSelected()) {
                        holder.action.setBackgroundResource(R.drawable.done_icon);
                    } else {
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }
                }
                break;
            case "ADD_MORE":
                if (!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {
                    if (!TextUtils.isEmpty(detailedProducts.getHeaderLabel()) && showHeader.equalsIgnoreCase("YES")) {
                        holder.headerViewParent.setVisibility(View.VISIBLE);
                        holder.headerText.setText(detailedProducts.getHeaderLabel());
                    } else {
                        holder.headerViewParent.setVisibility(View.GONE);
                    }

                    // A product that is both already added and selected gets the disabled icon.
                    // Its entry panel is hidden.
                    if (detailedProducts.isAlreadyAdded() && detailedProducts.isSelected()) {
                        holder.businessEntryParentView.setVisibility(View.GONE);
                        holder.action.setBackgroundResource(R.drawable.disable_done_icon);
                    } else if (detailedProducts.isSelected()) {
                        holder.businessEntryParentView.setVisibility(View.VISIBLE);
                        holder.action.setBackgroundResource(R.drawable.done_icon);

                        // Unlike NEW, empty names here show as hints rather than as text, and
                        // empty remarks are not written back to the model.
                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.activityStatusName.setText(productsList.get(position).getBusinessStatusName());
                        } else {
                            productsList.get(position).setBusinessStatusName("");
                            holder.activityStatusName.setHint("Select Business Status");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getPractice_mode_name())) {
                            holder.practiceModeName.setText(productsList.get(position).getPractice_mode_name());
                        } else {
                            productsList.get(position).setPractice_mode_name("");
                            holder.practiceModeName.setHint("Select Practice Mode");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getBusiness_Status_Remarks())) {
                            holder.businessRemarks.setText(productsList.get(position).getBusiness_Status_Remarks());
                        } else {
                            holder.businessRemarks.setText("");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessPotential())) {
                            holder.businessPotential.setText(String.valueOf(productsList.get(position).getBusinessPotential()));
                        } else {
                            holder.businessPotential.setText("");
                            holder.businessPotential.setHint("0.0");
                        }

                    } else {
                        holder.businessEntryParentView.setVisibility(View.GONE);
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }

                    // In ADD_MORE, showOnlySelectedBusinessStatus hides the status row only while
                    // no status name is set; with the option off the row keeps whatever visibility
                    // the layout or an earlier bind gave it.
                    if (mcontext.showOnlySelectedBusinessStatus) {
                        if (TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.statusLyViewParent.setVisibility(View.GONE);
                        } else {
                            holder.statusLyViewParent.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mcontext.showOnlySelectedPracticeMode) {
                        holder.practiceModeLyViewParent.setVisibility(View.GONE);
                    } else {
                        holder.practiceModeLyViewParent.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.businessEntryParentView.setVisibility(View.GONE);

                    if (detailedProducts.isAlreadyAdded()) {
                        // Already-added products get a grey background and the disabled icon; the
                        // transparent colour in the other two cases resets a recycled view that
                        // last showed a grey row.
                        holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                        holder.action.setBackgroundResource(R.drawable.disable_done_icon);
                    } else if (detailedProducts.isSelected()) {
                        holder.parentLayout.setBackgroundColor(0x00000000);
                        holder.action.setBackgroundResource(R.drawable.done_icon);
                    } else {
                        holder.parentLayout.setBackgroundColor(0x00000000);
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }
                }
                break;
            case "MODIFY":
                if (!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {
                    if (detailedProducts.isSelected()) {
                        holder.businessEntryParentView.setVisibility(View.VISIBLE);
                        holder.action.setBackgroundResource(R.drawable.done_icon);

                        if (!TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.activityStatusName.setText(productsList.get(position).getBusinessStatusName());
                        } else {
                            holder.activityStatusName.setText("");
                            productsList.get(position).setBusinessStatusName("");
                            holder.activityStatusName.setHint("Select Business Status");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getPractice_mode_name())) {
                            holder.practiceModeName.setText(productsList.get(position).getPractice_mode_name());
                        } else {
                            holder.practiceModeName.setText("");
                            productsList.get(position).setPractice_mode_name("");
                            holder.practiceModeName.setHint("Select Practice Mode");
                        }

                        if (!TextUtils.isEmpty(productsList.get(position).getBusiness_Status_Remarks())) {
                            holder.businessRemarks.setText(productsList.get(position).getBusiness_Status_Remarks());
                        } else {
                            holder.businessRemarks.setText("");
                        }

                        // A null potential shows as an empty field; MODIFY sets no 0.0 hint.
                        holder.businessPotential.setText(productsList.get(position).getBusinessPotential() == null ? "" : productsList.get(position).getBusinessPotential());
                    } else {
                        holder.businessEntryParentView.setVisibility(View.GONE);
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }

                    // Same rule as in ADD_MORE: with the option on, the status row shows only once
                    // a status name exists.
                    if (mcontext.showOnlySelectedBusinessStatus) {
                        if (TextUtils.isEmpty(productsList.get(position).getBusinessStatusName())) {
                            holder.statusLyViewParent.setVisibility(View.GONE);
                        } else {
                            holder.statusLyViewParent.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mcontext.showOnlySelectedPracticeMode) {
                        holder.practiceModeLyViewParent.setVisibility(View.GONE);
                    } else {
                        holder.practiceModeLyViewParent.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.businessEntryParentView.setVisibility(View.GONE);

                    if (detailedProducts.isSelected()) {
                        holder.action.setBackgroundResource(R.drawable.done_icon);
                    } else {
                        holder.action.setBackgroundResource(R.drawable.add_icon);
                    }
                }
                break;
            default:
                break;
        }

        // Stores the typed remarks only when selectedPosition equals the position this row was
        // bound to, which the touch listener below sets. After touching row 3, typing there stores
        // into entry 3; text changes on rows the user has not touched are ignored. Emptying the
        // field stores "".
        holder.businessRemarks.addTextChangedListener(holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedPosition == position) {
                    if (!TextUtils.isEmpty(editable)) {
                        productsList.get(selectedPosition).setBusiness_Status_Remarks(editable.toString());
                    } else {
                        productsList.get(selectedPosition).setBusiness_Status_Remarks("");
                    }
                }
            }
        });

        // Returns false so the touch still reaches the EditText, which then takes focus and shows
        // the cursor as usual.
        holder.businessRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedPosition = position;
                return false;
            }
        });

        // Same position check as the remarks watcher; the potential is stored as the typed string,
        // and an empty field stores "".
        holder.businessPotential.addTextChangedListener(holder.potentialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedPosition == position) {
                    if (!TextUtils.isEmpty(editable)) {
                        productsList.get(selectedPosition).setBusinessPotential(String.valueOf(editable.toString()));
                    } else {
                        productsList.get(selectedPosition).setBusinessPotential("");
                    }
                }
            }
        });

        // Marks this row as the one being edited before the first keystroke, so the potential
        // watcher accepts its changes.
        holder.businessPotential.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedPosition = position;
                return false;
            }
        });

        // Sets selectedPosition before leaving the screen, so it points at this row when the
        // picker finishes. The result reaches the host's onActivityResult with request code 10;
        // the current status id and name and the show-only option travel as extras.
        holder.statusLyViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                Intent intent = new Intent(mcontext, DCRActivityLisitActivity.class);
                intent.putExtra("IS_FROM_DOCTOR_DETAILED_PRODUCT", true);
                intent.putExtra("KEY_COMPETITOR_PRODUCT", detailedProducts.getProduct_Name());
                intent.putExtra("BUSINESS_STATUS_ID", detailedProducts.getBusiness_Status_ID());
                intent.putExtra("BUSINESS_STATUS_NAME", detailedProducts.getBusinessStatusName());
                intent.putExtra("SHOW_ONLY_SELECTED_STATUS", mcontext.showOnlySelectedBusinessStatus);
                intent.putExtra("SELECTED_POSITION_ITEM", position);
                // business status picker result
                mcontext.startActivityForResult(intent, 10);
            }
        });

        // Opens the same list activity as the status picker, told apart by isFromPracticeMode set
        // to true; the result returns with request code 11.
        holder.practiceModeLyViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                Intent intent = new Intent(mcontext, DCRActivityLisitActivity.class);
                intent.putExtra("IS_FROM_DOCTOR_DETAILED_PRODUCT", true);
                intent.putExtra("KEY_COMPETITOR_PRODUCT", detailedProducts.getProduct_Name());
                intent.putExtra("PRACTICE_MODE_ID", detailedProducts.getPractice_mode_ID());
                intent.putExtra("PRACTICE_MODE_NAME", detailedProducts.getPractice_mode_name());
                intent.putExtra("SHOW_ONLY_SELECTED_STATUS", mcontext.showOnlySelectedPracticeMode);
                intent.putExtra("isFromPracticeMode", true);
                intent.putExtra("SELECTED_POSITION_ITEM", position);
                // practice mode picker result
                mcontext.startActivityForResult(intent, 11);

            }
        });

        // The competitor listeners are attached only for doctor visits. Both store the product
        // code in preferences before leaving, and both call getters on selectedChemistObj, so that
        // object must be set by then. addComp uses startActivity and gets no result back, while
        // modifyComp waits for one under COMPETITOR_REQUEST_CODE.
        if(!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {
            holder.addComp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, CompetitorProductModifyListActivity.class);
                    intent.putExtra("sale_product_obj", detailedProducts.getProduct_Code());
                    if (!TextUtils.isEmpty(mcontext.selectedChemistObj.getCustomer_Code())) {
                        intent.putExtra("", mcontext.selectedChemistObj.getCustomer_Code());
                    }
                    intent.putExtra("D", mcontext.selectedChemistObj.getCustomer_Name());
                    intent.putExtra("SELECTED_POSITION_ITEM", position);
                    PreferenceUtils.setSelectedDetailedProductCode(mcontext, detailedProducts.getProduct_Code());
                    mcontext.startActivity(intent);
                }
            });

            holder.modifyComp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, CompetitorProductModifyListActivity.class);
                    intent.putExtra("sale_product_obj", detailedProducts.getProduct_Code());
                    if (!TextUtils.isEmpty(mcontext.selectedChemistObj.getCustomer_Code())) {
                        intent.putExtra("", mcontext.selectedChemistObj.getCustomer_Code());
                    }
                    intent.putExtra("D", mcontext.selectedChemistObj.getCustomer_Name());
                    intent.putExtra("SELECTED_POSITION_ITEM", position);
                    PreferenceUtils.setSelectedDetailedProductCode(mcontext, detailedProducts.getProduct_Code());
                    mcontext.startActivityForResult(intent, COMPETITOR_REQUEST_CODE);
                }
            });
        }

        // The entry panel's visibility stands for the row's selected state: visible means
        // selected, so a click hides it, sets the add icon, clears isSelected, sets
        // selectedPosition to -1 and lowers the host's selectedCount, and a click on a hidden
        // panel does the reverse. With selectedCount at 2, selecting an unselected row makes it 3.
        holder.headerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mcontext.isFromChemistVisit && !mcontext.isFromHospitalVisit && !mcontext.isFromMeeting) {

                    // In ADD_MORE, clicks on already-added products are ignored; in NEW and
                    // MODIFY, a product whose E_Detailed_Product is not 0 cannot be toggled and
                    // shows an alert instead.
                    if (mode.equalsIgnoreCase("ADD_MORE")) {
                        if (!detailedProducts.isAlreadyAdded()) {
                            if (holder.businessEntryParentView.getVisibility() == View.VISIBLE) {
                                holder.businessEntryParentView.setVisibility(View.GONE);
                                holder.action.setBackgroundResource(R.drawable.add_icon);
                                detailedProducts.setSelected(false);
                                selectedPosition = -1;
                                mcontext.selectedCount--;
                            } else {
                                selectedPosition = position;
                                holder.businessEntryParentView.setVisibility(View.VISIBLE);
                                holder.action.setBackgroundResource(R.drawable.done_icon);
                                detailedProducts.setSelected(true);
                                mcontext.selectedCount++;
                            }
                        }
                    } else if (detailedProducts.getE_Detailed_Product() == 0) {
                        if (holder.businessEntryParentView.getVisibility() == View.VISIBLE) {
                            holder.businessEntryParentView.setVisibility(View.GONE);
                            holder.action.setBackgroundResource(R.drawable.add_icon);
                            detailedProducts.setSelected(false);
                            selectedPosition = -1;
                            mcontext.selectedCount--;
                        } else {
                            selectedPosition = position;
                            holder.businessEntryParentView.setVisibility(View.VISIBLE);
                            holder.action.setBackgroundResource(R.drawable.done_icon);
                            detailedProducts.setSelected(true);
                            mcontext.selectedCount++;
                        }
                    } else {
                        showAlert();
                    }

                    // Runs after every doctor-visit click, including ignored ones and those that
                    // only showed the alert.
                    mcontext.checkDoneItem();
                } else {
                    // Chemist, hospital and meeting visits do no toggling here; the registered
                    // listener gets the position and view, and a click does nothing when no
                    // listener is set.
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }


                }

            }


        });

    }

    /**
     * With setSingleButtonView(true) the dialog shows the single Cancel button, whose listener
     * dismisses it; the Delete and Cancel pair is given null listeners.
     */
    private void showAlert() {
        iOSDialogBuilder builder = new iOSDialogBuilder(mcontext);
        builder.setTitle("Alert")
                .setSubtitle("You can't remove the E-Detailed Product.")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(true)
                .setPositiveListener("Delete", null)
                .setNegativeListener("Cancel", null)
                .setSinglePositiveListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                });

        iOSDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return productsList != null ? productsList.size() : 0;
    }

    /**
     * Returns the live list entry, so edits to it appear at the next bind; an index outside 0 to
     * size-1 throws IndexOutOfBoundsException.
     */
    public DetailedProducts getItemAt(int position) {
        return productsList.get(position);
    }

    /**
     * The default implementation returns 0 for every position, so one view type and one layout
     * serve all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Counts isSelected across the whole list, including rows never bound; with three products of
     * which two are selected it returns 2.
     */
    public int getSelectedItemCount() {
        int count = 0;
        for (DetailedProducts product : productsList) {
            if (product.isSelected())
                count++;
        }
        return count;
    }

    /**
     * Returns a new list holding the same DetailedProducts objects in list order, so changing one
     * of them changes the adapter's entry too.
     */
    public List<DetailedProducts> getSelectedItems() {
        List<DetailedProducts> selectedItems = new ArrayList<>();
        for (DetailedProducts product : productsList) {
            if (product.isSelected())
                selectedItems.add(product);
        }
        return selectedItems;
    }

    /**
     * Receives row clicks for chemist, hospital and meeting visits, where the adapter does not
     * toggle selection itself.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public String getMode() {
        return mode;
    }

    /**
     * Changes only the field; rows already on screen keep their current look until they are bound
     * again.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }
}
