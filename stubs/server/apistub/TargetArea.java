// Stands in for: the backend's target endpoints (score card, incentive, objections, team summary, monthly targets) (outside server).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.ok;
import static apistub.CalcTargetSeed.fmt;
import static apistub.CalcTargetSeed.num;
import static apistub.Store.str;

/**
 * Target items (per user, category and sub-category: target, achievement, weight, grade) give the
 * score card and the incentive; objections raised on an item are stored and listed; the team
 * summary lists the branches (by the regions as areas) with their users; the monthly target plan
 * is read, added and edited through ATNTargetview / ATNTargetproductmaster / ATNTargetaddedit.
 */
public class TargetArea implements Area {
    private static final int PAGE = 10;

    @Override
    public void register(ApiStub.Routes r) {
        CalcTargetSeed.merge(ApiStub.store());
        r.add("ATNTargetscorecard", this::scoreCard);
        r.add("ATNTargetincentivelist", this::incentive);
        r.add("ATNTargetobjectionlist", this::objections);
        r.add("ATNTargetaddobjection", this::addObjection);
        r.add("ATNTargetaobjectionstatus", this::objectionStatus);
        r.add("ATNTargetteamsummary", this::teamSummary);
        r.add("ATNTargetview", this::view);
        r.add("ATNTargetproductmaster", this::productMaster);
        r.add("ATNTargetaddedit", this::addEdit);
    }

    /** The user asked for (userid), else the logged-in one. */
    private static String who(Req q) {
        return q.param("userid").isEmpty() ? str(q.user(), "userid") : q.param("userid");
    }

    private static void month(Req q, JsonObject res) {
        LocalDate now = LocalDate.now();
        res.addProperty("selectedmonth", q.param("month").isEmpty() ? String.valueOf(now.getMonthValue()) : q.param("month"));
        res.addProperty("selectedyear", q.param("year").isEmpty() ? String.valueOf(now.getYear()) : q.param("year"));
    }

    /** The user's items grouped by category, in stored order. */
    private static Map<String, List<JsonObject>> byCategory(Req q, String userid) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : q.store.rows("target_items", x -> str(x, "userid").equals(userid))) {
            out.computeIfAbsent(str(o, "category"), k -> new ArrayList<>()).add(o);
        }
        return out;
    }

    private static JsonObject objectionOf(Req q, String itemId, String userid) {
        for (JsonObject o : q.store.rows("target_objections", x -> str(x, "tarrid").equals(itemId) && str(x, "userid").equals(userid))) {
            return o;
        }
        return null;
    }

    private static String rate(double achieved, double target) {
        return target == 0 ? "0" : String.valueOf(Math.round(achieved * 100 / target));
    }

    JsonObject scoreCard(Req q) {
        String userid = who(q);
        JsonObject user = q.store.find("users", "userid", userid);
        if (user == null) return fail("No user");
        JsonObject res = ok("Score card");
        month(q, res);
        double weight = 0, grade = 0, weighted = 0;
        JsonArray listing = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCategory(q, userid).entrySet()) {
            JsonArray subs = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonObject s = new JsonObject();
                s.addProperty("id", str(o, "id"));
                s.addProperty("category", str(o, "subcategory"));
                s.addProperty("target", str(o, "target"));
                s.addProperty("weight", str(o, "weight"));
                s.addProperty("achievement", str(o, "achievement"));
                s.addProperty("grade", str(o, "grade"));
                s.addProperty("achievementrate", rate(num(o, "achievement"), num(o, "target")));
                s.addProperty("colorcode", str(o, "colorcode"));
                s.addProperty("objection", objectionOf(q, str(o, "id"), userid) == null ? "N" : "Y");
                subs.add(s);
                weight += num(o, "weight");
                grade += num(o, "grade");
                weighted += num(o, "weight") * num(o, "grade");
            }
            JsonObject c = new JsonObject();
            c.addProperty("category", e.getKey());
            c.add("sublisting", subs);
            listing.add(c);
        }
        res.addProperty("totalweight", fmt(weight));
        res.addProperty("totalgrade", fmt(grade));
        res.addProperty("final", fmt(weight == 0 ? 0 : weighted / weight));
        res.addProperty("username", str(user, "cardnameenglish"));
        res.addProperty("heading", str(user, "carddesignation"));
        res.addProperty("department", str(user, "department"));
        res.add("Listing", listing);
        return res;
    }

    JsonObject incentive(Req q) {
        String userid = who(q);
        JsonObject res = ok("Incentive");
        month(q, res);
        double target = 0, sales = 0;
        JsonArray listing = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCategory(q, userid).entrySet()) {
            double ct = 0, ca = 0;
            JsonArray subs = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonObject s = new JsonObject();
                s.addProperty("category", str(o, "subcategory"));
                s.addProperty("targeted", str(o, "target"));
                s.addProperty("achieved", str(o, "achievement"));
                s.addProperty("ratio", rate(num(o, "achievement"), num(o, "target")));
                subs.add(s);
                ct += num(o, "target");
                ca += num(o, "achievement");
            }
            JsonObject c = new JsonObject();
            c.addProperty("category", e.getKey());
            c.addProperty("targeted", fmt(ct));
            c.addProperty("achieved", fmt(ca));
            String ratio = rate(ca, ct);
            c.addProperty("ratio", ratio);
            c.addProperty("colorcode", Integer.parseInt(ratio) >= 100 ? "#43A047" : Integer.parseInt(ratio) >= 75 ? "#FB8C00" : "#E53935");
            c.add("sublisting", subs);
            listing.add(c);
            target += ct;
            sales += ca;
        }
        res.addProperty("totaltarget", fmt(target));
        res.addProperty("totalsales", fmt(sales));
        res.addProperty("achievedsales", String.valueOf(Math.min(100, Long.parseLong(rate(sales, target)))));
        res.add("Listing", listing);
        return res;
    }

    JsonObject objections(Req q) {
        String userid = str(q.user(), "userid");
        JsonObject res = ok("Objections");
        month(q, res);
        JsonArray listing = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCategory(q, userid).entrySet()) {
            JsonArray subs = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonObject ob = objectionOf(q, str(o, "id"), userid);
                JsonObject s = new JsonObject();
                s.addProperty("category", str(o, "subcategory"));
                s.addProperty("tarrid", str(o, "id"));
                s.addProperty("id", str(ob, "id"));
                s.addProperty("objection", ob == null ? "N" : "Y");
                s.addProperty("objectionstatus", str(ob, "status"));
                subs.add(s);
            }
            JsonObject c = new JsonObject();
            c.addProperty("category", e.getKey());
            c.add("sublisting", subs);
            listing.add(c);
        }
        res.add("Listing", listing);
        return res;
    }

    JsonObject addObjection(Req q) {
        JsonObject item = q.store.find("target_items", "id", q.param("id"));
        if (item == null) return fail("Target not found");
        String userid = str(item, "userid");
        if (objectionOf(q, q.param("id"), userid) != null) return fail("Objection already raised");
        JsonObject o = new JsonObject();
        o.addProperty("tarrid", q.param("id"));
        o.addProperty("userid", userid);
        o.addProperty("raisedby", str(q.user(), "userid"));
        o.addProperty("reason", q.param("reason"));
        o.addProperty("description", q.param("description"));
        o.addProperty("status", "P");
        o.addProperty("rejectreason", "");
        q.store.insert("target_objections", "id", o);
        JsonObject res = ok("Objection added");
        res.addProperty("id", str(o, "id"));
        return res;
    }

    JsonObject objectionStatus(Req q) {
        JsonObject o = q.store.find("target_objections", "id", q.param("id"));
        if (o == null) return fail("Objection not found");
        JsonObject res = ok("Objection status");
        res.addProperty("id", str(o, "id"));
        String status = str(o, "status");
        res.addProperty("objectionstatus", status.equals("A") ? "Accepted" : status.equals("R") ? "Rejected" : "Pending");
        res.addProperty("objectionreason", str(o, "rejectreason"));
        res.addProperty("description", str(o, "description"));
        return res;
    }

    /** Branches as the team summary shows them: the RM's regions as areas (paged by limit), a BM's own branch. */
    JsonObject teamSummary(Req q) {
        JsonObject user = q.user();
        String type = q.param("usertype");
        JsonObject res = ok("Team summary");
        List<JsonObject> branches;
        if (type.equals("RM")) {
            Set<String> regions = new LinkedHashSet<>();
            for (JsonObject b : q.store.rows("branches", x -> true)) regions.add(str(b, "region"));
            JsonArray areas = new JsonArray();
            for (String region : regions) {
                JsonObject a = new JsonObject();
                a.addProperty("id", region);
                a.addProperty("areacode", region);
                a.addProperty("areaname", region);
                areas.add(a);
            }
            res.add("arealisting", areas);
            String area = q.param("areaid");
            branches = q.store.rows("branches", b -> area.isEmpty() || str(b, "region").equals(area));
        } else {
            branches = q.store.rows("branches", b -> str(b, "branchid").equals(str(user, "branchid")));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : branches) {
            JsonObject row = new JsonObject();
            row.addProperty("branchname", str(b, "name"));
            row.addProperty("branchcode", str(b, "branchid"));
            JsonArray users = new JsonArray();
            for (JsonObject u : q.store.rows("users", x -> str(x, "branchid").equals(str(b, "branchid"))
                    && !str(x, "userid").equals(str(user, "userid")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "userid"));
                o.addProperty("username", str(u, "cardnameenglish"));
                o.addProperty("usercode", str(u, "uniqueid"));
                o.addProperty("jobtitle", str(u, "carddesignation"));
                users.add(o);
            }
            row.add("users", users);
            rows.add(row);
        }
        return ApiStub.listing(res, rows, type.equals("RM") ? q.param("limit") : "1", PAGE);
    }

    private static JsonObject product(JsonObject p, JsonObject detail) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"productid", "productname", "productnamearabic", "producttype"}) o.addProperty(f, str(p, f));
        o.addProperty("producticon", "");
        o.addProperty("targetproductid", detail == null ? "" : str(p, "productid"));
        double target = num(detail, "producttarget"), achieved = num(detail, "productachieved");
        o.addProperty("producttarget", detail == null ? "" : str(detail, "producttarget"));
        o.addProperty("productachieved", detail == null ? "" : str(detail, "productachieved"));
        o.addProperty("productbalance", detail == null ? "" : fmt(Math.max(0, target - achieved)));
        o.addProperty("productcap1", str(detail, "productcap1"));
        o.addProperty("productcap2", str(detail, "productcap2"));
        return o;
    }

    private static JsonObject plan(Req q, String userid) {
        return q.store.rows("target_plans", x -> str(x, "userid").equals(userid)).stream().findFirst().orElse(null);
    }

    JsonObject view(Req q) {
        String userid = who(q);
        JsonObject plan = plan(q, userid);
        if (plan == null) return fail("No targets set");
        JsonObject res = ok("Targets");
        res.addProperty("Targetid", str(plan, "targetid"));
        for (String f : new String[]{"totalsales", "totalsalescap", "dailyrate", "dailyrateworkingdays", "npstarget", "npscap", "averagetarget", "averagecap"}) {
            res.addProperty(f, str(plan, f));
        }
        LocalDate now = LocalDate.now();
        res.addProperty("Currentdays", String.valueOf(now.getDayOfMonth()));
        res.addProperty("Totaldays", String.valueOf(now.lengthOfMonth()));
        JsonArray listing = new JsonArray();
        for (JsonElement d : plan.getAsJsonArray("details")) {
            JsonObject p = q.store.find("target_products", "productid", str(d.getAsJsonObject(), "productid"));
            if (p != null) listing.add(product(p, d.getAsJsonObject()));
        }
        res.add("Listing", listing);
        return res;
    }

    JsonObject productMaster(Req q) {
        JsonObject res = ok("Products");
        JsonArray listing = new JsonArray();
        for (JsonObject p : q.store.rows("target_products", x -> str(x, "producttype").equals("A"))) listing.add(product(p, null));
        res.add("Listing", listing);
        return res;
    }

    /** The JSON body the add ("A") and edit ("E") screens send: the plan's totals and its product details. */
    JsonObject addEdit(Req q) {
        JsonObject body;
        try {
            body = JsonParser.parseString(q.ctx.body()).getAsJsonObject();
        } catch (Exception e) {
            return fail("Invalid body");
        }
        String userid = str(body, "userid").isEmpty() ? str(q.user(), "userid") : str(body, "userid");
        JsonObject plan;
        if (str(body, "type").equals("E")) {
            plan = q.store.find("target_plans", "targetid", str(body, "targetid"));
            if (plan == null) return fail("Target not found");
        } else {
            if (plan(q, userid) != null) return fail("Targets already set");
            plan = new JsonObject();
            plan.addProperty("userid", userid);
            q.store.insert("target_plans", "targetid", plan);
        }
        for (String f : new String[]{"totalsales", "totalsalescap", "dailyrate", "dailyrateworkingdays", "npstarget", "npscap", "averagetarget", "averagecap"}) {
            if (body.has(f)) plan.addProperty(f, str(body, f));
        }
        JsonArray details = new JsonArray();
        if (body.has("details") && body.get("details").isJsonArray()) {
            for (JsonElement d : body.getAsJsonArray("details")) {
                JsonObject in = d.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String f : new String[]{"productid", "producttarget", "productachieved", "productcap1", "productcap2"}) o.addProperty(f, str(in, f));
                details.add(o);
            }
        }
        plan.add("details", details);
        return ok(str(body, "type").equals("E") ? "Targets updated" : "Targets added");
    }
}
