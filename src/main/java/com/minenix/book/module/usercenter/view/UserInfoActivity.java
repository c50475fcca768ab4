/*
 * Shows the user's avatar and name from the launching intent's extras and lets the user change the
 * avatar, open a name editor or open an address screen. A new avatar goes from camera or gallery
 * into a square crop saved to a cache file. ImageCustomUtils then writes a second cache file, and
 * its path goes to the presenter for upload. showUpdateSuccessView reads the stored user's avatar,
 * posts it with the current name on EventBus and reloads the image, while onUpdateUserNameEvent
 * takes new names from that bus. The bus registration made in initView is released in onDestroy.
 */
package com.minenix.book.module.usercenter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.event.UpdateUserInfoEvent;
import com.minenix.book.module.usercenter.contract.UpdateUserInfoContract;
import com.minenix.book.module.usercenter.presenter.UpdateUserInfoPresenter;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.popupwindow.ChoosePicturePopupWindow;
import com.minenix.book.widget.textview.WidgetTextView;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息
 */
@Route(path = "/sayxs/UserInfoActivity")
public class UserInfoActivity extends BaseActivity implements UpdateUserInfoContract.View {

  @BindView(R.id.civ_avatar)
  CircleImageView mAvatarCIV;
  @BindView(R.id.wtv_change_user_name)
  WidgetTextView mChangeUserNameWTV;
  @BindView(R.id.wtv_change_user_address)
  WidgetTextView wtv_change_user_address;
  /**
   * Avatar url from the AVATAR extra. It is an empty string when that extra is absent, and stays
   * null when there are no extras at all.
   */
  private String mAvatar;
  /**
   * Current name. It is null when USER_NAME is absent and is replaced whenever an
   * UpdateUserInfoEvent arrives.
   */
  private String mUsername;
  private ChoosePicturePopupWindow mChoosePicturePopupWindow;
  /**
   * Created in initData. handlePicResult calls it, so it must exist before a crop result comes
   * back.
   */
  private UpdateUserInfoContract.Presenter mPresenter;

  /**
   * 更新用户名
   */
  @Subscribe
  public void onUpdateUserNameEvent(UpdateUserInfoEvent updateUserInfoEvent) {
    // Runs for every UpdateUserInfoEvent posted while registered, including the one
    // showUpdateSuccessView posts.
    mUsername = updateUserInfoEvent.getUsername();
    mChangeUserNameWTV.setText(mUsername);
  }

  @Override
  protected Integer getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override
  protected void initArgs() {
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        mAvatar = bundle.getString("AVATAR", "");
        mUsername = bundle.getString("USER_NAME");
      }
    }
  }

  @Override
  protected void initView(View rootView) {
    setPageTitle(getString(R.string.user_info));
    showAvatarImage(mAvatar);
    mChangeUserNameWTV.setText(mUsername);
    // Registration stays in effect until onDestroy unregisters, and the subscriber writes to the
    // name row bound by this point.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initData() {
    mPresenter = new UpdateUserInfoPresenter(this, new BaseModel());
  }

  /**
   * 更改头像
   */
  @OnClick(R.id.rl_change_avatar)
  public void changeAvatar() {
    mChoosePicturePopupWindow = new ChoosePicturePopupWindow(this);
    mChoosePicturePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    VdsAgent.showAtLocation((PopupWindow) mChoosePicturePopupWindow, mRootView, Gravity.BOTTOM, 0, 0); //VDS埋点

  }

  /**
   * 修改昵称
   */
  @OnClick(R.id.wtv_change_user_name)
  public void changeUserName() {
    Bundle bundle = new Bundle();
    bundle.putString("USER_NAME", mUsername);
    // The current name is handed to the editor screen under the same USER_NAME key this activity
    // reads its own extras with.
    goNextActivity("/sayxs/EditUsernameActivity", bundle);

  }

  /**修改地址*/
  @OnClick(R.id.wtv_change_user_address)
  public void changeUseAddress(){
    ARouter.getInstance().build("/sayxs/WithDrawAddressActivity")
            .withBoolean("ADDRESS_TYPE",false)
            .navigation();

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ImageCustomUtils.onRequestPermissionsResult(this, requestCode, grantResults);


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    String photoPath;
    // 10: photo taken with the camera, 11: photo picked from the gallery
    if (requestCode == 10) {
      // A cancelled camera shot ends here. Otherwise the saved photo path goes to the cropper.
      if (resultCode != RESULT_OK) {
        return;
      }
      photoPath = ImageCustomUtils.getTakePhotoPath(this);
      doCrop(photoPath);
    } else if (requestCode == 11) {
      // The gallery branch also needs a result intent, because the path is read from it.
      if (resultCode != RESULT_OK || data == null) {
        return;
      }
      photoPath = ImageCustomUtils.getPhotoPath(this, data);
      doCrop(photoPath);
    } else if (requestCode == Crop.REQUEST_CROP) {
      // Crop results land here because doCrop starts the crop screen from this activity, which
      // uses Crop.REQUEST_CROP.
      handleCrop(resultCode, data);
    }
  }

  private void doCrop(String photoPath) {
    if (!TextUtils.isEmpty(photoPath)) {
      // The crop output always goes to the same file name in the cache dir, so each crop
      // overwrites the last one.
      File tempfile = new File(ImageCustomUtils.getSuanaiCacheDir(this), "temp_crop_avatar.jpg");
      File orginFile = new File(photoPath);
      Uri tempUri = Uri.fromFile(tempfile);
      Uri orginUri = Uri.fromFile(orginFile);
      // asSquare forces a 1:1 crop frame. A null or empty path skips cropping entirely.
      Crop.of(orginUri, tempUri)
          .asSquare()
          .start(this);
    }

  }

  private void handleCrop(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      handlePicResult(Crop.getOutput(result));
    } else if (resultCode == Crop.RESULT_ERROR) {
        Toast toast =Toast.makeText(this, getString(R.string.not_support_type), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);

    }
  }

  /*处理裁剪后的图片，并上传头像*/
  public void handlePicResult(Uri uri) {
    if (uri != null) {
      // Reading uri.getPath works because doCrop built the output uri from a file.
      Bitmap bm = BitmapFactory.decodeFile(uri.getPath());
      String path = ImageCustomUtils.getSuanaiCacheDir(this) + "/temp_scale_avatar.jpg";
      // The decoded bitmap is written to a second fixed cache file, and that file's path is what
      // gets uploaded.
      ImageCustomUtils.saveTempAvatarImage(bm, path, 150, 90);
      mPresenter.uploadImage(path);
    }

  }

  @Override
  public void onBackPressed() {
    if (mChoosePicturePopupWindow != null && mChoosePicturePopupWindow.isShowing()) {
      mChoosePicturePopupWindow.dismiss();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 上传头像成功
   */
  public void showUpdateSuccessView() {
    // The avatar comes from the stored user rather than the local file, and nothing happens when
    // no user is stored.
    AppUser appUser = UserUtils.readAppUser();
    if (appUser != null) {
      String avatar = appUser.getAvatar();
      UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
      updateUserInfoEvent.setAvatar(avatar);
      updateUserInfoEvent.setUsername(mUsername);
      // This activity is registered too, so its own onUpdateUserNameEvent also receives this
      // event (with the unchanged name).
      EventBus.getDefault().post(updateUserInfoEvent);
      // Reloads from the stored avatar url so the view matches what was just posted.
      showAvatarImage(avatar);
    }
  }

  private void showAvatarImage(String avatar) {
    // Glide loads into a SimpleTarget, so each callback sets the CircleImageView's drawable by
    // hand.
    Glide.with(this)
        .load(avatar)
        .placeholder(R.mipmap.ic_default_avatar)
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            mAvatarCIV.setImageDrawable(resource);
          }

          @Override
          public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            mAvatarCIV.setImageDrawable(placeholder);
          }

          @Override
          public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // Any load failure falls back to the default avatar resource.
            mAvatarCIV.setImageResource(R.mipmap.ic_default_avatar);
            // Glide passes no exception when the avatar url is null
            if (e != null) {
              e.printStackTrace();
            }
          }
        });
  }
}
