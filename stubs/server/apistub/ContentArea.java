// Stands in for: the backend's content endpoints (circulars, What's New, FAQ, program benefits, courses, exams,
// surveys, documents, motivation, business cards).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.ApiStub.fail;
import static apistub.Store.holds;
import static apistub.Store.mark;
import static apistub.Store.pick;
import static apistub.Store.str;

/**
 * One family of endpoints per kind of item: ATN{prefix}category, list, detail, favourite add/remove/list, seen/unseen,
 * search (recent texts) and clear, summary, summaryinfo, employee summary/notification/download. A user has read an
 * item when its id is in the user's {@code seen} array (courses: {@code completed}, once every file is read).
 */
public class ContentArea implements Area {
    static final int PAGE = 10;

    /** prefix of the endpoint names, item type, user array of items read. */
    record Kind(String prefix, String type, String readField) {
    }

    static final Kind[] KINDS = {
            new Kind("Announcement", "announcement", "seen"), new Kind("Whatsnew", "whatsnew", "seen"),
            new Kind("Faq", "faq", "seen"), new Kind("Programbenifits", "programbenefit", "seen"),
            new Kind("Course", "course", "completed")};

    @Override
    public void register(ApiStub.Routes r) {
        for (Kind k : KINDS) {
            String p = "ATN" + k.prefix;
            r.add(p + "category", q -> categories(q, k));
            r.add(p + "list", q -> list(q, k, null));
            r.add(p + "favoritelist", q -> list(q, k, "FAV"));
            r.add(p + "seenunseen", q -> list(q, k, q.param("type")));
            r.add(p + "detail", q -> k.type.equals("course") ? courseDetail(q) : detail(q, k));
            r.add(p + "favoriteadd", q -> favAdd(q, k));
            r.add(p + "favoriteremove", q -> {
                q.store.table("favourites").remove(q.store.find("favourites", "favid", q.param("favid")));
                return ok("Removed from favourites");
            });
            r.add(p + "search", q -> searches(q, k.prefix));
            r.add(p + "searchclear", q -> clearSearches(q, k.prefix));
            r.add(p + "summary", q -> summary(q, k));
            r.add(p + "summaryinfo", q -> summaryInfo(q, k));
            r.add(p + "employeesummary", q -> empWise(q, k));
            r.add(p + "employeenotification", q -> empNotify(q, k));
            r.add(p + "employeedownload", q -> empDownload(q, k));
        }
        r.add("ATNAnnouncementhistorylist", q -> list(q, KINDS[0], "HISTORY"));
        r.add("ATNAnnouncementseen", q -> list(q, KINDS[0], q.param("type")));
        r.add("ATNAnnouncementnotification", q -> empNotify(q, KINDS[0]));
        r.add("ATNCourseread", this::courseRead);
        r.add("ATNCourselatest", q -> list(q, KINDS[4], null));
        r.add("ATNExamlist", this::examList);
        r.add("ATNExamguideline", this::examGuideline);
        r.add("ATNExamattend", q -> examQuestions(q, false));
        r.add("ATNExamresult", q -> examQuestions(q, true));
        r.add("ATNExamanswer", this::examAnswer);
        r.add("ATNExamanswerfinalsubmit", q -> examScore(q, true));
        r.add("ATNExamviewresult", q -> examScore(q, false));
        r.add("ATNSurveyformlist", this::surveyList);
        r.add("ATNSurveyformquestions", this::surveyQuestions);
        r.add("ATNSurveyformanswer", this::surveyAnswer);
        r.add("ATNSharedocumentcategory", q -> catList(q, "document"));
        r.add("ATNsharedocumentlist", q -> simpleList(q, "document", true));
        r.add("ATNMotivationcategory", q -> catList(q, "motivation"));
        r.add("ATNMotivation", q -> simpleList(q, "motivation", true));
        r.add("ATNProductnew", q -> simpleList(q, "product", false));
        r.add("ATNBusinesscardlist", q -> {
            JsonObject res = ok("Business cards");
            res.add("Listing", q.store.config().get("businesscard").deepCopy());
            return res;
        });
        r.add("ATNBusinesscardselect", q -> {
            JsonObject card = null;
            for (JsonElement e : q.store.config().getAsJsonArray("businesscard")) {
                if (str(e.getAsJsonObject(), "id").equals(q.param("id"))) card = e.getAsJsonObject();
            }
            if (card == null || q.user() == null) return fail("Card not found");
            q.user().addProperty("businesscard", q.param("id"));
            q.user().addProperty("businesscardpos", q.param("pos"));
            return ok("Card selected");
        });
    }

    static String uid(Req q) {
        return str(q.user(), "userid");
    }

    static boolean read(Req q, Kind k, JsonObject item) {
        return holds(q.user(), k.readField, str(item, "id"));
    }

    static JsonObject favOf(Req q, JsonObject item) {
        for (JsonObject f : q.store.rows("favourites", o -> str(o, "userid").equals(uid(q)))) {
            if (str(f, "itemid").equals(str(item, "id"))) return f;
        }
        return null;
    }

    static String catTitle(Req q, String id) {
        return str(q.store.find("categories", "categoryid", id), "title");
    }

    /** Categories of the kind with their sub-categories (rows with a parent) and unread counts. */
    JsonObject categories(Req q, Kind k) {
        List<JsonObject> items = HomeArea.visible(q, k.type);
        JsonArray out = new JsonArray();
        for (JsonObject c : q.store.rows("categories", o -> str(o, "type").equals(k.type) && str(o, "parent").isEmpty())) {
            JsonObject o = catRow(q, k, c, items);
            JsonArray subs = new JsonArray();
            for (JsonObject s : q.store.rows("categories", x -> str(x, "parent").equals(str(c, "categoryid")))) {
                subs.add(catRow(q, k, s, items));
            }
            o.add("subcategory", subs);
            out.add(o);
        }
        JsonObject res = ok("Categories");
        res.add("Listing", out);
        JsonObject group = q.store.find("groups", "groupid", str(q.user(), "groupid"));
        res.addProperty("Teampermission", group != null && !str(group, "usertype").equals("A") ? "Y" : "N");
        return res;
    }

    private JsonObject catRow(Req q, Kind k, JsonObject c, List<JsonObject> items) {
        String id = str(c, "categoryid");
        long unseen = items.stream().filter(i -> (str(i, "categoryid").equals(id) || str(i, "subcategoryid").equals(id))
                && !read(q, k, i)).count();
        JsonObject o = pick(c, "id=categoryid", "title");
        o.addProperty("unseencount", String.valueOf(unseen));
        return o;
    }

    /** The kind's list: category, subcategory, search, sortby (DD, DA, SN seen first, UNSN unseen first), page (else limit) = page. */
    JsonObject list(Req q, Kind k, String mode) {
        List<JsonObject> rows = new ArrayList<>();
        String search = q.param("search").toLowerCase();
        for (JsonObject i : HomeArea.visible(q, k.type)) {
            boolean isRead = read(q, k, i);
            if (!q.param("category").isEmpty() && !str(i, "categoryid").equals(q.param("category"))) continue;
            if (!q.param("subcategory").isEmpty() && !str(i, "subcategoryid").equals(q.param("subcategory"))) continue;
            if (!search.isEmpty() && !(str(i, "title") + " " + str(i, "content")).toLowerCase().contains(search)) continue;
            if ("FAV".equals(mode) && favOf(q, i) == null) continue;
            if (("SEEN".equals(mode) || "HISTORY".equals(mode)) && !isRead) continue;
            if ("UNSEEN".equals(mode) && isRead) continue;
            rows.add(row(q, k, i));
        }
        String sort = q.param("sortby");
        if (sort.equals("DA")) rows.sort(Comparator.comparing((JsonObject o) -> str(o, "date")));
        if (sort.equals("SN") || sort.equals("UNSN")) {
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "status").equals("Read") == sort.equals("UNSN")));
        }
        JsonObject res = listing(ok(rows.isEmpty() ? "No records found" : "Listing"), rows, q.param(q.has("page") ? "page" : "limit"), PAGE);
        res.addProperty("searchcount", String.valueOf(rows.size()));
        return res;
    }

    /** A list row in the fields both AnnocumentDts and CoursesListDtsRes read. */
    static JsonObject row(Req q, Kind k, JsonObject i) {
        JsonObject o = pick(i, "id", "title", "date", "image", "description=content", "createdat=date", "updatedat=date");
        o.addProperty("category", catTitle(q, str(i, "categoryid")));
        if (k.type.equals("course")) {
            o.addProperty("subcategory", catTitle(q, str(i, "subcategoryid")));
        } else {   // AnnocumentDts reads a list of {id, title}
            JsonArray subs = new JsonArray();
            JsonObject sub = q.store.find("categories", "categoryid", str(i, "subcategoryid"));
            if (sub != null) subs.add(pick(sub, "id=categoryid", "title"));
            o.add("subcategory", subs);
        }
        o.addProperty("announcementicon", str(q.store.find("categories", "categoryid", str(i, "categoryid")), "icon"));
        o.addProperty("status", read(q, k, i) ? "Read" : "Unread");
        o.addProperty("favid", str(favOf(q, i), "favid"));
        JsonArray files = i.getAsJsonArray("files");
        if (files != null && files.size() > 0) {
            long done = files.asList().stream().filter(f -> holds(q.user(), "courseread", str(f.getAsJsonObject(), "cdId"))).count();
            o.addProperty("percentage", String.valueOf(done * 100 / files.size()));
        } else {
            o.addProperty("percentage", read(q, k, i) ? "100" : "0");
        }
        return o;
    }

    /** annid: the item in full; reading it marks it seen. */
    JsonObject detail(Req q, Kind k) {
        JsonObject i = q.store.find("items", "id", q.param("annid"));
        if (i == null || !str(i, "type").equals(k.type)) return fail("Not found");
        if (q.user() != null) mark(q.user(), "seen", str(i, "id"));
        JsonObject res = ok("Detail");
        for (String f : new String[]{"title", "date", "file"}) res.addProperty(f, str(i, f));
        res.addProperty("historydata", i.has("historydata") ? str(i, "historydata") : "N");
        res.addProperty("tempdescription", str(i, "content"));
        res.addProperty("type", str(i, "filetype"));
        res.addProperty("category", catTitle(q, str(i, "categoryid")));
        JsonArray files = new JsonArray();
        if (i.has("files")) for (JsonElement f : i.getAsJsonArray("files")) {
            files.add(pick(f.getAsJsonObject(), "filename=file", "title", "type=filetype"));
        }
        res.add("filearr", files);
        return res;
    }

    JsonObject courseDetail(Req q) {
        JsonObject c = q.store.find("items", "id", q.param("courseid"));
        if (c == null || !str(c, "type").equals("course")) return fail("Not found");
        JsonObject l = row(q, KINDS[4], c);
        JsonArray files = new JsonArray();
        if (c.has("files")) for (JsonElement e : c.getAsJsonArray("files")) {
            JsonObject f = pick(e.getAsJsonObject(), "cdId", "title", "filetype", "file");
            f.addProperty("isread", holds(q.user(), "courseread", str(f, "cdId")) ? "Y" : "N");
            files.add(f);
        }
        l.add("filearr", files);
        JsonObject res = ok("Course");
        res.add("Listing", l);
        return res;
    }

    /** c_id, cd_id: one file read; the course is completed once all its files are. */
    JsonObject courseRead(Req q) {
        JsonObject c = q.store.find("items", "id", q.param("c_id"));
        JsonObject u = q.user();
        if (c == null || u == null) return fail("Not found");
        mark(u, "courseread", q.param("cd_id"));
        boolean all = c.has("files") && c.getAsJsonArray("files").asList().stream()
                .allMatch(f -> holds(u, "courseread", str(f.getAsJsonObject(), "cdId")));
        if (all) mark(u, "completed", str(c, "id"));
        return ok(all ? "Course completed" : "File read");
    }

    /** annid (courses: cid): a favourite; answers its favid. */
    JsonObject favAdd(Req q, Kind k) {
        JsonObject i = q.store.find("items", "id", q.param(k.type.equals("course") ? "cid" : "annid"));
        if (i == null || q.user() == null) return fail("Not found");
        JsonObject f = favOf(q, i);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("userid", uid(q));
            f.addProperty("itemid", str(i, "id"));
            q.store.insert("favourites", "favid", f);
        }
        JsonObject res = ok("Added to favourites");
        res.addProperty("favid", str(f, "favid"));
        return res;
    }

    /** searchtext (if any) is kept as a recent search; answers the user's recent searches of the kind. */
    static JsonObject searches(Req q, String kind) {
        String text = q.param("searchtext").trim();
        if (!text.isEmpty() && q.user() != null && q.store.rows("searches", o -> str(o, "userid").equals(uid(q))
                && str(o, "kind").equals(kind) && str(o, "value").equals(text)).isEmpty()) {   // a term is kept once
            JsonObject s = new JsonObject();
            s.addProperty("userid", uid(q));
            s.addProperty("kind", kind);
            s.addProperty("value", text);
            q.store.insert("searches", "id", s);
        }
        JsonArray recent = new JsonArray();
        List<JsonObject> mine = q.store.rows("searches", o -> str(o, "userid").equals(uid(q)) && str(o, "kind").equals(kind));
        for (int i = mine.size() - 1; i >= 0 && recent.size() < 10; i--) recent.add(pick(mine.get(i), "id", "value"));
        JsonObject res = ok("Recent searches");
        res.add("recentsearch", recent);
        res.add("group", new JsonArray());
        return res;
    }

    static JsonObject clearSearches(Req q, String kind) {
        q.store.table("searches").asList().removeIf(e -> str(e.getAsJsonObject(), "userid").equals(uid(q))
                && str(e.getAsJsonObject(), "kind").equals(kind));
        return ok("CLEARED");
    }

    /** Users that may see the item (its group's, or everyone's). */
    static List<JsonObject> audience(Req q, JsonObject item) {
        return q.store.rows("users", u -> str(item, "groupid").isEmpty() || str(item, "groupid").equals(str(u, "groupid")));
    }

    static JsonObject counts(int all, int seen) {
        JsonObject o = new JsonObject();
        String s = String.valueOf(seen), n = String.valueOf(all - seen);
        o.addProperty("all", String.valueOf(all));
        for (String f : new String[]{"seen", "complete", "completed"}) o.addProperty(f, s);
        for (String f : new String[]{"unseen", "notcomplete", "notcompleted"}) o.addProperty(f, n);
        o.addProperty("completedpercentage", String.valueOf(all == 0 ? 0 : seen * 100 / all));
        return o;
    }

    static int readers(Req q, Kind k, JsonObject item) {
        return (int) audience(q, item).stream().filter(u -> holds(u, k.readField, str(item, "id"))).count();
    }

    /** type T: per item, how many of its audience read it; type I: the user's own counts. */
    JsonObject summary(Req q, Kind k) {
        List<JsonObject> items = HomeArea.visible(q, k.type);
        if (q.param("type").equals("T")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : items) {
                JsonObject o = counts(audience(q, i).size(), readers(q, k, i));
                for (String f : new String[]{"id", "title", "date"}) o.addProperty(f, str(i, f));
                o.addProperty("createdat", str(i, "date"));
                rows.add(o);
            }
            return listing(ok("Summary"), rows, q.param("limit"), PAGE);
        }
        JsonObject out = ok("Summary");
        counts(items.size(), (int) items.stream().filter(i -> read(q, k, i)).count()).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** annid (courses: couid): who in its audience has read it. */
    JsonObject summaryInfo(Req q, Kind k) {
        JsonObject i = q.store.find("items", "id", q.param(k.type.equals("course") ? "couid" : "annid"));
        if (i == null) return fail("Not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : audience(q, i)) rows.add(userRow(q, u, holds(u, k.readField, str(i, "id"))));
        JsonObject res = listing(ok("Summary info"), rows, q.param("limit"), PAGE);
        JsonArray count = new JsonArray();
        count.add(counts(rows.size(), readers(q, k, i)));
        res.add("Count", count);
        return res;
    }

    /** One user in the shape of TodoSummaryInfoDts; done = read / completed. */
    static JsonObject userRow(Req q, JsonObject u, boolean done) {
        JsonObject o = pick(u, "id=userid", "uniqueid", "nameenglish=cardnameenglish", "namearabic=cardnamearabic",
                "mobile=cardmobileno", "statusmessage", "user_image=userImage");
        o.addProperty("branch", str(q.store.find("branches", "branchid", str(u, "branchid")), "name"));
        String s = done ? "Y" : "N";
        for (String f : new String[]{"viewed", "annstatus", "coursestatus", "todostatus"}) o.addProperty(f, s);
        return o;
    }

    /** Per branch: its users with how many of the kind's items each has read; filter ASC/DESC by branch name. */
    JsonObject empWise(Req q, Kind k) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : q.store.rows("branches", o -> true)) {
            JsonArray users = new JsonArray();
            int total = 0, done = 0;
            for (JsonObject u : q.store.rows("users", o -> str(o, "branchid").equals(str(b, "branchid")))) {
                List<JsonObject> items = q.store.rows("items", i -> str(i, "type").equals(k.type)
                        && (str(i, "groupid").isEmpty() || str(i, "groupid").equals(str(u, "groupid"))));
                int seen = (int) items.stream().filter(i -> holds(u, k.readField, str(i, "id"))).count();
                JsonObject o = pick(u, "name=cardnameenglish", "uniqueid");
                o.addProperty("branch", str(b, "name"));
                o.addProperty("seen", String.valueOf(seen));
                o.addProperty("unseen", String.valueOf(items.size() - seen));
                users.add(o);
                total += items.size();
                done += seen;
            }
            JsonObject o = pick(b, "branchcode=branchid", "branchname=name");
            o.addProperty("total", String.valueOf(total));
            o.addProperty("completed", String.valueOf(done));
            o.addProperty("notcompleted", String.valueOf(total - done));
            o.addProperty("userscount", String.valueOf(users.size()));
            o.add("users", users);
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "branchname")));
        if (q.param("filter").equals("DESC")) java.util.Collections.reverse(rows);
        return listing(ok("Employee summary"), rows, q.param("limit"), PAGE);
    }

    /**
     * A reminder (stored in "reminders" and logged) to the users in one state, type ALL, COMPLETED / SEEN or
     * NOTCOMPLETED / UNSEEN: over all the kind's items, or with annid over that item's audience.
     */
    JsonObject empNotify(Req q, Kind k) {
        String type = q.param("type");
        JsonObject one = q.store.find("items", "id", q.param("annid"));
        int sent = 0;
        for (JsonObject u : one != null ? audience(q, one) : q.store.rows("users", o -> true)) {
            List<JsonObject> items = one != null ? List.of(one) : q.store.rows("items", i -> str(i, "type").equals(k.type)
                    && (str(i, "groupid").isEmpty() || str(i, "groupid").equals(str(u, "groupid"))));
            boolean allDone = items.stream().allMatch(i -> holds(u, k.readField, str(i, "id")));
            if (!type.equals("ALL") && (type.equals("COMPLETED") || type.equals("SEEN")) != allDone) continue;
            JsonObject r = new JsonObject();
            r.addProperty("userid", str(u, "userid"));
            r.addProperty("from", uid(q));
            r.addProperty("kind", k.prefix);
            r.addProperty("type", type);
            r.addProperty("annid", q.param("annid"));
            q.store.insert("reminders", "id", r);
            ApiStub.log("notification to " + str(u, "uniqueid") + ": " + k.prefix + " reminder");
            sent++;
        }
        return ok("Notification sent to " + sent + " users");
    }

    /** The employee summary as a CSV file; answers its URL in pdf. */
    JsonObject empDownload(Req q, Kind k) throws Exception {
        StringBuilder csv = new StringBuilder("branch,name,uniqueid,seen,unseen\n");
        for (JsonElement b : empWise(q, k).getAsJsonArray("Listing")) {
            for (JsonElement u : b.getAsJsonObject().getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject();
                csv.append(String.join(",", str(o, "branch"), str(o, "name"), str(o, "uniqueid"), str(o, "seen"), str(o, "unseen"))).append('\n');
            }
        }
        JsonObject res = ok("Report ready");
        res.addProperty("pdf", q.store.saveUpload(k.prefix + "_employees.csv",
                new java.io.ByteArrayInputStream(csv.toString().getBytes()), q.baseUrl()));
        return res;
    }

    /** Items of a type as MotivateDts rows; category filters when given (byCategory). */
    JsonObject simpleList(Req q, String type, boolean byCategory) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : HomeArea.visible(q, type)) {
            if (byCategory && !q.param("category").isEmpty() && !str(i, "categoryid").equals(q.param("category"))) continue;
            rows.add(pick(i, "id", "title", "titlearabic", "image", "thumbimage", "categoryid", "file", "sharetext", "type=filetype"));
        }
        return listing(ok(rows.isEmpty() ? "No records found" : "Listing"), rows, q.param("limit"), PAGE);
    }

    /** Categories of one type as {id, title}. */
    JsonObject catList(Req q, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : q.store.rows("categories", o -> str(o, "type").equals(type))) rows.add(pick(c, "id=categoryid", "title"));
        return listing(ok("Categories"), rows, "1", 100);
    }

    // Exams: items of type exam with questions [{queid, question, choices[], correct}]; a user's answers are rows of
    // examanswers; the exam taken is the one whose guidelines were opened last (the app's attend call names none).

    JsonObject exam(Req q, String field) {
        JsonObject e = q.store.find("items", "id", q.param(field));
        if (e == null || !str(e, "type").equals("exam")) e = q.store.find("items", "id", str(q.user(), "currentexam"));
        return e != null && str(e, "type").equals("exam") ? e : null;
    }

    static List<JsonObject> answers(Req q, JsonObject exam) {
        return q.store.rows("examanswers", o -> str(o, "userid").equals(uid(q)) && str(o, "examid").equals(str(exam, "id")));
    }

    JsonObject answer(Req q, JsonObject exam, String queid) {
        for (JsonObject a : answers(q, exam)) if (str(a, "queid").equals(queid)) return a;
        return null;
    }

    /** S start, R resume, V view result, E expired. */
    static String examState(Req q, JsonObject e) {
        if (holds(q.user(), "examsdone", str(e, "id"))) return "V";
        if (!str(e, "expiry").isEmpty() && str(e, "expiry").compareTo(java.time.LocalDate.now().toString()) < 0) return "E";
        return answers(q, e).isEmpty() ? "S" : "R";
    }

    JsonObject examList(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : HomeArea.visible(q, "exam")) {
            JsonObject o = pick(e, "examid=id", "mainid=id", "title", "expirydate=expiry");
            o.addProperty("examattended", examState(q, e));
            rows.add(o);
        }
        return listing(ok(rows.isEmpty() ? "No exams" : "Exams"), rows, q.param("page"), PAGE);
    }

    JsonObject examGuideline(Req q) {
        JsonObject e = q.store.find("items", "id", q.param("examid"));
        if (e == null || q.user() == null) return fail("Exam not found");
        q.user().addProperty("currentexam", str(e, "id"));
        JsonObject res = ok("Guidelines");
        res.addProperty("detail", str(e, "content"));
        res.addProperty("expirydate", str(e, "expiry"));
        res.addProperty("mainid", str(e, "id"));
        return res;
    }

    /** The exam's questions with the user's answers; result = after submitting (with the correct options). */
    JsonObject examQuestions(Req q, boolean result) {
        JsonObject e = exam(q, result ? "id" : "examid");
        if (e == null) return fail("Exam not found");
        JsonArray list = new JsonArray();
        int first = -1;
        for (JsonElement x : e.getAsJsonArray("questions")) {
            JsonObject qu = x.getAsJsonObject(), a = answer(q, e, str(qu, "queid"));
            JsonObject o = pick(qu, "queid", "question");
            o.add("choices", qu.get("choices").deepCopy());
            o.addProperty("status", str(a, "attended"));
            o.addProperty("useroption", str(a, "option"));
            o.addProperty("useranswer", str(a, "answer"));
            o.addProperty("correctoption", result ? str(qu, "correct") : "");
            if (first < 0 && !str(a, "attended").equals("A")) first = list.size();
            list.add(o);
        }
        JsonObject res = ok("Questions");
        res.add("Listing", list);
        res.addProperty("attended", String.valueOf(answers(q, e).stream().filter(a -> str(a, "attended").equals("A")).count()));
        res.addProperty("defaultpos", String.valueOf(Math.max(first, 0)));
        res.addProperty("examid", str(e, "id"));
        res.addProperty("id", str(e, "id"));
        return res;
    }

    /** queid, option, answer, attended (A answered, L later). */
    JsonObject examAnswer(Req q) {
        JsonObject e = exam(q, "examid");
        if (e == null || holds(q.user(), "examsdone", str(e, "id"))) return fail("Exam not open");
        JsonObject a = answer(q, e, q.param("queid"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userid", uid(q));
            a.addProperty("examid", str(e, "id"));
            a.addProperty("queid", q.param("queid"));
            q.store.insert("examanswers", "id", a);
        }
        for (String f : new String[]{"option", "answer", "attended"}) a.addProperty(f, q.param(f));
        return examScore(q, false);
    }

    /** Score of the current exam (examid / mainid when given); submit closes it. */
    JsonObject examScore(Req q, boolean submit) {
        JsonObject e = exam(q, "examid");
        if (e == null) return fail("Exam not found");
        if (submit) mark(q.user(), "examsdone", str(e, "id"));
        int correct = 0, total = 0;
        for (JsonElement x : e.getAsJsonArray("questions")) {
            total++;
            JsonObject a = answer(q, e, str(x.getAsJsonObject(), "queid"));
            if (a != null && str(a, "option").equals(str(x.getAsJsonObject(), "correct"))) correct++;
        }
        JsonObject res = ok(submit ? "Exam submitted" : "Result");
        res.addProperty("examtitle", str(e, "title"));
        res.addProperty("expirydate", str(e, "expiry"));
        res.addProperty("showanswer", str(e, "showanswer"));
        res.addProperty("totalcorrect", String.valueOf(correct));
        res.addProperty("totalquestion", String.valueOf(total));
        return res;
    }

    // Surveys: items of type survey with questions [{sfqid, question, type UD/CB/RB, showtype, options[{id, options}]}];
    // answers are rows of surveyanswers; answering marks the survey in the user's "answered".

    JsonObject surveyList(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : HomeArea.visible(q, "survey")) {
            JsonObject o = pick(s, "id", "title", "description=content", "enddate=expiry");
            o.addProperty("status", holds(q.user(), "answered", str(s, "id")) ? "Read" : "Unread");
            rows.add(o);
        }
        return listing(ok(rows.isEmpty() ? "No surveys" : "Surveys"), rows, q.param("limit"), PAGE);
    }

    JsonObject surveyQuestions(Req q) {
        JsonObject s = q.store.find("items", "id", q.param("sfid"));
        if (s == null || !str(s, "type").equals("survey")) return fail("Survey not found");
        JsonArray list = new JsonArray();
        if (s.has("questions")) for (JsonElement x : s.getAsJsonArray("questions")) {
            JsonObject qu = x.getAsJsonObject();
            String sfqid = str(qu, "sfqid");
            JsonObject ans = null;
            for (JsonObject a : q.store.rows("surveyanswers", o -> str(o, "userid").equals(uid(q)) && str(o, "sfqid").equals(sfqid)
                    && str(o, "sfid").equals(str(s, "id")))) ans = a;
            String value = str(ans, "value");
            String chosen = value.contains("&&") ? value.substring(0, value.indexOf("&&")) : value;
            JsonObject o = pick(qu, "sfqid", "question", "type", "showtype");
            o.addProperty("answer", str(qu, "type").equals("UD") ? value : value.contains("&&") ? value.substring(value.indexOf("&&") + 2) : "");
            JsonArray opts = new JsonArray();
            int pos = 0, chosenPos = -1;
            if (qu.has("options")) for (JsonElement oe : qu.getAsJsonArray("options")) {
                JsonObject op = pick(oe.getAsJsonObject(), "id", "options");
                boolean sel = java.util.Arrays.asList(value.split("~")).contains(str(op, "id")) || chosen.equals(str(op, "id"));
                if (sel && chosenPos < 0) chosenPos = pos;
                op.addProperty("selected", sel ? "1" : "0");
                op.addProperty("answer", "");
                opts.add(op);
                pos++;
            }
            o.add("options", opts);
            o.addProperty("userSelected", ans != null ? "1" : "0");
            o.addProperty("userSelectedId", chosen);
            o.addProperty("userSelectedPos", String.valueOf(chosenPos));
            list.add(o);
        }
        JsonObject res = ok("Questions");
        res.add("survey", pick(s, "title", "description=content", "enddate=expiry"));
        res.add("Listing", list);
        return res;
    }

    /** sfid, sfqid "1|||2", optionselected "text|||3~4" (radio "id" or "0&&other text"). */
    JsonObject surveyAnswer(Req q) {
        JsonObject s = q.store.find("items", "id", q.param("sfid"));
        if (s == null || q.user() == null) return fail("Survey not found");
        if (holds(q.user(), "answered", str(s, "id"))) return fail("Survey already submitted");
        String[] ids = q.param("sfqid").split("\\|\\|\\|", -1), values = q.param("optionselected").split("\\|\\|\\|", -1);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("userid", uid(q));
            a.addProperty("sfid", str(s, "id"));
            a.addProperty("sfqid", ids[i]);
            a.addProperty("value", i < values.length ? values[i] : "");
            q.store.insert("surveyanswers", "id", a);
        }
        mark(q.user(), "answered", str(s, "id"));
        return ok("Thank you for your feedback");
    }
}
