package com.norsalia.users.activitys;

import android.app.Activity;

/** 回收订单详情模块的入口，该模块不在本工程中 */
public class RecycleOrderDetailAct extends Activity {
}
