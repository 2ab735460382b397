// Stands in for: the backend's to-do endpoints (week lists, group to-dos, details, add/edit, status, share, comments,
// reminders, labels, per-recipient status, summaries), the groups they go to, and the contacts check.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.holds;
import static apistub.Store.mark;
import static apistub.Store.pick;
import static apistub.Store.str;

/**
 * To-dos are rows of todos {id, userid (creator), title, description, subtasks[], label, priority, color, reminder
 * fields, statusmethod CNC/AR, groups[], recipients[], files[], comments[], created (dd-MM-yyyy), status{user:
 * {todostatus W/C/NC, reason, viewed}}}. A to-do without recipients is its creator's own. Groups are the chat
 * groups (chatgroups); labels are rows of labels {id, userid, root, title, color}.
 */
public class TodoArea implements Area {
    static final int PAGE = 10;
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNCalendartodolist", q -> week(q, t -> isMine(q, t)));
        r.add("ATNTodootherlist", q -> week(q, t -> !str(t, "userid").equals(uid(q)) && holds(t, "recipients", uid(q))));
        r.add("ATNTodooverdue", q -> week(q, t -> (isMine(q, t) || holds(t, "recipients", uid(q))) && !done(t, uid(q))
                && date(str(t, "reminderdate")).isBefore(LocalDate.now())));
        r.add("ATNGrouptodolist", this::groupTodos);
        r.add("ATNGrouplist", this::groups);
        r.add("ATNTodolistdetail", this::detail);
        r.add("ATNTodoadd", q -> save(q, null));
        r.add("ATNTodoedit", q -> save(q, todo(q)));
        r.add("ATNTodostatusupdate", this::status);
        r.add("ATNTododelete", q -> {
            JsonObject t = todo(q);
            if (t == null || !str(t, "userid").equals(uid(q))) return fail("Only its creator can delete this to-do");
            q.store.table("todos").remove(t);
            return ok("To-do deleted");
        });
        r.add("ATNSharetodo", this::share);
        r.add("ATNTodoforward", this::comment);
        r.add("ATNTodoremainder", this::remind);
        r.add("ATNTodoinfo", this::info);
        r.add("ATNTodosummary", this::summary);
        r.add("ATNTodosummaryinfo", this::summaryInfo);
        r.add("ATNLabellist", this::labels);
        r.add("ATNLabeladd", q -> saveLabel(q, null));
        r.add("ATNLabeledit", q -> saveLabel(q, label(q)));
        r.add("ATNLabeldelete", q -> {
            JsonObject l = label(q);
            if (l == null) return fail("Label not found");
            q.store.table("labels").asList().removeIf(e -> e.getAsJsonObject() == l || str(e.getAsJsonObject(), "root").equals(str(l, "id")));
            return ok("Label deleted");
        });
        r.add("ATNGrouprequest", q -> {
            if (q.param("subject").trim().isEmpty()) return fail("Enter a subject");
            JsonObject req = new JsonObject();
            req.addProperty("userid", uid(q));
            req.addProperty("subject", q.param("subject"));
            req.addProperty("purpose", q.param("purpose"));
            q.store.insert("grouprequests", "id", req);
            return ok("Group request sent");
        });
        r.add("ATNGroupicon", q -> {
            JsonObject g = ChatArea.group(q.store, q.param("groupid"));
            if (g == null || !str(g, "admin").equals(uid(q))) return fail("Only the group admin can change its icon");
            List<String> urls = q.saveFiles("groupicon");
            if (urls.isEmpty()) return fail("Select an image");
            g.addProperty("image", urls.get(0));
            return ok("Group icon updated");
        });
        r.add("ATNContactcheck", q -> ChatArea.contacts(q, false));
    }

    static String uid(Req q) {
        return str(q.user(), "userid");
    }

    JsonObject todo(Req q) {
        return q.store.find("todos", "id", q.param("todoid"));
    }

    JsonObject label(Req q) {
        JsonObject l = q.store.find("labels", "id", q.param("labelid"));
        return l != null && str(l, "userid").equals(uid(q)) ? l : null;
    }

    /** dd-MM-yyyy or yyyy-MM-dd; today when empty or unreadable. */
    static LocalDate date(String s) {
        try {
            return s.matches("\\d{4}-.*") ? LocalDate.parse(s.substring(0, 10)) : LocalDate.parse(s, DMY);
        } catch (Exception e) {
            return LocalDate.now();
        }
    }

    static boolean isMine(Req q, JsonObject t) {
        return str(t, "userid").equals(uid(q));
    }

    /** Who acts on the to-do: its recipients, else its creator. */
    static List<String> participants(JsonObject t) {
        List<String> p = new ArrayList<>();
        if (t.has("recipients")) for (JsonElement e : t.getAsJsonArray("recipients")) p.add(e.getAsString());
        if (p.isEmpty()) p.add(str(t, "userid"));
        return p;
    }

    static JsonObject state(JsonObject t, String userid) {
        if (!t.has("status")) t.add("status", new JsonObject());
        JsonObject all = t.getAsJsonObject("status");
        if (!all.has(userid)) {
            JsonObject s = new JsonObject();
            s.addProperty("todostatus", "W");
            s.addProperty("reason", "");
            s.addProperty("viewed", "N");
            all.add(userid, s);
        }
        return all.getAsJsonObject(userid);
    }

    static boolean complete(JsonObject t, String userid) {
        return str(state(t, userid), "todostatus").equals("C");
    }

    /** For a participant, their own state; for the creator, every participant's. */
    static boolean done(JsonObject t, String userid) {
        return participants(t).contains(userid) ? complete(t, userid) : participants(t).stream().allMatch(p -> complete(t, p));
    }

    /** all / seen / unseen / complete / notcomplete over the participants. */
    static JsonObject counts(JsonObject t, JsonObject o) {
        List<String> p = participants(t);
        long seen = p.stream().filter(u -> str(state(t, u), "viewed").equals("Y")).count();
        long complete = p.stream().filter(u -> complete(t, u)).count();
        o.addProperty("all", String.valueOf(p.size()));
        o.addProperty("seen", String.valueOf(seen));
        o.addProperty("unseen", String.valueOf(p.size() - seen));
        o.addProperty("complete", String.valueOf(complete));
        o.addProperty("notcomplete", String.valueOf(p.size() - complete));
        return o;
    }

    /** A list row (DayDtsRes). */
    JsonObject row(Req q, JsonObject t) {
        JsonObject creator = q.store.user(str(t, "userid"));
        JsonObject o = pick(t, "id", "title", "description", "color", "priority", "remindertime", "notetype",
                "statusmethod", "reminderdate", "tododate=reminderdate");
        o.addProperty("sendernameeng", str(creator, "cardnameenglish"));
        o.addProperty("sendernameara", str(creator, "cardnamearabic"));
        o.addProperty("sendermobile", str(creator, "cardmobileno"));
        boolean part = participants(t).contains(uid(q));
        o.addProperty("viewed", part ? str(state(t, uid(q)), "viewed") : "Y");
        o.addProperty("todostatus", part ? str(state(t, uid(q)), "todostatus") : done(t, uid(q)) ? "C" : "W");
        o.addProperty("todoupdatestatus", o.get("todostatus").getAsString());
        o.addProperty("todotype", !isMine(q, t) ? "RTD" : participants(t).contains(uid(q)) ? "MTD" : "STD");
        o.addProperty("attachmentcount", Store.count(t, "files"));
        o.addProperty("commentcount", Store.count(t, "comments"));
        return counts(t, o);
    }

    /** The filters both lists send: priority, todostatus (C, NC, MTD, STD, RTD). */
    boolean filtered(Req q, JsonObject t, JsonObject row) {
        if (!q.param("priority").isEmpty() && !q.param("priority").equals(str(t, "priority"))) return false;
        String f = q.param("todostatus");
        if (f.equals("C") || f.equals("NC")) return done(t, uid(q)) == f.equals("C");
        return f.isEmpty() || f.equals(str(row, "todotype"));
    }

    /** The date a list goes by: datetype CD = created, else the reminder (target) date. */
    LocalDate dateOf(Req q, JsonObject t) {
        return date(str(t, q.param("datetype").equals("CD") ? "created" : "reminderdate"));
    }

    /** day (dd-MM-yyyy): that day's to-dos, and per-day counts for its week (Monday first). */
    JsonObject week(Req q, Predicate<JsonObject> which) {
        LocalDate day = date(q.param("day"));
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        int[] perDay = new int[7];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : q.store.rows("todos", which)) {
            JsonObject row = row(q, t);
            if (!filtered(q, t, row)) continue;
            LocalDate d = dateOf(q, t);
            long i = d.toEpochDay() - monday.toEpochDay();
            if (i >= 0 && i < 7) perDay[(int) i]++;
            if (d.equals(day)) rows.add(row);
        }
        JsonObject res = listing(ok(rows.isEmpty() ? "No to-dos" : "To-dos"), rows, "1", 1000);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", monday.plusDays(i).format(DMY));
            o.addProperty("count", String.valueOf(perDay[i]));
            daily.add(o);
        }
        res.add("Dailycount", daily);
        res.addProperty("curmonthdays", String.valueOf(day.lengthOfMonth()));
        JsonObject group = q.store.find("groups", "groupid", str(q.user(), "groupid"));
        res.addProperty("Teampermission", group != null && !str(group, "usertype").equals("A") ? "Y" : "N");
        return res;
    }

    List<JsonObject> myGroups(Req q) {
        return q.store.rows("chatgroups", g -> ChatArea.inGroup(g, uid(q)));
    }

    /** The user's groups, in the fields of both GroupListDts and DayDtsRes; Group Y when the user admins one. */
    JsonObject groups(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : myGroups(q)) {
            String id = str(g, "id");
            List<JsonObject> todos = q.store.rows("todos", t -> holds(t, "groups", id));
            JsonObject o = pick(g, "id", "title", "groupicon=image");
            o.addProperty("todocount", String.valueOf(todos.size()));
            o.addProperty("unreadtodocount", String.valueOf(todos.stream().filter(t -> participants(t).contains(uid(q))
                    && !str(state(t, uid(q)), "viewed").equals("Y")).count()));
            o.addProperty("lasttodo", todos.isEmpty() ? "" : str(todos.get(todos.size() - 1), "title"));
            o.addProperty("permission", str(g, "admin").equals(uid(q)) ? "Y" : "N");
            o.addProperty("maxcount", "50");
            o.addProperty("usedcount", Store.count(g, "members"));
            o.addProperty("selectInvitePos", "NO");
            rows.add(o);
        }
        JsonObject res = listing(ok(rows.isEmpty() ? "No groups" : "Groups"), rows, "1", 1000);
        res.addProperty("Group", rows.stream().anyMatch(o -> str(o, "permission").equals("Y")) ? "Y" : "N");
        return res;
    }

    /** groupid, limit = page, priority, todostatus: to-dos sent to the group, newest first. */
    JsonObject groupTodos(Req q) {
        JsonObject g = ChatArea.group(q.store, q.param("groupid"));
        if (!ChatArea.inGroup(g, uid(q))) return fail("Group not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : q.store.rows("todos", t -> holds(t, "groups", q.param("groupid")))) {
            JsonObject row = row(q, t);
            if (filtered(q, t, row)) rows.add(0, row);
        }
        JsonObject res = listing(ok(rows.isEmpty() ? "No to-dos" : "To-dos"), rows, q.param("limit"), PAGE);
        res.addProperty("Group", str(g, "admin").equals(uid(q)) ? "Y" : "N");
        return res;
    }

    /** A file or comment as ListImgRes. */
    JsonObject fileRow(Req q, JsonObject f) {
        JsonObject o = pick(f, "id", "file", "fileName=filename", "format", "size", "type", "comment");
        JsonObject u = q.store.user(str(f, "userid"));
        o.addProperty("name", str(u, "cardnameenglish"));
        o.addProperty("photo", str(u, "userImage"));
        o.addProperty("viewOPT", "N");
        return o;
    }

    /** todoid: the to-do in full; opening it marks it viewed by a participant. */
    JsonObject detail(Req q) {
        JsonObject t = todo(q);
        if (t == null || !(isMine(q, t) || participants(t).contains(uid(q)))) return fail("To-do not found");
        if (participants(t).contains(uid(q))) state(t, uid(q)).addProperty("viewed", "Y");
        JsonObject res = ok("To-do");
        JsonObject row = row(q, t);
        row.entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
        for (String f : new String[]{"remindertype", "notification", "notificationtype"}) res.addProperty(f, str(t, f));
        res.addProperty("labelid", str(t, "label"));
        res.addProperty("label", str(q.store.find("labels", "id", str(t, "label")), "title"));
        res.addProperty("groid", str(t, "groups").replaceAll("[\\[\\]\"]", ""));
        res.addProperty("reason", participants(t).contains(uid(q)) ? str(state(t, uid(q)), "reason") : "");
        res.addProperty("mytodo", isMine(q, t) ? "Y" : "N");
        res.addProperty("useredittodo", isMine(q, t) ? "Y" : "N");
        res.addProperty("updatereply", str(t, "reply"));
        res.add("subtask", t.has("subtasks") ? t.get("subtasks").deepCopy() : new JsonArray());
        JsonArray files = new JsonArray(), comments = new JsonArray();
        if (t.has("files")) for (JsonElement f : t.getAsJsonArray("files")) files.add(fileRow(q, f.getAsJsonObject()));
        if (t.has("comments")) for (JsonElement c : t.getAsJsonArray("comments")) comments.add(fileRow(q, c.getAsJsonObject()));
        res.add("files", files);
        res.add("comments", comments);
        return res;
    }

    /** Multipart add/edit: tasktitle, subtask "a|||b", description, label, priority, color, reminder fields, statusmethod, groid, senduserid, files[]. */
    JsonObject save(Req q, JsonObject t) throws Exception {
        boolean add = t == null;
        if (!add && !isMine(q, t)) return fail("Only its creator can edit this to-do");
        if (q.param("tasktitle").trim().isEmpty()) return fail("Enter a title");
        if (add) {
            t = new JsonObject();
            t.addProperty("userid", uid(q));
            t.addProperty("created", LocalDate.now().format(DMY));
            t.add("comments", new JsonArray());
            t.add("files", new JsonArray());
            q.store.insert("todos", "id", t);
        }
        for (String f : new String[]{"description", "label", "priority", "color", "remindertype", "remindertime", "notetype",
                "reminderother", "notificationtype", "notification", "statusmethod", "reply"}) {
            t.addProperty(f, q.param(f));
        }
        t.addProperty("reminderdate", date(q.param("reminderdate")).format(DMY));
        if (q.param("remindertime").matches("\\d{1,2}:\\d{2}")) t.addProperty("remindertime", q.param("remindertime") + ":00");   // kept as HH:mm:ss, the form the screens read
        t.addProperty("title", q.param("tasktitle").trim());
        JsonArray subs = new JsonArray();
        int n = 0;
        for (String s : q.param("subtask").split("\\|\\|\\|")) {
            if (s.trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++n));
            o.addProperty("ressubtask", s.trim());
            o.addProperty("subtaskstatus", "N");
            subs.add(o);
        }
        t.add("subtasks", subs);
        JsonArray groups = new JsonArray();
        Set<String> recipients = new LinkedHashSet<>();
        for (String g : q.param("groid").split(",")) {
            JsonObject grp = ChatArea.group(q.store, g.trim());
            if (grp == null) continue;
            groups.add(g.trim());
            for (JsonElement m : grp.getAsJsonArray("members")) recipients.add(m.getAsString());
        }
        for (String u : q.param("senduserid").split(",")) if (q.store.user(u.trim()) != null) recipients.add(u.trim());
        recipients.remove(uid(q));
        t.add("groups", groups);
        JsonArray rec = new JsonArray();
        recipients.forEach(rec::add);
        t.add("recipients", rec);
        for (JsonElement e : q.files("files[]")) {   // the kinds the to-do screens show: Image, Audio, Video, else by format (pdf)
            JsonObject f = e.getAsJsonObject();
            String ext = str(f, "format");
            if (ext.matches("jpe?g|png|gif|webp")) f.addProperty("type", "Image");
            else if (ext.matches("mp3|m4a|aac|wav|ogg")) f.addProperty("type", "Audio");
            else if (ext.matches("mp4|3gp|mkv|webm")) f.addProperty("type", "Video");
            t.getAsJsonArray("files").add(f);
        }
        for (String p : participants(t)) ApiStub.log("notification to user " + p + ": to-do " + str(t, "title"));
        JsonObject res = ok(add ? "To-do added" : "To-do updated");
        res.addProperty("todoid", str(t, "id"));
        return res;
    }

    /** todoid, status C/NC, reason: the participant's answer (under statusmethod AR, C is accepted and NC rejected). */
    JsonObject status(Req q) {
        JsonObject t = todo(q);
        if (t == null || !participants(t).contains(uid(q))) return fail("To-do not found");
        String s = q.param("status");
        if (!(s.equals("C") || s.equals("NC"))) return fail("Invalid status");
        JsonObject st = state(t, uid(q));
        st.addProperty("todostatus", s);
        st.addProperty("reason", q.param("reason"));
        st.addProperty("viewed", "Y");
        return counts(t, ok("Status updated"));
    }

    /** todoid: a copy of the to-do for the user to edit and send on. */
    JsonObject share(Req q) {
        JsonObject t = todo(q);
        if (t == null || !(isMine(q, t) || participants(t).contains(uid(q)))) return fail("To-do not found");
        JsonObject copy = t.deepCopy();
        for (String f : new String[]{"status", "comments", "recipients", "groups"}) copy.remove(f);
        copy.add("comments", new JsonArray());
        copy.addProperty("userid", uid(q));
        copy.addProperty("created", LocalDate.now().format(DMY));
        q.store.insert("todos", "id", copy);
        JsonObject res = ok("To-do shared");
        res.addProperty("todoid", str(copy, "id"));
        return res;
    }

    /** Multipart: todoid, comment, file (audio), groid "1,2": the comment, and the to-do forwarded to those groups. */
    JsonObject comment(Req q) throws Exception {
        JsonObject t = todo(q);
        if (t == null) return fail("To-do not found");
        JsonArray files = q.files("file");
        if (q.param("comment").trim().isEmpty() && files.isEmpty()) return fail("Write a comment");
        JsonObject c = files.isEmpty() ? new JsonObject() : files.get(0).getAsJsonObject();
        c.addProperty("id", String.valueOf(t.getAsJsonArray("comments").size() + 1));
        c.addProperty("userid", uid(q));
        c.addProperty("comment", q.param("comment").trim());
        if (files.isEmpty()) c.addProperty("type", "text");
        t.getAsJsonArray("comments").add(c);
        for (String g : q.param("groid").split(",")) {
            JsonObject grp = ChatArea.group(q.store, g.trim());
            if (grp == null || holds(t, "groups", g.trim())) continue;
            mark(t, "groups", g.trim());
            for (JsonElement m : grp.getAsJsonArray("members")) if (!m.getAsString().equals(str(t, "userid"))) mark(t, "recipients", m.getAsString());
        }
        return ok("Comment sent");
    }

    /** todoid, userid (empty: everyone who has not finished): a reminder (to the log). */
    JsonObject remind(Req q) {
        JsonObject t = todo(q);
        if (t == null || !isMine(q, t)) return fail("To-do not found");
        int n = 0;
        for (String p : participants(t)) {
            if ((q.param("userid").isEmpty() ? complete(t, p) : !p.equals(q.param("userid")))) continue;
            ApiStub.log("notification to user " + p + ": reminder of to-do " + str(t, "title"));
            n++;
        }
        return n == 0 ? fail("Nobody to remind") : ok("Reminder sent to " + n);
    }

    /** todoid: each participant's state, and the counts. */
    JsonObject info(Req q) {
        JsonObject t = todo(q);
        if (t == null) return fail("To-do not found");
        List<JsonObject> rows = new ArrayList<>();
        for (String p : participants(t)) {
            JsonObject u = q.store.user(p), s = state(t, p);
            JsonObject o = pick(u, "id=userid", "nameenglish=cardnameenglish", "namearabic=cardnamearabic",
                    "user_image=userImage", "mobile=cardmobileno", "statusmessage");
            o.addProperty("account", "Y");
            o.addProperty("useredittodo", p.equals(str(t, "userid")) ? "Y" : "N");
            for (String f : new String[]{"viewed", "todostatus", "reason"}) o.addProperty(f, str(s, f));
            rows.add(o);
        }
        JsonObject res = listing(ok("Recipients"), rows, "1", 1000);
        JsonArray count = new JsonArray();
        count.add(counts(t, new JsonObject()));
        res.add("count", count);
        return res;
    }

    /** type T: per to-do the user sent, its counts (limit = page); type I: the user's own totals. */
    JsonObject summary(Req q) {
        List<JsonObject> sent = q.store.rows("todos", t -> isMine(q, t));
        sent.sort(Comparator.comparing((JsonObject t) -> Integer.parseInt(str(t, "id"))).reversed());
        if (q.param("type").equals("T")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : sent) {
                JsonObject o = counts(t, pick(t, "id", "title", "date=created", "createdat=created"));
                o.addProperty("completed", str(o, "complete"));
                o.addProperty("notcompleted", str(o, "notcomplete"));
                int all = Integer.parseInt(str(o, "all"));
                o.addProperty("completedpercentage", String.valueOf(all == 0 ? 0 : Integer.parseInt(str(o, "complete")) * 100 / all));
                rows.add(o);
            }
            return listing(ok("Summary"), rows, q.param("limit"), PAGE);
        }
        int[] c = new int[5];
        for (JsonObject t : sent) {
            JsonObject o = counts(t, new JsonObject());
            String[] f = {"all", "seen", "unseen", "complete", "notcomplete"};
            for (int i = 0; i < 5; i++) c[i] += Integer.parseInt(str(o, f[i]));
        }
        JsonObject res = ok("Summary");
        String[] f = {"all", "seen", "unseen", "complete", "notcomplete"};
        for (int i = 0; i < 5; i++) res.addProperty(f[i], String.valueOf(c[i]));
        return res;
    }

    /** todoid, limit: who has seen / finished one to-do (TodoSummaryInfoDts, with todostatus). */
    JsonObject summaryInfo(Req q) {
        JsonObject t = todo(q);
        if (t == null) return fail("To-do not found");
        List<JsonObject> rows = new ArrayList<>();
        for (String p : participants(t)) {
            JsonObject o = ContentArea.userRow(q, q.store.user(p), complete(t, p));
            o.addProperty("viewed", str(state(t, p), "viewed"));
            o.addProperty("todostatus", str(state(t, p), "todostatus"));
            rows.add(o);
        }
        JsonObject res = listing(ok("Summary info"), rows, q.param("limit"), PAGE);
        JsonArray count = new JsonArray();
        JsonObject cnt = counts(t, new JsonObject());
        cnt.addProperty("completed", str(cnt, "complete"));
        cnt.addProperty("notcompleted", str(cnt, "notcomplete"));
        count.add(cnt);
        res.add("Count", count);
        return res;
    }

    /** The user's labels: top level (root empty or 0) with their sub-labels; group Y when the user runs a group (may send to groups). */
    JsonObject labels(Req q) {
        List<JsonObject> mine = q.store.rows("labels", l -> str(l, "userid").equals(uid(q)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : mine) {
            if (!str(l, "root").isEmpty() && !str(l, "root").equals("0")) continue;
            JsonObject o = pick(l, "id", "title", "color", "image");
            JsonArray subs = new JsonArray();
            for (JsonObject s : mine) if (str(s, "root").equals(str(l, "id"))) subs.add(pick(s, "id", "title"));
            o.add("subarr", subs);
            o.addProperty("subArrayCount", subs.size());
            rows.add(o);
        }
        JsonObject res = listing(ok(rows.isEmpty() ? "No labels" : "Labels"), rows, "1", 1000);
        res.addProperty("group", myGroups(q).stream().anyMatch(g -> str(g, "admin").equals(uid(q))) ? "Y" : "N");
        return res;
    }

    /** root (parent label id, or empty), label (its title). */
    JsonObject saveLabel(Req q, JsonObject l) {
        if (q.param("label").trim().isEmpty()) return fail("Enter a label name");
        if (q.name.equals("ATNLabeledit") && l == null) return fail("Label not found");
        if (l == null) {
            l = new JsonObject();
            l.addProperty("userid", uid(q));
            q.store.insert("labels", "id", l);
        }
        l.addProperty("root", q.param("root"));
        l.addProperty("title", q.param("label").trim());
        return ok("Label saved");
    }
}
