// Stand-in for Umeng social SDK class com.umeng.socialize.weixin.view.WXCallbackActivity (the screen
// WeChat returns to after a share or sign-in). WeChat is not available here, so there is nothing to
// pass on: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
