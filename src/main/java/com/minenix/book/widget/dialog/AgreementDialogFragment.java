/*
 * Shows a full-screen agreement dialog that the back key and outside taps cannot cancel. The body
 * text comes from a string resource formatted with two bracketed titles. Each title is found by
 * indexOf and wrapped in a TextClick span, and a link movement method makes the spans tappable.
 * The agree and disagree buttons both dismiss the dialog, then call the shared OnClickListener
 * with false or true.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.impl.OnClickListener;
import com.minenix.book.widget.textview.TextClick;

/**
 * 隐私协议弹窗。回调的值是之后是否还要再弹出本窗：不同意传 true，同意传 false。
 */
public class AgreementDialogFragment extends DialogFragment {
    /**
     * These exact strings are both inserted into the format string and searched for afterwards, so
     * the two uses must match character for character.
     */
    private static final String USER_PROTOCOL = "《用户协议》";
    private static final String PRIVACY_PROTOCOL = "《隐私政策》";

    @BindView(R.id.tv_content)
    TextView tvContent;

    private OnClickListener mOnClickListener;
    private Unbinder mUnbinder;

    public static AgreementDialogFragment newInstance() {
        return new AgreementDialogFragment();
    }

    public AgreementDialogFragment setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // 只能通过两个按钮关闭
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_agreement, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // The resource must place both titles in its text. If either were missing, indexOf would
        // return -1 and setSpan would throw.
        String content = getString(R.string.widget_agreement_content, USER_PROTOCOL, PRIVACY_PROTOCOL);
        SpannableString spannable = new SpannableString(content);
        // Each span covers the whole title including its brackets. The first occurrence is used if
        // a title appears more than once.
        int userStart = content.indexOf(USER_PROTOCOL);
        spannable.setSpan(new TextClick(getActivity(), 1), userStart, userStart + USER_PROTOCOL.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = content.indexOf(PRIVACY_PROTOCOL);
        // The two spans differ only in the int passed to TextClick.
        spannable.setSpan(new TextClick(getActivity(), 0), privacyStart, privacyStart + PRIVACY_PROTOCOL.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
        // Without a movement method, clickable spans in a TextView do not respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        return contentView;
    }

    @OnClick(R.id.tv_disagree)
    public void onDisagreeClick() {
        dismiss();
        if (mOnClickListener != null) {
            // Disagree passes true and agree passes false. In both cases the dialog closes before
            // the callback.
            mOnClickListener.onClick(true);
        }
    }

    @OnClick(R.id.tv_agree)
    public void onAgreeClick() {
        dismiss();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
