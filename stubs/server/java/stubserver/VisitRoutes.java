/*
 * The stand-in server's calls for visits and customers: doctor-product and product-doctor mapping
 * (DPM/PDM: submit, list nested by doctor or product, delete, the "mapping for" hierarchy, the
 * campaigns and the campaigns a doctor is mapped to), pre-call planning (the dates a doctor was
 * visited, the access log, the region types, the doctor's profile attributes and mapped products),
 * customer edits (personal details with or without photo, details and location from the device),
 * the customers' addresses and geo-fencing (addresses and their page count, marked locations posted
 * back, geo-fencing skip counts) and the hospital-day visit details a DCR refresh reads back.
 * Data: visit.json. Mappings posted are kept in "dpm_mappings" (one record a doctor and product,
 * Ref_Type the mapping kind the app keeps: MAPPING, TARGET_MAPPING, MARKETING_CAMPAIGN, CME),
 * marked locations update "customer_addresses", skip counts go to "geo_skip_counts", personal
 * details update the "customers" records of data.json, PCP access goes to "pcp_access_log"; visit
 * dates come from "pcp_visits" and the uploaded DCRs ("dcr_uploads"); hospital visits are read from
 * the uploaded DCRs' hospital lists and the "hospital_*" tables; a doctor's survey responses are
 * read from "survey_responses".
 */
package stubserver;

import static stubserver.StubServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisitRoutes implements StubServer.Routes {

    /** Addresses a page of CustomerGpsData holds. */
    static final int PAGE_SIZE = 50;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;

        // DPMService.dpmSubmission / mcDoctorProductMapping: the products mapped to one doctor.
        StubServer.Handler dpmSubmit = req -> {
            JsonObject body = req.json().getAsJsonObject();
            String doctor = str(body, "Customer_Code");
            String region = str(body, "Mapped_Region_Code");
            String campaign = str(body, "Campaign_Code");
            removeMappings(m -> same(m, "Customer_Code", doctor) && same(m, "Mapped_Region_Code", region)
                    && same(m, "Campaign_Code", campaign));
            int count = 0;
            for (JsonElement e : array(body, "lstMappedDPMProducts")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.addProperty("Company_Code", req.p("companyCode"));
                m.addProperty("Customer_Code", doctor);
                m.addProperty("Customer_Name", str(body, "Customer_Name"));
                m.addProperty("Customer_Category_Code", str(body, "Customer_Category_Code"));
                m.addProperty("Customer_Region_Code", str(body, "Selected_Region_Code"));
                copy(body, m, "Mapped_Region_Code", "Selected_Region_Code", "Current_Region_Code", "Mapping_Type", "Campaign_Code", "Created_By");
                m.addProperty("Ref_Type", kindOf(str(body, "Mapping_Type")));
                m.addProperty("Mode", str(body, "RefType"));
                copy(p, m, "Product_Code", "Product_Name", "Brand_Name", "Potential_Quantity", "Support_Quantity", "Product_Priority_No");
                server.insert("dpm_mappings", m);
                count++;
            }
            return reply(1, count + " product(s) mapped", single(count));
        };
        server.route("POST", "CustomerApi/Insert/DoctorProductMapping/{companyCode}", dpmSubmit);
        server.route("POST", "CustomerApi/MC/DoctorProductMapping/{companyCode}", dpmSubmit);

        // DPMService.pdmSubmission / mcProductDoctorMapping: the doctors mapped to one product.
        StubServer.Handler pdmSubmit = req -> {
            JsonObject body = req.json().getAsJsonObject();
            String product = str(body, "Product_Code");
            String region = str(body, "Mapped_Region_Code");
            String campaign = str(body, "Campaign_Code");
            int count = 0;
            for (JsonElement e : array(body, "lstMappedDoctors")) {
                JsonObject d = e.getAsJsonObject();
                String doctor = str(d, "Customer_Code");
                removeMappings(m -> same(m, "Customer_Code", doctor) && same(m, "Product_Code", product)
                        && same(m, "Mapped_Region_Code", region) && same(m, "Campaign_Code", campaign));
                JsonObject m = new JsonObject();
                m.addProperty("Company_Code", req.p("companyCode"));
                copy(d, m, "Customer_Code", "Customer_Name", "Customer_Category_Code", "Potential_Quantity", "Support_Quantity");
                m.addProperty("Customer_Region_Code", str(body, "Selected_Region_Code"));
                copy(body, m, "Product_Code", "Product_Name", "Mapped_Region_Code", "Selected_Region_Code", "Current_Region_Code",
                        "Mapping_Type", "Campaign_Code", "Created_By");
                m.addProperty("Ref_Type", kindOf(str(body, "Mapping_Type")));
                m.addProperty("Mode", str(body, "RefType"));
                server.insert("dpm_mappings", m);
                count++;
            }
            return reply(1, count + " doctor(s) mapped", single(count));
        };
        server.route("POST", "CustomerApi/Insert/ProductDoctorMapping/{companyCode}", pdmSubmit);
        server.route("POST", "CustomerApi/MC/ProductDoctorMapping/{companyCode}", pdmSubmit);

        // DPMService.getDPMDetails: the mappings that pass the body's filters (see matchesFilter),
        // one DPMDoctorDetailsModel a doctor ("Mode" DOCTOR_PRODUCT or empty) or a product
        // (PRODUCT_DOCTOR), its mapping rows nested under lstDPMDoctorandProducts.
        server.route("POST", "CustomerApi/DPMDoctorAndProductsMapped", req -> {
            JsonObject body = req.json().getAsJsonObject();
            boolean byProduct = "PRODUCT_DOCTOR".equalsIgnoreCase(str(body, "Mode"));
            return reply(1, "", grouped(server.select("dpm_mappings", m -> matchesFilter(m, body)), byProduct ? "Product_Code" : "Customer_Code"));
        });

        // CustomerService.getMCMappedToDoctors (DPMRepository.getMarketingCampaignDetails): the
        // campaigns the doctor of the region is mapped to, one model a campaign with its products.
        server.route("GET", "CustomerApi/GetMCMappedToDoctors/{Company_Code}/{Region_Code}/{Doctor_Code}", req -> {
            List<JsonObject> rows = server.select("dpm_mappings", m -> same(m, "Customer_Code", req.p("Doctor_Code"))
                    && same(m, "Customer_Region_Code", req.p("Region_Code")) && !str(m, "Campaign_Code").isEmpty());
            List<Object> list = grouped(rows, "Campaign_Code");
            for (Object o : list) {
                JsonObject model = (JsonObject) o;
                JsonObject campaign = campaign(str(model, "Campaign_Code"));
                model.addProperty("Campaign_Name", campaign == null ? "" : str(campaign, "Campaign_Name"));
            }
            return reply(1, "", list);
        });

        // UserService.getDPMandMCForPCP: the doctor's products for pre-call planning, the general
        // and target mappings apart from the campaign ones.
        server.route("POST", "CustomerApi/PCPDoctorAndProductsMappedList", req -> {
            JsonObject body = req.json().getAsJsonObject();
            List<String> regions = codes(str(body, "Selected_Region_Code"));
            JsonArray dpm = new JsonArray();
            JsonArray mc = new JsonArray();
            for (JsonObject m : server.select("dpm_mappings", m -> same(m, "Customer_Code", str(body, "Customer_Code"))
                    && (regions.isEmpty() || regions.contains(str(m, "Customer_Region_Code").toUpperCase())))) {
                JsonObject row = productRow(m);
                String campaignCode = str(m, "Campaign_Code");
                if (campaignCode.isEmpty()) {
                    dpm.add(row);
                } else {
                    JsonObject campaign = campaign(campaignCode);
                    row.addProperty("MC_Code", campaignCode);
                    row.addProperty("MC_Name", campaign == null ? "" : str(campaign, "Campaign_Name"));
                    row.addProperty("MC_Effective_From", campaign == null ? "" : str(campaign, "Effective_From"));
                    row.addProperty("MC_Effective_To", campaign == null ? "" : str(campaign, "Effective_To"));
                    mc.add(row);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("lstDPMDoctorandProducts", dpm);
            entry.add("lstMarketingDoctorandProducts", mc);
            JsonArray lst = new JsonArray();
            lst.add(entry);
            JsonObject out = new JsonObject();
            out.addProperty("Status", 1);
            out.addProperty("Message", "");
            out.add("LstDPMandMC", lst);
            return out;
        });

        // DPMService.deleteDPMDetails: removes the mappings the body names.
        server.route("POST", "CustomerApi/Delete/DoctorProductMapping", req -> {
            JsonObject body = req.json().getAsJsonObject();
            int removed = removeMappings(m -> matchesFilter(m, body));
            JsonObject out = new JsonObject();
            out.addProperty("Deleted_Count", removed);
            return reply(1, removed + " mapping(s) removed", single(out));
        });

        // DPMService.getMappedForDetails: the regions the selected region may map for, that is the
        // region itself and those under it in "region_hierarchy".
        server.route("GET", "CustomerApi/DPMParentHierarchyRegion/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}",
                req -> reply(1, "", regionsUnder(req.p("Selected_Region_Code"), req.p("Logged_in_Region_Code"))));
        server.route("GET", "CustomerApi/DPMParentHierarchyCampaignCode/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}/{Campaign_Code}",
                req -> reply(1, "", campaignRegions(req.p("Selected_Region_Code"), req.p("Logged_in_Region_Code"), req.p("Campaign_Code"), null)));
        server.route("GET", "CustomerApi/DPMParentHierarchyByRefType/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}/{Campaign_Code}/{Ref_Type}",
                req -> reply(1, "", campaignRegions(req.p("Selected_Region_Code"), req.p("Logged_in_Region_Code"), req.p("Campaign_Code"), req.p("Ref_Type"))));

        // DPMService.getMCRestrictedRegion: whether the region takes part in the campaign.
        server.route("GET", "GetRestrictParticipatingRegionStatus/{CompanyCode}/{Campaign_Code}/{Region_Code}", req -> {
            String campaign = req.p("Campaign_Code");
            String region = req.p("Region_Code");
            boolean restricted = !server.select("campaign_restricted_regions",
                    r -> same(r, "Campaign_Code", campaign) && same(r, "Region_Code", region)).isEmpty();
            JsonObject out = new JsonObject();
            out.addProperty("Campaign_Code", campaign);
            out.addProperty("Region_Code", region);
            out.addProperty("Restrict_Tag", restricted ? "YES" : "NO");
            return reply(1, "", single(out));
        });

        // DPMService.getMappedForDetails (campaigns) and getMappedForMCAndCMEDetails.
        server.route("GET", "CustomerApi/GetMCDPM/{Company_Code}/{Region_Code}",
                req -> reply(1, "", campaignsOf(req.p("Region_Code"), false)));
        server.route("GET", "CustomerApi/GetAllCMEAndMCDetails/{Company_Code}/{Region_Code}",
                req -> reply(1, "", campaignsOf(req.p("Region_Code"), true)));

        // DPMService.getDivisionEntityMapping: the divisions of the user's region.
        server.route("GET", "CustomerApi/GetDivisionEntityMapping/{Company_Code}/{User_Code}/{Region_Code}", req -> {
            String region = req.p("Region_Code");
            List<Object> list = new ArrayList<>();
            for (JsonObject d : server.select("division_entity_mapping", d -> same(d, "Region_Code", region))) {
                list.add(d.deepCopy());
            }
            return reply(1, "", list);
        });

        // DoctorAddressLocationService.customerAddress: a page of the region's customers with
        // their addresses and hospitals (or one customer when the body names it).
        server.route("POST", "CustomerApi/CustomerGpsData/V2/{Company_Code}", req -> {
            JsonObject body = req.json().getAsJsonObject();
            List<JsonObject> rows = customerAddressRows(body);
            int page = Math.max(1, intOf(body, "PageNo"));
            List<Object> list = new ArrayList<>();
            Map<String, JsonObject> byCustomer = new LinkedHashMap<>();
            for (JsonObject a : rows) {
                String key = str(a, "Customer_Code") + "|" + str(a, "Region_Code");
                JsonObject c = byCustomer.get(key);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("CustomerCode", str(a, "Customer_Code"));
                    c.addProperty("RegionCode", str(a, "Region_Code"));
                    c.addProperty("CustomerEntityType", str(a, "Customer_Entity_Type"));
                    c.addProperty("Qualifications", str(a, "Qualification"));
                    c.add("LstAddressdetails", new JsonArray());
                    c.add("LstHospitalInfo", new JsonArray());
                    byCustomer.put(key, c);
                }
                c.getAsJsonArray(StubServer.str(a, "Hospital_Name").isEmpty() ? "LstAddressdetails" : "LstHospitalInfo").add(a.deepCopy());
            }
            List<JsonObject> customers = new ArrayList<>(byCustomer.values());
            int from = (page - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(customers.size(), from + PAGE_SIZE); i++) {
                list.add(customers.get(i));
            }
            return reply(1, "", list);
        });

        // DoctorAddressLocationService.pageCountAPI: pages of the region's customers.
        server.route("POST", "CustomerApi/CustomerGpsDataCount/{Company_Code}", req -> {
            JsonObject body = req.json().getAsJsonObject();
            java.util.Set<String> customers = new java.util.HashSet<>();
            for (JsonObject a : customerAddressRows(body)) customers.add(str(a, "Customer_Code") + "|" + str(a, "Region_Code"));
            JsonObject out = new JsonObject();
            out.addProperty("No_Of_Pages", (customers.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return reply(1, "", single(out));
        });

        // DoctorAddressLocationService.upSyncCustomerAddress: locations marked on the device replace
        // the stored coordinates of that address (a new address is added). The rows keep the
        // Updated_By the app posts ("CA", the marker its address queries read back).
        server.route("POST", "CustomerApi/UpdateCustomerGpsData_V1/{Company_Code}/{User_Code}", req -> {
            int updated = 0;
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject posted = e.getAsJsonObject();
                List<JsonObject> existing = server.select("customer_addresses",
                        a -> same(a, "Customer_Code", str(posted, "Customer_Code")) && same(a, "Region_Code", str(posted, "Region_Code"))
                                && intOf(a, "Address_Id") == intOf(posted, "Address_Id"));
                JsonObject target;
                if (existing.isEmpty()) {
                    target = posted.deepCopy();
                    server.insert("customer_addresses", target);
                } else {
                    target = existing.get(0);
                    for (Map.Entry<String, JsonElement> f : posted.entrySet()) target.add(f.getKey(), f.getValue());
                }
                updated++;
            }
            // the app reads the message as the outcome: "Success" (or "LOCKED")
            return reply(1, "Success", single(String.valueOf(updated)));
        });

        // DoctorAddressLocationService.InsertGeoFencingLocationSkipCount / GetGeoFencingLocationSkipCount.
        server.route("POST", "CustomerApi/InsertGeoFencingLocationSkipCount/{company_code}/{user_code}", req -> {
            int count = 0;
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("User_Code", req.p("user_code"));
                server.insert("geo_skip_counts", c);
                count++;
            }
            return reply(1, "", single(String.valueOf(count)));
        });
        server.route("GET", "CustomerApi/GeoFencingLocationSkipCount/{company_code}/{user_code}/{division_code}", req -> {
            String user = req.p("user_code");
            JsonObject out = new JsonObject();
            out.addProperty("User_Code", user);
            out.addProperty("Skip_Count", server.select("geo_skip_counts", c -> same(c, "User_Code", user)).size());
            return reply(1, "", single(out));
        });

        // UserService.getPCPLAstVisit (pre-call planning): the dates the doctor was visited, by
        // users of the body's region type, from "pcp_visits" and the doctor visits of the DCRs
        // uploaded ("dcr_uploads" with their "dcr_doctor_visits"), latest first; with a date and
        // user in the body only that visit.
        server.route("POST", "CustomerApi/PreCallPlanning/{Company_Code}", req -> {
            JsonObject body = req.json().getAsJsonObject();
            String doctor = str(body, "Doctor_Code");
            String doctorRegion = str(body, "Doctor_Region_Code");
            String regionType = str(body, "Region_Type_Name");
            String date = str(body, "DCR_Actual_Date");
            String user = str(body, "User_Code");
            List<JsonObject> visits = new ArrayList<>(server.select("pcp_visits", v -> true));
            visits.addAll(DcrRoutes.parts(server, server.select(DcrRoutes.DCRS, d -> true), "lstDCRVisitStaging", "dcr_doctor_visits"));
            java.util.TreeMap<String, JsonObject> dates = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject v : visits) {
                String day = TourRoutes.day(str(v, "DCR_Actual_Date"));
                String visitUser = str(v, "User_Code");
                if (!same(v, "Doctor_Code", doctor) || (!doctorRegion.isEmpty() && !str(v, "Doctor_Region_Code").isEmpty()
                        && !same(v, "Doctor_Region_Code", doctorRegion))) continue;
                if (!regionType.isEmpty() && !regionType.equalsIgnoreCase(userField(visitUser, "Region_Type_Name"))) continue;
                if (!date.isEmpty() && !day.equals(TourRoutes.day(date))) continue;
                if (!user.isEmpty() && !user.equalsIgnoreCase(visitUser)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("Dcr_Actual_Date", day);
                d.addProperty("User_Code", visitUser);
                dates.put(day + "|" + visitUser, d);
            }
            JsonObject details = new JsonObject();
            details.addProperty("Region_Type_Name", regionType);
            details.addProperty("Designation", regionType);
            JsonArray lst = new JsonArray();
            for (JsonObject d : dates.values()) lst.add(d);
            details.add("LstPCPDates", lst);
            return reply(1, "", single(details));
        });

        // UserService.sendPCPAccessLog: who looked at which doctor's visit of which date.
        server.route("POST", "DCRDoctorVisitAPI/InsertPCPStatisticsLog/{Company_Code}", req -> {
            JsonObject log = req.json().getAsJsonObject().deepCopy();
            log.addProperty("Company_Code", req.p("Company_Code"));
            server.insert("pcp_access_log", log);
            return reply(1, "Success", new ArrayList<>());
        });

        // DCRDoctorVisitService.GetSurveyResponseApp: the doctor's responses to the survey (Count 1
        // once he has answered it on the survey portal), from "survey_responses".
        server.route("GET", "SurveyAPI/GetSurveyResponseApp/{CompanyCode}/{RegionCode}/{UserCode}/{CustomerCode}/{SurveyId}/{Flag}",
                req -> reply(1, "", server.select("survey_responses", r -> same(r, "Company_Code", req.p("CompanyCode"))
                        && same(r, "Customer_Code", req.p("CustomerCode")) && same(r, "Survey_Id", req.p("SurveyId")))));

        // UserService.getRegionTypePCP: the region types of the company's users, each with the
        // designation (user type) of its users.
        server.route("GET", "CustomerApi/GetRegionTypeName/{Company_Code}", req -> {
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject u : server.select("users", u -> same(u, "Company_Code", req.p("Company_Code")))) {
                if (!str(u, "Region_Type_Name").isEmpty()) names.putIfAbsent(str(u, "Region_Type_Name"), str(u, "User_Type_Name"));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> name : names.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Region_Type_Name", name.getKey());
                o.addProperty("Designation", name.getValue());
                list.add(o);
            }
            return reply(1, "", list);
        });

        // UserService.getAdditionalAttributes (the doctor's profile): the doctor's attributes of
        // "doctor_profile_attributes" and the personal details kept with the customer.
        server.route("GET", "CustomerApi/GetDoctorProfileAdditionalDetails/{companyCode}/{userCode}/{Doctorcode}/{regionCode}", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject a : server.select("doctor_profile_attributes", a -> same(a, "Customer_Code", req.p("Doctorcode")))) {
                list.add(attribute(str(a, "Attribute_Name"), str(a, "Attribute_Value")));
            }
            for (JsonObject c : server.select("customers", c -> same(c, "Customer_Code", req.p("Doctorcode")))) {
                String[][] fields = {{"DOB", "Date of Birth"}, {"Anniversary_Date", "Anniversary Date"}, {"Email_Id", "Email"},
                        {"Registration_No", "Registration No"}, {"Hospital_Name", "Hospital"}};
                for (String[] f : fields) {
                    if (!str(c, f[0]).isEmpty()) list.add(attribute(f[1], str(c, f[0])));
                }
            }
            return reply(1, "", list);
        });

        // CustomerService.UploadCustomerPersonalInfo and the multipart variants: the personal
        // details posted are kept on the customer record ("customers") that the customer download
        // returns; a photo is kept by its file name.
        server.route("POST", "CustomerApi/UploadCustomerPersonelInfo/{companyCode}/{userCode}/{regionCode}",
                req -> reply(1, "Success", updateCustomers(req, req.json().getAsJsonArray())));
        StubServer.Handler personalWithPhoto = req -> {
            String json = part(req.body, "customerpersonlinfo");
            JsonArray posted = json.isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(json).getAsJsonArray();
            String file = fileName(req.body, "customerPhotoFile");
            if (!file.isEmpty()) {
                for (JsonElement e : posted) e.getAsJsonObject().addProperty("Blob_Photo_URL", "customer-photos/" + file);
            }
            return reply(1, "Success", updateCustomers(req, posted));
        };
        server.route("POST", "CustomerApi/UploadCustomerPersonelInfoWithPhotoV60/{companyCode}/{userCode}/{regionCode}", personalWithPhoto);
        server.route("POST", "CustomerApi/UploadCustomerPersonelInfoWithPhoto/{companyCode}/{userCode}/{regionCode}", personalWithPhoto);
        server.route("POST", "CustomerApi/UploadCustomerPhoto/{companyCode}/{userCode}/{regionCode}", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("Customer_Code", part(req.body, "customerCode"));
            c.addProperty("Blob_Photo_URL", "customer-photos/" + part(req.body, "localFileName"));
            JsonArray posted = new JsonArray();
            posted.add(c);
            return reply(1, "Success", updateCustomers(req, posted));
        });

        // CustomerService.editCustomerDetails (CustomerEditRepository): a customer's details and
        // location edited on the device; the customer record takes the new values and the
        // customer's first address ("customer_addresses") the new point.
        server.route("POST", "api/v1/DOCGeo/ModuleName/{modulename}", req -> {
            List<Object> codes = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                String code = str(m, "Customer_Code");
                String region = str(m, "Region_Code");
                for (JsonObject c : server.select("customers", c -> same(c, "Customer_Code", code) && same(c, "Region_Code", region))) {
                    setIfGiven(c, "Customer_Name", str(m, "Customer_Name"));
                    setIfGiven(c, "Category_Code", str(m, "Category_Code"));
                    setIfGiven(c, "Category_Name", str(m, "Category_Name"));
                    setIfGiven(c, "Speciality_Code", str(m, "Specialty_Code"));
                    setIfGiven(c, "Speciality_Name", str(m, "Specialty_Name"));
                    setIfGiven(c, "MDL_Number", str(m, "MDL_No"));
                }
                List<JsonObject> addresses = server.select("customer_addresses", a -> same(a, "Customer_Code", code)
                        && same(a, "Region_Code", region) && StubServer.str(a, "Hospital_Name").isEmpty());
                JsonObject address;
                if (addresses.isEmpty()) {
                    address = new JsonObject();
                    address.addProperty("Customer_Code", code);
                    address.addProperty("Region_Code", region);
                    // address ids are unique across customers: the app updates an address by its id alone
                    address.addProperty("Address_Id", server.select("customer_addresses", a -> true).stream().mapToInt(a -> intOf(a, "Address_Id")).max().orElse(0) + 1);
                    address.addProperty("Hospital_Name", "");
                    server.insert("customer_addresses", address);
                } else {
                    address = addresses.get(0);
                }
                address.addProperty("Latitude", str(m, "Lat_data"));
                address.addProperty("Longitude", str(m, "Long_data"));
                address.addProperty("Updated_By", str(m, "User_Name"));
                address.addProperty("Module_Name", req.p("modulename"));
                codes.add(code);
            }
            return reply(1, "Success", codes);
        });

        // CustomerService.getHospitalDetails: the hospitals of the regions the body's lstAccompanist
        // names ("REGION," entries), each with its contacts under lstHospitalContacts.
        server.route("POST", "CustomerApi/GetHospitalContactData/{companyCode}/{userCode}/{regionCode}", req -> {
            List<String> regions = new ArrayList<>();
            JsonElement body = req.json();
            for (JsonElement e : body.isJsonObject() ? array(body.getAsJsonObject(), "lstAccompanist") : new JsonArray()) {
                regions.addAll(codes(e.getAsString()));
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject h : server.select("hospitals", h -> same(h, "Company_Code", req.p("companyCode"))
                    && (regions.isEmpty() || regions.contains(str(h, "Region_Code").toUpperCase())))) {
                list.add(h.deepCopy());
            }
            return reply(1, "", list);
        });

        // ChemistDayService.GetChemistContactDetails: the chemists of the regions the body's
        // lstAccompanist names, each with its contacts under lstChemistContacts.
        server.route("POST", "CustomerApi/GetChemistContactDetails/{companyCode}/{userCode}/{regionCode}", req -> {
            List<String> regions = new ArrayList<>();
            JsonElement body = req.json();
            for (JsonElement e : body.isJsonObject() ? array(body.getAsJsonObject(), "lstAccompanist") : new JsonArray()) {
                regions.addAll(codes(e.getAsString()));
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject c : server.select("chemist_contacts", c -> same(c, "Company_Code", req.p("companyCode"))
                    && (regions.isEmpty() || regions.contains(str(c, "Region_Code").toUpperCase())))) {
                list.add(c.deepCopy());
            }
            return reply(1, "", list);
        });

        // HospitalDayService: one part of the hospital visits of the DCRs the parameter selects
        // (DCRParameterV59), read as DcrRoutes reads a DCR's parts: the upload's list, then the table.
        hospital("HospitalVisit/GetDCRHospitalVisitDetails/", "lstHospitalStaging", "hospital_visits");
        hospital("HospitalVisit/GetDCRHospitalFollowups/", "lstHospitalFollowupStaging", "hospital_followups");
        hospital("HospitalVisit/GetDCRHospitalSampleDetails/", "lstHospitalSampleStaging", "hospital_samples");
        hospital("HospitalVisit/GetDCRHospitalDetailedProducts/", "lstHospitalDetailedProductStaging", "hospital_detailed_products");
        hospital("HospitalVisit/GetDCRHospitalAttachments/", "lstHospitalAttachmentStaging", "hospital_attachments");
        hospital("HospitalVisit/GetDCRHospitalAccompanistDetails/", "lstHospitalAccompStaging", "hospital_accompanists");
        hospital("HospitalVisit/GetDCRHospitalContactDetails/", "lstHospitalContactStaging", "hospital_contacts");
    }

    private void hospital(String path, String list, String table) {
        server.route("POST", path, req -> reply(1, "",
                DcrRoutes.parts(server, DcrRoutes.selectDCRs(server, req.json().getAsJsonObject()), list, table)));
    }

    /** The signed-in user's field from "users" (login.json), "" when unknown. */
    private String userField(String userCode, String field) {
        List<JsonObject> users = server.select("users", u -> same(u, "User_Code", userCode));
        return users.isEmpty() ? "" : str(users.get(0), field);
    }

    private static JsonObject attribute(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Attribute_Name", name);
        o.addProperty("Attribute_Value", value);
        return o;
    }

    private static void setIfGiven(JsonObject o, String field, String value) {
        if (value != null && !value.isEmpty()) o.addProperty(field, value);
    }

    /**
     * Copies the posted customers' personal details onto their records in "customers" (matched by
     * code, and by region when the customer names one); a customer not held is added. Returns the
     * records as they now stand.
     */
    private List<Object> updateCustomers(StubServer.Request req, JsonArray posted) {
        List<Object> out = new ArrayList<>();
        String[] fields = {"DOB", "Anniversary_Date", "Mobile", "Phone_No", "Alternate_No", "Assistant_No", "Email_Id",
                "Registration_No", "Hospital_Name", "Hospital_Address", "Hospital_Account_Number", "Notes", "Pan_Number",
                "Photo_URL", "Blob_Photo_URL"};
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject();
            String code = str(p, "Customer_Code");
            String region = str(p, "Region_Code").isEmpty() ? req.p("regionCode") : str(p, "Region_Code");
            List<JsonObject> held = server.select("customers", c -> same(c, "Customer_Code", code)
                    && (region.isEmpty() || same(c, "Region_Code", region)));
            if (held.isEmpty()) {
                JsonObject c = p.deepCopy();
                c.addProperty("Company_Code", req.p("companyCode"));
                c.addProperty("Region_Code", region);
                server.insert("customers", c);
                held.add(c);
            }
            for (JsonObject c : held) {
                for (String f : fields) {
                    for (Map.Entry<String, JsonElement> pe : p.entrySet()) {
                        if (pe.getKey().equalsIgnoreCase(f) && !pe.getValue().isJsonNull()) c.add(f, pe.getValue());
                    }
                }
                c.addProperty("Updated_By", req.p("userCode"));
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    /** A multipart body's text part of that name, "" when absent. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) return "";
        start += 4;
        int end = body.indexOf("\r\n--", start);
        return (end < 0 ? body.substring(start) : body.substring(start, end)).trim();
    }

    /** The file name a multipart body's file part of that name was sent with. */
    private static String fileName(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int f = body.indexOf("filename=\"", at);
        int lineEnd = body.indexOf("\r\n", at);
        if (f < 0 || (lineEnd >= 0 && f > lineEnd)) return "";
        f += "filename=\"".length();
        int q = body.indexOf('"', f);
        return q < 0 ? "" : body.substring(f, q);
    }

    /** The addresses of the body's customers; its Region_Code is a comma-separated list ("REC1,REC2,"). */
    private List<JsonObject> customerAddressRows(JsonObject body) {
        List<String> regions = codes(str(body, "Region_Code"));
        String customer = str(body, "Customer_Code");
        String entity = str(body, "Customer_Entity_Type");
        return server.select("customer_addresses", a -> (regions.isEmpty() || regions.contains(str(a, "Region_Code").toUpperCase()))
                && (customer.isEmpty() || same(a, "Customer_Code", customer))
                && (entity.isEmpty() || same(a, "Customer_Entity_Type", entity)));
    }

    /**
     * A mapping passes when it has the body's doctor ("" or "ALL" for any), product and campaign,
     * the same kind of mapping (GEN_MAP is stored as MAPPING, CME_MAP as CME), a mapped region and
     * a doctor region among the body's comma-separated region codes.
     */
    private boolean matchesFilter(JsonObject m, JsonObject body) {
        String customer = str(body, "Customer_Code");
        if (!customer.isEmpty() && !"ALL".equalsIgnoreCase(customer) && !same(m, "Customer_Code", customer)) return false;
        String product = str(body, "Product_Code");
        if (!product.isEmpty() && !same(m, "Product_Code", product)) return false;
        String campaign = str(body, "Campaign_Code");
        if (!campaign.isEmpty() && !same(m, "Campaign_Code", campaign)) return false;
        String mappingType = str(body, "Mapping_Type");
        // GEN_MAP is the masters download (every kind; the app keeps each row's Ref_Type), the others one kind
        if (!mappingType.isEmpty() && !"GEN_MAP".equalsIgnoreCase(mappingType)
                && !kindOf(mappingType).equalsIgnoreCase(str(m, "Ref_Type"))) return false;
        List<String> mapped = codes(str(body, "Mapped_Region_Code"));
        if (!mapped.isEmpty() && !mapped.contains(str(m, "Mapped_Region_Code").toUpperCase())) return false;
        List<String> selected = codes(str(body, "Selected_Region_Code"));
        return selected.isEmpty() || selected.contains(str(m, "Customer_Region_Code").toUpperCase());
    }

    /** The kind of mapping the app keeps as Ref_Type: GEN_MAP is MAPPING, CME_MAP is CME. */
    static String kindOf(String mappingType) {
        if ("GEN_MAP".equalsIgnoreCase(mappingType)) return "MAPPING";
        if ("CME_MAP".equalsIgnoreCase(mappingType)) return "CME";
        return mappingType == null ? "" : mappingType.toUpperCase();
    }

    /** The non-empty codes of a comma-separated list, upper case. */
    private static List<String> codes(String list) {
        List<String> out = new ArrayList<>();
        for (String c : list.split(",")) {
            if (!c.trim().isEmpty()) out.add(c.trim().toUpperCase());
        }
        return out;
    }

    /** One mapping as an lstDPMDoctorandProducts entry. */
    private static JsonObject productRow(JsonObject m) {
        JsonObject row = m.deepCopy();
        row.addProperty("Product_Priority_No", intOf(m, "Product_Priority_No"));
        // a campaign mapping names its campaign as MC_Code, the field the app stores it from
        if (!str(m, "Campaign_Code").isEmpty()) row.addProperty("MC_Code", str(m, "Campaign_Code"));
        return row;
    }

    /** The mappings grouped by a field, one DPMDoctorDetailsModel a value with its rows nested. */
    private static List<Object> grouped(List<JsonObject> rows, String key) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject m : rows) {
            String k = str(m, key);
            JsonObject model = groups.get(k);
            if (model == null) {
                model = new JsonObject();
                copy(m, model, "Customer_Code", "Customer_Name", "Customer_Category_Code", "Customer_Region_Code", "MDL_Number",
                        "Mapped_Region_Code", "Selected_Region_Code", "Campaign_Code", "Ref_Type", "Created_By");
                if ("Product_Code".equals(key)) {
                    copy(m, model, "Product_Code", "Product_Name", "Brand_Name");
                }
                model.add("lstDPMDoctorandProducts", new JsonArray());
                model.add("lstMarketingDoctorandProducts", new JsonArray());
                groups.put(k, model);
            }
            model.getAsJsonArray("lstDPMDoctorandProducts").add(productRow(m));
        }
        for (JsonObject model : groups.values()) {
            model.addProperty("count", model.getAsJsonArray("lstDPMDoctorandProducts").size());
        }
        return new ArrayList<>(groups.values());
    }

    private JsonObject campaign(String code) {
        List<JsonObject> found = server.select("marketing_campaigns", c -> same(c, "Campaign_Code", code));
        return found.isEmpty() ? null : found.get(0);
    }

    private synchronized int removeMappings(java.util.function.Predicate<JsonObject> test) {
        JsonArray table = server.table("dpm_mappings");
        int removed = 0;
        for (int i = table.size() - 1; i >= 0; i--) {
            if (test.test(table.get(i).getAsJsonObject())) {
                table.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private List<Object> regionsUnder(String selected, String loggedIn) {
        List<Object> list = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        codes.add(selected.isEmpty() ? loggedIn : selected);
        for (int i = 0; i < codes.size(); i++) {
            String parent = codes.get(i);
            for (JsonObject r : server.select("region_hierarchy", r -> same(r, "Region_Code", parent) || same(r, "Parent_Region_Code", parent))) {
                String code = str(r, "Region_Code");
                if (!codes.contains(code)) codes.add(code);
            }
        }
        for (String code : codes) {
            for (JsonObject r : server.select("region_hierarchy", r -> same(r, "Region_Code", code))) {
                // DPMMappingForModel: the region, with its user under lstChildUserstoParentlevel.
                JsonObject model = r.deepCopy();
                JsonArray children = new JsonArray();
                children.add(r.deepCopy());
                model.add("lstChildUserstoParentlevel", children);
                list.add(model);
            }
        }
        return list;
    }

    private List<Object> campaignRegions(String selected, String loggedIn, String campaign, String refType) {
        List<Object> list = new ArrayList<>();
        for (Object o : regionsUnder(selected, loggedIn)) {
            JsonObject r = (JsonObject) o;
            String code = str(r, "Region_Code");
            boolean restricted = !server.select("campaign_restricted_regions",
                    x -> same(x, "Campaign_Code", campaign) && same(x, "Region_Code", code)).isEmpty();
            if (restricted) continue;
            r.addProperty("Campaign_Code", campaign);
            if (refType != null) r.addProperty("Ref_Type", refType);
            list.add(r);
        }
        return list;
    }

    private List<Object> campaignsOf(String region, boolean withCme) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : server.select("marketing_campaigns", c -> (StubServer.str(c, "Region_Codes").isEmpty()
                || ("," + StubServer.str(c, "Region_Codes") + ",").contains("," + region + ","))
                && (withCme || !"CME".equalsIgnoreCase(StubServer.str(c, "Ref_Type"))))) {
            JsonObject out = c.deepCopy();
            out.remove("Region_Codes");
            list.add(out);
        }
        return list;
    }

    private static String str(JsonObject o, String field) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field)) {
                return e.getValue() == null || e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            }
        }
        return "";
    }

    private static int intOf(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject o, String field) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field) && e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        }
        return new JsonArray();
    }

    private static boolean same(JsonObject o, String field, String value) {
        return str(o, field).equalsIgnoreCase(value == null ? "" : value);
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) to.addProperty(f, str(from, f));
    }

    private static List<Object> single(Object e) {
        List<Object> l = new ArrayList<>();
        l.add(e);
        return l;
    }
}
