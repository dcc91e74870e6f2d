/*
 * Renders one topic post: the date, optional text, favorite and comment counts, a like icon, and a
 * row of up to three network images that open a gallery when tapped. Each constructor inflates the
 * layout, binds the views and records the three image views in a fixed list. setTopicImages defers
 * its work through post, so the tile sizes come from the usable width (view width minus horizontal
 * padding) once it has been measured. mFinalImages and mBigImages are cleared and rebuilt on every
 * call.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.log.AMLog;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicItemLayout extends LinearLayout {

    private static final String TAG = TopicItemLayout.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the three image views in display order; index i shows the i-th URL in mFinalImages.
     */
    private List<NetworkImageView> mNetworkImageViews;
    private ArrayList<String> mFinalImages;
    private ArrayList<String> mBigImages;
    /**
     * Usable content width in pixels; it stays 0 until it is read after layout.
     */
    private int mViewWidth = 0;

    @InjectView(R.id.tv_topic_item_date)
    TextView mTvTopicItemDate;
    @InjectView(R.id.tv_topic_item_content)
    TextView mTvTopicItemContent;
    @InjectView(R.id.niv_topic_item_one)
    NetworkImageView mNivTopicItemOne;
    @InjectView(R.id.niv_topic_item_two)
    NetworkImageView mNivTopicItemTwo;
    @InjectView(R.id.niv_topic_item_three)
    NetworkImageView mNivTopicItemThree;
    @InjectView(R.id.tv_topic_item_favorite_num)
    TextView mTvTopicItemFavoriteNum;
    @InjectView(R.id.tv_topic_item_comment_num)
    TextView mTvTopicItemCommentNum;
    @InjectView(R.id.ll_top_item_image_container)
    LinearLayout mLlTopItemImageContainer;
    @InjectView(R.id.iv_zan)
    ImageView mIvZan;

    public TopicItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    public TopicItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public TopicItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    /**
     * 共享的构造方法
     */
    private void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mInflater.inflate(R.layout.layout_topic_item, this, true);
        ButterKnife.inject(this);

        mFinalImages = new ArrayList<String>();
        mBigImages = new ArrayList<String>();

        // Arrays.asList gives a fixed-size list that always holds exactly these three views; it
        // must come after inject, or it would hold nulls.
        mNetworkImageViews = Arrays.asList(mNivTopicItemOne, mNivTopicItemTwo, mNivTopicItemThree);
        // getWidth is 0 before the view is laid out, so the width is read in a Runnable that post
        // queues to run later on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                mViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        });
    }

    /**
     * Unlike setTopicContent, the date and count setters apply the value even when it is empty.
     */
    public void setTopicDate(String topicDate) {
        mTvTopicItemDate.setText(topicDate);
    }

    /**
     * Null or empty content hides the text view with GONE so it takes no space in the item.
     */
    public void setTopicContent(String topicContent) {
        if (!TextUtils.isEmpty(topicContent)) {
            mTvTopicItemContent.setVisibility(View.VISIBLE);
            mTvTopicItemContent.setText(topicContent);
        } else {
            mTvTopicItemContent.setVisibility(View.GONE);
        }
    }

    public void setTopicFavoriteNum(String topicFavoriteNum) {
        mTvTopicItemFavoriteNum.setText(topicFavoriteNum);
    }

    public void setTopicCommentNum(String topicCommentNum) {
        mTvTopicItemCommentNum.setText(topicCommentNum);
    }

    /**
     * @param images 图片路径集合
     */
    public void setTopicImages(final List<String> images, final ArrayList<String> bigImages) {

        // Null or mismatched lists return without touching the views, so images from an earlier
        // call stay shown. Equal sizes keep each thumbnail index valid in bigImages when the
        // gallery opens.
        if (images == null || bigImages == null || images.size() != bigImages.size()) {
            return;
        }

        // Queued after the width Runnable from shareConstructor, so by the time it runs mViewWidth
        // may already be measured.
        post(new Runnable() {
            @Override
            public void run() {

                // 1、隐藏所有的imageview
                hideAllImageViews();

                // 2、清空装最终图片链接的集合
                mFinalImages.clear();
                mBigImages.clear();

                // 3、判断images中要装入的图片链接的个数
                if (images != null && images.size() > 0) {
                    mLlTopItemImageContainer.setVisibility(View.VISIBLE);
                    // Only the first three URLs are shown because there are only three image
                    // views; for example, five URLs fill views 0, 1 and 2.
                    if (images.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mFinalImages.add(images.get(i));
                        }
                    } else {
                        for (int i = 0; i < images.size(); i++) {
                            mFinalImages.add(images.get(i));
                        }
                    }

                    for (String bigImage : images) {
                        mBigImages.add(bigImage);
                    }
                }

                // 4、开始填充imageview
                for (int i = 0; i < mFinalImages.size(); i++) {

                    // Measures here as a fallback when the earlier Runnable still saw a width of
                    // 0.
                    if (mViewWidth == 0) {
                        mViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    }

                    AMLog.e(TAG, mViewWidth + "-------");
                    // A single image gets a square tile half the usable width, so a width of 900
                    // px gives a 450 x 450 tile.
                    if (mFinalImages.size() == 1) {
                        mNetworkImageViews.get(0).setLayoutParams(new LinearLayout.LayoutParams(mViewWidth / 2, mViewWidth / 2));
                    } else {
                        for (int j = 0; j < mNetworkImageViews.size(); j++) {
                            // The list always has three views, so each tile is a third of the
                            // width minus twice the pixel value of 10 dp. If 10 dp converts to 30
                            // px and the width is 900, each tile is 300 - 60 = 240 px square.
                            int dip = mViewWidth / 3 - (int) (Math.floor(Utils.convertDpToPixel(10, mContext) * (mNetworkImageViews.size() - 1)));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip, dip);
                            // The first tile keeps no left margin so the row starts at the
                            // padding; the second and third get a 10 dp gap.
                            if (j != 0) {
                                layoutParams.setMargins((int) Utils.convertDpToPixel(10, mContext), 0, 0, 0);
                            }
                            mNetworkImageViews.get(j).setLayoutParams(layoutParams);
                        }
                    }

                    // Views beyond the number of URLs stay INVISIBLE from hideAllImageViews.
                    mNetworkImageViews.get(i).setVisibility(View.VISIBLE);
                    mNetworkImageViews.get(i).setImageUrl(mFinalImages.get(i), VolleyTool.getInstance(mContext).getmImageLoader());
                    // 动态载入图片，要确保这个点击事件属于图像
                    final int finalI = i;
                    mNetworkImageViews.get(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 去图片查看器界面
                            Intent intentPhotoGallery = new Intent(mContext,
                                    GalleryUrlActivity.class);
                            // The gallery receives the full bigImages list, not only the three
                            // shown, and opens at the tapped index.
                            intentPhotoGallery.putStringArrayListExtra("urlArray", bigImages);
                            intentPhotoGallery.putExtra("urlCurrentIndex", finalI);
                            mContext.startActivity(intentPhotoGallery);

                        }
                    });
                }

            }
        });

    }

    /**
     * The container is GONE so an item without images takes no space, while each image is
     * INVISIBLE so the ones that are shown keep their slots in the row.
     */
    private void hideAllImageViews() {
        mLlTopItemImageContainer.setVisibility(View.GONE);
        mNivTopicItemOne.setVisibility(View.INVISIBLE);
        mNivTopicItemTwo.setVisibility(View.INVISIBLE);
        mNivTopicItemThree.setVisibility(View.INVISIBLE);
    }

    /**
     * An iconStatus of 0 selects the plain like icon, and any other value selects the highlighted
     * one.
     */
    public void setZanIcon(int iconStatus) {
        if (iconStatus == 0) {
            mIvZan.setImageResource(R.drawable.statusdetail_comment_icon_like);
        } else {
            mIvZan.setImageResource(R.drawable.statusdetail_comment_icon_like_highlighted);
        }
    }

}
