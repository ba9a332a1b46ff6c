/*
 * Shows the files attached to one order item in a grid and lets the user preview, delete or add
 * images. initView reads the ids from the launching intent and calls getPicList, whose success
 * response fills pics. The item click, long-click, checkedWhich and setAllUnCheck code all read
 * that shared list. Long-clicking toggles an item's checked flag and swaps the add bar for the
 * delete bar. Adding runs either picker, uploadFile, getId and then getConnet, or MyImageActivity
 * straight to getConnet, and every successful delete or link reloads the list.
 */
package com.quanora.material.order.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.adapter.CheckFileAdapter;
import com.quanora.material.order.bean.OrderItemFileResp;
import com.quanora.material.order.bean.PicConnectOrderResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.usercenter.activity.MyImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 查看文件
 */

public class CheckFileActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.left_button)
    TextView leftButton;
    @Bind(R.id.right_button)
    TextView rightButton;
    @Bind(R.id.delete_zone)
    LinearLayout deleteZone;
    @Bind(R.id.add_zone)
    RelativeLayout addZone;
    private CheckFileAdapter checkFileAdapter;
    /**
     * Null until the first successful getPicList response, then replaced by a freshly parsed list
     * on each successful reload.
     */
    private List<OrderItemFileResp.DataBean> pics;
    private int orderItemId;
    private Gson gson;
    private String orderId;
    /**
     * Request codes that onActivityResult switches on to tell the photo picker result from the
     * attachment-list result, so the two values must differ.
     */
    private static final int CHOOSE_PHOTO = 900;
    /**
     * Rebuilt from pics on every item click, so the preview always matches the current list.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Passed to the photo picker as the most images one pick may return.
     */
    private static final int MAX_COUNT = 10;
    private static final int CHOOSE_MY_IMAGE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_file);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.left_button, R.id.right_button, R.id.add_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // Leaves selection mode: clears every checked flag, redraws the grid and puts the
                // add bar back in place of the delete bar.
                setAllUnCheck();
                checkFileAdapter.notifyDataSetChanged();
                deleteZone.setVisibility(View.GONE);
                addZone.setVisibility(View.VISIBLE);
                break;
            case R.id.right_button:
                // Sends the comma-joined ids of the checked files; the delete bar holding this
                // button is visible only while at least one item is checked.
                deletePic(checkedWhich());
                break;
            case R.id.add_zone:
                // The dialog reports a position; itemPriority maps it back to this list and
                // branches on the bean id, 0 for the photo picker and 1 for the user's
                // attachments.
                List<FeedBackBean> list = new ArrayList<FeedBackBean>();
                list.add(new FeedBackBean(0, "从相册选择"));
                list.add(new FeedBackBean(1, "从我的附件选择"));
                ListDialog listDialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void confirmPriority(String currentSelectedItem) {

                    }

                    @Override
                    public void cancelPriority() {

                    }

                    @Override
                    public void itemPriority(int which) {
                        if (list.get(which).getId() == 0) {
                            // request emits true only when both camera and storage access are
                            // granted. The picker is then opened with the camera directory from
                            // Common.UPLOAD_CAMERA_PATH, and its result comes back as
                            // CHOOSE_PHOTO.
                            new RxPermissions(CheckFileActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), MAX_COUNT, null, true), CHOOSE_PHOTO);
                                } else {
                                    ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                }
                            });
                        } else if (list.get(which).getId() == 1) {
                            // The chosen attachment comes back as CHOOSE_MY_IMAGE with its id and
                            // url in the result extras.
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag","other"), CHOOSE_MY_IMAGE);
                        }
                    }

                });
                listDialog.setTitleText("上传设计图片");
                FeedBackAdapter feedBackAdapter = new FeedBackAdapter(mContext);
                listDialog.setListAdapter(feedBackAdapter);
                feedBackAdapter.setDatas(list);
                listDialog.show();
                break;
        }
    }

    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setTitleText("查看文件");
        if (getIntent() != null) {
            // orderItemId falls back to 1 when the extra is absent; orderId stays null if its
            // extra is missing.
            orderItemId = getIntent().getIntExtra("orderItemId", 1);
            orderId = getIntent().getStringExtra("orderId");
        }
        checkFileAdapter = new CheckFileAdapter(mContext);
        // The request is asynchronous, so pics is still null here. The adapter is attached to the
        // grid only inside getPicList's success branch.
        getPicList();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts every stored file path to a full image URL and opens the preview at the
                // tapped position, so the user can swipe through all files, not just the tapped
                // one.
                if (picUrls != null) {
                    picUrls.clear();
                }
                for (int i = 0; i < pics.size(); i++) {
                    picUrls.add(UrlUtil.getCommonImageUrl(pics.get(i).getFileUrl()));
                }
                startActivity(BGAPhotoPreviewActivity.newIntent(mContext, null, picUrls, position));
            }
        });
        gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles one item. An empty checkedWhich result then means nothing is checked, so
                // the add bar returns; otherwise the delete bar replaces it.
                if (pics.get(position).isChecked()) {
                    pics.get(position).setChecked(false);
                } else {
                    pics.get(position).setChecked(true);
                }
                if (checkedWhich().length() == 0) {
                    deleteZone.setVisibility(View.GONE);
                    addZone.setVisibility(View.VISIBLE);
                } else {
                    deleteZone.setVisibility(View.VISIBLE);
                    addZone.setVisibility(View.GONE);
                }
                checkFileAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click preview is not also
                // triggered.
                return true;
            }
        });
    }

    /**
     * Builds the delete payload by appending each checked file's foId followed by a comma. For
     * example, with foIds 12 and 30 checked it gives "12,30,", and with none checked it gives "".
     */
    private String checkedWhich() {
        String str = "";
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).isChecked()) {
                str = str + pics.get(i).getFoId() + ",";
            }
        }
        return str;
    }

    /**
     * Changes only the model; the caller must call notifyDataSetChanged for the grid to show it.
     */
    private void setAllUnCheck() {
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early, before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PHOTO: {
                // Keeps the picker's order: the path at index i becomes files[i].
                ArrayList<String> picList = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] files = new File[picList.size()];
                for (int i = 0; i < picList.size(); i++) {
                    files[i] = new File(picList.get(i));
                }
                uploadFile(files);
                break;
            }
            case CHOOSE_MY_IMAGE:
                // An attachment picked from MyImageActivity is already on the server, so only the
                // linking step runs. It is wrapped as a one-element array, and id defaults to -1
                // when the extra is absent.
                int id = data.getIntExtra("id", -1);
                String url = data.getStringExtra("url");
                Integer[] imageID = {id};
                getConnet(imageID);
                break;
        }
    }

    /**
     * Loads the order item's files. Codes -1, 0 and 1005 only show the server message, and the
     * list is refreshed only on code 1.
     */
    private void getPicList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderItemId", orderItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/listFileByItemId", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {

            }

            @Override
            public void onResponse(String response) {
                // The response is parsed twice: first into the common envelope to read the code,
                // then into OrderItemFileResp to read the file list.
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1:
                        OrderItemFileResp orderItemFileResp = gson.fromJson(response, OrderItemFileResp.class);
                        pics = orderItemFileResp.getData();
                        checkFileAdapter.setDatas(pics);
                        // Setting the adapter again on each success makes the grid redraw from the
                        // new list.
                        gv.setAdapter(checkFileAdapter);
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 删除文件
     */
    private void deletePic(String foIds) {
        // Sends the checked ids as one string under foIds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("foIds", foIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/updateOrderFilesDel", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {

            }

            @Override
            public void onResponse(String response) {
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1:
                        // On success, posts two refresh constants on the default EventBus so
                        // subscribers elsewhere can reload, restores the add bar and reloads this
                        // list. The reload also clears the checked flags, because pics is
                        // replaced.
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_DETAIL_ACTIVITY);
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        deleteZone.setVisibility(View.GONE);
                        addZone.setVisibility(View.VISIBLE);
                        //刷新列表
                        getPicList();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields set in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * 上传多张图片到服务器
     *
     * @param files
     */
    public void uploadFile(File[] files) {
        // Cancelling the progress dialog cancels requests tagged Constants.SP_CANCEL_UPLOAD, the
        // same tag the upload below is sent with.
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String currentSelectedItem) {

            }

            @Override
            public void cancelPriority() {
                new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }

            @Override
            public void itemPriority(int which) {

            }
        });
        // The dialog can't be dismissed by tapping outside, so the upload ends only by a response
        // or by an explicit cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new RequestUtil(mContext).doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), files, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {
                if (dialog != null) {
                    // Converts the fraction to a whole percent and sent/total sizes. For example,
                    // fraction 0.42 of total 2000000 shows 42, "42%" and the formatted sizes of
                    // 840000 and 2000000.
                    int dProgress = (int) (fraction * 100);
                    dialog.setDProgress(dProgress);
                    dialog.setLeftText(dProgress + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) fraction * (double) total) + "/" + DataCleanManager.getFormatSize((double) total));
                }
            }

            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    // The dialog is dismissed before parsing, so it closes on success and on
                    // failure alike.
                    dialog.dismiss();
                }
                UpLoadImageResp upLoadImageResp = gson.fromJson(response, UpLoadImageResp.class);
                // Any code other than 1 shows one generic failure message; only code 1 continues
                // to getId.
                if (upLoadImageResp.getCode() != 1) {
                    ToastUtil.showMessage(mContext, "上传失败");
                } else {
                    getId(upLoadImageResp.getFilesList());
                }
            }
        });
    }

    /**
     * 1.上传成功获取图片的ID
     *
     * @param filesListBeans
     */
    private void getId(List<UpLoadImageResp.FilesListBean> filesListBeans) {
        // Registers the uploaded files as attachments. Each entry's filePath is copied into url,
        // the list is serialised with Gson under filesList, and the ids the server returns are
        // passed on to getConnet.
        List<UpLoadImageResp.FilesListBean> list = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean file : filesListBeans) {
            file.setUrl(file.getFilePath());
            list.add(file);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filesList", new JSONArray(gson.toJson(list)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/accessory/addAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {

            }

            @Override
            public void onResponse(String response) {
                PicConnectUcenterResp uploadResult = gson.fromJson(response, PicConnectUcenterResp.class);
                switch (uploadResult.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                    case 1:
                        // Collects the returned ids in response order; for example, data ids 7 and
                        // 8 become {7, 8}.
                        Integer[] ids = new Integer[uploadResult.getData().size()];
                        for (int i = 0; i < uploadResult.getData().size(); i++) {
                            ids[i] = uploadResult.getData().get(i).getId();
                        }
                        getConnet(ids);
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 2.上传图片与订单关联
     *
     * @param ids ids
     */
    private void getConnet(Integer[] ids) {
        // Links the given file ids to this order and order item. Success shows the server message
        // and reloads the grid.
        JSONObject jsonObject = new JSONObject();
        try {
            // Gson writes the Integer array as JSON array text, such as "[7,8]", which JSONArray
            // parses back so it nests as a real array, not a string.
            jsonObject.put("fileIdList", new JSONArray(gson.toJson(ids)));
            jsonObject.put("orderId", orderId);
            jsonObject.put("orderItemId", orderItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/updateOrderFiles", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {

            }

            @Override
            public void onResponse(String response) {
                PicConnectOrderResp uploadResult = gson.fromJson(response, PicConnectOrderResp.class);
                switch (uploadResult.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        //刷新列表
                        getPicList();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, uploadResult.getMessage());
                        break;
                }
            }
        });
    }
}
