/*
 * Response wrapper, extending ResultBean, whose result payload is one NewsListBean object.
 */
package com.norsalia.users.beans;

public class NewsDetailResult extends ResultBean{

    private NewsListBean result;

    public NewsListBean getResult() {
        return result;
    }

    public void setResult(NewsListBean result) {
        this.result = result;
    }
}
