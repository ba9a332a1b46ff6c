/*
 * Shows a two-button confirmation dialog built from the dialog_team layout, whose rows show an
 * icon, mobile, name, team name, a free-text reason and a tip. The constructor inflates the
 * layout, caches each view and wires the buttons, so the setters work any time after construction.
 * Confirm hands the trimmed reason text to the PriorityListener and cancel calls its cancel
 * method, and both then dismiss the dialog. The colour and size setters resolve resource ids
 * through the stored context, and setTextDismiss collapses the mobile, name, team name and reason
 * rows.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;

public class TeamDialog extends Dialog {
    protected Context mContext;
    protected TextView tvIcon, tvMobile, tvName;
    protected RelativeLayout rlTip;
    protected RelativeLayout rlMobile;
    protected TextView tvTip;
    protected CommonVerticalLine commonVerticalLine;
    protected TextView tvConfirm;
    protected TextView tvCancel;
    protected RelativeLayout rlTeamName, rlName, rlReason;
    protected TextView tvTeamName;
    protected EditText etReason;

    /**
     * Receives the confirm and cancel events; it is called without a null check, so a listener
     * must be supplied.
     */
    private PriorityListener mListener;

    public interface PriorityListener {
        void confirmPriority(String message);
        void cancelPriority();
    }

    public TeamDialog(Context context, PriorityListener listener) {
        // Falls back to the library's widget_dialog style as the theme.
        this(context, R.style.widget_dialog, listener);
    }

    public TeamDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme);
        // The layout must be set before initView, because findViewById only finds views once the
        // content is inflated.
        setContentView(R.layout.dialog_team);
        mContext = context;
        mListener = listener;
        initView();
    }

    private void initView() {
        tvIcon = (TextView) findViewById(R.id.tv_icon);
        rlMobile = (RelativeLayout) findViewById(R.id.rl_mobile);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        rlName = (RelativeLayout) findViewById(R.id.rl_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        rlTeamName = (RelativeLayout) findViewById(R.id.rl_team_name);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        rlReason = (RelativeLayout) findViewById(R.id.rl_reason);
        etReason = (EditText) findViewById(R.id.et_reason);
        rlTip = (RelativeLayout) findViewById(R.id.rl_tip);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        commonVerticalLine = (CommonVerticalLine) findViewById(R.id.common_vertical_line);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        initListener();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed, so "  busy  " arrives as "busy", and an untouched field
                // yields an empty string.
                mListener.confirmPriority(etReason.getText().toString().trim());
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancelPriority();
                dismiss();
            }
        });
    }

    public void setIconText(String content) {
        tvIcon.setText(content);
    }

    public void setMobileText(String content) {
        tvMobile.setText(content);
    }

    public void setNameText(String content) {
        tvName.setText(content);
    }

    public void setTeamNameText(String content) {
        tvTeamName.setText(content);
    }

    public void setTipText(String content) {
        tvTip.setText(content);
    }

    public void setTipTextColor(int colorResId) {
        // getColor turns the colour resource id into an ARGB value, and the context check skips
        // the change when no context is held.
        if (mContext != null) {
            tvTip.setTextColor(mContext.getResources().getColor(colorResId));
        }
    }

    public void setTipTextSize(int dimenId) {
        if (mContext != null) {
            // The dimension is read as a whole-pixel offset and applied in PX units, so it is not
            // scaled a second time.
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(dimenId));
        }
    }

    public void setConfirmText(String content) {
        tvConfirm.setText(content);
    }

    public void setConfirmTextColor(int colorResId) {
        if (mContext != null) {
            tvConfirm.setTextColor(mContext.getResources().getColor(colorResId));
        }
    }

    public void setConfirmTextSize(int dimenId) {
        if (mContext != null) {
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(dimenId));
        }
    }

    public void setCancelText(String content) {
        tvCancel.setText(content);
    }

    public void setCancelTextColor(int colorResId) {
        if (mContext != null) {
            tvCancel.setTextColor(mContext.getResources().getColor(colorResId));
        }
    }

    public void setCancelTextSize(int dimenId, TextView tvText) {
        if (mContext != null) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(dimenId));
        }
    }

    public void setTextDismiss() {
        // GONE removes these rows from layout entirely, so the dialog shrinks instead of leaving
        // blank space, and confirm still reads the hidden reason field.
        rlMobile.setVisibility(View.GONE);
        rlName.setVisibility(View.GONE);
        rlTeamName.setVisibility(View.GONE);
        rlReason.setVisibility(View.GONE);
    }
}
