/*
 * A RelativeLayout row for one fan: an avatar loaded from a URL, a nickname, a signature and a
 * follow button. The constructors inflate layout_fans into this view and inject the four children;
 * afterwards the text and image setters pass their values through unchanged.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class FansLayout extends RelativeLayout {

    private Context mContext;

    @InjectView(R.id.niv_fans)
    NetworkImageView mNivFans;
    @InjectView(R.id.tv_fans_nickname)
    TextView mTvFansNickname;
    @InjectView(R.id.tv_fans_sign)
    TextView mTvFansSign;
    @InjectView(R.id.bt_fans_follow)
    FollowButton mBtFansFollow;

    public FansLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public FansLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public FansLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation attaches the children to this layout and must come before inject, which looks
        // the ids up among them.
        inflater.inflate(R.layout.layout_fans, this, true);
        ButterKnife.inject(this);
    }

    public void setHeader(String url) {
        mNivFans.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setNickName(String nickName) {
        mTvFansNickname.setText(nickName);
    }

    public void setSign(String sign) {
        mTvFansSign.setText(sign);
    }

    /**
     * Goes through FollowButton's setText override, so the button also switches between its gray
     * and red styling according to this text.
     */
    public void setFollowText(String text) {
        mBtFansFollow.setText(text);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be removed through this method.
     */
    public void setFollowOnclickListener(View.OnClickListener onclickListener) {
        if (onclickListener != null) {
            mBtFansFollow.setOnClickListener(onclickListener);
        }
    }

}
