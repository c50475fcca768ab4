/*
 * Turns a message's payload type and url into a screen launch through ARouter paths. Both
 * dispatchMessageNavigation overloads pick a route for "page" urls from the last path segment,
 * passing ids from query parameters, and open link payloads in a web page. The no-Activity
 * overload also routes question urls by their whole text. The Activity overload adds a token-gated
 * "youzan" type and starts its other routes for a result.
 */
package com.minenix.book.module.message.manager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.util.StringUtils;
import com.minenix.book.util.UserUtils;

/**
 * 功能描述：消息跳转控制类
 */

public class MessageCenterManager {
    /**
     * Request code handed to ARouter's navigation(Activity, int) by the Activity helpers, so the
     * launched screen reports back to the caller's onActivityResult with code 10.
     */
    private static final int REQUEST_DEFAULT = 10;

    /**
     * Only "page" (in any case) and "link" or "webview" do anything; a null or other type falls
     * through, since equalsIgnoreCase(null) is false. Page urls are tested in order: known last
     * segments, then two exact whole-url matches, then the reply test, with goUpdateAskQuestion
     * taking all the rest.
     */
    public static void dispatchMessageNavigation(String payloadType,String url) {
        if("page".equalsIgnoreCase(payloadType)) {
            Uri uri = Uri.parse(url);
            // The query is not part of the path, so "/app/topic_detail?topic_id=7" yields
            // "topic_detail" and TOPIC_ID "7". A url with no path gives null, which
            // TextUtils.equals treats as unequal to every name.
            String lastPath = uri.getLastPathSegment();
            if(TextUtils.equals("course_playlist",lastPath)) {
                String idParam = uri.getQueryParameter("course_id");
               gotoCourseMediaDetail(idParam);
            } else if(TextUtils.equals("book_playlist",lastPath)) {
                String idParam = uri.getQueryParameter("book_id");
                gotoBookMediaDetail(idParam);
            } else if(TextUtils.equals("topic_detail",lastPath)) {
                String idParam = uri.getQueryParameter("topic_id");
                gotoSubjectDetail(idParam);
            } else if(TextUtils.equals("messagelist", lastPath)) {
                gotoMessageList();
            }else if(TextUtils.equals("buylist", lastPath)) {
                gotoBuyList();
            }else if(TextUtils.equals("test_page",lastPath)){
                String idParam = uri.getQueryParameter("test_id");
                gotoTests(idParam);
            } else if(TextUtils.equals("/questions/myanswers/",url)){// 我的回答列表
                goMyAnswersList();
            } else if(TextUtils.equals("/questions/myquestions",url)){// 我的提问列表
                goMyAsksList();
            }else if(StringUtils.isContainNumber(url)&&url.contains("questions")&&url.contains("answer")){
                goUpdateReply(url);
            }else{
                goUpdateAskQuestion(url);
            }
        } else if("link".equalsIgnoreCase(payloadType) || "webview".equalsIgnoreCase(payloadType)) {
            gotoWebPage(url);
        }
    }

    /**
     * split("/") keeps the empty string before a leading slash, so "/questions/123/answer" gives
     * ["", "questions", "123", "answer"] and s[2] "123" becomes KEY_DATA. Fewer than three pieces
     * launches nothing.
     */
    private static void goUpdateReply(String msgContent) {
        String s[] = msgContent.split("/");
        if (s.length < 3) {
            return;
        }
        ARouter.getInstance().build("/sayxs/AnswerQuestionActivity")
                .withString("KEY_DATA",s[2])
                .withBoolean("IS_UPDATE",true)
                .navigation();
    }

    /**
     * Same split rule as goUpdateReply: "/questions/5" passes "5" as the PAGE_QUESTION_TYPE
     * string, while "questions/5" splits into two pieces and opens nothing. As the fallback, it
     * also receives any unmatched page url.
     */
    private static void goUpdateAskQuestion(String msgContent) {
        String s[] = msgContent.split("/");
        if (s.length < 3) {
            return;
        }
        ARouter.getInstance().build("/sayxs/AskQuestionActivity")
                .withString("PAGE_QUESTION_TYPE",s[2])
                .navigation();

    }

    private static void goMyAsksList(){
        Bundle bundle = new Bundle();
        // Same extra key as goUpdateAskQuestion, but stored here as an int rather than a String,
        // and on a different route.
        bundle.putInt("PAGE_QUESTION_TYPE", 2);
        ARouter.getInstance().build("/sayxs/HotQuestionActivity").with(bundle).navigation();
    }

    private static void goMyAnswersList(){
        ARouter.getInstance().build("/sayxs/MyQuestionActivity").navigation();
    }

    private static void gotoTests(String idParam) {
        ARouter.getInstance().build("/sayxs/TestsDetailActivity").withString("TESTS_ID",idParam).navigation();
    }

    private static void gotoBuyList() {
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_FROM_SOURCE", 4);
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                .with(bundle).navigation();
    }

    private static void gotoWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL",url);
        ARouter.getInstance().build("/sayxs/WebActivity").with(bundle).navigation();
    }

    private static void gotoSubjectDetail(String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", idParam);
        ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
    }

    private static void gotoBookMediaDetail(String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", idParam);
        // Books and courses share the MEDIA_DETAIL_ID key but use different routes and page types:
        // 1 here, 0 in gotoCourseMediaDetail.
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle)
                .navigation();
    }

    private static void gotoCourseMediaDetail(String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", idParam);
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                .with(bundle).navigation();
    }

    private static void gotoMessageList() {
        ARouter.getInstance().build("/sayxs/MessageListActivity").navigation();
    }

    /**
     * Covers the same six page segments as the other overload but has no whole-url or question
     * routing, so any other page url opens nothing. Only "link" opens a web page here, not
     * "webview", and "youzan" is compared case-sensitively.
     */
    public static void dispatchMessageNavigation(Activity activity, String payloadType, String url) {
        if("page".equalsIgnoreCase(payloadType)) {
            Uri uri = Uri.parse(url);
            String lastPath = uri.getLastPathSegment();
            if(TextUtils.equals("course_playlist", lastPath)) {
                String idParam = uri.getQueryParameter("course_id");
                gotoCourseMediaDetail(activity,idParam);
            } else if(TextUtils.equals("book_playlist", lastPath)) {
                String idParam = uri.getQueryParameter("book_id");
                gotoBookMediaDetail(activity,idParam);
            } else if(TextUtils.equals("topic_detail", lastPath)) {
                String idParam = uri.getQueryParameter("topic_id");
                gotoSubjectDetail(activity,idParam);
            } else if(TextUtils.equals("messagelist", lastPath)) {
                gotoMessageList(activity);
            } else if(TextUtils.equals("buylist", lastPath)) {
                gotoBuyList(activity);
            }else if(TextUtils.equals("test_page",lastPath)){
                String idParam = uri.getQueryParameter("test_id");
                gotoTests(activity,idParam);
            }
        } else if("link".equalsIgnoreCase(payloadType)) {
            gotoWebPage(activity,url);
        }else if (payloadType.equals("youzan")){
            // An empty or missing stored token opens WechatActivity, without a request code; only
            // when a token exists does the YouZan screen open for a result.
            if(TextUtils.isEmpty(UserUtils.readUserToken())){
                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            }else{
                gotoYouZan(activity);
            }
        }
    }
    /*有赞*/
    private static void gotoYouZan(Activity activity) {
        ARouter.getInstance().build("/sayxs/YouZanActivity").navigation(activity, REQUEST_DEFAULT);
    }

    /**
     * Each helper from here down mirrors its no-Activity twin with the same route and extras, and
     * differs only in passing activity and REQUEST_DEFAULT to navigation.
     */
    private static void gotoTests(Activity activity, String idParam){
        ARouter.getInstance().build("/sayxs/TestsDetailActivity").withString("TESTS_ID",idParam).navigation(activity,REQUEST_DEFAULT);
    }
    private static void gotoBuyList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_FROM_SOURCE", 4);
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                .with(bundle).navigation(activity, REQUEST_DEFAULT);
    }

    private static void gotoWebPage(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        ARouter.getInstance().build("/sayxs/WebActivity").with(bundle)
                .navigation(activity, REQUEST_DEFAULT);
    }

    private static void gotoSubjectDetail(Activity activity, String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID",idParam);
        ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle)
                .navigation(activity, REQUEST_DEFAULT);
    }

    private static void gotoBookMediaDetail(Activity activity, String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", idParam);
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                .with(bundle).navigation(activity, REQUEST_DEFAULT);
    }

    private static void gotoCourseMediaDetail(Activity activity, String idParam) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", idParam);
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                .with(bundle).navigation(activity, REQUEST_DEFAULT);
    }

    private static void gotoMessageList(Activity activity) {
        ARouter.getInstance().build("/sayxs/MessageListActivity").navigation(activity,
                REQUEST_DEFAULT);
    }
}
