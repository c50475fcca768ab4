/*
 * Builds every server address from one base URL read from a system property, so the H5 pages,
 * statistics, upload host and resource prefix all follow it. getBaseUrl reads the property afresh
 * on each call, but RetrofitManager reads it only once, when it builds its single client.
 */
package com.minenix.book.http;

import java.net.URI;

/**
 * 服务器地址配置。接口根地址取自系统属性 book.server（默认本机 8080 端口），
 * 测评页面与统计地址在同一服务器上
 */
public class NetworkApi {

    private static final String SERVER_PROPERTY = "book.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * 当前连接的是测试服务器
     */
    private static final boolean DEBUG = true;

    private static final String QINIU_ACCESS_KEY = "book-qiniu-access-key";
    private static final String QINIU_SECRET_KEY = "book-qiniu-secret-key";
    private static final String QINIU_BUCKET = "book-resources";

    /**
     * 接口根地址，以 "/" 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * H5 页面地址，调用方拼接 "/..." 路径，所以不以 "/" 结尾
     */
    public static String getTestsBaseUrl() {
        return getBaseUrl() + "h5";
    }

    /**
     * 统计地址，调用方拼接 "/..." 路径
     */
    public static String getStaticsBaseUrl() {
        return getBaseUrl() + "statics";
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getQiniuAccessKey() {
        return QINIU_ACCESS_KEY;
    }

    public static String getQiniuSecretKey() {
        return QINIU_SECRET_KEY;
    }

    public static String getQiniuBucket() {
        return QINIU_BUCKET;
    }

    /**
     * 七牛上传地址（host:port），与接口同一服务器
     */
    public static String getQiniuUpHost() {
        return URI.create(getBaseUrl()).getAuthority();
    }

    /**
     * 上传文件的访问地址前缀，拼接七牛返回的 key
     */
    public static String getQiniuResourcesBucketUrl() {
        return getBaseUrl() + "resources/";
    }
}
