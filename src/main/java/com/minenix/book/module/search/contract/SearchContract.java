package com.minenix.book.module.search.contract;

/**
 * 搜索页与搜索建议：与问答搜索用同一个契约（View / Presenter 继承自那里）
 */
public class SearchContract extends com.minenix.book.module.question.answer.search.contract.SearchContract {
}
