/*
 * Shows the doctors linked to one product. initData reads the product id and name from the
 * launching intent, sets up the action bar and list, then sends one request whose response the
 * processor field turns into adapter rows. Tapping a row opens that doctor's homepage. initData
 * depends on the views that initView binds.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.product.adapter.ProductDoctorsAdapter;
import com.ixreria.product.bean.ProductDoctorsBean;
import com.ixreria.widget.CustomActionBar;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ProductDoctorsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ly_actions)
    LinearLayout mLyActions;
    @InjectView(R.id.actionbar)
    CustomActionBar mActionbar;
    @InjectView(R.id.listView)
    ListView mListView;
    private Context mContext;
    private ProductDoctorsAdapter mAdapter;
    private int mProductId;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_product_doctors;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        // Kept so that the anonymous processor and the click handler can build intents and
        // requests from this activity.
        mContext = this;

        Intent intent = getIntent();
        mProductId = intent.getIntExtra("productid",0);

        // getIntExtra returns the default 0 when "productid" is absent, so a missing or zero id
        // closes the screen before any view setup or network call.
        if (mProductId == 0) {
            finish();
            return;
        }

        String productName = intent.getStringExtra("projectname");
        mActionbar.setTitle(productName);
        mActionbar.setBack(this);

        // The adapter starts with no rows; it gets data only when the processor receives a
        // response.
        mAdapter = new ProductDoctorsAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        requestDoctors();
    }

    /**
     * Sends the product id as the productId query parameter. For example, id 42 becomes
     * productId=42, appended by AMUrl.appendParams. The TypeToken carries the generic type
     * AMBasePlusDto<ProductDoctorsBean> so the response can be parsed into it and passed to
     * processor.
     */
    private void requestDoctors() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", Integer.toString(mProductId));
        String url = AMUrl.appendParams(mContext, "http://api.vendor.example/ixreria/rest/amc/search/product/doctors", params);
        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<ProductDoctorsBean>>() {
        }.getType(), processor, getTag());
        addRequest(request);
    }

    /**
     * Field initializers run at construction, so this processor exists before initData calls
     * requestDoctors. A null dto or null data leaves the list as it was; otherwise the doctors
     * array is handed to the adapter and the list is redrawn.
     */
    private AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<ProductDoctorsBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<ProductDoctorsBean> dto) {
            super.onPostProcess(dto);
            if (dto == null) {
                return;
            }
            ProductDoctorsBean data = dto.getData();
            if (data == null) {
                return;
            }

            ProductDoctorsBean.DoctorBean[] doctors = data.getDoctors();
            mAdapter.setData(Arrays.asList(doctors));
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Takes the row from the list's own adapter at the tapped position, so the id belongs to
        // the doctor shown there.
        ProductDoctorsBean.DoctorBean item = (ProductDoctorsBean.DoctorBean) parent.getAdapter().getItem(position);
        gotoDoctorActivity(item.getId());
    }

    /**
     * Besides the doctor id, passes the city name held in UserSP under PARAM_CITY_NAME.
     */
    public void gotoDoctorActivity(int id){
        Intent intent = new Intent(mContext, DoctorHomepageActivity.class);
        intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
        intent.putExtra("PARAM_ID", id);
        startActivity(intent);
    }
}
