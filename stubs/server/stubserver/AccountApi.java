// Stand-in for the app's backend server: account area (SMS login, profile, app version, env keys, file download).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minenix.book.util.EnDecryptUtils;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

/**
 * Seed data: data/account.json ("users", "tokens", "app_version", "env_keys"). Users are AppUser
 * records plus a "center" object with the numbers of the profile (UserCenterVo).
 */
public class AccountApi extends Api {

    private final Random mRandom = new Random();

    @Override
    protected void routes() {
        post("/api/login/phone_code", this::phoneCode);
        post("/api/login/phone_user", this::phoneUser);
        get("/api/v2/user/profile", this::profile);
        post("/api/server/version", this::version);
        get("/api/server/env/key", this::envKey);
        get("/files/{name}", this::file);
    }

    /**
     * Issues a 6-digit code for the phone (printed, and kept in "sms_codes") and a login_token.
     */
    private Reply phoneCode(Req req) {
        String phone = req.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return error422("请输入正确的手机号");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        String loginToken = UUID.randomUUID().toString();
        store.remove("sms_codes", "phone", phone);
        store.add("sms_codes", obj("phone", phone, "code", code, "login_token", loginToken));
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return ok(obj("login_token", loginToken));
    }

    /**
     * Accepts only md5 of the code last issued for the phone, with its login_token; the code is
     * used up. An unknown phone becomes a new user.
     */
    private Reply phoneUser(Req req) {
        String phone = req.param("phone", "");
        JsonObject sent = store.find("sms_codes", "phone", phone);
        if (sent == null
                || !EnDecryptUtils.md5(sent.get("code").getAsString()).equals(req.param("code"))
                || !sent.get("login_token").getAsString().equals(req.param("login_token"))) {
            return error422("验证码错误");
        }
        store.remove("sms_codes", "phone", phone);
        JsonObject user = store.find("users", "phone", phone);
        boolean newUser = user == null;
        if (newUser) {
            user = store.add("users", newUser(store, phone, "用户" + phone.substring(phone.length() - 4), ""));
        }
        return session(store, user, newUser);
    }

    /**
     * Opens a session (a token) for the user and answers LoginResultVo; a user without a phone
     * must bind one.
     */
    static Reply session(Store store, JsonObject user, boolean newUser) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.add("tokens", obj("api_token", token, "user_id", user.get("user_id")));
        return ok(obj("api_token", token,
                "user_id", user.get("user_id"),
                "is_new_user", newUser,
                "need_bind_phone", text(user, "phone").isEmpty(),
                "vip_opening_time", user.get("vip_opening_time"),
                "avatar", user.get("avatar"),
                "nickname", user.get("nick_name"),
                "has_another_account", false,
                "another_account_vip", ""));
    }

    /**
     * A new user record: AppUser fields, with the profile numbers in "center".
     */
    static JsonObject newUser(Store store, String phone, String nickname, String avatar) {
        return obj("user_id", store.nextId("users", "user_id"),
                "phone", phone,
                "nick_name", nickname,
                "avatar", avatar,
                "user_vip", "",
                "vip_expires_time", "",
                "vip_remain_time", "0",
                "vip_opening_time", "",
                "coupon_pick_modal", 0,
                "register_platform", "android",
                "center", obj("user_collections_count", 0, "total_earnings", 0, "balance", 0,
                        "message_count", 0, "coupon_count", 0, "coupon_expiring_count", 0,
                        "coupon_pick_modal", 0, "is_agency", 0,
                        "sign_days", 0, "signed_today", 0));
    }

    /**
     * UserCenterVo: the user's "center" numbers, the invite count of UserApi's "invites", and
     * user_info (the user record without them).
     */
    private Reply profile(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject userInfo = user.deepCopy();
        userInfo.remove("center");
        JsonObject center = user.has("center") ? user.getAsJsonObject("center").deepCopy() : new JsonObject();
        center.addProperty("user_invite_count", store.findAll("invites", "inviter_id", text(user, "user_id")).size());
        center.add("user_info", userInfo);
        return ok(center);
    }

    /**
     * AppVersion; a relative apk_url is made absolute on this server.
     */
    private Reply version(Req req) {
        JsonObject version = store.object("app_version").deepCopy();
        JsonElement apkUrl = version.get("apk_url");
        if (apkUrl != null && !apkUrl.getAsString().startsWith("http")) {
            version.addProperty("apk_url", baseUrl() + apkUrl.getAsString());
        }
        return ok(version);
    }

    /**
     * The text value of env_key in "env_keys" ("" when unknown).
     */
    private Reply envKey(Req req) {
        JsonElement value = store.object("env_keys").get(req.param("env_key", ""));
        return ok(value == null ? "" : value.getAsString());
    }

    /**
     * A file that the records link to (the apk of app_version, covers, videos, invite codes): 64 KB
     * of filler bytes; an unknown name is answered 404.
     */
    private Reply file(Req req) {
        String path = "files/" + req.param("name");
        if (!store.mentions(path + "\"") && !path.startsWith("files/invite_code_")) {
            return status(404, "no such file");
        }
        byte[] body = new byte[64 * 1024];
        Arrays.fill(body, (byte) '0');
        return bytes("application/octet-stream", body);
    }
}
