/*
 * Response wrapper for a page of recycle orders: ResultBean's code and msg, plus a result holding
 * the server's count and the list of RecycleOrderBean items.
 */
package com.norsalia.users.beans;

import java.util.List;

public class RecycleResultBean extends ResultBean {

    private RecycleResultData result;

    public RecycleResultData getResult() {
        return result;
    }

    public void setResult(RecycleResultData result) {
        this.result = result;
    }

    public static class RecycleResultData {

        private int count;
        /**
         * The list is null, not empty, when the JSON omits it.
         */
        private List<RecycleOrderBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RecycleOrderBean> getList() {
            return list;
        }

        public void setList(List<RecycleOrderBean> list) {
            this.list = list;
        }
    }
}
