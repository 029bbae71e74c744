/*
 * A single shared client that POSTs form requests and reports back on the main thread. doPost
 * calls start() at once and builds a form with module, cmd, the current ContactUtils.USERKEY and
 * each non-null parameter, then enqueues it. The OkHttp callback hands the outcome to onMain,
 * which runs it on the main looper and then calls end(). The outcome is chosen first by HTTP
 * status and then by the code field of the JSON body.
 */
package com.norsalia.users.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.ResultBean;
import com.norsalia.users.interfaces.OkHttpListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单POST module、cmd、userKey和各参数（值为null的不发）
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily created singleton. The method is synchronized so two threads cannot create two
     * instances.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void doPost(String url, String module, String cmd, Map<String, String> params, final OkHttpListener listener) {
        // start runs on the caller's thread before the request is built. Only the later callbacks
        // go through the main handler.
        listener.start();
        // userKey is read at call time, so a login that changes USERKEY applies from the next
        // request.
        FormBody.Builder body = new FormBody.Builder()
                .add("module", module)
                .add("cmd", cmd)
                .add("userKey", ContactUtils.USERKEY);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values are left out of the form, while empty strings are still sent.
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onMain(listener, new Runnable() {
                    @Override
                    public void run() {
                        listener.connectFail("网络连接失败：" + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int httpCode = response.code();
                // The body is read on the callback thread before posting, so the main thread
                // receives a finished string.
                final String result = response.body().string();
                onMain(listener, new Runnable() {
                    @Override
                    public void run() {
                        // A non-200 status, for example 500, becomes connectFail with that number,
                        // and the body is ignored.
                        if (httpCode != 200) {
                            listener.connectFail("网络连接失败：" + httpCode);
                            return;
                        }
                        // The body is parsed here only for code and msg. success receives the raw
                        // string, so the caller can parse it into its own subclass such as
                        // NewsListResult.
                        ResultBean bean = JSON.parseObject(result, ResultBean.class);
                        // Code "0" leads to success and "401" to logout. Anything else, including
                        // a missing code, leads to fail with the server's code and msg.
                        if ("0".equals(bean.getCode())) {
                            listener.success(result);
                        } else if ("401".equals(bean.getCode())) {
                            listener.logout();
                        } else {
                            listener.fail(bean.getCode(), bean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 在主线程回调，最后总是end()
     */
    private void onMain(final OkHttpListener listener, final Runnable callback) {
        // end is called in a finally block, so it follows every outcome even when the callback
        // throws.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                } finally {
                    listener.end();
                }
            }
        });
    }
}
