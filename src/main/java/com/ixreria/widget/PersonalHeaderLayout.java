/*
 * Profile header view that inflates its layout into itself, binds the annotated children and
 * starts with a locally decoded background chosen from the resource id saved in UserSP. Callers
 * switch between a signed-in state, which shows name, icon, signature and location, and a
 * signed-out state, which shows a login button. A background picked on another screen comes back
 * through dealWithActivityResult, which saves the chosen resource id and then shows it, so the
 * next header built starts with it. Badge views are appended to a flow layout.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.activity.settings.BackgroundChooseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PersonalHeaderLayout extends RelativeLayout {
    /**
     * A result is applied by dealWithActivityResult only when it carries this request code.
     */
    public static final int bgRequestCode = 101;

    /* 个人主页顶部的view */
    @ViewInject(R.id.bg_personal_header)
    NetworkImageView mBgPersonalHeader;
    @ViewInject(R.id.niv_personal_header_icon)
    NetworkImageView mNivPersonalHeaderIcon;
    @ViewInject(R.id.tv_personal_header_name)
    TextView mTvPersonalHeaderName;
    @ViewInject(R.id.tv_personal_header_signature)
    TextView mTvPersonalHeaderSignature;
    @ViewInject(R.id.tv_personal_header_location)
    TextView mTvPersonalHeaderLocation;
    /* 用户信息区域 */
    @ViewInject(R.id.rl_personal_header_container)
    RelativeLayout mRlPersonalHeaderContainer;
    /* 点击登录 */
    @ViewInject(R.id.bt_personal_header_login)
    View mBtPersonalHeaderLogin;
    @ViewInject(R.id.ll_personal_header_not_login)
    LinearLayout mLlPersonalHeaderNotLogin;

    @ViewInject(R.id.rl_personal_header)
    RelativeLayout mRlPersonalHeader;
    @ViewInject(R.id.fl_personal_header_vip)
    private FlowLayout mFlPersonalHeaderVip;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PersonalHeaderLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public PersonalHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public PersonalHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * Expands the hit rectangle of the passed view for touch event
     * @param view
     * @param top
     * @param bottom
     * @param left
     * @param right
     */
    public static void expandViewTouchDelegate(final View view, final int top,
            final int bottom, final int left, final int right) {

        ((View) view.getParent()).post(new Runnable() {

            @Override
            public void run() {
                // Runs from the parent's message queue, after a layout pass has given the view a
                // real hit rectangle. The rectangle grows by each amount in pixels: a hit rect of
                // (10,10)-(50,50) with 20 on every side becomes (-10,-10)-(70,70).
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first child's delegate.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    private void shareConstructor(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_personal_header, this, true);
        ViewUtils.inject(this);
        
        // Zero means no background has been saved, so the bundled default picture is used.
        int bgResId = UserSP.getInstance().getBackgroundRes();
        if (bgResId == 0)
            setPersonalLocalBg(R.drawable.beijing005);
        else
            setPersonalLocalBg(bgResId);
    }

    /***
     * 添加flow的自定义子view
     * 
     * @param view
     */
    public void addFlowView(View view) {
        mFlPersonalHeaderVip.addView(view);
    }

    /**
     * 处理activity result
     */
    public void dealWithActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == bgRequestCode && resultCode == BackgroundChooseActivity.PARAM_BACKGROUND_RES_RESULT_CODE) {
            if (data != null) {
                // A missing extra reads as 0. The chosen id is saved before it is shown, so
                // headers built later start with it.
                int resId = data.getIntExtra("PARAM_BACKGROUND_RES_RESULT_NAME", 0);
                UserSP.getInstance().setBackgroundRes(resId);
                setPersonalLocalBg(resId);
            }
        }
    }

    public void setBackground() {

    }

    /**
     * Overrides the View method: the listener goes to the avatar icon, not to this layout.
     */
    public void setOnClickListener(OnClickListener listener) {
        mNivPersonalHeaderIcon.setOnClickListener(listener);
    }

    @Deprecated
    public void setPersonalBackground(String url) {
        mBgPersonalHeader.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    /**
     * 设置背景的点击监听
     */
    public void setPersonalHeaderBgClickListener(OnClickListener listener) {
        mBgPersonalHeader.setOnClickListener(listener);
    }

    public void setPersonalIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            mNivPersonalHeaderIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        } else {
            // An empty URL shows the default photo resource instead of loading anything.
            mNivPersonalHeaderIcon.setDefaultImageResId(R.drawable.ic_default_photo);
        }
    }

    /**
     * 本地图片
     * 
     * @param resId
     */
    public void setPersonalLocalBg(int resId) {
        // Decodes the whole resource at full size on the calling thread.
        mBgPersonalHeader.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * 本地图片
     * 
     * @param path
     */
    public void setPersonalLocalBg(String path) {
        // BitmapFactory returns null for a file it cannot decode, which clears the background
        // image.
        mBgPersonalHeader.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setPersonalLocation(String city) {
        if (!TextUtils.isEmpty(city)) {
            // Location and signature use GONE when empty, so their rows collapse instead of
            // leaving a gap.
            mTvPersonalHeaderLocation.setVisibility(View.VISIBLE);
            mTvPersonalHeaderLocation.setText(city);
        } else {
            mTvPersonalHeaderLocation.setVisibility(View.GONE);
        }
    }

    public void setPersonalNickName(String name) {
        mTvPersonalHeaderName.setText(name);
    }

    public void setPersonalShowButtonHideUserInfo(OnClickListener listener) {
        // A null listener leaves the current state unchanged. INVISIBLE keeps the user-info
        // container's space, so the header does not change size when switching.
        if (listener != null) {
            mBtPersonalHeaderLogin.setOnClickListener(listener);
            mLlPersonalHeaderNotLogin.setVisibility(VISIBLE);
            mRlPersonalHeaderContainer.setVisibility(INVISIBLE);
            requestLayout();
        }
    }

    /**
     * Reverses setPersonalShowButtonHideUserInfo; the login button keeps its listener.
     */
    public void setPersonalShowUserInfoHideButton() {
        mLlPersonalHeaderNotLogin.setVisibility(INVISIBLE);
        mRlPersonalHeaderContainer.setVisibility(VISIBLE);
    }

    public void setPersonalSignature(String sign) {
        if (!TextUtils.isEmpty(sign)) {
            mTvPersonalHeaderSignature.setVisibility(VISIBLE);
            mTvPersonalHeaderSignature.setText(sign);
        } else {
            mTvPersonalHeaderSignature.setVisibility(GONE);
        }
    }
}
