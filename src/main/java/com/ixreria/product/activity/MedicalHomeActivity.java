/*
 * Builds a medical home screen from two sources: a category grid parsed from a bundled raw JSON
 * resource, and doctor cards plus an organisation list fetched from the server for the city name
 * stored in UserSP. initData wires adapters and click listeners, loads the categories
 * synchronously, then starts the request; the processor stores the returned doctors and
 * organisations and calls refreshViews to fill the screen. initData uses views injected by
 * initView, so initView has to run first. Taps lead to a second-level category popup and then
 * SearchActivity, to doctor or hospital home pages, to SearchHomeActivity, or back out.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.activity.homepages.activities.HospitalHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.adapter.MedicalCategoryAdapter;
import com.ixreria.product.adapter.MedicalHomeOrgsAdapter;
import com.ixreria.product.bean.MedicalCategoryBean;
import com.ixreria.product.bean.MedicalHomeBean;
import com.ixreria.product.widget.MedicalSecondCategoryView;
import com.ixreria.search.activity.SearchActivity;
import com.ixreria.search.activity.SearchHomeActivity;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NestedGridView;
import com.ixreria.widget.NestedListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 医疗首页
 *
 */
public class MedicalHomeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.gv_medical_gategory)
    NestedGridView mGvMedicalGategory;
    @InjectView(R.id.ly_medical_doctors)
    LinearLayout mLyMedicalDoctors;
    @InjectView(R.id.lv_medical_orgs)
    NestedListView mLvMedicalOrgs;
    @InjectView(R.id.iv_search_filter)
    ImageView mIvSearchFilter;
    @InjectView(R.id.ly_search_filter)
    RelativeLayout mLySearchFilter;
    @InjectView(R.id.iv_back)
    LinearLayout mIvBack;
    @InjectView(R.id.cet_search_content)
    ClearEditText mCetSearchContent;
    private FrameLayout.LayoutParams layoutParams;

    private AMHttpRequest mRequest;
    private Context mContext;
    private MedicalCategoryBean mCategoryData;
    /**
     * Replaced in initCategory by a fixed-size list over the parsed array; category clicks index
     * it by grid position, so it has to match what the adapter shows.
     */
    private List<MedicalCategoryBean.MedicalBean> mList = new ArrayList<>();
    /**
     * Second-level categories of the most recently tapped category; the popup's item clicks index
     * into it, so it is set before the popup is shown.
     */
    private List<MedicalCategoryBean.MedicalSecondCategoryBean> mSecondList = new ArrayList<>();
    private List<MedicalHomeBean.MedicalHomeDoctors> mDoctors;
    private List<MedicalHomeBean.MedicalHomeOrgs> mOrgs;
    private MedicalCategoryAdapter mAdapter;
    private Gson mGson;

    private MedicalHomeOrgsAdapter mOrgsAdapter;

    private View.OnClickListener doctorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the doctor id that refreshDoctors stored on each card.
            Integer id = (Integer) v.getTag();
            gotoDoctorActivity(id);
        }
    };

    private MedicalSecondCategoryView mSecondCategoryView;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_medical_home;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mLySearchFilter.setVisibility(View.GONE);
        // A non-focusable field takes no typing focus, so a tap reaches onClick, which opens
        // SearchHomeActivity instead of editing text here.
        mCetSearchContent.setFocusable(false);
    }

    @Override
    public void initData() {
        mContext = this;
        mGson = new Gson();
        mIvBack.setOnClickListener(this);
        mCetSearchContent.setOnClickListener(this);
        mSecondCategoryView = new MedicalSecondCategoryView(mContext);
        mAdapter = new MedicalCategoryAdapter(mContext);
        mGvMedicalGategory.setAdapter(mAdapter);
        mGvMedicalGategory.setOnItemClickListener(categoryItemClickListener);
        mOrgsAdapter = new MedicalHomeOrgsAdapter(mContext);
        mLvMedicalOrgs.setAdapter(mOrgsAdapter);
        mLvMedicalOrgs.setOnItemClickListener(orgItemClickListener);
        initCategory();
        // Categories come from a local resource and show at once; doctors and organisations appear
        // only when the network response arrives.
        requestMedicalHome();
    }

    /**
     * If reading the resource fails, json stays empty and Gson returns null for empty input, so
     * getMedical throws; the outer catch swallows that and any parse error, leaving the grid
     * without items.
     */
    private void initCategory() {
        String json = "";
        try {
            try {
                json = readTextInputStream(mContext.getResources().openRawResource(R.raw.medical_categories));
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCategoryData = mGson.fromJson(json, MedicalCategoryBean.class);
            // Arrays.asList wraps the array in a fixed-size list, so mList cannot be added to or
            // removed from later.
            mList = Arrays.asList(mCategoryData.getMedical());
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestMedicalHome() {
        Map<String, String> params = new HashMap<>();
        String cityName = UserSP.getInstance().getCityName();

        params.put("cityName", cityName);
        String url = AMUrl.appendParams(this, "http://api.shop.example/ixreria/rest/sys/base/index/amc/search", params);
        // The anonymous TypeToken subclass captures the full generic type, including
        // MedicalHomeBean inside AMBasePlusDto, which a plain class literal would lose to erasure.
        Type type = new TypeToken<AMBasePlusDto<MedicalHomeBean>>() {
        }.getType();
        mRequest = AMHttpRequest.withProgressProcessor(mContext, url, type, processor, getTag());
        addRequest(mRequest);
    }

    private AMNetworkProcessor<AMBasePlusDto<MedicalHomeBean>> processor = new AMNetworkProcessor<AMBasePlusDto<MedicalHomeBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<MedicalHomeBean> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                String code = dto.getCode();

                // Only code "0" counts as success; any other code leaves the screen unchanged
                // here, and a success without data shows the server message instead.
                if ("0".equals(code)) {
                    MedicalHomeBean data = dto.getData();
                    if (data != null) {
                        mDoctors = Arrays.asList(data.getDoctors());
                        mOrgs = Arrays.asList(data.getOrgs());
                        // Both lists are stored in fields first because refreshViews reads the
                        // fields rather than taking arguments.
                        refreshViews();
                    } else {
                        AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    private void refreshViews() {
        refreshDoctors();
        refreshOrgs();
    }

    /**
     * Adds one inflated card per doctor to mLyMedicalDoctors, stopping once the layout holds three
     * children. The child count serves as both insertion index and cap: with five doctors and an
     * empty layout, cards go in at 0, 1 and 2, and the fourth pass sees 3 and returns. Because the
     * count includes children already present, a repeat call adds none once three exist. An empty
     * list hides the container; a null list leaves it untouched.
     */
    private void refreshDoctors() {
        if (mDoctors != null) {
            if (mDoctors.size() != 0) {
                for (MedicalHomeBean.MedicalHomeDoctors doctorsBean : mDoctors) {
                    int index = mLyMedicalDoctors.getChildCount();
                    // at most three doctors are shown
                    if (index != 3) {
                        // Inflating against the parent with attachToRoot false applies the
                        // container's layout params while leaving the insertion to addView below.
                        View mDocterView = LayoutInflater.from(mContext).inflate(R.layout.view_product_detail_doctor, mLyMedicalDoctors, false);

                        CircularImage mCircularImage = (CircularImage) mDocterView.findViewById(R.id.iv_doctor_head);
                        TextView mNickName = (TextView) mDocterView.findViewById(R.id.tv_doctor_name);
                        TextView mPosition = (TextView) mDocterView.findViewById(R.id.tv_doctor_position);
                        mCircularImage.setImageUrl(doctorsBean.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
                        mNickName.setText(doctorsBean.getNickname());
                        mPosition.setText(doctorsBean.getProfessionalTitle());

                        mDocterView.setTag(doctorsBean.getId());
                        mDocterView.setOnClickListener(doctorClickListener);
                        mLyMedicalDoctors.addView(mDocterView, index);
                    } else {
                        return;
                    }
                }
            } else {
                mLyMedicalDoctors.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the organisations to the adapter and resizes the list through Utils before notifying
     * it; nothing changes when mOrgs is null.
     */
    private void refreshOrgs() {
        if (mOrgs != null) {
            mOrgsAdapter.setData(mOrgs);
            Utils.setListViewHeightBasedOnChildren(mLvMedicalOrgs);
            mOrgsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the doctor home page with the stored city name and the doctor id as extras.
     */
    public void gotoDoctorActivity(int doctorId) {
        Intent intent = new Intent(mContext, DoctorHomepageActivity.class);
        intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
        intent.putExtra("PARAM_ID", doctorId);
        startActivity(intent);
    }

    private AdapterView.OnItemClickListener categoryItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the tapped category's second-level array, fills the popup with it and shows it
            // for the tapped cell; the item listener is attached again on every tap.
            mSecondList = Arrays.asList(mList.get(position).getSecond());
            mSecondCategoryView.addSecondGridView(mSecondList);
            mSecondCategoryView.show(view);
            mSecondCategoryView.setOnItemClickListener(secondCategoryItemClickListener);
        }
    };

    private AdapterView.OnItemClickListener secondCategoryItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Closes the popup, then opens SearchActivity with the chosen second-level category's
            // type and id and the stored city name.
            mSecondCategoryView.dismiss();
            MedicalCategoryBean.MedicalSecondCategoryBean category = mSecondList.get(position);
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("type", category.getType());
            intent.putExtra("categoryId", category.getId());
            String cityName = UserSP.getInstance().getCityName();
            intent.putExtra("cityName", cityName);
            startActivity(intent);

        }

    };

    private AdapterView.OnItemClickListener orgItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is used directly as an index into mOrgs, the same list handed to
            // the adapter in refreshOrgs.
            MedicalHomeBean.MedicalHomeOrgs org = mOrgs.get(position);
            gotoOrgHomePageActivity(org.getId());
        }
    };

    /**
     * Reads the stream line by line and appends "\r\n" after every line, the last included, so
     * "a\nb" becomes "a\r\nb\r\n". The reader decodes with the platform default charset, and
     * closing it in finally also closes the wrapped stream, even when a read throws.
     */
    public static String readTextInputStream(InputStream is) throws IOException {
        StringBuffer strbuffer = new StringBuffer();
        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                strbuffer.append(line).append("\r\n");
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return strbuffer.toString();
    }

    private void gotoOrgHomePageActivity(int orgId) {
        Intent intent = new Intent(mContext, HospitalHomepageActivity.class);
        // Only the organisation id is passed; unlike the doctor page, no city name is sent.
        intent.putExtra("PARAM_ID", orgId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cet_search_content:
                startActivity(new Intent(MedicalHomeActivity.this, SearchHomeActivity.class));
                break;
            default:
                break;
        }
    }
}
