package com.norsalia.users.activitys;

import android.app.Activity;

/** 跑腿模块的入口，该模块不在本工程中 */
public class RunHomePageAct extends Activity {
}
