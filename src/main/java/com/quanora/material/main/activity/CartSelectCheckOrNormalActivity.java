/*
 * Shows a bottom-sheet style dialog that lets the user choose between a normal order and a check
 * order before confirming. onCreate resizes the window and prints the two item counts passed in
 * the launching Intent. Tapping either row starts ConfirmOrderActivity with the matching orderType
 * and closes this screen. Touching outside the window or pressing back also closes it with the
 * dialog animation.
 */
package com.quanora.material.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.material.R;
import com.quanora.material.order.activity.ConfirmOrderActivity;

public class CartSelectCheckOrNormalActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalcheck_dialog);
        ButterKnife.bind(this);
        Display display = this.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Half the display height, rounded up for odd sizes: 1921 px gives 1921 - 960 = 961. With
        // full width and BOTTOM gravity, the window covers the lower half.
        params.height = display.getHeight() - display.getHeight() / 2;
        params.width = display.getWidth();
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setSteepStatusBar(false);

        // Each count defaults to 0 when its extra is missing.
        num.setText("共" + getIntent().getIntExtra("normalNumber", 0) + "件商品 ");
        num1.setText("共" + getIntent().getIntExtra("checkNumber", 0) + "件商品 ");
    }


    @OnClick({R.id.relativelayout1, R.id.relativelayout2})
    public void onClick(View view) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Any other id leaves orderType unset but still starts ConfirmOrderActivity.
        switch (view.getId()) {
            case R.id.relativelayout1:
                intent.putExtra("orderType", "normal");
                break;
            case R.id.relativelayout2:
                intent.putExtra("orderType", "check");
                break;
        }
        startActivity(intent);
        // Finishing removes this dialog from the back stack, so pressing back from the order
        // screen skips it.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so a drag that starts inside the window and ends outside it
        // does not close the dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            saveDataAndFinish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    // True when the touch lies outside the dialog window, allowing for the touch slop
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        // Event coordinates are relative to the window, so a value below -slop or beyond the decor
        // view size plus slop is outside it.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onBackPressed() {
        saveDataAndFinish();
        super.onBackPressed();
    }

    private void saveDataAndFinish() {
        finish();
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    /**
     * ButterKnife.bind fills these in onCreate; of them, this class writes only num and num1.
     */
    @Bind(R.id.check)
    TextView check;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.check1)
    TextView check1;
    @Bind(R.id.num1)
    TextView num1;
    @Bind(R.id.price1)
    TextView price1;
    @Bind(R.id.relativelayout1)
    RelativeLayout relativelayout1;
    @Bind(R.id.relativelayout2)
    RelativeLayout relativelayout2;
}
