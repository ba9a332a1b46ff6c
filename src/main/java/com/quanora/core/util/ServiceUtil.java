/*
 * Contacts customer service through the QQ client when its package is installed, and otherwise
 * through the phone dialer. Each path first shows a ConfirmDialog and acts only when the user
 * confirms; the cancel and item callbacks do nothing. goToService uses the numbers from Constants
 * and opens the service-account form of QQ. goToOtherService takes numbers from the caller and
 * opens a direct chat.
 */
package com.quanora.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quanora.core.Constants;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;

import java.util.List;

public class ServiceUtil {
    public static void goToOtherService(Context context,String mobile,String qq){
        if (isQQClientAvailable(context)) {
            goQQ(false,context,qq);
        } else {
           goMobile(context,mobile);
        }
    }
    public static  void goToService(Context context) {
        if (isQQClientAvailable(context)) {
            goQQ(true,context,Constants.SERVICE_QQ);
        } else {
            goMobile(context,Constants.SERVICE_MOBILE);
        }
    }

    /**
     * isSelf picks the link: true builds an http link to the service-account page, and false
     * builds an mqqwpa chat link. Both are opened with ACTION_VIEW. The install check is repeated
     * here, so a direct call without QQ shows a toast instead of the dialog.
     */
    public static  void goQQ(boolean isSelf,Context context,final String qq) {
        if (isQQClientAvailable(context)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, new CommonDialog.PriorityListener() {
                @Override
                public void confirmPriority(String s) {
                    String url="";
                    if(isSelf){
                        url = "http://file.api.b.qq.com/bl/cgi-bin/bar/extra/jump2pa?uin="+qq+"&account_flag=0&jumptype=1&card_type=crm";
                    }else{
                        url="mqqwpa://im/chat?chat_type=wpa&uin="+qq;
                    }
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                }

                @Override
                public void cancelPriority() {

                }

                @Override
                public void itemPriority(int i) {

                }
            });
            confirmDialog.setContentText("确认与qq客服联系吗？");
            confirmDialog.show();
        } else {
            ToastUtil.showMessage(context, "请安装qq客户端");
        }
    }

    public static  void goMobile(Context context,final String mobile) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String s) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. NEW_TASK lets the activity start even when the context is not an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int i) {

            }
        });
        confirmDialog.setContentText("确认拨打电话吗？");
        confirmDialog.show();
    }

    /**
     * 判断qq是否可用
     */
    private static boolean isQQClientAvailable(Context context) {
        // Scans the installed packages for the exact QQ package name. Returns false when the list
        // is null or has no match.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
