/*
 * Shows one product's detail page in one of three modes chosen from the launching intent: plain,
 * discount, or free-catch, which is a sale with a fixed quantity and begin and end times. initData
 * sends one request for the chosen mode. The matching processor copies the reply's product,
 * organisation, doctors, comments and URLs into shared fields and calls refreshView, which fills
 * each section of the page from those fields. The public handlers that take a View read the same
 * fields to log in, dial, chat, share, open sub-pages or build a ProductOrderDto, so most of them
 * assume a success reply has arrived. The mode flags stay fixed for the screen's life and steer
 * the pricing, the footer state and the order source type.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.activity.ticket.ProductTickedListActivity;
import com.ixreria.adapter.PoolPicsViewAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountBean;
import com.ixreria.bean.FreeBuyDetails;
import com.ixreria.bean.FreeCatchProductDetailBean;
import com.ixreria.bean.PoolPicsViewBean;
import com.ixreria.bean.ProductBean;
import com.ixreria.bean.ProductCommentBean;
import com.ixreria.bean.ProductDetailBean;
import com.ixreria.bean.ProductDiscountBean;
import com.ixreria.bean.ProductDoctorBean;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.bean.ProductPromiseBean;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.CountDownTextView;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.KeyValueLayout;
import com.ixreria.widget.LabelView;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.SquareImageCycleView;
import com.ixreria.widget.VerticalScrollView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {

	private Context mContext;
	@ViewInject(R.id.cv_product_header)SquareImageCycleView mCvProductHeader;
	private ArrayList<String> mAdvertsPics;
	@ViewInject(R.id.tv_product_name)TextView mTvProductName;
	@ViewInject(R.id.tv_product_priceOriginal)TextView mTvProductPriceOriginal;
	@ViewInject(R.id.tv_product_priceMarket)TextView mTvProductPriceMarket;
	@ViewInject(R.id.iv_product_promiss)ImageView mIvProductPromiss;
	@ViewInject(R.id.score_product)RatingBar mScoreProduct;
	@ViewInject(R.id.tv_product_score)TextView mTvProductScore;
	@ViewInject(R.id.tv_product_sales)TextView mTvProductSales;
	@ViewInject(R.id.ly_product_dotsContainer)LinearLayout mLyProductDotsContainer;
	@ViewInject(R.id.ly_doctor_major)LinearLayout mLyDoctorMajor;
	@ViewInject(R.id.tv_doctor_more)MultiTextView mTvDoctorMore;
	@ViewInject(R.id.iv_hospital_pic)NetworkImageView mIvHospitalPic;
	@ViewInject(R.id.tv_hospital_name)TextView mTvHospitalName;
	@ViewInject(R.id.score_hospital)RatingBar mScoreHospital;
	@ViewInject(R.id.iv_hospital_arrow)ImageView mIvHospitalArrow;
	@ViewInject(R.id.ly_hospital_label)LinearLayout mLyHospitalLabel;
	@ViewInject(R.id.kvl_productdetail_orderhours)KeyValueLayout mkvlProductdetailOrderHours;
	@ViewInject(R.id.kvl_productdetail_suitablenumber)KeyValueLayout mkvlProductdetailSuitableNumber;
	@ViewInject(R.id.kvl_productdetail_servicehours)KeyValueLayout mkvlProductdetailServiceHours;
	@ViewInject(R.id.kvl_productdetail_remindrules)KeyValueLayout mkvlProductdetailRemindRules;
	@ViewInject(R.id.kvl_productdetail_suitablepeople)KeyValueLayout mkvlProductdetailSuitablePeople;
	@ViewInject(R.id.kvl_productdetail_businesshours)KeyValueLayout mkvlProductdetailBusinessHours;
	@ViewInject(R.id.scollView)VerticalScrollView mScollView;
	@ViewInject(R.id.ly_product_comment)LinearLayout mLyProductComment;
	@ViewInject(R.id.tv_left_num)TextView mTvLeftNum;
	@ViewInject(R.id.tv_total_num)TextView mTvTotalNum;
	/**
	 * Text and enabled state of this button are set only in refreshFooterView.
	 */
	@ViewInject(R.id.tv_product_confirm)TextView mTvProductConfirm;
	//限时抢购添加的字段
	@ViewInject(R.id.tv_freecatch_time)CountDownTextView mTvProductTime;
	@ViewInject(R.id.ly_freecatch_time)RelativeLayout mLyFreeCatchTime;
	@ViewInject(R.id.ly_product_ask)LinearLayout mLyProductAsk;
	@ViewInject(R.id.tv_freecatch_state)TextView mTvFreecatchState;
	/**
	 * Coupon entry row. refreshTickets hides it unless the plain detail reply carried coupons, and
	 * a tap passes that same list to the coupon list screen.
	 */
	@ViewInject(R.id.goto_tickeds_lay)
	View mIvProductTicketLay;
	@ViewInject(R.id.tv_product_ticket)
	TextView mIvProductTickets;
	/**
	 * Read from the intent only in discount mode. It is sent as discountInfoId and reused as the
	 * productid extra in moreDoctors.
	 */
	private int mDiscountId;
	/**
	 * Discount details from the discount reply. It stays null in the other modes, which is how
	 * refreshFooterView knows to skip its sold-out check.
	 */
	private DiscountBean mDiscount;
	/**
	 * Remaining discount quantity, copied from mDiscount in refreshFooterView. orderMake passes it
	 * on, so it only holds a real count after a discount reply has been shown.
	 */
	private int mRestNum;
	
	private List<PoolPicsViewBean> adverts = new ArrayList<PoolPicsViewBean>();
	/**存放点的容器*/
	private List<View> dots = new ArrayList<View>();
	private PoolPicsViewAdapter mPoolAdapter;
	private static final int POOL_TIME = 3000;
	/**记录当前展示的页面*/
	private int curPoolPicsItem;
	private int oldPoolPicsItem;
	/**
	 * Built with this activity when the object is created; orderMake sends its click events
	 * through it.
	 */
	private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);
	
	/**
	 * The response fields from here down are written only by the three processors and read by
	 * every refresh method and most click handlers. They stay null until a success reply arrives.
	 */
	private ProductBean product;
	private List<ProductPromiseBean> promises;
	private List<ProductDoctorBean> doctors;
	private ProductOrgBean org;
	@ViewInject(R.id.ly_product_header)FrameLayout mLyProductHeader;
	/**
	 * Holds the last request queued for this screen's data.
	 */
	private AMHttpRequest mRequest;
	/**
	 * Product id from the intent. In free-catch mode it is sent as freeBuyInfoId instead, so it
	 * then names the sale rather than the product.
	 */
	private int productId;
	@ViewInject(R.id.ly_product_detail_comment)LinearLayout mLyProductDetailComment;
	@ViewInject(R.id.ly_product_detail_doctor)LinearLayout mLyProductDetailDoctor;
	private FreeBuyDetails mFreeBuyDetails;
	/**
	 * Server time from the free-catch reply. The sale-window checks compare against it rather than
	 * the device clock, in the same units as the begin and end times.
	 */
	private long mCurrentTime;
	private boolean mIsFreeCatch;
	private boolean mIsDiscount;
	private double discountPrice;
	private List<ProductCommentBean> comments;
	private String h5Url;
	private String shareUrl;
	/**
	 * Coupons from the plain detail reply. The discount and free-catch processors never store it,
	 * so in those modes it stays null and the coupon row is hidden.
	 */
	private ArrayList<TicketBean> tickets;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_product_detail;
	}

	@Override
	public void initData() {
		mContext = this;
		Intent intent = getIntent();
		// The extras decide the mode. Free-catch wins when both flags are true, but mIsDiscount
		// keeps its value, so later checks that test mIsDiscount first, as moreDoctors does, still
		// take the discount path.
		productId = intent.getIntExtra("productid",0);
		mIsFreeCatch = intent.getBooleanExtra("is_freecatch", false);
		mIsDiscount = intent.getBooleanExtra("is_discount",false);
		if(mIsDiscount){
			// Discount id and price are read only in discount mode; a missing extra yields 0.
			mDiscountId = intent.getIntExtra("dicountid",0);
			discountPrice = intent.getDoubleExtra("discount_price",0);
		}
		if(mIsFreeCatch){
			requestFreeCatchDetails();
		}else if(mIsDiscount){
			requestDiscountDetails();
		}else{
			requestDetails();
		}
	}

	@Override
	public void initView() {
		setTitle(R.string.product_detail_product);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// tickets is read at tap time, not when the listener is set, so the tap sees the list
		// stored by the response processor.
		mIvProductTicketLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductDetailActivity.this,ProductTickedListActivity.class);
				intent.putParcelableArrayListExtra("ticket",tickets);
				startActivity(intent);
			}
		});

	}
	/**唤起手机拨号界面，并且填入数据*/
	public void askTelephone(View v){
		// Without a token this shows a log-in prompt and opens the login screen. With a token it
		// asks the server for a number to dial for the loaded organisation in the saved city, and
		// dialprocessor handles the reply.
		String token = ClientApplication.app.getToken();
		if(TextUtils.isEmpty(token)){
			AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
			Intent intent = new Intent(mContext,LoginActivity.class);
			startActivity(intent);
		}else{
			String mCityName = UserSP.getInstance().getCityName();
			Map<String, String> paras = new HashMap<String, String>();
			paras.put("cityName", mCityName);
			paras.put("targetId", Integer.toString(org.getId()));
			paras.put("token", token);
			AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(this,AMUrl.appendParams(this,AMUrl.PHONE_CONSULT,paras), new TypeToken<AMBasePlusDto<Map<String,String>>>(){}.getType(),
					dialprocessor, getTag());
			addRequest(request);
		}
	}
	
	/**在线询医*/
	public void askOnline(View v){
		String token = ClientApplication.app.getToken();
		if(TextUtils.isEmpty(token)){
			AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
			Intent intent = new Intent(mContext,LoginActivity.class);
			startActivity(intent);
		}else{
			// The target IM name is lowercased, as chatIM does for the current user's own name,
			// before the chat is opened with the organisation.
			String toUserName = org.getImUsername();
			toUserName = toUserName.toLowerCase();
			String toNickName = org.getNickname();
			String toHeadPic = org.getHeadPicS();
			chatIM(toUserName,org.getId(),toNickName,toHeadPic);
		}
	}
	
	/**打开医院主页*/
	public void gotoHospital(View v){
		if(org != null){
			Intent intent = new Intent(mContext,HospitalHomepageActivity.class);
			intent.putExtra("PARAM_ID", org.getId());
			startActivity(intent);
		}
	}
	
	/**立即预订*/
	public void orderMake(View v){
		// The analytics event goes out before the login check, so a tap is counted even when the
		// user is sent to log in. Free-catch logs panicClick, canPayOnline 2 logs appointClick,
		// and anything else logs buyClick.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productId", product.getId()+"");
		if(mIsFreeCatch){
			mAnalyticsUtils.onEvent("panicClick", map);
		}else if(product.getCanPayOnline() == 2){
			mAnalyticsUtils.onEvent("appointClick", map);
		}else {
			mAnalyticsUtils.onEvent("buyClick", map);
		}
		String token = ClientApplication.app.getToken();
		if(TextUtils.isEmpty(token)){
			AMToast.show(mContext, R.string.user_not_login, Toast.LENGTH_SHORT);
			Intent intent = new Intent(mContext,LoginActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(mContext,OrderMakeActivity.class);
			Bundle b = new Bundle();
			ProductOrderDto od = new ProductOrderDto();
			od.setProductName(product.getName());
			// There are three order shapes, one per mode. Discount sends source type 2, the
			// discount info id as source and the discount price. Free-catch sends type 3, the sale
			// id as id with the product id separately, the deposit as price, and needPay fixed at
			// 2. Plain sends type 1 with the online price. For example, a discount price of 99
			// becomes the string 99.0 through Double.toString.
			if(mIsDiscount && !mIsFreeCatch){
				od.setId(product.getId());
				od.setSourceType(2);
				od.setSourceId(mDiscount.getDiscountInfoId());
				od.setProductPrice(Double.toString(mDiscount.getPrice()));
				od.setNeedPay(product.getCanPayOnline());
				// mRestNum was set by refreshFooterView when the discount reply was shown.
				od.setRestNum(mRestNum);
			}else if(mIsFreeCatch){
				od.setId(mFreeBuyDetails.getFreeBuyInfoId());
				od.setProductId(product.getId());
				od.setSourceType(3);
				od.setProductPrice(Double.toString(product.getPriceDeposit()));
				od.setNeedPay(2);
			}else{
				od.setId(product.getId());
				od.setSourceType(1);
				od.setProductPrice(product.getPriceOnline()+"");
				od.setNeedPay(product.getCanPayOnline());
			}
			// The organisation name falls back to an empty string when no organisation was loaded.
			od.setOrgName(org==null?"":org.getNickname());
			// The order travels to the next screen as a Serializable under the key productOrder.
			b.putSerializable("productOrder", od);
			intent.putExtras(b);
			
			startActivity(intent);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// needSuper decides whether the framework's default handling also runs. Only the home item
		// returns true directly, after finishing the screen.
		boolean needSuper = false;
		switch (item.getItemId()){
		case android.R.id.home:
			finish();
			break;

		case R.id.menu_share:
			// Sharing needs both a loaded product and a content URL. Without them the tap does
			// nothing here, but it still falls through to the default handling below.
			if(product != null && !TextUtils.isEmpty(h5Url)){
			 	ShareBoardPopupWindow popupWindow = new ShareBoardPopupWindow(this);
			 	// The share text joins the name, score, original price and online price, each
			 	// after a short label.
			 	String shareTitle = new StringBuilder(product.getName())
					.append(" 评分:").append(product.getScore())
					.append(" 原价:").append(product.getPriceOriginal())
					.append(" 现价:").append(product.getPriceOnline())
					.toString();
				popupWindow.setText(shareTitle);
				popupWindow.setImageUrl(product.getPic1());
				// A missing share URL is replaced by a fixed fallback address.
				popupWindow.setUrl(TextUtils.isEmpty(shareUrl)?"http://www.app.example":shareUrl);
				popupWindow.show();	
				}
			// falls through to the default handling

		default:
			needSuper = true;
			break;
		}
		return needSuper ? super.onOptionsItemSelected(item) : true;
	}

	private void requestDetails(){
		Context ctx = this;

		// The token is sent as returned, empty or not, and the reply goes to processor.
		Map<String,String> paras = new HashMap<String,String>();
		paras.put("productId", Integer.toString(productId));
		paras.put("token", ClientApplication.app.getToken());
		String url = AMUrl.appendParams(ctx, AMUrl.PRODUCT_DETAIL_URL, paras);

		Type type = new TypeToken<AMBasePlusDto<ProductDetailBean>>() {
		}.getType();
		mRequest = AMHttpRequest.withProgressProcessor(ctx,url,type,processor,getTag());
		addRequest(mRequest);
	}
	
	private void requestDiscountDetails(){
		// The reply is parsed into ProductDiscountBean and handled by mDiscountProcessor.
		Map<String, String> map = new HashMap<String,String>();
		map.put("token",ClientApplication.app.getToken());
		map.put("discountInfoId",Integer.toString(mDiscountId));
		String url = AMUrl.appendParams(mContext,AMUrl.DISCOUNT_DETAIL_URL, map);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
					new TypeToken<AMBasePlusDto<ProductDiscountBean>>(){}.getType(), mDiscountProcessor, getTag());
		addRequest(mRequest);
	}

	private AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>> mDiscountProcessor = new AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>>(){
		@Override
		public void onPostProcess(AMBasePlusDto<ProductDiscountBean> dto) {
			super.onPostProcess(dto);
			// Only code 0 with data refreshes the view. Any other code closes the screen, as
			// the other handlers do.
			if(null != dto && AMConstant.AMResponseType.SUCCESS.equals(dto.getCode())){
				ProductDiscountBean b = dto.getData();
				// A success with no data changes nothing, so the page stays as the layout left it.
				if(b != null){
					mDiscount = b.getDiscountDetails();
					product = b.getProduct();
					promises = Arrays.asList(b.getPromises());
					doctors = Arrays.asList(b.getDoctors());
					org = b.getOrg();
					h5Url = b.getContentUrl();
					shareUrl = b.getShareUrl();
					comments = Arrays.asList(b.getComments());
					refreshView();
				}
			}else if(null != dto){
				finish();
			}
		}
	};
	/**
	 * Free-catch swaps the consult row for the sale-time row and shows the total and remaining
	 * quantity. For example, num 100 with currentNum 37 shows 100 in total and 63 left. This
	 * branch needs mFreeBuyDetails and mCurrentTime from the free-catch reply.
	 */
	private void refreshHeaderView() {
		if(mIsFreeCatch){
			mLyProductAsk.setVisibility(View.GONE);
			mLyFreeCatchTime.setVisibility(View.VISIBLE);
			mTvTotalNum.setText(getString(R.string.product_total_num,mFreeBuyDetails.getNum()));
			mTvLeftNum.setText(getString(R.string.product_left_num,mFreeBuyDetails.getNum()-mFreeBuyDetails.getCurrentNum()));
			refreshCountDown();
		}else{
			mLyProductAsk.setVisibility(View.VISIBLE);
			mLyFreeCatchTime.setVisibility(View.GONE);
		}
		AMLog.e(AMWindowManager.getInstance(mContext).toString());
		initCycleView();
		mTvProductName.setText(product.getName());
		// The price shown depends on the mode: the deposit for free-catch, the discount price for
		// discount, and the online price otherwise. The int casts drop any fraction, so 199.9
		// shows as 199.
		if(mIsFreeCatch){
			mTvProductPriceMarket.setText(getString(R.string.money_RMB,String.valueOf((int)product.getPriceDeposit())));
		}else if(mIsDiscount){
			mTvProductPriceMarket.setText(getString(R.string.money_RMB,String.valueOf((int)mDiscount.getPrice())));
		}else{
			mTvProductPriceMarket.setText(getString(R.string.money_RMB,product.getPriceOnline()));
		}
		mTvProductPriceOriginal.setText(getString(R.string.money_RMB,String.valueOf((int)product.getPriceOriginal())));
		//添加删除线
		mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mScoreProduct.setRating((float)product.getScore());
		mScoreProduct.setIsIndicator(true);
		mTvProductSales.setText(getString(R.string.product_month_sale_num, product.getSalesNumMouth()));
		// The promise icon appears only for product type 1 whose top classification is not 2.
		// Tapping it opens the consumer-protection page.
		if(product.getProductType() == 1 && product.getTopClassify() != 2){
			mIvProductPromiss.setVisibility(View.VISIBLE);
			mIvProductPromiss.setOnClickListener(promissClickListener);
		}else{
			mIvProductPromiss.setVisibility(View.GONE);
		}
	}

	/**
	 * There are three cases, all measured against server time. Past the end shows ended. Strictly
	 * between begin and end counts down to the end: begin 1000, end 9000 and current 5000 give
	 * 4000. Anything else, including a sale not yet begun, counts down to the begin time.
	 */
	private void refreshCountDown() {
		  if(mCurrentTime > mFreeBuyDetails.getEndTime()){
              mTvFreecatchState.setText(getString(R.string.free_catch_ended));
		  }else if(mCurrentTime < mFreeBuyDetails.getEndTime() && mCurrentTime > mFreeBuyDetails.getBeginTime()){
              mTvFreecatchState.setText(getString(R.string.free_catch_catching));
              mTvProductTime.setTime(mFreeBuyDetails.getEndTime() - mCurrentTime);
		  }else{
              mTvFreecatchState.setText(getString(R.string.free_catch_notbegin));
              mTvProductTime.setTime(mFreeBuyDetails.getBeginTime() - mCurrentTime);
		  }
	}

	/**
	 * An empty list hides the whole doctor section. Otherwise the row is cleared and refilled with
	 * at most three doctors, because the loop stops once the row holds three children. Each view
	 * carries its doctor id as a tag for doctorClickListener.
	 */
	private void refreshDoctorView() {
		if(doctors.size() != 0){
			mLyDoctorMajor.removeAllViews();
			for(ProductDoctorBean doctor : doctors){
				int index = mLyDoctorMajor.getChildCount();
				if(index == 3)
					break;
				View viewDoctor = LayoutInflater.from(mContext).inflate(R.layout.view_product_detail_doctor, mLyDoctorMajor,false);
				CircularImage iv_header = (CircularImage) viewDoctor.findViewById(R.id.iv_doctor_head);
				TextView tv_name = (TextView) viewDoctor.findViewById(R.id.tv_doctor_name);
				TextView tv_position = (TextView) viewDoctor.findViewById(R.id.tv_doctor_position);
				iv_header.setImageUrl(doctor.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
				tv_name.setText(doctor.getNickname());
				tv_position.setText(doctor.getProfessionalTitle());
				viewDoctor.setTag(doctor.getId());
				viewDoctor.setOnClickListener(doctorClickListener);
				mLyDoctorMajor.addView(viewDoctor, index);
			}
			// The label reads doctors for product type 1 and technicians for type 2; other types
			// keep the layout's text.
			if (product != null) {
				int productType = product.getProductType();
				if (productType == 1) {
					mTvDoctorMore.setKeyString("认证医生");
				} else if (productType == 2) {
					mTvDoctorMore.setKeyString("认证技师");
				}
			}
		}else{
			mLyProductDetailDoctor.setVisibility(View.GONE);
		}
	}

	/**
	 * This follows the doctor-row pattern with a cap of two comments, and an empty list hides the
	 * comment section.
	 */
	private void refreshCommentView() {
		if(comments.size() != 0){
			mLyProductComment.removeAllViews();
			for(ProductCommentBean comment : comments){
				int index = mLyProductComment.getChildCount();
				if(index == 2)
					break;
				View viewComment = LayoutInflater.from(mContext).inflate(R.layout.layout_product_comment_item, mLyProductComment,false);
				CircularImage iv_head = (CircularImage) viewComment.findViewById(R.id.iv_comment_head);
				TextView tv_nickname = (TextView) viewComment.findViewById(R.id.tv_comment_nickname);
				TextView tv_content = (TextView) viewComment.findViewById(R.id.tv_comment_content);
				RatingBar ratingBar = (RatingBar) viewComment.findViewById(R.id.ratingBar);
				LinearLayout ly_pics = (LinearLayout) viewComment.findViewById(R.id.ly_comment_pics);
				iv_head.setImageUrl(comment.getUserHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
				tv_nickname.setText(comment.getUserNickname());
				ratingBar.setIsIndicator(true);
				ratingBar.setMax(5);
			    // The star rating is the mean of the three scores, so 5, 4 and 3 give 4.0 on the
			    // five-star bar.
			    float score = (float)(comment.getEffectiveScore()+comment.getEnvironmentScore()+comment.getServiceScore())/3f;
			    ratingBar.setRating(score);
				if(TextUtils.isEmpty(comment.getContent())){
					tv_content.setVisibility(View.GONE);
 				}else{
					tv_content.setVisibility(View.VISIBLE);
					tv_content.setText(comment.getContent());
				}
			    // Picture paths arrive as one comma-separated string. An empty string splits into
			    // one empty element and hides the picture row. a.jpg,b.jpg adds two images with
			    // indices 0 and 1. A null path throws inside the try and is caught, so that
			    // comment keeps its picture row as inflated.
			    String filePath = comment.getFilePath();
				//添加图片
				try{
					List<String> mList = new ArrayList<String>();
					String[] picPathArray = filePath.split(",");
					if(picPathArray.length ==0 || picPathArray[0].length() ==0 ){
						ly_pics.setVisibility(View.GONE);
					}else {
						// Collections.addAll reports a change whenever the array has elements, so
						// the loop runs once for each path.
						if(Collections.addAll(mList, picPathArray)){
							for(String mPic:mList){
								int indexPic = ly_pics.getChildCount();
								NetworkImageView imageView = (NetworkImageView)LayoutInflater.from(mContext).inflate(R.layout.layout_comment_pic_item, ly_pics,false);
								imageView.setImageUrl(mPic, VolleyTool.getInstance(mContext).getmImageLoader());
								ly_pics.addView(imageView, indexPic);
								// Each image gets its own index but shares the same list, so the
								// gallery can open the full set at the tapped picture.
								setPicClickListener(imageView,indexPic,mList);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				mLyProductComment.addView(viewComment, index);
			}
		}else{
			mLyProductDetailComment.setVisibility(View.GONE);
		}
	}

	/**
	 * The data rides in a keyed view tag rather than in captured locals. On click the tag is read
	 * back, any view that is not a NetworkImageView is ignored, and the gallery opens with all
	 * URLs and the start index. The cast to ArrayList holds because refreshCommentView builds the
	 * list as an ArrayList.
	 */
	private void setPicClickListener(View v,int position,List<String> pics){
	    CommentPics commentPics = new CommentPics();
	    commentPics.index = position;
	    commentPics.pics = pics;
		v.setTag(R.id.comment_pics_id, commentPics);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNetWorkImage = v instanceof NetworkImageView;
				if(!isNetWorkImage) return;
				CommentPics vtag = (CommentPics) v.getTag(R.id.comment_pics_id);
				Intent intent = new Intent(mContext,GalleryUrlActivity.class);
				intent.putStringArrayListExtra("urlArray",(ArrayList<String>) vtag.pics);
				intent.putExtra("urlCurrentIndex", vtag.index);
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * Free-catch checks run in priority order: sold out (currentNum at or above num), already
	 * bought, not begun, ended. Only when none apply does the button get the enabled buy-now
	 * label. The other modes label the button by canPayOnline, where 2 picks the appointment text.
	 */
	private void refreshFooterView() {
		if(mIsFreeCatch){
			if(mFreeBuyDetails.getCurrentNum() >= mFreeBuyDetails.getNum()){
				mTvProductConfirm.setText(R.string.free_catch_over);
				mTvProductConfirm.setEnabled(false);
			    //已抢购、尚未开始、已结束
			}else if(mFreeBuyDetails.getBuyed() > 0){
				mTvProductConfirm.setText(R.string.free_catch_catched);
				mTvProductConfirm.setEnabled(false);
			}else if(mFreeBuyDetails.getBeginTime() > mCurrentTime){
				mTvProductConfirm.setText(R.string.free_catch_notbegin);
				mTvProductConfirm.setEnabled(false);
			}else if(mFreeBuyDetails.getEndTime() < mCurrentTime){
				mTvProductConfirm.setText(R.string.free_catch_ended);
				mTvProductConfirm.setEnabled(false);
			}else{
				mTvProductConfirm.setText(R.string.free_catch_now);
			}
		}else{
			if(product.getCanPayOnline() == 2){
				mTvProductConfirm.setText(R.string.order_subscribe_now);
			}else{
				mTvProductConfirm.setText(R.string.order_pay_now);
			}
		}
		// Discount data then takes over. mRestNum is copied here for orderMake, and a remaining
		// count of 0 marks the item sold out and disables the button, whatever label was set
		// above.
		if(mDiscount != null){
			mRestNum = mDiscount.getNum();
			if(mRestNum == 0){
				mTvProductConfirm.setText(R.string.product_detail_sales_over);
				mTvProductConfirm.setEnabled(false);
			}
		}
	}

	/**
	 * The organisation labels stop once the row holds four children, counting any already present,
	 * so a repeat refresh adds nothing past four.
	 */
	private void refreshOrgView(){
		mIvHospitalPic.setImageUrl(org.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
		mTvHospitalName.setText(org.getNickname());
		mScoreHospital.setRating((float)org.getPoints());
		mScoreHospital.setIsIndicator(true);
		// The loop adds one label per category until the row is full.
		for(ProductOrgBean.OrgCategoryBean categroy:org.getCategorys()){
			int index = mLyHospitalLabel.getChildCount();
			if(index == 4){
				break;
			}
			LabelView labelView = (LabelView)LayoutInflater.from(mContext).inflate(R.layout.view_label, mLyHospitalLabel,false);
			labelView.setText(categroy.getName());
			mLyHospitalLabel.addView(labelView, index);
		}
	}

	private void refreshBusinesshoursView() {
		mkvlProductdetailBusinessHours.setValue(product.getBusinessHours());
		mkvlProductdetailOrderHours.setValue(product.getBookedTime());
		mkvlProductdetailRemindRules.setValue(product.getRulesRemind());
		mkvlProductdetailServiceHours.setValue(product.getServiceTime1());
		mkvlProductdetailSuitableNumber.setValue(product.getUseNum());
		mkvlProductdetailSuitablePeople.setValue(product.getApplicableCrowd());
	}
	
	/**
	 * The coupon row and its text are shown together only when the list has at least one entry;
	 * null or empty hides both.
	 */
	private void refreshTickets(){
		if(tickets != null && tickets.size() > 0){
			mIvProductTicketLay.setVisibility(View.VISIBLE);
			mIvProductTickets.setVisibility(View.VISIBLE);
		}else{
			mIvProductTicketLay.setVisibility(View.GONE);
			mIvProductTickets.setVisibility(View.GONE);

		}
	}

	/**
	 * The sections are filled in a fixed sequence from the fields the processor just set.
	 * refreshFooterView must run before any order tap because it stores mRestNum, and
	 * refreshHeaderView also starts the picture carousel.
	 */
	private void refreshView() {
		refreshBusinesshoursView();

		refreshHeaderView();

		refreshDoctorView();

		refreshOrgView();

		refreshCommentView();

		refreshFooterView();

		refreshTickets();
	}

	/**
	 * The carousel takes only the non-empty picture fields, in order from pic1 to pic4, so an
	 * empty pic2 gives pic1, pic3, pic4. Nothing happens without a product.
	 */
	private void initCycleView(){
		if(product != null){
			mAdvertsPics = new ArrayList<String>();
			if(!TextUtils.isEmpty(product.getPic1()))
			    mAdvertsPics.add(product.getPic1());
			if(!TextUtils.isEmpty(product.getPic2()))
				mAdvertsPics.add(product.getPic2());
			if(!TextUtils.isEmpty(product.getPic3()))
				mAdvertsPics.add(product.getPic3());
			if(!TextUtils.isEmpty(product.getPic4()))
				mAdvertsPics.add(product.getPic4());
			mCvProductHeader.setInterceptTouchView(mScollView);
			mCvProductHeader.setImageResources(mAdvertsPics, new ImageCycleView.ImageCycleViewListener() {
				
				@Override
				public void onPageChanged(int pos, int size) {
					
				}
				
				@Override
				public void onImageClick(int pos) {
					
				}
				
				@Override
				public void displayImage(String url, final ImageView imageView) {
					// Images load through the shared Volley ImageLoader. The listener can be
					// called first with a null bitmap when the image is not cached yet, and a load
					// error leaves the view unchanged.
					VolleyTool.getInstance(mContext).getmImageLoader()
		                    .get(url, new ImageLoader.ImageListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							
						}
						@Override
						public void onResponse(ImageLoader.ImageContainer response,
								boolean isImmediate) {
							imageView.setImageBitmap(response.getBitmap());
						}
		            });
				}
			});
			mCvProductHeader.setAutoPlay(true);
			mCvProductHeader.setIndicatorVisiable(true);
			mCvProductHeader.startImageCycle();
		}
	}

	/**打开项目介绍页面*/
	public void gotoProductDetailH5(View v){
		// h5Url is passed as loaded, so before a reply it is null.
		Intent intent = new Intent(mContext,ProductDetailH5Activity.class);
		intent.putExtra("web_url", h5Url);
		startActivity(intent);
	}
	
	/**查看更多评论*/
	public void moreComments(View v){
		// The name is empty until a detail response arrives, but a product id is still passed:
		// the loaded product's id in free-catch mode, otherwise the one from the intent.
		String projectName = product != null ? product.getName() : "";
		Intent intent = new Intent(mContext,ProductCommentsActivity.class);
		intent.putExtra("productid", mIsFreeCatch && product != null ? product.getId() : productId);
		intent.putExtra("projectname", projectName);
		startActivity(intent);
	}
	
	/**查看更多医生*/
	public void moreDoctors(View v){
		// Discount mode sends the discount id as productid. Free-catch sends the loaded product's
		// id, because productId holds the sale id there. Plain mode sends productId. The type
		// defaults to 1 until a product is loaded.
		Intent intent = new Intent(mContext,ProductDoctorsActivity.class);
		if(mIsDiscount){
			intent.putExtra("productid", mDiscountId);
		}else{
			intent.putExtra("productid", mIsFreeCatch && product != null ? product.getId() : productId);
		}
		String projectName = product != null ? product.getName() : "";
		intent.putExtra("projectname", projectName);
		intent.putExtra("type", product != null ? product.getProductType() : 1);
		startActivity(intent);
	}
	
	private View.OnClickListener promissClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goToCustomProtection();
		}
	};
	
	private View.OnClickListener doctorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			 // This reads back the Integer tag that refreshDoctorView set to the doctor id.
			 Integer doctorId = (Integer) v.getTag();
			 gotoDoctorActivity(doctorId);
		}
	};

	/**医生明细页面*/
	public void gotoDoctorActivity(int doctorId){
		Intent intent = new Intent(mContext,DoctorHomepageActivity.class);
		// The saved city name is passed along with the doctor id.
		String cityName = UserSP.getInstance().getCityName();
		intent.putExtra("PARAM_CITY_NAME",cityName);
		intent.putExtra("PARAM_ID", doctorId);
		startActivity(intent);
	}

	/**
	 * Besides the common fields, this stores the server time and the sale details that the header
	 * and footer need. It stores no coupons, so tickets stays null. A null dto is ignored.
	 */
	private AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>> freeCatchProcessor = new AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>>(){
		@Override
		public void onPostProcess(AMBasePlusDto<FreeCatchProductDetailBean> dto) {
			super.onPostProcess(dto);
			if(null != dto){
				// A non-zero code closes the screen. The plain detail and discount handlers do
				// the same.
				if(AMConstant.AMResponseType.SUCCESS.equals(dto.getCode())){
					FreeCatchProductDetailBean b = dto.getData();
					if(b != null){
						mCurrentTime = b.getCurrentTime();
						product = b.getProduct();
						promises = Arrays.asList(b.getPromises());
						doctors = Arrays.asList(b.getDoctors());
						org = b.getOrg();
						mFreeBuyDetails = b.getFreeBuyDetails();
						comments = Arrays.asList(b.getComments());
						h5Url = b.getContentUrl();
						shareUrl = b.getShareUrl();
						refreshView();
					}
				}else{
					finish();
				}
			}
		}
	};

	private void requestFreeCatchDetails() {
		Map<String,String> map = new HashMap<String, String>();
		String token = ClientApplication.app.getToken();
		if(!TextUtils.isEmpty(token))
		    map.put("token",token);
		map.put("freeBuyInfoId", Integer.toString(productId));
		String url = AMUrl.appendParams(mContext, AMUrl.FREE_CATCH_DETAIL_URL, map);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
					new TypeToken<AMBasePlusDto<FreeCatchProductDetailBean>>(){}.getType(), freeCatchProcessor, getTag());
		addRequest(mRequest);
	}

	/**
	 * This plain-detail handler is the only one that stores coupons; a non-success code closes the
	 * screen.
	 */
	private AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<ProductDetailBean> dto) {
			super.onPostProcess(dto);
			if(null != dto){
				if(dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
					ProductDetailBean b = dto.getData();
					if(b != null){
						product = b.getProduct();
						promises = Arrays.asList(b.getPromises());
						doctors = Arrays.asList(b.getDoctors());
						org = b.getOrg();
						h5Url = b.getContentUrl();
						shareUrl = b.getShareUrl();
						comments = Arrays.asList(b.getComments());
						tickets = b.getCoupons();
						refreshView();
					}
				}else{
					finish();
				}
			}
		}
	};

	/**
	 * A success with a non-empty callNum opens the dialer with the number filled in, without
	 * placing the call. Code 914 opens the phone-binding screen, and every other code does nothing
	 * here.
	 */
	private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> dialprocessor = new AMNetworkProcessor<AMBasePlusDto<Map<String,String>>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<Map<String, String>> dto) {
			super.onPostProcess(dto);
			if (null != dto) {
				String dtoCode = dto.getCode();
				if (dtoCode.equals(AMConstant.AMResponseType.SUCCESS)) {
					Map<String, String> b = dto.getData();
					if (b != null) {
						String callNum = b.get("callNum");
						if(!TextUtils.isEmpty(callNum)){
							Uri uri = Uri.parse("tel:" + callNum);  
							Intent intent = new Intent(Intent.ACTION_DIAL, uri);  
							startActivity(intent); 
						}
					}
					return;
				} else if (dtoCode.equals("914")) {
					Intent intent = new Intent(mContext, BindphoneActivity.class);
					startActivity(intent);
				}
				
			}
		}
	};

	/**
	 * The current user's IM login. chatIM writes it before the login thread reads it.
	 */
	private String mIMUsername;
	private String mIMPassword;
	
	/**
	 * 跳转到IM聊天页面
	 * @param toUserName
	 * @param toUserId
	 * @param toNickname
	 * @param toHeadPicS
	 */
	private void chatIM(final String toUserName,final int toUserId,final String toNickname,final String toHeadPicS){
		// The user's own id, name and picture are read on the calling thread and captured as
		// finals. The IM login runs on a new thread, and only its success callback opens
		// ChatActivity with both sides' details. Progress and errors are ignored, so a failed
		// login leaves the user on this screen with no message.
		final int fromUserId = UserSP.getInstance().getID();
		final String fromNickname = UserSP.getInstance().getNickName();
		final String fromHeadPicS = UserSP.getInstance().getHeadPicS();
		mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
		mIMPassword = UserSP.getInstance().getImPassword();
		AMLog.e("chatIM --- fromHeadPic = "+fromHeadPicS+", toHeadPic = "+toHeadPicS);
		new Thread(new Runnable() {
			public void run() {
				EMChatManager.getInstance().login(mIMUsername,mIMPassword,new EMCallBack() {//回调
					@Override
					public void onSuccess() {
						Intent intent = new Intent(mContext,ChatActivity.class);
						intent.putExtra("userId",toUserName);	
						intent.putExtra("from_userid", fromUserId);
						intent.putExtra("to_userid", toUserId);
						intent.putExtra("from_nickname", fromNickname);
						intent.putExtra("to_nickname", toNickname);
						intent.putExtra("from_head_pic", fromHeadPicS);
						intent.putExtra("to_head_pic", toHeadPicS);
						startActivity(intent);
					}
					
					@Override
					public void onProgress(int progress, String status) {
					}
					
					@Override
					public void onError(int code, String message) {
					}
				});
			}
		}).start();
	}

	/**跳转到消费保障页面*/
	private void goToCustomProtection(){
		// Opens the shared web view with the consumer-protection title and a fixed URL.
		Intent intent = new Intent(mContext, CommonWebViewActivity.class);
		intent.putExtra("PARAM_TITLE", getString(R.string.consumer_protection));
		intent.putExtra("PARAM_URL",AMUrl.CUSTOM_PROTECTION);
		startActivity(intent);
	}

	//评论图片列表及当前图片位置
		private class CommentPics {
			/**
			 * index is the tapped picture's position, and pics is the whole picture list of its
			 * comment.
			 */
			int index;
			List<String> pics;
		}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
