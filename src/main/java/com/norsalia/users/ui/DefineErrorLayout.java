/*
 * Switches between a centred message and a bound content view. showEmpty shows this layout and
 * hides the bound view; showSuccess does the reverse. The layout starts hidden, and until bindView
 * is called only its own visibility changes.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 空数据布局：showEmpty时隐藏绑定的内容控件并显示提示文字，showSuccess时相反
 */
public class DefineErrorLayout extends FrameLayout {
    private final TextView emptyTv;
    private View bindView;

    public DefineErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The message TextView is built in code and fills the whole layout, so no child views need
        // to be declared in XML.
        emptyTv = new TextView(context);
        emptyTv.setGravity(Gravity.CENTER);
        addView(emptyTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void bindView(View view) {
        bindView = view;
    }

    public void setEmptyTextView(String text) {
        emptyTv.setText(text);
    }

    public void showSuccess() {
        setVisibility(GONE);
        if (bindView != null) bindView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        if (bindView != null) bindView.setVisibility(GONE);
    }
}
