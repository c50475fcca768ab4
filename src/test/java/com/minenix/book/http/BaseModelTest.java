/*
 * Drives BaseModel's doGet, doPost and doGetArray against the shared StubServer and checks which
 * callback each server status code reaches. Every request reports into a Recorder, which logs the
 * callbacks in the order they arrive. The app's callbacks are posted to the main looper, so await
 * and idleFor run Robolectric's main looper while they poll. setUp starts the shared server and
 * adds the StatusApi routes the first time only; each test gets a fresh BaseModel.
 */
package com.minenix.book.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppVersion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Api;
import stubserver.StubServer;

/**
 * BaseModel's handling of the server's status codes, against the backend stand-in: 200 reaches
 * onSuccess, 422 reports error_message, 202 reports per error_code (or not at all), array calls
 * also need message "success", and other codes report data.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /**
     * Static because JUnit creates a new test instance for each test while the server is shared,
     * so an instance flag would add the StatusApi routes again before every test.
     */
    private static boolean sRoutesAdded;

    private StubServer mServer;
    private BaseModel mModel;

    /**
     * Answers for the codes no endpoint of the app gives on demand.
     */
    private static class StatusApi extends Api {
        @Override
        protected void routes() {
            get("/test/202/{code}", req -> {
                // The code comes from the last path segment, so /test/202/9002 answers with
                // error_code 9002.
                int code = Integer.parseInt(req.param("code"));
                // Codes 204 and 206 carry an object as their payload, e.g. /test/202/204 gives
                // error202(204, {has_joined:1, join_id:7, is_finished:0}), whose join_id 7
                // status202ReportsByErrorCode reads back; any other code, e.g. 203, gets text
                // built from the code.
                return code == 204 || code == 206
                        ? error202(code, obj("has_joined", 1, "join_id", 7, "is_finished", 0))
                        : error202(code, "提示" + code);
            });
            get("/test/api/v1/modal", req -> error202(202, "不回调"));
            get("test/list/{message}", req -> ok(new String[]{"a", "b"}).message(req.param("message")));
            get("test/empty_list", req -> ok());
        }
    }

    /**
     * Each field keeps only what the assertions need: result and error hold the last value, and
     * errors holds every error text.
     */
    private static class Recorder<T> implements RequestCallback<T> {
        /**
         * Holds "success" or "error" per callback in arrival order, so a toString of "[success]"
         * proves exactly one callback, and that it was onSuccess.
         */
        final List<String> calls = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        T result;
        String error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            calls.add("success");
        }

        @Override
        public void onError(String errorMessage) {
            this.error = errorMessage;
            errors.add(errorMessage);
            calls.add("error");
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.startShared();
        if (!sRoutesAdded) {
            mServer.add(new StatusApi());
            sRoutesAdded = true;
        }
        mModel = new BaseModel();
    }

    /**
     * Polls for up to 15 seconds, idling the main looper every 10 ms, and returns at the first
     * callback, so a second, later callback can go unseen.
     */
    private static void await(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (recorder.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test when no callback arrived within the 15 seconds.
        assertTrue("no callback", !recorder.calls.isEmpty());
    }

    /**
     * Runs the main looper for a while, for answers that must call nothing back.
     */
    private static void idleFor(long millis) throws InterruptedException {
        // Has no early exit: it must run the whole time, because the tests that use it check that
        // nothing arrived.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Issues a GET that expects String data and returns only once the first callback has arrived.
     */
    private Recorder<String> get(String path, Map<String, String> params) throws InterruptedException {
        Recorder<String> recorder = new Recorder<>();
        mModel.doGet(path, null, params, String.class, recorder);
        await(recorder);
        return recorder;
    }

    @Test
    public void status200ParsesData() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("os_type", "android");
        Recorder<AppVersion> recorder = new Recorder<>();
        mModel.doPost("/api/server/version", null, params, AppVersion.class, recorder);
        await(recorder);

        assertEquals("[success]", recorder.calls.toString());
        assertEquals(0, recorder.result.getNeedUpdate());
        // The server builds the APK link from its own base URL, so the prefix shows the data was
        // parsed from this server's answer.
        assertTrue(recorder.result.getApkUrl().startsWith(mServer.baseUrl()));
    }

    @Test
    public void status422ReportsErrorMessage() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        // Code 0000 is a wrong SMS code for this phone, so the login answers 422 and the test
        // expects its error_message text.
        params.put("phone", "13800000001");
        params.put("code", "0000");
        Recorder<String> recorder = new Recorder<>();
        mModel.doPost("/api/login/phone_user", null, params, String.class, recorder);
        await(recorder);

        assertEquals("[error]", recorder.calls.toString());
        assertEquals("验证码错误", recorder.error);
    }

    @Test
    public void status202ReportsByErrorCode() throws Exception {
        assertEquals("提示202", get("/test/202/202", null).error);
        assertEquals("提示203", get("/test/202/203", null).error);
        assertEquals("提示205", get("/test/202/205", null).error);
        // For 9002 the test expects a fixed text, not the text the route builds from the code.
        assertEquals("该手机号已经被占用", get("/test/202/9002", null).error);
        // 204/206/601-603：整个 error 对象以 JSON 文本交给调用方
        for (int code : new int[]{204, 206, 601, 602, 603}) {
            JSONObject error = new JSONObject(get("/test/202/" + code, null).error);
            assertEquals(code, error.getInt("error_code"));
        }
        // For 204 the error_message field holds the payload object as a JSON string, so it is
        // parsed twice: the error text, then its error_message.
        JSONObject tests = new JSONObject(new JSONObject(get("/test/202/204", null).error).getString("error_message"));
        assertEquals(7, tests.getInt("join_id"));
    }

    @Test
    public void unknownTokenAsksToLogInAgain() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", "no-such-token");
        Recorder<String> recorder = get("/api/v2/user/profile", params);

        // errors must hold exactly one entry with this text; a second error callback would make
        // the list longer.
        assertEquals("[请重新登录]", recorder.errors.toString());
    }

    @Test
    public void status202WithoutCallback() throws Exception {
        Recorder<String> unlisted = new Recorder<>();
        // Code 777 is among none of the codes the other tests use. Both requests start before the
        // looper runs, so the 1.5-second idle covers both answers at once.
        mModel.doGet("/test/202/777", null, null, String.class, unlisted);
        Recorder<String> modal = new Recorder<>();
        mModel.doGet("/test/api/v1/modal", null, null, String.class, modal);
        idleFor(1500);

        assertTrue(unlisted.calls.isEmpty());
        assertTrue(modal.calls.isEmpty());
    }

    @Test
    public void arrayCallsNeedMessageSuccess() throws Exception {
        Recorder<List<String>> ok = new Recorder<>();
        mModel.doGetArray("test/list/success", null, null, new TypeToken<List<String>>() {
        }.getType(), ok);
        await(ok);
        // Message "success" on an ok answer lets the array call deliver the parsed list.
        assertEquals("[a, b]", String.valueOf(ok.result));

        Recorder<List<String>> empty = new Recorder<>();
        mModel.doGetArray("/test/empty_list", null, null, new TypeToken<List<String>>() {
        }.getType(), empty);
        await(empty);
        // An ok answer with no data still reaches onSuccess, with an empty list rather than null.
        assertEquals(0, empty.result.size());

        Recorder<List<String>> other = new Recorder<>();
        mModel.doGetArray("/test/list/done", null, null, new TypeToken<List<String>>() {
        }.getType(), other);
        await(other);
        // The same list with message "done" is reported as an error, and result stays null.
        assertEquals("[error]", other.calls.toString());
        assertNull(other.result);
    }

    @Test
    public void otherCodesReportData() throws Exception {
        Recorder<String> recorder = get("/api/no/such/path", null);

        assertEquals("[error]", recorder.calls.toString());
        // An unknown path gets the server's own error answer, and its data text becomes the error
        // message.
        assertEquals("stand-in has no GET /api/no/such/path", recorder.error);
    }
}
