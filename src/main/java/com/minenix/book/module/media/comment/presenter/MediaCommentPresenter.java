/*
 * Posts a user's comment for the content id given at construction, either as a course comment or
 * as a book comment. Both methods build form parameters from the stored token, the text, the
 * anonymous flag and two ids fixed at 0. They put mId into the path and call the model's doPost.
 * Success calls commentSuccess on the view, and failure passes the server message to
 * showErrorView.
 */
package com.minenix.book.module.media.comment.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.media.comment.contract.MediaCommentContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 音视频评论实现类
 */
public class MediaCommentPresenter extends BasePresenter<MediaCommentContract.View, BaseModel> implements MediaCommentContract.Presenter {
    /**
     * Id of the course or book being commented on; it is fixed for the presenter's life and put
     * into the path of either request.
     */
    private final String mId;

    public MediaCommentPresenter(MediaCommentContract.View view, BaseModel baseModel,String mId) {
        super(view, baseModel);
        this.mId = mId;
    }

    @Override
    public void commitComment(String comments, int anonymousInt) {
        Map<String, String> requestParams = new LinkedHashMap<>();


        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content", comments);
        requestParams.put("anonymous", String.valueOf(anonymousInt));
        // Both ids are always sent as 0 here; the book variant sends the same values as literal
        // strings.
        requestParams.put("belong_to_id", String.valueOf(0));
        requestParams.put("reply_comment_id", String.valueOf(0));

        // With mId "42" this gives "/api/v1/courses/42/comment".
        String url = "/api/v1/courses/{params}/comment".replace("{params}", mId);

        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {

                    // The response body is ignored, so any success callback counts as a posted
                    // comment.
                    mView.commentSuccess();
            }

            @Override
            public void onError(String message) {
                mView.showErrorView(message);
            }
        });
    }

    @Override
    public void commitCommentBook(String comments, int anonymousInt) {
        Map<String, String> requestParams = new LinkedHashMap<>();

        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("content", comments);
        requestParams.put("belong_to_id", "0");
        requestParams.put("anonymous", String.valueOf(anonymousInt));
        requestParams.put("reply_comment_id", "0");

        String url = "/api/v1/books/{params}/comment";

        // The same substitution as the course variant, yielding for example
        // "/api/v1/books/42/comment".
        url=url.replace("{params}",mId);



        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {

                mView.commentSuccess();
            }

            @Override
            public void onError(String message) {
                mView.showErrorView(message);
            }
        });
    }
}
