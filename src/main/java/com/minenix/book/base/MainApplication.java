/*
 * Application entry point that stores the singleton instance, initializes the toast helper and
 * sets up ARouter with its route groups registered directly. sSubServerTime is a public static
 * mutable field holding the server time offset.
 */
package com.minenix.book.base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$sayxs;
import com.minenix.book.util.ToastUtils;

/**
 * 应用入口：初始化路由，保存全局实例与服务器时间差
 */
public class MainApplication extends Application {

    private static MainApplication sInstance;

    /**
     * 本地时间与服务器时间之差（秒），请求头 request-timestamp 用它校正
     */
    public static long sSubServerTime;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so getInstance already works for code that runs during
        // the rest of onCreate; before onCreate runs it returns null.
        sInstance = this;
        ToastUtils.init(this);
        try {
            // ARouter 自身的服务（拦截器、参数注入）同样要在 init 之前直接注册
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops startup instead of leaving routing half set up.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // 路由表由注解生成，这里直接注册，不依赖扫描 dex
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$sayxs());
    }
}
