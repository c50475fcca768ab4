/*
 * Saves a bitmap as a JPEG in the image cache directory and sends it through an explicit share
 * intent to one of two screens in another app. The singleton keeps only the application context,
 * so holding it in a static field does not keep an activity alive.
 */
package com.minenix.book.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片到微信：图片存成临时文件，交给微信的分享页（好友或朋友圈）
 */
public class ThirdPartyUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_SHARE_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_SHARE_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private static ThirdPartyUtils sInstance;
    private Context mContext;

    private ThirdPartyUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ThirdPartyUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ThirdPartyUtils(context);
        }
        return sInstance;
    }

    /**
     * isFriend 为 true 分享给好友，否则分享到朋友圈；没装微信时提示
     */
    public void shareWeChatImage(Bitmap bitmap, boolean isFriend) {
        // The fixed name means each share overwrites the previous image file.
        File file = new File(ImageCustomUtils.getSuanaiCacheDir(mContext), "share_image.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A content URI with a read grant is needed because the other app cannot read this app's
        // cache files directly. The authority is the same one ImageCustomUtils uses.
        Uri uri = FileProvider.getUriForFile(mContext, "com.minenix.book.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, isFriend ? WECHAT_SHARE_FRIEND : WECHAT_SHARE_TIMELINE));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If the target component is not installed, startActivity throws
        // ActivityNotFoundException, and the user sees a toast instead.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("请先安装微信");
        }
    }
}
