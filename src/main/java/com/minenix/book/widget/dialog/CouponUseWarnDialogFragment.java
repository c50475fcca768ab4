/*
 * Shows a full-screen warning dialog for a coupon, with the coupon name in a text view, a close
 * icon and a use-now button. Callers chain newInstance, setCouponName and
 * setOnUserCuponClickListener before showing it. onCreateView binds the views and copies the
 * stored name into the text view, so the name must be set before the view is created. The use-now
 * tap goes to the listener, and onDestroy releases the bindings.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class CouponUseWarnDialogFragment extends DialogFragment {

  private Unbinder mUnbinder;
  public static CouponUseWarnDialogFragment newInstance() {
    CouponUseWarnDialogFragment mFragyment = new CouponUseWarnDialogFragment();
    return mFragyment;
  }
  /**
   * Read only in onCreateView, so calling setCouponName after the view exists does not change the
   * text on screen.
   */
  private String mCouponName;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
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
    View mView = inflater.inflate(R.layout.dialog_fragment_coupon_use_warn, container, false);
    mUnbinder = ButterKnife.bind(this, mView);
    // Has to run after bind, because mTvCouponTipsDesc stays null until the binding assigns it.
    mTvCouponTipsDesc.setText(mCouponName);
    return mView;
  }
  @BindView(R.id.tv_coupon_tips_desc)
  TextView mTvCouponTipsDesc;

  public CouponUseWarnDialogFragment setCouponName(String couponName) {
    mCouponName = couponName;
    return this;
  }

  public CouponUseWarnDialogFragment setOnUserCuponClickListener(OnUserCuponClickListener onUserCuponClickListener) {
    mOnUserCuponClickListener = onUserCuponClickListener;
    return this;
  }



  /**
   * The close icon dismisses the dialog without notifying the listener.
   */
  @OnClick(R.id.iv_close)
  public void closeDialog() {
    dismiss();
  }

  @OnClick(R.id.tv_use_immediately)
  public void orderCouponTests() {
    // Without a listener the button does nothing and the dialog stays open. With a listener,
    // onOrderCouponTests runs and then the dialog closes.
    if (mOnUserCuponClickListener != null){
      mOnUserCuponClickListener.onOrderCouponTests();
      dismiss();
    }


  }
  private OnUserCuponClickListener mOnUserCuponClickListener;
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the bound text view field and detaches both click listeners. mUnbinder exists only if
    // onCreateView ran.
    mUnbinder.unbind();
  }

  public interface OnUserCuponClickListener {
    void onOrderCouponTests();
  }
}
