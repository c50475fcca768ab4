/*
 * Shows a full-screen dialog with two actions. One launches a fixed external app, or opens its
 * download web page when that app cannot be launched. The other closes the dialog and routes to
 * the main screen. The view binding library connects the two views to these methods after
 * onCreateView inflates the layout, and onDestroy releases the bindings.
 */
package com.minenix.book.widget.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;

public class DownTipFragment extends DialogFragment {
  public static DownTipFragment newInstance() {
    DownTipFragment mFragyment = new DownTipFragment();
    return mFragyment;
  }

  private Unbinder mUnbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses DialogStyle3 rather than the DialogStyle the neighbouring dialogs pass.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle3);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      if (window != null) {
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
      }
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.down_suanai, container, false);
    mUnbinder = ButterKnife.bind(this, mView);

    return mView;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    mUnbinder.unbind();
  }

  @OnClick(R.id.tv_down_load) public void onBuyViewClicked() {
    try {
      PackageManager packageManager = getActivity().getPackageManager();
      Intent intent = new Intent();
      // getLaunchIntentForPackage returns null when that package has no launchable activity on the
      // device, and that null selects the web-page branch below.
      intent = packageManager.getLaunchIntentForPackage("com.suanaiyanxishe.loveandroid");
      if (intent == null) {
        // app not installed: open its download page instead
        Uri uri = Uri.parse("https://downloads.example/app/download");
        Intent intents = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intents);
      } else {
        startActivity(intent);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Dismisses the dialog before navigating, then builds the main-activity route with MAIN_INDEX
   * set to 0 and starts it through the router.
   */
  @OnClick(R.id.relative_back_home) public void onInvateViewClicked() {
    dismiss();
    ARouter.getInstance()
        .build("/sayxs/MainActivity")
        .withInt("MAIN_INDEX", 0)
        .navigation();
  }
}
