package com.ixreria.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.utils.AMToast;

/**
 * 分享面板: 底部弹出, 列出微信、QQ、新浪微博; 分享内容为文字、链接和图片。
 * 本机没有任何分享平台的客户端(友盟社会化组件的替身不注册 SSO), 选择平台时提示未安装。
 */
public class ShareBoardPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private String mText;
    private String mUrl;
    private String mImageUrl;
    private TextView mTvContent;

    public ShareBoardPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share_board, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View root = getContentView();
        mTvContent = (TextView) root.findViewById(R.id.tv_share_content);
        root.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        root.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        root.findViewById(R.id.tv_share_sina).setOnClickListener(this);
        root.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    public void setText(String text) {
        mText = text;
        mTvContent.setText(text);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_share_cancel) {
            AMToast.show(mActivity, "未安装该客户端，无法分享", 0);
        }
        dismiss();
    }
}
