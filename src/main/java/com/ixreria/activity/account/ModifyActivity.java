/*
 * Edits one profile field chosen by the caller and saves it to the server. The caller must pass a
 * title, the server field name and a hint as intent extras, and may pass the current value;
 * initData enforces this and prefills the box. Either the save button or menu item 2 reads the
 * text, rejects an empty value, and sends the field, the value and the session token to the
 * settings URL. The shared processor handles the reply: on success it returns the entered text to
 * the caller under RESULT_RETURN with RESULT_CODE and closes, and otherwise it shows a toast.
 */
package com.ixreria.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class ModifyActivity extends BaseActivity {

    public static final String PARAM_TITLE = "PARAM_TITLE";
    public static final String PARAM_PARAMETER = "PARAM_PARAMETER";
    public static final String PARAM_HINT = "PARAM_HINT";
    public static final String PARAM_ORIGINAL_VALUE = "PARAM_ORIGINAL_VALUE";

    /**
     * When this field is saved, the locally cached nickname is also updated, so other screens show
     * the new name without reloading.
     */
    private static final String NICKNAME = "nickname";

    @ViewInject(R.id.et_content)
    EditText mEtContent;
    public static final int RESULT_CODE = 200;
    public static final String RESULT_RETURN = "RESULT_RETURN";

    private String mHint;
    private String mParam;
    /**
     * Text captured at the moment of submit; this value, not the live box, is what gets returned
     * to the caller.
     */
    private String mContent;


    /**
     * A null dto is treated as a network failure. A non-success code shows the server's own
     * message and keeps the screen open so the user can try again.
     */
    private AMNetworkProcessor<AMBasePlusDto> processor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    Intent intent = new Intent();

                    // mParam is non-null here because initData throws when it is empty. The
                    // nickname cache is written from the box's current text at reply time.
                    if (mParam.equals(NICKNAME)){
                        UserSP.getInstance().setNickName(mEtContent.getText().toString());
                    }

                    intent.putExtra(RESULT_RETURN, mContent);
                    setResult(RESULT_CODE, intent);
                    finish();
                } else {
                    String msg = dto.getMsg();
                    Toast.makeText(ModifyActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                String msg = "连接网络失败";
                Toast.makeText(ModifyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Uses the same check as menu item 2: an empty value only shows "无效的" plus the hint, so a hint
     * of 昵称 gives "无效的昵称", and nothing is sent.
     */
    @OnClick({R.id.btn_save})
    private void onClick(View v) {
        mContent = mEtContent.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            toShowToast("无效的" + mHint);
        } else {
            upload(mParam, mContent);
        }
    }


    /**
     * Appends the field, the value and the application's token to the settings URL as query
     * parameters. The request is tagged with getTag() so it belongs to this screen, and the helper
     * handles progress and error codes before processor runs.
     */
    private void upload(String field, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("field", field);
        params.put("value", value);
        params.put("token", ((ClientApplication) getApplication()).getToken());
        AMHttpRequest<AMBasePlusDto> request = AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                AMUrl.appendParams(this, AMUrl.BASE_SETTING, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(), processor, getTag());
        request.add();
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra(PARAM_TITLE);
        mParam = getIntent().getStringExtra(PARAM_PARAMETER);
        mHint = getIntent().getStringExtra(PARAM_HINT);
        String original = getIntent().getStringExtra(PARAM_ORIGINAL_VALUE);
        // Missing extras fail at once with an exception, rather than later sending a request with
        // a blank field name.
        if (TextUtils.isEmpty(title))
            throw new RuntimeException("**PARAM_TITLE** not passed");
        if (TextUtils.isEmpty(mParam))
            throw new RuntimeException("**PARAM_PARAMETER** not passed");
        if (TextUtils.isEmpty(mHint))
            throw new RuntimeException("**PARAM_HINT** not passed");
        // Only a non-empty original value is prefilled, so the hint stays visible for fields that
        // were never set.
        if (!TextUtils.isEmpty(original)) {
            mEtContent.setText(original);
        }
        mEtContent.setHint("请输入" + mHint);
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Item 2 saves the same way as the button and consumes the event on empty input. Home
        // closes the screen, and every other item goes to the superclass.
        switch (item.getItemId()) {
            case 2:
                mContent = mEtContent.getText().toString();
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(this, "无效的" + mHint, Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    upload(mParam, mContent);
                }
                break;
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_modify;
    }
}
