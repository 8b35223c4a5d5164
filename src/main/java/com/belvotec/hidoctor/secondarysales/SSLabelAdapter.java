/*
 * Binds each label of a secondary-sales product to one row with a caption and an input field, and
 * sets that field's keys, input type, filters, hint and enabled state from the label's flags. Text
 * typed into a row is written straight back into the same Label objects held in labelList.
 * Keyboard Done, the refresh icon and the compute icon each call back into SSProductEntryActivity
 * to swap its Add and Done buttons. They then schedule a recalculation 800 ms later on a shared
 * Handler. Touching a field hides both buttons and records the touched label's real name.
 */
package com.belvotec.hidoctor.secondarysales;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.POBDecimalFilter;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

class SSLabelAdapter extends RecyclerView.Adapter<SSLabelAdapter.ViewHolder> {
    /**
     * The list instance handed in by the activity; the watchers write into these Label objects,
     * and the same list is passed back to onBindCalculation, so recalculation sees the edits.
     */
    List<SecondarySalesModel.Label> labelList;
    SSProductEntryActivity context;
    private LayoutInflater mInflater;
   /**
    * Static, so one listener is shared by every SSLabelAdapter instance, and setting it through
    * any adapter replaces it for all.
    */
   private static MyClickListener myClickListener;
   RecyclerView.ViewHolder viewHolder;
   /**
    * Created with the no-argument constructor, so it uses the looper of the thread that builds the
    * adapter, and every delayed recalculation runs on that thread.
    */
   Handler handler=new Handler();
   /**
    * Starts as PRODUCT_PRICE and is overwritten with the real label name of whichever field was
    * last touched.
    */
   String lastClickedField="PRODUCT_PRICE";
   String formulaV1;
   String computeField;

    public SSLabelAdapter(SSProductEntryActivity context, List<SecondarySalesModel.Label> salesModelList) {
        this.labelList = salesModelList;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        // Both preference values are read once here, so a preference changed later is not seen by
        // this adapter instance.
        this.formulaV1= PreferenceUtils.getSSWFormulaV1(context);
        this.computeField= PreferenceUtils.getSSWhattocompute(context);
    }
    @NonNull
    @Override
    public SSLabelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sslabel,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SSLabelAdapter.ViewHolder holder, final int position) {
        final SecondarySalesModel.Label label = labelList.get(position);
        // Rows are recycled, so the watcher from the previous bind must come off before setText
        // below; otherwise filling in this label's text would fire the old watcher and write into
        // the previously bound Label.
        if (holder.textWatcher != null) {
            holder.edittextlabel.removeTextChangedListener(holder.textWatcher);
        }
        // Reset to hidden first so a recycled row does not keep a visible refresh icon; only
        // PURCHASE, PURCHASE_RETURN and PRODUCT_PRICE can turn it back on below.
        holder.productpricerefresh.setVisibility(View.GONE);

        holder.textlabel.setText(label.getLabelName());
        // The Remarks row takes free text capped at 30 characters and shows the stored remark
        // string instead of the numeric value.
        if (label.getLabelName().equalsIgnoreCase("Remarks")){
            holder.edittextlabel.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filterArray = new InputFilter[2];
            filterArray[0] = POBDecimalFilter.filter;
            filterArray[1] = new InputFilter.LengthFilter(30);
            holder.edittextlabel.setFilters(filterArray);
            holder.edittextlabel.setText(label.getRemarksValue());
        }else {

            //Restricting keys to digits; TRANSIT and FREE_GOODS also allow a minus sign
            if (label.getRealLabelName().equalsIgnoreCase("TRANSIT")) {
                holder.edittextlabel.setKeyListener(DigitsKeyListener.getInstance("-0123456789"));

            } else if (label.getRealLabelName().equalsIgnoreCase("FREE_GOODS")) {
                holder.edittextlabel.setKeyListener(DigitsKeyListener.getInstance("-0123456789"));
            } else {
                holder.edittextlabel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            }


            //Displaying refresh button in case of editing of field.
            if (label.getRealLabelName().equalsIgnoreCase("PURCHASE")) {
                if (label.isFromPrimarySales() && (label.getValue() != label.getActual_Purchase_Value())) {
                    holder.productpricerefresh.setVisibility(View.VISIBLE);
                } else {
                    holder.productpricerefresh.setVisibility(View.GONE);
                }
            } else if (label.getRealLabelName().equalsIgnoreCase("PURCHASE_RETURN")) {
                if (label.isFromPrimarySales() && (label.getValue() != label.getActual_Purchase_Return_Value())) {
                    holder.productpricerefresh.setVisibility(View.VISIBLE);
                } else {
                    holder.productpricerefresh.setVisibility(View.GONE);
                }
            } else if (label.getRealLabelName().equalsIgnoreCase("PRODUCT_PRICE")) {
                if ( label.isProductPriceEdit() ) {
                    holder.productpricerefresh.setVisibility(View.VISIBLE);
                } else {
                    holder.productpricerefresh.setVisibility(View.GONE);
                }
            }

            // A zero value is shown as an empty field with a hint of 0.00 or 0, so the user types
            // into a blank field instead of editing a literal zero.
            if (label.getValue() == 0.0) {
                holder.edittextlabel.setText("");
                if (!label.isDisAllowingDecimal()) {
                    holder.edittextlabel.setHint("0.00");
                    if (label.isAllowNegative) {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.edittextlabel.setFilters(new InputFilter[]{new SignedDecimalDigitsInputFilter(8, 2)});
                    }else {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.edittextlabel.setFilters(new InputFilter[]{new POBDecimalFilter(8, 2)});
                    }
                    holder.edittextlabel.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    if (label.isAllowNegative) {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    }else {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    holder.edittextlabel.setHint("0");
                    holder.edittextlabel.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            } else {
                if (!label.isDisAllowingDecimal()) {
                    if (label.isAllowNegative) {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.edittextlabel.setFilters(new InputFilter[]{new SignedDecimalDigitsInputFilter(8, 2)});
                    }else {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.edittextlabel.setFilters(new InputFilter[]{new POBDecimalFilter(8, 2)});
                    }
                    holder.edittextlabel.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // String.valueOf on the double gives text such as 12.5, or 12.0 for a whole
                    // number.
                    holder.edittextlabel.setText(String.valueOf(label.getValue()));
                } else {
                    if (label.isAllowNegative) {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    }else {
                        holder.edittextlabel.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    holder.edittextlabel.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // The int cast truncates, so 12.7 is shown as 12. Because the watcher is
                    // detached during bind, this setText does not change label's value.
                    holder.edittextlabel.setText(String.valueOf((int) label.getValue()));
                }
            }

            // These two amount labels replace whatever filter was chosen above with the unsigned
            // decimal filter plus a 30-character cap.
            if (  label.getRealLabelName().equalsIgnoreCase("SALES_AMOUNT") || label.getRealLabelName().equalsIgnoreCase("CLOSING_BALANCE_AMOUNT")  ){
                InputFilter[] filterArray = new InputFilter[2];
                filterArray[0] = new POBDecimalFilter(8, 2);
                filterArray[1] = new InputFilter.LengthFilter(30);
                holder.edittextlabel.setFilters(filterArray);
            }


        }

         // Disabling edittext for labels
         if ( label.isNonEditable() ){
             holder.edittextlabel.setEnabled(false);
         }else{
             holder.edittextlabel.setEnabled(true);
             if (label.isFromHistory()){
                 holder.edittextlabel.setEnabled(false);
             }
         }

         // The compute icon shows only on the compute-target label, and only when its value is
         // above zero and it is editable; for example, a value of 0 keeps it hidden.
         if (label.isThisIsWhatToComputeField()){
             if ( label.getValue()>0 && !label.isNonEditable()){
                 holder.computecalcImage.setVisibility(View.VISIBLE);
             }else {
                 holder.computecalcImage.setVisibility(View.GONE);
             }
         }else {
             holder.computecalcImage.setVisibility(View.GONE);
         }


        // Visibility is switched on for shown labels and off for hidden ones.
        if (!label.isHideControl()){
            holder.label_parent_layout.setVisibility(View.VISIBLE);
        }else {
            holder.label_parent_layout.setVisibility(View.GONE);
        }



        // The refresh click restores the stored actual value into the Label. For PRODUCT_PRICE it
        // also clears the edited flag, and then it swaps Add for Done. The EditText is not
        // rewritten here directly.
        holder.productpricerefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(holder);
                    if (label.getRealLabelName().equalsIgnoreCase("PRODUCT_PRICE")) {
                        label.setValue(label.getProductPriceActualValue());
                        label.setProductPriceEdit(false);
                    } else if (label.getRealLabelName().equalsIgnoreCase("PURCHASE")) {
                        label.setValue(label.getActual_Purchase_Value());
                    } else if (label.getRealLabelName().equalsIgnoreCase("PURCHASE_RETURN")) {
                        label.setValue(label.getActual_Purchase_Return_Value());
                    }
                    context.hideAddButton();
                    context.showDoneButton();


                // The recalculation runs 800 ms after the keyboard-hide request, using the whole
                // labelList and false as arguments.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.onBindCalculation(labelList,false);
                    }
                },800);

            }
        });


        // Each bind makes a new watcher that captures this row's label, and keeps it in the holder
        // so the next bind can detach it.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is parsed only when it is non-empty, not Remarks, and not the partial
                // entries -, . or -. that Double.parseDouble would reject; for example, typing -
                // leaves the value at 0 until a digit follows.
                if (!TextUtils.isEmpty(s.toString()) && !label.getRealLabelName().equalsIgnoreCase("Remarks") && !s.toString().equalsIgnoreCase("-.") && !s.toString().equalsIgnoreCase(".") && !s.toString().equalsIgnoreCase("-")) {
                    label.setValue(Double.parseDouble(s.toString()));
                }else if (!TextUtils.isEmpty(s.toString()) && label.getRealLabelName().equalsIgnoreCase("Remarks")) {
                    label.setValue(0);
                    label.setRemarksValue(s.toString());
                }else {
                    label.setValue(0);
                    label.setRemarksValue("");
                }

            }
        };
        holder.edittextlabel.addTextChangedListener(holder.textWatcher);

        // Returns false so the EditText still receives the touch and can take focus and place the
        // cursor.
        holder.edittextlabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastClickedField=label.getRealLabelName();
                context.hideDoneButton();
                context.hideAddButton();
                return false;
            }
        });

        // Hides the keyboard, then asks the activity to compute the target field 800 ms later.
        holder.computecalcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(holder);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      context.calculateComputeField();
                    }
                },800);

            }
        });

        // Only the Done action is consumed, by returning true. Other actions return false so the
        // default editor handling still runs.
        holder.edittextlabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(holder);
                    lastClickedField.equalsIgnoreCase(computeField);
                    context.hideAddButton();
                    context.showDoneButton();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.onBindCalculation(labelList,false);
                        }
                    },800);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        return labelList.size();
    }


    /**
     * Caches the row's views. textWatcher holds the watcher currently attached to edittextlabel so
     * the next bind can remove it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textlabel;
        EditText edittextlabel;
        ImageView computecalcImage, productpricerefresh;
        RelativeLayout label_parent_layout;
        TextWatcher textWatcher;
        public ViewHolder(View itemView) {
            super(itemView);

            textlabel=itemView.findViewById( R.id.textlabel );
            edittextlabel=itemView.findViewById( R.id.edittextlabel );
            computecalcImage=itemView.findViewById( R.id.computecalcImage );
            productpricerefresh=itemView.findViewById( R.id.productpricerefresh );
            label_parent_layout=itemView.findViewById( R.id.label_parent_layout );


        }
    }



    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }


    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Uses the row's EditText window token, so the keyboard is dismissed for the window holding
     * that row.
     */
    void hideSoftKeyboard(ViewHolder holder){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        //Hide the keyboard here
        imm.hideSoftInputFromWindow(holder.edittextlabel.getWindowToken(), 0);

    }
 }
