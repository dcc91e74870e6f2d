// Stand-in for the Easemob IM SDK (not served): init of the in-memory chat hub.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	/** Like a new process: the hub starts empty, with no user logged in. */
	public void init(Context context) {
		EMChatManager.getInstance().reset(context.getApplicationContext() != null
				? context.getApplicationContext() : context);
	}
}
