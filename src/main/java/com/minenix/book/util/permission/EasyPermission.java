/*
 * Requests runtime permissions in two phases. A builder collects the activity, request code and
 * permissions; code and permissions must be set before request, which loops over mPermissions.
 * request asks the system only for permissions not yet granted, or reports success at once when
 * none are missing. Later, handleResult receives the data the activity gets in
 * onRequestPermissionsResult and turns the grant array into exactly one of three callbacks.
 */
package com.minenix.book.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：EasyPermission.with(activity).code(..).permissions(..).request()，
 * 结果在 onRequestPermissionsResult 里交给 handleResult，再回调 PermissionResultCallBack
 */
public class EasyPermission {

    private Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private EasyPermission(Activity activity) {
        this.mActivity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission code(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.mPermissions = permissions;
        return this;
    }

    /**
     * 权限都已授予时直接回调成功（activity 实现了 PermissionResultCallBack 时），否则向系统申请
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        // Only missing permissions are requested, so the arrays later passed to handleResult cover
        // just those.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // If the activity is not a PermissionResultCallBack, nothing is reported when every
            // permission is already granted.
            if (mActivity instanceof PermissionResultCallBack) {
                ((PermissionResultCallBack) mActivity).onBasicPermissionSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), mRequestCode);
        }
    }

    /**
     * 全部授予：成功；有被拒且选了不再询问：FailedNeedRational；其他被拒：Failed
     */
    public static void handleResult(PermissionResultCallBack callBack, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, which the system sends when the request is interrupted, counts as not
        // granted and leads to onBasicPermissionFailed.
        boolean allGranted = grantResults.length > 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a denial, shouldShowRequestPermissionRationale returns false once the user
                // has chosen not to be asked again, so any such denial selects FailedNeedRational.
                // This check is skipped when callBack is not an Activity.
                if (callBack instanceof Activity
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) callBack, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (allGranted) {
            callBack.onBasicPermissionSuccess();
        } else if (neverAskAgain) {
            callBack.onBasicPermissionFailedNeedRational();
        } else {
            callBack.onBasicPermissionFailed();
        }
    }
}
