/*
 * Shows the signed-in user's messages in a pull-to-refresh list built on
 * BaseHandMarkPullToRefreshActivity. This class supplies that base with the page URL, the Gson
 * response type, the adapter and the list view. A page is requested only when a login token
 * exists, and each successful page is appended to the shared mData list. Tapping an item marks it
 * read on the server, opens the message or order detail depending on its target type, then drops
 * it from mData so it leaves the list at once.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.adapter.SystemMessageAdapter;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.MessageBean;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends
        BaseHandMarkPullToRefreshActivity<MessageBean, AMBaseListviewDto<MessageBean>> {
    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvSystemMessage;

    @Override
    public void initView() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息列表");
        // Without a token no first page is requested, so the list stays empty and only the toast
        // appears.
        final Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
            loadData(params);
        } else {
            AMToast.show(this, "请登录后再试", Toast.LENGTH_SHORT);
        }
        mLvSystemMessage.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.bg_gray_solid));
        // 11 dp is converted to pixels and floored, so a value such as 30.25 px becomes a 30 px
        // divider.
        mLvSystemMessage.getRefreshableView().setDividerHeight((int) Math.floor(Utils.convertDpToPixel(11f, this)));
        mLvSystemMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up through the ListView, so the position is resolved by its
                // own adapter rather than used as an index into mData.
                MessageBean messageBean = (MessageBean) mLvSystemMessage.getRefreshableView().getItemAtPosition(position);
                // The read mark is sent before navigating, and its reply is ignored.
                markRead("" + messageBean.getId());
                int targetType = messageBean.getTargetType();
                // Other target types open nothing, but the message is still marked read and
                // removed.
                if (targetType == MessageBean.MESSAGE_TYPE_MSG_DETAIL) {
                    Intent intent = new Intent(SystemMessageActivity.this, SystemMessageDetailActivity.class);
                    intent.putExtra(SystemMessageDetailActivity.PARAM_MESSAGE_ID, "" + messageBean.getId());
                    startActivity(intent);
                } else if (targetType == MessageBean.MESSAGE_TYPE_ORDER_DETAIL) {
                    Intent intent = new Intent(SystemMessageActivity.this, OrderDetailActivity.class);
                    intent.putExtra("PARAM_ORDER_ID", "" + messageBean.getTargetId());
                    startActivity(intent);
                }
                // Removal uses the bean itself, so the tapped row disappears right away without a
                // reload.
                mData.remove(messageBean);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fire-and-forget: the null processor means no result is handled, and nothing is sent when
     * there is no token.
     */
    private void markRead(String targetId) {
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("msgId", targetId);
            addRequest(AMHttpRequest.withErrorCodeProcessor(this, AMUrl.appendParams(this, "http://messages.shop.example:8080/messages/msg/messages/read", params), new TypeToken<AMBaseDto>() {
            }.getType(), null, getTag()));
        }
    }

    @Override
    protected void dealWithSuccessData(PageData<MessageBean> data) {
        // A null or empty page leaves mData untouched; otherwise its items are appended after
        // those already shown.
        List<MessageBean> pagedata = data.getPagedata();
        if (pagedata != null && pagedata.size() > 0) {
            mData.addAll(pagedata);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Type getType() {
        // Gson type used to parse each page response as a list DTO of MessageBean.
        return new TypeToken<AMBaseListviewDto<MessageBean>>() {
        }.getType();
    }

    @Override
    protected String initUrl() {
        return "http://messages.shop.example:8080/messages/msg/messages/page";
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The adapter shares mData, so the additions and removals above appear after
        // notifyDataSetChanged.
        return new SystemMessageAdapter(this, mData);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvSystemMessage;
    }

}
