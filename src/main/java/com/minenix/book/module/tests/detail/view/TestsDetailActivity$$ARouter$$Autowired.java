/*
 * Copies the TESTS_ID intent extra into the mTestsId field of the TestsDetailActivity passed to
 * inject.
 */
package com.minenix.book.module.tests.detail.view;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter 的 @Autowired 注入器：把路由参数 TESTS_ID 写入 TestsDetailActivity
 */
public class TestsDetailActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TestsDetailActivity substitute = (TestsDetailActivity) target;
        substitute.mTestsId = substitute.getIntent().getStringExtra("TESTS_ID");
    }
}
