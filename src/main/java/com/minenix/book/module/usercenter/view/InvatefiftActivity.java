/*
 * Runs the invite-a-friend page. initData builds a presenter on a new BaseModel and calls
 * getInvateData; update() then fills the greeting from the stored user, loads the returned code
 * image into imageCode and keeps its URL in imageUrl. Tapping the share image or the invite text
 * opens an InvateShareFragment fed that URL. Its save callback writes a capture of the
 * lineShareBitmap layout to photos only while isPermission is true, and otherwise requests storage
 * permission. The PermissionResultCallBack methods set isPermission or offer the system settings
 * page, and the isback flag makes onResume ask again after the user returns from there.
 */
package com.minenix.book.module.usercenter.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.CommonSingleVo;
import com.minenix.book.entity.ShareDataVo;
import com.minenix.book.module.usercenter.contract.InvateGiftContract;
import com.minenix.book.module.usercenter.presenter.InvateGiftPresenter;
import com.minenix.book.util.DensityUtil;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.util.permission.EasyPermission;
import com.minenix.book.util.permission.PermissionResultCallBack;
import com.minenix.book.widget.dialog.InvateShareFragment;
import com.minenix.book.widget.popupwindow.common.CommonPopupWindow;

import java.util.List;

/**
 * 分享邀请
 */
@Route(path = "/sayxs/InvategiftActivity")
public class InvatefiftActivity extends BaseActivity implements InvateGiftContract.View,PermissionResultCallBack{
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invate)
    TextView tvInvate;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.line_share_bitmap)
    LinearLayout lineShareBitmap;
    @BindView(R.id.tv_gray)
    TextView tv_gray;
    @BindView(R.id.line_share22)
    LinearLayout lineShare22;
    private CommonPopupWindow popupWindow;
    /**
     * Stays null until initData runs, so nothing in this class may call it earlier.
     */
    private InvateGiftContract.Presenter mPresenter;
    /**
     * Starts empty, so a share dialog opened before update() receives data is given "" as its
     * image source.
     */
    private String imageUrl = "";

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_invatefift;
    }

    @Override
    protected void initView(View contentView) {
        // The base title bar is hidden; the layout's own iv_back handles going back through
        // onViewClicked.
        showTitleBar(false);
    }

    @Override
    protected void initData() {
        // update(CommonSingleVo) is the View method that takes the invite data and fills the page.
        mPresenter = new InvateGiftPresenter(this, new BaseModel());
        mPresenter.getInvateData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and @OnClick handlers are wired only after this bind call.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw grant results to EasyPermission, which was given this activity as its
        // callback target in initCheckPermission.
        EasyPermission.handleResult(this,requestCode,permissions,grantResults);
    }
    @Override
    public void onBasicPermissionSuccess() {
        // isPermission is the only gate the two save callbacks check before writing the image.
        isPermission =true;
    }

    @Override
    public void onBasicPermissionFailed() {
        // With the flag false, the next save tap starts another permission request instead of
        // saving.
        isPermission = false;
    }

    @Override
    public void onBasicPermissionFailedNeedRational() {
        // Shown when the permission has to be granted from the app's system settings rather than
        // from a runtime prompt.
        new    AlertDialog. Builder(this)
                .setTitle("请前往应用授权设置中添加授权")
                .setPositiveButton("去授权", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // 携带数据
                        final Intent intent = new Intent(
                                Settings. ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI built from getPackageName makes the settings intent open
                        // this app's details page.
                        Uri uri = Uri. fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1);
                        // Set after the settings page is launched, so onResume requests permission
                        // once more when the user comes back.
                        isback = true;
                    }
                }).setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; isPermission keeps its current value.
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).show();
    }


    @OnClick({R.id.line_share22, R.id.iv_back, R.id.image_share, R.id.tv_tips, R.id.tv_invate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_share22:
                // Opens the record page and finishes this one; the record page's invite button
                // does the reverse, so the two pages replace each other rather than stacking.
                ARouter.getInstance().build("/sayxs/InviteRecordActivity").navigation();
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_share: {
                // Closes the tips popup so it does not stay open over the share dialog.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                final InvateShareFragment invateShareFragment = InvateShareFragment.newInstance();
                // setBitmap takes the code URL string. The image that is saved is a capture of the
                // lineShareBitmap layout on this page, made by getViewBp.
                InvateShareFragment fragment = invateShareFragment.setBitmap(imageUrl).setOnSaveListenner(new InvateShareFragment.OnSaveListenner() {
                    @Override
                    public void onSave(Bitmap bitmap) {
                        //保存
                        if (isPermission) {
                            ImageCustomUtils.saveImageToPhotos(InvatefiftActivity.this, ImageCustomUtils.getViewBp(lineShareBitmap));
                            ToastUtils.showLongToast("保存成功");
                            // The dialog is closed only on the save path; on the permission path
                            // it stays open for another try.
                            invateShareFragment.dismiss();
                        } else {
                            initCheckPermission();
                        }
                    }
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                String tag = InvateShareFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                // The dialog is shown with the class simple name as its tag, and VdsAgent is
                // notified of the same show.
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                break;
            }
            case R.id.tv_tips:
                showDownPop(view);
                break;
            // Follows the same flow as image_share: it closes the popup, opens the share dialog
            // with imageUrl and uses the same permission-gated save.
            case R.id.tv_invate: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                final InvateShareFragment invateShareFragments = InvateShareFragment.newInstance();
                InvateShareFragment fragment = invateShareFragments.setBitmap(imageUrl).setOnSaveListenner(new InvateShareFragment.OnSaveListenner() {
                    @Override
                    public void onSave(Bitmap bitmap) {
                        //保存
                        if (isPermission) {
                            ImageCustomUtils.saveImageToPhotos(InvatefiftActivity.this, ImageCustomUtils.getViewBp(lineShareBitmap));
                            ToastUtils.showLongToast("保存成功");
                            invateShareFragments.dismiss();
                        } else {
                            initCheckPermission();
                        }
                    }
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                String tag = InvateShareFragment.class.getSimpleName();
                fragment.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                break;
            }
        }
    }

    public void showDownPop(View view) {
        DensityUtil.getScreenHeight(this);
        // A new popup is built only when none is showing, so a tap while it is open creates no
        // second one.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.pop_share_tips)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(true)
                    .create();
            //点击外部屏幕消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(view);
            VdsAgent.showAsDropDown((PopupWindow) popupWindow, view);
                // While the popup is open, the gray overlay is visible and tv_tips shows the
                // share_top arrow; the dismiss listener below restores GONE and share_dwon.
                tv_gray.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableRight(this, R.mipmap.share_top, tv_tips);
            // The listener is attached after showAsDropDown, but it still runs on every later
            // dismiss, including an outside touch.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_gray.setVisibility(View.GONE);
                    DrawableUtils.setDrawableRight(InvatefiftActivity.this, R.mipmap.share_dwon, tv_tips);
                }
            });
        }
    }

    @Override
    public void updateShareData(List<ShareDataVo.ListBean> data) {
    }
    @Override
    public void update(CommonSingleVo data) {
        AppUser appUser = UserUtils.readAppUser();
        if (appUser != null) {
            // The greeting is set only when a stored user exists; otherwise the layout's text
            // stays.
            tvName.setText("嗨，我是" + appUser.getNickName());
        }
        // Null data leaves both the code image and imageUrl unchanged, so sharing still uses the
        // earlier value or "".
        if(data !=null){
            Glide.with(this).load(data.getCode_url()).into(imageCode);
            imageUrl = data.getCode_url();
        }

    }

    @Override
    public void receiverSuccess(String updateCount) {

    }
    /**
     * Only the PermissionResultCallBack methods change this flag; it is not read back from the
     * system on resume.
     */
    private  boolean isPermission = false;
    /**
     * Used once: set when the settings page opens and cleared in onResume after the new request.
     */
    boolean isback = false;
    private void initCheckPermission() {
        // Both external storage permissions are requested together, because the save path writes
        // into photos.
        final String[] arr_permision = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Request code 102 goes to EasyPermission. It is separate from code 1, which is used for
        // the settings intent.
        EasyPermission.with(this)
                .code(102)
                .permissions(arr_permision)
                .request();

    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request, so later resumes do not prompt again unless
        // the settings page was opened once more.
        if(isback){
            initCheckPermission();
            isback = false;
        }
    }
}
