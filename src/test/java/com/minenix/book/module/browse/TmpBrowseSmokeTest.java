package com.minenix.book.module.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpBrowseSmokeTest {

    static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (!view.isShown()) return result;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) result.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) result.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return result;
    }

    static void settle(int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    @Test
    public void smoke() throws Exception {
        AccountTestSupport.setUp();
        UserUtils.writeUserToken("token-user-1");
        String[] classes = System.getProperty("smoke", "com.minenix.book.module.main.MainActivity").split(",");
        for (String c : classes) {
            String[] parts = c.split("\\?");
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(parts[0]));
            if (parts.length > 1) for (String kv : parts[1].split("&")) { String[] p = kv.split("="); 
                if (p[1].matches("\\d+") && p[0].equals("COURSE_PAGE_TYPE")) intent.putExtra(p[0], Integer.parseInt(p[1])); else intent.putExtra(p[0], p[1]); }
            try {
                Activity a = Robolectric.buildActivity(Class.forName(parts[0]).asSubclass(Activity.class), intent).setup().get();
                settle(2500);
                System.out.println("[smoke] " + c + " -> " + texts(a.getWindow().getDecorView()));
            } catch (Throwable t) {
                System.out.println("[smoke] " + c + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
