// Stand-in for the Android system's launcher (the host): starts the manifest's launcher activity under Robolectric.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part only: starts the backend stand-in, builds the launcher activity, starts
 * each activity the app's own code starts, and prints the screen it reaches. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 6; hop++) {
            Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
            intent = settle(app);
        }
        print(activity);
    }

    /** Lets the main looper and the network run until the app starts another activity or goes quiet. */
    private static Intent settle(Application app) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("[start] screen: " + activity.getClass().getName());
        System.out.println("[start] title: " + activity.getTitle());
        System.out.println("[start] texts: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    /** Texts of the shown text views under the view, in drawing order; the money tests read screens the same way. */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (!view.isShown()) {
            return result;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
