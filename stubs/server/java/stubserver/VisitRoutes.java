/*
 * The stand-in server's calls for visits and customers: doctor-product and product-doctor mapping
 * (DPM/PDM: submit, list, delete, the "mapping for" hierarchy and the campaigns), the customers'
 * addresses and geo-fencing (addresses and their page count, marked locations posted back,
 * geo-fencing skip counts) and the hospital-day visit details a DCR refresh reads back.
 * Data: visit.json. Mappings posted are kept in "dpm_mappings" (one record a doctor and product),
 * marked locations update "customer_addresses", skip counts go to "geo_skip_counts"; hospital
 * visit records are kept per user and DCR date in the "hospital_*" tables.
 */
package stubserver;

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
                m.addProperty("Ref_Type", str(body, "RefType"));
                copy(p, m, "Product_Code", "Product_Name", "Potential_Quantity", "Support_Quantity", "Product_Priority_No");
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
                m.addProperty("Ref_Type", str(body, "RefType"));
                server.insert("dpm_mappings", m);
                count++;
            }
            return reply(1, count + " doctor(s) mapped", single(count));
        };
        server.route("POST", "CustomerApi/Insert/ProductDoctorMapping/{companyCode}", pdmSubmit);
        server.route("POST", "CustomerApi/MC/ProductDoctorMapping/{companyCode}", pdmSubmit);

        // DPMService.getDPMDetails: the mappings of the region, narrowed by doctor, product and
        // campaign when the body names them.
        server.route("POST", "CustomerApi/DPMDoctorAndProductsMapped", req -> {
            JsonObject body = req.json().getAsJsonObject();
            List<Object> list = new ArrayList<>();
            for (JsonObject m : server.select("dpm_mappings", m -> matchesFilter(m, body))) {
                list.add(m.deepCopy());
            }
            return reply(1, "", list);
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
        // the stored coordinates of that address (a new address is added).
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
                target.addProperty("Updated_By", req.p("User_Code"));
                updated++;
            }
            return reply(1, updated + " location(s) updated", single(String.valueOf(updated)));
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

        // HospitalDayService: the hospital-day records of the user's DCR date.
        hospital("HospitalVisit/GetDCRHospitalVisitDetails/", "hospital_visits");
        hospital("HospitalVisit/GetDCRHospitalFollowups/", "hospital_followups");
        hospital("HospitalVisit/GetDCRHospitalSampleDetails/", "hospital_samples");
        hospital("HospitalVisit/GetDCRHospitalDetailedProducts/", "hospital_detailed_products");
        hospital("HospitalVisit/GetDCRHospitalAttachments/", "hospital_attachments");
        hospital("HospitalVisit/GetDCRHospitalAccompanistDetails/", "hospital_accompanists");
        hospital("HospitalVisit/GetDCRHospitalContactDetails/", "hospital_contacts");
    }

    private void hospital(String path, String table) {
        server.route("POST", path, req -> {
            JsonObject body = req.json().getAsJsonObject();
            String user = first(body, "User_Code", "UserCode");
            String date = first(body, "DcrDate", "StartDate");
            List<Object> list = new ArrayList<>();
            for (JsonObject r : server.select(table, r -> same(r, "User_Code", user)
                    && (date.isEmpty() || StubServer.str(r, "DCR_Actual_Date").startsWith(date)))) {
                list.add(r.deepCopy());
            }
            return reply(1, "", list);
        });
    }

    private List<JsonObject> customerAddressRows(JsonObject body) {
        String region = str(body, "Region_Code");
        String customer = str(body, "Customer_Code");
        String entity = str(body, "Customer_Entity_Type");
        return server.select("customer_addresses", a -> (region.isEmpty() || same(a, "Region_Code", region))
                && (customer.isEmpty() || same(a, "Customer_Code", customer))
                && (entity.isEmpty() || same(a, "Customer_Entity_Type", entity)));
    }

    private boolean matchesFilter(JsonObject m, JsonObject body) {
        String[] keys = {"Customer_Code", "Product_Code", "Campaign_Code", "Mapped_Region_Code", "Selected_Region_Code", "Mapping_Type"};
        for (String k : keys) {
            String v = str(body, k);
            if (!v.isEmpty() && !same(m, k, v)) return false;
        }
        return true;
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
                list.add(r.deepCopy());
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

    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            String v = str(o, f);
            if (!v.isEmpty()) return v;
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

    private static Map<String, Object> reply(int status, String message, List<Object> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Status", status);
        out.put("Message", message);
        out.put("Count", list == null ? 0 : list.size());
        out.put("list", list == null ? new ArrayList<>() : list);
        return out;
    }

    private static List<Object> single(Object e) {
        List<Object> l = new ArrayList<>();
        l.add(e);
        return l;
    }
}
