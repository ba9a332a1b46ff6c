/*
 * Loads and shows a paged list of orders for the status passed in the "status" argument, and
 * carries out per-order actions that the list adapter sends through mHandler. initViews binds the
 * views, registers with EventBus and builds the adapter and refresh layout, and initData then
 * loads page 1 through getData. A reply for page 1 replaces the list and a later page is appended.
 * Pull-to-refresh, load-more, the refresh event string and a successful file link each reset or
 * move pageNo and call getData again. The design-image flow starts in mHandler case 6, which
 * stores orderIdStr and orderItemId. It then runs either picker, onActivityResult, uploadFile,
 * getId and getConnet, or MyImageActivity, onActivityResult and getConnet directly.
 */
package com.quanora.material.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseFragment;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.adapter.MyOrderAdapter;
import com.quanora.material.order.bean.MyOrderResp;
import com.quanora.material.order.bean.PicConnectOrderResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.order.util.OrderUtil;
import com.quanora.material.usercenter.activity.MyImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单页面
 */

public class MyOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request code for BGAPhotoPickerActivity. onActivityResult turns the chosen paths into Files
     * and uploads them.
     */
    private static final int CHOOSE_PHOTO = 900;//照片选择


    /**
     * Passed to BGAPhotoPickerActivity.newIntent as the limit on how many pictures can be chosen
     * in one go.
     */
    private static final int MAX_COUNT = 10;

    /**
     * Request code for MyImageActivity. Its result carries one existing file id, which is linked
     * to the order without any upload.
     */
    private static final int CHOOSE_MY_IMAGE = 1000;

    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;//列表
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;//列表

    /**
     * 1-based page that the next getData asks for. Reloads set it to 1, load-more raises it, and a
     * failed load-more reply lowers it again.
     */
    private int pageNo = 1;
    private Gson gson;


    private MyOrderAdapter myOrderAdapter;
    /**
     * Page count from the last code-1 list reply, which load-more checks pageNo against. Because
     * it starts at 0, every load-more before the first reply gives 2 > 0 and is refused.
     */
    private int totalPage;

    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    /**
     * Wraps the refresh layout and swaps it for loading, empty or error views. restore() at the
     * start of each list reply puts the list back.
     */
    private LoadViewHelper helper;
    /**
     * Read once from the arguments and sent as orderStatus in every list request.
     */
    private String status;


    /**
     * Blocks the screen while the buy-again request runs and is dismissed when its reply arrives.
     */
    private SVProgressHUD svProgressHUD;//进度条


    /**
     * Left empty because this screen shows no title; initView hides commonTitle.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the three ids that MyOrderFragment$$ViewBinder requires, or bind
        // fails.
        View rootViews = inflater.inflate(R.layout.activity_my_message, container, false);
        ButterKnife.bind(this, rootViews);
        // Paired with the unregister in onDestroyView, so onDataSynEvent only receives events
        // while the view exists.
        EventBus.getDefault().register(this);

        // Builds helper, gson and the adapter, which initData and every reply handler use.
        initView();

        return rootViews;
    }

    @Override
    protected void initData() {
        // The loading view is shown before the request; the reply's restore() replaces it with the
        // list or with the empty or error view.
        pageNo = 1;
        helper.showLoading();
        getData();
    }


    /**
     * getArguments() must not be null here; a missing "status" key leaves status null.
     */
    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        status = arguments.getString("status");
        gson = new Gson();
        helper = new LoadViewHelper(bgarefreshlayout);
        // mHandler is handed to the adapter. Each message it receives carries an orderId in its
        // data and an action code in msg.what.
        myOrderAdapter = new MyOrderAdapter(mContext, mHandler);
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(myOrderAdapter);
        // Pull and load-more gestures come back to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgarefreshlayout.setRefreshViewHolder(viewHolder);
    }


    /**
     * Whether the reply replaces or appends is decided from pageNo at reply time, so pageNo must
     * not change between request and reply.
     */
    private void getData() {
        JSONObject params = new JSONObject();

        try {
            params.put("orderStatus", status);
            params.put("pageNo", pageNo);
            params.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/order/listOrderInfo", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                // The loading view and both spinners are stopped on every reply, whatever code it
                // carries. The null checks cover replies that arrive after unbind has cleared the
                // view fields.
                if (helper != null) {
                    helper.restore();
                }
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }

                // A code other than 1, 0, -1 or 1005 matches no case, so only the restored list
                // stays visible.
                MyOrderResp myOrderResp = gson.fromJson(response, MyOrderResp.class);
                switch (myOrderResp.getCode()) {
                    case 1:
                        totalPage = myOrderResp.getData().getTotalPage();
                        List<MyOrderResp.DataBean.RecordsBean> records = myOrderResp.getData().getRecords();
                        // totalPage 0 covers the empty view over the list, whatever rows the
                        // adapter still holds.
                        if (totalPage == 0) {
                            //showEmpty
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_order, "暂无订单", "", null);
                            }
                        } else {
                            // A refresh sets pageNo to 1, so setDatas replaces the rows. A
                            // load-more to page 2 makes addData append that page's records.
                            if (pageNo == 1) {
                                myOrderAdapter.setDatas(records);
                            } else {
                                myOrderAdapter.addData(records);
                            }
                        }
                        break;
                    case 0:
                        // Undoes the load-more increment so the same page is asked for next time.
                        // A failure on page 3 leaves pageNo at 2, and the next load-more requests
                        // 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            // Retry shows the loading view and reloads from page 1.
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    case -1:
                        // Same rollback and retry as code 0, but with the server-error view.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    case 1005:
                        // Same rollback and retry again, with the system-error view.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;

                }
            }
        });

    }


    //再次购买请求
    public void getOrderAgain(String orderIdd) {
        // Reached from mHandler case 1 with the row's orderId. The HUD stays up until the reply
        // arrives.
        svProgressHUD.showWithStatus("请等待",SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject params = new JSONObject();

        try {
            params.put("orderId", orderIdd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only codes 1, 1210 and 1214 are acted on. Code 1 opens the cart and the other two show
        // the server's message; any other code only dismisses the HUD.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/buyAagain", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if(svProgressHUD!=null){
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(getActivity(), "加入购物车成功");
                        // The reply can come after the user has left, when there is no activity.
                        if (getActivity() != null) {
                            startActivity(new Intent(getActivity(), CartActivity.class));
                        }
                        break;
                    case 1210:
                        ToastUtil.showMessage(getActivity(), handlerReturnCodeResp.getMessage());
                        break;
                    case 1214:
                        ToastUtil.showMessage(getActivity(), handlerReturnCodeResp.getMessage());

                        break;
                }
            }


        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh reloads page 1 without the loading view, and the reply's setDatas
        // replaces the list.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // pageNo is raised before the check. With totalPage 3, a load-more at page 3 gives 4 > 3,
        // so no request is made, pageNo goes back to 3 and the layout is told no more data is
        // loading.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        // Returning true keeps the load-more footer showing until the reply calls endLoadingMore.
        getData();
        return true;

    }

    /**
     * Runs on the main thread because getData's reply path touches views. Any other String posted
     * on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        if (event.equalsIgnoreCase(Constants.SP_REFRESH_ORDER_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case uses this orderId from the message's data bundle; case 6 also reads
            // orderIdStr and orderItemId.
            final String orderId = msg.getData().getString("orderId");
            switch (msg.what) {
                case 1:
                    getOrderAgain(orderId);
                    break;
                case 3://  重新提交订单
                    OrderUtil.goConfirmPayActivity(mContext, orderId);
                    break;
                case 4://  删除订单
                    // The trailing boolean is passed through to OrderUtil as it stands; case 7
                    // passes true instead.
                    OrderUtil.delOrder(mContext, orderId, TAG, false);
                    break;
                case 5:  //确认收货
                    OrderUtil.confirmShip(mContext, orderId, TAG, false);
                    break;
                case 6: //上传设计图片
                    // Stored in fields because the upload ends in later callbacks, and getConnet
                    // sends them with the file ids. A second case-6 message before that point
                    // overwrites them.
                    orderIdStr= msg.getData().getString("orderIdStr");
                    orderItemId= msg.getData().getString("orderItemId");

                    // Each option has an id (0 or 1). itemPriority maps the tapped position back
                    // to that id, not to the position itself.
                    final List<FeedBackBean> feedBackBeans = new ArrayList<>();
                    FeedBackBean feedBackBe1 = new FeedBackBean(0, "从相册选择");
                    FeedBackBean feedBackBe2 = new FeedBackBean(1, "从我的附件选择");
                    feedBackBeans.add(feedBackBe1);
                    feedBackBeans.add(feedBackBe2);

                    ListDialog listDialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                        @Override
                        public void itemPriority(int pos) {

                            if (feedBackBeans.get(pos).getId() == 0) {
                                // Camera and storage permissions are asked for before the picker
                                // opens. If they are denied, only a toast is shown and nothing
                                // starts.
                                RxPermissions rxPermission = new RxPermissions(mContext);

                                rxPermission
                                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                // The picker is given Common.UPLOAD_CAMERA_PATH as
                                                // its camera folder and MAX_COUNT as its limit. Its
                                                // result comes back under CHOOSE_PHOTO.
                                                startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), MAX_COUNT, null, true), CHOOSE_PHOTO);
                                            } else {
                                                ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                            }
                                        });

                            }  else if (feedBackBeans.get(pos).getId() == 1) {
                                // Result comes back under CHOOSE_MY_IMAGE with "id" and "url"
                                // extras.
                                startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag","other") , CHOOSE_MY_IMAGE);

                            }


                        }

                        @Override
                        public void confirmPriority(String str) {

                        }

                        @Override
                        public void cancelPriority() {

                        }
                    });
                    listDialog.setTitleText("上传设计图片");
                    FeedBackAdapter feedBackAdapter = new FeedBackAdapter(mContext);
                    listDialog.setListAdapter(feedBackAdapter);
                    feedBackAdapter.setDatas(feedBackBeans);
                    listDialog.show();


                    break;
                case 7: //取消订单
                    OrderUtil.calcelOrder(mContext, orderId, TAG, true);
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing; data is only read after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PHOTO:
                ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
                // Paths become Files one for one, in the order the picker returned them.
                File[] files = new File[selectedImages.size()];
                for (int i = 0; i < selectedImages.size(); i++) {
                    files[i] = new File(selectedImages.get(i));
                }
                uploadFile(files);
                break;

            case CHOOSE_MY_IMAGE:
                // A missing "id" extra gives -1. The single id is put in a one-element array
                // because getConnet takes an array.
                int id = data.getIntExtra("id", -1);
                String url = data.getStringExtra("url");
                Integer fileIds[]=new Integer[1];
                fileIds[0]=id;
                getConnet(fileIds);


                break;
        }

    }


    //上传附件
    public void uploadFile(File[] files) {
        // Cancelling the dialog cancels requests tagged Constants.SP_CANCEL_UPLOAD, the same tag
        // the upload below uses.
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int priority) {

            }

            @Override
            public void confirmPriority(String priority) {

            }

            @Override
            public void cancelPriority() {
                new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPLOAD);

            }
        });
        // Touching outside does not close the dialog; only its cancel path or the reply does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new RequestUtil(mContext).doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), files, new OnResponseListener() {
            @Override
            public void onProgress(float percent, long total) {

                if (dialog != null) {
                    // Treats percent as a fraction. At 0.42 of a total the bar reads 42, the left
                    // text "42%", and the right text shows the formatted sizes of 0.42 × total and
                    // total.
                    dialog.setDProgress((int) (percent * 100));
                    dialog.setLeftText((int) (100 * percent) + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) percent * (double) total) + "/" + DataCleanManager.getFormatSize((double) total));
                }
            }

            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UpLoadImageResp upLoadImageResp = gson.fromJson(response, UpLoadImageResp.class);
                // Code 1 passes the uploaded files on to getId; every other code shows a failure
                // toast.
                switch (upLoadImageResp.getCode()) {
                    case 1:
                        getId(upLoadImageResp.getFilesList());
                        break;
                    default:
                        ToastUtil.showMessage(mContext, "上传失败");
                        break;
                }
            }

        });

    }


    /**
     * Copies each uploaded file's filePath into its url, modifying the beans in place, and sends
     * the list to addAccessory. The ids in that reply's data then go to getConnet.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> filesList) {
        List<UpLoadImageResp.FilesListBean> filesListBeans = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean filesListBean : filesList) {
            filesListBean.setUrl(filesListBean.getFilePath());
            filesListBeans.add(filesListBean);
        }
        JSONObject params = new JSONObject();
        try {
            // Gson writes the list as a JSON array string, which JSONArray parses back so it nests
            // in params as an array.
            params.put("filesList", new JSONArray(gson.toJson(filesListBeans)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/order/addAccessory", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                PicConnectUcenterResp picConnectUcenterResp = gson.fromJson(response, PicConnectUcenterResp.class);

                switch (picConnectUcenterResp.getCode()) {

                    case 1:
                        // Collects the returned ids in reply order; data entries with ids 7 and 9
                        // become [7, 9].
                        Integer fileIds[] = new Integer[picConnectUcenterResp.getData().size()];
                        for (int i = 0; i < picConnectUcenterResp.getData().size(); i++) {
                            fileIds[i] = picConnectUcenterResp.getData().get(i).getId();
                        }
                        getConnet(fileIds);
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, picConnectUcenterResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, picConnectUcenterResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, picConnectUcenterResp.getMessage());
                        break;
                }
            }
        });

    }


    //关联
    private void getConnet(Integer[] fileIds) {
        // Links the file ids to the order row saved by mHandler case 6. Both the upload path and
        // the MyImageActivity path end here.
        JSONObject params = new JSONObject();
        try {
            // Gson writes the Integer array as text such as "[7,9]", which JSONArray parses into a
            // real array.
            params.put("fileIdList", new JSONArray(gson.toJson(fileIds)));
            params.put("orderId", orderIdStr);
            params.put("orderItemId", orderItemId);
        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
        new

                RequestUtil(mContext)

                .doCommonRequest(2, TAG, "popApi/mall/order/updateOrderFiles", params, new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        PicConnectOrderResp picConnectOrderResp = gson.fromJson(response, PicConnectOrderResp.class);
                        switch (picConnectOrderResp.getCode()) {
                            // On code 1 the server's message is shown and the list reloads from
                            // page 1. Codes 0, -1 and 1005 only show the message.
                            case 1:
                                ToastUtil.showMessage(mContext, picConnectOrderResp.getMessage());
                                pageNo = 1;
                                getData();

                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, picConnectOrderResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, picConnectOrderResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, picConnectOrderResp.getMessage());
                                break;
                        }

                    }
                });


    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and clears the bound views again when the fragment itself is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Order and item ids of the row whose design images are being added; written in mHandler case
     * 6 and read by getConnet.
     */
    String orderIdStr;
    String orderItemId;
}
