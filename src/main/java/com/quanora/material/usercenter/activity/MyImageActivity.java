/*
 * Shows the user's uploaded image attachments as a paged list with pull-to-refresh and load-more,
 * swipe-to-delete for one row, a title action that clears all rows after confirmation, and photo
 * upload. Every list load goes through initData, which reads the shared pageNo and either replaces
 * or appends rows; the refresh callbacks, the retry buttons and a successful upload all set pageNo
 * before calling it. Uploading is two requests: uploadFile sends the picked files, then getId
 * registers the returned file records and reloads page 1. When started with a non-empty "flag"
 * extra, tapping a row returns its id and url to the caller and closes the screen.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.usercenter.adapter.MyImageAdapter;
import com.quanora.material.usercenter.bean.MyImageResp;
import com.quanora.material.usercenter.util.SwipeMenuListViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的图片
 */

public class MyImageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.tip)
    CommonRelativeLayout tip;
    @Bind(R.id.tip_line)
    CommonLine tipLine;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.btn)
    CommonButton btn;
    /**
     * The adapter's list is what row clicks, single delete and clear-all read and change.
     */
    private MyImageAdapter mAdapter;
    private Gson gson;
    private LoadViewHelper helper;
    /**
     * Updated from each successful list response and read by load-more; it stays 0 until the first
     * success, so a load-more before then moves pageNo to 2, finds 2 > 0 and is refused.
     */
    private int totalPage;
    /**
     * A non-empty value switches the screen into pick-and-return mode in initView.
     */
    private String flag;
    /**
     * One-based page number for the next list request; load-more raises it before requesting and
     * failed responses lower it again.
     */
    private int pageNo = 1;

    /**
     * Request code that onActivityResult matches to recognise the photo picker's result.
     */
    private final static int CHOOSE_PHOTO = 900;
    /**
     * Upper limit on how many photos the picker lets the user choose in one pass.
     */
    private static final int MAX_COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image);
        ButterKnife.bind(this);
        // initView must run before the next line, because it is what creates helper.
        initView();
        helper.showLoading();//显示加载动画
        initData();
    }

    private void initView() {
        // The extra is read once here; its value decides below whether row taps return a result.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
        commonTitle.setTitleText("我的附件");
        tip.setLeftText("APP仅支持图片上传");
        tip.setLeftTextColor(R.color.purple_light);

        // The helper is built on the refresh layout and drives its loading, error and empty
        // states.
        helper = new LoadViewHelper(bgarefreshlayout);
        mAdapter = new MyImageAdapter(mContext);
        swipemenulistview.setAdapter(mAdapter);
        gson = new Gson();

        // Makes pull-down and pull-up reach the two onBGARefreshLayout methods of this class.
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgarefreshlayout.setRefreshViewHolder(refreshViewHolder);

        // Installs the swipe menu with the given label; the listener below acts only on menu index
        // 0, so that item deletes the row.
        SwipeMenuListViewUtil.initMenuCreator(mContext, swipemenulistview, "删除附件");

        swipemenulistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        deleteImage(position);
                        break;
                }
                // Returning false leaves the library's default handling of the open menu in place
                // after the click.
                return false;
            }
        });

        // Row taps return a result only in pick mode; otherwise rows have no tap action.
        if (!TextUtils.isEmpty(flag)) {
            swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // The list position is used directly as the adapter index, so rows and adapter
                    // entries must line up one to one.
                    intent.putExtra("id", mAdapter.getAdapterList().get(position).getId());
                    intent.putExtra("url", mAdapter.getAdapterList().get(position).getUrl());
                    // The caller receives the chosen attachment as the "id" and "url" extras with
                    // RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        btn.setText("上传图片");
    }

    /**
     * The generated binder attaches this method to the button through a debounced listener.
     */
    @OnClick(R.id.btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The picker saves camera shots under the upload camera path, allows up to
                // MAX_COUNT images and returns to onActivityResult with CHOOSE_PHOTO.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), MAX_COUNT, null, true), CHOOSE_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Requests page pageNo of the attachment list; first load, refresh, load-more, retry and the
     * reload after upload all use it. The response branch checks pageNo when it arrives, not when
     * the request was sent.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/accessory/listAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // The spinners and the loading state end for every response code, so a failure
                // never leaves the layout stuck refreshing.
                if (helper != null) {
                    helper.restore();
                }
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }
                MyImageResp myFileResult = gson.fromJson(result, MyImageResp.class);
                switch (myFileResult.getCode()) {
                    case 0:
                        // Code 0 undoes the load-more increment so the same page is requested
                        // again next time. The retry button reloads from page 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    case 1:
                        MyImageResp.DataBean dataBean = myFileResult.getData();
                        List<MyImageResp.DataBean.RecordsBean> adapterDatas = dataBean.getRecords();
                        totalPage = dataBean.getTotalPage();
                        // Zero pages means no attachments: show the empty state and hide the clear
                        // action, which has nothing to clear.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                            if (null != commonTitle) {
                                commonTitle.getRightTextView().setVisibility(View.GONE);
                            }
                        } else {
                            if (null != commonTitle) {
                                // Any non-empty result shows the "clear" title action that opens
                                // showConfirmDialog.
                                commonTitle.setRightText("清空");
                                commonTitle.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the rows and later pages append; e.g. a load-more
                            // from page 1 requests page 2, and its rows go through addData.
                            if (pageNo == 1) {
                                mAdapter.setDatas(adapterDatas);
                            } else {
                                //添加数据
                                mAdapter.addData(adapterDatas);
                            }
                        }
                        break;
                    // Same rollback and page-1 retry as code 0, but with the server-error view.
                    case -1:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    // Same rollback and page-1 retry again, this time with the system-error view.
                    case 1005:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * 显示确认提示框
     */
    protected void showConfirmDialog() {
        // Only confirming clears anything; cancelling or picking an item does nothing.
        ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String obj) {
                deleteAllImages();
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        dialog.setContentText("确定清空附件？");
        dialog.show();
    }

    /**
     * Deletes one attachment by id. The row object is captured before the request so that the
     * later removal hits that same object, even if positions change meanwhile.
     */
    private void deleteImage(final int position) {
        final MyImageResp.DataBean.RecordsBean item = mAdapter.getAdapterList().get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            // The id of this single row is sent under the "ids" key.
            jsonObject.put("ids", item.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/accessory/delAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                HandlerReturnCodeResp indexResult = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (indexResult.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        // Removing by object, not by position, keeps the removal correct after
                        // other list changes.
                        mAdapter.getAdapterList().remove(item);
                        mAdapter.notifyDataSetChanged();
                        // Deleting the last row switches to the empty state and hides the clear
                        // action.
                        if (mAdapter.getAdapterList().size() == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                            if (null != commonTitle) {
                                commonTitle.getRightTextView().setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * Asks the server to remove all attachments; this request sends no JSON body.
     */
    private void deleteAllImages() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/accessory/delAllAccessory", null, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                HandlerReturnCodeResp indexResult = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (indexResult.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        // On success the local list is emptied, so the size check below holds and
                        // the empty state follows.
                        mAdapter.getAdapterList().clear();
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getAdapterList().size() == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                            if (null != commonTitle) {
                                commonTitle.getRightTextView().setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, indexResult.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null; that is why the response handlers check
        // commonTitle and bgarefreshlayout before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always restarts at page 1, so the response replaces the rows.
        pageNo = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // E.g. with totalPage 3 and pageNo 3, pageNo becomes 4 > 3, is put back to 3, a no-more
        // toast shows and false tells the layout no load began; otherwise true keeps the load-more
        // view until the response ends it.
        pageNo++;
        if (pageNo > totalPage) {//大于总页数,
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        initData();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PHOTO://图片选择返回
                // Each returned path becomes a File, in the order the picker gave them.
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] files = new File[photos.size()];
                for (int i = 0; i < photos.size(); i++) {
                    files[i] = new File(photos.get(i));
                }
                uploadFile(files);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the files behind a progress dialog; cancelling the dialog cancels requests under the
     * SP_CANCEL_UPLOAD tag, the same tag this upload is sent with.
     */
    public void uploadFile(File[] mFiles) {
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String obj) {

            }

            @Override
            public void cancelPriority() {
                new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPLOAD);//取消网络请求
            }

            @Override
            public void itemPriority(int position) {

            }
        });
        // Touching outside does not close the dialog; it goes away when the response arrives or
        // through its own cancel action.
        dialog.setCanceledOnTouchOutside(false);//加载框不可消失
        dialog.show();
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), mFiles, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                UpLoadImageResp resp = gson.fromJson(result, UpLoadImageResp.class);
                // Any code other than 1 is reported as a failed upload, and the register step is
                // skipped.
                if (resp.getCode() != 1) {
                    ToastUtil.showMessage(mContext, "上传失败");
                } else {
                    // Only a successful upload moves on to registering the returned file records
                    // with the attachment list.
                    getId(resp.getFilesList());
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (null != dialog) {
                    dialog.setDProgress((int) (100 * progress));
                    dialog.setLeftText((int) (100 * progress) + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) progress * total) + "/" + DataCleanManager.getFormatSize(total));
                }
            }
        });
    }

    /**
     * Registers uploaded files as attachments. Each bean's url is set to its filePath in place,
     * and the beans then go into a new list that is sent as filesList.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> filesList) {

        List<UpLoadImageResp.FilesListBean> uploadList = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean bean : filesList) {
            bean.setUrl(bean.getFilePath());
            uploadList.add(bean);
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // Gson serialises the list to a JSON string and JSONArray parses it back, so filesList
            // goes out as a nested array and not as a quoted string.
            jsonObject.put("filesList", new JSONArray(gson.toJson(uploadList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/accessory/addAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                PicConnectUcenterResp resp = gson.fromJson(result, PicConnectUcenterResp.class);
                // Codes other than 1 only show the server's message; the list is not reloaded.
                switch (resp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        // On success the list is reloaded from the first page so the new
                        // images appear.
                        pageNo = 1;
                        initData();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

}
