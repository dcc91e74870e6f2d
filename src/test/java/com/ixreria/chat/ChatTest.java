/*
 * Checks the chat flow through EMChatManager. A message from another user must appear in the
 * conversation list with its unread count. Tapping that row must open ChatActivity for the sender,
 * and a reply sent there must join the same conversation and show on screen. A second test checks
 * the empty text when the user has no conversation.
 */
package com.ixreria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixreria.AppTest;
import com.ixreria.activity.settings.UserMessageActivity;
import com.ixreria.client.R;
import com.ixreria.huanxin.IMConstant;
import com.ixreria.huanxin.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class ChatTest extends AppTest {

	/**
	 * Logs in to the chat manager; the error callback turns a failed login into an AssertionError
	 * carrying the server message.
	 */
	private static void imLogin(String username) {
		EMChatManager.getInstance().login(username, "pw", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
				throw new AssertionError(message);
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	@Test
	public void deliveredMessageIsListedAndTheChatSendsIntoIt() throws Exception {
		imLogin("me13");
		// With from set to doc13 and receipt to me13, sendMessage files the message under the
		// conversation with doc13, which later must hold two messages.
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody("您好"));
		message.setFrom("doc13");
		message.setReceipt("me13");
		message.setAttribute(IMConstant.FROM_NICKNAME, "王医生");
		EMChatManager.getInstance().sendMessage(message);

		Activity list = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		// The row joins the nickname attribute, the unread count 1, a line break and the text; on
		// failure the message lists every text found.
		assertTrue(texts(list).toString(), texts(list).contains("王医生 (1)\n您好"));
		ListView lv = (ListView) list.findViewById(R.id.lv_conversations);
		lv.performItemClick(null, 0, 0);
		Intent intent = nextStarted(list);
		assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("doc13", intent.getStringExtra(IMConstant.USER_ID));

		Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		assertTrue(texts(chat).contains("王医生"));
		((EditText) chat.findViewById(R.id.et_chat_content)).setText("谢谢");
		chat.findViewById(R.id.btn_chat_send).performClick();
		EMConversation conversation = EMChatManager.getInstance().getConversation("doc13");
		// Two messages: the one delivered before the list opened and the reply just sent.
		assertEquals(2, conversation.getMsgCount());
		assertEquals("谢谢", ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage());
		final Activity shown = chat;
		// The reply shows with the sender prefix only once the chat list refreshes, so the check
		// waits instead of asserting at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(shown).contains("me13: 谢谢");
			}
		});
	}

	@Test
	public void noConversationShowsTheEmptyText() {
		imLogin("nobody13");
		Activity list = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		assertTrue(texts(list).contains(list.getString(R.string.no_conversation)));
	}
}
