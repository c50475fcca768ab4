// Stand-in for the app's backend server: tests area (tests home and lists, detail, ordering, answering, report page, evaluations, my tests, collections).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minenix.book.util.EnDecryptUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed data: data/tests.json. "tests" are the tests (the TestsVo fields plus notice, answer_time,
 * created_at and their "questions" [{id, title, answers [{id, title, score}]}]); "tests_banner"
 * the home banner (BannersVo); "tests_evaluations" the ratings and comments ({tests_id, user_id,
 * nick_name, avatar for reviewers without an account here, comment, three scores 1-5,
 * is_anonymous, created_at}); "tests_joins" who took which test ({user_id, tests_id,
 * out_trade_no, is_finished 0|1, joined_at, updated_at, answers {question id: answer id}});
 * "tests_collections" the collected tests; "tests_coupons" the users' test coupons ({id, user_id,
 * name, discount, used}); "tests_orders" the orders created here.
 * Buying: a test that costs nothing (its price, or what a coupon leaves of it, is 0, or the buyer
 * is a life member) is joined at once and answered 202 with error 206 and the new join; one the
 * buyer has joined and not finished is answered 204 with that join; any other gets an order for
 * the billing service, whose stand-in answers unpaid, so no join comes of it.
 */
public class TestsApi extends Api {

    private static final int MAX_COMMENT_LENGTH = 200;

    @Override
    protected void routes() {
        get("/api/v1/tests", this::home);
        get("/api/v1/tests/rand", this::rand);
        get("/api/v1/tests/list", this::list);
        get("/api/v1/tests/joined", this::joined);
        post("api/v1/tests/del/report", this::deleteReport);
        get("/api/v1/tests/{id}", this::detail);
        post("/api/v1/tests/{id}/create_order/ali", req -> order(req, "alipay"));
        post("/api/v1/tests/{id}/create_order/wechat", req -> order(req, "wechat"));
        post("/api/v1/tests/{id}/huawei_order/create", req -> order(req, "huawei"));
        get("api/v1/tests/{id}/info", this::info);
        get("api/v1/tests/{id}/start/{joinId}", this::start);
        get("/api/v1/tests/{id}/questions/{questionId}", this::question);
        post("/api/v1/tests/{id}/questions/{questionId}", this::answer);
        get("/api/v1/tests/{id}/share", this::share);
        get("/api/v1/tests/{id}/evaluations", this::evaluations);
        post("/api/v1/tests/{id}/evaluations", this::evaluate);
        post("/api/v1/user/tests/{id}/collect", req -> collect(req, true));
        post("/api/v1/user/tests/{id}/collect/cancel", req -> collect(req, false));
        get("/api/v1/user/collections/tests", this::collections);
        get("/h5/tests/{id}/report/{joinId}", this::report);
    }

    /**
     * MainTestsVo: the new tests, the most taken ones and the banner.
     */
    private Reply home(Req req) {
        List<JsonObject> newTests = sorted("new");
        List<JsonObject> hotTests = sorted("hot");
        return ok(obj("new", testsVos(newTests.subList(0, Math.min(4, newTests.size()))),
                "hot", testsVos(hotTests.subList(0, Math.min(4, hotTests.size()))),
                "banner", store.get("tests_banner")));
    }

    /**
     * Four tests in random order (the "change" button of the new tests).
     */
    private Reply rand(Req req) {
        List<JsonObject> tests = store.list("tests");
        Collections.shuffle(tests);
        return ok(testsVos(tests.subList(0, Math.min(4, tests.size()))));
    }

    /**
     * TestsMainVo: one page (limit, offset) of the tests by tab hot or new; all of them without.
     */
    private Reply list(Req req) {
        List<JsonObject> tests = sorted(req.param("tab", ""));
        int offset = Math.max(0, Math.min(req.intParam("offset", 0), tests.size()));
        int limit = req.intParam("limit", tests.size());
        return ok(obj("rows", testsVos(tests.subList(offset, Math.min(tests.size(), offset + limit))),
                "total", tests.size()));
    }

    private List<JsonObject> sorted(String tab) {
        List<JsonObject> tests = store.list("tests");
        if ("hot".equals(tab)) {
            tests.sort(Comparator.comparingInt((JsonObject t) -> t.get("joins").getAsInt()).reversed());
        } else if ("new".equals(tab)) {
            tests.sort(Comparator.comparing((JsonObject t) -> text(t, "created_at")).reversed());
        }
        return tests;
    }

    /**
     * TestsDetailVo with the caller's join, collection and usable coupon.
     */
    private Reply detail(Req req) {
        JsonObject test = store.find("tests", "id", req.param("id"));
        if (test == null) {
            return error422("测评不存在");
        }
        int userId = req.userId();
        List<JsonObject> evaluations = store.findAll("tests_evaluations", "tests_id", text(test, "id"));
        JsonObject vo = testsVo(test);
        vo.addProperty("understandable_score", average(evaluations, "understandable_score"));
        vo.addProperty("accurate_score", average(evaluations, "accurate_score"));
        vo.addProperty("practical_score", average(evaluations, "practical_score"));
        vo.addProperty("total_questions", test.getAsJsonArray("questions").size());
        vo.add("answer_time", test.get("answer_time"));
        vo.addProperty("has_collected", collection(userId, text(test, "id")) != null);
        JsonObject join = lastJoin(userId, text(test, "id"));
        vo.add("join_info", join == null ? obj("has_joined", false, "join_id", "0") : joinInfo(join));
        JsonObject coupon = coupon(userId);
        if (coupon != null && price(test).signum() > 0) {
            vo.add("coupon_used", obj("id", text(coupon, "id"), "name", coupon.get("name"),
                    "couponed_price", afterCoupon(price(test), coupon).floatValue()));
        }
        Collections.reverse(evaluations);
        JsonArray latest = new JsonArray();
        for (int i = 0; i < evaluations.size() && i < 3; i++) {
            latest.add(evaluationVo(evaluations.get(i)));
        }
        vo.add("evaluations", latest);
        JsonArray related = new JsonArray();
        for (JsonObject other : sorted("hot")) {
            if (!text(other, "id").equals(text(test, "id")) && related.size() < 3) {
                related.add(obj("title", other.get("title"), "subtitle", other.get("subtitle")));
            }
        }
        vo.add("related_tests", related);
        vo.add("share", obj("title", test.get("title"), "description", test.get("subtitle"), "img", test.get("cover"),
                "link", baseUrl() + "h5/tests/" + text(test, "id")));
        return ok(vo);
    }

    /**
     * See the class comment. The coupon user_coupon_id must be the caller's and unused.
     */
    private Reply order(Req req, String channel) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        if (test == null) {
            return error422("测评不存在");
        }
        JsonObject join = lastJoin(req.userId(), text(test, "id"));
        if (join != null && join.get("is_finished").getAsInt() == 0) {
            return error202(204, joinInfo(join));
        }
        BigDecimal amount = price(test);
        JsonObject coupon = null;
        String couponId = req.param("user_coupon_id", "");
        if (!couponId.isEmpty()) {
            coupon = store.find("tests_coupons", "id", couponId);
            if (coupon == null || coupon.get("user_id").getAsInt() != req.userId() || coupon.get("used").getAsBoolean()) {
                return error422("优惠券不可用");
            }
            amount = afterCoupon(amount, coupon);
        }
        String orderNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + store.nextId("tests_orders", "id");
        if (amount.signum() <= 0 || "life_vip".equals(text(user, "user_vip"))) {
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            JsonObject newJoin = store.add("tests_joins", obj("id", store.nextId("tests_joins", "id"),
                    "user_id", req.userId(), "tests_id", test.get("id"), "out_trade_no", orderNo, "is_finished", 0,
                    "joined_at", now(), "updated_at", now(), "answers", new JsonObject()));
            test.addProperty("joins", test.get("joins").getAsInt() + 1);
            System.out.println("[stub] test " + text(test, "id") + " joined free, join " + text(newJoin, "id"));
            return error202(206, obj("has_joined", false, "join_id", text(newJoin, "id")));
        }
        store.add("tests_orders", obj("id", store.nextId("tests_orders", "id"), "order_no", orderNo,
                "user_id", req.userId(), "tests_id", test.get("id"), "channel", channel, "user_coupon_id", couponId,
                "amount", amount.toPlainString(), "status", "unpaid", "created_at", now()));
        System.out.println("[stub] test order " + orderNo + " (" + channel + ", " + amount + ") created, unpaid");
        String name = text(test, "title");
        switch (channel) {
            case "alipay":
                // The order string carries fixed app_id and sign values instead of a signature
                // made with a merchant key, so it is not an order Alipay can pay. A real backend
                // signs this string so that Alipay can verify it.
                return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + amount.toPlainString() + "&subject=test&sign=stand-in");
            case "wechat":
                // prepayid and noncestr are this stub's own order number, and sign is a fixed
                // value. WeChat Pay's SDK expects a prepay id issued by WeChat's order API and a
                // signature over these fields.
                return ok(obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", orderNo, "package", "Sign=WXPay",
                        "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
            default:
                return ok(obj("productName", name, "productDesc", name, "merchantId", "stand-in",
                        "applicationID", "stand-in", "amount", amount.toPlainString(), "requestId", orderNo, "sdkChannel", 1,
                        "url", baseUrl() + "api/v1/pay/huawei_notify", "merchantName", "stand-in",
                        "serviceCatalog", "X6", "sign", "stand-in"));
        }
    }

    /**
     * TestsInfoVo: the notice and how far the caller's join (join_id) has got.
     */
    private Reply info(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        JsonObject join = join(req, req.param("join_id"));
        if (test == null || join == null) {
            return error422("测评记录不存在");
        }
        return ok(obj("title", test.get("title"), "notice", test.get("notice"),
                "total_questions", test.getAsJsonArray("questions").size(),
                "answered_questions", join.getAsJsonObject("answers").size(), "answer_time", test.get("answer_time")));
    }

    /**
     * TestsDataVo of the first question the join has not answered (the last one when all are).
     */
    private Reply start(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        JsonObject join = join(req, req.param("joinId"));
        if (test == null || join == null) {
            return error422("测评记录不存在");
        }
        JsonArray questions = test.getAsJsonArray("questions");
        int index = questions.size() - 1;
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (!join.getAsJsonObject("answers").has(text(questions.get(i).getAsJsonObject(), "id"))) {
                index = i;
            }
        }
        return ok(questionVo(test, join, index));
    }

    /**
     * TestsDataVo of one question with the join's answer to it (going back).
     */
    private Reply question(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        JsonObject join = join(req, req.param("join_id"));
        int index = test == null ? -1 : questionIndex(test, req.param("questionId"));
        if (join == null || index < 0) {
            return error422("题目不存在");
        }
        return ok(questionVo(test, join, index));
    }

    /**
     * Keeps answer_id for the question and answers TestsNextDataVo: the next question, or none
     * when every question is answered (the join is then finished).
     */
    private Reply answer(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        JsonObject join = join(req, req.param("join_id"));
        int index = test == null ? -1 : questionIndex(test, req.param("questionId"));
        if (join == null || index < 0) {
            return error422("题目不存在");
        }
        if (join.get("is_finished").getAsInt() == 1) {
            return error422("该测评已完成");
        }
        JsonObject question = test.getAsJsonArray("questions").get(index).getAsJsonObject();
        if (answerOf(question, req.param("answer_id", "")) == null) {
            return error422("请选择答案");
        }
        JsonObject answers = join.getAsJsonObject("answers");
        answers.addProperty(text(question, "id"), req.param("answer_id"));
        join.addProperty("updated_at", now());
        JsonArray questions = test.getAsJsonArray("questions");
        if (index + 1 < questions.size()) {
            return ok(obj("next", questionVo(test, join, index + 1)));
        }
        for (int i = 0; i < questions.size(); i++) {
            if (!answers.has(text(questions.get(i).getAsJsonObject(), "id"))) {
                return ok(obj("next", questionVo(test, join, i)));
            }
        }
        join.addProperty("is_finished", 1);
        System.out.println("[stub] test " + text(test, "id") + " finished, join " + text(join, "id"));
        return ok(obj("next", null));
    }

    /**
     * ShareInfo of the test's report.
     */
    private Reply share(Req req) {
        JsonObject test = store.find("tests", "id", req.param("id"));
        if (test == null) {
            return error422("测评不存在");
        }
        return ok(obj("title", "我完成了《" + text(test, "title") + "》", "description", test.get("subtitle"),
                "img", test.get("cover"), "link", baseUrl() + "h5/tests/" + text(test, "id")));
    }

    /**
     * List of TestsCommentVo, newest first.
     */
    private Reply evaluations(Req req) {
        List<JsonObject> evaluations = store.findAll("tests_evaluations", "tests_id", req.param("id"));
        Collections.reverse(evaluations);
        JsonArray result = new JsonArray();
        for (JsonObject evaluation : evaluations) {
            result.add(evaluationVo(evaluation));
        }
        return ok(result);
    }

    /**
     * A rating (three scores 1-5) and comment by someone who has finished the test.
     */
    private Reply evaluate(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject test = store.find("tests", "id", req.param("id"));
        if (test == null) {
            return error422("测评不存在");
        }
        boolean finished = false;
        for (JsonObject join : store.findAll("tests_joins", "user_id", req.userId())) {
            finished |= text(join, "tests_id").equals(text(test, "id")) && join.get("is_finished").getAsInt() == 1;
        }
        if (!finished) {
            return error422("完成测评后才能评价");
        }
        String comment = req.param("comment", "").trim();
        if (comment.isEmpty()) {
            return error422("评价内容不能为空");
        }
        if (comment.length() > MAX_COMMENT_LENGTH) {
            return error422("评价内容不能超过200字");
        }
        String[] scores = {"accurate_score", "practical_score", "understandable_score"};
        JsonObject evaluation = obj("id", store.nextId("tests_evaluations", "id"), "tests_id", test.get("id"),
                "user_id", req.userId(), "comment", comment,
                "is_anonymous", "1".equals(req.param("is_anonymous")) ? 1 : 0, "created_at", now());
        for (String score : scores) {
            int value = req.intParam(score, 0);
            if (value < 1 || value > 5) {
                return error422("请为测评打分");
            }
            evaluation.addProperty(score, value);
        }
        store.add("tests_evaluations", evaluation);
        return ok();
    }

    /**
     * List of TestsMine: the caller's joins (tab new: unfinished, finished: finished), latest first.
     */
    private Reply joined(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String tab = req.param("tab", "");
        List<JsonObject> joins = store.findAll("tests_joins", "user_id", req.userId());
        joins.sort(Comparator.comparing((JsonObject j) -> text(j, "updated_at")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject join : joins) {
            int finished = join.get("is_finished").getAsInt();
            JsonObject test = store.find("tests", "id", text(join, "tests_id"));
            if (test == null || ("new".equals(tab) && finished != 0) || ("finished".equals(tab) && finished != 1)) {
                continue;
            }
            result.add(obj("id", text(join, "id"), "tests_id", text(test, "id"), "title", test.get("title"),
                    "subtitle", test.get("subtitle"), "cover", test.get("cover"), "discount_price", test.get("discount_price"),
                    "out_trade_no", join.get("out_trade_no"), "updated_at", join.get("updated_at"), "is_finished", finished));
        }
        return ok(result);
    }

    /**
     * Deletes one of the caller's joins (id) with its answers.
     */
    private Reply deleteReport(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject join = join(req, req.param("id"));
        if (join == null) {
            return error422("测评记录不存在");
        }
        store.remove("tests_joins", "id", text(join, "id"));
        return ok();
    }

    private Reply collect(Req req, boolean collect) {
        if (req.user() == null) {
            return loginRequired();
        }
        if (store.find("tests", "id", req.param("id")) == null) {
            return error422("测评不存在");
        }
        JsonObject collection = collection(req.userId(), req.param("id"));
        if (collect && collection == null) {
            store.add("tests_collections", obj("user_id", req.userId(), "tests_id", Integer.parseInt(req.param("id"))));
        } else if (!collect && collection != null) {
            JsonArray collections = store.get("tests_collections").getAsJsonArray();
            collections.remove(collection);
        }
        return ok();
    }

    /**
     * List of TestsVo the caller collected, latest first.
     */
    private Reply collections(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        List<JsonObject> tests = new ArrayList<>();
        for (JsonObject collection : store.findAll("tests_collections", "user_id", req.userId())) {
            JsonObject test = store.find("tests", "id", text(collection, "tests_id"));
            if (test != null) {
                tests.add(0, test);
            }
        }
        return ok(testsVos(tests));
    }

    /**
     * The report page the app opens in a WebView: token is Base64 of the encrypted
     * {"api_token": ...} of the join's owner. It lists each question with the answer given.
     */
    private Reply report(Req req) {
        String apiToken = "";
        try {
            // The app puts the Base64 text into the query as it is, so a "+" arrives as a space.
            String token = new String(Base64.getDecoder().decode(req.param("token", "").replace(' ', '+')),
                    StandardCharsets.UTF_8);
            apiToken = new JsonParser().parse(EnDecryptUtils.decrypt(token)).getAsJsonObject().get("api_token").getAsString();
        } catch (RuntimeException e) {
            // 解不开的 token 按未登录处理
        }
        JsonObject session = store.find("tokens", "api_token", apiToken);
        JsonObject test = store.find("tests", "id", req.param("id"));
        JsonObject join = store.find("tests_joins", "id", req.param("joinId"));
        if (session == null || apiToken.isEmpty() || test == null || join == null
                || !text(join, "user_id").equals(text(session, "user_id")) || !text(join, "tests_id").equals(text(test, "id"))) {
            return page("测评报告", "<p>报告不存在或登录已失效</p>");
        }
        if (join.get("is_finished").getAsInt() != 1) {
            return page("测评报告", "<p>测评尚未完成</p>");
        }
        StringBuilder body = new StringBuilder("<h1>" + text(test, "title") + "</h1>");
        int total = 0;
        JsonArray questions = test.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            JsonObject answer = answerOf(question, text(join.getAsJsonObject("answers"), text(question, "id")));
            total += answer == null ? 0 : answer.get("score").getAsInt();
            body.append("<p>").append(i + 1).append(". ").append(text(question, "title"))
                    .append("<br>你的选择：").append(answer == null ? "未作答" : text(answer, "title")).append("</p>");
        }
        body.append("<p class=\"score\">总分：").append(total).append("</p>");
        return page("测评报告", body.toString());
    }

    private static Reply page(String title, String body) {
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>");
    }

    private JsonObject questionVo(JsonObject test, JsonObject join, int index) {
        JsonArray questions = test.getAsJsonArray("questions");
        JsonObject question = questions.get(index).getAsJsonObject();
        JsonArray answers = new JsonArray();
        for (JsonElement answer : question.getAsJsonArray("answers")) {
            answers.add(obj("id", text(answer.getAsJsonObject(), "id"), "title", answer.getAsJsonObject().get("title")));
        }
        JsonObject selected = answerOf(question, text(join.getAsJsonObject("answers"), text(question, "id")));
        return obj("id", text(question, "id"), "title", question.get("title"), "serial_number", index + 1,
                "answers", answers, "prev", index == 0 ? null : text(questions.get(index - 1).getAsJsonObject(), "id"),
                "selected", selected == null ? null : obj("id", text(selected, "id"), "title", selected.get("title")));
    }

    private static int questionIndex(JsonObject test, String questionId) {
        JsonArray questions = test.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            if (text(questions.get(i).getAsJsonObject(), "id").equals(questionId)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject answerOf(JsonObject question, String answerId) {
        for (JsonElement answer : question.getAsJsonArray("answers")) {
            if (text(answer.getAsJsonObject(), "id").equals(answerId)) {
                return answer.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The caller's join with that id, or null.
     */
    private JsonObject join(Req req, String joinId) {
        JsonObject join = store.find("tests_joins", "id", joinId);
        return join == null || join.get("user_id").getAsInt() != req.userId() ? null : join;
    }

    private JsonObject lastJoin(int userId, String testsId) {
        JsonObject last = null;
        for (JsonObject join : store.findAll("tests_joins", "user_id", userId)) {
            if (text(join, "tests_id").equals(testsId)) {
                last = join;
            }
        }
        return last;
    }

    /**
     * TestsErrorVo of a join.
     */
    private static JsonObject joinInfo(JsonObject join) {
        return obj("has_joined", true, "join_id", text(join, "id"), "joined_at", join.get("joined_at"),
                "is_finished", text(join, "is_finished"));
    }

    private JsonObject collection(int userId, String testsId) {
        for (JsonObject collection : store.findAll("tests_collections", "user_id", userId)) {
            if (text(collection, "tests_id").equals(testsId)) {
                return collection;
            }
        }
        return null;
    }

    private JsonObject coupon(int userId) {
        for (JsonObject coupon : store.findAll("tests_coupons", "user_id", userId)) {
            if (!coupon.get("used").getAsBoolean()) {
                return coupon;
            }
        }
        return null;
    }

    private static BigDecimal price(JsonObject test) {
        return new BigDecimal(text(test, "discount_price"));
    }

    private static BigDecimal afterCoupon(BigDecimal price, JsonObject coupon) {
        return price.subtract(new BigDecimal(text(coupon, "discount"))).max(BigDecimal.ZERO);
    }

    private JsonObject evaluationVo(JsonObject evaluation) {
        if (evaluation.get("is_anonymous").getAsInt() == 1) {
            return obj("avatar", "", "nick_name", "匿名用户", "created_at", evaluation.get("created_at"),
                    "comment", evaluation.get("comment"));
        }
        JsonObject user = store.find("users", "user_id", text(evaluation, "user_id"));
        JsonObject author = user == null ? evaluation : user;
        return obj("avatar", author.get("avatar"), "nick_name", author.get("nick_name"),
                "created_at", evaluation.get("created_at"), "comment", evaluation.get("comment"));
    }

    private static String average(List<JsonObject> evaluations, String field) {
        if (evaluations.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (JsonObject evaluation : evaluations) {
            sum += evaluation.get(field).getAsInt();
        }
        return BigDecimal.valueOf(sum / evaluations.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray testsVos(List<JsonObject> tests) {
        JsonArray result = new JsonArray();
        for (JsonObject test : tests) {
            result.add(testsVo(test));
        }
        return result;
    }

    /**
     * TestsVo fields of a test.
     */
    static JsonObject testsVo(JsonObject test) {
        return obj("id", text(test, "id"), "title", test.get("title"), "subtitle", test.get("subtitle"),
                "cover", test.get("cover"), "description", test.get("description"), "price", test.get("price"),
                "discount_price", test.get("discount_price"), "joins", test.get("joins"), "is_new", test.get("is_new"),
                "tag_string", test.get("tag_string"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
