/*
 * Shows the user's wallet (credit limit, coupon count, points and advance deposit) and opens a
 * detail screen for each entry. onCreate binds the views, fills them with zero placeholders and
 * shows a blocking progress overlay. onResume calls getMyWallet each time the screen returns to
 * the foreground, and the response callback dismisses the overlay and writes the server values
 * into the bound views. onViewClicked dispatches taps by view id to the related activity, and
 * passes the displayed deposit amount to the recharge screen.
 */
package com.quanora.material.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;
import com.quanora.material.pay.bean.MyWalletResp;
import com.quanora.material.usercenter.activity.AdvanceDepositRechargeRecordActivity;
import com.quanora.material.usercenter.activity.PointRecordActivity;

public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.credit_limit)
    CommonDrawableTopTextview creditLimit;
    @Bind(R.id.coupon)
    CommonDrawableTopTextview coupon;
    @Bind(R.id.point)
    CommonDrawableTopTextview point;
    @Bind(R.id.ll_advance_deposit)
    LinearLayout llAdvanceDeposit;
    @Bind(R.id.tv_advance_deposit)
    TextView tvAdvanceDeposit;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.line)
    CommonVerticalLine line;
    /**
     * Created and shown once in onCreate and dismissed on the first response, so later refreshes
     * from onResume run without an overlay.
     */
    private SVProgressHUD svprogressHUD;
    /**
     * Created in onCreate, which always runs before onResume sends the first request whose
     * callback parses with it.
     */
    private com.google.gson.Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("我的钱包");
        // These are placeholders until a response arrives; formatting 0.00 with "%.2f" gives
        // "0.00", the same two-decimal form the response handler writes.
        creditLimit.setTopTextAndBottomText(String.format("%.2f",0.00),"信用额度");
        creditLimit.setTopTextAndBottomTextColor(R.color.content_black,R.color.content_black);
        coupon.setTopTextAndBottomText("0","优惠券");
        coupon.setTopTextAndBottomTextColor(R.color.content_black,R.color.content_black);
        point.setTopTextAndBottomText("0","紫钻");
        // The point entry gets purple top text with a black label, unlike the all-black credit and
        // coupon entries.
        point.setTopTextAndBottomTextColor(R.color.purple,R.color.content_black);
        gson=new Gson();

        svprogressHUD =new SVProgressHUD(mContext);
        svprogressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the balances whenever the user comes
        // back from a detail or recharge screen.
        getMyWallet();
    }
    public void getMyWallet(){
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/wallet/getUserWallet", null, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                // Dismissed before parsing so the overlay goes away whatever code the server
                // returns.
                if (svprogressHUD != null) {
                    svprogressHUD.dismiss();
                }
                MyWalletResp myWalletResp=gson.fromJson(json,MyWalletResp.class);
                // Code 1 fills the views. Codes 0, -1 and 1005 only show the server's message. Any
                // other code does nothing, which leaves the placeholder or previous values on
                // screen.
                switch (myWalletResp.getCode()){
                    case 1:
                        // The null checks cover a response that arrives after onDestroy has run
                        // ButterKnife.unbind and cleared these fields.
                        if(creditLimit !=null){
                            // creditUse arrives as a string and is parsed, then rounded to two
                            // places; for example "1234.5" is shown as "1234.50".
                            creditLimit.setTopTextAndBottomText(String.format("%.2f",Double.parseDouble(myWalletResp.getData().getCreditUse())),"信用额度");
                        }
                        if(coupon !=null){
                            coupon.setTopTextAndBottomText(String.valueOf(myWalletResp.getData().getCouponNum()),"优惠券");
                        }
                        if(point !=null){
                            point.setTopTextAndBottomText(String.valueOf(myWalletResp.getData().getPoint()),"紫钻");
                        }
                        if(tvAdvanceDeposit!=null){
                            tvAdvanceDeposit.setText(String.format("%.2f",Double.parseDouble(myWalletResp.getData().getAdvance())));
                        }
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext,myWalletResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext,myWalletResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,myWalletResp.getMessage());
                        break;
                }
            }
            @Override
            public void onProgress(float total, long current) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }



    @OnClick({R.id.credit_limit, R.id.coupon, R.id.point, R.id.ll_advance_deposit,R.id.tv_recharge})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick maps to one destination. Ids not listed here never reach this
        // method because no listener is attached for them.
        switch (view.getId()) {
            case R.id.credit_limit:
                startActivity(new Intent(mContext, MyLineOfCreditActivity.class));
                break;
            case R.id.coupon:
                startActivity(new Intent(mContext, MyCouponActivity.class));
                break;
            case R.id.point:
                startActivity(new Intent(mContext, PointRecordActivity.class));
                break;
            case R.id.ll_advance_deposit:   //预存款
                startActivity(new Intent(mContext, AdvanceDepositRechargeRecordActivity.class));
                break;
            case R.id.tv_recharge:      //充值
                Intent intent=new Intent(this, AdvanceDepositRechargeUMActivity.class);
                // The deposit text is passed trimmed exactly as shown at tap time, for example
                // "88.00" after a successful load. Before the first response it holds whatever
                // text the layout gives it.
                intent.putExtra("advanceNumStr",tvAdvanceDeposit.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
