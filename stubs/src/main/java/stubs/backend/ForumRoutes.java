// Stands in for the forum server (FORUM_API_URL) and the forum, strategy and video paths of the API
// server: post categories, game info posts (section "reports"), player posts ("posts"), strategies
// ("strategies", type 2 with a video), the comments of all three with their replies, reply
// notifications, quick comments, tip-offs and video categories. The web host serves the post
// bodies (/forum/{report|post|raider}/{id}) and the videos (/video/{name}-{seconds}.mp4 and
// /video/{name}-{seconds}/index.m3u8 with its segments).
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Backend.FORUM;
import static stubs.backend.Backend.WEB;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import stubs.im.ImRelay;

final class ForumRoutes {

    /** Comment categories, as the app's PostItem.cate and WebHelper.SourceType codes. */
    static final int RAIDER = 1;
    static final int REPORT = 2;
    static final int POST = 3;
    private static final String[] SECTIONS = {null, "strategies", "reports", "posts"};
    private static final String[] ID_KEYS = {null, "Freportid", "id", "id"};
    private static final String[] PAGES = {null, "raider", "report", "post"};
    /** Kinds of the favourites section ({user_id, kind, target_id}) the collect switches write. */
    private static final String[] FAVOURITE_KINDS = {null, "raider", "match_post", "post"};

    /** Seconds of one segment of a served HLS video. */
    private static final int SEGMENT_SECONDS = 2;

    private ForumRoutes() {
    }

    static void register() {
        Backend.route(FORUM, "/classification/get", ForumRoutes::classifications);
        Backend.route(API, "/match/reportlist", req -> list(req, REPORT, "classification_id"));
        Backend.route(FORUM, "/match/info", req -> detail(req, REPORT, req.str("post_id", "")));
        Backend.route(FORUM, "/interflow/list", req -> list(req, POST, "cate_id"));
        Backend.route(FORUM, "/interflow/hislist", ForumRoutes::userPosts);
        Backend.route(FORUM, "/interflow/one", req -> detail(req, POST, req.str("id", "")));
        Backend.route(FORUM, "/interflow/save", ForumRoutes::savePost);
        Backend.route(FORUM, "/raider/raiderlist", req -> list(req, RAIDER, null));
        Backend.route(FORUM, "/raider/raiderview", req -> detail(req, RAIDER, req.str("raider_id", "")));
        Backend.route(API, "/raider/videolist", ForumRoutes::videoList);
        Backend.route(API, "/raider/categorylist", ForumRoutes::videoCategories);
        Backend.route(API, "/recommend/raider", ForumRoutes::recommend);
        Backend.route(FORUM, "/comments/raiders", req -> comments(req, RAIDER));
        Backend.route(FORUM, "/comments/posts", req -> comments(req, REPORT));
        Backend.route(FORUM, "/comments/notes", req -> comments(req, POST));
        Backend.route(FORUM, "/comments/addraider", req -> addComment(req, RAIDER));
        Backend.route(FORUM, "/comments/addpost", req -> addComment(req, REPORT));
        Backend.route(FORUM, "/comments/addnote", req -> addComment(req, POST));
        Backend.route(FORUM, "/comments/reply2me", ForumRoutes::replyToMe);
        Backend.route(FORUM, "/comments/quickcommentlist",
                req -> Backend.paged(Backend.store().list("quick_comments", r -> true), req));
        Backend.route(FORUM, "/tipoff/raider", req -> tipOff(req, RAIDER, "raider_id"));
        Backend.route(FORUM, "/tipoff/post", req -> tipOff(req, REPORT, "post_id"));
        Backend.route(FORUM, "/tipoff/note", req -> tipOff(req, POST, "note_id"));
        Backend.route(FORUM, "/tipoff/del", ForumRoutes::deleteComment);
        Backend.route(WEB, "/forum/*", ForumRoutes::body);
        Backend.route(WEB, "/video/*", ForumRoutes::video);
    }

    /** type 0: game info categories, 3: player post categories. */
    private static Object classifications(Request req) {
        String type = String.valueOf(req.integer("type", 0));
        JsonArray category = new JsonArray();
        Backend.store().list("classifications", c -> text(c, "type").equals(type)).forEach(category::add);
        JsonObject data = new JsonObject();
        data.add("category", category);
        return Backend.ok(data);
    }

    /** Rows of a kind, newest first, as the app reads them (author, counts, body page). */
    private static List<JsonObject> rows(int cate, Predicate<JsonObject> filter, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Backend.store().list(SECTIONS[cate], filter)) {
            rows.add(present(cate, row, req));
        }
        Collections.reverse(rows);
        return rows;
    }

    static JsonObject present(int cate, JsonObject row, Request req) {
        JsonObject item = row.deepCopy();
        String id = text(row, ID_KEYS[cate]);
        item.addProperty("url", Backend.url(WEB, "/forum/" + PAGES[cate] + "/" + id));
        int comments = Backend.store().list("comments", c -> isOf(c, cate, id)).size();
        item.addProperty(cate == RAIDER ? "Fcommentcount_text" : "comment_count_text", String.valueOf(comments));
        item.addProperty(cate == RAIDER ? "Fviewcount_text" : "view_count_text", text(row, "views").isEmpty() ? "0" : text(row, "views"));
        if (cate == POST) {
            JsonObject author = Backend.store().user(row.get("user_id").getAsLong());
            item.addProperty("nickname", text(author, "nickname"));
            item.addProperty("avatar", text(author, "icon"));
            item.addProperty("from_user", 1);
        }
        JsonObject user = req.user();
        boolean favourite = user != null && !Backend.store().list("favourites",
                f -> text(f, "user_id").equals(text(user, "user_id")) && text(f, "kind").equals(FAVOURITE_KINDS[cate])
                        && text(f, "target_id").equals(id)).isEmpty();
        item.addProperty("has_collect", favourite ? 1 : 0);
        return item;
    }

    /** A list of one kind, paged, filtered by a category parameter when it is given. */
    private static Object list(Request req, int cate, String categoryParam) {
        String category = categoryParam == null ? "" : req.str(categoryParam, "");
        return Backend.paged(rows(cate, r -> category.isEmpty() || text(r, categoryParam).equals(category), req), req);
    }

    private static Object userPosts(Request req) {
        String uid = req.str("uid", "");
        return Backend.paged(rows(POST, r -> text(r, "user_id").equals(uid), req), req);
    }

    /** A post as in lists, with what More -> Share sends: title, start of the text, body page, first picture. */
    private static Object detail(Request req, int cate, String id) {
        JsonObject row = Backend.store().find(SECTIONS[cate], ID_KEYS[cate], id);
        if (row == null) {
            throw new Backend.Fail(Backend.FAILED, "no such post");
        }
        // each opening counts as a view
        row.addProperty("views", row.has("views") ? row.get("views").getAsInt() + 1 : 1);
        JsonObject item = present(cate, row, req);
        String content = text(row, cate == RAIDER ? "Fsubtitle" : "content");
        JsonArray images = cate == POST ? row.getAsJsonArray("img") : new JsonArray();
        JsonObject share = new JsonObject();
        share.addProperty("title", text(row, cate == RAIDER ? "Ftitle" : "title"));
        share.addProperty("description", content.substring(0, Math.min(content.length(), 50)));
        share.add("url", item.get("url"));
        share.addProperty("img", images.size() > 0 ? images.get(0).getAsString() : text(row, cate == RAIDER ? "Flogo" : "logo"));
        item.add("share", share);
        return Backend.ok(item);
    }

    /** A player post: title and content required, images as a comma list of uploaded URLs. */
    private static Object savePost(Request req) {
        JsonObject user = req.boundUser();
        String title = req.str("title", "").trim();
        String content = req.str("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "title and content are required");
        }
        JsonObject post = new JsonObject();
        post.add("user_id", user.get("user_id"));
        post.addProperty("title", title);
        post.addProperty("content", content);
        post.addProperty("cate_id", req.integer("cate_id", 0));
        post.addProperty("add_time", now());
        JsonArray images = new JsonArray();
        for (String url : req.str("img", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        post.add("img", images);
        Backend.store().insert("posts", "id", post);
        return Backend.ok(null);
    }

    /** Video strategies of a video category. */
    private static Object videoList(Request req) {
        String category = req.str("classification_id", "");
        return Backend.paged(rows(RAIDER, r -> text(r, "type").equals("2")
                && (category.isEmpty() || text(r, "classification_id").equals(category)), req), req);
    }

    /** data {data: [categories]}, as VideoCategoryResponse reads it. */
    private static Object videoCategories(Request req) {
        JsonObject data = new JsonObject();
        data.add("data", Backend.store().rows("video_categories"));
        return Backend.ok(data);
    }

    /** Up to three other strategies of the same type (video or text). */
    private static Object recommend(Request req) {
        JsonObject raider = Backend.store().find("strategies", "Freportid", req.str("raider_id", ""));
        if (raider == null) {
            throw new Backend.Fail(Backend.FAILED, "no such strategy");
        }
        List<JsonObject> others = rows(RAIDER, r -> r != raider && text(r, "type").equals(text(raider, "type")), req);
        JsonArray rows = new JsonArray();
        others.stream().limit(3).forEach(rows::add);
        return Backend.ok(rows);
    }

    private static boolean isOf(JsonObject comment, int cate, String pid) {
        return text(comment, "cate").equals(String.valueOf(cate)) && text(comment, "pid").equals(pid);
    }

    /** The post a comment thread belongs to, as PostItem: pid, title, _id (the thread's oid), logo, cate, auth. */
    private static JsonObject postItem(int cate, String pid) {
        JsonObject row = Backend.store().find(SECTIONS[cate], ID_KEYS[cate], pid);
        if (row == null) {
            throw new Backend.Fail(Backend.FAILED, "no such post");
        }
        JsonObject item = new JsonObject();
        item.addProperty("pid", Long.parseLong(pid));
        item.addProperty("title", text(row, cate == RAIDER ? "Ftitle" : "title"));
        item.addProperty("_id", cate + "-" + pid);
        item.addProperty("logo", text(row, cate == RAIDER ? "Flogo" : "logo"));
        item.addProperty("cate", cate);
        item.addProperty("auth", cate == POST ? text(row, "user_id") : "");
        return item;
    }

    /** Top-level comments by floor, each with its replies (rms); data.info is the post. */
    private static Object comments(Request req, int cate) {
        String pid = req.str("pid", "");
        JsonObject info = postItem(cate, pid);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : Backend.store().list("comments", c -> isOf(c, cate, pid) && text(c, "rlv").equals("1"))) {
            JsonObject comment = c.deepCopy();
            JsonArray replies = new JsonArray();
            Backend.store().list("comments", r -> text(r, "rid").equals(text(c, "_id")) && !text(r, "rlv").equals("1"))
                    .forEach(replies::add);
            comment.add("rms", replies);
            top.add(comment);
        }
        int size = Math.max(1, req.integer("rows", 20));
        int page = req.page();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(top.size(), page * size); i++) {
            rows.add(top.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("total", top.size());
        data.addProperty("page", page);
        data.addProperty("pages", (top.size() + size - 1) / size);
        data.add("info", info);
        return Backend.ok(data);
    }

    /**
     * rlv 0 comments on the post (a new floor); otherwise it answers the comment tid under the
     * top-level comment rid. Text or an image is needed.
     */
    private static Object addComment(Request req, int cate) {
        JsonObject user = req.boundUser();
        String pid = req.str("pid", "");
        JsonObject info = postItem(cate, pid);
        String txt = req.str("txt", "").trim();
        String img = req.str("img", "").trim();
        if (txt.isEmpty() && img.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "empty comment");
        }
        JsonObject comment = new JsonObject();
        boolean reply = req.integer("rlv", 0) != 0;
        if (reply) {
            JsonObject target = Backend.store().find("comments", "_id", req.str("tid", ""));
            JsonObject top = Backend.store().find("comments", "_id", req.str("rid", ""));
            if (target == null || top == null || !isOf(top, cate, pid)) {
                throw new Backend.Fail(Backend.FAILED, "no such comment");
            }
            comment.addProperty("rid", text(top, "_id"));
            comment.addProperty("tid", text(target, "_id"));
            comment.add("tuid", target.get("uid"));
            comment.addProperty("tnick", text(target, "nick"));
        } else {
            int floors = Backend.store().list("comments", c -> isOf(c, cate, pid) && text(c, "rlv").equals("1")).size();
            comment.addProperty("floor", floors + 1);
        }
        comment.addProperty("rlv", reply ? 2 : 1);
        comment.addProperty("vlv", reply ? 2 : 1);
        comment.addProperty("cate", cate);
        comment.addProperty("pid", Long.parseLong(pid));
        comment.addProperty("oid", text(info, "_id"));
        comment.add("uid", user.get("user_id"));
        comment.addProperty("nick", text(user, "nickname"));
        comment.addProperty("ico", text(user, "icon"));
        comment.addProperty("txt", txt);
        comment.addProperty("img", img);
        comment.addProperty("rtm", now());
        comment.addProperty("_id", String.valueOf(nextCommentId()));
        Backend.store().rows("comments").add(comment);
        // whose reply list gains the comment (the answered comment's author, or the post's for a
        // new floor) is told over IM: the post id, its kind and its comment count
        String author = reply ? text(comment, "tuid") : postAuthor(comment);
        if (!author.isEmpty() && !author.equals(text(user, "user_id"))) {
            ImRelay.friendsNews(Long.parseLong(author), Long.parseLong(pid), cate,
                    Backend.store().list("comments", c -> isOf(c, cate, pid)).size());
        }
        return Backend.ok(comment);
    }

    private static long nextCommentId() {
        long max = 0;
        for (JsonElement c : Backend.store().rows("comments")) {
            max = Math.max(max, Long.parseLong(text(c.getAsJsonObject(), "_id")));
        }
        return max + 1;
    }

    /** Whose post a thread is: the author of a player post; info posts and strategies have none. */
    private static String postAuthor(JsonObject comment) {
        if (!text(comment, "cate").equals(String.valueOf(POST))) {
            return "";
        }
        return text(Backend.store().find("posts", "id", text(comment, "pid")), "user_id");
    }

    /**
     * Others' comments on the user's posts and others' replies to the user's comments, newest
     * first; cms is the comment answered, post the thread's post.
     */
    private static Object replyToMe(Request req) {
        String me = text(req.login(), "user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Backend.store().list("comments", c -> !text(c, "uid").equals(me)
                && (text(c, "tuid").equals(me) || text(c, "rlv").equals("1") && postAuthor(c).equals(me)))) {
            JsonObject item = c.deepCopy();
            // a notification's oid is the comment itself, which an inline reply answers (tid)
            item.addProperty("oid", text(c, "_id"));
            JsonObject answered = Backend.store().find("comments", "_id", text(c, "tid"));
            if (answered != null) {
                item.add("cms", answered.deepCopy());
            }
            item.add("post", postItem(c.get("cate").getAsInt(), text(c, "pid")));
            rows.add(item);
        }
        Collections.reverse(rows);
        return Backend.paged(rows, req);
    }

    /** A report of a post or one of its comments (content_id), kept in the tipoffs section. */
    private static Object tipOff(Request req, int cate, String idParam) {
        JsonObject user = req.login();
        String id = req.str(idParam, "");
        if (Backend.store().find(SECTIONS[cate], ID_KEYS[cate], id) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such post");
        }
        String contentId = req.str("content_id", "");
        if (!contentId.isEmpty() && Backend.store().find("comments", "_id", contentId) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such comment");
        }
        JsonObject tipOff = new JsonObject();
        tipOff.add("reporter_id", user.get("user_id"));
        tipOff.addProperty("cate", cate);
        tipOff.addProperty("target_id", id);
        tipOff.addProperty("culprit_user_id", req.str("culprit_user_id", ""));
        tipOff.addProperty("content_id", contentId);
        tipOff.addProperty("content", req.str("content", ""));
        tipOff.addProperty("choice_id", req.integer("choice_id", 0));
        Backend.store().rows("tipoffs").add(tipOff);
        return Backend.ok(null);
    }

    /** The author deletes a comment (doc_id) of a thread (from, source_id); a floor goes with its replies. */
    private static Object deleteComment(Request req) {
        String me = text(req.login(), "user_id");
        JsonObject comment = Backend.store().find("comments", "_id", req.str("doc_id", ""));
        if (comment == null || !isOf(comment, req.integer("from", 0), req.str("source_id", ""))) {
            throw new Backend.Fail(Backend.FAILED, "no such comment");
        }
        if (!text(comment, "uid").equals(me)) {
            throw new Backend.Fail(Backend.FAILED, "not your comment");
        }
        Backend.store().remove("comments", comment);
        for (JsonObject reply : Backend.store().list("comments", r -> text(r, "rid").equals(text(comment, "_id")))) {
            Backend.store().remove("comments", reply);
        }
        return Backend.ok(null);
    }

    /** The body page of a post: title, text and images. */
    private static Object body(Request req) {
        String[] parts = req.path.split("/");
        int cate = parts.length == 4 ? java.util.Arrays.asList(PAGES).indexOf(parts[2]) : -1;
        JsonObject row = cate > 0 ? Backend.store().find(SECTIONS[cate], ID_KEYS[cate], parts[3]) : null;
        if (row == null) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(escape(text(row, cate == RAIDER ? "Ftitle" : "title"))).append("</h3><p>")
                .append(escape(text(row, cate == RAIDER ? "Fsubtitle" : "content"))).append("</p>");
        if (row.has("img") && row.get("img").isJsonArray()) {
            for (JsonElement url : row.getAsJsonArray("img")) {
                html.append("<img src=\"").append(escape(url.getAsString())).append("\"/>");
            }
        }
        html.append("</body></html>");
        return new Backend.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * /video/{name}-{s}.mp4: an MP4 of s seconds (a movie and a 640x360 track header, then filler
     * media data); /video/{name}-{s}/index.m3u8: an HLS playlist of s seconds in 2 s segments
     * seg{i}.ts, each a run of transport stream packets.
     */
    private static Object video(Request req) throws IOException {
        String path = req.path.substring("/video/".length());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[a-z0-9]+-(\\d+)(\\.mp4|/index\\.m3u8|/seg(\\d+)\\.ts)").matcher(path);
        if (!m.matches()) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        int seconds = Integer.parseInt(m.group(1));
        if (m.group(2).equals(".mp4")) {
            return new Backend.Raw(200, "video/mp4", mp4(seconds));
        }
        int segments = (seconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        if (m.group(3) == null) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
            for (int i = 0; i < segments; i++) {
                int length = Math.min(SEGMENT_SECONDS, seconds - i * SEGMENT_SECONDS);
                playlist.append("#EXTINF:").append(length).append(".0,\nseg").append(i).append(".ts\n");
            }
            playlist.append("#EXT-X-ENDLIST\n");
            return new Backend.Raw(200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (Integer.parseInt(m.group(3)) >= segments) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        byte[] ts = new byte[188 * 64];
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
        }
        return new Backend.Raw(200, "video/mp2t", ts);
    }

    private static byte[] mp4(int seconds) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream mp4 = new DataOutputStream(out);
        mp4.writeInt(24);
        mp4.writeBytes("ftypisom");
        mp4.writeInt(0x200);
        mp4.writeBytes("isommp41");
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        mp4.writeInt(8 + 108 + 100);
        mp4.writeBytes("moov");
        mp4.writeInt(108);
        mp4.writeBytes("mvhd");
        mp4.writeInt(0);
        mp4.writeLong(0);
        mp4.writeInt(1000);
        mp4.writeInt(seconds * 1000);
        mp4.writeInt(0x10000);
        mp4.writeShort(0x100);
        mp4.write(new byte[10]);
        for (int v : matrix) {
            mp4.writeInt(v);
        }
        mp4.write(new byte[24]);
        mp4.writeInt(2);
        mp4.writeInt(100);
        mp4.writeBytes("trak");
        mp4.writeInt(92);
        mp4.writeBytes("tkhd");
        mp4.writeInt(3);
        mp4.writeLong(0);
        mp4.writeInt(1);
        mp4.writeInt(0);
        mp4.writeInt(seconds * 1000);
        mp4.write(new byte[16]);
        for (int v : matrix) {
            mp4.writeInt(v);
        }
        mp4.writeInt(640 << 16);
        mp4.writeInt(360 << 16);
        int media = 16 * 1024 * seconds;
        mp4.writeInt(8 + media);
        mp4.writeBytes("mdat");
        mp4.write(new byte[media]);
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
