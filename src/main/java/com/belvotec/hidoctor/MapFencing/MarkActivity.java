/*
 * Lets the user pick one location on either Google or Bing maps, chosen by the saved map-provider
 * preference, and hands it back to the caller. The start point arrives as "lat"/"lng" intent
 * extras and is kept in latitude_map/longitude_map. On Google a tap moves the tag; on Bing the map
 * centre after each move becomes the tag. The tag button returns the current pair with result code
 * 2 and closes the screen.
 */
package com.belvotec.hidoctor.MapFencing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dcr.doctorVisit.MarkDoctorsListActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;

import java.util.ArrayList;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.MapMovedListener;

public class MarkActivity extends AppCompatActivity implements OnMapReadyCallback {

    RelativeLayout lay_gmap, lay_bmap;
    EntityLayer entityLayer;
    BingMapsView bingMapsView;
    private EntityLayer _gpsLayer;

    ArrayList<FencingModel> list;

    private GoogleMap mMap;
    ImageView img_loc;
    Button tag_btn;

    /**
     * The current tag point, shared by both map paths and the tag button; each map tap or Bing
     * move overwrites it.
     */
    double latitude_map=0;
    double longitude_map=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);


        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        lay_gmap = (RelativeLayout) findViewById(R.id.lay_gmap);
        lay_bmap = (RelativeLayout) findViewById(R.id.lay_bmap);
        img_loc = (ImageView) findViewById(R.id.img_loc);
        tag_btn = (Button) findViewById(R.id.tag_btn);
        Bundle extras=getIntent().getExtras();
        // Bundle.getDouble returns 0.0 when a key is missing, so an absent extra starts the map at
        // 0,0.
        latitude_map=extras.getDouble("lat");
        longitude_map=extras.getDouble("lng");

        bingMapsView = (BingMapsView) findViewById(R.id.travelTrakingMapView);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // Only "bing" or "google" (case-insensitive) shows a map; any other provider name leaves
        // both layouts in their layout-file state and loads no map.
        if (PreferenceUtils.getMapProviderName(MarkActivity.this).equalsIgnoreCase("bing")) {
            lay_bmap.setVisibility(View.VISIBLE);
            InitializeMap();
        } else if (PreferenceUtils.getMapProviderName(MarkActivity.this).equalsIgnoreCase("google")) {
            lay_gmap.setVisibility(View.VISIBLE);
            mapFragment.getMapAsync(this);
        }


        tag_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MarkActivity.this, MarkDoctorsListActivity.class);
                intent.putExtra("lat", latitude_map);
                intent.putExtra("lng", longitude_map);
                // Result code 2 carries the latest latitude_map/longitude_map as "lat"/"lng"
                // extras; the caller must check for that code.
                setResult(2, intent);
                finish();
            }
        });



    }

    /**
     * Centres the map on the passed location and lets the user tag a new location by tapping the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        try{
            LatLng position = new LatLng(latitude_map,longitude_map);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));

            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // The map is cleared on every tap so only one "tag" marker is ever shown.
                    mMap.clear();
                    latitude_map=latLng.latitude;
                    longitude_map=latLng.longitude;
                    mMap.addMarker(new MarkerOptions().title("tag").position(latLng));
                }
            });

        }catch (Exception e){
            // Any exception while setting up the map is shown to the user as a short toast with
            // its message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }





    /**
     * Sets up the Bing view on the passed point and makes the map centre the tag point. A
     * map-loaded callback starts a thread that re-adds and refreshes the "search" layer every two
     * seconds.
     */
    private void InitializeMap() {

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {

                final ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
                viewFlipper.setDisplayedChild(1);

            }
        };

        entityLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("search");
        if (entityLayer == null) {
            entityLayer = new EntityLayer("search");
        }


        entityLayer.clear();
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
                                while (true) {
                                    sleep(2000);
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




        // The map opens at zoom 12 on the passed point, which also stays the tag until the map is
        // moved.
        bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(latitude_map, longitude_map), 12);



        // After each move the centre coordinate replaces the tag, so the user tags on Bing by
        // panning the desired spot to the centre.
        bingMapsView.setMapMovedListener(new MapMovedListener() {
            @Override
            public void onAvailableChecked() {

                EntityLayer searchLayer =
                        (EntityLayer) bingMapsView.getLayerManager().getLayerByName("search");
                if (searchLayer == null) {
                    searchLayer = new EntityLayer("search");
                }

                // The "search" layer is emptied on every move, so no pins from earlier searches
                // remain on it.
                searchLayer.clear();

                Coordinate coordinate = bingMapsView.getCenter();
                latitude_map= coordinate.getLat();
                longitude_map=coordinate.getLng();

            }
        });
    }

}
