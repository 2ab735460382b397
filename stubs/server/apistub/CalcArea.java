// Stands in for: the backend's calculator endpoints: the fleet lookup and the marketing-share count (outside server).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static apistub.ApiStub.ok;
import static apistub.Store.str;

/**
 * ATNMarketingshare: records that a marketing/greeting image (mpid) was shared from a device type.
 * ATNFleetcalculation: car categories ("Category"), customer types ("Type") and the policy rows
 * ("Calculation"), each with id = customer type + ARB flag (Y/N) + category id and value
 * "min down payment,max tenor,max amount,min rate", from the stored fleet tables.
 */
public class CalcArea implements Area {

    @Override
    public void register(ApiStub.Routes r) {
        CalcTargetSeed.merge(ApiStub.store());
        r.add("ATNFleetcalculation", this::fleet);
        r.add("ATNMarketingshare", this::marketingShare);
    }

    JsonObject marketingShare(Req q) {
        if (q.param("mpid").isEmpty()) return ApiStub.fail("No image");
        JsonObject o = new JsonObject();
        o.addProperty("mpid", q.param("mpid"));
        o.addProperty("devicetype", q.param("devicetype"));
        o.addProperty("userid", str(q.user(), "userid"));
        q.store.insert("marketing_shares", "id", o);
        return ok("Shared");
    }

    JsonObject fleet(Req q) {
        boolean ar = "AR".equals(q.param("language"));
        JsonObject res = ok("Fleet calculation");
        res.add("Category", titles(q, "fleet_categories", ar));
        res.add("Type", titles(q, "fleet_customer_types", ar));
        JsonArray calc = new JsonArray();
        for (JsonObject p : q.store.rows("fleet_policies", o -> true)) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(p, "custtype") + str(p, "arb") + str(p, "category"));
            c.addProperty("value", str(p, "mindp") + "," + str(p, "maxtenor") + "," + str(p, "maxamount") + "," + str(p, "minrate"));
            calc.add(c);
        }
        res.add("Calculation", calc);
        return res;
    }

    private static JsonArray titles(Req q, String table, boolean ar) {
        JsonArray out = new JsonArray();
        for (JsonObject o : q.store.rows(table, x -> true)) {
            JsonObject t = new JsonObject();
            t.addProperty("id", str(o, "id"));
            t.addProperty("title", str(o, ar ? "title_ar" : "title"));
            out.add(t);
        }
        return out;
    }
}
