/*
 * Shows one product's detail page in one of three modes chosen from launch intent extras: free
 * catch (zero-price flash sale), discount, or regular product. initData sends one request. Its
 * processor copies the response into the product, doctors, org, comments and mode-specific fields,
 * then calls refreshView, which redraws the header, doctors, org, comments and footer in that
 * order. Layout click handlers such as gotoHospital, askTelephone, askOnline and orderMake read
 * those same fields, so most of them assume a successful response has already arrived. The mode
 * flags decide which prices, ids and source types go into orders and child screens.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.BindphoneActivity;
import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.activity.homepages.activities.HospitalHomepageActivity;
import com.ixreria.adapter.PoolPicsViewAdapter;
import com.ixreria.bean.PoolPicsViewBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.order.activity.OrderMakeActivity;
import com.ixreria.product.bean.DiscountBean;
import com.ixreria.product.bean.FreeBuyDetails;
import com.ixreria.product.bean.FreeCatchProductDetailBean;
import com.ixreria.product.bean.ProductBean;
import com.ixreria.product.bean.ProductCommentBean;
import com.ixreria.product.bean.ProductDetailBean;
import com.ixreria.product.bean.ProductDiscountBean;
import com.ixreria.product.bean.ProductDoctorBean;
import com.ixreria.product.bean.ProductOrgBean;
import com.ixreria.product.bean.ProductPromiseBean;
import com.ixreria.product.dto.ProductOrderDto;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.CountDownTextView;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.LabelView;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.SquareImageCycleView;
import com.ixreria.widget.VerticalScrollView;
import com.ixreria.window.AMWindowManager;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseActivity hooks setContentViewResId, initView and initData. The injected fields
 * below are usable only after initView has run ButterKnife.inject.
 */
public class ProductDetailActivity extends BaseActivity{

    private final static int    POOL_TIME    = 3000;           // 轮播时间，3秒一翻

    @InjectView(R.id.cv_product_header)
    SquareImageCycleView        mCvProductHeader;             //头部轮播
    @InjectView(R.id.ly_product_dotsContainer)
    LinearLayout                mLyProductDotsContainer;   //轮播点容器
    @InjectView(R.id.tv_product_name)
    TextView                    mTvProductName;            //名称
    @InjectView(R.id.tv_product_priceMarket)
    TextView                    mTvProductPriceMarket;     //在线价格
    @InjectView(R.id.tv_product_priceOriginal)
    TextView                    mTvProductPriceOriginal;   //原价
    @InjectView(R.id.tv_product_score)
    TextView                    mTvProductScore;           //评分
    @InjectView(R.id.score_product)
    RatingBar                   mScoreProduct;
    @InjectView(R.id.score_hospital)
    RatingBar                   mScoreHospital;
    @InjectView(R.id.ly_doctor_major)
    LinearLayout                mLyDoctorMajor;            //医生
    @InjectView(R.id.iv_hospital_pic)
    NetworkImageView            mIvHospitalPic;            //机构头像
    @InjectView(R.id.tv_hospital_name)
    TextView                    mTvHospitalName;
    @InjectView(R.id.ly_hospital_label)
    LinearLayout                mLyHospitalLabel;
    @InjectView(R.id.iv_hospital_arrow)
    ImageView                   mIvHospitalArrow;          //向右箭头
    @InjectView(R.id.ly_product_detail_doctor)
    LinearLayout                mLyProductDetailDoctor;
    /**
     * Counts down to the start or end of the free-catch window; the value is set in
     * refreshCountDown.
     */
    @InjectView(R.id.tv_freecatch_time)
    CountDownTextView           mTvProductTime;            //倒计时
    @InjectView(R.id.ly_freecatch_time)
    RelativeLayout              mLyFreeCatchTime;          //倒计时区域
    /**
     * Text and enabled state are chosen in refreshFooterView from the mode, sale window and stock.
     */
    @InjectView(R.id.tv_product_confirm)
    TextView                    mTvProductConfirm;         //马上结账和免费支付
    @InjectView(R.id.ly_product_comment)
    LinearLayout                mLyProductComment;         //评论
    @InjectView(R.id.ly_product_detail_comment)
    LinearLayout                mLyProductDetailComment;   //评论
    @InjectView(R.id.ly_product_header)
    FrameLayout                 mLyProductHeader;          //顶部区域
    @InjectView(R.id.ly_product_ask)
    LinearLayout                mLyProductAsk;             //非免费抢购时 显示的
    @InjectView(R.id.tv_total_num)
    TextView                    mTvTotalNum;
    @InjectView(R.id.tv_left_num)
    TextView                    mTvLeftNum;
    @InjectView(R.id.tv_product_sales)
    TextView                    mTvProductSales;           //月销量
    @InjectView(R.id.tv_freecatch_state)
    TextView                    mTvFreecatchState;         //免费抢购进度状态：抢购中，即将开始，结束
    @InjectView(R.id.tv_doctor_more)
    MultiTextView               mTvDoctorMore;             //更多
    @InjectView(R.id.scollView)
    VerticalScrollView          mScollView;
    @InjectView(R.id.iv_product_promiss)
    ImageView                   mIvProductPromiss;
    // 轮播数组
    private List<String>        mAdvertsPics;
    private List<PoolPicsViewBean> adverts      = new ArrayList<PoolPicsViewBean>();
    private List<View>          dots         = new ArrayList<View>();

    private PoolPicsViewAdapter mPoolAdapter;
    private int                 curPoolPicsItem;
    private int                 oldPoolPicsItem;

    /**
     * Holds the most recent detail request built by one of the three request methods.
     */
    private AMHttpRequest       mRequest;                       //请求
    /**
     * Set by whichever response processor succeeds; the refresh methods and most click handlers
     * dereference it.
     */
    private ProductBean         product;
    private List<ProductPromiseBean> promises;
    private List<ProductDoctorBean> doctors;
    private ProductOrgBean      org;
    /**
     * Content URL taken from the response and handed to ProductDetailH5Activity; null until a
     * response arrives.
     */
    private String              h5Url;
    private Context             mContext;


    private boolean             mIsFreeCatch;                   // 是否是0元抢购
    /**
     * Read from the is_discount extra; it selects the discount request, the discount price display
     * and the discount order branch.
     */
    private boolean             mIsDiscount;
    /**
     * Server time from the free-catch response. The sale window is compared against this value,
     * not the device clock.
     */
    private long                mCurrentTime;                   // 0元抢购的当前时间
    /**
     * Set only by the free-catch processor, so only free-catch branches may read it.
     */
    private FreeBuyDetails      mFreeBuyDetails;

    /**
     * Remaining discount stock, copied in refreshFooterView and later passed into the discount
     * order.
     */
    private int                 mRestNum;
    private List<ProductCommentBean> comments;

    /**
     * Set only by the discount processor. refreshFooterView checks it for null, while
     * refreshHeaderView and orderMake read it only under mIsDiscount.
     */
    private DiscountBean        mDiscount;
    /**
     * Comes from the extra spelled dicountid and is read only when is_discount is true; otherwise
     * it stays 0.
     */
    private int                 mDiscountId;
    /**
     * Comes from the productid extra, default 0. It is sent as productId in regular mode and as
     * freeBuyInfoId in free-catch mode.
     */
    private int                 productId;
    private double              discountPrice;
    /**
     * Chat credentials filled in chatIM just before the login thread reads them; the username is
     * lowercased.
     */
    private String              mIMUsername;
    private String              mIMPassword;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {
        // Fills every @InjectView field through the generated ProductDetailActivity$$ViewInjector;
        // it must run before any field below is used.
        ButterKnife.inject(this);
        setTitle(R.string.product_detail_product);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        // The activity keeps itself as mContext, so the processors and listeners use it for
        // intents and image loading.
        mContext = this;
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. The same id goes to whichever request the mode
        // selects.
        productId = intent.getIntExtra("productid", 0);
        mIsFreeCatch = intent.getBooleanExtra("is_freecatch", false);
        mIsDiscount = intent.getBooleanExtra("is_discount",false);
        // Discount extras are read only in discount mode, so mDiscountId stays 0 in the other
        // modes.
        if(mIsDiscount){
            mDiscountId = intent.getIntExtra("dicountid",0);
            discountPrice = intent.getDoubleExtra("discount_price", 0);
        }
        // When both flags are set, free catch takes precedence: only the free-catch request is
        // sent.
        if(mIsFreeCatch){
            requestFreeCatchDetails();
        }else if(mIsDiscount){
            requestDiscountDetails();
        }else{
            requestDetails();
        }
    }

    /**
     * Builds the carousel from up to four product pictures, skipping null or empty ones in order.
     * For example, if only pic1 and pic3 are set, the list is [pic1, pic3]. Each page's image
     * loads through the shared Volley ImageLoader.
     */
    private void initCycleView(){
        if(product!=null){

            //初始化广告图模块
            mAdvertsPics = new ArrayList<>();
            if(!TextUtils.isEmpty(product.getPic1())){
                mAdvertsPics.add(product.getPic1());
            }
            if(!TextUtils.isEmpty(product.getPic2())){
                mAdvertsPics.add(product.getPic2());
            }
            if(!TextUtils.isEmpty(product.getPic3())){
                mAdvertsPics.add(product.getPic3());
            }
            if(!TextUtils.isEmpty(product.getPic4())){
                mAdvertsPics.add(product.getPic4());
            }
            mCvProductHeader.setInterceptTouchView(mScollView);
            // The cast relies on mAdvertsPics having been created as an ArrayList just above.
            mCvProductHeader.setImageResources((ArrayList<String>) mAdvertsPics, new ImageCycleView.ImageCycleViewListener() {

                @Override
                public void onImageClick(int position) {
                }

                @Override
                public void displayImage(String imageURL, final ImageView imageView) {
                    VolleyTool.getInstance(mContext).getmImageLoader().get(imageURL, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                            // Volley's ImageLoader can call onResponse immediately with a null
                            // bitmap when the image is not cached, then again once it has loaded.
                            // Each call sets whatever bitmap the container holds.
                            imageView.setImageBitmap(imageContainer.getBitmap());
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });

                }

                @Override
                public void onPageChanged(int index, int pagecount) {
                }
            });
            // Auto-play and the indicator are configured before startImageCycle begins cycling.
            mCvProductHeader.setAutoPlay(true);
            mCvProductHeader.setIndicatorVisiable(true);
            mCvProductHeader.startImageCycle();
        }
    }

    /**
     * Chooses the sale state by comparing server time with the window. After the end it shows
     * ended. Strictly between begin and end it shows catching and counts down to the end.
     * Otherwise it shows not begun and counts down to the begin time. Example: begin 1000, end
     * 5000, current 3000 gives catching with setTime(2000). If current equals begin, the else
     * branch runs with a countdown of 0. Requires mFreeBuyDetails, so it is only called in
     * free-catch mode.
     */
    private void refreshCountDown(){
        if(mCurrentTime > mFreeBuyDetails.getEndTime()){
            mTvFreecatchState.setText(getString(R.string.free_catch_ended));
        }else if (mCurrentTime < mFreeBuyDetails.getEndTime() &&
                mCurrentTime > mFreeBuyDetails.getBeginTime()){
            mTvFreecatchState.setText(getString(R.string.free_catch_catching));
            mTvProductTime.setTime(mFreeBuyDetails.getEndTime() - mCurrentTime);
        }else{
            mTvFreecatchState.setText(getString(R.string.free_catch_notbegin));
            mTvProductTime.setTime(mFreeBuyDetails.getBeginTime() - mCurrentTime);
        }
    }

    /**
     * 刷新顶部视图
     */
    private void refreshHeaderView(){
        //免费抢购时显示数量和倒计时
        if(mIsFreeCatch){
            // The consult row and the countdown area are exclusive: each mode shows one and hides
            // the other.
            mLyProductAsk.setVisibility(View.GONE);
            mLyFreeCatchTime.setVisibility(View.VISIBLE);
            mTvTotalNum.setText(getString(R.string.product_total_num,mFreeBuyDetails.getNum()));
            // The left count is total minus taken. For example, num 10 and currentNum 7 shows 3.
            mTvLeftNum.setText(getString(R.string.product_left_num,
                    (mFreeBuyDetails.getNum() - mFreeBuyDetails.getCurrentNum())));
            refreshCountDown();
        }else{
            mLyProductAsk.setVisibility(View.VISIBLE);
            mLyFreeCatchTime.setVisibility(View.GONE);
        }

        AMLog.sysLog(AMWindowManager.getInstance(mContext).toString());
        // initCycleView skips work when product is null, but the lines below dereference product
        // directly.
        initCycleView();

        mTvProductName.setText(product.getName());
        // The displayed price depends on the mode. Free catch shows the deposit and discount shows
        // mDiscount's price, both truncated by the int cast (99.9 shows as 99). Regular mode
        // passes getPriceOnline() unchanged.
        if(mIsFreeCatch){
            mTvProductPriceMarket.setText(getString(R.string.money_RMB, String.valueOf((int) product.getPriceDeposit())));
        }else {
            if(mIsDiscount){
                mTvProductPriceMarket.setText(getString(R.string.money_RMB, String.valueOf((int) mDiscount.getPrice())));
            }else{
                mTvProductPriceMarket.setText(getString(R.string.money_RMB, product.getPriceOnline()));
            }
        }

        mTvProductPriceOriginal.setText(getString(R.string.money_RMB,
                String.valueOf((int) product.getPriceOrginal())));
        mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mScoreProduct.setRating(product.getScore());
        // Indicator mode makes the rating bar display-only, so the user cannot change the score.
        mScoreProduct.setIsIndicator(true);
        mTvProductSales.setText(getString(R.string.product_month_sale_num, product.getSalesNumMouth()));

        // The promise image shows only when product type is 1 and top classify is not 2; every
        // other combination hides it.
        if(product.getProductType()==1 && product.getTopClassify()!=2){
            mIvProductPromiss.setVisibility(View.VISIBLE);
        }else{
            mIvProductPromiss.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新医生视图
     */
    private void refreshDoctorView(){
        // Shows at most three doctors: the loop stops once the container holds three children, so
        // a list of five adds only the first three. An empty list hides the whole doctor section
        // instead. Each row's tag holds the doctor id that doctorClickListener reads back.
        View v;
        if(doctors.size() != 0){
            //初始化代表医生列表
            mLyDoctorMajor.removeAllViews();
            for(ProductDoctorBean doctor : doctors){
                int index = mLyDoctorMajor.getChildCount();
                if(index == 3) break;
                v = LayoutInflater.from(mContext).inflate(R.layout.view_product_detail_doctor,
                        mLyDoctorMajor,false);
                CircularImage circularImage = (CircularImage) v.findViewById(R.id.iv_doctor_head);
                TextView name = (TextView) v.findViewById(R.id.tv_doctor_name);
                TextView position = (TextView) v.findViewById(R.id.tv_doctor_position);
                circularImage.setImageUrl(doctor.getHeadPicS(),
                        VolleyTool.getInstance(mContext).getmImageLoader());
                name.setText(doctor.getNickname());
                position.setText(doctor.getProfessionalTitle());
                v.setTag(doctor.getId());
                v.setOnClickListener(doctorClickListener);
                // Adding at the current child count appends, so rows keep the list's order.
                mLyDoctorMajor.addView(v, index);
            }
        }else{
            mLyProductDetailDoctor.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新机构视图
     */
    private void refreshOrgView(){
        // Requires org to be non-null, which the processors guarantee only when the response
        // included it.
        mIvHospitalPic.setImageUrl(org.getHeadPicS(),
                VolleyTool.getInstance(mContext).getmImageLoader());
        mTvHospitalName.setText(org.getNickname());
        mScoreHospital.setRating((float) org.getPoints());
        mScoreHospital.setIsIndicator(true);
        //初始化机构标签
        ProductOrgBean.OrgCategoryBean[] categories = org.getCategorys();
        LabelView labelView;
        // Adds at most four category labels. The container is not cleared first, so a repeated
        // call adds labels only while fewer than four are present.
        for(ProductOrgBean.OrgCategoryBean category : categories){
            int index = mLyHospitalLabel.getChildCount();
            if(index == 4) break;
            labelView = (LabelView) LayoutInflater.from(mContext).
                    inflate(R.layout.view_label, mLyHospitalLabel,false);
            labelView.setText(category.getName());
            mLyHospitalLabel.addView(labelView, index);
        }
    }

    /**
     * 刷新底部视图
     */
    private void refreshFooterView(){
        // The free-catch checks run in priority order: sold out (currentNum >= num), already
        // bought, not started, then ended. Only when none of these holds does the button read
        // catch-now. For example, num 10 and currentNum 10 shows sold out even if the user had
        // bought. Each blocked state disables the button; the catch-now branch leaves the enabled
        // state unchanged.
        if(mIsFreeCatch){
            if(mFreeBuyDetails.getCurrentNum()>=mFreeBuyDetails.getNum()){
                mTvProductConfirm.setText(R.string.free_catch_over);
                mTvProductConfirm.setEnabled(false);
            }else if(mFreeBuyDetails.getBuyed() > 0){
                mTvProductConfirm.setText(R.string.free_catch_catched);
                mTvProductConfirm.setEnabled(false);
            }else if(mFreeBuyDetails.getBeginTime() > mCurrentTime){
                mTvProductConfirm.setText(R.string.free_catch_notbegin);
                mTvProductConfirm.setEnabled(false);
            }else if(mFreeBuyDetails.getEndTime() < mCurrentTime){
                mTvProductConfirm.setText(R.string.free_catch_ended);
                mTvProductConfirm.setEnabled(false);
            } else {
                mTvProductConfirm.setText(R.string.free_catch_now);
            }
        }else{
            // canPayOnline 2 selects the subscribe label; any other value selects pay-now.
            if (product.getCanPayOnline() == 2) {
                mTvProductConfirm.setText(R.string.order_subscribe_now);
            } else {
                mTvProductConfirm.setText(R.string.order_pay_now);
            }
        }
        // Discount stock overrides the label chosen above. A discount num of 0 disables the button
        // and shows sold out. mRestNum keeps the count for orderMake.
        if(mDiscount!=null) {
            mRestNum= mDiscount.getNum();
            if (mRestNum == 0) {
                mTvProductConfirm.setText(R.string.product_detail_sales_over);
                mTvProductConfirm.setEnabled(false);
            }
        }
    }

    /**
     * 刷新评论视图
     */
    private void refreshCommentView(){
        // Shows at most two comments, each with avatar, nickname, averaged rating, text and
        // picture strip. An empty list hides the comment section.
        if(comments.size() != 0) {
            mLyProductComment.removeAllViews();
            View v;
            for (ProductCommentBean comment : comments) {
                int index = mLyProductComment.getChildCount();
                if(index == 2) break;
                v  = LayoutInflater.from(mContext).
                        inflate(R.layout.layout_product_comment_item,mLyProductComment,false);
                CircularImage ivHeader  = (CircularImage) v.findViewById(R.id.iv_comment_head);
                TextView tvNickName = (TextView) v.findViewById(R.id.tv_comment_nickname);
                TextView tvContent = (TextView) v.findViewById(R.id.tv_comment_content);
                RatingBar ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
                LinearLayout picContainer = (LinearLayout) v.findViewById(R.id.ly_comment_pics);

                ivHeader.setImageUrl(comment.getUserHeadPicS(),
                        VolleyTool.getInstance(mContext).getmImageLoader());
                tvNickName.setText(comment.getUserNickname());
                ratingBar.setIsIndicator(true);
                ratingBar.setMax(5);

                // The rating is the mean of three scores. The float cast applies to the sum before
                // dividing, so the division keeps fractions: 5, 4 and 4 give 13/3, about 4.33.
                float rating = (float) (comment.getEffectiveScore() + comment.getEnvironmentScore()
                        + comment.getServiceScore()) / 3;
                ratingBar.setRating(rating);
                // Null or empty content hides the text view, so rows without text collapse.
                if(TextUtils.isEmpty(comment.getContent()))
                {
                    tvContent.setVisibility(View.GONE);
                }
                else
                {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(comment.getContent());
                }

                String filePath = comment.getFilePath();
                // Pictures come from a comma-separated string, and split drops trailing empty
                // strings. An empty filePath gives one empty element, and ",,," gives none; both
                // hide the strip. A null filePath throws inside the try. The exception is caught
                // and printed, and the comment row is still added.
                try {
                    List<String> list = new ArrayList<String>();;
                    String [] pics = filePath.split(",");
                    if(pics.length == 0|| pics[0].length() == 0 )
                    {
                        picContainer.setVisibility(View.GONE);
                    }
                    else
                    {
                        // addAll returns true when the list changed, which holds whenever pics is
                        // non-empty here.
                        if(Collections.addAll(list,pics))
                        {
                            for(String pic : list)
                            {
                                // Each picture's index is its position in the strip, so tapping it
                                // opens the gallery at that picture. For example, three pictures
                                // get indexes 0, 1 and 2, all sharing one list.
                                int i = picContainer.getChildCount();
                                NetworkImageView iv = (NetworkImageView) LayoutInflater.from(mContext).
                                        inflate(R.layout.layout_comment_pic_item, picContainer, false);
                                iv.setImageUrl(pic, VolleyTool.getInstance(mContext).getmImageLoader());
                                picContainer.addView(iv, i);
                                setPicClickListener(iv,i,list);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The comment row is added only after its pictures are filled, even when picture
                // parsing failed.
                mLyProductComment.addView(v,index);
            }
        }else{
            mLyProductDetailComment.setVisibility(View.GONE);
        }
    }

    /**
     * Tag payload that pairs one comment's picture URLs with a tapped picture's position. It is
     * stored under R.id.comment_pics_id.
     */
    private class CommentPics
    {
        List<String> pics;
        int index;
    }

    /**
     * The click handler reads the tag back instead of capturing the arguments, then opens
     * GalleryUrlActivity with urlArray and urlCurrentIndex. The ArrayList cast relies on the list
     * being built as an ArrayList in refreshCommentView.
     */
    private   void setPicClickListener(View view,int index,List<String> pics)
    {
        CommentPics commentPics = new CommentPics();
        commentPics.index = index;
        commentPics.pics = pics;
        view.setTag(R.id.comment_pics_id, commentPics);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof NetworkImageView)
                {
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
     * Called by each processor after it has filled the fields. All five steps read product, org,
     * doctors or comments, so this must not run before a response has been stored.
     */
    private void refreshView(){
        //初始化头部
        refreshHeaderView();

        //初始化医生列表
        refreshDoctorView();

        //初始化服务机构
        refreshOrgView();

        //初始化评论
        refreshCommentView();

        //底部按钮初始化
        refreshFooterView();
    }

    //获取免费抢购的产品详情
    private void requestFreeCatchDetails(){
        // The token is added only when present, so a visitor who is not logged in can still load
        // the sale. productId is sent as freeBuyInfoId, so in this mode the productid extra
        // carries the free-buy info id.
        Map<String, String> params = new HashMap<String, String>();

        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token",token);
        }
        params.put("freeBuyInfoId", Integer.toString(productId));

        // The anonymous TypeToken subclass keeps the full generic type, letting the response parse
        // into AMBasePlusDto<FreeCatchProductDetailBean>.
        TypeToken<AMBasePlusDto<FreeCatchProductDetailBean>> typeToken =
                new TypeToken<AMBasePlusDto<FreeCatchProductDetailBean>>() {};

        String url = AMUrl.appendParams(mContext, "http://api.example/app/rest/amc/marketing/freebuydetail", params);
        mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                mContext, url, typeToken.getType(), freeCatchProcessor, getTag());
        addRequest(mRequest);
    }

    // 获取免费抢购的产品的详情
    private AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>> freeCatchProcessor
            = new AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<FreeCatchProductDetailBean> dto) {
            // Only code "0" with non-null data fills the fields and refreshes the screen. Any
            // other code closes the activity, while a null dto or null data leaves it unchanged.
            super.onPostProcess(dto);
            if (dto != null) {
                String code = dto.getCode();

                // 返回码正确
                if ("0".equals(code)) {
                    FreeCatchProductDetailBean data = dto.getData();

                    if( null != data ) {
                        // Server time is stored before refreshView so the countdown and footer
                        // compare against it.
                        mCurrentTime = data.getCurrentTime();
                        product = data.getProduct();
                        // Arrays.asList returns fixed-size lists backed by the response arrays.
                        promises = Arrays.asList(data.getPromises());
                        doctors =  Arrays.asList(data.getDoctors());
                        org = data.getOrg();
                        mFreeBuyDetails = data.getFreeBuyDetails();
                        comments = Arrays.asList(data.getComments());
                        h5Url = data.getContentUrl();
                        refreshView();
                    }
                }else{
                    finish();
                }
            }
        }
    };

    //获取打折的产品的详情
    private void requestDiscountDetails(){
        // Unlike the free-catch request, the token is put without an emptiness check. The id sent
        // is mDiscountId from the dicountid extra.
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        params.put("discountInfoId",Integer.toString(mDiscountId));
        TypeToken<AMBasePlusDto<ProductDiscountBean>> typeToken =
                new TypeToken<AMBasePlusDto<ProductDiscountBean>>() {};
        String url = AMUrl.appendParams(mContext, "http://api.example/app/rest/amc/marketing/discount/details", params);
        mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                mContext, url, typeToken.getType(), mDiscountProcessor, getTag());
        addRequest(mRequest);
    }


    // 获取打折产品详情
    private AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>> mDiscountProcessor = new AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<ProductDiscountBean> dto) {
            // Handles the response like freeCatchProcessor, but a non-zero code does nothing and
            // the screen stays open. It also sets mDiscount, which refreshHeaderView and
            // refreshFooterView read.
            super.onPostProcess(dto);
            if (dto != null) {
                String code = dto.getCode();

                // 返回码正确
                if ("0".equals(code)) {
                    ProductDiscountBean data = dto.getData();
                    if( null != data ) {
                        mDiscount = data.getDiscountDetails();
                        product = data.getProduct();
                        promises = Arrays.asList(data.getPromises());
                        doctors =  Arrays.asList(data.getDoctors());
                        org = data.getOrg();
                        h5Url = data.getContentUrl();
                        comments = Arrays.asList(data.getComments());
                        refreshView();
                    }
                }
            }
        }
    };




    /**
     * Regular mode sends only productId, without a token, and uses the progress-only request
     * variant.
     */
    private void requestDetails() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", Integer.toString(productId));
        TypeToken<AMBasePlusDto<ProductDetailBean>> typeToken = new TypeToken<AMBasePlusDto<ProductDetailBean>>() {};
        String url = AMUrl.appendParams(mContext, "http://api.example/app/rest/amc/product/detail", params);
        mRequest = AMHttpRequest.withProgressProcessor(mContext, url, typeToken.getType(), processor, getTag());
        addRequest(mRequest);
    }

    // 获取产品详情
    private AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>>(){

        @Override
        public void onPostProcess(AMBasePlusDto<ProductDetailBean> dto) {
            super.onPostProcess(dto);

            if (dto != null) {
                // A non-zero code closes the screen, as in free-catch mode; a null dto or null
                // data leaves it open and empty.
                if(dto.getCode().equals("0")) {
                    ProductDetailBean data = dto.getData();
                    if( null != data ) {
                        product = data.getProduct();
                        promises = Arrays.asList(data.getPromises());
                        doctors =  Arrays.asList(data.getDoctors());
                        org = data.getOrg();
                        h5Url = data.getContentUrl();
                        comments = Arrays.asList(data.getComments());
                        refreshView();
                    }
                }else {
                    finish();
                }
            }
        }
    };

    /**
     * Reads the doctor id stored as the row tag in refreshDoctorView; the Integer is unboxed when
     * passed to gotoDoctorActivity.
     */
    private View.OnClickListener doctorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer id = (Integer) v.getTag();
            gotoDoctorActivity(id);
        }
    };

    /**
     * Passes the user's stored city name along with the doctor id.
     */
    public void gotoDoctorActivity(int doctorId) {
        Intent intent = new Intent(mContext,DoctorHomepageActivity.class);
        intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
        intent.putExtra("PARAM_ID",doctorId);
        startActivity(intent);
    }

    /**
     * Layout click handler that does nothing until org has loaded.
     */
    public void gotoHospital(View v) {
        if(org!=null)
        {
            Intent intent = new Intent(mContext,HospitalHomepageActivity.class);
            intent.putExtra("PARAM_ID", org.getId());
            startActivity(intent);
        }

    }

    /**
     * h5Url is null until a detail response arrives and is passed on as is.
     */
    public void gotoProductDetailH5(View v) {
        Intent intent = new Intent(mContext, ProductDetailH5Activity.class);
        intent.putExtra("web_url", h5Url);
        startActivity(intent);
    }

    /**
     * Without a token, it shows a login prompt and opens LoginActivity. Otherwise it requests a
     * call number for the org in the user's city, and dialprocessor handles the reply. The
     * logged-in path reads org.getId(), so it needs a loaded org.
     */
    public void askTelephone(View v) {
        String token = ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token))
        {
            AMToast.show(this,"请登陆后咨询！", 0);
            Intent itLoginActivity = new Intent(mContext,LoginActivity.class);
            startActivity(itLoginActivity);
        }
        else
        {
            String cityName = UserSP.getInstance().getCityName();
            Map<String, String> params = new HashMap<String, String>();
            params.put("cityName", cityName);
            params.put("targetId", Integer.toString(org.getId()));
            params.put("token", token);
            String url = AMUrl.appendParams(this, "http://api.example/app/rest/sys/call/num", params);
            TypeToken<AMBasePlusDto<Map<String, String>>> typeToken = new TypeToken<AMBasePlusDto<Map<String, String>>>() {
            };
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, typeToken.getType(), dialprocessor, getTag());
            addRequest(amHttpRequest);
        }
    }

    private AMNetworkProcessor<AMBasePlusDto<Map<String,String>>> dialprocessor = new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, String>> dto) {
            // Code "0" with a non-empty callNum opens the dialer prefilled through a tel: URI;
            // ACTION_DIAL does not place the call itself. Code "914" opens BindphoneActivity, and
            // other codes do nothing.
            super.onPostProcess(dto);
            if(dto!=null) {
                String code = dto.getCode();
                if (code.equals("0")) {
                    Map<String, String> data = dto.getData();
                    if(data!=null) {
                        String phoneNumber = data.get("callNum");
                        if(!TextUtils.isEmpty(phoneNumber)) {
                            Uri callUri = Uri.parse("tel:" + phoneNumber);
                            Intent intent = new Intent(Intent.ACTION_DIAL, callUri);
                            startActivity(intent);
                        }
                    }
                }
                else if(code.equals("914")){
                    //跳转到绑定手机页面
                    Intent intent = new Intent(mContext,BindphoneActivity.class);
                    startActivity(intent);

                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logged-in users start a chat with the org's IM account, whose username is lowercased like
     * the user's own in chatIM. The logged-in path needs org loaded.
     */
    public void askOnline(View v)
    {
        String token = ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token))
        {
            AMToast.show(this, "请登陆后咨询！", 0);
            Intent itLoginActivity = new Intent(mContext,LoginActivity.class);
            startActivity(itLoginActivity);
        }
        else
        {
            String imUsername = org.getImUsername().toLowerCase();
            String nickName = org.getNickname();
            String headpic = org.getHeadPicS();
            int userid = org.getId();
            chatIM(imUsername,userid,nickName,headpic);
        }
    }
    
    public void moreDoctors(View view)
    {
        Intent intent = new Intent(mContext, ProductDoctorsActivity.class);
        // In discount mode the discount id is sent under productid; otherwise productId is sent.
        if(mIsDiscount){
            intent.putExtra("productid",mDiscountId);
        }else{
            intent.putExtra("productid",productId);
        }      
        intent.putExtra("projectname",product.getName());
        startActivity(intent);
    }
    
    public void moreComments(View view)
    {
        Intent intent = new Intent(mContext, ProductCommentsActivity.class);
        // Always sends productId, whatever the mode.
        intent.putExtra("productid",productId);
        intent.putExtra("projectname",product.getName());
        startActivity(intent);
    }

    /**
     * Reads the sender's id, nickname and head picture from UserSP, then logs in to the chat
     * service on a new thread. On success it opens ChatActivity with the receiver's IM username
     * plus both sides' ids, nicknames and head pictures. Progress and error callbacks are empty,
     * so a failed login shows nothing.
     */
    private void chatIM(final String imUsername, final int toUserId, final String toNickName,final String toHeadPic) {
        final int fromUserId =UserSP.getInstance().getID();
        final String fromNickname = UserSP.getInstance().getNickName();
        final String fromHeadPic = UserSP.getInstance().getHeadPicS();
        // The credentials go into fields and are read by the login thread when it runs.
        mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        mIMPassword = UserSP.getInstance().getImPassword();

        AMLog.sysLog("chatIM --- fromHeadPic = "+fromHeadPic+", toHeadPic = "+toHeadPic);

        //登陆环信
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 调用sdk登陆方法登陆聊天服务器
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", imUsername);
                        intent.putExtra("from_userid", fromUserId);
                        intent.putExtra("to_userid", toUserId);
                        intent.putExtra("from_nickname", fromNickname);
                        intent.putExtra("to_nickname", toNickName);
                        intent.putExtra("from_head_pic",fromHeadPic);
                        intent.putExtra("to_head_pic",toHeadPic);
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
     * Without a token, it shows a toast and opens LoginActivity. Otherwise it builds a
     * ProductOrderDto for the current mode and passes it, serialized under productOrder, to
     * OrderMakeActivity.
     */
    public void orderMake(View v) {
        String token= ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token))
        {
            AMToast.show(mContext,R.string.user_not_login, 0);
            Intent intent = new Intent(mContext,LoginActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext,OrderMakeActivity.class);
            Bundle bundle = new Bundle();
            ProductOrderDto productOrder = new ProductOrderDto();
            productOrder.setProductName(product.getName());

            // The discount branch is checked first. Id is the product id, source type 2, source id
            // the discount info id, price from mDiscount, and rest count from mRestNum as set by
            // refreshFooterView.
            if (mIsDiscount) {
                productOrder.setId(product.getId());
                productOrder.setSourceType(2);
                productOrder.setSourceId(mDiscount.getDiscountInfoId());
                productOrder.setProductPrice(Double.toString(mDiscount.getPrice()));
                productOrder.setNeedPay(product.getCanPayOnline());
                productOrder.setRestNum(mRestNum);
            }else if (mIsFreeCatch) {
                productOrder.setId(mFreeBuyDetails.getFreeBuyInfoId());
                productOrder.setProductId(product.getId());
                productOrder.setSourceType(3);
                productOrder.setProductPrice(Double.toString(product.getPriceDeposit()));
                productOrder.setNeedPay(2);
            }else{
                productOrder.setId(product.getId());
                productOrder.setSourceType(1);
                productOrder.setProductPrice(product.getPriceOnline());
                productOrder.setNeedPay(product.getCanPayOnline());
            }
            // Every branch reads org here, so ordering requires a loaded org.
            productOrder.setOrgName(org.getNickname());
            bundle.putSerializable("productOrder", productOrder);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
