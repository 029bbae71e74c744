/*
 * Response wrapper for a page of news: ResultBean's code and msg, plus a result holding count and
 * the list of NewsListBean items.
 */
package com.norsalia.users.beans;

import java.util.List;

public class NewsListResult extends ResultBean {

    private NewsListResultBean result;

    public NewsListResultBean getResult() {
        return result;
    }

    public void setResult(NewsListResultBean result) {
        this.result = result;
    }

    public static class NewsListResultBean {

        /**
         * count is taken from the response itself, not derived from list.size().
         */
        private int count;
        private List<NewsListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<NewsListBean> getList() {
            return list;
        }

        public void setList(List<NewsListBean> list) {
            this.list = list;
        }
    }
}
