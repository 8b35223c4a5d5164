package com.belvotec.hidoctor.tourplanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Refreshes the tour plan of a period from the server: TP headers, then SFC, then doctors, then
 * chemists, then accompanists, each through TourPlannerRepository. Once all have arrived, the local
 * TP tables are replaced by the downloaded rows, while the local rows of dates outside the
 * refreshed period (and their SFC, doctors, chemists and accompanists) are kept. Exactly one of
 * GetTPRefreshSuccess / GetTPRefreshFailure is reported per refresh.
 */
public class TPRefreshRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TPRefreshRepository.class);
    private static final String[] CHILD_TABLES = {TourPlannerRepository.TABLE_TP_SFC,
            TourPlannerRepository.TABLE_TP_DOCTORS, TourPlannerRepository.TABLE_TP_CHEMIST,
            TourPlannerRepository.TABLE_TP_ACCOMPANIST};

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
        repository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> headerList) {
                tpHeaderList = headerList;
                downloadSFC(repository, tpParameterV61);
            }

            @Override
            public void GetTPHeaderFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.GetTPHeaderDetailsFromAPI(tpParameterV61);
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
        repository.GetTPSFCDetailsFromAPI(tpParameterV61);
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
        repository.GetTpDoctorDetailsFromAPI(tpParameterV61);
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
        repository.GetTpChemistDetailsFromAPI(tpParameterV61);
    }

    private void downloadAccompanists(final TourPlannerRepository repository, final TPParameterV61 tpParameterV61) {
        repository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> accompanistList) {
                try {
                    store(repository, tpParameterV61, accompanistList);
                    getTPRefresh.GetTPRefreshSuccess();
                } catch (Exception e) {
                    LOG_TRACER.e(e);
                    getTPRefresh.GetTPRefreshFailure("Download TP Failed.Try again");
                }
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String msg) {
                getTPRefresh.GetTPRefreshFailure(msg);
            }
        });
        repository.downloadTPAccompanist(tpParameterV61);
    }

    /**
     * The bulk inserts of TourPlannerRepository replace whole tables, so the rows outside the
     * refreshed period are read first and written back afterwards.
     */
    private void store(TourPlannerRepository repository, TPParameterV61 param, List<TPAccompanist> accompanistList) {
        String startDate = normalise(param.getStartDate());
        String endDate = normalise(param.getEndDate());
        List<ContentValues> keptHeaders = new ArrayList<>();
        List<List<ContentValues>> keptChildren = new ArrayList<>();
        if (startDate != null && endDate != null) {
            SQLiteDatabase database = new DatabaseHandler(context).getWritableDatabase();
            try {
                Set<String> entryIds = new HashSet<>();
                Set<String> tpIds = new HashSet<>();
                for (ContentValues row : readRows(database, TourPlannerRepository.TABLE_TP_HEADER)) {
                    String tpDate = normalise(row.getAsString(TourPlannerRepository.TP_DATE));
                    if (tpDate == null || tpDate.compareTo(startDate) < 0 || tpDate.compareTo(endDate) > 0) {
                        keptHeaders.add(row);
                        entryIds.add(row.getAsString(TourPlannerRepository.TP_ENTRY_ID));
                        String tpId = row.getAsString(TourPlannerRepository.TP_ID);
                        if (!TextUtils.isEmpty(tpId) && !"0".equals(tpId)) {
                            tpIds.add(tpId);
                        }
                    }
                }
                for (String table : CHILD_TABLES) {
                    List<ContentValues> kept = new ArrayList<>();
                    for (ContentValues row : readRows(database, table)) {
                        String entryId = row.getAsString(TourPlannerRepository.TP_ENTRY_ID);
                        String tpId = row.getAsString(TourPlannerRepository.TP_ID);
                        if ((entryId != null && entryIds.contains(entryId)) || (entryId == null && tpId != null && tpIds.contains(tpId))) {
                            if (TourPlannerRepository.TABLE_TP_SFC.equals(table)) {
                                // TP_SFC_Id is a plain primary key, so a new one is given on write-back.
                                row.remove(TourPlannerRepository.TP_SFC_ID);
                            }
                            kept.add(row);
                        }
                    }
                    keptChildren.add(kept);
                }
            } finally {
                database.close();
            }
        }

        repository.TPHeaderBulkInsert(tpHeaderList != null ? tpHeaderList : new ArrayList<TPHeader>());
        repository.TPSFCBulkInsert(tpSFCList != null ? tpSFCList : new ArrayList<TPSFC>());
        repository.TpDoctorsBulkInsert(tpDoctorsList != null ? tpDoctorsList : new ArrayList<TPDoctors>());
        repository.TpChemistsBulkInsert(tpChemistList != null ? tpChemistList : new ArrayList<TPDoctors>());
        repository.downLoadTPAccompanistBulkInsert(accompanistList != null ? accompanistList : new ArrayList<TPAccompanist>());

        if (!keptHeaders.isEmpty()) {
            SQLiteDatabase database = new DatabaseHandler(context).getWritableDatabase();
            try {
                database.beginTransaction();
                for (ContentValues row : keptHeaders) {
                    database.insert(TourPlannerRepository.TABLE_TP_HEADER, null, row);
                }
                for (int i = 0; i < CHILD_TABLES.length; i++) {
                    for (ContentValues row : keptChildren.get(i)) {
                        database.insert(CHILD_TABLES[i], null, row);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }

    private List<ContentValues> readRows(SQLiteDatabase database, String table) {
        List<ContentValues> rows = new ArrayList<>();
        Cursor cursor = database.query(table, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row.putNull(column);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(column, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(column, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row.put(column, cursor.getBlob(i));
                            break;
                        default:
                            row.put(column, cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** A date as yyyy-MM-dd, so dates written with or without zero padding compare alike. */
    private static String normalise(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String day = date.length() > 10 && date.charAt(10) == 'T' ? date.substring(0, 10) : date.split(" ")[0];
        SimpleDateFormat in = new SimpleDateFormat(day.contains("/") ? "dd/MM/yyyy" : "yyyy-M-d", Locale.ENGLISH);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(in.parse(day));
        } catch (ParseException e) {
            return day;
        }
    }
}
