/*
 * Shows a full-screen countdown dialog with a buy row and a dismiss area, updating the time left
 * as hours:minutes:seconds every second. newInstance creates it, and setType and
 * setbuyVipListenner set it up by chaining. onCreateView binds the views and starts the
 * CountDownTimer, and onDestroy unbinds the views and cancels the timer. A click on the buy row is
 * passed to the listener's openMessage and then the dialog closes, but only when a listener is
 * set. The buy click does not stop the timer itself.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

/**
 * @描述 倒计时+购买会员
 */
public class CountdownTime1DialogFragment extends DialogFragment {

    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;
    private Unbinder mUnbinder;
    /**
     * 传入时长毫秒
     */
    private int time =1000*60*60*24;

    /**
     * Sets the length in milliseconds and returns this for chaining. The int type limits it to
     * 2,147,483,647 ms.
     */
    public CountdownTime1DialogFragment setType(int time) {
        this.time = time;
        return this;
    }

    /**
     * 构造方法
     */
    public static CountdownTime1DialogFragment newInstance() {
        return new CountdownTime1DialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog is created for the no-title style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window may be null at this point, so each is checked before the
        // layout is changed.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //铺满全屏
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate( R.layout.dialog_count_down_time, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Fires onTick once a second until time has run out.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Takes off days, hours and minutes in turn before dividing. For example,
                // 3,723,000 ms gives day 0, hour 1, min 2 and s 3.
                long day= millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
                long s = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                // Whole days are counted as 24 hours each, so 1 day and 1 hour shows as 25.
                hour += day * 24;
                String shour;
                String smin;
                String s1;
                // A value gets a "0" in front only when it has one digit. The example prints
                // 还剩01:02:03过期.
                if (String.valueOf(hour).length()==1){
                    shour="0"+hour;
                }else{
                    shour = String.valueOf(hour);
                }

                if (String.valueOf(min).length()==1){
                    smin="0"+min;
                }else{
                    smin= String.valueOf(min);
                }
                if (String.valueOf(s).length()==1){
                    s1="0"+s;
                }else{
                    s1= String.valueOf(s);
                }
                tvCountDownTime.setText("还剩"+shour+":"+smin+":"+s1+"过期");
            }

            // No text is set here, so the last tick's label stays on screen.
            @Override
            public void onFinish() {
                timer.cancel();

            }
        }.start();
        return contentView;
    }

    @OnClick(R.id.fra_dismiss)
    public void dismisss(){
        dismiss();
    }
    @OnClick(R.id.line_buy)
    public void buyVip(){
        // Without a listener the click is ignored and the dialog stays open.
        if (openMessageListenner!=null){
            openMessageListenner.openMessage();
            dismisss();
        }
    }

    public CountdownTime1DialogFragment setbuyVipListenner(BuyVipListenner openMessageListenner) {
        this.openMessageListenner = openMessageListenner;
        return this;
    }

    public BuyVipListenner openMessageListenner;

    public interface BuyVipListenner {
        void openMessage();
    }
    /**
     * Created in onCreateView; onDestroy cancels it if it exists.
     */
    CountDownTimer timer;
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // The null check covers a fragment that is destroyed before any view was created.
        if (timer!=null){
            timer.cancel();
        }
    }
}
