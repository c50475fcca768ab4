package com.minenix.book.module.search.contract;

/**
 * 视频搜索结果：与问答搜索用同一个契约（View / Presenter 继承自那里）
 */
public class SearchVideoResultsContract extends com.minenix.book.module.question.answer.search.contract.SearchVideoResultsContract {
}
