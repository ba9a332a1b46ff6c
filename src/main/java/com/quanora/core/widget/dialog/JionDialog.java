/*
 * Shows a dialog with a numeric input field, a tip line and confirm and cancel labels, and reports
 * the result to a PriorityListener. The constructor inflates dialog_jion, keeps the context and
 * listener, then looks up the views by hand and wires the two clicks. Setters adjust the text,
 * colour and size of single views. The colour and size setters resolve resource ids through the
 * stored context and do nothing when it is null. Confirm passes the trimmed field text to the
 * listener while cancel only signals; both then dismiss.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;

public class JionDialog extends Dialog {

    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.et_moblie)
    EditText tvMobile;
    @Bind(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.rl_tip)
    RelativeLayout rlTip;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.common_vertical_line)
    CommonVerticalLine commonVerticalLine;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Used only to resolve colour and dimension resources in the setters.
     */
    protected Context mContext;

    /**
     * Must be non-null before any click, as both handlers call it unchecked.
     */
    private JionDialog.PriorityListener mListener;

    public JionDialog(Context context, JionDialog.PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public JionDialog(Context context, int theme, JionDialog.PriorityListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_jion);
        this.mContext = context;
        this.mListener = listener;
        initView();
    }

    private void initView() {
        tvIcon = (TextView) findViewById(R.id.tv_icon);
        rlMobile = (RelativeLayout) findViewById(R.id.rl_mobile);
        tvMobile = (EditText) findViewById(R.id.et_moblie);
        // The plain number input class accepts digits only, with no sign or decimal point.
        tvMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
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
                // The listener is called before dismiss, so it can still read the dialog's views.
                mListener.confirmPriority(tvMobile.getText().toString().trim());
                JionDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancelPriority();
                JionDialog.this.dismiss();
            }
        });
    }

    public void setIconText(String text) {
        tvIcon.setText(text);
    }

    public void setMobileText(String text) {
        tvMobile.setText(text);
    }

    public void setTipText(String text) {
        tvTip.setText(text);
    }

    public void setTipTextColor(int colorId) {
        if (mContext != null) {
            // getColor takes a colour resource id, not an ARGB value; passing a raw colour int
            // fails the resource lookup.
            tvTip.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setTipTextSize(int sizeId) {
        if (mContext != null) {
            // getDimensionPixelOffset truncates to whole pixels, and COMPLEX_UNIT_PX stops
            // setTextSize from scaling a second time; a dimen of 14.6px gives 14px text.
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(sizeId));
        }
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setConfirmTextColor(int colorId) {
        if (mContext != null) {
            tvConfirm.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setConfirmTextSize(int sizeId) {
        if (mContext != null) {
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(sizeId));
        }
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setCancelTextColor(int colorId) {
        if (mContext != null) {
            tvCancel.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setCancelTextSize(int sizeId, TextView textView) {
        if (mContext != null) {
            // Resizes the TextView passed in rather than a field of this dialog.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(sizeId));
        }
    }

    public interface PriorityListener {
        void cancelPriority();

        void confirmPriority(String param);
    }

    public void setTextDismiss() {
        // Hides the whole mobile row with GONE so it takes no space; the confirm handler still
        // reads tvMobile's text.
        rlMobile.setVisibility(View.GONE);
    }
}
