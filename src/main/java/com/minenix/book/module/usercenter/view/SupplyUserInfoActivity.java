/*
 * Shows a screen with an avatar and a user-name field under a hidden title bar. Tapping the avatar
 * container opens a picture-choosing popup, and the photo returned by the camera or gallery is
 * decoded and shown in the avatar view. The popup field connects changeAvatar with onBackPressed,
 * which closes the popup before leaving the screen.
 */
package com.minenix.book.module.usercenter.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.widget.popupwindow.ChoosePicturePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/sayxs/SupplyUserInfoActivity")
public class SupplyUserInfoActivity extends BaseActivity {

  @BindView(R.id.civ_avatar)
  CircleImageView mAvatarCIV;
  @BindView(R.id.et_user_name)
  EditText mUsernameET;
  private ChoosePicturePopupWindow mChoosePicturePopupWindow;

  @Override
  protected Integer getLayoutId() {
    return R.layout.activity_supply_user_info;
  }

  @Override
  protected void initView(View rootView) {
    showTitleBar(false);
  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.avatar_container)
  public void changeAvatar() {
    // A new popup replaces the field on each tap, so onBackPressed only checks the most recently
    // opened one.
    mChoosePicturePopupWindow = new ChoosePicturePopupWindow(this);
    mChoosePicturePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    VdsAgent.showAtLocation((PopupWindow) mChoosePicturePopupWindow, mRootView, Gravity.BOTTOM, 0, 0); //VDS埋点
  }

  @OnClick(R.id.btn_confirm)
  public void confirm() {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The request code and grant results are passed on to ImageCustomUtils after the framework's
    // own handling.
    ImageCustomUtils.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Stays null for any request code other than 10 or 11, or for a cancelled camera shot, which
    // skips the decode below.
    String photoPath = null;
    // 10: photo taken with the camera, 11: photo picked from the gallery
    if (requestCode == 10 && resultCode == RESULT_OK) {
      photoPath = ImageCustomUtils.getTakePhotoPath(this);
    } else if (requestCode == 11) {
      photoPath = ImageCustomUtils.getPhotoPath(this, data);
    }
    // isEmpty is true for both null and an empty path, so nothing is decoded unless a path was
    // found.
    if (!TextUtils.isEmpty(photoPath)) {
      // The file is decoded at full size. BitmapFactory.decodeFile returns null when the file
      // can't be decoded.
      mAvatarCIV.setImageBitmap(BitmapFactory.decodeFile(photoPath));
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open popup and only leaves the screen when none is showing.
    if (mChoosePicturePopupWindow != null && mChoosePicturePopupWindow.isShowing()) {
      mChoosePicturePopupWindow.dismiss();
    } else {
      super.onBackPressed();
    }
  }
}
