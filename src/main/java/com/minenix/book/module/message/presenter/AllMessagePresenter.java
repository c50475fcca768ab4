/*
 * Loads a paged list of information items of a given type and keeps every loaded page in one list
 * that the view shows. It also sends vote, praise and new-item-count requests. bindPage sets the
 * page the next getMessageList call asks for, and each full page of 10 items moves that page on by
 * one. After a successful vote or praise, the item in the list is changed in place and the view is
 * told which position to redraw. Because of this, the positions passed to toVote and toPrise must
 * index the list last sent to updateMessage.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.Gson;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.entity.VoteResultVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.AllMessageContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AllMessagePresenter extends BasePresenter<AllMessageContract.View, BaseModel> implements AllMessageContract.Presenter {

    /**
     * Page number sent with the next list request. It starts at 1 and only moves on after a page
     * comes back with at least 10 items. Loading page 1 replaces the list instead of adding to it.
     */
    private int mCurrentPage = 1;

    /**
     * All items loaded so far. The same list object is passed to updateMessage each time, and
     * toVote and toPrise read and change its items by position.
     */
    private List<MessageListVo.DataBean> datas = new ArrayList<>();

    public AllMessagePresenter(AllMessageContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * Setting the page to 1 before a refresh makes the next load clear the list instead of
     * appending to it.
     */
    @Override
    public void bindPage(int page) {
        mCurrentPage = page;
    }

    @Override
    public void getMessageList(String type) {
        // The body is taken as a raw String and parsed by hand below, not mapped by the model.
        String url = "api/v1/information/list";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("page", mCurrentPage + "");
        requestParams.put("platform_id", "4");
        requestParams.put("limit", "10");
        requestParams.put("type", type);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String messageVo) {
                try {
                    // An empty body or "{}" counts as no data. Loading ends with no more pages,
                    // and the list and page number stay unchanged.
                    if (messageVo.isEmpty() || messageVo.equals("{}")) {
                        mView.loadFinish(true);
                    } else {
                        // The body is a bare JSON array, so it is wrapped as the data field that
                        // MessageListVo expects. For example, [{...}] becomes {"data":[{...}]}.
                        String json = "{\"data\":" + messageVo + "}";
                        Gson gson = new Gson();
                        MessageListVo mediaDetailVo = gson.fromJson(json, MessageListVo.class);
                        List<MessageListVo.DataBean> mediaDetailVoData = mediaDetailVo.getData();
                        if (mCurrentPage == 1) {
                            datas.clear();
                        }
                        // 10 matches the limit sent in the request. A full page may have more
                        // after it. For example, if page 2 returns 10 items, the next call asks
                        // for page 3. If it returns 7, loading ends and the page stays at 2.
                        if (mediaDetailVoData != null && mediaDetailVoData.size() >= 10) {
                            mCurrentPage = mCurrentPage + 1;
                            mView.loadFinish(false);
                        } else {
                            mView.loadFinish(true);
                        }
                        // If data is null, addAll throws, and the catch below ends loading.
                        datas.addAll(mediaDetailVoData);
                        mView.updateMessage(datas);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or data error also ends loading with no more pages, so the view's
                    // loading state still finishes.
                    mView.loadFinish(true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }

    @Override
    public void toVote(int position, String vote_id, String vote_resource_id, List<Integer> votePos) {
        String url = "api/v1/information/voteFor";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("vote_id", vote_id + "");
        requestParams.put("vote_resource_id", vote_resource_id);
        mModel.doPost(url, null, requestParams, VoteResultVo.class, new RequestCallback<VoteResultVo>() {
            @Override
            public void onSuccess(VoteResultVo messageVo) {
                try {
                    if (messageVo != null) {
                        int code = messageVo.getCode();
                        if (code == 1) {
                            ToastUtils.showToast("投票成功");
                            // This marks the item as voted and adds 1 to the turnout. It also adds
                            // 1 to the poll of each option whose id is one of the comma-separated ids in
                            // vote_resource_id. Polls are stored as strings, so "5" becomes "6".
                            MessageListVo.DataBean.VoteBean vote = datas.get(position).getVote();
                            vote.setIs_vote(1);// 已经投过票
                            int num = vote.getTurnout() + 1;
                            vote.setTurnout(num);
                            for (int i = 0; i < vote.getResource().size(); i++) {
                                MessageListVo.DataBean.VoteBean.ResourceBean voteBean = vote.getResource().get(i);
                                // Commas are added around both sides so that ids match whole. With
                                // vote_resource_id "3,12", the text ",3,12," contains ",12," but
                                // not ",1,", so the option with id 1 is not counted.
                                if (("," + vote_resource_id + ",").contains("," + voteBean.getId() + ",")) {
                                    voteBean.setPoll((Integer.parseInt(voteBean.getPoll()) + 1) + "");
                                }
                            }
                            // The chosen option positions are stored on the vote so the view can
                            // show which options were picked.
                            vote.setIs_vote_resources(votePos);

                            mView.onVoteState(position);
                        }
                    }
                } catch (Exception e) {
                    // An out-of-range position or a non-numeric poll ends here, with no call to
                    // the view.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getUpdateCount(String time, int platform_id, String type) {
        String url = "api/v1/information/countNew";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("time", "" + time);
        requestParams.put("type", type + "");
        requestParams.put("platform_id", "" + platform_id);
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String messageVo) {
                if (messageVo != null) {
                    try {
                        if (messageVo.equals("{}")) {
                            mView.onUpdateSize(0);
                        } else {
                            mView.onUpdateSize(Integer.parseInt(messageVo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored, and the view keeps its previous count.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void toPrise(int infor_id, int status, int position, boolean state) {
        String url = "api/v1/information/praise";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("infor_id", infor_id + "");
        requestParams.put("status", status + "");
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String messageVo) {
                try {
                    if (messageVo != null) {
                        if (messageVo.equals("success")) {
                            // The stored praise is a string. If it is not a number, this throws,
                            // nothing is changed and onUpdatePrise is not called.
                            int is_praise = Integer.parseInt(datas.get(position).getPraise());
                            if (state) {
                                datas.get(position).setIs_praise(1);
                                if (is_praise < 10000) {
                                    datas.get(position).setPraise_show((is_praise + 1) + "");
                                    datas.get(position).setPraise((is_praise + 1) + "");
                                }
                            } else {
                                datas.get(position).setIs_praise(0);
                                if (is_praise < 10000) {
                                    datas.get(position).setPraise_show((is_praise - 1) + "");
                                    datas.get(position).setPraise((is_praise - 1) + "");
                                }
                            }
                            mView.onUpdatePrise(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
