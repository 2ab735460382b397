// Stands in for: the app's REST backend (outside server). Its data: seeded from stubs/server/seed.json, kept in memory.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** Tables of JSON rows (users, branches, groups, categories, items, ...), sessions and uploads. */
public class Store {
    public final JsonObject data;
    /** Issued access key -> user id ("" until the key logs in). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Path uploads;
    /** Next id for an uploaded file row (Req.files). */
    long nextFileId = 1;

    public Store(JsonObject seed) throws Exception {
        this.data = seed;
        this.uploads = Files.createTempDirectory("apistub-uploads");
    }

    /** Seed file: -Dapistub.seed, else stubs/server/seed.json under the working folder, else on the class path. */
    public static JsonObject loadSeed() throws Exception {
        String path = System.getProperty("apistub.seed", "stubs/server/seed.json");
        if (Files.exists(Paths.get(path))) {
            try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed not found: " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /** A table; created empty on first use, so a module can keep its own rows. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Adds a row with the next free numeric id in the given id field. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Keeps an uploaded file and returns the URL it is served back at (GET /uploads/{name}). */
    public String saveUpload(String filename, InputStream content, String baseUrl) throws Exception {
        String safe = System.nanoTime() + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.copy(content, uploads.resolve(safe), StandardCopyOption.REPLACE_EXISTING);
        return baseUrl + "/uploads/" + safe;
    }

    /** An OTP that a real backend would send by SMS: written to the log. */
    public String newOtp(JsonObject user) {
        String otp = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        user.addProperty("otp", otp);
        ApiStub.log("SMS to +" + str(user, "countrycode") + " " + str(user, "cardmobileno") + ": OTP " + otp);
        return otp;
    }

    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) return "";
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new object with the given fields of row as text; "out=in" renames (e.g. pick(n, "id", "message=content")). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            int eq = f.indexOf('=');
            o.addProperty(eq < 0 ? f : f.substring(0, eq), str(row, eq < 0 ? f : f.substring(eq + 1)));
        }
        return o;
    }

    /** True when the JSON array field of o holds value. */
    public static boolean holds(JsonObject o, String field, String value) {
        if (o == null || !o.has(field)) return false;
        for (JsonElement e : o.getAsJsonArray(field)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** Adds value to the JSON array field of o once. */
    public static void mark(JsonObject o, String field, String value) {
        if (!o.has(field)) o.add(field, new JsonArray());
        if (!holds(o, field, value)) o.getAsJsonArray(field).add(value);
    }

    /** Removes value from the JSON array field of o if there, else adds it; true when it is now held. */
    public static boolean toggle(JsonObject o, String field, String value) {
        if (holds(o, field, value)) {
            o.getAsJsonArray(field).asList().removeIf(e -> e.getAsString().equals(value));
            return false;
        }
        mark(o, field, value);
        return true;
    }

    /** Size of the JSON array field of o, as text. */
    public static String count(JsonObject o, String field) {
        return String.valueOf(o != null && o.has(field) ? o.getAsJsonArray(field).size() : 0);
    }

    public static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The users row of a user id. */
    public JsonObject user(String userid) {
        return find("users", "userid", userid);
    }
}
