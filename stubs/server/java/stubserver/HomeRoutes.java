package stubserver;

import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home-screen calls: the DCR upload (Upload DCR screen) and its attachment uploads, the device
 * location and e-detailing uploads that go with it, the pending master data notice and the
 * sections downloaded (master data download), the user type's menus and the web menus' encrypted
 * URLs, the expense claim statuses, the employee profile with its state/city/pincode masters, and
 * the app's error log.
 * <p>
 * An uploaded DCR is kept in "dcr_uploads" (read by DcrRoutes, DataRoutes and ApprovalRoutes): the
 * record is the DCR header (lstDCRMasterStaging[0]) with User_Code and Company_Code from the path,
 * DCR_Status "1" (applied) when the header has none, a DCR_Code, and every list of the upload
 * (lstDCRVisitStaging...) inside it. Uploading the same user, date and flag again replaces it.
 * Attachments are kept in the part tables DcrRoutes reads ("dcr_doctor_attachments"...).
 */
public class HomeRoutes implements StubServer.Routes {

    /** Upload list names whose sizes the app checks against the reply (UploadDCRModel totals). */
    static final String[][] TOTALS = {
            {"Total_Accomp_Count", "lstDCRAccompanistModel"},
            {"Total_Travelled_Places", "lstTravelledPlaces"},
            {"Total_Doctor_Count", "lstDCRVisitStaging"},
            {"Total_Sample_Details", "lstSampleProductsStaging"},
            {"Total_Detailed_Produts", "lstDetailedStaging"},
            {"Total_Chemist_Count", "lstChemistStaging"},
            {"Total_Stockiest_Count", "lstStockiestStaging"},
            {"Total_RCPA_Count", "lstRCPAStaging"},
            {"Total_Expense_Count", "lstExpenseStaging"},
            {"Total_Doctor_Accomp_Count", "lstAccompStaging"},
            {"Total_OrderHeader_Count", "lstOrderHeader"},
            {"Total_OrderDetail_Count", "lstOrderDetails"},
            {"Total_FollowUps_Count", "lstFollowupsStaging"},
            {"Total_Attachment_Count", "lstAttachmentStaging"},
    };

    /** Attachment uploads: path, the metadata part's name, the table that keeps them. */
    static final String[][] ATTACHMENTS = {
            {"DCRDoctorVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}", "DCRDoctorVisitAttachmentInfo", "dcr_doctor_attachments"},
            {"DCRChemistVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}", "DCRChemistVisitAttachmentInfo", "dcr_chemist_attachments"},
            {"DCRHospitalVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}", "DCRHospitalVisitAttachmentInfo", "dcr_hospital_attachments"},
            {"DCRDoctorVisit/UploadLeaveAttachment/{companyCode}/{userCode}/{regionCode}", "DCRLeaveAttachmentInfo", "dcr_leave_attachments"},
            {"DCRDoctorVisit/ReminderCallAttachment/Upload/{companyCode}/{userCode}/{regionCode}", "ReminderCallAttachmentInfo", "dcr_reminder_attachments"},
            {"DCRDoctorVisit/Signature/Upload/{companyCode}/{userCode}/{regionCode}", "DCRDoctorVisitAttachmentInfo", "dcr_doctor_signatures"},
            {"DCRExpenseApi/DCRExpenseAttachment/Upload/{companyCode}/{userCode}/{regionCode}", "DCRDoctorVisitAttachmentInfo", "dcr_expense_attachments"},
    };

    @Override
    public void register(StubServer s) {
        s.route("POST", "DCRUploadApi/UploadDCRStagingV67/{companyCode}/{userCode}/{DCRDate}", r -> uploadDCR(s, r));
        for (String[] a : ATTACHMENTS) {
            final String infoPart = a[1], table = a[2];
            s.route("POST", a[0], r -> attachment(s, r, infoPart, table));
        }
        // an uploaded file, served under the Blob_Url its upload answered
        s.route("GET", "Blobs/{companyCode}/{userCode}/{fileName}", r -> {
            String url = "/Blobs/" + r.p("companyCode") + "/" + r.p("userCode") + "/" + r.p("fileName");
            for (String[] a : ATTACHMENTS) {
                for (JsonObject row : s.select(a[2], row -> StubServer.str(row, "Blob_Url").endsWith(url))) return StubServer.str(row, "File_Content");
            }
            throw new IllegalArgumentException("no such file: " + url);
        });
        // the device's location records of an uploaded day, and the doctors removed from e-detailing
        s.route("POST", "APPLocation/DeviceInfo/Upload", r -> {
            JsonObject info = r.json().getAsJsonObject();
            s.insert("device_location_info", info);
            return ok(one(info));
        });
        s.route("POST", "DCRDoctorVisitApi/InsertEdetailingDoctorDelete/{companyCode}", r -> {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonElement e : array(r.json())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("Company_Code", r.p("companyCode"));
                s.insert("edetailing_doctor_deletes", row);
                kept.add(row);
            }
            return ok(kept);
        });

        masterData(s);
        menus(s);
        profile(s);
        landing(s);

        // the app's error log (Prepare My Device and the other screens' failures)
        s.route("POST", "UserApi/ErrorHandling/{CompanyCode}", r -> {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonElement e : array(r.json())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("Company_Code", r.p("CompanyCode"));
                s.insert("error_logs", row);
                kept.add(row);
            }
            return ok(kept);
        });
    }

    /**
     * Keeps each posted day as an applied DCR of the user and answers with the totals of what was
     * kept, so the app's checksum matches and it clears the day locally.
     */
    static Object uploadDCR(StubServer s, StubServer.Request r) {
        List<JsonObject> totals = new ArrayList<>();
        for (JsonElement e : array(r.json())) {
            JsonObject upload = e.getAsJsonObject();
            JsonArray headers = list(upload, "lstDCRMasterStaging");
            JsonObject dcr = headers.size() > 0 && headers.get(0).isJsonObject() ? headers.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            dcr.addProperty("Company_Code", r.p("companyCode"));
            dcr.addProperty("User_Code", r.p("userCode"));
            if (StubServer.str(dcr, "DCR_Actual_Date").isEmpty()) dcr.addProperty("DCR_Actual_Date", r.p("DCRDate"));
            if (StubServer.str(dcr, "DCR_Status").isEmpty()) dcr.addProperty("DCR_Status", "1");
            // the app sends a leave's type code as "Type"; the server keeps it under the name its reads use
            if (StubServer.str(dcr, "Leave_Type_Code").isEmpty()) dcr.addProperty("Leave_Type_Code", StubServer.str(dcr, "Type"));
            fillUser(s, dcr);
            for (Map.Entry<String, JsonElement> part : upload.entrySet()) {
                if (part.getValue().isJsonArray() && !"lstDCRMasterStaging".equals(part.getKey())) {
                    dcr.add(part.getKey(), part.getValue().deepCopy());
                }
            }
            // a re-upload of the same day and activity replaces the earlier one
            String day = TourRoutes.day(StubServer.str(dcr, "DCR_Actual_Date"));
            String flag = StubServer.str(dcr, "Flag");
            JsonArray kept = s.table(DcrRoutes.DCRS);
            synchronized (s) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    JsonObject old = kept.get(i).getAsJsonObject();
                    if (r.p("userCode").equals(StubServer.str(old, "User_Code")) && day.equals(TourRoutes.day(StubServer.str(old, "DCR_Actual_Date")))
                            && flag.equals(StubServer.str(old, "Flag"))) {
                        kept.remove(i);
                    }
                }
            }
            dcr.remove("DCR_Code");
            String code = DcrRoutes.dcrCode(dcr);
            // each visit gets a server visit code, which the reply hands back for its attachments:
            // a doctor visit its DCR_Visit_Code, a chemist day visit its Chemist_Visit_Code and a
            // hospital visit its number among the hospital visits kept (HV_Visit_Id)
            int hospitalVisits = 0;
            for (JsonObject old : s.select(DcrRoutes.DCRS, old -> true)) hospitalVisits += list(old, "lstHospitalStaging").size();
            Map<String, Integer> hospitalCodes = new LinkedHashMap<>();
            for (JsonElement v : list(dcr, "lstHospitalStaging")) {
                v.getAsJsonObject().addProperty("HV_Visit_Id", ++hospitalVisits);
                hospitalCodes.put(StubServer.str(v.getAsJsonObject(), "Visit_Id"), hospitalVisits);
            }
            // each reminder call gets a server Reminder_Id (above the highest kept), which its
            // samples, activities and attachments (those of its Visit_Id) carry too
            int reminderId = 0;
            for (JsonObject old : s.select(DcrRoutes.DCRS, old -> true)) {
                for (JsonElement c : list(old, "lstReminderCallHeader")) reminderId = Math.max(reminderId, c.getAsJsonObject().get("Reminder_Id").getAsInt());
            }
            for (JsonElement c : list(dcr, "lstReminderCallHeader")) {
                c.getAsJsonObject().addProperty("Reminder_Id", ++reminderId);
                markVisitRows(dcr, StubServer.str(c.getAsJsonObject(), "Visit_Id"), "Reminder_Id", new JsonPrimitive(reminderId),
                        "lstReminderCallSamples", "lstReminderCallActivity", "lstReminderCallAttachment");
            }
            for (JsonElement v : list(dcr, "lstChemistStaging")) {
                JsonObject visit = v.getAsJsonObject();
                // a chemist day visit (not one met in a doctor visit) comes with its own id as Chemist_Id
                if (StubServer.str(visit, "DCR_Chemists_Id").matches("0?")) visit.addProperty("Chemist_Visit_Code", code + "C" + StubServer.str(visit, "Chemist_Id"));
            }
            int n = 0;
            for (JsonElement v : list(dcr, "lstDCRVisitStaging")) {
                JsonObject visit = v.getAsJsonObject();
                n++;
                if (StubServer.str(visit, "DCR_Visit_Code").isEmpty()) visit.addProperty("DCR_Visit_Code", code + "V" + n);
                visit.addProperty("DCR_Code", code);
                // the parts the app sends per doctor visit (those of its Visit_Id; a chemist day visit's
                // Visit_Id is 0) carry its code, its activities also as Visit_code, which the day's details read
                JsonPrimitive visitCode = new JsonPrimitive(StubServer.str(visit, "DCR_Visit_Code"));
                markVisitRows(dcr, StubServer.str(visit, "Visit_Id"), "DCR_Visit_Code", visitCode, "lstSampleProductsStaging", "lstDetailedStaging", "lstAccompStaging",
                        "lstChemistStaging", "lstRCPAStaging", "lstFollowupsStaging", "lstDcrDetailingReport", "lstDcrProductCallReport", "lstDCRCallActivity", "lstDCRMCActivity");
                markVisitRows(dcr, StubServer.str(visit, "Visit_Id"), "Visit_code", visitCode, "lstDCRCallActivity", "lstDCRMCActivity");
            }
            s.insert(DcrRoutes.DCRS, dcr);

            JsonObject total = new JsonObject();
            total.addProperty("DCR_Date", StubServer.str(dcr, "DCR_Actual_Date"));
            total.addProperty("Flag", flag);
            for (String[] t : TOTALS) total.addProperty(t[0], list(dcr, t[1]).size());
            total.add("lstDCRAttachment", withVisitCodes(dcr, list(dcr, "lstAttachmentStaging"), code));
            total.add("lstDoctorSignatureStaging", withVisitCodes(dcr, list(dcr, "lstDoctorSignatureStaging"), code));
            JsonArray chemistAttachments = withCode(list(dcr, "lstChemistAttachmentStaging"), code);
            for (JsonElement a : chemistAttachments) {
                a.getAsJsonObject().addProperty("Chemist_Visit_Code", code + "C" + StubServer.str(a.getAsJsonObject(), "chemistVisit_Id"));
            }
            total.add("lstDCRChemistAttachment", chemistAttachments);
            JsonArray hospitalAttachments = withCode(list(dcr, "lstHospitalAttachmentStaging"), code);
            for (JsonElement a : hospitalAttachments) {
                Integer visitCode = hospitalCodes.get(StubServer.str(a.getAsJsonObject(), "Visit_Id"));
                if (visitCode != null) a.getAsJsonObject().addProperty("HV_Visit_Id", visitCode);
            }
            total.add("lstHospitalAttachmentStaging", hospitalAttachments);
            total.add("lstExpenseAttachmentStaging", withCode(list(dcr, "lstExpenseAttachmentStaging"), code));
            total.add("lstReminderAttachment", withCode(list(dcr, "lstReminderCallAttachment"), code));
            totals.add(total);
        }
        Map<String, Object> reply = ok(totals);
        reply.put("Message", "DCR uploaded successfully.");
        return reply;
    }

    /** The attachments with the visit code of the visit they belong to (by Visit_Id or DCR_Visit_Code). */
    static JsonArray withVisitCodes(JsonObject dcr, JsonArray attachments, String code) {
        JsonArray out = withCode(attachments, code);
        JsonArray visits = list(dcr, "lstDCRVisitStaging");
        for (JsonElement a : out) {
            JsonObject att = a.getAsJsonObject();
            for (JsonElement v : visits) {
                JsonObject visit = v.getAsJsonObject();
                String visitId = StubServer.str(visit, "Visit_Id").isEmpty() ? StubServer.str(visit, "DCR_Visit_Id") : StubServer.str(visit, "Visit_Id");
                if (!visitId.isEmpty() && visitId.equals(StubServer.str(att, "Visit_Id"))) {
                    att.addProperty("DCR_Visit_Code", StubServer.str(visit, "DCR_Visit_Code"));
                    att.addProperty("DCR_Doctor_Visit_Code", StubServer.str(visit, "DCR_Visit_Code"));
                }
            }
        }
        return out;
    }

    /** Gives each row of the upload's lists that belongs to the visit (by its Visit_Id) the field. */
    static void markVisitRows(JsonObject dcr, String visitId, String field, JsonPrimitive value, String... lists) {
        for (String name : lists) {
            for (JsonElement row : list(dcr, name)) {
                if (StubServer.str(row.getAsJsonObject(), "Visit_Id").equals(visitId)) row.getAsJsonObject().add(field, value);
            }
        }
    }

    static JsonArray withCode(JsonArray rows, String code) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (!e.isJsonObject()) continue;
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("DCR_Code", code);
            out.add(row);
        }
        return out;
    }

    /** Takes the user's name and region from "users" when the header lacks them. */
    static void fillUser(StubServer s, JsonObject dcr) {
        String user = StubServer.str(dcr, "User_Code");
        for (JsonObject u : s.select("users", u -> user.equals(StubServer.str(u, "User_Code")))) {
            for (String f : new String[]{"User_Name", "Employee_Name", "User_Type_Code", "User_Type_Name", "Region_Code", "Region_Name"}) {
                if (StubServer.str(dcr, f).isEmpty() && !StubServer.str(u, f).isEmpty()) dcr.addProperty(f, StubServer.str(u, f));
            }
        }
    }

    /**
     * One file with its metadata: the records of the "...Info" part are kept with the user, the
     * file name, its content and the URL the file is served under, which the reply gives back.
     */
    static Object attachment(StubServer s, StubServer.Request r, String infoPart, String table) {
        Map<String, Part> parts = multipart(r);
        Part info = parts.get(infoPart);
        Part localName = parts.get("localFileName");
        Part file = null;
        for (Part p : parts.values()) if (p.fileName != null) file = p;
        String fileName = localName != null ? localName.text().trim() : file != null ? file.fileName : "";
        String url = "http://" + r.headers.getOrDefault("Host", "127.0.0.1") + "/Blobs/" + r.p("companyCode") + "/" + r.p("userCode") + "/" + fileName;
        List<JsonObject> kept = new ArrayList<>();
        JsonElement meta = info == null ? new JsonArray() : JsonParser.parseString(info.text());
        for (JsonElement e : array(meta)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("Company_Code", r.p("companyCode"));
            row.addProperty("User_Code", r.p("userCode"));
            row.addProperty("Region_Code", r.p("regionCode"));
            row.addProperty("Uploaded_File_Name", fileName);
            row.addProperty("Blob_Url", url);
            row.addProperty("Document_Url", url);
            row.addProperty("File_Size", file == null ? 0 : file.content.length);
            row.addProperty("File_Content", file == null ? "" : file.text());
            s.insert(table, row);
            kept.add(row);
        }
        return ok(kept);
    }

    /**
     * The sections the user downloaded (SaveMasterData), and the notice of masters the company
     * changed since: a "master_data_changes" row is pending until the user downloads its section,
     * or all masters (Prepare My Device, or "Download All"), on or after its date.
     */
    static void masterData(StubServer s) {
        s.route("POST", "DCRHeaderApi/SaveMasterData", r -> {
            JsonObject saved = r.json().getAsJsonObject().deepCopy();
            if (StubServer.str(saved, "Download_Date").isEmpty()) saved.addProperty("Download_Date", java.time.LocalDate.now().toString());
            s.insert("master_data_sections", saved);
            return ok(one(saved));
        });
        s.route("GET", "DCRHeaderApi/MasterDataDownloadInfo/{Company_Code}/{User_Code}/{Region_Code}", r -> {
            String user = r.p("User_Code");
            String full = "";
            for (JsonObject d : s.select("master_data_downloads", d -> user.equals(StubServer.str(d, "User_Code")))) {
                full = max(full, TourRoutes.day(StubServer.str(d, "Download_Date")));
            }
            // "Download All" on the master data screen saves this section name
            for (JsonObject d : s.select("master_data_sections", d -> user.equals(StubServer.str(d, "User_Code"))
                    && "Data Downloaded From Master".equalsIgnoreCase(StubServer.str(d, "Section_Name")))) {
                full = max(full, TourRoutes.day(StubServer.str(d, "Download_Date")));
            }
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject change : s.select("master_data_changes", c -> r.p("Company_Code").equals(StubServer.str(c, "Company_Code")))) {
                String changed = TourRoutes.day(StubServer.str(change, "Changed_Date"));
                String last = full;
                for (JsonObject d : s.select("master_data_sections", d -> user.equals(StubServer.str(d, "User_Code"))
                        && StubServer.str(change, "Section_Name").equalsIgnoreCase(StubServer.str(d, "Section_Name")))) {
                    last = max(last, TourRoutes.day(StubServer.str(d, "Download_Date")));
                }
                if (last.isEmpty() || last.compareTo(changed) < 0) {
                    JsonObject info = new JsonObject();
                    info.addProperty("Info", StubServer.str(change, "Info"));
                    pending.add(info);
                }
            }
            return ok(pending);
        });
    }

    static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    /**
     * The menus of the user's type (from "users"), the company's expense claim statuses, and the
     * encrypted query a web menu opens with: the posted values that are set, as a query string,
     * Base64 (URL-safe) encoded; each one issued is kept in "mdm_urls".
     */
    static void menus(StubServer s) {
        s.route("GET", "UserApi/GetUserTypeMenuAccessV1/{companyCode}/{userCode}/{regionCode}", r -> {
            String type = "";
            for (JsonObject u : s.select("users", u -> r.p("userCode").equals(StubServer.str(u, "User_Code")))) {
                type = StubServer.str(u, "User_Type_Code");
            }
            final String userType = type;
            return ok(s.select("user_type_menus", m -> r.p("companyCode").equals(StubServer.str(m, "Company_Code"))
                    && userType.equals(StubServer.str(m, "User_Type_Code"))));
        });
        s.route("GET", "SQLReport/GetClaimStatusMaster/{companyCode}",
                r -> ok(s.select("expense_claim_statuses", c -> r.p("companyCode").equals(StubServer.str(c, "Company_Code")))));
        s.route("POST", "UserApi/GetEncryptedUrlV2", r -> {
            JsonObject posted = r.json().getAsJsonObject();
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
                if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty()) continue;
                if (query.length() > 0) query.append('&');
                query.append(e.getKey()).append('=').append(e.getValue().getAsString());
            }
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString(query.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject issued = posted.deepCopy();
            issued.addProperty("EncryptedUrl", token);
            s.insert("mdm_urls", issued);
            JsonObject list = new JsonObject();
            list.addProperty("EncryptedUrl", token);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Status", 1);
            reply.put("Message", "Success");
            reply.put("list", list);
            return reply;
        });
    }

    /**
     * The home screen's landing panel: the user and the users under him, and a user's tour plan of
     * the day (its accompanists and doctors, each doctor with the last DCR that visited him).
     */
    static void landing(StubServer s) {
        s.route("GET", "LandingScreenApi/GetUnderUserDetails/{companyCode}/{userCode}", r -> {
            List<JsonObject> users = new ArrayList<>();
            users.add(ApprovalRoutes.user(s, r.p("userCode")));
            users.addAll(ApprovalRoutes.subordinates(s, r.p("userCode"), false));
            return ok(users);
        });
        s.route("GET", "LandingScreenApi/GetLandingPageDetails/{companyCode}/{userCode}/{regionCode}/{dcrDate}/{role}", r -> {
            String user = r.p("userCode"), date = TourRoutes.day(r.p("dcrDate"));
            JsonArray accompanists = new JsonArray(), doctors = new JsonArray();
            for (JsonObject h : s.select(TourRoutes.HEADER, h -> user.equals(StubServer.str(h, "User_Code"))
                    && date.equals(TourRoutes.day(StubServer.str(h, "TP_Date"))))) {
                String tpId = StubServer.str(h, "TP_Id");
                for (JsonObject a : s.select(TourRoutes.ACCOMPANISTS, a -> tpId.equals(StubServer.str(a, "TP_Id")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("accompanistName", StubServer.first(a, "Employee_Name", "Acc_User_Name"));
                    o.addProperty("accompanistCode", StubServer.str(a, "Acc_User_Code"));
                    o.addProperty("accompanistRegionCode", StubServer.str(a, "Acc_Region_Code"));
                    accompanists.add(o);
                }
                for (JsonObject d : s.select(TourRoutes.DOCTORS, d -> tpId.equals(StubServer.str(d, "TP_Id")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("doctorName", StubServer.str(d, "Doctor_Name"));
                    o.addProperty("doctorCode", StubServer.str(d, "Doctor_Code"));
                    o.addProperty("doctorRegionCode", StubServer.str(d, "Doctor_Region_Code"));
                    o.addProperty("specialityName", StubServer.str(d, "Speciality_Name"));
                    o.addProperty("categoryName", StubServer.str(d, "Category_Name"));
                    String last = "";
                    for (JsonObject dcr : s.select(ApprovalRoutes.DCRS, x -> user.equals(StubServer.str(x, "User_Code")))) {
                        JsonElement visits = dcr.get("lstDCRVisitStaging");
                        String day = TourRoutes.day(StubServer.str(dcr, "DCR_Actual_Date"));
                        if (visits == null || !visits.isJsonArray() || day.compareTo(last) <= 0) continue;
                        for (JsonElement v : visits.getAsJsonArray()) {
                            if (StubServer.str(d, "Doctor_Code").equals(StubServer.str(v.getAsJsonObject(), "Doctor_Code"))) last = day;
                        }
                    }
                    if (!last.isEmpty()) o.addProperty("lastVisit", last);
                    doctors.add(o);
                }
            }
            JsonObject landing = new JsonObject();
            landing.add("lstAccompanist", accompanists);
            landing.add("lstDoctorDetails", doctors);
            return ok(List.of(landing));
        });
    }

    /**
     * The employee profile ("employee_profiles", completed from "users"), its update (the posted
     * profile replaces the stored values; a photo, when sent, gets a served URL) and the state,
     * city and pincode masters of the company.
     */
    static void profile(StubServer s) {
        s.route("GET", "User/GetEmployeeProfileDetails/{Company_Code}/{User_Code}",
                r -> ok(one(profileOf(s, r.p("Company_Code"), r.p("User_Code")))));
        s.route("POST", "User/UpdateEmployeeProfileDetails/{Company_Code}/{User_Code}", r -> {
            Map<String, Part> parts = multipart(r);
            JsonObject stored = profileOf(s, r.p("Company_Code"), r.p("User_Code"));
            Part posted = parts.get("EmployeePhotoUpload");
            if (posted != null) {
                for (JsonElement e : array(JsonParser.parseString(posted.text()))) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        if (!f.getValue().isJsonNull()) stored.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
            }
            Part photo = parts.get("EmployeePhoto");
            if (photo != null && photo.fileName != null) {
                stored.addProperty("Employee_Photo_URL", "http://" + r.headers.getOrDefault("Host", "127.0.0.1") + "/Blobs/"
                        + r.p("Company_Code") + "/" + r.p("User_Code") + "/" + photo.fileName);
            }
            return ok(one(stored));
        });
        s.route("GET", "User/GetMasterStateCityPincodeDetails/{Company_Code}", r -> {
            JsonObject masters = new JsonObject();
            masters.add("LstStateDetails", rows(s, "states", r.p("Company_Code")));
            masters.add("LstCityDetails", rows(s, "cities", r.p("Company_Code")));
            masters.add("LstPincodeDetails", rows(s, "pincodes", r.p("Company_Code")));
            return ok(one(masters));
        });
    }

    /** The stored profile of the user, created from "users" on first use and kept from then on. */
    static synchronized JsonObject profileOf(StubServer s, String company, String user) {
        List<JsonObject> found = s.select("employee_profiles", p -> company.equals(StubServer.str(p, "Company_Code"))
                && user.equals(StubServer.str(p, "User_Code")));
        JsonObject profile;
        if (found.isEmpty()) {
            profile = new JsonObject();
            profile.addProperty("Company_Code", company);
            profile.addProperty("User_Code", user);
            s.insert("employee_profiles", profile);
        } else {
            profile = found.get(0);
        }
        for (JsonObject u : s.select("users", u -> user.equals(StubServer.str(u, "User_Code")))) {
            String[][] from = {{"User_Name", "User_Name"}, {"Employee_Code", "Employee_Code"}, {"Designation", "User_Type_Name"},
                    {"HQ", "Region_Code"}, {"HQ_Name", "Region_Name"}, {"Date_of_Joining", "Date_of_Joining"},
                    {"Email", "Email_Id"}, {"Mobile", "Mobile_Number"}};
            for (String[] f : from) {
                if (StubServer.str(profile, f[0]).isEmpty() && !StubServer.str(u, f[1]).isEmpty()) profile.addProperty(f[0], StubServer.str(u, f[1]));
            }
        }
        return profile;
    }

    static JsonArray rows(StubServer s, String table, String company) {
        JsonArray out = new JsonArray();
        for (JsonObject row : s.select(table, x -> company.equals(StubServer.str(x, "Company_Code")) || StubServer.str(x, "Company_Code").isEmpty())) {
            out.add(row);
        }
        return out;
    }

    // ---- helpers

    static List<JsonObject> one(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /** A body that is an array, or a single object taken as a one-element array. */
    static JsonArray array(JsonElement body) {
        if (body.isJsonArray()) return body.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (body.isJsonObject() && body.getAsJsonObject().size() > 0) a.add(body);
        return a;
    }

    static JsonArray list(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String fileName;
        byte[] content;

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /**
     * The parts of a multipart/form-data request by name. The server hands the body over as UTF-8
     * text, so a binary file's bytes are not exact; only its name and size are used.
     */
    static Map<String, Part> multipart(StubServer.Request r) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = "";
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase("Content-Type")) type = h.getValue();
        }
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String chunk : r.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            Part p = new Part();
            p.fileName = attribute(head, "filename");
            p.content = content.getBytes(StandardCharsets.UTF_8);
            parts.put(name, p);
        }
        return parts;
    }

    static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
