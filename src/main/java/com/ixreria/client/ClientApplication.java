/*
 * Application subclass that runs once per process start: it stores itself in a static field, saves
 * the device serial and caches the saved login token from UserSP. Then, only when the current
 * process name resolves to an installed package, it sets up chat, face login, push and logcat file
 * recording. It also keeps an in-memory list of activities added through addActivity so they can
 * be finished together, and holds a token and a status object shared across the app.
 */
package com.ixreria.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.ixreria.activity.HomeActivity;
import com.ixreria.bean.StatusBean;
import com.ixreria.huanxin.IMPreference;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.JpushUtils;
import com.ixreria.utils.LogcatFileManager;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.exceptions.EaseMobException;
import com.fendetia.facesdk.SuperID;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClientApplication extends Application {

	private static final String TAG = "ClientApplication";

	/**
	 * Set in onCreate and read by UserSP.getInstance, so it is null before onCreate runs.
	 */
	public static ClientApplication app;

	// 登录后的 Token
	private String mToken;
	private StatusBean statusBean;
	private Context mContext;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come before initData, because initData calls UserSP.getInstance, which builds its
		// preferences from this field's application context.
		app = this;
		mContext = this;

		initData();

		// getAppName returns null when this pid's process name is not an installed package name;
		// the chat, face, push and logcat setup below is then skipped, while the token has already
		// been loaded.
		String appName = getAppName(Process.myPid());
		if (appName == null || appName.equals("")) {
			return;
		}

		initIMData();
		initFaceLogin();
		initJpush();
		startLogcatManager();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		stopLogcatManager();
	}

	private BroadcastReceiver exitToHomeBroadcat = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private void initData() {
		setDeviceToken();
		mToken = UserSP.getInstance().getToken();
	}

	private void initFaceLogin() {
		SuperID.initFaceSDK(this);
		SuperID.setDebugMode(true);
	}

	private void initIMData() {
		EMChat.getInstance().init(mContext);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// Notification, sound and vibrate switches come from the saved IM preferences and are read
		// once, at start-up.
		options.setNotificationEnable(IMPreference.getInstance(mContext)
				.getSpKeySettingNotification());
		options.setNoticeBySound(IMPreference.getInstance(mContext)
				.getSpKeySettingSound());
		options.setNoticedByVibrate(IMPreference.getInstance(mContext)
				.getSpKeySettingVibrate());

		options.setOnNotificationClickListener(new OnNotificationClickListener() {
			@Override
			public Intent onNotificationClick(EMMessage message) {
				// Only one-to-one chats get extras; for any other chat type the returned intent
				// opens ChatActivity with none.
				Intent intent = new Intent(mContext, ChatActivity.class);
				EMMessage.ChatType chatType = message.getChatType();
				String username = message.getFrom();
				if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
					intent.putExtra("userId", message.getFrom());
					intent.putExtra("chatType", 1);
					intent.putExtra("from_userid", UserSP.getInstance()
							.getID());
					intent.putExtra("from_nickname", UserSP.getInstance()
							.getNickName());
					// If the sender attributes are missing, the exception is printed and to_userid
					// and to_nickname are left out, while the extras put above stay set.
					try {
						intent.putExtra("to_userid",
								message.getIntAttribute("from_userid"));
						intent.putExtra("to_nickname",
								message.getStringAttribute("from_nickname"));
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}

				return intent;
			}
		});

		options.setNotifyText(new OnMessageNotifyListener() {
			@Override
			public String onNewMessageNotify(EMMessage message) {
				StringBuffer stringBuffer = new StringBuffer();
				// When the nickname attribute lookup throws, nothing is appended and the text is
				// an empty string.
				try {
					stringBuffer.append(message
							.getStringAttribute("from_nickname"));
					stringBuffer
							.append(getString(R.string.chat_notification_oneMessage));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
				return stringBuffer.toString();
			}

			@Override
			public String onLatestMessageNotify(EMMessage message,
					int fromUsersNum, int messageNum) {
				return getString(R.string.chat_notification_servelMessage,
						fromUsersNum, messageNum);
			}

			@Override
			public String onSetNotificationTitle(EMMessage message) {
				return null;
			}
		});

		options.setShowNotificationInBackgroud(true);
	}

	private void initJpush() {
		JpushUtils.debug(true);
		JpushUtils.init(mContext);
	}

	/**
	 * 获取指定进程的进程名，进程名不是已安装的应用包名时跳过
	 */
	@SuppressWarnings("unchecked")
	private String getAppName(int pID) {
		// Stays null unless a running process with this pid is found and its name resolves through
		// getApplicationInfo.
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		PackageManager pm = getPackageManager();
		Iterator i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid == pID) {
					// The label itself is discarded; the call acts as a check, because an unknown
					// package name throws and the catch then skips setting processName.
					pm.getApplicationLabel(pm.getApplicationInfo(
							info.processName, PackageManager.GET_META_DATA));
					processName = info.processName;
					break;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	/**
	 * 用设备序列号设置设备 Token
	 */
	private void setDeviceToken() {
		// Any failure here is swallowed, leaving the stored device token as it was.
		try {
			// Reads the ro.serialno system property through reflection on
			// android.os.SystemProperties.get(key, default), which yields "unknown" when the
			// property is unset; the class passed as receiver is ignored because get is static.
			Class spCls = Class.forName("android.os.SystemProperties");
			Method method = spCls.getMethod("get", String.class, String.class);
			String mobile_code = (String) method.invoke(spCls,
					"ro.serialno", "unknown");
			UserSP.getInstance().setDeviceToken(mobile_code);
		} catch (Exception e) {
		}
	}

	/**
	 * 启动logcat日志记录服务
	 */
	private void startLogcatManager() {
		LogcatFileManager.getInstance().startLogcatManager(this);
	}

	/**
	 * 终止logcat日志记录服务
	 */
	private void stopLogcatManager() {
		LogcatFileManager.getInstance().stopLogcatManager();
	}

	/**
	 * 获取状态 Bean
	 * 
	 * @return
	 */
	public StatusBean getStatusBean() {
		// Kept only in memory: it is not saved and is null after a restart until setStatusBean is
		// called.
		return statusBean;
	}

	/**
	 * 设置状态 Bean
	 * 
	 * @param statusBean
	 */
	public void setStatusBean(StatusBean statusBean) {
		this.statusBean = statusBean;
	}

	/**
	 * 获取 Token
	 * 
	 * @return
	 */
	public String getToken() {
		// Returns the value cached in initData or by setToken, not a fresh read of the
		// preferences.
		return mToken;
	}

	/**
	 * 退回到首页
	 */
	public void exitToHomePage() {
		// Finishes every registered activity except HomeActivity instances but does not take them
		// off the list; entries leave only through removeActivity.
		if (activities != null) {
			if (activities.size() > 0) {
				for (Activity activity : activities) {
					if (!(activity instanceof HomeActivity)) {
						activity.finish();
					}
				}
			}
		}
	}

	/**
	 * 退出应用
	 */
	public void exit() {
		if (activities != null) {
			if (activities.size() > 0) {
				for (Activity activity : activities) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * 添加 Activity
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		AMLog.e(TAG, "Add Activity:" + activity.toString());
		// Duplicates are kept because the list is an ArrayList, and removeActivity drops only the
		// first matching entry per call.
		activities.add(activity);
	}

	/**
	 * 删除 Activity
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		AMLog.e(TAG, "Remove Activity:" + activity.toString());
		activities.remove(activity);
	}

	/**
	 * 设置 Token
	 * 
	 * @param token
	 */
	public void setToken(String token) {
		// Updates the cache and the saved preference together so getToken here and UserSP.getToken
		// return the same value.
		mToken = token;
		UserSP.getInstance().setToken(token);
	}
}
