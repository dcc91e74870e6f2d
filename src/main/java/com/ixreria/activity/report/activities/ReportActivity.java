/*
 * Lets the user pick a report reason from a list and sends it to the server for one item. The
 * caller must pass a source type (one of the PARAM_SOURCETYPE_* values) and a source id as intent
 * extras. initData checks both, fills the list from a string-array resource and sends item clicks
 * to report. report builds the query from the stored user tokens, the two extras and the chosen
 * reason, then queues the request. The process callback shows a message and closes the screen.
 */
package com.ixreria.activity.report.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.report.adapter.ReportAdapter;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A generic report class.
 */
public class ReportActivity extends BaseActivity {
    /**
     * Intent extra key for the source type; its value travels unchanged as the sourceType query
     * parameter.
     */
    public final static String PARAM_SOURCETYPE = "SOURCETYPE";
    public final static String PARAM_SOURCETYPE_TOPIC = "0";
    public final static String PARAM_SOURCETYPE_TOPIC_REPLY = "1";
    public final static String PARAM_SOURCETYPE_COMMODITY = "2";
    public final static String PARAM_SOURCETYPE_ORDER_REPLY = "3";
    public final static String PARAM_SOURCETYPE_USERS = "4";
    public final static String PARAM_SOURCE_ID = "PARAM_SOURCE_ID";
    /**
     * Reason texts shown in the list; the clicked item is sent verbatim as reportDesc.
     */
    private List<String> mReasons;
    @InjectView(R.id.lv)
    ListView mLv;
    private String mSourceId;
    private String mSourceType;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("举报");
        mReasons = Arrays.asList(getResources().getStringArray(R.array.hair_post_report_desc));
        mSourceType = getIntent().getStringExtra(PARAM_SOURCETYPE);
        // A missing or empty extra ends the activity with an exception rather than sending a
        // report with no target.
        if (TextUtils.isEmpty(mSourceType)) {
            throw new RuntimeException("You must pass **PARAM_SOURCETYPE** to this class ");
        }
        mSourceId = getIntent().getStringExtra(PARAM_SOURCE_ID);
        if (TextUtils.isEmpty(mSourceId)) {
            throw new RuntimeException("You must pass **PARAM_SOURCE_ID** to this class");
        }
        // mLv must already be set here, which initView's ButterKnife.inject does.
        mLv.setAdapter(new ReportAdapter(this, mReasons));
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are the reason strings it was given.
                String reason = (String) mLv.getItemAtPosition(position);
                report(reason);
            }
        });
    }

    private void report(String reason) {
        Map<String, String> params = new HashMap<>();
        String token = UserSP.getInstance().getToken();
        params.put("token", token);
        params.put("deviceToken", UserSP.getInstance().getDeviceToken());
        params.put("sourceType", mSourceType);
        params.put("sourceId", mSourceId);
        params.put("reportDesc", reason);
        String url = AMUrl.appendParams(ReportActivity.this, "http://api.service.example/ixreria/rest/sys/base/report/add", params);
        // The response is parsed as AMBaseDto and handed to process, and getTag() labels the
        // request.
        AMHttpRequest amHttpRequest = AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, new TypeToken<AMBaseDto>() {
        }.getType(), process, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * The screen closes after any response that reaches this callback, even a null one, for which
     * no message is shown.
     */
    private AMNetworkProcessor<AMBaseDto> process = new AMNetworkProcessor<AMBaseDto>() {

        @Override
        public void onPostProcess(AMBaseDto amBaseDto) {
            if (amBaseDto != null) {
                String msg = amBaseDto.getMsg();
                // An empty server message falls back to the fixed success text, so msg "" still
                // produces a toast.
                if (TextUtils.isEmpty(msg)) {
                    msg = "举报成功！";
                }
                AMToast.show(ReportActivity.this, msg, Toast.LENGTH_SHORT);
            }
            finish();
        }
    };
}
