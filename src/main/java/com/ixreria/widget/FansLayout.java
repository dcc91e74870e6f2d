/*
 * Renders one follower row: an avatar loaded by URL, a nickname, signature text and a follow
 * button whose label and click handler come from the caller. Each constructor inflates the layout
 * into this view and binds the annotated fields before any setter can use them.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FansLayout extends RelativeLayout {


    private Context mContext;
    @ViewInject(R.id.niv_fans)
    NetworkImageView mNivFans;
    @ViewInject(R.id.tv_fans_nickname)
    TextView mTvFansNickname;
    @ViewInject(R.id.tv_fans_sign)
    TextView mTvFansSign;
    /**
     * Bound by id like the other fields, so it must be a FollowButton in the inflated layout.
     */
    @ViewInject(R.id.bt_fans_follow)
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

        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_fans, this, true);
        ViewUtils.inject(this);
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener that was set earlier.
     */
    public void setFollowOnclickListener(View.OnClickListener listener) {
        if (listener != null)
            mBtFansFollow.setOnClickListener(listener);
    }

    public void setFollowText(String mFollowText) {
        mBtFansFollow.setText(mFollowText);
    }

    /**
     * The URL goes straight to NetworkImageView without an emptiness check, together with the
     * loader from VolleyTool for the stored context.
     */
    public void setHeader(String header) {

        mNivFans.setImageUrl(header, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setNickName(String nickName) {

        mTvFansNickname.setText(nickName);
    }

    /**
     * Any string, including null, is passed on unchanged to the signature TextView.
     */
    public void setSign(String sign) {

        mTvFansSign.setText(sign);
    }
}
