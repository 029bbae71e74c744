/*
 * A page indicator that draws count equal rectangles in a horizontally centred row at full height,
 * with the one at index current in a highlight colour. Each setter triggers a redraw.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 矩形指示器：每页一个矩形，当前页红色，其余灰色
 */
public class RectIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public RectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        float width = getResources().getDisplayMetrics().density * 12;
        // Rectangles are 12 dp wide with 12 dp gaps, so the row spans 2*count-1 widths. For count
        // 3 at density 2 that is 120 px, starting 90 px in on a 300 px view.
        float start = (getWidth() - width * (2 * count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#C11B2D") : Color.parseColor("#DDDDDD"));
            float left = start + i * 2 * width;
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}
