package com.belvotec.hidoctor.db;

import android.content.Context;

import com.belvotec.hidoctor.API.service.DashboardService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DashboardAssetParams;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard figures fetched from the server: the pending counts of the team region by region, and
 * the read or unread digital assets of a user. It also owns the schema of the dashboard tables.
 */
public class DashboardDetailsRepository {

    public static final String TABLE_DASHBOARD_HEADER = "tran_Dashboard_Header";
    public static final String TABLE_DASHBOARD_DETAILS = "tran_Dashboard_Details";
    public static final String TABLE_DASHBOARD_DATE_DETAILS = "tran_Dashboard_Date_Details";
    public static final String ENTITY_TYPE = "Entity_Type";
    public static final String SUMMARY_FLAG = "Summary_Flag";
    public static final String COUNT = "Count";
    public static final String REGION_CODE = "Region_Code";
    public static final String REGION_NAME = "Region_Name";
    public static final String USER_NAME = "User_Name";
    public static final String DCR_DATE = "DCR_Date";
    public static final String DCR_STATUS = "DCR_Status";

    private Context mContext;
    private GetDashboardDetailsCB getDashboardDetailsCB;
    private GetDashboardAssets getDashboardAssets;

    public DashboardDetailsRepository(Context context) {
        this.mContext = context;
    }

    public static String createDashboardHeader() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DASHBOARD_HEADER + "("
                + ENTITY_TYPE + " INTEGER, "
                + SUMMARY_FLAG + " INTEGER, "
                + COUNT + " INTEGER)";
    }

    public static String createDashboardDetails() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DASHBOARD_DETAILS + "("
                + ENTITY_TYPE + " INTEGER, "
                + REGION_CODE + " TEXT, "
                + REGION_NAME + " TEXT, "
                + USER_NAME + " TEXT, "
                + COUNT + " INTEGER)";
    }

    public static String createDashboardDateDetails() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DASHBOARD_DATE_DETAILS + "("
                + DCR_DATE + " TEXT, "
                + DCR_STATUS + " TEXT)";
    }

    public void setGetDashboardDetailsCB(GetDashboardDetailsCB getDashboardDetailsCB) {
        this.getDashboardDetailsCB = getDashboardDetailsCB;
    }

    public void SetDashboardAssets(GetDashboardAssets getDashboardAssets) {
        this.getDashboardAssets = getDashboardAssets;
    }

    /**
     * Pending counts of the entity type (DCR, TP, leave...) for the user's team. Only status 1
     * counts as success.
     */
    public void getDashBoardDetailsForTeam(String companyCode, String userCode, String regionCode, int summaryFlag, int entityType) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DashboardService dashboardService = RetrofitAPIBuilder.getInstance().create(DashboardService.class);
            Call<APIResponse<DashboardDetails>> call = dashboardService.getDashboardDetailsForTeam(companyCode, userCode, regionCode, summaryFlag, entityType);
            call.enqueue(new Callback<APIResponse<DashboardDetails>>() {
                @Override
                public void onResponse(Call<APIResponse<DashboardDetails>> call, Response<APIResponse<DashboardDetails>> response) {
                    APIResponse<DashboardDetails> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getDashboardDetailsCB.GetDashboardDetailsSuccessCB(apiResponse.getResult());
                        } else {
                            getDashboardDetailsCB.GetDashboardDetailsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDashboardDetailsCB.GetDashboardDetailsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DashboardDetails>> call, Throwable t) {
                    getDashboardDetailsCB.GetDashboardDetailsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDashboardDetailsCB.GetDashboardDetailsFailureCB("No network");
        }
    }

    /**
     * Read or unread digital assets of the user. assetMode 3 asks for the detailed assets and 4 for
     * the non-detailed ones.
     */
    public void getReadUnReadAssetDetails(int isTeam, int summaryFlag, int assetMode, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DashboardAssetParams dashboardAssetParams = new DashboardAssetParams();
            dashboardAssetParams.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dashboardAssetParams.setUserCode(userCode);
            dashboardAssetParams.setIsTeam(isTeam);
            dashboardAssetParams.setSummaryFlag(summaryFlag);
            dashboardAssetParams.setMode(assetMode);
            DashboardService dashboardService = RetrofitAPIBuilder.getInstance().create(DashboardService.class);
            Call<APIResponse<DigitalAssets>> call = dashboardService.GetReadUNreadAssets(dashboardAssetParams);
            call.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getDashboardAssets.GetDashboardAssetsSuccessCB(apiResponse.getResult());
                        } else {
                            getDashboardAssets.GetDashboardAssetsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDashboardAssets.GetDashboardAssetsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDashboardAssets.GetDashboardAssetsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDashboardAssets.GetDashboardAssetsFailureCB("No network");
        }
    }

    public interface GetDashboardDetailsCB {
        void GetDashboardDetailsSuccessCB(List<DashboardDetails> dashboardDetailsList);

        void GetDashboardDetailsFailureCB(String errorMessage);
    }

    public interface GetDashboardAssets {
        void GetDashboardAssetsSuccessCB(List<DigitalAssets> digitalAssetsList);

        void GetDashboardAssetsFailureCB(String errorMessage);
    }
}
