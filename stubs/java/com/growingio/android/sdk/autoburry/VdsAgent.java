// Stand-in for GrowingIO's VdsAgent (not served): the tracking hooks; each caller has already made the wrapped call itself, so every hook only returns.
package com.growingio.android.sdk.autoburry;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * The hooks run after (or, for transactions, with the result of) the call they report, so showing,
 * loading, adding and replacing are all done by the caller. Nothing is collected here.
 */
public class VdsAgent {

    /**
     * Empty in this stub, so no click is reported; GrowingIO's own agent records the click as an
     * analytics event.
     */
    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onChildClick(Object listener, ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
    }

    public static void onGroupClick(Object listener, ExpandableListView parent, View v, int groupPosition, long id) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadData(View webView, String data, String mimeType, String encoding) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
    }

    public static void onFragmentPause(Fragment fragment) {
    }

    public static void onFragmentResume(Fragment fragment) {
    }

    public static void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentShow(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerViewId, Fragment fragment,
                                                FragmentTransaction result) {
    }

    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerViewId, Fragment fragment,
                                                    FragmentTransaction result) {
    }

    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerViewId, Fragment fragment,
                                                    String tag, FragmentTransaction result) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
    }

    public static void showDialogFragment(android.app.DialogFragment fragment, android.app.FragmentManager manager,
                                          String tag) {
    }

    public static void showToast(Toast toast) {
    }
}
