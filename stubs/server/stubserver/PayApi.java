// Stand-in for the app's backend server: payment area (membership status, shop tabs, banner, order creation, coupons).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed data: data/money.json. "money_roles" are the membership products (VipPurchaseInfo.RolesVo
 * plus base_price); "money_book_vips" who is a book-club member; "money_coupons" the users'
 * coupons ({user_id, status available|used|expired} plus the CouponVo fields); "money_pay_orders"
 * the orders created here. Orders are only created: the payment itself belongs to the billing
 * services, whose stand-ins answer unpaid, so no order here ever becomes paid.
 */
public class PayApi extends Api {

    @Override
    protected void routes() {
        get("/api/v1/user/vip_status", this::vipStatus);
        get("/api/v1/user/book_vip_status", this::bookVipStatus);
        get("/api/v1/pay/shopping/tabs", this::shoppingTabs);
        post("/api/v1/ad/banner/get", req -> ok(store.object("money_banner")));
        post("/api/v1/pay/ali_order/create", req -> order(req, "alipay"));
        post("/api/v1/pay/wechat_order/create", req -> order(req, "wechat"));
        post("/api/v1/pay/huawei_order/create", req -> order(req, "huawei"));
        get("/api/v1/coupon/list/{status}", this::couponList);
        post("/api/v1/coupon/pick", this::couponPick);
    }

    /**
     * MemberInfoVo for the VIP tab, from the account's user_vip fields.
     */
    private Reply vipStatus(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject role = role("vip");
        boolean member = !text(user, "user_vip").isEmpty();
        JsonObject expireTime = member ? obj("product_time", text(user, "vip_expires_time"),
                "role_remain_time", "会员剩余" + text(user, "vip_remain_time") + "天") : null;
        return ok(obj("button", member ? "立即续费" : "开通会员", "expire_time", expireTime, "status", 1,
                "product_id", role.get("product_id"), "token", role.get("token")));
    }

    /**
     * MemberInfoVo for the book-club tab, from "money_book_vips".
     */
    private Reply bookVipStatus(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject role = role("bookvip");
        JsonObject bookVip = store.find("money_book_vips", "user_id", req.userId());
        JsonObject expireTime = bookVip == null ? null : obj("product_time", bookVip.get("expire_time"),
                "role_remain_time", bookVip.get("remain"));
        return ok(obj("button", bookVip == null ? "开通读书会会员" : "立即续费", "expire_time", expireTime,
                "status", 1, "product_id", role.get("product_id"), "token", role.get("token")));
    }

    /**
     * VipPurchaseInfo: the roles as this user would pay for them (the user's first available
     * money coupon is taken off the base price and named in the role's coupon).
     */
    private Reply shoppingTabs(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        List<JsonObject> roles = new ArrayList<>();
        for (JsonObject role : store.list("money_roles")) {
            roles.add(userRole(role, req.userId()));
        }
        return ok(obj("roles", roles,
                "expire_time", text(user, "vip_expires_time"),
                "is_life_vip", user.has("is_life_vip") ? text(user, "is_life_vip") : "0",
                "vip_coupon", obj("picked", false, "message", ""),
                "comments", store.get("money_purchase_comments"),
                "course_lists", store.get("money_purchase_courses")));
    }

    private JsonObject userRole(JsonObject seed, int userId) {
        JsonObject role = seed.deepCopy();
        role.remove("base_price");
        BigDecimal price = new BigDecimal(text(seed, "base_price"));
        JsonObject coupon = couponFor(userId);
        if (coupon == null) {
            role.add("coupon", obj("id", "0"));
        } else {
            BigDecimal off = new BigDecimal(text(coupon, "coupon_discount_price"));
            price = price.subtract(off).max(BigDecimal.ZERO);
            role.add("coupon", obj("id", text(coupon, "id"), "info", obj("id", text(coupon, "id"),
                    "name", text(coupon, "coupon_name"), "couponed_price", off.floatValue())));
        }
        role.addProperty("price", price.setScale(2).toPlainString());
        return role;
    }

    /**
     * The user's first available coupon worth an amount (not a discount rate), or null.
     */
    private JsonObject couponFor(int userId) {
        for (JsonObject coupon : store.findAll("money_coupons", "user_id", userId)) {
            if ("available".equals(text(coupon, "status")) && !coupon.get("coupon_discount_rate").getAsBoolean()) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * Creates an unpaid order for product_id/token (and the user's coupon user_coupon_id, if
     * sent) and answers what the channel's SDK takes: Alipay an order string, WeChat the pay
     * request as JSON text, Huawei a HuaWeiOrderInfoVo.
     */
    private Reply order(Req req, String channel) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject seed = store.find("money_roles", "product_id", req.param("product_id", ""));
        if (seed == null || !text(seed, "token").equals(req.param("token", ""))) {
            return error422("商品信息有误，请刷新后重试");
        }
        // what the screens show: the price less the role's discount, less the coupon named here
        BigDecimal price = new BigDecimal(text(seed, "base_price"));
        if (!text(seed, "discount").isEmpty()) {
            price = price.subtract(new BigDecimal(text(seed, "discount")));
        }
        String couponId = req.param("user_coupon_id");
        if (couponId != null && !couponId.isEmpty() && !couponId.equals("0")) {
            JsonObject coupon = store.find("money_coupons", "id", couponId);
            if (coupon == null || coupon.get("user_id").getAsInt() != req.userId()
                    || !"available".equals(text(coupon, "status"))) {
                return error422("优惠券不可用");
            }
            price = price.subtract(new BigDecimal(text(coupon, "coupon_discount_price")));
        }
        String amount = price.max(BigDecimal.ZERO).setScale(2).toPlainString();
        String orderNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + store.nextId("money_pay_orders", "id");
        store.add("money_pay_orders", obj("id", store.nextId("money_pay_orders", "id"), "order_no", orderNo,
                "user_id", req.userId(), "product_id", text(seed, "product_id"), "channel", channel,
                "user_coupon_id", couponId, "amount", amount, "status", "unpaid",
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
        System.out.println("[stub] order " + orderNo + " (" + channel + ", " + amount + ") created, unpaid");
        String name = text(seed, "name");
        switch (channel) {
            case "alipay":
                return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + amount + "&subject=" + name + "&sign=stand-in");
            case "wechat":
                return ok(obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", orderNo,
                        "package", "Sign=WXPay", "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "stand-in"));
            default:
                return ok(obj("productName", name, "productDesc", name, "merchantId", "stand-in",
                        "applicationID", "stand-in", "amount", amount, "requestId", orderNo, "sdkChannel", 1,
                        "url", baseUrl() + "api/v1/pay/huawei_notify", "merchantName", "stand-in",
                        "serviceCatalog", "X6", "sign", "stand-in"));
        }
    }

    /**
     * List<CouponVo> of the user's coupons with status available, used or expired.
     */
    private Reply couponList(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject coupon : store.findAll("money_coupons", "user_id", req.userId())) {
            if (text(coupon, "status").equals(req.param("status"))) {
                JsonObject vo = coupon.deepCopy();
                vo.remove("user_id");
                vo.remove("status");
                result.add(vo);
            }
        }
        return ok(result);
    }

    /**
     * Gives the user one coupon of "money_coupon_template", once.
     */
    private Reply couponPick(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        for (JsonObject coupon : store.findAll("money_coupons", "user_id", req.userId())) {
            if (coupon.has("picked")) {
                return error422("您已经领取过了");
            }
        }
        JsonObject coupon = store.object("money_coupon_template").deepCopy();
        coupon.addProperty("id", store.nextId("money_coupons", "id"));
        coupon.addProperty("user_id", req.userId());
        coupon.addProperty("status", "available");
        coupon.addProperty("picked", true);
        coupon.addProperty("expiring", false);
        coupon.addProperty("expired_at", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        coupon.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        store.add("money_coupons", coupon);
        return ok("success");
    }

    private JsonObject role(String key) {
        return store.find("money_roles", "key", key);
    }
}
