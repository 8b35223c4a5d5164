/*
 * Sends two requests to a separate service built from RetrofitAPIBuilder.getKennectInstance(): one
 * asks for an authentication token, the other posts user information. Both read the MONEY_TREE_KEY
 * configuration value and pass it with the request. Both report to the single GetKennectAppTypeCB
 * listener set through setGetKennectAppTypeCB. Any non-null body counts as success, with no status
 * check. When offline, the failure callback fires immediately on the calling thread.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.KennectAppService;
import com.belvotec.hidoctor.models.KennectAuthRequestModel;
import com.belvotec.hidoctor.models.KennectResponseModel;
import com.belvotec.hidoctor.models.KennectUserInformationRequestModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KennectAppRepository {

    Context mContext;

    private Retrofit retrofit;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private GetKennectAppTypeCB getKennectType;


    public KennectAppRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        this.mContext = context;
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Guarded by isOpen, but database stays null until DBConnectionOpen runs, so that call must
     * come first.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * The listener must be set beforehand, because every branch calls it, including the offline
     * one.
     */
    public void GetAuthenticationTockenFromAPI(KennectAuthRequestModel userGenearteTokenRequest) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            KennectAppService kennectAppService = RetrofitAPIBuilder.getKennectInstance().create(KennectAppService.class);
            ConfigSettingsUtil util = new ConfigSettingsUtil(mContext);
            String moneyTreeKey=util.GetConfigValue(ConfigSettingsUtil.Config.MONEY_TREE_KEY.name());
            // The key is trimmed only when non-empty, which also keeps a null configuration value
            // from being dereferenced.
            if(!TextUtils.isEmpty(moneyTreeKey))
            {
                moneyTreeKey=moneyTreeKey.trim();
            }
            kennectAppService.getUserAuthenticationToken(moneyTreeKey,userGenearteTokenRequest).enqueue(new Callback<KennectResponseModel>() {
                @Override
                public void onResponse(Call<KennectResponseModel> call, Response<KennectResponseModel> response) {
                    KennectResponseModel kennectResponsemodel = response.body();
                    // Retrofit returns a null body for non-2xx replies, and this reports any of
                    // them as "Token Expired" whatever the actual status code.
                    if (kennectResponsemodel != null) {
                            getKennectType.getKennectAppSuccessCB(kennectResponsemodel);
                        } else {
                            getKennectType.getKennectAppFailureCB("Token Expired");
                        }

                }

                @Override
                public void onFailure(Call<KennectResponseModel> call, Throwable t) {
                    // The throwable's own message is replaced by a fixed text.
                    getKennectType.getKennectAppFailureCB("Network error, try again.");
                }

            });
        } else {
            getKennectType.getKennectAppFailureCB("No data found");
        }
    }

    public void sendUserInformationtoAPI(KennectUserInformationRequestModel getUserData) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            KennectAppService kennectAppService = RetrofitAPIBuilder.getKennectInstance().create(KennectAppService.class);
            ConfigSettingsUtil util = new ConfigSettingsUtil(mContext);
            // Here the key is passed exactly as read from configuration, without the trimming done
            // in the token request.
            String moneyTreeKey=util.GetConfigValue(ConfigSettingsUtil.Config.MONEY_TREE_KEY.name());
            kennectAppService.sendUserInformationData(moneyTreeKey,getUserData).enqueue(new Callback<KennectResponseModel>() {
                @Override
                public void onResponse(Call<KennectResponseModel> call, Response<KennectResponseModel> response) {
                    KennectResponseModel kennectResponsemodel = response.body();
                    if (kennectResponsemodel != null) {
                        getKennectType.getKennectAppSuccessCB(kennectResponsemodel);
                    } else {
                        getKennectType.getKennectAppFailureCB("No records found");
                    }

                }

                @Override
                public void onFailure(Call<KennectResponseModel> call, Throwable t) {
                    // Unlike the token request, this passes on the raw throwable message, which
                    // may be null.
                    getKennectType.getKennectAppFailureCB(t.getMessage());
                }

            });
        } else {
            getKennectType.getKennectAppFailureCB("No data found");
        }
    }

    public void setGetKennectAppTypeCB(GetKennectAppTypeCB getKennectApp) {
        this.getKennectType = getKennectApp;

    }
        /**
         * One listener serves both requests, so a caller using both cannot tell from the callback
         * which request completed.
         */
        public interface GetKennectAppTypeCB {
            void getKennectAppSuccessCB(KennectResponseModel kennectResponseModel);

            void getKennectAppFailureCB(String errorMsg);
        }
    }
