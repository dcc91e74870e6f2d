/*
 * Shows one topic entry: date, content, comment and favourite counts, a Zan icon and a row of up
 * to three network thumbnails that open a gallery when tapped. The constructor inflates and
 * injects the views, groups the three image views in a fixed list and posts a width measurement.
 * setTopicImages later posts its own task, which sizes the thumbnails from that width and binds a
 * URL and a click listener to each one shown. Both tasks go through the view's queue, so the width
 * is read after construction rather than during it.
 */
package com.ixreria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.Utils;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicItemLayout extends LinearLayout {

    private static final String TAG = TopicItemLayout.class.getSimpleName();

    private LayoutInflater      mInflater;
    private Context             mContext;
    @ViewInject(R.id.niv_topic_item_one)
    NetworkImageView            mNivTopicItemOne;
    @ViewInject(R.id.tv_topic_item_date)
    TextView                    mTvTopicItemDate;
    @ViewInject(R.id.tv_topic_item_content)
    TextView                    mTvTopicItemContent;
    @ViewInject(R.id.tv_topic_item_comment_num)
    TextView                    mTvTopicItemCommentNum;
    @ViewInject(R.id.tv_topic_item_favorite_num)
    TextView                    mTvTopicItemFavoriteNum;
    @ViewInject(R.id.niv_topic_item_two)
    NetworkImageView            mNivTopicItemTwo;
    @ViewInject(R.id.niv_topic_item_three)
    NetworkImageView            mNivTopicItemThree;
    @ViewInject(R.id.iv_zan)
    ImageView                   mIvZan;
    /**
     * Fixed-order list of the three thumbnail views, so image index i always maps to view i.
     */
    private List<NetworkImageView> mNetworkImageViews;
    @ViewInject(R.id.ll_top_item_image_container)
    LinearLayout                mLlTopItemImageContainer;
    /**
     * Usable inner width in pixels, excluding padding; 0 means not yet measured, which
     * setTopicImages checks before sizing.
     */
    private int                 mViewWidth = 0;
    private ArrayList<String>   mFinalImages;
    private ArrayList<String>   mBigImages;

    public TopicItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public TopicItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    @SuppressLint("NewApi")
    public TopicItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * The container is removed from layout, while each thumbnail is only made INVISIBLE, so an
     * unused slot still takes up its space when the container is shown again.
     */
    private void hideAllImageViews() {
        mLlTopItemImageContainer.setVisibility(View.GONE);
        mNivTopicItemOne.setVisibility(View.INVISIBLE);
        mNivTopicItemTwo.setVisibility(View.INVISIBLE);
        mNivTopicItemThree.setVisibility(View.INVISIBLE);
    }

    private void shareConstructor(final Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_topic_item, this, true);
        ViewUtils.inject(this);
        mFinalImages = new ArrayList<String>();
        mBigImages = new ArrayList<String>();
        mNetworkImageViews = Arrays.asList(mNivTopicItemOne, mNivTopicItemTwo, mNivTopicItemThree);
        // Deferred with post because getWidth is still 0 inside the constructor; if the task runs
        // before layout, the width stays 0 and setTopicImages measures again.
        this.post(new Runnable() {

            @Override
            public void run() {
                mViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        });
    }

    public void setTopicCommentNum(String num) {
        mTvTopicItemCommentNum.setText(num);
    }

    public void setTopicContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTvTopicItemContent.setVisibility(View.VISIBLE);
            mTvTopicItemContent.setText(content);
        } else {
            mTvTopicItemContent.setVisibility(View.GONE);
        }
    }

    public void setTopicDate(String date) {
        mTvTopicItemDate.setText(date);
    }

    public void setTopicFavoriteNum(String num) {
        mTvTopicItemFavoriteNum.setText(num);
    }

    public void setTopicImages(final List<String> images, final ArrayList<String> bigImages) {
        // Returns without touching the views when either list is null or the sizes differ, so the
        // previous thumbnails stay on screen.
        if (images != null && bigImages != null) {
            if (images.size() != bigImages.size()) {
                return;
            }
        } else {
            return;
        }
        this.post(new Runnable() {

            @Override
            public void run() {
                // Resets every slot first, so a reused item with fewer images than before shows no
                // stale thumbnails.
                hideAllImageViews();
                mFinalImages.clear();
                mBigImages.clear();
                if (images != null && images.size() > 0) {
                    mLlTopItemImageContainer.setVisibility(View.VISIBLE);
                    // Caps the thumbnails at three, one per view; five URLs show the first three,
                    // while a tap still passes all five big images to the gallery.
                    if (images.size() > 3) {
                        for (int j = 0; j < 3; j++) {
                            mFinalImages.add(images.get(j));
                        }
                    } else {
                        for (int j = 0; j < images.size(); j++) {
                            mFinalImages.add(images.get(j));
                        }
                    }
                    for (String big : images) {
                        mBigImages.add(big);
                    }
                }
                for (int i = 0; i < mFinalImages.size(); i++) {
                    if (mViewWidth == 0) {
                        mViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    }
                    AMLog.e(TAG, mViewWidth + "-------");
                    // A single image becomes one square of half the inner width, e.g. 450x450 px
                    // for a 900 px width; the other two views keep their params but stay
                    // invisible.
                    if (mFinalImages.size() == 1) {
                        mNetworkImageViews.get(0).setLayoutParams(new LinearLayout.LayoutParams(mViewWidth / 2, mViewWidth / 2));
                    } else {
                        for (int j = 0; j < mNetworkImageViews.size(); j++) {

                            // Each side is a third of the width minus twice the 10 dp gap; with a
                            // 900 px width and 10 dp equal to 30 px, that is 300 - 60 = 240 px,
                            // and the second and third views get a 30 px left margin. All three
                            // views are resized on every pass of the outer loop, with the same
                            // result each time.
                            int length = mViewWidth / 3 - (int) Math.floor(Utils.convertDpToPixel(10, mContext) * (mNetworkImageViews.size() - 1));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
                            if (j != 0)
                                params.setMargins((int) Utils.convertDpToPixel(10, mContext), 0, 0, 0);
                            mNetworkImageViews.get(j).setLayoutParams(params);
                        }
                    }

                    mNetworkImageViews.get(i).setVisibility(VISIBLE);
                    mNetworkImageViews.get(i).setImageUrl(mFinalImages.get(i), VolleyTool.getInstance(mContext).getmImageLoader());
                    // Copied into a final local so that the anonymous listener captures this
                    // pass's index; the gallery opens the caller's bigImages list at that
                    // position.
                    final int finalI  = i;
                    mNetworkImageViews.get(i).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GalleryUrlActivity.class);
                            intent.putStringArrayListExtra("urlArray", bigImages);
                            intent.putExtra("urlCurrentIndex", finalI);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        });

    }

    public void setZanIcon(int icon) {
        // 0 selects the plain like icon, and any other value selects the highlighted one.
        if (icon == 0) {
            mIvZan.setImageResource(R.drawable.statusdetail_comment_icon_like);
        } else {
            mIvZan.setImageResource(R.drawable.statusdetail_comment_icon_like_highlighted);
        }

    }
}
