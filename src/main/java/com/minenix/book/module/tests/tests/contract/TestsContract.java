/*
 * Defines the question screen contract: the presenter loads a question, posts answers, fetches an
 * earlier question and exposes the answered map, while the view receives questions.
 */
package com.minenix.book.module.tests.tests.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsDataVo;

import java.util.HashMap;

public class TestsContract {
    public interface View extends IBaseView {
        /**
         * isPre is true when the question came from stepping back.
         */
        void bindTestsData(TestsDataVo data, boolean isPre);
        void bindNextTestsData(TestsDataVo next);
    }

    public interface Presenter extends IBasePresenter {
        //获取试题
        void getTestsDataItemData(String id, String joinID);
        //请求答题数据
        void postAnswer(String testsId, String joinId, String id, String answerID);

        HashMap<Integer, TestsDataVo> getAnsweredData();

        void requestPreTestsData(String testsId, String joinID, String preId);
    }
}
