/*
 * Response wrapper for news categories: ResultBean's code and msg, plus result.list of categories.
 * Each category has an id, name, numeric type, picture, introduction, edit time, article count and
 * a bannerList. The category and banner classes implement Serializable so whole objects can be put
 * into a Bundle or intent extras, for example to pass a category to another screen. Their fields
 * are Strings, ints or Lists of Serializable beans, so they stay serializable as long as the List
 * implementation is too.
 */
package com.norsalia.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯分类
 */
public class NewsTypeResult extends ResultBean {

    private NewsTypeBean result;

    public NewsTypeBean getResult() {
        return result;
    }

    public void setResult(NewsTypeBean result) {
        this.result = result;
    }

    public static class NewsTypeBean {

        private List<NewsTypeListBean> list;

        public List<NewsTypeListBean> getList() {
            return list;
        }

        public void setList(List<NewsTypeListBean> list) {
            this.list = list;
        }

        /**
         * No explicit serialVersionUID is given, so one is computed from the class. Changing its
         * fields therefore changes that value.
         */
        public static class NewsTypeListBean implements Serializable {

            private String typeId;
            private String typeName;
            /**
             * Unlike the string ids, type is an int and reads 0 when absent from the JSON.
             */
            private int type;
            private String picture;
            private String introduce;
            private String editTime;
            /**
             * The number of news items in this category, taken as sent. It is 0 when missing.
             */
            private int journalismCount;
            private List<BannerBean> bannerList;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getEditTime() {
                return editTime;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            public int getJournalismCount() {
                return journalismCount;
            }

            public void setJournalismCount(int journalismCount) {
                this.journalismCount = journalismCount;
            }

            public List<BannerBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<BannerBean> bannerList) {
                this.bannerList = bannerList;
            }

            /**
             * One banner of a category, holding its image plus the id and address it relates to.
             * It is Serializable because a category carries these in bannerList, and each field
             * may be null.
             */
            public static class BannerBean implements Serializable {

                private String banner;
                private String relId;
                private String relUrl;

                public String getBanner() {
                    return banner;
                }

                public void setBanner(String banner) {
                    this.banner = banner;
                }

                public String getRelId() {
                    return relId;
                }

                public void setRelId(String relId) {
                    this.relId = relId;
                }

                public String getRelUrl() {
                    return relUrl;
                }

                public void setRelUrl(String relUrl) {
                    this.relUrl = relUrl;
                }
            }
        }
    }
}
