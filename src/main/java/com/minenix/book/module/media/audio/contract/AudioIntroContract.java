/*
 * Declares the audio intro screen's view and presenter roles: the view can receive an AudioIntroVo
 * through bindData, and the presenter exposes getAudioIntro.
 */
package com.minenix.book.module.media.audio.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.AudioIntroVo;

public class AudioIntroContract {

    public interface View extends IBaseView {
        void bindData(AudioIntroVo data);
    }

    public interface Presenter extends IBasePresenter {
        void getAudioIntro();
    }

}
