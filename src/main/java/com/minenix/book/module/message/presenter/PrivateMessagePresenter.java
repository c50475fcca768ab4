/*
 * Loads the user's private messages, lets the caller check or uncheck all of them, and deletes the
 * checked ones on the server. getMessageList fills mData, and deleteSelected and
 * changeDataDeleteChecked both depend on it, reporting empty_private_message while it is null.
 * Deletion only sends ids of items whose check flag is already set, so flags must be set on the
 * loaded items first.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.PrivateMessageContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrivateMessagePresenter extends BasePresenter<PrivateMessageContract.View, BaseModel> implements PrivateMessageContract.Presenter {

    /**
     * Null until the first non-empty load, and null again after an empty reload. A failed reload
     * keeps the previous list, and the check flags live on its items.
     */
    private List<MessageVo> mData;


    public PrivateMessagePresenter(PrivateMessageContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * 数据
     */
    @Override
    public void getMessageList() {
        // The loading view is shown before the request; each callback then calls exactly one of
        // the list, empty or error view methods.
        mView.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray("/api/v1/message/list", null, params, new TypeToken<List<MessageVo>>() {
        }.getType(), new RequestCallback<List<MessageVo>>() {
            @Override
            public void onSuccess(List<MessageVo> t) {
                if (t != null && !t.isEmpty()) {
                    // Hands the view the same list instance that deleteSelected and
                    // changeDataDeleteChecked later walk.
                    mData = t;
                    mView.updateMessageListView(mData);
                } else {
                    mData = null;
                    mView.showEmptyView();
                }
            }

            @Override
            public void onError(String failedMsg) {
                mView.showErrorView(failedMsg);
            }
        });
    }

    /**
     * 删除
     */
    @Override
    public void deleteSelected() {
        // Null means no items are loaded (none yet, or the last load was empty), so this reports
        // empty_private_message.
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_private_message);
            return;
        }
        // Collects checked ids comma-separated: checked ids 5, 8 and 12 produce "5,8,12," and then
        // "5,8,12" once the trailing comma is dropped.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            MessageVo messageVo = mData.get(i);
            if (messageVo.isDeleteChecked()) {
                stringBuilder.append(messageVo.getId());
                stringBuilder.append(",");
            }
        }
        // Nothing checked leaves the builder empty, so no request is made and
        // empty_choose_private_message is reported instead.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            Map<String, String> params = new LinkedHashMap<>();
            params.put("api_token", UserUtils.readUserToken());
            params.put("messages", stringBuilder.toString());
            // Posted through a fresh BaseModel rather than mModel; the response string goes to
            // onDeleteSuccess and mData is left as it was.
            BaseModel baseModel = new BaseModel();
            baseModel.doPost("/api/v1/message/delete", null, params, String.class, new RequestCallback<String>() {
                @Override
                public void onSuccess(String t) {
                    mView.onDeleteSuccess(t);
                }

                @Override
                public void onError(String failedMsg) {
                    mView.showErrorView(failedMsg);
                }
            });
        } else {
            mView.onDeleteFailed(R.string.empty_choose_private_message);
        }
    }

    @Override
    public void changeDataDeleteChecked(boolean deleteChecked) {
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_private_message);
            return;
        }
        // Applies one flag value to every item as a select-all or clear-all, then the no-argument
        // update redraws without passing a list.
        for (MessageVo messageVo : mData) {
            messageVo.setDeleteChecked(deleteChecked);
        }
        mView.updateMessageListView();
    }
}
