// Stands in for: the backend's home endpoints (dashboard, notifications, survey inbox, What's New, popups).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.holds;
import static apistub.Store.pick;
import static apistub.Store.str;

/** ATNDashboard (both forms), ATNNotificationsnew2, ATNNotificationssurveylist, ATNWhatsnew, ATNpopuplist. */
public class HomeArea implements Area {
    private static final int PAGE = 10;

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNDashboard", this::dashboard);
        r.add("ATNNotificationsnew2", this::notifications);
        r.add("ATNNotificationssurveylist", this::surveys);
        r.add("ATNWhatsnew", this::whatsNew);
        r.add("ATNpopuplist", this::popups);
    }

    /** Items of one type the user's group may see (a guest sees those for every group), newest first. */
    static List<JsonObject> visible(Req q, String type) {
        JsonObject user = q.user();
        String group = str(user, "groupid");
        List<JsonObject> rows = q.store.rows("items", o -> str(o, "type").equals(type)
                && (str(o, "groupid").isEmpty() || (user != null && str(o, "groupid").equals(group))));
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        return rows;
    }

    JsonObject dashboard(Req q) {
        JsonObject user = q.user();
        JsonObject cfg = q.store.config();
        if (user != null) {
            for (String f : new String[]{"gcmkey", "language", "blocknotification", "playerid"}) {
                if (q.has(f)) user.addProperty(f, q.param(f));
            }
        }
        JsonObject res = ok("Dashboard");
        JsonObject group = user == null ? null : q.store.find("groups", "groupid", str(user, "groupid"));
        if (user != null) res.add("user", AccountArea.userDts(q.store, user));
        res.add("menu", group != null ? group.get("menu").deepCopy() : new JsonArray());
        res.addProperty("usertype", str(group, "usertype"));
        res.addProperty("userrole", str(group, "userrole"));
        res.addProperty("statusmessage", str(user, "statusmessage"));
        res.addProperty("userImage", str(user, "userImage"));
        res.addProperty("resetpassword", user == null ? "N" : str(user, "resetpassword"));
        res.addProperty("profileupdate", str(user, "profileupdate"));
        for (String f : new String[]{"organizationLogo", "sharecontent", "dfDeleteDuration", "underconstruction", "UCText"}) {
            res.addProperty(f, str(cfg, f));
        }
        res.add("businesscard", cfg.get("businesscard").deepCopy());
        res.add("onBusinessCardEdit", cfg.get("onBusinessCardEdit").deepCopy());

        List<JsonObject> whatsNew = visible(q, "whatsnew");
        res.addProperty("whatsnew", whatsNew.isEmpty() ? "N" : "Y");
        res.add("whatsnewarr", banners(whatsNew));
        res.add("faq", banners(visible(q, "faq")));

        JsonArray df = new JsonArray();
        for (JsonObject p : visible(q, "df")) {
            JsonObject author = q.store.find("users", "userid", str(p, "userid"));
            JsonObject o = pick(p, "id", "date", "rawcontent=content");
            o.addProperty("photo", str(author, "userImage"));
            o.addProperty("name", str(author, "cardnameenglish"));
            o.addProperty("department", str(author, "department"));
            for (String f : new String[]{"likescount", "commentcount", "viewscount"}) o.addProperty(f, str(p, f).isEmpty() ? "0" : str(p, f));
            df.add(o);
        }
        res.add("discussionforum", df);

        List<JsonObject> announcements = visible(q, "announcement");
        int seen = 0;
        JsonArray recent = new JsonArray();
        for (JsonObject a : announcements) {
            boolean read = holds(user, "seen", str(a, "id"));
            if (read) seen++;
            if (recent.size() < 3) {
                JsonObject cat = q.store.find("categories", "categoryid", str(a, "categoryid"));
                JsonObject o = pick(a, "id", "title", "date");
                o.addProperty("category", str(cat, "title"));
                o.addProperty("announcementicon", str(cat, "icon"));
                o.addProperty("status", read ? "Read" : "Unread");
                recent.add(o);
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("total", String.valueOf(announcements.size()));
        counts.addProperty("seen", String.valueOf(seen));
        counts.addProperty("unseen", String.valueOf(announcements.size() - seen));
        res.add("announcement", counts);
        res.add("recentannouncement", recent);

        List<JsonObject> courses = visible(q, "course");
        int done = 0;
        JsonArray recentCourses = new JsonArray();
        for (JsonObject c : courses) {
            if (holds(user, "completed", str(c, "id"))) done++;
            if (recentCourses.size() < 3) {
                JsonObject o = pick(c, "id", "title", "image");
                o.addProperty("updatedat", LocalDate.parse(str(c, "date")).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))); // as the dashboard reads it
                recentCourses.add(o);
            }
        }
        JsonObject courseCounts = new JsonObject();
        courseCounts.addProperty("totalcourses", String.valueOf(courses.size()));
        courseCounts.addProperty("completed", String.valueOf(done));
        courseCounts.addProperty("notcompleted", String.valueOf(courses.size() - done));
        res.add("courses", courseCounts);
        res.add("recentcourse", recentCourses);

        // The newest popup is shown once per user; the first open survey the user has not answered.
        JsonObject popup = new JsonObject();
        List<JsonObject> popups = visible(q, "popup");
        if (user != null && !popups.isEmpty() && !holds(user, "popupsshown", str(popups.get(0), "id"))) {
            popup = pick(popups.get(0), "title", "content");
            popup.addProperty("show", "Y");
            Store.mark(user, "popupsshown", str(popups.get(0), "id"));
        } else {
            popup.addProperty("show", "N");
        }
        res.add("popup", popup);
        JsonObject survey = null;
        for (JsonObject s : visible(q, "survey")) {
            if (user != null && !holds(user, "answered", str(s, "id")) && !expired(s)) {
                survey = pick(s, "id", "uniqueid", "heading", "title", "description=content", "expireson=expiry");
                break;
            }
        }
        if (survey != null) res.add("survey", survey);
        res.addProperty("surveystatus", survey != null ? "Y" : "N");
        // The exams the user has still to take or finish (as the exam list marks them S or R), as reminders.
        JsonArray exams = new JsonArray();
        for (JsonObject e : visible(q, "exam")) {
            String state = user == null ? "" : ContentArea.examState(q, e);
            if (state.equals("S") || state.equals("R")) {
                JsonObject o = pick(e, "examid=id", "mainid=id", "randid=uniqueid", "title", "expirydate=expiry");
                o.addProperty("examattended", state);
                exams.add(o);
            }
        }
        res.add("examPopupRes", exams);
        return res;
    }

    private static JsonArray banners(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        for (JsonObject i : items) {
            arr.add(pick(i, "id", "title", "shortdesc", "date", "colorcode", "annbackground"));
        }
        return arr;
    }

    private static boolean expired(JsonObject item) {
        return !str(item, "expiry").isEmpty() && LocalDate.parse(str(item, "expiry")).isBefore(LocalDate.now());
    }

    /** page: notifications still in force, newest first; type "Reminder" or "Attention". */
    JsonObject notifications(Req q) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject n : visible(q, "notification")) {
            if (expired(n)) continue;
            rows.add(pick(n, "id", "type=kind", "title", "message=content", "expirydate=expiry"));
        }
        return listing(ok("Notifications"), rows, q.param("page"), PAGE);
    }

    /** page, type: "O" = overdue (expired, not answered), else open surveys; status "Read" once answered. */
    JsonObject surveys(Req q) {
        boolean overdue = q.param("type").equals("O");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject s : visible(q, "survey")) {
            boolean answered = holds(q.user(), "answered", str(s, "id"));
            if (overdue != (expired(s) && !answered)) continue;
            JsonObject o = pick(s, "id", "title", "description=content", "enddate=expiry");
            o.addProperty("type", overdue ? "overdue" : "new");
            o.addProperty("status", answered ? "Read" : "Unread");
            rows.add(o);
        }
        return listing(ok("Surveys"), rows, q.param("page"), PAGE);
    }

    /** limit = page number (as WhatsNewAct sends it). */
    JsonObject whatsNew(Req q) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject w : visible(q, "whatsnew")) {
            rows.add(pick(w, "id", "title", "desc=content", "date"));
        }
        return listing(ok("What's new"), rows, q.param("limit"), PAGE);
    }

    JsonObject popups(Req q) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject p : visible(q, "popup")) {
            rows.add(pick(p, "id", "heading", "title", "shortcontent", "content", "date"));
        }
        return listing(ok("Popups"), rows, q.param("page"), PAGE);
    }
}
