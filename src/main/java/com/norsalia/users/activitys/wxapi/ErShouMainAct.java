package com.norsalia.users.activitys.wxapi;

import android.app.Activity;

/** 二手模块的入口，该模块不在本工程中 */
public class ErShouMainAct extends Activity {
}
