// Stand-in for the app's backend server: wallet area (balance, withdrawals, bank cards, addresses, commission, card collection, lucky draw).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.PayApi.text;

/**
 * Seed data: data/money.json. The balance is the account's center.balance (AccountApi's
 * "users"), so the profile and the wallet agree. "money_withdrawals", "money_bank_cards",
 * "money_addresses", "money_commissions", "money_ana_owned", "money_draw_accounts",
 * "money_win_logs" and "money_lottery_logs" are per user ({user_id} plus the entity fields).
 * A draw costs DRAW_COST coins; each "luck" share (MediaApi's "share_logs") is worth
 * SHARE_COINS, at most SHARE_LIMIT of them. Prizes come in the order of "money_draw_prizes".
 */
public class CashApi extends Api {

    static final int DRAW_COST = 10;
    static final int SHARE_COINS = 10;
    static final int SHARE_LIMIT = 3;
    /** Coins for inviting a friend, shown in the 602/603 tips. */
    static final int INVITE_COINS = 50;

    @Override
    protected void routes() {
        get("/api/v1/user/balance", this::balance);
        get("/api/v1/share/earnings", req -> userList(req, "money_commissions"));
        get("/api/v1/user/withdraw/list", this::withdrawList);
        post("/api/v1/user/withdraw/apply", this::withdraw);
        get("api/v1/user/bank/lists", req -> userList(req, "money_bank_cards"));
        get("api/v1/user/bank/info", req -> req.user() == null ? loginRequired() : ok(obj("banks", store.get("money_banks"))));
        post("api/v1/user/bank/add", req -> saveCard(req, false));
        post("api/v1/user/bank/update", req -> saveCard(req, true));
        post("api/v1/user/bank/del", req -> delete(req, "money_bank_cards", "银行卡不存在"));
        get("/api/v1/user/address/list", req -> userList(req, "money_addresses"));
        post("api/v1/user/address", this::saveAddress);
        post("api/v1/user/address/del", req -> delete(req, "money_addresses", "地址不存在"));
        post("api/v1/draw/bind_address", this::bindAddress);
        get("api/v1/user/ana", req -> req.user() == null ? loginRequired() : ok(obj("data", store.get("money_ana_types"))));
        post("api/v1/user/ana", this::anaCards);
        post("api/v1/draw/broadcast", req -> req.user() == null ? loginRequired() : ok(store.get("money_draw_broadcast")));
        get("api/v1/draw/index", this::drawIndex);
        post("api/v1/draw/draw", this::draw);
        get("api/v1/draw/win_logs", req -> prizeLogs(req, "money_win_logs"));
        get("api/v1/lottery/logs", req -> prizeLogs(req, "money_lottery_logs"));
    }

    /**
     * The user's records of list name, newest first.
     */
    private Reply userList(Req req, String name) {
        if (req.user() == null) {
            return loginRequired();
        }
        List<JsonObject> records = new ArrayList<>(store.findAll(name, "user_id", req.userId()));
        Collections.reverse(records);
        return ok(records);
    }

    /**
     * BalanceVo: center.balance and center.total_earnings of the account, the wallet's percent
     * and share_num, and the default bank card.
     */
    private Reply balance(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject center = center(user);
        JsonObject wallet = store.find("money_wallets", "user_id", req.userId());
        JsonObject card = defaultCard(req.userId());
        return ok(obj("money", center.get("balance").getAsDouble(),
                "percent", wallet == null ? 10 : wallet.get("percent").getAsInt(),
                "avatar", text(user, "avatar"),
                "nick_name", text(user, "nick_name"),
                "user_id", req.userId(),
                "share_num", wallet == null ? 0 : wallet.get("share_num").getAsInt(),
                "total_earnings", center.has("total_earnings") ? center.get("total_earnings").getAsDouble() : 0,
                "bank_info", card == null ? null : obj("bank_name", card.get("bank_name"), "bank_code", card.get("bank_code"),
                        "card_code", card.get("card_code"), "card_name", card.get("card_name"), "phone", card.get("phone"))));
    }

    private JsonObject center(JsonObject user) {
        if (!user.has("center")) {
            user.add("center", obj("balance", 0, "total_earnings", 0));
        }
        JsonObject center = user.getAsJsonObject("center");
        if (!center.has("balance")) {
            center.addProperty("balance", 0);
        }
        return center;
    }

    private JsonObject defaultCard(int userId) {
        List<JsonObject> cards = store.findAll("money_bank_cards", "user_id", userId);
        for (JsonObject card : cards) {
            if ("1".equals(text(card, "is_default"))) {
                return card;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    private Reply withdrawList(Req req) {
        return userList(req, "money_withdrawals");
    }

    /**
     * Takes amount off the balance and records the withdrawal; answers WithDrawRecordsVo. An
     * amount that is not positive or is over the balance is refused (422).
     */
    private Reply withdraw(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount", "0")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return error422("请输入正确的提现金额");
        }
        if (req.param("card_code", "").isEmpty()) {
            return error422("请选择银行卡");
        }
        JsonObject center = center(user);
        BigDecimal balance = center.get("balance").getAsBigDecimal();
        if (amount.compareTo(balance) > 0) {
            return error422("提现金额超过可提现余额");
        }
        center.addProperty("balance", balance.subtract(amount).doubleValue());
        Date now = new Date();
        String estimate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now.getTime() + 2L * 24 * 3600 * 1000));
        int id = store.nextId("money_withdrawals", "id");
        store.add("money_withdrawals", obj("id", id, "user_id", req.userId(), "amount", amount.toPlainString(),
                "card_code", req.param("card_code"), "updated_at", now(), "estimate_at", estimate,
                "trade_id", "W" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + String.format("%04d", id)));
        return ok(obj("payee", req.param("payee", ""), "amount", amount.toPlainString(), "estimate_time", estimate));
    }

    /**
     * Adds a bank card, or changes the user's card id. A default card makes the others not
     * default.
     */
    private Reply saveCard(Req req, boolean update) {
        if (req.user() == null) {
            return loginRequired();
        }
        if (req.param("card_code", "").isEmpty() || req.param("card_name", "").isEmpty()
                || req.param("bank_name", "").isEmpty()) {
            return error422("请填写完整的银行卡信息");
        }
        JsonObject card = update ? ownRecord("money_bank_cards", req) : new JsonObject();
        if (card == null) {
            return error422("银行卡不存在");
        }
        for (String field : new String[]{"bank_name", "bank_code", "card_name", "card_code", "phone"}) {
            card.addProperty(field, req.param(field, ""));
        }
        saveDefault("money_bank_cards", card, req);
        return ok("success");
    }

    /**
     * Adds an address, or changes the user's address id; area comes as "province-city-district".
     */
    private Reply saveAddress(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        boolean update = req.param("id") != null;
        JsonObject address = update ? ownRecord("money_addresses", req) : new JsonObject();
        if (address == null) {
            return error422("地址不存在");
        }
        String[] area = req.param("area", "").split("-", 3);
        if (req.param("name", "").isEmpty() || req.param("phone", "").isEmpty()
                || area.length < 3 || req.param("place", "").isEmpty()) {
            return error422("请填写完整的收货地址");
        }
        address.addProperty("name", req.param("name"));
        address.addProperty("phone", req.param("phone"));
        address.addProperty("province", area[0]);
        address.addProperty("city", area[1]);
        address.addProperty("district", area[2]);
        address.addProperty("place", req.param("place"));
        saveDefault("money_addresses", address, req);
        return ok("success");
    }

    /**
     * Sets is_default from the request ("1" unsets it on the user's other records; the first
     * record is always default) and adds a new record to list name.
     */
    private void saveDefault(String name, JsonObject record, Req req) {
        List<JsonObject> own = store.findAll(name, "user_id", req.userId());
        boolean isDefault = "1".equals(req.param("is_default")) || own.isEmpty()
                || (own.size() == 1 && own.get(0) == record);
        if (isDefault) {
            for (JsonObject other : own) {
                other.addProperty("is_default", "0");
            }
        }
        record.addProperty("is_default", isDefault ? "1" : "0");
        if (!record.has("id")) {
            record.addProperty("id", store.nextId(name, "id"));
            record.addProperty("user_id", req.userId());
            store.add(name, record);
        }
    }

    /**
     * The user's record of list name whose id is the request's id, or null.
     */
    private JsonObject ownRecord(String name, Req req) {
        JsonObject record = store.find(name, "id", req.param("id", ""));
        return record != null && record.get("user_id").getAsInt() == req.userId() ? record : null;
    }

    private Reply delete(Req req, String name, String missing) {
        if (req.user() == null) {
            return loginRequired();
        }
        if (ownRecord(name, req) == null) {
            return error422(missing);
        }
        store.remove(name, "id", req.param("id"));
        return ok("success");
    }

    /**
     * Sends the prize win_id to the address address_id: the win log gets the receiver and
     * status 1 (waiting to be sent). Answers "success".
     */
    private Reply bindAddress(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject win = store.find("money_win_logs", "id", req.param("win_id", ""));
        JsonObject address = ownRecord("money_addresses", obj("id", req.param("address_id", "")), req.userId());
        if (win == null || win.get("user_id").getAsInt() != req.userId() || address == null) {
            return error422("奖品或地址不存在");
        }
        win.addProperty("status", "1");
        win.addProperty("username", text(address, "name"));
        win.addProperty("phone", text(address, "phone"));
        win.addProperty("address", text(address, "province") + text(address, "city")
                + text(address, "district") + text(address, "place"));
        return ok("success");
    }

    private JsonObject ownRecord(String name, JsonObject key, int userId) {
        JsonObject record = store.find(name, "id", text(key, "id"));
        return record != null && record.get("user_id").getAsInt() == userId ? record : null;
    }

    /**
     * MeGoldCardVo: the cards of type type_id (all when absent), only the owned ones when
     * is_own is 1, page (from 0) of limit; own_num/total_num count the owned and all cards of
     * that type.
     */
    private Reply anaCards(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String typeId = req.param("type_id", "");
        boolean ownOnly = "1".equals(req.param("is_own"));
        List<JsonObject> cards = new ArrayList<>();
        int owned = 0;
        int total = 0;
        for (JsonObject card : store.list("money_ana_cards")) {
            if (!typeId.isEmpty() && !typeId.equals(text(card, "type_id"))) {
                continue;
            }
            int num = 0;
            for (JsonObject own : store.findAll("money_ana_owned", "user_id", req.userId())) {
                if (own.get("ana_id").getAsInt() == card.get("ana_id").getAsInt()) {
                    num = own.get("num").getAsInt();
                }
            }
            total++;
            if (num > 0) {
                owned++;
            }
            if (!ownOnly || num > 0) {
                JsonObject vo = card.deepCopy();
                vo.addProperty("num", num);
                cards.add(vo);
            }
        }
        int limit = req.intParam("limit", 48);
        int from = Math.min(cards.size(), req.intParam("page", 0) * limit);
        return ok(obj("own_num", owned, "total_num", total,
                "data", new ArrayList<>(cards.subList(from, Math.min(cards.size(), from + limit)))));
    }

    /**
     * The user's draw account, with the coins of "luck" shares not yet counted added.
     */
    private JsonObject drawAccount(int userId) {
        JsonObject account = store.find("money_draw_accounts", "user_id", userId);
        if (account == null) {
            account = store.add("money_draw_accounts", obj("user_id", userId, "coin", 0, "shares_credited", 0));
        }
        int shares = 0;
        for (JsonObject share : store.findAll("share_logs", "user_id", userId)) {
            if ("luck".equals(text(share, "type"))) {
                shares++;
            }
        }
        int credited = account.get("shares_credited").getAsInt();
        int newShares = Math.min(shares, SHARE_LIMIT) - credited;
        if (newShares > 0) {
            account.addProperty("coin", account.get("coin").getAsInt() + newShares * SHARE_COINS);
            account.addProperty("shares_credited", credited + newShares);
        }
        return account;
    }

    /**
     * LuckTableDataVo: coins, draws they pay for, and the prizes.
     */
    private Reply drawIndex(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject account = drawAccount(req.userId());
        int coin = account.get("coin").getAsInt();
        JsonArray products = new JsonArray();
        for (JsonObject product : store.list("money_draw_products")) {
            products.add(obj("name", product.get("name"), "cover", baseUrl() + text(product, "cover")));
        }
        return ok(obj("coin", coin, "dispost_num", coin / DRAW_COST, "products", products));
    }

    /**
     * One draw: DRAW_COST coins for the next prize of "money_draw_prizes" (LuckProductVo). Without
     * the coins: 601 when the user has not shared yet, 602 while shares are left, 603 after.
     */
    private Reply draw(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return loginRequired();
        }
        JsonObject account = drawAccount(req.userId());
        int coin = account.get("coin").getAsInt();
        JsonObject share = share(req.userId());
        if (coin < DRAW_COST) {
            int credited = account.get("shares_credited").getAsInt();
            int code = credited == 0 ? 601 : credited < SHARE_LIMIT ? 602 : 603;
            Reply reply = error202(code, "");
            reply.envelope.getAsJsonObject("error").add("error_message", obj("coin", INVITE_COINS,
                    "num", SHARE_LIMIT - credited, "share", share));
            return reply;
        }
        List<JsonObject> prizes = store.list("money_draw_prizes");
        JsonObject state = store.object("money_draw_state");
        int next = state.has("next") ? state.get("next").getAsInt() : 0;
        state.addProperty("next", next + 1);
        JsonObject prize = prizes.get(next % prizes.size());
        String type = text(prize, "product_type");
        coin -= DRAW_COST;
        if (prize.has("coin")) {
            coin += prize.get("coin").getAsInt();
        }
        account.addProperty("coin", coin);

        JsonObject log = obj("user_id", req.userId(), "lottery_product_name", prize.get("product_name"),
                "lottery_product_cover", prize.get("cover"), "lottery_product_type", type, "created_at", now(),
                "status", type.equals("real") ? "0" : "2", "third_sn", "", "third_sn_name", "",
                "username", "", "phone", "", "address", "");
        JsonObject lotteryLog = log.deepCopy();
        lotteryLog.addProperty("id", store.nextId("money_lottery_logs", "id"));
        store.add("money_lottery_logs", lotteryLog);
        int winId = 0;
        if (!type.equals("nul")) {
            winId = store.nextId("money_win_logs", "id");
            log.addProperty("id", winId);
            store.add("money_win_logs", log);
            store.add("money_draw_broadcast", obj("nick_name", text(user, "nick_name"), "product_name", prize.get("product_name")));
        }

        // Cards the user opens show the prize first; the others show the rest of the dict.
        String code = text(prize, "code");
        JsonArray click = new JsonArray();
        click.add(code);
        for (int i = 1; i < 5; i++) {
            click.add(String.valueOf(3 + i % 2));
        }
        JsonArray noClick = new JsonArray();
        for (int i = 0; i < 7; i++) {
            noClick.add(String.valueOf(1 + i % 4));
        }
        JsonObject dict = new JsonObject();
        List<JsonObject> products = store.list("money_draw_products");
        for (int i = 0; i < 4; i++) {
            String cover = baseUrl() + text(products.get(i % products.size()), "cover");
            dict.add(String.valueOf(i + 1), obj("id", i + 1, "cover", cover));
        }
        return ok(obj("product_type", type, "win_id", winId, "row", prize.get("row"), "share", share,
                "dict", dict, "click", obj("click", click, "no_click", noClick)));
    }

    private JsonObject share(int userId) {
        JsonObject share = store.object("money_draw_share").deepCopy();
        share.addProperty("share_token", "luck-" + userId + "-" + System.currentTimeMillis());
        return share;
    }

    /**
     * List<MyPriseListVo> of the user, newest first: page (from 0) of limit; win_logs also by
     * type (all, real, or other = not real).
     */
    private Reply prizeLogs(Req req, String name) {
        if (req.user() == null) {
            return loginRequired();
        }
        String type = req.param("type", "all");
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : store.findAll(name, "user_id", req.userId())) {
            boolean real = "real".equals(text(log, "lottery_product_type"));
            if (type.equals("all") || (type.equals("real") == real)) {
                logs.add(log);
            }
        }
        Collections.reverse(logs);
        int limit = req.intParam("limit", 20);
        int from = Math.min(logs.size(), req.intParam("page", 0) * limit);
        return ok(new ArrayList<>(logs.subList(from, Math.min(logs.size(), from + limit))));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
