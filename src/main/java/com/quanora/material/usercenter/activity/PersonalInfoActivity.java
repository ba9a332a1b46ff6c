/*
 * Shows the personal info screen: onCreate inflates activity_personal_info and binds its fifteen
 * view fields, and onDestroy unbinds them again. The public FLAG_UPDATE_ constants number nine
 * profile items, from 0 for the header to 8 for materiel, each value distinct.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.bean.LoginRegistResp;

import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity{

    /**
     * 头像
     */
    public static final int FLAG_UPDATE_HEADER = 0;
    /**
     * 昵称
     */
    public static final int FLAG_UPDATE_NICK_NAME = 1;
    /**
     * 性别
     */
    public static final int FLAG_UPDATE_SEX = 2;
    /**
     * 生日
     */
    public static final int FLAG_UPDATE_BIRTHDAY = 3;
    /**
     * 邮箱
     */
    public static final int FLAG_UPDATE_EMAIL = 4;
    /**
     * 地址
     */
    public static final int FLAG_UPDATE_ADDRESS = 5;
    /**
     * 行业
     */
    public static final int FLAG_UPDATE_INDUSTRY = 6;
    /**
     * 职业
     */
    public static final int FLAG_UPDATE_VOCATION = 7;
    /**
     * 擅长素材
     */
    public static final int FLAG_UPDATE_MATERIEL = 8;
    /**
     * These request codes, 400 to 700 here and 900 and 1000 further down, all differ from one
     * another.
     */
    private static final int REQUEST_CODE_NICK_NAME = 400;
    private static final int REQUEST_CODE_EMAIL = 500;
    private static final int REQUEST_CODE_ADDRESS = 600;
    private static final int REQUEST_CODE_MATERIEL = 700;
    private LoginRegistResp.DataBean userInfo;
    private SVProgressHUD svProgressHUD;
    private ArrayList<String> industryInfos;
    private ArrayList<String> vocationInfos;
    private ArrayList<String> sexInfos;

    /**
     * The Bind fields are left package-private because ButterKnife assigns them directly from its
     * binder and cannot reach private fields.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.nick_name)
    CommonRelativeLayout nickName;
    private static final int CHOOSE_PHOTO = 900;
    private static final int CHOOSE_MY_IMAGE = 1000;
    private Gson gson;
    @Bind(R.id.email)
    CommonRelativeLayout email;
    @Bind(R.id.birthday)
    CommonRelativeLayout birthday;
    @Bind(R.id.sex)
    CommonRelativeLayout sex;
    @Bind(R.id.address)
    CommonRelativeLayout address;
    @Bind(R.id.mobile)
    CommonRelativeLayout mobile;
    @Bind(R.id.materiel)
    CommonRelativeLayout materiel;
    @Bind(R.id.user_lv)
    CommonRelativeLayout userLv;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.user_type)
    CommonRelativeLayout userType;
    @Bind(R.id.vocation)
    CommonRelativeLayout vocation;
    @Bind(R.id.industry)
    CommonRelativeLayout industry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding has to follow setContentView, since the views are looked up in the layout it
        // inflates; a missing id makes this call fail.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls all fifteen bound fields, so the activity no
        // longer references its views.
        ButterKnife.unbind(this);
    }
}
