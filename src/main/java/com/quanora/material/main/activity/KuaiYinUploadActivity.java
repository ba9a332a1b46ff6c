/*
 * Shows a document in a web view, either straight from a "url" intent extra or after uploading the
 * file given as the intent's data URI. For an upload, onResume calls uploadFile. Its response
 * calls loadPageSize and getId, and also loads the viewer. Those two callbacks fill the shared
 * pageNum and fileId fields, which the title bar's right button passes on to
 * FastPrintOrderActivity. Uploading needs a logged-in user, runs at most once per activity
 * instance, and refuses files inside the app's own data directory.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.activity.FastPrintOrderActivity;
import com.quanora.material.order.bean.PicConnectUcenterResp;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuaiYinUploadActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.webview)
    BridgeWebView webview;

    String uri = "";
    /**
     * Stays "1" until loadPageSize parses "pagenum" from the server's response.
     */
    String pageNum = "1";
    /**
     * Empty until getId's request returns code 1.
     */
    String fileId = "";
    private Gson gson;
    /**
     * Set just before uploadFile, so later resumes do not upload the same file again. It stays
     * false when the user is sent to log in, so returning from LoginActivity retries the upload.
     */
    private boolean uploadStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaiyin);
        ButterKnife.bind(this);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("紫云预览");

        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the values held at click time; before the upload callbacks finish these
                // are still "" and "1".
                startActivity(new Intent(KuaiYinUploadActivity.this, FastPrintOrderActivity.class).putExtra("id",fileId).putExtra("pagesize",pageNum));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {

            // A url extra means the file is already on the server, so it is only shown through the
            // online viewer with Common.IMAGE_IP prefixed. This runs again on every resume.
            if (getIntent().getStringExtra("url") != null) {
                Log.e("quanora", getIntent().getStringExtra("url"));
                webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Common.IMAGE_IP + getIntent().getStringExtra("url"));
            } else if (!uploadStarted) {
                uri = getIntent().getData().toString();

                if (LoginUtil.isLogin()) {
                    File[] file = new File[1];
                    try {
                        // File(URI) accepts only absolute, hierarchical file: URIs; other forms
                        // throw IllegalArgumentException, which closes the screen with a failure
                        // toast.
                        file[0] = new File(new URI(uri));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        ToastUtil.showMessage(mContext, "上传失败");
                        finish();
                        return;
                    }
                    // Refuses to upload anything from the app's own data directory.
                    if (file[0] != null && isAppPrivateFile(file[0])) {
                        ToastUtil.showMessage(mContext, "上传失败");
                        finish();
                        return;
                    }
                    uploadStarted = true;
                    uploadFile(file);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }
    }


    /**
     * Compares canonical paths, so symlinks and ".." are resolved first; for example,
     * dataDir/../x/files/a resolves into its real location before the check. Appending the
     * separator stops a sibling directory whose name merely starts with dataDir's name from
     * counting as inside it. An IOException counts as private.
     */
    private boolean isAppPrivateFile(File file) {
        try {
            String path = file.getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * 上传
     */
    public void uploadFile(final File[] filePaths) {
        // getId reuses this field for both its request body and its response.
        gson = new Gson();
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String message) {
            }

            @Override
            public void cancelPriority() {
                // Cancelling the dialog cancels requests tagged Constants.SP_CANCEL_UPLOAD, the
                // tag the upload below is sent with.
                new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }

            @Override
            public void itemPriority(int type) {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new RequestUtil(mContext).doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath() + "&upload_type=xyky", filePaths, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long totalMsgSize) {
                if (dialog != null) {
                    // progress is a 0 to 1 fraction. For example, 0.425 becomes 42 after the int
                    // cast, and with totalMsgSize 2,000,000 the right text shows the formatted
                    // sizes of 850,000 and 2,000,000 bytes.
                    dialog.setDProgress((int) (progress * 100));
                    dialog.setLeftText((int) (progress * 100) + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) totalMsgSize * progress) + "/" + DataCleanManager.getFormatSize((double) totalMsgSize));
                }
            }

            @Override
            public void onResponse(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only the first entry of the files list drives the page count request and the
                // viewer. getId registers every entry.
                UpLoadImageResp bean = gson.fromJson(json, UpLoadImageResp.class);
                if (bean.getCode() != 1) {
                    ToastUtil.showMessage(mContext, "上传失败");
                    Log.e("quanora", bean.toString());
                } else {
                    Log.e("quanora", bean.toString());
                    Log.e("quanora", bean.getFilesList().get(0).toString());

                    loadPageSize(bean.getFilesList().get(0).getName(), bean.getFilesList().get(0).getFilePath(), bean.getFilesList().get(0).getUniqueId());

                    webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=http://files-bucket.example/" + bean.getFilesList().get(0).getFilePath());

                    getId(bean.getFilesList());

                }
            }
        });
    }

    private void loadPageSize(String name, String filePath, String uniqueId) {
        gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("filePath", filePath);
            jsonObject.put("uniqueId", uniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, Common.OFFICE_PATH, jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                Log.e("quanora", json);
                // The "next step" label appears only when the stored school-print setting is
                // nonzero; with the default of 0 it is not set.
                if (SPUtil.getInt(Constants.SP_SCHOOL_PRINT,0) != 0) {
                    commonTitle.setRightText("下一步");
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // If the response is not JSON or lacks "pagenum", the error is only logged and
                    // pageNum keeps its previous value.
                    pageNum = jsonObject.getString("pagenum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(float progress, long totalMsgSize) {
            }
        });
    }

    /**
     * Copies each entry's file path into its url field and posts the whole list to the accessory
     * endpoint. On code 1 it keeps the first returned id as fileId.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> filesList) {
        List<UpLoadImageResp.FilesListBean> list = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean item : filesList) {
            // This changes the response beans in place; the new list holds the same objects.
            item.setUrl(item.getFilePath());
            list.add(item);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Gson's JSON array string is parsed into a JSONArray so that it nests inside the
            // org.json request object.
            jsonObject.put("filesList", new JSONArray(gson.toJson(list)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/accessory/addAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                PicConnectUcenterResp bean = gson.fromJson(json, PicConnectUcenterResp.class);
                // Codes -1, 0, 1 and 1005 all show the server message, and any other code shows
                // nothing. Only code 1 stores an id, taken from the first data element.
                switch (bean.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                    case 1:
                        fileId = bean.getData().get(0).getId() + "";
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;

                }
            }

            @Override
            public void onProgress(float progress, long totalMsgSize) {
            }
        });
    }

}
