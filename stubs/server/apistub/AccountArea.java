// Stands in for: the backend's account endpoints (access key, login/registration, OTP, passwords, profile).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.ok;
import static apistub.Store.str;

/** ATNAccess, ATNLogin, ATNOtpverify, ATNRegenerateotp, ATNRegister, ATNForgotaccountmanual, ATNLogout, passwords and profile. */
public class AccountArea implements Area {
    /** User fields the app reads from the "user" object (LoginRegDts). */
    private static final String[] USER_FIELDS = {"userid", "uniqueid", "cardnameenglish", "cardnamearabic", "carddesignation",
            "carddesignation_ar", "cardmobileno", "cardemail", "cardaddress", "department", "department_ar", "tel_country_code",
            "telephone_no", "userImage", "notification", "screenshot", "whatermark"};

    @Override
    public void register(ApiStub.Routes r) {
        r.addOpen("ATNAccess", this::access);
        r.add("ATNLogin", this::login);
        r.add("ATNRegister", this::register);
        r.add("ATNOtpverify", this::otpVerify);
        r.add("ATNRegenerateotp", this::regenerateOtp);
        r.add("ATNForgotaccountmanual", this::forgot);
        r.add("ATNLogout", this::logout);
        r.add("ATNChangepassword", this::changePassword);
        r.add("ATNPasswordreset", this::passwordReset);
        r.add("ATNProfileupdate", this::profileUpdate);
        r.add("ATNProfileupdategeneral", this::profileUpdateGeneral);
        r.add("ATNProfileimage", this::profileImage);
        r.add("ATNStatusupdate", this::statusUpdate);
        r.add("ATNCommunitysettings", this::communitySettings);
        r.add("ATNContactus", this::contactUs);
    }

    /** GET ATNAccess?Authorization=...: the app's constant is compared as it is; a key is issued. */
    JsonObject access(Req q) {
        String auth = q.has("Authorization") ? q.param("Authorization") : q.ctx.header("Authorization");
        if (auth == null || !auth.equals(str(q.store.config(), "clienttoken"))) return fail("Unauthorized");
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        q.store.sessions.put(key, "");
        JsonObject res = ok("Access granted");
        res.addProperty("key", key);
        res.addProperty("encrypted", str(q.store.config(), "encrypted"));
        return res;
    }

    /** Login by unique id and password; or (the OTP form) by userid and the OTP last sent. */
    JsonObject login(Req q) {
        JsonObject user;
        if (!q.has("uniqueid") && q.has("otp")) {
            user = q.store.find("users", "userid", q.param("userid"));
            if (user == null || str(user, "otp").isEmpty() || !str(user, "otp").equals(q.param("otp"))) return fail("Invalid OTP");
            user.remove("otp");
        } else {
            user = q.store.find("users", "uniqueid", q.param("uniqueid"));
            if (user == null) return fail("Unique ID is not registered");
            if (!str(user, "password").equals(q.param("password"))) return fail("Invalid password");
        }
        for (String f : new String[]{"deviceid", "device_name", "latitude", "longitude", "gcmkey"}) {
            if (q.has(f)) user.addProperty(f, q.param(f));
        }
        q.store.sessions.put(q.key, str(user, "userid"));
        return withUser(q.store, ok("Login successfully"), user);
    }

    /** Registers a new user in the default group and branch, logs it in and sends an OTP. */
    JsonObject register(Req q) {
        if (q.param("uniqueid").isEmpty() || q.param("mobileno").isEmpty() || q.param("password").isEmpty()) {
            return fail("Unique ID, mobile number and password are required");
        }
        if (q.store.find("users", "uniqueid", q.param("uniqueid")) != null) return fail("Unique ID is already registered");
        if (byMobile(q.store, q.param("mobileno")) != null) return fail("Mobile number is already registered");
        JsonObject user = new JsonObject();
        user.addProperty("uniqueid", q.param("uniqueid"));
        user.addProperty("password", q.param("password"));
        user.addProperty("cardnameenglish", q.param("username"));
        user.addProperty("countrycode", q.param("countrycode"));
        user.addProperty("cardmobileno", q.param("mobileno"));
        user.addProperty("cardemail", q.param("email"));
        user.addProperty("gcmkey", q.param("gcmkey"));
        user.addProperty("groupid", str(q.store.config(), "defaultgroup"));
        user.addProperty("branchid", str(q.store.config(), "defaultbranch"));
        user.addProperty("resetpassword", "N");
        user.addProperty("verified", "N");
        user.addProperty("notification", "Y");
        for (String f : new String[]{"seen", "completed", "answered"}) user.add(f, new JsonArray());
        q.store.insert("users", "userid", user);
        q.store.newOtp(user);
        q.store.sessions.put(q.key, str(user, "userid"));
        return withUser(q.store, ok("Registered successfully"), user);
    }

    /** userid + otp: marks the user's mobile number verified. */
    JsonObject otpVerify(Req q) {
        JsonObject user = q.store.find("users", "userid", q.param("userid"));
        if (user == null || str(user, "otp").isEmpty() || !str(user, "otp").equals(q.param("otp"))) return fail("Invalid OTP");
        user.remove("otp");
        user.addProperty("verified", "Y");
        return withUser(q.store, ok("OTP verified"), user);
    }

    /** userid: a new OTP, sent by SMS (to the log); the reply carries it in "otp" as the app reads it. */
    JsonObject regenerateOtp(Req q) {
        JsonObject user = q.store.find("users", "userid", q.param("userid"));
        if (user == null) return fail("User not found");
        JsonObject res = ok("OTP sent to your mobile number");
        res.addProperty("otp", q.store.newOtp(user));
        return res;
    }

    /** uniqueid + countrycode + mobileno: a temporary password by SMS (to the log), to be reset after login. */
    JsonObject forgot(Req q) {
        JsonObject user = q.store.find("users", "uniqueid", q.param("uniqueid"));
        if (user == null || !digits(str(user, "cardmobileno")).equals(digits(q.param("mobileno")))
                || (!q.param("countrycode").isEmpty() && !str(user, "countrycode").equals(q.param("countrycode").replaceAll("\\D", "")))) {
            return fail("Unique ID and mobile number do not match");
        }
        String temp = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        user.addProperty("password", temp);
        user.addProperty("resetpassword", "Y");
        ApiStub.log("SMS to +" + str(user, "countrycode") + " " + str(user, "cardmobileno") + ": temporary password " + temp);
        return ok("A temporary password has been sent to your mobile number");
    }

    JsonObject logout(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        for (String f : new String[]{"latitude", "longitude"}) {
            if (q.has(f)) user.addProperty(f, q.param(f));
        }
        q.store.sessions.put(q.key, "");
        return ok("Logout successfully");
    }

    JsonObject changePassword(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        if (!str(user, "password").equals(q.param("currentpass"))) return fail("Current password is wrong");
        if (q.param("newpass").isEmpty()) return fail("Enter a new password");
        user.addProperty("password", q.param("newpass"));
        return ok("Password changed successfully");
    }

    /** The forced reset after a temporary password: newpass for the logged-in user. */
    JsonObject passwordReset(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        if (q.param("newpass").isEmpty()) return fail("Enter a new password");
        if (q.param("newpass").equals(str(user, "password"))) return fail("New password must differ from the old one");
        user.addProperty("password", q.param("newpass"));
        user.addProperty("resetpassword", "N");
        return ok("Password reset successfully");
    }

    /** Business-card fields. */
    JsonObject profileUpdate(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        String[][] map = {{"cardnamearabic", "cardnamearabic"}, {"cardnameenglish", "cardnameenglish"}, {"carddesignation", "carddesignation"},
                {"carddesignation_ar", "carddesignation_ar"}, {"cardmobileno", "cardmobileno"}, {"cardemail", "cardemail"},
                {"department", "department"}, {"department_ar", "department_ar"}, {"branch_region_name", "branch_region_name"},
                {"cardaddress", "cardaddress"}, {"tel_countrycode", "tel_country_code"}, {"telno", "telephone_no"}};
        for (String[] m : map) {
            if (q.has(m[0])) user.addProperty(m[1], q.param(m[0]));
        }
        user.addProperty("profileupdate", "N");
        return withUser(q.store, ok("Profile updated successfully"), user);
    }

    JsonObject profileUpdateGeneral(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        JsonObject other = byMobile(q.store, q.param("mobileno"));
        if (other != null && other != user) return fail("Mobile number is already registered");
        user.addProperty("cardnameenglish", q.param("username"));
        user.addProperty("countrycode", q.param("countrycode"));
        user.addProperty("cardmobileno", q.param("mobileno"));
        user.addProperty("cardemail", q.param("email"));
        return withUser(q.store, ok("Profile updated successfully"), user);
    }

    /** Multipart "userimage": stored and served back; its URL becomes the user's image. */
    JsonObject profileImage(Req q) throws Exception {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        List<String> urls = q.saveFiles("userimage");
        if (urls.isEmpty()) return fail("Select an image");
        user.addProperty("userImage", urls.get(urls.size() - 1));
        return withUser(q.store, ok("Profile image updated"), user);
    }

    /** statusmessage: the user's status line (the dashboard shows it). */
    JsonObject statusUpdate(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        if (q.param("statusmessage").trim().isEmpty()) return fail("Enter a status");
        user.addProperty("statusmessage", q.param("statusmessage"));
        return withUser(q.store, ok("Status updated successfully"), user);
    }

    /** notification: "Y"/"N", whether community messages notify the user. */
    JsonObject communitySettings(Req q) {
        JsonObject user = q.user();
        if (user == null) return fail("Not logged in");
        user.addProperty("notification", q.param("notification"));
        return withUser(q.store, ok("Settings updated successfully"), user);
    }

    /** name, email, phone, subject, desc: kept in the "contactmessages" table for the back office. */
    JsonObject contactUs(Req q) {
        if (q.param("subject").trim().isEmpty() || q.param("desc").trim().isEmpty()) return fail("Subject and message are required");
        JsonObject m = new JsonObject();
        for (String f : new String[]{"name", "email", "phone", "subject", "desc", "language"}) m.addProperty(f, q.param(f));
        m.addProperty("userid", str(q.user(), "userid"));
        m.addProperty("date", Store.now());
        q.store.insert("contactmessages", "id", m);
        return ok("Thank you, your message has been sent");
    }

    /** Mobile numbers are compared by their digits (the app may send them with spaces or dashes). */
    static String digits(String number) {
        return number.replaceAll("\\D", "");
    }

    static JsonObject byMobile(Store store, String mobile) {
        List<JsonObject> rows = store.rows("users", u -> !digits(mobile).isEmpty() && digits(str(u, "cardmobileno")).equals(digits(mobile)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the LoginRegRes parts: user, resetpassword, menu, dashboardmenu. */
    static JsonObject withUser(Store store, JsonObject res, JsonObject user) {
        JsonObject group = store.find("groups", "groupid", str(user, "groupid"));
        res.add("user", userDts(store, user));
        res.addProperty("resetpassword", str(user, "resetpassword"));
        res.add("menu", group != null && group.has("menu") ? group.get("menu").deepCopy() : new JsonArray());
        res.addProperty("dashboardmenu", str(group, "dashboardmenu"));
        return res;
    }

    /** The "user" object (LoginRegDts) computed from the stored user, its branch and the organisation. */
    static JsonObject userDts(Store store, JsonObject user) {
        JsonObject o = Store.pick(user, USER_FIELDS);
        JsonObject branch = store.find("branches", "branchid", str(user, "branchid"));
        o.addProperty("branch_region_name", user.has("branch_region_name") ? str(user, "branch_region_name")
                : str(branch, "name") + (branch == null ? "" : ", " + str(branch, "region")));
        JsonObject cfg = store.config();
        o.addProperty("organization", str(cfg, "organization"));
        o.addProperty("org_id", str(cfg, "organization"));
        o.addProperty("organizationName", str(cfg, "organizationName"));
        o.addProperty("organizationLogo", str(cfg, "organizationLogo"));
        return o;
    }
}
