/*
 * Data holder for one vote option in a news item's contentList: contentId identifies the option,
 * and content is the text shown for it.
 */
package com.norsalia.users.beans;

/**
 * 投票选项
 */
public class VoteBean {

    private String contentId;
    private String content;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
