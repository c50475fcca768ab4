/*
 * Full-screen dialog that shows a report as HTML in a WebView. The caller passes the HTML through
 * setReportData before showing; onCreateView inflates the layout, binds the views and loads that
 * string into mWvTestsReport. Both tv_get_action and iv_dismiss call getAction, which only
 * dismisses, and onDestroy releases the binding.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;

public class TestsFinishDialogFragment extends DialogFragment {

  /**
   * Read once in onCreateView; setting it after the view exists does not reload the WebView.
   */
  private String mReportData;

  @BindView(R.id.wv_tests_report_description)
  WebView mWvTestsReport;

  private Unbinder mUnbinder;
  public static TestsFinishDialogFragment newInstance() {
    return new TestsFinishDialogFragment();
  }

  /**
   * Returns this so it can be chained after newInstance and before show.
   */
  public  TestsFinishDialogFragment setReportData(String reportData) {
    mReportData = reportData;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (null != getDialog()) {
      Window window = getDialog().getWindow();
      if (null != window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {


    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.dialog_fragment_tests_finished, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    String data = mReportData;
    // The MIME type carries an explicit UTF-8 charset; with a null encoding argument the data is
    // not treated as base64.
    mWvTestsReport.loadData(data, "text/html; charset=UTF-8", null);
    // VdsAgent.loadData receives the same WebView and the same arguments as the call before it.
    VdsAgent.loadData(mWvTestsReport, data, "text/html; charset=UTF-8", null);
    return view;
  }

  /**
   * One method is bound to both ids, so either tap closes the dialog.
   */
  @OnClick({R.id.tv_get_action, R.id.iv_dismiss})
  public void getAction(){
    dismiss();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mUnbinder.unbind();
  }
}
