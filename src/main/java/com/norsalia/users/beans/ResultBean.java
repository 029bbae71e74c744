/*
 * Common response envelope extended by the other result classes. OkHttpUtils parses every response
 * body into this class first, then uses code to choose between success, logout and fail.
 */
package com.norsalia.users.beans;

/**
 * 接口返回：code为"0"成功，"401"需要登录，msg为提示信息
 */
public class ResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
