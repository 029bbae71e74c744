/*
 * Shows a web page under a white status bar and a title bar. The title and url come from the
 * intent extras. initView fills in the title and makes the back icon close the screen, and
 * doBusiness then loads the url into the WebView.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;

/**
 * 网页：标题为title，加载url
 */
public class WebViewAct extends BaseActivity {
    private String title, url;

    @Override
    public int getLayout() {
        return R.layout.act_web_view;
    }

    @Override
    public void initParms(Bundle parms) {
        // Either extra may be absent. getString then returns null, and setText(null) shows an
        // empty title.
        title = parms.getString("title");
        url = parms.getString("url");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
    }
}
