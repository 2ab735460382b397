// Stands in for: the backend's community chat endpoints and its Centrifugo (v2) chat server, on the same port at
// /connection/websocket (format=protobuf as the chat screens ask, else JSON).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.websocket.WsContext;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.holds;
import static apistub.Store.mark;
import static apistub.Store.pick;
import static apistub.Store.str;

/**
 * Messages are rows of messages {id, from, to (a user) or groupid, text, replyid, files[], created_at, readby[],
 * deletedfor[]}; chat groups are rows of chatgroups {id, uniqueid, title, image, admin, members[]}; broadcasts are
 * rows of broadcasts {id, broadcast_id (the organisation), from, text, replyid, files[], created_at}. What is sent is published
 * on chat.&lt;to&gt; and the sender's chat.&lt;from&gt;, on group.&lt;group&gt;, or (sent to no one) on broadcast.&lt;org&gt;. The chat token (ATNCommunitytoken) is the user's chattoken.
 */
public class ChatArea implements Area {
    static final int PAGE = 20;
    /** Open chat connections (one per WebSocket session). */
    static final Map<String, Conn> CONNS = new ConcurrentHashMap<>();

    static class Conn {
        final WsContext ws;
        final boolean protobuf;
        String userid;
        boolean v2json;
        final Set<String> channels = ConcurrentHashMap.newKeySet();

        synchronized void send(byte[] frame) {
            ws.send(ByteBuffer.wrap(frame));
        }

        synchronized void send(String text) {
            ws.send(text);
        }

        Conn(WsContext ws) {
            this.ws = ws;
            this.protobuf = "protobuf".equals(ws.queryParam("format"));
        }
    }

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNCommunitytoken", q -> {
            if (q.user() == null) return fail("Not logged in");
            if (str(q.user(), "chattoken").isEmpty()) q.user().addProperty("chattoken", UUID.randomUUID().toString());
            JsonObject res = ok("Token");
            res.addProperty("chattoken", str(q.user(), "chattoken"));
            return res;
        });
        r.add("ATNCommunitysettings", q -> {
            if (q.user() == null) return fail("Not logged in");
            q.user().addProperty("chatnotification", q.param("notification"));
            return AccountArea.withUser(q.store, ok("Settings saved"), q.user());
        });
        r.add("ATNuseronline", q -> {
            if (q.user() == null) return fail("Not logged in");
            q.user().addProperty("online", q.param("status"));
            q.user().addProperty("lastseen", Store.now());
            return ok("Status updated");
        });
        r.add("ATNBroadcastgetmessage", this::broadcasts);
        r.add("ATNChatlist", q -> conversations(q, false));
        r.add("ATNGroupchatlist", q -> conversations(q, true));
        r.add("ATNGetmessage", q -> history(q, false));
        r.add("ATNGetgroupmessage", q -> history(q, true));
        r.add("ATNSendmessage", q -> send(q, q.param("to"), false));
        r.add("ATNSendgroupmessage", q -> send(q, q.param("to"), true));
        r.add("ATNSharemessage", this::share);
        r.add("ATNChatdelete", this::delete);
        r.add("ATNGroupmemberlist", this::groupMembers);
        r.add("ATNCommunitycontacts", q -> contacts(q, false));
        r.add("ATNSharelist", q -> contacts(q, true));
        r.add("ATNInviteuser", this::invite);
        r.javalin().ws("/connection/websocket", ws -> {
            ws.onConnect(ctx -> {
                ctx.session.setIdleTimeout(java.time.Duration.ofMinutes(10));
                CONNS.put(ctx.sessionId(), new Conn(ctx));
            });
            ws.onClose(ctx -> CONNS.remove(ctx.sessionId()));
            ws.onError(ctx -> CONNS.remove(ctx.sessionId()));
            ws.onBinaryMessage(ctx -> {
                byte[] frame = java.util.Arrays.copyOfRange(ctx.data(), ctx.offset(), ctx.offset() + ctx.length());
                onProtobuf(CONNS.get(ctx.sessionId()), frame);
            });
            ws.onMessage(ctx -> onJson(CONNS.get(ctx.sessionId()), ctx.message()));
        });
    }

    static String uid(Req q) {
        return str(q.user(), "userid");
    }

    static JsonObject group(Store s, String id) {
        return s.find("chatgroups", "id", id);
    }

    static boolean inGroup(JsonObject g, String userid) {
        return holds(g, "members", userid);
    }

    // ---- REST

    /** A message in the history's fields (ChatDts) or, snake, in the pushed JSON the chat screens parse. */
    static JsonObject msg(Store s, JsonObject m, boolean snake) {
        JsonObject g = group(s, str(m, "groupid"));
        JsonObject from = s.user(str(m, "from"));
        JsonObject o = new JsonObject();
        String[][] f = {{"id", "id", "id"}, {"fromUser", "from_user", "from"}, {"toUser", "to_user", "to"},
                {"groupId", "group_id", "groupid"}, {"text", "text", "text"}, {"replyid", "replyid", "replyid"},
                {"readedAt", "readed_at", "readed_at"}, {"createdAt", "created_at", "created_at"},
                {"updatedAt", "updated_at", "created_at"}, {"broadcastId", "broadcast_id", "broadcast_id"}};
        for (String[] x : f) o.addProperty(x[snake ? 1 : 0], str(m, x[2]));
        o.addProperty(snake ? "group_uniqueid" : "groupUniqueid", str(g, "uniqueid"));
        o.addProperty("fromname", str(from, "cardnameenglish"));
        o.addProperty(snake ? "user_image" : "image", str(from, "userImage"));
        if (snake) {
            o.addProperty("fromimage", str(from, "userImage"));
            o.addProperty("frommobile", str(from, "cardmobileno"));
            o.addProperty("user_replystatus", str(m, "replyid").isEmpty() ? "N" : "Y");
        }
        o.add("files", m.has("files") ? m.get("files").deepCopy() : new JsonArray());
        JsonArray reply = new JsonArray();
        JsonObject answered = s.find(m.has("broadcast_id") ? "broadcasts" : "messages", "id", str(m, "replyid"));
        if (answered != null && !str(m, "replyid").isEmpty()) reply.add(msg(s, answered, snake));
        o.add("reply", reply);
        return o;
    }

    /** Puts one page of rows under "data" (the chat models' list field). */
    static JsonObject data(JsonObject res, List<JsonObject> rows, String page) {
        JsonObject l = listing(res, rows, page, PAGE);
        l.add("data", l.remove("Listing"));
        l.remove("listing");
        return l;
    }

    /** limit = page: the organisation's broadcasts, newest first; permission Y for managers. */
    JsonObject broadcasts(Req q) {
        String org = q.param("id").isEmpty() ? str(q.store.config(), "organization") : q.param("id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : q.store.rows("broadcasts", o -> str(o, "broadcast_id").equals(org))) rows.add(0, msg(q.store, b, true));
        JsonObject res = data(ok("Broadcasts"), rows, q.param("limit"));
        res.addProperty("permission", broadcaster(q) ? "Y" : "N");
        return res;
    }

    static boolean broadcaster(Req q) {
        JsonObject group = q.store.find("groups", "groupid", str(q.user(), "groupid"));
        return group != null && !str(group, "usertype").equals("A");
    }

    /** A message to no one (to ""): a broadcast to the sender's organisation, managers only; published on broadcast.&lt;org&gt;. */
    JsonObject broadcast(Req q, JsonArray files) {
        if (!broadcaster(q)) return fail("Only managers can broadcast");
        if (q.param("text").trim().isEmpty() && files.isEmpty()) return fail("Type a message");
        JsonObject b = new JsonObject();
        b.addProperty("broadcast_id", str(q.store.config(), "organization"));
        b.addProperty("from", uid(q));
        b.addProperty("text", q.param("text"));
        b.addProperty("replyid", q.param("replyid"));
        b.addProperty("created_at", Store.now());
        b.add("files", files);
        q.store.insert("broadcasts", "id", b);
        publish("broadcast." + str(b, "broadcast_id"), msg(q.store, b, true));
        return ok("Broadcast sent");
    }

    boolean visible(Req q, JsonObject m) {
        return !holds(m, "deletedfor", uid(q));
    }

    /** Messages of one conversation, oldest first: with a user (both ways) or in a group. */
    List<JsonObject> thread(Req q, String other, boolean isGroup) {
        String me = uid(q);
        return q.store.rows("messages", m -> visible(q, m) && (isGroup ? str(m, "groupid").equals(other)
                : str(m, "groupid").isEmpty() && ((str(m, "from").equals(me) && str(m, "to").equals(other))
                || (str(m, "from").equals(other) && str(m, "to").equals(me)))));
    }

    /** Chats: one row per user talked with; groups: one row per group of the user. Last message, unread count. */
    JsonObject conversations(Req q, boolean groups) {
        String me = uid(q);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        if (groups) {
            for (JsonObject g : q.store.rows("chatgroups", g -> inGroup(g, me))) {
                JsonObject o = pick(g, "id", "title", "image", "groupUniqueid=uniqueid");
                rows.put(str(g, "id"), withLast(q, o, thread(q, str(g, "id"), true)));
            }
        } else {
            for (JsonObject m : q.store.rows("messages", m -> str(m, "groupid").isEmpty() && visible(q, m)
                    && (str(m, "from").equals(me) || str(m, "to").equals(me)))) {
                String other = str(m, "from").equals(me) ? str(m, "to") : str(m, "from");
                if (rows.containsKey(other)) continue;
                JsonObject o = pick(q.store.user(other), "id=userid", "nameenglish=cardnameenglish", "image=userImage");
                rows.put(other, withLast(q, o, thread(q, other, false)));
            }
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed());
        return data(ok(list.isEmpty() ? "No chats" : "Chats"), list, q.param("limit"));
    }

    JsonObject withLast(Req q, JsonObject row, List<JsonObject> thread) {
        long unread = thread.stream().filter(m -> !str(m, "from").equals(uid(q)) && !holds(m, "readby", uid(q))).count();
        row.addProperty("unreadmessagecount", String.valueOf(unread));
        if (!thread.isEmpty()) {
            JsonObject last = msg(q.store, thread.get(thread.size() - 1), false);
            row.add("messages", last);
            row.addProperty("createdAt", str(last, "createdAt"));
        }
        return row;
    }

    /** id (user or group), limit = page (page 1 = the newest): the conversation, read by the user from now on. */
    JsonObject history(Req q, boolean isGroup) {
        String other = q.param("id");
        if (isGroup ? !inGroup(group(q.store, other), uid(q)) : q.store.user(other) == null) return fail("Chat not found");
        List<JsonObject> thread = thread(q, other, isGroup);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = thread.size() - 1; i >= 0; i--) {
            JsonObject m = thread.get(i);
            if (!str(m, "from").equals(uid(q))) {
                mark(m, "readby", uid(q));
                if (!isGroup && str(m, "readed_at").isEmpty()) m.addProperty("readed_at", Store.now());
            }
            rows.add(msg(q.store, m, false));
        }
        JsonObject res = data(ok(rows.isEmpty() ? "No messages" : "Messages"), rows, q.param("limit"));
        JsonObject u = isGroup ? null : q.store.user(other);
        res.addProperty("onlinestatus", str(u, "online").equals("Y") ? "Y" : "N");
        res.addProperty("lastseen", str(u, "lastseen"));
        return res;
    }

    /** Multipart: to (user or group; none: a broadcast), text, replyid, files[]; stored, then published to the recipient's channel. */
    JsonObject send(Req q, String to, boolean isGroup) throws Exception {
        if (!isGroup && to.isEmpty()) return broadcast(q, q.files("files[]"));
        JsonObject m = store(q, to, isGroup, q.param("text"), q.files("files[]"));
        return m == null ? fail(isGroup ? "Not a member of this group" : "User not found") : ok("Message sent");
    }

    JsonObject store(Req q, String to, boolean isGroup, String text, JsonArray files) {
        if (isGroup ? !inGroup(group(q.store, to), uid(q)) : q.store.user(to) == null) return null;
        if (text.trim().isEmpty() && files.isEmpty()) return null;
        JsonObject m = new JsonObject();
        m.addProperty("from", uid(q));
        m.addProperty(isGroup ? "groupid" : "to", to);
        m.addProperty("text", text);
        m.addProperty("replyid", q.param("replyid"));
        m.addProperty("created_at", Store.now());
        m.add("files", files);
        q.store.insert("messages", "id", m);
        publish((isGroup ? "group." : "chat.") + to, msg(q.store, m, true));
        if (!isGroup) publish("chat." + uid(q), msg(q.store, m, true));
        return m;
    }

    /** to "id,id", type "U,G" (per id): the text to each user or group. */
    JsonObject share(Req q) throws Exception {
        String[] to = q.param("to").split(","), type = q.param("type").split(",");
        int sent = 0;
        for (int i = 0; i < to.length; i++) {
            boolean isGroup = i < type.length && type[i].trim().equalsIgnoreCase("G");
            if (!to[i].trim().isEmpty() && store(q, to[i].trim(), isGroup, q.param("text"), new JsonArray()) != null) sent++;
        }
        return sent == 0 ? fail("Select a contact") : ok("Shared with " + sent);
    }

    /** id "1,2", type O: hidden for the user; otherwise the user's own messages are removed for everyone. */
    JsonObject delete(Req q) {
        int n = 0;
        for (String id : q.param("id").split(",")) {
            JsonObject m = q.store.find("messages", "id", id.trim());
            if (m == null) continue;
            if (q.param("type").equals("O")) mark(m, "deletedfor", uid(q));
            else if (str(m, "from").equals(uid(q))) q.store.table("messages").remove(m);
            else continue;
            n++;
        }
        return n == 0 ? fail("Nothing deleted") : ok(n + " deleted");
    }

    /** groupid, limit = page. */
    JsonObject groupMembers(Req q) {
        JsonObject g = group(q.store, q.param("groupid"));
        if (g == null) return fail("Group not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) {
            rows.add(ForumArea.member(q.store.user(e.getAsString()), e.getAsString().equals(str(g, "admin"))));
        }
        JsonObject res = listing(ok("Members"), rows, q.param("limit"), PAGE);
        res.addProperty("Total", String.valueOf(rows.size()));
        return res;
    }

    /**
     * contacts "9000000001,9000000002": a row per number, the app's user (type U) or id "" (to invite); withGroups adds
     * the user's chat groups (type G), for sharing.
     */
    static JsonObject contacts(Req q, boolean withGroups) {
        List<JsonObject> rows = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String n : q.param("contacts").split(",")) {
            String num = n.replaceAll("[^0-9]", "");
            if (num.isEmpty() || !seen.add(num)) continue;
            JsonObject u = null;
            for (JsonObject x : q.store.rows("users", x -> !str(x, "cardmobileno").isEmpty() && num.endsWith(str(x, "cardmobileno")))) u = x;
            if (u != null && str(u, "userid").equals(uid(q))) continue;
            JsonObject o = u == null ? new JsonObject() : pick(u, "id=userid", "chatid=userid", "nameenglish=cardnameenglish",
                    "namearabic=cardnamearabic", "image=userImage");
            if (u == null) o.addProperty("id", "");
            o.addProperty("mobile", num);
            o.addProperty("type", "U");
            if (u != null || !withGroups) rows.add(o);
        }
        if (withGroups) for (JsonObject g : q.store.rows("chatgroups", g -> inGroup(g, uid(q)))) {
            JsonObject o = pick(g, "id", "chatid=id", "nameenglish=title", "namearabic=title", "image");
            o.addProperty("type", "G");
            rows.add(o);
        }
        return listing(ok(rows.isEmpty() ? "No contacts" : "Contacts"), rows, "1", 1000);
    }

    /** mobileno: an invitation (SMS to the log); answers its id, which the contact row then carries. */
    JsonObject invite(Req q) {
        String num = q.param("mobileno").replaceAll("[^0-9]", "");
        if (num.isEmpty()) return fail("Enter a mobile number");
        JsonObject inv = q.store.find("invites", "mobile", num);
        if (inv == null) {
            inv = new JsonObject();
            inv.addProperty("mobile", num);
            inv.addProperty("by", uid(q));
            q.store.insert("invites", "id", inv);
            ApiStub.log("SMS to " + num + ": " + str(q.store.config(), "sharecontent"));
        }
        JsonObject res = ok("Invitation sent");
        res.addProperty("userid", "I" + str(inv, "id"));
        return res;
    }

    // ---- Centrifugo

    /** Whether a chat connection is subscribed to the channel (a publication sent before it is lost). */
    public static boolean subscribed(String channel) {
        return CONNS.values().stream().anyMatch(c -> c.channels.contains(channel));
    }

    /** Sends data as a publication to every connection subscribed to the channel. */
    static void publish(String channel, JsonObject data) {
        for (Conn c : CONNS.values()) {
            if (!c.channels.contains(channel)) continue;
            if (c.protobuf) {
                byte[] pub = new Pb().bytes(4, data.toString().getBytes(StandardCharsets.UTF_8)).out();
                byte[] push = new Pb().string(2, channel).bytes(3, pub).out();
                c.send(Pb.frame(new Pb().bytes(3, push).out()));
            } else if (c.v2json) {
                c.send("{\"result\":{\"channel\":" + new com.google.gson.JsonPrimitive(channel) + ",\"data\":{\"data\":" + data + "}}}");
            } else {
                c.send("{\"push\":{\"channel\":" + new com.google.gson.JsonPrimitive(channel) + ",\"pub\":{\"data\":" + data + "}}}");
            }
        }
    }

    /**
     * One command: 0 connect (token), 1 subscribe / 2 unsubscribe (channel), 7 ping. Answers the result, or an error
     * {code, message}: 101 unauthorized (bad token, or a command before connect), 103 permission denied.
     */
    static Object[] command(Conn c, int method, String arg) {
        Store s = ApiStub.store();
        synchronized (s) {
            if (method == 0) {
                // A connect token is matched against the chattoken values stored on users, whereas
                // Centrifugo v2 by default verifies a JWT signed with its configured secret and
                // takes the user from the token's claims.
                JsonObject u = arg.isEmpty() ? null : s.find("users", "chattoken", arg);
                if (u == null) return new Object[]{101, "unauthorized"};
                c.userid = str(u, "userid");
                return new Object[]{null, c.ws.sessionId()};
            }
            if (method == 7) return new Object[]{null, null};
            if (c.userid == null) return new Object[]{101, "unauthorized"};
            if (method == 2) {
                c.channels.remove(arg);
                return new Object[]{null, null};
            }
            // Refresh (method 10) and every other method beyond connect, subscribe, unsubscribe
            // and ping get error 104 in this stub, whereas Centrifugo v2 handles a client's
            // refresh command.
            if (method != 1) return new Object[]{104, "method not found"};
            int dot = arg.indexOf('.');
            String ns = dot < 0 ? "" : arg.substring(0, dot), id = arg.substring(dot + 1);
            boolean allowed = ns.equals("chat") ? id.equals(c.userid)
                    : ns.equals("group") ? inGroup(group(s, id), c.userid)
                    : ns.equals("broadcast") && id.equals(str(s.config(), "organization"));
            if (!allowed) return new Object[]{103, "permission denied"};
            c.channels.add(arg);
            return new Object[]{null, null};
        }
    }

    static void onProtobuf(Conn c, byte[] frame) {
        if (c == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean close = false;
        for (byte[] cmd : Pb.split(frame)) {
            Map<Integer, Object> f = Pb.parse(cmd);
            int method = (int) Pb.num(f, 2);
            String arg = Pb.str(Pb.parse(Pb.bytes(f, 3)), 1);
            Object[] res = command(c, method, arg);
            Pb reply = new Pb().varint(1, Pb.num(f, 1));
            if (res[0] != null) {
                reply.bytes(2, new Pb().varint(1, (Integer) res[0]).string(2, (String) res[1]).out());
                close |= method == 0;
            } else if (method == 0) {
                reply.bytes(3, new Pb().string(1, (String) res[1]).string(2, "apistub").out());
            }
            byte[] b = Pb.frame(reply.out());
            out.write(b, 0, b.length);
        }
        c.send(out.toByteArray());
        if (close) c.ws.closeSession(3500, "{\"reason\":\"invalid token\",\"reconnect\":false}");
    }

    /** JSON commands, one per line: {"id":1,"connect":{"token":..}} / "subscribe" / "unsubscribe" / {} (ping); or v2 {"id","method","params"}. */
    static void onJson(Conn c, String text) {
        if (c == null) return;
        StringBuilder out = new StringBuilder();
        String[] names = {"connect", "subscribe", "unsubscribe"};
        for (String line : text.split("\n")) {
            if (line.isBlank()) continue;
            JsonObject cmd = JsonParser.parseString(line).getAsJsonObject();
            int method = 7;
            JsonObject params = new JsonObject();
            if (cmd.has("method") || cmd.has("params")) {
                c.v2json = true;
                method = cmd.has("method") ? cmd.get("method").getAsInt() : 0;
                if (cmd.has("params")) params = cmd.getAsJsonObject("params");
            } else {
                for (int i = 0; i < names.length; i++) {
                    if (cmd.has(names[i])) {
                        method = i;
                        params = cmd.getAsJsonObject(names[i]);
                    }
                }
            }
            Object[] res = command(c, method, str(params, method == 0 ? "token" : "channel"));
            JsonObject reply = new JsonObject();
            if (cmd.has("id")) reply.add("id", cmd.get("id"));
            JsonObject result = new JsonObject();
            if (method == 0 && res[0] == null) {
                result.addProperty("client", (String) res[1]);
                result.addProperty("version", "apistub");
            }
            if (res[0] != null) {
                JsonObject err = new JsonObject();
                err.addProperty("code", (Integer) res[0]);
                err.addProperty("message", (String) res[1]);
                reply.add("error", err);
            } else if (c.v2json) {
                reply.add("result", result);
            } else if (method < names.length) {
                reply.add(names[method], result);
            }
            out.append(reply).append('\n');
        }
        c.send(out.toString().trim());
    }

    /** The few protobuf wire-format pieces the Centrifugo protocol needs (varints and length-delimited fields). */
    static final class Pb {
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        Pb varint(int field, long v) {
            if (v != 0) {
                writeVarint(buf, ((long) field << 3));
                writeVarint(buf, v);
            }
            return this;
        }

        Pb bytes(int field, byte[] v) {
            if (v.length > 0) {
                writeVarint(buf, ((long) field << 3) | 2);
                writeVarint(buf, v.length);
                buf.write(v, 0, v.length);
            }
            return this;
        }

        Pb string(int field, String v) {
            return bytes(field, v.getBytes(StandardCharsets.UTF_8));
        }

        byte[] out() {
            return buf.toByteArray();
        }

        /** A message preceded by its length, as frames carry them. */
        static byte[] frame(byte[] msg) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            writeVarint(o, msg.length);
            o.write(msg, 0, msg.length);
            return o.toByteArray();
        }

        static List<byte[]> split(byte[] frame) {
            List<byte[]> list = new ArrayList<>();
            int[] pos = {0};
            while (pos[0] < frame.length) {
                int len = (int) readVarint(frame, pos);
                list.add(java.util.Arrays.copyOfRange(frame, pos[0], pos[0] + len));
                pos[0] += len;
            }
            return list;
        }

        static Map<Integer, Object> parse(byte[] msg) {
            Map<Integer, Object> f = new java.util.HashMap<>();
            int[] pos = {0};
            while (pos[0] < msg.length) {
                long tag = readVarint(msg, pos);
                int type = (int) (tag & 7);
                if (type == 0) {
                    f.put((int) (tag >>> 3), readVarint(msg, pos));
                } else if (type == 2) {
                    int len = (int) readVarint(msg, pos);
                    f.put((int) (tag >>> 3), java.util.Arrays.copyOfRange(msg, pos[0], pos[0] + len));
                    pos[0] += len;
                } else {
                    pos[0] += type == 1 ? 8 : 4;
                }
            }
            return f;
        }

        static long num(Map<Integer, Object> f, int field) {
            return f.get(field) instanceof Long l ? l : 0;
        }

        static byte[] bytes(Map<Integer, Object> f, int field) {
            return f.get(field) instanceof byte[] b ? b : new byte[0];
        }

        static String str(Map<Integer, Object> f, int field) {
            return new String(bytes(f, field), StandardCharsets.UTF_8);
        }

        private static void writeVarint(ByteArrayOutputStream o, long v) {
            while ((v & ~0x7FL) != 0) {
                o.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            o.write((int) v);
        }

        private static long readVarint(byte[] b, int[] pos) {
            long r = 0;
            for (int shift = 0; pos[0] < b.length; shift += 7) {
                byte x = b[pos[0]++];
                r |= (long) (x & 0x7F) << shift;
                if ((x & 0x80) == 0) return r;
            }
            return r;
        }
    }
}
