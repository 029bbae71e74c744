/*
 * Shows the recycle order list inside the act_main layout. The orderType extra read in initParms
 * is passed to RecycleOrdersFragment.instance when doBusiness loads the fragment as the root.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.fragments.RecycleOrdersFragment;

/**
 * 回收订单列表，orderType为订单状态（0全部）
 */
public class RecycleOrdersAct extends BaseActivity {
    private int orderType;

    @Override
    public int getLayout() {
        return R.layout.act_main;
    }

    @Override
    public void initParms(Bundle parms) {
        // BaseActivity passes an empty Bundle when the intent has no extras, so a missing
        // orderType falls back to 0.
        orderType = parms.getInt("orderType", 0);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        loadMultipleRootFragment(R.id.content_ll, 0, RecycleOrdersFragment.instance(orderType));
    }

    @Override
    public void widgetClick(View v) {
    }
}
