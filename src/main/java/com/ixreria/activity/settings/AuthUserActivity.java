/*
 * Collects a real name and ID number for identity verification. Tapping submit runs
 * verifyAuthInfo, which trims and checks both fields, then submitInfo sends them with the login
 * token through addRequest, and the process callback reports the outcome. On success the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.ixreria.activity.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class AuthUserActivity extends BaseActivity {

    @ViewInject(R.id.au_name_edit)
    private EditText authName;
    @ViewInject(R.id.au_id_edit)
    private EditText authID;
    @ViewInject(R.id.au_submit)
    private Button authSubmit;

    /**
     * Bound to the submit button by the xUtils OnClick annotation rather than by a listener set in
     * code.
     */
    @OnClick(R.id.au_submit)
    private void onClick(View v) {
        verifyAuthInfo();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitle("身份验证");
    }

    private void submitInfo(String name, String certno) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("certno", certno);
        params.put("token", ClientApplication.app.getToken());
        // Name, ID number and token are appended as parameters to the AUTH_INFO_V2 address, and
        // the reply is parsed as AMBasePlusDto wrapping AMBaseDto and handed to process.
        String url = AMUrl.appendParams(mContext, AMUrl.AUTH_INFO_V2, params);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<AMBaseDto>>() {
        }.getType(), process, getTag()));
    }

    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> process = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> t) {
            super.onPostProcess(t);

            // A null result is treated as a network failure; otherwise only code 0000 counts as
            // success, and any other code shows the server's message.
            if (t == null) {
                toShowToast(R.string.net_error);
            } else if (t.getCode().equals("0000")) {
                toShowToast("实名信息提交成功，请等待审核");
                setResult(RESULT_OK);
                finish();
            } else {
                toShowToast(t.getMessage());
            }
        }
    };

    private void verifyAuthInfo() {
        // Both values are trimmed first, so input of only spaces counts as empty and stops before
        // any request is sent.
        String name = authName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toShowToast("请您的输入真实姓名");
            return;
        }
        String id = authID.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            toShowToast("请输入您的身份证号码");
            return;
        }
        submitInfo(name, id);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.auth_user_layout;
    }

}
