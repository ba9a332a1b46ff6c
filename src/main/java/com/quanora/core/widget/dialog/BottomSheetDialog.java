/*
 * Shows a dialog pinned to the bottom of the screen, full width and two thirds of the display
 * height, holding a title and a list. The constructor sizes the window before setting the content
 * view and binding views. Callers then supply the title with setTitleText and the rows with
 * setListAdapter. The close icon dismisses the dialog.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.material.R;

public class BottomSheetDialog extends Dialog{
    private ImageView ivClose;
    private TextView tvTitle;
    private ListView listView;

    public BottomSheetDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        //获得窗口对象
        Window dialogWindow = getWindow();
        //获取屏幕宽高用
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();

        // Zero decor padding lets the MATCH_PARENT width reach the screen edges instead of leaving
        // padding at the sides.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽度铺满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度为屏幕的三分之二
        lp.height = display.getHeight() * 2 / 3;
        //底部水平居中
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Integer maths multiplies first: a 1920px display gives 1920*2/3 = 1280px. The changed
        // attributes only take effect once written back here.
        dialogWindow.setAttributes(lp);
        //获得布局并绑定
        setContentView(R.layout.dialog_bottom_sheet);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        listView = (ListView) findViewById(R.id.listview);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }
}
