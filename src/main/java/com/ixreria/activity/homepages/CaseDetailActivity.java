/*
 * Shows a single case record. initData reads the case id from the launching Intent and queues a
 * request to the case-detail URL with it as the "caseId" parameter. caseDetailProcess handles the
 * response: on the success code with non-null data, it fills seven text views from the case. It
 * then adds one square image tile per picture to the grid container. The id extra is required, so
 * the activity throws before any request is made if it is missing or empty.
 */
package com.ixreria.activity.homepages;

import android.text.TextUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.CaseDetailBean;
import com.ixreria.bean.Pic;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *      描述：      案例详情
 */
public class CaseDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the case id, passed as a String; CasesListActivity sets it from the
     * tapped row's id.
     */
    public static final String PARAM_CASE_ID = "PARAM_CASE_ID";
    @ViewInject(R.id.ll_case_detail_photo_container)
    GridLayout mLlCaseDetailPhotoContainer;

    @ViewInject(R.id.tv_case_detail_title)
    TextView mTvCaseDetailTitle;
    @ViewInject(R.id.tv_case_detail_age)
    TextView mTvCaseDetailAge;
    @ViewInject(R.id.tv_case_detail_case_desc)
    TextView mTvCaseDetailCaseDesc;
    @ViewInject(R.id.tv_case_detail_job)
    TextView mTvCaseDetailJob;
    @ViewInject(R.id.tv_case_detail_name)
    TextView mTvCaseDetailName;
    @ViewInject(R.id.tv_case_detail_price)
    TextView mTvCaseDetailPrice;
    @ViewInject(R.id.tv_case_detail_story)
    TextView mTvCaseDetailStory;

    private String mCaseId = null;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public void initView() {
        setTitle("案例详情");
    }

    @Override
    public void initData() {
        // The id is read from the Intent on every initData call and kept in mCaseId, then sent to
        // the server as the "caseId" query parameter.
        mCaseId = getIntent().getStringExtra(PARAM_CASE_ID);
        // A null or empty id means the caller built the Intent wrongly, so the activity fails
        // immediately instead of requesting an unknown case.
        if (TextUtils.isEmpty(mCaseId))
            throw new RuntimeException("You must pass **param_case_id** to this class");
        Map<String, String> params = new HashMap<>();
        params.put("caseId", mCaseId);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, AMUrl.appendParams(this, AMUrl.DOCTOR_CASE_DETAIL, params), new TypeToken<AMBasePlusDto<CaseDetailBean>>() {
                   }.getType(), caseDetailProcess,
                getTag()));
    }

    /**
     * Callback for the detail request. Views are touched only when the result is non-null, its
     * code equals the success constant and its data is non-null; any other outcome leaves the
     * screen blank apart from what the base processor does.
     */
    private AMNetworkProcessor<AMBasePlusDto<CaseDetailBean>> caseDetailProcess = new AMNetworkProcessor<AMBasePlusDto<CaseDetailBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<CaseDetailBean> result) {
            super.onPostProcess(result);
            if (result != null && result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                CaseDetailBean data = result.getData();
                if (data != null) {
                    mTvCaseDetailTitle.setText(data.getCase().getTitle());
                    // Concatenating with "" hands setText a String, so the String overload is
                    // chosen rather than setText(int), which would treat a number as a resource
                    // id.
                    mTvCaseDetailAge.setText(data.getCase().getPatientAge() + "");
                    mTvCaseDetailCaseDesc.setText(data.getCase().getDescription());
                    mTvCaseDetailJob.setText(data.getCase().getPatientJob());
                    mTvCaseDetailName.setText(data.getCase().getPatientName());
                    mTvCaseDetailPrice.setText(data.getCase().getPriceReference());
                    mTvCaseDetailStory.setText(data.getCase().getStory());
                    // Each tile gets half of what remains after one 13dp gap, so two tiles plus
                    // the gap span the container. For example, a 1080px container at density 3
                    // gives space 39 and tiles of (1080 - 39) / 2 = 520px; integer division drops
                    // the odd pixel.
                    int parentViewWidth = mLlCaseDetailPhotoContainer.getWidth();
                    int space = (int) Utils.convertDpToPixel(13.0f, CaseDetailActivity.this);
                    int singleViewWidth = (parentViewWidth - space) / 2;
                    List<Pic> pics = data.getCase().getPics();
                    // A null or empty picture list adds no tiles; the text fields are still
                    // filled.
                    if(pics!=null&&pics.size()>0){
                        int size=pics.size();
                        for(int i=0;i<size;i++){
                            NetworkImageView networkImageView = new NetworkImageView(CaseDetailActivity.this);
                            networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GridLayout.LayoutParams gl = new GridLayout.LayoutParams();
                            gl.width = singleViewWidth;
                            gl.height = singleViewWidth;
                            //奇数位置的图片在右方，设置左边距
                            if (i % 2 != 0){
                                if(i>1){
                                    //设置顶部边距
                                    gl.setMargins(space,space,0,0);
                                }else{
                                    gl.setMargins(space, 0, 0, 0);
                                }
                            }else{
                                if(i>1){
                                    //设置顶部边距
                                    gl.setMargins(0,space,0,0);
                                }
                            }
                            networkImageView.setLayoutParams(gl);
                            // The image is fetched through the shared Volley ImageLoader from
                            // VolleyTool, which loads the URL into the view.
                            networkImageView.setImageUrl(pics.get(i).getPicUrl(), VolleyTool.getInstance(CaseDetailActivity.this).getmImageLoader());
                            mLlCaseDetailPhotoContainer.addView(networkImageView);
                        }
                    }
                }
            }
        }
    };


}
