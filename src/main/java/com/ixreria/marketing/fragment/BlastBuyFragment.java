/*
 * Shows one category's flash-sale products in a pull-to-refresh list, on a base fragment that is
 * given its list view, adapter, request URL and response type through the init and getType
 * overrides. onCreateView binds the view, reads the required category code from the arguments and,
 * on a fresh start, asks the base class to load with city, source and category parameters. Each
 * successful response goes to dealWithSuccessData, which appends that page's products to the
 * shared mData list behind the adapter. Tapping a row opens the product detail screen in discount
 * mode, and getFragmentTitle turns the same category code into a tab title.
 */
package com.ixreria.marketing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.activities.TitleFragment;
import com.ixreria.bean.PageData;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.marketing.adapter.BlastBuyAdapter;
import com.ixreria.marketing.bean.Product;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪购
 */
public class BlastBuyFragment extends BaseHandMarkPullToRefreshFragment<Product, AMBaseListviewDto<Product>>
        implements TitleFragment {

    /**
     * Null until ButterKnife.inject runs in onCreateView; initRefreshView and the click listener
     * both depend on it being bound.
     */
    @InjectView(R.id.lv_free_show)
    PullToRefreshListView mLvFreeShow;
    public static final String PARAM_CLASSIFY = "PARAM_CLASSIFY";
    /**
     * Top-level category codes sent as topClassify; getFragmentTitle maps each of these five
     * values to its label.
     */
    public static final String PARAM_CLASSIFY_YIMEI = "1";  //规定得传一大类的id
    public static final String PARAM_CLASSIFY_MEICHI = "2";
    public static final String PARAM_CLASSIFY_MEIRONG = "3";
    public static final String PARAM_CLASSIFY_MEIFA = "4";
    public static final String PARAM_CLASSIFY_MEIJIA = "5";
    private String mClassify;
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding comes before super.onCreateView, so mLvFreeShow is already set by the time the
        // base class can ask initRefreshView for it.
        ButterKnife.inject(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        mClassify = getArguments().getString(PARAM_CLASSIFY);
        // A missing or empty category stops creation, because every request is filtered by
        // topClassify.
        if (TextUtils.isEmpty(mClassify)) {
            throw new RuntimeException("You must pass **mClassify** ");
        }
        String cityName = UserSP.getInstance().getCityName();

        // Loads only on a fresh creation; when state is being restored, no request is issued from
        // here.
        if (savedInstanceState == null) {
            Map<String, String> params = new HashMap<>();
            params.put("cityName", cityName);
            params.put("from", "app");
            params.put("topClassify", mClassify);
            loadData(params);
        }
        mLvFreeShow.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the product up through the list view's own getItemAtPosition, which
                // resolves the position against the adapter the view actually holds.
                Product p = (Product) mLvFreeShow.getRefreshableView().getItemAtPosition(position);
                Intent i = new Intent(getActivity(), ProductDetailActivity.class);
                i.putExtra("productid", p.getProductId());
                // The discount id is narrowed to int for this extra; these extra keys must match
                // what ProductDetailActivity reads.
                i.putExtra("dicountid", (int) p.getId());
                i.putExtra("is_discount", true);
                i.putExtra("discount_price", p.getPrice());
                startActivity(i);

            }


        });
        return view;
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvFreeShow;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new BlastBuyAdapter(getActivity(), mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.shop.example/app/rest/amc/marketing/discount/allproducts"; //闪购
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Product>>() {
        }.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Product> productAMBaseListviewDto) {
        // Any null level of the response leaves mData untouched and skips the redraw; a non-null
        // page is appended to the existing items, not substituted for them.
        if (productAMBaseListviewDto != null) {
            PageData<Product> data = productAMBaseListviewDto.getData();
            if (data != null) {
                List<Product> pagedata = data.getPagedata();
                if (pagedata != null) {
                    mData.addAll(pagedata);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public String getFragmentTitle() {
        // Reads the argument again instead of trusting mClassify, so a title is available even if
        // this runs before onCreateView. An empty or unknown code gives an empty title, while "3",
        // for example, gives the MEIRONG label.
        mClassify = getArguments().getString(PARAM_CLASSIFY);
        return TextUtils.isEmpty(mClassify) ? "" :
                mClassify.equals(PARAM_CLASSIFY_MEICHI) ? "美齿" :
                        mClassify.equals(PARAM_CLASSIFY_MEIFA) ? "美发" :
                                mClassify.equals(PARAM_CLASSIFY_MEIJIA) ? "美甲" :
                                        mClassify.equals(PARAM_CLASSIFY_MEIRONG) ? "美容" :
                                                mClassify.equals(PARAM_CLASSIFY_YIMEI) ? "医美" : "";
    }
}
