/*
 * Injects the KEY_DATA parcelable from the target activity's intent into its mRolesVo field; the
 * field stays null when the extra is missing.
 */
package com.minenix.book.module.payselect.view;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter 的 @Autowired 注入器：把路由参数 KEY_DATA 写入 PaySelectActivity
 */
public class PaySelectActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        PaySelectActivity substitute = (PaySelectActivity) target;
        substitute.mRolesVo = substitute.getIntent().getParcelableExtra("KEY_DATA");
    }
}
