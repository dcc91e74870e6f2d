/*
 * Popup holding a comment input and a post button, shown full width with a transparent background
 * and the soft keyboard forced visible. initView looks up both widgets, and initEvent then
 * attaches the click handler to the button. A post click passes the input field to the OnSubmit
 * hook before closing the popup.
 */
package com.ixreria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreria.client.R;

public class PostCommentReplyPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View    contentView;

    public TextView mBtnPost;
    public EditText mEtPostComment;

    public PostCommentReplyPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_post_comment_reply, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // initView must run first, because initEvent dereferences mBtnPost, which stays null until
        // initView assigns it.
        initView();
        initEvent();
    }

    private void initEvent() {
        mBtnPost.setOnClickListener(this);
    }

    private void initView() {
        mBtnPost = (TextView) getContentView().findViewById(R.id.btn_post);
        mEtPostComment = (EditText) getContentView().findViewById(R.id.et_post_comment);
    }

    /**
     * Empty in this class; overriding it is the way to read the typed text, because the popup
     * dismisses right after this call.
     */
    public void OnSubmit(EditText editText) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                OnSubmit(mEtPostComment);
                dismiss();
                break;
        }
    }
}
