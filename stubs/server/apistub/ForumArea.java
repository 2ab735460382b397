// Stands in for: the backend's discussion forum endpoints (groups, posts, comments, replies, likes, views, pins,
// polls, mentions, members, notification settings, FAQ and videos).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static apistub.ApiStub.fail;
import static apistub.ApiStub.listing;
import static apistub.ApiStub.ok;
import static apistub.Store.count;
import static apistub.Store.holds;
import static apistub.Store.mark;
import static apistub.Store.pick;
import static apistub.Store.str;
import static apistub.Store.toggle;

/**
 * Groups are rows of dfgroups {dfgid, title, kind default/customize/product, members[], experts[], groupicon, date};
 * posts are items of type df (as the dashboard reads them) {id, dfgid, userid, content, important, files[], likes[],
 * views[], pins[], options[], answers{}, mentions[]}; comments and replies are rows of dfcomments {id, dfpid, parent,
 * userid, comment, files[], likes[], mentions[]}. Per-user group settings are rows of dfsettings.
 */
public class ForumArea implements Area {
    static final int PAGE = 10;
    static final String[] SETTINGS = {"postexpert", "postmember", "postsound", "commentexpert", "commentmember",
            "commentsound", "replyexpert", "replymember", "replysound", "notification"};

    @Override
    public void register(ApiStub.Routes r) {
        r.add("ATNDiscussionforumgroupsplit", this::groups);
        r.add("ATNDiscussionforumgroup", this::groups);
        r.add("ATNDFSpost", q -> posts(q, p -> str(p, "dfgid").equals(q.param("dfgid"))));
        r.add("ATNDiscussionforumpost", q -> posts(q, p -> str(p, "dfgid").equals(q.param("dfgid"))));
        r.add("ATNDiscussionforumimportantpost", q -> posts(q, p -> str(p, "important").equals("Y")));
        r.add("ATNDiscussionforumpinpost", q -> posts(q, p -> holds(p, "pins", uid(q))));
        r.add("ATNDiscussionforumexpertpost", q -> posts(q, p -> isExpert(q, str(p, "dfgid"), str(p, "userid"))));
        r.add("ATNDiscussionforumsearchlist", this::search);
        r.add("ATNDiscussionforumsearch", q -> {
            JsonObject res = ContentArea.searches(q, "Discussionforum");
            JsonArray groups = new JsonArray(); // the user's groups, to search within one
            for (JsonObject g : myGroups(q)) groups.add(pick(g, "id=dfgid", "value=title"));
            res.add("group", groups);
            return res;
        });
        r.add("ATNDiscussionforumclear", q -> ContentArea.clearSearches(q, "Discussionforum"));
        r.add("ATNDiscussionforumaddpost", q -> savePost(q, null));
        r.add("ATNDiscussionforumeditpost", q -> savePost(q, post(q, q.param("dfpid"))));
        r.add("ATNDiscussionforumdeletepost", this::deletePost);
        r.add("ATNDiscussionforumaddlike", this::like);
        r.add("ATNDiscussionforumaddview", q -> postAction(q, p -> mark(p, "views", uid(q)), "View added"));
        r.add("ATNDiscussionforumaddpin", q -> postAction(q, p -> toggle(p, "pins", uid(q)), "Favourite updated"));
        // The reminder goes out in the log only: this stub writes one line for each member of the
        // post's group, where the backend it stands in for would notify those members, and it
        // still answers "Reminder sent".
        r.add("ATNDiscussionforumremindernotification", q -> postAction(q, p -> {
            for (String m : members(q, str(p, "dfgid"))) ApiStub.log("notification to user " + m + ": reminder of post " + str(p, "id"));
        }, "Reminder sent"));
        r.add("ATNDFSanswer", this::answer);
        r.add("ATNDiscussionforumlikes", q -> people(q, "C".equals(q.param("type")) ? q.store.find("dfcomments", "id", q.param("id"))
                : post(q, q.param("id")), "likes"));
        r.add("ATNDiscussionforumviewslist", q -> people(q, post(q, q.param("id")), "views"));
        r.add("ATNDiscussionforumcomments", this::comments);
        r.add("ATNDiscussionforumreplycomments", this::replies);
        r.add("ATNDiscussionforumaddcomment", this::addComment);
        r.add("ATNDiscussionforumdeleteeditcomment", this::editComment);
        r.add("ATNDiscussionforumdeleteeditcomment1", this::editComment);
        r.add("ATNDiscussionforummentionlist", this::mentions);
        r.add("ATNDiscussionforummentionsearch", this::mentionSearch);
        r.add("ATNDiscussionforumgroupmembers", this::members);
        r.add("ATNDiscussionforumgroupnotification", q -> {
            settings(q, q.param("groid")).addProperty("notification", q.param("notification"));
            return ok("Notification setting saved");
        });
        r.add("ATNDiscussionforumnotificationaddsettings", q -> {
            JsonObject s = settings(q, q.param("groid"));
            for (String f : SETTINGS) if (q.has(f)) s.addProperty(f, q.param(f));
            return ok("Settings saved");
        });
        r.add("ATNDiscussionforumfaqlist", q -> faq(q, "dffaq"));
        r.add("ATNDiscussionforumvideolist", q -> faq(q, "dfvideo"));
        r.add("ATNDiscussionforumaddvideoview", q -> {
            JsonObject v = q.store.find("items", "id", q.param("dfvid"));
            if (v == null) return fail("Video not found");
            mark(v, "views", uid(q));
            return ok("View added");
        });
    }

    static String uid(Req q) {
        return str(q.user(), "userid");
    }

    JsonObject group(Req q, String dfgid) {
        return q.store.find("dfgroups", "dfgid", dfgid);
    }

    boolean isExpert(Req q, String dfgid, String userid) {
        return holds(group(q, dfgid), "experts", userid);
    }

    /** Member ids of a group (everyone when it lists none). */
    List<String> members(Req q, String dfgid) {
        JsonObject g = group(q, dfgid);
        List<String> ids = new ArrayList<>();
        for (JsonObject u : q.store.rows("users", o -> true)) {
            if (g != null && (!g.has("members") || holds(g, "members", str(u, "userid")))) ids.add(str(u, "userid"));
        }
        return ids;
    }

    List<JsonObject> myGroups(Req q) {
        return q.store.rows("dfgroups", g -> members(q, str(g, "dfgid")).contains(uid(q)));
    }

    JsonObject settings(Req q, String dfgid) {
        for (JsonObject s : q.store.rows("dfsettings", o -> str(o, "userid").equals(uid(q)) && str(o, "dfgid").equals(dfgid))) return s;
        JsonObject s = new JsonObject();
        s.addProperty("userid", uid(q));
        s.addProperty("dfgid", dfgid);
        for (String f : SETTINGS) s.addProperty(f, "Y");
        return q.store.insert("dfsettings", "id", s);
    }

    JsonObject post(Req q, String dfpid) {
        JsonObject p = q.store.find("items", "id", dfpid);
        return p != null && str(p, "type").equals("df") ? p : null;
    }

    /** Posts of the user's groups, newest first. */
    List<JsonObject> visiblePosts(Req q) {
        List<String> groups = myGroups(q).stream().map(g -> str(g, "dfgid")).toList();
        List<JsonObject> rows = q.store.rows("items", o -> str(o, "type").equals("df") && groups.contains(str(o, "dfgid")));
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        return rows;
    }

    /** The fields of a post's or comment's author. */
    JsonObject author(Req q, JsonObject row, String dfgid) {
        JsonObject u = q.store.user(str(row, "userid"));
        JsonObject o = pick(u, "name=cardnameenglish", "photo=userImage", "department", "designationname=carddesignation");
        o.addProperty("verified", isExpert(q, dfgid, str(row, "userid")) ? "Y" : "N");
        return o;
    }

    static void copy(JsonObject from, JsonObject to) {
        from.entrySet().forEach(e -> to.add(e.getKey(), e.getValue()));
    }

    JsonObject postRow(Req q, JsonObject p) {
        counts(q, p);
        JsonObject o = pick(p, "dfpid=id", "dfgid", "date", "important", "modtype", "formtype", "title", "user_id=userid",
                "rawcontent=content", "likescount", "commentcount", "viewscount", "usermention", "mentiontype");
        if (str(p, "title").isEmpty()) o.addProperty("title", shown(q, str(p, "content")));
        o.addProperty("splitcontent", names(q, p));
        copy(author(q, p, str(p, "dfgid")), o);
        o.addProperty("liked", holds(p, "likes", uid(q)) ? "1" : "0");
        o.addProperty("viewed", holds(p, "views", uid(q)) ? "Y" : "N");
        o.addProperty("pin", holds(p, "pins", uid(q)) ? "Y" : "N");
        o.addProperty("type", p.has("files") && p.getAsJsonArray("files").size() > 0
                ? str(p.getAsJsonArray("files").get(0).getAsJsonObject(), "type") : "content");
        o.add("filesarr", p.has("files") ? p.get("files").deepCopy() : new JsonArray());
        String mine = p.has("answers") ? str(p.getAsJsonObject("answers"), uid(q)) : "";
        o.addProperty("testtaken", mine.isEmpty() ? "0" : "1");
        JsonArray opts = new JsonArray();
        if (p.has("options")) for (JsonElement e : p.getAsJsonArray("options")) {
            JsonObject op = pick(e.getAsJsonObject(), "id", "options");
            op.addProperty("selected", str(op, "id").equals(mine) ? "1" : "0");
            opts.add(op);
        }
        o.add("options", opts);
        long experts = q.store.rows("dfcomments", c -> str(c, "dfpid").equals(str(p, "id"))
                && isExpert(q, str(p, "dfgid"), str(c, "userid"))).size();
        o.addProperty("expertcomment", String.valueOf(experts));
        JsonObject ann = q.store.find("items", "id", str(p, "annid"));
        JsonObject a = pick(ann, "id", "title");
        a.addProperty("category", str(q.store.find("categories", "categoryid", str(ann, "categoryid")), "title"));
        o.add("announcement", a);
        return o;
    }

    /** Keeps the counters the dashboard reads in step with the post's lists. */
    void counts(Req q, JsonObject p) {
        p.addProperty("likescount", count(p, "likes"));
        p.addProperty("viewscount", count(p, "views"));
        p.addProperty("commentcount", String.valueOf(q.store.rows("dfcomments", c -> str(c, "dfpid").equals(str(p, "id"))).size()));
    }

    JsonObject groups(Req q) {
        JsonObject res = ok("Groups");
        JsonArray all = new JsonArray();
        for (String kind : new String[]{"default", "customize", "product"}) {
            JsonArray arr = new JsonArray();
            int pos = 0;
            for (JsonObject g : myGroups(q)) {
                if (!str(g, "kind").equals(kind)) continue;
                String id = str(g, "dfgid");
                JsonObject o = pick(g, "dfgid", "title", "groupicon", "image", "date");
                List<String> mem = members(q, id);
                o.addProperty("memberscount", String.valueOf(mem.size()));
                o.addProperty("membersarr", String.join(",", mem));
                o.addProperty("postcount", String.valueOf(q.store.rows("items", p -> str(p, "type").equals("df") && str(p, "dfgid").equals(id)).size()));
                copy(pick(settings(q, id), SETTINGS), o);
                o.addProperty("pos", String.valueOf(pos++));
                o.addProperty("isexpert", isExpert(q, id, uid(q)) ? "Y" : "N");
                arr.add(o);
                all.add(o);
            }
            res.add(kind + "Listing", arr);
        }
        res.add("Listing", all);
        List<JsonObject> posts = visiblePosts(q);
        res.addProperty("importantcount", String.valueOf(posts.stream().filter(p -> str(p, "important").equals("Y")).count()));
        res.addProperty("expertcount", String.valueOf(posts.stream().filter(p -> isExpert(q, str(p, "dfgid"), str(p, "userid"))).count()));
        res.addProperty("pincount", String.valueOf(posts.stream().filter(p -> holds(p, "pins", uid(q))).count()));
        res.addProperty("limit", String.valueOf(PAGE));
        return res;
    }

    JsonObject posts(Req q, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : visiblePosts(q)) if (filter.test(p)) rows.add(postRow(q, p));
        if (q.param("sortby").matches("O|DA")) java.util.Collections.reverse(rows);   // search: oldest first
        JsonObject res = listing(ok(rows.isEmpty() ? "No posts" : "Posts"), rows, q.param("page"), PAGE);
        res.addProperty("searchcount", String.valueOf(rows.size()));
        if (!q.param("dfgid").isEmpty()) {
            JsonObject g = new JsonObject();
            g.addProperty("discussionnotification", str(settings(q, q.param("dfgid")), "notification"));
            g.addProperty("isexpert", isExpert(q, q.param("dfgid"), uid(q)) ? "Y" : "N");
            res.add("group", g);
        }
        return res;
    }

    /** dfgid (empty = all groups), searchtext, sortby (N newest first, O or DA oldest first), page. */
    JsonObject search(Req q) {
        String text = q.param("searchtext").toLowerCase();
        if (q.param("page").equals("1")) ContentArea.searches(q, "Discussionforum"); // a search is kept as a recent one
        JsonObject res = posts(q, p -> (q.param("dfgid").isEmpty() || str(p, "dfgid").equals(q.param("dfgid")))
                && str(p, "content").toLowerCase().contains(text));
        return res;
    }

    /** Mentioned user ids: the usermention field's ids, however separated. */
    static void mentions(Req q, JsonObject row) {
        JsonArray m = new JsonArray();
        for (String id : q.param("usermention").split("[^A-Za-z0-9]+")) if (!id.isEmpty()) m.add(id);
        row.add("mentions", m);
        row.addProperty("usermention", q.param("usermention"));
        row.addProperty("mentiontype", q.param("mentiontype"));
    }

    /** The text as shown: each "@[id]" as "@name". */
    static String shown(Req q, String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@\\[([^\\]]*)]").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement("@" + str(q.store.user(m.group(1)), "cardnameenglish")));
        return m.appendTail(sb).toString();
    }

    /** The mentioned users' names, parallel to usermention (the edit screens rebuild the mentions from both). */
    static String names(Req q, JsonObject row) {
        List<String> n = new ArrayList<>();
        for (String id : str(row, "usermention").split(",")) if (!id.isEmpty()) n.add(str(q.store.user(id), "cardnameenglish"));
        return String.join(",", n);
    }

    /** Multipart: dfgid, content, important, modtype, annid, usermention, mentiontype, files[] (type), imageid (kept files). */
    JsonObject savePost(Req q, JsonObject p) throws Exception {
        boolean add = p == null;
        if (!add && !str(p, "userid").equals(uid(q))) return fail("Only the author can edit this post");
        String dfgid = add ? q.param("dfgid") : str(p, "dfgid");
        if (group(q, dfgid) == null || !members(q, dfgid).contains(uid(q))) return fail("Not a member of this group");
        if (add) {
            p = new JsonObject();
            p.addProperty("type", "df");
            p.addProperty("groupid", "");
            p.addProperty("formtype", "P"); // a plain post ("S" is a survey)
            p.addProperty("dfgid", dfgid);
            p.addProperty("userid", uid(q));
            p.addProperty("date", Store.now());
            q.store.insert("items", "id", p);
        }
        p.addProperty("content", q.param("content").trim());
        for (String f : new String[]{"important", "modtype", "annid"}) if (q.has(f)) p.addProperty(f, q.param(f));
        JsonArray files = new JsonArray();
        if (p.has("files")) for (JsonElement f : p.getAsJsonArray("files")) {
            if (java.util.Arrays.asList(q.param("imageid").split(",")).contains(str(f.getAsJsonObject(), "id"))) files.add(f);
        }
        files.addAll(q.files("files[]"));
        p.add("files", files);
        mentions(q, p);
        counts(q, p);
        JsonObject res = ok(add ? "Post added" : "Post updated");
        res.addProperty("favid", str(p, "id"));
        return res;
    }

    JsonObject deletePost(Req q) {
        JsonObject p = post(q, q.param("dfpid"));
        if (p == null) return fail("Post not found");
        if (!str(p, "userid").equals(uid(q))) return fail("Only the author can delete this post");
        q.store.table("items").remove(p);
        q.store.table("dfcomments").asList().removeIf(c -> str(c.getAsJsonObject(), "dfpid").equals(str(p, "id")));
        return ok("Post deleted");
    }

    interface PostChange {
        void apply(JsonObject post);
    }

    JsonObject postAction(Req q, PostChange change, String message) {
        JsonObject p = post(q, q.param("dfpid"));
        if (p == null) return fail("Post not found");
        change.apply(p);
        counts(q, p);
        return ok(message);
    }

    /** id, type P (post) or C (comment or reply): toggles the user's like. */
    JsonObject like(Req q) {
        boolean comment = q.param("type").equals("C");
        JsonObject row = comment ? q.store.find("dfcomments", "id", q.param("id")) : post(q, q.param("id"));
        if (row == null) return fail("Not found");
        boolean liked = toggle(row, "likes", uid(q));
        if (!comment) counts(q, row);
        return ok(liked ? "Liked" : "Unliked");
    }

    /** dfpid, dfoid: the user's answer to a poll, once. */
    JsonObject answer(Req q) {
        JsonObject p = post(q, q.param("dfpid"));
        if (p == null || !p.has("options")) return fail("Poll not found");
        if (!p.has("answers")) p.add("answers", new JsonObject());
        if (p.getAsJsonObject("answers").has(uid(q))) return fail("Already answered");
        p.getAsJsonObject("answers").addProperty(uid(q), q.param("dfoid"));
        return ok("Answer saved");
    }

    /** The users in a row's id list (likes, views) as LikeListDts. */
    JsonObject people(Req q, JsonObject row, String field) {
        if (row == null) return fail("Not found");
        List<JsonObject> rows = new ArrayList<>();
        if (row.has(field)) for (JsonElement e : row.getAsJsonArray(field)) {
            rows.add(pick(q.store.user(e.getAsString()), "name=cardnameenglish", "photo=userImage", "uniqueid"));
        }
        return listing(ok(rows.isEmpty() ? "No records found" : "Users"), rows, q.param("page"), PAGE);
    }

    JsonObject commentRow(Req q, JsonObject c, String dfgid) {
        JsonObject o = pick(c, "id", "date", "rawcontent=comment", "userId=userid", "usermention", "mentiontype", "replyuser");
        o.addProperty("dfcComment", shown(q, str(c, "comment")));
        o.addProperty("splitcontent", names(q, c));
        copy(author(q, c, dfgid), o);
        o.addProperty("likes", count(c, "likes"));
        o.addProperty("liked", holds(c, "likes", uid(q)) ? "1" : "0");
        o.addProperty("author", str(c, "userid").equals(uid(q)) ? "Y" : "N");
        o.addProperty("best", "0");
        o.add("filesarr", c.has("files") ? c.get("files").deepCopy() : new JsonArray());
        return o;
    }

    List<JsonObject> children(Req q, String dfpid, String parent) {
        return q.store.rows("dfcomments", c -> str(c, "dfpid").equals(dfpid) && str(c, "parent").equals(parent));
    }

    /** dfpid, page: the post and its comments, each with its replies as subcomments. */
    JsonObject comments(Req q) {
        JsonObject p = post(q, q.param("dfpid"));
        if (p == null) return fail("Post not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : children(q, str(p, "id"), "")) {
            JsonObject o = commentRow(q, c, str(p, "dfgid"));
            JsonArray subs = new JsonArray();
            for (JsonObject r : children(q, str(p, "id"), str(c, "id"))) {
                JsonObject s = author(q, r, str(p, "dfgid"));
                s.addProperty("dfcComment", shown(q, str(r, "comment")));
                subs.add(s);
            }
            o.add("subcomments", subs);
            rows.add(o);
        }
        JsonObject res = listing(ok("Comments"), rows, q.param("page"), PAGE);
        res.add("post", postDetail(q, p));
        res.addProperty("keypos", "0");
        return res;
    }

    JsonObject postDetail(Req q, JsonObject p) {
        JsonObject o = postRow(q, p);
        o.addProperty("groupname", str(group(q, str(p, "dfgid")), "title"));
        return o;
    }

    /** dfcid, page (dfrid: the reply to scroll to): the comment and its replies. */
    JsonObject replies(Req q) {
        JsonObject c = q.store.find("dfcomments", "id", q.param("dfcid"));
        if (c == null) return fail("Comment not found");
        JsonObject p = post(q, str(c, "dfpid"));
        List<JsonObject> rows = new ArrayList<>();
        int key = 0;
        for (JsonObject r : children(q, str(c, "dfpid"), str(c, "id"))) {
            if (str(r, "id").equals(q.param("dfrid"))) key = rows.size();
            rows.add(commentRow(q, r, str(p, "dfgid")));
        }
        JsonObject res = listing(ok("Replies"), rows, q.param("page"), PAGE);
        res.add("comment", commentRow(q, c, str(p, "dfgid")));
        res.add("post", postDetail(q, p));
        res.addProperty("keypos", String.valueOf(key));
        return res;
    }

    /** Multipart or form: dfpid, comment, dfcid (a reply to that comment), replyid (the reply answered), usermention, files[]. */
    JsonObject addComment(Req q) throws Exception {
        JsonObject p = post(q, q.param("dfpid"));
        if (p == null) return fail("Post not found");
        if (q.param("comment").trim().isEmpty() && q.files("files[]").isEmpty()) return fail("Write a comment");
        JsonObject c = new JsonObject();
        c.addProperty("dfpid", str(p, "id"));
        c.addProperty("parent", q.param("dfcid"));
        c.addProperty("userid", uid(q));
        c.addProperty("comment", q.param("comment").trim());
        c.addProperty("date", Store.now());
        JsonObject answered = q.store.find("dfcomments", "id", q.param("replyid"));
        if (answered != null) c.addProperty("replyuser", str(q.store.user(str(answered, "userid")), "cardnameenglish"));
        c.add("files", q.files("files[]"));
        mentions(q, c);
        q.store.insert("dfcomments", "id", c);
        counts(q, p);
        JsonObject res = ok(q.param("dfcid").isEmpty() ? "Comment added" : "Reply added");
        res.add("Listing", commentRow(q, c, str(p, "dfgid")));
        return res;
    }

    /** dfcid, type D (delete) or E (edit, with comment): only the author's own. */
    JsonObject editComment(Req q) throws Exception {
        JsonObject c = q.store.find("dfcomments", "id", q.param("dfcid"));
        if (c == null) return fail("Comment not found");
        if (!str(c, "userid").equals(uid(q))) return fail("Only the author can change this comment");
        JsonObject p = post(q, str(c, "dfpid"));
        if (q.param("type").equals("D")) {
            q.store.table("dfcomments").asList().removeIf(e -> e.getAsJsonObject() == c || str(e.getAsJsonObject(), "parent").equals(str(c, "id")));
            if (p != null) counts(q, p);
            return ok("Comment deleted");
        }
        c.addProperty("comment", q.param("comment").trim());
        JsonArray files = q.files("files[]");
        if (!files.isEmpty()) c.add("files", files);
        if (q.has("usermention")) mentions(q, c);
        JsonObject res = ok("Comment updated");
        res.add("listingEdit", commentRow(q, c, str(p, "dfgid")));
        return res;
    }

    /** Posts, comments and replies that mention the user, newest first. */
    JsonObject mentions(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : visiblePosts(q)) {
            if (holds(p, "mentions", uid(q))) {
                JsonObject o = postDetail(q, p);
                o.addProperty("detailtype", "POST");
                o.addProperty("id", str(p, "id"));
                rows.add(o);
            }
            for (JsonObject c : q.store.rows("dfcomments", c -> str(c, "dfpid").equals(str(p, "id")) && holds(c, "mentions", uid(q)))) {
                JsonObject o = postDetail(q, p);
                copy(commentRow(q, c, str(p, "dfgid")), o);
                o.addProperty("detailtype", str(c, "parent").isEmpty() ? "COMMENT" : "REPLY");
                o.addProperty("dfrid", str(c, "parent").isEmpty() ? "" : str(c, "id"));
                o.addProperty("id", str(c, "parent").isEmpty() ? str(c, "id") : str(c, "parent"));
                o.addProperty("dfpid", str(p, "id"));
                rows.add(o);
            }
        }
        return listing(ok(rows.isEmpty() ? "No mentions" : "Mentions"), rows, q.param("page"), PAGE);
    }

    /** A user as GroupMemDts (admin: an expert or the group's admin). */
    static JsonObject member(JsonObject u, boolean admin) {
        JsonObject o = pick(u, "id=userid", "name=cardnameenglish", "photo=userImage", "userImage", "uniqueid",
                "designationname=carddesignation", "mobile=cardmobileno");
        o.addProperty("admin", admin ? "Y" : "N");
        o.addProperty("verified", admin ? "Y" : "N");
        o.addProperty("type", "U");
        return o;
    }

    JsonObject memberRow(Req q, String dfgid, JsonObject u) {
        return member(u, isExpert(q, dfgid, str(u, "userid")));
    }

    /** dfgid, searchtext: members whose name holds the text (the user left out). */
    JsonObject mentionSearch(Req q) {
        String text = q.param("searchtext").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (String id : members(q, q.param("dfgid"))) {
            JsonObject u = q.store.user(id);
            if (!id.equals(uid(q)) && str(u, "cardnameenglish").toLowerCase().contains(text)) rows.add(memberRow(q, q.param("dfgid"), u));
        }
        return listing(ok("Members"), rows, "1", 50);
    }

    /** dfgid, page: members, their count and the user's own settings for the group. */
    JsonObject members(Req q) {
        if (group(q, q.param("dfgid")) == null) return fail("Group not found");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : members(q, q.param("dfgid"))) rows.add(memberRow(q, q.param("dfgid"), q.store.user(id)));
        JsonObject res = listing(ok("Members"), rows, q.param("page"), PAGE);
        res.addProperty("Total", String.valueOf(rows.size()));
        copy(pick(settings(q, q.param("dfgid")), SETTINGS), res);
        return res;
    }

    JsonObject faq(Req q, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : q.store.rows("items", o -> str(o, "type").equals(type) && str(o, "dfgid").equals(q.param("dfgid")))) {
            rows.add(pick(i, "id", "title", "file", "color=colorcode", "createdat=date"));
        }
        return listing(ok(rows.isEmpty() ? "No records found" : "Listing"), rows, "1", 100);
    }
}
