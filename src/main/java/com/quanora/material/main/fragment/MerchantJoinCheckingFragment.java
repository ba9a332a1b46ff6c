/*
 * Shows a fixed list passed in through the fragment arguments. An integer "page" of 1 selects
 * MerchantJoinCheckingAdapter, and any other value selects SupplierJoinCheckingAdapter. Either
 * adapter receives the Serializable "status" list. The refresh layout gets a delegate and a
 * load-more holder, but pulling down is disabled and both delegate callbacks do nothing, so the
 * list never reloads. initViews binds the views before initView uses them.
 */
package com.quanora.material.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.BaseFragment;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.MerchantJoinCheckingAdapter;
import com.quanora.material.main.adapter.SupplierJoinCheckingAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MerchantJoinCheckingFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    private MerchantJoinCheckingAdapter merchantJoinCheckingAdapter;
    private SupplierJoinCheckingAdapter supplierJoinCheckingAdapter;
    private ArrayList beanList;


    @Override
    protected void initData() {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the activity_my_message layout; its title is hidden in initView.
        View v = inflater.inflate(R.layout.activity_my_message, container, false);
        ButterKnife.bind(this,v);
        // Both calls turn off pull-down refreshing before initView installs the delegate and
        // holder.
        bgarefreshlayout.setEnabled(false);
        bgarefreshlayout.setPullDownRefreshEnable(false);
        initView();
        return v;

    }

    private void initView() {
        commonTitle.setVisibility(View.GONE);
        // getArguments() must not be null here. A missing "page" reads as 0 and picks the supplier
        // adapter. A missing "status" passes a null list to setDatas.
        if (getArguments().getInt("page")==1){
            beanList = (ArrayList) getArguments().getSerializable("status");
            merchantJoinCheckingAdapter = new MerchantJoinCheckingAdapter(mContext);
            merchantJoinCheckingAdapter.setDatas(beanList);
            swipemenulistview.setAdapter(merchantJoinCheckingAdapter);
        }else {
            beanList = (ArrayList) getArguments().getSerializable("status");
            supplierJoinCheckingAdapter = new SupplierJoinCheckingAdapter(mContext);
            supplierJoinCheckingAdapter.setDatas(beanList);
            swipemenulistview.setAdapter(supplierJoinCheckingAdapter);
        }

        // Divider height comes from DensityUtil for the current context.
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // 设置下拉刷新
        bgarefreshlayout.setRefreshViewHolder(refreshViewHolder);


    }


    @Override
    protected void setDefaultFragmentTitle(String s) {

    }

    /**
     * Unbinding sets the three view fields to null, so nothing after this may touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
