/*
 * Screen whose buttons each open one activity (doctor, hospital and community homepages, password
 * change, help and settings), plus a text field that submitEmtion sends as a request parameter,
 * with the reply's testInfo shown in mTextView. The reply reaches the screen through process,
 * which is wrapped in a ProgressDialogProcessor. The view fields are marked for xUtils injection,
 * and initView only makes this fragment their click listener.
 */
package com.ixreria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreria.activity.homepages.CommunityHomepageActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.settings.ChangePasswordActivity;
import com.ixreria.activity.settings.HelpAndSettingHomeActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NewsFragment extends BaseV4Fragment implements View.OnClickListener {
    private static final String TAG = NewsFragment.class.getSimpleName();
    private View mRootView;

    @ViewInject(R.id.et_emtion)
    EditText mEtEmtion;
    @ViewInject(R.id.textView)
    TextView mTextView;

    /**
     * These injected buttons must be bound before initView runs, because it uses them without null
     * checks.
     */
    @ViewInject(R.id.bt_news_personal)
    Button mBtNewsPersonal;
    @ViewInject(R.id.bt_news_hospital)
    Button mBtNewsHospital;
    @ViewInject(R.id.bt_news_community)
    Button mBtNewsCommunity;

    @ViewInject(R.id.bt_change_password)
    Button mBtChangePassword;

    @ViewInject(R.id.bt_help_setting_center)
    Button mBtHelpSettingCenter;



    @Override
    public int setContentViewResId() {
        return R.layout.fragment_news;
    }

    /**
     * Base endpoint for submitEmtion; the entered text is appended as the str parameter.
     */
    String test_url = "http://203.0.113.10:8080/ixreria/rest/sys/adv/query/test";




    private void submitEmtion() {

        String s = mEtEmtion.getText().toString();
        // Empty input sends no request.
        if (!TextUtils.isEmpty(s)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("str", s);
            String url = AMUrl.appendParams(getActivity(), test_url, params);
            // The anonymous TypeToken subclass keeps the full generic type
            // AMBasePlusDto<TestInfo>, which a plain class literal would lose to erasure, so the
            // reply can be parsed into it.
            Type type = new TypeToken<AMBasePlusDto<TestInfo>>() {
            }.getType();
            // The request is tagged with TAG and queued by add(); process receives the parsed
            // result through the ProgressDialogProcessor wrapper.
            new AMHttpRequest<AMBasePlusDto<TestInfo>>(getActivity(), url, type, new ProgressDialogProcessor<AMBasePlusDto<TestInfo>>(getActivity(), process), TAG).add();

        }

    }


    private AMNetworkProcessor<AMBasePlusDto<TestInfo>> process = new AMNetworkProcessor<AMBasePlusDto<TestInfo>>() {


        @Override
        public void onPostProcess(AMBasePlusDto<TestInfo> dto) {
            // Reads data and testInfo from the parsed reply without null checks and writes to
            // mTextView, so the view must still exist when the reply arrives.
            mTextView.setText(dto.getData().getTestInfo());
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        mBtNewsPersonal.setOnClickListener(this);
        mBtNewsHospital.setOnClickListener(this);
        mBtNewsCommunity.setOnClickListener(this);
        mBtChangePassword.setOnClickListener(this);
        mBtHelpSettingCenter.setOnClickListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id maps to exactly one activity; clicks from any other view fall through and do
        // nothing.
        switch (id) {
            case R.id.bt_news_personal:
                startActivity(new Intent(getActivity(), DoctorHomepageActivity.class));
                break;
            case R.id.bt_news_hospital:
                startActivity(new Intent(getActivity(), HospitalHomepageActivity.class));
                break;
            case R.id.bt_news_community:
                startActivity(new Intent(getActivity(), CommunityHomepageActivity.class));
                break;
            case R.id.bt_change_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.bt_help_setting_center:
                startActivity(new Intent(getActivity(), HelpAndSettingHomeActivity.class));
                break;


        }

    }

    /**
     * Target type for the data object of the reply; process reads its testInfo field.
     */
    public class TestInfo {

        private String testInfo;

        public String getTestInfo() {
            return testInfo;
        }

        public void setTestInfo(String testInfo) {
            this.testInfo = testInfo;
        }
    }
}
