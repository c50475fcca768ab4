/*
 * Bitmap helpers plus the photo capture and gallery pick flow. Capture and pick each write to a
 * fixed file name in the directory from getSuanaiCacheDir, so every new photo replaces the last
 * one. takePhoto asks for the camera permission when it is missing. The activity must pass its
 * permission result to onRequestPermissionsResult so capture resumes. After the camera or gallery
 * returns, the activity reads the image with getTakePhotoPath or getPhotoPath. The other methods
 * render, scale, merge, measure or save bitmaps on their own.
 */
package com.minenix.book.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：读图、截图、缩放合成、保存到相册、拍照/相册选图
 */
public class ImageCustomUtils {

    //拍照、相册选图的请求码，页面在 onActivityResult 里按它们取图
    private static final int REQUEST_TAKE_PHOTO = 10;
    private static final int REQUEST_CHOOSE_PHOTO = 11;
    //拍照前申请相机权限的请求码
    private static final int REQUEST_CAMERA_PERMISSION = 12;

    /**
     * Because the names are fixed, only one pending photo of each kind exists at a time.
     */
    private static final String TAKE_PHOTO_NAME = "temp_take_photo.jpg";
    private static final String CHOOSE_PHOTO_NAME = "temp_choose_photo.jpg";

    /**
     * 读取资源图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so memory is halved and
        // transparent areas of the resource become opaque.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /**
     * 按 View 当前的大小截图
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A view that has not been laid out yet has width or height 0, and createBitmap then
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 截图，白色底（分享图片用）
     */
    public static Bitmap getViewBp(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes the view's transparent parts come out white rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each axis is scaled by its own ratio, so the aspect ratio is not kept; a 200x100 bitmap
        // resized to 100x100 scales by 0.5 across and 1.0 down. The filter flag smooths the
        // result.
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 把 front 画到 background 的 (left, top) 处，返回新图
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap front, float left, float top) {
        // The result keeps the size of the background, and any part of front drawn past its edges
        // is clipped.
        Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(front, left, top, null);
        return bitmap;
    }

    /**
     * 保存到系统相册
     */
    public static void saveImageToPhotos(Context context, Bitmap bitmap) {
        // The title is a prefix plus the current milliseconds, so each save gets a different name;
        // the description is null.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "sayxs_" + System.currentTimeMillis(), null);
    }

    /**
     * 网络图片的宽高，只读图片头
     */
    public static int[] getImgWH(String imageUrl) throws IOException {
        // The network request runs on the calling thread, so this must not be called from the main
        // thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try {
            InputStream inputStream = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeStream read only the header into outWidth and
            // outHeight and return no bitmap. If decoding fails, both values are -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return new int[]{options.outWidth, options.outHeight};
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 图片临时文件目录
     */
    public static String getSuanaiCacheDir(Context context) {
        // The external cache is null when external storage is unavailable, so the internal cache
        // is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缩放到最长边不超过 maxSize 后按 quality 压成 jpg 写到 path
     */
    public static void saveTempAvatarImage(Bitmap bitmap, String path, int maxSize, int quality) {
        // The factor is capped at 1, so small images are never enlarged. A 2000x1000 bitmap with
        // maxSize 500 gives 0.25 and becomes 500x250.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, ...) keeps each side at least one pixel, because a very thin image could
        // round to 0.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // For JPEG, quality runs from 0 to 100, and try-with-resources closes the stream
                // after writing.
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照，没有相机权限时先申请，授权结果由 onRequestPermissionsResult 接着处理
     */
    public static void takePhoto(Activity activity) {
        // Without the permission this method only asks for it and returns; capture starts again
        // from onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        File photo = new File(getSuanaiCacheDir(activity), TAKE_PHOTO_NAME);
        // Deleting the old file keeps a photo from an earlier capture from being taken as the
        // result of this one.
        photo.delete();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.minenix.book.fileprovider", photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the photo to the content URI and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选图
     */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    /**
     * 相机权限授予后继续拍照
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // Only the first result is checked because takePhoto asks for a single permission. A
        // denial, or an empty result from an interrupted request, does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity);
        }
    }

    /**
     * 拍到的照片路径，没有拍照（取消）时为 null
     */
    public static String getTakePhotoPath(Context context) {
        File photo = new File(getSuanaiCacheDir(context), TAKE_PHOTO_NAME);
        // Returns null when no file exists, for example when the user cancels after takePhoto has
        // deleted the old file.
        return photo.exists() ? photo.getAbsolutePath() : null;
    }

    /**
     * 选中的图片复制到临时文件后返回其路径，没有选图时为 null
     */
    public static String getPhotoPath(Context context, Intent data) {
        // The gallery returns the picked image as a content URI in data; a cancelled pick gives
        // null data.
        if (data == null || data.getData() == null) {
            return null;
        }
        File photo = new File(getSuanaiCacheDir(context), CHOOSE_PHOTO_NAME);
        try {
            // A content URI may not map to a readable path, so its bytes are copied through the
            // content resolver into the cache file in 8 KB chunks.
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return photo.getAbsolutePath();
        } catch (IOException e) {
            // A copy error returns null, just like no selection, and any partly written temp file
            // stays on disk.
            e.printStackTrace();
            return null;
        }
    }
}
