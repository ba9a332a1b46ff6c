/*
 * Runs the login screen: a two-page pager of login fragments, a toggle that flips between the
 * pages, and buttons for third-party login through UMShareAPI. A social button calls
 * getPlatformInfo. MyUMAuthListener.onComplete maps the returned profile per platform and hands it
 * to doOtherLogin, which stores it in the public profile fields and posts the openid to the
 * server. Response code 1 saves the login and finishes with RESULT_OK. Code 1107 opens
 * showBundleDialog, whose cancel callback starts RegistActivity with the stored profile; a
 * RESULT_OK coming back from it finishes this activity the same way.
 */
package com.quanora.material.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.fragment.LoginBySmsFragment;
import com.quanora.material.login.fragment.LoginFragment;
import com.quanora.material.login.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    /**
     * These hold the profile of the latest third-party login attempt. doOtherLogin writes them and
     * showBundleDialog forwards them to RegistActivity; they stay null until an authorization
     * completes.
     */
    public String url;
    public String address;
    public String avatar;
    public String city;
    public String gender;
    public String province;
    public String realname;
    public String nickname;


    /**
     * ButterKnife.bind in onCreate assigns these and ButterKnife.unbind in onDestroy resets them
     * to null, so they are usable only between those two calls.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_sina)
    TextView tvSina;
    @Bind(R.id.ll_login_by_other)
    LinearLayout llLoginByOther;
    @Bind(R.id.common_line_left)
    CommonLine commonLineLeft;
    @Bind(R.id.common_line_right)
    CommonLine commonLineRight;
    @Bind(R.id.rl_logo)
    RelativeLayout rlLogo;
    @Bind(R.id.business_login_text)
    TextView businessLoginText;
    @Bind(R.id.business_login)
    RelativeLayout businessLogin;
    /**
     * Both lists are handed together to GoodsDetailPagerAdapter. Page 0 is the LoginBySmsFragment
     * and page 1 the LoginFragment, the two indices the business toggle switches between.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Obtained once in initView; each social click still creates its own MyUMAuthListener.
     */
    private UMShareAPI mShareAPI;
    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Request code for RegistActivity; onActivityResult treats RESULT_OK under this code as a
     * completed login.
     */
    public static final int REQUEST_CODE_TO_REGIST = 100;//finish标识
    public String openid;
    /**
     * doOtherLogin sets this with openid; onComplete passes "sina", "qq" or "weixin" depending on
     * the platform.
     */
    public String otherType;//qq sina weixin
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, and bind must run before initView,
        // because initView dereferences the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setFragmentActivity(true);
        initView();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        mShareAPI = UMShareAPI.get(mContext);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("登录");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonLineLeft.setLineColor(R.color.line_color);
        commonLineRight.setLineColor(R.color.line_color);

        titles.add("紫云账号登录");
        titles.add("手机验证码登录");

        LoginFragment loginFragment=new LoginFragment();
        LoginBySmsFragment loginBySmsFragment=new LoginBySmsFragment();
        fragments.add(loginBySmsFragment);
        fragments.add(loginFragment);

        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 1, so the hidden page stays created and keeps its state
        // when the toggle switches pages.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        viewpager.setCurrentItem(0);

        businessLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only two pages exist, so any page other than 0 counts as page 1 and a tap there
                // returns to 0.
                if (viewpager.getCurrentItem() == 0) {
                    viewpager.setCurrentItem(1);
                    businessLoginText.setText("用户登录");
                } else {
                    viewpager.setCurrentItem(0);
                    businessLoginText.setText("商家登录");
                }
            }
        });
    }

    /**
     * ButterKnife wires this as the single handler for all three social buttons. It chooses the
     * SHARE_MEDIA platform by view id and starts getPlatformInfo; the result comes back through
     * the listener's callbacks, not through a return value.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_qq, R.id.tv_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // For WEIXIN and QQ, a missing client app stops here with a toast and no request.
                // The SINA branch calls getPlatformInfo without this check.
                if(!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)){
                    ToastUtil.showMessage(mContext,"未安装微信客户端");
                    return;
                }
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener());
                break;
            case R.id.tv_qq:
                if(!mShareAPI.isInstall(this, SHARE_MEDIA.QQ)){
                    ToastUtil.showMessage(mContext,"未安装qq客户端");
                    return;
                }
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new MyUMAuthListener());
                break;
            case R.id.tv_sina:
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new MyUMAuthListener());
                break;
        }
    }

    /**
     * Receives the outcome of getPlatformInfo. onStart does nothing, onError logs and shows a
     * toast, and onCancel shows a toast; none of them changes the profile fields.
     */
    class MyUMAuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.e("map:" + data.toString());
            // These locals shadow the profile fields of the same names and reach those fields only
            // through doOtherLogin's parameters. For a platform other than the three below,
            // nothing is stored and no request is sent.
            String openid = "", nickname = "", url = "", address = "", avatar = "", city = "", gender = "", province = "", realname = "",otherType="";

            if (platform == SHARE_MEDIA.SINA) { //微博
                // SINA takes openid from "uid" and fills address, city and province all from
                // "location". For example, {uid=42, location=X} gives openid 42 and X in all
                // three, with url and avatar both taken from "profile_image_url".
                openid = data.get("uid");
                nickname = data.get("screen_name");
                url = data.get("profile_image_url");
                address = data.get("location");
                avatar = data.get("profile_image_url");
                city = data.get("location");
                gender = data.get("gender");
                province = data.get("location");
                realname = data.get("screen_name");
                otherType="sina";
                doOtherLogin(openid, nickname, url, address, avatar, city, gender, province, realname,otherType);
            } else if (platform == SHARE_MEDIA.QQ) { //QQ
                // QQ and WEIXIN read identical keys, taking openid from "unionid". A key missing
                // from the map yields null, since Map.get returns null for an absent entry.
                openid = data.get("unionid");
                nickname = data.get("screen_name");
                url = data.get("profile_image_url");
                address = data.get("city");
                avatar = data.get("profile_image_url");
                city = data.get("city");
                gender = data.get("gender");
                province = data.get("province");
                realname = data.get("screen_name");
                otherType="qq";
                doOtherLogin(openid, nickname, url, address, avatar, city, gender, province, realname,otherType);
            } else if (platform == SHARE_MEDIA.WEIXIN) {  //微信
                openid = data.get("unionid");
                nickname = data.get("screen_name");
                url = data.get("profile_image_url");
                address = data.get("city");
                avatar = data.get("profile_image_url");
                city = data.get("city");
                gender = data.get("gender");
                province = data.get("province");
                realname = data.get("screen_name");
                otherType="weixin";
                doOtherLogin(openid, nickname, url, address, avatar, city, gender, province, realname,otherType);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // If getMessage() returns null, the concatenation logs "null" instead of throwing.
            Logger.e("error:" + t.getMessage());
            ToastUtil.showMessage(mContext, "登录失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showMessage(mContext, "登录取消了");
        }
    }

    /**
     * 第三方登录
     */
    public void doOtherLogin(String openid, String nickname, String url, String address, String avatar, String city, String gender, String province, String realname,String otherType) {
        // The fields are stored before the request so that showBundleDialog, reached later from
        // the asynchronous response, can forward them to RegistActivity.
        this.openid = openid;
        this.nickname = nickname;
        this.url = url;
        this.address = address;
        this.avatar = avatar;
        this.city = city;
        this.gender = gender;
        this.province = province;
        this.realname = realname;
        this.otherType=otherType;
        // The HUD stays up until onResponse dismisses it.
        this.svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the openid. org.json's put removes the key when the value is
            // null, so a missing openid sends an empty object.
            jsonObject.put("openId", openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/sys/loginByOpenIdApi", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // The HUD is dismissed before the code is examined, so it closes for every parsed
                // response, including codes not handled below.
                if (svProgressHUD != null) svProgressHUD.dismiss();
                LoginRegistResp loginRegistResp = gson.fromJson(response, LoginRegistResp.class);
                // Codes 0, -1 and 1005 only show the server's message. Any code not listed does
                // nothing once the HUD has closed.
                switch (loginRegistResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case 1:// 正常情况
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        // The response is persisted through LoginUtil before finish. RESULT_OK
                        // then tells the activity that started this screen that the login
                        // succeeded.
                        LoginUtil.saveLoginData(mContext, loginRegistResp, response);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case 1107://待绑定
                        showBundleDialog();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                }
            }

            @Override
            public void onProgress(float v, long l) {
            }
        });
    }

    /**
     * 绑定对话框
     */
    private void showBundleDialog() {
        // ConfirmDialog decides which button triggers which callback. confirmPriority hides the
        // third-party login row, itemPriority only shows a toast, and cancelPriority starts
        // RegistActivity.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String object) {
                llLoginByOther.setVisibility(View.GONE);
            }

            @Override
            public void itemPriority(int index) {
                ToastUtil.showMessage(mContext,"请输入账号密码绑定");
            }

            @Override
            public void cancelPriority() {
                // The extra keys must match the names RegistActivity.initView reads.
                // REQUEST_CODE_TO_REGIST lets onActivityResult recognise the answer.
                startActivityForResult(new Intent(mContext,RegistActivity.class)
                        .putExtra("openid",openid)
                        .putExtra("nickname",nickname)
                        .putExtra("url",url)
                        .putExtra("address",address)
                        .putExtra("avatar",avatar)
                        .putExtra("city",city)
                        .putExtra("gender",gender)
                        .putExtra("province",province)
                        .putExtra("realname",realname)
                        .putExtra("otherType",otherType)
                        ,REQUEST_CODE_TO_REGIST);

            }
        });
        confirmDialog.setContentText("检测到未绑定账号");
        confirmDialog.setContentTextCenter();
        confirmDialog.setConfirmText("绑定已有账号");
        confirmDialog.setCancelText("绑定新用户");
        confirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every request code and result, before the RESULT_OK filter, so UMShareAPI
        // also sees cancelled results and codes other than REQUEST_CODE_TO_REGIST.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only a successful RegistActivity result continues. The registration then counts as a
        // login, and this activity finishes with RESULT_OK, just as response code 1 does.
        if(resultCode!=RESULT_OK)return;
        switch (requestCode){
            case REQUEST_CODE_TO_REGIST:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields, then the UMShareAPI instance for this context is released.
        ButterKnife.unbind(this);
        UMShareAPI.get(this).release();
    }


}
