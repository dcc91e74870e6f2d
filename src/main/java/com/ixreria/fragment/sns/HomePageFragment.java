/*
 * Builds the community home page: a banner carousel in a list header, three buttons that open post
 * plates, and a paged pull-to-refresh list of recommended posts. initAdvert loads the banners into
 * advlist and advUrl, which share indexes, so a click on banner N opens advlist item N through
 * Jump. loadPushData requests currentPage, creates the list adapter on the first response, clears
 * the list for page 1, appends each page, and moves currentPage forward after every successful
 * page. Posts open in PostDetailActivity for a result, and the returned post updates the matching
 * row's favour and comment counts in place.
 */
package com.ixreria.fragment.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.product.GroupPurchaseAcitivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.activity.sns.PostPlateActivity;
import com.ixreria.adapter.HomepagePushAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AdvertiseInfo;
import com.ixreria.bean.AdvertisePo;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostListDTO;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.PRDConstant;
import com.ixreria.constant.PostConstant;
import com.ixreria.constant.SysConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.widget.ImageCycleView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends BaseV4Fragment implements View.OnClickListener {

	@ViewInject(R.id.icv_hot)
	private ImageCycleView mIcvHot;
	@ViewInject(R.id.lv_push_hot)
	private PullToRefreshListView mLvPushHot;
	private HomepagePushAdapter homepagePushAdapter;
	@ViewInject(R.id.tv_post_share_order)
	private TextView mTvPostShareOrder;
	@ViewInject(R.id.tv_post_show_tips)
	private TextView mTvPostShowTips;
	@ViewInject(R.id.tv_post_show_help)
	private TextView mTvPostShowHelp;
	/**
	 * Request code for opening a post, matched again in onActivityResult.
	 */
	public static final int REQUEST_CODE_OPEN_POST_DETAIL = 101;
	/**
	 * The next page to request. It starts at 1, goes up by one after each successful page, and
	 * pull-down sets it back to 1.
	 */
	private int currentPage = 1;
	private PageInfoBean pageinfo;
	/**
	 * The adapter gets this list in its constructor, so the list is changed in place and then the
	 * adapter is notified.
	 */
	private ArrayList<Post> postslist = new ArrayList<Post>();
	/**
	 * Image URLs in the same order as advlist, so a click position on the carousel indexes advlist
	 * directly.
	 */
	private List<String> advUrl;
	private List<AdvertiseInfo> advlist;
	// 统计工具
	private AnalyticsUtils mAnalyticsUtils;

	/**
	 * Sets up the carousel with a 5000 ms interval and a minimum height of 240/750 of the window
	 * width. Example: a 1080-pixel-wide window gives (int) 345.6, which is 345.
	 */
	private void initAdvView(List<String> adv) {
		mIcvHot.setDelayMillis(5000);// 自动轮播间隔时间
		mIcvHot.setMinimumHeight((int) (240 * AMWindowManager.getInstance(mActivity).getWidth() / 750.0));
		mIcvHot.setInterceptTouchView(mLvPushHot.getRefreshableView());
		mIcvHot.setImageResources((ArrayList<String>) adv, new ImageCycleView.ImageCycleViewListener() {

			@Override
			public void displayImage(String imageURL, final ImageView imageView) {
				ImageLoader loader = VolleyTool.getInstance(mActivity).getmImageLoader();
				// Volley's ImageLoader can call onResponse at once with a null bitmap when the
				// image is not cached, and again later with the loaded bitmap.
				loader.get(imageURL, new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						imageView.setImageBitmap(response.getBitmap());
					}
				});

			}

			@Override
			public void onPageChanged(int position, int count) {

			}

			@Override
			public void onImageClick(int position) {
				HashMap<String, String> params = new HashMap<String, String>();
				// The banner's zero-based position is sent as the analytics bannerId.
				params.put("bannerId", position + "");
				mAnalyticsUtils.onEvent("communityBannerClick", params);
				AdvertiseInfo advItem = advlist.get(position);
				// Banner clicks pass an empty block name, so the special-offer screen opened
				// through Jump gets an empty title.
				Jump(advItem.getType(), advItem.getTarget(), advItem.getUrl(), advItem.getPtype(), "");
			}
		});
		mIcvHot.setAutoPlay(true);
		mIcvHot.setIndicatorVisiable(true);
		mIcvHot.startImageCycle();
	}

	private void initAdvert() {
		Map<String, String> params = new HashMap<String, String>();
		// Asks for the banners of the SNS advertise type.
		params.put("advType", "" + SysConstant.AdvertiseType.SNS.getValue());
		String url = AMUrl.appendParams(getActivity(), AMUrl.AD_URL, params);
		AMNetworkProcessor<AMBasePlusDto<AdvertisePo>> advProcessor = new AMNetworkProcessor<AMBasePlusDto<AdvertisePo>>() {
			@Override
			public void onPostProcess(AMBasePlusDto<AdvertisePo> data) {
				super.onPostProcess(data);
				if (data != null) {
					if (TextUtils.equals(data.getCode(), AMConstant.AMResponseType.SUCCESS)) {
						if (advlist == null) {
							advlist = new ArrayList<AdvertiseInfo>();
						}
						// On a success code the data is expected to be non-null, and the whole
						// banner list is replaced with the response.
						advlist = data.getData().getAdv();
						if (advlist != null) {

							if (advUrl == null) {
								advUrl = new ArrayList<String>();
							}
							// The URL list is rebuilt from scratch, so a refresh replaces the
							// images instead of adding to them.
							advUrl.clear();
							for (AdvertiseInfo a : advlist) {
								advUrl.add(a.getPic());
							}
							initAdvView(advUrl);

						}
					}
				}
			}
		};
		addRequest(AMHttpRequest.withNetErrorProcessor(mActivity, url,
				new TypeToken<AMBasePlusDto<AdvertisePo>>() {
				}.getType(), advProcessor, getTag()));

	}

	private void startTeHuiGou(String flag, String title) {
		Intent intent = new Intent(getActivity(), BlastBuyActivity.class);
		// String concatenation turns a null flag or title into the text "null" instead of
		// throwing.
		intent.putExtra("BLOCK_FLAG", flag + "");
		intent.putExtra("BLOCK_NAME", title + "");
		startActivity(intent);
	}

	/**
	 * Opens the screen that matches the jump type, passing target as the id. Type 6 uses url
	 * instead of target, and an unknown type does nothing.
	 */
	public void Jump(int type, int target, String url, int pType, String advBlockName) {

		switch (type) {
		case PRDConstant.HomeJumpType.PRODUCT: // 产品
			Intent productdetail = new Intent(getActivity(), ProductDetailActivityV2.class);
			productdetail.putExtra("productid", target);// 产品id
			productdetail.putExtra("ptype", pType);
			startActivity(productdetail);
			break;
		case PRDConstant.HomeJumpType.HOSPITAL: // 医院
			Intent hospital = new Intent(getActivity(), HospitalHomepageActivity.class);
			hospital.putExtra("PARAM_ID", target);// 医院id
			startActivity(hospital);
			break;
		case PRDConstant.HomeJumpType.DOCTOR: // 医生
			Intent doctor = new Intent(getActivity(), DoctorHomepageActivity.class);
			doctor.putExtra("PARAM_ID", target);
			startActivity(doctor);
			break;
		case PRDConstant.HomeJumpType.POST: // 帖子
			Intent post = new Intent(getActivity(), PostDetailActivity.class);
			post.putExtra("postsId", target);
			startActivity(post);
			break;
		case 6: // 产品详情H5
			Intent h5 = new Intent(getActivity(), ProductDetailH5Activity.class);
			h5.putExtra("web_url", url);
			startActivity(h5);
			break;
		case PRDConstant.HomeJumpType.THEME_ONE_GRAP: // 特惠购
			startTeHuiGou(target + "", advBlockName);
			break;
		case PRDConstant.HomeJumpType.THEME_GROUPCHASE:
			startActivity(new Intent(getActivity(), GroupPurchaseAcitivity.class));
			break;
		default:
			break;
		}

	}

	@Override
	public void initData(Bundle bundle) {
		// The banner and post requests are sent one after the other, and their responses can
		// arrive in any order.
		initAdvert();
		loadPushData();

	}

	@Override
	public void initView() {
		AMLog.e("initView ---- start");
		mAnalyticsUtils = new AnalyticsUtils(mActivity);
		View head = LayoutInflater.from(mActivity).inflate(
				R.layout.fragment_sns_homepage_head, null);
		// Injects the inflated header so the carousel and plate buttons bound from it are set
		// before their listeners are attached below.
		ViewUtils.inject(HomePageFragment.this, head);
		mLvPushHot.getRefreshableView().addHeaderView(head);
		mTvPostShareOrder.setOnClickListener(this);
		mTvPostShowTips.setOnClickListener(this);
		mTvPostShowHelp.setOnClickListener(this);
		mLvPushHot.setMode(PullToRefreshBase.Mode.BOTH);

		mLvPushHot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A full refresh starts again from page 1, replacing the list when the response
				// arrives, and also reloads the banners.
				currentPage = 1;
				initAdvert();
				loadPushData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for currentPage, which the last successful response has already
				// advanced.
				loadPushData();

			}

		});
		mLvPushHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(mActivity, PostDetailActivity.class);
				// Passes the row id, not the position, as postsId, so this relies on the adapter's
				// item ids being post ids.
				intent.putExtra("postsId", (int) id);
				startActivityForResult(intent, REQUEST_CODE_OPEN_POST_DETAIL);

			}
		});
		AMLog.e("initView ---- end");
	}

	/**
	 * 加载推荐数据
	 */
	public void loadPushData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		params.put("currentPage", currentPage + "");
		String url = AMUrl.appendParams(getActivity(), AMUrl.SNS_HOMEPAGE_PUSH, params);

		AMNetworkProcessor<AMBasePlusDto<PostListDTO>> postsProcessor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
			@Override
			public void onPostProcess(AMBasePlusDto<PostListDTO> data) {
				super.onPostProcess(data);
				// The pull animation stops whatever the outcome, including a null or failed
				// response.
				mLvPushHot.onRefreshComplete();
				if (postslist == null) {
					postslist = new ArrayList<Post>();
				}
				// The adapter is created on the first response, even a failed one, so later pages
				// only notify it.
				if (homepagePushAdapter == null) {
					homepagePushAdapter = new HomepagePushAdapter(mActivity, postslist);
					mLvPushHot.setAdapter(homepagePushAdapter);
				}
				if (data != null) {
					if (AMConstant.AMResponseType.SUCCESS.equals(data.getCode())) {
						PostListDTO model = data.getData();
						if (model != null) {
							// Example: pull-down sets page 1, so the response clears the list,
							// appends the posts and leaves currentPage at 2 for the next pull-up.
							if (currentPage == 1) {
								postslist.clear();
							}
							currentPage++;
							postslist.addAll(model.getPostslist());
							homepagePushAdapter.notifyDataSetChanged();
							pageinfo = model.getPageinfo();
							// The end-of-list toast depends only on the server's page info, and
							// further pull-ups still send requests.
							if (pageinfo != null && pageinfo.getCurrentPage() > pageinfo.getTotalPage()) {
								AMToast.show(mActivity, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
							}
						}
					} else {
						// A non-success code shows the server's message, while a null response
						// shows nothing here.
						AMToast.show(getActivity(), data.getMsg(), Toast.LENGTH_SHORT);
					}
				}
			}
		};
		addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(mActivity, url,
				new TypeToken<AMBasePlusDto<PostListDTO>>() {
				}.getType(), postsProcessor, getTag()));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_OPEN_POST_DETAIL:
			if (resultCode == Activity.RESULT_OK) {
				Post p = (Post) data.getSerializableExtra("postDetailInfo");// 更新数据，并通知adapter
				if (p == null)
					return;
				if (postslist == null)
					return;
				for (Post post : postslist) {
					// Ids are compared with equals. Only the first matching row is updated before
					// the method returns.
					if (post.getId().equals(p.getId())) {
						post.setIsFavoured(p.getIsFavoured());
						post.setFavourTimes(p.getFavourTimes());
						post.setCommentsNum(p.getCommentsNum());
						homepagePushAdapter.notifyDataSetChanged();
						return;
					}
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_sns_homepage;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mActivity, PostPlateActivity.class);
		// If the clicked view matches none of the three buttons, the default plate id is used.
		int plateId = PostConstant.PlateId.DEFAULT.getValue();
		switch (v.getId()) {
		case R.id.tv_post_share_order:
			mAnalyticsUtils.onEvent1("showPostClick");
			plateId = PostConstant.PlateId.SHOW_ORDER.getValue();
			break;
		case R.id.tv_post_show_tips:
			mAnalyticsUtils.onEvent1("experiencePostClick");
			plateId = PostConstant.PlateId.SHOW_TIPS.getValue();
			break;
		case R.id.tv_post_show_help:
			mAnalyticsUtils.onEvent1("faqPostClick");
			plateId = PostConstant.PlateId.SHOW_HELP.getValue();
			break;
		}
		intent.putExtra("plateId", plateId);
		// The plate screen is started normally, not for a result.
		mActivity.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
