/*
 * Fills WithDrawActivity's mBalanceMoney from the BALANCE_MONEY intent extra when ARouter injects
 * the target, keeping the field's current value if the extra is missing.
 */
package com.minenix.book.module.cash.view;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter 的 @Autowired 注入器：把路由参数 BALANCE_MONEY 写入 WithDrawActivity
 */
public class WithDrawActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        WithDrawActivity substitute = (WithDrawActivity) target;
        substitute.mBalanceMoney = substitute.getIntent().getDoubleExtra("BALANCE_MONEY", substitute.mBalanceMoney);
    }
}
