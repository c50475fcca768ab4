/*
 * Shows a full-screen list of course segments built from the slices in the media detail's topic
 * info. One TextView per slice is inflated into a container and labelled with a running 1-based
 * course range. The slice whose list object is the topic's selected courses is coloured as
 * checked. Tapping a segment dismisses the dialog and passes that slice's index to the
 * OnCompatClickListener. If the detail, topic info or slice list is null, the container stays
 * empty.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.List;

/**
 * 选集弹窗：每 5 节课一段（与 presenter 切片一致），点击某段回调该段的下标。
 */
public class ChooseMediaSelectionDialogFragment extends DialogFragment {
    @BindView(R.id.ll_selection_container)
    LinearLayout mSelectionContainer;

    private MediaDetailVo mMediaDetailVo;
    private OnCompatClickListener mOnChooseMediaClickListener;
    private Unbinder mUnbinder;

    public static ChooseMediaSelectionDialogFragment newInstance(MediaDetailVo mediaDetailVo) {
        ChooseMediaSelectionDialogFragment fragment = new ChooseMediaSelectionDialogFragment();
        // The detail is kept in a plain field, not in the arguments bundle, and is read only in
        // onCreateView.
        fragment.mMediaDetailVo = mediaDetailVo;
        return fragment;
    }

    public ChooseMediaSelectionDialogFragment setOnChooseMediaClickListener(OnCompatClickListener listener) {
        mOnChooseMediaClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_choose_media_selection, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Guards each level of the chain so a missing topic or slice list leaves only the close
        // controls.
        if (mMediaDetailVo != null && mMediaDetailVo.getTopicInfo() != null
                && mMediaDetailVo.getTopicInfo().getSlicesCourses() != null) {
            MediaTopicInfoVo topicInfo = mMediaDetailVo.getTopicInfo();
            List<List<MediaCourse>> slicesCourses = topicInfo.getSlicesCourses();
            // Course numbers start at 1 and continue across slices.
            int first = 1;
            for (int i = 0; i < slicesCourses.size(); i++) {
                // Copied into a final local so each anonymous listener keeps its own index rather
                // than the loop variable.
                final int position = i;
                // The end of the range is the start plus the slice size minus one. For slices of
                // sizes 5, 5 and 3, the labels span 1–5, 6–10 and 11–13. An empty slice would give
                // a last value one below its first.
                int last = first + slicesCourses.get(i).size() - 1;
                TextView tvSelection = (TextView) inflater.inflate(R.layout.item_choose_media_selection,
                        mSelectionContainer, false);
                tvSelection.setText(getString(R.string.widget_media_selection, first, last));
                // 当前所在的分段标红
                boolean selected = slicesCourses.get(i) == topicInfo.getSelectCourses();
                tvSelection.setTextColor(ContextCompat.getColor(inflater.getContext(),
                        selected ? R.color.widget_selection_checked : R.color.widget_selection_normal));
                tvSelection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // Calls VdsAgent.onClick with the handler and view before the dismiss and
                        // callback.
                        VdsAgent.onClick(this, view);
                        dismiss();
                        if (mOnChooseMediaClickListener != null) {
                            mOnChooseMediaClickListener.onClick(view, position);
                        }
                    }
                });
                mSelectionContainer.addView(tvSelection);
                // Moves the next slice's start to just after this one's end.
                first = last + 1;
            }
        }
        return contentView;
    }

    @OnClick({R.id.fra_dismiss, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
