/*
 * Pop-up menu offering a report button, a cancel button and a blank area. The constructor inflates
 * the layout and sizes the window to full width and content height. It then makes the window
 * focusable and routes clicks on all three views to onClick. A report click calls the
 * onReportClick hook, which subclasses override. Each of the three clicks ends by dismissing the
 * window.
 */
package com.ixreria.sns.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixreria.client.R;

public class PostActionPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;

    public PostActionPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.popupwindow_post_action, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable pop-up receives key events such as back, so it can be closed without
        // tapping.
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initEvent();
    }

    private void initEvent() {
        // The blank area is clickable so that a tap outside the buttons closes the window.
        getContentView().findViewById(R.id.rl_blank).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_report).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.rl_blank:
                this.dismiss();
                break;
            case R.id.btn_report:
                // The hook runs first and the window closes after it returns.
                onReportClick();
                this.dismiss();
                break;
        }
    }

    /**
     * Empty by default. Subclasses override it to act when report is pressed.
     */
    public void onReportClick() {
    }
}
