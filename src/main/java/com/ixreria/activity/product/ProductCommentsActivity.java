/*
 * Lists the comments on one product, refreshing on pull-down and paging on pull-up. initData reads
 * the product id and name from the Intent and closes the screen when the id is 0. Otherwise it
 * wires the list and requests page 1. requestComments sends mCurrentPage with the product id, and
 * processor either replaces or extends mComments depending on that page number before handing the
 * list to the adapter. Each row shows avatar, nickname, an averaged star rating, the text and a
 * strip of pictures that open a gallery.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.bean.ProductCommentBean;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.CircularImage;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCommentsActivity extends BaseActivity{
	private Context mContext;

	private ProductCommentsAdapter mAdapter;
	
	private int mCurrentPage;
	private int mProductID;
	private String mProductName;

	@ViewInject(R.id.ptr_list)
	PullToRefreshListView mListView;
	
	/**
	 * Shared between the response handler and the adapter. setData stores this same reference.
	 */
	private List<ProductCommentBean> mComments = new ArrayList<ProductCommentBean>();
	/**
	 * The first page replaces the adapter's list; a later page (pull-up) is added below it.
	 */
	private AMNetworkProcessor processor = new AMNetworkProcessor<AMBaseListviewDto<ProductCommentBean>>(){
		@Override
		public void onPostProcess(AMBaseListviewDto<ProductCommentBean> t) {
			super.onPostProcess(t);
			// Called before the null checks so the pull indicator stops even when the response
			// carries no page.
			mListView.onRefreshComplete();
			if(t!=null){
				PageData<ProductCommentBean> d = t.getData();
				if(d!=null){
					List<ProductCommentBean> page = d.getPagedata();
					if(page != null){
						if(mCurrentPage > 1){
							mComments.addAll(page);
						}else{
							// On page 1 the received list itself becomes mComments, so later pages
							// are appended to it.
							mComments = page;
						}
						mAdapter.setData(mComments);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	};
	
	/**
	 * Sends the current page, a fixed commentedType of 1 and the product id as query parameters.
	 */
	private void requestComments(){
		Map<String,String> m = new HashMap<String,String>();
		m.put("currentPage", Integer.toString(mCurrentPage));
		m.put("commentedType", Integer.toString(1));
		m.put("commentedId", Integer.toString(mProductID));
		String url = AMUrl.appendParams(mContext, AMUrl.COMMENTS_URL, m);
		
		Type type = new TypeToken<AMBaseListviewDto<ProductCommentBean>>(){}.getType();
		AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, type, processor, getTag());
		addRequest(request);
	}
	
	@Override
	public void initData() {
		mContext = ProductCommentsActivity.this;
		Intent mIntent = getIntent();
		mProductID = mIntent.getIntExtra("productid", 0);
		// 0 is getIntExtra's default, so a missing "productid" extra closes the screen without
		// requesting anything.
		if(mProductID == 0){
			finish();
		}else{
			mProductName = mIntent.getStringExtra("projectname");
			getActionBar().setDisplayHomeAsUpEnabled(true);
			setTitle(mProductName);
			mCurrentPage = 1;
			mAdapter = new ProductCommentsAdapter(mContext);
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
			mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					mCurrentPage = 1;
					requestComments();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// The page number is raised before the request, so processor sees a value
					// above 1 and appends.
					mCurrentPage++;
					requestComments();
				}
			});
			mListView.setAdapter(mAdapter);
			requestComments();
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_list;
	}

	private class ProductCommentsAdapter extends BaseAdapter{
		private Context mContext;
		private List<ProductCommentBean> mList = new ArrayList<ProductCommentBean>();
		
		public ProductCommentsAdapter(Context mContext){
			this.mContext = mContext;
		}
		
		private void setData(List<ProductCommentBean> d){
			mList = d;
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
			ViewHolder mHolder = null;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_product_comment_item, parent, false);
				mHolder = new ViewHolder();
				mHolder.mIvHeader = (CircularImage) convertView.findViewById(R.id.iv_comment_head);
				mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_comment_nickname);
				mHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
				mHolder.mTvComment = (TextView) convertView.findViewById(R.id.tv_comment_content);
				mHolder.mLyPics = (LinearLayout) convertView.findViewById(R.id.ly_comment_pics);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			
			final ProductCommentBean item = mList.get(position);
			if(item != null){
				mHolder.mIvHeader.setImageUrl(item.getUserHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
				
				mHolder.mTvName.setText(item.getUserNickname());
				// Indicator mode keeps the bar read-only, with a maximum of 5.
				mHolder.mRatingBar.setIsIndicator(true);
				mHolder.mRatingBar.setMax(5);
				
				// The sum is cast to float before dividing, so fractions survive. Scores 5, 4 and
				// 4 give 13/3 ≈ 4.33 stars.
				float score =  (float)(item.getEffectiveScore() + item.getEnvironmentScore() + item.getServiceScore())/3;
				mHolder.mRatingBar.setRating(score);
				
				if(TextUtils.isEmpty(item.getContent())){
					mHolder.mTvComment.setVisibility(View.GONE);
				}else{
					mHolder.mTvComment.setVisibility(View.VISIBLE);
					mHolder.mTvComment.setText(item.getContent());
				}
				
				String pics = item.getFilePath();
				List<String> comment_pics = new ArrayList<String>();
				
				// recycled rows still hold the pictures of the previous comment
				mHolder.mLyPics.removeAllViews();
				// filePath holds comma-separated URLs. An empty string splits into one empty
				// element, which the check below treats as no pictures and hides the strip.
				String[] pics_arrays = pics.split(",");
				if(pics_arrays.length != 0 && pics_arrays[0].length() != 0){
					mHolder.mLyPics.setVisibility(View.VISIBLE);
					if(Collections.addAll(comment_pics, pics_arrays)){
						for(final String url : comment_pics){
							// The current child count is this picture's index in the strip. It is
							// passed on as the gallery's start index, so "a,b" gives 0 and 1.
							final int len = mHolder.mLyPics.getChildCount();
							NetworkImageView niv = (NetworkImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_comment_pic_item, mHolder.mLyPics, false);
							niv.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
							mHolder.mLyPics.addView(niv, len);
							setPicClickListener(niv, len, comment_pics);
						}
					}
				}else{
					mHolder.mLyPics.setVisibility(View.GONE);
				}
				
			}
			return convertView;
		}
		
		/**
		 * The index and the full URL list are stored in a view tag. On click they are read back to
		 * open GalleryUrlActivity at that picture. The cast to ArrayList holds because getView
		 * always passes an ArrayList.
		 */
		private void setPicClickListener(View mView, int currentIndex, List<String> mList){
			CommentPics c = new CommentPics();
			c.index = currentIndex;
			c.pics = mList;
			mView.setTag(R.id.comment_pics_id, c);
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v instanceof NetworkImageView){
						CommentPics p = (CommentPics) v.getTag(R.id.comment_pics_id);
						Intent mIntent = new Intent(mContext, GalleryUrlActivity.class);
						mIntent.putStringArrayListExtra("urlArray", (ArrayList<String>)p.pics);
						mIntent.putExtra("urlCurrentIndex", p.index);
						mContext.startActivity(mIntent);
					}
				}
			});
		}
		
		/**
		 * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
		 * lookups.
		 */
		private class ViewHolder{
			CircularImage mIvHeader;
			TextView mTvName;
			RatingBar mRatingBar;
			TextView mTvComment;
			LinearLayout mLyPics;
		}
		
		private class CommentPics{
			int index;
			List<String> pics;
		}
		
	}
	
	
}
