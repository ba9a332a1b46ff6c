/*
 * Wires the five annotated view fields of the seller share-code screen to their layout views. bind
 * looks up each required view by id and casts it into the target's field. unbind sets the same
 * five fields back to null so the activity stops holding the views. bind needs the layout to be
 * set first, because findRequiredView throws when an id is absent.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SellerGroupCodeActivity$$ViewBinder<T extends SellerGroupCodeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// The quoted description is only used in the error message when the view is missing or has
		// the wrong type.
		view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
		target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
		view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
		target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
		view = finder.findRequiredView(source, R.id.seller_notice3, "field 'sellerNotice3'");
		target.sellerNotice3 = finder.castView(view, R.id.seller_notice3, "field 'sellerNotice3'");
		view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
		target.copy = finder.castView(view, R.id.copy, "field 'copy'");
		// The layout id edit_shareurl is bound to the field named editText, so here the id and
		// field names differ.
		view = finder.findRequiredView(source, R.id.edit_shareurl, "field 'editText'");
		target.editText = finder.castView(view, R.id.edit_shareurl, "field 'editText'");
	}

	@Override
	public void unbind(T target) {
		// Clears only the fields; the views themselves are left as they are.
		target.commonTitle = null;
		target.ivCode = null;
		target.sellerNotice3 = null;
		target.copy = null;
		target.editText = null;
	}
}
