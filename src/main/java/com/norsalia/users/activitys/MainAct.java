/*
 * Launch screen that hosts the home page. BaseActivity inflates act_main, and doBusiness then
 * loads a ShangqiuHomeFragment into its content_ll container as the root fragment.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.fragments.ShangqiuHomeFragment;

/**
 * 启动页：加载商丘首页
 */
public class MainAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_main;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        // Index 0 marks the only fragment passed as the one shown first. This runs after onCreate
        // has set the content view, so content_ll already exists.
        loadMultipleRootFragment(R.id.content_ll, 0, new ShangqiuHomeFragment());
    }

    @Override
    public void widgetClick(View v) {
    }
}
