/*
 * Base class for dialogs sharing the dialog_common layout: title bar, message, input, progress
 * bar, list and confirm/cancel buttons. The constructor inflates the layout, stores the context
 * and listener, binds every view, lets the subclass pick a LayOutStyle through initStyle, then
 * wires the buttons and rows to the PriorityListener. setLayOutStyle only switches views on or
 * off; the public setters adjust text, colour and size afterwards. Every confirm, cancel or row
 * click reports to the listener and then dismisses the dialog.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;

public abstract class CommonDialog extends Dialog{

    /**
     * Each constant selects which parts of the shared layout setLayOutStyle makes visible.
     */
    public enum LayOutStyle {
        DIALOG_CONFIRM,
        DIALOG_INPUT,
        DIALOG_LIST,
        DIALOG_PROGRESS
    }

    protected ProgressBar progressBar;
    protected ListView listview;

    protected RelativeLayout rlTitle;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected CommonLineThick commonLineThick ;

    protected TextView tvContent;
    protected EditText etContent;

    protected CommonLine commonLine ;

    protected TextView tvConfirm;
    protected CommonVerticalLine commonVerticalLine;
    protected TextView tvCancel;

    protected Context mContext;
    /**
     * Must be non-null by the time a button or row is clicked, since each handler calls it
     * directly.
     */
    private PriorityListener mListener;

    public CommonDialog(@NonNull Context context, PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    /**
     * Views can only be found after setContentView. mContext and mListener are set before initView
     * so that initStyle, which runs inside it, can already use the context-based setters.
     */
    public CommonDialog(@NonNull Context context, int themeResId, PriorityListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        mContext = context;
        mListener = listener;
        initView();
    }

    private void initView() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        commonLineThick = (CommonLineThick) findViewById(R.id.common_line_thick);

        tvContent = (TextView) findViewById(R.id.tv_content);
        etContent = (EditText) findViewById(R.id.et_content);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        listview = (ListView) findViewById(R.id.listview);

        commonLine = (CommonLine) findViewById(R.id.common_line);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        commonVerticalLine = (CommonVerticalLine) findViewById(R.id.common_vertical_line);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Runs during the CommonDialog constructor, before the subclass constructor body and field
        // initialisers. A subclass initStyle may therefore use only what this class has already
        // set up.
        initStyle();
        initListener();
    }

    protected abstract void initStyle();

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text of etContent for every style, not only DIALOG_INPUT;
                // where the field is hidden, the listener gets whatever text it holds.
                mListener.confirmPriority(etContent.getText().toString().trim());
                // The listener runs before dismiss, so it still sees the dialog's views in their
                // current state.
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

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the zero-based index of the tapped row in the list adapter.
                mListener.itemPriority(position);
                dismiss();
            }
        });
    }

    public interface PriorityListener {
        void confirmPriority(String editTextContent);
        void cancelPriority();
        void itemPriority(int position);
    }


    /**
     * Only makes views visible or gone; any view not named in a case keeps the visibility it has
     * from the layout or from earlier calls.
     */
    protected void setLayOutStyle(LayOutStyle layOutStyle) {
        switch (layOutStyle) {
            case DIALOG_CONFIRM:
                setTitleDimiss();
                tvContent.setVisibility(View.VISIBLE);
                break;
            case DIALOG_INPUT:
                setTitleDimiss();
                etContent.setVisibility(View.VISIBLE);
                break;
            case DIALOG_LIST:
                listview.setVisibility(View.VISIBLE);
                setCommonLineThickVisible();
                // The list style keeps only the cancel button: confirm and the divider between the
                // buttons are hidden.
                setConfirmDimiss();
                break;
            case DIALOG_PROGRESS:
                // Setting an empty title still calls setTitleVisibile, so the progress style shows
                // a blank title bar.
                setTitleText("");
                progressBar.setVisibility(View.VISIBLE);
                setConfirmDimiss();
                break;
        }
    }

    /**
     * Setting any title-bar text makes the bar visible again, undoing the setTitleDimiss done by
     * the confirm and input styles.
     */
    public void setLeftText(String leftText) {
        setTitleVisibile();
        tvLeft.setText(leftText);
    }

    public void setLeftTextColor(int resId) {
        if (mContext != null) {
            tvLeft.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    public void setLeftTextSize(int size) {
        // size is a dimension resource id. getDimensionPixelOffset turns it into whole pixels and
        // COMPLEX_UNIT_PX applies them unscaled, so 15dp at density 3 gives 45px.
        if (mContext != null) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    public void setTitleText(String titleText) {
        setTitleVisibile();
        tvTitle.setText(titleText);
    }

    public void setTitleTextColor(int resId) {
        if (mContext != null) {
            tvTitle.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    public void setTitleTextSize(int size) {
        if (mContext != null) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    public void setTitleDimiss() {
        rlTitle.setVisibility(View.GONE);
    }

    public void setTitleVisibile() {
        rlTitle.setVisibility(View.VISIBLE);
    }

    public void setCommonLineThickVisible() {
        commonLineThick.setVisibility(View.VISIBLE);
    }

    public void setRightText(String rightText) {
        setTitleVisibile();
        tvRight.setText(rightText);
    }

    public void setRightTextColor(int resId) {
        if (mContext != null) {
            tvRight.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    public void setRightTextSize(int size) {
        if (mContext != null) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    public void setConfirmText(String confirmText) {
        tvConfirm.setText(confirmText);
    }

    public void setConfirmTextColor(int resId) {
        if (mContext != null) {
            tvConfirm.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    public void setConfirmTextSize(int size) {
        if (mContext != null) {
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }
    /**
     * Also hides the vertical divider between the two buttons, which would otherwise sit beside
     * the remaining one.
     */
    public void setConfirmDimiss() {
        tvConfirm.setVisibility(View.GONE);
        commonVerticalLine.setVisibility(View.GONE);
    }

    public void setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
    }

    public void setCancelTextColor(int resId) {
        if (mContext != null) {
            tvCancel.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    /**
     * Sizes the textView passed in, not tvCancel, using the same dimension-resource conversion as
     * the other size setters.
     */
    public void setCancelTextSize(int size, TextView textView) {
        if (mContext != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    /**
     * Like setConfirmDimiss, this removes the shared divider along with the button.
     */
    public void setCancelDimiss() {
        tvCancel.setVisibility(View.GONE);
        commonVerticalLine.setVisibility(View.GONE);
    }
}
