// Stand-in for the app's backend server: user area (WeChat/Huawei login, bind phone, profile update, daily sign-in, invites).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minenix.book.util.EnDecryptUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.UUID;

/**
 * Seed data: data/user.json ("invites", "invite_rewards", "sign_points", "sign_slogan",
 * "sign_share"); users, tokens and SMS codes are AccountApi's ("users", "tokens", "sms_codes").
 * The sign-in state lives in the user's "center" (sign_days, signed_today), which the profile
 * shows.
 */
public class UserApi extends Api {

    /**
     * Invites needed to claim the VIP reward, and the days it gives.
     */
    private static final int INVITES_FOR_VIP = 5;
    private static final int VIP_REWARD_DAYS = 30;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void routes() {
        post("/api/login/wechat_user", req -> socialLogin(req, "wechat_union_id", req.param("union_id", ""),
                req.param("nickname", ""), req.param("head_img_url", "")));
        post("/api/login/huawei_user", req -> socialLogin(req, "huawei_open_id", req.param("open_id", ""),
                req.param("nickname", ""), req.param("avatar", "")));
        post("/api/v2/user/bind_phone", this::bindPhone);
        get("/api/v1/ad/latest", req -> ok(obj("cover", baseUrl() + store.object("advert").get("cover").getAsString())));
        post("/api/v2/user/update", this::update);
        get("/api/v1/user/sign", this::signInfo);
        post("/api/v1/user/sign", this::sign);
        get("/api/v1/user/invite/code", this::inviteCode);
        get("/api/v1/user/invite/list", this::inviteList);
        get("/api/v1/user/invite/records", this::inviteRecords);
        post("/api/v1/user/invite/receive", this::inviteReceive);
    }

    /**
     * WeChat or Huawei ID login: the user with that id (a new one without phone when unknown)
     * gets a token; a user without phone must bind one (need_bind_phone).
     */
    private Reply socialLogin(Req req, String idField, String id, String nickname, String avatar) {
        if (id.isEmpty()) {
            return error422("登录失败，请重试");
        }
        JsonObject user = store.find("users", idField, id);
        boolean newUser = user == null;
        if (newUser) {
            JsonObject record = AccountApi.newUser(store, "", nickname, avatar);
            record.addProperty(idField, id);
            user = store.add("users", record);
        }
        return AccountApi.session(store, user, newUser);
    }

    /**
     * Binds the phone to the token's user with the SMS code AccountApi issued (md5 of the code
     * and its login_token); a phone of another user is refused (202 / 9002). Answers
     * BindSuccessVo, user_id as text.
     */
    private Reply bindPhone(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String phone = req.param("phone", "");
        JsonObject sent = store.find("sms_codes", "phone", phone);
        if (sent == null
                || !EnDecryptUtils.md5(sent.get("code").getAsString()).equals(req.param("code"))
                || !sent.get("login_token").getAsString().equals(req.param("login_token"))) {
            return error422("验证码错误");
        }
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null && owner.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
            return error202(9002, "该手机号已经被占用");
        }
        store.remove("sms_codes", "phone", phone);
        user.addProperty("phone", phone);
        return ok(obj("api_token", req.token(),
                "user_id", user.get("user_id").getAsString(),
                "avatar", user.get("avatar"),
                "nickname", user.get("nick_name"),
                "is_new_user", false));
    }

    /**
     * Changes the nickname and/or the avatar (an uploaded file's URL) of the token's user.
     */
    private Reply update(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        String nickname = req.param("nickname");
        String avatar = req.param("avatar");
        if (nickname != null) {
            if (nickname.trim().isEmpty()) {
                return error422("请输入昵称");
            }
            user.addProperty("nick_name", nickname);
        }
        if (avatar != null) {
            user.addProperty("avatar", avatar);
        }
        return ok("修改成功");
    }

    /**
     * SignInfoVo: seven days of the sign-in cycle, today's cell dated "今天".
     */
    private Reply signInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject center = center(user);
        boolean signedToday = center.get("signed_today").getAsInt() == 1;
        int todayIndex = (center.get("sign_days").getAsInt() - (signedToday ? 1 : 0)) % 7;
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            String date = i == todayIndex ? "今天"
                    : today.plusDays(i - todayIndex).format(DateTimeFormatter.ofPattern("MM.dd"));
            boolean signed = i < todayIndex || (i == todayIndex && signedToday);
            list.add(obj("date", date, "points", points(i), "signed", signed ? 1 : 0));
        }
        return ok(obj("signed_today", signedToday,
                "sign_days", center.get("sign_days"),
                "today_points", points(todayIndex),
                "tomorrow_points", points(todayIndex + 1),
                "list", list));
    }

    /**
     * Signs in for today once (202 / 202 afterwards); answers SignVo with the slogan and a share.
     */
    private Reply sign(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject center = center(user);
        if (center.get("signed_today").getAsInt() == 1) {
            return error202(202, "今天已经签到过了");
        }
        int signDays = center.get("sign_days").getAsInt() + 1;
        center.addProperty("sign_days", signDays);
        center.addProperty("signed_today", 1);
        JsonObject shareInfo = store.object("sign_share").deepCopy();
        shareInfo.addProperty("link", baseUrl() + text(shareInfo, "link"));
        return ok(obj("sign_days", signDays,
                "tomorrow_points", points(signDays),
                "slogan", obj("content", store.get("sign_slogan").getAsString()),
                "share", obj("share_info", shareInfo,
                        "share_token", UUID.randomUUID().toString().replace("-", ""))));
    }

    /**
     * CommonSingleVo: the user's invite poster code image.
     */
    private Reply inviteCode(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        return ok(obj("code_url", baseUrl() + "files/invite_code_" + req.userId() + ".png"));
    }

    /**
     * ShareDataVo.ListBean list: invited friends not yet counted for a VIP reward.
     */
    private Reply inviteList(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject invite : unrewarded(req.userId())) {
            list.add(obj("id", invite.get("user_id"), "avatar", invite.get("avatar")));
        }
        return ok(list);
    }

    /**
     * InvateRecordVo list: every friend the user invited.
     */
    private Reply inviteRecords(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject invite : store.findAll("invites", "inviter_id", req.userId())) {
            list.add(obj("nick_name", invite.get("nick_name"), "created_at", invite.get("created_at")));
        }
        return ok(list);
    }

    /**
     * With five unrewarded invites, marks them rewarded and gives (or extends) VIP by 30 days (the
     * days left follow the new expiry); otherwise 202 / 202.
     */
    private Reply inviteReceive(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        List<JsonObject> invites = unrewarded(req.userId());
        if (invites.size() < INVITES_FOR_VIP) {
            return error202(202, "邀请满" + INVITES_FOR_VIP + "位好友才能领取会员");
        }
        for (JsonObject invite : invites.subList(0, INVITES_FOR_VIP)) {
            invite.addProperty("rewarded", true);
        }
        LocalDateTime start = LocalDateTime.now();
        try {
            LocalDateTime expires = LocalDateTime.parse(text(user, "vip_expires_time"), TIME);
            if (expires.isAfter(start)) {
                start = expires;
            }
        } catch (DateTimeParseException e) {
            // 没有会员或格式不对时从现在算起
        }
        if (text(user, "user_vip").isEmpty()) {
            user.addProperty("user_vip", "vip");
            user.addProperty("vip_opening_time", LocalDateTime.now().format(TIME));
        }
        LocalDateTime end = start.plusDays(VIP_REWARD_DAYS);
        user.addProperty("vip_expires_time", end.format(TIME));
        user.addProperty("vip_remain_time", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), end.toLocalDate())));
        store.add("invite_rewards", obj("user_id", req.userId(), "days", VIP_REWARD_DAYS,
                "created_at", LocalDateTime.now().format(TIME)));
        return ok("领取成功，已获得" + VIP_REWARD_DAYS + "天会员");
    }

    private List<JsonObject> unrewarded(int userId) {
        List<JsonObject> invites = store.findAll("invites", "inviter_id", userId);
        invites.removeIf(invite -> invite.has("rewarded") && invite.get("rewarded").getAsBoolean());
        return invites;
    }

    private int points(int dayIndex) {
        JsonArray points = store.get("sign_points").getAsJsonArray();
        return points.get(dayIndex % points.size()).getAsInt();
    }

    private static JsonObject center(JsonObject user) {
        if (!user.has("center")) {
            user.add("center", obj("sign_days", 0, "signed_today", 0));
        }
        JsonObject center = user.getAsJsonObject("center");
        if (!center.has("sign_days")) {
            center.addProperty("sign_days", 0);
        }
        if (!center.has("signed_today")) {
            center.addProperty("signed_today", 0);
        }
        return center;
    }
}
