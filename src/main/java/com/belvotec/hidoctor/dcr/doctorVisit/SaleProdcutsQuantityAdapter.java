/*
 * Shows the order lines of the first order header as a list where each row lets the user edit the
 * quantity, edit the unit rate when the hosting activity's flags allow it, and delete the line. An
 * edit is committed to the shared OrderDetails objects when a keyboard editor action fires on
 * either field. Each commit recomputes the line amount, rounded to two decimals, and asks the
 * activity to rebuild its sale summary through bindSaleProductsDetails. Typing in the quantity
 * field only previews the amount. Deleting removes the line from the database through
 * OrderRepository, then from the in-memory list, then from the view.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;

import java.util.List;

public class SaleProdcutsQuantityAdapter extends RecyclerView.Adapter<SaleProdcutsQuantityAdapter.SaleProductsQuantityViewHolder> {


    /**
     * Hosting activity, cast in the constructor; its flags pick the rate mode for each row, and it
     * receives the summary rebuild and keyboard-hide calls.
     */
    public SaleProductsQunatityActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Every read goes through index 0; the rows are that header's order details list, which is
     * shared with the activity and changed in place on delete.
     */
    public List<OrderHeader> orderDetailsList;
    RecyclerView.ViewHolder viewHolder;
    int increaseCount;
    /**
     * Scratch value reused by every row and listener; it holds only the latest rate times quantity
     * and is not a running total across rows.
     */
    double totalPOBAmount;

    public SaleProdcutsQuantityAdapter(List<OrderHeader> orderDetailsList, Activity mContext) {
        this.orderDetailsList = orderDetailsList;
        // The cast throws ClassCastException unless the caller passes a
        // SaleProductsQunatityActivity.
        this.mContext = (SaleProductsQunatityActivity) mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public SaleProductsQuantityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sale_products_quantity_list_item, parent, false);
        return new SaleProductsQuantityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SaleProductsQuantityViewHolder holder, final int position) {

        // The row's model object; the listeners below capture it, so edits write straight into the
        // shared header's list.
        final OrderDetails orderDetails = orderDetailsList.get(0).getOrderdetails().get(position);

        // Status 2 on the header locks the quantity field and the delete icon; the else branch
        // re-enables them because holders are reused across rows.
        if (orderDetailsList.get(0).getOrder_Status() == 2) {
            holder.selectedQuantity.setEnabled(false);
            holder.deleteProducts.setEnabled(false);
        } else {
            holder.selectedQuantity.setEnabled(true);
            holder.deleteProducts.setEnabled(true);
        }

        //TODO : pob price edit for chemist day
        if (mContext.isFromChemistDay) {
            if (mContext.pobPriceEditForChemist) {
                holder.editProductUnitRate.setVisibility(View.VISIBLE);
                holder.productUnitRate.setText("Unit Rate:");
            } else {
                holder.editProductUnitRate.setVisibility(View.GONE);
                holder.productUnitRate.setText(String.valueOf("Unit Rate:" + orderDetails.getProduct_Unit_Rate()));
            }
        }
        //TODO : pob price edit for doctor visit
        else if (!mContext.isFromChemistDay && !mContext.isFromHospitalDay) {
            if (mContext.pobPriceEditForDoctor) {
                holder.editProductUnitRate.setVisibility(View.VISIBLE);
                holder.productUnitRate.setText("Unit Rate:");
            } else {
                holder.editProductUnitRate.setVisibility(View.GONE);
                holder.productUnitRate.setText(String.valueOf("Unit Rate:" + orderDetails.getProduct_Unit_Rate()));
            }
        } else if (mContext.isFromHospitalDay) {
            if (mContext.pobPriceEditForHospital) {
                holder.editProductUnitRate.setVisibility(View.VISIBLE);
                holder.productUnitRate.setText("Unit Rate:");
            } else {
                holder.editProductUnitRate.setVisibility(View.GONE);
                holder.productUnitRate.setText(String.valueOf("Unit Rate:" + orderDetails.getProduct_Unit_Rate()));
            }
        } else {
            holder.editProductUnitRate.setVisibility(View.GONE);
            holder.productUnitRate.setText(String.valueOf("Unit Rate:" + orderDetails.getProduct_Unit_Rate()));
        }

        // Delete hides the card, so a recycled holder must be made visible again.
        holder.productCardView.setVisibility(View.VISIBLE);
        holder.name.setText(orderDetails.getProduct_Name());
        holder.editProductUnitRate.setText(String.valueOf(orderDetails.getProduct_Unit_Rate()));
        // A zero quantity shows an empty field rather than 0.0, so new lines start blank.
        holder.selectedQuantity.setText(orderDetails.getProduct_Qty() == 0.0 ? "" : String.valueOf(orderDetails.getProduct_Qty()));


        // Any editor action, whatever its id, commits both fields to the model and returns true to
        // consume the event.
        holder.selectedQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("key event--------", String.valueOf(actionId));
                // Empty text or a lone "." is stored as 0; any other text is parsed by
                // Double.valueOf, and the field is rewritten with the parsed value, so 5 becomes
                // 5.0.
                orderDetails.setProduct_Unit_Rate(Double.valueOf(TextUtils.isEmpty(holder.editProductUnitRate.getText().toString()) ? String.valueOf(0) : ("." .equalsIgnoreCase(holder.editProductUnitRate.getText().toString()) ? String.valueOf(0) : holder.editProductUnitRate.getText().toString())));
                holder.editProductUnitRate.setText(TextUtils.isEmpty(String.valueOf(orderDetails.getProduct_Unit_Rate())) ? "" : String.valueOf(orderDetails.getProduct_Unit_Rate()));
                orderDetails.setProduct_Qty(Double.valueOf(TextUtils.isEmpty(holder.selectedQuantity.getText().toString()) ? String.valueOf(0) : ("." .equalsIgnoreCase(holder.selectedQuantity.getText().toString()) ? String.valueOf(0) : holder.selectedQuantity.getText().toString())));
                holder.selectedQuantity.setText(TextUtils.isEmpty(String.valueOf(orderDetails.getProduct_Qty())) ? "" : String.valueOf(orderDetails.getProduct_Qty()));
                // The amount is rounded to two decimals: rate 1.111 and quantity 3 give 3.333,
                // times 100 is 333.3, rounded to 333, divided back to 3.33.
                totalPOBAmount = (orderDetails.getProduct_Unit_Rate()) * (orderDetails.getProduct_Qty());
                //TODO : amount has formated here and return double
                orderDetails.setProduct_Amount(Math.round(totalPOBAmount * 100.0) / 100.0);
                String amount = String.valueOf(Math.round(totalPOBAmount * 100.0) / 100.0);
                holder.productAmount.setText("Amount: " + amount);
                orderDetails.setProduct_Amount(Double.parseDouble(amount));
                // Runs after the model is updated so the activity's summary reads the new amount.
                mContext.bindSaleProductsDetails();
                mContext.hideSoftKeyBoard();
                return true;
            }

        });

        // Live preview only: it shows the amount from the two fields' text but never writes rate,
        // quantity or amount to the model; that waits for an editor action.
        holder.selectedQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must be non-empty and not just "." before parsing, otherwise the
                // amount shows 0.00.
                if (!TextUtils.isEmpty(holder.editProductUnitRate.getText().toString()) && !TextUtils.isEmpty(holder.selectedQuantity.getText().toString())
                        && !".".equals(holder.editProductUnitRate.getText().toString()) && !".".equals(holder.selectedQuantity.getText().toString())) {
                    double prod_rate = Double.parseDouble(holder.editProductUnitRate.getText().toString());
                    double qty = Double.parseDouble((holder.selectedQuantity.getText().toString()));
                    totalPOBAmount = prod_rate * qty;
                    //TODO : amount has formated here and return double
                    String amountStr = String.valueOf(Math.round(totalPOBAmount * 100.0) / 100.0);
                    holder.productAmount.setText("Amount: " + amountStr);
                    mContext.bindSaleProductsDetails();
                } else {
                    holder.productAmount.setText("Amount: " + "0.00 ");
                }

            }
        });

        // Same commit as the quantity field's editor action, so confirming either field saves
        // both.
        holder.editProductUnitRate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                orderDetails.setProduct_Unit_Rate(Double.valueOf(TextUtils.isEmpty(holder.editProductUnitRate.getText().toString()) ? String.valueOf(0) : ("." .equalsIgnoreCase(holder.editProductUnitRate.getText().toString()) ? String.valueOf(0) : holder.editProductUnitRate.getText().toString())));
                holder.editProductUnitRate.setText(TextUtils.isEmpty(String.valueOf(orderDetails.getProduct_Unit_Rate())) ? "" : String.valueOf(orderDetails.getProduct_Unit_Rate()));
                orderDetails.setProduct_Qty(Double.valueOf(TextUtils.isEmpty(holder.selectedQuantity.getText().toString()) ? String.valueOf(0) : ("." .equalsIgnoreCase(holder.selectedQuantity.getText().toString()) ? String.valueOf(0) : holder.selectedQuantity.getText().toString())));
                holder.selectedQuantity.setText(TextUtils.isEmpty(String.valueOf(orderDetails.getProduct_Qty())) ? "" : String.valueOf(orderDetails.getProduct_Qty()));
                totalPOBAmount = (orderDetails.getProduct_Unit_Rate()) * (orderDetails.getProduct_Qty());
                //TODO : amount has formated here and return double
                orderDetails.setProduct_Amount(Math.round(totalPOBAmount * 100.0) / 100.0);
                String amount = String.valueOf(Math.round(totalPOBAmount * 100.0) / 100.0);
                holder.productAmount.setText("Amount: " + amount);
                orderDetails.setProduct_Amount(Double.parseDouble(amount));
                mContext.bindSaleProductsDetails();
                mContext.hideSoftKeyBoard();

                return true;
            }
        });


        // The initial amount comes from the stored model values, rounded the same way as on
        // commit.
        totalPOBAmount = (orderDetails.getProduct_Unit_Rate()) * (orderDetails.getProduct_Qty());
        //TODO : amount has formated here and return double
        String amountStr = String.valueOf(Math.round(totalPOBAmount * 100.0) / 100.0);
        holder.productAmount.setText("Amount: " + amountStr);

        holder.deleteProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks before deleting; the three buttons remove the line, close the dialog, or
                // finish the whole activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderRepository orderRepository = new OrderRepository(mContext);
                        // The database row goes first, keyed by the detail id; then the in-memory
                        // list is updated.
                        orderRepository.deleteOrderDetailsBasedOnId(orderDetails.getOrder_Detail_ID());
                        // The index must be taken before removal, since notifyItemRemoved needs
                        // the old position; indexOf matches using the element's equals.
                        int pos = orderDetailsList.get(0).getOrderdetails().indexOf(orderDetails);
                        orderDetailsList.get(0).getOrderdetails().remove(orderDetails);
                        notifyItemRemoved(pos);
                        // The card is also hidden directly on this holder.
                        holder.productCardView.setVisibility(View.GONE);
                        // Rebuilds the activity's summary without the removed line.
                        mContext.bindSaleProductsDetails();
                        Toast.makeText(mContext, "Sale Product removed successfully.", Toast.LENGTH_SHORT).show();

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.finish();
                    }
                });
                builder.show();
            }
        });



    }

    @Override
    public int getItemCount() {
        // A non-null list must hold at least one header, since get(0) throws on an empty list; the
        // count is that header's number of detail lines.
        if (orderDetailsList != null) {
            return orderDetailsList.get(0).getOrderdetails().size();
        }
        return 0;
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated lookups.
     */
    public class SaleProductsQuantityViewHolder extends RecyclerView.ViewHolder {

        TextView name, productUnitRate, productAmount;
        EditText selectedQuantity, editProductUnitRate;
        TextView increaseButton;
        TextView decreaseButton;
        CardView productCardView;
        ImageView deleteProducts;

        public SaleProductsQuantityViewHolder(View view) {
            super(view);
            productCardView = (CardView) view.findViewById(R.id.products_card_view);
            name = (TextView) view.findViewById(R.id.sale_product_quantity_name);
            selectedQuantity = (EditText) view.findViewById(R.id.quantity_count);
            // Places the cursor after whatever text the layout starts with; text set later during
            // binding is not affected by this call.
            selectedQuantity.setSelection(selectedQuantity.getText().length());
            productUnitRate = (TextView) view.findViewById(R.id.product_unit_rate);
            productAmount = (TextView) view.findViewById(R.id.product_amount);
            increaseButton = (TextView) view.findViewById(R.id.increase_button);
            decreaseButton = (TextView) view.findViewById(R.id.decrease_button);
            deleteProducts = (ImageView) view.findViewById(R.id.delete_products);
            editProductUnitRate = (EditText) view.findViewById(R.id.edit_product_unit_rate);

        }
    }


    /**
     * Returns the detail at the given row from the first header, matching the row order used in
     * binding.
     */
    public OrderDetails getItemAt(int position) {
        return orderDetailsList.get(0).getOrderdetails().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
