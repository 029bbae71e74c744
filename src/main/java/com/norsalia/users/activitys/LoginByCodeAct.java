/*
 * Lets the user sign in with only a phone number. Tapping login stores the trimmed number in the
 * global ContactUtils.USERKEY, which OkHttpUtils sends as userKey with each request, and then
 * closes the screen. The other BaseActivity hooks are left empty.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;

/**
 * 登录模块的替身：填手机号即登录，手机号作为USERKEY
 */
public class LoginByCodeAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_login_by_code;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        final EditText phoneEt = findViewById(R.id.et_phone);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty. That input is refused
                // with a toast and leaves USERKEY unchanged.
                String phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // Any non-empty text is accepted as the key. Nothing here checks the number's
                // format or length.
                ContactUtils.USERKEY = phone;
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
    }
}
