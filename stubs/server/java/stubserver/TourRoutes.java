package stubserver;

import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tour planner calls (TourPlannerService): TP upload, the V61 reads of a user's TP for a period
 * (the refresh and the master download), the approver's pending lists and counts, and approve /
 * unapprove. Uploaded TP rows are kept in the tables tp_header, tp_sfc, tp_doctors, tp_chemists,
 * tp_accompanists and tp_products (tour.json seeds them); users come from the "users" table (User_Code,
 * Under_User_Code, ...). TP_Status: 2 applied, 1 approved, 0 unapproved, 3 drafted. With the
 * company privilege SFC_MINCOUNTVALID_IN_TP = YES an upload is first checked against the doctors'
 * visit norms per category (tp_visit_norms).
 */
public class TourRoutes implements StubServer.Routes {

    static final String HEADER = "tp_header", SFC = "tp_sfc", DOCTORS = "tp_doctors", CHEMISTS = "tp_chemists",
            ACCOMPANISTS = "tp_accompanists";
    /** Each part's own id, under the name the app reads it by (the key of its tran_TP_* table). */
    static final Map<String, String> IDS = Map.of(SFC, "TP_SFC_Id", DOCTORS, "TP_Doctor_Id", CHEMISTS, "TP_Chemist_Id",
            ACCOMPANISTS, "TP_Accompanist_Id");

    @Override
    public void register(StubServer s) {
        // reads of one user's TP over a period (TPParameterV61 body)
        s.route("POST", "TourPlannerApi/GetTPHeaderDetailsV61", r -> ok(named(s, s.select(HEADER, forParam(r)))));
        s.route("POST", "TourPlannerApi/GetTPSFCDetailsV61", r -> ok(identified(s, SFC, forParam(r))));
        s.route("POST", "TourPlannerApi/GetTPDoctorsDetailsV61", r -> ok(ofCustomers(s, identified(s, DOCTORS, forParam(r)), "Doctor")));
        s.route("POST", "TourPlannerApi/GetTPChemistDetailsV61", r -> ok(ofCustomers(s, identified(s, CHEMISTS, forParam(r)), "Chemist")));
        s.route("POST", "TourPlan/GetTPAccompanistDetailsForDCR", r -> ok(identified(s, ACCOMPANISTS, forParam(r))));
        s.route("POST", "TourPlanner/AccUser/TPHeaderDetails", r -> ok(named(s, s.select(HEADER, forParam(r)))));
        s.route("POST", "TourPlanner/AccUser/TPSFCDetails", r -> ok(identified(s, SFC, forParam(r))));
        s.route("POST", "TourPlanner/AccUser/TPDoctorsDetails", r -> ok(ofCustomers(s, identified(s, DOCTORS, forParam(r)), "Doctor")));
        s.route("POST", "TourPlannerApi/GetTPProducts", r -> ok(ofProducts(s, s.select("tp_products", forParam(r)))));
        s.route("POST", "TP/Unfreeze/Dates", r -> ok(s.select("tp_unfreeze_dates", forParam(r))));
        // the TP calendar's events of a day (CustomerService): the user's open tasks ("assigned_tasks",
        // module.json) due that day
        s.route("GET", "CustomerApi/GetEventDetails/{companyCode}/{User_Code}/{date}", r -> ok(s.select("assigned_tasks",
                t -> StubServer.str(t, "Company_Code").equals(r.p("companyCode")) && StubServer.str(t, "User_Code").equals(r.p("User_Code"))
                        && day(StubServer.str(t, "Task_Due_Date")).equals(day(r.p("date")))
                        && !"0".equals(StubServer.str(t, "Task_Status")) && !"3".equals(StubServer.str(t, "Task_Status")))));

        // upload of a month's TP days
        StubServer.Handler upload = r -> {
            String user = r.p("userCode");
            JsonArray models = r.json().getAsJsonArray();
            // with the company's SFC_MINCOUNTVALID_IN_TP the month is checked against the doctors'
            // visit norms first: status 4 lists the doctors not covered, or planned too few or
            // too many times, and nothing is kept
            if ("YES".equalsIgnoreCase(privilege(s, r.p("companyCode"), "SFC_MINCOUNTVALID_IN_TP"))) {
                List<JsonObject> outOfNorms = frequency(s, user, r.p("regionCode"), day(r.p("TPDate")), models);
                if (!outOfNorms.isEmpty()) {
                    return StubServer.reply(4, "The planned visits are not as per the visit norms.", outOfNorms);
                }
            }
            for (JsonElement m : models) {
                JsonObject model = m.getAsJsonObject();
                List<JsonObject> day = store(s, HEADER, model.get("lstTPHeaderStaging"), user, r.p("regionCode"), null);
                JsonObject header = day.isEmpty() ? null : day.get(0);
                store(s, SFC, model.get("lstTpSFCStaging"), user, r.p("regionCode"), header);
                store(s, DOCTORS, model.get("lstTPDoctorsStaging"), user, r.p("regionCode"), header);
                store(s, CHEMISTS, model.get("lstTPChemistStatging"), user, r.p("regionCode"), header);
                store(s, ACCOMPANISTS, model.get("lstTPAccompanist"), user, r.p("regionCode"), header);
                store(s, "tp_products", model.get("lstTPProductsStaging"), user, r.p("regionCode"), header);
            }
            // an empty list: the app reads a non-empty one as a list of header lists, which its
            // APIResponse<TPHeader> cannot hold, and keeps its own header when the list is empty
            return ok(new ArrayList<>());
        };
        s.route("POST", "TourPlannerApi/TPUploadV62/{companyCode}/{userCode}/{regionCode}/{TPDate}/{Remarks}", upload);
        s.route("POST", "TourPlannerApi/TPUploadV63/{companyCode}/{userCode}/{regionCode}/{TPDate}/{Remarks}", upload);
        // an empty remark leaves the path ending in "/", which the server trims away
        s.route("POST", "TourPlannerApi/TPUploadV62/{companyCode}/{userCode}/{regionCode}/{TPDate}", upload);
        s.route("POST", "TourPlannerApi/TPUploadV63/{companyCode}/{userCode}/{regionCode}/{TPDate}", upload);

        // approver side: users under the approver with applied TP days
        s.route("GET", "TourPlannerApi/GetTPUserWiseAppliedCount_V77/{companyCode}/{userCode}/{regionCode}",
                r -> ok(userCounts(s, r.p("userCode"), null)));
        s.route("GET", "TourPlannerApi/GetSearchTPUserWiseAppliedCount_V77/{companyCode}/{searchType}/{searchText}/{userCode}",
                r -> ok(userCounts(s, r.p("userCode"), r.p("searchText"))));
        s.route("GET", "TourPlannerApi/GetTPTotalAppliedCount/{companyCode}/{userCode}/{regionCode}", r -> {
            int total = 0;
            for (JsonObject u : userCounts(s, r.p("userCode"), null)) total += u.get("DCR_Count").getAsInt();
            Map<String, Object> reply = ok(new ArrayList<>());
            reply.put("Count", total);
            return reply;
        });
        s.route("GET", "TourPlannerApi/GetTPMonthWiseCount/{companyCode}/{userCode}/{status}", r -> {
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject h : s.select(HEADER, h -> StubServer.str(h, "User_Code").equals(r.p("userCode"))
                    && statusIn(StubServer.str(h, "TP_Status"), r.p("status")))) {
                String[] ymd = StubServer.str(h, "TP_Date").split("[-T ]");
                JsonObject m = months.computeIfAbsent(ymd[0] + "-" + ymd[1], k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("Month", Integer.parseInt(ymd[1]));
                    o.addProperty("Year", Integer.parseInt(ymd[0]));
                    o.addProperty("TP_Month", Integer.parseInt(ymd[1]));
                    o.addProperty("TP_Year", Integer.parseInt(ymd[0]));
                    o.addProperty("User_Code", r.p("userCode"));
                    o.addProperty("Applied_Count", 0);
                    return o;
                });
                m.addProperty("Applied_Count", m.get("Applied_Count").getAsInt() + 1);
                m.addProperty("Count_Of_TP_Id", m.get("Applied_Count").getAsInt());
            }
            return ok(new ArrayList<>(months.values()));
        });
        s.route("GET", "TourPlannerApi/GetAppliedTPlistforPerUser/{companyCode}/{userCode}/{regionCode}",
                r -> ok(named(s, s.select(HEADER, h -> StubServer.str(h, "User_Code").equals(r.p("userCode"))
                        && ("".equals(r.p("Month")) || r.p("Month") == null || monthOf(h).equals(r.p("Month")))
                        && statusIn(StubServer.str(h, "TP_Status"), r.p("TPStatus") == null ? "2" : r.p("TPStatus"))))));

        // approve / unapprove: the stored day's status changes
        StubServer.Handler updateStatus = r -> {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String tpId = StubServer.str(u, "TP_Id");
                for (JsonObject h : s.select(HEADER, h -> StubServer.str(h, "TP_Id").equals(tpId))) {
                    h.addProperty("TP_Status", Integer.parseInt(StubServer.str(u, "Status")));
                    h.addProperty("UnApprove_Reason", StubServer.str(u, "Unapproval_Reason"));
                    h.addProperty("TP_ApprovedBy", StubServer.str(u, "Approved_User_Name"));
                    changed.add(u);
                }
            }
            return ok(changed);
        };
        s.route("POST", "TourPlannerApi/UpdateTPStatus/{companyCode}/{userCode}/{regionCode}", updateStatus);
        s.route("POST", "TourPlannerApi/UpdateTPStatus68/{companyCode}/{userCode}/{TPMonth}/{TPYear}", updateStatus);

        // the TP consolidated report of a user's month (TPSummary): the day counts, the doctor plan,
        // the TP statuses and the work categories
        s.route("GET", "TourPlannerApi/TPConsolidateReport/{CompanyCode}/{UserCode}/{Month}/{Year}", r -> {
            String month = r.p("Year") + "-" + pad(r.p("Month"));
            String user = r.p("UserCode");
            List<JsonObject> days = s.select(HEADER, h -> user.equals(StubServer.str(h, "User_Code")) && day(StubServer.str(h, "TP_Date")).startsWith(month));
            java.time.YearMonth ym = java.time.YearMonth.of(Integer.parseInt(r.p("Year")), Integer.parseInt(r.p("Month")));
            int field = 0, attendance = 0, leave = 0, weekEnds = 0, applied = 0, approved = 0, unapproved = 0;
            Map<String, Integer> categories = new LinkedHashMap<>();
            java.util.Set<String> entered = new java.util.HashSet<>();
            for (JsonObject h : days) {
                entered.add(day(StubServer.str(h, "TP_Date")));
                String activity = StubServer.str(h, "Activity");
                if ("1".equals(activity)) field++;
                else if ("2".equals(activity)) attendance++;
                else if ("3".equals(activity)) leave++;
                String st = StubServer.str(h, "TP_Status");
                if ("2".equals(st)) applied++;
                else if ("1".equals(st)) approved++;
                else if ("0".equals(st)) unapproved++;
                String category = StubServer.str(h, "Category_Name");
                if (!category.isEmpty()) categories.merge(category, 1, Integer::sum);
            }
            for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                if (ym.atDay(d).getDayOfWeek() == java.time.DayOfWeek.SUNDAY) weekEnds++;
            }
            JsonObject consolidate = new JsonObject();
            consolidate.addProperty("TP_Date", month + "-01");
            consolidate.addProperty("Total_Days", ym.lengthOfMonth());
            consolidate.addProperty("No_Of_Applicable_Days", ym.lengthOfMonth() - weekEnds);
            consolidate.addProperty("No_Of_Field_Days", field);
            consolidate.addProperty("No_Of_Attendance_Days", attendance);
            consolidate.addProperty("No_Of_Leave_Days", leave);
            consolidate.addProperty("No_Of_WeekEnd_Holiday", weekEnds);
            consolidate.addProperty("No_Of_Non_Entry_Days", Math.max(0, ym.lengthOfMonth() - weekEnds - entered.size()));
            java.util.Set<String> planned = new java.util.HashSet<>();
            for (JsonObject d : s.select(DOCTORS, d -> user.equals(StubServer.str(d, "User_Code")) && day(StubServer.str(d, "TP_Date")).startsWith(month))) {
                planned.add(StubServer.str(d, "Doctor_Code"));
            }
            String region = "";
            for (JsonObject u : s.select("users", u -> user.equals(StubServer.str(u, "User_Code")))) region = StubServer.str(u, "Region_Code");
            final String userRegion = region;
            int totalDoctors = s.select("customers", c -> userRegion.equals(StubServer.str(c, "Region_Code"))
                    && "DOCTOR".equalsIgnoreCase(StubServer.str(c, "Customer_Entity_Type"))).size();
            JsonObject doctorPlan = new JsonObject();
            doctorPlan.addProperty("TotalDoctor", totalDoctors);
            doctorPlan.addProperty("PlannedDoctor", planned.size());
            doctorPlan.addProperty("MissedDoctor", Math.max(0, totalDoctors - planned.size()));
            JsonObject status = new JsonObject();
            status.addProperty("Applied", applied);
            status.addProperty("Approved", approved);
            status.addProperty("Unapproved", unapproved);
            status.addProperty("TotalCount", days.size());
            JsonArray workCategories = new JsonArray();
            for (Map.Entry<String, Integer> e : categories.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("WorkcategoryName", e.getKey());
                c.addProperty("WorkcategoryCount", e.getValue());
                workCategories.add(c);
            }
            JsonObject summary = new JsonObject();
            JsonArray consolidateView = new JsonArray();
            consolidateView.add(consolidate);
            JsonArray doctorPlans = new JsonArray();
            doctorPlans.add(doctorPlan);
            JsonArray statuses = new JsonArray();
            statuses.add(status);
            summary.add("lstConsolidateView", consolidateView);
            summary.add("lstDoctorPlan", doctorPlans);
            summary.add("lstTPStatus", statuses);
            summary.add("lstWorkCategory", workCategories);
            List<JsonObject> out = new ArrayList<>();
            out.add(summary);
            return ok(out);
        });
        // the lock check before a TP upload: the month's frozen or locked TP days of the user
        s.route("POST", "TourPlan/CheckUnavailabilitylock/Release", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String user = StubServer.str(p, "UserCode");
            String month = StubServer.str(p, "TPYear") + "-" + pad(StubServer.str(p, "TPMonth"));
            return ok(s.select("tp_freeze", f -> user.equals(StubServer.str(f, "User_Code")) && day(StubServer.str(f, "TP_Date")).startsWith(month)));
        });
    }

    static String privilege(StubServer s, String company, String name) {
        for (JsonObject p : s.select("privileges", p -> name.equals(StubServer.str(p, "Privilege_Name"))
                && (company == null || company.equals(StubServer.str(p, "Company_Code"))))) {
            return StubServer.str(p, "Privilege_Value");
        }
        return "";
    }

    /**
     * The doctors of the region whose planned visits in the month of tpDate (the kept days, with
     * the uploaded days in place of the same dates) differ from their category's norm
     * (tp_visit_norms), active doctors only: Remarks NOT_COVERED, LOW_FREQUENCY or HIGH_FREQUENCY, with the dates.
     */
    static List<JsonObject> frequency(StubServer s, String user, String region, String tpDate, JsonArray models) {
        String month = tpDate.length() >= 7 ? tpDate.substring(0, 7) : tpDate;
        java.util.Set<String> uploadedDays = new java.util.HashSet<>();
        Map<String, List<String>> planned = new LinkedHashMap<>();
        for (JsonElement m : models) {
            JsonObject model = m.getAsJsonObject();
            String date = "";
            if (model.get("lstTPHeaderStaging") != null && model.get("lstTPHeaderStaging").isJsonArray()) {
                for (JsonElement h : model.getAsJsonArray("lstTPHeaderStaging")) date = day(StubServer.str(h.getAsJsonObject(), "TP_Date"));
            }
            uploadedDays.add(date);
            if (!date.startsWith(month) || model.get("lstTPDoctorsStaging") == null || !model.get("lstTPDoctorsStaging").isJsonArray()) continue;
            for (JsonElement d : model.getAsJsonArray("lstTPDoctorsStaging")) {
                planned.computeIfAbsent(StubServer.str(d.getAsJsonObject(), "Doctor_Code"), k -> new ArrayList<>()).add(date);
            }
        }
        for (JsonObject d : s.select(DOCTORS, d -> user.equals(StubServer.str(d, "User_Code")))) {
            String date = day(StubServer.str(d, "TP_Date"));
            if (date.startsWith(month) && !uploadedDays.contains(date)) {
                planned.computeIfAbsent(StubServer.str(d, "Doctor_Code"), k -> new ArrayList<>()).add(date);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.select("customers", c -> region.equals(StubServer.str(c, "Region_Code"))
                && "DOCTOR".equalsIgnoreCase(StubServer.str(c, "Customer_Entity_Type")) && "1".equals(StubServer.str(c, "Customer_Status")))) {
            String category = StubServer.str(c, "Category_Code");
            List<JsonObject> norm = s.select("tp_visit_norms", n -> category.equals(StubServer.str(n, "Category_Code")));
            if (norm.isEmpty()) continue;
            int norms = Integer.parseInt(StubServer.str(norm.get(0), "Visit_Count"));
            List<String> dates = planned.getOrDefault(StubServer.str(c, "Customer_Code"), new ArrayList<>());
            String remarks = dates.isEmpty() ? "NOT_COVERED" : dates.size() < norms ? "LOW_FREQUENCY" : dates.size() > norms ? "HIGH_FREQUENCY" : null;
            if (remarks == null) continue;
            java.util.Collections.sort(dates);
            JsonObject row = new JsonObject();
            row.addProperty("Customer_Code", StubServer.str(c, "Customer_Code"));
            row.addProperty("Customer_Name", StubServer.str(c, "Customer_Name"));
            row.addProperty("Specialty_Code", StubServer.str(c, "Speciality_Code"));
            row.addProperty("Specialty_Name", StubServer.str(c, "Speciality_Name"));
            row.addProperty("MDL_No", StubServer.str(c, "MDL_Number"));
            row.addProperty("Norms_Visit_Count", norms);
            row.addProperty("Planned_Visit_Count", dates.size());
            row.addProperty("Dates", String.join(", ", dates));
            row.addProperty("Remarks", remarks);
            out.add(row);
        }
        return out;
    }

    /**
     * The row with the name (Activity_Name) of the project activity of its Activity_Code, as the
     * server's join with its activity master gives it; a name the row holds stays.
     */
    static JsonObject withActivityName(StubServer s, JsonObject row) {
        String code = StubServer.str(row, "Activity_Code");
        if (StubServer.str(row, "Activity_Name").isEmpty() && !code.isEmpty()) {
            for (JsonObject a : s.select("project_activities", a -> code.equals(StubServer.str(a, "Activity_Code")))) {
                row.addProperty("Activity_Name", StubServer.str(a, "Activity_Name"));
            }
        }
        return row;
    }

    /**
     * The kept TP days with the names the app reads, as the server's joins give them: Activity_Name
     * (Field, or the project activity or leave type of Activity_Code) and CP_Name (the beat plan of
     * CP_Code); a name the row holds stays. TP_Day is the date's weekday in full ("Tuesday"), as the
     * app prints it after the date.
     */
    static List<JsonObject> named(StubServer s, List<JsonObject> headers) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : headers) {
            JsonObject o = h.deepCopy();
            String activity = StubServer.str(h, "Activity"), code = StubServer.str(h, "Activity_Code");
            if (StubServer.str(o, "Activity_Name").isEmpty()) {
                if ("1".equals(activity)) o.addProperty("Activity_Name", "Field");
                if ("2".equals(activity)) withActivityName(s, o);
                for (JsonObject l : s.select("leave_types", l -> "3".equals(activity) && code.equals(StubServer.str(l, "Leave_Type_Code")))) {
                    o.addProperty("Activity_Name", StubServer.str(l, "Leave_Type_Name"));
                }
            }
            for (JsonObject cp : s.select("cp_header", cp -> StubServer.str(o, "CP_Name").isEmpty() && !StubServer.str(h, "CP_Code").isEmpty()
                    && StubServer.str(h, "CP_Code").equals(StubServer.str(cp, "CP_Code")))) {
                o.addProperty("CP_Name", StubServer.str(cp, "CP_Name"));
            }
            String date = day(StubServer.str(h, "TP_Date"));
            if (StubServer.str(o, "TP_Day").isEmpty() && date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                o.addProperty("TP_Day", java.time.LocalDate.parse(date).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The kept TP doctors or chemists (kind "Doctor" or "Chemist": the rows' Doctor_Code or
     * Chemist_Code) with their customer's name (Doctor_Name, Chemist_Name), MDL number,
     * speciality, category and region name (Doctor_Region_Name, Chemist_Region_Name, and Region_Name,
     * which the manager's TP day and approval day read).
     */
    static List<JsonObject> ofCustomers(StubServer s, List<JsonObject> rows, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) {
            JsonObject o = d.deepCopy();
            for (JsonObject c : s.select("customers", c -> StubServer.str(d, kind + "_Code").equals(StubServer.str(c, "Customer_Code")))) {
                o.addProperty(kind + "_Name", StubServer.str(c, "Customer_Name"));
                o.addProperty("MDL", StubServer.str(c, "MDL_Number"));
                o.addProperty("MDL_Number", StubServer.str(c, "MDL_Number"));
                for (String f : new String[]{"Speciality_Code", "Speciality_Name", "Category_Code", "Category_Name", "Local_Area"}) {
                    if (!StubServer.str(c, f).isEmpty() || !o.has(f)) o.addProperty(f, StubServer.str(c, f));
                }
                o.addProperty(kind + "_Region_Name", StubServer.str(c, "Region_Name"));
                o.addProperty("Region_Name", StubServer.str(c, "Region_Name"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The kept TP samples (the upload's Product_Code, Doctor_Code, Quantity_Provided) with their
     * product's name and type and the user's current stock of it (the user's sample_products).
     */
    static List<JsonObject> ofProducts(StubServer s, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject o = t.deepCopy();
            for (JsonObject p : s.select("sample_products", x -> StubServer.str(x, "Product_Code").equals(StubServer.str(t, "Product_Code"))
                    && StubServer.str(x, "User_Code").equals(StubServer.str(t, "User_Code")))) {
                o.addProperty("Product_Name", StubServer.str(p, "Product_Name"));
                o.addProperty("Product_Type_Name", StubServer.str(p, "Product_Type_Name"));
                o.addProperty("Current_Stock", StubServer.str(p, "Current_Stock"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The kept rows of a TP part, each with its own id under the name the app reads (IDS): as a
     * server's table numbers its rows, a row kept without one (an upload's rows carry 0) is given
     * the next number of the table, which it keeps.
     */
    static List<JsonObject> identified(StubServer s, String table, Predicate<JsonObject> test) {
        String id = IDS.get(table);
        synchronized (s) {
            int last = 0;
            for (JsonObject row : s.select(table, row -> true)) last = Math.max(last, (int) ApprovalRoutes.number(row, id));
            for (JsonObject row : s.select(table, row -> ApprovalRoutes.number(row, id) <= 0)) row.addProperty(id, ++last);
        }
        return s.select(table, test);
    }

    /** Rows of the parameter's user whose TP_Date lies in [StartDate, EndDate] (ends optional). */
    static Predicate<JsonObject> forParam(StubServer.Request r) {
        JsonObject p = r.json().getAsJsonObject();
        String user = StubServer.str(p, "UserCode"), start = day(StubServer.str(p, "StartDate")), end = day(StubServer.str(p, "EndDate"));
        return row -> (user.isEmpty() || user.equals(StubServer.str(row, "User_Code")))
                && (!row.has("TP_Status") || statusIn(StubServer.str(row, "TP_Status"), StubServer.str(p, "TPStatus")))
                && (start.isEmpty() || day(StubServer.str(row, "TP_Date")).compareTo(start) >= 0)
                && (end.isEmpty() || day(StubServer.str(row, "TP_Date")).compareTo(end) <= 0);
    }

    /** A date as yyyy-MM-dd (zero-padded) so dates compare as text. */
    static String day(String date) {
        if (date == null || date.isEmpty()) return "";
        String[] p = date.split("[T ]")[0].split("[-/]");
        if (p.length < 3) return date;
        if (p[0].length() != 4) return p[2] + "-" + pad(month(p[1])) + "-" + pad(p[0]);
        return p[0] + "-" + pad(p[1]) + "-" + pad(p[2]);
    }

    /** A month given by name (the app's display form dd-MMM-yyyy, e.g. "Oct") as its number. */
    static String month(String m) {
        int i = "janfebmaraprmayjunjulaugsepoctnovdec".indexOf(m.toLowerCase(java.util.Locale.ROOT));
        return m.length() == 3 && i >= 0 && i % 3 == 0 ? String.valueOf(i / 3 + 1) : m;
    }

    static String pad(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    static String monthOf(JsonObject h) {
        String[] p = day(StubServer.str(h, "TP_Date")).split("-");
        return p.length > 1 ? String.valueOf(Integer.parseInt(p[1])) : "";
    }

    static boolean statusIn(String status, String list) {
        if (list == null || list.isEmpty() || list.equalsIgnoreCase("All")) return true;
        for (String s : list.split(",")) if (s.trim().equals(status)) return true;
        return false;
    }

    /**
     * Keeps posted rows (replacing the same user's rows of the same TP_Date) with a new TP_Id; the
     * parts of a day (header given) take its TP_Id and TP_Date, which the reads select them by.
     */
    static List<JsonObject> store(StubServer s, String table, JsonElement rows, String user, String region, JsonObject header) {
        List<JsonObject> out = new ArrayList<>();
        if (rows == null || !rows.isJsonArray()) return out;
        if (header != null) removeDay(s, table, user, day(StubServer.str(header, "TP_Date")));
        for (JsonElement e : rows.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("User_Code", user);
            if (header != null) {
                row.add("TP_Id", header.get("TP_Id"));
                row.add("TP_Date", header.get("TP_Date"));
            }
            if (!row.has("Region_Code") || row.get("Region_Code").isJsonNull()) row.addProperty("Region_Code", region);
            if (HEADER.equals(table)) {
                removeDay(s, table, user, day(StubServer.str(row, "TP_Date")));
                if (StubServer.str(row, "TP_Id").isEmpty() || "0".equals(StubServer.str(row, "TP_Id"))) {
                    row.addProperty("TP_Id", s.table(table).size() + 1000 + (int) (System.nanoTime() % 1000));
                }
            }
            s.insert(table, row);
            out.add(row);
        }
        return out;
    }

    /** Removes the user's rows of the date from the table. */
    static void removeDay(StubServer s, String table, String user, String date) {
        synchronized (s) {
            JsonArray t = s.table(table);
            for (int i = t.size() - 1; i >= 0; i--) {
                JsonObject old = t.get(i).getAsJsonObject();
                if (user.equals(StubServer.str(old, "User_Code")) && date.equals(day(StubServer.str(old, "TP_Date")))) t.remove(i);
            }
        }
    }

    /** Users directly under the approver with their count of applied TP days (as DCR_Count). */
    static List<JsonObject> userCounts(StubServer s, String approver, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.select("users", u -> approver.equals(StubServer.str(u, "Under_User_Code"))
                && !approver.equals(StubServer.str(u, "User_Code")))) {
            if (search != null && !search.isEmpty() && !(StubServer.str(u, "User_Name") + StubServer.str(u, "Employee_Name")
                    + StubServer.str(u, "Region_Name")).toLowerCase().contains(search.toLowerCase())) continue;
            String code = StubServer.str(u, "User_Code");
            int count = s.select(HEADER, h -> code.equals(StubServer.str(h, "User_Code")) && "2".equals(StubServer.str(h, "TP_Status"))).size();
            if (count == 0) continue;
            JsonObject row = u.deepCopy();
            row.remove("User_Pass");
            row.remove("User_Password");
            row.addProperty("DCR_Count", count);
            row.addProperty("TP_Count", count);
            out.add(row);
        }
        return out;
    }
}
