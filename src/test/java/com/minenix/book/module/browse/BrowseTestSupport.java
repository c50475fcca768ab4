package com.minenix.book.module.browse;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the browse tests need beyond AccountTestSupport: finding what a screen shows by its text
 * (in the activity, or in any window: dialogs and popups), and a host for a fragment that no
 * screen of the app hosts.
 */
final class BrowseTestSupport {

    private BrowseTestSupport() {
    }

    /**
     * The first shown TextView under root whose text is text, or null.
     */
    static TextView find(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown TextView with text in the newest window that has one (popups and dialogs sit
     * above their activity).
     */
    static TextView findInWindows(String text) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            TextView found = find(WindowManagerGlobal.getInstance().getRootView(names[i]), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The shown view with id in the newest window that has one, or null.
     */
    static View findInWindows(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    static View waitForWindowView(int id) {
        waitFor("view " + id + " in a window", () -> findInWindows(id) != null);
        return findInWindows(id);
    }

    static TextView waitForText(View root, String text) {
        waitFor("\"" + text + "\" on screen", () -> find(root, text) != null);
        return find(root, text);
    }

    static TextView waitForWindowText(String text) {
        waitFor("\"" + text + "\" in a window", () -> findInWindows(text) != null);
        return findInWindows(text);
    }

    /**
     * Clicks the list row (the RecyclerView's child) that holds view, as a tap on the row does.
     */
    static void clickRow(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view itself or its nearest parent with id.
     */
    static View ancestor(View view, int id) {
        View found = view;
        while (found.getId() != id) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Hosts fragment in a plain activity, as a screen that embeds it would.
     */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
