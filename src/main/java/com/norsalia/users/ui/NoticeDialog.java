/*
 * A dialog that shows a title and a message from R.layout.dialog_notice, with a confirm button and
 * an optional cancel button. Each button first dismisses the dialog and then calls the matching
 * DialogBtnClickListener method.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.R;

/**
 * 提示框：标题、内容、取消和确定按钮
 */
public class NoticeDialog extends Dialog {

    public interface DialogBtnClickListener {
        void sureBtn();

        void cancelBtn();
    }

    /**
     * listener must not be null, because each click handler calls it without a check.
     */
    public NoticeDialog(Context context, String title, String msg, boolean showCancel, boolean cancelable, final DialogBtnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_notice);
        // cancelable only governs the back key and taps outside the dialog; the two buttons
        // dismiss it either way.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(msg);
        TextView cancelTv = findViewById(R.id.tv_dialog_cancel);
        cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.cancelBtn();
            }
        });
        findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.sureBtn();
            }
        });
    }
}
