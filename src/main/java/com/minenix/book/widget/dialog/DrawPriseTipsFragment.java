/*
 * Full-screen support-library dialog that shows one of two prize-tip layouts, picked by an integer
 * type, each with a header image and a share image; the layout for types other than 1 also shows
 * two coin amounts. Callers build it with newInstance and the chained setters setType,
 * setShareNum, setInviteNum and setLuckDrawShare. These setters must run before the view is
 * created, because onCreateView reads their fields once. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView. A tap on the share image goes to the
 * LuckDrawShare callback when one is set, and a tap on the close icon dismisses the dialog.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class DrawPriseTipsFragment extends DialogFragment {


    @BindView(R.id.tvss)
    TextView tvss;
    @BindView(R.id.line_share22)
    LinearLayout lineShare22;
    @BindView(R.id.linesssss2)
    LinearLayout linesssss2;
    @BindView(R.id.line_share2)
    LinearLayout lineShare2;
    @BindView(R.id.linesss_invite)
    LinearLayout linesssInvite;
    @BindView(R.id.linesss13)
    LinearLayout linesss13;
    @BindView(R.id.linesssss22)
    LinearLayout linesssss22;
    @BindView(R.id.tvs2s)
    TextView tvs2s;
    @BindView(R.id.line_invite)
    LinearLayout lineInvite;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.linesss)
    LinearLayout linesss;
    @BindView(R.id.line_bugou)
    LinearLayout lineBugou;
    @BindView(R.id.linesssss2ss)
    LinearLayout linesssss2ss;
    @BindView(R.id.linesssss2d)
    LinearLayout linesssss2d;
    @BindView(R.id.tv_share_number)
    TextView tvShareNumber;
    @BindView(R.id.tv_invite_number)
    TextView tvInviteNumber;
    /**
     * Handle returned by ButterKnife.bind; its unbind throws IllegalStateException if called a
     * second time, so it must be reassigned whenever the view is recreated.
     */
    Unbinder unbinder;

    /**
     * Read in onCreateView: 1 shows lineBugou and hides lineShare2, while any other value,
     * including the default 0, shows lineShare2 with the two coin amounts.
     */
    private int curentType = 0;
    /**
     * Multiplied by 10 before display, so a value of 3 is shown as 30币.
     */
    private int shareNumer = 0;
    /**
     * Shown unscaled, so a value of 5 is shown as 5币.
     */
    private int inviteNumer = 0;

    /**
     * Takes no arguments; all configuration lives in plain fields set by the chained setters, not
     * in fragment arguments.
     */
    public static DrawPriseTipsFragment newInstance() {
        DrawPriseTipsFragment f = new DrawPriseTipsFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the no-title flag and
        // DialogStyle theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public void onStart() {
        super.onStart();

        // The window exists once the dialog is started, so sizing is done in onStart; the two null
        // checks skip sizing when there is no dialog or window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams param = window.getAttributes();
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                param.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(param.width, param.height);
            }
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_draw_tips, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (curentType == 1) {
            lineInvite.setVisibility(View.GONE);
            lineBugou.setVisibility(View.VISIBLE);
            lineShare2.setVisibility(View.GONE);
            // Type 1 swaps in its own header and share images; lineInvite is hidden in every
            // branch.
            imageHead.setImageDrawable(getResources().getDrawable(R.mipmap.money_bugou));
            imageShare.setImageDrawable(getResources().getDrawable(R.mipmap.money_share));
        } else if (curentType == 2) {
            lineInvite.setVisibility(View.GONE);
            lineBugou.setVisibility(View.GONE);
            lineShare2.setVisibility(View.VISIBLE);
            imageHead.setImageDrawable(getResources().getDrawable(R.mipmap.money_invite_back));
            imageShare.setImageDrawable(getResources().getDrawable(R.mipmap.money_invite));
            // Worked example: shareNumer 4 and inviteNumer 7 display as 40币 and 7币.
            tvShareNumber.setText((shareNumer * 10) + "币");
            tvInviteNumber.setText(inviteNumer + "币");
        } else {
            lineInvite.setVisibility(View.GONE);
            lineBugou.setVisibility(View.GONE);
            lineShare2.setVisibility(View.VISIBLE);
            imageHead.setImageDrawable(getResources().getDrawable(R.mipmap.money_invite_back));
            imageShare.setImageDrawable(getResources().getDrawable(R.mipmap.money_invite));
            tvShareNumber.setText((shareNumer * 10) + "币");
            tvInviteNumber.setText(inviteNumer + "币");
        }


        return view;
    }

    /**
     * Chainable; only has an effect if called before onCreateView, since the type is read there
     * once.
     */
    public DrawPriseTipsFragment setType(int type) {
        curentType = type;
        return this;
    }

    public DrawPriseTipsFragment setShareNum(int shareNum) {
        shareNumer = shareNum;
        return this;
    }

    public DrawPriseTipsFragment setInviteNum(int inviteNum) {
        inviteNumer = inviteNum;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls every bound field and removes both click listeners; a second call throws.
        unbinder.unbind();
    }


    /**
     * Both ids route to this one method, and the switch on the view id tells them apart.
     */
    @OnClick({R.id.image_share, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_share:
                // With no listener set, a share tap does nothing, and in either case the dialog
                // stays open.
                if (luckDrawShare != null) {
                    luckDrawShare.luckShare();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public DrawPriseTipsFragment setLuckDrawShare(DrawPriseTipsFragment.LuckDrawShare luckDrawShare) {
        this.luckDrawShare = luckDrawShare;
        return this;
    }

    /**
     * Public, so it can also be assigned directly instead of through setLuckDrawShare; it may stay
     * null.
     */
    public LuckDrawShare luckDrawShare;

    /**
     * Callback for a tap on the share image; luckShare takes no arguments.
     */
    public interface LuckDrawShare {
        void luckShare();
    }
}
