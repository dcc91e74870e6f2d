/*
 * Pop-up with a text box and a post button for writing a comment reply. The constructor inflates
 * the layout and gives the window a transparent background. It asks for the soft keyboard and
 * wires up the post button, the only click listener it registers. Pressing post passes the
 * EditText to OnSubmit and then dismisses the window. OnSubmit is empty here and is meant to be
 * overridden to read the text.
 */
package com.ixreria.sns.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreria.client.R;

public class PostCommentReplyPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    public EditText mEtPostComment;
    public TextView mBtnPost;


    public PostCommentReplyPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.popupwindow_post_comment_reply, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background means only the inflated layout's own drawing is visible.
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setFocusable(true);
        // ALWAYS_VISIBLE shows the keyboard when the window takes focus. ADJUST_RESIZE resizes the
        // window around the keyboard.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        initView();
        initEvent();
    }

    private void initView() {
        // The views are looked up before initEvent runs, because initEvent dereferences mBtnPost.
        mBtnPost = (TextView) getContentView().findViewById(R.id.btn_post);
        mEtPostComment = (EditText) getContentView().findViewById(R.id.et_post_comment);
    }

    private void initEvent() {
        mBtnPost.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                // OnSubmit receives the EditText itself, not its text. It runs before dismiss, so
                // the field is still on screen while it runs.
                OnSubmit(mEtPostComment);
                this.dismiss();
                break;
        }
    }

    /**
     * 点击发表时触发回调
     *
     * @param etPostComment
     */
    public void OnSubmit(EditText etPostComment) {

    }
}
