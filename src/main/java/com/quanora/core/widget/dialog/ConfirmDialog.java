/*
 * A CommonDialog in the DIALOG_CONFIRM style: the title bar starts hidden and the message text
 * view is shown. It adds setters for the message's text, colour, size and centring.
 */
package com.quanora.core.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;

public class ConfirmDialog extends CommonDialog {
    public ConfirmDialog(@NonNull Context context, PriorityListener listener) {
        super(context, listener);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId, PriorityListener listener) {
        super(context, themeResId, listener);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.DIALOG_CONFIRM);
    }

    public void setContentText(String contentText) {
        tvContent.setText(contentText);
    }

    public void setContentTextColor(int resId) {
        if (mContext != null) {
            tvContent.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    /**
     * size names a dimension resource, turned into whole pixels and applied as raw px.
     */
    public void setContentTextSize(int size) {
        if (mContext != null) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    public void setContentTextCenter() {
        tvContent.setGravity(Gravity.CENTER);
    }

    /**
     * Html.fromHtml turns markup into styled text, so "<b>2</b> items" shows the 2 in bold, where
     * setContentText would show the tags literally.
     */
    public void setContentTextFromHtml(String content) {
        tvContent.setText(Html.fromHtml(content));
    }
}
