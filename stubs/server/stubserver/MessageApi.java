// Stand-in for the app's backend server: message area (private messages, notifications, the information feed, lucky numbers).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed data: data/message.json. "messages" and "notifications" hold each user's private messages
 * and notifications (MessageVo / NotificationVo fields plus user_id); "information_titles" the
 * feed's columns (MessageTtitleVo); "information" the feed posts (MessageListVo.DataBean, whose
 * "type" is the column id); "information_comments" their comments (CommentBean plus infor_id),
 * newest first; "information_praises" and "information_votes" who liked or voted what;
 * "win_numbers" each user's lucky numbers (WinNumberKs plus user_id) and "win_shares" the shares.
 */
public class MessageApi extends Api {

    @Override
    protected void routes() {
        get("/api/v1/user/profile/message_center", this::messageCenter);
        get("/api/v1/message", this::allMessages);
        get("/api/v1/message/list", req -> userList(req, "messages", "message"));
        get("/api/v1/notification/list", req -> userList(req, "notifications", "notification"));
        get("/api/v1/message/{id}/detail", req -> detail(req, "messages"));
        get("/api/v1/notification/{id}/detail", req -> detail(req, "notifications"));
        post("/api/v1/message/delete", this::deleteSelected);
        post("/api/v1/notification/delete", this::deleteSelected);
        post("/api/v1/message/{id}/delete", this::deleteOne);
        get("api/v1/information/index", req -> req.user() == null ? loginRequired() : ok(store.get("information_titles")));
        post("api/v1/information/list", this::informationList);
        post("api/v1/information/countNew", this::countNew);
        post("api/v1/information/praise", this::praise);
        post("api/v1/information/voteFor", this::voteFor);
        post("api/v1/information/comment", this::commentList);
        post("api/v1/information/commentAdd", this::commentAdd);
        post("/api/v1/activity/get_numbers", this::winNumbers);
        post("/api/v1/activity/share", this::winShare);
    }

    /**
     * MessageCountVo: the caller's unread messages and notifications.
     */
    private Reply messageCenter(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        return ok(obj("message_count", store.findAll("messages", "user_id", req.userId()).stream()
                        .filter(m -> m.get("is_read").getAsInt() == 0).count(),
                "notification_count", store.findAll("notifications", "user_id", req.userId()).stream()
                        .filter(n -> n.get("is_read").getAsInt() == 0).count()));
    }

    /**
     * Messages and notifications in one list, each marked with its category.
     */
    private Reply allMessages(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray result = new JsonArray();
        for (JsonObject message : store.findAll("messages", "user_id", req.userId())) {
            result.add(view(message, "message"));
        }
        for (JsonObject notification : store.findAll("notifications", "user_id", req.userId())) {
            result.add(view(notification, "notification"));
        }
        return ok(result);
    }

    private Reply userList(Req req, String name, String category) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray result = new JsonArray();
        for (JsonObject record : store.findAll(name, "user_id", req.userId())) {
            result.add(view(record, category));
        }
        return ok(result);
    }

    /**
     * The record as the app reads it: without user_id, with its category, and with updated_at
     * (notifications have only created_at).
     */
    private static JsonObject view(JsonObject record, String category) {
        JsonObject view = record.deepCopy();
        view.remove("user_id");
        view.addProperty("category", category);
        if (!view.has("updated_at")) {
            view.add("updated_at", view.get("created_at"));
        }
        return view;
    }

    /**
     * One message or notification of the caller; reading it marks it read.
     */
    private Reply detail(Req req, String name) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject record = own(req, name, req.param("id"));
        if (record == null) {
            return error422("消息不存在");
        }
        record.addProperty("is_read", 1);
        return ok(view(record, name.equals("messages") ? "message" : "notification"));
    }

    private JsonObject own(Req req, String name, String id) {
        for (JsonObject record : store.findAll(name, "id", id)) {
            if (record.get("user_id").getAsInt() == req.userId()) {
                return record;
            }
        }
        return null;
    }

    /**
     * Deletes the caller's messages and notifications given as comma lists ("messages",
     * "notifications"); either may be missing or empty.
     */
    private Reply deleteSelected(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        int removed = delete(req, "messages", req.param("messages", "")) + delete(req, "notifications", req.param("notifications", ""));
        return removed == 0 ? error422("请选择要删除的消息") : ok("删除成功");
    }

    private Reply deleteOne(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        return delete(req, "messages", req.param("id")) == 0 ? error422("消息不存在") : ok("删除成功");
    }

    private int delete(Req req, String name, String ids) {
        int removed = 0;
        for (String id : ids.split(",")) {
            JsonObject record = own(req, name, id.trim());
            if (record != null && store.remove(name, record)) {
                removed++;
            }
        }
        return removed;
    }

    /**
     * A page of the feed (all columns for type "0"), as the JSON text of a DataBean array.
     */
    private Reply informationList(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String type = req.param("type", "0");
        int page = req.intParam("page", 1);
        int limit = req.intParam("limit", 10);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : store.list("information")) {
            if (type.equals("0") || type.equals(post.get("type").getAsString())) {
                posts.add(post);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(posts.size(), page * limit); i++) {
            result.add(post(posts.get(i), req.userId()));
        }
        return ok(result.toString());
    }

    /**
     * The post as the caller sees it: own like and vote, comment count, the three newest comments
     * and absolute file links.
     */
    private JsonObject post(JsonObject record, int userId) {
        JsonObject post = record.deepCopy();
        String id = post.get("id").getAsString();
        post.addProperty("is_praise", praised(userId, id) == null ? 0 : 1);
        post.addProperty("praise_show", post.get("praise").getAsString());
        List<JsonObject> comments = comments(id);
        post.addProperty("comment_total", String.valueOf(comments.size()));
        post.addProperty("comment_total_show", String.valueOf(comments.size()));
        JsonArray firstComments = new JsonArray();
        comments.stream().limit(3).forEach(firstComments::add);
        post.add("comment", firstComments);
        absolute(post, "edit_cover");
        if (post.get("image") != null) {
            for (JsonElement image : post.getAsJsonArray("image")) {
                absolute(image.getAsJsonObject(), "cover");
                absolute(image.getAsJsonObject(), "img_url");
            }
        }
        if (post.get("video") != null && post.get("video").isJsonObject()) {
            absolute(post.getAsJsonObject("video"), "cover");
            absolute(post.getAsJsonObject("video"), "vid_free_url");
        }
        if (post.get("vote") != null && post.get("vote").isJsonObject()) {
            JsonObject vote = post.getAsJsonObject("vote");
            JsonObject voted = voted(userId, vote.get("id").getAsString());
            vote.addProperty("is_vote", voted == null ? 0 : 1);
            vote.add("is_vote_resources", voted == null ? new JsonArray() : voted.get("resources"));
        }
        return post;
    }

    private void absolute(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty()
                && !value.getAsString().startsWith("http")) {
            object.addProperty(field, baseUrl() + value.getAsString());
        }
    }

    private List<JsonObject> comments(String inforId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject comment : store.findAll("information_comments", "infor_id", inforId)) {
            JsonObject view = comment.deepCopy();
            view.remove("infor_id");
            result.add(view);
        }
        return result;
    }

    private JsonObject praised(int userId, String inforId) {
        for (JsonObject praise : store.findAll("information_praises", "user_id", userId)) {
            if (praise.get("infor_id").getAsString().equals(inforId)) {
                return praise;
            }
        }
        return null;
    }

    private JsonObject voted(int userId, String voteId) {
        for (JsonObject vote : store.findAll("information_votes", "user_id", userId)) {
            if (vote.get("vote_id").getAsString().equals(voteId)) {
                return vote;
            }
        }
        return null;
    }

    /**
     * How many posts came after time ("yyyy-MM-dd HH:mm:ss"), as text.
     */
    private Reply countNew(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String time = req.param("time", "");
        long count = store.list("information").stream()
                .filter(post -> post.get("push_time").getAsString().compareTo(time) > 0).count();
        return ok(String.valueOf(count));
    }

    /**
     * status 1 likes the post, 0 takes the like back; the count follows.
     */
    private Reply praise(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String inforId = req.param("infor_id", "");
        JsonObject post = store.find("information", "id", inforId);
        if (post == null) {
            return error422("内容不存在");
        }
        JsonObject praise = praised(req.userId(), inforId);
        int count = Integer.parseInt(post.get("praise").getAsString());
        if ("1".equals(req.param("status")) && praise == null) {
            store.add("information_praises", obj("user_id", req.userId(), "infor_id", inforId));
            count++;
        } else if ("0".equals(req.param("status")) && praise != null) {
            List<JsonObject> praises = store.list("information_praises");
            praises.remove(praise);
            store.put("information_praises", array(praises));
            count--;
        }
        post.addProperty("praise", String.valueOf(count));
        return ok("success");
    }

    /**
     * One vote per user and poll while it runs; vote_resource_id is one option id or a comma list.
     * VoteResultVo code 1 = counted.
     */
    private Reply voteFor(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String voteId = req.param("vote_id", "");
        JsonObject vote = null;
        for (JsonObject post : store.list("information")) {
            JsonElement postVote = post.get("vote");
            if (postVote != null && postVote.isJsonObject()
                    && postVote.getAsJsonObject().get("id").getAsString().equals(voteId)) {
                vote = postVote.getAsJsonObject();
            }
        }
        if (vote == null) {
            return error422("投票不存在");
        }
        if (vote.get("end_at").getAsInt() <= 0) {
            return error422("投票已结束");
        }
        if (voted(req.userId(), voteId) != null) {
            return error422("您已经投过票了");
        }
        List<String> chosen = Arrays.asList(req.param("vote_resource_id", "").split(","));
        JsonArray resources = new JsonArray();
        for (JsonElement element : vote.getAsJsonArray("resource")) {
            JsonObject resource = element.getAsJsonObject();
            if (chosen.contains(resource.get("id").getAsString())) {
                resource.addProperty("poll", String.valueOf(Integer.parseInt(resource.get("poll").getAsString()) + 1));
                resources.add(resource.get("id"));
            }
        }
        if (resources.size() == 0) {
            return error422("请先选择投票选项");
        }
        vote.addProperty("turnout", vote.get("turnout").getAsInt() + 1);
        store.add("information_votes", obj("user_id", req.userId(), "vote_id", voteId, "resources", resources));
        return ok(obj("code", 1));
    }

    private Reply commentList(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        int page = req.intParam("page", 1);
        int limit = req.intParam("limit", 10);
        List<JsonObject> comments = comments(req.param("infor_id", ""));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(comments.size(), page * limit); i++) {
            result.add(comments.get(i));
        }
        return ok(result);
    }

    /**
     * Adds the caller's comment at the top of the post's comments; the app expects "success".
     */
    private Reply commentAdd(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String inforId = req.param("infor_id", "");
        if (store.find("information", "id", inforId) == null) {
            return error422("内容不存在");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return error422("请输入评论内容");
        }
        boolean anonymous = "1".equals(req.param("is_anonymous"));
        JsonObject comment = obj("infor_id", inforId,
                "nick_name", anonymous ? "匿名用户" : user.get("nick_name").getAsString(),
                "avatar", anonymous ? "" : user.get("avatar").getAsString(),
                "content", content,
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                "level", "0",
                "is_life_vip", "life_vip".equals(user.get("user_vip").getAsString()) ? "1" : "0",
                "children", new JsonArray());
        List<JsonObject> comments = store.list("information_comments");
        comments.add(0, comment);
        store.put("information_comments", array(comments));
        return ok("success");
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    /**
     * WinNumberKs of the caller; a user without numbers gets 422 (the screen asks again for an
     * empty list).
     */
    private Reply winNumbers(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject numbers = store.find("win_numbers", "user_id", req.userId());
        if (numbers == null) {
            return error422("暂无幸运号码");
        }
        JsonObject view = numbers.deepCopy();
        view.remove("user_id");
        return ok(view);
    }

    private Reply winShare(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        store.add("win_shares", obj("user_id", req.userId(), "order_id", req.param("order_id", "")));
        return ok("success");
    }
}
