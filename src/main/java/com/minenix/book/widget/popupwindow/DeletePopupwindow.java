/*
 * A small popup whose whole content is one tap target. A tap calls the optional listener and sends
 * a delete or un-collect request, then dismisses. The request is chosen by mPageType and carries
 * mId. On success it posts EventBus events so other screens can refresh, and on error it shows the
 * server message in a toast. Callers should set the page type and id before the popup can be
 * tapped. The page type defaults to 0, the course case.
 */
package com.minenix.book.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.event.NotificationListEvent;
import com.minenix.book.event.PrivateMessageListEvent;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeletePopupwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Optional. When it is null, a tap still sends the request and dismisses.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    private OnDeleteListener mOnDeleteListener;

    /**
     * 对应不同页面来调用接口
     */
    private int mPageType; //对应如下页面类型

    /**
     * These values select the endpoint, parameters and success events in requestUpdateCollection.
     */
    public static final int PAGE_TYPE_COURSE_DETAIL = 0; //课程详情
    public static final int PAGE_TYPE_BOOK_DETAIL = 1; //书籍详情
    public static final int PAGE_TYPE_SUBJECT_DETAIL = 2; //讨论详情
    public static final int PAGE_TYPE_MESSAGE_LIST = 3; //消息列表
    public static final int PAGE_TYPE_TESTS_LIST = 4; //测验列表
    public static final int PAGE_TYPE_NOTIFICATION_LIST = 5; //最新动态

    public DeletePopupwindow(Context context) {
        this(context, null);
    }

    public DeletePopupwindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletePopupwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_delete_popupwindow, null);
        // The listener is on the content root, so a tap anywhere in the popup triggers the delete.
        contentView.setOnClickListener(this);
        setContentView(contentView);
        // A fixed 98 by 45 dp, converted to pixels for the current screen density.
        setWidth(UIUtils.dip2px(context, 98));
        setHeight(UIUtils.dip2px(context, 45));
        setBackgroundDrawable(new ColorDrawable(contentView.getResources().getColor(R.color.transparent)));
        setOutsideTouchable(true);


    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The listener runs before the request is sent and does not depend on the request's
        // outcome.
        if (mOnDeleteListener != null) {
            mOnDeleteListener.onDelete();
        }
        // The request is asynchronous, so the popup is dismissed right away rather than after the
        // reply.
        requestUpdateCollection();
        dismiss();
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    /**
     * Stores the target id, which is spliced into the url or sent as a parameter depending on the
     * page type.
     */
    public void setId(String id) {
        this.mId = id;
    }

    private String mId;//课程，讨论id

    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Builds the url, parameters and a type code for the current page type, then posts. For
     * example, PAGE_TYPE_TESTS_LIST with id "42" gives "/api/v1/user/tests/42/collect/cancel" with
     * type 3. type is final and set in every branch so the callback can capture it for
     * CollectionEvent. Courses use 0, topics 1, books 2 and tests 3.
     */
    private void requestUpdateCollection() {
        String url = "";
        Map<String, String> requestParams = new LinkedHashMap<>();
        final int type;
        if (mPageType == PAGE_TYPE_COURSE_DETAIL) {
            //课程详情
            url = "/api/v1/user/collections/courses/update";
            type = 0;
            // The three collection pages send the same body: token, id and action "dislike". They
            // differ only in url and type.
            requestParams.put("api_token", UserUtils.readUserToken());
            requestParams.put("id", mId);
            requestParams.put("action", "dislike");

        } else if (mPageType == PAGE_TYPE_BOOK_DETAIL) {
            //书籍详情
            url = "/api/v1/user/collections/books/update";
            type = 2;
            requestParams.put("api_token", UserUtils.readUserToken());
            requestParams.put("id", mId);
            requestParams.put("action", "dislike");

        } else if (mPageType == PAGE_TYPE_SUBJECT_DETAIL) {
            //讨论详情
            url = "/api/v1/user/collections/topics/update";
            type = 1;
            requestParams.put("api_token", UserUtils.readUserToken());
            requestParams.put("id", mId);
            requestParams.put("action", "dislike");
        } else if (mPageType == PAGE_TYPE_MESSAGE_LIST) {
            //消息列表
            url = "/api/v1/message/{params}/delete".replace("{params}", mId);
            // For the message list the id goes into the path, not the body. String.replace throws
            // NullPointerException if mId is null, so setId must come first.
            requestParams.put("api_token", UserUtils.readUserToken());
            type = 0;
        } else if (mPageType == PAGE_TYPE_TESTS_LIST) {
            //测验列表 成绩单
            url = "/api/v1/user/{params1}/{params2}/collect/cancel".replace("{params1}", "tests")
                    .replace("{params2}", mId);
            requestParams.put("api_token", UserUtils.readUserToken());
            type = 3;
        } else if (mPageType == PAGE_TYPE_NOTIFICATION_LIST) {
            //最新动态
            url = "/api/v1/notification/delete";
            // Notifications send the id under the "notifications" key, against a fixed url.
            requestParams.put("api_token", UserUtils.readUserToken());
            requestParams.put("notifications", mId);
            type = 0;
        } else {
            type = 0;
        }
        // Posts the parameters and expects a String reply. The callback reads mPageType when the
        // reply arrives, not when the request was sent.
        new BaseModel().doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The tests list posts CollectionEvent with type 3, the same event class as the
                // three detail pages.
                if (mPageType == PAGE_TYPE_COURSE_DETAIL || mPageType == PAGE_TYPE_BOOK_DETAIL || mPageType == PAGE_TYPE_SUBJECT_DETAIL
                        || mPageType == PAGE_TYPE_TESTS_LIST) {
                    //课程 书籍 讨论详情
                    EventBus.getDefault().post(new CollectionEvent(type));
                } else if (mPageType == PAGE_TYPE_MESSAGE_LIST) {
                    //消息列表
                    EventBus.getDefault().post(new MessageListEvent());
                    //私信
                    EventBus.getDefault().post(new PrivateMessageListEvent());
                } else if (mPageType == PAGE_TYPE_NOTIFICATION_LIST) {
                    //最新动态
                    EventBus.getDefault().post(new MessageListEvent());
                    EventBus.getDefault().post(new NotificationListEvent());
                }
            }

            @Override
            public void onError(String message) {
                // The Context comes from the content view because this class keeps no Context
                // field of its own.
                Toast.makeText(getContentView().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
