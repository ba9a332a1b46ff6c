/*
 * Counts down on a verification-code TextView. While it ticks, the view is disabled and shows the
 * whole seconds left in the line_color resource. On finish, the view is re-enabled with its
 * get-code label in the purple color. The caller must call start() after constructing it.
 */
package com.quanora.core.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quanora.material.R;

/**
 * Description:倒计时
 */

public class TimeCountUtil extends CountDownTimer {
    private  Activity mActivity;
    private TextView tv;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.tv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows "59s".
        tv.setText(millisUntilFinished / 1000+"s");
        tv.setTextColor(mActivity.getResources().getColor(R.color.line_color));
    }

    @Override
    public void onFinish() {
        tv.setEnabled(true);
        tv.setText("获取验证码");
        tv.setTextColor(mActivity.getResources().getColor(R.color.purple));
    }
}
