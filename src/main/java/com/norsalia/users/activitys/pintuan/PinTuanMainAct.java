package com.norsalia.users.activitys.pintuan;

import android.app.Activity;

/** 拼团模块的入口，该模块不在本工程中 */
public class PinTuanMainAct extends Activity {
}
