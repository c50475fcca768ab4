// Stand-in for the app's backend server: question area (questions and answers, votes, asking and paying for a question, question search).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed data: data/question.json. "question_types" are the categories (QuestionTypeVo);
 * "questions" the questions ({id, user_id, type_id, content, is_anonymous, state, views,
 * created_at}, plus "asker" for askers who have no account here); "question_answers" the answers
 * ({id, question_id, user_id, content, is_anonymous, state, votes, video, course_type,
 * created_at}; asker_seen / answerer_seen false mark news for the red dots);
 * "question_votes" who voted for which answer; "question_prices" the price of a normal and of an
 * anonymous question; "question_coupons" the users' question coupons ({id, user_id, kind
 * normal|anonymous, name, couponed_price, used}); "question_hot_keywords" the hot searches;
 * "question_pay_orders" the orders created here.
 * States: 0 待支付 (not listed anywhere), 1 审核中, 2 未通过 (the author may edit it), 3 已通过 (public).
 * A question is asked in two steps: POST ask stores it unpaid, POST pay either finds it free (its
 * coupon brings the price to 0: it is asked, answer 202 with error 206) or creates an order for the
 * billing service, whose stand-in answers unpaid, so such a question stays unpaid.
 */
public class QuestionApi extends Api {

    /** Questions or answers per page; the app asks for the next page after a full one. */
    private static final int PAGE_SIZE = 10;
    private static final int MAX_QUESTION_LENGTH = 300;
    private static final int MAX_ANSWER_LENGTH = 200;

    @Override
    protected void routes() {
        get("/api/v1/questions", this::questions);
        get("/api/v1/questions/myquestions", this::myQuestions);
        get("/api/v1/questions/myanswers", this::myAnswers);
        post("/api/v1/questions/news", this::news);
        get("/api/v1/questions/ask", this::askInfo);
        post("/api/v1/questions/ask", this::ask);
        post("/api/v1/questions/pay/{id}/{platform}", this::pay);
        get("/api/v1/questions/search", req -> ok(obj("keywords", store.get("question_hot_keywords"))));
        post("/api/v1/questions/search", this::search);
        get("/api/v1/questions/{id}", this::detail);
        get("/api/v1/questions/{id}/answers", this::answers);
        post("/api/v1/questions/{id}/answer", this::answer);
        get("/api/v1/questions/answer/{id}", this::answerDetail);
        post("/api/v1/questions/answer/{id}/vote", req -> vote(req, true));
        post("/api/v1/questions/answer/{id}/unvote", req -> vote(req, false));
    }

    /**
     * QuestionHotVo: one page of the public questions (tab hot by views, all newest first),
     * optionally of one type, and the types.
     */
    private Reply questions(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : store.list("questions")) {
            if (isPublic(question) && ofType(question, req.param("type"))) {
                list.add(question);
            }
        }
        if ("hot".equals(req.param("tab"))) {
            list.sort(Comparator.comparingInt((JsonObject q) -> q.get("views").getAsInt()).reversed());
        } else {
            list.sort(Comparator.comparingInt((JsonObject q) -> q.get("id").getAsInt()).reversed());
        }
        return ok(obj("questions", page(list, req.intParam("offset", 0), q -> questionVo(q, req.userId())),
                "types", store.get("question_types")));
    }

    /**
     * QuestionHotVo of the caller's asked questions (unpaid ones are not asked yet), newest first;
     * reading them clears the new-answer dot.
     */
    private Reply myQuestions(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : store.findAll("questions", "user_id", req.userId())) {
            if (question.get("state").getAsInt() != 0 && ofType(question, req.param("type"))) {
                list.add(question);
                for (JsonObject answer : store.findAll("question_answers", "question_id", question.get("id").getAsString())) {
                    answer.addProperty("asker_seen", true);
                }
            }
        }
        list.sort(Comparator.comparingInt((JsonObject q) -> q.get("id").getAsInt()).reversed());
        return ok(obj("questions", page(list, req.intParam("offset", 0), q -> questionVo(q, req.userId())),
                "types", store.get("question_types")));
    }

    /**
     * QuestionAnswerDataVo of the caller's answers, newest first; reading them clears the dot.
     */
    private Reply myAnswers(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        List<JsonObject> list = store.findAll("question_answers", "user_id", req.userId());
        list.sort(Comparator.comparingInt((JsonObject a) -> a.get("id").getAsInt()).reversed());
        for (JsonObject answer : list) {
            answer.addProperty("answerer_seen", true);
        }
        return ok(obj("answers", page(list, req.intParam("num", 0), a -> answerVo(a, req.userId()))));
    }

    /**
     * QuestionStateVo: is_q counts approved answers to the caller's questions not seen yet, is_a
     * the caller's answers whose state changed unseen, is_news whether either is set.
     */
    private Reply news(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        int newAnswers = 0;
        for (JsonObject question : store.findAll("questions", "user_id", req.userId())) {
            for (JsonObject answer : store.findAll("question_answers", "question_id", question.get("id").getAsString())) {
                if (answer.get("state").getAsInt() == 3 && !flag(answer, "asker_seen", true)) {
                    newAnswers++;
                }
            }
        }
        int changedAnswers = 0;
        for (JsonObject answer : store.findAll("question_answers", "user_id", req.userId())) {
            if (!flag(answer, "answerer_seen", true)) {
                changedAnswers++;
            }
        }
        return ok(obj("is_q", newAnswers, "is_a", changedAnswers, "is_news", newAnswers + changedAnswers > 0 ? 1 : 0));
    }

    /**
     * QuestionTypeDataVo: the types and what a normal and an anonymous question cost the caller
     * (with the first unused coupon of that kind).
     */
    private Reply askInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        return ok(obj("types", store.get("question_types"),
                "prices", obj("normal_question", priceVo(req.userId(), "normal"),
                        "anonymous_question", priceVo(req.userId(), "anonymous"))));
    }

    private JsonObject priceVo(int userId, String kind) {
        JsonObject coupon = coupon(userId, kind);
        return obj("price", store.object("question_prices").get(kind + "_question").getAsString(),
                "coupon", coupon == null ? null : obj("id", coupon.get("id"), "name", coupon.get("name"),
                        "couponed_price", coupon.get("couponed_price")));
    }

    private JsonObject coupon(int userId, String kind) {
        for (JsonObject coupon : store.findAll("question_coupons", "user_id", userId)) {
            if (kind.equals(text(coupon, "kind")) && !flag(coupon, "used", false)) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * QuestionVo. A new question (members only) is stored unpaid with its price and the coupon it
     * will use; with id the caller's refused question gets the new content and is reviewed again.
     */
    private Reply ask(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        if (text(user, "user_vip").isEmpty()) {
            return error422("提问仅对会员开放");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return error422("问题内容不能为空");
        }
        if (content.length() > MAX_QUESTION_LENGTH) {
            return error422("问题内容不能超过300字");
        }
        String id = req.param("id");
        if (id != null && !id.isEmpty()) {
            JsonObject question = store.find("questions", "id", id);
            if (question == null || question.get("user_id").getAsInt() != req.userId()
                    || question.get("state").getAsInt() != 2) {
                return error422("该问题不能修改");
            }
            question.addProperty("content", content);
            state(question, 1);
            return ok(obj("question_id", id));
        }
        String kind = "1".equals(req.param("is_anonymous")) ? "anonymous" : "normal";
        JsonObject coupon = coupon(req.userId(), kind);
        int questionId = store.nextId("questions", "id");
        JsonObject question = obj("id", questionId, "user_id", req.userId(), "type_id", null, "content", content,
                "is_anonymous", "anonymous".equals(kind) ? "1" : "0", "views", 0, "created_at", now(),
                "price", store.object("question_prices").get(kind + "_question").getAsString(),
                "coupon_id", coupon == null ? null : coupon.get("id"));
        state(question, 0);
        store.add("questions", question);
        return ok(obj("question_id", String.valueOf(questionId)));
    }

    /**
     * A free question (its coupon brings the price to 0) is asked at once: 202 with error 206. Any
     * other gets an order for the billing service (a text for Alipay, an object for WeChat).
     */
    private Reply pay(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject question = store.find("questions", "id", req.param("id"));
        if (question == null || question.get("user_id").getAsInt() != req.userId()) {
            return error422("问题不存在");
        }
        if (question.get("state").getAsInt() != 0) {
            return error422("该问题已支付");
        }
        String amount = text(question, "price");
        JsonElement couponId = question.get("coupon_id");
        if (couponId != null && !couponId.isJsonNull()) {
            JsonObject coupon = store.find("question_coupons", "id", couponId.getAsString());
            if (coupon != null && !flag(coupon, "used", false)) {
                amount = coupon.get("couponed_price").getAsString();
                if (coupon.get("couponed_price").getAsDouble() <= 0) {
                    coupon.addProperty("used", true);
                    question.addProperty("created_at", now());
                    state(question, 1);
                    System.out.println("[stub] question " + text(question, "id") + " asked free with coupon " + text(coupon, "id"));
                    return error202(206, "免费提问");
                }
            }
        }
        String platform = req.param("platform");
        int orderId = store.nextId("question_pay_orders", "id");
        String orderNo = "Q" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + orderId;
        store.add("question_pay_orders", obj("id", orderId, "order_no", orderNo, "user_id", req.userId(),
                "question_id", question.get("id"), "platform", platform, "amount", amount, "status", "unpaid",
                "created_at", now()));
        System.out.println("[stub] question order " + orderNo + " (" + platform + ", " + amount + ") created, unpaid");
        if ("wechat".equals(platform)) {
            return ok(obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", orderNo, "package", "Sign=WXPay",
                    "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        }
        return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + amount
                + "&subject=question&sign=stand-in");
    }

    /**
     * The public questions whose content or type contains keyword (no token is sent), 10 a page.
     */
    private Reply search(Req req) {
        String keyword = req.param("keyword", "").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : store.list("questions")) {
            if (isPublic(question) && (text(question, "content").contains(keyword) || typeName(question).contains(keyword))) {
                list.add(question);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject q) -> q.get("id").getAsInt()).reversed());
        return ok(page(list, req.intParam("start", 0), q -> questionVo(q, 0)));
    }

    /**
     * QuestionItemVo of a public question or one of the caller's, with its best answer and share
     * data; each read counts as a view.
     */
    private Reply detail(Req req) {
        JsonObject question = store.find("questions", "id", req.param("id"));
        if (question == null || !(isPublic(question) || question.get("user_id").getAsInt() == req.userId())) {
            return error422("问题不存在");
        }
        question.addProperty("views", question.get("views").getAsInt() + 1);
        JsonObject vo = questionVo(question, req.userId());
        JsonObject best = null;
        for (JsonObject answer : visibleAnswers(question, req.userId())) {
            if (answer.get("state").getAsInt() == 3 && answer.get("votes").getAsInt() > 0
                    && (best == null || answer.get("votes").getAsInt() > best.get("votes").getAsInt())) {
                best = answer;
            }
        }
        JsonArray answers = new JsonArray();
        if (best != null) {
            answers.add(answerVo(best, req.userId()));
        }
        vo.add("answers", answers);
        vo.add("share", obj("title", "书会问答", "description", text(question, "content"), "img", "",
                "link", baseUrl() + "h5/share/question/" + text(question, "id")));
        return ok(vo);
    }

    /**
     * QuestionAnswerDataVo: one page of the approved answers, and the caller's own in any state,
     * by votes or newest first.
     */
    private Reply answers(Req req) {
        JsonObject question = store.find("questions", "id", req.param("id"));
        if (question == null) {
            return error422("问题不存在");
        }
        List<JsonObject> list = visibleAnswers(question, req.userId());
        if ("time".equals(req.param("sort"))) {
            list.sort(Comparator.comparingInt((JsonObject a) -> a.get("id").getAsInt()).reversed());
        } else {
            list.sort(Comparator.comparingInt((JsonObject a) -> a.get("votes").getAsInt()).reversed());
        }
        return ok(obj("answers", page(list, req.intParam("start", 0), a -> answerVo(a, req.userId()))));
    }

    /**
     * A member's answer (content required, an attached course or book optional), reviewed before
     * others see it; the caller's refused answer to the same question is replaced instead.
     */
    private Reply answer(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String vip = text(user, "user_vip");
        if (!vip.equals("vip") && !vip.equals("book_vip")) {
            return error422("开通会员即可回答");
        }
        JsonObject question = store.find("questions", "id", req.param("id"));
        if (question == null || !isPublic(question)) {
            return error422("问题不存在");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return error422("回答内容不能为空");
        }
        if (content.length() > MAX_ANSWER_LENGTH) {
            return error422("回答内容不能超过200字");
        }
        String videoId = req.param("video_id", "");
        String videoType = req.param("video_type", "");
        if (!videoId.isEmpty() && !videoId.matches("\\d+")) {
            return error422("附件不存在");
        }
        JsonObject answer = null;
        for (JsonObject mine : store.findAll("question_answers", "user_id", req.userId())) {
            if (text(mine, "question_id").equals(text(question, "id")) && mine.get("state").getAsInt() == 2) {
                answer = mine;
            }
        }
        if (answer == null) {
            answer = store.add("question_answers", obj("id", store.nextId("question_answers", "id"),
                    "question_id", question.get("id"), "user_id", req.userId(), "votes", 0,
                    "is_anonymous", "1".equals(req.param("is_anonymous")) ? "1" : "0"));
        }
        answer.addProperty("content", content);
        answer.addProperty("created_at", now());
        if (!videoId.isEmpty() && !videoType.isEmpty()) {
            answer.add("video", obj("id", Integer.parseInt(videoId), "title", req.param("video_name", ""),
                    "url", baseUrl() + ("book".equals(videoType) ? "books/" : "courses/") + videoId));
            answer.addProperty("course_type", videoType);
        }
        state(answer, 1);
        return ok(answerVo(answer, req.userId()));
    }

    /**
     * QuestionAnswerVo of one of the caller's answers (for editing it).
     */
    private Reply answerDetail(Req req) {
        JsonObject answer = store.find("question_answers", "id", req.param("id"));
        if (answer == null || answer.get("user_id").getAsInt() != req.userId()) {
            return error422("回答不存在");
        }
        return ok(answerVo(answer, req.userId()));
    }

    /**
     * LikeRespVo: the answer's votes after the caller's vote or its withdrawal.
     */
    private Reply vote(Req req, boolean up) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject answer = store.find("question_answers", "id", req.param("id"));
        if (answer == null) {
            return error422("回答不存在");
        }
        boolean voted = voted(answer, req.userId());
        if (up == voted) {
            return error422(up ? "已经赞过了" : "还没有赞过");
        }
        if (up) {
            store.add("question_votes", obj("answer_id", answer.get("id"), "user_id", req.userId()));
        } else {
            JsonArray votes = store.get("question_votes").getAsJsonArray();
            for (int i = votes.size() - 1; i >= 0; i--) {
                JsonObject vote = votes.get(i).getAsJsonObject();
                if (text(vote, "answer_id").equals(text(answer, "id")) && vote.get("user_id").getAsInt() == req.userId()) {
                    votes.remove(i);
                }
            }
        }
        answer.addProperty("votes", answer.get("votes").getAsInt() + (up ? 1 : -1));
        return ok(obj("answer_id", text(answer, "id"), "votes", answer.get("votes"), "voted", up));
    }

    private boolean voted(JsonObject answer, int userId) {
        for (JsonObject vote : store.findAll("question_votes", "answer_id", text(answer, "id"))) {
            if (vote.get("user_id").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> visibleAnswers(JsonObject question, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject answer : store.findAll("question_answers", "question_id", text(question, "id"))) {
            if (answer.get("state").getAsInt() == 3 || (userId != 0 && answer.get("user_id").getAsInt() == userId)) {
                list.add(answer);
            }
        }
        return list;
    }

    /**
     * QuestionItemVo fields of a question (asker null when anonymous, tag from its type).
     */
    private JsonObject questionVo(JsonObject question, int userId) {
        JsonArray tag = new JsonArray();
        if (!typeName(question).isEmpty()) {
            tag.add(obj("name", typeName(question)));
        }
        return obj("id", text(question, "id"), "content", question.get("content"), "created_at", question.get("created_at"),
                "is_anonymous", text(question, "is_anonymous"), "state", question.get("state"),
                "state_name", question.get("state_name"), "views", question.get("views"),
                "total_answers", visibleAnswers(question, userId).size(),
                "asker", person(question, "asker"), "tag", tag);
    }

    /**
     * QuestionAnswerVo fields of an answer (answerer null when anonymous).
     */
    private JsonObject answerVo(JsonObject answer, int userId) {
        JsonObject question = store.find("questions", "id", text(answer, "question_id"));
        return obj("id", text(answer, "id"), "content", answer.get("content"), "created_at", answer.get("created_at"),
                "is_anonymous", text(answer, "is_anonymous"), "course_type", answer.get("course_type"),
                "state", answer.get("state"), "state_name", answer.get("state_name"), "votes", answer.get("votes"),
                "voted", voted(answer, userId), "answerer", person(answer, "answerer"),
                "question", question == null ? null : obj("id", text(question, "id"), "content", question.get("content")),
                "video", answer.get("video"));
    }

    /**
     * QuestionUserVo of the record's author: the account's name and avatar, or the seed's own.
     */
    private JsonObject person(JsonObject record, String seedField) {
        if ("1".equals(text(record, "is_anonymous"))) {
            return null;
        }
        JsonObject user = store.find("users", "user_id", text(record, "user_id"));
        if (user != null) {
            return obj("nick_name", user.get("nick_name"), "avatar", user.get("avatar"));
        }
        JsonElement seed = record.get(seedField);
        return seed == null || seed.isJsonNull() ? null : seed.getAsJsonObject();
    }

    private static void state(JsonObject record, int state) {
        String[] names = {"待支付", "审核中", "未通过", "已通过"};
        record.addProperty("state", state);
        record.addProperty("state_name", names[state]);
    }

    private static boolean isPublic(JsonObject question) {
        return question.get("state").getAsInt() == 3;
    }

    private boolean ofType(JsonObject question, String type) {
        return type == null || type.isEmpty() || type.equals(text(question, "type_id"));
    }

    private String typeName(JsonObject question) {
        JsonObject type = store.find("question_types", "id", text(question, "type_id"));
        return type == null ? "" : text(type, "name");
    }

    private interface ToVo {
        JsonObject vo(JsonObject record);
    }

    private static JsonArray page(List<JsonObject> list, int page, ToVo toVo) {
        JsonArray result = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < list.size() && i < (page + 1) * PAGE_SIZE; i++) {
            result.add(toVo.vo(list.get(i)));
        }
        return result;
    }

    /**
     * The record's boolean field, or missing when it has none.
     */
    private static boolean flag(JsonObject record, String field, boolean missing) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? missing : value.getAsBoolean();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
