/*
 * Pairs the book timetable screen with its presenter: the presenter fetches table info and pages
 * of the book list, and the view receives them along with a flag on whether more pages remain.
 */
package com.minenix.book.module.timetable.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.BookTableVo;
import com.minenix.book.entity.CourseTableInfoVo;

import java.util.List;

public class BookTableContract {
    public interface View extends IBaseView{

        void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo);

        void onTableListSuccess(List<BookTableVo> books);

        /**
         * Called before onTableListSuccess with true once a page arrives empty or short.
         */
        void loadFinish(boolean isLastPage);

    }

    public interface Presenter extends IBasePresenter{

        void getTableInfo();

        void getTableList(int currentPage, int type);

        void getNextPage();
    }
}
