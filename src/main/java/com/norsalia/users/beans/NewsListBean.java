/*
 * Data holder for one news item, used for both list rows and the detail page. Besides the title,
 * time and comment count, it carries media fields, the body content, and vote data as voteClause
 * plus a contentList of VoteBean options. Nothing here splits pictureUrl or checks any field;
 * readers do that themselves.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 资讯：列表和详情共用，pictureUrl为逗号分隔的图片地址
 */
public class NewsListBean {

    private String journalismId;
    private String title;
    private String addTime;
    /**
     * commentNum is an int, so it reads 0 when the JSON omits it, while the string fields stay
     * null.
     */
    private int commentNum;
    /**
     * One string holding several addresses separated by commas. For example, "a.jpg,b.jpg" splits
     * into two images, and a single address has no comma.
     */
    private String pictureUrl;
    private String videoUrl;
    private String videoPicture;
    private String content;
    private String voteClause;
    /**
     * Stays null when the JSON has no contentList.
     */
    private List<VoteBean> contentList;

    public String getJournalismId() {
        return journalismId;
    }

    public void setJournalismId(String journalismId) {
        this.journalismId = journalismId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicture() {
        return videoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoteClause() {
        return voteClause;
    }

    public void setVoteClause(String voteClause) {
        this.voteClause = voteClause;
    }

    public List<VoteBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<VoteBean> contentList) {
        this.contentList = contentList;
    }
}
