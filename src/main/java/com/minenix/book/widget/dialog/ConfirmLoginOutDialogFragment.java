/*
 * Reuses all of the confirm dialog's behaviour and changes only the layout, through getLayoutId.
 */
package com.minenix.book.widget.dialog;

import com.minenix.book.R;

/**
 * 退出登录确认弹窗：与 ConfirmDownLoadFragment 相同，只是文字不同。
 */
public class ConfirmLoginOutDialogFragment extends ConfirmDownLoadFragment {

    public static ConfirmLoginOutDialogFragment newInstance() {
        return new ConfirmLoginOutDialogFragment();
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep the subclass type.
     */
    @Override
    public ConfirmLoginOutDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        super.setOnConfirmListener(onConfirmListener);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_login_out;
    }
}
