package com.norsalia.users.interfaces;

/**
 * 网络请求回调，全部在主线程：start → success / fail / logout / connectFail → end
 */
public interface OkHttpListener {
    void start();

    void success(String result);

    void fail(String code, String msg);

    void connectFail(String msg);

    void end();

    void logout();
}
