/*
 * Shows toasts through one Toast object shared by both methods, built with the context passed to
 * init, which must run beforehand. The first call creates and shows the toast. Later calls replace
 * its text when the message differs from oldMsg. An unchanged message is shown again only when the
 * time since the last call exceeds the Toast length constant. Each show is also passed to
 * VdsAgent.showToast.
 */
package com.minenix.book.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtils extends Toast{
    /**
     * Because this object is shared, the duration set at creation sticks: a toast first made by
     * showToast stays short when showLongToast reuses it, and the reverse also holds.
     */
    private static Toast mToast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;


    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public ToastUtils(Context context) {
        super(context);
    }

    public static void showToast(String msg) {
        // A null message is replaced by placeholder text rather than rejected.
        if (msg == null) {
            msg = "is null!";
        }
        if (mToast == null) {
            mToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
            mToast.show();
            VdsAgent.showToast(mToast);
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    mToast.show();
                    VdsAgent.showToast(mToast);
                }
            } else {
                oldMsg = msg;
                mToast.setText(msg);
                mToast.show();
                VdsAgent.showToast(mToast);
            }
            oneTime = twoTime;
        }
    }

    public static void showLongToast(String msg) {
        if (msg == null) {
            msg = "is null";
        }
        if (mToast == null) {
            mToast = Toast.makeText(sContext, msg, Toast.LENGTH_LONG);
            mToast.show();
            VdsAgent.showToast(mToast);
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > Toast.LENGTH_LONG) {
                    mToast.show();
                    VdsAgent.showToast(mToast);
                }
            } else {
                oldMsg = msg;
                mToast.setText(msg);
                mToast.show();
                VdsAgent.showToast(mToast);
            }
            oneTime = twoTime;
        }

    }

}
