/*
 * A plain View with only the inflation constructor; it draws nothing of its own.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器（首页菜单未使用，只占位）
 */
public class IndicatorView extends View {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
