package com.norsalia.users.activitys;

import android.app.Activity;

/** 砍价模块的入口，该模块不在本工程中 */
public class BargainGroupMainAct extends Activity {
}
