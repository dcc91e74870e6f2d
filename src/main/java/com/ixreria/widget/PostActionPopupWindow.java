/*
 * Bottom popup offering a report action. The constructor inflates the layout, sizes the window to
 * full width and content height, and makes it focusable. It then wires three click targets to the
 * shared onClick. Tapping the blank area or cancel only closes the popup; the report button runs
 * the onReportClick hook and then closes it.
 */
package com.ixreria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixreria.client.R;

public class PostActionPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View    contentView;

    public PostActionPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_post_action, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initEvent();
    }

    private void initEvent() {
        getContentView().findViewById(R.id.rl_blank).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_report).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * Does nothing in this class; overriding it is how report behaviour is attached, since onClick
     * calls it just before dismissing.
     */
    public void onReportClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_blank:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_report:
                onReportClick();
                dismiss();
                break;
        }
    }
}
