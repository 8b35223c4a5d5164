/*
 * Fills a RecyclerView with one message per accompanist whose region assignment changed between
 * tour-plan creation and now. The constructor keeps the caller's list and reads a colour array
 * from resources. onCreateViewHolder inflates a row whose text view is bound by ButterKnife, and
 * onBindViewHolder picks one of three messages from the old and new user names. getItemCount
 * reports zero for a null list.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;

public class ShowMissedAccompanistListAdapter extends RecyclerView.Adapter<ShowMissedAccompanistListAdapter.ViewHolder> {
    Context mcontext;
    private LayoutInflater mInflater;
    private List<Accompanist> mAllAccompanistList;
    private int PHOTO_TEXT_BACKGROUND_COLORS[];
    int red, green, blue;
    TextView okButton;
    int selectedCount = 0;
    private static final LogTracer LOG_TRACER = LogTracer.instance(ShowMissedAccompanistListAdapter
            .class);

    /**
     * Keeps the caller's list object rather than a copy of it, so later changes to that list show
     * up on the next bind.
     */
    public ShowMissedAccompanistListAdapter(Context context, List<Accompanist> searchResults, TextView okButton) {
        this.mcontext = context;
        this.okButton = okButton;
        this.mAllAccompanistList = searchResults;
        mInflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        PHOTO_TEXT_BACKGROUND_COLORS = resources.getIntArray(R.array.contacts_text_background_colors);
        // Starts equal to the number of accompanists, or 0 when the list is null.
        selectedCount= getItemCount();

    }

    @Override
    public ShowMissedAccompanistListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v1 = mInflater.inflate(R.layout.accompanist_missed_list_alert_items, parent, false);
        return new ShowMissedAccompanistListAdapter.ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final ShowMissedAccompanistListAdapter.ViewHolder holder, int i) {
        // Both names are compared against VACANT and NOT_ASSIGNED ignoring case, so they must be
        // non-null. A null or empty list leaves the row's text untouched.
        if(mAllAccompanistList!=null && mAllAccompanistList.size()>0) {
            Accompanist accompanist = mAllAccompanistList.get(i);
           // Case: the region had no user at TP creation and has one now. Example: an old name of
           // not_assigned (any case) with a real new user name gives the "assigned recently"
           // message.
           if(((accompanist.getOld_User_Name().equalsIgnoreCase("VACANT")) || (accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))) && !((accompanist.getNew_User_Name().equalsIgnoreCase("VACANT")) || (accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED")))){
              holder.textDialog.setText("During the TP creation," + accompanist.getRegion_Name() + " was VACANT and " +
                      "" + accompanist.getNew_User_Name() + " has been assigned to this region recently. However, this call is marked" +
                      " as an independent call. You may modify it.");
          }else if(!((accompanist.getOld_User_Name().equalsIgnoreCase("VACANT"))|| (accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))) &&
                  (((accompanist.getNew_User_Name().equalsIgnoreCase("VACANT")) || (accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))))) {
              // Case: a user was assigned at TP creation and the region is now VACANT or
              // NOT_ASSIGNED, so the call is treated as independent.
              holder.textDialog.setText("During the TP creation, " + accompanist.getOld_User_Name() + " was assigned" +
                      " to " + accompanist.getRegion_Name() + " region. As of now, it is VACANT. Hence, it is assumed" +
                      " that you have using this region only for doctor visits (i.e. Independent Call).");
          }else  if(!((accompanist.getOld_User_Name().equalsIgnoreCase("VACANT"))) && !((accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED")))&&
                  (!(accompanist.getNew_User_Name().equalsIgnoreCase("VACANT"))) && !((accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED")))
                  ){
              // Case: a user was assigned then and a user is assigned now. When both names are
              // vacant or not assigned, none of the three branches runs and the text is cleared
              // below.
              holder.textDialog.setText("During the TP creation, " + accompanist.getOld_User_Name() + " was assigned " +
                      "to " + accompanist.getRegion_Name() + " region." +
                      " However, " + accompanist.getNew_User_Name() + " has been assigned" +
                      " to this region recently. Hence, it is assumed" +
                      " that you are accompanying " + accompanist.getNew_User_Name()  + " for this doctor visits.");
          }else{
              holder.textDialog.setText("");
          }
        }
    }

   /**
    * Returns the list size, or 0 for a null list. Any exception while reading the size is logged
    * and 0 is returned.
    */
   @Override
    public int getItemCount()
    {
        int cnt=0;
        try
        {
            if (mAllAccompanistList!=null)
            {
                cnt=mAllAccompanistList.size();
            }
        }
        catch (Exception ex)
        {
           LOG_TRACER.e(ex.getMessage(), ex);
        }
        return cnt;
    }


    /**
     * Holds one row. ButterKnife.bind runs the generated binder, which fills textDialog and
     * parentLayout from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.text_dialog)
        CustomFontTextView textDialog;

        RelativeLayout parentLayout;

        public ViewHolder(View viewDetails) {

            super(viewDetails);
            ButterKnife.bind(this, viewDetails);
        }


    }

}
