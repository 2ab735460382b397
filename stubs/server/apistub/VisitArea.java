// Stands in for: the backend's branch-visit endpoints (visit module, com.ce.apihelpher ApiController).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.ok;
import static apistub.Store.pick;
import static apistub.Store.str;

/**
 * Visits (table visits: vsv_id, userid, branch_id, date, status YETTOSTART/ATTENDED/REPORTED/MISSED, summary, report),
 * the report template (visittemplate), comments (visitcomments) and replies (visitreplies). The report saved with a JSON
 * body belongs to the visit whose report the user opened last.
 */
public class VisitArea implements Area {
    private static final int PAGE = 10;
    private final Map<String, String> openReport = new LinkedHashMap<>();

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNVisitmodulebranchvisit", this::today);
        r.add("ATNVisitmodulereschedulevisit", this::reschedule);
        r.add("ATNVisitmodulevisitlist", this::visitList);
        r.add("ATNVisitmodulebranchlist", this::branchList);
        r.add("ATNVisitmodulebranchdetail", this::branchDetail);
        r.add("ATNVisitmodulebranchdetailvisit", this::branchDetail);
        r.add("ATNVisitmoduleaddvisit", this::addVisit);
        r.add("ATNVisitmoduleBMhome", this::bmHome);
        r.add("ATNVisitmodulesummaryvisits", this::summaryVisits);
        r.add("ATNVisitmodulestartreport1", q -> report(q, true));
        r.add("ATNVisitmodulepreviewreport1", q -> report(q, false));
        r.add("ATNVisitmoduleviewreport1", q -> report(q, false));
        r.add("ATNVisitmodulesavereport1", this::saveReport);
        r.add("ATNVisitmodulesubmitreport1", this::saveReport);
        r.add("ATNVisitmodulesaveimage", this::saveImage);
        r.add("ATNVisitmoduledeleteimage", this::deleteImage);
        r.add("ATNVisitmodulereportcomments1", this::comments);
        r.add("ATNVisitmoduleaddcomment", this::addComment);
        r.add("ATNVisitmodulereportcommentreply", this::replies);
        r.add("ATNVisitmoduleaddreply", this::addReply);
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private List<JsonObject> mine(Req q, String status) {
        String uid = str(q.user(), "userid");
        return q.store.rows("visits", o -> str(o, "userid").equals(uid) && (status == null || str(o, "status").equals(status)));
    }

    private JsonObject branch(Req q, String id) {
        return q.store.find("branches", "branchid", id);
    }

    private JsonObject visitRow(Req q, JsonObject v) {
        JsonObject b = branch(q, str(v, "branch_id"));
        JsonObject row = pick(v, "vsv_id", "branch_id", "date");
        row.addProperty("branch_name", str(b, "name"));
        row.addProperty("branch_code", str(b, "branchid"));
        return row;
    }

    JsonObject today(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : mine(q, "YETTOSTART")) if (str(v, "date").equals(q.param("visitdate"))) rows.add(visitRow(q, v));
        JsonObject listing = new JsonObject();
        listing.addProperty("show_list_branch", "Y");
        listing.addProperty("summaryofmyvisits", "Y");
        listing.add("todayvisits", arr(rows));
        listing.add("deligation_assigned", new JsonArray());
        listing.add("assign_delegation", new JsonArray());
        JsonObject res = ok("Today visits");
        res.add("Listing", listing);
        return res;
    }

    JsonObject reschedule(Req q) {
        JsonObject v = q.store.find("visits", "vsv_id", q.param("vsv_id"));
        if (v == null || q.param("resheduleddate").isEmpty()) return fail("Visit not found");
        v.addProperty("date", q.param("resheduleddate"));
        return ok("Visit rescheduled");
    }

    JsonObject visitList(Req q) {
        List<JsonObject> all = mine(q, q.param("type"));
        int p = Math.max(1, parse(q.param("limit")));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) rows.add(visitRow(q, all.get(i)));
        JsonObject listing = new JsonObject();
        listing.add("visitslist", arr(rows));
        JsonObject res = ok("Visits");
        res.add("Listing", listing);
        return res;
    }

    JsonObject branchList(Req q) {
        Map<String, JsonObject> regions = new LinkedHashMap<>();
        for (JsonObject b : q.store.rows("branches", o -> true)) {
            String reg = str(b, "region");
            JsonObject region = regions.computeIfAbsent(reg, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("regname", k);
                o.addProperty("reg_id", String.valueOf(regions.size() + 1));
                JsonObject area = new JsonObject();
                area.addProperty("are_id", String.valueOf(regions.size() + 1));
                area.addProperty("are_title", k);
                JsonObject managers = q.store.find("visitareas", "region", k);
                area.addProperty("area_manager", str(managers, "area_manager"));
                area.addProperty("area_operational_manager", str(managers, "area_operational_manager"));
                area.add("branches", new JsonArray());
                JsonArray areas = new JsonArray();
                areas.add(area);
                o.add("areas", areas);
                return o;
            });
            region.getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("branches").add(pick(b, "bra_title=name", "bra_id=branchid"));
        }
        JsonObject res = ok("Branches");
        res.add("Listing", arr(new ArrayList<>(regions.values())));
        return res;
    }

    JsonObject branchDetail(Req q) {
        String branchId = q.param("branchid");
        JsonObject b = branch(q, branchId);
        JsonObject detail = q.store.find("branchdetails", "branchid", branchId);
        JsonObject listing = pick(detail, "latitude", "longitude");
        JsonObject perf = pick(detail, "branch_sales", "customer_complaints", "nps");
        listing.add("monthly_branch_performance", perf);
        List<JsonObject> previous = new ArrayList<>();
        for (JsonObject v : q.store.rows("visits", o -> str(o, "branch_id").equals(branchId) && str(o, "status").equals("REPORTED"))) {
            JsonObject user = q.store.find("users", "userid", str(v, "userid"));
            JsonObject row = pick(v, "vsv_id", "visited_date=date", "summary");
            row.addProperty("name", str(user, "cardnameenglish"));
            row.addProperty("branchname", str(b, "name"));
            previous.add(row);
        }
        listing.add("summarypreviousvisits", arr(previous));
        listing.add("summaryofvisitstobranch", arr(previous));
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject u : q.store.rows("users", o -> str(o, "branchid").equals(branchId))) {
            staff.add(pick(u, "name=cardnameenglish", "uniqueid", "role=carddesignation"));
        }
        listing.add("branch_staffs", arr(staff));
        JsonObject res = ok("Branch detail");
        res.add("Listing", listing);
        return res;
    }

    JsonObject addVisit(Req q) {
        if (branch(q, q.param("branchid")) == null || q.param("visitdate").isEmpty()) return fail("Choose a branch and a date");
        JsonObject v = new JsonObject();
        v.addProperty("userid", str(q.user(), "userid"));
        v.addProperty("branch_id", q.param("branchid"));
        v.addProperty("date", q.param("visitdate"));
        v.addProperty("status", "YETTOSTART");
        q.store.insert("visits", "vsv_id", v);
        return ok("Visit scheduled");
    }

    private JsonObject summaryRow(Req q, JsonObject v, String comments, String replies) {
        JsonObject b = branch(q, str(v, "branch_id"));
        JsonObject row = pick(v, "vsv_id", "visited_date=date", "summary");
        row.addProperty("branchname", str(b, "name"));
        row.addProperty("branchcode", str(b, "branchid"));
        String vsv = str(v, "vsv_id");
        row.addProperty(comments, String.valueOf(q.store.rows("visitcomments", o -> str(o, "vsv_id").equals(vsv)).size()));
        row.addProperty(replies, String.valueOf(q.store.rows("visitreplies", o -> str(o, "vsv_id").equals(vsv)).size()));
        return row;
    }

    JsonObject bmHome(Req q) {
        String branchId = str(q.user(), "branchid");
        JsonObject b = branch(q, branchId);
        JsonObject listing = new JsonObject();
        listing.addProperty("branchid", branchId);
        listing.addProperty("branchname", str(b, "name"));
        listing.addProperty("branch_code", branchId);
        JsonObject managers = q.store.find("visitareas", "region", str(b, "region"));
        listing.addProperty("area_manager", str(managers, "area_manager"));
        listing.addProperty("area_operational_manager", str(managers, "area_operational_manager"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : q.store.rows("visits", o -> str(o, "branch_id").equals(branchId) && str(o, "status").equals("REPORTED"))) {
            rows.add(summaryRow(q, v, "commentcount", "replycount"));
        }
        listing.add("summaryofmyvisits", arr(rows));
        listing.add("assign_delegation", new JsonArray());
        listing.add("deligation_assigned", new JsonArray());
        JsonObject res = ok("Branch manager home");
        res.add("Listing", listing);
        return res;
    }

    JsonObject summaryVisits(Req q) {
        String uid = str(q.user(), "userid");
        List<JsonObject> my = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject v : q.store.rows("visits", o -> str(o, "status").equals("REPORTED"))) {
            (str(v, "userid").equals(uid) ? my : other).add(summaryRow(q, v, "comments", "reply"));
        }
        JsonObject listing = new JsonObject();
        listing.add("summaryofmyvisits", arr(my));
        listing.add("summaryofothervisits", arr(other));
        JsonObject res = ok("Summary of visits");
        res.add("Listing", listing);
        return res;
    }

    /** The visit's report: its saved sections, else the template's; starting it marks the visit attended. */
    JsonObject report(Req q, boolean start) {
        JsonObject v = q.store.find("visits", "vsv_id", q.param("vsv_id"));
        if (v == null) return fail("Visit not found");
        openReport.put(str(q.user(), "userid"), str(v, "vsv_id"));
        if (start && str(v, "status").equals("YETTOSTART")) v.addProperty("status", "ATTENDED");
        return reportOf(q, v, "Report");
    }

    private JsonObject reportOf(Req q, JsonObject v, String message) {
        JsonObject user = q.store.find("users", "userid", str(v, "userid"));
        JsonObject listing = v.has("report") ? v.getAsJsonObject("report").deepCopy() : new JsonObject();
        listing.addProperty("name", str(user, "cardnameenglish"));
        listing.addProperty("department", str(user, "department"));
        listing.addProperty("photo", str(user, "userImage"));
        listing.addProperty("createdat", str(v, "date"));
        if (!listing.has("summary")) listing.addProperty("summary", str(v, "summary"));
        if (!listing.has("data")) listing.add("data", q.store.table("visittemplate").deepCopy());
        String vsv = str(v, "vsv_id");
        int answered = 0, questions = 0;
        for (var e : listing.getAsJsonArray("data")) {
            JsonObject d = e.getAsJsonObject();
            String vrh = str(d, "vrh_id");
            d.addProperty("commentscount", String.valueOf(q.store.rows("visitcomments", o -> str(o, "vsv_id").equals(vsv) && str(o, "vrh_id").equals(vrh)).size()));
            d.addProperty("replycount", String.valueOf(q.store.rows("visitreplies", o -> str(o, "vsv_id").equals(vsv) && str(o, "vrh_id").equals(vrh)).size()));
            for (var s : d.getAsJsonArray("subarr")) {
                questions++;
                if (!str(s.getAsJsonObject(), "answer").isEmpty()) answered++;
            }
        }
        listing.addProperty("percentage", String.valueOf(questions == 0 ? 0 : answered * 100 / questions));
        JsonObject res = ok(message);
        res.add("Listing", listing);
        res.add("options", q.store.table("visitoptions").deepCopy());
        res.add("coloroptions", q.store.table("visitcoloroptions").deepCopy());
        return res;
    }

    /** Save keeps the report and answers with it (the preview shows it); submit also marks the visit reported. */
    JsonObject saveReport(Req q) {
        JsonObject v = q.store.find("visits", "vsv_id", openReport.get(str(q.user(), "userid")));
        if (v == null) return fail("Visit not found");
        JsonObject body;
        try {
            body = JsonParser.parseString(q.ctx.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("The report could not be read");
        }
        v.add("report", body);
        v.addProperty("summary", str(body, "summary"));
        if (q.name.equals("ATNVisitmodulesubmitreport1")) v.addProperty("status", "REPORTED");
        return reportOf(q, v, q.name.equals("ATNVisitmodulesubmitreport1") ? "Report sent" : "Report saved");
    }

    /** Keeps the photos of one report section (vsv_id, vrh_id) and answers with all that section's photos. */
    JsonObject saveImage(Req q) throws Exception {
        for (String url : q.saveFiles("files[]")) {
            JsonObject img = new JsonObject();
            img.addProperty("file", url);
            img.addProperty("vsv_id", q.param("vsv_id"));
            img.addProperty("vrh_id", q.param("vrh_id"));
            q.store.insert("visitimages", "id", img);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject img : q.store.rows("visitimages", o -> str(o, "vsv_id").equals(q.param("vsv_id")) && str(o, "vrh_id").equals(q.param("vrh_id")))) {
            rows.add(pick(img, "id", "file"));
        }
        JsonObject res = ok("Image saved");
        res.add("Listing", rows);
        return res;
    }

    JsonObject deleteImage(Req q) {
        JsonObject img = q.store.find("visitimages", "id", q.param("id"));
        if (img == null) return fail("Image not found");
        q.store.table("visitimages").remove(img);
        return ok("Image deleted");
    }

    private JsonObject person(Req q, JsonObject row) {
        JsonObject user = q.store.find("users", "userid", str(row, "userid"));
        row.addProperty("name", str(user, "cardnameenglish"));
        row.addProperty("jobtitle", str(user, "carddesignation"));
        row.addProperty("photo", str(user, "userImage"));
        return row;
    }

    JsonObject comments(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : q.store.rows("visitcomments", o -> str(o, "vsv_id").equals(q.param("vsv_id")) && str(o, "vrh_id").equals(q.param("vrh_id")))) {
            JsonObject row = person(q, c.deepCopy());
            String id = str(c, "vruc_id");
            row.addProperty("replycount", String.valueOf(q.store.rows("visitreplies", o -> str(o, "vruc_id").equals(id)).size()));
            rows.add(row);
        }
        JsonObject dataCommands = new JsonObject();
        dataCommands.add("comments", arr(rows));
        JsonObject listing = new JsonObject();
        listing.add("dataCommands", dataCommands);
        JsonObject res = ok("Comments");
        res.add("Listing", listing);
        return res;
    }

    private JsonArray files(Req q) throws Exception {
        JsonArray files = new JsonArray();
        for (String url : q.saveFiles("files[]")) {
            JsonObject f = new JsonObject();
            f.addProperty("file", url);
            files.add(f);
        }
        return files;
    }

    JsonObject addComment(Req q) throws Exception {
        JsonObject res = addAnswer(q, "visitcomments", "vruc_id", "comment", "vsv_id", "vrh_id");
        if (res.has("Listing")) res.getAsJsonObject("Listing").addProperty("replycount", "0");
        return res;
    }

    JsonObject replies(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : q.store.rows("visitreplies", o -> str(o, "vruc_id").equals(q.param("vruc_id")))) rows.add(person(q, r.deepCopy()));
        JsonObject reply = new JsonObject();
        reply.add("reply", arr(rows));
        JsonObject item = new JsonObject();
        item.add("comments", reply);
        JsonArray listing = new JsonArray();
        listing.add(item);
        JsonObject res = ok("Replies");
        res.add("Listing", listing);
        return res;
    }

    JsonObject addReply(Req q) throws Exception {
        return addAnswer(q, "visitreplies", "vrr_id", "reply", "vsv_id", "vrh_id", "vruc_id");
    }

    /** Stores a comment or a reply (its text under field, the posted ids, the user, the files) and answers it as a row. */
    private JsonObject addAnswer(Req q, String table, String key, String field, String... ids) throws Exception {
        JsonArray files = files(q);
        if (q.param(field).isEmpty() && files.isEmpty()) return fail("Write a " + field);
        JsonObject a = new JsonObject();
        for (String id : ids) a.addProperty(id, q.param(id));
        a.addProperty("userid", str(q.user(), "userid"));
        a.addProperty(field, q.param(field));
        a.addProperty("date", LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
        a.add("filesarr", files);
        q.store.insert(table, key, a);
        JsonObject res = ok(Character.toUpperCase(field.charAt(0)) + field.substring(1) + " added");
        res.add("Listing", person(q, a.deepCopy()));
        return res;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
