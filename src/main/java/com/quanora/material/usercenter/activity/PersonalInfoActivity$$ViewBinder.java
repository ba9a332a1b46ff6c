/*
 * Fills PersonalInfoActivity's fifteen view fields from a view tree and clears them again. bind
 * looks up each id with findRequiredView, which fails naming the quoted field if the id is
 * missing, and castView gives each view the declared type of its field; unbind nulls every field
 * that bind set.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        // The header image, the name text and the header row are plain Android widgets; every
        // other field bound below is a CommonRelativeLayout.
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
        target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
        view = finder.findRequiredView(source, R.id.user_type, "field 'userType'");
        target.userType = finder.castView(view, R.id.user_type, "field 'userType'");
        view = finder.findRequiredView(source, R.id.user_lv, "field 'userLv'");
        target.userLv = finder.castView(view, R.id.user_lv, "field 'userLv'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
        target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = finder.castView(view, R.id.email, "field 'email'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
        target.industry = finder.castView(view, R.id.industry, "field 'industry'");
        view = finder.findRequiredView(source, R.id.vocation, "field 'vocation'");
        target.vocation = finder.castView(view, R.id.vocation, "field 'vocation'");
        view = finder.findRequiredView(source, R.id.materiel, "field 'materiel'");
        // materiel is the last lookup; once it succeeds every field the activity marks with Bind
        // has been set.
        target.materiel = finder.castView(view, R.id.materiel, "field 'materiel'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.ivHeader = null;
        target.tvName = null;
        target.rlHeader = null;
        target.nickName = null;
        target.userType = null;
        target.userLv = null;
        target.sex = null;
        target.birthday = null;
        target.email = null;
        target.mobile = null;
        target.address = null;
        target.industry = null;
        target.vocation = null;
        target.materiel = null;
    }
}
