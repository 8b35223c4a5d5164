package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.first;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DCR calls: the DCR refresh (download of a user's DCRs and all their parts for a date range),
 * the approver's per-day list of a subordinate (GetDCRHeaderDetailsV60), the calendar and lock
 * lookups, the accompanist inheritance, the hourly customer report and travel tracking posts.
 * <p>
 * Uploaded DCRs are the records of the "dcr_uploads" table (HomeRoutes keeps the DCRs the app
 * uploads there; ApprovalRoutes changes their status): User_Code, DCR_Actual_Date, DCR_Code,
 * DCR_Status (0 unapproved, 1 applied, 2 approved, 3 drafted) and Flag (1 field, 2 attendance,
 * 3 leave), with the other DCRHeader fields. The parts of a DCR are read from two places: the
 * upload's own list inside the record (the UploadDCR list name, e.g. "lstDCRVisitStaging"), and
 * the table named for the part ("dcr_doctor_visits"...), whose rows carry User_Code and DCR_Code
 * or DCR_Actual_Date.
 * <p>
 * The refresh parameter (DCRParameterV59) selects the DCRs: UserCode (or User_Code), StartDate and
 * EndDate (or DcrDate), DCRStatus ("ALL" or a list such as "0,3,") and Flag ("F" field only,
 * "A" or empty all; the V59 header call ignores it).
 */
public class DcrRoutes implements StubServer.Routes {

    static final String DCRS = "dcr_uploads";

    /** Refresh calls that return one part of the selected DCRs: path, upload list, table. */
    static final String[][] PARTS = {
            {"DCRHeaderApi/GetDCRAccompanistV59", "lstDCRAccompanistModel", "dcr_accompanists"},
            {"DCRHeaderApi/GetDCRTravelledPlacesV59", "lstTravelledPlaces", "dcr_travelled_places"},
            {"DCRHeaderApi/GetDCRTimeSheetEntryV59", "lstTimeSheetActivityStaging", "dcr_timesheets"},
            {"DCRHeaderApi/GetAttendanceActivityDetails", "lstAttendanceSubActivity", "dcr_attendance_sub_activities"},
            {"DCRDoctorVisitAPI/DCRInheritanceAccompanist", "lstDCRInheritanceAccompanist", "dcr_inheritance_accompanists"},
            {"DCRDoctorVisitAPI/GetDCRDoctorVisitDetailsV59", "lstDCRVisitStaging", "dcr_doctor_visits"},
            {"DCRDoctorVisitApi/AttendanceDoctorDetails", "lstAttendanceDoctorDetails", "dcr_attendance_doctors"},
            {"DCRDoctorVisitAPI/GetDCRDoctorAccompanistV59", "lstAccompStaging", "dcr_doctor_accompanists"},
            {"DCRDoctorVisitAPI/GetDCRSampleDetailsV59", "lstSampleProductsStaging", "dcr_samples"},
            {"DCRDoctorVisitAPI/GetDCRDetailedProductsDetailsV59", "lstDetailedStaging", "dcr_detailed_products"},
            {"DCRDoctorVisitAPI/GetDCRDetailedReporting", "lstDcrDetailingReport", "dcr_detailing_report"},
            {"DCRDoctorVisitAPI/GetDCRProductCallReport", "lstDcrProductCallReport", "dcr_product_call_report"},
            {"DCRDoctorVisitAPI/GetDCRCustomerMasterAdditionalInfo", "lstAdditionalInfo", "dcr_additional_info"},
            {"ProductApi/DCRCompetitorDetails", "lstCompetitorDetails", "dcr_competitor_products"},
            {"DCRDoctorVisitAPI/GetDCRChemistVisitDetailsV59", "lstChemistStaging", "dcr_chemist_visits"},
            {"DCRDoctorVisitAPI/GetDCRRCPADetailsV59", "lstRCPAStaging", "dcr_rcpa"},
            {"DCRStockiestVisitAPi/GetDCRStockiestVisitDetailsV59", "lstStockiestStaging", "dcr_stockiest_visits"},
            {"DCRExpenseApi/GetDCRExpenseDetailsV59", "lstExpenseStaging", "dcr_expenses"},
            {"DCRExpenseApi/GetDCRExpenseAttachments_V1", "lstExpenseAttachmentStaging", "dcr_expense_attachments"},
            {"DCR/DoctorVisit/Attachments", "lstAttachmentStaging", "dcr_doctor_attachments"},
            {"DCR/DoctorVisit/Signature", "lstDoctorSignatureStaging", "dcr_doctor_signatures"},
            {"DCR/DoctorVisit/Followups", "lstFollowupsStaging", "dcr_followups"},
            {"DCRDoctorVisitAPI/DCRCallActivityDetails", "lstDCRCallActivity", "dcr_call_activities"},
            {"DCRDoctorVisitAPI/MCCallActivityDetails", "lstDCRMCActivity", "dcr_mc_activities"},
            {"DCRDoctorVisitAPI/AttendanceDCRCallActivityDetails", "lstAttendancecallactivity", "dcr_attendance_call_activities"},
            {"DCRDoctorVisitAPI/AttendanceMCCallActivityDetailsV2", "lstAttendanceMCactivity", "dcr_attendance_mc_activities"},
            {"DCRDoctorVisitAPI/GetDCRReminderCallHeader", "lstReminderCallHeader", "dcr_reminder_calls"},
            {"DCRDoctorVisitAPI/GetDCRReminderSampleDetails", "lstReminderCallSamples", "dcr_reminder_samples"},
            {"DCRDoctorVisitAPI/DCRReminderCallActivityDetails", "lstReminderCallActivity", "dcr_reminder_activities"},
            {"DCR/ReminderCall/Attachments", "lstReminderCallAttachment", "dcr_reminder_attachments"},
            {"DCRDoctorVisitAPI/GetDCRChemistAccompanistV59", "lstChemistAccompStaging", "dcr_chemist_accompanists"},
            {"DCRDoctorVisitAPI/GetDCRChemistContactDetails", "lstChemistContactStaging", "dcr_chemist_contacts"},
            {"DCRDoctorVisitAPI/GetDCRChemistDetailedProductsDetails", "lstDCRChemistDetailedStagging", "dcr_chemist_detailed_products"},
            {"DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails", "lstChemistRCPACompetitorProductStaging", "dcr_chemist_rcpa_competitors"},
            {"DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails", "lstChemistRCPAOwnProductsStaging", "dcr_chemist_rcpa_own"},
            {"DCRDoctorVisitAPI/GetDCRChemistSamplePromotion", "lstSamplePromotionsStaging", "dcr_chemist_sample_promotions"},
            {"DCR/ChemistDay/Attachments", "lstChemistAttachmentStaging", "dcr_chemist_attachments"},
            {"DCR/ChemistDay/Followups", "lstchemistFollowupstaging", "dcr_chemist_followups"},
            {"Asset/CustomerwiseAnalyticsDetails/List/v1", "lstCustomerwiseAnalytics", "dcr_asset_analytics"},
            {"Asset/CustomerwiseAnalyticsDetails/List/v2", "lstCustomerwiseAnalytics", "dcr_asset_analytics"},
    };

    @Override
    public void register(StubServer s) {
        // DCR headers of the user in the range; V60 (the approver's per-day list of a subordinate)
        // adds the user's name and region. V59 answers the headers of every flag, whatever Flag
        // asks: the live tracker asks with "F" and matches all of a day's headers itself.
        s.route("POST", "DCRHeaderApi/GetDCRHeaderDetailsV59", r -> {
            JsonObject p = r.json().getAsJsonObject();
            p.remove("Flag");
            return ok(headers(s, p, false));
        });
        s.route("POST", "DCRHeaderApi/GetDCRHeaderDetailsV60", r -> ok(headers(s, r.json().getAsJsonObject(), true)));

        for (String[] part : PARTS) {
            final String list = part[1], table = part[2];
            s.route("POST", part[0], r -> ok(parts(s, selectDCRs(s, r.json().getAsJsonObject()), list, table)));
        }

        // POB orders: the order headers of the user's DCRs, optionally in Start_Date..End_Date.
        StubServer.Handler orders = r -> {
            JsonObject p = r.json().getAsJsonObject();
            JsonObject sel = new JsonObject();
            sel.addProperty("UserCode", first(p, "User_Code", "UserCode"));
            sel.addProperty("StartDate", first(p, "Start_Date", "StartDate"));
            sel.addProperty("EndDate", first(p, "End_Date", "EndDate"));
            return ok(parts(s, selectDCRs(s, sel), "lstOrderHeader", "dcr_orders"));
        };
        s.route("POST", "Order/OrderList", orders);
        s.route("POST", "Order/OrderListV63", orders);

        // Business status prefill of the customers of the posted regions (lstAccompanist, or the
        // Region_Code), and the chemist RCPA remarks of the company. Prefill rows carry
        // Doctor_Code, Doctor_Region_Code, Business_Status_Id/Name, Entity_Type and, for a
        // product's status, Product_Code.
        s.route("POST", "CustomerApi/GetBusinessStatusPrefill/{companyCode}/{User_Type_Code}", r -> {
            JsonObject p = r.json().getAsJsonObject();
            Set<String> regions = new HashSet<>();
            if (!StubServer.str(p, "Region_Code").isEmpty()) regions.add(StubServer.str(p, "Region_Code"));
            JsonElement acc = p.get("lstAccompanist");
            if (acc != null && acc.isJsonArray()) {
                for (JsonElement e : acc.getAsJsonArray()) if (!e.isJsonNull()) regions.add(e.getAsString());
            }
            // One reply object (DCRActivityModel) holding the doctor rows and the product rows.
            JsonArray doctors = new JsonArray(), products = new JsonArray();
            for (JsonObject b : s.select("business_status_prefill", b -> r.p("companyCode").equals(StubServer.str(b, "Company_Code"))
                    && (regions.isEmpty() || regions.contains(first(b, "Doctor_Region_Code", "Region_Code"))))) {
                (StubServer.str(b, "Product_Code").isEmpty() ? doctors : products).add(b.deepCopy());
            }
            JsonObject prefill = new JsonObject();
            prefill.add("lstBusinessStatusPrefillDoctor", doctors);
            prefill.add("lstBusinessStatusProduct", products);
            List<JsonObject> out = new ArrayList<>();
            out.add(prefill);
            return ok(out);
        });
        s.route("GET", "CustomerApi/GetRCPARemarks/{Company_Code}",
                r -> ok(s.select("rcpa_remarks", b -> r.p("Company_Code").equals(StubServer.str(b, "Company_Code")))));

        // Calendar of the range: one row a day with its DCR count and status, holiday and Sunday.
        s.route("POST", "DCRCalendarApi/GetDCRCalenderDetailsV59", r -> ok(calendar(s, r.json().getAsJsonObject())));
        s.route("GET", "DCRCalenderApi/GetLockLeaves/V3/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : inRange(s, "dcr_lock_leaves", r.p("userCode"), "Activity_Date", r.p("Start_Date"), r.p("End_Date"))) {
                JsonObject row = l.deepCopy();
                row.addProperty("Is_LockLeave", 1);
                out.add(row);
            }
            return ok(out);
        });
        s.route("GET", "DCRCalenderApi/GetAllowActivity/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}",
                r -> ok(inRange(s, "dcr_allow_activity", r.p("userCode"), "DCR_Actual_Date", r.p("Start_Date"), r.p("End_Date"))));
        s.route("GET", "DCRCalenderApi/GetPreviousDcrAllowDates/{companyCode}/{userCode}",
                r -> ok(inRange(s, "dcr_previous_day_release", r.p("userCode"), "Dcr_Date", "", "")));
        s.route("GET", "DCR/GetDCRDisAllowActivityDates/{companyCode}/{userCode}/{Start_Date}/{End_Date}",
                r -> ok(inRange(s, "dcr_disallow_activity", r.p("userCode"), "Dcr_Actual_Date", r.p("Start_Date"), r.p("End_Date"))));

        // Lock and existence checks.
        s.route("GET", "TourPlannerApi/CheckForTPUnFreeze/{companyCode}/{userCode}/{Dcractualdate}", r -> {
            String date = TourRoutes.day(r.p("Dcractualdate"));
            boolean frozen = !s.select("tp_freeze", f -> r.p("userCode").equals(StubServer.str(f, "User_Code"))
                    && date.equals(TourRoutes.day(first(f, "TP_Date", "DCR_Actual_Date")))).isEmpty();
            JsonObject row = new JsonObject();
            row.addProperty("User_Code", r.p("userCode"));
            row.addProperty("DCR_Actual_Date", date);
            row.addProperty("Status", frozen ? 1 : 0);
            List<JsonObject> out = new ArrayList<>();
            out.add(row);
            return ok(out);
        });
        s.route("GET", "DCRHeaderApi/CheckDCRExist/{companyCode}/{userCode}/{dcrDate}/{flag}", r -> {
            String date = anyDay(r.p("dcrDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.select(DCRS, d -> r.p("userCode").equals(StubServer.str(d, "User_Code"))
                    && date.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))
                    && r.p("flag").equals(StubServer.str(d, "Flag")))) {
                out.add(header(s, d, false));
            }
            return ok(out);
        });
        s.route("GET", "DCRHeaderApi/DcrUploadvalidation/{companyCode}/{userCode}",
                r -> ok(s.select("dcr_upload_validation", v -> r.p("userCode").equals(StubServer.str(v, "User_Code")))));
        s.route("GET", "DCRMandatoryCall/{companyCode}/{userCode}",
                r -> ok(s.select("dcr_mandatory_calls", v -> r.p("userCode").equals(StubServer.str(v, "User_Code")))));

        // Hourly report: the visits the app tracked (InsertDoctorVisitTracker) and the customers
        // visited in the user's uploaded DCRs of the date.
        s.route("POST", "DCRDoctorVisitApi/InsertDoctorVisitTracker/{companyCode}/{userCode}/{regionCode}", r -> {
            List<JsonObject> kept = new ArrayList<>();
            JsonElement body = r.json();
            if (body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("User_Code", r.p("userCode"));
                    fill(row, "Region_Code", r.p("regionCode"));
                    s.insert("doctor_visit_tracker", row);
                    kept.add(row);
                }
            }
            return ok(kept);
        });
        s.route("GET", "DCRDoctorVisitAPI/CustomerVisitTracking/{CompanyCode}/{UserCode}/{DcrDate}", r -> {
            String date = TourRoutes.day(r.p("DcrDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.select("doctor_visit_tracker", t -> r.p("UserCode").equals(StubServer.str(t, "User_Code"))
                    && date.equals(TourRoutes.day(first(t, "DCR_Actual_Date", "Doctor_Visit_Date_Time"))))) {
                out.add(t.deepCopy());
            }
            JsonObject sel = new JsonObject();
            sel.addProperty("UserCode", r.p("UserCode"));
            sel.addProperty("DcrDate", date);
            out.addAll(parts(s, selectDCRs(s, sel), "lstDCRVisitStaging", "dcr_doctor_visits"));
            return ok(out);
        });

        // Inheritance: the doctor visits of each accompanist's field DCR of the date.
        s.route("POST", "DCRDoctorVisitAPI/DCRInheritance", r -> ok(inheritance(s, r.json().getAsJsonObject())));

        // Travel tracking posts are kept.
        travelPost(s, "DCRDoctorVisitApi/InsertCustomerTravelTracking/{companyCode}", "travel_tracking");
        travelPost(s, "DCRDoctorVisitApi/InsertCustomerTravelTrackingLog/{companyCode}", "travel_tracking_log");
        travelPost(s, "DCRDoctorVisitApi/InsertRoadSyncCustomerTravelTracking/{companyCode}", "travel_road_sync");
    }


    /** The user's DCRs that the refresh parameter selects. */
    static List<JsonObject> selectDCRs(StubServer s, JsonObject p) {
        String user = first(p, "UserCode", "User_Code");
        String exact = TourRoutes.day(StubServer.str(p, "DcrDate"));
        String start = TourRoutes.day(StubServer.str(p, "StartDate"));
        String end = TourRoutes.day(StubServer.str(p, "EndDate"));
        String statuses = StubServer.str(p, "DCRStatus");
        String flag = StubServer.str(p, "Flag");
        return s.select(DCRS, d -> {
            String day = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date"));
            return user.equals(StubServer.str(d, "User_Code"))
                    && (exact.isEmpty() || exact.equals(day))
                    && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)
                    && TourRoutes.statusIn(status(d), statuses)
                    && (!"F".equalsIgnoreCase(flag) || "1".equals(StubServer.str(d, "Flag")))
                    && (!"L".equalsIgnoreCase(flag) || "3".equals(StubServer.str(d, "Flag")));
        });
    }

    static String status(JsonObject d) {
        String st = StubServer.str(d, "DCR_Status");
        return st.isEmpty() ? "1" : st;
    }

    /** A DCR code for an uploaded DCR that came without one, kept on the record. */
    static String dcrCode(JsonObject d) {
        String code = StubServer.str(d, "DCR_Code");
        if (code.isEmpty()) {
            code = "DCR" + StubServer.str(d, "User_Code") + TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")).replace("-", "")
                    + StubServer.str(d, "Flag");
            d.addProperty("DCR_Code", code);
        }
        return code;
    }

    static List<JsonObject> headers(StubServer s, JsonObject p, boolean withUser) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : selectDCRs(s, p)) out.add(header(s, d, withUser));
        return out;
    }

    /** The DCR record without its part lists, with its code, status and (when asked) user. */
    static JsonObject header(StubServer s, JsonObject d, boolean withUser) {
        dcrCode(d);
        JsonObject h = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getValue().isJsonArray()) h.add(e.getKey(), e.getValue());
        }
        h.addProperty("DCR_Status", Integer.parseInt(status(d)));
        // a leave's type name, under the name the leave lists read and the one DCRHeader reads
        String leaveType = StubServer.str(d, "Leave_Type_Code");
        for (JsonObject t : s.select("leave_types", t -> !leaveType.isEmpty() && leaveType.equals(StubServer.str(t, "Leave_Type_Code")))) {
            h.addProperty("Leave_Type_Name", StubServer.str(t, "Leave_Type_Name"));
            h.addProperty("leaveTypeName", StubServer.str(t, "Leave_Type_Name"));
        }
        String[] ymd = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")).split("-");
        if (ymd.length == 3) {
            h.addProperty("DCR_Year", Integer.parseInt(ymd[0]));
            h.addProperty("DCR_Month", Integer.parseInt(ymd[1]));
        }
        if (withUser) {
            String user = StubServer.str(d, "User_Code");
            for (JsonObject u : s.select("users", u -> user.equals(StubServer.str(u, "User_Code")))) {
                for (String f : new String[]{"User_Name", "Employee_Name", "User_Type_Name", "Region_Code", "Region_Name"}) {
                    if (StubServer.str(h, f).isEmpty() && !StubServer.str(u, f).isEmpty()) h.addProperty(f, StubServer.str(u, f));
                }
            }
        }
        // a leave day's attachments, which the app uploads apart from the DCR, by user and leave dates
        if ("3".equals(StubServer.str(d, "Flag"))) {
            String user = StubServer.str(d, "User_Code"), date = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date"));
            JsonArray files = new JsonArray();
            for (JsonObject a : s.select("dcr_leave_attachments", a -> user.equals(StubServer.str(a, "User_Code"))
                    && TourRoutes.day(StubServer.str(a, "From_Date")).compareTo(date) <= 0 && TourRoutes.day(StubServer.str(a, "To_Date")).compareTo(date) >= 0)) {
                JsonObject f = new JsonObject();
                f.addProperty("Attachment_Id", files.size() + 1);
                f.addProperty("Attachment_Name", StubServer.str(a, "Uploaded_File_Name"));
                f.addProperty("Attachment_Url", StubServer.str(a, "Blob_Url"));
                files.add(f);
            }
            if (files.size() > 0) h.add("lstLeaveAttachmentData", files);
        }
        return h;
    }

    /**
     * One part of the given DCRs: the rows of the upload's own list, then the table's rows of the
     * same user with one of their codes or dates. Each row carries its DCR's code and date, and the
     * names the server joins from its masters (named).
     */
    static List<JsonObject> parts(StubServer s, List<JsonObject> dcrs, String list, String table) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> codes = new HashSet<>(), keys = new HashSet<>();
        for (JsonObject d : dcrs) {
            String code = dcrCode(d);
            codes.add(code);
            keys.add(StubServer.str(d, "User_Code") + "|" + TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")));
            JsonElement rows = d.get(list);
            if (rows != null && rows.isJsonArray()) {
                for (JsonElement e : rows.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    fill(row, "DCR_Code", code);
                    fill(row, "DCR_Actual_Date", StubServer.str(d, "DCR_Actual_Date"));
                    fill(row, "User_Code", StubServer.str(d, "User_Code"));
                    out.add(row);
                }
            }
        }
        for (JsonObject row : s.select(table, row -> codes.contains(StubServer.str(row, "DCR_Code"))
                || (StubServer.str(row, "DCR_Code").isEmpty()
                && keys.contains(StubServer.str(row, "User_Code") + "|" + TourRoutes.day(StubServer.str(row, "DCR_Actual_Date")))))) {
            out.add(row.deepCopy());
        }
        return named(s, list, out);
    }

    /**
     * A part's rows with the names that the app's upload leaves out (it sends codes) and a server
     * joins from its masters: a time sheet's activity name by Activity_Code
     * (TourRoutes.withActivityName); a doctor visit's customer by Doctor_Code (TourRoutes.ofCustomers:
     * MDL number, category, speciality, and the region name as Region_Name), the name the visit's
     * readers (DCRDoctorVisit) take it by; a reminder call's doctor likewise by Entity_Code (its
     * category and the region name as Entity_Region_Name, which the approval day reads); a doctor
     * visit's or reminder call's sample its product's name and type by Product_Code (TourRoutes.ofProducts);
     * a doctor visit's detailed product its name from the detailed products by Product_Code, and the
     * competitors met on it (the upload's lstCompetitorDetails of its visit, by Sales_Product_Code).
     */
    static List<JsonObject> named(StubServer s, String list, List<JsonObject> rows) {
        if ("lstTimeSheetActivityStaging".equals(list)) {
            for (JsonObject row : rows) TourRoutes.withActivityName(s, row);
        } else if ("lstDCRVisitStaging".equals(list)) {
            rows = TourRoutes.ofCustomers(s, rows, "Doctor");
        } else if ("lstReminderCallHeader".equals(list)) {
            rows = TourRoutes.ofCustomers(s, rows, "Entity");
        } else if ("lstReminderCallSamples".equals(list) || "lstSampleProductsStaging".equals(list)) {
            rows = TourRoutes.ofProducts(s, rows);
        } else if ("lstDetailedStaging".equals(list)) {
            Map<String, List<JsonObject>> competitorsOfDcr = new HashMap<>();
            for (JsonObject row : rows) {
                for (JsonObject p : s.select("detailed_products", x -> StubServer.str(x, "Product_Code").equals(StubServer.str(row, "Product_Code")))) {
                    fill(row, "Product_Name", StubServer.str(p, "Product_Name"));
                }
                if (row.has("lstCompetitorDetails")) continue;
                JsonArray competitors = new JsonArray();
                for (JsonObject c : competitorsOfDcr.computeIfAbsent(StubServer.str(row, "DCR_Code"),
                        code -> parts(s, s.select(DCRS, d -> dcrCode(d).equals(code)), "lstCompetitorDetails", "dcr_competitor_products"))) {
                    if (StubServer.str(c, "Visit_Id").equals(StubServer.str(row, "Visit_Id")) && StubServer.str(c, "Sales_Product_Code").equals(StubServer.str(row, "Product_Code"))) competitors.add(c);
                }
                row.add("lstCompetitorDetails", competitors);
            }
        }
        return rows;
    }

    static void fill(JsonObject row, String field, String value) {
        if (StubServer.str(row, field).isEmpty() && !value.isEmpty()) row.addProperty(field, value);
    }

    /** Rows of a table for the user whose date field lies in the range (ends optional). */
    static List<JsonObject> inRange(StubServer s, String table, String user, String dateField, String start, String end) {
        String from = TourRoutes.day(start), to = TourRoutes.day(end);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.select(table, row -> user.equals(StubServer.str(row, "User_Code")))) {
            String day = TourRoutes.day(StubServer.str(row, dateField));
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) out.add(row.deepCopy());
        }
        return out;
    }

    /**
     * One row a day of the range (the current month when none is given): the DCR count, the
     * highest-priority status (applied, then unapproved, drafted, approved; 90 for a past day
     * without a DCR), the day's activities, the user's region holiday and Sunday as weekend.
     */
    static List<JsonObject> calendar(StubServer s, JsonObject p) {
        String start = TourRoutes.day(StubServer.str(p, "StartDate")), end = TourRoutes.day(StubServer.str(p, "EndDate"));
        LocalDate from = start.isEmpty() ? LocalDate.now().withDayOfMonth(1) : LocalDate.parse(start);
        LocalDate to = end.isEmpty() ? from.withDayOfMonth(from.lengthOfMonth()) : LocalDate.parse(end);
        String user = first(p, "UserCode", "User_Code");
        String region = StubServer.str(p, "RegionCode");
        if (region.isEmpty()) {
            for (JsonObject u : s.select("users", u -> user.equals(StubServer.str(u, "User_Code")))) region = StubServer.str(u, "Region_Code");
        }
        final String userRegion = region;
        JsonObject all = new JsonObject();
        all.addProperty("UserCode", user);
        all.addProperty("StartDate", from.toString());
        all.addProperty("EndDate", to.toString());
        all.addProperty("DCRStatus", StubServer.str(p, "DCRStatus"));
        List<JsonObject> dcrs = selectDCRs(s, all);
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            String date = day.toString();
            JsonArray activities = new JsonArray();
            int best = -1;
            for (JsonObject d : dcrs) {
                if (!date.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))) continue;
                int st = Integer.parseInt(status(d));
                if (best == -1 || priority(st) < priority(best)) best = st;
                JsonObject a = new JsonObject();
                a.addProperty("DCR_Actual_Date", date);
                a.addProperty("DCR_Status", st);
                a.addProperty("DCR_Activity", Integer.parseInt(StubServer.str(d, "Flag").isEmpty() ? "1" : StubServer.str(d, "Flag")));
                a.addProperty("Activity_Count", 1);
                activities.add(a);
            }
            boolean holiday = !s.select("holidays", h -> date.equals(TourRoutes.day(StubServer.str(h, "Holiday_Date")))
                    && (StubServer.str(h, "Region_Code").isEmpty() || StubServer.str(h, "Region_Code").equals(userRegion))).isEmpty();
            JsonObject row = new JsonObject();
            row.addProperty("Activity_Date", date);
            row.addProperty("Dcr_Actual_Date", date);
            row.addProperty("Activity_Count", activities.size());
            // A past day without a DCR is "not reported" (90); a later one has none yet (-1).
            row.addProperty("DCR_Status", best != -1 ? best : day.isBefore(LocalDate.now()) ? 90 : -1);
            row.addProperty("Is_Holiday", holiday ? 1 : 0);
            row.addProperty("Is_WeekEnd", day.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0);
            row.addProperty("Is_LockLeave", 0);
            row.add("lstActivities", activities);
            out.add(row);
        }
        return out;
    }

    /** A date as yyyy-MM-dd, also from the app's display form dd-MMM-yyyy (e.g. 17-Dec-2026). */
    static String anyDay(String date) {
        try {
            return LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US)).toString();
        } catch (java.time.format.DateTimeParseException e) {
            return TourRoutes.day(date);
        }
    }

    static int priority(int status) {
        switch (status) {
            case 1: return 0;
            case 0: return 1;
            case 3: return 2;
            default: return 3;
        }
    }

    /**
     * For each accompanist (ACC_User_Code, comma separated) the doctor visits of his field DCR of
     * DcrDate; accompanists without one are listed as error users.
     */
    static List<JsonObject> inheritance(StubServer s, JsonObject p) {
        String date = TourRoutes.day(StubServer.str(p, "DcrDate"));
        JsonArray details = new JsonArray(), success = new JsonArray(), errors = new JsonArray();
        for (String acc : StubServer.str(p, "ACC_User_Code").split(",")) {
            String accUser = acc.trim();
            if (accUser.isEmpty()) continue;
            JsonObject sel = new JsonObject();
            sel.addProperty("UserCode", accUser);
            sel.addProperty("DcrDate", date);
            sel.addProperty("Flag", "F");
            List<JsonObject> dcrs = selectDCRs(s, sel);
            if (dcrs.isEmpty()) {
                JsonObject e = new JsonObject();
                e.addProperty("Acc_User_Code", accUser);
                for (JsonObject u : s.select("users", u -> accUser.equals(StubServer.str(u, "User_Code")))) {
                    e.addProperty("Employee_Name", StubServer.str(u, "Employee_Name"));
                }
                e.addProperty("Error_Type", "NO_DCR");
                errors.add(e);
                continue;
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("User_Code", accUser);
            success.add(ok);
            for (JsonObject v : parts(s, dcrs, "lstDCRVisitStaging", "dcr_doctor_visits")) {
                JsonObject d = new JsonObject();
                d.addProperty("User_Code", accUser);
                d.addProperty("DCR_Code", StubServer.str(v, "DCR_Code"));
                for (String f : new String[]{"DCR_Visit_Code", "Doctor_Code", "Doctor_Name", "Doctor_Region_Code", "Category_Code",
                        "Category_Name", "MDL_Number", "Speciality_Name", "Local_Area", "Visit_Mode"}) {
                    d.addProperty(f, StubServer.str(v, f));
                }
                d.addProperty("Doctor_Visit_Time", StubServer.str(v, "Visit_Time"));
                details.add(d);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("User_Code", StubServer.str(p, "User_Code"));
        reply.addProperty("ACC_User_Code", StubServer.str(p, "ACC_User_Code"));
        reply.addProperty("DcrDate", date);
        reply.add("lstDCRInheritanceDetails", details);
        reply.add("lstSuccessUsers", success);
        reply.add("lstErrorUsers", errors);
        List<JsonObject> out = new ArrayList<>();
        out.add(reply);
        return out;
    }

    static void travelPost(StubServer s, String path, String table) {
        s.route("POST", path, r -> {
            List<JsonObject> kept = new ArrayList<>();
            JsonElement body = r.json();
            if (body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    // a row marked Call_For_Check_Date only asks for the server's time (the
                    // calendar checks the DCR date against it before tracking starts)
                    if ("1".equals(StubServer.str(row, "Call_For_Check_Date"))) {
                        row.addProperty("Server_Time", new java.text.SimpleDateFormat("yyyy-MM-dd hh:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
                        kept.add(row);
                        continue;
                    }
                    row.addProperty("Company_Code", r.p("companyCode"));
                    s.insert(table, row);
                    kept.add(row);
                }
            }
            return ok(kept);
        });
    }
}
