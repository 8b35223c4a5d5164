/*
 * Shows a list of DCRActivityModel rows inside DCRActivityLisitActivity, whose public mode flags
 * decide how each row looks and what a tap does. onBindViewHolder takes the model at a position
 * and sets the header, name, selection mark, remarks and sales fields. It then attaches tap
 * handlers and text watchers that write back into that same model object, so the adapter's list is
 * the state the activity shares with it. In the single-choice modes a tap flips the model's
 * selected flag, puts a name and an id into a result Intent and finishes the activity. In the
 * remaining mode a tap opens or closes the row's input fields, and closing also deletes the CME
 * product rows stored for that activity through ActivityRepository. Rows flagged as already
 * selected are drawn grey and ignore taps.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so each use of the holder casts it to ActivityHolder; only
 * ActivityHolder instances are ever created by onCreateViewHolder.
 */
class ActivityListAdapter extends RecyclerView.Adapter{

   /**
    * Kept as the reference passed in, not copied, so the watchers and tap handlers below change
    * the caller's own model objects and the activity can read the user's choices and input from
    * them.
    */
   List<DCRActivityModel> activityModelList;
   /**
    * Typed as the concrete activity rather than a plain Context because the adapter reads its mode
    * flags, selectedPosition and result codes, and calls setResult, finish, startActivity and
    * insertDCRAttendanceMarketingCampaignActivity on it.
    */
   DCRActivityLisitActivity mContext;

   public ActivityListAdapter(List<DCRActivityModel> activityModelList, DCRActivityLisitActivity mContext) {
      this.activityModelList = activityModelList;
      this.mContext = mContext;
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflated with attachToRoot false, so the layout params come from the parent while
      // RecyclerView itself adds the view to the list.
      View view = mContext.getLayoutInflater().inflate(R.layout.activity_details_list_items, parent, false);
      return new ActivityHolder(view);
   }

   /**
    * Shared by every row: reset to an empty list on each bind, then filled by the tap handler with
    * the CME product rows found for the tapped activity id just before they are deleted.
    */
   List<DCRActivityModel> lstProductCode;

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

      // A fresh repository is created for each bind; the tap handler captures it, so database work
      // triggered by a tap uses this instance.
      ActivityRepository activityRepository= new ActivityRepository(mContext);
      // Captured by every listener created in this bind, so later taps and typing on this holder
      // update this position's model until the holder is bound again.
      DCRActivityModel activityModel= activityModelList.get(position);
      lstProductCode=new ArrayList<>();
      // A reused holder drops the watchers of the row it showed before, so neither this bind's
      // texts nor later typing are written into that row.
      ((ActivityHolder) holder).remarksEd.removeTextChangedListener(((ActivityHolder) holder).remarksWatcher);
      ((ActivityHolder) holder).currentMonthSaleEd.removeTextChangedListener(((ActivityHolder) holder).currentMonthSaleWatcher);
      ((ActivityHolder) holder).expectedMonthSale.removeTextChangedListener(((ActivityHolder) holder).expectedMonthSaleWatcher);

      // The group header is handled only in the marketing campaign modes; in every other mode
      // indicatorParentView is left as the layout defines it.
      if (mContext.isFromMCActivity || mContext.isFromMCAdd || mContext.isFromMCModify) {
         // Only models flagged to show a header make it visible, using their own header name as
         // the text.
         if (activityModel.isShowHeader())
         {
            ((ActivityHolder) holder).indicatorParentView.setVisibility(View.VISIBLE);
            ((ActivityHolder) holder).indicatorTextValue.setText(activityModel.getShowHeaderName());
         }else {
            ((ActivityHolder) holder).indicatorParentView.setVisibility(View.GONE);
         }
      }

      // A model with neither an activity name nor a CME product name gets no text, no visibility
      // changes and no listeners from this bind.
      if (!TextUtils.isEmpty(activityModel.getActivity_Name()) ||
              !TextUtils.isEmpty(activityModel.getCME_Product_Name()))
      {


         // The activity name takes precedence. A CME product row, which has no activity name,
         // shows the product name instead, along with its month count and both sales numbers; for
         // example, 3 months shows as "No of months :3".
         if(!TextUtils.isEmpty(activityModel.getActivity_Name()))
         {
            ((ActivityHolder) holder).activityName.setText(activityModel.getActivity_Name());
         }
         else
         {
            ((ActivityHolder) holder).activityName.setText(activityModel.getCME_Product_Name());
            ((ActivityHolder) holder).noOfMonthsEd.setText("No of months :"+activityModel.getNo_Of_Months());
            ((ActivityHolder) holder).currentMonthSaleEd.setText(Integer.toString(activityModel.getCurrent_Month_Sale()));
            ((ActivityHolder) holder).expectedMonthSale.setText(Integer.toString(activityModel.getExpected_Month_Sale()));
         }

         // The else branch at the end handles already-selected rows. This branch handles every row
         // the user can still tap.
         if (!activityModel.isAlreadySelected())
         {
            // A reused holder drops the grey of an already-selected row it showed before.
            ((ActivityHolder) holder).headerParent.setBackgroundResource(0);
            // Only these three single-choice modes draw the selection mark straight from
            // isSelected here. The remarks branches below set the mark for the other modes.
            if (mContext.isFromDCRDetailedProduct || mContext.isFromDoctorVisitCallObj
                    || mContext.isFromDoctorVisitBusiness)
            {
               if (activityModel.isSelected())
               {
                  ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
               }
               else
               {
                  ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
               }
            }

            // remarksVisible marks a row the user has opened with a tap. This branch redraws what
            // the tap handler's opening path shows, so an open row looks the same after it scrolls
            // out and back in.
            if (activityModel.isRemarksVisible())
            {
               ((ActivityHolder) holder).remarksEd.setVisibility(View.VISIBLE);
               String campaign_code=activityModel.getCampaign_Code();
               // The reference type is looked up from the campaign code on every bind. Only
               // attendance mode acts on it.
               String referenceType=activityRepository.getRefTypeBasedOnCampCode(campaign_code);
               if(mContext.isFromDCRAttendance)
               {
                  if (!TextUtils.isEmpty(referenceType)) {
                     // The match ignores case. Whatever case the repository returns, the model
                     // stores the uppercase "CME_MAP", and the add-product link is shown.
                     if (referenceType.equalsIgnoreCase("CME_MAP")){
                        ((ActivityHolder) holder).txt_add_product.setVisibility(View.VISIBLE);
                        activityModel.setRef_Type("CME_MAP");
                     }
                  }
               }
               // Runs after the attendance check, so reminder and call-activity modes hide the
               // add-product link even when CME_MAP would have shown it.
               if(mContext.isFromRemainder || mContext.isFromCallActivity){
                  ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
               }
               ((ActivityHolder) holder).remarksEd.setText(activityModel.getActivity_Remarks());
               // Call modes show only the remarks field for an open row. All sales and month
               // inputs and their labels are hidden.
               if ((mContext.isFromCallActivity || mContext.isFromCallActivityModify || mContext.isFromCallAddMore))
               {
                  ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.GONE);
                  ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.GONE);
                  ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.GONE);
                  ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.GONE);
                  ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.GONE);
               }
               else
               {
                  // An open CME product row (no activity name) swaps the remarks and add-product
                  // link for the current sale, expected sale and month inputs with their labels.
                  if (TextUtils.isEmpty(activityModel.getActivity_Name()))
                  {
                     ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.VISIBLE);
                     ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.VISIBLE);
                     ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.VISIBLE);
                     ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.VISIBLE);
                     ((ActivityHolder) holder).remarksEd.setVisibility(View.GONE);
                     ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
                     ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.VISIBLE);
                     // Null and zero are skipped, so in those cases the field keeps the text
                     // already set for product rows above. Only a non-zero value is written again.
                     if(activityModel.getCurrent_Month_Sale()!=null && activityModel.getCurrent_Month_Sale()!=0) {
                        ((ActivityHolder) holder).currentMonthSaleEd.setText(Integer.toString(activityModel.getCurrent_Month_Sale()));
                     }

                      if(activityModel.getExpected_Month_Sale()!=null && activityModel.getExpected_Month_Sale()!=0) {
                      ((ActivityHolder) holder).expectedMonthSale.setText(Integer.toString(activityModel.getExpected_Month_Sale()));
                         }
                     // Writes the bare number over the "No of months :" text set above, so 3
                     // months now shows as just "3".
                     if(activityModel.getNo_Of_Months()!=null) {
                        ((ActivityHolder) holder).noOfMonthsEd.setText(Integer.toString(activityModel.getNo_Of_Months()));
                     }
                  }
               }
               ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
            }
            else
            {
               // A reused holder is set back to the layout's hidden fields and this row's remarks,
               // so the multi-select tap below does not take the row for a selected one.
               ((ActivityHolder) holder).remarksEd.setVisibility(View.GONE);
               ((ActivityHolder) holder).remarksEd.setText(activityModel.getActivity_Remarks());
               ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
               ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.GONE);
               ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.GONE);
               ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.GONE);
               ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.GONE);
               ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.GONE);
               // Only an unselected row hides its mark here. A row that is selected but closed
               // keeps whatever visibility the mark already had.
               if (!activityModel.isSelected())
               {
                  ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
               }
            }
            ((ActivityHolder) holder).headerParent.setOnClickListener(new View.OnClickListener() {
               // Reads the mode flags when the tap happens, not when the row is bound, and acts on
               // the holder and model captured at bind time.
               @Override
               public void onClick(View v) {
                  // In these three modes a tap returns a single choice to the caller.
                  // Detailed-product mode splits again on practice mode, which only changes the
                  // extra keys and the result code.
                  if (mContext.isFromDCRDetailedProduct || mContext.isFromDoctorVisitCallObj || mContext.isFromDoctorVisitBusiness)
                  {
                     if (mContext.isFromDCRDetailedProduct) {
                        // An Intent with no target, used only to carry the result data back
                        // through setResult.
                        Intent intent = new Intent();
                        if (!mContext.isFromPracticeMode) {
                           // Toggles the choice. Tapping the current choice sends an empty name
                           // and id 0, which clears it; otherwise the activity name and
                           // Customer_Activity_ID are sent. The activity finishes in both cases,
                           // so the mark change is visible only briefly.
                           if (activityModel.isSelected()) {
                              ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                              activityModel.setSelected(false);
                              intent.putExtra("BUSINESS_STATUS_NAME", "");
                              intent.putExtra("BUSINESS_STATUS_ID", 0);
                           } else {
                              ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                              activityModel.setSelected(true);
                              intent.putExtra("BUSINESS_STATUS_NAME", activityModel.getActivity_Name());
                              intent.putExtra("BUSINESS_STATUS_ID", activityModel.getCustomer_Activity_ID());
                           }
                           // The activity's selectedPosition is returned unchanged along with the
                           // choice.
                           intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                           mContext.setResult(DCRActivityLisitActivity.RESULT_CODE_BUSINESS_NAME, intent);
                           mContext.finish();
                        } else {
                           // Same toggle as business status, but the extras use the PRACTICE_MODE
                           // keys and the result is set with RESULT_CODE_PRACTICE_MODE.
                           if (activityModel.isSelected()) {
                              ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                              activityModel.setSelected(false);
                              intent.putExtra("PRACTICE_MODE_NAME", "");
                              intent.putExtra("PRACTICE_MODE_ID", 0);
                           } else {
                              ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                              activityModel.setSelected(true);
                              intent.putExtra("PRACTICE_MODE_NAME", activityModel.getActivity_Name());
                              intent.putExtra("PRACTICE_MODE_ID", activityModel.getCustomer_Activity_ID());
                           }
                           intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                           mContext.setResult(DCRActivityLisitActivity.RESULT_CODE_PRACTICE_MODE, intent);
                           mContext.finish();
                        }
                     } else if (mContext.isFromDoctorVisitCallObj) {
                        Intent intent = new Intent();
                        if (activityModel.isSelected()) {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("BUSINESS_STATUS_NAME", "");
                           intent.putExtra("BUSINESS_STATUS_ID", 0);
                        } else {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("BUSINESS_STATUS_NAME", activityModel.getActivity_Name());
                           intent.putExtra("BUSINESS_STATUS_ID", activityModel.getCustomer_Activity_ID());
                        }
                        mContext.setResult(mContext.CALL_OBJ_NAME_REQUEST_CODE, intent);
                        mContext.finish();
                     } else {
                        Intent intent = new Intent();
                        if (activityModel.isSelected()) {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("BUSINESS_STATUS_NAME", "");
                           intent.putExtra("BUSINESS_STATUS_ID", 0);
                        } else {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("BUSINESS_STATUS_NAME", activityModel.getActivity_Name());
                           intent.putExtra("BUSINESS_STATUS_ID", activityModel.getCustomer_Activity_ID());
                        }
                        mContext.setResult(mContext.DOCTOR_VISIT_BUSINESS_NAME_REQUEST_CODE, intent);
                        mContext.finish();
                     }
                  } else {
                     // The isFor flags pick among four more single-choice modes, checked in order
                     // so the first true flag wins. Anything else falls to the multi-select branch
                     // at the end.
                     if (mContext.isForDiseaseName) {
                        Intent intent = new Intent();
                        if (activityModel.isSelected())
                        {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("DISEASE_NAME", "");
                           intent.putExtra("DISEASE_ID", 0);

                        }
                        else
                        {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("DISEASE_NAME", activityModel.getActivity_Name());
                           // Disease mode returns Product_Group_Code as the id rather than
                           // Customer_Activity_ID.
                           intent.putExtra("DISEASE_ID", activityModel.getProduct_Group_Code());
                        }
                        intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                        mContext.setResult(mContext.RESULT_CODE_DISEASE_NAME, intent);
                        mContext.finish();

                     }
                     else if (mContext.isForPromotionStatus)
                     {
                        // Promotion status reuses the BUSINESS_STATUS extra keys but is told apart
                        // by RESULT_CODE_PROMOTION_STATUS.
                        Intent intent = new Intent();
                        if (activityModel.isSelected())
                        {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("BUSINESS_STATUS_NAME", "");
                           intent.putExtra("BUSINESS_STATUS_ID", 0);

                        }
                        else
                        {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("BUSINESS_STATUS_NAME", activityModel.getActivity_Name());
                           intent.putExtra("BUSINESS_STATUS_ID", activityModel.getCustomer_Activity_ID());
                        }
                        intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                        mContext.setResult(mContext.RESULT_CODE_PROMOTION_STATUS, intent);
                        mContext.finish();
                     }
                     else if (mContext.isForRelatedProduct) {
                        Intent intent = new Intent();
                        if (activityModel.isSelected()) {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("RELATED_PRODUCT_NAME", "");
                           intent.putExtra("RELATED_PRODUCT_ID", 0);

                        } else{
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("RELATED_PRODUCT_NAME", activityModel.getActivity_Name());
                           // As with disease, the related-product id is Product_Group_Code.
                           intent.putExtra("RELATED_PRODUCT_ID", activityModel.getProduct_Group_Code());
                        }
                        intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                        mContext.setResult(mContext.RESULT_CODE_RELATED_PRODUCT, intent);
                        mContext.finish();

                     } else if (mContext.isForType) {
                        // Type mode reuses the PRACTICE_MODE keys with Customer_Activity_ID and is
                        // told apart by RESULT_CODE_TYPE.
                        Intent intent = new Intent();
                        if (activityModel.isSelected()) {
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           activityModel.setSelected(false);
                           intent.putExtra("PRACTICE_MODE_NAME", "");
                           intent.putExtra("PRACTICE_MODE_ID", 0);

                        }
                        else{
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           activityModel.setSelected(true);
                           intent.putExtra("PRACTICE_MODE_NAME", activityModel.getActivity_Name());
                           intent.putExtra("PRACTICE_MODE_ID", activityModel.getCustomer_Activity_ID());
                        }
                        intent.putExtra("SELECTED_POSITION_ITEM", mContext.selectedPosition);
                        mContext.setResult(mContext.RESULT_CODE_TYPE, intent);
                        mContext.finish();


                     }else {
                        // In multi-select mode the row's open state is read from the views rather
                        // than the model: a visible remarks or current-sale field means the row is
                        // open, so this tap closes it; otherwise the tap opens it.
                        if (((ActivityHolder) holder).remarksEd.getVisibility() == View.VISIBLE ||
                                ((ActivityHolder) holder).currentMonthSaleEd.getVisibility() == View.VISIBLE) {
                           // Closing the row removes the CME products stored against this
                           // activity's Customer_Activity_ID, deleting them one by one by product
                           // code.
                           lstProductCode = activityRepository.getProductCodeBasedOnActivityId(activityModel.getCustomer_Activity_ID());

                           // A null or empty lookup means nothing was stored, so no delete is run.
                           if (lstProductCode != null && lstProductCode.size() > 0) {
                              for (DCRActivityModel model : lstProductCode) {
                                 activityRepository.deleteDCRCMEProduct(String.valueOf(model.getCME_Product_Code()));
                              }
                           }

                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.GONE);
                           // Clearing both flags makes the next bind draw this row closed and
                           // unselected.
                           activityModel.setSelected(false);
                           activityModel.setRemarksVisible(false);
                           ((ActivityHolder) holder).remarksEd.setVisibility(View.GONE);
                           ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
                           ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.GONE);
                           ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.GONE);
                           ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.GONE);
                           ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.GONE);
                           ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.GONE);
                        }
                        else
                        {
                           ((ActivityHolder) holder).remarksEd.setVisibility(View.VISIBLE);
                           // The opening path repeats the bind's open branch: the same ref-type
                           // lookup and CME_MAP handling, applied only in attendance mode.
                           String campaign_code=activityModel.getCampaign_Code();
                           String referenceType=activityRepository.getRefTypeBasedOnCampCode(campaign_code);
                           if(mContext.isFromDCRAttendance)
                           {
                              if (!TextUtils.isEmpty(referenceType)) {
                                 if (referenceType.equalsIgnoreCase("CME_MAP")){
                                    ((ActivityHolder) holder).txt_add_product.setVisibility(View.VISIBLE);
                                    activityModel.setRef_Type("CME_MAP");
                                 }
                              }
                           }
                           // Here only reminder mode hides the add-product link after the
                           // attendance check.
                           if(mContext.isFromRemainder){
                              ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
                           }
                           ((ActivityHolder) holder).remarksEd.requestFocus();
                           ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
                           // Setting both flags lets a later bind restore this open, selected
                           // state through the remarksVisible branch.
                           activityModel.setSelected(true);
                           activityModel.setRemarksVisible(true);
                           if ((mContext.isFromCallActivity || mContext.isFromCallActivityModify || mContext.isFromCallAddMore))
                           {
                              ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.GONE);
                              ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.GONE);
                              ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.GONE);
                              ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.GONE);
                              ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.GONE);
                           }
                           else
                           {
                              // As in bind, a CME product row replaces the remarks field with the
                              // sales and month inputs. Their text is not refreshed here.
                              if (TextUtils.isEmpty(activityModel.getActivity_Name()))
                              {
                                 ((ActivityHolder) holder).currentMonthSaleEd.setVisibility(View.VISIBLE);
                                 ((ActivityHolder) holder).expectedMonthSale.setVisibility(View.VISIBLE);
                                 ((ActivityHolder) holder).txt_current_month_sale.setVisibility(View.VISIBLE);
                                 ((ActivityHolder) holder).txt_expected_month_sale.setVisibility(View.VISIBLE);
                                 ((ActivityHolder) holder).remarksEd.setVisibility(View.GONE);
                                 ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
                                 ((ActivityHolder) holder).noOfMonthsEd.setVisibility(View.VISIBLE);
                              }
                           }
                        }
                     }
                  }

               }
            });
            // Applies to every tappable row whichever branch ran above, so reminder mode never
            // shows the add-product link after a bind.
            if(mContext.isFromRemainder){
               ((ActivityHolder) holder).txt_add_product.setVisibility(View.GONE);
            }
            ((ActivityHolder) holder).txt_add_product.setOnClickListener(new View.OnClickListener() {
               // Opens the CME product picker for this row's campaign and activity.
               @Override
               public void onClick(View v) {
                  // The activity first inserts the attendance marketing campaign activity, then a
                  // new DCRActivityLisitActivity is started.
                  mContext.insertDCRAttendanceMarketingCampaignActivity();
                  Intent i = new Intent(mContext, DCRActivityLisitActivity.class);
                  i.putExtra("CAMPAIGN_CODE", activityModel.getCampaign_Code());
                  i.putExtra("CAMPAIGN_NAME", activityModel.getCampaign_Name());
                  i.putExtra("SURVEY_ID", activityModel.getSurvey_Id());
                  i.putExtra("CME_ACTIVITY_ID", activityModel.getCustomer_Activity_ID());
                  i.putExtra("CME_ACTIVITY_NAME", activityModel.getActivity_Name());
                  i.putExtra("IS_FROM_ATTENDANCE_DOCTOR", mContext.isFromDCRAttendance);
                  i.putExtra("IS_FROM_DOCTOR_CME_ACTIVITY_PRODUCT", true);
                  // Exactly one of the two mode flags is sent: modify when the current screen is
                  // in modify mode, add otherwise.
                  if (mContext.isFromMCModify) {
                     i.putExtra("IS_FORM_MODIFY_MC_ACTIVITY", true);
                  } else {
                     i.putExtra("IS_FORM_MC_ADD", true);
                  }
                  // Started without a result request, so this adapter gets nothing back from the
                  // new screen.
                  mContext.startActivity(i);

               }
            });
            ((ActivityHolder) holder).remarksEd.addTextChangedListener(((ActivityHolder) holder).remarksWatcher = new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               // Kept in the holder's remarksWatcher field so the next bind of this holder can
               // remove it before changing the text.
               @Override
               public void afterTextChanged(Editable s) {
                  // Copies the text into the model on every change. Cleared text is stored as an
                  // empty string rather than null.
                  if (!TextUtils.isEmpty(s)) {
                     String activityRemarksEd = ((ActivityHolder) holder).remarksEd.getText().toString();

                     activityModel.setActivity_Remarks(activityRemarksEd);
                  } else {
                     activityModel.setActivity_Remarks("");
                  }
               }
            });
            ((ActivityHolder) holder).currentMonthSaleEd.addTextChangedListener(((ActivityHolder) holder).currentMonthSaleWatcher = new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                    // Non-empty text is parsed as a whole number, so "12" stores 12. Cleared text
                    // stores 0, which bind then treats like a missing value.
                    if (!TextUtils.isEmpty(s)) {
                       String currentMonthSaleEd = ((ActivityHolder) holder).currentMonthSaleEd.getText().toString();
                       activityModel.setCurrent_Month_Sale(Integer.valueOf(currentMonthSaleEd));
                    }
                   else {
                       activityModel.setCurrent_Month_Sale(0);
                 }
               }
            });
            ((ActivityHolder) holder).expectedMonthSale.addTextChangedListener(((ActivityHolder) holder).expectedMonthSaleWatcher = new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                  // Same rule as the current-sale field: the parsed number or 0 when the field is
                  // empty, stored in the model's expected sale.
                  if (!TextUtils.isEmpty(s)) {
                     String expectedMonthSaleEd = ((ActivityHolder) holder).expectedMonthSale.getText().toString();
                     activityModel.setExpected_Month_Sale(Integer.valueOf(expectedMonthSaleEd));
                  }
                  else{
                     activityModel.setExpected_Month_Sale(0);
                  }

               }
            });
            ((ActivityHolder) holder).noOfMonthsEd.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {

               }
            });
         }
         else
         {
            ((ActivityHolder) holder).selectedIndicator.setVisibility(View.VISIBLE);
            ((ActivityHolder) holder).headerParent.setBackgroundResource(R.color.light_gray);
            // A reused holder would otherwise keep the tap handler of the row it showed before.
            ((ActivityHolder) holder).headerParent.setOnClickListener(null);
         }

      }
   }

   /**
    * One row per model in the shared list.
    */
   @Override
   public int getItemCount() {
      return activityModelList.size();
   }

   /**
    * Looks up each row view once per inflated layout with findViewById, and also stores the
    * watchers attached by the latest bind.
    */
   private class ActivityHolder extends RecyclerView.ViewHolder {

      TextView activityName;
      EditText remarksEd,currentMonthSaleEd,expectedMonthSale,noOfMonthsEd;
      ImageView selectedIndicator;
      LinearLayout headerParent;
      RelativeLayout indicatorParentView;
      TextView indicatorTextValue;
      TextView txt_add_product,txt_current_month_sale,txt_expected_month_sale;
      /**
       * Set in onBindViewHolder when the listeners are added, and read at the start of the next
       * bind so the old listeners can be removed. They stay null until the holder's first bind.
       */
      TextWatcher remarksWatcher,currentMonthSaleWatcher,expectedMonthSaleWatcher;
      public ActivityHolder(@NonNull View itemView) {

         super(itemView);
         headerParent= itemView.findViewById(R.id.headerParent);
         activityName= itemView.findViewById(R.id.activityName);
         remarksEd= itemView.findViewById(R.id.remarksEd);
          // The expected-sale and current-sale inputs map to the editTxt_ view ids, while
          // txt_current_month_sale and txt_expected_month_sale hold their labels.
          expectedMonthSale=itemView.findViewById(R.id.editTxt_expected_month_sale);
          currentMonthSaleEd=itemView.findViewById(R.id.editTxt_current_month_sale);
         noOfMonthsEd=itemView.findViewById(R.id.editTxt_no_of_months);
         selectedIndicator = itemView.findViewById(R.id.selectedIndicator);
         indicatorParentView = itemView.findViewById(R.id.nameIndicatorParentView);
         indicatorTextValue = itemView.findViewById(R.id.indicatorTextValueView);
         txt_add_product= itemView.findViewById(R.id.txt_add_product);
         txt_current_month_sale= itemView.findViewById(R.id.txt_current_month_sale);
         txt_expected_month_sale= itemView.findViewById(R.id.txt_expected_month_sale);
      }
   }


}
