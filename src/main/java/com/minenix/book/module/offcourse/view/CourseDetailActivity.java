package com.minenix.book.module.offcourse.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.module.web.WebActivity;

/**
 * 线下课购买页（H5），地址由 H5_URL 传入（已带加密后的 token）
 */
@Route(path = "/sayxs/CourseDetailActivity")
public class CourseDetailActivity extends WebActivity {
}
