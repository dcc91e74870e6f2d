/*
 * Shows the chat conversation list. refresh rebuilds two parallel lists from EMChatManager.
 * mConversations holds the conversations that have messages, newest last message first, and mLines
 * holds the display row for each at the same index, so a clicked position picks the matching
 * conversation. refresh runs on every onResume and on each new-message broadcast registered in
 * initData. The other party's name comes from nickname attributes stored on messages, with the
 * chat username as the fallback.
 */
package com.ixreria.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixreria.client.R;
import com.ixreria.huanxin.IMConstant;
import com.ixreria.huanxin.activity.ChatActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的咨询: 环信会话列表 (最新的在前), 点击进入与对方的单聊
 */
public class MessageFragment extends BaseV4Fragment {

	@ViewInject(R.id.lv_conversations)
	private ListView mListView;
	@ViewInject(R.id.tv_conversations_empty)
	private TextView mTvEmpty;

	/**
	 * Must stay index-aligned with mLines, because the click handler looks up mConversations by
	 * list position.
	 */
	private List<EMConversation> mConversations = new ArrayList<EMConversation>();
	private List<String> mLines = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_conversations;
	}

	@Override
	public void initView() {
		// The adapter is bound to the mLines object itself. refresh therefore edits that list in
		// place and calls notifyDataSetChanged instead of building a new adapter.
		mAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mLines);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = mConversations.get(position);
				Intent intent = new Intent(mActivity, ChatActivity.class);
				intent.putExtra(IMConstant.USER_ID, conversation.getUserName());
				intent.putExtra(IMConstant.TO_NICKNAME, nickname(conversation));
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Registered here, after the view exists, because refresh touches mAdapter and mTvEmpty.
		// It is unregistered in onDestroy.
		mActivity.registerReceiver(newMessageReceiver,
				new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		mConversations.clear();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations with no messages are skipped, so the sort below only asks
			// getLastMessage of conversations that have messages.
			if (conversation.getMsgCount() > 0) {
				mConversations.add(conversation);
			}
		}
		Collections.sort(mConversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				long ta = a.getLastMessage().getMsgTime();
				long tb = b.getLastMessage().getMsgTime();
				// Sorts descending by time: a last message at 2000 sorts before one at 1000
				// because the comparator returns -1. Comparing the values avoids subtracting longs
				// and casting the result to int.
				return ta == tb ? 0 : (ta > tb ? -1 : 1);
			}
		});
		mLines.clear();
		for (EMConversation conversation : mConversations) {
			EMMessage last = conversation.getLastMessage();
			// Any non-text body, not only an image, is shown with the image placeholder text.
			String text = last.getBody() instanceof TextMessageBody
					? ((TextMessageBody) last.getBody()).getMessage() : "[图片]";
			int unread = conversation.getUnreadMsgCount();
			// Example: a nickname "nick" with 3 unread messages gives "nick (3)", then the last
			// text on a second line. With 0 unread, the count is left off.
			mLines.add(nickname(conversation) + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
		}
		mAdapter.notifyDataSetChanged();
		// The empty label is visible only when no conversation has messages.
		mTvEmpty.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 对方昵称: 收到的消息带 from_nickname, 发出的带 to_nickname; 没有则用环信用户名 */
	private String nickname(EMConversation conversation) {
		List<EMMessage> messages = conversation.getAllMessages();
		// Walks from the newest message backwards, so the most recent nickname wins. A received
		// message supplies the sender's nickname attribute, and a sent one supplies the
		// recipient's.
		for (int i = messages.size() - 1; i >= 0; i--) {
			EMMessage message = messages.get(i);
			String key = message.direct == EMMessage.Direct.RECEIVE ? IMConstant.FROM_NICKNAME : IMConstant.TO_NICKNAME;
			// A missing attribute ends up in the catch block and is ignored, so the next older
			// message can still be tried.
			try {
				String name = message.getStringAttribute(key);
				if (!TextUtils.isEmpty(name)) {
					return name;
				}
			} catch (Exception e) {
				// 无此属性
			}
		}
		return conversation.getUserName();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in initData.
		mActivity.unregisterReceiver(newMessageReceiver);
		super.onDestroy();
	}
}
