/*
 * Clickable span that opens one of two agreement screens through ARouter. Index 1 opens the
 * login/register protocol route, and any other value opens the agreement route. Navigation happens
 * only when the clicked widget is a TextView, and the text is drawn red.
 */
package com.minenix.book.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 功能描述：
 * 《用户协议》《登录协议》相关链接跳转
 */
public class TextClick extends ClickableSpan {
    private Context context;
    /**
     * Picks the destination; only the value 1 is singled out.
     */
    private int mAtIndex;

    public TextClick(Context context, int atIndex) {
        this.context = context;
        this.mAtIndex = atIndex;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        if (widget instanceof TextView) {
            TextView tv = (TextView) widget;
            String text = tv.getText().toString();
            if (mAtIndex == 1) {
                ARouter.getInstance().build("/sayxs/UserLoginRegisterProtocolActivity").navigation();
            } else {
                ARouter.getInstance().build("/sayxs/AgreementActivity").navigation();
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super skips the default link styling, so only the red colour
        // is applied.
        ds.setColor(Color.RED);
    }
}
