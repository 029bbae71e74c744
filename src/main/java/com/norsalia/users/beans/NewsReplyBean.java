/*
 * Data holder for one comment: the author's name and avatar, the text, the time and
 * bereplyUserName for the user being answered. Its replyList holds items of the same type, so a
 * comment and its replies form a tree.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 评论及其回复
 */
public class NewsReplyBean {

    private String replyId;
    private String headPortrait;
    private String userName;
    private String content;
    private String addTime;
    private String bereplyUserName;
    /**
     * Each entry is itself a NewsReplyBean, so replies can nest as deep as the JSON goes. The list
     * stays null when the key is absent.
     */
    private List<NewsReplyBean> replyList;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBereplyUserName() {
        return bereplyUserName;
    }

    public void setBereplyUserName(String bereplyUserName) {
        this.bereplyUserName = bereplyUserName;
    }

    public List<NewsReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<NewsReplyBean> replyList) {
        this.replyList = replyList;
    }
}
