/*
 * Loads one case by the id passed in the launching Intent and fills the detail screen with it.
 * initData builds a URL carrying caseId and passes addRequest a request whose response is parsed
 * as AMBasePlusDto of CaseDetailBean and handed to caseDetailProcess. That processor writes the
 * text fields, then adds one square NetworkImageView per picture to the grid. Each view is sized
 * so that two of them, with one gap between them, span the container's width.
 */
package com.ixreria.activity.homepages.activities;

import android.text.TextUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.bean.CaseDetailBean;
import com.ixreria.activity.homepages.bean.Pic;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseDetailActivity extends BaseActivity {

    public static final String PARAM_CASE_ID = "PARAM_CASE_ID";
    @InjectView(R.id.tv_case_detail_title)
    TextView mTvCaseDetailTitle;
    @InjectView(R.id.tv_case_detail_name)
    TextView mTvCaseDetailName;
    @InjectView(R.id.tv_case_detail_age)
    TextView mTvCaseDetailAge;
    @InjectView(R.id.tv_case_detail_job)
    TextView mTvCaseDetailJob;
    @InjectView(R.id.tv_case_detail_case_desc)
    TextView mTvCaseDetailCaseDesc;
    @InjectView(R.id.tv_case_detail_price)
    TextView mTvCaseDetailPrice;
    @InjectView(R.id.tv_case_detail_story)
    TextView mTvCaseDetailStory;
    @InjectView(R.id.ll_case_detail_photo_container)
    GridLayout mLlCaseDetailPhotoContainer;
    /**
     * Null until initData reads the Intent extra.
     */
    private String mCaseId = null;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        setTitle("案例详情");
    }

    @Override
    public void initData() {
        // Callers must put a non-empty PARAM_CASE_ID string extra; a missing or empty one throws
        // before any request is made.
        mCaseId = getIntent().getStringExtra(PARAM_CASE_ID);
        if (TextUtils.isEmpty(mCaseId)) {
            throw new RuntimeException("You must pass **param_case_id** to this class");
        }
        Map<String, String> params = new HashMap<>();
        params.put("caseId", mCaseId);

        String url = AMUrl.appendParams(this, "http://api.service.example/app/rest/amc/base/case/details", params);
        // caseDetailProcess is declared below, but as an instance field initializer it is already
        // set when initData runs.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto<CaseDetailBean>>() {
        }.getType(), caseDetailProcess ,getTag());
        addRequest(amHttpRequest);
    }

    private AMNetworkProcessor<AMBasePlusDto<CaseDetailBean>> caseDetailProcess = new AMNetworkProcessor<AMBasePlusDto<CaseDetailBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<CaseDetailBean> dto) {
            super.onPostProcess(dto);
            // A null DTO leaves the screen untouched, and only code "0" fills the views; any other
            // code is ignored here.
            if (dto == null) return;
            if (dto.getCode().equals("0")) {
                CaseDetailBean caseDetailBean = dto.getData();
                if (caseDetailBean != null) {
                    mTvCaseDetailTitle.setText(caseDetailBean.getCase().getTitle());
                    // Concatenating turns the age into a String, so setText shows it as text; an
                    // int passed alone would select the overload that treats it as a resource id.
                    mTvCaseDetailAge.setText(caseDetailBean.getCase().getPatientAge() + "");
                    mTvCaseDetailCaseDesc.setText(caseDetailBean.getCase().getDescription());
                    mTvCaseDetailJob.setText(caseDetailBean.getCase().getPatientJob());
                    mTvCaseDetailName.setText(caseDetailBean.getCase().getPatientName());
                    mTvCaseDetailPrice.setText(caseDetailBean.getCase().getPriceReference());
                    mTvCaseDetailStory.setText(caseDetailBean.getCase().getStory());

                    int width = mLlCaseDetailPhotoContainer.getWidth();
                    int padding = (int) Utils.convertDpToPixel(13, CaseDetailActivity.this);
                    // Two cells plus one padding gap fill the container: at 700 px wide with 13 dp
                    // as 26 px, each cell is (700 - 26) / 2 = 337 px, and 337 + 26 + 337 = 700.
                    // Integer division drops any odd pixel.
                    width = (width - padding) / 2;
                    int height = width;
                    List<Pic> pics = caseDetailBean.getCase().getPics();
                    if (pics != null && pics.size() > 0) {
                        int picSize = pics.size();
                        for (int i = 0; i < picSize; i++) {
                            NetworkImageView networkImageView = new NetworkImageView(CaseDetailActivity.this);
                            networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = width;
                            params.height = height;
                            // Odd indices get a left margin and indices above 1 get a top margin:
                            // i = 0 gets none, i = 1 left only, i = 2 top only, i = 3 both. Gaps
                            // therefore appear only between pictures and never on the outer edges.
                            if (i % 2 != 0) {
                                if (i > 1) {//第二行起
                                    params.setMargins(padding, padding, 0, 0);

                                } else {
                                    params.setMargins(padding, 0, 0, 0);
                                }
                            } else {
                                if (i > 1) {
                                    params.setMargins(0, padding, 0, 0);
                                }
                            }
                            networkImageView.setLayoutParams(params);
                            // The shared ImageLoader from the VolleyTool singleton fetches each
                            // picture by its URL.
                            networkImageView.setImageUrl(pics.get(i).getPicUrl(), VolleyTool.getInstance(CaseDetailActivity.this).getmImageLoader());
                            mLlCaseDetailPhotoContainer.addView(networkImageView);
                        }
                    }
                }
            }
        }
    };
}
