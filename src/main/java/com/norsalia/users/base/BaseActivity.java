/*
 * Shared base for the app's activities, built on the Fragmentation SupportActivity. onCreate runs
 * the hooks in a fixed order: inflate getLayout() and set it as the content, bind the ButterKnife
 * fields, pass the intent extras to initParms, call initView with the root view, and finally call
 * doBusiness. Views and parameters are therefore both ready by the time doBusiness runs. The class
 * also offers toasts, a reused loading dialog, activity launching with an optional Bundle, soft
 * keyboard helpers and a white status bar.
 */
package com.norsalia.users.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity基类：setContentView(getLayout()) → 绑定控件 → initParms → initView → doBusiness
 */
public abstract class BaseActivity extends SupportActivity {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflating with a null parent ignores the root layout's own layout params. The same root
        // view is later passed to initView.
        View root = getLayoutInflater().inflate(getLayout(), null);
        setContentView(root);
        // Binding must come after setContentView, because the bound views are looked up in the
        // content just set.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // A fresh empty Bundle stands in for missing extras. initParms therefore never receives
        // null, and getInt or getString fall back to their defaults.
        initParms(extras != null ? extras : new Bundle());
        initView(root);
        doBusiness(this);
    }

    public abstract int getLayout();

    public abstract void initParms(Bundle parms);

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    /**
     * 白色状态栏，深色文字
     */
    public void setWhiteBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // The light status bar flag, which darkens the bar's icons and text, exists only from API
        // 23. On older versions the bar turns white without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is created once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Showing is skipped while the activity is finishing.
        if (!isFinishing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Extras are attached only when a Bundle is given. A BaseActivity target then reads them in
     * its initParms.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showIME(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public void hideIME(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
