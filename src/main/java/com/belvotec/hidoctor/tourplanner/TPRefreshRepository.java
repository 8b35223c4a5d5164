package com.belvotec.hidoctor.tourplanner;

import android.content.Context;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes the tour plan of a period from the server through TourPlannerRepository's refresh
 * methods: TP headers, then SFC, then doctors, then chemists, then accompanists. Once all have
 * arrived, each downloaded day replaces the local day of the same date (insertRefreshedTPHeaders)
 * and its SFC, doctors, chemists and accompanists are added under it; local days the server did
 * not return (not yet uploaded, or whose upload failed) stay. Exactly one of GetTPRefreshSuccess /
 * GetTPRefreshFailure is reported per refresh.
 */
public class TPRefreshRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TPRefreshRepository.class);

    public interface GetTPRefresh {
        void GetTPRefreshSuccess();

        void GetTPRefreshFailure(String errorMessage);
    }

    private final Context context;
    private GetTPRefresh getTPRefresh;

    private List<TPHeader> tpHeaderList;
    private List<TPSFC> tpSFCList;
    private List<TPDoctors> tpDoctorsList;
    private List<TPDoctors> tpChemistList;

    public TPRefreshRepository(Context context) {
        this.context = context;
    }

    public void setGetTPRefresh(GetTPRefresh getTPRefresh) {
        this.getTPRefresh = getTPRefresh;
    }

    /**
     * Downloads the TP of the parameter's user and period and stores it. setGetTPRefresh must be
     * called first.
     */
    public void refreshTPHeaders(final TPParameterV61 tpParameterV61) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getTPRefresh.GetTPRefreshFailure("No Network");
            return;
        }
        final TourPlannerRepository repository = new TourPlannerRepository(context);
        repository.SetTPHeaderRefreshCB(new TourPlannerRepository.GetTPHeaderRefreshCB() {
            @Override
            public void GetTPHeaderRefreshSuccessCB(List<TPHeader> headerList) {
                tpHeaderList = headerList;
                downloadSFC(repository, tpParameterV61);
            }

            @Override
            public void GetTPHeaderRefreshFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetNewTPHeaderDetailsV61(tpParameterV61);
    }

    private void downloadSFC(final TourPlannerRepository repository, final TPParameterV61 tpParameterV61) {
        repository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> sfcList) {
                tpSFCList = sfcList;
                downloadDoctors(repository, tpParameterV61);
            }

            @Override
            public void GetTpSFCFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetRefreshedTPSFCDetailsFromAPI(tpParameterV61);
    }

    private void downloadDoctors(final TourPlannerRepository repository, final TPParameterV61 tpParameterV61) {
        repository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> doctorsList) {
                tpDoctorsList = doctorsList;
                downloadChemists(repository, tpParameterV61);
            }

            @Override
            public void GetTpDoctorsFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetRefreshedTPDoctorsFromAPI(tpParameterV61);
    }

    private void downloadChemists(final TourPlannerRepository repository, final TPParameterV61 tpParameterV61) {
        repository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> chemistList) {
                tpChemistList = chemistList;
                downloadAccompanists(repository, tpParameterV61);
            }

            @Override
            public void GetTpDoctorsFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetRefreshedTPChemistFromAPI(tpParameterV61);
    }

    private void downloadAccompanists(final TourPlannerRepository repository, final TPParameterV61 tpParameterV61) {
        repository.SetTPAccompanistCB(new TourPlannerRepository.GetTPAccompanistCB() {
            @Override
            public void GetTPAccompanistSuccessCB(List<TPAccompanist> accompanistList) {
                try {
                    // the days first: their parts find their day by its TP_Id
                    repository.insertRefreshedTPHeaders(tpHeaderList != null ? tpHeaderList : new ArrayList<TPHeader>());
                    repository.insertRefreshedTPSFC(tpSFCList);
                    repository.inserRefreshedTpDoctors(tpDoctorsList);
                    repository.inserRefreshedTpChemist(tpChemistList);
                    repository.insertRefreshedTPAccompanist(accompanistList);
                    getTPRefresh.GetTPRefreshSuccess();
                } catch (Exception e) {
                    LOG_TRACER.e(e);
                    getTPRefresh.GetTPRefreshFailure("Download TP Failed.Try again");
                }
            }

            @Override
            public void GetTPAccompanistFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetRefreshedTPAccompanistDetails(tpParameterV61);
    }
}
