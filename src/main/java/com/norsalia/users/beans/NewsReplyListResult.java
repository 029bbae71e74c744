/*
 * Response wrapper, extending ResultBean, whose result payload is a NewsReplyListBean holding a
 * reply count and a list of NewsReplyBean entries.
 */
package com.norsalia.users.beans;

import java.util.List;

public class NewsReplyListResult extends ResultBean {

    private NewsReplyListBean result;

    public NewsReplyListBean getResult() {
        return result;
    }

    public void setResult(NewsReplyListBean result) {
        this.result = result;
    }

    public static class NewsReplyListBean {

        /**
         * Boxed, so a count that was never set stays null instead of defaulting to zero.
         */
        private Integer count;
        private List<NewsReplyBean> list;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public List<NewsReplyBean> getList() {
            return list;
        }

        public void setList(List<NewsReplyBean> list) {
            this.list = list;
        }

    }
}
