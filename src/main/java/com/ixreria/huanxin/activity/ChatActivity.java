/*
 * One-to-one chat screen for the username passed as USER_ID. refresh rebuilds a text list from
 * every message in the conversation and resets its unread count. It runs at start, after each send
 * attempt, and when a new-message broadcast comes from this same user. sendText builds a text
 * message, copies any id, nickname and head-picture extras from the launching intent onto it as
 * attributes, and sends it. MessageFragment reads those nickname attributes back to label
 * conversations.
 */
package com.ixreria.huanxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.ixreria.client.R;
import com.ixreria.huanxin.IMConstant;
import com.ixreria.utils.AMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊: 显示与 userId 的会话, 发送文字消息 (附带双方的 id、昵称、头像)
 */
public class ChatActivity extends BaseActivity {

	private String toChatUsername;
	/**
	 * Fetched once in onCreate. Both refresh and sendText work on this same object.
	 */
	private EMConversation conversation;
	private ListView mListView;
	private EditText mEtContent;
	private ArrayAdapter<String> mAdapter;
	private List<String> mLines = new ArrayList<String>();

	private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts from other users are ignored, so only messages in the open conversation
			// trigger a rebuild.
			if (toChatUsername.equals(intent.getStringExtra("from"))) {
				refresh();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// USER_ID must be present: the receiver calls equals on this value, and getConversation is
		// keyed by it.
		toChatUsername = getIntent().getStringExtra(IMConstant.USER_ID);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		TextView title = (TextView) findViewById(R.id.tv_chat_title);
		String nickname = getIntent().getStringExtra(IMConstant.TO_NICKNAME);
		// Falls back to the chat username when no nickname extra was passed.
		title.setText(TextUtils.isEmpty(nickname) ? toChatUsername : nickname);
		mListView = (ListView) findViewById(R.id.lv_chat_messages);
		mEtContent = (EditText) findViewById(R.id.et_chat_content);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mLines);
		mListView.setAdapter(mAdapter);
		findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(mEtContent.getText().toString());
			}
		});
		registerReceiver(newMessageReceiver,
				new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
		refresh();
	}

	private void sendText(String content) {
		// Whitespace-only input is dropped without sending. Non-blank content is sent untrimmed.
		if (TextUtils.isEmpty(content.trim())) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		Bundle extras = getIntent().getExtras();
		for (String key : new String[] { IMConstant.FROM_USERID, IMConstant.TO_USERID,
				IMConstant.FROM_NICKNAME, IMConstant.TO_NICKNAME, IMConstant.FROM_HEAD_PIC,
				IMConstant.TO_HEAD_PIC }) {
			// Integer extras stay ints as attributes, any other non-null value is stored in its
			// String form, and missing keys are skipped. Example: a FROM_USERID extra of 42
			// becomes an int attribute, while a nickname stays a string.
			Object value = extras == null ? null : extras.get(key);
			if (value instanceof Integer) {
				message.setAttribute(key, (Integer) value);
			} else if (value != null) {
				message.setAttribute(key, String.valueOf(value));
			}
		}
		try {
			EMChatManager.getInstance().sendMessage(message);
			// The input box is cleared only when sendMessage returns without throwing, so the text
			// of a failed send stays in the box.
			mEtContent.setText("");
		} catch (EaseMobException e) {
			AMLog.e("send message error:" + e.getMessage());
		}
		// Runs whether sending succeeded or not.
		refresh();
	}

	private void refresh() {
		mLines.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			if (message.getBody() instanceof TextMessageBody) {
				// Only text messages are listed. Each line shows the sender's username, not a
				// nickname, followed by the text.
				mLines.add(message.getFrom() + ": " + ((TextMessageBody) message.getBody()).getMessage());
			}
		}
		// Opening or updating the chat marks the conversation read, so MessageFragment drops its
		// unread count on its next refresh.
		conversation.resetUnreadMsgCount();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(newMessageReceiver);
		super.onDestroy();
	}
}
