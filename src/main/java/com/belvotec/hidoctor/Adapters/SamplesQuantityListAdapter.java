/*
 * Backs a RecyclerView list of sample products in which the user steps a quantity up or down with
 * plus and minus buttons. A row whose view type equals the batch value hides its header and fills
 * an inner RecyclerView with one row per batch through the nested batch adapter; any other row is
 * shown directly. The nested adapter is an inner class, so it reads the outer isFromTPDoctorSample
 * flag, privilege value and mcontext, and writes the same increaseCount scratch field. Every
 * button edits the SampleProducts objects in place and then asks for that row to be rebound, which
 * redraws the new value.
 */
package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

public class SamplesQuantityListAdapter extends RecyclerView.Adapter<SamplesQuantityListAdapter.SamplesQuantityViewHolder> {
    public Activity mcontext;
    RecyclerView.ViewHolder viewHolder;
    private List<SampleProducts> samplesList;
    private LayoutInflater mInflater;
    /**
     * View type values compared against SampleProducts.getViewType(); only the batch value is
     * tested, so any other value renders as a plain product row.
     */
    int VIEW_TYPE_SAMPLE_WITHOUT_BATCH = 1;
    int VIEW_TYPE_SAMPLE_WITH_BATCH = 2;
    /**
     * Scratch values shared by the click listeners of both adapters: increaseCount holds the new
     * quantity while a click is handled, and the clone fields keep the value from before the stock
     * cap so a capped change can be detected.
     */
    int cloneIncreaseCount = 0, cloneBatchIncreaseCount = 0, increaseCount, batchIncreaseCount, quantityCount = 0;
    /**
     * Privilege value reloaded at the start of every outer bind; the increase listeners apply
     * limits only while it is empty.
     */
    String pv_SAMPLES_BALANCE_CHECK = "";
    /**
     * When true, plain rows skip the min/max label and all limit checks, and batch rows adjust
     * batch stock instead of the quantity provided.
     */
    boolean isFromTPDoctorSample;

    //Constructor
    public SamplesQuantityListAdapter(List<SampleProducts> samplesList, Activity mcontext, boolean isFromTPDoctorSample) {
        // The list is kept by reference, so quantity edits made here are seen by whoever passed it
        // in.
        this.samplesList = samplesList;
        this.mcontext = mcontext;
        this.isFromTPDoctorSample = isFromTPDoctorSample;
        mInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Every row inflates the same layout whatever its type; binding decides which parts are shown.
     */
    @Override
    public SamplesQuantityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from
                (parent.getContext()).inflate(R.layout.samples_quantity_list_item, parent, false);
        return new SamplesQuantityViewHolder(view);
    }

    /**
     * The click listeners capture this position, so each one edits the item that was at this index
     * when the row was bound.
     */
    @Override
    public void onBindViewHolder(final SamplesQuantityViewHolder holder, final int position) {
        // Read again on every bind, so a privilege change takes effect the next time any row is
        // bound.
        pv_SAMPLES_BALANCE_CHECK = new PrivilegeUtil(mcontext).GetPrivilegeValue(PrivilegeUtil.Previlage.SAMPLES_BALANCE_CHECK.name());
        // Skips binding for a null or empty list; getItemCount already reports 0 for null.
        if (samplesList != null && samplesList.size() > 0) {
            SampleProducts sampleProducts = samplesList.get(position);
            // Batch rows show only the nested list; the header with the name, stock and buttons is
            // hidden.
            if (sampleProducts.getViewType() == VIEW_TYPE_SAMPLE_WITH_BATCH) {
                //setting visibility
                holder.headerView.setVisibility(View.GONE);
                onBindBatchListItems(holder.batchRecyclerView, sampleProducts.getProductBatchList(), sampleProducts);

            } else {
                // Hidden explicitly because a recycled holder may have shown a batch list before.
                holder.batchRecyclerView.setVisibility(View.GONE);
                holder.headerView.setVisibility(View.VISIBLE);
                if (!isFromTPDoctorSample) {
                    holder.name.setText(samplesList.get(position).getProduct_Name());

                    // Shows stock, then the type name, e.g. a stock of 12 gives "12 nos | "
                    // followed by the type name.
                    holder.quantity.setText(String.valueOf(samplesList.get(position).getCurrent_Stock()) + " nos | " + String.valueOf(samplesList.get(position).getProduct_Type_Name()));
                    holder.selectedQuantity.setText(String.valueOf(samplesList.get(position).getQuantity_Provided()));
                    // The field is display only; the quantity changes only through the buttons.
                    holder.selectedQuantity.setEnabled(false);

                    // The label is built from whichever counts are positive: min 2 and max 10 give
                    // "( Min 2 - Max 10)", max 10 alone gives "( Max 10)", min 2 alone gives "(
                    // Min 2)", and both zero hide it. A negative count matches no branch, so the
                    // label keeps its recycled state.
                    if (samplesList.get(position).getMin_Count() > 0 && samplesList.get(position).getMax_Count() > 0) {
                        holder.minmaxnumber.setText("( Min " + String.valueOf(samplesList.get(position).getMin_Count()) + " - Max " + String.valueOf(samplesList.get(position).getMax_Count()) + ")");
                        holder.minmaxnumber.setVisibility(View.VISIBLE);
                    } else if (samplesList.get(position).getMax_Count() > 0 && samplesList.get(position).getMin_Count() == 0) {
                        holder.minmaxnumber.setText("( Max " + String.valueOf(samplesList.get(position).getMax_Count()) + ")");
                        holder.minmaxnumber.setVisibility(View.VISIBLE);
                    } else if (samplesList.get(position).getMin_Count() > 0 && samplesList.get(position).getMax_Count() == 0) {
                        holder.minmaxnumber.setText("( Min " + String.valueOf(samplesList.get(position).getMin_Count()) + ")");
                        holder.minmaxnumber.setVisibility(View.VISIBLE);
                    } else if (samplesList.get(position).getMin_Count() == 0 && samplesList.get(position).getMax_Count() == 0) {
                        holder.minmaxnumber.setVisibility(View.GONE);
                    }

                    holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Limits apply only when the privilege value is empty; with any
                            // non-empty value the else branch raises the quantity by one without a
                            // max or stock check.
                            if (TextUtils.isEmpty(pv_SAMPLES_BALANCE_CHECK) && !pv_SAMPLES_BALANCE_CHECK.equalsIgnoreCase("NO_VALIDATION")) {
                                increaseCount = samplesList.get(position).getQuantity_Provided();
                                increaseCount++;
                                // A max of zero means no upper limit; going past a positive max is
                                // refused with a toast, and the quantity stays unchanged.
                                if (samplesList.get(position).getMax_Count() > 0 && increaseCount > samplesList.get(position).getMax_Count()) {
                                    Toast.makeText(mcontext, "Entered quantity is exceed Max units", Toast.LENGTH_SHORT).show();
                                } else {
                                    cloneIncreaseCount = increaseCount;
                                    // The new value is capped at current stock. For example,
                                    // quantity 4 with max 5 and stock 3 becomes 5, which passes
                                    // the max check, is cut to 3, differs from the clone so the
                                    // toast shows, and 3 is stored.
                                    increaseCount = Math.min(increaseCount, samplesList.get(position).getCurrent_Stock());
                                    if (cloneIncreaseCount != increaseCount) {
                                        Toast.makeText(mcontext, "Entered quantity cannot be greater than available units", Toast.LENGTH_SHORT).show();
                                    }
                                    samplesList.get(position).setQuantity_Provided(increaseCount);
                                    // Rebinding redraws the row, so the text field shows the
                                    // stored quantity.
                                    notifyItemChanged(position);
                                }

                            } else {
                                increaseCount = samplesList.get(position).getQuantity_Provided();
                                increaseCount++;
                                samplesList.get(position).setQuantity_Provided(increaseCount);
                                notifyItemChanged(position);
                            }
                        }
                    });
                    holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Steps down by one but never below zero; the min count is not
                            // enforced on decrease.
                            int increaseCount = samplesList.get(position).getQuantity_Provided();
                            increaseCount--;
                            increaseCount = Math.max(increaseCount, 0);
                            samplesList.get(position).setQuantity_Provided(increaseCount);
                            notifyItemChanged(position);
                        }
                    });

                } else {
                    // In this mode the row shows the same name, stock and quantity but no limit
                    // label, and the plus button raises the quantity with no max or stock check.
                    holder.name.setText(samplesList.get(position).getProduct_Name());
                    holder.quantity.setText(String.valueOf(samplesList.get(position).getCurrent_Stock()) + " nos | " + String.valueOf(samplesList.get(position).getProduct_Type_Name()));
                    holder.selectedQuantity.setText(String.valueOf(samplesList.get(position).getQuantity_Provided()));
                    holder.selectedQuantity.setEnabled(false);
                    holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            increaseCount = samplesList.get(position).getQuantity_Provided();
                            increaseCount++;
                            samplesList.get(position).setQuantity_Provided(increaseCount);
                            notifyItemChanged(position);
                        }
                    });
                    holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int increaseCount = samplesList.get(position).getQuantity_Provided();
                            increaseCount--;
                            increaseCount = Math.max(increaseCount, 0);
                            samplesList.get(position).setQuantity_Provided(increaseCount);
                            notifyItemChanged(position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts zero for a null list, matching the guard in onBindViewHolder.
        return samplesList == null ? 0 : samplesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }

    //for viewholder
    public class SamplesQuantityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per inflated row; headerView wraps the single-product controls that
         * batch rows hide.
         */
        TextView name, quantity, increaseButton, decreaseButton, headerText, minmaxnumber;
        EditText selectedQuantity;
        RecyclerView batchRecyclerView;
        LinearLayout headerView;

        //Constructor
        public SamplesQuantityViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.sample_quantity_name);
            quantity = (TextView) view.findViewById(R.id.sample_quantity_number);
            selectedQuantity = (EditText) view.findViewById(R.id.quantity_count);
            // Moves the cursor to the end of whatever text the layout starts with.
            selectedQuantity.setSelection(selectedQuantity.getText().length());
            increaseButton = (TextView) view.findViewById(R.id.increase_button);
            decreaseButton = (TextView) view.findViewById(R.id.decrease_button);
            headerText = (TextView) view.findViewById(R.id.headerText);
            batchRecyclerView = (RecyclerView) view.findViewById(R.id.batchRecyclerView);
            headerView = view.findViewById(R.id.headerView);
            minmaxnumber = view.findViewById(R.id.minmaxnumber);
        }
    }

    /**
     * Gives the row's inner RecyclerView a fresh layout manager and a new batch adapter on every
     * bind. The parent's type name is passed along so batch rows can show it beside their stock.
     */
    private void onBindBatchListItems(RecyclerView batchRecyclerView, List<SampleProducts> productBatchList, SampleProducts sampleProducts) {

        //setting layout manager
        batchRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));

        //setting adapter
        batchRecyclerView.setVisibility(View.VISIBLE);
        batchRecyclerView.setAdapter(new BatchListAdapter(mcontext, productBatchList, sampleProducts.getProduct_Type_Name()));
    }

    //for batch item adapter
    private class BatchListAdapter extends RecyclerView.Adapter<BatchListAdapter.SampleBatchListItems> {
        /**
         * The batch list belongs to the parent product, so edits here change the SampleProducts
         * objects that the parent holds.
         */
        Activity mContext;
        List<SampleProducts> productBatchList;
        String prd_typ_name;

        public BatchListAdapter(Activity mcontext, List<SampleProducts> productBatchList, String product_Type_Name) {
            this.productBatchList = productBatchList;
            this.mContext = mcontext;
            this.prd_typ_name = product_Type_Name;
        }

        @Override
        public SampleBatchListItems onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from
                    (parent.getContext()).inflate(R.layout.samples_batch_quantity_list_item, parent, false);
            return new SampleBatchListItems(view);
        }

        /**
         * Outside isFromTPDoctorSample mode, this shows an optional product header, the batch
         * number and stock, and the buttons edit the quantity provided. In that mode it shows the
         * product name, and the buttons edit the batch stock value itself.
         */
        @Override
        public void onBindViewHolder(SampleBatchListItems holder, final int position) {
            final SampleProducts productBatchListItems = productBatchList.get(position);
            //setting data
            if (!isFromTPDoctorSample) {
                // Only items flagged as headers show the product name with limit text. It uses the
                // same min/max rules as the outer rows but adds no space before the bracket, e.g.
                // the name followed by "( Max 10)".
                if (productBatchListItems.isHeaderVisible()) {
                    holder.headerText.setVisibility(View.VISIBLE);
                    if (productBatchListItems.getMin_Count() > 0 && productBatchListItems.getMax_Count() > 0) {
                        holder.headerText.setText(productBatchListItems.getProduct_Name() + "( Min " + String.valueOf(productBatchListItems.getMin_Count()) + " - Max " + String.valueOf(productBatchListItems.getMax_Count()) + ")");
                    } else if (productBatchListItems.getMax_Count() > 0 && productBatchListItems.getMin_Count() == 0) {
                        holder.headerText.setText(productBatchListItems.getProduct_Name() + "( Max " + String.valueOf(productBatchListItems.getMax_Count()) + ")");
                    } else if (productBatchListItems.getMin_Count() > 0 && productBatchListItems.getMax_Count() == 0) {
                        holder.headerText.setText(productBatchListItems.getProduct_Name() + "( Min " + String.valueOf(productBatchListItems.getMin_Count()) + ")");
                    } else if (productBatchListItems.getMin_Count() == 0 && productBatchListItems.getMax_Count() == 0) {
                        holder.headerText.setText(productBatchListItems.getProduct_Name());
                    }
                } else {
                    holder.headerText.setVisibility(View.GONE);
                }


                // Batch rows are labelled by batch number and show the batch's own stock with the
                // parent's type name.
                holder.name.setText(productBatchListItems.getBatch_Number());
                holder.quantity.setText(String.valueOf(productBatchListItems.getBatch_Current_Stock()) + " nos | " + String.valueOf(prd_typ_name));

                holder.selectedQuantity.setText(String.valueOf(productBatchListItems.getQuantity_Provided()));
                holder.selectedQuantity.setEnabled(false);

                holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Batch rows follow the same privilege rule as the outer rows but are
                        // capped only by batch stock, with no max check. For example, quantity 2
                        // with batch stock 2 rises to 3, is cut back to 2, and the toast shows.
                        if (TextUtils.isEmpty(pv_SAMPLES_BALANCE_CHECK) && !pv_SAMPLES_BALANCE_CHECK.equalsIgnoreCase("NO_VALIDATION")) {

                            increaseCount = productBatchListItems.getQuantity_Provided();
                            increaseCount++;
                            cloneBatchIncreaseCount = increaseCount;
                            increaseCount = Math.min(increaseCount, productBatchListItems.getBatch_Current_Stock());
                            Log.v("printing_value", "" + increaseCount);

                            if (cloneBatchIncreaseCount != increaseCount) {
                                Toast.makeText(mcontext, "Entered quantity cannot be greater than available units", Toast.LENGTH_SHORT).show();
                            }
                            productBatchListItems.setQuantity_Provided(increaseCount);
                            // Resolves to the inner adapter's notifyItemChanged, so only this
                            // batch row is rebound, not the outer row.
                            notifyItemChanged(position);
                        } else {
                            increaseCount = productBatchListItems.getQuantity_Provided();
                            increaseCount++;
                            Log.v("printing_value33", "" + increaseCount);
                            productBatchListItems.setQuantity_Provided(increaseCount);
                            notifyItemChanged(position);
                        }
                    }
                });
                holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps down by one, floored at zero.
                        int increaseCount = productBatchListItems.getQuantity_Provided();
                        increaseCount--;
                        increaseCount = Math.max(increaseCount, 0);
                        productBatchListItems.setQuantity_Provided(increaseCount);
                        notifyItemChanged(position);
                    }
                });
            }

            //set batch quantity
            else {
                holder.name.setText(productBatchListItems.getProduct_Name());
                holder.quantity.setText(String.valueOf(productBatchListItems.getBatch_Current_Stock()) + " nos | " + String.valueOf(prd_typ_name));
                holder.selectedQuantity.setText(String.valueOf(productBatchListItems.getQuantity_Provided()));
                Log.v("printing_stock", String.valueOf(productBatchListItems.getBatch_Current_Stock()) + " batch " + String.valueOf(productBatchListItems.getQuantity_Provided()));
                holder.selectedQuantity.setEnabled(false);
                holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // In this mode the buttons change the batch current stock by one, floored
                        // at zero on decrease, rather than the quantity provided.
                        increaseCount = productBatchListItems.getBatch_Current_Stock();
                        increaseCount++;
                        productBatchListItems.setBatch_Current_Stock(increaseCount);
                        notifyItemChanged(position);
                    }
                });
                holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int increaseCount = productBatchListItems.getBatch_Current_Stock();
                        increaseCount--;
                        increaseCount = Math.max(increaseCount, 0);
                        productBatchListItems.setBatch_Current_Stock(increaseCount);
                        notifyItemChanged(position);
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            // No null check here, so the batch list passed to the constructor must not be null.
            return productBatchList.size();
        }

        //for view holder
        public class SampleBatchListItems extends RecyclerView.ViewHolder {
            /**
             * Views from the batch row layout, found by the same ids as in the outer row.
             */
            TextView name, quantity, increaseButton, decreaseButton, headerText;
            EditText selectedQuantity;
            RecyclerView batchRecyclerView;

            //Constructor
            public SampleBatchListItems(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.sample_quantity_name);
                quantity = (TextView) view.findViewById(R.id.sample_quantity_number);
                selectedQuantity = (EditText) view.findViewById(R.id.quantity_count);
                selectedQuantity.setSelection(selectedQuantity.getText().length());
                increaseButton = (TextView) view.findViewById(R.id.increase_button);
                decreaseButton = (TextView) view.findViewById(R.id.decrease_button);
                headerText = (TextView) view.findViewById(R.id.headerText);
                batchRecyclerView = (RecyclerView) view.findViewById(R.id.batchRecyclerView);
            }
        }
    }
}
