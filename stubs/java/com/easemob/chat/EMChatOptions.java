// Stand-in for the Easemob IM SDK (not served): notification settings of the in-memory chat hub.
package com.easemob.chat;

public class EMChatOptions {
	boolean notificationEnable = true;
	boolean sound = true;
	boolean vibrate = true;
	OnNotificationClickListener clickListener;
	OnMessageNotifyListener notifyListener;

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}

	public void setNoticeBySound(boolean enable) {
		sound = enable;
	}

	public void setNoticedByVibrate(boolean enable) {
		vibrate = enable;
	}

	/** Notifications are shown in the background anyway. */
	public void setShowNotificationInBackgroud(boolean show) {
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		clickListener = listener;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}
}
