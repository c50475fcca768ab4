/*
 * Full-screen, title-less dialog that shows the seven_date_tip layout and closes when either
 * image_seven or fra_dismiss is tapped. onCreate sets the style, onCreateView inflates the layout
 * and binds the views, onStart stretches the window, and onDestroy releases the binding made in
 * onCreateView.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;

public class SevenVipFragment extends DialogFragment {

    public static SevenVipFragment newInstance() {
        return new SevenVipFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog; the size is set only
        // when both the dialog and its window exist.
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // The dialog's window exists by onStart; MATCH_PARENT in both directions makes it
                // fill the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.seven_date_tip, container, false);
        // The Unbinder returned here is kept so onDestroy can clear the view field and the click
        // listeners.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    private Unbinder mUnbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @BindView(R.id.image_seven)
    ImageView image_seven;

    /**
     * Tapping the image and tapping fra_dismiss both do nothing but dismiss.
     */
    @OnClick(R.id.image_seven)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
    }
}
