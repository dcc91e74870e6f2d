/*
 * Lets the user report a piece of content by picking one reason from a fixed list. The caller must
 * pass a source type and a source id in the intent, and initData throws if either is missing.
 * Tapping a reason calls report. report sends the token, the device token, the source type, the
 * source id and the chosen reason as URL parameters to the report endpoint. The response handler
 * shows the server message, or a default success message, and then always closes the screen.
 */
package com.ixreria.activity.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.ReportAdapter;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    /**
     * Intent key for the kind of content being reported; the constants below are its string
     * values.
     */
    public static final String PARAM_SOURCETYPE = "SOURCETYPE";
    public static final String PARAM_SOURCETYPE_TOPIC = "0";
    public static final String PARAM_SOURCETYPE_TOPIC_REPLY = "1";
    public static final String PARAM_SOURCETYPE_COMMODITY = "2";
    public static final String PARAM_SOURCETYPE_ORDER_REPLY = "3";
    public static final String PARAM_SOURCETYPE_USERS = "4";

    /**
     * Intent key for the id of the content being reported.
     */
    public static final String PARAM_SOURCE_ID = "PARAM_SOURCE_ID";

    @ViewInject(R.id.lv)
    ListView mLv;

    private List<String> mReasons;
    private String mSourceType;
    private String mSourceId;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitle("举报");
        // The reasons come from a string array resource; the list shows them and hands the tapped
        // one to report.
        mReasons = Arrays.asList(getResources().getStringArray(R.array.hair_post_report_desc));
        mSourceType = getIntent().getStringExtra(PARAM_SOURCETYPE);
        // A missing or empty source type throws a RuntimeException, which stops the screen from
        // being used without the data a report needs.
        if (TextUtils.isEmpty(mSourceType)) {
            throw new RuntimeException("You must pass **PARAM_SOURCETYPE** to this class ");
        }
        mSourceId = getIntent().getStringExtra(PARAM_SOURCE_ID);
        if (TextUtils.isEmpty(mSourceId)) {
            throw new RuntimeException("You must pass **PARAM_SOURCE_ID** to this class");
        }
        mLv.setAdapter(new ReportAdapter(this, mReasons));
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item through the ListView rather than straight from mReasons, so the
                // position is resolved by the list itself.
                String desc = (String) mLv.getItemAtPosition(i);
                report(desc);
            }
        });
    }

    /**
     * Every value goes into the query string through AMUrl.appendParams, including the user token
     * and the free-text reason.
     */
    private void report(String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("deviceToken", UserSP.getInstance().getDeviceToken());
        params.put("sourceType", mSourceType);
        params.put("sourceId", mSourceId);
        params.put("reportDesc", desc);

        String url = AMUrl.appendParams(this, AMUrl.POST_REPORT, params);
        // The anonymous TypeToken subclass captures AMBaseDto as the type that the response is
        // parsed into.
        Type type = new TypeToken<AMBaseDto>() {
        }.getType();

        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, process, getTag()));
    }

    /**
     * Handles a parsed response. A null result shows no toast, but finish runs in both cases, so
     * the screen closes after any response that reaches this method.
     */
    private AMNetworkProcessor<AMBaseDto> process = new AMNetworkProcessor<AMBaseDto>() {
        @Override
        public void onPostProcess(AMBaseDto result) {
            if (result != null) {
                String msg = result.getMsg();
                // Falls back to the success text "举报成功！" when the server returns no message.
                if (TextUtils.isEmpty(msg)) {
                    msg = "举报成功！";
                }
                AMToast.show(ReportActivity.this, msg, Toast.LENGTH_SHORT);
            }
            ReportActivity.this.finish();
        }
    };
}
