// Stands in for: the backend's data behind the calculator, target, transfer and leads endpoints (outside server).
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static apistub.Store.str;

/** Adds the rows of seed-calc-target.json to the store once per start (tables it names; users by userid). */
final class CalcTargetSeed {
    private CalcTargetSeed() {
    }

    static synchronized void merge(Store store) {
        if (store == null || store.data.has("_calc_target_seed")) return;
        JsonObject seed = load();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                if (e.getKey().equals("users") && store.find("users", "userid", str(o, "userid")) != null) continue;
                store.table(e.getKey()).add(o.deepCopy());
            }
        }
        store.data.addProperty("_calc_target_seed", "Y");
    }

    private static JsonObject load() {
        try {
            String path = System.getProperty("apistub.seed.calctarget", "stubs/server/seed-calc-target.json");
            if (Files.exists(Paths.get(path))) {
                try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            try (InputStream in = CalcTargetSeed.class.getResourceAsStream("/seed-calc-target.json")) {
                if (in == null) return new JsonObject();
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed-calc-target.json: " + e, e);
        }
    }

    /** The name of a stored user, or "". */
    static String userName(Store store, String userid) {
        return str(store.find("users", "userid", userid), "cardnameenglish");
    }

    /** The usertype of the group a stored user belongs to, or "". */
    static String userType(Store store, JsonObject user) {
        return str(store.find("groups", "groupid", str(user, "groupid")), "usertype");
    }

    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app shows it: whole numbers without ".0". */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }
}
