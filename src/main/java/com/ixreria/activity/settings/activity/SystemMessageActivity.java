/*
 * Lists the logged-in user's system messages in a pull-to-refresh list. Loading and paging come
 * from BaseHandMarkPullToRefreshActivity, which takes this class's URL, response type, adapter and
 * list view. Tapping a message marks it read on the server, opens its message or order detail, and
 * removes it from the local list. Pages are appended to the shared mData list that the adapter
 * also reads.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.settings.adapter.SystemMessageAdapter;
import com.ixreria.activity.settings.bean.MessageBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SystemMessageActivity extends BaseHandMarkPullToRefreshActivity<MessageBean, AMBaseListviewDto<MessageBean>> {
    @InjectView(R.id.lv_system_message)
    PullToRefreshListView mLvSystemMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mLvSystemMessage is used below, so super.onCreate must already have injected the views.
        // Without a stored token no data is loaded and only a login toast is shown.
        setTitle("消息列表");
        Map<String, String> params = new HashMap<>();

        String token = UserSP.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
            loadData(params);
        } else {
            AMToast.show(this, "请登录后再试", Toast.LENGTH_SHORT);
        }

        mLvSystemMessage.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.bg_gray_solid));
        // The 11 dp divider height is converted to pixels and rounded down; for example, a result
        // of 30.25 becomes 30.
        mLvSystemMessage.getRefreshableView().setDividerHeight((int) Math.floor(Utils.convertDpToPixel(11, this)));
        mLvSystemMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageBean messageBean = (MessageBean) mLvSystemMessage.getRefreshableView().getItemAtPosition(position);
                // The mark-read request is sent first, and its reply is not processed.
                markRead(messageBean.getId() + "");

                int targetType = messageBean.getTargetType();
                // Target type 0 opens the message detail by message ID. Type 1 opens the order
                // detail, with targetId as the order ID. Other types open nothing, but the message
                // is still marked read and removed.
                if (targetType == 0) {
                    Intent detailMessageIntent = new Intent(SystemMessageActivity.this, SystemMessageDetailActivity.class);
                    detailMessageIntent.putExtra("PARAM_MESSAGE_ID", messageBean.getId() + "");
                    startActivity(detailMessageIntent);
                } else if (targetType == 1) {
                    //订单ID
                    Intent orderDetailIntent = new Intent(SystemMessageActivity.this, OrderDetailActivity.class);
                    orderDetailIntent.putExtra("PARAM_ORDER_ID", messageBean.getTargetId() + "");
                    startActivity(orderDetailIntent);
                }
                // Dropping the message from mData and notifying the adapter hides it locally
                // without a reload.
                mData.remove(messageBean);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void markRead(String messageId) {
        // Without a token nothing is sent, so the message stays unread on the server even though
        // it is removed from the list.
        String token = UserSP.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("msgId", messageId);
            String url = AMUrl.appendParams(SystemMessageActivity.this, "http://messages.shop.example:8080/messages/msg/messages/read", params);

            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(SystemMessageActivity.this, url, new TypeToken<AMBaseDto>() {
            }.getType(), null, getTag());
            addRequest(amHttpRequest);
        }
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvSystemMessage;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new SystemMessageAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return "http://messages.shop.example:8080/messages/msg/messages/page";
    }

    /**
     * Gson type used to parse each page response into a list DTO of MessageBean.
     */
    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<MessageBean>>() {
        }.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<MessageBean> response) {
        // Only code 0 adds data. Pages are appended to mData and never replace it, so earlier
        // pages stay above newer ones. Other codes leave the list untouched.
        if (response != null && response.getCode().equals("0")) {
            mData.addAll(response.getData().getPagedata());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }


}
