/*
 * Shows the details of one product whose id comes in the "productid" intent extra, and lets the
 * user buy it from an action-bar button. initView binds the views, and it must run before
 * initData, because initData configures the action bar. initData then reads the id and sends the
 * detail request. The response callback stores the product, promises, doctors and organisation,
 * then calls refreshView to fill the text, images and promise rows. The purchase button sends an
 * order request. Its callback toasts the order code, opens the order list and closes this screen.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.activity.settings.OrderListActivity;
import com.ixreria.bean.OrderPurchaseBean;
import com.ixreria.bean.MProductDetailBean;
import com.ixreria.bean.ProductDoctorBean;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.bean.ProductPromiseBean;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医美-服务详情
 */
public class MProductDetailActivity extends BaseActivity {

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.tv_m_product_priceoriginal)
    TextView mTvMProductPriceoriginal;
    @InjectView(R.id.iv_m_product_pic)
    NetworkImageView mIvMProductPic;
    @InjectView(R.id.tv_m_product_name)
    TextView mTvMProductName;
    @InjectView(R.id.tv_m_product_content)
    TextView mTvMProductContent;
    @InjectView(R.id.ly_detail_product)
    LinearLayout mLyDetailProduct;
    @InjectView(R.id.ly_m_product_promise)
    LinearLayout mLyMProductPromise;
    @InjectView(R.id.tv_org_nickname)
    TextView mTvOrgNickname;
    @InjectView(R.id.iv_org_pics)
    NetworkImageView mIvOrgPics;
    @InjectView(R.id.ly_m_product_detail_org)
    LinearLayout mLyMProductDetailOrg;
    /**
     * Set to this activity in initData. Both response callbacks and the request builders use it,
     * so neither request may be issued before initData runs.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private AMHttpRequest mRequest;

    /** 医疗服务项目名称Id */
    private int productId;
    /**
     * The detail callback fills these four fields together before it calls refreshView, which
     * reads product, promises and org.
     */
    private MProductDetailBean.MPDProduct product;
    private List<ProductPromiseBean> promises;
    private List<ProductDoctorBean> doctors;
    private ProductOrgBean org;

    /**
     * Updates state only for a success code with non-null data. Any other code toasts the server
     * message, and a null body or null data changes nothing.
     */
    private AMNetworkProcessor<AMBasePlusDto<MProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<MProductDetailBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<MProductDetailBean> body) {
            super.onPostProcess(body);
            if (body != null) {
                if (body.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    MProductDetailBean data = body.getData();
                    if (data != null) {
                        product = data.getProduct();
                        // Arrays.asList wraps the returned arrays as fixed-size lists, so these
                        // lists cannot be added to or removed from.
                        promises = Arrays.asList(data.getPromises());
                        doctors = Arrays.asList(data.getDoctors());
                        org = data.getOrg();
                        refreshView();
                    }
                } else {
                    AMToast.show(mContext, body.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }

    };

    /**
     * 直接购买回调
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPurchaseBean>> purchase = new AMNetworkProcessor<AMBasePlusDto<OrderPurchaseBean>>() {

        // Treats code "0" as success. The toast duration 0 equals Toast.LENGTH_SHORT.
        @Override
        public void onPostProcess(AMBasePlusDto<OrderPurchaseBean> body) {
            super.onPostProcess(body);
            if (body != null) {
                if (body.getCode().equals("0")) {
                    OrderPurchaseBean data = body.getData();
                    if (data != null) {
                        OrderPurchaseBean.OrderInfo info = data.getOrderObj();
                        AMToast.show(mContext, info.getOrdersCode(), 0);
                        gotoOrderListActivity();
                        // Finishes after starting the order list, so pressing back from that list
                        // skips this detail screen.
                        MProductDetailActivity.this.finish();
                    }
                } else {
                    AMToast.show(mContext, body.getMsg(), 0);
                }

            }
        }

    };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_m_product_detail;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    /**
     * Sets the title and back behaviour, then adds one purchase action that shows product_purchase
     * text on an orange background and calls doPurchase when tapped.
     */
    private void initActionBar() {
        mActionbar.setTitle(R.string.product_detail_product);
        mActionbar.setBack(this);
        AMActionBar.IAction purchase = new AMActionBar.IAction() {

            @Override
            public int getText() {
                return R.string.product_purchase;
            }

            @Override
            public int getBackground() {
                return R.drawable.button_bg_orange;
            }

            @Override
            public void performAction(View view) {
                doPurchase();
            }

        };
        mActionbar.addAction(purchase);
    }

    @Override
    public void initData() {
        // mContext and mLayoutInflater must be set before requestDetails and before any promise
        // row is inflated.
        mContext = this;
        mLayoutInflater = LayoutInflater.from(mContext);
        initActionBar();

        Intent mIntent = getIntent();
        // Defaults to 0 when the extra is absent, and 0 is then sent as the productId.
        productId = mIntent.getIntExtra("productid", 0);
        requestDetails();
    }

    /**
     * Builds a purchase request with the app token, this productId and fixed productType 2,
     * sourceId "1" and sourceType "1". The parameters are appended to the path as the URL, and the
     * request is queued under this activity's tag with the purchase callback.
     */
    private void doPurchase() {
        String token = ClientApplication.app.getToken();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("productId", Integer.toString(productId));
        params.put("productType", Integer.toString(2));
        params.put("sourceId", "1");
        params.put("sourceType", "1");
        String path = "http://api.backend.example/app/rest/amc/orders/purchase";
        String url = AMUrl.appendParams(mContext, path, params);
        mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<OrderPurchaseBean>>() {
                }.getType(), purchase, getTag());
        addRequest(mRequest);
    }

    /**
     * Inserts each promise row at the current child count, that is at the end, so rows keep list
     * order after any children already in the layout. Nothing is removed first, so calling this
     * twice duplicates the rows.
     */
    private void addPromise() {
        for (ProductPromiseBean promise : promises) {
            int index = mLyMProductPromise.getChildCount();
            mLyMProductPromise.addView(inflatePromise(promise), index);
        }

    }

    /**
     * Inflates with attachToRoot false so the row gets layout params from the promise container,
     * while addPromise does the actual attaching.
     */
    private View inflatePromise(ProductPromiseBean promise) {
        View view = mLayoutInflater.inflate(R.layout.layout_life_product_detail_promise_item,
                mLyMProductPromise, false);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_dpromise_name);
        TextView mTvDescription = (TextView) view.findViewById(R.id.tv_dpromise_description);
        mTvName.setText(promise.getName());
        mTvDescription.setText(promise.getDescription());
        return view;
    }

    private void refreshView() {
        // Double.toString prints the raw value, so a price of 1200 shows as "1200.0".
        mTvMProductPriceoriginal.setText(Double.toString(product.getPriceOrginal()));
        mTvMProductContent.setText(product.getContent());
        mTvMProductName.setText(product.getName());
        // The image loads asynchronously through the shared Volley image loader from VolleyTool.
        mIvMProductPic.setImageUrl(product.getPic1(), VolleyTool.getInstance(mContext)
                .getmImageLoader());
        addPromise();
        mTvOrgNickname.setText(org.getNickname());
        mIvOrgPics.setImageUrl(org.getHeadPicS(), VolleyTool.getInstance(mContext)
                .getmImageLoader());
    }

    /**
     * Requests the detail for productId. Unlike doPurchase it uses withProgressProcessor, and it
     * sends no token.
     */
    private void requestDetails() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", Integer.toString(productId));
        String path = "http://api.backend.example/app/rest/amc/product/medicaldetail";
        String url = AMUrl.appendParams(mContext, path, params);
        mRequest = AMHttpRequest.withProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<MProductDetailBean>>() {
                }.getType(), processor, getTag());
        addRequest(mRequest);
    }

    private void gotoOrderListActivity() {
        Intent mIntent = new Intent(this, OrderListActivity.class);
        // Passes payStatus 1 to the order list.
        mIntent.putExtra("payStatus", 1);
        startActivity(mIntent);

    }

}
