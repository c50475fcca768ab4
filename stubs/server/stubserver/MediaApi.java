// Stand-in for the app's backend server: media area (course and book playlists, comments and votes, collections, share log, ad slots, special coupon, media files).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed data: data/media.json. "media_courses" and "media_books" hold one MediaDetailVo per
 * playlist id; "media_comments" the comments of both ({content_type, content_id, user_id,
 * anonymous} plus the CommentVo fields), "media_comment_votes" who voted for which comment,
 * "user_collections" the collected courses and books ({user_id, type, id}), "ad_page_config" the
 * ad slots by place_type_N, "coupon_special" the VertifyUserVo; "media_play_logs" the users' last
 * play positions ({user_id, content_type, content_id, play_pos}), answered as info.last_playtime.
 */
public class MediaApi extends Api {

    /** Comments per page of commentlist; the app asks for the next page after a full one. */
    private static final int PAGE_SIZE = 10;

    @Override
    protected void routes() {
        get("/api/v1/courses/{id}/playlist", req -> playlist(req, "course"));
        get("/api/v1/books/{id}/playlist", req -> playlist(req, "book"));
        post("/api/v1/courses/{id}/commentlist", req -> commentList(req, "course"));
        post("/api/v1/books/{id}/commentlist", req -> commentList(req, "book"));
        post("/api/v1/courses/{id}/comment", req -> comment(req, "course"));
        post("/api/v1/books/{id}/comment", req -> comment(req, "book"));
        // The book screen votes through the courses path too, so votes go by comment id alone.
        post("/api/v1/courses/{id}/comment/{commentId}/vote", req -> vote(req, true));
        post("/api/v1/courses/{id}/comment/{commentId}/unvote", req -> vote(req, false));
        post("/api/v1/user/collections/courses/update", req -> collect(req, "courses"));
        post("/api/v1/user/collections/books/update", req -> collect(req, "books"));
        post("/api/v1/share/add", this::shareAdd);
        post("/api/v1/ad/page/config", this::adConfig);
        post("api/v1/coupon/special/coupon", req -> req.user() == null ? loginRequired() : ok(store.object("coupon_special")));
        post("api/v1/coupon/special/send", req -> req.user() == null ? loginRequired() : ok("success"));
        get("/media/files/{name}", this::file);
        post("/statics/book/play/log", this::playLog);
    }

    /**
     * MediaDetailVo of the playlist, with the caller's collection and pay status, the first page
     * of comments and absolute media and share links.
     */
    private Reply playlist(Req req, String contentType) {
        JsonObject record = store.find(contentType.equals("course") ? "media_courses" : "media_books", "id", req.param("id"));
        if (record == null) {
            return error422("内容不存在");
        }
        JsonObject user = req.user();
        JsonObject detail = record.deepCopy();
        detail.remove("id");
        absolute(detail.getAsJsonObject("video"), "play_url", "play_key");
        absolute(detail.getAsJsonObject("audio"), "play_url");
        JsonObject share = detail.getAsJsonObject("share");
        if (share != null) {
            absolute(share.getAsJsonObject("share_info"), "link");
        }
        detail.addProperty("user_collection_status", user != null
                && collection(user.get("user_id").getAsInt(), contentType + "s", req.param("id")) != null);
        detail.addProperty("user_pay_status", paid(user));
        detail.add("comments", page(req, contentType, 1));
        JsonObject log = playLog(req.userId(), contentType, req.param("id"));
        if (log != null) {
            detail.getAsJsonObject("info").add("last_playtime", log.get("play_pos"));
        }
        return ok(detail);
    }

    /**
     * StaticsManager.updatePlayLog: keeps the user's last play position (seconds) per content.
     */
    private Reply playLog(Req req) {
        int userId = req.intParam("user_id", 0);
        String contentType = req.param("content_type", "");
        String contentId = req.param("content_id", "");
        JsonObject log = playLog(userId, contentType, contentId);
        if (log == null) {
            log = store.add("media_play_logs",
                    obj("user_id", userId, "content_type", contentType, "content_id", contentId));
        }
        log.addProperty("play_pos", req.param("play_pos", "0"));
        return ok();
    }

    private JsonObject playLog(int userId, String contentType, String contentId) {
        for (JsonObject log : store.findAll("media_play_logs", "user_id", userId)) {
            if (text(log, "content_type").equals(contentType) && text(log, "content_id").equals(contentId)) {
                return log;
            }
        }
        return null;
    }

    /**
     * VIP members (any tier but free_vip) may play the whole media.
     */
    private static boolean paid(JsonObject user) {
        if (user == null || user.get("user_vip") == null || user.get("user_vip").isJsonNull()) {
            return false;
        }
        String vip = user.get("user_vip").getAsString();
        return !vip.isEmpty() && !vip.equals("free_vip");
    }

    private void absolute(JsonObject object, String... fields) {
        if (object == null) {
            return;
        }
        for (String field : fields) {
            JsonElement value = object.get(field);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()
                    && !value.getAsString().startsWith("http")) {
                object.addProperty(field, baseUrl() + value.getAsString());
            }
        }
    }

    private Reply commentList(Req req, String contentType) {
        return ok(page(req, contentType, req.intParam("page", 1)));
    }

    /**
     * One page of CommentVo, newest first, with voted for the caller.
     */
    private JsonArray page(Req req, String contentType, int page) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.findAll("media_comments", "content_type", contentType)) {
            if (comment.get("content_id").getAsString().equals(req.param("id"))) {
                comments.add(comment);
            }
        }
        Collections.reverse(comments);
        int userId = req.userId();
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < comments.size() && i < page * PAGE_SIZE; i++) {
            result.add(commentVo(comments.get(i), userId));
        }
        return result;
    }

    private JsonObject commentVo(JsonObject comment, int userId) {
        JsonObject vo = comment.deepCopy();
        boolean anonymous = comment.get("anonymous").getAsInt() == 1;
        JsonObject author = store.find("users", "user_id", comment.get("user_id").getAsString());
        vo.addProperty("nick_name", anonymous || author == null ? "匿名用户" : author.get("nick_name").getAsString());
        vo.addProperty("avatar", anonymous || author == null ? "" : author.get("avatar").getAsString());
        vo.addProperty("voted", vote(comment.get("comment_id").getAsInt(), userId) == null ? 0 : 1);
        vo.remove("content_type");
        vo.remove("content_id");
        vo.remove("user_id");
        vo.remove("anonymous");
        return vo;
    }

    /**
     * A new comment of the caller (content required), listed first from then on.
     */
    private Reply comment(Req req, String contentType) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return error422("评论内容不能为空");
        }
        JsonObject comment = obj("comment_id", store.nextId("media_comments", "comment_id"),
                "content_type", contentType,
                "content_id", req.param("id"),
                "user_id", user.get("user_id"),
                "anonymous", req.intParam("anonymous", 0),
                "content", content,
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                "level", "1",
                "is_goods", "0",
                "total_votes", 0,
                "children", new JsonArray());
        store.add("media_comments", comment);
        return ok("success");
    }

    private JsonObject vote(int commentId, int userId) {
        for (JsonObject vote : store.findAll("media_comment_votes", "comment_id", commentId)) {
            if (vote.get("user_id").getAsInt() == userId) {
                return vote;
            }
        }
        return null;
    }

    /**
     * Vote or take the vote back; total_votes follows. Voting twice is refused.
     */
    private Reply vote(Req req, boolean up) {
        int userId = req.userId();
        if (userId == 0) {
            return loginRequired();
        }
        JsonObject comment = store.find("media_comments", "comment_id", req.param("commentId"));
        if (comment == null) {
            return error422("评论不存在");
        }
        int commentId = comment.get("comment_id").getAsInt();
        JsonObject vote = vote(commentId, userId);
        if (up == (vote != null)) {
            return error422(up ? "已经赞过了" : "还没有赞过");
        }
        if (up) {
            store.add("media_comment_votes", obj("comment_id", commentId, "user_id", userId));
        } else {
            drop("media_comment_votes", vote);
        }
        comment.addProperty("total_votes", comment.get("total_votes").getAsInt() + (up ? 1 : -1));
        return ok("success");
    }

    /**
     * Takes the one record out of the list entry name.
     */
    private void drop(String name, JsonObject record) {
        JsonArray kept = new JsonArray();
        for (JsonObject item : store.list(name)) {
            if (item != record) {
                kept.add(item);
            }
        }
        store.put(name, kept);
    }

    private JsonObject collection(int userId, String type, String id) {
        for (JsonObject item : store.findAll("user_collections", "user_id", userId)) {
            if (item.get("type").getAsString().equals(type) && item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * action like adds the course or book to the caller's collection, dislike takes it out.
     */
    private Reply collect(Req req, String type) {
        int userId = req.userId();
        if (userId == 0) {
            return loginRequired();
        }
        String id = req.param("id", "");
        JsonObject item = collection(userId, type, id);
        if ("like".equals(req.param("action"))) {
            if (item == null) {
                store.add("user_collections", obj("user_id", userId, "type", type, "id", id));
            }
        } else if (item != null) {
            drop("user_collections", item);
        }
        return ok("success");
    }

    /**
     * Logs a share (share_token, type) of the caller in "share_logs".
     */
    private Reply shareAdd(Req req) {
        store.add("share_logs", obj("user_id", req.userId(), "share_token", req.param("share_token", ""),
                "type", req.param("type", "")));
        return ok("success");
    }

    /**
     * The place_type_N lists of "ad_page_config" for the place types asked for ("4|6").
     */
    private Reply adConfig(Req req) {
        JsonObject config = store.object("ad_page_config");
        JsonObject result = new JsonObject();
        for (String type : Arrays.asList(req.param("place_type", "").split("\\|"))) {
            JsonElement places = config.get("place_type_" + type.trim());
            result.add("place_type_" + type.trim(), places == null ? new JsonArray() : places);
        }
        return ok(result);
    }

    /**
     * A media file that a course or book names (what the player and the downloads fetch): 256 KB
     * of filler bytes; an unknown name is answered 404.
     */
    private Reply file(Req req) {
        String path = "media/files/" + req.param("name") + "\"";
        if (!store.mentions(path)) {
            return status(404, "no such file");
        }
        byte[] body = new byte[256 * 1024];
        Arrays.fill(body, (byte) 'm');
        return bytes("application/octet-stream", body);
    }
}
