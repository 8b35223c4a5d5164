package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FieldRCPA extends RootActivity {

    /**
     * This must be set before insertAssetIntoDoctorVisit runs, because it is dereferenced without
     * a null check throughout.
     */
    PrivilegeUtil privilegeUtil;
    final Context context = this;
    List<DCRDoctorVisit> dcrDoctorVisitsListForAssets;
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    /**
     * This must be set before insertAssetIntoDoctorVisit runs. It is used both to fetch assets and
     * to look up existing visits.
     */
    DigitalAssetRepository digitalAssetRepository;

    /**
     * Creates or updates doctor visits of the current DCR from the e-detailed digital assets,
     * then inserts the virtual call doctors.
     */
    private void insertAssetIntoDoctorVisit() {
        // One visit repository serves every asset in the loop.
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(FieldRCPA.this);
        // The callback is registered before the fetch at the end of the method, so that fetch's
        // result arrives here. All of the work below runs inside getDASuccess.
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> digitalAssetsArrayList) {
                if (digitalAssetsArrayList != null && digitalAssetsArrayList.size() > 0) {
                    // The initial object is replaced by the lookup result on every iteration.
                    DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                    for (DigitalAssets digitalAsset : digitalAssetsArrayList) {

                        int returnedVistID = 0;
                        // Assets without a customer code are matched to an existing visit by
                        // customer name instead.
                        if (!TextUtils.isEmpty(digitalAsset.getCustomer_Code())) {
                            dcrDoctorVisit = digitalAssetRepository.checkDoctorHaveAlreadyVisitIdOrNot(digitalAsset.getCustomer_Code(), PreferenceUtils.getDCRId(FieldRCPA.this));
                        } else {
                            dcrDoctorVisit = digitalAssetRepository.checkDoctorNameHaveAlreadyVisitIdOrNot(digitalAsset.getCustomer_Name(), PreferenceUtils.getDCRId(FieldRCPA.this));
                        }
                        // The lookup result is dereferenced without a null check, so both
                        // repository lookups must return an object. A visit id below 1 means the
                        // doctor has no visit in the current DCR yet.
                        returnedVistID = dcrDoctorVisit.getVisit_Id();
                        if (returnedVistID < 1) { //visit Id not exists
                            // A new list is made for each asset, so the bulk insert receives only
                            // this one visit. Its return value is then used as this visit's id for
                            // the products and accompanists below.
                            dcrDoctorVisitsListForAssets = new ArrayList<DCRDoctorVisit>();
                            dcrDoctorVisit = new DCRDoctorVisit();
                            dcrDoctorVisit.setDCR_Id(PreferenceUtils.getDCRId(FieldRCPA.this));
                            // Visits created from digital assets always get line of business 1.
                            dcrDoctorVisit.setLine_Of_Business(1);

                            // Without a detailed start time, no time or mode is set at all, not
                            // even the empty strings set below.
                            if (digitalAsset.getDetailed_StartTime() != null) {

                                VirtualCallRepository virtualCallRepository = new VirtualCallRepository(FieldRCPA.this);
                                // Both the virtual call timing lookup and the location lookups
                                // below are keyed on the DCR date, not today's date.
                                String dcrActualDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
                                String vistTime = virtualCallRepository.getVirtualCallDoctorsListWithTiming(dcrActualDate, digitalAsset.getCustomer_Code(), digitalAsset.getRegion_Code());


                                if (DateHelper.getDateAndTimeFormatForMode(digitalAsset.getDetailed_StartTime()) != null) {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                                            && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                                        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
                                        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(digitalAsset.getRegion_Code(), digitalAsset.getCustomer_Code(), dcrDate);
                                        // If no location record exists for the DCR date, visit
                                        // time and mode stay unset on the new visit.
                                        if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                                            if (!TextUtils.isEmpty(vistTime)) {
                                                // The earlier of the virtual call time and the first
                                                // location record's synced time wins. When the two
                                                // are equal, the synced time is used because the
                                                // comparison is strict.
                                                if (convertTimeToMilliSec(vistTime, 0) < convertTimeToMilliSec(edDoctorLocationInfoList.get(0).getSynced_DateTime(), 1)) {
                                                    dcrDoctorVisit.setVisit_Time(DateHelper.getTimeAndModeFromDateStringVm(vistTime).toLowerCase(Locale.US));
                                                    dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForMode(vistTime).toLowerCase(Locale.US));
                                                } else {
                                                    dcrDoctorVisit.setVisit_Time(DateHelper.getTimeAndModeFromDateString(edDoctorLocationInfoList.get(0).getSynced_DateTime()).toLowerCase(Locale.US));
                                                    dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForMode(DateHelper.changeFormat(edDoctorLocationInfoList.get(0).getSynced_DateTime())).toLowerCase(Locale.US));
                                                }

                                            } else {
                                                dcrDoctorVisit.setVisit_Time(DateHelper.getTimeAndModeFromDateString(edDoctorLocationInfoList.get(0).getSynced_DateTime()).toLowerCase(Locale.US));
                                                dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForMode(DateHelper.changeFormat(edDoctorLocationInfoList.get(0).getSynced_DateTime())).toLowerCase(Locale.US));
                                            }

                                        }
                                    } else {

                                        String visit_Mode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());

                                        // A missing visit-mode privilege is treated as AM_PM. Any
                                        // value other than AM_PM, VISIT_TIME or
                                        // visit_time_mandatory leaves time and mode unset.
                                        if (visit_Mode == null) {
                                            visit_Mode = "AM_PM";
                                        }
                                        if (visit_Mode.equalsIgnoreCase("AM_PM")) {

                                            // In AM_PM mode only the mode is stored and the visit
                                            // time is left unset.
                                            dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForMode(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US));

                                        } else if (visit_Mode.equalsIgnoreCase("VISIT_TIME") || visit_Mode.equalsIgnoreCase("visit_time_mandatory")) {

                                            if (!TextUtils.isEmpty(vistTime)) {

                                                // Same rule as the geo branch: the earlier of the
                                                // virtual call time and the detailed start time is
                                                // used, and a tie goes to the detailed start time.
                                                if (convertTimeToMilliSec(vistTime, 0) < convertTimeToMilliSec(digitalAsset.getDetailed_StartTime(), 0)) {

                                                    dcrDoctorVisit.setVisit_Time(DateHelper.getTimeFormDateString24HrsFormat(vistTime).toLowerCase(Locale.US));
                                                    dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(vistTime).toLowerCase(Locale.US));

                                                } else {

                                                    dcrDoctorVisit.setVisit_Time(DateHelper.getTimeFormDateString24HrsFormat(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US));
                                                    dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US));

                                                }

                                            } else {
                                                dcrDoctorVisit.setVisit_Time(DateHelper.getTimeFormDateString24HrsFormat(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US));
                                                dcrDoctorVisit.setVisit_Mode(DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US));

                                            }

                                        }
                                    }

                                } else {
                                    // If the start time yields no mode, both fields are stored as
                                    // empty strings.
                                    dcrDoctorVisit.setVisit_Mode("");
                                    dcrDoctorVisit.setVisit_Time("");
                                }


                            }
                            dcrDoctorVisit.setDoctor_Code(digitalAsset.getCustomer_Code());
                            dcrDoctorVisit.setCustomer_Met_StartTime(digitalAsset.getCustomer_Met_StartTime());
                            dcrDoctorVisit.setCustomer_Met_EndTime(digitalAsset.getCustomer_Met_EndTime());
                            dcrDoctorVisit.setPunch_Status(digitalAsset.getPunch_Status());
                            dcrDoctorVisit.setUTC_DateTime(digitalAsset.getUTC_DateTime());
                            dcrDoctorVisit.setPunch_TimeZone(digitalAsset.getPunch_TimeZone());
                            dcrDoctorVisit.setPunch_OffSet(digitalAsset.getPunch_OffSet());
                            dcrDoctorVisit.setDoctor_Region_Code(digitalAsset.getRegion_Code());
                            dcrDoctorVisit.setMDL_Number(digitalAsset.getMDL_Number());
                            dcrDoctorVisit.setSpeciality_Name(digitalAsset.getSpeciality_Name());
                            dcrDoctorVisit.setCategory_Name(digitalAsset.getCategory_Name());
                            dcrDoctorVisit.setCategory_Code(digitalAsset.getCategory_Code());
                            dcrDoctorVisit.setSpeciality_Code(digitalAsset.getSpeciality_Code());
                            dcrDoctorVisit.setDoctor_Name(digitalAsset.getCustomer_Name());
                            dcrDoctorVisit.setVisit_Type(digitalAsset.getVisit_Type());
                            dcrDoctorVisit.setVisit_Type_Name(digitalAsset.getVisit_Type_Name());

                            // This lookup uses the current device date, while the visit-time
                            // lookups above use the DCR date. The two differ whenever the DCR is
                            // for another day.
                            String dcrDate = DateHelper.getCurrentDate();
                            // This local list shadows the field of the same name that the
                            // visit-time code above fills.
                            List<EDDoctorLocationInfo> edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(digitalAsset.getRegion_Code(), digitalAsset.getCustomer_Code(), dcrDate);

                            if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {


                                // Only the latitude is tested. Empty, "0.0" and "NOT_FOUND" all
                                // count as no location, and both coordinates are then stored as
                                // "NOT_FOUND".
                                if (!TextUtils.isEmpty(edDoctorLocationInfoList.get(0).getLatitude()) && !edDoctorLocationInfoList.get(0).getLatitude().equalsIgnoreCase("0.0") && !edDoctorLocationInfoList.get(0).getLatitude().equalsIgnoreCase("NOT_FOUND")) {

                                    dcrDoctorVisit.setLattitude(String.valueOf(edDoctorLocationInfoList.get(0).getLatitude()));
                                    dcrDoctorVisit.setLongitude(String.valueOf(edDoctorLocationInfoList.get(0).getLongitude()));

                                } else {
                                    dcrDoctorVisit.setLattitude("NOT_FOUND");
                                    dcrDoctorVisit.setLongitude("NOT_FOUND");
                                }

                                dcrDoctorVisit.setGeoFencingRemarks(edDoctorLocationInfoList.get(0).getCustomerRemarks());
                                dcrDoctorVisit.setKm_In_Deviation(edDoctorLocationInfoList.get(0).getKm_In_Deviation());
                                dcrDoctorVisit.setLocation_mode(edDoctorLocationInfoList.get(0).getLocation_Mode());
                                // The page source is set only when a location record exists.
                                dcrDoctorVisit.setPageSource("EDETAILING");
                            }

                            dcrDoctorVisitsListForAssets.add(dcrDoctorVisit);

                            // The returned id is a long and is narrowed to int wherever it is used
                            // as the visit id below.
                            long visitId = dcrDoctorVisitRepository.doctorVisitBulkInsertFromDigitalAsset(dcrDoctorVisitsListForAssets);
                            List<DayWiseAssetsDetailedModel> assetsDetailedForDoc = digitalAssetRepository.getDayWiseEDetailedProducts(digitalAsset.getDetailed_DateTime(), digitalAsset.getCustomer_Code(), digitalAsset.getRegion_Code());

                            if (assetsDetailedForDoc != null && assetsDetailedForDoc.size() > 0) {
                                int dcrId = PreferenceUtils.getDCRId(FieldRCPA.this);

                                List<DCRDetailedProducts> productsList = new ArrayList<>();
                                for (DayWiseAssetsDetailedModel dayWiseAssetsDetailedModel : assetsDetailedForDoc) {
                                    DCRDetailedProducts dcrDetailedProducts = new DCRDetailedProducts();
                                    dcrDetailedProducts.setDCR_Id(dcrId);
                                    dcrDetailedProducts.setVisit_Id((int) visitId);
                                    dcrDetailedProducts.setProduct_Name(dayWiseAssetsDetailedModel.getProduct_Name());
                                    dcrDetailedProducts.setProduct_Code(dayWiseAssetsDetailedModel.getProduct_Code());
                                    dcrDetailedProducts.setBusinessPotential(-1.0d);
                                    // Prefilled products on a new visit are flagged as e-detailed
                                    // and given a fixed business potential of -1.0.
                                    dcrDetailedProducts.setE_Detailed_Product(1);


                                    productsList.add(dcrDetailedProducts);
                                }
                                // The product list is always built, but it is written only when
                                // this privilege is YES.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PREFILL_DETAILED_PRODUCT_FROM_EDETAILING.name()).equalsIgnoreCase("YES")) {
                                    DCRDetailedProductsRepository repository = new DCRDetailedProductsRepository(FieldRCPA.this);
                                    // Both callbacks are empty, so the outcome of the insert is
                                    // not acted on.
                                    repository.SetInsertUpdateDeleteCB(new DCRDetailedProductsRepository.InsertUpdateDeleteDCRDetailedCB() {
                                        @Override
                                        public void getInsertUpdateDeleteDCRDetailedSuccessCB(int rowId) {
                                        }

                                        @Override
                                        public void getInsertUpdateDeleteDCRDetailedFailureCB(String message) {
                                        }


                                    });
                                    repository.InsertDCRDetailedProducts(productsList, PreferenceUtils.getDCRId(context), (int) visitId, false);

                                }
                            }
                            DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(context);
                            // Accompanists of the whole DCR, fetched by DCR id, are copied onto
                            // this new visit. The callback is set before the fetch below so the
                            // results are delivered to it.
                            dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
                                @Override
                                public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrAccompanistModelArrayList) {
                                    if (dcrAccompanistModelArrayList != null && dcrAccompanistModelArrayList.size() > 0) {
                                        for (DCRDoctorAccompanist dcrAccompanist : dcrAccompanistModelArrayList) {


                                            // The comparison ignores case. Only "No" gives 1;
                                            // every other value, including an empty one, gives 99.
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_DOC_VISITS.name()).equalsIgnoreCase("No")) {
                                                dcrAccompanist.setAccompainedCall(1);
                                            } else {
                                                dcrAccompanist.setAccompainedCall(99);
                                            }


                                        }
                                        // visitId is captured from the enclosing loop iteration,
                                        // so each visit receives its own copy of the accompanists.
                                        dcrDoctorAccompanistRepository.insertDoctorAccompanistForEdetailed(dcrAccompanistModelArrayList, PreferenceUtils.getDCRId(context), (int) visitId);
                                    }
                                }

                                @Override
                                public void getDoctorAccompanistFailureCB(String message) {
                                    Log.d("Failure...", "");
                                }
                            });
                            dcrDoctorAccompanistRepository.fetchDCRAccompanistByDcrId(PreferenceUtils.getDCRId(context));

                        } else {

                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                                // An existing visit time is never overwritten in this branch; only
                                // a visit with an empty time is filled in.
                                if (TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {

                                    String timeForUpdate = "";
                                    String dateForUpdate = "";
                                    String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy");
                                    edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(digitalAsset.getRegion_Code(), digitalAsset.getCustomer_Code(), dcrDate);
                                    if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {

                                        timeForUpdate = DateHelper.getTimeAndModeFromDateString(edDoctorLocationInfoList.get(0).getSynced_DateTime().toLowerCase(Locale.US));
                                        dateForUpdate = DateHelper.getDateAndTimeFormatForMode(edDoctorLocationInfoList.get(0).getSynced_DateTime().toLowerCase(Locale.US));

                                    }
                                    // timeForUpdate starts as "", so the update still runs when no
                                    // location record exists, writing an empty time and date.
                                    if (timeForUpdate != null) {
                                        dcrDoctorVisitRepository.updateVisitTimeAsDetailedTime(PreferenceUtils.getDCRId(FieldRCPA.this), dcrDoctorVisit.getVisit_Id(), timeForUpdate, dateForUpdate);
                                    }
                                }
                            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                                    || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME")
                                    || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {
                                // This branch is reached only when the first branch's test failed.
                                // Since && binds tighter than ||, the hourly/geo part of the
                                // condition above can never be true here. In effect the branch
                                // runs only for a visit mode of VISIT_TIME or
                                // visit_time_mandatory.
                                if (TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {

                                    if (DateHelper.getTimeFormDateString(digitalAsset.getDetailed_StartTime()) != null) {
                                        String time = DateHelper.getTimeFormDateString(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US);
                                        String date = DateHelper.getDateAndTimeFormatForMode(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US);
                                        dcrDoctorVisitRepository.updateVisitTimeAsDetailedTime(PreferenceUtils.getDCRId(FieldRCPA.this), dcrDoctorVisit.getVisit_Id(), time, date);
                                    }
                                }

                            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {

                                // Unlike the branches above, this update runs even when the visit
                                // already has a time, and it writes an empty time.
                                String date = DateHelper.getDateAndTimeFormatForMode(digitalAsset.getDetailed_StartTime()).toLowerCase(Locale.US);
                                dcrDoctorVisitRepository.updateVisitTimeAsDetailedTime(PreferenceUtils.getDCRId(FieldRCPA.this), dcrDoctorVisit.getVisit_Id(), "", date);
                            }
                            // Any non-empty value of this privilege enables the call type update.
                            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                                dcrDoctorVisitRepository.updateVisitTypeFromDetailing(PreferenceUtils.getDCRId(FieldRCPA.this), dcrDoctorVisit.getVisit_Id(), digitalAsset.getVisit_Type_Name(), digitalAsset.getVisit_Type());
                            }
                            List<DayWiseAssetsDetailedModel> assetsDetailedForDoc = digitalAssetRepository.getDayWiseEDetailedProducts(digitalAsset.getDetailed_DateTime(), digitalAsset.getCustomer_Code(), digitalAsset.getRegion_Code());
                            if (assetsDetailedForDoc != null && assetsDetailedForDoc.size() > 0) {

                                DCRDetailedProductsRepository repository = new DCRDetailedProductsRepository(FieldRCPA.this);
                                int dcrId = PreferenceUtils.getDCRId(FieldRCPA.this);


                                List<DCRDetailedProducts> productsList = new ArrayList<>();
                                for (DayWiseAssetsDetailedModel dayWiseAssetsDetailedModel : assetsDetailedForDoc) {

                                    // Only product codes not yet on this visit are added, so
                                    // processing the same assets again does not duplicate
                                    // products. A result of 0 means the code is absent.
                                    int productExistOrNot = repository.checkProductCodeExitsOrNot(dcrId, dcrDoctorVisit.getVisit_Id(), dayWiseAssetsDetailedModel.getProduct_Code());

                                    if (productExistOrNot == 0) {
                                        DCRDetailedProducts dcrDetailedProducts = new DCRDetailedProducts();

                                        dcrDetailedProducts.setDCR_Id(dcrId);
                                        dcrDetailedProducts.setVisit_Id(dcrDoctorVisit.getVisit_Id());
                                        dcrDetailedProducts.setProduct_Name(dayWiseAssetsDetailedModel.getProduct_Name());
                                        dcrDetailedProducts.setProduct_Code(dayWiseAssetsDetailedModel.getProduct_Code());

                                        productsList.add(dcrDetailedProducts);
                                    }
                                }

                                // If every product is already on the visit, nothing is inserted.
                                if (productsList.size() > 0) {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PREFILL_DETAILED_PRODUCT_FROM_EDETAILING.name()).equalsIgnoreCase("YES")) {
                                        DCRDetailedProductsRepository detailedProductsRepository = new DCRDetailedProductsRepository(FieldRCPA.this);
                                        detailedProductsRepository.SetInsertUpdateDeleteCB(new DCRDetailedProductsRepository.InsertUpdateDeleteDCRDetailedCB() {
                                            @Override
                                            public void getInsertUpdateDeleteDCRDetailedSuccessCB(int rowId) {
                                            }

                                            @Override
                                            public void getInsertUpdateDeleteDCRDetailedFailureCB(String message) {
                                            }


                                        });
                                        detailedProductsRepository.InsertDCRDetailedProducts(productsList, PreferenceUtils.getDCRId(context), dcrDoctorVisit.getVisit_Id(), false);

                                    }
                                }

                            }
                        }

                    }
                    // Virtual call doctors are inserted after all assets have been processed. The
                    // else branch below does the same when there are no assets, so they are always
                    // added on success.
                    insertVirtualCallDoctors();
                } else {
                    insertVirtualCallDoctors();
                }

            }

            // On failure nothing is done, and virtual call doctors are not inserted.
            @Override
            public void getDAFailure(String message) {
            }
        });
        // Assets are fetched for the DCR date, and the result is delivered to the callback
        // registered above.
        digitalAssetRepository.getDistinctCustomerAssetFromDB(PreferenceUtils.getDCRDate(FieldRCPA.this), 0);
    }

}
