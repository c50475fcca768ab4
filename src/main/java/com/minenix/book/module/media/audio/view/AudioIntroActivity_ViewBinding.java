/*
 * Generated by ButterKnife to set AudioIntroActivity's five widget fields by resource id and to
 * clear them again on unbind. Lookup goes through the given root view, so binding must happen
 * after the activity's content view is in place. unbind may be called only once per binding.
 */
package com.minenix.book.module.media.audio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class AudioIntroActivity_ViewBinding implements Unbinder {
  private AudioIntroActivity target;

  @UiThread
  public AudioIntroActivity_ViewBinding(AudioIntroActivity target) {
    // Without an explicit root, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioIntroActivity_ViewBinding(AudioIntroActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTvAudioTitle'", TextView.class);
    target.mTvAudioTag = Utils.findRequiredViewAsType(source, R.id.tv_audio_tag, "field 'mTvAudioTag'", TextView.class);
    target.mTvAudioViewCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_viewcount, "field 'mTvAudioViewCount'", TextView.class);
    target.mIvAudioCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_cover, "field 'mIvAudioCover'", ImageView.class);
    target.mTvAudioIntro = Utils.findRequiredViewAsType(source, R.id.tv_audio_intro, "field 'mTvAudioIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioIntroActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind always throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released widgets be collected even if the activity object stays
    // referenced.
    target.mTvAudioTitle = null;
    target.mTvAudioTag = null;
    target.mTvAudioViewCount = null;
    target.mIvAudioCover = null;
    target.mTvAudioIntro = null;
  }
}
