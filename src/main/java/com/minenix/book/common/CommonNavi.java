/*
 * Maps a content type string from banners or message links to an ARouter page and navigates there.
 * contentId or url is placed in extras under the key each page reads. Each branch calls equals on
 * a BannersVo constant, so a null or unknown contentType matches nothing and no navigation
 * happens.
 */
package com.minenix.book.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.util.UserUtils;

/**
 * 广告位、消息链接等按 content_type 跳到对应页面；未知类型不跳转
 */
public class CommonNavi {

    public static void naviTo(String contentType, String contentId, String url) {
        // The bundle is created up front but attached only by the course, book, topic and link
        // branches; the other branches ignore it.
        Bundle bundle = new Bundle();
        if (BannersVo.CONTENT_TYPE_COURSE.equals(contentType)) {
            bundle.putString("MEDIA_DETAIL_ID", contentId);
            // Course and book both use MEDIA_DETAIL_ID, and the page type tells them apart: 0
            // here, 1 for books.
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
            ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
        } else if (BannersVo.CONTENT_TYPE_BOOK.equals(contentType)) {
            bundle.putString("MEDIA_DETAIL_ID", contentId);
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
            ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
        } else if (BannersVo.CONTENT_TYPE_TOPIC.equals(contentType)) {
            bundle.putString("TOPIC_ID", contentId);
            ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
        } else if (BannersVo.CONTENT_TYPE_LINK.equals(contentType)) {
            // Links pass url, so contentId is ignored for this type.
            bundle.putString("H5_URL", url);
            ARouter.getInstance().build("/sayxs/WebActivity").with(bundle).navigation();
        } else if (BannersVo.CONTENT_TYPE_TESTS.equals(contentType)) {
            // The tests id is passed with withString instead of the bundle.
            ARouter.getInstance().build("/sayxs/TestsDetailActivity").withString("TESTS_ID", contentId).navigation();
        } else if (BannersVo.CONTENT_TYPE_BUY.equals(contentType)) {
            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
        } else if (BannersVo.CONTENT_TYPE_LOTTERY.equals(contentType)) {
            ARouter.getInstance().build("/sayxs/LuckDrawActivity").navigation();
        } else if (BannersVo.CONTENT_TYPE_LIFE_VIP.equals(contentType)) {
            ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
        } else if (BannersVo.CONTENT_TYPE_YOU_ZAN.equals(contentType)) {
            //有赞商城需要登录
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                // TextUtils.isEmpty treats a null token and an empty token the same, so either one
                // routes here instead of to the YouZan page.
                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            } else {
                ARouter.getInstance().build("/sayxs/YouZanActivity").navigation();
            }
        }
    }
}
