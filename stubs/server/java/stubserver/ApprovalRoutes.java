package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Approval calls (DCRHeaderService): the approver's users with applied DCRs, the totals, the
 * month-wise counts of one user, approve / unapprove, and the lock-release and TP-freeze user
 * lists. DCRs are read from the "dcr_uploads" table, where HomeRoutes keeps the DCRs the app
 * uploads (User_Code, DCR_Actual_Date, DCR_Code, DCR_Status, Flag: 1 field, 2 attendance, 3 leave);
 * users come from the "users" table (Under_User_Code is the approver). DCR_Status: 1 applied,
 * 2 approved, 0 unapproved.
 * <p>
 * Also: leave approval and the delete (unapprove) flows; the DCR lock, activity lock and TP freeze
 * lists, their release posts and release histories (tables dcr_locks, dcr_activity_locks,
 * tp_freeze and their *_history); expense claims (table expense_claims, whose amounts are the
 * expenses of the claimant's uploaded DCRs in the claim period, with the deductions, status
 * history and remarks the approver posts); doctor approval (the "customers" table); the
 * secondary sales approval counts (ModuleRoutes' "ss_headers"); the team dashboard counts and the
 * reports (activity summary, work details, monthly visits, printable SFC report, live travel
 * tracking, doctor visit counts).
 */
public class ApprovalRoutes implements StubServer.Routes {

    static final String DCRS = "dcr_uploads";

    @Override
    public void register(StubServer s) {
        s.route("GET", "DCRHeaderApi/GetDCRUserWiseAppliedCount_V77/{companyCode}/{userCode}/{regionCode}",
                r -> StubServer.ok(userCounts(s, r.p("userCode"), null, false, "1")));
        s.route("GET", "DCRHeaderApi/GetSearchDCRUserWiseAppliedCount_V77/{companyCode}/{searchType}/{searchText}/{userCode}",
                r -> StubServer.ok(userCounts(s, r.p("userCode"), r.p("searchText"), false, "1")));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveUserWiseAppliedCount/{companyCode}/{userCode}",
                r -> StubServer.ok(userCounts(s, r.p("userCode"), null, true, "1")));
        s.route("GET", "DCRHeaderApi/GetSearchLeaveDCRUserWiseAppliedCount/{companyCode}/{searchType}/{searchText}/{userCode}",
                r -> StubServer.ok(userCounts(s, r.p("userCode"), r.p("searchText"), true, "1")));
        s.route("GET", "DCRHeaderApi/GetDCRUserWiseUnApprovedCount/{companyCode}/{UserCode}/{RegionCode}",
                r -> StubServer.ok(userCounts(s, r.p("UserCode"), null, false, "2")));
        s.route("GET", "DCRHeaderApi/GetDCRATotalAppliedCount/{companyCode}/{userCode}/{regionCode}",
                r -> total(userCounts(s, r.p("userCode"), null, false, "1")));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveTotalAppliedCount/{companyCode}/{userCode}",
                r -> total(userCounts(s, r.p("userCode"), null, true, "1")));

        s.route("GET", "DCRHeaderApi/GetDCRMonthWiseCount/{companyCode}/{userCode}/{status}",
                r -> StubServer.ok(monthCounts(s, r.p("userCode"), r.p("status"), false)));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveMonthWiseCount/{companyCode}/{userCode}",
                r -> StubServer.ok(monthCounts(s, r.p("userCode"), "1", true)));

        // approve / unapprove: each posted row's DCR gets the new status
        StubServer.Handler update = r -> {
            List<JsonObject> changed = new ArrayList<>();
            String user = r.p("userCode");
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String code = StubServer.str(u, "DCR_Code");
                String date = TourRoutes.day(StubServer.str(u, "DCR_Actual_Date"));
                String flag = DcrFlag(u);
                for (JsonObject d : s.select(DCRS, d -> (user == null || user.equals(StubServer.str(d, "User_Code")))
                        && ((!code.isEmpty() && code.equals(StubServer.str(d, "DCR_Code")))
                        || (code.isEmpty() && date.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))
                        && (flag.isEmpty() || flag.equals(StubServer.str(d, "Flag"))))))) {
                    d.addProperty("DCR_Status", StubServer.str(u, "DCR_Status"));
                    d.addProperty("Unapproval_Reason", StubServer.str(u, "Unapproval_Reason"));
                    changed.add(u);
                }
            }
            return StubServer.ok(changed);
        };
        s.route("POST", "DCRHeaderApi/UpdateDCRStatusV68/{companyCode}/{userCode}/{regionCode}/{DCRMonth}/{DCRYear}", update);
        s.route("POST", "DCRHeaderApi/UpdateDCRStatus/{companyCode}/{userCode}/{regionCode}", update);

        // lock release and TP freeze: users under the approver that have locked rows
        s.route("GET", "DCRHeaderApi/GetLockedUniqueUserList/{companyCode}/{userCode}/{regionCode}",
                r -> StubServer.ok(lockedUsers(s, "dcr_locks", r.p("userCode"))));
        s.route("GET", "DCRHeaderApi/ActivityLockedUniqueUserList/{companyCode}/{userCode}",
                r -> StubServer.ok(lockedUsers(s, "dcr_activity_locks", r.p("userCode"))));
        s.route("GET", "TP/Unfreeze/UsersList/{CompanyCode}/{UserCode}",
                r -> StubServer.ok(lockedUsers(s, "tp_freeze", r.p("UserCode"))));
        s.route("GET", "DCRHeaderApi/GetLockedDetailsForPeruser/{companyCode}/{userCode}/{regionCode}",
                r -> StubServer.ok(s.select("dcr_locks", l -> r.p("userCode").equals(StubServer.str(l, "User_Code")))));
        s.route("POST", "DCRHeaderApi/UpdateDCRLockToRelease/{companyCode}/{userCode}/{regionCode}", r -> {
            List<JsonObject> released = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                synchronized (s) {
                    for (int i = s.table("dcr_locks").size() - 1; i >= 0; i--) {
                        JsonObject l = s.table("dcr_locks").get(i).getAsJsonObject();
                        if (StubServer.str(l, "User_Code").equals(StubServer.str(u, "User_Code"))
                                && TourRoutes.day(StubServer.str(l, "Locked_Date")).equals(TourRoutes.day(StubServer.str(u, "Locked_Date")))) {
                            s.table("dcr_locks").remove(i);
                            released.add(l);
                        }
                    }
                }
                JsonObject history = u.deepCopy();
                history.addProperty("Released_By", r.p("userCode"));
                history.addProperty("Released_Date", LocalDate.now().toString());
                s.insert("dcr_lock_history", history);
            }
            return StubServer.ok(released);
        });

        registerDeleteAndLeave(s);
        registerLocks(s);
        registerExpenses(s);
        registerDoctorApproval(s);
        registerDashboardAndReports(s);
    }

    /** The DCR's flag as posted: Client_Flag (UpdateDCRStatus) or Flag; 0 means any. */
    static String DcrFlag(JsonObject u) {
        String flag = StubServer.str(u, "Client_Flag");
        if (flag.isEmpty() || "0".equals(flag)) flag = StubServer.str(u, "Flag");
        return "0".equals(flag) ? "" : flag;
    }

    static Map<String, Object> message(String text, List<?> list) {
        Map<String, Object> reply = StubServer.ok(list);
        reply.put("Message", text);
        return reply;
    }

    /** Leave approval, and the lists and posts of the delete flow (approved DCRs the approver removes). */
    void registerDeleteAndLeave(StubServer s) {
        // leave approve / unapprove: every leave DCR of the user from From_Date to To_Date
        s.route("POST", "DCRHeaderApi/UpdateLeaveDCRStatus/{companyCode}/{userCode}/{regionCode}", r -> {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String from = TourRoutes.day(StubServer.first(u, "From_Date", "DCR_Actual_Date"));
                String to = TourRoutes.day(StubServer.first(u, "To_Date", "From_Date", "DCR_Actual_Date"));
                for (JsonObject d : leavesBetween(s, r.p("userCode"), from, to)) {
                    d.addProperty("DCR_Status", StubServer.str(u, "DCR_Status"));
                    d.addProperty("Unapproval_Reason", StubServer.str(u, "Unapproval_Reason"));
                    changed.add(d);
                }
            }
            return message(changed.isEmpty() ? "No leave found" : "Leave status updated successfully", changed);
        });
        s.route("POST", "DCRHeaderApi/DeleteLeaveDCR/{companyCode}/{userCode}", r -> {
            List<JsonObject> deleted = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String from = TourRoutes.day(StubServer.first(u, "From_Date", "DCR_Actual_Date"));
                String to = TourRoutes.day(StubServer.first(u, "To_Date", "From_Date", "DCR_Actual_Date"));
                deleted.addAll(removeDcrs(s, d -> r.p("userCode").equals(StubServer.str(d, "User_Code")) && isLeave(d)
                        && between(StubServer.str(d, "DCR_Actual_Date"), from, to)));
            }
            return message(deleted.isEmpty() ? "No leave found" : "Leave deleted successfully", deleted);
        });
        s.route("POST", "DCRHeaderApi/DeleteDCR/{CompanyCode}/{UserCode}/{regionCode}/{DCR_Month}/{DCR_Year}/{LoginUserCode}", r -> {
            List<JsonObject> deleted = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String code = StubServer.str(u, "DCR_Code");
                String date = TourRoutes.day(StubServer.str(u, "DCR_Actual_Date"));
                String flag = DcrFlag(u);
                deleted.addAll(removeDcrs(s, d -> r.p("UserCode").equals(StubServer.str(d, "User_Code"))
                        && ((!code.isEmpty() && code.equals(StubServer.str(d, "DCR_Code")))
                        || (code.isEmpty() && date.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))
                        && (flag.isEmpty() || flag.equals(StubServer.str(d, "Flag")))))));
            }
            return message(deleted.isEmpty() ? "No DCR found" : "DCR deleted successfully", deleted);
        });
        // the delete flow lists approved DCRs (status 2)
        s.route("GET", "DCRHeaderApi/GetSearchDCRUserWiseAppliedCountForDelete/{companyCode}/{searchType}/{searchText}/{userCode}",
                r -> StubServer.ok(userCounts(s, r.p("userCode"), r.p("searchText"), false, "2")));
        s.route("GET", "DCRHeaderApi/GetDCRATotalUnapprovedCount/{companyCode}/{UserCode}/{RegionCode}",
                r -> total(userCounts(s, r.p("UserCode"), null, false, "2")));
        s.route("GET", "DCRHeaderApi/GetDCRMonthWiseCountForDelete/{CompanyCode}/{UserCode}/{Dcr_Status}",
                r -> StubServer.ok(monthCounts(s, r.p("UserCode"), r.p("Dcr_Status"), false)));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveUserWiseUnApprovedCount/{CompanyCode}/{UserCode}",
                r -> StubServer.ok(userCounts(s, r.p("UserCode"), null, true, "2")));
        s.route("GET", "DCRHeaderApi/GetSearchLeaveDCRUserWiseunapprovedCount/{CompanyCode}/{Search_Type}/{SearchText}/{UserCode}",
                r -> StubServer.ok(userCounts(s, r.p("UserCode"), r.p("SearchText"), true, "2")));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveTotalUnApprovedCount/{CompanyCode}/{UserCode}",
                r -> total(userCounts(s, r.p("UserCode"), null, true, "2")));
        s.route("GET", "DCRHeaderApi/GetDCRLeaveMonthWiseCountForUnApproval/{CompanyCode}/{UserCode}",
                r -> StubServer.ok(monthCounts(s, r.p("UserCode"), "2", true)));
        // whether the approver may still approve / unapprove the user's DCR of the day: only DCRs
        // applied or approved, and only by the user's manager
        s.route("GET", "DCRHeaderApi/CheckManagerCanApproveunapproveDCR/{usercode}/{regioncode}/{companycode}/{dcrdate}", r -> {
            String date = TourRoutes.day(r.p("dcrdate"));
            List<JsonObject> dcrs = s.select(DCRS, d -> r.p("usercode").equals(StubServer.str(d, "User_Code"))
                    && date.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))
                    && TourRoutes.statusIn(status(d), "1,2"));
            Map<String, Object> reply = StubServer.ok(dcrs);
            if (dcrs.isEmpty()) {
                reply.put("Status", 0);
                reply.put("Message", "No applied or approved DCR found for the date");
            }
            return reply;
        });
    }

    List<JsonObject> leavesBetween(StubServer s, String user, String from, String to) {
        return s.select(DCRS, d -> user.equals(StubServer.str(d, "User_Code")) && isLeave(d)
                && between(StubServer.str(d, "DCR_Actual_Date"), from, to));
    }

    static boolean between(String date, String from, String to) {
        String day = TourRoutes.day(date);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    static List<JsonObject> removeDcrs(StubServer s, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> removed = new ArrayList<>();
        synchronized (s) {
            for (int i = s.table(DCRS).size() - 1; i >= 0; i--) {
                JsonObject d = s.table(DCRS).get(i).getAsJsonObject();
                if (test.test(d)) {
                    s.table(DCRS).remove(i);
                    removed.add(d);
                }
            }
        }
        return removed;
    }

    /** Removes the rows of a table that pass the test and returns them. */
    static List<JsonObject> removeRows(StubServer s, String table, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> removed = new ArrayList<>();
        synchronized (s) {
            for (int i = s.table(table).size() - 1; i >= 0; i--) {
                JsonObject row = s.table(table).get(i).getAsJsonObject();
                if (test.test(row)) {
                    s.table(table).remove(i);
                    removed.add(row);
                }
            }
        }
        return removed;
    }

    /** Lock counts, the per-user activity-lock and TP-freeze lists, their release posts and histories. */
    void registerLocks(StubServer s) {
        s.route("GET", "DCRHeaderApi/GetLockedDataCount/{companyCode}/{userCode}/{regionCode}",
                r -> countOf(s, "dcr_locks", r.p("userCode")));
        s.route("GET", "DCRHeaderApi/ActivityLockedDataCount/{companyCode}/{userCode}",
                r -> countOf(s, "dcr_activity_locks", r.p("userCode")));
        s.route("GET", "DCRHeaderApi/GetReleaseHistoryDetails/{companyCode}/{userCode}/{regionCode}/{page}",
                r -> StubServer.ok(s.select("dcr_lock_history", h -> r.p("userCode").equals(StubServer.str(h, "User_Code")))));
        s.route("GET", "DCRHeaderApi/DCRActivityLock/{Company_Code}/{User_Code}",
                r -> StubServer.ok(withUser(s, s.select("dcr_activity_locks", l -> r.p("User_Code").equals(StubServer.str(l, "User_Code"))))));
        s.route("GET", "DCRHeaderApi/DCRActivityLockHistory/{Company_Code}/{User_Code}",
                r -> StubServer.ok(s.select("dcr_activity_lock_history", h -> r.p("User_Code").equals(StubServer.str(h, "User_Code")))));
        // one activity lock released (DCRLockReleaseNew body)
        s.route("POST", "DCRHeaderApi/DCRActivityLockRelease/{Company_Code}", r -> {
            JsonObject u = r.json().getAsJsonObject();
            String user = StubServer.str(u, "User_Code");
            String date = TourRoutes.day(StubServer.str(u, "DCR_Actual_Date"));
            String flag = StubServer.str(u, "Activity_Flag");
            List<JsonObject> released = removeRows(s, "dcr_activity_locks", l -> user.equals(StubServer.str(l, "User_Code"))
                    && date.equals(TourRoutes.day(StubServer.str(l, "DCR_Actual_Date")))
                    && (flag.isEmpty() || StubServer.str(l, "Activity_Flag").toUpperCase().startsWith(flag.toUpperCase())));
            for (JsonObject l : released) {
                JsonObject history = l.deepCopy();
                history.addProperty("Released_By", StubServer.str(u, "Released_by"));
                history.addProperty("Released_Reason", StubServer.str(u, "Released_Reason"));
                history.addProperty("Request_Released_By", StubServer.str(u, "Request_Released_By"));
                history.addProperty("Released_Date", LocalDate.now().toString());
                s.insert("dcr_activity_lock_history", history);
            }
            return message(released.isEmpty() ? "No activity lock found" : "Activity lock released successfully", released);
        });
        // the frozen TP days of a user in a month
        s.route("GET", "TP/UnfreezeDetails/{companyCode}/{userCode}/{Month}/{Year}", r -> {
            String month = r.p("Year") + "-" + TourRoutes.pad(r.p("Month"));
            return StubServer.ok(withUser(s, s.select("tp_freeze", f -> r.p("userCode").equals(StubServer.str(f, "User_Code"))
                    && TourRoutes.day(StubServer.str(f, "TP_Date")).startsWith(month))));
        });
        // TP days released (TPFreezeRelease list)
        s.route("POST", "TP/freezerelease/{companyCode}", r -> {
            List<JsonObject> released = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String user = StubServer.str(u, "User_Code");
                String date = TourRoutes.day(StubServer.str(u, "TP_Date"));
                for (JsonObject f : removeRows(s, "tp_freeze", f -> user.equals(StubServer.str(f, "User_Code"))
                        && date.equals(TourRoutes.day(StubServer.str(f, "TP_Date"))))) {
                    JsonObject history = f.deepCopy();
                    history.addProperty("Released_By", StubServer.str(u, "Released_By"));
                    history.addProperty("Released_Reason", StubServer.str(u, "Released_Reason"));
                    history.addProperty("Request_Released_By", StubServer.str(u, "Request_Released_By"));
                    history.addProperty("Released_Date", LocalDate.now().toString());
                    s.insert("tp_freeze_history", history);
                    released.add(f);
                }
            }
            return message(released.isEmpty() ? "No frozen TP found" : "TP released successfully", released);
        });
        // the managers above a user, nearest first ({"list": [{UserCode, UserName}], "Status": 1})
        s.route("GET", "ParentHierarchy/Users/{companyCode}/{userCode}", r -> {
            List<JsonObject> parents = new ArrayList<>();
            String code = r.p("userCode");
            for (int guard = 0; guard < 20; guard++) {
                final String current = code;
                List<JsonObject> users = s.select("users", u -> current.equals(StubServer.str(u, "User_Code")));
                if (users.isEmpty()) break;
                code = StubServer.str(users.get(0), "Under_User_Code");
                if (code.isEmpty() || code.equals(current)) break;
                final String manager = code;
                for (JsonObject m : s.select("users", u -> manager.equals(StubServer.str(u, "User_Code")))) {
                    JsonObject parent = new JsonObject();
                    parent.addProperty("UserCode", StubServer.str(m, "User_Code"));
                    parent.addProperty("UserName", StubServer.str(m, "User_Name"));
                    parents.add(parent);
                }
            }
            return StubServer.ok(parents);
        });
    }

    /** The count of lock rows of the users under the approver. */
    static Map<String, Object> countOf(StubServer s, String table, String approver) {
        int count = 0;
        for (JsonObject u : lockedUsers(s, table, approver)) count += u.get("Count").getAsInt();
        Map<String, Object> reply = StubServer.ok(new ArrayList<>());
        reply.put("Count", count);
        return reply;
    }

    /** Lock rows with the user's names added. */
    static List<JsonObject> withUser(StubServer s, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            String code = StubServer.str(row, "User_Code");
            for (JsonObject u : s.select("users", u -> code.equals(StubServer.str(u, "User_Code")))) {
                for (String f : new String[]{"User_Name", "Employee_Name", "User_Type_Name", "Region_Code", "Region_Name"}) {
                    if (!copy.has(f)) copy.addProperty(f, StubServer.str(u, f));
                }
            }
            out.add(copy);
        }
        return out;
    }

    static JsonObject user(StubServer s, String code) {
        List<JsonObject> users = s.select("users", u -> code.equals(StubServer.str(u, "User_Code")));
        return users.isEmpty() ? new JsonObject() : users.get(0);
    }

    // ---------------------------------------------------------------- expense claims

    static final String CLAIMS = "expense_claims";

    /** A claim as ExpenseApprovalModel: the claimant's names and the claimed amount of the period. */
    static JsonObject claimRow(StubServer s, JsonObject claim) {
        JsonObject row = claim.deepCopy();
        JsonObject u = user(s, StubServer.str(claim, "User_Code"));
        row.addProperty("Employee_Name", StubServer.str(u, "Employee_Name"));
        row.addProperty("User_Name", StubServer.str(u, "User_Name"));
        row.addProperty("User_Type_Name", StubServer.str(u, "User_Type_Name"));
        row.addProperty("Region_Code", StubServer.str(u, "Region_Code"));
        row.addProperty("Region_Name", StubServer.str(u, "Region_Name"));
        double amount = 0;
        for (JsonObject e : claimExpenses(s, claim)) amount += number(e, "Expense_Amount");
        row.addProperty("Actual_Amount", amount);
        return row;
    }

    static double number(JsonObject o, String field) {
        String v = StubServer.str(o, field);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The expense entries of the claimant's uploaded DCRs in the claim period, each with the DCR's
     * date, flag (F field, A attendance) and status, and the deduction the approver entered.
     */
    static List<JsonObject> claimExpenses(StubServer s, JsonObject claim) {
        String user = StubServer.str(claim, "User_Code");
        String from = TourRoutes.day(StubServer.str(claim, "Date_From")), to = TourRoutes.day(StubServer.str(claim, "Date_To"));
        return expensesOf(s, user, from, to, StubServer.str(claim, "Claim_Code"));
    }

    static List<JsonObject> expensesOf(StubServer s, String user, String from, String to, String claimCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.select(DCRS, d -> user.equals(StubServer.str(d, "User_Code"))
                && between(StubServer.str(d, "DCR_Actual_Date"), from, to))) {
            JsonElement list = d.get("lstExpenseStaging");
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                String date = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date"));
                x.addProperty("DCR_Actual_Date", date);
                x.addProperty("DCR_Flag", "2".equals(StubServer.str(d, "Flag")) ? "A" : "F");
                x.addProperty("DCR_Status", status(d));
                x.addProperty("Category", StubServer.str(d, "Category_Name"));
                String type = StubServer.first(x, "DCR_Expense_Type_Code", "Expense_Type_Code");
                for (JsonObject ded : s.select("expense_claim_deductions", ded -> claimCode.equals(StubServer.str(ded, "Claim_Code"))
                        && date.equals(TourRoutes.day(StubServer.first(ded, "DcrActualDate", "DCRActualDate")))
                        && StubServer.str(x, "Expense_Type_Name").equals(StubServer.str(ded, "ExpenseTypeName")))) {
                    x.addProperty("Deduction_Amount", number(ded, "CurrentDeductionAmount"));
                    x.addProperty("Managers_Remark", StubServer.str(ded, "ManagersApprovalRemark"));
                }
                x.addProperty("Expense_Type_Code", type);
                out.add(x);
            }
        }
        return out;
    }

    static boolean isDaily(JsonObject expense) {
        return "DAILY".equalsIgnoreCase(StubServer.str(expense, "Expense_Mode"));
    }

    /** An expense entry in the shape of LstAdditionalClaimDetail / LstDcrSfcExpense. */
    static JsonObject claimDetail(JsonObject x, boolean monthly) {
        JsonObject o = new JsonObject();
        double amount = number(x, "Expense_Amount"), deduction = number(x, "Deduction_Amount");
        o.addProperty(monthly ? "DCRActualDate" : "DcrActualDate", StubServer.str(x, "DCR_Actual_Date"));
        o.addProperty(monthly ? "DCRActivityFlag" : "DcrActivityFlag", StubServer.str(x, "DCR_Flag"));
        o.addProperty("Category", StubServer.str(x, "Category"));
        o.addProperty("ExpenseTypeName", StubServer.str(x, "Expense_Type_Name"));
        o.addProperty("ExpenseAmount", amount);
        o.addProperty("DeductionAmount", deduction);
        o.addProperty("CurrentDeductionAmount", 0.0);
        o.addProperty("ApprovedAmount", amount - deduction);
        o.addProperty("RemarksByUser", StubServer.str(x, "Remarks"));
        o.addProperty("ManagersApprovalRemark", StubServer.str(x, "Managers_Remark"));
        if (monthly) {
            o.addProperty("DCRStatus", StubServer.str(x, "DCR_Status"));
            o.addProperty("ExpenseMode", StubServer.str(x, "Expense_Mode"));
            o.addProperty("BillNumber", StubServer.str(x, "Bill_Number"));
            o.addProperty("DoctorVisitCount", "0");
        }
        return o;
    }

    void registerExpenses(StubServer s) {
        // claims waiting for the approver (ExpenseApprovalParameterModel body)
        s.route("POST", "Pending/ExpenseClaimApproval", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String approver = StubServer.str(p, "User_Code"), search = StubServer.str(p, "Search_Key").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject claim : s.select(CLAIMS, c -> "1".equals(StubServer.str(c, "Status"))
                    && approver.equals(StubServer.str(user(s, StubServer.str(c, "User_Code")), "Under_User_Code")))) {
                JsonObject row = claimRow(s, claim);
                if (!search.isEmpty() && !(StubServer.str(row, "Employee_Name") + StubServer.str(row, "Claim_Code")
                        + StubServer.str(row, "Region_Name")).toLowerCase().contains(search)) continue;
                out.add(row);
            }
            return StubServer.ok(out);
        });
        // the claim's details (ExpenseApprovalClaimDetailsModel)
        s.route("GET", "ExpenseClaimDetails/{companyCode}/{User_Code}/{claimCode}/{DCR_From_Date}/{DCR_To_Date}/{Cylce_Code}/{Move_Order}/{LoginUserCode}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject claim : s.select(CLAIMS, c -> r.p("claimCode").equals(StubServer.str(c, "Claim_Code")))) {
                out.add(claimDetails(s, claim));
            }
            return StubServer.ok(out);
        });
        // the daily expenses of a claim (ExpenseApprovalClaimDetailsMonthlyModel); Flag "ALL" or an
        // activity flag, ClaimDate one day or the period start ("ALL" takes the whole period)
        s.route("GET", "ClaimDetails/{companyCode}/{UserCode}/{claimCode}/{Flag}/{ClaimDate}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject claim : s.select(CLAIMS, c -> r.p("claimCode").equals(StubServer.str(c, "Claim_Code")))) {
                String flag = r.p("Flag");
                boolean wholePeriod = "ALL".equalsIgnoreCase(flag);
                String day = TourRoutes.day(r.p("ClaimDate"));
                JsonObject monthly = new JsonObject();
                JsonArray expenses = new JsonArray();
                JsonArray sfc = new JsonArray();
                for (JsonObject x : claimExpenses(s, claim)) {
                    if (!isDaily(x)) continue;
                    if (!wholePeriod && (!day.equals(StubServer.str(x, "DCR_Actual_Date")) || !flag.contains(StubServer.str(x, "DCR_Flag")))) continue;
                    expenses.add(claimDetail(x, true));
                }
                for (JsonObject d : s.select(DCRS, d -> StubServer.str(claim, "User_Code").equals(StubServer.str(d, "User_Code"))
                        && (wholePeriod ? between(StubServer.str(d, "DCR_Actual_Date"), TourRoutes.day(StubServer.str(claim, "Date_From")),
                        TourRoutes.day(StubServer.str(claim, "Date_To"))) : day.equals(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")))))) {
                    JsonElement places = d.get("lstTravelledPlaces");
                    if (places == null || !places.isJsonArray()) continue;
                    for (JsonElement p : places.getAsJsonArray()) {
                        JsonObject place = new JsonObject();
                        place.addProperty("FromPlace", StubServer.str(p.getAsJsonObject(), "From_Place"));
                        place.addProperty("ToPlace", StubServer.str(p.getAsJsonObject(), "To_Place"));
                        place.addProperty("Distance", StubServer.str(p.getAsJsonObject(), "Distance"));
                        sfc.add(place);
                    }
                }
                monthly.add("LstDcrSfcExpense", expenses);
                monthly.add("LstDcrSfcDetails", sfc);
                monthly.add("LstTPSfcDetails", new JsonArray());
                out.add(monthly);
            }
            return StubServer.ok(out);
        });
        s.route("GET", "ExpenseClaim/Attachments/{companyCode}/{claimCode}",
                r -> StubServer.ok(s.select("expense_claim_attachments", a -> r.p("claimCode").equals(StubServer.str(a, "Claim_Code")))));
        // approve / unapprove one claim (ExpenseSingleApprovalUploadModel body)
        s.route("POST", "Expense/Approve", r -> {
            JsonObject u = r.json().getAsJsonObject();
            List<JsonObject> changed = updateClaim(s, u, StubServer.str(u, "Updated_By"));
            return message(changed.isEmpty() ? "No claim found" : "Expense claim updated successfully", claimCodes(changed));
        });
        // approve many claims at once (ExpenseApprovalMultiUploadModel list)
        s.route("POST", "Expense/MultipleApprove/{CompanyCode}/{User_Code}/{Region_Code}/{paymentMode}", r -> {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) changed.addAll(updateClaim(s, e.getAsJsonObject(), r.p("User_Code")));
            return message(changed.isEmpty() ? "No claim found" : "Expense claims updated successfully", claimCodes(changed));
        });

        // the claimant's side (ExpenseClaimService): one summary row a month with DCR expenses
        s.route("GET", "ExpenseClaim/GetDCRExpenseClaimSummary/{companyCode}/{userCode}/{regionCode}", r -> {
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject x : expensesOf(s, r.p("userCode"), "", "", "")) {
                LocalDate day = LocalDate.parse(StubServer.str(x, "DCR_Actual_Date"));
                JsonObject m = months.computeIfAbsent(day.withDayOfMonth(1).toString(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("Company_Code", r.p("companyCode"));
                    o.addProperty("User_Code", r.p("userCode"));
                    o.addProperty("Region_Code", r.p("regionCode"));
                    o.addProperty("Date_From", k);
                    o.addProperty("Date_To", day.withDayOfMonth(day.lengthOfMonth()).toString());
                    o.addProperty("Expense_Amount", 0.0);
                    return o;
                });
                m.addProperty("Expense_Amount", number(m, "Expense_Amount") + number(x, "Expense_Amount"));
            }
            return StubServer.ok(new ArrayList<>(months.values()));
        });
        // the claimant's expenses of the period, one row a DCR date and expense type (ExpenseClaim)
        s.route("GET", "ExpenseClaim/GetDCRExpenseClaimDetails/{companyCode}/{userCode}/{regionCode}/{dcrFrom}/{dcrTo}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : expensesOf(s, r.p("userCode"), TourRoutes.day(r.p("dcrFrom")), TourRoutes.day(r.p("dcrTo")), "")) {
                JsonObject o = new JsonObject();
                LocalDate day = LocalDate.parse(StubServer.str(x, "DCR_Actual_Date"));
                o.addProperty("Company_Code", r.p("companyCode"));
                o.addProperty("User_Code", r.p("userCode"));
                o.addProperty("Region_Code", r.p("regionCode"));
                o.addProperty("Date_From", r.p("dcrFrom"));
                o.addProperty("Date_To", r.p("dcrTo"));
                o.addProperty("DCR_Actual_Date", day.toString());
                o.addProperty("DCR_Status", StubServer.str(x, "DCR_Status"));
                o.addProperty("DCR_Flag", StubServer.str(x, "DCR_Flag"));
                o.addProperty("DCR_Expense_Remarks", StubServer.str(x, "Remarks"));
                o.addProperty("Expense_Type_Name", StubServer.str(x, "Expense_Type_Name"));
                o.addProperty("Expense_Amount", number(x, "Expense_Amount"));
                o.addProperty("IsWeekEnd", day.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0);
                String date = day.toString();
                o.addProperty("IsHoliday", s.select("holidays", h -> date.equals(TourRoutes.day(StubServer.first(h, "Holiday_Date", "Date")))).isEmpty() ? 0 : 1);
                out.add(o);
            }
            return StubServer.ok(out);
        });
        s.route("GET", "ExpenseClaim/StatusHistory/{companyCode}/{claimCode}",
                r -> StubServer.ok(s.select("expense_claim_history", h -> r.p("claimCode").equals(StubServer.str(h, "Claim_Code")))));
    }

    /** ExpenseApprovalClaimDetailsModel of a claim. */
    static JsonObject claimDetails(StubServer s, JsonObject claim) {
        String code = StubServer.str(claim, "Claim_Code");
        List<JsonObject> expenses = claimExpenses(s, claim);
        JsonObject details = new JsonObject();
        JsonArray additional = new JsonArray();
        Map<String, JsonObject> summary = new LinkedHashMap<>(), types = new LinkedHashMap<>(), months = new LinkedHashMap<>();
        JsonArray fieldDays = new JsonArray(), attendanceDays = new JsonArray(), weekends = new JsonArray(), applicable = new JsonArray();
        java.util.Set<String> days = new java.util.TreeSet<>();
        for (JsonObject x : expenses) {
            JsonObject detail = claimDetail(x, false);
            double amount = number(x, "Expense_Amount"), deduction = number(x, "Deduction_Amount");
            if (!isDaily(x)) {
                additional.add(detail);
                JsonObject sum = summary.computeIfAbsent(StubServer.str(x, "Expense_Type_Name"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("ExpenseTypeName", k);
                    o.addProperty("ExpenseAmount", 0.0);
                    o.addProperty("DeductionAmount", 0.0);
                    o.addProperty("ApprovedAmount", 0.0);
                    return o;
                });
                add(sum, "ExpenseAmount", amount);
                add(sum, "DeductionAmount", deduction);
                add(sum, "ApprovedAmount", amount - deduction);
            }
            JsonObject type = types.computeIfAbsent(StubServer.str(x, "Expense_Type_Code"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("ExpenseTypeCode", k);
                o.addProperty("ExpenseTypeName", StubServer.str(x, "Expense_Type_Name"));
                o.addProperty("ExpenseAmount", 0.0);
                o.addProperty("TotalDeduction", 0.0);
                o.addProperty("ApprovedAmount", 0.0);
                return o;
            });
            add(type, "ExpenseAmount", amount);
            add(type, "TotalDeduction", deduction);
            add(type, "ApprovedAmount", amount - deduction);
            JsonObject month = months.computeIfAbsent(StubServer.str(x, "Expense_Type_Name"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("ExpenseTypeName", k);
                o.addProperty("EligibilityAmount", 0.0);
                o.addProperty("ExpenseAmount", 0.0);
                return o;
            });
            add(month, "EligibilityAmount", number(x, "Eligibility_Amount"));
            add(month, "ExpenseAmount", amount);
            String date = StubServer.str(x, "DCR_Actual_Date");
            if (days.add(date + StubServer.str(x, "DCR_Flag"))) {
                JsonObject day = new JsonObject();
                day.addProperty("DcrActualDate", date);
                ("A".equals(StubServer.str(x, "DCR_Flag")) ? attendanceDays : fieldDays).add(day);
                applicable.add(day.deepCopy());
            }
        }
        LocalDate from = LocalDate.parse(TourRoutes.day(StubServer.str(claim, "Date_From")));
        LocalDate to = LocalDate.parse(TourRoutes.day(StubServer.str(claim, "Date_To")));
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.SUNDAY) {
                JsonObject w = new JsonObject();
                w.addProperty("Date", d.toString());
                weekends.add(w);
            }
        }
        details.add("LstAdditionalClaimDetails", additional);
        details.add("LstAdditionalClaimSummary", array(summary.values()));
        details.add("LstExpenseTypeWiseAmount", array(types.values()));
        JsonObject monthwise = new JsonObject();
        monthwise.add("LstExpenseMonthwise", array(months.values()));
        monthwise.add("LstFieldCount", fieldDays);
        monthwise.add("LstAttendanceDays", attendanceDays);
        monthwise.add("LstExpenseWeekendList", weekends);
        monthwise.add("LstHolidayList", new JsonArray());
        monthwise.add("LstMonthlySFCDetails", new JsonArray());
        monthwise.add("lsLeavDaysExceptLOP", new JsonArray());
        monthwise.add("lstApplicable_Days_For_Claim", applicable);
        monthwise.add("lstNon_EnterDays", new JsonArray());
        details.add("LstMonthwiseExpense", monthwise);
        details.add("LstStatushistory", array(s.select("expense_claim_history", h -> code.equals(StubServer.str(h, "Claim_Code")))));
        details.add("LstRemarks", array(s.select("expense_claim_remarks", h -> code.equals(StubServer.str(h, "Claim_Code")))));
        return details;
    }

    static void add(JsonObject o, String field, double value) {
        o.addProperty(field, number(o, field) + value);
    }

    static JsonArray array(java.util.Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row);
        return a;
    }

    /** Sets a claim's status (2 approved, 0 unapproved) and keeps the deductions, history and remarks. */
    /** The codes of the claims (the approve calls answer APIResponse<String>). */
    static List<String> claimCodes(List<JsonObject> claims) {
        List<String> codes = new ArrayList<>();
        for (JsonObject c : claims) codes.add(StubServer.str(c, "Claim_Code"));
        return codes;
    }

    static List<JsonObject> updateClaim(StubServer s, JsonObject u, String updatedBy) {
        List<JsonObject> changed = new ArrayList<>();
        String code = StubServer.str(u, "Claim_Code");
        String status = StubServer.first(u, "Status", "Status_Code");
        String statusName = "2".equals(status) ? "Approved" : "0".equals(status) ? "Unapproved" : "Applied";
        for (JsonObject claim : s.select(CLAIMS, c -> code.equals(StubServer.str(c, "Claim_Code")))) {
            claim.addProperty("Status", status);
            claim.addProperty("Status_Name", statusName);
            claim.addProperty("Approved_Amount", number(u, "Approved_Amount"));
            // the deductions on the additional expenses and on the daily ones
            for (String list : new String[]{"lstAdditionalClaimDetails", "lstDcrSfcExpense"}) {
                JsonElement deductions = u.get(list);
                if (deductions != null && deductions.isJsonArray()) {
                    for (JsonElement d : deductions.getAsJsonArray()) {
                        JsonObject ded = d.getAsJsonObject().deepCopy();
                        ded.addProperty("Claim_Code", code);
                        s.insert("expense_claim_deductions", ded);
                    }
                }
            }
            String userName = StubServer.str(user(s, updatedBy), "User_Name");
            JsonObject history = new JsonObject();
            history.addProperty("Claim_Code", code);
            history.addProperty("StatusName", statusName);
            history.addProperty("UpdatedBy", userName.isEmpty() ? updatedBy : userName);
            // the app shows it as "date time AM/PM" (three parts)
            history.addProperty("UpdatedDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", java.util.Locale.US)));
            s.insert("expense_claim_history", history);
            if (!StubServer.str(u, "Remarks").isEmpty()) {
                JsonObject remark = new JsonObject();
                remark.addProperty("Claim_Code", code);
                remark.addProperty("UserName", userName.isEmpty() ? updatedBy : userName);
                remark.addProperty("RemarksByUser", StubServer.str(u, "Remarks"));
                s.insert("expense_claim_remarks", remark);
            }
            changed.add(claim);
        }
        return changed;
    }

    // ---------------------------------------------------------------- doctor approval

    /**
     * The users under the approver (all levels, or only the direct ones) with their region's doctors in the status;
     * with a search, only those whose user or employee name (search type 1) or region name (2) holds its text.
     */
    static List<JsonObject> doctorApprovalUsers(StubServer s, String approver, boolean immediate, String status, String searchType, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : subordinates(s, approver, immediate)) {
            String searched = "2".equals(searchType) ? StubServer.str(u, "Region_Name") : StubServer.str(u, "User_Name") + " " + StubServer.str(u, "Employee_Name");
            if (search != null && !search.isEmpty() && !searched.toLowerCase().contains(search.toLowerCase())) continue;
            String region = StubServer.str(u, "Region_Code");
            JsonArray codes = new JsonArray();
            for (JsonObject c : s.select("customers", c -> region.equals(StubServer.str(c, "Region_Code"))
                    && "DOCTOR".equalsIgnoreCase(StubServer.str(c, "Customer_Entity_Type")) && status.equals(StubServer.str(c, "Customer_Status")))) {
                JsonObject code = new JsonObject();
                code.addProperty("Customer_Code", StubServer.str(c, "Customer_Code"));
                codes.add(code);
            }
            if (codes.size() == 0) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"User_Code", "User_Name", "Employee_Name", "User_Type_Name", "Region_Code", "Region_Name"}) {
                row.addProperty(f, StubServer.str(u, f));
            }
            row.addProperty("Customer_Status", Integer.parseInt(status));
            row.add("lstCustomerCode", codes);
            out.add(row);
        }
        return out;
    }

    static List<JsonObject> subordinates(StubServer s, String approver, boolean immediate) {
        List<JsonObject> out = new ArrayList<>();
        List<String> level = new ArrayList<>();
        level.add(approver);
        for (int depth = 0; depth < 10 && !level.isEmpty(); depth++) {
            List<String> next = new ArrayList<>();
            for (String manager : level) {
                for (JsonObject u : s.select("users", u -> manager.equals(StubServer.str(u, "Under_User_Code"))
                        && !manager.equals(StubServer.str(u, "User_Code")))) {
                    out.add(u);
                    next.add(StubServer.str(u, "User_Code"));
                }
            }
            if (immediate) break;
            level = next;
        }
        return out;
    }

    void registerDoctorApproval(StubServer s) {
        s.route("GET", "CustomerApi/Pending/Doctor/ApprovalCount/{Company_Code}/{User_Code}/{Region_Code}/{Customer_Status}/{Is_Immediate}",
                r -> StubServer.ok(doctorApprovalUsers(s, r.p("User_Code"), "1".equals(r.p("Is_Immediate")), r.p("Customer_Status"), null, null)));
        s.route("GET", "CustomerApi/Search/Doctor/ApprovalCount/{Company_Code}/{User_Code}/{Region_Code}/{Search_Type}/{Search_Text}/{Customer_Status}",
                r -> StubServer.ok(doctorApprovalUsers(s, r.p("User_Code"), false, r.p("Customer_Status"), r.p("Search_Type"), r.p("Search_Text"))));
        // the region's doctors listed in lstCustomerCode (all its doctors when empty) take the new status
        s.route("POST", "CustomerApi/Doctor/Approval/Details/{Company_Code}/{Region_Code}/{Customer_Status}/{User_Name}/{User_Code}/{User_Confirmation}", r -> {
            JsonObject model = r.json().getAsJsonObject();
            java.util.Set<String> codes = new java.util.HashSet<>();
            JsonElement list = model.get("lstCustomerCode");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) codes.add(StubServer.str(e.getAsJsonObject(), "Customer_Code"));
            }
            List<JsonObject> doctors = s.select("customers", c -> r.p("Region_Code").equals(StubServer.str(c, "Region_Code"))
                    && "DOCTOR".equalsIgnoreCase(StubServer.str(c, "Customer_Entity_Type"))
                    && (codes.isEmpty() || codes.contains(StubServer.str(c, "Customer_Code"))));
            // unapproving doctors mapped to a marketing campaign needs the user's confirmation: without it
            // nothing changes and the doctors come back with their campaigns (status 0, lstMCError)
            if ("0".equals(r.p("Customer_Status")) && !"1".equals(r.p("User_Confirmation"))) {
                JsonArray errors = new JsonArray();
                for (JsonObject c : doctors) {
                    for (JsonObject m : s.select("dpm_mappings", m -> StubServer.str(c, "Customer_Code").equals(StubServer.str(m, "Customer_Code"))
                            && "MARKETING_CAMPAIGN".equalsIgnoreCase(StubServer.str(m, "Mapping_Type")))) {
                        for (JsonObject mc : s.select("marketing_campaigns", mc -> StubServer.str(m, "Campaign_Code").equals(StubServer.str(mc, "Campaign_Code")))) {
                            JsonObject e = new JsonObject();
                            for (String f : new String[]{"Customer_Code", "Customer_Name", "MDL_Number", "Category_Name", "Speciality_Name"}) {
                                e.addProperty(f, StubServer.str(c, f));
                            }
                            e.addProperty("Campaign_Name", StubServer.str(mc, "Campaign_Name"));
                            errors.add(e);
                        }
                    }
                }
                if (errors.size() > 0) {
                    JsonObject reply = model.deepCopy();
                    reply.add("lstMCError", errors);
                    Map<String, Object> answer = message("The doctors below are in marketing campaigns. Unapprove them anyway?", java.util.Collections.singletonList(reply));
                    answer.put("Status", 0);
                    return answer;
                }
            }
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject c : doctors) {
                c.addProperty("Customer_Status", Integer.parseInt(r.p("Customer_Status")));
                changed.add(c);
            }
            return message("SUCCESS", new ArrayList<>());
        });
    }

    // ---------------------------------------------------------------- dashboard and reports

    /**
     * Per user under the approver, as DashboardDetails: applied TP days (entity 7, TP_Status 2), the
     * missed doctors of the user's region as GetMissedDoctors lists them to the approver (entity 1),
     * or applied DCRs (else).
     */
    static List<JsonObject> teamCounts(StubServer s, String approver, int entityType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : subordinates(s, approver, false)) {
            String code = StubServer.str(u, "User_Code");
            int count = entityType == 7
                    ? s.select(TourRoutes.HEADER, h -> code.equals(StubServer.str(h, "User_Code")) && "2".equals(StubServer.str(h, "TP_Status"))).size()
                    : entityType == 1 ? DataRoutes.missedDoctors(s, StubServer.str(u, "Company_Code"), approver, StubServer.str(u, "Region_Code")).size()
                    : s.select(DCRS, d -> code.equals(StubServer.str(d, "User_Code")) && "1".equals(status(d))).size();
            if (count == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Count", count);
            row.addProperty("RegionCode", StubServer.str(u, "Region_Code"));
            row.addProperty("RegionName", StubServer.str(u, "Region_Name"));
            row.addProperty("UserName", StubServer.str(u, "User_Name"));
            row.addProperty("UserCode", code);
            out.add(row);
        }
        return out;
    }

    /** The applied DCR (or TP) dates of the user, or of the users under the approver, as DCRTPPendingDateModel. */
    static List<JsonObject> appliedDates(StubServer s, String userCode, boolean team, boolean tp) {
        List<JsonObject> users = new ArrayList<>();
        if (team) users.addAll(subordinates(s, userCode, false));
        else users.add(user(s, userCode));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            String code = StubServer.str(u, "User_Code");
            List<JsonObject> rows = tp
                    ? s.select(TourRoutes.HEADER, h -> code.equals(StubServer.str(h, "User_Code")) && "2".equals(StubServer.str(h, "TP_Status")))
                    : s.select(DCRS, d -> code.equals(StubServer.str(d, "User_Code")) && "1".equals(status(d)));
            for (JsonObject row : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("Applied_Date", TourRoutes.day(StubServer.str(row, tp ? "TP_Date" : "DCR_Actual_Date")));
                o.addProperty("UserName", StubServer.str(u, "User_Name"));
                out.add(o);
            }
        }
        return out;
    }

    /** A date as yyyy-MM-dd; the app's travel tracker posts its dates as dd-MMM-yyyy (17-Dec-2026). */
    static String isoDay(String date) {
        try {
            return java.time.LocalDate.parse(date.split(" ")[0], java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)).toString();
        } catch (RuntimeException e) {
            return TourRoutes.day(date);
        }
    }

    void registerDashboardAndReports(StubServer s) {
        // the chemist visits of the user's DCRs in the period (doctor-visit geo report)
        s.route("POST", "Userperday/ChemistVisit/Details",
                r -> StubServer.ok(DcrRoutes.parts(s, DcrRoutes.selectDCRs(s, r.json().getAsJsonObject()), "lstChemistStaging", "dcr_chemist_visits")));
        s.route("GET", "DashboardApi/GetDashboardDetails_V61/{companyCode}/{userCode}/{regionCode}/{summaryFlag}/{entityType}",
                r -> StubServer.ok(teamCounts(s, r.p("userCode"), Integer.parseInt(r.p("entityType")))));
        s.route("GET", "DashboardApi/DCRAppliedCount/Self/{CompanyCode}/{UserCode}", r -> StubServer.ok(appliedDates(s, r.p("UserCode"), false, false)));
        s.route("GET", "DashboardApi/DCRAppliedCount/Team/{CompanyCode}/{UserCode}", r -> StubServer.ok(appliedDates(s, r.p("UserCode"), true, false)));
        s.route("GET", "DashboardApi/TPAppliedCount/Self/{CompanyCode}/{UserCode}", r -> StubServer.ok(appliedDates(s, r.p("UserCode"), false, true)));
        s.route("GET", "DashboardApi/TPAppliedCount/Team/{CompanyCode}/{UserCode}", r -> StubServer.ok(appliedDates(s, r.p("UserCode"), true, true)));

        // live travel tracking: the user's tracked points of the day and the calls of his DCRs of the
        // day of the asked activity (F field, A attendance), each kind in its own list
        s.route("GET", "CustomerApi/GetCustomerTracking_V2/{Company_Code}/{User_Code}/{DCR_Actual_Date}/{Activity_Flag}", r -> {
            String user = r.p("User_Code"), date = TourRoutes.day(r.p("DCR_Actual_Date"));
            JsonObject day = new JsonObject();
            JsonArray points = new JsonArray();
            for (JsonObject t : s.select("travel_tracking", t -> user.equals(StubServer.str(t, "User_Code"))
                    && date.equals(isoDay(StubServer.first(t, "DCR_Actual_Date", "Entered_DateTime", "Entered_Date_Time"))))) {
                JsonObject p = new JsonObject();
                // the app posts its tracked points with the field spelt "Lattitude"
                p.addProperty("Latitude", StubServer.first(t, "Latitude", "Lattitude"));
                p.addProperty("Longitude", StubServer.str(t, "Longitude"));
                p.addProperty("Entered_DateTime", StubServer.first(t, "Entered_DateTime", "Entered_Date_Time", "Synced_DateTime"));
                p.addProperty("Location_Mode", StubServer.str(t, "Location_Mode"));
                points.add(p);
            }
            day.add("lstTravelTracking", points);
            String flag = "A".equalsIgnoreCase(r.p("Activity_Flag")) ? "2" : "1";
            List<JsonObject> dcrs = new ArrayList<>();
            for (JsonObject d : dcrsOn(s, user, date)) if (flag.equals(StubServer.str(d, "Flag"))) dcrs.add(d);
            for (Call kind : Call.values()) {
                JsonArray tracked = new JsonArray();
                for (JsonObject c : kind.calls(s, dcrs)) {
                    JsonObject o = new JsonObject();
                    o.addProperty(kind.trackedName, StubServer.str(c, "Name"));
                    o.addProperty(kind == Call.REMINDER ? "Entity_Region_Name" : "Region_Name", StubServer.str(c, "Region_Name"));
                    if (kind == Call.ACTIVITY) o.addProperty("Activity_Code", StubServer.str(c, "Code"));
                    for (String f : new String[]{"MDL_Number", "Category_Name", "Speciality_Name", "Latitude", "Longitude", "Entered_DateTime", "Location_Mode"}) {
                        o.addProperty(f, StubServer.str(c, f));
                    }
                    tracked.add(o);
                }
                day.add(kind.tracking, tracked);
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(day);
            return StubServer.ok(list);
        });
        // visit counts of the DCRs of the day, each kind counted as HourlyReport/Summary counts it, per user under the
        // signed-in user and the user itself
        s.route("GET", "CustomerApi/Update/Doctor/VisitCount/{Company_Code}/{User_Code}/{Region_Code}/{DCR_Date}", r -> {
            String date = TourRoutes.day(r.p("DCR_Date"));
            List<JsonObject> users = new ArrayList<>();
            users.add(user(s, r.p("User_Code")));
            users.addAll(subordinates(s, r.p("User_Code"), false));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : users) {
                String code = StubServer.str(u, "User_Code");
                JsonObject o = new JsonObject();
                for (String f : new String[]{"User_Code", "User_Name", "User_Type_Name", "Employee_Name", "Region_Code", "Region_Name", "Division_Name"}) {
                    o.addProperty(f, StubServer.str(u, f));
                }
                // the customers the user met that day, of every kind (the pie chart's "started visiting")
                o.addProperty("Visit_Count", Call.count(s, dcrsOn(s, code, date), o));
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // the DCRs of a user in a period for the activity summary (ActivitySummaryReportDetails body
        // and reply: lstDCRHeader)
        s.route("POST", "DCRConsolidateAPI/DCRAnalysis", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String userCode = StubServer.str(p, "UserCode");
            String from = TourRoutes.day(StubServer.str(p, "StartDate")), to = TourRoutes.day(StubServer.str(p, "EndDate"));
            String statuses = StubServer.str(p, "DCRStatus");
            JsonObject u = user(s, userCode);
            JsonArray headers = new JsonArray();
            for (JsonObject d : s.select(DCRS, d -> userCode.equals(StubServer.str(d, "User_Code"))
                    && between(StubServer.str(d, "DCR_Actual_Date"), from, to) && TourRoutes.statusIn(status(d), statuses.replaceAll(",$", "")))) {
                JsonObject h = new JsonObject();
                h.addProperty("UserName", StubServer.str(u, "User_Name"));
                h.addProperty("UserCode", userCode);
                h.addProperty("Employee_Name", StubServer.str(u, "Employee_Name"));
                h.addProperty("DCRCode", StubServer.str(d, "DCR_Code"));
                h.addProperty("DCR_Actual_Date", TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")));
                h.addProperty("DCR_Entered_Date", StubServer.str(d, "DCR_Entered_Date"));
                h.addProperty("Place_Worked", StubServer.str(d, "Place_Worked"));
                String flag = StubServer.str(d, "Flag");
                h.addProperty("Flag", "1".equals(flag) ? "F" : "2".equals(flag) ? "A" : "L");
                h.addProperty("DCRStatus", status(d));
                h.addProperty("Category", StubServer.str(d, "Category_Name"));
                h.addProperty("CP_Name", StubServer.str(d, "CP_Name"));
                h.addProperty("Leave_Type_Name", StubServer.str(d, "Leave_Type_Name"));
                h.addProperty("Reason", StubServer.str(d, "Reason"));
                h.addProperty("Approved_By", StubServer.str(d, "Approved_By"));
                h.addProperty("Activity_Count", String.valueOf(size(d, "lstDCRVisitStaging") + size(d, "lstChemistStaging")
                        + size(d, "lstStockiestStaging") + size(d, "lstTimeSheetActivityStaging")));
                h.addProperty("Source_Of_Entry", "APP");
                headers.add(h);
            }
            JsonObject reply = new JsonObject();
            reply.add("lstDCRHeader", headers);
            return reply;
        });
        // the doctor visits of a user in a period (MonthlyNewreportdetails body, list reply)
        s.route("POST", "CustomerApi/GetMonthlyReportsDates/{Company_Code}", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String userCode = StubServer.str(p, "User_Code");
            String from = TourRoutes.day(StubServer.str(p, "DCR_Start_Date")), to = TourRoutes.day(StubServer.str(p, "DCR_End_Date"));
            String doctor = StubServer.str(p, "Doctor_Code");
            JsonObject u = user(s, userCode);
            List<JsonObject> visits = new ArrayList<>();
            for (JsonObject d : s.select(DCRS, d -> userCode.equals(StubServer.str(d, "User_Code")) && between(StubServer.str(d, "DCR_Actual_Date"), from, to))) {
                JsonElement list = d.get("lstDCRVisitStaging");
                if (list == null || !list.isJsonArray()) continue;
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject v = e.getAsJsonObject();
                    if (!doctor.isEmpty() && !doctor.equals(StubServer.str(v, "Doctor_Code"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("User_Code", userCode);
                    o.addProperty("User_Name", StubServer.str(u, "User_Name"));
                    o.addProperty("User_Type", StubServer.str(u, "User_Type_Name"));
                    o.addProperty("DCR_Actual_Date", TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")));
                    o.addProperty("Doctor_Code", StubServer.str(v, "Doctor_Code"));
                    o.addProperty("Doctor_Region_Code", StubServer.str(v, "Doctor_Region_Code"));
                    o.addProperty("Customer_Entity_Type", StubServer.first(v, "Customer_Entity_Type"));
                    o.addProperty("Visit_Mode", StubServer.str(v, "Visit_Mode"));
                    o.addProperty("Doctor_Visit_Time", StubServer.str(v, "Visit_Time"));
                    o.addProperty("POB_Amount", StubServer.str(v, "POB_Amount"));
                    o.addProperty("Business_Status_Name", StubServer.str(v, "Business_Status_Name"));
                    o.addProperty("Call_Objective_Name", StubServer.str(v, "Call_Objective_Name"));
                    o.addProperty("Latitude", StubServer.str(v, "Lattitude"));
                    o.addProperty("Longitude", StubServer.str(v, "Longitude"));
                    o.addProperty("Flag", StubServer.str(d, "Flag"));
                    visits.add(o);
                }
            }
            return StubServer.ok(visits);
        });
        // the RCPA a chemist gave on a doctor visit of the DCR (DCRRCPADetails: own products, and competitor rows under their own product's code)
        s.route("GET", "UserPerdayReportAPI/GetDCRRCPADetailsForADoctorAndChemistVisit/{companyCode}/{DCRCode}/{doctorVisitCode}/{chemistVisitCode}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : DcrRoutes.parts(s, s.select(DCRS, d -> r.p("DCRCode").equals(DcrRoutes.dcrCode(d))), "lstRCPAStaging", "dcr_rcpa")) {
                String visit = StubServer.str(row, "DCR_Visit_Code"), chemist = StubServer.str(row, "Chemist_Visit_Code");
                if ((visit.isEmpty() || visit.equals(r.p("doctorVisitCode"))) && (chemist.isEmpty() || chemist.equals(r.p("chemistVisitCode")))) out.add(row);
            }
            return StubServer.ok(out);
        });
        // the user's activity a day (HDReports) over his uploaded DCRs in startDate..endDate: the customers met by kind,
        // reminder calls and attendance activities
        s.route("GET", "HDReports/HourlyReport/Summary/{companyCode}/{userCode}/{startDate}/{endDate}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> day : daysOf(s, r.p("userCode"), r.p("startDate"), r.p("endDate")).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("DCR_Actual_Date", day.getKey());
                // the customers met that day, of every kind
                o.addProperty("Doctor_Visit_Count", String.valueOf(Call.count(s, day.getValue(), o)));
                out.add(o);
            }
            return StubServer.ok(out);
        });
        // each call of the user (HDReports) in his uploaded DCRs of startDate..endDate, of every kind the summary counts
        // (Customer_Entity_Type: the Call's letter), with the call's place and the time it was entered
        s.route("GET", "HDReports/HourlyRptDetails/{companyCode}/{userCode}/{startDate}/{endDate}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> day : daysOf(s, r.p("userCode"), r.p("startDate"), r.p("endDate")).entrySet()) {
                for (Call kind : Call.values()) {
                    for (JsonObject c : kind.calls(s, day.getValue())) {
                        JsonObject o = new JsonObject();
                        o.addProperty("DCR_Actual_Date", day.getKey());
                        o.addProperty("Customer_Entity_Type", kind.letter);
                        o.addProperty("Doctor_Code", StubServer.str(c, "Code"));
                        o.addProperty("Doctor_Name", StubServer.str(c, "Name"));
                        o.addProperty("MDL_Number", StubServer.str(c, "MDL_Number"));
                        o.addProperty("Specilaity_Name", StubServer.str(c, "Speciality_Name"));
                        o.addProperty("Doctor_Category", StubServer.str(c, "Category_Name"));
                        o.addProperty("Doctor_Region_Name", StubServer.str(c, "Region_Name"));
                        o.addProperty("Latitude", StubServer.str(c, "Latitude"));
                        o.addProperty("Longitude", StubServer.str(c, "Longitude"));
                        o.addProperty("Entered_Date_Time", StubServer.str(c, "Entered_DateTime"));
                        out.add(o);
                    }
                }
            }
            return StubServer.ok(out);
        });
        // the month's work summary of a user (WorkReportDetails)
        s.route("GET", "UserPerDayReportAPI/GetReportWorkDetails/{Company_Code}/{User_Code}/{Region_Code}/{Month}/{Year}", r -> {
            java.time.YearMonth ym = java.time.YearMonth.of(Integer.parseInt(r.p("Year")), Integer.parseInt(r.p("Month")));
            String month = ym.toString();
            List<JsonObject> dcrs = s.select(DCRS, d -> r.p("User_Code").equals(StubServer.str(d, "User_Code"))
                    && TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")).startsWith(month));
            int field = 0, attendance = 0, leave = 0, weekEnds = 0;
            JsonArray attendanceRows = new JsonArray(), leaveRows = new JsonArray();
            java.util.Set<String> reported = new java.util.HashSet<>();
            for (JsonObject d : dcrs) {
                String date = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date"));
                reported.add(date);
                String flag = StubServer.str(d, "Flag");
                if ("1".equals(flag)) field++;
                else if ("2".equals(flag)) {
                    attendance++;
                    // the day's activities with their names from the activity master (DcrRoutes.parts)
                    for (JsonObject a : DcrRoutes.parts(s, java.util.Collections.singletonList(d), "lstTimeSheetActivityStaging", "dcr_timesheets")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("DCR_Date", date);
                        for (String f : new String[]{"Activity_Code", "Activity_Name", "Start_Time", "End_Time"}) o.addProperty(f, StubServer.str(a, f));
                        attendanceRows.add(o);
                    }
                } else if ("3".equals(flag)) {
                    leave++;
                    JsonObject o = new JsonObject();
                    o.addProperty("DCR_Date", date);
                    String type = StubServer.str(d, "Leave_Type_Code");
                    o.addProperty("Leave_Type_Code", type);
                    String typeName = StubServer.str(d, "Leave_Type_Name");
                    for (JsonObject t : s.select("leave_types", t -> type.equals(StubServer.str(t, "Leave_Type_Code")))) typeName = StubServer.str(t, "Leave_Type_Name");
                    o.addProperty("Leave_Type_Name", typeName);
                    o.addProperty("Leave_Taken", "1");
                    leaveRows.add(o);
                }
            }
            int holidays = 0;
            for (int day = 1; day <= ym.lengthOfMonth(); day++) {
                LocalDate date = ym.atDay(day);
                if (date.getDayOfWeek() == DayOfWeek.SUNDAY) weekEnds++;
                else if (!s.select("holidays", h -> date.toString().equals(TourRoutes.day(StubServer.str(h, "Holiday_Date")))).isEmpty()) holidays++;
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("Total_Days", String.valueOf(ym.lengthOfMonth()));
            totals.addProperty("Holiday", String.valueOf(holidays));
            totals.addProperty("Weekends", String.valueOf(weekEnds));
            totals.addProperty("Field_DCR_Count", String.valueOf(field));
            totals.addProperty("Attendance_DCR_Count", String.valueOf(attendance));
            totals.addProperty("Leave_DCR_Count", String.valueOf(leave));
            totals.addProperty("Non_Reported_Days", String.valueOf(Math.max(0, ym.lengthOfMonth() - weekEnds - holidays - reported.size())));
            JsonArray monthTotals = new JsonArray();
            monthTotals.add(totals);
            JsonObject work = new JsonObject();
            work.add("lstMonthTotDcr", monthTotals);
            work.add("lstAttendance", attendanceRows);
            work.add("lstLeave", leaveRows);
            work.add("lstActivity", attendanceRows.deepCopy());
            List<JsonObject> out = new ArrayList<>();
            out.add(work);
            return StubServer.ok(out);
        });
        // the printable reports the user may open (report_access table)
        s.route("GET", "UserApi/GetReportsAccessDetails/{companyCode}/{userCode}/{regionCode}",
                r -> StubServer.ok(s.select("report_access", a -> r.p("companyCode").equals(StubServer.str(a, "Company_Code")))));
        // the SFC printable report of a region (PrintableReports body and rows)
        s.route("POST", "SQLReport/GetPrintableReport/{companyCode}", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String region = StubServer.str(p, "RegionCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sfc : s.select("sfc", f -> region.isEmpty() || region.equals(StubServer.str(f, "Region_Code")))) {
                JsonObject o = new JsonObject();
                o.addProperty("ReportId", (int) number(p, "ReportId"));
                o.addProperty("RegionCode", StubServer.str(sfc, "Region_Code"));
                o.addProperty("From_Region_Name", StubServer.str(sfc, "From_Place"));
                o.addProperty("To_Region_Name", StubServer.str(sfc, "To_Place"));
                o.addProperty("Distance", StubServer.str(sfc, "Distance"));
                o.addProperty("Fare_Amount", number(sfc, "Fare_Amount"));
                o.addProperty("Travel_Mode", StubServer.str(sfc, "Travel_Mode"));
                o.addProperty("Category_Name", StubServer.str(sfc, "Category_Name"));
                o.addProperty("Minimum_Count", StubServer.str(sfc, "Minimum_Count"));
                o.addProperty("SFC_Visit_Count", StubServer.str(sfc, "SFC_Visit_Count"));
                o.addProperty("STATUS", "Active");
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // secondary sales approval: the applied statements (ss_headers, SS_Status "Applied") of
        // the regions under the approver's region
        s.route("GET", "SecondarySales/GetSecondarySalesTotalAppliedCount/{companyCode}/{RegionCode}", r -> {
            int count = 0;
            for (JsonObject u : ssRegions(s, r.p("RegionCode"), null)) count += appliedStatements(s, StubServer.str(u, "Region_Code")).size();
            Map<String, Object> reply = StubServer.ok(new ArrayList<>());
            reply.put("Count", count);
            return reply;
        });
        s.route("GET", "SecondarySales/GetSecondarySalesAppliedUserWiseMonthCount/{companyCode}/{RegionCode}",
                r -> StubServer.ok(ssRegionCounts(s, r.p("RegionCode"), null)));
        s.route("GET", "SecondarySales/SearchSecondarySalesRegionWiseAppliedCount/{companyCode}/{SearchText}/{RegionCode}",
                r -> StubServer.ok(ssRegionCounts(s, r.p("RegionCode"), r.p("SearchText"))));
        // one row a month of the region's applied statements (TPHeader: Month, Year, Applied_Count)
        s.route("GET", "SecondarySales/SecondarySalesMonthWiseAppliedCount/{companyCode}/{RegionCode}", r -> {
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject h : appliedStatements(s, r.p("RegionCode"))) {
                JsonObject m = months.computeIfAbsent(StubServer.str(h, "Year") + "-" + StubServer.str(h, "Month"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("Month", (int) number(h, "Month"));
                    o.addProperty("Year", (int) number(h, "Year"));
                    o.addProperty("Region_Code", r.p("RegionCode"));
                    o.addProperty("Applied_Count", 0);
                    return o;
                });
                m.addProperty("Applied_Count", m.get("Applied_Count").getAsInt() + 1);
            }
            return StubServer.ok(new ArrayList<>(months.values()));
        });

        // expense claim report (newReports): the user's claims of the period ({"lstUser": [...]})
        s.route("POST", "SQLReport/ExepenseClaimRequestReport", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String from = TourRoutes.day(StubServer.str(p, "StartDate")), to = TourRoutes.day(StubServer.str(p, "EndDate"));
            JsonArray claims = new JsonArray();
            for (JsonObject c : s.select(CLAIMS, c -> List.of(StubServer.str(p, "UserCode").split(",")).contains(StubServer.str(c, "User_Code"))
                    && (to.isEmpty() || TourRoutes.day(StubServer.str(c, "Date_From")).compareTo(to) <= 0)
                    && (from.isEmpty() || TourRoutes.day(StubServer.str(c, "Date_To")).compareTo(from) >= 0))) {
                JsonObject h = new JsonObject();
                h.addProperty("Claim_Code", StubServer.str(c, "Claim_Code"));
                h.addProperty("Status", StubServer.str(c, "Status_Name"));
                h.addProperty("Move_Order", StubServer.str(c, "Move_Order"));
                h.addProperty("DCR_Date", StubServer.str(c, "Date_From"));
                h.addProperty("Expense_Amount", String.valueOf(number(claimRow(s, c), "Actual_Amount")));
                h.addProperty("Approved_Amount", StubServer.str(c, "Approved_Amount"));
                claims.add(h);
            }
            JsonObject reply = new JsonObject();
            reply.add("lstUser", claims);
            return reply;
        });
        // the expense lines of a claim with their deductions (LstClaimHeader rows)
        s.route("POST", "GetExpenseDeductionstatusDetailsSyn/{companyCode}/{Database_Value}", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String code = StubServer.first(p, "ClaimCode", "Claimcode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.select(CLAIMS, c -> code.equals(StubServer.str(c, "Claim_Code")))) {
                for (JsonObject x : claimExpenses(s, c)) {
                    JsonObject h = new JsonObject();
                    double amount = number(x, "Expense_Amount"), deduction = number(x, "Deduction_Amount");
                    h.addProperty("Claim_Code", code);
                    h.addProperty("Flag", StubServer.str(x, "DCR_Flag"));
                    h.addProperty("DCR_Date", LocalDate.parse(StubServer.str(x, "DCR_Actual_Date")).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                    h.addProperty("Category", StubServer.str(x, "Category"));
                    h.addProperty("Expense_Type_Code", StubServer.str(x, "Expense_Type_Code"));
                    h.addProperty("Expense_Type_Name", StubServer.str(x, "Expense_Type_Name"));
                    h.addProperty("Expense_Mode", StubServer.str(x, "Expense_Mode"));
                    h.addProperty("Expense_Amount", String.valueOf(amount));
                    h.addProperty("Deduction_Amount", String.valueOf(deduction));
                    h.addProperty("Approved_Amount", String.valueOf(amount - deduction));
                    h.addProperty("Status", StubServer.str(c, "Status_Name"));
                    h.addProperty("Remarks", StubServer.str(x, "Remarks"));
                    h.addProperty("Admin_Remark", StubServer.str(x, "Managers_Remark"));
                    h.addProperty("Move_Order", StubServer.str(c, "Move_Order"));
                    out.add(h);
                }
            }
            return StubServer.ok(out);
        });
        // the printable claim: its link ({blobUrl}) and the printout itself (plain text)
        s.route("POST", "GetExpenseDeductionstatusDetailsPrintSync/{companyCode}/{Action_Level}/{Database_Value}/{domainName}", r -> {
            JsonObject p = r.json().getAsJsonObject();
            String code = StubServer.first(p, "ClaimCode", "Claimcode");
            List<JsonObject> out = new ArrayList<>();
            if (!s.select(CLAIMS, c -> code.equals(StubServer.str(c, "Claim_Code"))).isEmpty()) {
                JsonObject link = new JsonObject();
                link.addProperty("blobUrl", "http://" + r.headers.getOrDefault("Host", "127.0.0.1") + "/ExpenseClaim/Print/" + code);
                link.addProperty("ClaimCode", code);
                out.add(link);
            }
            return StubServer.ok(out);
        });
        s.route("GET", "ExpenseClaim/Print/{claimCode}", r -> {
            StringBuilder text = new StringBuilder();
            for (JsonObject c : s.select(CLAIMS, c -> r.p("claimCode").equals(StubServer.str(c, "Claim_Code")))) {
                JsonObject row = claimRow(s, c);
                text.append("Expense claim ").append(StubServer.str(c, "Claim_Code")).append('\n')
                        .append(StubServer.str(row, "Employee_Name")).append(" (").append(StubServer.str(row, "Region_Name")).append(")\n")
                        .append(StubServer.str(c, "Date_From")).append(" to ").append(StubServer.str(c, "Date_To"))
                        .append(" - ").append(StubServer.str(c, "Status_Name")).append('\n');
                for (JsonObject x : claimExpenses(s, c)) {
                    text.append(StubServer.str(x, "DCR_Actual_Date")).append('\t').append(StubServer.str(x, "Expense_Type_Name"))
                            .append('\t').append(number(x, "Expense_Amount")).append('\n');
                }
                text.append("Total\t").append(number(row, "Actual_Amount")).append('\n');
            }
            return text.toString();
        });

    }

    static List<JsonObject> appliedStatements(StubServer s, String region) {
        return s.select("ss_headers", h -> region.equals(StubServer.str(h, "Region_Code")) && "Applied".equalsIgnoreCase(StubServer.str(h, "SS_Status")));
    }

    /** The users under the owners of the approver's region, optionally matching the search text. */
    static List<JsonObject> ssRegions(StubServer s, String approverRegion, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject owner : s.select("users", u -> approverRegion.equals(StubServer.str(u, "Region_Code")))) {
            for (JsonObject u : subordinates(s, StubServer.str(owner, "User_Code"), false)) {
                if (search != null && !search.isEmpty() && !(StubServer.str(u, "Region_Name") + StubServer.str(u, "User_Name"))
                        .toLowerCase().contains(search.toLowerCase())) continue;
                out.add(u);
            }
        }
        return out;
    }

    static List<JsonObject> ssRegionCounts(StubServer s, String approverRegion, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : ssRegions(s, approverRegion, search)) {
            int count = appliedStatements(s, StubServer.str(u, "Region_Code")).size();
            if (count == 0) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"User_Code", "User_Name", "Employee_Name", "User_Type_Name", "Region_Code", "Region_Name", "Region_Type_Name"}) {
                row.addProperty(f, StubServer.str(u, f));
            }
            row.addProperty("Applied_Count", count);
            out.add(row);
        }
        return out;
    }

    /** The user's uploaded DCRs of the date (DcrRoutes.selectDCRs). */
    static List<JsonObject> dcrsOn(StubServer s, String userCode, String date) {
        JsonObject sel = new JsonObject();
        sel.addProperty("UserCode", userCode);
        sel.addProperty("DcrDate", date);
        return DcrRoutes.selectDCRs(s, sel);
    }

    /** The user's uploaded DCRs of startDate..endDate (DcrRoutes.selectDCRs), by day in date order. */
    static Map<String, List<JsonObject>> daysOf(StubServer s, String userCode, String startDate, String endDate) {
        JsonObject sel = new JsonObject();
        sel.addProperty("UserCode", userCode);
        sel.addProperty("StartDate", startDate);
        sel.addProperty("EndDate", endDate);
        Map<String, List<JsonObject>> days = new java.util.TreeMap<>();
        for (JsonObject d : DcrRoutes.selectDCRs(s, sel)) {
            days.computeIfAbsent(TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")), k -> new ArrayList<>()).add(d);
        }
        return days;
    }

    /**
     * The kinds of call a DCR holds, as the reports tell them apart: the letter the hourly report's
     * rows carry (Customer_Entity_Type, which DCRDoctorVisitDoctorsListActivity sorts into its
     * filters: H and A under Hospital, R under Reminder), the part DcrRoutes.parts reads (upload
     * list and table), the count field of the summaries (HourlyReport/Summary, the VisitCount of
     * the pie chart), the live tracker's list and the field that names its rows
     * (LiveTravelTrackingListModel), and the row's own code and name fields as uploaded.
     */
    enum Call {
        DOCTOR("D", "lstDCRVisitStaging", "dcr_doctor_visits", "Doctor_Count", "lstDoctorVisitTracking", "Doctor_Name", "Doctor_Code", "Doctor_Name", true),
        CHEMIST("C", "lstChemistStaging", "dcr_chemist_visits", "Chemist_Count", "lstChemistVisitTracking", "Chemist_Name", "Chemist_Code", "Chemist_Name", true),
        STOCKIST("S", "lstStockiestStaging", "dcr_stockiest_visits", "Stockist_Count", "lstStockistVisitTracking", "Stockist_Name", "Stockiest_Code", "Stockiest_Name", true),
        HOSPITAL("H", "lstHospitalStaging", "hospital_visits", "Hospital_Count", "lstHospitalVisitTracking", "Hospital_Name", "Hospital_Code", "Hospital_Name", true),
        REMINDER("R", "lstReminderCallHeader", "dcr_reminder_calls", "Reminder_Count", "lstReminderCallTracking", "Entity_Name", "Entity_Code", "Entity_Name", false),
        ACTIVITY("A", "lstTimeSheetActivityStaging", "dcr_timesheets", "Attendance_Activity", "lstAttendanceDoctorVisitTracking", "Activity_Name", "Activity_Code", "Activity_Name", false);

        final String letter, list, table, count, tracking, trackedName, codeField, nameField;
        /** a customer met: counted among the day's visits */
        final boolean customer;

        Call(String letter, String list, String table, String count, String tracking, String trackedName, String codeField, String nameField, boolean customer) {
            this.letter = letter;
            this.list = list;
            this.table = table;
            this.count = count;
            this.tracking = tracking;
            this.trackedName = trackedName;
            this.codeField = codeField;
            this.nameField = nameField;
            this.customer = customer;
        }

        /**
         * This kind's calls in the DCRs, each in the shape both reports read it from: Code, Name,
         * MDL_Number, Category_Name, Speciality_Name, Region_Name, Latitude and Longitude (a number,
         * 0.0 where the call has no place), Entered_DateTime and Location_Mode, from whichever of the
         * upload's names for them the row carries.
         */
        List<JsonObject> calls(StubServer s, List<JsonObject> dcrs) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : DcrRoutes.parts(s, dcrs, list, table)) {
                JsonObject c = new JsonObject();
                c.addProperty("Code", StubServer.str(v, codeField));
                c.addProperty("Name", StubServer.str(v, nameField));
                c.addProperty("MDL_Number", StubServer.first(v, "MDL_Number", "Chemists_MDL_Number", "Stockist_MDL_Number"));
                c.addProperty("Category_Name", StubServer.str(v, "Category_Name"));
                c.addProperty("Speciality_Name", StubServer.str(v, "Speciality_Name"));
                c.addProperty("Region_Name", StubServer.first(v, "Doctor_Region_Name", "Hospital_Region_Name", "Entity_Region_Name", "Region_Name", "RegionName"));
                c.addProperty("Latitude", coordinate(v, "Lattitude", "Latitude", "Chemists_Visit_latitude"));
                c.addProperty("Longitude", coordinate(v, "Longitude", "Chemists_Visit_Longitude"));
                c.addProperty("Entered_DateTime", StubServer.first(v, "Entered_DateTime", "Doctor_Visit_Date_Time", "Created_DateTime"));
                c.addProperty("Location_Mode", StubServer.str(v, "Location_Mode"));
                out.add(c);
            }
            return out;
        }

        /** Puts each kind's count of calls in the DCRs into the row under its count field; returns the customers met. */
        static int count(StubServer s, List<JsonObject> dcrs, JsonObject row) {
            int met = 0;
            for (Call kind : values()) {
                int n = DcrRoutes.parts(s, dcrs, kind.list, kind.table).size();
                row.addProperty(kind.count, n);
                if (kind.customer) met += n;
            }
            return met;
        }

        /** The first of the fields that holds a number, "0.0" when none does (a call entered without a place). */
        static String coordinate(JsonObject row, String... fields) {
            for (String f : fields) {
                try {
                    Double.parseDouble(StubServer.str(row, f));
                    return StubServer.str(row, f);
                } catch (NumberFormatException e) {
                    // not this one
                }
            }
            return "0.0";
        }
    }

    static int size(JsonObject o, String list) {
        JsonElement e = o.get(list);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().size() : 0;
    }

    static Map<String, Object> total(List<JsonObject> users) {
        int total = 0;
        for (JsonObject u : users) total += u.get("DCR_Count").getAsInt();
        Map<String, Object> reply = StubServer.ok(new ArrayList<>());
        reply.put("Count", total);
        return reply;
    }

    static boolean isLeave(JsonObject d) {
        return "3".equals(StubServer.str(d, "Flag"));
    }

    static String status(JsonObject d) {
        String st = StubServer.str(d, "DCR_Status");
        return st.isEmpty() ? "1" : st;
    }

    /** Users directly under the approver with their count of DCRs in the given status. */
    static List<JsonObject> userCounts(StubServer s, String approver, String search, boolean leave, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.select("users", u -> approver.equals(StubServer.str(u, "Under_User_Code"))
                && !approver.equals(StubServer.str(u, "User_Code")))) {
            if (search != null && !search.isEmpty() && !(StubServer.str(u, "User_Name") + StubServer.str(u, "Employee_Name")
                    + StubServer.str(u, "Region_Name")).toLowerCase().contains(search.toLowerCase())) continue;
            String code = StubServer.str(u, "User_Code");
            int count = s.select(DCRS, d -> code.equals(StubServer.str(d, "User_Code")) && isLeave(d) == leave
                    && TourRoutes.statusIn(status(d), status)).size();
            if (count == 0) continue;
            JsonObject row = u.deepCopy();
            row.remove("User_Pass");
            row.remove("User_Password");
            row.remove("Password");
            row.addProperty("DCR_Count", count);
            out.add(row);
        }
        return out;
    }

    /** One row per month of the user's DCRs in the given statuses, with their count. */
    static List<JsonObject> monthCounts(StubServer s, String user, String statuses, boolean leave) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject d : s.select(DCRS, d -> user.equals(StubServer.str(d, "User_Code")) && isLeave(d) == leave
                && TourRoutes.statusIn(status(d), statuses))) {
            String[] ymd = TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")).split("-");
            if (ymd.length < 3) continue;
            JsonObject m = months.computeIfAbsent(ymd[0] + "-" + ymd[1], k -> {
                JsonObject o = new JsonObject();
                o.addProperty("DCR_Month", Integer.parseInt(ymd[1]));
                o.addProperty("DCR_Year", Integer.parseInt(ymd[0]));
                o.addProperty("User_Code", user);
                o.addProperty("DCR_Count", 0);
                o.addProperty("Applied_Count", 0);
                o.addProperty("Count_Of_DCRId", 0);
                return o;
            });
            m.addProperty("DCR_Count", m.get("DCR_Count").getAsInt() + 1);
            m.addProperty("Applied_Count", m.get("Applied_Count").getAsInt() + 1);
            m.addProperty("Count_Of_DCRId", m.get("Count_Of_DCRId").getAsInt() + 1);
        }
        return new ArrayList<>(months.values());
    }

    /** Users under the approver that have rows in the lock table, each with its row count. */
    static List<JsonObject> lockedUsers(StubServer s, String table, String approver) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.select("users", u -> approver.equals(StubServer.str(u, "Under_User_Code"))
                && !approver.equals(StubServer.str(u, "User_Code")))) {
            String code = StubServer.str(u, "User_Code");
            List<JsonObject> locks = s.select(table, l -> code.equals(StubServer.str(l, "User_Code")));
            if (locks.isEmpty()) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"User_Code", "User_Name", "Employee_Name", "User_Type_Name", "Region_Code", "Region_Name"}) {
                row.addProperty(f, StubServer.str(u, f));
            }
            row.addProperty("TP_Date", StubServer.str(locks.get(0), "TP_Date"));
            row.addProperty("Count", locks.size());
            out.add(row);
        }
        return out;
    }
}
