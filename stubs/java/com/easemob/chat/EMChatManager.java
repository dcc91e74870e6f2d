// Stand-in for the Easemob IM SDK (not served): in-memory chat hub, delivers each message to the conversation it was sent to.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private static final int NOTIFY_ID = 341;
	private static final String CHANNEL = "easemob_chat";

	private Context context;
	private EMChatOptions options = new EMChatOptions();
	private String currentUser;
	/** owner -> (other user -> owner's conversation with him) */
	private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	synchronized void reset(Context context) {
		this.context = context;
		options = new EMChatOptions();
		currentUser = null;
		conversations.clear();
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	/** Any non-empty name and password are accepted; the callback runs on the caller's thread. */
	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(-1, "username or password is empty");
			return;
		}
		synchronized (this) {
			currentUser = username;
		}
		callback.onSuccess();
	}

	public synchronized void logout() {
		currentUser = null;
	}

	/** An activity of the app is in front: the new-message notification is taken away. */
	public void activityResumed() {
		NotificationManager nm = notificationManager();
		if (nm != null) {
			nm.cancel(NOTIFY_ID);
		}
	}

	/**
	 * Delivery is immediate and local: the message goes straight into both sides' conversations in
	 * this process, while Easemob sends it through its server.
	 */
	public void sendMessage(EMMessage message) throws EaseMobException {
		EMMessage received;
		String to;
		synchronized (this) {
			String from = message.getFrom() != null ? message.getFrom() : currentUser;
			to = message.getTo();
			if (from == null) {
				throw new EaseMobException("not logged in");
			}
			if (TextUtils.isEmpty(to)) {
				throw new EaseMobException("message has no receipt");
			}
			message.setFrom(from);
			message.setMsgTime(System.currentTimeMillis());
			conversation(from, to).add(message, false);
			if (to.equals(from)) {
				return;
			}
			received = message.receivedCopy();
			conversation(to, from).add(received, true);
			if (!to.equals(currentUser)) {
				return;
			}
		}
		onArrived(received);
	}

	/**
	 * onProgress is never called and the callback runs before this returns; Easemob calls back
	 * from its own thread as sending proceeds.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		try {
			sendMessage(message);
		} catch (EaseMobException e) {
			callback.onError(-1, e.getMessage());
			return;
		}
		callback.onSuccess();
	}

	/** The logged-in user's conversation with username (made empty if there is none). */
	public synchronized EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	/** The logged-in user's conversations, by the other user's name. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		Map<String, EMConversation> mine = conversations.get(currentUser);
		return mine == null ? new HashMap<String, EMConversation>() : new HashMap<String, EMConversation>(mine);
	}

	public synchronized int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : getAllConversations().values()) {
			n += c.getUnreadMsgCount();
		}
		return n;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + (context == null ? "" : context.getPackageName());
	}

	private EMConversation conversation(String owner, String other) {
		Map<String, EMConversation> mine = conversations.get(owner);
		if (mine == null) {
			mine = new HashMap<String, EMConversation>();
			conversations.put(owner, mine);
		}
		EMConversation c = mine.get(other);
		if (c == null) {
			c = new EMConversation(other);
			mine.put(other, c);
		}
		return c;
	}

	/** A message reached the logged-in user: ordered broadcast (extras msgid, from, type = Type ordinal), then the notification. */
	private void onArrived(EMMessage message) {
		if (context == null) {
			return;
		}
		Intent broadcast = new Intent(getNewMessageBroadcastAction());
		broadcast.putExtra("msgid", message.getMsgId());
		broadcast.putExtra("from", message.getFrom());
		broadcast.putExtra("type", message.getType().ordinal());
		context.sendOrderedBroadcast(broadcast, null);
		if (options.notificationEnable) {
			showNotification(message);
		}
	}

	private void showNotification(EMMessage message) {
		NotificationManager nm = notificationManager();
		if (nm == null) {
			return;
		}
		int users = 0;
		for (EMConversation c : getAllConversations().values()) {
			users += c.getUnreadMsgCount() > 0 ? 1 : 0;
		}
		OnMessageNotifyListener texts = options.notifyListener;
		String ticker = texts == null ? null : texts.onNewMessageNotify(message);
		String title = texts == null ? null : texts.onSetNotificationTitle(message);
		String text = texts == null ? null : texts.onLatestMessageNotify(message, users, getUnreadMsgsCount());
		if (title == null) {
			title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		}
		Intent open = options.clickListener == null
				? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: options.clickListener.onNotificationClick(message);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(context, CHANNEL);
		} else {
			b = new Notification.Builder(context);
		}
		int icon = context.getApplicationInfo().icon;
		b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setTicker(ticker).setContentTitle(title).setContentText(text != null ? text : ticker)
				.setAutoCancel(true).setWhen(message.getMsgTime());
		if (open != null) {
			b.setContentIntent(PendingIntent.getActivity(context, 0, open,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		int defaults = (options.sound ? Notification.DEFAULT_SOUND : 0) | (options.vibrate ? Notification.DEFAULT_VIBRATE : 0);
		b.setDefaults(defaults);
		nm.notify(NOTIFY_ID, b.build());
	}

	private NotificationManager notificationManager() {
		return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
