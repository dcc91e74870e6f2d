/*
 * Shows one system message. initData reads the message id from the launching intent and the saved
 * login token, and loadMessageDetail sends both as query parameters. When the response reports
 * code "0", messageDetailProcess fills in the icon, sender name, send time and body. ButterKnife
 * binds the views in initView and the response handler writes into them, so binding has to happen
 * before a reply can arrive. Requests are queued through addRequest, tagged with getTag().
 */
package com.ixreria.activity.settings.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.bean.MessageBean;
import com.ixreria.activity.settings.bean.MessageDetailDto;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息详情
 */
public class SystemMessageDetailActivity extends BaseActivity {

    @InjectView(R.id.niv_system_icon)
    NetworkImageView mNivSystemIcon;

    @InjectView(R.id.tv_message_detail_username)
    TextView mTvMessageDetailUsername;

    @InjectView(R.id.tv_system_message_detail_date)
    TextView mTvSystemMessageDetailDate;

    @InjectView(R.id.tv_system_message_detail_content)
    TextView mTvSystemMessageDetailContent;
    /**
     * Intent extra key under which callers must pass the message id; without it initData throws.
     */
    public static final String PARAM_MESSAGE_ID = "PARAM_MESSAGE_ID";
    private String mMessageId = null;
    /**
     * Login token from UserSP, sent with every request; it stays null until initData runs.
     */
    private String mToken = null;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        setTitle("消息详情");
    }

    @Override
    public void initData() {
        mMessageId=getIntent().getStringExtra(PARAM_MESSAGE_ID);
        if (TextUtils.isEmpty(mMessageId)) {
            // A missing or empty id is a caller error, so the screen fails at once rather than
            // requesting a blank message.
            throw new RuntimeException("You must pass *"+PARAM_MESSAGE_ID+"** to this class");
        }
        mToken=UserSP.getInstance().getToken();
        // Without a token only a toast is shown and nothing is requested, so the views stay empty.
        if (TextUtils.isEmpty(mToken)) {
            AMToast.show(this,"请登录后再试...",Toast.LENGTH_SHORT);
            return;
        }
        loadMessageDetail();
    }

    private void loadMessageDetail() {
        // The query parameters are msgId and token; AMUrl.appendParams adds them to the details
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put("msgId", mMessageId);
        params.put("token", mToken);
        String url = AMUrl.appendParams(this, "http://messages.shop.example:8080/messages/msg/messages/details", params);
        // The response is parsed as AMBasePlusDto wrapping MessageDetailDto, a type the anonymous
        // TypeToken keeps past generic erasure, and is handed to messageDetailProcess.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto<MessageDetailDto>>() {
                }.getType(), messageDetailProcess, getTag());
        addRequest(amHttpRequest);
    }
    /**
     * 标志消息已读
     */
    private void markRead(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("msgId", mMessageId);
        String url = AMUrl.appendParams(this, "http://messages.shop.example:8080/messages/msg/messages/read", params);
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(this, url,
                new TypeToken<AMBaseDto>() {
                }.getType(), null, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * 获取消息详情后，显示到界面
     */
    private AMNetworkProcessor<AMBasePlusDto<MessageDetailDto>> messageDetailProcess = new AMNetworkProcessor<AMBasePlusDto<MessageDetailDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<MessageDetailDto> response) {
            super.onPostProcess(response);
            // Only a non-null response with code "0" updates the screen; any other code leaves the
            // views as they were laid out.
            if (response!=null&&response.getCode().equals("0")) {
                MessageBean data=response.getData().getMessage();
                if (data!=null) {
                    // The icon loads asynchronously through the shared Volley image loader.
                    mNivSystemIcon.setImageUrl(data.getHeadPic(),VolleyTool.getInstance(SystemMessageDetailActivity.this)
                            .getmImageLoader());
                    mTvMessageDetailUsername.setText(data.getUsername());
                    mTvSystemMessageDetailDate.setText(data.getSendTime());
                    mTvSystemMessageDetailContent.setText(data.getContent());
                }
            }
        }
    };
}
