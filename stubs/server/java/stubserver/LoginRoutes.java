/*
 * The stand-in server's calls for company setup and sign-in: the company looked up by its name,
 * the sign-in itself, the two-step verification SMS, forgot / reset / change password, the user
 * search of the password reset screen and the session check that follows sign-in. Data: the
 * tables "companies" and "users" of login.json (users carry their password and, in
 * Under_User_Code, the user they report to). What the server would send by SMS or mail is kept in
 * the tables "sms_outbox" and "mail_outbox".
 */
package stubserver;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.first;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoginRoutes implements StubServer.Routes {

    /** Fields of a users record that only the server keeps; replies leave them out. */
    private static final String[] PRIVATE_FIELDS = {"Password", "Is_Password_Expired"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;

        // CompanyService.getCompanyDetails: the company whose sub-domain (or name) was typed.
        server.route("GET", "CompanyApi/GetCompanyDetailsV2/{subDomainName}", req -> {
            String name = req.p("subDomainName").trim();
            List<Object> list = new ArrayList<>();
            for (JsonObject c : server.select("companies", c -> StubServer.str(c, "Subdomain_Name").equalsIgnoreCase(name)
                    || StubServer.str(c, "Company_Name").equalsIgnoreCase(name))) {
                JsonObject out = c.deepCopy();
                // The company URL is its sub-domain; the app's server setting sends what it builds
                // from it to this server.
                out.addProperty("Company_URL", StubServer.str(c, "Subdomain_Name"));
                out.remove("Subdomain_Name");
                list.add(out);
            }
            return reply(1, list.isEmpty() ? "Company not found" : "", list);
        });

        // UserService.CheckUserAuthentication: sign-in and the later re-checks of the stored user.
        server.route("POST", "User/Authentication/V3", req -> {
            JsonObject body = req.json().getAsJsonObject();
            JsonObject user = findUser(first(body, "CompanyCode", "Company_Code"), first(body, "UserName", "User_Name"));
            if (user == null || !StubServer.str(user, "Password").equals(first(body, "Password"))) {
                return reply(0, "Invalid User Name or Password.", null);
            }
            JsonObject out = publicUser(user);
            // Single-device accounts get back the device id the app sent.
            if ("YES".equalsIgnoreCase(StubServer.str(user, "SINGLE_DEVICE_APPLICABLE"))) {
                out.addProperty("Device_GUID", first(body, "Device_GUID"));
            }
            JsonArray below = new JsonArray();
            for (JsonObject u : usersBelow(user)) below.add(publicUser(u));
            out.add("lstUserDetails", below);
            JsonObject login = new JsonObject();
            login.addProperty("Company_Code", StubServer.str(user, "Company_Code"));
            login.addProperty("User_Code", StubServer.str(user, "User_Code"));
            login.addProperty("Device_GUID", first(body, "Device_GUID"));
            login.addProperty("Version_Name", first(body, "VersionName"));
            login.addProperty("Login_DateTime", now("yyyy-MM-dd HH:mm:ss"));
            server.insert("logins", login);
            return reply(1, "Success", single(out));
        });

        // UserService.checkUserExistsWithSessionIDV2: 1 the user stands, 0 no such user,
        // 2 the password has expired, -1 the password no longer matches.
        server.route("POST", "UserApi/CheckUserExistsWithSessionID/V3", req -> {
            JsonObject body = req.json().getAsJsonObject();
            JsonObject user = findUserByCode(first(body, "CompanyCode", "Company_Code"), first(body, "UserCode", "User_Code"));
            if (user == null) {
                return reply(0, "User does not exist. Please contact your administrator.", null);
            }
            if (!StubServer.str(user, "Password").equals(first(body, "Password"))) {
                return reply(-1, "Your password has been changed. Please sign in again.", null);
            }
            if ("YES".equalsIgnoreCase(StubServer.str(user, "Is_Password_Expired"))) {
                return reply(2, "Your password has expired. Please change your password.", null);
            }
            return reply(1, "Success", single(publicUser(user)));
        });

        // UserService.getTwoStepVerification: the server texts the OTP the app generated.
        server.route("GET", "UserApi/SendSMS/{Company_Code}/{Company_Name}/{User_Name}/{Mobile_Number}/{Generate_OTP}", req -> {
            JsonObject user = findUser(req.p("Company_Code"), req.p("User_Name"));
            if (user == null || !StubServer.str(user, "Mobile_Number").equals(req.p("Mobile_Number"))) {
                return reply(0, "Mobile number not registered.", null);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("Mobile_Number", req.p("Mobile_Number"));
            sms.addProperty("User_Code", StubServer.str(user, "User_Code"));
            sms.addProperty("Text", "Your " + req.p("Company_Name") + " OTP is " + req.p("Generate_OTP"));
            sms.addProperty("OTP", req.p("Generate_OTP"));
            server.insert("sms_outbox", sms);
            return reply(1, "Success", single(publicUser(user)));
        });

        // UserService.CheckForgotPassword: mails the user's credentials to his mail address.
        server.route("GET", "UserApi/GetandSendPassWord/{companyCode}/{userName}", req -> {
            JsonObject user = findUser(req.p("companyCode"), req.p("userName"));
            if (user == null) {
                return reply(0, "Invalid User ID", null);
            }
            mail(user, "Your HiDoctor credentials", "User Name: " + StubServer.str(user, "User_Name")
                    + "\nPassword: " + StubServer.str(user, "Password"));
            return reply(1, "Success", null);
        });

        // DCRHeaderService.getSearchDCRUserWise: users under the searching user whose user name
        // (searchType 1) or region name (searchType 2) holds the text.
        server.route("GET", "UserApi/GetSearchPwdResetUserWise/{companyCode}/{searchType}/{searchText}/{userCode}", req -> {
            JsonObject me = findUserByCode(req.p("companyCode"), req.p("userCode"));
            String field = "2".equals(req.p("searchType")) ? "Region_Name" : "User_Name";
            String text = req.p("searchText").trim().toLowerCase(Locale.ROOT);
            List<Object> list = new ArrayList<>();
            if (me != null) {
                for (JsonObject u : usersBelow(me)) {
                    if (StubServer.str(u, field).toLowerCase(Locale.ROOT).contains(text)) list.add(publicUser(u));
                }
            }
            return reply(1, list.isEmpty() ? "No data found" : "", list);
        });

        // UserService.ResetPassword: a manager sets a new password for a user; mailvalue "1" also
        // mails it.
        server.route("GET", "UserApi/PasswordResetFromApp/{companyCode}/{newPassWord}/{usercode}/{mailvalue}", req -> {
            JsonObject user = findUserByCode(req.p("companyCode"), req.p("usercode"));
            if (user == null) {
                return reply(0, "User does not exist.", null);
            }
            setPassword(user, req.p("newPassWord"));
            if ("1".equals(req.p("mailvalue"))) {
                mail(user, "Your HiDoctor password has been reset", "New Password: " + req.p("newPassWord"));
            }
            return reply(1, "Success", null);
        });

        // UserService.ChangePassword and confirmPassword: the user's own change, checked against
        // his current password.
        server.route("POST", "UserApi/UpdateResetPassword/V2/{companyCode}", req -> changePassword(req.p("companyCode"), req.json().getAsJsonObject()));
        server.route("POST", "Confirm/Password", req -> {
            JsonObject body = req.json().getAsJsonObject();
            return changePassword(first(body, "Company_Code", "CompanyCode"), body);
        });
    }

    private Object changePassword(String companyCode, JsonObject body) {
        String userCode = first(body, "User_Code", "UserCode");
        JsonObject user = !userCode.isEmpty() ? findUserByCode(companyCode, userCode)
                : findUser(companyCode, first(body, "User_Name", "UserName"));
        if (user == null) {
            return reply(0, "User does not exist.", null);
        }
        if (!StubServer.str(user, "Password").equals(first(body, "Old_Password", "OldPassword"))) {
            return reply(0, "Current password is incorrect.", null);
        }
        String newPassword = first(body, "New_Password", "NewPassword");
        if (newPassword.isEmpty()) {
            return reply(0, "Please enter the new password.", null);
        }
        if (newPassword.equals(StubServer.str(user, "Password"))) {
            return reply(0, "New password must differ from the current password.", null);
        }
        setPassword(user, newPassword);
        return reply(1, "Password has been changed successfully.", null);
    }

    private synchronized void setPassword(JsonObject user, String password) {
        user.addProperty("Password", password);
        user.addProperty("Is_Password_Expired", "NO");
        user.addProperty("Last_Password_Updated_Date", now("yyyy-MM-dd HH:mm:ss"));
    }

    private void mail(JsonObject user, String subject, String text) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", StubServer.str(user, "Email_Id"));
        mail.addProperty("User_Code", StubServer.str(user, "User_Code"));
        mail.addProperty("Subject", subject);
        mail.addProperty("Text", text);
        server.insert("mail_outbox", mail);
    }

    /** The company's user with that user name (any letter case). */
    private JsonObject findUser(String companyCode, String userName) {
        for (JsonObject u : server.select("users", u -> StubServer.str(u, "Company_Code").equalsIgnoreCase(companyCode)
                && StubServer.str(u, "User_Name").equalsIgnoreCase(userName))) {
            return u;
        }
        return null;
    }

    private JsonObject findUserByCode(String companyCode, String userCode) {
        for (JsonObject u : server.select("users", u -> StubServer.str(u, "Company_Code").equalsIgnoreCase(companyCode)
                && StubServer.str(u, "User_Code").equals(userCode))) {
            return u;
        }
        return null;
    }

    /** Every user reporting to this one, directly or through others. */
    private List<JsonObject> usersBelow(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        codes.add(StubServer.str(user, "User_Code"));
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            for (JsonObject u : server.select("users", u -> StubServer.str(u, "Company_Code").equals(StubServer.str(user, "Company_Code"))
                    && StubServer.str(u, "Under_User_Code").equals(code))) {
                if (!codes.contains(StubServer.str(u, "User_Code"))) {
                    codes.add(StubServer.str(u, "User_Code"));
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** A user as the app's User model reads him: no password, with his manager's name and the server date. */
    private JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        for (String f : PRIVATE_FIELDS) out.remove(f);
        JsonObject manager = findUserByCode(StubServer.str(user, "Company_Code"), StubServer.str(user, "Under_User_Code"));
        out.addProperty("Manager_Name", manager == null ? "" : StubServer.str(manager, "Employee_Name"));
        out.addProperty("Current_Date", now("yyyy-MM-dd"));
        return out;
    }

    private static List<Object> single(JsonElement e) {
        List<Object> l = new ArrayList<>();
        l.add(e);
        return l;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
