/*
 * Shows a full-screen dialog with four playback-speed choices, with the current one in red and the
 * rest in white. The caller sets the starting choice with setType before the view is created and
 * registers a listener with setOnPlaySpeedListenner. onCreateView binds the views, wires the click
 * handlers and paints the highlight from currentType. Picking a choice repaints, dismisses and
 * reports a type number with its speed to the listener. The fourth choice first checks the stored
 * user's VIP value and, when it doesn't match, shows a centered toast and leaves the dialog open;
 * tapping the surrounding frame dismisses without reporting.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.UserUtils;

public class PlayQuickLandDialogFragment extends DialogFragment {

    @BindView(R.id.check_state1)
    TextView checkState1;
    @BindView(R.id.check_state2)
    TextView checkState2;
    @BindView(R.id.check_state3)
    TextView checkState3;
    @BindView(R.id.check_state4)
    TextView checkState4;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroy calls unbind on it, which
     * clears the bound view fields.
     */
    private Unbinder mUnbinder;

    /**
     * Both setters return this, so a caller can chain
     * newInstance().setType(...).setOnPlaySpeedListenner(...).
     */
    public static PlayQuickLandDialogFragment newInstance() {
        return new PlayQuickLandDialogFragment();
    }

    /**
     * Selected choice, 1 to 4, read only once by onCreateView, so calling setType after the view
     * exists changes no highlight. Any value other than 1, 2 or 3, such as 0 or 5, falls to the
     * last branch of setCheckState and highlights the fourth choice.
     */
    private int currentType = 1;
    public PlayQuickLandDialogFragment setType(int type) {
        currentType = type;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and its window are both checked, since either can be null, for example when
        // the fragment is used without a dialog.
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_play_quick_gray, container, false);
        // Binding must come first, because initListenner and setCheckState dereference the
        // checkState fields it fills in.
        mUnbinder = ButterKnife.bind(this, contentView);
        initListenner();
        setCheckState(currentType);
        return contentView;
    }

    private void initListenner() {
        checkState1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to VdsAgent before the handler does its own work.
                VdsAgent.onClick(this, v);
                setCheckState(1);
                // Every choice repaints, dismisses and then calls onSpeed; the listener is used
                // without a null check, so it must be set before the user can tap.
                PlayQuickLandDialogFragment.this.dismiss();
                // Type and speed pairs across the four handlers: 1 gives 1.0, 2 gives 1.25, 3
                // gives 1.5, and 4 gives 2.0.
                onPlaySpeedListenner.onSpeed(1,(float)1);
            }
        });
        checkState2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCheckState(2);
                PlayQuickLandDialogFragment.this.dismiss();
                onPlaySpeedListenner.onSpeed(2,(float)1.25);
            }
        });
        checkState3.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCheckState(3);
                PlayQuickLandDialogFragment.this.dismiss();
                onPlaySpeedListenner.onSpeed(3,(float)1.5);
            }
        });
        checkState4.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final AppUser vUserUtils = UserUtils.readAppUser();
                String userVip = "";
                // A missing VIP value becomes an empty string, so the equals call below cannot
                // throw on null.
                if(vUserUtils.getUserVip() == null){
                    userVip = "";
                }else{
                    userVip = vUserUtils.getUserVip();
                }
                // 2x speed is only available to lifetime VIP users
                if(userVip.equals("life_vip")){
                    setCheckState(4);
                    PlayQuickLandDialogFragment.this.dismiss();
                    onPlaySpeedListenner.onSpeed(4,(float)2);
                }else {
                    // When refused, the dialog stays open, the highlight is unchanged and the
                    // listener is not called.
                    Toast toast=Toast.makeText(PlayQuickLandDialogFragment.this.getActivity(), "2X功能仅限终身VIP使用", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // VdsAgent is told about the toast after it has been shown.
                    VdsAgent.showToast(toast);
                }
            }
        });
    }

    /**
     * Repaints all four labels on every call so exactly one is red. For example, type 3 makes
     * checkState3 red and the other three white.
     */
    private void setCheckState(int type) {
        if (type == 1) {
            checkState1.setTextColor(getResources().getColor(R.color.red));
            checkState2.setTextColor(getResources().getColor(R.color.white));
            checkState3.setTextColor(getResources().getColor(R.color.white));
            checkState4.setTextColor(getResources().getColor(R.color.white));
        }else if (type == 2) {
            checkState1.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.red));
            checkState3.setTextColor(getResources().getColor(R.color.white));
            checkState4.setTextColor(getResources().getColor(R.color.white));
        }else if (type == 3) {
            checkState1.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.white));
            checkState3.setTextColor(getResources().getColor(R.color.red));
            checkState4.setTextColor(getResources().getColor(R.color.white));
        }else {
            checkState1.setTextColor(getResources().getColor(R.color.white));
            checkState2.setTextColor(getResources().getColor(R.color.white));
            checkState3.setTextColor(getResources().getColor(R.color.white));
            checkState4.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * A tap on the frame only dismisses; the listener is not called, so the speed stays as it was.
     */
    @OnClick(R.id.frame_layout)
    public void onViewClicked() {
        dismiss();
    }

    public PlayQuickLandDialogFragment setOnPlaySpeedListenner(OnPlaySpeedListenner onPlaySpeedListenner) {
        this.onPlaySpeedListenner = onPlaySpeedListenner;
        return this;
    }

    /**
     * Public field, also set through setOnPlaySpeedListenner; it receives the choice number and
     * its speed factor.
     */
    public OnPlaySpeedListenner onPlaySpeedListenner;
    public interface OnPlaySpeedListenner{
        void onSpeed(int type,float speed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
