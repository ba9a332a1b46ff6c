/*
 * Lists the items of one order so that each item can be commented on. The order arrives as a
 * serialized DataBean extra together with its id. initView passes the items to CommentListAdapter,
 * which is also given mHandle. A message with what 1 and the item's position in arg1 opens
 * PostCommentActicity for that item. The handler reads rowsBean and orderId, so both are filled in
 * initView before the adapter is created.
 */
package com.quanora.material.aftersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.CommentListAdapter;
import com.quanora.material.order.bean.OrderDetailResp;

import java.io.Serializable;

/**
 * 评论列表页面
 */
public class CommentListActivity extends BaseActivity {


    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;

    private CommentListAdapter adapter;
    private OrderDetailResp.DataBean rowsBean;
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        if (getIntent() != null) {
            rowsBean = (OrderDetailResp.DataBean) getIntent().getSerializableExtra("goods");
            // When the intent carries no orderId extra, the value falls back to 1.
            orderId = getIntent().getLongExtra("orderId", 1L);
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("评论列表");
        adapter = new CommentListAdapter(mContext, mHandle);
        swipemenulistview.setAdapter(adapter);
        if (rowsBean != null) {
            // setDatas is called only when the order carries at least one item. A null item list
            // or an empty one leaves the adapter untouched.
            if (rowsBean.getOrderItem() != null && rowsBean.getOrderItem().size() > 0) {
                adapter.setDatas(rowsBean.getOrderItem());
            }
        }
    }


    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 is read as an index into rowsBean's item list, which is the same list given to
            // the adapter. A position reported from the adapter therefore picks the matching item.
            int position = msg.arg1;
            switch (msg.what) {
                case 1:// 去评论
                    Intent intent = new Intent(mContext, PostCommentActicity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("good", (Serializable) rowsBean.getOrderItem().get(position));
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
