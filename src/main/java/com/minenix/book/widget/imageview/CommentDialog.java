/*
 * Shows a bottom sheet with a comment box and a send button, and hands the trimmed text to a
 * callback. Input is capped by MaxTextLengthFilter at 499 characters. A text watcher enables send
 * only when the trimmed text is non-empty. The click handler checks again, then dismisses and
 * calls the listener, or shows a hint toast. The VdsAgent calls report clicks, toasts and the
 * dialog to the analytics SDK.
 */
package com.minenix.book.widget.imageview;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.impl.SimpleTextWatcher;
import com.minenix.book.widget.edittext.MaxTextLengthFilter;

public class CommentDialog {
    public static void doComment(final Context context, final OnCommentListener onCommentListener) {
        // Both tapping outside and pressing back close the sheet without calling the listener.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle_Comment);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //查找layout
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        final EditText edtComment = (EditText) view.findViewById(R.id.etd_comment);
        final Button btnSend = (Button) view.findViewById(R.id.btn_send);

        // setFilters replaces the field's filter array, so a length filter set in the layout is
        // dropped in favour of this one.
        edtComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 500, R.string.media_question_content_tips)});

        //设置输入字数是否可以操作发送按钮
        edtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String comment = s.toString().trim();
                // Trimming makes whitespace-only input count as empty, so "   " keeps Send
                // disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(comment));
            }
        });
        //设置监听
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String commentContent = edtComment.getText().toString().trim();
                // Checked again because the watcher runs only after a change, so before any typing
                // the button's state comes from the layout.
                if (!TextUtils.isEmpty(commentContent)) {
                    // The sheet closes before the callback. onCommentListener must not be null,
                    // since it is called without a check.
                    dialog.dismiss();
                    onCommentListener.onComment(commentContent);
                } else {
                    Toast toast = Toast.makeText(context, context.getString(R.string.comment_hint), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        });

        // The content must be set before show so the sheet measures the inflated layout.
        dialog.setContentView(view);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Receives the trimmed, non-empty comment text.
     */
    public interface OnCommentListener {
        void onComment(String comment);
    }
}
