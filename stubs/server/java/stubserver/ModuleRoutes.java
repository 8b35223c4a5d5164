/*
 * The stand-in server's calls for the app's modules: digital assets (asset lists, product
 * mapping, stories, sharing, the detailing analytics the app uploads and the reports read back),
 * mail messages (inbox, sent, trash, send, read and delete), the notice board, quick notes and
 * tasks with their calendar, my documents, customer complaints, secondary sales (stockists,
 * products, entry, approval), virtual calls (meetings and their credentials) and inward
 * acknowledgement. Marketing campaigns come with the visit part's data (VisitRoutes).
 * Data: module.json. What the app posts is kept: messages in "mail_messages" with one
 * "mail_agents" record a recipient, notice reads in "nb_notice_reads", notes and tasks in
 * "qn_notes"/"qn_tasks", complaints in "complaints", secondary sales in "ss_headers" and
 * "ss_details", meetings in "zoom_meetings", acknowledgements in "inward_acknowledgements" (which
 * also lower the line's pending quantity), uploaded analytics in "asset_analytics".
 */
package stubserver;

import static stubserver.StubServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleRoutes implements StubServer.Routes {

    /** Messages a page of Mails/v1 holds. */
    static final int MAIL_PAGE_SIZE = 20;
    static final DateTimeFormatter SLASH_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        registerDigitalAssets();
        registerMail();
        registerNoticeBoard();
        registerQuickNotes();
        registerMyDocuments();
        registerComplaints();
        registerSecondarySales();
        registerVirtualCalls();
        registerInward();
        registerAssignedTasks();
    }

    // ---------------------------------------------------------------- digital assets

    private void registerDigitalAssets() {
        // DigitalAssetService.getAssetHeaderListV1: the company's active assets.
        server.route("POST", "User/Asset/Header/List/V1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            return reply(1, "Success", new ArrayList<Object>(assetsOf(str(p, "CompanyCode"))));
        });
        // getAssetDetailsListV1: one part per asset, the part being the asset's file.
        server.route("POST", "User/Asset/Details/List/V1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            List<Object> parts = new ArrayList<>();
            for (JsonObject a : assetsOf(str(p, "CompanyCode"))) {
                JsonObject part = new JsonObject();
                copy(a, part, "DA_Code", "DA_Type", "DA_FileName", "DA_Online_URL", "Number_Of_Parts", "Total_Duration_in_Seconds");
                part.addProperty("Part_Id", 1);
                part.addProperty("Part_URL", str(a, "DA_Online_URL"));
                parts.add(part);
            }
            return reply(1, "Success", parts);
        });
        // getAssetImagesListV1: the thumbnails of the assets that have one.
        server.route("POST", "User/Asset/Images/List/V1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            List<Object> images = new ArrayList<>();
            for (JsonObject a : assetsOf(str(p, "CompanyCode"))) {
                if (str(a, "DA_Thumbnail_URL").isEmpty()) continue;
                JsonObject image = new JsonObject();
                copy(a, image, "DA_Code", "DA_Thumbnail_URL");
                images.add(image);
            }
            return reply(1, "Success", images);
        });
        // The products each asset is mapped to.
        StubServer.Handler mapping = req -> {
            String company = first(req.p("CompanyCode"), req.p("companyCode"));
            List<Object> out = new ArrayList<>();
            for (JsonObject a : server.select("digital_assets", a -> company == null || company.isEmpty()
                    || same(a, "Company_Code", company) || str(a, "DA_Code").equals(company))) {
                if (str(a, "Product_Code").isEmpty()) continue;
                JsonObject m = new JsonObject();
                copy(a, m, "DA_Code", "Product_Code", "Product_Name");
                out.add(m);
            }
            return reply(1, "Success", out);
        };
        server.route("GET", "Asset/Product/MappingDetails/{CompanyCode}", mapping);
        server.route("GET", "AssetProductMappingDetails/{companyCode}/{userCode}", mapping);

        // Uploads of what the player recorded and the feedback given; each record is kept.
        StubServer.Handler keepAnalytics = req -> {
            JsonElement body = req.json();
            List<Object> kept = new ArrayList<>();
            for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : one(body)) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("Source_Path", req.path);
                server.insert("asset_analytics", record);
                kept.add(record);
            }
            return reply(1, kept.size() + " record(s) uploaded", kept);
        };
        server.route("POST", "User/Asset/Analytics/Upload", keepAnalytics);
        server.route("POST", "User/Asset/TagAnalytics/Upload", keepAnalytics);
        server.route("POST", "Asset/Upload/CustomerwiseAnalyticsDetails", keepAnalytics);
        server.route("POST", "Customer/DA/Feedback", keepAnalytics);
        server.route("POST", "Doctor/Visit/Feedback", keepAnalytics);

        // Customer-wise analytics of a user for a date or a date range.
        StubServer.Handler customerWise = req -> {
            JsonObject p = req.json().getAsJsonObject();
            String user = first(str(p, "UserCode"), str(p, "User_Code"));
            String from = first(str(p, "StartDate"), str(p, "DcrDate"));
            String to = first(str(p, "EndDate"), str(p, "DcrDate"));
            return reply(1, "Success", new ArrayList<Object>(analytics(user, null, from, to)));
        };
        server.route("POST", "Asset/CustomerwiseAnalyticsDetails/List/v1", customerWise);
        server.route("POST", "Asset/CustomerwiseAnalyticsDetails/List/v2", customerWise);
        server.route("GET", "Userperday/Customer/DA/Analytics/List/V1/{companyCode}/{UserCode}/{dcrDate}/{customerCode}", req ->
                reply(1, "Success", new ArrayList<Object>(analytics(req.p("UserCode"), req.p("customerCode"), req.p("dcrDate"), req.p("dcrDate")))));

        // The ten assets detailed most often, and the ten customers detailed most often, to the
        // customers of the region and the regions under it.
        server.route("GET", "Dashboard/Top10Asset/{companyCode}/{regionCode}", req -> {
            Map<String, Integer> counts = countBy(req.p("companyCode"), req.p("regionCode"), "DA_Code");
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : top(counts)) {
                for (JsonObject a : server.select("digital_assets", a -> str(a, "DA_Code").equals(e.getKey()))) {
                    JsonObject o = a.deepCopy();
                    o.addProperty("Total_Count", e.getValue());
                    out.add(o);
                }
            }
            return reply(1, "Success", out);
        });
        server.route("GET", "Dashboard/Top10Doctor/{companyCode}/{regionCode}", req -> {
            Map<String, Integer> counts = countBy(req.p("companyCode"), req.p("regionCode"), "Customer_Code");
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : top(counts)) {
                JsonObject o = new JsonObject();
                o.addProperty("Customer_Code", e.getKey());
                for (JsonObject c : server.select("customers", c -> str(c, "Customer_Code").equals(e.getKey()))) {
                    o.addProperty("Customer_Name", str(c, "Customer_Name"));
                    o.addProperty("Region_Code", str(c, "Region_Code"));
                }
                o.addProperty("Total_Count", e.getValue());
                out.add(o);
            }
            return reply(1, "Success", out);
        });
        // The number of products mapped to each customer of a region.
        server.route("GET", "CustomerApi/CustomerProductmappedCount/V2/{regionCode}/{CompanyCode}/{UserCode}/{Login_User_Region_Code}", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject m : server.select("dpm_mappings", m -> same(m, "Customer_Region_Code", req.p("regionCode")))) {
                counts.merge(str(m, "Customer_Code"), 1, Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Customer_Code", e.getKey());
                o.addProperty("Mapped_Product_Count", e.getValue());
                out.add(o);
            }
            return reply(1, "Success", out);
        });

        // Sharing: the template and link for one asset and customer, then the message sent.
        server.route("GET", "AssetApi/GetAssetShareLink/{CompanyCode}/{RepRegionId}/{repId}/{doctorId}/{assetId}/{divisionCode}", req -> {
            List<JsonObject> templates = server.select("asset_share_templates", t -> same(t, "Company_Code", req.p("CompanyCode")));
            if (templates.isEmpty()) return reply(0, "No share template", null);
            JsonObject t = templates.get(0);
            JsonObject share = new JsonObject();
            copy(t, share, "Subject", "TemplateBody", "Description", "EndLine");
            share.addProperty("AssetLink", str(t, "Link_Base") + req.p("assetId") + "?d=" + req.p("doctorId") + "&r=" + req.p("repId"));
            for (JsonObject c : server.select("customers", c -> str(c, "Customer_Code").equals(req.p("doctorId")))) {
                share.addProperty("Recipient", str(c, "Customer_Name"));
            }
            return reply(1, "Success", single(share));
        });
        StubServer.Handler sendShare = req -> {
            JsonObject share = req.json().getAsJsonObject().deepCopy();
            share.addProperty("Channel", req.path.toLowerCase().contains("whatsapp") ? "WHATSAPP" : "MAIL");
            share.addProperty("Sent_DateTime", LocalDateTime.now().format(STAMP));
            server.insert("asset_shares", share);
            return reply(1, "Asset shared successfully", single(share));
        };
        server.route("POST", "AssetApi/SendEmailMessage", sendShare);
        server.route("POST", " AssetApi/SendEmailMessage", sendShare);
        server.route("POST", "AssetApi/SendWhatsAppMessage", sendShare);
        // UserService.sendAssetDownloadLog: the reply is the log itself.
        server.route("POST", "AssetApi/InsertAssetDownloadLog/{Company_Code}", req -> {
            JsonObject log = req.json().getAsJsonObject().deepCopy();
            log.addProperty("Company_Code", req.p("Company_Code"));
            server.insert("asset_download_log", log);
            JsonObject out = log.deepCopy();
            out.addProperty("Status", 1);
            out.addProperty("Message", "Logged");
            return out;
        });

        // StoryServices: the marketing-content stories of the user's region, with their assets.
        server.route("POST", "MC/Story", req -> {
            JsonObject p = req.json().getAsJsonObject();
            String region = str(p, "Region_Code");
            List<Object> out = new ArrayList<>();
            for (JsonObject s : server.select("mc_stories", s -> same(s, "Company_Code", str(p, "Company_Code"))
                    && (region.isEmpty() || str(s, "Region_Codes").contains(region)))) {
                JsonObject story = s.deepCopy();
                JsonArray assets = new JsonArray();
                for (JsonElement e : array(s, "LstStoryAssetDetails")) {
                    String code = str(e.getAsJsonObject(), "DA_Code");
                    for (JsonObject a : server.select("digital_assets", a -> str(a, "DA_Code").equals(code))) {
                        JsonObject asset = a.deepCopy();
                        asset.add("Display_Order", e.getAsJsonObject().get("Display_Order"));
                        asset.addProperty("Story_Id", str(s, "Story_Id"));
                        assets.add(asset);
                    }
                }
                story.add("LstStoryAssetDetails", assets);
                // each speciality and category row names its story, as the app stores them by it
                for (String list : new String[]{"LstStoryCategories", "LstStorySpecialities"}) {
                    for (JsonElement e : array(story, list)) e.getAsJsonObject().addProperty("Story_Id", str(s, "Story_Id"));
                }
                out.add(story);
            }
            return reply(1, "Success", out);
        });
        server.route("POST", "User/Story", req -> {
            int count = 0;
            for (JsonElement e : req.json().getAsJsonArray()) {
                server.insert("user_stories", e.getAsJsonObject().deepCopy());
                count++;
            }
            return reply(1, count + " story(ies) saved", null);
        });
    }

    private List<JsonObject> assetsOf(String company) {
        return server.select("digital_assets", a -> (company == null || company.isEmpty() || same(a, "Company_Code", company))
                && intOf(a, "Active_Status") == 1);
    }

    /** Uploaded analytics of a user (when given) and customer (when given) within the dates. */
    private List<JsonObject> analytics(String user, String customer, String from, String to) {
        return server.select("asset_analytics", a -> (user == null || user.isEmpty() || str(a, "User_Code").isEmpty() || same(a, "User_Code", user))
                && (customer == null || customer.isEmpty() || same(a, "Customer_Code", customer))
                && within(day(first(str(a, "Detailed_DateTime"), str(a, "Detailed_Date"), str(a, "DCR_Date"))), day(from), day(to)));
    }

    /**
     * The detailings (the customer-wise analytics uploaded, one record an asset shown to a
     * customer) of the company to the customers of the region or a region under it, counted by the field.
     */
    private Map<String, Integer> countBy(String company, String region, String field) {
        Set<String> regions = new HashSet<>();
        regions.add(region);
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonObject r : server.select("region_hierarchy", r -> regions.contains(str(r, "Parent_Region_Code")))) {
                grown |= regions.add(str(r, "Region_Code"));
            }
        }
        Set<String> customers = new HashSet<>();
        for (JsonObject c : server.select("customers", c -> regions.contains(str(c, "Region_Code")))) customers.add(str(c, "Customer_Code"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject a : server.select("asset_analytics", a -> "Asset/Upload/CustomerwiseAnalyticsDetails".equals(str(a, "Source_Path"))
                && same(a, "Company_Code", company) && customers.contains(str(a, "Customer_Code")))) {
            String key = str(a, field);
            if (!key.isEmpty()) counts.merge(key, 1, Integer::sum);
        }
        return counts;
    }

    private static List<Map.Entry<String, Integer>> top(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return entries.size() > 10 ? entries.subList(0, 10) : entries;
    }

    // ---------------------------------------------------------------- mail

    private void registerMail() {
        // MailMessagingService.getMessageContentV61: one page of the inbox (1), drafts (2), sent
        // mail (3) or trash (4), newest first, narrowed by SearchText unless it is "NA".
        server.route("POST", "Mails/v1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            String user = str(p, "UserCode");
            int mode = intOf(p, "Mode");
            String search = str(p, "SearchText");
            List<JsonObject> mails = new ArrayList<>();
            for (JsonElement e : server.table("mail_messages")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject agent = agentOf(m, user);
                boolean sender = same(m, "Sender_User_Code", user);
                boolean show;
                if (mode == 1) show = agent != null && intOf(agent, "Row_Status") == 1;
                else if (mode == 3) show = sender && intOf(m, "Sender_Row_Status") == 1;
                else if (mode == 4) show = (agent != null && intOf(agent, "Row_Status") == 0) || (sender && intOf(m, "Sender_Row_Status") == 0);
                else show = false;
                if (!show) continue;
                if (!search.isEmpty() && !"NA".equalsIgnoreCase(search)
                        && !(str(m, "Subject") + " " + str(m, "Message_Content") + " " + str(m, "Employee_Name")).toLowerCase().contains(search.toLowerCase())) {
                    continue;
                }
                mails.add(mailReply(m, user, agent, mode == 3 || (mode == 4 && agent == null)));
            }
            mails.sort(Comparator.comparing((JsonObject m) -> str(m, "Date_From")).reversed());
            int page = Math.max(1, intOf(p, "PageNumber"));
            int from = Math.min(mails.size(), (page - 1) * MAIL_PAGE_SIZE);
            int to = Math.min(mails.size(), from + MAIL_PAGE_SIZE);
            return reply(1, "Success", new ArrayList<Object>(mails.subList(from, to)));
        });
        server.route("GET", "MessageApi/GetUnreadMessageCount/{CompanyCode}/{UserCode}/{RegionCode}", req -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("Total_Unread_Messages", server.select("mail_agents", a -> same(a, "UserCode", req.p("UserCode"))
                    && intOf(a, "isRead") == 0 && intOf(a, "Row_Status") == 1).size());
            counts.addProperty("Total_Unread_Notice_Count", unreadNotices(req.p("CompanyCode"), req.p("UserCode"), req.p("RegionCode")));
            return reply(1, "Success", single(counts));
        });
        // The users a message can be sent to: every other user of the company, each with its user
        // code in Target_Address.
        StubServer.Handler users = req -> {
            String company = req.p("companyCode");
            String self = first(req.p("LoginUserCode"), req.p("userCode"));
            List<Object> out = new ArrayList<>();
            for (JsonObject u : server.select("users", u -> same(u, "Company_Code", company) && !same(u, "User_Code", self))) {
                JsonObject r = new JsonObject();
                r.addProperty("Employee_Name", str(u, "Employee_Name"));
                r.addProperty("Target_Address", str(u, "User_Code"));
                out.add(r);
            }
            return reply(1, "Success", out);
        };
        server.route("GET", "MessageApi/GetOBOUsersForMessaging_V61/{companyCode}/{userCode}/{regionCode}/{LoginUserCode}", users);
        server.route("GET", "MessageApi/GetOBOUsers/{companyCode}/{userCode}", users);
        // UploadMailAttachment: the file is kept in "mail_attachments" and answered with its path under
        // the company's store, which the message then carries in an Attachment_Path.
        server.route("POST", "MessageApi/UploadMailAttachment/{companyCode}/{userCode}/{regionCode}", req -> {
            Map<String, HomeRoutes.Part> parts = HomeRoutes.multipart(req);
            HomeRoutes.Part file = parts.get("MailAttachment");
            if (file == null || file.content.length == 0) return reply(0, "No file", null);
            JsonObject kept = new JsonObject();
            kept.addProperty("User_Code", req.p("userCode"));
            kept.addProperty("File_Name", file.fileName);
            kept.addProperty("File_Content", file.text());
            kept.addProperty("Blob_URL", "mail/" + req.p("userCode") + "/" + file.fileName);
            server.insert("mail_attachments", kept);
            return reply(1, "Uploaded", single(kept));
        });
        // InsertMessage_V61: the message, with one agent a user code of Target_Address.
        server.route("POST", "MessageApi/InsertMessage_V61/{companyCode}/{userCode}/{RegionCode}", req -> {
            JsonObject body = req.json().getAsJsonObject();
            String targets = str(body, "Target_Address");
            if (targets.trim().isEmpty()) return reply(0, "No recipient", null);
            int id = nextId("mail_messages", "Msg_Id", 9000);
            JsonObject m = new JsonObject();
            m.addProperty("Msg_Id", id);
            m.addProperty("Company_Code", req.p("companyCode"));
            m.addProperty("Sender_User_Code", req.p("userCode"));
            m.addProperty("Employee_Name", first(str(body, "Employee_Name"), employeeName(req.p("userCode"))));
            m.addProperty("Date_From", LocalDateTime.now().format(STAMP));
            copy(body, m, "Subject", "Message_Content", "Attachment_Path1", "Attachment_Path2", "Attachment_Path3", "Attachment_Path4", "Attachment_Path5");
            m.addProperty("Sender_Row_Status", 1);
            server.insert("mail_messages", m);
            for (String code : targets.split(",")) {
                if (code.trim().isEmpty()) continue;
                JsonObject a = new JsonObject();
                a.addProperty("MsgId", id);
                a.addProperty("MsgCode", "MSG" + id);
                a.addProperty("UserCode", code.trim());
                a.addProperty("EmployeeName", employeeName(code.trim()));
                a.addProperty("AddressType", "TO");
                a.addProperty("isRead", 0);
                a.addProperty("Row_Status", 1);
                server.insert("mail_agents", a);
            }
            return reply(1, "Message sent", single(mailReply(m, req.p("userCode"), null, true)));
        });
        // UpdateMessageReadStatus_V61: marks each message read (or unread) for the user whose code
        // the app put in Target_Address.
        server.route("POST", "MessageApi/UpdateMessageReadStatus_V61/{CompanyCode}/{UserCode}/{RegionCode}/{isRead}", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                String reader = first(str(sent, "Target_Address"), req.p("UserCode"));
                for (JsonObject a : server.select("mail_agents", a -> str(a, "MsgId").equals(str(sent, "Msg_Id")) && same(a, "UserCode", reader))) {
                    a.addProperty("isRead", Integer.parseInt(req.p("isRead")));
                }
                JsonObject r = sent.deepCopy();
                r.addProperty("IsRead", Integer.parseInt(req.p("isRead")));
                out.add(r);
            }
            return reply(1, "Success", out);
        });
        // UpdateMessageStatus_V61: 0 moves the user's copy to trash, 3 deletes it; the mail mode
        // says whether the user's copy is a received or a sent one.
        server.route("POST", "MessageApi/UpdateMessageStatus_V61/{companyCode}/{userCode}/{regionCode}/{rowStatus}/{mailMode}", req -> {
            int status = Integer.parseInt(req.p("rowStatus"));
            String user = req.p("userCode");
            boolean sentBox = req.p("mailMode").toLowerCase().contains("sent");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray()) {
                String id = str(e.getAsJsonObject(), "Msg_Id");
                for (JsonObject m : server.select("mail_messages", m -> str(m, "Msg_Id").equals(id))) {
                    JsonObject agent = agentOf(m, user);
                    if (agent != null && !sentBox) agent.addProperty("Row_Status", status);
                    else if (same(m, "Sender_User_Code", user)) m.addProperty("Sender_Row_Status", status);
                    out.add(e);
                }
            }
            return reply(1, out.size() + " message(s) updated", out);
        });
    }

    private JsonObject agentOf(JsonObject mail, String user) {
        for (JsonObject a : server.select("mail_agents", a -> str(a, "MsgId").equals(str(mail, "Msg_Id")) && same(a, "UserCode", user))) {
            return a;
        }
        return null;
    }

    /** A message as MailMessaging reads it; a received one carries the sender in Target_Address. */
    private JsonObject mailReply(JsonObject m, String user, JsonObject agent, boolean sentCopy) {
        JsonObject r = new JsonObject();
        copy(m, r, "Msg_Id", "Employee_Name", "Date_From", "Subject", "Message_Content",
                "Attachment_Path1", "Attachment_Path2", "Attachment_Path3", "Attachment_Path4", "Attachment_Path5");
        JsonArray agents = new JsonArray();
        StringBuilder targets = new StringBuilder();
        for (JsonObject a : server.select("mail_agents", a -> str(a, "MsgId").equals(str(m, "Msg_Id")))) {
            JsonObject copy = new JsonObject();
            copy(a, copy, "MsgId", "MsgCode", "UserCode", "EmployeeName", "AddressType", "isRead");
            agents.add(copy);
            if (targets.length() > 0) targets.append(",");
            targets.append(str(a, "UserCode"));
        }
        r.add("LstAgent", agents);
        r.addProperty("Target_Address", sentCopy ? targets.toString() : str(m, "Sender_User_Code"));
        r.addProperty("IsRead", agent == null ? 1 : intOf(agent, "isRead"));
        r.addProperty("Is_Selected", 0);
        return r;
    }

    private String employeeName(String userCode) {
        for (JsonObject u : server.select("users", u -> same(u, "User_Code", userCode))) {
            return str(u, "Employee_Name");
        }
        return userCode;
    }

    // ---------------------------------------------------------------- notice board

    private void registerNoticeBoard() {
        server.route("GET", "NoticeBoardApi/GetUnreadNoticeCount/{CompanyCode}/{UserCode}/{RegionCode}", req -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("Total_Unread_Notice_Count", unreadNotices(req.p("CompanyCode"), req.p("UserCode"), req.p("RegionCode")));
            counts.addProperty("Total_Unread_Messages", server.select("mail_agents", a -> same(a, "UserCode", req.p("UserCode"))
                    && intOf(a, "isRead") == 0 && intOf(a, "Row_Status") == 1).size());
            return reply(1, "Success", single(counts));
        });
        // The highlighted notices of the user, as ticker lines.
        server.route("GET", "AlertsApi/GetTickerDetails/{CompanyCode}/{UserCode}", req -> {
            String region = regionOf(req.p("UserCode"));
            List<Object> out = new ArrayList<>();
            for (JsonObject n : noticesFor(req.p("CompanyCode"), region)) {
                if (intOf(n, "HIGHLIGHT") != 1 && intOf(n, "SHOW_IN_TICKER_ONLY") != 1) continue;
                JsonObject t = new JsonObject();
                t.addProperty("Title", str(n, "MsgTitle"));
                t.addProperty("Message", str(n, "MsgBody"));
                t.addProperty("FilePath", str(n, "MsgAttachmentPath"));
                t.addProperty("Priority", str(n, "MsgPriority"));
                t.addProperty("Sender", str(n, "Employee_Name"));
                t.addProperty("User_Name", str(n, "User_Name"));
                out.add(t);
            }
            return reply(1, "Success", out);
        });
        // NoticeBoard/List/V1: the notices of the user's region valid today (one notice when
        // MsgCode is given), unread first when Filter_By is "UNREAD", paged.
        server.route("POST", "NoticeBoard/List/V1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            String user = str(p, "UserCode");
            String region = first(str(p, "RegionCode"), regionOf(user));
            String code = str(p, "MsgCode");
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject n : noticesFor(str(p, "CompanyCode"), region)) {
                if (!code.isEmpty() && !same(n, "MsgCode", code)) continue;
                JsonObject r = n.deepCopy();
                r.remove("Region_Codes");
                r.remove("Company_Code");
                boolean read = isNoticeRead(str(n, "MsgCode"), user);
                r.addProperty("IsRead", read ? "Y" : "N");
                if ("UNREAD".equalsIgnoreCase(str(p, "Filter_By")) && read) continue;
                if ("READ".equalsIgnoreCase(str(p, "Filter_By")) && !read) continue;
                notices.add(r);
            }
            notices.sort(Comparator.comparing((JsonObject n) -> str(n, "MsgValidFrom")).reversed());
            int size = intOf(p, "Page_Size") > 0 ? intOf(p, "Page_Size") : notices.size();
            int page = Math.max(1, intOf(p, "Page_Number"));
            int from = Math.min(notices.size(), (page - 1) * size);
            int to = Math.min(notices.size(), from + size);
            return reply(1, "Success", new ArrayList<Object>(notices.subList(from, to)));
        });
        server.route("POST", "NoticeBoard/Read/V1", req -> {
            JsonObject p = req.json().getAsJsonObject();
            String code = str(p, "MsgCode");
            String user = str(p, "UserCode");
            List<Object> out = new ArrayList<>();
            for (JsonObject n : server.select("nb_notices", n -> same(n, "MsgCode", code))) {
                if (!isNoticeRead(code, user)) {
                    JsonObject read = new JsonObject();
                    read.addProperty("MsgCode", code);
                    read.addProperty("UserCode", user);
                    read.addProperty("Read_DateTime", LocalDateTime.now().format(STAMP));
                    server.insert("nb_notice_reads", read);
                }
                JsonObject r = n.deepCopy();
                r.addProperty("IsRead", "Y");
                out.add(r);
            }
            return out.isEmpty() ? reply(0, "No such notice", null) : reply(1, "Success", out);
        });
    }

    private List<JsonObject> noticesFor(String company, String region) {
        String today = LocalDate.now().toString();
        return server.select("nb_notices", n -> (company == null || company.isEmpty() || same(n, "Company_Code", company))
                && (str(n, "Region_Codes").isEmpty() || (region != null && str(n, "Region_Codes").contains(region)))
                && str(n, "MsgValidFrom").compareTo(today) <= 0 && str(n, "MsgValidTo").compareTo(today) >= 0);
    }

    private boolean isNoticeRead(String code, String user) {
        return !server.select("nb_notice_reads", r -> same(r, "MsgCode", code) && same(r, "UserCode", user)).isEmpty();
    }

    private int unreadNotices(String company, String user, String region) {
        int count = 0;
        for (JsonObject n : noticesFor(company, first(region, regionOf(user)))) {
            if (!isNoticeRead(str(n, "MsgCode"), user)) count++;
        }
        return count;
    }

    private String regionOf(String userCode) {
        for (JsonObject u : server.select("users", u -> same(u, "User_Code", userCode))) {
            return str(u, "Region_Code");
        }
        return "";
    }

    // ---------------------------------------------------------------- quick notes and tasks

    private void registerQuickNotes() {
        server.route("GET", "QuickNoteApi/Notes/{companyCode}/{userCode}/{fromDate}/{toDate}", req ->
                reply(1, "Success", new ArrayList<Object>(notesOrTasks("qn_notes", "Note_Actual_Date", req))));
        server.route("GET", "QuickNoteApi/Tasks/{companyCode}/{userCode}/{fromDate}/{toDate}", req ->
                reply(1, "Success", new ArrayList<Object>(notesOrTasks("qn_tasks", "Task_Actual_Date", req))));
        // Creation: the note or task comes as JSON text in a multipart part.
        server.route("POST", "QuickNoteApi/Note/action/{companyCode}/{userCode}/{noteactualDate}/{createdBy}", req -> {
            JsonObject note = JsonParser.parseString(part(req, "_objNotes")).getAsJsonObject();
            note.addProperty("Company_Code", req.p("companyCode"));
            note.addProperty("User_Code", req.p("userCode"));
            note.addProperty("Note_HeaderId", nextId("qn_notes", "Note_HeaderId", 0));
            note.addProperty("Note_Actual_Date", slashDate(req.p("noteactualDate")));
            note.addProperty("Created_By", req.p("createdBy"));
            note.addProperty("Active", 1);
            server.insert("qn_notes", note);
            return reply(1, "Notes created", calendarDay(req.p("companyCode"), req.p("userCode"), req.p("noteactualDate")));
        });
        server.route("POST", "QuickNoteApi/Task/action/{companyCode}/{userCode}/{taskactualDate}/{createdBy}", req -> {
            JsonObject task = JsonParser.parseString(part(req, "_objTask")).getAsJsonObject();
            task.addProperty("Company_Code", req.p("companyCode"));
            task.addProperty("User_Code", req.p("userCode"));
            task.addProperty("Task_HeaderId", nextId("qn_tasks", "Task_HeaderId", 0));
            task.addProperty("Task_Actual_Date", slashDate(req.p("taskactualDate")));
            if (str(task, "Task_Status").isEmpty()) task.addProperty("Task_Status", "Open");
            task.addProperty("Created_By", req.p("createdBy"));
            task.addProperty("Active", 1);
            server.insert("qn_tasks", task);
            return reply(1, "Task created", calendarDay(req.p("companyCode"), req.p("userCode"), req.p("taskactualDate")));
        });
        // A file attached to a note or task: kept under its name, answered with the url it is served under.
        server.route("POST", "QuickNoteApi/Attachment/Upload/{companyCode}", req -> {
            Map<String, HomeRoutes.Part> parts = HomeRoutes.multipart(req);
            HomeRoutes.Part file = parts.get("DCRDoctorVisitFile");
            HomeRoutes.Part localName = parts.get("localFileName");
            if (file == null || file.content.length == 0) return reply(0, "No file", null);
            String name = localName != null ? localName.text().trim() : file.fileName;
            JsonObject kept = new JsonObject();
            kept.addProperty("Company_Code", req.p("companyCode"));
            kept.addProperty("File_Name", name);
            kept.addProperty("File_Size", file.content.length);
            kept.addProperty("Blob_Url", "http://" + req.headers.getOrDefault("Host", "127.0.0.1") + "/Blobs/" + req.p("companyCode") + "/quicknotes/" + name);
            server.insert("qn_attachments", kept);
            JsonObject answer = new JsonObject();
            answer.addProperty("Blob_Url", str(kept, "Blob_Url"));
            return reply(1, "Uploaded", java.util.Collections.singletonList(answer));
        });
        // Updates replace the stored note or task with the one sent.
        server.route("POST", "QuickNoteApi/Notes/{companyCode}/{userCode}/{noteactualDate}/{noteHeaderId}/{updatedBy}", req -> {
            JsonObject sent = JsonParser.parseString(part(req, "_objNotes")).getAsJsonObject();
            List<JsonObject> notes = server.select("qn_notes", n -> same(n, "User_Code", req.p("userCode"))
                    && str(n, "Note_HeaderId").equals(req.p("noteHeaderId")) && active(n));
            if (notes.isEmpty()) return reply(0, "No such note", null);
            copy(sent, notes.get(0), "Title", "lstNotes", "lstAttachments", "lstNotesTags");
            notes.get(0).addProperty("Updated_By", req.p("updatedBy"));
            return reply(1, "Notes updated", null);
        });
        server.route("POST", "QuickNoteApi/Task/{companyCode}/{userCode}/{taskactualDate}/{taskHeaderId}/{updatedBy}", req -> {
            JsonObject sent = JsonParser.parseString(part(req, "_objTask")).getAsJsonObject();
            List<JsonObject> tasks = server.select("qn_tasks", t -> same(t, "User_Code", req.p("userCode"))
                    && str(t, "Task_HeaderId").equals(req.p("taskHeaderId")) && active(t));
            if (tasks.isEmpty()) return reply(0, "No such task", null);
            copy(sent, tasks.get(0), "Title", "Task_Due_Date", "Task_Status", "lstTasks", "lstAttachments", "lstTaskTags");
            tasks.get(0).addProperty("Updated_By", req.p("updatedBy"));
            return reply(1, "Task updated", null);
        });
        server.route("POST", "QuickNoteApi/Notes/action/deactivate/{companyCode}/{userCode}/{noteHeaderId}/{noteactualDate}/{updatedBy}", req -> {
            List<JsonObject> notes = server.select("qn_notes", n -> same(n, "User_Code", req.p("userCode"))
                    && str(n, "Note_HeaderId").equals(req.p("noteHeaderId")) && active(n));
            if (notes.isEmpty()) return reply(0, "No such note", null);
            notes.get(0).addProperty("Active", 0);
            return reply(1, "Notes deleted", calendarDay(req.p("companyCode"), req.p("userCode"), req.p("noteactualDate")));
        });
        // The status comes as its code: 1 Open, 2 InProgress, 3 Closed.
        server.route("POST", "QuickNoteApi/Task/action/{companyCode}/{userCode}/{taskHeaderId}/{taskStatus}/{taskactualDate}/{updatedBy}", req -> {
            List<JsonObject> tasks = server.select("qn_tasks", t -> same(t, "User_Code", req.p("userCode"))
                    && str(t, "Task_HeaderId").equals(req.p("taskHeaderId")) && active(t));
            String[] names = {"", "Open", "InProgress", "Closed"};
            int code;
            try {
                code = Integer.parseInt(req.p("taskStatus"));
            } catch (NumberFormatException e) {
                code = -1;
            }
            if (tasks.isEmpty() || code < 1 || code > 3) return reply(0, "No such task or status", null);
            tasks.get(0).addProperty("Task_Status", names[code]);
            return reply(1, "Task status updated", calendarDay(req.p("companyCode"), req.p("userCode"), req.p("taskactualDate")));
        });
        // CalendarService.getQuickNotesTaskCalendarDetails: every day of the year with notes or tasks.
        server.route("GET", "QuickNoteApi/Calendar/{companyCode}/{userCode}/{regionCode}/{year}", req -> {
            java.util.TreeSet<String> days = new java.util.TreeSet<>();
            for (String table : new String[]{"qn_notes", "qn_tasks"}) {
                for (JsonObject r : server.select(table, r -> same(r, "User_Code", req.p("userCode")) && active(r))) {
                    String d = isoDate(first(str(r, "Note_Actual_Date"), str(r, "Task_Actual_Date")));
                    if (d.startsWith(req.p("year"))) days.add(d);
                }
            }
            List<Object> out = new ArrayList<>();
            for (String d : days) out.addAll(calendarDay(req.p("companyCode"), req.p("userCode"), d));
            return reply(1, "Success", out);
        });
    }

    private List<JsonObject> notesOrTasks(String table, String dateField, StubServer.Request req) {
        String from = day(req.p("fromDate"));
        String to = day(req.p("toDate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : server.select(table, r -> same(r, "User_Code", req.p("userCode")) && active(r)
                && within(isoDate(str(r, dateField)), from, to))) {
            JsonObject copy = r.deepCopy();
            copy.remove("Company_Code");
            copy.remove("User_Code");
            copy.remove("Active");
            out.add(copy);
        }
        return out;
    }

    /**
     * The calendar entry of one day: 10 while a task of the day is not closed, 9 when all its
     * tasks are closed, 11 with notes only, 0 when nothing is left.
     */
    private List<Object> calendarDay(String company, String user, String date) {
        String iso = isoDate(date);
        List<JsonObject> notes = server.select("qn_notes", n -> same(n, "User_Code", user) && active(n)
                && isoDate(str(n, "Note_Actual_Date")).equals(iso));
        List<JsonObject> tasks = server.select("qn_tasks", t -> same(t, "User_Code", user) && active(t)
                && isoDate(str(t, "Task_Actual_Date")).equals(iso));
        int status = 0;
        if (!tasks.isEmpty()) {
            status = 9;
            for (JsonObject t : tasks) {
                if (!"Closed".equalsIgnoreCase(str(t, "Task_Status"))) status = 10;
            }
        } else if (!notes.isEmpty()) {
            status = 11;
        }
        JsonObject c = new JsonObject();
        c.addProperty("Activity_Date", iso);
        c.addProperty("Activity_Count", notes.size() + tasks.size());
        c.addProperty("DCR_Status", status);
        c.addProperty("Is_WeekEnd", 0);
        c.addProperty("Is_Holiday", 0);
        c.addProperty("Is_LockLeave", 0);
        return single(c);
    }

    // ---------------------------------------------------------------- my documents

    private void registerMyDocuments() {
        StubServer.Handler documents = req -> {
            String user = req.p("UserCode");
            String category = req.p("UserCategory");
            List<Object> out = new ArrayList<>();
            for (JsonObject d : server.select("my_documents", d -> same(d, "Company_Code", req.p("companyCode"))
                    && (str(d, "User_Code").isEmpty() || same(d, "User_Code", user))
                    && (category == null || str(d, "User_Category").isEmpty() || same(d, "User_Category", category)))) {
                JsonObject r = new JsonObject();
                copy(d, r, "Doc_Id", "Doc_Name", "Doc_Type_Name", "File_Url", "CompanyId");
                r.addProperty("User_Name", user);
                out.add(r);
            }
            return reply(1, "Success", out);
        };
        server.route("GET", "CompanyApi/MyDocuments/{companyCode}/{UserCode}", documents);
        server.route("GET", "CompanyApi/MyDocumentsV1/{companyCode}/{UserCode}/{UserCategory}", documents);
        server.route("POST", "CompanyApi/MyDocumentsDownloadLog/{companyCode}", req -> {
            JsonObject log = req.json().getAsJsonObject().deepCopy();
            log.addProperty("Company_Code", req.p("companyCode"));
            log.addProperty("Downloaded_DateTime", LocalDateTime.now().format(STAMP));
            server.insert("document_downloads", log);
            return reply(1, "Download logged", null);
        });
    }

    // ---------------------------------------------------------------- complaints

    private void registerComplaints() {
        server.route("GET", "CustomerApi/Customer/ComplaintDetails/{Company_Code}/{Region_Code}", req -> {
            List<JsonObject> found = server.select("complaints", c -> same(c, "Company_Code", req.p("Company_Code"))
                    && same(c, "Customer_Region_Code", req.p("Region_Code")));
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "Complaint_Date")).reversed());
            return reply(1, found.size() + " complaint(s)", new ArrayList<Object>(found));
        });
        // A raised complaint: the customer with the problem, kept open (status 1).
        server.route("POST", "CustomerApi/Customer/Complaint", req -> {
            JsonObject body = req.json().getAsJsonObject();
            if (str(body, "Problem_Short_Description").trim().isEmpty()) return reply(0, "Problem is required", null);
            JsonObject c = new JsonObject();
            c.addProperty("Company_Code", str(body, "Complaint_Company_Code"));
            c.addProperty("Complaint_User_Code", str(body, "Complaint_User_Code"));
            String region = first(str(body, "Complaint_Customer_Region_Code"), str(body, "Region_Code"));
            c.addProperty("Customer_Region_Code", region);
            c.addProperty("Customer_Region_Name", regionName(region));
            copy(body, c, "Customer_Code", "Customer_Name", "Customer_Entity_Type", "Problem_Short_Description", "Problem_Description");
            c.addProperty("Complaint_Date", LocalDateTime.now().format(STAMP));
            c.addProperty("Complaint_Status", 1);
            server.insert("complaints", c);
            return reply(1, "Complaint raised successfully", single(body));
        });
    }

    private String regionName(String region) {
        for (JsonObject u : server.select("users", u -> same(u, "Region_Code", region))) {
            return str(u, "Region_Name");
        }
        for (JsonObject r : server.select("region_hierarchy", r -> same(r, "Region_Code", region))) {
            return str(r, "Region_Name");
        }
        return region;
    }

    // ---------------------------------------------------------------- secondary sales

    private void registerSecondarySales() {
        // The stockists of the region for the month, each marked when its entry is made.
        server.route("GET", "api/GetStockistList/{Company_Code}/{Region_Code}/{Generated_Date}/{LogRegionCode}", req -> {
            String region = req.p("Region_Code");
            LocalDate date = LocalDate.parse(day(req.p("Generated_Date")));
            JsonObject response = new JsonObject();
            JsonArray stockists = new JsonArray();
            for (JsonObject c : stockistsOf(region)) {
                JsonObject s = new JsonObject();
                copy(c, s, "Customer_Code", "Customer_Name");
                s.addProperty("Is_Available", ssHeader(str(c, "Customer_Code"), date.getYear(), date.getMonthValue()) != null ? 1 : 0);
                stockists.add(s);
            }
            response.add("lststockiestdetails", stockists);
            JsonObject obj = new JsonObject();
            obj.addProperty("Lock_Status", 1);
            obj.addProperty("Region_Code", region);
            response.add("obj", obj);
            JsonObject out = new JsonObject();
            out.addProperty("Status", 1);
            out.addProperty("Message", "Success");
            out.addProperty("Count", stockists.size());
            out.add("Response", response);
            return out;
        });
        server.route("GET", "api/CanEnterSS/{Company_Code}/{Region_Code}/{Stockist_Code}/{Year}/{Month}", req -> {
            JsonObject h = ssHeader(req.p("Stockist_Code"), Integer.parseInt(req.p("Year")), Integer.parseInt(req.p("Month")));
            boolean open = h == null || "Draft".equalsIgnoreCase(str(h, "SS_Status")) || "UnApproved".equalsIgnoreCase(str(h, "SS_Status"));
            return stringReply(open ? "NO ISSUE" : "Secondary sales is already entered for the selected month.");
        });
        server.route("GET", "api/CheckForSSEntry/{Company_Code}/{Stockist_Code}/{Year}/{Month}", req -> {
            JsonObject h = ssHeader(req.p("Stockist_Code"), Integer.parseInt(req.p("Year")), Integer.parseInt(req.p("Month")));
            boolean open = h == null || "Draft".equalsIgnoreCase(str(h, "SS_Status")) || "UnApproved".equalsIgnoreCase(str(h, "SS_Status"));
            return stringReply(open ? "NO ISSUE" : "Secondary sales is already entered for the selected month.");
        });
        // The stockist's latest entry before the selected month; "result" is "False" when months
        // lie between it and the selected one. No entry before it gives an empty list.
        server.route("GET", "api/CheckForMonthsToBeSkipped/{Company_Code}/{Stockist_Code}/{Year}/{Month}/{LoginUserCode}", req -> {
            int selected = Integer.parseInt(req.p("Year")) * 12 + Integer.parseInt(req.p("Month")) - 1;
            JsonObject last = null;
            for (JsonObject h : server.select("ss_headers", h -> same(h, "Base_Code", req.p("Stockist_Code"))
                    && intOf(h, "Year") * 12 + intOf(h, "Month") - 1 < selected)) {
                if (last == null || intOf(h, "Year") * 12 + intOf(h, "Month") > intOf(last, "Year") * 12 + intOf(last, "Month")) last = h;
            }
            if (last == null) return arrayReply(new ArrayList<>());
            JsonObject r = new JsonObject();
            r.addProperty("result", intOf(last, "Year") * 12 + intOf(last, "Month") - 1 + 1 == selected ? "True" : "False");
            r.addProperty("Year", intOf(last, "Year"));
            r.addProperty("Month", intOf(last, "Month"));
            return arrayReply(single(r));
        });
        server.route("GET", "api/GetSSPrivileges/{Company_Code}/{Stockist_Code}/{Selected_Region_Code}/{Region_Code}/{User_Code}/{Generated_Date}", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject p : server.select("ss_privileges", p -> same(p, "Company_Code", req.p("Company_Code"))
                    && (str(p, "Region_Code").isEmpty() || same(p, "Region_Code", req.p("Selected_Region_Code"))))) {
                JsonObject r = new JsonObject();
                copy(p, r, "Privilege_Name", "Privilege_Value");
                out.add(r);
            }
            return arrayReply(out);
        });
        // The products of the stockist's month: the company's products, with the opening balance
        // taken from the closing balance of the stockist's previous entry.
        server.route("GET", "api/GetProductList/{Company_Code}/{Region_Code}/{Login_Region_Code}/{Stockist_Code}/{Price_Group}/{Year}/{Month}", req -> {
            int year = Integer.parseInt(req.p("Year"));
            int month = Integer.parseInt(req.p("Month"));
            JsonObject previous = ssHeader(req.p("Stockist_Code"), month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            List<Object> out = new ArrayList<>();
            Set<String> listed = new HashSet<>();
            for (JsonObject p : server.select("detailed_products", p -> same(p, "Company_Code", req.p("Company_Code")))) {
                // a product mapped to several regions or types is one product of the month
                if (!listed.add(str(p, "Product_Code"))) continue;
                JsonObject r = new JsonObject();
                copy(p, r, "Product_Code", "Product_Name");
                r.addProperty("Division_Code", "");
                r.addProperty("Product_Price", p.has("Unit_Rate") ? p.get("Unit_Rate").getAsDouble() : 0);
                r.addProperty("Is_Mandatory", 0);
                double opening = 0;
                if (previous != null) {
                    for (JsonObject d : server.select("ss_details", d -> str(d, "SS_Code").equals(str(previous, "SS_Code"))
                            && same(d, "Product_Code", str(p, "Product_Code")))) {
                        opening = d.has("Closing_Balance") ? d.get("Closing_Balance").getAsDouble() : 0;
                    }
                }
                r.addProperty("Opening_Balance", opening);
                out.add(r);
            }
            return arrayReply(out);
        });
        // An entry: kept as applied (or replacing a draft/unapproved one of the same month).
        server.route("POST", "api/InsertSecondarySales", req -> {
            JsonObject body = req.json().getAsJsonObject();
            String stockist = str(body, "Base_Code");
            int year = intOf(body, "Year");
            int month = intOf(body, "Month");
            JsonObject header = ssHeader(stockist, year, month);
            if (header != null && !"Draft".equalsIgnoreCase(str(header, "SS_Status")) && !"UnApproved".equalsIgnoreCase(str(header, "SS_Status"))) {
                JsonObject out = stringReply("Secondary sales is already entered for the selected month.");
                out.addProperty("Status", 0);
                return out;
            }
            if (header == null) {
                header = new JsonObject();
                header.addProperty("SS_Code", nextId("ss_headers", "SS_Code", 0));
                server.insert("ss_headers", header);
            }
            int ssCode = intOf(header, "SS_Code");
            copy(body, header, "Base_Code", "Region_Code", "User_Code", "Year", "Month", "SS_Statement_Date", "Remarks", "Entered_By", "Entered_Date", "Attachments");
            header.addProperty("Customer_Name", customerName(stockist));
            header.addProperty("SS_Status", "Applied");
            header.addProperty("Lock_Status", 1);
            header.addProperty("IsOnlyApprovable", 0);
            header.addProperty("Privilege_Value", "0");
            removeWhere("ss_details", d -> intOf(d, "SS_Code") == ssCode);
            for (JsonElement e : array(body, "lstSecondaryDetails")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("SS_Code", ssCode);
                server.insert("ss_details", d);
            }
            addSSRemark(header, str(body, "Remarks"), str(body, "Entered_By"), "Applied");
            return stringReply("Secondary sales saved successfully");
        });
        server.route("GET", "api/AutoApproveSS/{Company_Code}/{Stockist_Code}/{Year}/{Month}", req -> {
            JsonObject h = ssHeader(req.p("Stockist_Code"), Integer.parseInt(req.p("Year")), Integer.parseInt(req.p("Month")));
            return stringReply(h != null && "Approved".equalsIgnoreCase(str(h, "SS_Status")) ? "APPROVED" : "NOT APPROVED");
        });
        // The stockists with an entry in the region, with its month and status.
        server.route("GET", "api/GetEnteredStockistList/{Company_Code}/{Region_Code}/{Stockist_Code}", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject h : server.select("ss_headers", h -> same(h, "Region_Code", req.p("Region_Code")))) {
                // the history shows and reads the month by its name (DateHelper.getMonthfromString)
                JsonObject s = stockistOf(h);
                s.addProperty("Month", java.time.Month.of(intOf(h, "Month")).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
                out.add(s);
            }
            return arrayReply(out);
        });
        server.route("GET", "api/GetSSStockistDetails/{Company_Code}/{SS_Code}", req -> {
            List<Object> out = new ArrayList<>(server.select("ss_details", d -> str(d, "SS_Code").equals(req.p("SS_Code"))));
            return arrayReply(out);
        });
        // The entries of a region's month waiting for approval (status 1) or already decided.
        server.route("GET", "SecondarySales/GetSSDetailsForAMonth/{companyCode}/{SelectedregionCode}/{month}/{year}/{status}/{Loginregcode}", req -> {
            String wanted = "1".equals(req.p("status")) ? "Applied" : null;
            List<Object> out = new ArrayList<>();
            for (JsonObject h : server.select("ss_headers", h -> same(h, "Region_Code", req.p("SelectedregionCode"))
                    && str(h, "Month").equals(req.p("month")) && str(h, "Year").equals(req.p("year"))
                    && (wanted == null || same(h, "SS_Status", wanted)))) {
                JsonObject r = h.deepCopy();
                r.addProperty("Privilege_Value", first(str(h, "Privilege_Value"), "0"));
                out.add(r);
            }
            return arrayReply(out);
        });
        server.route("GET", "SecondarySales/GetSSRemarksHistory/{companyCode}/{regionCode}/{ssCode}", req ->
                arrayReply(new ArrayList<Object>(server.select("ss_remarks", r -> str(r, "SS_Code").equals(req.p("ssCode"))))));
        // Approval: 1 approves, 0 unapproves each entry sent.
        server.route("POST", "SecondarySales/UpdateSecondarySalesApprovalStatus/{companyCode}/{status}/{updatedBy}", req -> {
            String status = "0".equals(req.p("status")) ? "UnApproved" : "Approved";
            List<Object> out = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                for (JsonObject h : server.select("ss_headers", h -> str(h, "SS_Code").equals(str(s, "SS_Code")))) {
                    h.addProperty("SS_Status", status);
                    h.addProperty("Approved_By", req.p("updatedBy"));
                    h.addProperty("Approved_Date", LocalDate.now().toString());
                    addSSRemark(h, str(s, "Remarks"), req.p("updatedBy"), status);
                    out.add(stockistOf(h));
                }
            }
            return out.isEmpty() ? reply(0, "No such entry", null) : reply(1, "Success", out);
        });
        // Releases the lock of an entry so it can be entered again.
        server.route("GET", "SecondarySales/UpdateSecondarySalesHeaderStatus/{companyCode}/{SelectedregionCode}/{ssCode}", req -> {
            List<JsonObject> found = server.select("ss_headers", h -> str(h, "SS_Code").equals(req.p("ssCode")));
            for (JsonObject h : found) h.addProperty("SS_Status", "Draft");
            return found.isEmpty() ? reply(0, "No such entry", null) : reply(1, "Success", null);
        });
    }

    private List<JsonObject> stockistsOf(String region) {
        return server.select("customers", c -> same(c, "Region_Code", region)
                && str(c, "Customer_Entity_Type").toUpperCase().startsWith("STOCKI"));
    }

    private JsonObject ssHeader(String stockist, int year, int month) {
        for (JsonObject h : server.select("ss_headers", h -> same(h, "Base_Code", stockist) && intOf(h, "Year") == year && intOf(h, "Month") == month)) {
            return h;
        }
        return null;
    }

    private JsonObject stockistOf(JsonObject h) {
        JsonObject s = new JsonObject();
        s.addProperty("Stockist_Code", str(h, "Base_Code"));
        s.addProperty("Stockist_Name", str(h, "Customer_Name"));
        copy(h, s, "Region_Code", "SS_Statement_Date", "SS_Status", "Remarks", "User_Code", "Base_Code", "Year", "SS_Code", "Lock_Status", "IsOnlyApprovable", "Attachments");
        s.addProperty("Month", str(h, "Month"));
        s.addProperty("Privilege_Value", 0);
        return s;
    }

    private void addSSRemark(JsonObject header, String remarks, String by, String status) {
        JsonObject r = new JsonObject();
        r.addProperty("SS_Code", intOf(header, "SS_Code"));
        r.addProperty("Remarks", remarks);
        r.addProperty("Entered_By", by);
        r.addProperty("Entered_Date", LocalDateTime.now().format(STAMP));
        r.addProperty("SS_Status", status);
        r.addProperty("Month", intOf(header, "Month"));
        r.addProperty("Year", intOf(header, "Year"));
        r.addProperty("Customer_Name", str(header, "Customer_Name"));
        server.insert("ss_remarks", r);
    }

    private String customerName(String code) {
        for (JsonObject c : server.select("customers", c -> same(c, "Customer_Code", code))) {
            return str(c, "Customer_Name");
        }
        return code;
    }

    private static JsonObject stringReply(String response) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", 1);
        out.addProperty("Message", "Success");
        out.addProperty("Count", 1);
        out.addProperty("Response", response);
        return out;
    }

    private JsonObject arrayReply(List<Object> list) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", 1);
        out.addProperty("Message", "Success");
        out.addProperty("Count", list.size());
        out.add("Response", server.gson.toJsonTree(list));
        out.add("list", server.gson.toJsonTree(list));
        return out;
    }

    // ---------------------------------------------------------------- virtual calls

    private void registerVirtualCalls() {
        server.route("GET", "ZoomApi/GetMeetingHeaderDetails/{companyCode}/{CompanyId}/{UserId}", req ->
                reply(1, "Success", new ArrayList<Object>(meetings(req, null))));
        // The meetings of one day (the app sends it as yyyy-MM-dd or dd/MM/yyyy), as the slots screen
        // reads them: one element whose header list holds each meeting with its times as slot labels
        // ("10:00 AM"), and whose doctor, product and accompanist lists name their meeting.
        server.route("GET", "ZoomApi/GetSavedMeetingDetails/{companyCode}/{CompanyId}/{UserId}/{MeetingDate}", req -> {
            List<JsonObject> day = meetings(req, isoDate(req.p("MeetingDate")));
            List<Object> out = new ArrayList<>();
            if (!day.isEmpty()) {
                JsonObject all = new JsonObject();
                JsonArray headers = new JsonArray();
                for (String list : new String[]{"lstZoomMeetingDoctorDetails", "lstZoomMeetingProductDetails", "lstZoomMeetingAccompanistDetails"}) {
                    all.add(list, new JsonArray());
                }
                for (JsonObject m : day) {
                    JsonObject h = new JsonObject();
                    copy(m, h, "Meeting_Topic", "Meeting_Date", "Status", "Remarks");
                    h.addProperty("VP_Meeting_Id", intOf(m, "Meeting_Id"));
                    h.addProperty("Scheduled_Meeting_Start_Time", slotLabel(str(m, "Scheduled_Meeting_Start_Time")));
                    h.addProperty("Scheduled_Meeting_End_Time", slotLabel(str(m, "Scheduled_Meeting_End_Time")));
                    headers.add(h);
                    for (String list : new String[]{"lstZoomMeetingDoctorDetails", "lstZoomMeetingProductDetails", "lstZoomMeetingAccompanistDetails"}) {
                        for (JsonElement e : array(m, list)) {
                            JsonObject r = e.getAsJsonObject().deepCopy();
                            r.addProperty("VP_Meeting_Id", intOf(m, "Meeting_Id"));
                            all.getAsJsonArray(list).add(r);
                        }
                    }
                }
                all.add("lstZoomMeetingHeaderInfo", headers);
                out.add(all);
            }
            return reply(1, "Success", out);
        });
        // The doctors of the user's held meetings (status 2).
        server.route("GET", "ZoomApi/GetMeetingActualsDoctorList/{companyCode}/{CompanyId}/{UserId}", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject m : meetings(req, null)) {
                if (intOf(m, "Status") != 2) continue;
                for (JsonElement d : array(m, "lstZoomMeetingDoctorDetails")) {
                    JsonObject r = d.getAsJsonObject().deepCopy();
                    copy(m, r, "Meeting_Id", "Meeting_Date", "Meeting_Topic", "Actual_Meeting_Start_Time", "Actual_Meeting_End_Time");
                    out.add(r);
                }
            }
            return reply(1, "Success", out);
        });
        server.route("GET", "ZoomApi/GetMeetingUserCredentials/{companyCode}/{CompanyId}/{UserId}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("zoom_credentials", c -> same(c, "Company_Code", req.p("companyCode"))
                        && str(c, "User_Id").equals(req.p("UserId"))))));
        server.route("POST", "ZoomApi/InsertMeetingUserCredentials/{companyCode}/{CompanyId}/{UserId}", req -> {
            JsonObject c = req.json().getAsJsonObject().deepCopy();
            removeWhere("zoom_credentials", x -> same(x, "Company_Code", req.p("companyCode")) && str(x, "User_Id").equals(req.p("UserId")));
            c.addProperty("Company_Code", req.p("companyCode"));
            c.addProperty("User_Id", Integer.parseInt(req.p("UserId")));
            server.insert("zoom_credentials", c);
            return reply(1, "Details saved", single(c));
        });
        // A new meeting (Meeting_Id 0) or a change of one; each element of the list is a meeting.
        server.route("POST", "ZoomApi/InsertMeetingDetails/{companyCode}/{CompanyId}/{Meeting_Id}/{UserId}/{Mode}", req -> {
            List<Object> out = new ArrayList<>();
            int meetingId = Integer.parseInt(req.p("Meeting_Id"));
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                // the app sends the topic, date and times in lstZoomMeetingHeaderInfo; the meeting lists read them from the meeting
                for (JsonElement h : array(m, "lstZoomMeetingHeaderInfo")) {
                    for (Map.Entry<String, JsonElement> f : h.getAsJsonObject().entrySet()) m.add(f.getKey(), f.getValue());
                }
                int id = meetingId > 0 ? meetingId : nextId("zoom_meetings", "Meeting_Id", 0);
                removeWhere("zoom_meetings", x -> same(x, "Company_Code", req.p("companyCode")) && intOf(x, "Meeting_Id") == id);
                m.addProperty("Company_Code", req.p("companyCode"));
                m.addProperty("User_Id", Integer.parseInt(req.p("UserId")));
                m.addProperty("Meeting_Id", id);
                m.addProperty("VP_Meeting_Id", id);
                m.addProperty("Mode", Integer.parseInt(req.p("Mode")));
                m.addProperty("Meeting_Date", isoDate(str(m, "Meeting_Date")));
                if (!m.has("Status") || m.get("Status").isJsonNull() || intOf(m, "Status") == 0) m.addProperty("Status", 1);
                server.insert("zoom_meetings", m);
                out.add(m);
                meetingId = 0;
            }
            return reply(1, "Meeting saved", out);
        });
        server.route("POST", "ZoomApi/UpdateMeetingStatus/{companyCode}/{CompanyId}/{Meeting_Id}/{Status}", req -> {
            JsonObject body = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            List<JsonObject> found = server.select("zoom_meetings", m -> same(m, "Company_Code", req.p("companyCode"))
                    && str(m, "Meeting_Id").equals(req.p("Meeting_Id")));
            for (JsonObject m : found) {
                m.addProperty("Status", Integer.parseInt(req.p("Status")));
                copy(body, m, "Actual_Meeting_Start_Time", "Actual_Meeting_End_Time", "Remarks");
            }
            return found.isEmpty() ? reply(0, "No such meeting", null) : reply(1, "Meeting updated", new ArrayList<Object>(found));
        });
    }

    /** "10:00" or "2026-12-18 10:00" as the slot label "10:00 AM". */
    private static String slotLabel(String time) {
        if (time.length() < 5) return time;
        return java.time.LocalTime.parse(time.substring(time.length() - 5))
                .format(DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.ENGLISH));
    }

    private List<JsonObject> meetings(StubServer.Request req, String isoDay) {
        List<JsonObject> found = server.select("zoom_meetings", m -> same(m, "Company_Code", req.p("companyCode"))
                && str(m, "User_Id").equals(req.p("UserId")) && (isoDay == null || isoDate(str(m, "Meeting_Date")).equals(isoDay)));
        found.sort(Comparator.comparing((JsonObject m) -> str(m, "Meeting_Date") + " " + str(m, "Scheduled_Meeting_Start_Time")));
        return found;
    }

    // ---------------------------------------------------------------- inward acknowledgement

    private void registerInward() {
        // GetInwardACK: the user's lines with a quantity still pending.
        server.route("GET", "ProductApi/GetInwardACK/{companyCode}/{userCode}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("inward_lines", l -> same(l, "Company_Code", req.p("companyCode"))
                        && same(l, "User_Code", req.p("userCode")) && l.get("Pending_Quantity").getAsDouble() > 0))));
        server.route("GET", "ProductApi/GetInwardAckRemarks/{companyCode}/{DetailId}/{Batch_Number}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("inward_acknowledgements", a -> str(a, "Detail_Id").equals(req.p("DetailId"))
                        && same(a, "Batch_Number", req.p("Batch_Number"))))));
        // SaveInwardAck: each acknowledged quantity is kept and taken off the line's pending one.
        server.route("POST", "ProductApi/SaveInwardAck/{Company_Code}/{User_Code}", req -> {
            int count = 0;
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject ack = e.getAsJsonObject();
                List<JsonObject> lines = server.select("inward_lines", l -> same(l, "Company_Code", req.p("Company_Code"))
                        && str(l, "Detail_Id").equals(str(ack, "Detail_Id")));
                if (lines.isEmpty()) return reply(0, "Unknown inward line " + str(ack, "Detail_Id"), null);
                JsonObject line = lines.get(0);
                double received = ack.get("Received_Quantity").getAsDouble();
                double pending = line.get("Pending_Quantity").getAsDouble();
                if (received < 0 || received > pending) return reply(0, "Received quantity exceeds the pending quantity of " + str(line, "Product_Name"), null);
                line.addProperty("Received_Quantity", line.get("Received_Quantity").getAsDouble() + received);
                line.addProperty("Pending_Quantity", pending - received);
                JsonObject kept = ack.deepCopy();
                kept.addProperty("Entered_By", employeeName(req.p("User_Code")));
                kept.addProperty("Entered_Date", LocalDateTime.now().format(STAMP));
                server.insert("inward_acknowledgements", kept);
                count++;
            }
            return reply(1, count + " line(s) acknowledged", null);
        });
        server.route("POST", "ProductApi/InsertInwardAckSkipRemarks/{Company_Code}", req -> {
            JsonObject skip = req.json().getAsJsonObject().deepCopy();
            if (str(skip, "Remarks").trim().isEmpty()) return reply(0, "Remarks are required", null);
            skip.addProperty("Company_Code", req.p("Company_Code"));
            skip.addProperty("Entered_Date", LocalDateTime.now().format(STAMP));
            server.insert("inward_skip_remarks", skip);
            return reply(1, "Remarks saved", null);
        });
    }

    // ---------------------------------------------------------------- assigned tasks and ICE

    private void registerAssignedTasks() {
        // TaskSave: a task a manager assigns to a team member (Task_Status 1, open).
        server.route("POST", "CustomerApi/TaskSave/{companyCode}/{Selected_userCode}/{createdBy}", req -> {
            JsonObject t = req.json().getAsJsonObject().deepCopy();
            if (first(str(t, "Task_Name"), str(t, "taskName")).trim().isEmpty()) return reply(0, "Task name is required", null);
            t.addProperty("Company_Code", req.p("companyCode"));
            t.addProperty("Task_Id", nextId("assigned_tasks", "Task_Id", 0));
            t.addProperty("Task_Name", first(str(t, "Task_Name"), str(t, "taskName")));
            t.addProperty("Task_Description", first(str(t, "Task_Description"), str(t, "taskDescription")));
            t.addProperty("Task_Due_Date", isoDate(first(str(t, "Task_Due_Date"), str(t, "taskDueDate"))));
            String assignee = req.p("Selected_userCode");
            t.addProperty("User_Code", assignee);
            for (JsonObject u : server.select("users", u -> same(u, "User_Code", assignee))) {
                t.addProperty("User_Name", str(u, "User_Name"));
                t.addProperty("Task_User_Employee_Name", str(u, "Employee_Name"));
            }
            t.addProperty("Created_By", req.p("createdBy"));
            for (JsonObject u : server.select("users", u -> same(u, "User_Name", req.p("createdBy")) || same(u, "User_Code", req.p("createdBy")))) {
                t.addProperty("Created_By", str(u, "User_Name"));
                t.addProperty("Created_By_User_Code", str(u, "User_Code"));
                t.addProperty("Created_By_Employee_Name", str(u, "Employee_Name"));
            }
            t.addProperty("Created_DateTime", LocalDate.now().toString());
            t.addProperty("Task_Status", 1);
            server.insert("assigned_tasks", t);
            return reply(1, "Task assigned successfully", null);
        });
        // UserTasks: the tasks the user assigned ("ByMe") or was given ("ToMe").
        server.route("GET", "CustomerApi/UserTasks/{companyCode}/{userName}/{Mode}", req -> {
            boolean byMe = "ByMe".equalsIgnoreCase(req.p("Mode"));
            return reply(1, "Success", tasks(t -> same(t, "Company_Code", req.p("companyCode"))
                    && (byMe ? same(t, "Created_By", req.p("userName")) : same(t, "User_Name", req.p("userName")))));
        });
        // GetFollowupTask: the tasks the user assigned to the team ("Team") or was given ("Me").
        server.route("GET", "CustomerApi/GetFollowupTask/{companyCode}/{User_Code}/{Mode}", req -> {
            boolean team = "Team".equalsIgnoreCase(req.p("Mode"));
            return reply(1, "Success", tasks(t -> same(t, "Company_Code", req.p("companyCode"))
                    && (team ? same(t, "Created_By_User_Code", req.p("User_Code")) : same(t, "User_Code", req.p("User_Code")))));
        });
        server.route("GET", "CustomerApi/GetTasks/{companyCode}/{userCode}/{mode}/{createdBy}", req ->
                reply(1, "Success", tasks(t -> same(t, "Company_Code", req.p("companyCode")) && same(t, "User_Code", req.p("userCode"))
                        && ("null".equalsIgnoreCase(req.p("createdBy")) || same(t, "Created_By", req.p("createdBy"))
                        || same(t, "Created_By_User_Code", req.p("createdBy"))))));
        // TaskHistory: the reviewed (status 0) tasks of a user assigned by the caller.
        server.route("GET", "CustomerApi/TaskHistory/{companyCode}/{userCode}/{createdBy}", req ->
                reply(1, "Success", tasks(t -> same(t, "Company_Code", req.p("companyCode")) && same(t, "User_Code", req.p("userCode"))
                        && (same(t, "Created_By_User_Code", req.p("createdBy")) || same(t, "Created_By", req.p("createdBy")))
                        && intOf(t, "Task_Status") == 0)));
        server.route("GET", "CustomerApi/TaskById/{companyCode}/{Task_Id}", req -> {
            List<Object> found = tasks(t -> same(t, "Company_Code", req.p("companyCode")) && str(t, "Task_Id").equals(req.p("Task_Id")));
            return found.isEmpty() ? reply(0, "No such task", null) : reply(1, "Success", found);
        });
        server.route("GET", "CustomerApi/TaskCount/{Company_Code}/{User_Code}/{User_Name}", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("Task_Count", server.select("assigned_tasks", t -> same(t, "Company_Code", req.p("Company_Code"))
                    && same(t, "User_Code", req.p("User_Code")) && intOf(t, "Task_Status") != 0 && intOf(t, "Task_Status") != 3).size());
            return reply(1, "Success", single(c));
        });
        // UpdateTask: the new status and remarks of a task.
        server.route("POST", "CustomerApi/UpdateTask/{companyCode}", req -> {
            JsonObject sent = req.json().getAsJsonObject();
            List<JsonObject> found = server.select("assigned_tasks", t -> same(t, "Company_Code", req.p("companyCode"))
                    && str(t, "Task_Id").equals(str(sent, "Task_Id")));
            if (found.isEmpty()) return reply(0, "No such task", null);
            copy(sent, found.get(0), "Task_Status", "Assignee_Remarks", "Remarks", "Completed_On", "updatedBy", "Updated_DateTime");
            if (intOf(sent, "Task_Status") == 0) found.get(0).addProperty("Task_Closed_Date", LocalDate.now().toString());
            return reply(1, "Task updated successfully", null);
        });

        // In-chamber effectiveness: the questions, the evaluations saved and read back.
        server.route("GET", "CustomerApi/ActiveQuestions/{Company_Code}/{User_Code}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("ice_questions", q -> same(q, "Company_Code", req.p("Company_Code"))))));
        server.route("POST", "CustomerApi/FeedbackSave/{companyCode}/{userCode}/{createdBy}/{Eval_Date}", req -> {
            JsonObject f = req.json().getAsJsonObject().deepCopy();
            f.addProperty("Company_Code", req.p("companyCode"));
            f.addProperty("Feedback_Id", nextId("ice_feedback", "Feedback_Id", 0));
            f.addProperty("Evaluation_Date", isoDate(req.p("Eval_Date")));
            f.addProperty("Created_DateTime", LocalDate.now().toString());
            for (String code : new String[]{req.p("userCode"), req.p("createdBy")}) {
                for (JsonObject u : server.select("users", u -> same(u, "User_Code", code) || same(u, "User_Name", code))) {
                    if (code.equals(req.p("userCode"))) {
                        f.addProperty("Feedback_User_Code", str(u, "User_Code"));
                        f.addProperty("User_Name", str(u, "User_Name"));
                        f.addProperty("Feedback_User_Employee_Name", str(u, "Employee_Name"));
                    } else {
                        f.addProperty("Created_By", str(u, "User_Name"));
                        f.addProperty("Created_By_Employee_Name", str(u, "Employee_Name"));
                    }
                }
            }
            server.insert("ice_feedback", f);
            return reply(1, "Feedback saved successfully", null);
        });
        server.route("GET", "CustomerApi/FeedbackHistory/{companyCode}/{SelecteduserCode}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("ice_feedback", f -> same(f, "Company_Code", req.p("companyCode"))
                        && (same(f, "Feedback_User_Code", req.p("SelecteduserCode")) || same(f, "User_Name", req.p("SelecteduserCode")))))));
        server.route("GET", "CustomerApi/FeedbackHistoryDetails/{companyCode}/{Feedback_Id}", req ->
                reply(1, "Success", new ArrayList<Object>(server.select("ice_feedback", f -> same(f, "Company_Code", req.p("companyCode"))
                        && str(f, "Feedback_Id").equals(req.p("Feedback_Id"))))));
        // The days the two users worked together: days both have in "joint_work_dates" within the range.
        server.route("GET", "CustomerApi/JointWorkDates/{Company_Code}/{Login_User_Code}/{Login_User_Name}/{Child_User_Code}/{Child_User_Name}/{startDate}/{endDate}", req -> {
            String from = day(req.p("startDate"));
            String to = day(req.p("endDate"));
            JsonArray parent = new JsonArray();
            JsonArray child = new JsonArray();
            for (JsonObject d : server.select("joint_work_dates", d -> same(d, "Company_Code", req.p("Company_Code"))
                    && within(isoDate(str(d, "Work_Date")), from, to))) {
                if (same(d, "User_Code", req.p("Login_User_Code")) && same(d, "Accompanist_User_Code", req.p("Child_User_Code"))) parent.add(d);
                if (same(d, "User_Code", req.p("Child_User_Code")) && same(d, "Accompanist_User_Code", req.p("Login_User_Code"))) child.add(d);
            }
            JsonObject r = new JsonObject();
            r.add("LstParentDates", parent);
            r.add("LstChildDates", child);
            return reply(1, "Success", single(r));
        });
    }

    private List<Object> tasks(java.util.function.Predicate<JsonObject> test) {
        String today = LocalDate.now().toString();
        List<Object> out = new ArrayList<>();
        for (JsonObject t : server.select("assigned_tasks", test)) {
            JsonObject r = t.deepCopy();
            boolean open = intOf(t, "Task_Status") != 0 && intOf(t, "Task_Status") != 3;
            String due = str(t, "Task_Due_Date");
            r.addProperty("Over_Due", open && !due.isEmpty() && due.compareTo(today) < 0 ? 1 : 0);
            r.addProperty("Days_Left", due.isEmpty() ? 0 : (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(due)));
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The JSON text of one part of a multipart body (or the whole body when it is not one). */
    private static String part(StubServer.Request req, String name) {
        String type = "";
        for (Map.Entry<String, String> h : req.headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase("Content-Type")) type = h.getValue();
        }
        int b = type.indexOf("boundary=");
        if (b < 0) return req.body;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String chunk : req.body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = chunk.substring(0, headerEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                String content = chunk.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content;
            }
        }
        throw new IllegalArgumentException("no part " + name);
    }

    private int nextId(String table, String field, int floor) {
        int max = floor;
        for (JsonElement e : server.table(table)) {
            max = Math.max(max, intOf(e.getAsJsonObject(), field));
        }
        return max + 1;
    }

    private synchronized void removeWhere(String table, java.util.function.Predicate<JsonObject> test) {
        JsonArray rows = server.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (test.test(rows.get(i).getAsJsonObject())) rows.remove(i);
        }
    }

    /** "yyyy-MM-dd" from "yyyy-MM-dd", "yyyy-MM-dd HH:mm..." or "dd/MM/yyyy"; "" when empty. */
    static String isoDate(String date) {
        if (date == null || date.trim().isEmpty()) return "";
        String d = date.trim();
        if (d.contains("/")) {
            return LocalDate.parse(d.length() > 10 ? d.substring(0, 10) : d, SLASH_DATE).toString();
        }
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    static String slashDate(String date) {
        String iso = isoDate(date);
        return iso.isEmpty() ? "" : LocalDate.parse(iso).format(SLASH_DATE);
    }

    private static String day(String date) {
        try {
            return isoDate(date);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean within(String day, String from, String to) {
        if (day.isEmpty()) return from.isEmpty() && to.isEmpty();
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** A note or task not removed (one without the field counts as kept). */
    private static boolean active(JsonObject o) {
        return !"0".equals(str(o, "Active"));
    }

    private static String str(JsonObject o, String field) {
        return StubServer.str(o, field);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    private static int intOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException notNumber) {
            try {
                return (int) Double.parseDouble(e.getAsString());
            } catch (RuntimeException none) {
                return 0;
            }
        }
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && str(o, field).equalsIgnoreCase(value);
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            if (from.has(f)) to.add(f, from.get(f));
        }
    }

    private static List<Object> single(Object e) {
        List<Object> l = new ArrayList<>();
        l.add(e);
        return l;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
