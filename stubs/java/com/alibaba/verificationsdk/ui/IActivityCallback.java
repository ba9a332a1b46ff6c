// Stand-in for Alibaba verification SDK interface com.alibaba.verificationsdk.ui.IActivityCallback:
// onResult(1, {"sessionID": ...}) when the check passed, onResult(0, {"errorCode", "errorMsg"}) when it
// failed; onNotifyBackPressed when the user left it.
package com.alibaba.verificationsdk.ui;

import java.util.Map;

public interface IActivityCallback {

    void onNotifyBackPressed();

    void onResult(int status, Map result);
}
