package com.belvotec.hidoctor.dcr.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.DistanceAPIModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Submits a field DCR. Optionally it snaps the day's tracked points to roads, sums the route
 * distance, and captures the end location before the upload prompt.
 */
public class FieldRCPA extends RootActivity {

    // /////////////////////////////// TRAVEL TRACKING CURRENT LAT AND LONG

    private int DCRId;
    Button submitDcrButton;
    String dcrDate = "";
    final Context context = this;
    String totoalKmHeaderText;
    /**
     * Stops a second Proceed tap from starting the flow twice. It is set back to true only when
     * the network is unavailable or a directions request fails.
     */
    boolean positiveButtonEnabled = true;
    PrivilegeUtil privilegeUtil;
    String appGeoLocation = "";
    private DCRHeaderRepository dcrHeaderRepository;
    TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(FieldRCPA.this);
    List<TravelTrackingModel> travelTrackingTempList;
    List<TravelTrackingModel> travelTrackingModelList = new ArrayList<>();
    /**
     * Index of the next directions request in travelTrackingModelList. It advances only on a reply
     * that has routes.
     */
    int distancepApiCall = 0;
    /**
     * Sum in km over all directions replies for the day.
     */
    double totalDistanceInKM = 0.0;

    private void readyToUpload() {
        String alertMessage = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")?getResources().getString(R.string.submit_confirm_msg_without_offline):getResources().getString(R.string.submit_confirm_msg);

        new FancyAlertDialog.Builder((Activity) context)
                .setTitle("Confirmation")
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage(alertMessage)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Proceed")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String value) {

                        if (positiveButtonEnabled) {
                            positiveButtonEnabled = false;
                            // Distance is computed only when both travel tracking and the distance
                            // API are enabled and a key is set.
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES") &&
                                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_ENABLED.name()).equalsIgnoreCase("YES")) {

                                if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()))) {
                                    String currentDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
                                    // Uses the same "F" activity flag that is written onto the
                                    // snapped points.
                                    List<TravelTrackingModel> travelTrackingList = travelTrackingRepository.getDistinctLatAndLong(currentDate, "F");
                                    if (travelTrackingList != null && travelTrackingList.size() > 0) {
                                        if (NetworkUtils.isNetworkAvailable(context)) {
                                            stopTravelTracking();
                                            showProgressDialog("Finding Snap to Roads location...");
                                            gettingSnapToRoad(travelTrackingList);
                                        } else {
                                            positiveButtonEnabled = true;
                                        }
                                    } else {
                                        // No tracked points means no distance step. The flow goes
                                        // straight to the end location or the upload prompt.
                                        if (!TextUtils.isEmpty(appGeoLocation) && appGeoLocation.equalsIgnoreCase("YES")) {
                                            getEndLatAndLong();
                                        } else {
                                            uploadDCRAlert();
                                        }
                                    }
                                } else {
                                    Toast.makeText(FieldRCPA.this, "Google Distance Key is should not null.Please contact support team.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Tracking is enabled but the distance API is not. Tracking is
                                // stopped and marked disabled without computing a distance.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    stopTravelTracking();
                                    PreferenceUtils.setTravelTrackingDisabled(FieldRCPA.this, true);
                                    if (!TextUtils.isEmpty(appGeoLocation) && appGeoLocation.equalsIgnoreCase("YES")) {
                                        getEndLatAndLong();
                                    } else {
                                        uploadDCRAlert();
                                    }
                                } else if (!TextUtils.isEmpty(appGeoLocation) && appGeoLocation.equalsIgnoreCase("YES")) {
                                    getEndLatAndLong();
                                } else {
                                    uploadDCRAlert();
                                }

                            }
                        }

                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String value) {
                        submitDcrButton.setEnabled(true);
                    }
                })
                .build();
    }

    private void gettingSnapToRoad(List<TravelTrackingModel> travelTrackingList) {
        showProgressDialog("Finding Snap to Roads location...");
        // Lists of more than 98 points are not sent, and nothing else happens on that path.
        if (travelTrackingList!=null && travelTrackingList.size()<=98) {
            String waypoints = "";
            // The first point and the second point both get id 1; ids rise by one from the third
            // point on. For example, three points get ids 1, 1, 2 and the waypoints
            // "lat1,lng1|lat2,lng2|lat3,lng3".
            int id = 1;
            String date = "";
            for (TravelTrackingModel model : travelTrackingList) {
                if (TextUtils.isEmpty(waypoints)) {
                    waypoints = model.getLatitude() + "," + model.getLongitude();
                    date = model.getDCR_Actual_Date();
                    model.setId(id);
                } else {
                    waypoints += "|" + model.getLatitude() + "," + model.getLongitude();
                    model.setId(id);
                    ++id;
                }

            }
            // Snapped points in the reply are matched to these raw points by position, so this
            // copy must keep the order of the waypoints.
            travelTrackingTempList = new ArrayList<>(travelTrackingList);
            callSnapToRoadApi(travelTrackingList, waypoints, date);
        }
    }

    private void callSnapToRoadApi(final List<TravelTrackingModel> travelTrackingList, String waypoints, final String date) {
        TravelTrackingRepository repository = new TravelTrackingRepository(FieldRCPA.this);
        repository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel model) {
                List<DistanceAPIModel.SnappedPoints> responseSnappedList = model.getSnappedPoints();
                String userCode = PreferenceUtils.getUserCode(FieldRCPA.this);
                String userName = PreferenceUtils.getUserName(FieldRCPA.this);
                String regionCode = PreferenceUtils.getRegionCode(FieldRCPA.this);
                String regionName = PreferenceUtils.getRegionName(FieldRCPA.this);
                int i = 0;
                // i moves on only when a raw point exists at that index. Snapped points past the
                // end of the raw list keep no raw coordinates, user or region fields, but they are
                // still stored.
                for (DistanceAPIModel.SnappedPoints model1 : responseSnappedList) {
                    TravelTrackingModel trackingModel = getTravelTrackinglatanalong(i);
                    if (trackingModel!=null) {
                        // Double.parseDouble throws NumberFormatException if a stored coordinate
                        // is not numeric.
                        model1.getLocation().setActual_latitude(Double.parseDouble(trackingModel.getLatitude()));
                        model1.getLocation().setActual_longitude(Double.parseDouble(trackingModel.getLongitude()));
                        model1.setLattitude(trackingModel.getLatitude());
                        model1.setLongitude(trackingModel.getLongitude());

                        model1.setUser_Code(userCode);
                        model1.setUser_Name(userName);
                        model1.setRegion_Code(regionCode);
                        model1.setRegion_Name(regionName);
                        model1.setComputed_Lattitude(String.valueOf(model1.getLocation().getLatitude()));
                        model1.setComputed_Longitude(String.valueOf(model1.getLocation().getLongitude()));
                        model1.setSource_Of_Entry("ANDROID");
                        model1.setDCR_Actual_Date(date);
                        model1.setActivity_Flag("F");
                        ++i;
                    }
                }
                // The whole reply is stored in one call, passed as the last batch.
                insertSnapIntoLocal(responseSnappedList, true, date);
            }

            @Override
            public void getGoogleAPIFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
        repository.getSnapRoadApi(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()), waypoints);
    }

    /**
     * Returns null when i is past the end of the list or the entry is null.
     */
    private TravelTrackingModel getTravelTrackinglatanalong(int i) {
        if (travelTrackingTempList != null && travelTrackingTempList.size() > i) {
            if (travelTrackingTempList.get(i) != null) {
                return travelTrackingTempList.get(i);
            }
        }
       return null;
    }

    // Insert snap to road details into local
    private void insertSnapIntoLocal(final List<DistanceAPIModel.SnappedPoints> snappedPointsList, boolean isLast, String date) {
        // travelTrackingRepository holds one GoogleAPISuccess listener at a time. This method and
        // callGoogleDistanceApi both replace it, so each listener must be set just before the call
        // that fires it. callSnapToRoadApi uses its own repository instance, so its listener is
        // not replaced here.
        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel model) {
                insertSnapToRoadDetailsToServer(snappedPointsList);
            }

            @Override
            public void getGoogleAPIFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
        travelTrackingRepository.insertSnapToRoad(snappedPointsList, isLast, date);
    }

    // upload snap to road details to server
    private void insertSnapToRoadDetailsToServer(final List<DistanceAPIModel.SnappedPoints> snappedPointsList) {
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingList) {
                hideProgressDialog();
                // Reads back every stored snapped row for the date to build the distance requests.
                List<TravelTrackingModel> travelTrackerModels = travelTrackingRepository.getAllSnapToRoadDetails(dcrDate);
                gettingTotalTravelTrackingDetails(travelTrackerModels);

            }

            @Override
            public void getTravelTrackingFailure(String errorMessage) {
                hideProgressDialog();
                showErrorDialog("Error occurred while inserting snapToRoad details");
            }
        });
        travelTrackingRepository.insertSnapToRoadDetails(snappedPointsList);
    }

    // Getting the total travel tracking details
    private void gettingTotalTravelTrackingDetails(List<TravelTrackingModel> travelTrackerModels) {
        // Up to 25 points go in a single request: the first point is the origin, the last is the
        // destination, and all the others are waypoints. The loop condition also adds the last
        // point as a waypoint. For example, A, B, C, D gives origin A, destination D and
        // "optimize:true|B|C|D".
        if (travelTrackerModels != null && travelTrackerModels.size() > 25) {
            getTravelDataWithLimits();
        } else {
            if (travelTrackerModels!= null && travelTrackerModels.size()>0){
                int valupBetween = 0;
                // With one point, origin, destination and the only waypoint are the same point.
                if (travelTrackerModels.size() == 1) {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setOrigin(travelTrackerModels.get(0).getLatitude() + "," + travelTrackerModels.get(0).getLongitude());
                    model.setDestination(travelTrackerModels.get(0).getLatitude() + "," + travelTrackerModels.get(0).getLongitude());
                    model.setWayPoints("optimize:true|" + travelTrackerModels.get(0).getLatitude() + "," + travelTrackerModels.get(0).getLongitude());
                    travelTrackingModelList.add(model);
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                } else {
                    TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
                    travelTrackingModel.setOrigin(travelTrackerModels.get(valupBetween).getLatitude() + "," + travelTrackerModels.get(valupBetween).getLongitude());
                    travelTrackingModel.setDestination(travelTrackerModels.get(travelTrackerModels.size() - 1).getLatitude() + "," + travelTrackerModels.get(travelTrackerModels.size() - 1).getLongitude());
                    String wayPoints = "optimize:true";
                    for (int i = 0; i < travelTrackerModels.size(); i++) {
                        if (i > 0 && i <= travelTrackerModels.size() - 1) {
                            wayPoints = wayPoints + "|" + travelTrackerModels.get(i).getLatitude() + "," + travelTrackerModels.get(i).getLongitude();
                        }
                    }
                    travelTrackingModel.setWayPoints(wayPoints);
                    travelTrackingModelList.add(travelTrackingModel);
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                }
            }
        }
    }

    /**
     * Builds one directions request per batch. Each row in the batch is marked calculated, then
     * the method calls itself for the next batch. It relies on updateSnapToRoadIsCalculated
     * keeping marked rows out of getAllSnapToRoadDetailsWithLimits, or the recursion never reaches
     * the empty batch that starts the request chain.
     */
    private void getTravelDataWithLimits() {
        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        int valupBetween = 0;
        String currentDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
        List<TravelTrackingModel> travelTrackerModels = travelTrackingRepository.getAllSnapToRoadDetailsWithLimits(currentDate);
        if (travelTrackerModels != null && travelTrackerModels.size() > 0) {

            travelTrackingModel.setOrigin(travelTrackerModels.get(valupBetween).getLatitude() + "," + travelTrackerModels.get(valupBetween).getLongitude());
            travelTrackingModel.setDestination(travelTrackerModels.get(travelTrackerModels.size() - 1).getLatitude() + "," + travelTrackerModels.get(travelTrackerModels.size() - 1).getLongitude());
            String wayPoints = "optimize:true";
            if (travelTrackerModels != null) {
                if (travelTrackerModels.size() > 1) {
                    for (int i = 0; i < travelTrackerModels.size(); i++) {
                        if (i > 0 && i <= travelTrackerModels.size() - 1) {
                            wayPoints = wayPoints + "|" + travelTrackerModels.get(i).getLatitude() + "," + travelTrackerModels.get(i).getLongitude();
                        }
                    }
                } else if (travelTrackerModels.size() == 1) {
                    // A one-row batch uses its only point as origin, destination and waypoint.
                    wayPoints = "optimize:true|" + travelTrackerModels.get(0).getLatitude() + "," + travelTrackerModels.get(0).getLongitude();
                }
            }
            travelTrackingModel.setWayPoints(wayPoints);
            travelTrackingModelList.add(travelTrackingModel);

            for (TravelTrackingModel model : travelTrackerModels) {
                travelTrackingRepository.updateSnapToRoadIsCalculated(model.getId(),null);
            }
            getTravelDataWithLimits();
        } else {
            // The recursion ends when a batch comes back empty. If no request was built at all,
            // the submit button is enabled again.
            if (travelTrackingModelList != null && travelTrackingModelList.size() > 0) {
                callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
            } else {
                submitDcrButton.setEnabled(true);
            }
        }
    }

    /**
     * Requests run one at a time. Each successful reply sends the next entry of
     * travelTrackingModelList, and the total is saved only after the last entry succeeds.
     */
    private void callGoogleDistanceApi(TravelTrackingModel model) {
        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel model) {
                if (model.getRoutes() != null && model.getRoutes().size() > 0) {
                    // Only the legs of the first route are summed.
                    for (DistanceAPIModel.Routes.legs legs : model.getRoutes().get(0).getLegs()) {
                        double distanceMeters = legs.getDistance().getValue();
                        // Leg distance is in metres, so 1500 m adds 1.5 km.
                        double distanceKM = distanceMeters / 1000;
                        totalDistanceInKM = totalDistanceInKM + distanceKM;
                    }
                    distancepApiCall++;
                    if (distancepApiCall < travelTrackingModelList.size()) {
                        callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                    } else {
                        hideProgressDialog();
                        UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(FieldRCPA.this);
                        // Rounds to two decimals, e.g. 12.345 km -> 1234.5 -> 1235 -> 12.35.
                        double disPlayTotalDistance = Math.round(totalDistanceInKM*100.0)/100.0;
                        uploadDCRRepository.updateTotalDistance(String.valueOf(disPlayTotalDistance),PreferenceUtils.getDCRId(context));
                        stopTravelTracking();
                        PreferenceUtils.setTravelTrackingDisabled(FieldRCPA.this, true);
                        // Deletes the date's tracking status rows with value 1 once the distance
                        // is saved.
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"), 1);
                        totoalKmHeaderText = "Total distance travel in the day (km) "+" "+  disPlayTotalDistance;
                        if (!TextUtils.isEmpty(appGeoLocation) && appGeoLocation.equalsIgnoreCase("YES")) {
                            getEndLatAndLong();
                        } else {
                            uploadDCRAlert();
                        }
                    }

                } else {
                    // isCalculated is reset to 0 for the date so the rows can be batched again on
                    // the next attempt. distancepApiCall and totalDistanceInKM keep their values.
                    if (!TextUtils.isEmpty(model.getError_message())) {
                        submitDcrButton.setEnabled(true);
                        hideProgressDialog();
                        String currentDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
                        travelTrackingRepository.updateIsCalculated(0, currentDate);
                        Toast.makeText(getApplicationContext(), model.getError_message(), Toast.LENGTH_SHORT).show();
                    } else {
                        submitDcrButton.setEnabled(true);
                        hideProgressDialog();
                        String currentDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"), 1);
                        travelTrackingRepository.updateIsCalculated(0, currentDate);
                        Toast.makeText(getApplicationContext(), "Something went wrong,while calculating travelled distance.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void getGoogleAPIFailure(String errorMessage) {
                hideProgressDialog();
                submitDcrButton.setEnabled(true);
                positiveButtonEnabled = true;
                showErrorDialog("Error occurred while, calculating travelled distance.");
            }
        });
        // When offline, no request is made and no callback fires, so the chain stops here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Calculating total distance travelled...");
            travelTrackingRepository.getGoogleDirectionDetails(model.getOrigin(), model.getDestination(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()), model.getWayPoints(), "metric");
        }
    }

    private void getEndLatAndLong() {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(FieldRCPA.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    // Records the end time only once, so a repeat submit keeps the first end time.
                    if(!dcrHeaderRepository.isAlreadyDcrEntryEndTimeEntered(DCRId)){
                        dcrHeaderRepository.updateDcrEntryEndTime(DCRId);
                    }
                    updateEndLatAndLong(Double.toString(geoLocationModel.getLatitude()), Double.toString(geoLocationModel.getLongitude()));
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMessage) {
                // Without a location the upload is not offered, and the submit button is enabled
                // again.
                submitDcrButton.setEnabled(true);
            }
        });
        geoLocationUtils.getDeviceLatLongDetails(FieldRCPA.this, true, true, true, false, null, true);
    }

    private void updateEndLatAndLong(String latitude, String longitude) {
        dcrHeaderRepository.updateEndLatAndLong(latitude, longitude,DCRId,1);
        uploadDCRAlert();
    }

}
