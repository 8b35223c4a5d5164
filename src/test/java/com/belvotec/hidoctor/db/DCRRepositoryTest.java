package com.belvotec.hidoctor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The local DCR store as the DCR screens, the DCR refresh and Prepare My Device use it: a DCR
 * header per date and activity, its doctor visits, submission, the calendar counts, and the
 * downloads from the (stand-in) server that land in SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DCRRepositoryTest {
    private static final String COMPANY = "BEL00000001", REP1 = "USC00000102", REP1_REGION = "REC00000102";
    private static final int FIELD = 1, ATTENDANCE = 2;

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
        context = RuntimeEnvironment.getApplication();
    }

    // ---- helpers: the repository calls with the callbacks the screens set -------------------

    /** The id of the date's DCR of the activity, as the DCR screens get it (created when missing). */
    private int dcrId(String date, int flag) {
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        AtomicReference<Object> result = new AtomicReference<>();
        repo.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                result.set(dcrId);
            }

            @Override
            public void getDCRIdFailureCB(String exception) {
                result.set("failed: " + exception);
            }
        });
        repo.GetDCRId(date, flag);
        assertTrue("no DCR id: " + result.get(), result.get() instanceof Integer);
        return (Integer) result.get();
    }

    /** The stored header of a DCR as GetDCRHeaderDetailsBasedOnDCRId reports it. */
    private DCRHeader header(int dcrId) {
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        List<DCRHeader> out = new ArrayList<>();
        repo.SetDCRHeaderCB(headersInto(out));
        repo.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        assertEquals(1, out.size());
        return out.get(0);
    }

    private static DCRHeaderRepository.GetDCRHeaderCB headersInto(List<DCRHeader> out) {
        return new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                out.addAll(dcrHeaderList);
            }

            @Override
            public void getDCRHeaderFailureCB(String exception) {
                throw new AssertionError(exception);
            }
        };
    }

    private static DCRHeaderRepository.InsertOrUpdateDCRHeaderCB noFailure() {
        return new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int dcrId) {
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception) {
                throw new AssertionError(exception);
            }
        };
    }

    /** Saves the work details of a DCR as the header screen does (an update of the existing row). */
    private void saveHeader(int dcrId, String date, int flag, String placeWorked, int status) {
        DCRHeader h = new DCRHeader();
        h.setDCR_Id(dcrId);
        h.setDCR_Actual_Date(date);
        h.setFlag(flag);
        h.setPlace_Worked(placeWorked);
        h.setDCRStatus(status);
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        repo.SetInsertOrUpdateDCRHeaderCB(noFailure());
        repo.InsertDCRHeader(h, false, false);
    }

    private void submit(int dcrId, String date) {
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        repo.SetInsertOrUpdateDCRHeaderCB(noFailure());
        repo.SubmitDCR(dcrId, date);
    }

    private DCRDoctorVisit visit(int dcrId, int visitId, String doctorCode, String doctorName, String remarks) {
        DCRDoctorVisit v = new DCRDoctorVisit();
        v.setDCR_Id(dcrId);
        v.setVisit_Id(visitId);
        v.setDoctor_Code(doctorCode);
        v.setDoctor_Region_Code(REP1_REGION);
        v.setDoctor_Name(doctorName);
        v.setVisit_Mode("AM");
        v.setRemarks(remarks);
        return v;
    }

    /** Saves a doctor visit as DoctorVisitDetailsActivity does; returns the reported visit id, or null. */
    private Integer saveVisit(DCRDoctorVisit v) {
        DCRDoctorVisitRepository repo = new DCRDoctorVisitRepository(context);
        AtomicReference<Integer> id = new AtomicReference<>();
        repo.SetInsertUpdateDeleteDCRDoctorVisitCB(new DCRDoctorVisitRepository.InsertUpdateDeleteDCRDoctorVisitCB() {
            @Override
            public void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String errorMsg) {
                throw new AssertionError(errorMsg);
            }

            @Override
            public void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int rowsAffected) {
                id.set(rowsAffected);
            }
        });
        repo.InsertDCRDoctorVisitData(v, false);
        return id.get();
    }

    private List<DCRDoctorVisit> visits(int dcrId) {
        DCRDoctorVisitRepository repo = new DCRDoctorVisitRepository(context);
        List<DCRDoctorVisit> out = new ArrayList<>();
        repo.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDoctorVisit) {
                out.addAll(lstDoctorVisit);
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        repo.getDCRDoctorVisitDataBasedOnDCRID(dcrId);
        return out;
    }

    /** The user's DCR headers from the server for the range, as the DCR refresh asks for them. */
    private List<DCRHeader> serverHeaders(String userCode, String start, String end) {
        DCRParameterV59 p = new DCRParameterV59();
        p.setCompanyCode(COMPANY);
        p.setUserCode(userCode);
        p.setRegionCode(REP1_REGION);
        p.setStartDate(start);
        p.setEndDate(end);
        p.setDCRStatus("ALL");
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        List<DCRHeader> out = new ArrayList<>();
        boolean[] done = {false};
        repo.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                out.addAll(dcrHeaderList);
                done[0] = true;
            }

            @Override
            public void getDCRHeaderFailureCB(String exception) {
                throw new AssertionError(exception);
            }
        });
        repo.GetDCRHeaderDetailsFromAPIV59(p);
        assertTrue("no answer from the server", LoginFlow.idleUntil(() -> done[0]));
        return out;
    }

    // ---- tests ------------------------------------------------------------------------------

    /**
     * One DCR per date and activity: asking again gives the same DCR, another activity of the day
     * gets its own. Saved work details are read back; a saved draft counts as drafted, and the
     * submission makes it applied (no auto approval) in the DCR table and the calendar.
     */
    @Test
    public void dcrIsCreatedOncePerDateAndActivityThenDraftedAndSubmitted() {
        String date = "2026-11-10";
        int field = dcrId(date, FIELD);
        assertEquals(field, dcrId(date, FIELD));
        int attendance = dcrId(date, ATTENDANCE);
        assertNotEquals(field, attendance);

        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        assertEquals(field, repo.GetDCRIdBasedonDateandFlag(date, FIELD));
        assertEquals(attendance, repo.GetDCRIdBasedonDateandFlag(date, ATTENDANCE));
        assertEquals(0, repo.GetDCRIdBasedonDateandFlag("2026-11-11", FIELD));
        assertEquals(2, repo.GetDCRId(date).size());
        assertEquals(-1, header(field).getDCR_Status());

        saveHeader(field, date, FIELD, "Andheri East", 3);
        DCRHeader saved = header(field);
        assertEquals("Andheri East", saved.getPlace_Worked());
        assertEquals(3, saved.getDCR_Status());
        assertEquals(1, repo.getDraftedDCRDateCount());
        assertEquals(0, repo.getAppliedDCRDateCount());

        submit(field, date);
        assertEquals(1, header(field).getDCR_Status());
        assertEquals(0, repo.getDraftedDCRDateCount());
        assertEquals(1, repo.getAppliedDCRDateCount());
        DCRCalendarRepository calendar = new DCRCalendarRepository(context);
        assertEquals(Integer.valueOf(1), calendar.getAppliedDcrCount("2026-11-01", "2026-11-30"));
        assertEquals(Integer.valueOf(0), calendar.getAppliedDcrCount("2026-12-01", "2026-12-31"));
    }

    /** A travelled leg counts in the DCR's travelled kilometres as soon as it is saved. */
    @Test
    public void travelledKilometresIncludeTheLegJustSaved() {
        int dcr = dcrId("2026-11-10", FIELD);
        DCRTravelledPlaces leg = new DCRTravelledPlaces();
        leg.setDCR_Travel_Id(-1);
        leg.setDCR_Id(dcr);
        leg.setFlag(FIELD);
        leg.setFrom_Place("Andheri");
        leg.setTo_Place("Powai");
        leg.setTravel_Mode("BIKE");
        leg.setDistance(12f);
        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        repo.SetInsertOrUpdateDCRHeaderCB(noFailure());
        repo.DCRInsertTravelledPlaces(leg, false, null);
        String id = String.valueOf(dcr);
        assertEquals(HomeFlow.rows(context, "SELECT Travelled_KMS FROM tran_DCR_Master WHERE DCR_Id = ?", id), 1,
                HomeFlow.count(context, "SELECT COUNT(*) FROM tran_DCR_Master WHERE DCR_Id = ? AND Travelled_KMS = 12", id));
    }

    /** An attendance day planned in the tour plan is copied into the day's attendance DCR with its activity. */
    @Test
    public void plannedAttendanceActivityIsCopiedIntoTheDcr() {
        String date = "2026-11-10";
        TPHeader plan = new TPHeader();
        plan.setTP_Date(date);
        plan.setActivity(ATTENDANCE);
        plan.setActivity_Code("ACT001");
        plan.setTP_Status(1);
        new TourPlannerRepository(context).TPHeaderBulkInsert(List.of(plan));
        int dcr = dcrId(date, ATTENDANCE);
        new DCRHeaderRepository(context).InsertTPDetails(date, ATTENDANCE, dcr);
        assertEquals(1, HomeFlow.count(context, "SELECT COUNT(*) FROM tran_DCR_Attendance_Activity WHERE DCR_Id = ?",
                String.valueOf(dcr)));
    }

    /**
     * Doctor visits belong to their DCR: each is stored once per doctor for the DCR date (a second
     * visit to the same doctor is refused with a message), can be changed, and goes away with its
     * own delete or with the whole DCR.
     */
    @Test
    public void doctorVisitsAreKeptOncePerDoctorChangedAndDeletedWithTheirDcr() {
        String date = "2026-11-10";
        PreferenceUtils.setDCRDate(context, "10-Nov-2026");
        int dcr = dcrId(date, FIELD);
        int other = dcrId("2026-11-12", FIELD);

        Integer mehta = saveVisit(visit(dcr, -1, "DOC001", "Dr. Mehta", "Detailed Cardiocare"));
        Integer shah = saveVisit(visit(dcr, -1, "DOC002", "Dr. Shah", ""));
        assertNotNull(mehta);
        assertNotNull(shah);
        assertNotEquals(mehta, shah);
        saveVisit(visit(other, -1, "DOC003", "Dr. Rao", ""));

        assertNull(saveVisit(visit(dcr, -1, "DOC001", "Dr. Mehta", "again")));
        assertTrue(ShadowToast.showedToast("Already data inserted for this doctor, cannot insert the data for same doctor"));

        DCRDoctorVisitRepository repo = new DCRDoctorVisitRepository(context);
        assertEquals(2, repo.getDoctorVisitCallCountBased(dcr));
        assertEquals(1, repo.getDoctorVisitCallCountBased(other));

        assertEquals(mehta, saveVisit(visit(dcr, mehta, "DOC001", "Dr. Mehta", "Asked for trial data")));
        List<DCRDoctorVisit> stored = visits(dcr);
        assertEquals(2, stored.size());
        DCRDoctorVisit m = stored.get(0).getVisit_Id() == mehta ? stored.get(0) : stored.get(1);
        assertEquals("Dr. Mehta", m.getDoctor_Name());
        assertEquals("Asked for trial data", m.getRemarks());

        DeleteDCR delete = new DeleteDCR(context);
        delete.DeleteDoctorVisitDetailsBasedOnDCRIdAndVisitId(dcr, shah);
        List<DCRDoctorVisit> left = visits(dcr);
        assertEquals(1, left.size());
        assertEquals("DOC001", left.get(0).getDoctor_Code());

        delete.DeleteDCRDetailsBasedOnDCRId(dcr);
        assertEquals(0, repo.getDoctorVisitCallCountBased(dcr));
        assertEquals(0, new DCRHeaderRepository(context).GetDCRIdBasedonDateandFlag(date, FIELD));
        assertEquals(1, repo.getDoctorVisitCallCountBased(other));
    }

    /**
     * The DCR refresh: the server gives the user's own DCRs of the range, and merging them
     * replaces the local DCR of the same date and activity (the drafted field DCR becomes the
     * server's approved one) while adding the days not held locally.
     */
    @Test
    public void refreshDownloadsTheUsersDcrsAndMergesThemIntoTheLocalOnes() {
        List<DCRHeader> rep1 = serverHeaders(REP1, "2026-11-01", "2026-11-30");
        assertEquals(3, rep1.size());
        assertTrue(serverHeaders("USC00000103", "2026-11-01", "2026-11-30").isEmpty());
        assertEquals(1, serverHeaders(REP1, "2026-11-03", "2026-11-03").size());

        int local = dcrId("2026-11-02", FIELD);
        saveHeader(local, "2026-11-02", FIELD, "Local draft", 3);

        DCRHeaderRepository repo = new DCRHeaderRepository(context);
        boolean[] merged = {false};
        repo.setInsertTPHeaderListener(new DCRHeaderRepository.InsertTPHeaderListener() {
            @Override
            public void onSuccess(boolean isInsertSuccess) {
                repo.InsertAndMergingDCRHeader();
                merged[0] = true;
            }

            @Override
            public void onFailure(String exception) {
                throw new AssertionError(exception);
            }
        });
        repo.DCRHeaderTempBulkInsert(rep1);
        assertTrue(merged[0]);

        assertEquals(1, repo.GetDCRId("2026-11-02").size());
        DCRHeader nov2 = header(repo.GetDCRIdBasedonDateandFlag("2026-11-02", FIELD));
        assertEquals("DCR0000000001", nov2.getDCR_Code());
        assertEquals(2, nov2.getDCR_Status());
        assertEquals("Andheri", nov2.getPlace_Worked());
        assertNotEquals(0, repo.GetDCRIdBasedonDateandFlag("2026-11-03", ATTENDANCE));
        assertNotEquals(0, repo.GetDCRIdBasedonDateandFlag("2026-11-04", 3));
        assertEquals(Integer.valueOf(3), new DCRCalendarRepository(context).geApprovedDcrCount("2026-11-01", "2026-11-30"));
    }

    /**
     * The refresh's call activity download (DCRCallActivityDetails, unapproved and drafted DCRs of
     * all dates) keeps the activities of a DCR the rep has since applied on the device: the
     * server's unapproved copy no longer replaces them.
     */
    @Test
    public void callActivitiesOfAnAppliedDcrSurviveTheRefreshsDownload() {
        JsonObject server = com.belvotec.hidoctor.dcr.DcrFlow.serverDcr(stub.server, java.time.LocalDate.of(2026, 10, 6), FIELD, 0);
        JsonObject activity = new JsonObject();
        activity.addProperty("DCR_Doctor_Visit_Code", "DV0000000101");
        activity.addProperty("Customer_Activity_ID", 5);
        activity.addProperty("Activity_Name", "Product demo");
        com.google.gson.JsonArray activities = new com.google.gson.JsonArray();
        activities.add(activity);
        server.add("lstDCRCallActivity", activities);

        DCRHeaderRepository headers = new DCRHeaderRepository(context);
        headers.setInsertTPHeaderListener(new DCRHeaderRepository.InsertTPHeaderListener() {
            @Override
            public void onSuccess(boolean isInsertSuccess) {
                headers.InsertAndMergingDCRHeader();
            }

            @Override
            public void onFailure(String exception) {
                throw new AssertionError(exception);
            }
        });
        headers.DCRHeaderTempBulkInsert(serverHeaders(REP1, "2026-10-06", "2026-10-06"));
        int dcr = headers.GetDCRIdBasedonDateandFlag("2026-10-06", FIELD);
        DCRDoctorActivityRepository repo = new DCRDoctorActivityRepository(context);
        downloadCallActivities(repo);
        assertEquals(1, repo.getDCRCallActivityBasedOnDCRId(dcr).size());

        submit(dcr, "2026-10-06");
        assertEquals(1, header(dcr).getDCR_Status());
        downloadCallActivities(repo);
        assertEquals(1, repo.getDCRCallActivityBasedOnDCRId(dcr).size());
    }

    /** The call activities of the user's unapproved and drafted field DCRs, stored as DCRRefreshActivity stores them. */
    private void downloadCallActivities(DCRDoctorActivityRepository repo) {
        DCRParameterV59 p = new DCRParameterV59();
        p.setCompanyCode(COMPANY);
        p.setUserCode(REP1);
        p.setRegionCode(REP1_REGION);
        p.setFlag("F");
        p.setDCRStatus("0,3,");
        boolean[] done = {false};
        repo.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<com.belvotec.hidoctor.models.DCRActivityModel> data) {
                repo.UpdateDCRCallActivityDataFromAPI(data);
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        repo.getDCRCallActivityFromServer(p);
        assertTrue("no answer from the server", LoginFlow.idleUntil(() -> done[0]));
    }

    /**
     * Prepare My Device's master downloads land in SQLite: the company's specialities replace the
     * stored ones, and the user's privileges decide how a DCR is submitted (auto approval).
     */
    @Test
    public void mastersFromTheServerAreStoredAndTheirPrivilegesApply() {
        JsonObject foreign = new JsonObject();
        foreign.addProperty("Company_Code", "OTHER0000001");
        foreign.addProperty("Speciality_Code", "SPC900");
        foreign.addProperty("Speciality_Name", "Another company's");
        stub.server.insert("specialities", foreign);

        SpecialityRepository specialities = new SpecialityRepository(context);
        List<Speciality> stored = new ArrayList<>();
        boolean[] done = {false};
        specialities.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
            @Override
            public void getDCRSpecialitySuccessCB(List<Speciality> specialityList) {
                if (!done[0]) {
                    specialities.DCRSpecialityBulkInsert(specialityList);
                    done[0] = true;
                } else {
                    stored.addAll(specialityList);
                }
            }

            @Override
            public void getDCRSpecialityFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        specialities.GetDCRSpecialityDetailsFromAPI(COMPANY);
        assertTrue(LoginFlow.idleUntil(() -> done[0]));
        specialities.getDoctorSpecialities(COMPANY);
        List<String> names = new ArrayList<>();
        for (Speciality s : stored) names.add(s.getSpeciality_Name());
        assertEquals(List.of("Cardiologist", "Diabetologist", "General Physician"), names);
        assertEquals("SPC003", specialities.getSpecialitycodefromname("Diabetologist"));
        assertNull(specialities.getSpecialitycodefromname("Another company's"));

        JsonObject autoApproval = new JsonObject();
        autoApproval.addProperty("Company_Code", COMPANY);
        autoApproval.addProperty("User_Code", REP1);
        autoApproval.addProperty("Privilege_Name", "DCR_AUTO_APPROVAL");
        autoApproval.addProperty("Privilege_Value", "YES");
        stub.server.insert("privileges", autoApproval);
        PrivilegeRepository privileges = new PrivilegeRepository(context);
        boolean[] saved = {false};
        privileges.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> privilegeList) {
                privileges.PrivilegeBulkInsert(privilegeList);
                saved[0] = true;
            }

            @Override
            public void getUserPrivilegesFailureCB(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        privileges.GetUserPrivilegesFromAPI(COMPANY, REP1, REP1_REGION);
        assertTrue(LoginFlow.idleUntil(() -> saved[0]));
        assertEquals("YES", privileges.GetPrivilegeValue("DCR_AUTO_APPROVAL", "NO"));
        assertEquals("AM_PM", privileges.GetPrivilegeValue("DCR_DOCTOR_VISIT_MODE", ""));

        int dcr = dcrId("2026-11-10", FIELD);
        saveHeader(dcr, "2026-11-10", FIELD, "Andheri East", 3);
        submit(dcr, "2026-11-10");
        assertEquals(2, header(dcr).getDCR_Status());
        assertEquals(Integer.valueOf(1), new DCRCalendarRepository(context).geApprovedDcrCount("2026-11-10", "2026-11-10"));
    }

    /**
     * Prepare My Device's competitor download (ProductApi/Competitor_V2): the company's competitor
     * products land in SQLite and the RCPA entry reads those of an own product that are in effect
     * on the DCR date.
     */
    @Test
    public void competitorProductsLandInSqliteAndAreReadByOwnProductAndDate() {
        PreferenceUtils.setRegionCode(context, REP1_REGION);
        stub.server.insert("competitor_products", competitor(COMPANY, "CPR009", "Heartsafe 5mg (old)", "PRD001", "2024-01-01", "2025-12-31"));
        stub.server.insert("competitor_products", competitor("OTHER0000001", "CPR010", "Foreign brand", "PRD001", "2024-01-01", "2099-12-31"));

        CompetitorProductsRepository repo = new CompetitorProductsRepository(context);
        List<String> names = new ArrayList<>();
        boolean[] stored = {false};
        repo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> products) {
                if (!stored[0]) {
                    repo.CompetitorProductsBulkInsert(products);
                    stored[0] = true;
                } else {
                    for (CompetitorProducts p : products) names.add(p.getCompetitor_Product_Name());
                }
            }

            @Override
            public void GetCompetitorProductsFailureCB(String msg) {
                throw new AssertionError(msg);
            }
        });
        repo.GetCompetitorProductsFromAPI(COMPANY);
        assertTrue(LoginFlow.idleUntil(() -> stored[0]));

        repo.getCompetitorProductsUsingProductCode("PRD001", "2026-11-10");
        assertEquals(List.of("Heartsafe 10mg"), names);
        names.clear();
        repo.getCompetitorProductsUsingProductCode("PRD001", "2025-06-01");
        assertEquals(2, names.size());
        assertTrue(names.contains("Heartsafe 5mg (old)"));
        names.clear();
        repo.getCompetitorProductsUsingProductCode("PRD002", "2026-11-10");
        assertEquals(List.of("Metformin-G 500"), names);
    }

    private static JsonObject competitor(String company, String code, String name, String ownProduct, String from, String to) {
        JsonObject c = new JsonObject();
        c.addProperty("Company_Code", company);
        c.addProperty("Competitor_Code", 1);
        c.addProperty("Competitor_Name", "Rival Pharma");
        c.addProperty("Competitor_Product_Code", code);
        c.addProperty("Competitor_Product_Name", name);
        c.addProperty("Own_Product_Code", ownProduct);
        c.addProperty("Effective_From", from);
        c.addProperty("Effective_To", to);
        return c;
    }
}
