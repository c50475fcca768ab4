/*
 * Implements the audio intro presenter on top of BasePresenter, which receives the view and model;
 * AudioIntroActivity creates one in initArgs, passing itself as the view.
 */
package com.minenix.book.module.media.audio.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.module.media.audio.contract.AudioIntroContract;

public class AudioIntroPresenter extends BasePresenter<AudioIntroContract.View, BaseModel> implements AudioIntroContract.Presenter {

    public AudioIntroPresenter(AudioIntroContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getAudioIntro() {

    }
}
