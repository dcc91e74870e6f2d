/*
 * Lists the comments on one product. initData reads the product id and name from the launching
 * Intent, finishes when the id is 0, titles the screen and requests the first page; the processor
 * replaces the adapter's list with the page returned. ProductCommentsAdapter renders each comment
 * with avatar, nickname, an average rating, text and a strip of pictures, and a tapped picture
 * opens GalleryUrlActivity at its position among that comment's pictures.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.PageData;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.bean.ProductCommentBean;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCommentsActivity extends BaseActivity {
    @InjectView(R.id.listView)
    PullToRefreshListView mListView;

    private Context mContext;
    private ProductCommentsAdapter mAdapter;
    /**
     * Page number sent as currentPage; initData sets it to 1 before the first request.
     */
    private int mCurrentPage;
    private int mProductID;
    private String mProductName;
    private List<ProductCommentBean> mComments = new ArrayList<ProductCommentBean>();

    @Override
    public int setContentViewResId() {
        return R.layout.activity_product_comments;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        mContext = this;
        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is absent, so 0 is treated as no product.
        mProductID = intent.getIntExtra("productid", 0);
        if(mProductID==0){
            finish();
            // Returning after finish keeps the remaining setup and the request from running.
            return;
        }else{
            mProductName = intent.getStringExtra("projectname");
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(mProductName);

        mCurrentPage = 1;
        mAdapter = new ProductCommentsAdapter(mContext);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        requestComments();
    }

    private void requestComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", Integer.toString(mCurrentPage));
        // commentedType is fixed at 1 and commentedId carries the product id.
        params.put("commentedType", Integer.toString(1));
        params.put("commentedId", Integer.toString(mProductID));
        String url = AMUrl.appendParams(mContext, "http://api.shop.example/ixreria/rest/amc/comments/getOrdersCommentItem", params);
        Type type = new TypeToken<AMBaseListviewDto<ProductCommentBean>>() {
        }.getType();
        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, type, processor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor processor = new AMNetworkProcessor<AMBaseListviewDto<ProductCommentBean>>() {
        @Override
        public void onPostProcess(AMBaseListviewDto<ProductCommentBean> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                PageData<ProductCommentBean> pageBean = dto.getData();
                if (pageBean != null) {
                    // The returned page replaces the list instead of being appended, and a null
                    // page list keeps whatever the adapter showed before.
                    mComments = pageBean.getPagedata();
                    if (mComments != null) {
                        mAdapter.setData(mComments);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private class ProductCommentsAdapter extends BaseAdapter {
        private List<ProductCommentBean> mList = new ArrayList<ProductCommentBean>();
        private Context mContext;

        public ProductCommentsAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the caller's list reference; getCount and getView read it directly.
         */
        private void setData(List<ProductCommentBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Child views are looked up once per inflated row and kept in a ViewHolder tag;
            // recycled rows reuse the holder, so each field below is set on every call to
            // overwrite the previous row's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_product_comment_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mIvHeader = (CircularImage) convertView.findViewById(R.id.iv_comment_head);
                viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_comment_nickname);
                viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                viewHolder.mTvComment = (TextView) convertView.findViewById(R.id.tv_comment_content);
                viewHolder.mLyPics = (LinearLayout) convertView.findViewById(R.id.ly_comment_pics);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ProductCommentBean item = mList.get(position);


            if (item != null) {
                viewHolder.mIvHeader.setImageUrl(item.getUserHeadPicS(),
                        VolleyTool.getInstance(mContext).getmImageLoader());
                viewHolder.mTvName.setText(item.getUserNickname());

                // Indicator mode makes the bar display-only, with a maximum of 5.
                viewHolder.mRatingBar.setIsIndicator(true);
                viewHolder.mRatingBar.setMax(5);
                // average of the three scores
                float rating = ((float) (item.getEffectiveScore() + item.getEnvironmentScore() + item.getServiceScore())) / 3;
                // Casting the sum to float keeps the fraction: scores 5, 4 and 4 give 13 / 3,
                // about 4.33.
                viewHolder.mRatingBar.setRating(rating);

                if (TextUtils.isEmpty(item.getContent())) {
                    viewHolder.mTvComment.setVisibility(View.GONE);
                } else {
                    // VISIBLE is set again because a recycled row may have hidden the text for an
                    // earlier empty comment.
                    viewHolder.mTvComment.setVisibility(View.VISIBLE);
                    viewHolder.mTvComment.setText(item.getContent());
                }
                // filePath is a comma-separated list of picture URLs; for example "u1,u2" yields
                // two pictures.
                String picPaths = item.getFilePath();
                List<String> picPathList = new ArrayList<String>();
                String[] picPathArray = picPaths.split(",");
                // An empty filePath splits into one empty string, caught by the second test; a
                // string of only commas splits into an empty array, caught by the first.
                if (picPathArray.length == 0 || picPathArray[0].length() == 0) {
                    viewHolder.mLyPics.setVisibility(View.GONE);
                } else {
                    viewHolder.mLyPics.setVisibility(View.VISIBLE);
                    // a recycled row still holds the previous comment's pictures
                    viewHolder.mLyPics.removeAllViews();
                    // The array has at least one element on this branch, so addAll always returns
                    // true and the loop always runs.
                    if (Collections.addAll(picPathList, picPathArray)) {
                        for (String path : picPathList) {
                            // The strip was just cleared, so the child count before each add
                            // equals the path's position in picPathList (0, 1, 2 and so on), which
                            // the gallery uses as its start index.
                            int index = viewHolder.mLyPics.getChildCount();
                            NetworkImageView imageView = (NetworkImageView) LayoutInflater.from(mContext).
                                    inflate(R.layout.layout_comment_pic_item, viewHolder.mLyPics, false);
                            imageView.setImageUrl(path, VolleyTool.getInstance(mContext).getmImageLoader());
                            viewHolder.mLyPics.addView(imageView, index);
                            setPicClickListener(imageView, index, picPathList);
                        }
                    }
                }
            }
            return convertView;
        }

        /**
         * Stores the index and the full path list under the keyed tag comment_pics_id, which does
         * not collide with the view's plain tag, and the listener reads them back on click. The
         * cast to ArrayList holds because getView passes the ArrayList it built.
         */
        private void setPicClickListener(View view, int index, List<String> list) {
            CommentPics commentPics = new CommentPics();
            commentPics.index = index;
            commentPics.pics = list;
            view.setTag(R.id.comment_pics_id, commentPics);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof NetworkImageView) {
                        CommentPics cp = (CommentPics) v.getTag(R.id.comment_pics_id);
                        Intent intent = new Intent(mContext, GalleryUrlActivity.class);
                        intent.putStringArrayListExtra("urlArray", (ArrayList<String>) cp.pics);
                        intent.putExtra("urlCurrentIndex", cp.index);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Pairs a picture's position with all pictures of its comment, so the gallery can open at
         * that picture.
         */
        private class CommentPics {
            int index;
            List<String> pics;
        }

        /**
         * Cached child views of one comment row, stored as the row's tag.
         */
        private class ViewHolder {
            CircularImage mIvHeader;
            TextView mTvName;
            RatingBar mRatingBar;
            TextView mTvComment;
            LinearLayout mLyPics;
        }
    }

}
