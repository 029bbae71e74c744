package com.norsalia.users.activitys.tuangou;

import android.app.Activity;

/** 团购模块的入口，该模块不在本工程中 */
public class TMainAct extends Activity {
}
