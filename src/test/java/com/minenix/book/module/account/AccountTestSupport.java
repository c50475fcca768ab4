package com.minenix.book.module.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minenix.book.R;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the account tests: the backend stand-in, a clean app state, waiting for the app's
 * callbacks on the main looper, the activities the app starts, and a phone login through the
 * stand-in.
 */
public final class AccountTestSupport {

    private static final Random RANDOM = new Random();

    private AccountTestSupport() {
    }

    /**
     * Starts the stand-in (once) and clears what earlier tests left in static state: the login,
     * EventBus subscribers and ARouter's context.
     */
    public static StubServer setUp() throws Exception {
        StubServer server = StubServer.startShared();
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife's click debouncing re-enables itself on a looper that a failed test may leave behind
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mHandler",
                new Handler(Looper.getMainLooper()));
        UserUtils.writeUserToken("");
        UserUtils.writeAppUser(new AppUser());
        return server;
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // 字段不存在时不用重置
        }
    }

    /**
     * Runs the main looper (where the app's network callbacks arrive) until condition holds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The next activity the app starts whose class is activityClass (others are skipped).
     */
    public static Intent nextStarted(Class<? extends Activity> activityClass) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(activityClass.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null
                        && activityClass.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Builds the activity for intent as the system would (created, started, resumed, visible).
     */
    public static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Opens the next activity of activityClass that the app starts, with the app's intent.
     */
    public static <T extends Activity> T openStarted(Class<T> activityClass) {
        return open(activityClass, nextStarted(activityClass));
    }

    public static Intent intent(Class<? extends Activity> activityClass) {
        return new Intent(RuntimeEnvironment.getApplication(), activityClass);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The text a WidgetTextView row shows on its right.
     */
    public static String rowText(Activity activity, int rowId) {
        return text(activity.findViewById(rowId), R.id.tv_right);
    }

    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /**
     * The SMS code the stand-in issued for phone (it prints it; a user reads it off the phone).
     */
    public static String smsCode(StubServer server, String phone) {
        JsonObject sent = server.store().find("sms_codes", "phone", phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    /**
     * Logs a new phone user in through the stand-in and keeps the session as the app does after a
     * login (token and the profile's user); returns the user's record in the stand-in.
     */
    public static JsonObject loginNewUser(StubServer server) throws Exception {
        String phone = newPhone();
        JsonObject codeData = api(server, "POST", "/api/login/phone_code", obj("phone", phone)).getAsJsonObject("data");
        JsonObject login = api(server, "POST", "/api/login/phone_user", obj("phone", phone,
                "code", EnDecryptUtils.md5(smsCode(server, phone)),
                "login_token", codeData.get("login_token").getAsString())).getAsJsonObject("data");
        String token = login.get("api_token").getAsString();
        JsonObject profile = api(server, "GET", "/api/v2/user/profile?api_token=" + token, null).getAsJsonObject("data");
        UserUtils.writeUserToken(token);
        UserUtils.writeAppUser(new Gson().fromJson(profile.get("user_info"), AppUser.class));
        return server.store().find("users", "user_id", login.get("user_id").getAsString());
    }

    /**
     * One call to the stand-in as the app's BaseModel makes it; answers the decrypted envelope.
     */
    public static JsonObject api(StubServer server, String method, String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        String answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject envelope = new JsonParser().parse(EnDecryptUtils.decrypt(answer.substring(1, answer.length() - 1)))
                .getAsJsonObject();
        assertEquals(envelope.toString(), 200, envelope.get("status_code").getAsInt());
        return envelope;
    }

    public static JsonObject obj(String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return object;
    }
}
