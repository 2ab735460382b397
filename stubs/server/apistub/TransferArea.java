// Stands in for: the backend's transfer endpoints (branches and employees, branch search, transfer/relieve requests) (outside server).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.str;

/**
 * Branches with their employees (ATNTransferBranchlist), other branches to move to
 * (ATNTransferBranchsearch), transfer ("T") and relieve ("R") requests (ATNTransferrequest), an
 * area manager's accept (ATNTransferinitiate) and reject (ATNTransferreject), and the request lists
 * by type and status P/C/R (ATNTransferrequestlist): an AM sees every request, others their own.
 */
public class TransferArea implements Area {
    private static final int PAGE = 10;

    @Override
    public void register(ApiStub.Routes r) {
        CalcTargetSeed.merge(ApiStub.store());
        r.add("ATNTransferBranchlist", this::branches);
        r.add("ATNTransferBranchsearch", this::branchSearch);
        r.add("ATNTransferrequest", this::request);
        r.add("ATNTransferinitiate", this::accept);
        r.add("ATNTransferreject", this::reject);
        r.add("ATNTransferrequestlist", this::requests);
    }

    private static boolean pending(Req q, String userid, String type) {
        return !q.store.rows("transfer_requests", o -> str(o, "userid").equals(userid) && str(o, "type").equals(type)
                && str(o, "status").equals("P")).isEmpty();
    }

    /** The branches the user manages: an RM or AM all (an RM by area = region), a BM their own. */
    private static List<JsonObject> managed(Req q) {
        JsonObject user = q.user();
        String type = q.param("usertype");
        String area = q.param("areaid");
        return q.store.rows("branches", b -> (type.equals("RM") || type.equals("AM"))
                ? area.isEmpty() || str(b, "region").equals(area)
                : str(b, "branchid").equals(str(user, "branchid")));
    }

    JsonObject branches(Req q) {
        String me = str(q.user(), "userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : managed(q)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(b, "branchid"));
            row.addProperty("branchname", str(b, "name"));
            row.addProperty("branchcode", str(b, "branchid"));
            JsonArray users = new JsonArray();
            for (JsonObject u : q.store.rows("users", x -> str(x, "branchid").equals(str(b, "branchid")) && !str(x, "userid").equals(me))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "userid"));
                o.addProperty("username", str(u, "cardnameenglish"));
                o.addProperty("usercode", str(u, "uniqueid"));
                o.addProperty("transferrequest", pending(q, str(u, "userid"), "T") ? "Y" : "N");
                o.addProperty("removerequest", pending(q, str(u, "userid"), "R") ? "Y" : "N");
                users.add(o);
            }
            row.add("users", users);
            rows.add(row);
        }
        JsonObject res = ok("Branches");
        res.addProperty("transfercount", String.valueOf(mine(q, "T").size()));
        res.addProperty("relievecount", String.valueOf(mine(q, "R").size()));
        return listing(res, rows, q.param("limit"), PAGE);
    }

    /** Pending requests of one type the user raised (or, for an AM, that wait for them). */
    private static List<JsonObject> mine(Req q, String type) {
        String me = str(q.user(), "userid");
        boolean am = q.param("usertype").equals("AM");
        return q.store.rows("transfer_requests", o -> str(o, "type").equals(type) && str(o, "status").equals("P")
                && (am || str(o, "requestedby").equals(me)));
    }

    JsonObject branchSearch(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject b : q.store.rows("branches", x -> !str(x, "branchid").equals(q.param("branchid")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "branchid"));
            o.addProperty("branchname", str(b, "name"));
            o.addProperty("branchcode", str(b, "branchid"));
            out.add(o);
        }
        JsonObject res = ok("Branches");
        res.add("Listing", out);
        res.add("listing", out);
        return res;
    }

    JsonObject request(Req q) {
        String type = q.param("type");
        String userid = q.param("user_id");
        JsonObject emp = q.store.find("users", "userid", userid);
        if (emp == null) return fail("Employee not found");
        if (!type.equals("T") && !type.equals("R")) return fail("Unknown request type");
        if (type.equals("T") && q.store.find("branches", "branchid", q.param("branch_toid")) == null) return fail("Select a branch");
        if (pending(q, userid, type)) {
            if (!type.equals("T") || !q.param("usertype").equals("AM")) return fail("A request is already pending");
            // an area manager's MODIFY on a pending transfer changes its target branch
            q.store.rows("transfer_requests", o -> str(o, "userid").equals(userid) && str(o, "type").equals("T")
                    && str(o, "status").equals("P")).get(0).addProperty("tobranchid", q.param("branch_toid"));
            return ok("Transfer request changed");
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("userid", userid);
        o.addProperty("frombranchid", type.equals("T") && !q.param("branchfrom_id").isEmpty() ? q.param("branchfrom_id") : str(emp, "branchid"));
        o.addProperty("tobranchid", type.equals("T") ? q.param("branch_toid") : "");
        o.addProperty("requestedby", str(q.user(), "userid"));
        o.addProperty("status", "P");
        q.store.insert("transfer_requests", "trrid", o);
        return ok(type.equals("T") ? "Transfer request sent" : "Relieve request sent");
    }

    JsonObject accept(Req q) {
        JsonObject o = q.store.find("transfer_requests", "trrid", q.param("trrid"));
        if (o == null || !str(o, "status").equals("P")) return fail("Request not pending");
        if (!q.param("branch_toid").isEmpty()) {
            if (q.store.find("branches", "branchid", q.param("branch_toid")) == null) return fail("Select a branch");
            o.addProperty("tobranchid", q.param("branch_toid"));
        }
        o.addProperty("status", "C");
        JsonObject emp = q.store.find("users", "userid", str(o, "userid"));
        if (emp != null && str(o, "type").equals("T")) emp.addProperty("branchid", str(o, "tobranchid"));
        if (emp != null && str(o, "type").equals("R")) emp.addProperty("branchid", "");
        return ok("Request accepted");
    }

    JsonObject reject(Req q) {
        JsonObject o = q.store.find("transfer_requests", "trrid", q.param("trrid"));
        if (o == null || !str(o, "status").equals("P")) return fail("Request not pending");
        o.addProperty("status", "R");
        return ok("Request rejected");
    }

    JsonObject requests(Req q) {
        String me = str(q.user(), "userid");
        boolean am = q.param("usertype").equals("AM");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : q.store.rows("transfer_requests", x -> str(x, "type").equals(q.param("type"))
                && str(x, "status").equals(q.param("status")) && (am || str(x, "requestedby").equals(me)))) {
            JsonObject emp = q.store.find("users", "userid", str(o, "userid"));
            JsonObject from = q.store.find("branches", "branchid", str(o, "frombranchid"));
            JsonObject to = q.store.find("branches", "branchid", str(o, "tobranchid"));
            JsonObject row = new JsonObject();
            row.addProperty("trrid", str(o, "trrid"));
            row.addProperty("userid", str(o, "userid"));
            row.addProperty("username", str(emp, "cardnameenglish"));
            row.addProperty("usercode", str(emp, "uniqueid"));
            row.addProperty("frombranch", str(from, "name"));
            row.addProperty("frombranchid", str(o, "frombranchid"));
            row.addProperty("frombranchcode", str(o, "frombranchid"));
            row.addProperty("tobranch", str(to, "name"));
            row.addProperty("tobranchid", str(o, "tobranchid"));
            row.addProperty("tobranchcode", str(o, "tobranchid"));
            row.addProperty("requestedby", CalcTargetSeed.userName(q.store, str(o, "requestedby")));
            row.addProperty("status", str(o, "status"));
            rows.add(row);
        }
        return listing(ok("Requests"), rows, q.param("page"), PAGE);
    }
}
