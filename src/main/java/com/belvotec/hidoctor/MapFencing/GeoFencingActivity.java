/*
 * Shows a list of fencing points on a Google map, with each coded point as a default red marker
 * and each uncoded entry as a blue marker for the signed-in user. The list arrives as the "value"
 * intent extra, and the deviation limit comes from a privilege value. onCreate reads both and then
 * asks for the map, so onMapReady can use them. A Bing Maps version of the same plot lives in
 * InitializeMap: it fills a "search" entity layer and, once the map loads, re-adds and refreshes
 * that layer every two seconds.
 */
package com.belvotec.hidoctor.MapFencing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityClickedListener;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

public class GeoFencingActivity extends FragmentActivity implements OnMapReadyCallback {

    RelativeLayout lay_gmap, lay_bmap;
    EntityLayer entityLayer;
    BingMapsView bingMapsView;
    /**
     * Created only inside the Bing map-loaded callback, so it stays null until that map reports it
     * has loaded.
     */
    private EntityLayer _gpsLayer;


    private GoogleMap mMap;
    ArrayList<FencingModel> list;
    LatLng position = null;

    PrivilegeUtil privilegeUtil;
    /**
     * Deviation limit in kilometres, parsed from the privilege string; a value of exactly 0 turns
     * off the circles drawn around uncoded entries.
     */
    Double geoFencingPrivilegeValue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_fencing);


        // On tablets the navigation and status bars are hidden to give the map the full screen.
        if (CommonUtil.isTablet(GeoFencingActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);



        lay_gmap= (RelativeLayout) findViewById(R.id.lay_gmap);
        lay_bmap= (RelativeLayout) findViewById(R.id.lay_bmap);

        bingMapsView = (BingMapsView) findViewById(R.id.travelTrakingMapView);

        privilegeUtil=new PrivilegeUtil(GeoFencingActivity.this);

        // Entry order matters: the Bing pins are numbered by index, and both map paths centre on
        // the last matching entry.
        list = (ArrayList<FencingModel>) getIntent().getExtras().getSerializable("value");
        // Double.parseDouble throws NumberFormatException if the privilege string is not a number,
        // and NullPointerException if it is null, so onCreate needs a numeric value here.
        geoFencingPrivilegeValue=Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));

        lay_gmap.setVisibility(View.VISIBLE);
        // The list and the limit are set above this call because onMapReady reads both and is
        // called later, on the main thread, once the map is ready.
        mapFragment.getMapAsync(this);
    }












    /**
     * Adds one marker per entry in list order and then picks the camera target with zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        mMap = map;

        UiSettings settings = mMap.getUiSettings();
        settings.setMapToolbarEnabled(false);
        // Default camera position near Sydney, Australia, used when the list has no entries.
        LatLng position = new LatLng(-34, 151);
        // loc ends up holding the last uncoded entry, and isIt records that at least one such
        // entry was seen.
        LatLng loc = null;
        boolean isIt=false;
        for(int i=0; i<list.size(); i++) {


            // A non-empty code marks a listed point; an empty or null code marks the user's own
            // location.
            if (!TextUtils.isEmpty(list.get(i).getCode())) {
                position = new LatLng(Double.parseDouble(list.get(i).getLatitude()),
                        Double.parseDouble(list.get(i).getLongitude()));

                // The marker title joins name and address, so name "A" with address "B" gives "A :
                // ADDRESS : B".
                mMap.addMarker(new MarkerOptions().position(position).title(list.get(i).getName()+" : ADDRESS : "+ list.get(i).getAddress()));

            } else {
                loc = new LatLng(Double.parseDouble(list.get(i).getLatitude()),
                        Double.parseDouble(list.get(i).getLongitude()));

                // The blue marker title is employee name, user name and user type from
                // preferences, joined by "/ ", followed by the entry's address.
                mMap.addMarker(new MarkerOptions().position(loc).title(PreferenceUtils.getEmployeeName(GeoFencingActivity.this) + "/ " + PreferenceUtils.getUserName(GeoFencingActivity.this) + "/ " + PreferenceUtils.getUserTypeName(GeoFencingActivity.this) + " " + list.get(i).getAddress()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                isIt=true;
                // A limit of 0.5 draws a 500 m circle around this point; a limit of 0 draws none.
                if(geoFencingPrivilegeValue!=0) {
                    addCircle(loc);
                }



            }


        }

        // If any uncoded entry exists, the camera goes to the last one even when coded entries
        // come after it. Otherwise it goes to the last coded point, or to the default position
        // when the list is empty.
        if(isIt){
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));

        }else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        }

    }

    /**
     * The radius in metres is the privilege value times 1000, so a limit of 2 draws a 2 km circle.
     * The fill 0x550000FF is ARGB: blue at alpha 0x55.
     */
    public void addCircle(LatLng latLng){
        mMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius((geoFencingPrivilegeValue * 1000))
                .strokeWidth(1)
                .fillColor(0x550000FF));
    }



    /**
     * Plots the same list on the Bing view. Coded entries become numbered doctor pins and uncoded
     * entries become "Me" chemist pins, all added to the "search" layer.
     */
    private void InitializeMap() {

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {

                final ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
                viewFlipper.setDisplayedChild(1);

            }
        };

        // The existing "search" layer is reused if the layer manager already has one, and it is
        // cleared before new pins are added.
        entityLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("search");
        if (entityLayer == null) {
            entityLayer = new EntityLayer("search");
        }


        entityLayer.clear();
        // Runs once the Bing map has loaded: it adds a "gps" layer and starts a background thread
        // that keeps pushing the search layer to the map.
        bingMapsView.setMapLoadedListener(new MapLoadedListener() {
            @Override
            public void onAvailableChecked() {

                _gpsLayer = new EntityLayer("gps");
                bingMapsView.getLayerManager().addLayer(_gpsLayer);

                try {

                    Thread thread = new Thread() {

                        @Override

                        public void run() {
                            try {
                                // The loop ends only when the thread is interrupted, which lands
                                // in the catch below.
                                while (true) {
                                    sleep(2000);
                                    // The layer work is posted to the UI thread because it touches
                                    // the map view.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bingMapsView.getLayerManager().addLayer(entityLayer);
                                            entityLayer.updateLayer();
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                } catch (Exception ex) {
                    Log.d("update marker error :", ex.getMessage());
                }

            }
        });

        // Clicks on pins are received but do nothing.
        bingMapsView.setEntityClickedListener(new EntityClickedListener() {
            @Override
            public void onAvailableChecked(String entityAdornment, double entityId) {
            }
        });

        boolean isIt=false;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getCode())){
                PushpinOptions currOptions1 = new PushpinOptions();
                currOptions1.Icon = "file:///android_asset/bing_map_doctor_pointer.png";
                // The label is the 1-based position in the list, so index 0 shows "1".
                currOptions1.Text =String.valueOf(i+1);
                currOptions1.Name = list.get(i).getName();
                currOptions1.Address = list.get(i).getAddress();
                double lat = Double.parseDouble(list.get(i).getLatitude());
                double lng= Double.parseDouble(list.get(i).getLongitude());
                Pushpin pushpin = new Pushpin(new Coordinate(lat, lng), currOptions1);
                entityLayer.add(pushpin);
            }else {
                PushpinOptions currOptions2 = new PushpinOptions();
                currOptions2.Icon = "file:///android_asset/bing_map_chemist_pointer.png";
                currOptions2.Text ="Me";
                currOptions2.Name = PreferenceUtils.getEmployeeName(GeoFencingActivity.this);
                currOptions2.Address = PreferenceUtils.getUserName(GeoFencingActivity.this) + "/ " + PreferenceUtils.getUserTypeName(GeoFencingActivity.this) + " " + list.get(i).getAddress();
                double lat = Double.parseDouble(list.get(i).getLatitude());
                double lng= Double.parseDouble(list.get(i).getLongitude());

                Pushpin pushpin = new Pushpin(new Coordinate(lat, lng), currOptions2);
                entityLayer.add(pushpin);
                isIt=true;
                  // The Bing map is centred at zoom 12 on each uncoded entry as it is reached.
                  bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(Double.parseDouble(list.get(i).getLatitude()),
                         Double.parseDouble(list.get(i).getLongitude())), 12);
            }
            // Until an uncoded entry has been seen, every coded entry also reloads the map at its
            // own point. For [coded, coded, me, coded], loadMap runs for indices 0, 1 and 2 but
            // not 3.
            if (isIt==false) {
                bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(Double.parseDouble(list.get(i).getLatitude()),
                        Double.parseDouble(list.get(i).getLongitude())), 12);
            }


        }
    }

}
