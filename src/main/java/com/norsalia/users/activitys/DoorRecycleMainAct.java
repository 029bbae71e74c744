package com.norsalia.users.activitys;

import android.app.Activity;

/** 上门回收预约模块的入口，该模块不在本工程中 */
public class DoorRecycleMainAct extends Activity {
}
