/*
 * Limits an edit field's text length: inserted text is cut to the room left, and a toast appears
 * whenever input had to be cut or refused.
 */
package com.minenix.book.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 输入文字或表情超过限制长度提示
 */
public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;
    private Toast toast = null;

    /**
     * @param max 最大长度
     * @param resId 提示用户内容
     */
    public MaxTextLengthFilter(Context context, int max, int resId) {
        // The stored limit is one below max, so max 500 allows at most 499 characters.
        mMaxLength = max - 1;
        toast = Toast.makeText(context, context.getResources().getString(resId),
                Toast.LENGTH_SHORT);
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {

        // 剩余可输入的文字长度
        int destLength = mMaxLength - (dest.length() - (dend - dstart));

        // Room left = limit minus the text that stays. With limit 499, 497 kept characters and 5
        // typed, room is 2 < 5, so the toast shows.
        if (destLength < end - start) {
            //当用户输入超过所需长度，给出提示
            toast.show();
            VdsAgent.showToast(toast);
        }
        if (destLength <= 0) {
            // No room at all rejects the whole insertion.
            return "";
        }

        if (destLength >= end - start) {
            // Returning null keeps the source text unchanged.
            return null;
        }
        // Keeps only as many characters as fit. In the example above, the first 2 of the 5 typed
        // characters are kept.
        return source.subSequence(start, start + destLength);
    }
}
