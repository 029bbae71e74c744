package com.norsalia.users.activitys;

import android.app.Activity;

/** 区域专区模块的入口，该模块不在本工程中 */
public class AreaModularMainAct extends Activity {
}
