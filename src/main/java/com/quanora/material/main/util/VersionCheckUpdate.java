/*
 * Checks a server for a newer app version, asks the user whether to update, downloads the package
 * and hands it to the system installer. startCheckVersion requests version info and stores the
 * parsed response in a field that the dialogs, their callbacks and downApk read later, so those
 * steps only make sense after a successful check. Confirming an update checks storage and write
 * permission, shows a progress dialog while downApk downloads the file, and installApk launches
 * the installer and exits the app. Paths that give up report isNeedUpdate(false) to the optional
 * listener, while declining a forced update exits the app.
 */
package com.quanora.material.main.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseApplication;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.util.VersionUtil;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.VersionUpdateResp;

import java.io.File;

public class VersionCheckUpdate {


    /**
     * Activity used for requests, dialogs, toasts and for starting the settings and installer
     * screens from asynchronous callbacks.
     */
    Activity mContext;

   private Gson gson;
    /**
     * Optional, and every use is null-checked; each startCheckVersion call replaces it, so
     * callbacks of an earlier check reach whichever listener was stored last.
     */
    OnCheckUpdateListener checkUpdateListener;
    /**
     * Set only by the version check response; the dialog callbacks and downApk read its data, so
     * they must not run before a response with data has been parsed.
     */
    VersionUpdateResp versionUpdateResp;

    /**
     * One Gson instance serves both the version response and the download result.
     */
    public VersionCheckUpdate(Activity context){
        this.mContext=context;
        gson=new Gson();

    }

    /**
     * isHand marks a manual check: only then does an up-to-date result show a toast, so automatic
     * checks stay silent.
     */
    public void startCheckVersion(final OnCheckUpdateListener checkUpdateListener, String baseUrl, final boolean isHand){
         this.checkUpdateListener=checkUpdateListener;
        new RequestUtil(mContext).doCommonRequest(1, baseUrl, "popApi/sys/getNewVersion", null, new OnResponseListener() {
            @Override
            public void onResponse(String msg) {
                // checkOver fires on every response, before parsing, letting the caller end a
                // loading state whatever the outcome.
                if(VersionCheckUpdate.this.checkUpdateListener!=null){
                    VersionCheckUpdate.this.checkUpdateListener.checkOver();
                }
                versionUpdateResp=gson.fromJson(msg,VersionUpdateResp.class);
                switch (versionUpdateResp.getCode()){
                    case 1:
                        // Code 1 carries data: the installed version name is compared with the
                        // server's versionNo, and only a result of -1 opens the update dialog; any
                        // other result, for example equal versions, reports no update.
                        if(VersionUtil.compareVersion(VersionUtil.getVersionName(BaseApplication.getApplicationCtx()),versionUpdateResp.getData().getVersionNo())==-1){
                            showVersionDialog();
                        }else {
                            if(VersionCheckUpdate.this.checkUpdateListener!=null){
                                VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                            }
                            if(isHand) {
                                ToastUtil.showMessage(mContext, "当前app已经是最新版本");
                            }

                        }
                        break;
                    // Codes 0, -1 and any unlisted code show the server's message regardless of
                    // isHand, while 1011 and 1019 are handled like an up-to-date result.
                    case 0:
                        if(VersionCheckUpdate.this.checkUpdateListener!=null){
                            VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                        }
                        ToastUtil.showMessage(mContext,versionUpdateResp.getMsg());
                        break;
                    case -1:
                        if(VersionCheckUpdate.this.checkUpdateListener!=null){
                            VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                        }
                        ToastUtil.showMessage(mContext,versionUpdateResp.getMsg());
                        break;
                    case 1011:
                        if(VersionCheckUpdate.this.checkUpdateListener!=null){
                            VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                        }
                         if(isHand) {
                             ToastUtil.showMessage(mContext, "当前app已经是最新版本");
                         }
                        break;

                    case 1019:
                        if(VersionCheckUpdate.this.checkUpdateListener!=null){
                            VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                        }
                         if(isHand) {
                             ToastUtil.showMessage(mContext, "当前app已经是最新版本");
                         }
                        break;
                    default:
                        if(VersionCheckUpdate.this.checkUpdateListener!=null){
                            VersionCheckUpdate.this.checkUpdateListener.isNeedUpdate(false);
                        }
                        ToastUtil.showMessage(mContext,versionUpdateResp.getMsg());
                        break;

                }

            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }






    /**
     * Confirm starts the download path; cancel either exits the app or reports no update, using
     * the same force rule that picks the cancel label below.
     */
    private void showVersionDialog() {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {


            @Override
            public void itemPriority(int postion) {

            }

            @Override
            public void confirmPriority(String info) {
                //立即升级

                showProgressDialog();

            }

            @Override
            public void cancelPriority() {
                // The update counts as forced when the server flags it or when the installed
                // version compares as -1 against versionMin; the same test recurs in the label
                // choice and in the permission dialog, so changing it means changing all three.
                if (versionUpdateResp.getData().isVersionForce() ||
                        (VersionUtil.compareVersion(VersionUtil.getVersionName(BaseApplication.getApplicationCtx()), versionUpdateResp.getData().getVersionMin()) == -1)) {
                    //强制更新
                    AppManager.getAppManager().AppExit();
                } else {
                    //非强制更新
                    if(checkUpdateListener!=null){
                        checkUpdateListener.isNeedUpdate(false);
                    }

                }
            }
        });
        dialog.setTitleText("纸印商城" + versionUpdateResp.getData().getVersionNo());
        dialog.setContentText(versionUpdateResp.getData().getVersionContent());
        //强制更新或者版本低的只允许直接推出app
        if (versionUpdateResp.getData().isVersionForce() ||
                (VersionUtil.compareVersion(VersionUtil.getVersionName(BaseApplication.getApplicationCtx()), versionUpdateResp.getData().getVersionMin()) == -1)) {
            dialog.setCancelText("退出");
        } else {
            dialog.setCancelText("忽略");
        }
        dialog.setConfirmText("立即升级");
        // Outside taps are ignored and the key listener swallows Back, so only the two buttons
        // close the dialog and a forced update cannot be skipped.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only Back's ACTION_DOWN is consumed; other keys and actions fall through to the
                // dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Requires mounted external storage before asking for write permission; an unmounted state
     * ends the flow with isNeedUpdate(false) and a toast, and the permission result arrives later
     * in the subscriber.
     */
    private void showProgressDialog() {

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if(checkUpdateListener!=null){
                checkUpdateListener.isNeedUpdate(false);
            }
            ToastUtil.showMessage(mContext, "SD卡不可用");
            return;
        }

        new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int position) {

                    }

                    @Override
                    public void confirmPriority(String info) {

                    }

                    @Override
                    public void cancelPriority() {
                        //取消下载
                        new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPDATE);

                    }
                });


                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                //屏蔽返回键
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        return false;
                    }
                });
                // downApk updates this dialog from download progress and dismisses it when the
                // download result arrives.
                downApk(dialog);

            } else {
                //无读写权限
                final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int position) {

                    }

                    @Override
                    public void confirmPriority(String info) {
                        //读写权限
                        Intent intent_permission = new Intent("android.settings.SETTINGS");
                        mContext.startActivity(intent_permission);
                        AppManager.getAppManager().AppExit();
                    }

                    @Override
                    public void cancelPriority() {
                        // Same force rule as the version dialog: exit for forced updates,
                        // otherwise report no update.
                        if (versionUpdateResp.getData().isVersionForce() ||
                                (VersionUtil.compareVersion(VersionUtil.getVersionName(BaseApplication.getApplicationCtx()), versionUpdateResp.getData().getVersionMin()) == -1)) {
                            AppManager.getAppManager().AppExit();
                        } else {
                            if(checkUpdateListener!=null){
                                checkUpdateListener.isNeedUpdate(false);
                            }
                        }
                    }
                });

                confirmDialog.setTitleText("缺少系统权限");
                confirmDialog.setContentText("请前往设置中心打开读写手机存储权限!");
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
            }
        });
    }

    private void downApk(final ProgressDialog dialog) {

        // The name is a fixed prefix followed by the server's versionNo, with no extension.
        final String fileName = "quanora" + versionUpdateResp.getData().getVersionNo();
        // A versionNo containing a path separator makes getName differ from the full name, e.g. a
        // versionNo of "../x" gives getName "x"; such a name would leave the update directory, so
        // the download is abandoned with isNeedUpdate(false).
        if (!fileName.equals(new File(fileName).getName())) {
            if(dialog!=null){
                dialog.dismiss();
            }
            if(checkUpdateListener!=null){
                checkUpdateListener.isNeedUpdate(false);
            }
            return;
        }

        new RequestUtil(mContext).doDownloadRequest(1, Constants.SP_CANCEL_UPDATE, versionUpdateResp.getData().getDownloadUrl(), Common.VERSION_UPDATE_PATH, fileName, new OnResponseListener() {
            @Override
            public void onResponse(String msg) {
                // The progress dialog is dismissed before the switch, so every result code leaves
                // it closed.
                HandlerReturnCodeResp handlerReturnCodeResp=gson.fromJson(msg,HandlerReturnCodeResp.class);
                if(dialog!=null){
                    dialog.dismiss();
                }
                switch ((handlerReturnCodeResp.getCode())) {
                    case 1:
                        File file = new File(Common.VERSION_UPDATE_PATH, fileName);
                        // If the file is not at the expected path, the callback returns without
                        // installing or notifying the listener.
                        if (!file.exists()) {
                            return;
                        }
                        installApk(file);
                        break;
                    case 0:
                        if(checkUpdateListener!=null){
                            checkUpdateListener.isNeedUpdate(false);
                        }
                        ToastUtil.showMessage(mContext,handlerReturnCodeResp.getMessage());
                        break;
                    case -1:
                        if(checkUpdateListener!=null){
                            checkUpdateListener.isNeedUpdate(false);
                        }
                        ToastUtil.showMessage(mContext,handlerReturnCodeResp.getMessage());
                        break;
                    // Reopening the version dialog lets the user choose again between updating and
                    // ignoring or exiting.
                    case -2:
                        //取消下载
                        showVersionDialog();
                        break;
                    // Unlisted codes only close the progress dialog; the listener is not told.
                    default:
                        break;
                }

            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is treated as a fraction of total, e.g. progress 0.25 with total
                // 8388608 bytes gives a bar value of 25, "25%" on the left and a quarter of the
                // total over the total, formatted by getFormatSize, on the right.
                dialog.setDProgress((int) (progress * 100));
                dialog.setLeftText((int) (progress * 100) + "%");
                dialog.setRightText(DataCleanManager.getFormatSize((double) progress * total) + "/" + DataCleanManager.getFormatSize(total));

            }
        });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    mContext
                    , "com.quanora.material.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // The app exits right after starting the installer activity.
        AppManager.getAppManager().AppExit();

    }





}
