/*
 * Opens the two screens of the qualification authentication flow. Each launch passes the same
 * response data bean under the key "qualificationAuthenticationData" so that the target screen can
 * read it back from its intent.
 */
package com.quanora.material.usercenter.util;

import android.content.Context;
import android.content.Intent;

import com.quanora.material.usercenter.activity.QualificationAuthenticationActivity;
import com.quanora.material.usercenter.activity.SubmitSuccessActivity;
import com.quanora.material.usercenter.bean.QualificationAuthenticationResp;

public class QualificationAuthenticationUtil {

    /**
     * The flag and text are forwarded unchanged as the "flag" and "text" extras. The started
     * screen decides what they mean.
     */
    public static void LoadToSubmitSuccessActivity(Context context, String flag, String text, QualificationAuthenticationResp.DataBean qualificationAuthenticationData) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("text", text);
        // This putExtra call compiles only if DataBean is Serializable or Parcelable, so the bean
        // must keep one of those types.
        intent.putExtra("qualificationAuthenticationData", qualificationAuthenticationData);
        context.startActivity(intent);
    }

    public static void loadToQualificationAuthenticationActivity(Context context, QualificationAuthenticationResp.DataBean qualificationAuthenticationData) {
        Intent intent = new Intent(context, QualificationAuthenticationActivity.class);
        intent.putExtra("qualificationAuthenticationData", qualificationAuthenticationData);
        context.startActivity(intent);
    }

}
