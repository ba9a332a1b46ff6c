package com.quanora.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments. A page makes its view in initViews (called from onCreateView, with
 * mContext already set to the host activity) and loads its data in initData, which runs once the
 * host activity is created, after initViews. Each time the view is made again (e.g. a pager page
 * coming back), both run again. The fragment reports itself as a page to the analytics, so its host
 * calls BaseActivity.setFragmentActivity(true).
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mContext;
    // 当前页面的名称（类名），也用作请求标识和统计页面名
    protected String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化布局，返回Fragment的根View
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据（在initViews之后）
     */
    protected abstract void initData();

    /**
     * 设置页面默认标题：每个页面都声明它，本基类不调用
     */
    protected abstract void setDefaultFragmentTitle(String title);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
