/*
 * Connects the six view fields of the deposit-password screen to their layout ids and routes
 * clicks on the confirm button to onViewClicked. bind finds each required view and casts it into
 * the target field. For the confirm view it also installs a DebouncingOnClickListener, which
 * ignores further clicks until it re-enables itself, so a rapid double tap reaches onViewClicked
 * only once. unbind sets all six fields to null.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SetAdvanceDepositPwdActivity$$ViewBinder<T extends SetAdvanceDepositPwdActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
		target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
		view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
		target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
		view = finder.findRequiredView(source, R.id.code, "field 'code'");
		target.code = finder.castView(view, R.id.code, "field 'code'");
		view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
		target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
		view = finder.findRequiredView(source, R.id.pwd_again, "field 'pwdAgain'");
		target.pwdAgain = finder.castView(view, R.id.pwd_again, "field 'pwdAgain'");
		// The description names both the field and the method, so an error for a missing view
		// shows which binding failed.
		view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
		target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Hands the click straight to the activity, which validates the input and submits.
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listener stays attached to the view.
		target.commonTitle = null;
		target.mobile = null;
		target.code = null;
		target.pwd = null;
		target.pwdAgain = null;
		target.confirm = null;
	}
}
