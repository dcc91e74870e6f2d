/*
 * Shows one product's detail screen and its purchase and contact actions. initData reads the ids
 * from the launching Intent, requestDetails fetches the detail, and the response handler stores
 * product, org, h5Url and shareUrl in fields before calling refreshView. refreshView picks one
 * branch method by the product's type; the branches share setGroup_jiet for step-price groups,
 * refresViewLifeJiGou for the organisation block and getSurplustime for remaining-time text. The
 * public View-taking handlers read the same fields later to start a chat, fetch a number to dial,
 * open the organisation or web page, share, or build a ProductOrderDto for the order screen, so
 * they depend on the detail response having arrived.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountBean;
import com.ixreria.bean.FreeBuyDetails;
import com.ixreria.bean.ProductBean;
import com.ixreria.bean.ProductDetailBean;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.PRDConstant;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.OuterScrollView;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.SquareImageCycleView;
import com.ixreria.widget.TextProgressBar;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields annotated with ViewInject are matched to layout ids by that annotation; the plain fields
 * hold the launch parameters and the detail response, which the refresh methods and click handlers
 * all read.
 */
public class ProductDetailActivityV2 extends BaseActivity {

    @ViewInject(R.id.cv_product_header)
    SquareImageCycleView mCvProductHeader;
    @ViewInject(R.id.expanded_menu)
    OuterScrollView mScollView;
    @ViewInject(R.id.tv_product_name)
    TextView mTvProductName;
    @ViewInject(R.id.tv_product_priceOriginal)
    TextView mTvProductPriceOriginal;
    @ViewInject(R.id.tv_product_priceMarket)
    TextView mTvProductPriceMarket;
    @ViewInject(R.id.tv_product_confirm)
    TextView mTvProductConfirm;
    @ViewInject((R.id.ly_product_dotsContainer))
    LinearLayout mLyProductDotsContainer;
    @ViewInject(R.id.ly_product_ask)
    LinearLayout mLyProductAsk;
    @ViewInject(R.id.iv_product_promiss)
    ImageView mIvProductPromiss;
    @ViewInject(R.id.iv_hospital_pic)
    NetworkImageView mIvHospitalPic;
    @ViewInject(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @ViewInject(R.id.ly_product_header)
    FrameLayout mLyProductHeader;
    //最底部文本显示控件
    @ViewInject(R.id.product_detail_text_progressbar)
    TextProgressBar mBar;
    @ViewInject(R.id.iv_product_shenhuomei_promiss)
    ImageView mIvProductPromissShenhuomie;
    
	@ViewInject(R.id.productdetail_shenghuome_jigou_layout)
	RelativeLayout productdetail_shenghuome_jigou_layout;
    
    /**
     * Launch mode from the "ptype" extra: 0 requests the detail by productId, and any other value
     * requests it by mDiscountId and changes the analytics event and the order's source fields in
     * orderMake.
     */
    private int pType;
    /**
     * 商品id
     */
    private int productId;
    private List<String> mAdvertsPics;
    	
    AMHttpRequest mRequest;
    
    // 商品
	private ProductBean product;
	// 机构
	private ProductOrgBean org;
	private DiscountBean mDiscount;
    
    private Context mContext;
	/**
	 * Content page URL from the detail response; it is loaded into the scroll view, passed to the
	 * web-page activity, and must be non-empty before the share menu does anything.
	 */
	private String h5Url;
	/**
	 * Share link from the detail response; when empty, the share window gets a fixed default URL
	 * instead.
	 */
	private String shareUrl;
	/**
	 * Discount record id, used only when pType is non-zero, both as the request key and as the
	 * order's source id.
	 */
	private int mDiscountId;
	private FreeBuyDetails mFreeBuyDetails;
	/**
	 * Set in chatIM on the UI thread just before the login thread reads them, which is why they
	 * are fields rather than locals.
	 */
	private String mIMUsername;
	private String mIMPassword;
	private long mCurrentTime;
	private int mRestNum;
	
	@ViewInject(R.id.product_detail_tuangou_rlayout)
	RelativeLayout product_detail_tuangou_rlayout;
	
	@ViewInject(R.id.detail_head_1_rlayout)
	RelativeLayout detail_head_1_rlayout;
	
	@ViewInject(R.id.detail_head_qianggou_rlayout)
	RelativeLayout detail_head_qianggou_rlayout;
	
	@ViewInject(R.id.tuangou_text)
	TextView tuangou_text;
	
	//团购阶梯
	/**商品现在价格*/
	@ViewInject(R.id.productdetial_current_price)
	TextView productdetial_current_price;
	@ViewInject(R.id.productdetial_lowprice)
	TextView productdetial_lowprice;
	
	//定金
	@ViewInject(R.id.detail_head_deposit_rlayout)
	RelativeLayout detail_head_deposit_rlayout;
	@ViewInject(R.id.product_detail_deposit_text)
	TextView product_detail_deposit_text;
	@ViewInject(R.id.product_detail_shenyu_text)
	TextView product_detail_shenyu_text;
	
	@ViewInject(R.id.product_detail_tuangou_deposit_text)
	TextView product_detail_tuangou_deposit_text;
	
	@ViewInject(R.id.productdetail_group_surplustime_text)
	TextView productdetail_group_surplustime_text;
	
	@ViewInject(R.id.product_detail_tag_1_img)
	ImageView product_detail_tag_1_img;
	@ViewInject(R.id.product_detail_tag_2_img)
	ImageView product_detail_tag_2_img;
	@ViewInject(R.id.product_detail_tag_3_img)
	ImageView product_detail_tag_3_img;
	@ViewInject(R.id.product_detail_tag_4_img)
	ImageView product_detail_tag_4_img;
	
	//阶梯按钮
	@ViewInject(R.id.product_detail_tuangoujieti_price_rlayout)
	RelativeLayout product_detail_tuangoujieti_price_rlayout;
	@ViewInject(R.id.product_detail_tuangou_deposit_rlayout)
	RelativeLayout product_detail_tuangou_deposit_rlayout;
	@ViewInject(R.id.product_detail_tuangoutidu_btn1)
	Button product_detail_tuangoutidu_btn1;
	@ViewInject(R.id.product_detail_tuangoutidu_btn2)
	Button product_detail_tuangoutidu_btn2;
	@ViewInject(R.id.product_detail_tuangoutidu_btn3)
	Button product_detail_tuangoutidu_btn3;
	@ViewInject(R.id.product_detail_tuangoutidu_btn4)
	Button product_detail_tuangoutidu_btn4;
	
	@ViewInject(R.id.product_detail_tuangou_putong_price_rlayout)
	RelativeLayout product_detail_tuangou_putong_price_rlayout;
	//普通剩余份数
	@ViewInject(R.id.productdetail_putong_shegnyu_text)
	TextView productdetail_putong_shegnyu_text;
	@ViewInject(R.id.productdetail_putong_surplustime_text)
	TextView productdetail_putong_surplustime_text;
	
	@ViewInject(R.id.productdetail_onegrap_surplustime_text)
	TextView productdetail_onegrap_surplustime_text;
	
	@ViewInject(R.id.product_detail_yishouwan_img)
	ImageView product_detail_yishouwan_img;
	//生活美商品显示机构介绍
	@ViewInject(R.id.productdetail_shenghuomei_more_layout)
	RelativeLayout productdetail_shenghuomei_more_layout;
	
	@ViewInject(R.id.product_detail_hospital_distance_text)
	TextView product_detail_hospital_distance_text;
	
	@ViewInject(R.id.tv_hospital_add)
	TextView tv_hospital_add;
	
	/**
	 * Created at field initialisation with this activity, so the same instance records every click
	 * event sent from orderMake.
	 */
	private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);	
    /**
     * 详情
     */
    private AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>>() {
        // Handles the detail response: a null dto is ignored, a success code with non-null data
        // fills the shared fields and redraws, and any other code shows the server message as a
        // toast. A success with null data changes nothing.
        @Override
        public void onPostProcess(AMBasePlusDto<ProductDetailBean> dto) {
            super.onPostProcess(dto);
            if(dto != null) {
                if(dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                	ProductDetailBean bean = dto.getData();
                	if(bean != null) {
	                	product = bean.getProduct();
	                	org = bean.getOrg();
	                	h5Url = bean.getContentUrl();
	                	//分享链接
	                	shareUrl = bean.getShareUrl();
	                	// refreshView must run after all four fields are assigned, because the
	                	// branch methods read product and org, and the scroll view is given h5Url.
	                	refreshView();
                	}
                }else {
                	toShowToast(dto.getMsg());
                }
            }
        }
    };  
     /**
     * 消费者保障
     */
    private View.OnClickListener promissClickListener = new View.OnClickListener() {
        // One listener instance is shared by both promise images (mIvProductPromiss and
        // mIvProductPromissShenhuomie), so either one opens the same consumer-protection page.
        @Override
        public void onClick(View v) {
            goToCustomProtection();
        }
    };
    /**
     * 在线拨号
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String,String>>> dialprocessor=new AMNetworkProcessor<AMBasePlusDto<Map<String,String>>>(){
    	
		// Handles the phone-consult response: success with a non-empty callNum opens the dialer,
		// code "914" sends the user to bind a phone, and every other code shows a toast asking
		// them to bind a phone in settings. Success with a null map or empty callNum does nothing.
		@Override
		public void onPostProcess(AMBasePlusDto<Map<String,String>> dto) {
			super.onPostProcess(dto);
			if(dto!=null){
				String code=dto.getCode();
				if(code.equals(AMConstant.AMResponseType.SUCCESS)){
					Map<String, String> data=dto.getData();
					if(data!=null){
						 String callNum = data.get("callNum");
	                      if(!TextUtils.isEmpty(callNum)) {
	                          	Uri number = Uri.parse("tel:" + callNum);
	                            // ACTION_DIAL only opens the dialer with the number filled in; the
	                            // user still has to press call, so no call permission is involved.
	                            Intent intentPhone = new Intent(Intent.ACTION_DIAL, number);
	                            startActivity(intentPhone);
	                      }
					}
				}else if(code.equals("914")){
					Intent i=new Intent(mContext,BindphoneActivity.class);
					startActivity(i);
				}else {
					
					toShowToast("请去设置中绑定手机号");
				}
			}
			
		}
		
	};

    @Override
    public int setContentViewResId() {
        return R.layout.activity_product_detailv2;
    }
    /**
     * Runs before the detail request; it decides which id the request will use. With pType 0 only
     * "productid" matters; otherwise the discount id comes from "dicountid", falling back to
     * "productid" when that extra is missing or 0.
     */
    @Override
    public void initData() {
        mContext = this;
        final Intent intent = getIntent();
        productId = intent.getIntExtra("productid", 0);
        pType = intent.getIntExtra("ptype", 0);
        if(pType==0){
        	productId = intent.getIntExtra("productid", 0);
        }else{
        	// Example: an Intent with ptype 1, productid 37 and no dicountid gives mDiscountId 37,
        	// so the request is sent as discountInfoId=37.
        	mDiscountId = intent.getIntExtra("dicountid", 0);
        	if(mDiscountId==0)
        		mDiscountId = intent.getIntExtra("productid", 0);
        }
        requestDetails();
    }

    /**
     * Builds the header carousel from the product's four picture fields; it does nothing until
     * product is set, so it is only called from refreshView after the detail arrives.
     */
    private void initCycleView() {
        if(product != null) {
            mAdvertsPics = new ArrayList<>();
            
            // Empty picture fields are skipped, so the carousel has between zero and four images
            // in pic1-to-pic4 order, without gaps.
            if(!TextUtils.isEmpty(product.getPic1()))
            	mAdvertsPics.add(product.getPic1());
            
            if(!TextUtils.isEmpty(product.getPic2()))
            	mAdvertsPics.add(product.getPic2());
            
            if(!TextUtils.isEmpty(product.getPic3()))
            	mAdvertsPics.add(product.getPic3());
            
            if(!TextUtils.isEmpty(product.getPic4()))
            	mAdvertsPics.add(product.getPic4());
            
            // The cast holds because mAdvertsPics was just created as an ArrayList.
            mCvProductHeader.setImageResources((ArrayList<String>) mAdvertsPics, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position) {
                }

                @Override
                public void displayImage(String url, final ImageView imageView) {
                    VolleyTool.getInstance(mContext).getmImageLoader().get(url, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean b) {
                            // Volley's ImageLoader can call this once immediately with a null
                            // bitmap before the network result, then again with the real image, so
                            // the view may be blank briefly.
                            imageView.setImageBitmap(container.getBitmap());
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                }

                @Override
                public void onPageChanged(int position, int contentCount) {
                }
            });
            // Auto-play, the indicator and the cycle are started after the image list is set, so
            // the cycle runs over the final list.
            mCvProductHeader.setAutoPlay(true);
            mCvProductHeader.setIndicatorVisiable(true);
            mCvProductHeader.startImageCycle();
        }
    }

    /**
     * 刷新视图--机构信息
     */
    private void refresViewLifeJiGou() {

        // With an organisation present, both organisation blocks are shown and filled with its
        // picture, name, distance and address; with org null they are left as they are, but the
        // ended check below still runs.
        if(org != null) {
        	productdetail_shenghuomei_more_layout.setVisibility(View.VISIBLE);
        	productdetail_shenghuome_jigou_layout.setVisibility(View.VISIBLE);

            // 头像
            mIvHospitalPic.setImageUrl(org.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());

            // 名字
            mTvHospitalName.setText(org.getNickname());
            
            product_detail_hospital_distance_text.setText(org.getDistance());
            tv_hospital_add.setText(org.getAddr());
            
            // The organisation id is sent as a string extra under "org_id", so the receiving
            // screen must read it as a String, not an int.
            productdetail_shenghuomei_more_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ProductDetailActivityV2.this, MoreOrg.class);
					intent.putExtra("org_id",""+org.getId());
					mContext.startActivity(intent);
				}
			});

        }
        
        //判断商品是否已经结束
        String jieshutime=product.getType()==8?"":getSurplustime(System.currentTimeMillis(), product.getEndTime());
        // For type 8 the remaining-time text is forced to "", which never equals "已结束", so the
        // confirm button stays enabled for that type no matter the end time.
        if(jieshutime.equals("已结束")){
        	mTvProductConfirm.setText("活动已结束");
			mTvProductConfirm.setEnabled(false);
        }
    
    
    
	}

	/**
	 * Returns "仅剩" plus the largest non-zero units of time until endTime, or "已结束" once less than
	 * one full minute remains. Because Java division truncates toward zero, a past end time gives
	 * day, hour and minute values of zero or below, so it also falls through to "已结束". Each caller
	 * compares the result with that exact string.
	 */
	private String getSurplustime(long current, Long endTime) {
        //结束时间 -当前时间
    	long offest=endTime-current;
    	
    	//剩余天
    	long day=offest/(24*60*60*1000);
    	//剩余小时
    	long huor=(offest/(60*60*1000))-(day*24);
    	//剩余分钟
    	long minute=((offest/(60*1000))-(day*24*60))-(huor*60);
    	
    	//如果剩余天大于0，则显示 天-小时-分钟
    	if(day>0){
    		// Example: offest 90,061,000 ms gives day 1, huor 25-24=1, minute 1501-1440-60=1, so
    		// the text is "仅剩1天1小时1分"; seconds are dropped.
    		return "仅剩"+day+"天"+huor+"小时"+minute+"分";
    	}else if(huor>0){
    		return "仅剩"+huor+"小时"+minute+"分";
    	}else if(minute>0){
    		return "仅剩"+minute+"分";
    	}else{
    		// Offsets from 0 to 59,999 ms land here too, so an item is treated as ended up to a
    		// minute before its real end time.
    		return "已结束";
    	}
    	
		
	}

    /**
     * Opens the shared web-view screen with the consumer-protection title and the fixed protection
     * URL; it is reached only through promissClickListener.
     */
    private void goToCustomProtection() {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("PARAM_TITLE", getString(R.string.consumer_protection));
        intent.putExtra("PARAM_URL", AMUrl.CUSTOM_PROTECTION);
        startActivity(intent);
    }

    /**
     * Dispatches to one branch method by product.getType(); the branches only switch blocks on or
     * relabel the confirm button, so which blocks appear depends on this one branch. The name and
     * carousel are set for every type after the switch.
     */
    private void refreshView() {
        if(product!=null){
        	// The scroll view gets the content URL before any branch runs; h5Url can be null if
        	// the response had no content URL.
        	mScollView.setUrl(h5Url);
      		
          switch (product.getType()) {
          //医美
  		case PRDConstant.PRDTypev2.MEDICAL_GROUP_JIET://1阶梯团购商品,2 普通团购商品,3 1抢购商品,4普通商品
  			refreshViewMedical_group_jiet();
  			break;
  		case PRDConstant.PRDTypev2.MEDICAL_GROUP_PU://普通（团购）
  			refreshViewMedical_group_pu();
  			break;
  		case PRDConstant.PRDTypev2.MEDICAL_GRAB://1抢购
  			refreshViewMedical_group_grab();
  			break;
  		//医美普通
  		case PRDConstant.PRDTypev2.MEDICAL_PU:
  			refreshViewMedical_pu();
  			break;
  		//生活美-- 商品类型:1阶梯拼单商品,2拼单商品,3抢购商品,4生理美普通
  		//阶梯
  		case PRDConstant.PRDTypev2.LIEF_GROUP_JIET:
  			refreshViewLief_group_jieti();
  			break;
  		//拼单
  		case PRDConstant.PRDTypev2.LIEF_GROUP_PU:
  			refreshViewLief_group_pu();
  			break;
  		//抢购
  		case PRDConstant.PRDTypev2.LIEF_GRAB:
  			refreshViewLief_grab();
  			break;
  			//生理美普通商品
  		case PRDConstant.PRDTypev2.LIEF_PU:
  			refreshViewLief_pu();
  			break;
  		// This type turns on every price and header block at once and writes fixed distance and
  		// location text instead of the org's values; it sets no prices or button label.
  		case PRDConstant.PRDTypev2.TEST:
  			product_detail_tuangoujieti_price_rlayout.setVisibility(View.VISIBLE);
  			product_detail_tuangou_deposit_rlayout.setVisibility(View.VISIBLE);
  			product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
  			
  			detail_head_deposit_rlayout.setVisibility(View.VISIBLE);
  			product_detail_tuangou_rlayout.setVisibility(View.VISIBLE);
  			detail_head_1_rlayout.setVisibility(View.VISIBLE);
  			detail_head_qianggou_rlayout.setVisibility(View.VISIBLE);
  			
  			productdetail_shenghuomei_more_layout.setVisibility(View.VISIBLE);
  			
  			productdetail_shenghuome_jigou_layout.setVisibility(View.VISIBLE);
  			product_detail_hospital_distance_text.setText("5.5km");
  			tv_hospital_add.setText("上海市黄浦区");
  			break;
  		// An unknown type changes no type-specific views, but the carousel and name below are
  		// still filled.
  		default:
  			
  			
  			break;
  		}
       

        initCycleView();
        mTvProductName.setText(product.getName());
        
        }
    }
/**
 * 刷新视图--商品详情--生理美商品--普通商品
 */
    
	private void refreshViewLief_pu() {
		//显示普通价格块
      	product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
      	//显示价格
          mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
                  String.valueOf(product.getPriceOriginal())));
          //显示原价删除线
          mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          mTvProductPriceMarket.setText(getString(R.string.money_RMB,
                  product.getPriceOnline() + ""));
          
          // Each of the four tag images is shown when its flag equals 1; other flag values leave
          // the image as it was.
          if (product.getIsXin() == 1) {
  			product_detail_tag_1_img.setVisibility(View.VISIBLE);
  		}
  		if (product.getIsQiang() == 1) {
  			product_detail_tag_2_img.setVisibility(View.VISIBLE);
  		}
  		if (product.getIsTuan() == 1) {
  			product_detail_tag_3_img.setVisibility(View.VISIBLE);
  		}
  		if (product.getIsFen() == 1) {
  			product_detail_tag_4_img.setVisibility(View.VISIBLE);
  		}
          
  		//值为2时只能预约
  		if(product.getCanPayOnline()!=2){
  			// canPayOnline 2 labels the button as booking-only ("立即预约"); every other value labels
  			// it as a purchase.
  			mTvProductConfirm.setText("立即购买");
          }else{
          	mTvProductConfirm.setText("立即预约");
          }
  		//消费者保障
  		mIvProductPromissShenhuomie.setVisibility(View.VISIBLE);
  		// This branch uses the second promise image (mIvProductPromissShenhuomie); the medical
  		// branches use mIvProductPromiss.
  		mIvProductPromissShenhuomie.setOnClickListener(promissClickListener);
  		
  		
  		//机构信息
  		refresViewLifeJiGou();
	}
	/**
     * 刷新视图--商品详情--生理美商品--拼单
     */
	private void refreshViewLief_group_pu() {
		//显示拼单
		product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
	    // Unlike the plain branch, this one also shows the group header and the remaining stock
	    // and time texts below.
	    detail_head_1_rlayout.setVisibility(View.VISIBLE);
	
		//消费者保障
		mIvProductPromissShenhuomie.setVisibility(View.VISIBLE);
	    mIvProductPromissShenhuomie.setOnClickListener(promissClickListener);
	   
		//显示价格
	    mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
	            String.valueOf(product.getPriceOriginal())));
	    //显示原价删除线
	    mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    mTvProductPriceMarket.setText(getString(R.string.money_RMB,
	            product.getPriceOnline() + ""));
	    
	    if (product.getIsXin() == 1) {
			product_detail_tag_1_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsQiang() == 1) {
			product_detail_tag_2_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsTuan() == 1) {
			product_detail_tag_3_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsFen() == 1) {
			product_detail_tag_4_img.setVisibility(View.VISIBLE);
		}
	    //值为2时只能预约
  		if(product.getCanPayOnline()!=2){
  			mTvProductConfirm.setText("立即购买");
          }else{
          	mTvProductConfirm.setText("立即预约");
          }
	  //团购刷新
	    productdetail_putong_shegnyu_text.setText((product.getNum()-product.getCurrentNum())+"个");
	    productdetail_putong_surplustime_text.setText(getSurplustime(System.currentTimeMillis(), product.getEndTime()));
	   
	    // Remaining stock is num - currentNum; for example, num 20 and currentNum 20 gives 0,
	    // which shows the sold-out image, as does any oversold negative value.
	    if((product.getNum()-product.getCurrentNum())<=0){
	    	product_detail_yishouwan_img.setVisibility(View.VISIBLE);
	    }
		//机构信息
		refresViewLifeJiGou();
	}
	/**
     * 刷新视图--商品详情--生理美商品--(阶梯团购)  --
     */
	private void refreshViewLief_group_jieti() {
		//显示阶梯团购
		setGroup_jiet();
		//消费者保障
		mIvProductPromissShenhuomie.setVisibility(View.VISIBLE);
	    // Step prices, deposit and ended state all come from setGroup_jiet; this branch only adds
	    // the promise image and the organisation block.
	    mIvProductPromissShenhuomie.setOnClickListener(promissClickListener);
	    
		//机构信息
		refresViewLifeJiGou();
	}
	/**
     * 刷新视图--商品详情--生理美商品--抢购模式--
     */
	private void refreshViewLief_grab() {
		
		//显示抢购
      	product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
	    detail_head_qianggou_rlayout.setVisibility(View.VISIBLE);
        // Grab (flash-sale) items hide the online-consult row; the other branches shown here do
        // not change it.
        mLyProductAsk.setVisibility(View.GONE);//不显示在线咨询 
        
        //消费者保障
		mIvProductPromissShenhuomie.setVisibility(View.VISIBLE);
	    mIvProductPromissShenhuomie.setOnClickListener(promissClickListener);
	    
		//显示价格
	    mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
	            String.valueOf(product.getPriceOriginal())));
	    //显示原价删除线
	    mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    mTvProductPriceMarket.setText(getString(R.string.money_RMB,
	            product.getPriceOnline() + ""));
	    
	    if (product.getIsXin() == 1) {
			product_detail_tag_1_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsQiang() == 1) {
			product_detail_tag_2_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsTuan() == 1) {
			product_detail_tag_3_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsFen() == 1) {
			product_detail_tag_4_img.setVisibility(View.VISIBLE);
		}
	    
		// Progress is the sold share scaled to the bar maximum with integer division; for example,
		// max 100, num 50 and currentNum 20 give 2000/50 = 40. num 0 is mapped to 0 so the
		// division is never by zero.
		mBar.setProgress(product.getNum()==0?0:product.getCurrentNum()*mBar.getMax()/product.getNum());
		// The bar text shows the raw remaining count, which can go to zero or below, independent
		// of the progress value.
		mBar.setText("仅剩: "+(product.getNum() - product.getCurrentNum()));
		
		  //判断商品是否已经结束
        String jieshutime=getSurplustime(System.currentTimeMillis(), product.getEndTime());
        // An ended item gets a disabled button with "活动已结束", replacing any label set earlier in
        // this branch.
        if(jieshutime.equals("已结束")){
        	mTvProductConfirm.setText("活动已结束");
			mTvProductConfirm.setEnabled(false);
        }
		

	    // getSurplustime is called again here, so this text and the ended check above can differ
	    // if a minute boundary passes between the two calls.
	    productdetail_onegrap_surplustime_text.setText(getSurplustime(System.currentTimeMillis(), product.getEndTime()));

		//机构信息
		refresViewLifeJiGou();
	}
	/**
     * 刷新视图--商品详情--医美--普通模式--
     */
	private void refreshViewMedical_pu() {
		
	  //显示普通价格块
    	product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
    	//显示价格
	    mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
	            String.valueOf(product.getPriceOriginal())));
	    //显示原价删除线
	    mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    // The market price shows priceOnline with the RMB format string, while the original price
	    // above is struck through by setting the paint flag.
	    mTvProductPriceMarket.setText(getString(R.string.money_RMB,
	            product.getPriceOnline() + ""));
	    
	    //判断是否存在定金
	    if(product.getDeposit()!=0){
	    	// A non-zero deposit shows the deposit block with the deposit and the balance still to
	    	// pay.
	    	detail_head_deposit_rlayout.setVisibility(View.VISIBLE);
	    	product_detail_deposit_text.setText(""+product.getDeposit());
	    	// Example: priceOnline 3000 and deposit 500 show 500 as the deposit and 2500 as the
	    	// balance.
	    	product_detail_shenyu_text.setText(""+(product.getPriceOnline()-product.getDeposit()));
	    }
	    
	    //值为1时可在线支付定金
	    if(product.getCanPayOnline()==1){
            // canPayOnline 1 means the deposit can be paid online; any other value gives a booking
            // label.
            mTvProductConfirm.setText("支付定金");
	    }else{
        	mTvProductConfirm.setText("立即预约");
        }
	    
	  //分期
	    if(product.getIsFen()==1||product.getDeposit()<=0){
	    	// Instalment items, or items with a deposit of zero or less, override the two steps
	    	// above: the deposit block is hidden again and the label becomes "立即购买". In this
	    	// branch tag 1 follows this condition rather than isXin.
	    	detail_head_deposit_rlayout.setVisibility(View.GONE);
	    	product_detail_tag_1_img.setVisibility(View.VISIBLE);
	    	mTvProductConfirm.setText("立即购买");
	    }
	    
	    // Tags 2 to 4 follow the same flag rule as the other branches; tag 1 is handled above.
	    if (product.getIsQiang() == 1) {
			product_detail_tag_2_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsTuan() == 1) {
			product_detail_tag_3_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsFen() == 1) {
			product_detail_tag_4_img.setVisibility(View.VISIBLE);
		}
	    //消费者保障
		mIvProductPromiss.setVisibility(View.VISIBLE);
	    mIvProductPromiss.setOnClickListener(promissClickListener);
	   
		
		
	}
	/**
     * 刷新视图--商品详情--医美--普通模式(团购)详情--
     */
	private void refreshViewMedical_group_pu() {
		//显示普通团购
      	product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
      	// The medical group branch always labels the button as a purchase, then the ended check at
      	// the end can override that label and disable it.
      	detail_head_1_rlayout.setVisibility(View.VISIBLE);
        
        
		//消费者保障
		mIvProductPromiss.setVisibility(View.VISIBLE);
	    mIvProductPromiss.setOnClickListener(promissClickListener);
	    
		//显示价格
	    mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
	            String.valueOf(product.getPriceOriginal())));
	    //显示原价删除线
	    mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    mTvProductPriceMarket.setText(getString(R.string.money_RMB,
	            product.getPriceOnline() + ""));
	    //带购买
	    mTvProductConfirm.setText("立即购买");
	    
	    if (product.getIsXin() == 1) {
			product_detail_tag_1_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsQiang() == 1) {
			product_detail_tag_2_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsTuan() == 1) {
			product_detail_tag_3_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsFen() == 1) {
			product_detail_tag_4_img.setVisibility(View.VISIBLE);
		}
	    
		
		//团购刷新
	    productdetail_putong_shegnyu_text.setText((product.getNum()-product.getCurrentNum())+"个");
	    // The remaining-time text and the ended check below each call getSurplustime with their
	    // own current time.
	    productdetail_putong_surplustime_text.setText(getSurplustime(System.currentTimeMillis(), product.getEndTime()));
	    
	    // num - currentNum at or below zero shows the sold-out image; the confirm button stays
	    // enabled here unless the time check below disables it.
	    if((product.getNum()-product.getCurrentNum())<=0){
	    	product_detail_yishouwan_img.setVisibility(View.VISIBLE);
	    }
	   
	    //判断商品是否已经结束
        String jieshutime=getSurplustime(System.currentTimeMillis(), product.getEndTime());
        // Runs last in this branch, so an ended item ends with the "活动已结束" label even though
        // "立即购买" was set earlier.
        if(jieshutime.equals("已结束")){
        	mTvProductConfirm.setText("活动已结束");
			mTvProductConfirm.setEnabled(false);
        }
	    
	}
	/**
     * 刷新视图--商品详情--医美--抢购模式--
     */
	private void refreshViewMedical_group_grab() {
		 
		//显示抢购
      	product_detail_tuangou_putong_price_rlayout.setVisibility(View.VISIBLE);
	    
	    // Same layout as the life grab branch: grab header shown, consult row hidden, purchase
	    // label set before the ended check.
	    detail_head_qianggou_rlayout.setVisibility(View.VISIBLE);
        mLyProductAsk.setVisibility(View.GONE);//不显示在线咨询 
        mTvProductConfirm.setText("立即购买");
        
        //消费者保障
		mIvProductPromiss.setVisibility(View.VISIBLE);
	    mIvProductPromiss.setOnClickListener(promissClickListener);
	    
		//显示价格
	    mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
	            String.valueOf(product.getPriceOriginal())));
	    //显示原价删除线
	    mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    mTvProductPriceMarket.setText(getString(R.string.money_RMB,
	            product.getPriceOnline() + ""));
	    
	    if (product.getIsXin() == 1) {
			product_detail_tag_1_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsQiang() == 1) {
			product_detail_tag_2_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsTuan() == 1) {
			product_detail_tag_3_img.setVisibility(View.VISIBLE);
		}
		if (product.getIsFen() == 1) {
			product_detail_tag_4_img.setVisibility(View.VISIBLE);
		}
	    
		// Same integer scaling as the life grab branch; num 0 gives a progress of 0.
		mBar.setProgress(product.getNum()==0?0:product.getCurrentNum()*mBar.getMax()/product.getNum());
		mBar.setText("仅剩: "+(product.getNum() - product.getCurrentNum()));
		
		  //判断商品是否已经结束
        String jieshutime=getSurplustime(System.currentTimeMillis(), product.getEndTime());
        if(jieshutime.equals("已结束")){
        	mTvProductConfirm.setText("活动已结束");
			mTvProductConfirm.setEnabled(false);
        }
		
	    productdetail_onegrap_surplustime_text.setText(getSurplustime(System.currentTimeMillis(), product.getEndTime()));

		
	}
	/**
     * 刷新视图--商品详情--医美--(阶梯团购)详情--
     */
	private void refreshViewMedical_group_jiet() {
		// Unlike refreshViewLief_group_jieti, this branch adds no organisation block and attaches
		// no click listener to the promise image.
		setGroup_jiet();
		//消费者保障
		mIvProductPromiss.setVisibility(View.VISIBLE);
	    
	}
	/**
     * 团购阶梯数据
     */
	private void setGroup_jiet() {
		// Shows the step-price and group-deposit blocks for step-group products of either family;
		// the current price is prefixed with "¥" directly instead of using the money format
		// string.
		product_detail_tuangoujieti_price_rlayout.setVisibility(View.VISIBLE);
		 product_detail_tuangou_deposit_rlayout.setVisibility(View.VISIBLE);
	    productdetial_current_price.setText("¥"+product.getPriceOnline());
	    
	    //StepPrice每项形如“人数,价格”，逗号前为人数，逗号后为价格
	    int lowPrice=0;
	    // Each stepPrice entry is "people,price"; the lowest price is taken from the last entry,
	    // so entries must be in ascending order of people for the displayed lowest price to match.
	    // The part after the comma must be an integer string, or Integer.valueOf throws.
	    if(product.getStepPrice().length>0){
	    	// Example: stepPrice {"5,120","10,99"} gives lowPrice 99; an empty array leaves it at
	    	// 0, shown as "¥0".
	    	lowPrice=Integer.valueOf(product.getStepPrice()[product.getStepPrice().length-1].substring(product.getStepPrice()[product.getStepPrice().length-1].indexOf(",")+1));
	    }
	    productdetial_lowprice.setText("¥"+lowPrice);
	    
	    //显示定金
	    product_detail_tuangou_deposit_text.setText(""+product.getDeposit());
	    //根据阶段选择显示哪个阶梯
	    switch (product.getStepStage()) {
		// Stages 1 to 4 give the matching button the highlighted background; any other stage
		// highlights none.
		case 1:
			product_detail_tuangoutidu_btn1.setBackgroundResource(R.drawable.productdetail_jieti_bg1);
			break;
		case 2:
			product_detail_tuangoutidu_btn2.setBackgroundResource(R.drawable.productdetail_jieti_bg1);
			break;
		case 3:
			product_detail_tuangoutidu_btn3.setBackgroundResource(R.drawable.productdetail_jieti_bg1);
			break;
		case 4:
	        product_detail_tuangoutidu_btn4.setBackgroundResource(R.drawable.productdetail_jieti_bg1);
			break;
		default:
			break;
		}
	    
	    
	    //根据StepPrice的长度判断阶梯有多少要显示
	    switch (product.getStepPrice().length) {
		// Entry "5,120" becomes the two-line label "满5人" and "¥120" on a button; every entry needs
		// a comma, since a missing one makes indexOf return -1 and substring(0,-1) throw.
		case 1:
			product_detail_tuangou_rlayout.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn1.setVisibility(View.VISIBLE);

			product_detail_tuangoutidu_btn1.setText("满"+product.getStepPrice()[0].substring(0,product.getStepPrice()[0].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[0].substring(product.getStepPrice()[0].indexOf(",")+1));
			break;
		case 2:
			product_detail_tuangou_rlayout.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn1.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn2.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn1.setText("满"+product.getStepPrice()[0].substring(0,product.getStepPrice()[0].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[0].substring(product.getStepPrice()[0].indexOf(",")+1));
			product_detail_tuangoutidu_btn2.setText("满"+product.getStepPrice()[1].substring(0,product.getStepPrice()[1].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[1].substring(product.getStepPrice()[1].indexOf(",")+1));
			
			break;
		case 3:
			product_detail_tuangoutidu_btn1.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn2.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn3.setVisibility(View.VISIBLE);
			product_detail_tuangou_rlayout.setVisibility(View.VISIBLE);
			
			product_detail_tuangoutidu_btn1.setText("满"+product.getStepPrice()[0].substring(0,product.getStepPrice()[0].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[0].substring(product.getStepPrice()[0].indexOf(",")+1));
			product_detail_tuangoutidu_btn2.setText("满"+product.getStepPrice()[1].substring(0,product.getStepPrice()[1].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[1].substring(product.getStepPrice()[1].indexOf(",")+1));
			product_detail_tuangoutidu_btn3.setText("满"+product.getStepPrice()[2].substring(0,product.getStepPrice()[2].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[2].substring(product.getStepPrice()[2].indexOf(",")+1));
			break;
		case 4:
			product_detail_tuangoutidu_btn1.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn2.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn3.setVisibility(View.VISIBLE);
			product_detail_tuangoutidu_btn4.setVisibility(View.VISIBLE);
			product_detail_tuangou_rlayout.setVisibility(View.VISIBLE);
			
			product_detail_tuangoutidu_btn1.setText("满"+product.getStepPrice()[0].substring(0,product.getStepPrice()[0].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[0].substring(product.getStepPrice()[0].indexOf(",")+1));
			product_detail_tuangoutidu_btn2.setText("满"+product.getStepPrice()[1].substring(0,product.getStepPrice()[1].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[1].substring(product.getStepPrice()[1].indexOf(",")+1));
			product_detail_tuangoutidu_btn3.setText("满"+product.getStepPrice()[2].substring(0,product.getStepPrice()[2].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[2].substring(product.getStepPrice()[2].indexOf(",")+1));
			product_detail_tuangoutidu_btn4.setText("满"+product.getStepPrice()[3].substring(0,product.getStepPrice()[3].indexOf(","))+"人\n"+"¥"+product.getStepPrice()[3].substring(product.getStepPrice()[3].indexOf(",")+1));
			break;
		// Arrays longer than four show no buttons and leave the step block hidden, though the
		// lowest price and the people gap still come from the last entry.
		default:
			break;
		}
	    // The people gap uses the last entry's head count; with stepPrice {"5,120","10,99"} and
	    // currentNum 7 the text reads "7人已参团，距离最低价还差3人", and at currentNum 10 or more it reads
	    // "当前已是最低价".
	    if(product.getStepPrice().length>0){
	    	int useNum=Integer.valueOf(product.getStepPrice()[product.getStepPrice().length-1].substring(0,product.getStepPrice()[product.getStepPrice().length-1].indexOf(",")));
	    	if(useNum-product.getCurrentNum()<=0){
	    		tuangou_text.setText("当前已是最低价");
	    	}else{
	    		tuangou_text.setText(product.getCurrentNum()+"人已参团，距离最低价还差"+(useNum-product.getCurrentNum())+"人");
	    	}
	    }
	    //设置团购阶梯的倒计时
	    productdetail_group_surplustime_text.setText(getSurplustime(System.currentTimeMillis(), product.getEndTime()));
	    
		  //判断商品是否已经结束
        String jieshutime=getSurplustime(System.currentTimeMillis(), product.getEndTime());
        // This ended check covers both step-group branches, which is why neither caller repeats
        // it.
        if(jieshutime.equals("已结束")){
        	mTvProductConfirm.setText("活动已结束");
			mTvProductConfirm.setEnabled(false);
        }
	    
	}

	  /**
	   * The share menu is inflated each time the options menu is built; the action it triggers is
	   * in onOptionsItemSelected.
	   */
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu_share, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id = item.getItemId();
	        switch (id) {
	          case R.id.menu_share:
	              // Share does nothing until the detail response has set product and a non-empty
	              // h5Url; the share text joins the name, score, original price and current price.
	              if(product != null && !TextUtils.isEmpty(h5Url)){
	            	    ShareBoardPopupWindow p = new ShareBoardPopupWindow(this);
	            	    p.setText(new StringBuilder(product.getName()).append(" 评分:").append(product.getScore()).append(" 原价:").append(product.getPriceOriginal()).append(" 现价:").append(product.getPriceOnline()).toString());
	            	    p.setImageUrl(product.getPic1());
	            	    // A missing share link falls back to a fixed default URL so the share
	            	    // window always has a link.
	            	    p.setUrl(TextUtils.isEmpty(shareUrl) ? "http://www.shop.example":shareUrl);
	            	    p.show();
	              }
	              break;
	            // The home arrow enabled in initView finishes the activity and consumes the event;
	            // the share case instead falls through to the superclass.
	            case android.R.id.home:
	                finish();
	                return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
    /**
     * Sets the title and enables the action-bar up arrow that onOptionsItemSelected handles as
     * android.R.id.home.
     */
    @Override
    public void initView() {
        setTitle(R.string.product_detail_product);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 在线咨询
     * @param v
     */
    public void askOnline(View v) {
        // A missing token sends the user to login with a toast; with a token but no org yet, the
        // tap does nothing.
        String token = ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }else{
        	if (org != null) {
                		
                		// A null or empty IM username becomes ""; a non-empty one is lowercased
                		// before being used as the chat peer id.
                		String imUsername=org.getImUsername() ==null?"":org.getImUsername();
                		if(!TextUtils.isEmpty(imUsername)){
                			imUsername = org.getImUsername().toLowerCase();
                		}else{
                			imUsername="";
                		}
                		String org_nickName=org.getNickname();
                		String org_headPicS = org.getHeadPicS();
                		// The organisation's id, nickname and head picture are passed as the chat
                		// target; the sender's details are read inside chatIM.
                		chatIM(imUsername, org.getId(), org_nickName, org_headPicS);
				}
        	
        } 
    }
    /**
     *  聊天
     *
     * @param imUsername
     * @param to_userid
     * @param to_nickName
     * @param to_headPic
     */
    private void chatIM(final String imUsername, final int to_userid,final String to_nickName,final String to_headPic) {
        // Reads the signed-in user's id, nickname, picture and IM credentials from UserSP, logs in
        // to the Easemob chat service on a new thread, and opens ChatActivity only from the login
        // success callback. The IM username is lowercased like the target's.
        final int from_userid = UserSP.getInstance().getID();
        final String from_nickname = UserSP.getInstance().getNickName();
        final String from_headPic=UserSP.getInstance().getHeadPicS();
        mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        mIMPassword = UserSP.getInstance().getImPassword();
       
        AMLog.e("chatIM --- fromHeadPic = " + from_headPic + ", toHeadPic = " + to_headPic);
        // The login call is issued from a separate thread rather than the UI thread.
        new Thread(new Runnable() {
            public void run() {
                // 聊天用
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // All seven extras carry both sides of the conversation: the lowercased
                        // peer IM name, both user ids, both nicknames and both head pictures.
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", imUsername);
                        intent.putExtra("from_userid", from_userid);
                        intent.putExtra("to_userid", to_userid);
                        intent.putExtra("from_nickname", from_nickname);
                        intent.putExtra("to_nickname", to_nickName);
                        intent.putExtra("from_head_pic", from_headPic);
                        intent.putExtra("to_head_pic", to_headPic);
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
    
    /**
     * 立即电话咨询
     * @param v
     */
    public void askTelephone(View v){
    	// Requires a token like askOnline, then asks the server for a number to dial; the response
    	// is handled by dialprocessor.
    	String dToken =	ClientApplication.app.getToken();
        if(TextUtils.isEmpty(dToken)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            startActivity(new Intent(mContext,LoginActivity.class));
        }else{
        	String cityName=UserSP.getInstance().getCityName();
        	Map<String, String> params=new HashMap<String,String>();
        	params.put("cityName",cityName);
        	// With org still null the target id is sent as an empty string rather than skipping
        	// the request.
        	params.put("targetId", (org==null)?"":(""+org.getId()));
        	params.put("token",dToken);
        	String url=AMUrl.appendParams(this,AMUrl.PHONE_CONSULT,params);
	    	 // A local request is built here with the error-code and progress processor, so
	    	 // non-success codes such as "914" reach dialprocessor; the field mRequest is left
	    	 // unchanged.
	    	 AMHttpRequest	mRequest=AMHttpRequest.withErrorCodeAndProgressProcessor(this,url,
	    			 new TypeToken<AMBasePlusDto<Map<String,String>>>() {}.getType(), dialprocessor, getTag());
	         addRequest(mRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the organisation's homepage with its int id under "PARAM_ID"; before the detail
     * arrives org is null and the tap does nothing.
     */
    public void gotoHospital(View v) {
        if(org != null) {
            Intent i = new Intent(mContext, HospitalHomepageActivity.class);
            i.putExtra("PARAM_ID", org.getId());
            startActivity(i);
        }
    }
    
    // 进入H5页面
    public void gotoProductDetailH5(View v) {
    	// Passes h5Url as-is, so it is null if tapped before the detail response arrives.
    	Intent i=new Intent(mContext, ProductDetailH5Activity.class);
    	i.putExtra("web_url", h5Url);
    	startActivity(i);
    }
    

	/**
     * 查看详情
     */
    private void requestDetails() {
        // The request carries either productId or discountInfoId, chosen by pType, plus the token
        // and the stored latitude and longitude, which are used for the distance shown in the
        // organisation block.
        Map<String,String> params = new HashMap<>();
        if (pType == 0) {
            params.put("productId", Integer.toString(productId));
        } else {
            params.put("discountInfoId", Integer.toString(mDiscountId));
        }
        params.put("token", ClientApplication.app.getToken());
        params.put("latitude", UserSP.getInstance().getLatitude());
        params.put("longitude", UserSP.getInstance().getLongitude());
        // appendParams builds the final URL from PRODUCT_DETAIL_URL and the parameters; the
        // request is kept in the mRequest field and queued with this activity's tag.
        String url = AMUrl.appendParams(mContext, AMUrl.PRODUCT_DETAIL_URL, params);
        mRequest = AMHttpRequest.withProgressProcessor(mContext, url, new
                TypeToken<AMBasePlusDto<ProductDetailBean>>() {}.getType(),
                processor, getTag());
        addRequest(mRequest);
    }

    
    /**
     * 下单
     */
    public void orderMake(View v) {
        // Checks run in this order: product loaded, not ended, in stock, click event recorded,
        // logged in; the first failing check returns with a toast or log, and only a passing run
        // opens the order screen.
        if (product == null) {
            AMLog.d("info error");
            return;
        }else{
        	//判断商品是否已经结束
        	int type=product.getType();
        	String jieshutime="";
        	//普通不需要判断
        	if(type!=4&&type!=8){
        		// Types 4 and 8 skip the time check; types 3 and 7 compute the text but are never
        		// blocked by it. Example: type 2 with an end time 30 seconds away gets "已结束" and
        		// stops with "活动已结束".
        		jieshutime=getSurplustime(System.currentTimeMillis(), product.getEndTime());
        		if(type!=7&&type!=3){
        			if(jieshutime.equals("已结束")){
    					toShowToast("活动已结束");
    					return;
    				}
        		}
        	}
        }
        //判断商品库存量是否大于0
        int type=product.getType();
        // Types 4 and 8 also skip the stock check; any other type with num - currentNum at or
        // below zero stops here.
        if(type!=4&&type!=8){
        	//商品库存判断
        	if ((product.getNum() - product.getCurrentNum()) <= 0) {
    			toShowToast("对不起，该商品已售完");
    			return;
    		}
        }
        
        // 统计点击事件
        HashMap<String, String> map = new HashMap<String, String>();
        // The click event is recorded before the login check, so taps from signed-out users are
        // counted too; pType non-zero logs panicClick, otherwise canPayOnline 2 logs appointClick
        // and any other value logs buyClick.
        map.put("productId", product.getId() + "");
        if (pType != 0) {
            mAnalyticsUtils.onEvent("panicClick", map);
        }else{
            if(product.getCanPayOnline()==2){
            	mAnalyticsUtils.onEvent("appointClick", map);
            }else{
            	mAnalyticsUtils.onEvent("buyClick", map);
            }
        }
        // The order screen opens only with a token; otherwise the user is sent to login and must
        // tap again afterwards.
        String token = ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token)) {
           AMToast.show(mContext, R.string.user_not_login, Toast.LENGTH_SHORT);
           startActivity(new Intent(mContext, LoginActivity.class));
           return;
        }else{
           Intent i = new Intent(mContext, OrderMakeActivity.class);
           Bundle b = new Bundle();
           ProductOrderDto orderDto = new ProductOrderDto();
           orderDto.setProductName(product.getName());
           //判断是否是分期或支付定金
           int ptype=product.getType();
            // The order price is the deposit when one is set and the type is 1, 5, or 4 without
            // instalments; otherwise it is the online price. Example: type 4, deposit 500,
            // priceOnline 3000, isFen 0 gives "500"; the same item with isFen 1 gives "3000".
            if(product.getDeposit()!=0&&(ptype==1||ptype==5||(ptype==4&&product.getIsFen()==0))){
            	orderDto.setProductPrice(product.getDeposit()+"");
            }else{
            	orderDto.setProductPrice(product.getPriceOnline()+"");
            }
           // pType 0 orders carry source type 1; any other pType carries source type 2 with the
           // discount id as source and the remaining stock.
           if ( pType == 0) {
               orderDto.setId(product.getId());
               orderDto.setSourceType(1);
               orderDto.setNeedPay(product.getCanPayOnline());
           } else {
               orderDto.setId(product.getId());
               orderDto.setSourceType(2);
               orderDto.setSourceId(mDiscountId);
               orderDto.setNeedPay(product.getCanPayOnline());
               // Remaining stock is num - currentNum at the time of the tap; it comes from the
               // loaded detail and is not fetched again.
               orderDto.setRestNum(product.getNum()-product.getCurrentNum());
           }
           orderDto.setOrgName(org==null?"":org.getNickname());
           orderDto.setIsFen(product.getIsFen());
           orderDto.setpType(pType);
           // The whole order is passed as one Serializable under "productOrder", so
           // OrderMakeActivity must read that key from its extras.
           b.putSerializable("productOrder", orderDto);
           i.putExtras(b);
           startActivity(i);

       }
    }


}
