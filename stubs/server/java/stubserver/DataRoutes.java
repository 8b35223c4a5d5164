package stubserver;

import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The masters a rep downloads (Prepare My Device and the accompanists' download): privileges,
 * config settings, the company's map provider ("bing": the Bing map stand-in is what runs here)
 * and module access, customers (doctors, chemists, stockists), products, samples, competitors,
 * specialities, places (SFC, SFC-tagged doctors), fares (DFC), work categories, travel modes,
 * holidays, leave types, expense groups, activities, divisions, campaign plans and the
 * accompanists list. Tables come from data.json; users from login.json's "users".
 *
 * Each call is table-driven: the records of its table are filtered by the path values (company,
 * region, user...) through {@link #of}, where a record that lacks a field, or holds it empty,
 * applies to every value of it (a company-wide master). The "_V61" POSTs, which download the
 * accompanists' data as well, take the regions named in their LstAccompanist body.
 *
 * Also the data reads of the db repositories that no other part serves: the older per-user DCR
 * downloads and the user-per-day reports (read from the DCRs DcrRoutes keeps), the competitor
 * masters, the leave master, balances and online leave, the collection values and asset
 * read counts, and the rest of Prepare My Device (MC mapping pages, CME doctors, activities,
 * customer attributes, labels, strings, download count). Calls without a table of their own filter
 * a table by every path value through {@link #byPath} (field of the same name, ignoring case and
 * "_"), with the same rule for records lacking the field.
 */
public class DataRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        // the user's settings
        s.route("GET", "UserApi/GetUserPrivileges/{companyCode}/{userCode}/{regionCode}",
                r -> ok(of(s, "privileges", r, "companyCode=Company_Code", "userCode=User_Code")));
        s.route("GET", "CompanyApi/GetConfigSettings/{companyCode}",
                r -> ok(of(s, "config_settings", r, "companyCode=Company_Code")));
        s.route("GET", "CompanyApi/GetMapConfigSettings/{companyCode}/{Ref_Type}",
                r -> ok(of(s, "map_settings", r, "companyCode=Company_Code")));
        s.route("GET", "UserApi/ModuleWiseAccess/{CompanyCode}/{regionCode}",
                r -> ok(of(s, "module_access", r, "CompanyCode=Company_Code", "regionCode=Region_Code")));

        // customers of a region
        StubServer.Handler customers = r -> ok(active(of(s, "customers", r, "companyCode=Company_Code", "regionCode=Region_Code"), true));
        s.route("GET", "CustomerApi/GetCustomerData/{companyCode}/{userCode}/{regionCode}", customers);
        s.route("GET", "CustomerApi/GetCustomerData_V59/{companyCode}/{userCode}/{regionCode}", customers);
        s.route("POST", "CustomerApi/GetAccCustomerData/{companyCode}/{userCode}/{regionCode}",
                r -> ok(active(ofRegions(s, "customers", r), true)));
        s.route("POST", "CustomerApi/GetInActiveCustomerData/{companyCode}/{userCode}/{regionCode}",
                r -> ok(active(ofRegions(s, "customers", r), false)));
        s.route("GET", "SpecialityApi/GetSpeciality/{companyCode}",
                r -> ok(of(s, "specialities", r, "companyCode=Company_Code")));
        s.route("GET", "CustomerApi/CustomerSpeciality/{Company_code}",
                r -> ok(of(s, "specialities", r, "Company_code=Company_Code")));
        s.route("GET", "CustomerApi/CustomerCategory/{Company_code}/{Region_Code}",
                r -> ok(of(s, "customer_categories", r, "Company_code=Company_Code", "Region_Code=Region_Code")));

        // products
        s.route("GET", "ProductApi/GetSaleProductsForSKU/{companyCode}/{userCode}/{regionCode}",
                r -> ok(of(s, "detailed_products", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("POST", "Product/Region/GetAccSaleProductsForSKU/{companyCode}/{userCode}/{regionCode}",
                r -> ok(ofRegions(s, "detailed_products", r)));
        s.route("GET", "ProductApi/GetUserProducts_V59/{companyCode}/{userCode}",
                r -> ok(of(s, "sample_products", r, "companyCode=Company_Code", "userCode=User_Code")));
        s.route("GET", "ProductApi/Competitor/{Company_Code}",
                r -> ok(of(s, "competitors", r, "Company_Code=Company_Code")));
        // The competitor product master: each competitor's own products (its product as Product_Code/Name).
        s.route("GET", "ProductApi/GetUserProducts/{Company_Code}", r -> {
            List<JsonObject> master = new ArrayList<>();
            for (JsonObject p : of(s, "competitor_products", r, "Company_Code=Company_Code")) {
                JsonObject m = p.deepCopy();
                m.add("Product_Code", p.get("Competitor_Product_Code"));
                m.add("Product_Name", p.get("Competitor_Product_Name"));
                master.add(m);
            }
            return ok(master);
        });

        // places and fares
        s.route("GET", "SFCApi/GetSFCData/{companyCode}/{userCode}/{regionCode}",
                r -> ok(of(s, "sfc", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("POST", "SFCApi/GetSFCData_V61/{companyCode}/{userCode}/{regionCode}",
                r -> ok(ofRegions(s, "sfc", r)));
        s.route("POST", "GetSfcTaggedDoctors/{companyCode}/{regionCode}",
                r -> ok(of(s, "sfc_doctors", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("GET", "DFCApi/GetDFC/{companyCode}/{userCode}/{regionCode}",
                r -> ok(of(s, "dfc", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("GET", "TravelModeApi/GetTravelModes/{companyCode}",
                r -> ok(of(s, "travel_modes", r, "companyCode=Company_Code")));

        // work categories, calendar masters and expenses
        s.route("GET", "WorkCategoriesApi/GetWorkCategories_V3/{companyCode}/{userCode}",
                r -> ok(of(s, "work_categories", r, "companyCode=Company_Code")));
        s.route("GET", "WorkCategoriesApi/GetWorkCategoriesFromMaster/{companyCode}/{userCode}",
                r -> ok(of(s, "work_categories", r, "companyCode=Company_Code")));
        s.route("GET", "DCRExpenseApi/GetExpenseCategoryCalculation/{companyCode}/{userCode}",
                r -> ok(of(s, "work_category_definer", r, "companyCode=Company_Code")));
        s.route("GET", "HolidayApi/GetHolidayDetials/{companyCode}/{regionCode}/{userCode}",
                r -> ok(of(s, "holidays", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("GET", "LeaveTypeApi/GetLeaveTypeMaster/{companyCode}/{userCode}",
                r -> ok(of(s, "leave_types", r, "companyCode=Company_Code")));
        s.route("GET", "DCRExpenseApi/GetExpenseTypeWithGroup/{companyCode}/{userCode}/{regionCode}",
                r -> ok(of(s, "expense_groups", r, "companyCode=Company_Code", "regionCode=Region_Code")));
        s.route("GET", "DCRExpenseApi/GetExpenseTypeBasedonActivity/{companyCode}/{userCode}",
                r -> ok(of(s, "expense_groups", r, "companyCode=Company_Code")));
        s.route("GET", "ProjectActivityApi/GetActivity/{companyCode}/{userCode}",
                r -> ok(of(s, "project_activities", r, "companyCode=Company_Code")));
        s.route("POST", "Division/Region/Details", r -> {
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            return ok(s.select("divisions", d -> matches(d, "Company_Code", StubServer.str(body, "Company_Code"))
                    && matches(d, "Region_Code", StubServer.str(body, "Region_Code"))));
        });

        // campaign plans of a region
        String[][] plans = {{"Header", "cp_header"}, {"Doctors", "cp_doctors"}, {"SFC", "cp_sfc"}, {"Chemist", "cp_chemists"}};
        for (String[] plan : plans) {
            s.route("GET", "CampaignPlannerApi/GetCampaignPlanner" + plan[0] + "/{companyCode}/{userCode}/{regionCode}",
                    r -> ok(of(s, plan[1], r, "companyCode=Company_Code", "regionCode=Region_Code")));
            s.route("POST", "CampaignPlannerApi/GetCampaignPlanner" + plan[0] + "_V61/{companyCode}/{userCode}/{regionCode}",
                    r -> ok(ofRegions(s, plan[1], r)));
        }

        // the users the rep may work with, and the customer counts of their regions
        s.route("GET", "DCRHeaderApi/GetAccompanistData_V62/{companyCode}/{userCode}/{regionCode}",
                r -> ok(List.of(accompanists(s, r.p("companyCode"), r.p("userCode")))));

        dcrReports(s);
        masters(s);
        leaves(s);
        deviceMasters(s);
    }

    /**
     * The older per-user DCR downloads ({companyCode}/{userCode}/{regionCode}: all the user's DCRs),
     * the user-per-day report calls (a DCRParameterV59 body, or a DCR code and the visit code) and
     * the per-visit follow-ups and attachments. All read the DCRs that DcrRoutes keeps.
     */
    void dcrReports(StubServer s) {
        String[][] byUser = {
                {"DCRHeaderApi/GetDCRTravelledPlaces", "lstTravelledPlaces", "dcr_travelled_places"},
                {"DCRHeaderApi/GetDCRAccomapnists", "lstDCRAccompanistModel", "dcr_accompanists"},
                {"DCRHeaderApi/GetDCRTimeSheetEntry", "lstTimeSheetActivityStaging", "dcr_timesheets"},
                {"DCRDoctorVisitApi/GetDCRDoctorVisitDetails", "lstDCRVisitStaging", "dcr_doctor_visits"},
                {"DCRDoctorVisitApi/GetDCRDoctorAccompanist", "lstAccompStaging", "dcr_doctor_accompanists"},
                {"DCRDoctorVisitApi/GetDCRDetailedProductsDetails", "lstDetailedStaging", "dcr_detailed_products"},
                {"DCRDoctorVisitApi/GetDCRSampleDetails", "lstSampleProductsStaging", "dcr_samples"},
                {"DCRDoctorVisitApi/GetDCRRCPADetails", "lstRCPAStaging", "dcr_rcpa"},
                {"DCRDoctorVisitApi/GetDCRChemistVisitDetails", "lstChemistStaging", "dcr_chemist_visits"},
                {"DCRStockiestVisitApi/GetDCRStockiestVisitDetails", "lstStockiestStaging", "dcr_stockiest_visits"},
                {"DCRExpenseApi/GetDCRExpenseDetails", "lstExpenseStaging", "dcr_expenses"},
                {"DCRDoctorVisitApi/GetReminderCallHeaderDetails", "lstReminderCallHeader", "dcr_reminder_calls"},
                {"DCRDoctorVisitApi/GetDCRReminderSampleDetailsV59", "lstReminderCallSamples", "dcr_reminder_samples"},
                {"DCRDoctorVisitApi/GetDCRDetailingReportDetails", "lstDcrDetailingReport", "dcr_detailing_report"},
                {"DCRDoctorVisitApi/GetDCRProductCallReportDetails", "lstDcrProductCallReport", "dcr_product_call_report"},
        };
        for (String[] part : byUser) {
            s.route("GET", part[0] + "/{companyCode}/{userCode}/{regionCode}",
                    r -> ok(DcrRoutes.parts(s, DcrRoutes.selectDCRs(s, userParam(r.p("userCode"))), part[1], part[2])));
        }
        s.route("GET", "DCRHeaderApi/GetDCRHeaderDetails/{companyCode}/{userCode}/{regionCode}",
                r -> ok(DcrRoutes.headers(s, userParam(r.p("userCode")), false)));

        // user-per-day report: the DCRs the parameter selects
        s.route("POST", "UserPerdayReportAPI/GetDCRHeaderDetailsForUserPerdayReport",
                r -> ok(DcrRoutes.headers(s, r.json().getAsJsonObject(), true)));
        String[][] perDay = {
                {"UserPerdayReportAPI/GetDCRAccompanistForUserPerday", "lstDCRAccompanistModel", "dcr_accompanists"},
                {"UserPerdayReportAPI/GetDCRTravelledPlacesForUserPerday", "lstTravelledPlaces", "dcr_travelled_places"},
                {"UserPerdayReportAPI/GetDCRTimeSheetEntryForUserPerday", "lstTimeSheetActivityStaging", "dcr_timesheets"},
                {"UserPerdayReportAPI/GetDCRDoctorVisitDetailsForUserPerday", "lstDCRVisitStaging", "dcr_doctor_visits"},
                {"UserPerdayReportAPI/GetDCRStockiestVisitDetailsForUserPerday", "lstStockiestStaging", "dcr_stockiest_visits"},
                {"UserPerdayReportAPI/GetDCRExpenseDetailsUserPerday", "lstExpenseStaging", "dcr_expenses"},
                {"UserPerdayReportAPI/GetDCRExpenseAttachments_UserPerDay", "lstExpenseAttachmentStaging", "dcr_expense_attachments"},
                {"UserPerdayReportAPI/GetDCRReminderCallDetailsForUserPerday", "lstReminderCallHeader", "dcr_reminder_calls"},
        };
        for (String[] part : perDay) {
            s.route("POST", part[0], r -> ok(onServer(DcrRoutes.parts(s, DcrRoutes.selectDCRs(s, r.json().getAsJsonObject()), part[1], part[2]))));
        }

        // one visit of a DCR: {DCRCode} names the DCR, the last value the visit (or reminder call)
        String[][] perVisit = {
                {"UserPerdayReportAPI/GetDCRADoctorVisitDetails", "lstDCRVisitStaging", "dcr_doctor_visits"},
                {"UserPerdayReportAPI/GetDCRDoctorAccompanistForADoctorVisit", "lstAccompStaging", "dcr_doctor_accompanists"},
                {"UserPerdayReportAPI/GetDCRDetailedProductsDetailsForADoctorVisit", "lstDetailedStaging", "dcr_detailed_products"},
                {"UserPerdayReportAPI/GetDCRSampleDetailsForADoctorVisit", "lstSampleProductsStaging", "dcr_samples"},
                {"UserPerdayReportAPI/GetDCRChemistVisitDetailsForADoctorVisit", "lstChemistStaging", "dcr_chemist_visits"},
                {"UserPerdayReportAPI/GetDCRDetailingReportForADoctorVisit", "lstDcrDetailingReport", "dcr_detailing_report"},
                {"UserPerdayReportAPI/GetDCRProductCallReportForADoctorVisit", "lstDcrProductCallReport", "dcr_product_call_report"},
                {"UserPerdayReportAPI/GetDCRAReminderHeaderDetails", "lstReminderCallHeader", "dcr_reminder_calls"},
                {"UserPerdayReportAPI/GetDCRReminderSampleDetailsForARemindercall", "lstReminderCallSamples", "dcr_reminder_samples"},
                {"ChemistVisit/Perday", "lstChemistStaging", "dcr_chemist_visits"},
                {"Userperday/ChemistVisit/Accompanist", "lstChemistAccompStaging", "dcr_chemist_accompanists"},
                {"Userperday/ChemistVisit/DetailedProducts", "lstDCRChemistDetailedStagging", "dcr_chemist_detailed_products"},
                {"Userperday/ChemistVisit/RCPAOwnProducts", "lstChemistRCPAOwnProductsStaging", "dcr_chemist_rcpa_own"},
                {"Userperday/ChemistVisit/RCPACompetitorProducts", "lstChemistRCPACompetitorProductStaging", "dcr_chemist_rcpa_competitors"},
                {"Userperday/ChemistVisit/SamplePromotion", "lstSamplePromotionsStaging", "dcr_chemist_sample_promotions"},
        };
        for (String[] part : perVisit) {
            s.route("GET", part[0] + "/{companyCode}/{DCRCode}/{visit}", r -> ok(ofVisit(DcrRoutes.parts(s,
                    s.select(DcrRoutes.DCRS, d -> r.p("DCRCode").equals(DcrRoutes.dcrCode(d))), part[1], part[2]), r.p("visit"))));
        }
        // the same by the user's code: the visit's rows in all the user's DCRs
        String[][] perUserVisit = {
                {"Userperday/Doctor/DCR/Followups", "lstFollowupsStaging", "dcr_followups"},
                {"Userperday/Doctor/DCR/Attachments", "lstAttachmentStaging", "dcr_doctor_attachments"},
                {"Userperday/Remindercall/DCR/Attachments", "lstReminderCallAttachment", "dcr_reminder_attachments"},
                {"Userperday/ChemistVisit/Attachments", "lstChemistAttachmentStaging", "dcr_chemist_attachments"},
                {"Userperday/ChemistVisit/Followups", "lstchemistFollowupstaging", "dcr_chemist_followups"},
        };
        for (String[] part : perUserVisit) {
            s.route("GET", part[0] + "/{companyCode}/{userCode}/{visit}", r -> ok(ofVisit(DcrRoutes.parts(s,
                    DcrRoutes.selectDCRs(s, userParam(r.p("userCode"))), part[1], part[2]), r.p("visit"))));
        }
        s.route("GET", "DCRCalenderApi/GetDCRCalenderDetailsV2/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}", r -> {
            JsonObject p = userParam(r.p("userCode"));
            p.addProperty("RegionCode", r.p("regionCode"));
            p.addProperty("StartDate", r.p("Start_Date"));
            p.addProperty("EndDate", r.p("End_Date"));
            return ok(DcrRoutes.calendar(s, p));
        });
    }

    static JsonObject userParam(String user) {
        JsonObject p = new JsonObject();
        p.addProperty("UserCode", user);
        return p;
    }

    /** Rows read from the server have no device ids, whatever the upload sent: DCR_Id -1, Visit_Id 0 (the report screens then read the visit's parts online). */
    static List<JsonObject> onServer(List<JsonObject> rows) {
        for (JsonObject row : rows) {
            row.addProperty("DCR_Id", -1);
            row.addProperty("Visit_Id", 0);
        }
        return rows;
    }

    /** The rows of one visit: a row whose visit or reminder-call field holds the code, or that has none. */
    static List<JsonObject> ofVisit(List<JsonObject> rows, String visit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean hasVisit = false, same = false;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                String k = e.getKey().toLowerCase();
                if ((k.contains("visit_code") || k.contains("visit_id") || k.equals("reminder_id")) && e.getValue().isJsonPrimitive()) {
                    hasVisit = true;
                    if (e.getValue().getAsString().equals(visit)) same = true;
                }
            }
            if (same || !hasVisit) out.add(row);
        }
        return out;
    }

    /** Competitor masters, business categories and the customers of a region by status. */
    void masters(StubServer s) {
        String[][] byCompany = {{"ProductApi/Brand", "competitor_brands"}, {"ProductApi/Category", "competitor_categories"},
                {"ProductApi/UOM", "competitor_uom"}, {"ProductApi/UOMType", "competitor_uom_types"},
                {"ProductApi/Speciality", "specialities"}, {"CustomerApi/CustomerBusinessCategory", "business_categories"}};
        for (String[] m : byCompany) {
            s.route("GET", m[0] + "/{Company_Code}", r -> ok(byPath(s, m[1], r)));
        }
        s.route("GET", "ProductApi/Competitor_V2/{companyCode}/{regionCode}", r -> ok(byPath(s, "competitor_products", r)));
        s.route("POST", "ProductApi/InsertNewCompetitorMaster/{Company_Code}/{User_Name}", r -> {
            JsonObject row = r.json().getAsJsonObject().deepCopy();
            row.addProperty("Company_Code", r.p("Company_Code"));
            row.addProperty("Created_By", r.p("User_Name"));
            s.insert("competitor_products", row);
            return ok(List.of(row));
        });
        s.route("GET", "CustomerApi/GetCustomerData_V60/{companyCode}/{userCode}/{regionCode}/{Customer_Status_Str}", r -> {
            List<String> statuses = List.of(r.p("Customer_Status_Str").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.select("customers", c -> matches(c, "Company_Code", r.p("companyCode"))
                    && matches(c, "Region_Code", r.p("regionCode")) && statuses.contains(StubServer.str(c, "Customer_Status")))) {
                // the status also under the name the app stores (Customer_Status_Str)
                JsonObject row = c.deepCopy();
                row.addProperty("Customer_Status_Str", StubServer.str(c, "Customer_Status"));
                out.add(row);
            }
            return ok(out);
        });
        s.route("POST", "Dashboard/CollectionValues", r -> ok(byBody(s, "collection_values", r.json().getAsJsonObject())));
        // the user's assets detailed (Mode 3) or not yet detailed (Mode 4), and the count of them,
        // from the analytics the app uploaded
        s.route("POST", "User/Asset/ReadUnread/Details", r -> ok(assetsRead(s, r.json().getAsJsonObject())));
        s.route("POST", "User/Asset/Usage/Count", r -> {
            JsonObject count = new JsonObject();
            count.addProperty("Total_Count", String.valueOf(assetsRead(s, r.json().getAsJsonObject()).size()));
            return ok(List.of(count));
        });
    }

    /**
     * The rest of Prepare My Device: MC product mapping (a count call with the page total, then a
     * page each), CME doctors, the call and MC activities of the user's type, the customer master
     * attributes and their values for the regions, labels, localised strings, the user types under
     * a manager, and the record of each completed master download. Also the DCR reads by date
     * (chemist visits, additional info of a visit), the HR (Greytip) leaves and the doctors of the
     * region not visited this month.
     */
    void deviceMasters(StubServer s) {
        s.route("GET", "CustomerApi/MCCustomerProductMappingCount/V2/{regionCode}/{CompanyCode}/{UserCode}/{Login_User_Region_Code}", r -> {
            int total = byPath(s, "mc_product_mapping", r).size();
            JsonObject count = new JsonObject();
            count.addProperty("Total_Records", total);
            count.addProperty("Page_Size", MC_PAGE);
            count.addProperty("No_Of_Pages", (total + MC_PAGE - 1) / MC_PAGE);
            return ok(List.of(count));
        });
        s.route("GET", "CustomerApi/MCCustomerProductMapping/V2/{regionCode}/{CompanyCode}/{UserCode}/{PageNo}/{Login_User_Region_Code}", r -> {
            StubServer.Request q = new StubServer.Request();
            q.pathParams.put("regionCode", r.p("regionCode"));
            q.pathParams.put("CompanyCode", r.p("CompanyCode"));
            List<JsonObject> all = byPath(s, "mc_product_mapping", q);
            int from = Math.min(all.size(), (Integer.parseInt(r.p("PageNo")) - 1) * MC_PAGE);
            return ok(all.subList(from, Math.min(all.size(), from + MC_PAGE)));
        });
        s.route("GET", "CustomerApi/GetCMEDoctors/{Company_Code}/{User_Code}", r -> ok(byPath(s, "cme_doctors", r)));
        // one DCRActivityModel holding the activity masters of the user's type and region
        s.route("GET", "CustomerApi/CallActivityBasedOnEntity/{Company_Code}/{User_Code}/{User_Type_Code}/{Region_Code}/{Region_Type_Code}", r -> {
            JsonObject model = new JsonObject();
            String[][] lists = {{"lstCampaignHeader", "activity_campaign_headers"}, {"lstCampaignActivityDetails", "activity_campaign_details"},
                    {"lstCustomerActivity", "customer_activities"}, {"lstBusinessStatus", "business_status"},
                    {"lstCallObjective", "call_objectives"}, {"lstPracticeMode", "practice_modes"},
                    {"lstCallObjectiveTagDetails", "call_objective_tags"}};
            for (String[] l : lists) {
                JsonArray rows = new JsonArray();
                byPath(s, l[1], r).forEach(rows::add);
                model.add(l[0], rows);
            }
            return ok(List.of(model));
        });
        s.route("POST", "CustomerApi/GetCustomerMasterAttributes/{Company_Code}", r -> ok(ofBodyRegions(s, "customer_attributes", r)));
        s.route("POST", "CustomerApi/GetInterMediateCustomerMasterAttributeValues/{Company_Code}",
                r -> ok(ofBodyRegions(s, "customer_attribute_values", r)));
        s.route("GET", "GetLabelConfiguration/{companyCode}/{regionCode}", r -> ok(byPath(s, "label_config", r)));
        s.route("GET", "LocalizationAPI/GetLocalizationStrings/{companyCode}/{languageTag}", r -> ok(byPath(s, "localization_strings", r)));
        s.route("GET", "CustomerApi/GetUnderUserTypeData/{companyCode}/{userCode}", r -> {
            Map<String, JsonObject> users = new LinkedHashMap<>();
            for (JsonObject u : s.select("users", u -> matches(u, "Company_Code", r.p("companyCode")))) users.put(StubServer.str(u, "User_Code"), u);
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject u : users.values()) {
                if (!isUnder(users, StubServer.str(u, "User_Code"), r.p("userCode"))) continue;
                JsonObject t = new JsonObject();
                t.addProperty("User_Type_Code", StubServer.str(u, "User_Type_Code"));
                t.addProperty("User_Type_Name", StubServer.str(u, "User_Type_Name"));
                types.putIfAbsent(StubServer.str(u, "User_Type_Code"), t);
            }
            return ok(new ArrayList<>(types.values()));
        });
        // Status 1 and the count of the user's completed downloads; the update records one more
        s.route("GET", "DCRHeaderApi/GetMasterDataDownloadCount/{Company_Code}/{User_Code}/{Region_Code}",
                r -> ok(s.select("master_data_downloads", d -> r.p("User_Code").equals(StubServer.str(d, "User_Code")))));
        s.route("GET", "DCRHeaderApi/UpdateMasterDataDownloadCount_V2/{Company_Code}/{User_Code}/{Region_Code}/{Password_Type}", r -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"Company_Code", "User_Code", "Region_Code", "Password_Type"}) d.addProperty(k, r.p(k));
            d.addProperty("Download_Date", java.time.LocalDate.now().toString());
            s.insert("master_data_downloads", d);
            return ok(s.select("master_data_downloads", x -> r.p("User_Code").equals(StubServer.str(x, "User_Code"))));
        });

        StubServer.Handler chemistsOfDate = r -> ok(DcrRoutes.parts(s, DcrRoutes.selectDCRs(s, r.json().getAsJsonObject()), "lstChemistStaging", "dcr_chemist_visits"));
        s.route("POST", "DCRDoctorVisitAPI/ChemistVisitDetailsForDate", chemistsOfDate);
        s.route("GET", "DCRDoctorVisitApi/GetDCRCustomerMasterAdditionalInfoForReports/{Company_Code}/{User_Code}/{DCRCode}/{visit}",
                r -> ok(ofVisit(DcrRoutes.parts(s, s.select(DcrRoutes.DCRS, d -> r.p("DCRCode").equals(DcrRoutes.dcrCode(d))),
                        "lstAdditionalInfo", "dcr_additional_info"), r.p("visit"))));
        s.route("GET", "DCRHeaderApi/GetGreytipLeaves/{companyCode}/{userCode}/{regionCode}",
                r -> ok(s.select("greytip_leaves", l -> r.p("userCode").equals(StubServer.str(l, "User_Code")))));
        s.route("GET", "DashboardApi/GetMissedDoctors/{companyCode}/{userCode}/{regionCode}",
                r -> ok(missedDoctors(s, r.p("companyCode"), r.p("userCode"), r.p("regionCode"))));
    }

    /** The active doctors of the region that none of the user's DCRs of this month visited. */
    static List<JsonObject> missedDoctors(StubServer s, String company, String user, String region) {
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject month = userParam(user);
        month.addProperty("StartDate", today.withDayOfMonth(1).toString());
        month.addProperty("EndDate", today.withDayOfMonth(today.lengthOfMonth()).toString());
        Set<String> visited = new HashSet<>();
        for (JsonObject v : DcrRoutes.parts(s, DcrRoutes.selectDCRs(s, month), "lstDCRVisitStaging", "dcr_doctor_visits")) {
            visited.add(StubServer.str(v, "Doctor_Code"));
        }
        List<JsonObject> missed = new ArrayList<>();
        for (JsonObject c : active(s.select("customers", c -> matches(c, "Company_Code", company)
                && region.equals(StubServer.str(c, "Region_Code"))
                && "DOCTOR".equalsIgnoreCase(StubServer.str(c, "Customer_Entity_Type"))), true)) {
            if (!visited.contains(StubServer.str(c, "Customer_Code"))) missed.add(c);
        }
        return missed;
    }

    static final int MC_PAGE = 100;

    /** Records of the company (path Company_Code) in the body's Region_Code or lstAccompanist regions. */
    static List<JsonObject> ofBodyRegions(StubServer s, String table, StubServer.Request r) {
        StubServer.Request q = new StubServer.Request();
        q.body = r.body;
        q.pathParams.put("companyCode", r.p("Company_Code"));
        q.pathParams.put("regionCode", "");
        return ofRegions(s, table, q);
    }

    /** The leave master of the user's type, the balances, applied leaves and the online leave entry. */
    void leaves(StubServer s) {
        s.route("GET", "DCRDoctorVisitApi/UserLeaveTypeData/{companyCode}/{userCode}/{User_Type_Code}", r -> ok(byPath(s, "user_leave_types", r)));
        s.route("GET", "LeaveTypeApi/GetCurrentLeaveBalance/{companyCode}/{userCode}/{userTypeCode}/{dcrDate}", r -> ok(byPath(s, "leave_balances", r)));
        // leave DCRs (Flag 3) of the user in the month with the status
        s.route("GET", "DCRHeaderApi/GetDCRLeaveForApproval/{CompanyCode}/{UserCode}/{Month}/{Year}/{Status}", r -> {
            String month = r.p("Year") + "-" + TourRoutes.pad(r.p("Month"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : s.select(DcrRoutes.DCRS, d -> r.p("UserCode").equals(StubServer.str(d, "User_Code"))
                    && "3".equals(StubServer.str(d, "Flag")) && r.p("Status").equals(DcrRoutes.status(d))
                    && TourRoutes.day(StubServer.str(d, "DCR_Actual_Date")).startsWith(month))) {
                JsonObject l = DcrRoutes.header(s, d, true);
                l.addProperty("From_Date", StubServer.first(d, "Leave_From_Date", "DCR_Actual_Date"));
                l.addProperty("To_Date", StubServer.first(d, "Leave_To_Date", "DCR_Actual_Date"));
                out.add(l);
            }
            return ok(out);
        });
        // an online leave is an applied leave DCR of each day from Start_Date to End_Date
        s.route("POST", "DCRUploadApi/OnlineInsertLeave/{companyCode}/{userCode}", r -> {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                java.time.LocalDate from = java.time.LocalDate.parse(TourRoutes.day(StubServer.first(l, "Start_Date", "LeaveDCRDate")));
                java.time.LocalDate to = java.time.LocalDate.parse(TourRoutes.day(StubServer.first(l, "End_Date", "Start_Date", "LeaveDCRDate")));
                for (java.time.LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                    JsonObject d = l.deepCopy();
                    d.remove("DCR_Code");
                    d.addProperty("Company_Code", r.p("companyCode"));
                    d.addProperty("User_Code", r.p("userCode"));
                    d.addProperty("DCR_Actual_Date", day.toString());
                    d.addProperty("Flag", "3");
                    d.addProperty("DCR_Status", "1");
                    d.addProperty("Leave_From_Date", from.toString());
                    d.addProperty("Leave_To_Date", to.toString());
                    s.insert(DcrRoutes.DCRS, d);
                    kept.add(DcrRoutes.header(s, d, false));
                }
            }
            return ok(kept);
        });
    }

    /**
     * Records of the table for the request, each path value taken as the field of the same name
     * (ignoring case and "_"): a record that lacks the field, or holds it empty, applies to all.
     */
    static List<JsonObject> byPath(StubServer s, String table, StubServer.Request r) {
        return s.select(table, rec -> fits(rec, r.pathParams));
    }

    /** The company's active assets the user has detailed (analytics uploaded), or (Mode 4) not yet. */
    static List<JsonObject> assetsRead(StubServer s, JsonObject body) {
        String user = StubServer.str(body, "UserCode");
        boolean detailed = !"4".equals(StubServer.str(body, "Mode"));
        java.util.Set<String> played = new java.util.HashSet<>();
        for (JsonObject a : s.select("asset_analytics", a -> user.equals(StubServer.str(a, "User_Code")))) {
            played.add(StubServer.str(a, "DA_Code"));
        }
        return s.select("digital_assets", a -> StubServer.str(body, "CompanyCode").equals(StubServer.str(a, "Company_Code"))
                && "1".equals(StubServer.str(a, "Active_Status")) && played.contains(StubServer.str(a, "DA_Code")) == detailed);
    }

    /** Records of the table that fit the posted object's plain values (as {@link #byPath}). */
    static List<JsonObject> byBody(StubServer s, String table, JsonObject body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) values.put(e.getKey(), e.getValue().getAsString());
        }
        return s.select(table, rec -> fits(rec, values));
    }

    static boolean fits(JsonObject rec, Map<String, String> values) {
        for (Map.Entry<String, String> v : values.entrySet()) {
            String name = v.getKey().replace("_", "");
            for (String field : rec.keySet()) {
                if (field.replace("_", "").equalsIgnoreCase(name) && !matches(rec, field, v.getValue())) return false;
            }
        }
        return true;
    }

    /**
     * Records of the table for the request: each "param=Field" pair keeps the records whose Field
     * equals the path value (ignoring case), or that have no such field or hold it empty.
     */
    static List<JsonObject> of(StubServer s, String table, StubServer.Request r, String... paramFields) {
        return s.select(table, rec -> {
            for (String pf : paramFields) {
                String[] p = pf.split("=");
                if (!matches(rec, p[1], r.p(p[0]))) return false;
            }
            return true;
        });
    }

    /** Records of the path's region and of the accompanists' regions named in the body. */
    static List<JsonObject> ofRegions(StubServer s, String table, StubServer.Request r) {
        Set<String> regions = new HashSet<>();
        regions.add(r.p("regionCode"));
        JsonElement body = r.json();
        if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            if (!StubServer.str(o, "Region_Code").isEmpty()) regions.add(StubServer.str(o, "Region_Code"));
            JsonElement acc = o.get("lstAccompanist");
            if (acc != null && acc.isJsonArray()) {
                // The app sends the regions as one comma-joined entry, e.g. ["R1,R2,"].
                for (JsonElement e : acc.getAsJsonArray()) regions.addAll(Arrays.asList(e.getAsString().split(",")));
            }
        }
        return s.select(table, rec -> matches(rec, "Company_Code", r.p("companyCode"))
                && (StubServer.str(rec, "Region_Code").isEmpty() || regions.contains(StubServer.str(rec, "Region_Code"))));
    }

    static boolean matches(JsonObject rec, String field, String value) {
        String v = StubServer.str(rec, field);
        return value == null || v.isEmpty() || v.equalsIgnoreCase(value);
    }

    /** Customers whose Customer_Status is 1 (approved, in use) or, for inactive, any other. */
    static List<JsonObject> active(List<JsonObject> customers, boolean active) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customers) {
            boolean isActive = "1".equals(StubServer.str(c, "Customer_Status"));
            if (isActive == active) out.add(c);
        }
        return out;
    }

    /**
     * One AccompanistListModel: lstusermodel holds the company's other users (Is_Child 1 for
     * those reporting to this user, Is_Immediate 1 for the direct ones and the user's manager),
     * lstCustomer the counts of active customers per region and entity type.
     */
    static JsonObject accompanists(StubServer s, String company, String userCode) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject u : s.select("users", u -> matches(u, "Company_Code", company))) {
            users.put(StubServer.str(u, "User_Code"), u);
        }
        JsonObject me = users.get(userCode);
        String manager = me == null ? "" : StubServer.str(me, "Under_User_Code");
        JsonArray userModels = new JsonArray();
        for (JsonObject u : users.values()) {
            String code = StubServer.str(u, "User_Code");
            if (code.equals(userCode)) continue;
            boolean child = isUnder(users, code, userCode);
            int children = 0;
            for (JsonObject o : users.values()) {
                if (StubServer.str(o, "Under_User_Code").equals(code)) children++;
            }
            JsonObject m = new JsonObject();
            m.addProperty("User_Code", code);
            m.addProperty("User_Name", StubServer.str(u, "User_Name"));
            m.addProperty("Employee_Name", StubServer.str(u, "Employee_Name"));
            m.addProperty("User_Type_Name", StubServer.str(u, "User_Type_Name"));
            m.addProperty("Region_Code", StubServer.str(u, "Region_Code"));
            m.addProperty("Region_Name", StubServer.str(u, "Region_Name"));
            m.addProperty("Region_Type_Code", StubServer.str(u, "Region_Type_Code"));
            m.addProperty("Region_Type_Name", StubServer.str(u, "Region_Type_Name"));
            m.addProperty("Division_Name", StubServer.str(u, "Division_Name"));
            m.addProperty("Is_Child", child ? 1 : 0);
            m.addProperty("Is_Immediate", StubServer.str(u, "Under_User_Code").equals(userCode) || code.equals(manager) ? 1 : 0);
            m.addProperty("Child_User_Count", children);
            m.addProperty("Full_index", StubServer.str(u, "Employee_Name") + " " + StubServer.str(u, "Region_Name"));
            userModels.add(m);
        }
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        for (JsonObject c : active(s.select("customers", c -> matches(c, "Company_Code", company)), true)) {
            String key = StubServer.str(c, "Region_Code") + "/" + StubServer.str(c, "Customer_Entity_Type");
            JsonObject count = counts.computeIfAbsent(key, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("Region_Code", StubServer.str(c, "Region_Code"));
                o.addProperty("Entity_Type", StubServer.str(c, "Customer_Entity_Type"));
                o.addProperty("Customer_Count", 0);
                return o;
            });
            count.addProperty("Customer_Count", count.get("Customer_Count").getAsInt() + 1);
        }
        JsonArray customerCounts = new JsonArray();
        counts.values().forEach(customerCounts::add);
        JsonObject model = new JsonObject();
        model.add("lstusermodel", userModels);
        model.add("lstCustomer", customerCounts);
        return model;
    }

    /** True when the user reports, directly or through others, to the manager. */
    static boolean isUnder(Map<String, JsonObject> users, String user, String manager) {
        Set<String> seen = new HashSet<>();
        JsonObject u = users.get(user);
        while (u != null && seen.add(StubServer.str(u, "User_Code"))) {
            String up = StubServer.str(u, "Under_User_Code");
            if (up.equals(manager)) return true;
            u = users.get(up);
        }
        return false;
    }
}
