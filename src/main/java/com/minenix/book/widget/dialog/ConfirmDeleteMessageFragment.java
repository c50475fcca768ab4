/*
 * Reuses the confirm dialog's behaviour with a different layout, and takes its message through
 * newInstance.
 */
package com.minenix.book.widget.dialog;

import com.minenix.book.R;

/**
 * 删除消息/通知确认弹窗：与 ConfirmDeleteBankFragment 相同，确认按钮为“删除”。
 */
public class ConfirmDeleteMessageFragment extends ConfirmDeleteBankFragment {

    public static ConfirmDeleteMessageFragment newInstance(String content) {
        ConfirmDeleteMessageFragment fragment = new ConfirmDeleteMessageFragment();
        // The message is stored before the view exists, and the parent's onCreateView applies it.
        fragment.setcontent(content);
        return fragment;
    }

    @Override
    public ConfirmDeleteMessageFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        super.setOnConfirmListener(onConfirmListener);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_delete_message;
    }
}
