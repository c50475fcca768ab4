/*
 * Gson-mapped question list entry with its asker, tags, nested answers and share data. Every field
 * except searchWords is read-only here, and searchWords has a setter so a keyword can be attached
 * to each item after the list is parsed.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionItemVo {
    private String id;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    private String is_anonymous;
    private int state;
    @SerializedName("state_name")
    private String stateName;
    /**
     * These are plain int counters, so a key missing from the JSON leaves them at the Java default
     * of 0.
     */
    private int views;
    @SerializedName("total_answers")
    private int totalAnswers;
    private QuestionUserVo asker;
    private List<QuestionsTagVo> tag;
    /**
     * Each answer is a full QuestionAnswerVo, so its vote fields can be changed through this list.
     */
    private List<QuestionAnswerVo> answers;
    private ShareInfo share;
    private String searchWords; // 本地字段：搜索关键字，用于高亮

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getViews() {
        return views;
    }

    public int getTotalAnswers() {
        return totalAnswers;
    }

    public QuestionUserVo getAsker() {
        return asker;
    }

    public List<QuestionsTagVo> getTag() {
        return tag;
    }

    public List<QuestionAnswerVo> getAnswers() {
        return answers;
    }

    public ShareInfo getShare() {
        return share;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }
}
