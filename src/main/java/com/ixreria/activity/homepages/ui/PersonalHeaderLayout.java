/*
 * Shows a profile header with avatar, name, location, signature and a background image, plus a
 * panel that replaces the user info when no one is logged in. Every constructor inflates the same
 * layout into this view, injects the fields, then draws the background from the resource id kept
 * in UserSP. The hosting screen forwards activity results to dealWithActivityResult, which saves a
 * newly chosen background and redraws it. Callers switch between the logged-in and logged-out
 * panels with the two setPersonalShow methods.
 */
package com.ixreria.activity.homepages.ui;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Deal with header of personal page
 */
public class PersonalHeaderLayout extends RelativeLayout {
    /**
     * Request code a result must carry for dealWithActivityResult to act on it.
     */
    public static final int bgRequestCode = 101;              // background

    @InjectView(R.id.niv_personal_header_icon) NetworkImageView mNivPersonalHeaderIcon;             // head icon
    @InjectView(R.id.tv_personal_header_name) TextView mTvPersonalHeaderName;                       // name
    @InjectView(R.id.tv_personal_header_location) TextView mTvPersonalHeaderLocation;               // location
    @InjectView(R.id.tv_personal_header_signature) TextView mTvPersonalHeaderSignature;             // signature
    @InjectView(R.id.rl_personal_header) RelativeLayout mRlPersonalHeader;
    @InjectView(R.id.bg_personal_header) NetworkImageView mBgPersonalHeader;                        // background view
    @InjectView(R.id.bt_personal_header_login) View  mBtPersonalHeaderLogin;                        // login button
    @InjectView(R.id.rl_personal_header_container) RelativeLayout  mRlPersonalHeaderContainer;      // user info container
    @InjectView(R.id.ll_personal_header_not_login) LinearLayout  mLlPersonalHeaderNotLogin;         // not login state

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
     * Inflation must come before ButterKnife.inject, since injection finds the ids among the
     * children just added. The background is drawn last because it needs the injected view. A
     * stored resource id of 0 is treated as unset and falls back to R.drawable.beijing001.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_personal_header , this , true);
        ButterKnife.inject(this);

        int res = UserSP.getInstance().getBackgroundRes();
        if (res == 0){
            setPersonalLocalBg(R.drawable.beijing001);
        } else {
            setPersonalLocalBg(res);
        }
    }

    /**
     * Overridden so that a click listener set on the header lands on the avatar only; the layout
     * itself is not given the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mNivPersonalHeaderIcon.setOnClickListener(l);
    }

    /**
     * Acts only when requestCode is bgRequestCode (101), resultCode is 201 and an Intent came
     * back. The chosen id is saved before it is drawn, so later constructions show it too. If the
     * extra is missing, 0 is saved and the next construction uses the default drawable.
     */
    public void dealWithActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == bgRequestCode && resultCode == 201){
            if (data != null) {
                int res = data.getIntExtra("PARAM_BACKGROUND_RES_RESULT_NAME", 0);
                UserSP.getInstance().setBackgroundRes(res);
                setPersonalLocalBg(res);
            }
        }
    }

    public void setBackground(){

    }

    /**
     * The image is fetched through the shared Volley image loader from VolleyTool.
     */
    public void setPersonalIcon(String url){
        mNivPersonalHeaderIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setPersonalNickName(String nickName){
        mTvPersonalHeaderName.setText(nickName);
    }

    /**
     * A null or empty location hides the view with GONE, so it takes no space; a non-empty one
     * makes it visible again and sets the text.
     */
    public void setPersonalLocation(String location){
        if (!TextUtils.isEmpty(location)) {
            mTvPersonalHeaderLocation.setVisibility(View.VISIBLE);
            mTvPersonalHeaderLocation.setText(location);
        } else {
            mTvPersonalHeaderLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the location: null or empty text collapses the signature view.
     */
    public void setPersonalSignature(String signature){
        if (!TextUtils.isEmpty(signature)) {
            mTvPersonalHeaderSignature.setVisibility(View.VISIBLE);
            mTvPersonalHeaderSignature.setText(signature);
        } else {
            mTvPersonalHeaderSignature.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener leaves everything unchanged. Otherwise the listener goes on the login
     * button, the not-logged-in panel shows, and the info container becomes INVISIBLE, which keeps
     * its space in the layout.
     */
    public void setPersonalShowButtonHideUserInfo(View.OnClickListener l){
        if (l != null) {
            mBtPersonalHeaderLogin.setOnClickListener(l);
            mLlPersonalHeaderNotLogin.setVisibility(View.VISIBLE);
            mRlPersonalHeaderContainer.setVisibility(View.INVISIBLE);
            requestLayout();

        }
    }

    /**
     * Enlarges a view's touch area by the given margins in the parent's coordinates. The work is
     * posted to the parent so it runs after layout, when getHitRect returns real bounds. Example:
     * a hit rect of left 10, top 10, right 50, bottom 50 with top=20, bottom=20, left=10, right=10
     * becomes left 0, top -10, right 60, bottom 70. The view is also forced enabled. A parent
     * holds one TouchDelegate, so a second call for a sibling replaces the first.
     */
    public static void expandViewTouchDelegate(final View view , final int top , final int bottom , final int left , final int right){
        ((View)view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())){
                    ((View)view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Reverses setPersonalShowButtonHideUserInfo but leaves the login button's listener in place.
     */
    public void setPersonalShowUserInfoHideButton(){
        mLlPersonalHeaderNotLogin.setVisibility(View.INVISIBLE);
        mRlPersonalHeaderContainer.setVisibility(View.VISIBLE);
    }

    public void setPersonalHeaderBgClickListener(OnClickListener l){
        mBgPersonalHeader.setOnClickListener(l);
    }

    @Deprecated
    public void setPersonalBackground(String bgurl){
        mBgPersonalHeader.setImageUrl(bgurl, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    /**
     * decodeFile yields null when the path cannot be decoded, and that null is passed on to
     * setLocalBitmap as is.
     */
    public void setPersonalLocalBg(String path){
        mBgPersonalHeader.setLocalBitmap(BitmapFactory.decodeFile(path));
    }

    /**
     * Decodes the drawable resource on the calling thread before handing the bitmap to the
     * background view.
     */
    public void setPersonalLocalBg(int res){
        mBgPersonalHeader.setLocalBitmap(BitmapFactory.decodeResource(getResources(),res));
    }

}
