// Stands in for: the backend's leads endpoints (categories, lists, details and history, bucket, team summary, search) (outside server).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.str;

/**
 * Leads assigned to the user, by category and sort (NEWEST, OLDEST, COMPLETED, NOTCOMPLETED), with
 * their history; feedback adds a history row and sets the lead's status; the bucket holds the
 * unassigned leads of the user's branch; the team summary (managers) lists the branch's assigned
 * leads with who took them; searched words are kept as recent searches.
 */
public class LeedsArea implements Area {
    private static final int PAGE = 10;

    @Override
    public void register(ApiStub.Routes r) {
        CalcTargetSeed.merge(ApiStub.store());
        r.add("ATNLeedscategory", this::categories);
        r.add("ATNLeedslist", this::list);
        r.add("ATNLeedsdetail", this::detail);
        r.add("ATNLeedshistoryadd", this::addHistory);
        r.add("ATNLeedsbucketlist", this::bucket);
        r.add("ATNLeedscompletednotcompleted", this::completedOrNot);
        r.add("ATNLeedsmysummary", this::teamSummary);
        r.add("ATNLeedsnotification", this::notifyTeam);
        r.add("ATNLeedssearch", this::recentSearches);
        r.add("ATNLeedssearchclear", this::clearSearches);
    }

    private static JsonObject status(Req q, JsonObject lead) {
        return q.store.find("leeds_statuses", "id", str(lead, "statusid"));
    }

    private static boolean completed(Req q, JsonObject lead) {
        return str(status(q, lead), "completed").equals("Y");
    }

    private static boolean manager(Req q) {
        String type = CalcTargetSeed.userType(q.store, q.user());
        return type.equals("BM") || type.equals("AM") || type.equals("RM");
    }

    private static JsonObject row(Req q, JsonObject lead, boolean withHistory) {
        JsonObject st = status(q, lead);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(lead, "id"));
        o.addProperty("title", str(lead, "name"));
        o.addProperty("name", str(lead, "name"));
        o.addProperty("mobile", str(lead, "mobile"));
        o.addProperty("category", str(q.store.find("leeds_categories", "id", str(lead, "categoryid")), "title"));
        o.addProperty("date", str(lead, "date"));
        o.addProperty("expirydate", str(lead, "expirydate"));
        o.addProperty("status", str(st, "title"));
        o.addProperty("textcolor", str(st, "textcolor"));
        o.addProperty("bgcolor", str(st, "bgcolor"));
        o.addProperty("image", "");
        o.addProperty("takenby", CalcTargetSeed.userName(q.store, str(lead, "assignedto")));
        o.addProperty("description", "");
        if (withHistory) {
            JsonArray history = new JsonArray();
            List<JsonObject> rows = q.store.rows("leeds_history", h -> str(h, "lid").equals(str(lead, "id")));
            rows.sort(Comparator.comparing((JsonObject h) -> Long.parseLong(str(h, "id"))).reversed());
            for (JsonObject h : rows) {
                JsonObject hs = q.store.find("leeds_statuses", "id", str(h, "statusid"));
                JsonObject ho = new JsonObject();
                ho.addProperty("id", str(h, "id"));
                ho.addProperty("name", CalcTargetSeed.userName(q.store, str(h, "userid")));
                ho.addProperty("description", str(h, "description"));
                ho.addProperty("date", str(h, "date"));
                ho.addProperty("expirydate", str(lead, "expirydate"));
                ho.addProperty("status", str(hs, "title"));
                ho.addProperty("textcolor", str(hs, "textcolor"));
                ho.addProperty("bgcolor", str(hs, "bgcolor"));
                history.add(ho);
            }
            o.add("history", history);
        }
        return o;
    }

    private static List<JsonObject> mine(Req q, Predicate<JsonObject> and) {
        String me = str(q.user(), "userid");
        return q.store.rows("leeds", l -> str(l, "assignedto").equals(me) && and.test(l));
    }

    private static List<JsonObject> bucketRows(Req q) {
        String branch = str(q.user(), "branchid");
        return q.store.rows("leeds", l -> str(l, "assignedto").isEmpty() && str(l, "branchid").equals(branch));
    }

    private static void sort(Req q, List<JsonObject> rows, String by) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject l) -> str(l, "date")).reversed();
        switch (by) {
            case "OLDEST":
                rows.sort(Comparator.comparing((JsonObject l) -> str(l, "date")));
                break;
            case "COMPLETED":
                rows.removeIf(l -> !completed(q, l));
                rows.sort(newest);
                break;
            case "NOTCOMPLETED":
                rows.removeIf(l -> completed(q, l));
                rows.sort(newest);
                break;
            default:
                rows.sort(newest);
        }
    }

    private JsonObject page(Req q, List<JsonObject> leads, String message) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : leads) rows.add(row(q, l, false));
        JsonObject res = ok(message);
        res.addProperty("bucketlistcount", String.valueOf(bucketRows(q).size()));
        res.addProperty("searchcount", String.valueOf(rows.size()));
        return listing(res, rows, q.param("limit"), PAGE);
    }

    JsonObject categories(Req q) {
        JsonObject res = ok("Lead categories");
        JsonArray cats = new JsonArray();
        for (JsonObject c : q.store.rows("leeds_categories", x -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("unseencount", String.valueOf(mine(q, l -> str(l, "categoryid").equals(str(c, "id")) && !completed(q, l)).size()));
            cats.add(o);
        }
        res.add("Listing", cats);
        res.add("listing", cats);
        res.addProperty("teampermission", manager(q) ? "Y" : "N");
        res.addProperty("bucketlistcount", String.valueOf(bucketRows(q).size()));
        res.addProperty("enable", "Y");
        return res;
    }

    JsonObject list(Req q) {
        String cat = q.param("category");
        String search = q.param("search").toLowerCase();
        if (!search.isEmpty()) {
            JsonObject s = new JsonObject();
            s.addProperty("userid", str(q.user(), "userid"));
            s.addProperty("value", q.param("search"));
            if (q.store.rows("leeds_searches", x -> str(x, "userid").equals(str(s, "userid")) && str(x, "value").equals(str(s, "value"))).isEmpty()) {
                q.store.insert("leeds_searches", "id", s);
            }
        }
        List<JsonObject> rows = mine(q, l -> (cat.isEmpty() || str(l, "categoryid").equals(cat))
                && (search.isEmpty() || str(l, "name").toLowerCase().contains(search) || str(l, "mobile").contains(search)));
        sort(q, rows, q.param("sortby"));
        return page(q, rows, "Leads");
    }

    JsonObject detail(Req q) {
        JsonObject lead = q.store.find("leeds", "id", q.param("lid"));
        if (lead == null) return fail("Lead not found");
        JsonObject res = ok("Lead");
        JsonArray one = new JsonArray();
        one.add(row(q, lead, true));
        res.add("Listing", one);
        res.add("listing", one);
        JsonArray statuses = new JsonArray();
        for (JsonObject s : q.store.rows("leeds_statuses", x -> true)) statuses.add(Store.pick(s, "id", "title"));
        res.add("statusmaster", statuses);
        res.addProperty("enable", str(lead, "assignedto").equals(str(q.user(), "userid")) || str(lead, "assignedto").isEmpty() ? "Y" : "N");
        return res;
    }

    JsonObject addHistory(Req q) {
        JsonObject lead = q.store.find("leeds", "id", q.param("lid"));
        if (lead == null) return fail("Lead not found");
        JsonObject st = q.store.find("leeds_statuses", "title", q.param("status")); // the app sends the picked title
        if (st == null) return fail("Select a status");
        if (q.param("description").trim().isEmpty()) return fail("Enter the feedback");
        JsonObject h = new JsonObject();
        h.addProperty("lid", str(lead, "id"));
        h.addProperty("userid", str(q.user(), "userid"));
        h.addProperty("description", q.param("description"));
        h.addProperty("statusid", str(st, "id"));
        h.addProperty("date", LocalDate.now().toString());
        q.store.insert("leeds_history", "id", h);
        lead.addProperty("statusid", str(st, "id"));
        if (str(lead, "assignedto").isEmpty()) lead.addProperty("assignedto", str(q.user(), "userid"));
        return detail(q); // the reply carries the lead with its history, as the details screen reads it
    }

    JsonObject bucket(Req q) {
        List<JsonObject> rows = bucketRows(q);
        rows.sort(Comparator.comparing((JsonObject l) -> str(l, "date")).reversed());
        return page(q, rows, "Bucket");
    }

    JsonObject completedOrNot(Req q) {
        boolean done = q.param("type").equals("COMPLETED");
        List<JsonObject> rows = mine(q, l -> completed(q, l) == done);
        sort(q, rows, "NEWEST");
        return page(q, rows, "Leads");
    }

    JsonObject teamSummary(Req q) {
        if (!manager(q)) return fail("No permission");
        String branch = str(q.user(), "branchid");
        String me = str(q.user(), "userid");
        List<JsonObject> leads = q.store.rows("leeds", l -> str(l, "branchid").equals(branch) && !str(l, "assignedto").isEmpty()
                && !str(l, "assignedto").equals(me));
        leads.sort(Comparator.comparing((JsonObject l) -> str(l, "date")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : leads) rows.add(row(q, l, false));
        return listing(ok("Team summary"), rows, q.param("limit"), PAGE);
    }

    /** A reminder to whoever took the lead: stored, and logged as a push would be sent. */
    JsonObject notifyTeam(Req q) {
        JsonObject lead = q.store.find("leeds", "id", q.param("lid"));
        if (lead == null) return fail("Lead not found");
        JsonObject n = new JsonObject();
        n.addProperty("lid", str(lead, "id"));
        n.addProperty("touser", str(lead, "assignedto"));
        n.addProperty("type", q.param("type"));
        n.addProperty("fromuser", str(q.user(), "userid"));
        q.store.insert("leeds_notifications", "id", n);
        ApiStub.log("notification to user " + str(lead, "assignedto") + ": lead " + str(lead, "id") + " " + q.param("type"));
        return ok("Notification sent");
    }

    JsonObject recentSearches(Req q) {
        JsonObject res = ok("Recent searches");
        JsonArray recent = new JsonArray();
        for (JsonObject s : q.store.rows("leeds_searches", x -> str(x, "userid").equals(str(q.user(), "userid")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("value", str(s, "value"));
            o.addProperty("recentTextGroupName", "");
            recent.add(o);
        }
        res.add("recentsearch", recent);
        res.add("group", new JsonArray());
        return res;
    }

    JsonObject clearSearches(Req q) {
        q.store.table("leeds_searches").asList().removeIf(e -> str(e.getAsJsonObject(), "userid").equals(str(q.user(), "userid")));
        return ok("CLEARED");
    }
}
