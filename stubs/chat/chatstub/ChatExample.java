// Example: drives cn.jalsavel's KSManager against the chat stand-in; run under Robolectric: mvn -q test -Dtest=ChatExample
package chatstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.core.KSService;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.ModelDialogRecord;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Initialises, opens a dialog, receives the service's message by polling, sends a message, rates
 * the service, ends the dialog and reads the records back from the library's SQLite table.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExample {

    @Test
    public void run() throws Exception {
        ChatService service = new ChatService();
        service.addCust(service.addApp("demo-key", "demo-secret", "示例"), "小林");
        service.start(0);
        System.setProperty("ks.initUrl", service.initUrl());
        try {
            chat(service);
        } finally {
            System.clearProperty("ks.initUrl");
            service.stop();
        }
    }

    private void chat(ChatService service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<ModelDialogRecord> received = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.addAll((List<ModelDialogRecord>) intent.getSerializableExtra("data"));
            }
        }, new IntentFilter("ksaction.receiveMessages"));
        final KSManager ks = KSManager.getInstance(app);

        final String[] init = {null};
        ks.initSdk("demo-key", new KsInitListener() {
            @Override
            public void onSuccess() {
                init[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                init[0] = "error " + code + " " + msg;
            }
        });
        waitFor(() -> init[0] != null);
        System.out.println("initSdk: " + init[0] + ", bsPath " + ks.getConfig("bsPath"));

        final boolean[] opened = {false};
        ks.gotoDialog(() -> opened[0] = true);
        waitFor(() -> opened[0]);
        System.out.println("gotoDialog: " + ks.getConversationResult() + ", agent " + ks.getCurCsName() + ", status " + ks.getCurStatus());

        ks.openKsService();
        // The host's part: Robolectric records startService without running the service.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(KSService.class, started).create().startCommand(0, 1);
        waitFor(() -> received.size() >= 1);
        System.out.println("received by polling: " + received.get(0).getRecContent() + " at " + received.get(0).getAddTime());

        final Object[] sent = {null};
        ks.sendMessage("你好，请问会员怎么续费？", new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map result) {
                // a chat screen keeps its own message in the local records
                ks.saveDialogRecord(result);
                sent[0] = result;
            }

            @Override
            public void onFailure(String msg) {
                sent[0] = msg;
            }
        });
        waitFor(() -> sent[0] != null);
        System.out.println("sendMessage: " + sent[0]);

        ks.sendServiceEvaluate("5", "回答及时");
        waitFor(() -> received.size() >= 2);
        System.out.println("sendServiceEvaluate: " + received.get(1).getRecContent());

        ks.closeDialog();
        // endDialog has no callback: wait until the service has had it
        waitFor(() -> service.calls("endDialog") == 1);
        final Boolean[] saved = {null};
        ks.queryInfoAndRecord(s -> saved[0] = s);
        waitFor(() -> saved[0] != null);
        System.out.println("closeDialog, then queryInfoAndRecord: new records " + saved[0] + ", status " + ks.getCurStatus());

        List records = ks.getDialogRecords("");
        System.out.println("records in SQLite: " + records.size());
        for (Object record : records) {
            System.out.println("  " + record);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // counted, not timed: Robolectric's clock is the one idleFor moves
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
