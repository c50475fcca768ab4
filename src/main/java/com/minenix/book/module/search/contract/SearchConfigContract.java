package com.minenix.book.module.search.contract;

/**
 * 搜索配置页（热门标签）：与问答搜索用同一个契约（View / Presenter 继承自那里）
 */
public class SearchConfigContract extends com.minenix.book.module.question.answer.search.contract.SearchConfigContract {
}
