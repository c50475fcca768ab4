/*
 * Callback contract reporting the outcome of a basic permission request.
 */
package com.minenix.book.util.permission;

public interface PermissionResultCallBack {
    //成功
    void onBasicPermissionSuccess();
    //失败一次
    void onBasicPermissionFailed();
    //询问允许多次，用户选择不不再询问
    void onBasicPermissionFailedNeedRational();
}
