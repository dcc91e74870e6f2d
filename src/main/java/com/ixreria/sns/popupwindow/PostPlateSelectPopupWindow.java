/*
 * Pop-up whose layout holds three post buttons, a cancel button and a blank area. The constructor
 * inflates the layout and sizes the window to full width and content height. It makes the window
 * focusable and registers the window itself as the click listener for all five views. Every click
 * lands in onClick.
 */
package com.ixreria.sns.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixreria.client.R;

public class PostPlateSelectPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;

    public PostPlateSelectPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.popupwindow_post_plate_select, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initEvent();
    }

    private void initEvent() {
        getContentView().findViewById(R.id.rl_blank).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_post_show_order).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_post_show_tips).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_post_show_help).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * The body is empty, so a click on any of the five views, cancel and the blank area included,
     * does nothing here and leaves the window open.
     */
    @Override
    public void onClick(View v) {

    }
}
