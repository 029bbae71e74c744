/*
 * Screen that shows one ShoujibaoFragment under a title. It reads typeId and typeName from the
 * start Bundle, shows typeName in the title bar, then maps typeId to the argument passed to
 * ShoujibaoFragment.instance. It loads the fragment only when typeId is one of the known values.
 */
package com.norsalia.users.activitys.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.fragments.shangqiu.ShoujibaoFragment;

/**
 * initParms must run before initView and doBusiness, as they read the typeId and typeName it
 * stores.
 */
public class ShoujibaoAct extends BaseActivity {

    //返回按钮
    ImageView backIv;
    //标题栏文字
    TextView titleTv;

    LinearLayout contentLl;

    //页面管理
    private ShoujibaoFragment shoujibaoFragment;

    private String typeId;
    private String typeName;
    @Override
    public int getLayout() {
        return R.layout.act_shoujibao;
    }

    @Override
    public void initParms(Bundle parms) {
        // typeId must be present in the bundle, because doBusiness calls equals on it.
        typeId = parms.getString("typeId");
        typeName = parms.getString("typeName");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText(typeName);
        //返回按钮
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Each typeId from "103" to "110" maps to a fixed argument: "103" gives "4", and "104" to
        // "110" give "6" to "12". For example, "105" gives instance("7"); no typeId gives "5".
        if(typeId.equals("103")){
            shoujibaoFragment=ShoujibaoFragment.instance("4");
        }else if(typeId.equals("104")){
            shoujibaoFragment=ShoujibaoFragment.instance("6");
        }else if(typeId.equals("105")){
            shoujibaoFragment=ShoujibaoFragment.instance("7");
        }else if(typeId.equals("106")){
            shoujibaoFragment=ShoujibaoFragment.instance("8");
        }else if(typeId.equals("107")){
            shoujibaoFragment=ShoujibaoFragment.instance("9");
        }else if(typeId.equals("108")){
            shoujibaoFragment=ShoujibaoFragment.instance("10");
        }else if(typeId.equals("109")){
            shoujibaoFragment=ShoujibaoFragment.instance("11");
        }else if(typeId.equals("110")){
            shoujibaoFragment=ShoujibaoFragment.instance("12");
        }
        // Any other typeId leaves the fragment null, so the container stays empty and only the
        // title shows.
        if(shoujibaoFragment!=null) {
            loadMultipleRootFragment(R.id.content_ll, 0, shoujibaoFragment);
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
