/*
 * Shows the pickup addresses passed in the "addressList" intent extra as a list in a window
 * anchored to the bottom of the screen, with the first entry preselected. Tapping a row moves the
 * adapter's selection. Confirm closes OrderAddressActivity through AppManager, posts the selected
 * address bean on the default EventBus and finishes. Close only finishes.
 */
package com.quanora.material.order.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.util.AppManager;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.material.R;
import com.quanora.material.order.adapter.SelectOfflineAddressAdapter;
import com.quanora.material.order.bean.AdvanceOrderResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOfflineAddressActivity extends BaseActivity {
    @Bind(R.id.line)
    View line;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.close_zone)
    RelativeLayout closeZone;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.confirm)
    CommonButton confirm;
    private Gson gson;
    private SelectOfflineAddressAdapter mSelectAddressAdapter;
    private List<AdvanceOrderResp.DataBean.PickUpAddressListBean> pickUpAddressList;//线下自提点集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_offline_address);
        ButterKnife.bind(this);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer arithmetic: a 1920-pixel-high display gives 1920 - 640 = 1280, which is two
        // thirds of the screen.
        p.height = d.getHeight() - d.getHeight() / 3; // 高度设置为屏幕的2/3
        p.width = d.getWidth(); // 宽度与屏幕相同
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p); // 设置生效
        setSteepStatusBar(false);
        // The cast is unchecked, so the caller must put a List of PickUpAddressListBean under
        // "addressList".
        pickUpAddressList= (List<AdvanceOrderResp.DataBean.PickUpAddressListBean>) getIntent().getSerializableExtra("addressList");
        initView();
        // Has to come after initView, which creates the adapter.
        mSelectAddressAdapter.setDatas(pickUpAddressList);
        // Preselects the first row, so confirming without tapping posts the first address.
        mSelectAddressAdapter.setSelectItem(0);
    }

    private void initView() {
        gson=new Gson();
        mSelectAddressAdapter=new SelectOfflineAddressAdapter(mContext);
        listview.setAdapter(mSelectAddressAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the selected position, and confirm reads it back through
                // getSelectItem.
                mSelectAddressAdapter.setSelectItem(position);

            }
        });

        confirm.setText("确认");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.close, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.confirm:
                // Closes OrderAddressActivity as well, so once an address is chosen both screens
                // are gone.
                AppManager.getAppManager().finishActivity(OrderAddressActivity.class);
                AdvanceOrderResp.DataBean.PickUpAddressListBean bean = pickUpAddressList.get(mSelectAddressAdapter.getSelectItem());//选中的线下自提点实体
                // Subscribers to PickUpAddressListBean on the default bus receive the chosen
                // address.
                EventBus.getDefault().post(bean);//发送消息
                finish();
                break;
        }
    }
}
