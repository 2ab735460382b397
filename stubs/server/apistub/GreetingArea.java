// Stands in for: the backend's greeting-card and "create status" (marketing) endpoints.
package apistub;

import com.google.gson.JsonObject;

import java.util.List;

import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.pick;
import static apistub.Store.str;

/**
 * ATNGreetingcategory / ATNMarketingcategory (categories of one kind, paged by "limit") and ATNGreetings /
 * ATNMarketingproduct (the cards of category "catid"), from the seed tables greetingcategories and greetings.
 */
public class GreetingArea implements Area {
    private static final int PAGE = 10;

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNGreetingcategory", q -> categories(q, "GREETINGS"));
        r.add("ATNMarketingcategory", q -> categories(q, "MARKETING"));
        r.add("ATNGreetings", this::cards);
        r.add("ATNMarketingproduct", this::cards);
    }

    JsonObject categories(Req q, String kind) {
        List<JsonObject> rows = q.store.rows("greetingcategories", o -> str(o, "kind").equals(kind));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject row = pick(c, "id", "title", "titlearabic", "image");
            row.addProperty("count", String.valueOf(q.store.rows("greetings", o -> str(o, "catid").equals(str(c, "id"))).size()));
            out.add(row);
        }
        return listing(ok("Categories"), out, q.param("limit"), PAGE);
    }

    JsonObject cards(Req q) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : q.store.rows("greetings", o -> str(o, "catid").equals(q.param("catid")))) {
            out.add(pick(c, "id", "title", "titlearabic", "image", "count"));
        }
        return listing(ok("Cards"), out, q.param("limit"), PAGE);
    }
}
