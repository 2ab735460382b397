// Stands in for: the app's REST backend (outside server). What a handler sees of one request.
package apistub;

import com.google.gson.JsonObject;

import io.javalin.http.Context;
import io.javalin.http.UploadedFile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One call: endpoint name, form/query/multipart fields, uploaded files, access key and its user. */
public class Req {
    public final String name;
    public final String key;
    public final Store store;
    public final Context ctx;
    private final Map<String, String> params = new LinkedHashMap<>();

    Req(Context ctx, Store store) {
        this.ctx = ctx;
        this.store = store;
        this.name = ctx.pathParam("name");
        this.key = ctx.header("Accesskey");
        ctx.queryParamMap().forEach((k, v) -> params.put(k, v.isEmpty() ? "" : v.get(0)));
        if (isForm()) {
            ctx.formParamMap().forEach((k, v) -> params.put(k, v.isEmpty() ? "" : v.get(0)));
        }
    }

    private boolean isForm() {
        String type = ctx.contentType();
        return type != null && (type.startsWith("application/x-www-form-urlencoded") || type.startsWith("multipart/"));
    }

    /** A posted or query field; "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Map<String, String> params() {
        return params;
    }

    /**
     * Stores the uploaded files of one multipart field and returns their URLs (empty parts, as the
     * app sends when no file is picked, are skipped).
     */
    public List<String> saveFiles(String field) throws Exception {
        List<String> urls = new java.util.ArrayList<>();
        if (!isMultipart()) return urls;
        for (UploadedFile f : ctx.uploadedFiles(field)) {
            if (f.size() > 0 && f.filename() != null && !f.filename().isEmpty()) {
                urls.add(store.saveUpload(f.filename(), f.content(), baseUrl()));
            }
        }
        return urls;
    }

    /**
     * Stores the files of one multipart field as rows {id, file, filename, size, format, type} (type as the app
     * posts it in the "type" field, else from the file name); ids are unique within the server's run.
     */
    public com.google.gson.JsonArray files(String field) throws Exception {
        com.google.gson.JsonArray arr = new com.google.gson.JsonArray();
        if (!isMultipart()) return arr;
        for (UploadedFile f : ctx.uploadedFiles(field)) {
            if (f.size() <= 0 || f.filename() == null || f.filename().isEmpty()) continue;
            JsonObject o = new JsonObject();
            String ext = f.filename().contains(".") ? f.filename().substring(f.filename().lastIndexOf('.') + 1).toLowerCase() : "";
            o.addProperty("id", String.valueOf(store.nextFileId++));
            o.addProperty("file", store.saveUpload(f.filename(), f.content(), baseUrl()));
            o.addProperty("filename", f.filename());
            o.addProperty("size", String.valueOf(f.size()));
            o.addProperty("format", ext);
            o.addProperty("type", !param("type").isEmpty() ? param("type")
                    : ext.matches("jpe?g|png|gif|webp") ? "image" : ext.equals("pdf") ? "pdf" : ext.matches("mp3|m4a|aac|wav|3gp|ogg") ? "audio" : "file");
            arr.add(o);
        }
        return arr;
    }

    private boolean isMultipart() {
        String type = ctx.contentType();
        return type != null && type.startsWith("multipart/");
    }

    /** scheme://host:port the app called, so file URLs point back at this server. */
    public String baseUrl() {
        String host = ctx.header("Host");
        return ctx.scheme() + "://" + (host != null ? host : "127.0.0.1:" + ctx.port());
    }

    /** The logged-in user of this access key, or null for a guest key. */
    public JsonObject user() {
        String id = key == null ? null : store.sessions.get(key);
        return id == null || id.isEmpty() ? null : store.find("users", "userid", id);
    }
}
