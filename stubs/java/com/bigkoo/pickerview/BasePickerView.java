/*
 * Stand-in for Android-PickerView 3.x (com.contrarywind/com.bigkoo:pickerview), which no registry
 * serves: the frame shared by the pickers, a Dialog with a "取消"/"确定" bar above the wheels,
 * shown at the bottom of the screen (or centred when isDialog). "确定" hands the choice on.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected Context mContext;
    protected boolean outSideCancelable = true;
    protected boolean isDialog;

    BasePickerView(Context context) {
        mContext = context;
    }

    /** The wheels' row. */
    protected abstract View createWheels();

    /** Called when "确定" is clicked, before the dialog closes. */
    protected abstract void returnData(View v);

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(12);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = new TextView(mContext);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dialog.dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(createWheels());

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(isDialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        dialog.show();
    }

    /** A wheel followed by its label (no label when label is null or empty). */
    protected View wheelWithLabel(View wheel, String label) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER);
        cell.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(mContext);
            tv.setText(label);
            cell.addView(tv);
        }
        return cell;
    }

    protected int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
