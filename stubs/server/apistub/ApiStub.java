// Stands in for: the app's REST backend (the hosts in weltaTro.ReturnApi, com.ce.apihelpher.ReferApi and the
// direct upload host), reached through the system property api.host. Start alone: main(); from tests: start()/stop().
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.javalin.Javalin;
import io.javalin.http.Context;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes each call by endpoint name (ATN...) under every base path the app uses, checks the
 * access key, and answers with JSON computed from the {@link Store}.
 */
public class ApiStub {
    /** Base paths built by ReturnApi (default, NPS, MM), ReferApi and the upload host. */
    public static final String[] BASES = {"/jsonapiv5", "/nps/jsonapiv4", "/mm/jsonapiv1", "/jsonapiv4"};

    /** Every module's endpoints: add one line per area here. */
    static final List<Area> AREAS = List.of(
            new AccountArea(),
            new HomeArea(),
            new CalcArea(),
            new TargetArea(),
            new TransferArea(),
            new LeedsArea(),
            new ContentArea(),
            new ForumArea(),
            new ChatArea(),
            new TodoArea()
    );

    private static Javalin app;
    private static Store store;

    /** Where an area adds its endpoints (and, for chat, raw routes such as a WebSocket). */
    public static class Routes {
        final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
        final Set<String> open = new HashSet<>();
        private final Javalin javalin;

        Routes(Javalin javalin) {
            this.javalin = javalin;
        }

        /** An endpoint that needs an access key issued by ATNAccess. */
        public void add(String name, Endpoint endpoint) {
            endpoints.put(name, endpoint);
        }

        /** An endpoint called without an access key. */
        public void addOpen(String name, Endpoint endpoint) {
            endpoints.put(name, endpoint);
            open.add(name);
        }

        public Javalin javalin() {
            return javalin;
        }
    }

    /** Starts on the port (0 = any free one) with the seed data; returns the api.host value for it. */
    public static synchronized String start(int port) throws Exception {
        stop();
        store = new Store(Store.loadSeed());
        Javalin j = Javalin.create(cfg -> cfg.showJavalinBanner = false);
        Routes routes = new Routes(j);
        for (Area area : AREAS) area.register(routes);
        for (String base : BASES) {
            j.get(base + "/{name}", ctx -> dispatch(ctx, routes));
            j.post(base + "/{name}", ctx -> dispatch(ctx, routes));
        }
        j.get("/uploads/{file}", ApiStub::serveUpload);
        app = j.start(port);
        String host = "http://127.0.0.1:" + app.port();
        log("listening on " + host + " (set -Dapi.host=" + host + ")");
        return host;
    }

    public static synchronized void stop() {
        if (app != null) {
            app.stop();
            app = null;
        }
    }

    /** The running server's data, for tests that need to look at what was stored. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("apistub.port", 8089);
        start(port);
    }

    static void log(String line) {
        System.out.println("[apistub] " + line);
        System.out.flush();
    }

    private static void dispatch(Context ctx, Routes routes) {
        Req req = new Req(ctx, store);
        Endpoint endpoint = routes.endpoints.get(req.name);
        JsonObject res;
        if (endpoint == null) {
            ctx.status(404);
            res = fail("Unknown endpoint " + req.name);
        } else if (!routes.open.contains(req.name) && (req.key == null || !store.sessions.containsKey(req.key))) {
            res = fail("SORRY KEY NOT EXIST");
        } else {
            try {
                synchronized (store) {
                    res = endpoint.handle(req);
                }
            } catch (Exception e) {
                ctx.status(500);
                res = fail(e.toString());
            }
        }
        log(ctx.method() + " " + ctx.path() + " " + req.params() + " -> " + res);
        ctx.contentType("application/json").result(res.toString());
    }

    private static void serveUpload(Context ctx) throws Exception {
        Path file = store.uploads.resolve(ctx.pathParam("file")).normalize();
        if (!file.startsWith(store.uploads) || !Files.exists(file)) {
            ctx.status(404);
            return;
        }
        String type = Files.probeContentType(file);
        ctx.contentType(type != null ? type : "application/octet-stream").result(Files.readAllBytes(file));
    }

    /** status "true" with a message. The app's models read "Message"; the lower-case copy serves models without @SerializedName. */
    public static JsonObject ok(String message) {
        return res("true", message);
    }

    public static JsonObject fail(String message) {
        return res("false", message);
    }

    private static JsonObject res(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("Message", message);
        o.addProperty("message", message);
        o.addProperty("Messagearabic", message);
        return o;
    }

    /** Puts one page (1-based, size rows) of rows under "Listing" (and "listing"). */
    public static JsonObject listing(JsonObject res, List<JsonObject> rows, String page, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        JsonArray arr = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) arr.add(rows.get(i));
        res.add("Listing", arr);
        res.add("listing", arr);
        return res;
    }
}
