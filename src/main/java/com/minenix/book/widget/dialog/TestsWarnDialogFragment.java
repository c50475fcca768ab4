/*
 * Full-screen warning dialog with a title, an option button and a pay button whose text and
 * visibility depend on an option code set before showing. Callers chain setTitle, setOptionText
 * and the two listener setters after newInstance; onCreateView reads those values once to fill the
 * views. Each of the three click handlers dismisses the dialog, the option and pay handlers after
 * calling their listener when one is set.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class TestsWarnDialogFragment extends DialogFragment {

  @BindView(R.id.title)
  TextView mTitleTV;
  @BindView(R.id.tv_option)
  TextView mOptionTV;
  @BindView(R.id.tv_go_pay)
  TextView mPayTv;

  /**
   * Option code stored by setOptionText; "0" selects the continue branch, and any other value,
   * null included, the report branch.
   */
  private String mOptions;
  private String mTitle;
  /**
   * Derived in onCreateView from mOptions; no setter writes it.
   */
  private String mOptionText;
  private OnGoPayListener mOnGoPayListener;
  private OnOptionListener mOnOptionListener;

  public static TestsWarnDialogFragment newInstance() {
    return new TestsWarnDialogFragment();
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

  private Unbinder mUnbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.dialog_fragment_tests_warn, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    // Taken straight from mTitle, so setTitle must run before the view is created.
    mTitleTV.setText(mTitle);
    // TextUtils.equals accepts null: with mOptions null it returns false, so the pay button shows
    // and the option reads look_report; with "0" the pay button is GONE and the option reads
    // continue_test.
    if(TextUtils.equals(mOptions,"0")){ // 继续做
      mPayTv.setVisibility(View.GONE);
      mOptionText = getString(R.string.continue_test);
    }else { // 看解析
      mPayTv.setVisibility(View.VISIBLE);
      mOptionText = getString(R.string.look_report);
    }
    mOptionTV.setText(mOptionText);

    return view;
  }

  @OnClick({R.id.iv_close})
  public void onCloseClick() {
    dismiss();
  }

  @OnClick(R.id.tv_go_pay)
  public void onGoPayClick() {
    if(mOnGoPayListener != null){
      mOnGoPayListener.onGoPay();
    }
    // Dismisses whether or not a listener is set, after the listener has run.
    dismiss();
  }

  @OnClick(R.id.tv_option)
  public void onOptionClick() {
    if(mOnOptionListener != null){
      mOnOptionListener.onOption();
    }
    // Same order as the pay handler: the listener first, then dismiss.
    dismiss();
  }

  public TestsWarnDialogFragment setTitle(String title){
    mTitle = title;
    return this;
  }

  /**
   * Stores the code into mOptions; the text actually shown is chosen from it in onCreateView.
   */
  public TestsWarnDialogFragment setOptionText(String options){
    mOptions = options;
    return this;
  }

  public TestsWarnDialogFragment setOnGoPayListener(OnGoPayListener onGoPayListener) {
    mOnGoPayListener = onGoPayListener;
    return this;
  }

  public TestsWarnDialogFragment setOnOptionListener(OnOptionListener onOptionListener) {
    mOnOptionListener = onOptionListener;
    return this;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mUnbinder.unbind();
  }

  public interface OnGoPayListener{
    void onGoPay();
  }

  public interface OnOptionListener{
    void onOption();
  }
}
