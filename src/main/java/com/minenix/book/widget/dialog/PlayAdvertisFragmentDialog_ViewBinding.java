/*
 * Binds PlayAdvertisFragmentDialog to its layout. It finds the ad image and the close area in the
 * root view and casts them into the fragment's two fields. It then sets debounced click listeners
 * that call JumpAdvertis and closeDialog. unbind clears the fields and the listeners, and it can
 * run only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PlayAdvertisFragmentDialog_ViewBinding implements Unbinder {

    private PlayAdvertisFragmentDialog target;

    /**
     * Kept so unbind can detach the listeners after it has cleared the fragment's fields.
     */
    private View imageJumpView;
    private View fraDismissView;

    @UiThread
    public PlayAdvertisFragmentDialog_ViewBinding(final PlayAdvertisFragmentDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, and castView throws if the view is not of the expected
        // type.
        view = Utils.findRequiredView(source, R.id.image_jump, "field 'image_jump' and method 'JumpAdvertis'");
        target.image_jump = Utils.castView(view, R.id.image_jump, "field 'image_jump'", ImageView.class);
        imageJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.JumpAdvertis();
            }
        });
        view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fra_dismiss' and method 'closeDialog'");
        target.fra_dismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fra_dismiss'", FrameLayout.class);
        fraDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayAdvertisFragmentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.image_jump = null;
        target.fra_dismiss = null;

        imageJumpView.setOnClickListener(null);
        imageJumpView = null;
        fraDismissView.setOnClickListener(null);
        fraDismissView = null;
    }
}
