/*
 * Robolectric tests for KSManager, run against a local ChatService. setUp resets the KSManager
 * singleton through reflection and starts the service with one app and one agent. It then points
 * the ks.initUrl property at the service, registers a receiver that collects broadcast records,
 * and gets a fresh manager. tearDown closes the SQLite helper, clears the property and stops the
 * service. The helpers init, open, poll and send wrap the asynchronous calls. waitFor keeps
 * running the main looper until a condition holds, so each test reads as a sequence of steps.
 */
package cn.jalsavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.core.KSService;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.ModelDialogRecord;

import chatstub.ChatService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KSManagerTest {

    ChatService service;
    ChatService.Cust agent;
    Application app;
    KSManager ks;
    /**
     * Collects every record delivered by the ksaction.receiveMessages broadcast during one test.
     */
    final List<ModelDialogRecord> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // KSManager is a process-wide singleton: every test starts with a fresh one
        Field instance = KSManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field means getInstance at the end of setUp builds a new manager. No
        // config or dialog state from an earlier test reaches this one.
        instance.set(null, null);
        service = new ChatService();
        // Registers one app with its key, secret and name, then one agent under it. Tests later
        // compare agent.custId with the manager's agent id.
        agent = service.addCust(service.addApp("test-key", "test-secret", "测试"), "小林");
        service.start(0);
        // Must be set before any initSdk call. The tests compare the bsPath config entry with this
        // URL.
        System.setProperty("ks.initUrl", service.initUrl());
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra named data is cast to a list of ModelDialogRecord, and all its items
                // are appended.
                received.addAll((List<ModelDialogRecord>) intent.getSerializableExtra("data"));
            }
        }, new IntentFilter("ksaction.receiveMessages"));
        ks = KSManager.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // Closes the helper held by this test's manager, because the next test builds a new one.
        dbHelper().close();
        System.clearProperty("ks.initUrl");
        service.stop();
    }

    @Test
    public void initSdkLoadsTheAppsConfig() throws Exception {
        init("test-key");
        // bsPath is expected to be the init URL with the /app/initSdk.do suffix removed. isWeb is
        // expected to report false for this app.
        assertEquals(service.initUrl().replace("/app/initSdk.do", ""), ks.getConfig("bsPath"));
        assertFalse(ks.isWeb());
    }

    @Test
    public void initSdkWithUnknownAppKeyReportsTheStatusCode() throws Exception {
        // init joins the error code and message with a space, so the expected text starts with
        // ChatService.NO_APP. No config is loaded after the failure.
        assertEquals(ChatService.NO_APP + " sdk初始化失败！", init("other-key"));
        assertNull(ks.getConfig("bsPath"));
    }

    @Test
    public void initSdkReportsATransportError() throws Exception {
        // a path the chat stand-in answers with 404
        System.setProperty("ks.initUrl", service.initUrl().replace("/app/", "/none/"));
        // A failed transport is reported with code 0 and the same message as an unknown app key.
        assertEquals("0 sdk初始化失败！", init("test-key"));
        assertNull(ks.getConfig("bsPath"));
    }

    @Test
    public void gotoDialogOpensADialogWhoseGreetingArrivesByPolling() throws Exception {
        open();
        assertEquals("小林", ks.getCurCsName());
        assertEquals(Integer.valueOf(agent.custId), ks.getCurCsId());
        // Right after opening, the manager holds the agent's name and id and status 1. The
        // greeting is not part of that result and only arrives once poll runs the service.
        assertEquals(Integer.valueOf(1), ks.getCurStatus());
        poll();
        assertEquals(1, received.size());
        assertEquals("客服小林为您服务", received.get(0).getRecContent());
        // The greeting arrives as one record of type 3.
        assertEquals(Integer.valueOf(3), received.get(0).getRecType());
    }

    @Test
    public void gotoDialogAnswersWhenTheServiceIsUnreachable() throws Exception {
        assertEquals("ok", init("test-key"));
        // Stopping the service after a successful init makes the dialog request fail. The
        // gotoDialog callback still runs and no agent id is set.
        service.stop();
        final boolean[] opened = {false};
        ks.gotoDialog(() -> opened[0] = true);
        waitFor(() -> opened[0]);
        assertNull(ks.getCurCsId());
        // tearDown stops a live service
        service = new ChatService();
        // Started again so that tearDown has a live service to stop.
        service.start(0);
    }

    @Test
    public void sendMessageStoresItInTheDialog() throws Exception {
        ChatService.Dialog dialog = open();
        Object[] result = send("你好");
        // The first callback argument is the success Map. Its recId must match the dialog the
        // service opened, and the sent text must be the last record stored there.
        assertEquals(dialog.recId, ((Number) ((Map) result[0]).get("recId")).longValue());
        List<Map<String, Object>> records = dialog.records;
        assertEquals("你好", records.get(records.size() - 1).get("recContent"));
    }

    @Test
    public void sendMessageAfterTheDialogEndedFails() throws Exception {
        open();
        ks.closeDialog();
        // Waits until the service has counted one endDialog call, so the next send reaches a
        // closed dialog.
        waitFor(() -> service.calls("endDialog") == 1);
        assertEquals("发送消息失败", send("还在吗")[0]);
        // A failed send calls onFailure with a fixed message and shows a toast that includes
        // ChatService.CLOSED in brackets.
        assertEquals("sdk消息发送失败【" + ChatService.CLOSED + "】", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsThatNeedARecIdAreNotSentBeforeADialogIsOpen() throws Exception {
        init("test-key");
        final boolean[] called = {false};
        // With init done but no dialog open, there is no recId. sendMessage, sendServiceEvaluate
        // and closeDialog must neither call back nor reach the service.
        ks.sendMessage("你好", new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map result) {
                called[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                called[0] = true;
            }
        });
        ks.sendServiceEvaluate("5", "");
        ks.closeDialog();
        // There is nothing to wait for, so the looper runs a fixed 20 rounds (2 s of looper time)
        // before the absence is checked.
        idle(20);
        assertFalse(called[0]);
        assertEquals(0, service.calls("sendMessage") + service.calls("sendServiceEvaluate") + service.calls("endDialog"));
    }

    @Test
    public void sendPredicteSendsWhatIsBeingTyped() throws Exception {
        ChatService.Dialog dialog = open();
        ks.sendPredicte("正在输入");
        // The typing text reaches the dialog asynchronously, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> "正在输入".equals(dialog.typing));
    }

    @Test
    public void uploadImageStoresTheFileWhichCanBeDownloaded() throws Exception {
        open();
        File image = new File(app.getCacheDir(), "photo.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'};
        Files.write(image.toPath(), bytes);
        final Object[] result = {null};
        ks.uploadImage(image.getPath(), new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map map) {
                // onSuccess and onFailure both fill the same slot, so the wait below ends on
                // either outcome. The cast to Map then fails the test if the upload failed.
                result[0] = map;
            }

            @Override
            public void onFailure(String msg) {
                result[0] = msg;
            }
        });
        waitFor(() -> result[0] != null);
        Map map = (Map) result[0];
        assertEquals("image", map.get("type"));
        File copy = new File(app.getCacheDir(), "copy/photo.png");
        // downloadFile takes the returned url, a file name and a target directory. The test waits
        // until the copy has the full length before comparing the bytes.
        ks.downloadFile((String) map.get("url"), "photo.png", copy.getParent());
        waitFor(() -> copy.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void sendServiceEvaluateIsStoredAndKeptAsARecord() throws Exception {
        ChatService.Dialog dialog = open();
        ks.sendServiceEvaluate("5", "回答及时");
        waitFor(() -> received.size() == 1);
        // The evaluation comes back as one broadcast record. The score and description must be
        // stored on the dialog, and that same content must be the first record returned for an
        // empty time bound.
        assertEquals("\u2523sdk_content_valuate_success\u00a75\u252b", received.get(0).getRecContent());
        assertEquals("5", dialog.evaluate);
        assertEquals("回答及时", dialog.evaluateDesc);
        assertEquals(received.get(0).getRecContent(), ((Map) ks.getDialogRecords("").get(0)).get("recContent"));
    }

    @Test
    public void sendFeedbackStoresTheLeaveWord() throws Exception {
        ChatService.Dialog dialog = open();
        Map<String, String> input = new HashMap<>();
        input.put("linkman", "13800000000");
        input.put("content", "希望增加夜间模式");
        // Feedback is confirmed by a toast. The stored leave word must carry the input fields and
        // the open dialog's recId as a string.
        ks.sendFeedback(input);
        waitFor(() -> "提交成功，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> word = service.leaveWords.get(0);
        assertEquals("希望增加夜间模式", word.get("content"));
        assertEquals("13800000000", word.get("linkman"));
        assertEquals(String.valueOf(dialog.recId), word.get("recId"));
    }

    @Test
    public void queryInfoAndRecordSavesTheRecordsSinceTheLastOneAndTheVisitorState() throws Exception {
        open();
        poll();
        send("刚才的问题");
        ks.closeDialog();
        waitFor(() -> service.calls("endDialog") == 1);
        final Boolean[] saved = {null};
        // queryInfoAndRecord reports true after saving. The status then reads 6, and two records
        // are kept, the sent message being the second.
        ks.queryInfoAndRecord(s -> saved[0] = s);
        waitFor(() -> saved[0] != null);
        assertTrue(saved[0]);
        assertEquals(Integer.valueOf(6), ks.getCurStatus());
        List records = ks.getDialogRecords("");
        assertEquals(2, records.size());
        assertEquals("刚才的问题", ((Map) records.get(1)).get("recContent"));
    }

    @Test
    public void recordsAreKeptInSqliteOncePerMessage() throws Exception {
        ChatService.Dialog dialog = open();
        Map<String, Object> message = new HashMap<>();
        message.put("recType", 1);
        message.put("recContent", "第一条");
        message.put("addTime", "2024-05-01 10:00:00");
        // A save returns true when a row is inserted. The same content and time saved again
        // returns false, and changing both gives a new row.
        assertTrue(ks.saveDialogRecord(message));
        assertFalse(ks.saveDialogRecord(message));
        message.put("recContent", "第二条");
        message.put("addTime", "2024-05-01 10:01:00");
        assertTrue(ks.saveDialogRecord(message));

        List all = ks.getDialogRecords("");
        assertEquals(2, all.size());
        assertEquals("第一条", ((Map) all.get(0)).get("recContent"));
        // Passing the second message's addTime returns only the first record, so the bound
        // excludes a record stamped exactly at that time.
        List older = ks.getDialogRecords("2024-05-01 10:01:00");
        assertEquals(1, older.size());
        assertEquals("第一条", ((Map) older.get(0)).get("recContent"));
        // the company column holds the app's company, not the dialog's id
        SQLiteDatabase db = dbHelper().getReadableDatabase();
        // Reads the column straight from the database with DatabaseUtils, bypassing KSManager's
        // own queries.
        assertEquals(dialog.app.compId, DatabaseUtils.longForQuery(db, "select compId from dialogRecord limit 1", null));
    }

    /** KSManager's SQLite helper, where the records are kept. */
    private SQLiteOpenHelper dbHelper() throws Exception {
        // Reads KSManager's private dbHelper field through reflection, since the manager offers no
        // getter for it.
        Field dbHelper = KSManager.class.getDeclaredField("dbHelper");
        dbHelper.setAccessible(true);
        return (SQLiteOpenHelper) dbHelper.get(ks);
    }

    /**
     * Returns ok on success, or the error code and message joined by a space.
     */
    private String init(String appKey) throws Exception {
        final String[] result = {null};
        ks.initSdk(appKey, new KsInitListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** initSdk and gotoDialog; returns the dialog the service opened. */
    private ChatService.Dialog open() throws Exception {
        assertEquals("ok", init("test-key"));
        final boolean[] opened = {false};
        ks.gotoDialog(() -> opened[0] = true);
        waitFor(() -> opened[0]);
        // Returns the service's most recently opened dialog, which is the one gotoDialog just
        // created.
        return service.lastDialog();
    }

    /** Starts KSService as the system would after openKsService and waits for the first message. */
    private void poll() throws Exception {
        // Robolectric records a started service without running it. The test therefore takes the
        // recorded intent and runs create and startCommand itself (flags 0, start id 1), then
        // waits for the first broadcast.
        ks.openKsService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KSService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(KSService.class, started).create().startCommand(0, 1);
        waitFor(() -> received.size() >= 1);
    }

    private Object[] send(String content) throws Exception {
        final Object[] result = {null};
        ks.sendMessage(content, new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map map) {
                result[0] = map;
            }

            @Override
            public void onFailure(String msg) {
                result[0] = msg;
            }
        });
        waitFor(() -> result[0] != null);
        // Returns the one-element array, which holds either the success Map or the failure
        // message. Callers cast the element to whichever they expect.
        return result;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Advances the paused main looper by 100ms and runs the messages that fall due. The
            // short real sleep lets work on other threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Gives up after 500 rounds: 50 s of looper time and at least 10 s of real time.
            if (i == 500) throw new AssertionError("timed out");
            idle(1);
        }
    }
}
