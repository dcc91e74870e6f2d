/*
 * Screen where a user submits a real name and identity-card number to apply for verification. A
 * click on the apply button runs doApplyAuth, which checks both fields, validates the number with
 * IDCard and queues a request. The response arrives on mAuthHandler, which reads the result from
 * mRequest, shows a toast and, on success, calls sendData. sendData marks the stored auth status
 * as applying and finishes with RESULT_OK.
 */
package com.ixreria.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequestExt;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.IDCard;

import java.util.HashMap;
import java.util.Map;

/**
 * ApplyAuthActivity.java<BR>
 */
public class ApplyAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ActionBar
     */
    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;

    /**
     * 真实姓名输入
     */
    @InjectView(R.id.et_auth_full_name)
    EditText mEtAuthFullName;

    /**
     * 身份证号码输入
     */
    @InjectView(R.id.et_identity)
    EditText mEtIdentity;

    @InjectView(R.id.ly_apply_auth)
    LinearLayout mLyApplyAuth;

    @InjectView(R.id.layout_actions)
    LinearLayout mLayoutActions;

    @InjectView(R.id.tv_apply_auth)
    TextView mTvApplyAuth;

    /**
     * 请求管理
     */
    private AMHttpRequestExt<AuthDto> mRequest;

    /**
     * 验证返回
     */
    private AuthDto mAuthDto;

    /**
     * 验证集合
     */
    private AuthDto.UserAuthDto mUserAuthDto;


    /**
     * 真实姓名
     */
    private String mRealName;

    /**
     * 身份证号码
     */
    private String mIdentity;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_apply_auth;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        mActionbar.setTitle(R.string.auth_apply);
        mActionbar.setBack(this);
        // Only the apply button gets this listener; the back action is handed to the action bar.
        mTvApplyAuth.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * 事件管理
     *
     * @param v View类
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_auth:
                doApplyAuth();
                break;
            default:
                break;
        }
    }

    /**
     * 请求申请
     */
    private void doApplyAuth() {
        // Empty fields return without any message; length counts raw characters, so a field of
        // only spaces passes here and is trimmed to empty below.
        if (mEtAuthFullName.length() == 0) {
            return;
        }

        if (mEtIdentity.length() == 0) {
            return;
        }

        mRealName = mEtAuthFullName.getText().toString().trim();
        mIdentity = mEtIdentity.getText().toString().trim();
        // An empty string from IDCard.IDCardValidate means the number passed; any other text is an
        // error message shown on the identity field, and no request is sent.
        String idError = IDCard.IDCardValidate(mIdentity);

        if (!idError.equals("")) {
            mEtIdentity.setError(idError);
        } else {
            String token = ClientApplication.app.getToken();

            Map<String, String> postParams = new HashMap<String, String>();
            // These literal keys match AccountConstant.Params TOKEN, REAL_NAME and IDENTITY.
            postParams.put("token", token);
            postParams.put("realName", mRealName);
            postParams.put("idNo", mIdentity);
            String url = AMUrl.appendParams(ApplyAuthActivity.this,
                    "http://api.service.example/ixreria/rest/sys/auth/authentication/userAuth", postParams);

            // Stored in mRequest because mAuthHandler reads the result from this field; a second
            // click replaces it before an earlier response is handled.
            mRequest = new AMHttpRequestExt<>(
                    ApplyAuthActivity.this, url, AuthDto.class, mAuthHandler);
            mRequest.add();
        }
    }

    /**
     * 申请响应
     */
    private Handler mAuthHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the success message is handled; other message types end here without feedback.
            if (msg.what == AMConstant.MESSAGE_REQUEST_SUCCESS) {

                mAuthDto = mRequest.getResult();

                if (mAuthDto != null) {

                    // A success code shows the applying toast and continues to sendData; otherwise
                    // the server's message is shown and the screen stays open.
                    if (mAuthDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {

                        mUserAuthDto = mAuthDto.getData().getUserAuth();
                        AMToast.show(ApplyAuthActivity.this, R.string.auth_appling, Toast.LENGTH_SHORT);

                        sendData();
                    } else {
                        String message = mAuthDto.getMsg();
                        AMToast.show(ApplyAuthActivity.this, message, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    /**
     * Does nothing when the response held no userAuth object, so the screen stays open even after
     * the success toast.
     */
    private void sendData() {
        if (mUserAuthDto != null) {
            UserSP.getInstance().setAuthStatus(AccountConstant.AuthStatus.APPLING);
            // Returns the launching intent itself as the result data, with RESULT_OK.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
