/*
 * Shared setup for activities. onCreate sets the layout, injects annotated views, then calls
 * initView and initData, so subclasses can use injected fields in both. It tracks a coarse
 * lifecycle state and registers with the application. Every request sent through addRequest is
 * kept so that onDestroy can cancel them all. getUserStatus fetches the user status and passes a
 * successful result to the refreshStatus hook.
 */
package com.ixreria.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ixreria.bean.StatusBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AndroidUtils;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础activity: 设置布局, 注入 @ViewInject 控件, 再依次调用 initView 和 initData; 请求随 activity 销毁而取消
 */
public abstract class BaseActivity extends FragmentActivity {

	public enum ActivityState {
		CREATE, RESUME, PAUSE, DESTORY
	}

	/**
	 * Set in onCreate, onResume, onPause and onDestroy so that other code can check whether the
	 * activity is still live.
	 */
	public ActivityState activityState;

	protected Context mContext;

	/**
	 * 保存请求
	 */
	private List<AMHttpRequest> mRequests = new ArrayList<AMHttpRequest>();

	/**
	 * 设置contviewviewid
	 */
	public abstract int setContentViewResId();

	/**
	 * 初始化view
	 */
	public abstract void initView();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	public String getTag() {
		// The tag is the simple class name, e.g. "LoginActivity", so all instances of one class
		// share it.
		return "" + this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityState = ActivityState.CREATE;
		mContext = this;
		getIxreriaApp().addActivity(this);
		// The layout has to be set before ViewUtils.inject, which looks the annotated views up in
		// it.
		setContentView(setContentViewResId());
		ViewUtils.inject(this);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityState = ActivityState.RESUME;
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityState = ActivityState.PAUSE;
	}

	@Override
	protected void onDestroy() {
		// The state is set before cancelling so anything that checks it during teardown sees
		// DESTORY.
		activityState = ActivityState.DESTORY;
		for (AMHttpRequest request : mRequests) {
			request.cancelRequest();
		}
		getIxreriaApp().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 保存并发出请求, onDestroy 时取消
	 */
	public void addRequest(AMHttpRequest request) {
		// Null requests are ignored; the list is never pruned here, so it holds every request sent
		// during the activity's life.
		if (null != request) {
			mRequests.add(request);
			request.add();
		}
	}

	public ClientApplication getIxreriaApp() {
		return (ClientApplication) getApplication();
	}

	protected void toShowToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void toShowToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 网络不可用时提示
	 */
	protected boolean toCheckNetWorkValid() {
		if (AndroidUtils.isNetworkValid(this)) {
			return true;
		}
		toShowToast("网络不给力");
		return false;
	}

	/**
	 * 获取用户的实名认证、银行卡、交易密码状态, 结果交给 refreshStatus
	 */
	protected void getUserStatus() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserSP.getInstance().getToken());
		addRequest(AMHttpRequest.withErrorCodeProcessor(this,
				AMUrl.appendParams(this, AMUrl.STATUS_INFO_V2, params),
				new TypeToken<StatusBean>() {
				}.getType(), statusProcessor, getTag()));
	}

	private AMNetworkProcessor<StatusBean> statusProcessor = new AMNetworkProcessor<StatusBean>() {
		@Override
		public void onPostProcess(StatusBean status) {
			super.onPostProcess(status);
			// Only code "0000" is stored in the application and passed to refreshStatus; other
			// codes and a null result leave both untouched.
			if (status != null && "0000".equals(status.getCode())) {
				getIxreriaApp().setStatusBean(status);
				refreshStatus(status);
			}
		}
	};

	/**
	 * 用户状态更新后调用
	 */
	protected void refreshStatus(StatusBean statusBean) {
	}
}
