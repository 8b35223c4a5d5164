/*
 * Shows a doctor's saved addresses, or hospital locations, on either a Bing or a Google map,
 * together with a "Me" marker at the position passed in the launching intent. onCreate picks the
 * map provider from preferences, binds views, reads the intent extras and loads both location
 * lists from local repositories. The Bing path then loads the map and refreshes its pushpins every
 * two seconds from a background thread. The Google path draws its markers once, when the map is
 * ready. A bottom-sheet dialog lists the same entries, numbered as the Bing pushpins are numbered,
 * and a process-wide lifecycle observer sends an eDetailing session back to the dashboard when the
 * app goes to the background.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityClickedListener;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

public class ViewDetailsOnMapForPCP extends RootActivity implements OnMapReadyCallback, LifecycleObserver {

    Toolbar toolbar;
    private BingMapsView bingMapsView;
    RelativeLayout bottomSheetLayoutView;
    TextView bottonSheetButton;
    String customeName;
    /**
     * Launch-mode flags read from the intent; isFromAddresssDetails takes precedence over
     * isFromHospitalDetails wherever both are checked, and when neither is set no entries are
     * drawn or listed.
     */
    boolean isFromAddresssDetails,isFromEdtailing;
    boolean isFromHospitalDetails;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    List<DoctorLocationAddressListDetailModel> lstAddressDetails;
    List<DoctorLocationAddressListDetailModel> lstHospitalDetails;
    String customerCode;
    String regionCode;
    DoctorLocationAddressListDetailModel addressListDetailModel;
    DoctorLocationAddressListDetailModel hospitalInfoListDetailModel;
    ViewDetailsOnMapForPCPAdapter viewDetailsOnMapForPCPAdapter;
    final Context mContext = this;
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    private ProgressDialog _loadingScreen;
    boolean startFlag = true;
    private EntityLayer _gpsLayer;
    private Thread markerThread;
    GoogleMap gMap;
    SupportMapFragment supportMapFragment;
    MenuItem menu_chemist;
    MenuItem menu_doctor;
    MenuItem menuItem;
    PrivilegeUtil privilegeUtil;
    /**
     * Parsed from the geo-fencing privilege in onCreate; a value of zero turns off the circles
     * drawn around Google map markers.
     */
    Double geoFencingPrivilegeValue;
    /**
     * User position from the intent extras; it defaults to 0,0 when the extras are absent, and the
     * "Me" marker is still placed there.
     */
    Double cLat, cLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_details_on_map_pcp);
        // Observes the whole process rather than this activity, so onAppBackgrounded fires when
        // the app as a whole stops; onDestroy removes the observer again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Both setup methods assign the repositories, toolbar and bottom-sheet views that the rest
        // of onCreate uses, so the provider check has to come before setUpToolBar and the
        // repository reads.
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing"))
            initializeViews();
        else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google"))
            googleMapLoad();
        else {
            // With no known provider the activity closes at once; the early return skips
            // setUpToolBar and the repository reads, because nothing was bound for them.
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setUpToolBar();

        if(getIntent()!=null){
            isFromAddresssDetails = getIntent().getBooleanExtra("IS_FROM_ADDRESS_DETAILS", false);
            isFromHospitalDetails = getIntent().getBooleanExtra("IS_FROM_HOSPITAL_DETAILS", false);
            isFromEdtailing = getIntent().getBooleanExtra("EDETAILING", false);

        }
        // The name and the customer and region codes are read only in one of the two modes;
        // otherwise customerCode and regionCode stay null for the repository queries below.
        if (isFromAddresssDetails) {
            customeName = getIntent().getStringExtra("CUSTOMER_NAME");
            customerCode = getIntent().getStringExtra("CUSTOMER_CODE");
            regionCode = getIntent().getStringExtra("CUSTOMER_REGION_CODE");
            if (getIntent().getSerializableExtra("HOSPITSL_DETAILS") != null)
            {
                addressListDetailModel = (DoctorLocationAddressListDetailModel) getIntent().getSerializableExtra("HOSPITSL_DETAILS");
            }

        } else if (isFromHospitalDetails) {
            customeName = getIntent().getStringExtra("CUSTOMER_NAME");
            customerCode = getIntent().getStringExtra("CUSTOMER_CODE");
            regionCode = getIntent().getStringExtra("CUSTOMER_REGION_CODE");
            if (getIntent().getSerializableExtra("ADDRESS_DETAILS") != null)
            {
                hospitalInfoListDetailModel = (DoctorLocationAddressListDetailModel) getIntent().getSerializableExtra("ADDRESS_DETAILS");
            }

        }

        // Double.parseDouble throws if the privilege value is null or not numeric, which would
        // abort onCreate.
        geoFencingPrivilegeValue = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        cLat = getIntent().getDoubleExtra("Current_lat",0);
        cLng = getIntent().getDoubleExtra("Current_lng",0);

        // The two repositories take the codes in opposite orders (customer then region, versus
        // region then customer), and each call keeps its own order.
        lstAddress = doctorAddressLocationRepository.getAddressdDetails(customerCode, regionCode);
        lstHospitalInfo = doctorHospitalInfoRepository.getHospitalInfo(regionCode, customerCode);
        // On the Google path, gMarker runs from onMapReady and reads these lists and cLat/cLng, so
        // they must be filled before the map callback arrives.
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {

            // Without a network the Bing map is never loaded, no pushpins are drawn, and this code
            // does not make the bottom sheet visible.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                showProgressDialog("Loading...");
                InitializeMap();
            }
        }

        // Marks an eDetailing session, so the next background event can route the user back to the
        // dashboard.
        if(isFromEdtailing){
            Constants.IS_EDETAILING_MINIMIZED = true;
        }
        else{
            Constants.IS_EDETAILING_MINIMIZED = false;
        }
        addListeners();

    }


    /**
     * Runs on each process-level ON_STOP. In an eDetailing session with the flag set, it opens
     * DashboardActivity and finishes this screen. Every branch leaves IS_EDETAILING_MINIMIZED
     * false, so only the first backgrounding after onCreate redirects.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

        if(isFromEdtailing) {
            if (Constants.IS_EDETAILING_MINIMIZED) {
                Intent intent = new Intent(this, DashboardActivity.class);
                startActivity(intent);
                finish();
                Constants.IS_EDETAILING_MINIMIZED = false;
            }
            else{
                Constants.IS_EDETAILING_MINIMIZED = false;
            }
        }
        else{
            Constants.IS_EDETAILING_MINIMIZED = false;
        }
        Logger.d("view map APP BACKGROUNDED");
    }

    /**
     * The bottom-sheet bar works as the "View Details" button; each tap builds a fresh dialog.
     */
    private void addListeners() {
        bottonSheetButton.setText(" View Details");
        bottomSheetLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet();
            }
        });
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the window and lists the entries for the
     * current mode. If neither mode flag is set, the adapter field is left as it was and may be
     * null.
     */
    private void openBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_doctor_visits_on_maps, null);
        Dialog mBottomSheetDialog = new Dialog (ViewDetailsOnMapForPCP.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (true);
        mBottomSheetDialog.getWindow().setLayout (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show();

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_doctor_visits);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isFromAddresssDetails) {
            viewDetailsOnMapForPCPAdapter = new ViewDetailsOnMapForPCPAdapter(lstAddress, ViewDetailsOnMapForPCP.this);

        } else if (isFromHospitalDetails) {
            viewDetailsOnMapForPCPAdapter = new ViewDetailsOnMapForPCPAdapter(lstHospitalInfo, ViewDetailsOnMapForPCP.this);

        }
        mRecyclerView.setAdapter(viewDetailsOnMapForPCPAdapter);
    }

    private void InitializeMap() {

        // This handler's only job is to switch the ViewFlipper to its second child when a message
        // arrives.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final ViewFlipper vw = (ViewFlipper) findViewById(R.id.flipper);
                vw.setDisplayedChild(1);

            }
        };

        // Marker refresh starts only once the Bing SDK reports it is available, so updateMarker
        // never runs against an unloaded map.
        bingMapsView.setMapLoadedListener(new MapLoadedListener() {
            @Override
            public void onAvailableChecked() {
                _gpsLayer = new EntityLayer("gps");
                bingMapsView.getLayerManager().addLayer(_gpsLayer);
                try {
                    // Refresh the pushpins every two seconds on the UI thread
                    markerThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                while (true) {
                                    sleep(2000);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            updateMarker();
                                        }
                                    });

                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    markerThread.start();
                } catch (Exception ex) {
                    Log.d("update marker error :", ex.getMessage());
                }
            }
        });

        bingMapsView.setEntityClickedListener(new EntityClickedListener() {
            @Override
            public void onAvailableChecked(String s, double v) {

            }
        });

        // Centres the initial view at zoom 12 on the first stored entry. Its latitude and
        // longitude strings must parse as doubles or loadMap is never reached. A fixed fallback
        // coordinate is used when the list is empty.
        if (isFromAddresssDetails) {
            if (lstAddress != null && lstAddress.size() != 0) {
                double lat = Double.parseDouble(lstAddress.get(0).getLatitude());
                double lang = Double.parseDouble(lstAddress.get(0).getLongitude());
                bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(lat, lang), 12);
            } else {
                bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(13.039147, 80.207181), 12);  //13.03914700,80.20718100
            }
        } else if (isFromHospitalDetails) {
            if (lstHospitalInfo != null && lstHospitalInfo.size() != 0) {
                double lat = Double.parseDouble(lstHospitalInfo.get(0).getHospital_Latitude());
                double lang = Double.parseDouble(lstHospitalInfo.get(0).getHospital_Longitude());
                bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(lat, lang), 12);
            } else {
                bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(13.039147, 80.207181), 12);  //13.03914700,80.20718100
            }
        }

        // On the Bing path the details bar appears only after the map load has been requested.
        bottomSheetLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * Called every two seconds. The first call dismisses the loading dialog, and later calls hide
     * an already hidden one. Each run rebuilds the "search" layer from scratch, so changes to the
     * lists show up on the next tick.
     */
    private void updateMarker() {

        hideProgressDialog();

        EntityLayer layerByName = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("search");
        if (layerByName == null)
            layerByName = new EntityLayer("search");
        // Clearing first keeps pushpins from piling up across the two-second refreshes.
        layerByName.clear();
        if (isFromAddresssDetails) {
            for (int i = 0; i < lstAddress.size(); i++) {
                PushpinOptions option = new PushpinOptions();

                option.Icon = "file:///android_asset/bing_map_doctor_pointer.png";
                String Address = "";
                // The variable named city actually receives getState(), so the pushpin shows
                // address1, address2, state and PIN code.
                String address1 = lstAddress.get(i).getAddress1(), address2 = lstAddress.get(i).getAddress2(), city = lstAddress.get(i).getState(), pincode = lstAddress.get(i).getPin_Code();
                Address = address1 + "," + address2 + "," + city + "," + pincode;
                // String concatenation turns null fields into the text "null", which is then
                // removed. For example, "12 Main,null,Kerala,null" becomes "12 Main,,Kerala,".
                Address = Address.replace("null", "");
                // Pushpins are numbered from 1, matching the position+1 badge the adapter shows in
                // the bottom sheet, so row 3 in the list is pushpin 3 on the map.
                option.Text = String.valueOf(i + 1);
                option.Name = customeName;
                option.Address = Address;
                // A null or non-numeric stored coordinate makes parseDouble throw inside the
                // UI-thread runnable.
                double lat = Double.parseDouble(lstAddress.get(i).getLatitude());
                double lang = Double.parseDouble(lstAddress.get(i).getLongitude());
                layerByName.add(new Pushpin(new Coordinate(lat, lang), option));
            }
        } else if (isFromHospitalDetails) {
            for (int i = 0; i < lstHospitalInfo.size(); i++) {
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_chemist_pointer.png";
                // Hospital pushpins carry only the customer name as their label, with no number or
                // address.
                option.Text = customeName;
                double lat = Double.parseDouble(lstHospitalInfo.get(i).getHospital_Latitude());
                double lang = Double.parseDouble(lstHospitalInfo.get(i).getHospital_Longitude());
                layerByName.add(new Pushpin(new Coordinate(lat, lang), option));
            }
        }

        // The user's own pushpin is added on every refresh at cLat/cLng, labelled "Me", with
        // employee name, user name and user type in its callout.
        PushpinOptions option = new PushpinOptions();
        option.Icon = "file:///android_asset/bing_map_chemist_pointer.png";
        option.Text = "Me";
        option.Name = PreferenceUtils.getEmployeeName(ViewDetailsOnMapForPCP.this);
        option.Address = PreferenceUtils.getUserName(ViewDetailsOnMapForPCP.this) + "/ "
                +PreferenceUtils.getUserTypeName(ViewDetailsOnMapForPCP.this);
        layerByName.add(new Pushpin(new Coordinate(cLat, cLng), option));

        // The layer is registered with the layer manager and then redrawn so that the cleared and
        // re-added pushpins appear.
        bingMapsView.getLayerManager().addLayer(layerByName);
        layerByName.updateLayer();
    }

    /**
     * Needs toolbar to have been bound by initializeViews or googleMapLoad. getSupportActionBar
     * would be null without setSupportActionBar, so the order matters.
     */
    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("View Details");
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * Bing-specific binding: it reveals the Bing container and binds the Bing view. The other
     * fields match those googleMapLoad assigns.
     */
    private void initializeViews() {
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(mContext);
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(mContext);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bingMapsView = (BingMapsView) findViewById(R.id.travelTrakingMapView);
        RelativeLayout travelMainView = (RelativeLayout) findViewById(R.id.lay_bingmap);
        travelMainView.setVisibility(View.VISIBLE);
        bottomSheetLayoutView = (RelativeLayout) findViewById(R.id.bottom_sheet_view);
        bottonSheetButton = (TextView) findViewById(R.id.buttontext);
        privilegeUtil = new PrivilegeUtil(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves exactly like the system back button, including the
        // eDetailing flag reset.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag on back means a later app stop will not redirect to the dashboard.
        super.onBackPressed();
        Constants.IS_EDETAILING_MINIMIZED = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer matters because ProcessLifecycleOwner outlives this activity;
        // otherwise later app stops would still call onAppBackgrounded on a destroyed screen.
        // Interrupting ends the endless marker loop.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (markerThread != null)
            markerThread.interrupt();
        super.onDestroy();
    }

    /**
     * Inner, non-static adapter: it reads the outer mode flags and customer name directly, so it
     * always renders according to the activity's current mode.
     */
    public class ViewDetailsOnMapForPCPAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<DoctorLocationAddressListDetailModel> mlstDetails;
        int color;
        int blue;
        int red;
        int green;
        public ViewDetailsOnMapForPCP mContext;

        public ViewDetailsOnMapForPCPAdapter(List<DoctorLocationAddressListDetailModel> mlstDetails, ViewDetailsOnMapForPCP context) {
            this.mlstDetails = mlstDetails;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_tracing_doctor_visit_list, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Each bind picks a fresh random badge colour, so a row's colour changes whenever it is
         * rebound, for example after scrolling.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (mlstDetails != null && mlstDetails.size() > 0) {
                DoctorLocationAddressListDetailModel mDetails = mlstDetails.get(position);
                Random mRandom = new Random();
                red = mRandom.nextInt(256);
                green = mRandom.nextInt(256);
                blue = mRandom.nextInt(256);

                int color = Color.argb(255, mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256));
                // mutate() gives this row's background its own drawable state, so setting its
                // colour does not recolour other rows that share the same background drawable.
                GradientDrawable mGradientDrawable = (GradientDrawable) holder.icon.getBackground().mutate();

                holder.icon.setText("" + (position + 1));
                mGradientDrawable.setColor(color);
                holder.name.setVisibility(View.GONE);

                // Empty or null fields are shown as "N.A.". The address mode shows address1,
                // address2, city and state plus coordinates; the hospital mode shows two address
                // lines plus coordinates.
                if (isFromAddresssDetails) {
                    holder.details.setText(customeName + " : " + (TextUtils.isEmpty(mDetails.getAddress1()) ? "N.A." : mDetails.getAddress1()) + " | " + (TextUtils.isEmpty(mDetails.getAddress2()) ? "N.A." : mDetails.getAddress2()) + " | " + (TextUtils.isEmpty(mDetails.getCity()) ? "N.A." : mDetails.getCity()) + " | " + (TextUtils.isEmpty(mDetails.getState()) ? "N.A." : mDetails.getState()));
                    holder.address.setText((TextUtils.isEmpty(mDetails.getLatitude()) ? "N.A." : mDetails.getLatitude()) + " | " + (TextUtils.isEmpty(mDetails.getLongitude()) ? "N.A." : mDetails.getLongitude()));
                }else if(isFromHospitalDetails) {
                    holder.details.setText(customeName + " : " + (TextUtils.isEmpty(mDetails.getHospital_Address1()) ? "N.A." : mDetails.getHospital_Address1()) + " | "	+ (TextUtils.isEmpty(mDetails.getHospital_Address2()) ? "N.A." : mDetails.getHospital_Address2()));
                    holder.address.setText((TextUtils.isEmpty(mDetails.getHospital_Latitude()) ? "N.A." : mDetails.getHospital_Latitude()) + " | " + (TextUtils.isEmpty(mDetails.getHospital_Longitude()) ? "N.A." : mDetails.getHospital_Longitude()));
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of a crash.
            return mlstDetails == null ? 0 : mlstDetails.size();
        }
    }

    /**
     * Caches the row views once per inflated item. The name view is hidden on every bind, and
     * parentLayout is bound but not used by the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView icon, name, details, address;
        RelativeLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

    private void showNoReportsAlert(String noMsg) {
        new iOSDialogBuilder(this)
                .setTitle(" Alert!")
                .setSubtitle(noMsg)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        onBackPressed();
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /*------------------------------Google Map-----------------------*/

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.gMap = googleMap;
        gMarker();

    }

    /**
     * Google-specific binding: it mirrors initializeViews, shows the Google container and the
     * details bar right away, and requests the map asynchronously, with this activity as the
     * callback.
     */
    public void googleMapLoad() {
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(mContext);
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(mContext);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomSheetLayoutView = (RelativeLayout) findViewById(R.id.bottom_sheet_view);
        bottonSheetButton = (TextView) findViewById(R.id.buttontext);
        privilegeUtil = new PrivilegeUtil(this);
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        RelativeLayout GmainView = (RelativeLayout) findViewById(R.id.lay_gmap);
        GmainView.setVisibility(View.VISIBLE);
        bottomSheetLayoutView.setVisibility(View.VISIBLE);
        supportMapFragment.getMapAsync(this);


    }

    /**
     * Adds a marker per entry in the current mode, plus a blue marker for the user at cLat/cLng.
     * The camera moves to each entry at zoom 15 in turn, so it ends on the last one. With an empty
     * list the camera is not moved by this code.
     */
    public void gMarker() {

        if (isFromAddresssDetails) {
            for (int i = 0; i < lstAddress.size(); i++) {
                String Address = "";
                String address1 = lstAddress.get(i).getAddress1(), address2 = lstAddress.get(i).getAddress2(), city = lstAddress.get(i).getState(), pincode = lstAddress.get(i).getPin_Code();
                Address = address1 + "," + address2 + "," + city + "," + pincode;
                // The same "null" stripping as the Bing pushpins, so both providers show the same
                // address text.
                Address = Address.replace("null", "");
                LatLng position = new LatLng(Double.parseDouble((lstAddress.get(i).getLatitude())), Double.parseDouble((lstAddress.get(i).getLongitude())));
                gMap.addMarker( new MarkerOptions().position(position).title(customeName+": ADDRESS : " +Address));
                gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
                // A zero geo-fencing value skips the circle; any other value, including a negative
                // one, calls addCircle.
                if(geoFencingPrivilegeValue !=0)
                    addCircle(position);
            }
            LatLng userPosition = new LatLng(cLat, cLng);
            gMap.addMarker(new MarkerOptions().position(userPosition).title(PreferenceUtils.getEmployeeName(this) + "/ " + PreferenceUtils.getUserName(this) + "/ "
                    + PreferenceUtils.getUserTypeName(this)).icon((BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))));
        }else if (isFromHospitalDetails) {
                for (int i = 0; i < lstHospitalInfo.size(); i++) {
                LatLng position = new LatLng(Double.parseDouble((lstHospitalInfo.get(i).getHospital_Latitude())), Double.parseDouble((lstHospitalInfo.get(i).getHospital_Longitude())));
                gMap.addMarker(new MarkerOptions().position(position).title(customeName));
                gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
                if(geoFencingPrivilegeValue !=0)
                addCircle(position);
            }
            LatLng userPosition = new LatLng(cLat, cLng);
            // In hospital mode the user marker's title is only the employee name; address mode
            // also appends user name and user type.
            gMap.addMarker(new MarkerOptions().position(userPosition).title(PreferenceUtils.getEmployeeName(this)).icon((BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))));
        }
    }

    /**
     * CircleOptions radius is in metres, so the circle's radius is the privilege value × 100
     * metres; a value of 2 draws a 200 m circle around the marker, filled semi-transparent blue.
     */
    public void addCircle(LatLng position){
        gMap.addCircle(new CircleOptions().center(position).radius(geoFencingPrivilegeValue*100).strokeWidth(1).fillColor(0x550000FF));

    }
}
