/*
 * Shows one message fetched by its id. initData reads the id from the intent, fails fast without
 * it, and requests the details only when a login token exists. The reply goes to
 * messageDetailProcess, which fills in the icon, sender name, send time and body. The id and token
 * are kept in fields so the request builders can reuse them.
 */
package com.ixreria.activity.settings;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.MessageBean;
import com.ixreria.bean.MessageDetailDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class SystemMessageDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the message id. SystemMessageActivity passes the id as a string, and
     * starting this screen without it throws in initData.
     */
    public static final String PARAM_MESSAGE_ID = "PARAM_MESSAGE_ID";
    @ViewInject(R.id.niv_system_icon)
    NetworkImageView mNivSystemIcon;
    @ViewInject(R.id.tv_message_detail_username)
    TextView mTvMessageDetailUsername;//消息中的用户名
    @ViewInject(R.id.tv_system_message_detail_date)
    TextView mTvSystemMessageDetailDate;
    @ViewInject(R.id.tv_system_message_detail_content)
    TextView mTvSystemMessageDetailContent;

    /**
     * Both are set once in initData and read by the request builders.
     */
    private String mMessageId = null;
    private String mToken = null;

    @Override
    public void initData() {
        mMessageId = getIntent().getStringExtra(PARAM_MESSAGE_ID);
        if (TextUtils.isEmpty(mMessageId)) {
            // A missing id is treated as a caller error, so the activity crashes instead of
            // showing an empty screen.
            throw new RuntimeException("You must pass *PARAM_MESSAGE_ID** to this class");
        }
        mToken = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(mToken)) {
            // Without a token no request is sent and the views stay empty.
            AMToast.show(this, "请登录后再试...", Toast.LENGTH_SHORT);
        } else {
            loadMessageDetail();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    public void initView() {
        setTitle("消息详情");
    }

    private void loadMessageDetail() {

        // The message id and token are appended to the details URL by AMUrl.appendParams.
        Map<String, String> params = new HashMap<>();
        params.put("msgId", mMessageId);
        params.put("token", mToken);
        addRequest(
                AMHttpRequest.withErrorCodeAndProgressProcessor(this, AMUrl.appendParams(this, "http://messages.shop.example:8080/messages/msg/messages/details", params), new TypeToken<AMBasePlusDto<MessageDetailDto>>() {
                }.getType(), messageDetailProcess, getTag()));
    }

    private AMNetworkProcessor<AMBasePlusDto<MessageDetailDto>> messageDetailProcess = new AMNetworkProcessor<AMBasePlusDto<MessageDetailDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<MessageDetailDto> obj) {
            super.onPostProcess(obj);
            // The views are filled only for a success code with a non-null message; any other
            // reply leaves them blank, with no error shown here.
            if (obj != null && obj.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                MessageBean message = obj.getData().getMessage();
                if (message != null) {
                    // The head picture loads asynchronously through the shared Volley image
                    // loader.
                    mNivSystemIcon.setImageUrl(message.getHeadPic(), VolleyTool.getInstance(SystemMessageDetailActivity.this).getmImageLoader());
                    mTvMessageDetailUsername.setText(message.getUsername());
                    mTvSystemMessageDetailDate.setText(message.getSendTime());
                    mTvSystemMessageDetailContent.setText(message.getContent());
                }
            }
        }
    };
    private void markRead() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("msgId", mMessageId);
        addRequest(AMHttpRequest.withErrorCodeProcessor(this, AMUrl.appendParams(this, "http://messages.shop.example:8080/messages/msg/messages/read", params), new TypeToken<AMBaseDto>() {
        }.getType(), null, getTag()));
    }


}
