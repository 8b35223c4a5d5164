/*
 * Shows a collapsing-toolbar header above a vertical list of digital assets, built from a
 * serialized object passed in the launching Intent. onCreate looks up the header views and then
 * calls getData, which reads the "Intent_String" extra to pick one of two modes: a customer's
 * asset details or a story's asset list. Each mode fills the backdrop image, title and subtitle,
 * then either attaches one of the two inner adapters to the shared RecyclerView or hides the list
 * and shows the empty view. Both adapters inflate the same row layout and toggle which row views
 * are visible, so one layout serves both modes.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.Collections;
import java.util.List;

public class DoctorsAssetsListInVerticalListActivity extends AppCompatActivity{

    Toolbar toolbar;
    Customer customerObject;
    /**
     * Field initializers run when the instance is constructed, so this holds the activity itself;
     * Ion loads and the adapters use it as their Context.
     */
    Context context=this;
    /**
     * Set to an empty instance in onCreate; only the customer branch of getData replaces it with
     * the object from the Intent.
     */
    DigitalAssets digitalAssets;
    Story story;
   private CollapsingToolbarLayout collapsingToolbar;
    private TextView toolbar_subtitle;
    private ImageView doctorImage;
    DoctorsAssetsVerticalListAdapter doctorsAssetVerticalListAdapter;
    StoryAssetListAdapter storyAssetListAdapter;
    EmptyRecyclerView top_list_doctors_recyclerview;
   /**
    * Filled only in the story branch of getData and handed to StoryAssetListAdapter, which keeps
    * the same list reference.
    */
   public List<DigitalAssets> storyAssetsList;
    CustomFontTextView empty_textview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_assets_list_in_vertical_list);
        // On tablets only, the navigation and status bars are hidden; phones keep the default
        // system UI.
        if (CommonUtil.isTablet(DoctorsAssetsListInVerticalListActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        digitalAssets=new DigitalAssets();

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        collapsingToolbar=findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        // The backdrop and subtitle are looked up inside the collapsing toolbar here because
        // getData writes into them, so getData must run after these lookups.
        doctorImage=collapsingToolbar.findViewById(R.id.backdrop);
        toolbar_subtitle=collapsingToolbar.findViewById(R.id.collapsing_subtitle);
        toolbar_subtitle.setTextColor(getResources().getColor(R.color.white));
        getData();
    }

    /**
     * Needs an Intent_String extra, compared case-insensitively; a value matching neither mode
     * name leaves only the header styling from onCreate and no list adapter.
     */
    private void getData() {
        if(getIntent()!=null)
        {
            if(getIntent().getExtras().getString("Intent_String").equalsIgnoreCase("DoctorsAssetsListActivity")){

                // Customer mode needs a DIGITAL_ASSET_OBJECT extra whose CustomerImage_URL is not
                // null, because isEmpty is called on it directly.
                digitalAssets= (DigitalAssets) getIntent().getSerializableExtra("DIGITAL_ASSET_OBJECT");

                // An empty image URL skips the load, so the backdrop keeps whatever the layout
                // gives it.
                if (!digitalAssets.getCustomerImage_URL().isEmpty()) {
                    Ion.with(context).load(digitalAssets.getCustomerImage_URL()).intoImageView(doctorImage);
                }
                collapsingToolbar.setTitle(digitalAssets.getCustomer_Name());
                // Subtitle joins three fields with " | ", e.g. MDL "123", speciality "Cardiology"
                // and category "A" give "123 | Cardiology | A".
                toolbar_subtitle.setText(digitalAssets.getMDL_Number()+" | "+digitalAssets.getSpeciality_Name() +" | "+digitalAssets.getCategory_Name());
                List<DigitalAssets> lstCustomerAsset_Details=digitalAssets.getLstCustomerAsset_Details();
                // The list and empty views are looked up inside each branch, so they stay unset if
                // neither mode matches.
                top_list_doctors_recyclerview = (EmptyRecyclerView) findViewById(R.id.doctors_assets_recyclerview);
                empty_textview=(CustomFontTextView)findViewById(R.id.empty_view);
                // A null list and an empty list both fall through to the empty view.
                if(lstCustomerAsset_Details !=null && lstCustomerAsset_Details.size()>0) {
            /* Applied List into RecycleView*/
                    top_list_doctors_recyclerview.setVisibility(View.VISIBLE);
                    empty_textview.setVisibility(View.GONE);
                    // Tells the RecyclerView that adapter changes will not alter its own size,
                    // letting it skip relayout of itself.
                    top_list_doctors_recyclerview.setHasFixedSize(true);
                    top_list_doctors_recyclerview.setLayoutManager(new LinearLayoutManager(this));
                    doctorsAssetVerticalListAdapter = new DoctorsAssetsVerticalListAdapter(lstCustomerAsset_Details, this);
                    top_list_doctors_recyclerview.setAdapter(doctorsAssetVerticalListAdapter);
                }
                else{

                    top_list_doctors_recyclerview.setVisibility(View.GONE);
                    empty_textview.setVisibility(View.VISIBLE);
                }
            }
            else if(getIntent().getExtras().getString("Intent_String").equalsIgnoreCase("StoryAssetListActivity")){
                // Kept as an empty Story unless the extra keyed by the R.string.story text is
                // present; without that extra nothing but the header styling is shown.
                story=new Story();
                if(getIntent().getSerializableExtra(getString(R.string.story))!=null){
                    story= (Story) getIntent().getSerializableExtra(getString(R.string.story));
                    storyAssetsList =story.getLstStoryAssetDetails();
                    if (story.getThumbnail_Url() != null &&!story.getThumbnail_Url().isEmpty()) {
                        Ion.with(context).load(story.getThumbnail_Url()).intoImageView(doctorImage);
                    }
                    collapsingToolbar.setTitle(story.getStory_Name());
                    // The count comes from the list size, e.g. three assets give "No. of assets:
                    // 3"; a null list shows 0.
                    toolbar_subtitle.setText("No. of assets: "+(storyAssetsList != null ? storyAssetsList.size() : 0));
                    top_list_doctors_recyclerview = (EmptyRecyclerView) findViewById(R.id.doctors_assets_recyclerview);
                    empty_textview=(CustomFontTextView)findViewById(R.id.empty_view);
                    // Same visibility switch as the customer branch, but backed by
                    // StoryAssetListAdapter.
                    if(storyAssetsList !=null && storyAssetsList.size()>0) {
                    /* Applied List into RecycleView*/
                        top_list_doctors_recyclerview.setVisibility(View.VISIBLE);
                        empty_textview.setVisibility(View.GONE);
                        top_list_doctors_recyclerview.setHasFixedSize(true);
                        top_list_doctors_recyclerview.setLayoutManager(new LinearLayoutManager(this));
                        storyAssetListAdapter = new StoryAssetListAdapter(storyAssetsList, this);
                        top_list_doctors_recyclerview.setAdapter(storyAssetListAdapter);
                    }
                    else{

                        top_list_doctors_recyclerview.setVisibility(View.GONE);
                        empty_textview.setVisibility(View.VISIBLE);
                    }
                }


            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press; other menu items go to the default
        // handling.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;


            default :
                return super.onOptionsItemSelected(item);

        }

    }
    /**
     * Customer-mode adapter: each row shows the asset name, how many times it was seen and the
     * total detail duration, and hides the details line.
     */
    public class DoctorsAssetsVerticalListAdapter extends RecyclerView.Adapter  <DoctorsAssetsVerticalListAdapter.MyViewHolder> {
        /**
         * The constructor replaces this default; if it is given null, getItemCount still reports 0
         * instead of failing.
         */
        List<DigitalAssets> verticalList = Collections.emptyList();
        Context context;

        public DoctorsAssetsVerticalListAdapter(List<DigitalAssets> verticalList, Context context) {
            this.verticalList = verticalList;
            this.context = context;
        }

        /**
         * Ignores viewType and always inflates the same row layout, whatever getItemViewType
         * returns.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_doctors_assets_list_in_vertical_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            DigitalAssets digitalAssetObj = verticalList.get(position);

            // Visibilities are set on every bind because holders are recycled between rows and the
            // story adapter uses the opposite settings on the same layout.
            holder.asset_details.setVisibility(View.GONE);
            holder.seeing_time.setVisibility(View.VISIBLE);
            holder.time_spending.setVisibility(View.VISIBLE);
            holder.asset_name.setVisibility(View.VISIBLE);
            holder.linear_duration.setVisibility(View.VISIBLE);
            // The thumbnail URL must not be null. When it is empty, Asset_Type values 1 to 5 pick
            // a bundled icon for image, video, audio, PDF or HTML; any other value leaves the
            // ImageView unchanged by this bind.
            if (!digitalAssetObj.getDA_Thumbnail_URL().isEmpty()) {
                Ion.with(context).load(digitalAssetObj.getDA_Thumbnail_URL()).intoImageView(holder.asset_thumbnail);
            } else {
                if (digitalAssetObj.getAsset_Type() == 1) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_image_yellow);
                } else if (digitalAssetObj.getAsset_Type() == 2) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_video_blue);
                } else if (digitalAssetObj.getAsset_Type() == 3) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_audio_li_red);
                } else if (digitalAssetObj.getAsset_Type() == 4) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_pdf_red);
                } else if (digitalAssetObj.getAsset_Type() == 5) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_html_lightgreen);
                }
            }

            holder.asset_name.setText(digitalAssetObj.getAsset_Name());
            // Shows the raw count with a suffix, e.g. a count of 4 gives "4 Times".
            holder.seeing_time.setText(digitalAssetObj.getTotal_Count()+" Times");
            // DateHelper.timeConversion turns the total detail duration into the displayed text.
            holder.time_spending.setText(DateHelper.timeConversion(digitalAssetObj.getTotal_Detail_time_duration()));

        }

        @Override
        public int getItemCount() {

            // A null list counts as zero rows.
            return (null != verticalList ? verticalList.size() : 0);

        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the model object, though onCreateViewHolder does not branch
            // on it.
            return verticalList.get(position).getViewType();
        }

        /**
         * Holds the row's child views, looked up once per inflated row so binding does not repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView asset_thumbnail;
            CustomFontTextView asset_name,seeing_time,asset_details,time_spending;
            LinearLayout linear_duration;

            public MyViewHolder(View view) {
                super(view);
                asset_thumbnail=(ImageView) view.findViewById(R.id.asset_thumbnail);
                asset_name=(CustomFontTextView)view.findViewById(R.id.asset_name);
                seeing_time=(CustomFontTextView)view.findViewById(R.id.seeing_time);
                time_spending=(CustomFontTextView)view.findViewById(R.id.duration);
                asset_details=(CustomFontTextView)view.findViewById(R.id.asset_details);
                linear_duration=(LinearLayout)view.findViewById(R.id.duration_detail);
            }

        }


    }
    /**
     * Story-mode adapter on the same row layout: each row shows the asset name and a details line,
     * and hides the seen count and duration.
     */
    public class StoryAssetListAdapter extends RecyclerView.Adapter  <StoryAssetListAdapter.MyViewHolder> {
        /**
         * Replaced by the constructor argument; a null argument yields zero rows through
         * getItemCount.
         */
        List<DigitalAssets> verticalList = Collections.emptyList();
        Context context;

        public StoryAssetListAdapter(List<DigitalAssets>  verticalList, Context context) {
            this.verticalList = verticalList;
            this.context = context;
        }

        /**
         * Always inflates the shared row layout; viewType is not used.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_doctors_assets_list_in_vertical_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            DigitalAssets digitalAssetObj = verticalList.get(position);
            // Visibilities are reset on every bind, the reverse of the customer adapter, since
            // recycled holders may carry earlier settings.
            holder.linear_duration.setVisibility(View.GONE);
            holder.asset_details.setVisibility(View.VISIBLE);
            holder.asset_name.setVisibility(View.VISIBLE);
            holder.seeing_time.setVisibility(View.GONE);
            holder.time_spending.setVisibility(View.GONE);

            // Same icon fallback as the customer adapter, but keyed on DA_Type instead of
            // Asset_Type; a type outside 1 to 5 leaves the ImageView as it was.
            if (!digitalAssetObj.getDA_Thumbnail_URL().isEmpty()) {
                Ion.with(context).load(digitalAssetObj.getDA_Thumbnail_URL()).intoImageView(holder.asset_thumbnail);
            } else {
                if (digitalAssetObj.getDA_Type() == 1) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_image_yellow);
                } else if (digitalAssetObj.getDA_Type() == 2) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_video_blue);
                } else if (digitalAssetObj.getDA_Type() == 3) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_audio_li_red);
                } else if (digitalAssetObj.getDA_Type() == 4) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_pdf_red);
                } else if (digitalAssetObj.getDA_Type() == 5) {
                    holder.asset_thumbnail.setImageResource(R.mipmap.ic_html_lightgreen);
                }
            }

            // The name comes from DA_Name, not the Asset_Name used by the customer adapter.
            holder.asset_name.setText(digitalAssetObj.getDA_Name());
        // Details read as size, "MB|", a type label, "|", then the online string when the offline
        // URL is null or empty, otherwise the offline string; e.g. a type 2 asset with no offline
        // URL reads as its size, then "MB|Video|", then the online text. A DA_Type outside 1 to 5
        // leaves asset_details with whatever text it already held.
        if(digitalAssetObj.getDA_Type()==1) {
            holder.asset_details.setText(String.valueOf(digitalAssetObj.getDA_Size_In_MB())+"MB|Image|"+ (TextUtils.isEmpty(digitalAssetObj.getDA_Offline_URL()) ? getString(R.string.online) : getString(R.string.offline)));
        }
        else if(digitalAssetObj.getDA_Type()==2) {
            holder.asset_details.setText(String.valueOf(digitalAssetObj.getDA_Size_In_MB())+"MB|Video|"+ (TextUtils.isEmpty(digitalAssetObj.getDA_Offline_URL()) ? getString(R.string.online) : getString(R.string.offline)));
        }

        else if(digitalAssetObj.getDA_Type()==3) {
            holder.asset_details.setText(String.valueOf(digitalAssetObj.getDA_Size_In_MB())+"MB|Audio|"+ (TextUtils.isEmpty(digitalAssetObj.getDA_Offline_URL()) ? getString(R.string.online) : getString(R.string.offline)));
        }

        else if(digitalAssetObj.getDA_Type()==4) {
            holder.asset_details.setText(String.valueOf(digitalAssetObj.getDA_Size_In_MB())+"MB|Document|"+ (TextUtils.isEmpty(digitalAssetObj.getDA_Offline_URL()) ? getString(R.string.online) : getString(R.string.offline)));
        }

        else if(digitalAssetObj.getDA_Type()==5) {
            holder.asset_details.setText(String.valueOf(digitalAssetObj.getDA_Size_In_MB())+"MB|Html|"+ (TextUtils.isEmpty(digitalAssetObj.getDA_Offline_URL()) ? getString(R.string.online) : getString(R.string.offline)));
        }
        }

        @Override
        public int getItemCount() {

            // A null list counts as zero rows.
            return (null != verticalList ? verticalList.size() : 0);

        }

        @Override
        public int getItemViewType(int position) {
            // The row type is read from the model object, though the row layout never changes with
            // it.
            return verticalList.get(position).getViewType();
        }

        /**
         * Same lookups as the customer adapter's holder, since both inflate the same row layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView asset_thumbnail;
            CustomFontTextView asset_name,seeing_time,asset_details,time_spending;
            LinearLayout linear_duration;

            public MyViewHolder(View view) {
                super(view);
                asset_thumbnail=(ImageView) view.findViewById(R.id.asset_thumbnail);
                asset_name=(CustomFontTextView)view.findViewById(R.id.asset_name);
                seeing_time=(CustomFontTextView)view.findViewById(R.id.seeing_time);
                time_spending=(CustomFontTextView)view.findViewById(R.id.duration);
                asset_details=(CustomFontTextView)view.findViewById(R.id.asset_details);
                linear_duration=(LinearLayout)view.findViewById(R.id.duration_detail);
            }

        }


    }
}
