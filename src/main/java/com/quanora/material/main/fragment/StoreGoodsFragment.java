/*
 * Shows a store's goods by category in the same two-pane layout, with the title bar and divider
 * hidden. The store id comes from the host activity, which initView casts to StoreDetialActivity.
 * initData shows the loading view and calls initGoods, which fetches the seller's category groups,
 * joins their lists into datas for the left pane, then fetches products of the first category
 * through initMoreGoods. Each left-row click fetches products for that row. helper overlays the
 * whole layout during the first load, while helperMore overlays only the right product list.
 */
package com.quanora.material.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.StoreMainAdapter;
import com.quanora.material.main.adapter.StoreMoreAdapter;
import com.quanora.material.main.bean.StoreDetailGoodsMainResp;
import com.quanora.material.main.bean.StoreDetailGoodsMoreResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreGoodsFragment extends BaseFragment {
    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.lv_more)
    NoScrollListView lvMore;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    private StoreMainAdapter storeMainAdapter;
    private StoreMoreAdapter storeMoreAdapter;
    /**
     * Kept from the last category response so the click handler can look up the category id of a
     * clicked row.
     */
    StoreDetailGoodsMainResp  storeDetailGoodsResp;
    private Gson gson;
    private LoadViewHelper helper,helperMore;
    /**
     * Left-pane rows: the list of the first group, with the lists of the later groups appended to
     * it.
     */
    private List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> datas;
    private List<StoreDetailGoodsMoreResp.DataBean> moreDatas;
    private StoreDetialActivity storeDetialActivity;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home_class, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        helper.showLoading();
        initGoods();
    }

    private void initView() {
        // The shared layout carries a search title bar and a divider; both are hidden in this
        // fragment.
        commonTitleWithNoInputSearchBox.setVisibility(View.GONE);
        commonLine.setVisibility(View.GONE);
        gson = new Gson();
        storeMainAdapter = new StoreMainAdapter(mContext);
        lvMain.setAdapter(storeMainAdapter);
        helper=new LoadViewHelper(rootLayout);
        // helperMore wraps only lvMore, so empty views for products never hide the left category
        // list.
        helperMore=new LoadViewHelper(lvMore);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                storeMainAdapter.setSelectItem(position);
                // The category id is read from the first group's list of the stored response at
                // the clicked position, and its products are requested. This relies on
                // storeDetailGoodsResp having been set by initGoods.
                initMoreGoods(storeDetailGoodsResp.getData().get(0).getCategoryList().get(position).getCategoryId());
            }
        });
        storeMoreAdapter = new StoreMoreAdapter(mContext);
        lvMore.setAdapter(storeMoreAdapter);
        // The cast ties this fragment to a StoreDetialActivity host, and any other host throws
        // ClassCastException here. Both requests read storeId from it.
        storeDetialActivity= (StoreDetialActivity) mContext;
    }
    private void initGoods(){
        JSONObject jsonObject=new JSONObject();
        try {
            // Request body: a JSON object with the single key sellerId.
            jsonObject.put("sellerId",storeDetialActivity.storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil=new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/category/getSellerAllCategorys", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String s) {
                if (helper != null) {
                    // Clears the loading view shown by initData before any branch runs.
                    helper.restore();
                }
                storeDetailGoodsResp=gson.fromJson(s, StoreDetailGoodsMainResp.class);
                switch (storeDetailGoodsResp.getCode()){
                    case 1:
                        if(storeDetailGoodsResp.getData()!=null&&storeDetailGoodsResp.getData().size()!=0){
                            // Example: two groups holding 3 and 2 categories give i=0 setting
                            // datas to the 3-item list and i=1 appending 2, so the left list shows
                            // 5 rows.
                            for(int i=0;i<storeDetailGoodsResp.getData().size();i++){
                                if(i==0){
                                    datas=storeDetailGoodsResp.getData().get(i).getCategoryList();
                                }else{
                                    datas.addAll(storeDetailGoodsResp.getData().get(i).getCategoryList());
                                }
                            }
                            if (datas!= null && datas.size() > 0) {
                                // Row 0 is marked selected, matching the category whose products
                                // are requested on the next line.
                                updateMainList(datas, 0);
                                // The first category of the first group is also row 0 of datas, so
                                // the right list loads for the row marked selected.
                                initMoreGoods(storeDetailGoodsResp.getData().get(0).getCategoryList().get(0).getCategoryId());
                            } else {
                                // When every group's list is empty, the empty view covers the
                                // whole layout, not just the right pane.
                                helper.showEmpty();
                            }

                        }else{
                            helper.showEmpty();
                        }
                        break;
                    // Failure codes only toast the server message; the loading view is already
                    // gone and no retry view is offered.
                    case 0:
                        ToastUtil.showMessage(mContext,storeDetailGoodsResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext,storeDetailGoodsResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,storeDetailGoodsResp.getMessage());
                        break;
                }

            }

            @Override
            public void onProgress(float v, long l) {

            }
        });

    }
    private void initMoreGoods(int categoryId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("categoryId",categoryId);
            // Request body: categoryId together with the same sellerId used for the category list.
            jsonObject.put("sellerId",storeDetialActivity.storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil=new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/category/categoryProductByTwoCategoryId", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String s) {
                // This restores helper, the whole-layout view, not helperMore. An empty success
                // response shows the empty view over the right-hand product list only.
                if (helper != null) {
                    helper.restore();
                }
                StoreDetailGoodsMoreResp storeDetailGoodsMoreResp=gson.fromJson(s,StoreDetailGoodsMoreResp.class);
                switch (storeDetailGoodsMoreResp.getCode()){
                    case 1:
                        if(storeDetailGoodsMoreResp.getData()!=null&&storeDetailGoodsMoreResp.getData().size()!=0){
                            moreDatas=storeDetailGoodsMoreResp.getData();
                            if (moreDatas!= null && moreDatas.size() > 0) {
                                // Non-empty product data replaces the right list, and the restore
                                // inside updateMoreList also removes an empty view left by an
                                // earlier category.
                                updateMoreList(moreDatas,0);
                            } else {
                                helperMore.showEmpty();
                            }

                        }else{
                            // A null or empty product list shows the empty view over the right
                            // list only; the left list stays usable for another choice.
                            helperMore.showEmpty();
                        }
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext,storeDetailGoodsMoreResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext,storeDetailGoodsMoreResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,storeDetailGoodsMoreResp.getMessage());
                        break;
                }

            }

            @Override
            public void onProgress(float v, long l) {

            }
        });

    }
    /**
     * The left list is always filled. When the category at position has no sub-categories the
     * right panel also shows empty.
     */
    private void updateMainList(List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> storeDataBeans, int position){
        storeMainAdapter.setDatas(storeDataBeans);
        storeMainAdapter.setSelectItem(position);
        if(storeDataBeans.get(position).getCategoryList()==null||storeDataBeans.get(position).getCategoryList().size()==0){
            helperMore.showEmpty();
        }

    }
    private void updateMoreList(List<StoreDetailGoodsMoreResp.DataBean> storeDetailGoodsMoreBeans, int position){
         // Example: category A returns no products and shows the empty view; choosing B with 4
         // products then restores helperMore before the adapter receives the 4 items.
         if(storeDetailGoodsMoreBeans!=null&&storeDetailGoodsMoreBeans.size()>0){
             helperMore.restore();
             storeMoreAdapter.setDatas(storeDetailGoodsMoreBeans);
         }else {
             helperMore.showEmpty();
         }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six bound fields after the view is destroyed, so the fragment keeps no
        // references to the old layout.
        ButterKnife.unbind(this);
    }
}
