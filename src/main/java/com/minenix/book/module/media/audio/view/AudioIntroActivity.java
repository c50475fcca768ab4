/*
 * Shows one audio item's page title, audio title, tags, view count, cover image and summary, all
 * taken from a MediaDetailVo passed in the launch intent under the key "MEDIA_DETAIL". initArgs
 * reads that object and initView fills the widgets from it, so initArgs must run before initView.
 * ButterKnife's AudioIntroActivity_ViewBinding fills the five widget fields by resource id before
 * they are used. No network request is made here; everything shown comes from the intent extra.
 */
package com.minenix.book.module.media.audio.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AudioIntroVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.module.media.audio.contract.AudioIntroContract;
import com.minenix.book.module.media.audio.presenter.AudioIntroPresenter;

/**
 * Registers this screen with ARouter under this path, so it can be opened by path string rather
 * than by class.
 */
@Route(path = "/sayxs/AudioIntroActivity")
public class AudioIntroActivity extends BaseActivity implements AudioIntroContract.View {

    @BindView(R.id.tv_audio_title)
    TextView mTvAudioTitle;
    @BindView(R.id.tv_audio_tag)
    TextView mTvAudioTag;
    @BindView(R.id.tv_audio_viewcount)
    TextView mTvAudioViewCount;
    @BindView(R.id.iv_audio_cover)
    ImageView mIvAudioCover;
    @BindView(R.id.tv_audio_intro)
    TextView mTvAudioIntro;

    private AudioIntroContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_audio_intro;
    }

    @Override
    protected void initArgs() {
        // Hands this activity to the presenter as its view, with a fresh BaseModel.
        mPresenter = new AudioIntroPresenter(this, new BaseModel());
        // Yields null if the extra is missing; initView then fails at its first access and falls
        // into its catch block.
        mMediaDetailVo = (MediaDetailVo) getIntent().getSerializableExtra("MEDIA_DETAIL");
    }

    MediaDetailVo mMediaDetailVo;

    @Override
    protected void initView(android.view.View contentView) {

        // Any exception, such as a null mMediaDetailVo or a null getAudio() result, stops the
        // remaining steps, so the widgets not yet set keep their layout defaults.
        try {
            MediaItemVo audio = mMediaDetailVo.getAudio();
            setPageTitle(audio.getTitle());
            mTvAudioTitle.setText(audio.getAudioTitle());
            // Tags are joined with commas, e.g. ["a","b"] becomes "a,b"; a null or empty tag list
            // hides the view with GONE, so it takes up no space.
            if (mMediaDetailVo.getTags() != null && !mMediaDetailVo.getTags().isEmpty()) {
                mTvAudioTag.setVisibility(android.view.View.VISIBLE);
                mTvAudioTag.setText(TextUtils.join(",", mMediaDetailVo.getTags()));
            } else
                mTvAudioTag.setVisibility(android.view.View.GONE);
            // The view count is inserted as a string into the audio_viewcount_format resource,
            // e.g. 120 views fills the placeholder with "120".
            mTvAudioViewCount.setText(getString(R.string.audio_viewcount_format, String.valueOf(mMediaDetailVo.getViews())));
            // Glide loads the cover asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(audio.getCover()).into(mIvAudioCover);
            mTvAudioIntro.setText(mMediaDetailVo.getAudio().getAudioSummary());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void bindData(AudioIntroVo data) {

    }
}
