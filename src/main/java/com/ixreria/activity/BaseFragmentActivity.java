/*
 * Abstract FragmentActivity that fixes the creation order: register with ClientApplication, create
 * the request list, set the subclass's layout, then initView, then initData. Requests passed to
 * addRequest are stored and get cancelRequest in onDestroy, before the activity is removed from
 * the application. onStop sets wasPaused when the top task's top activity belongs to another
 * package.
 */
package com.ixreria.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixreria.client.ClientApplication;
import com.ixreria.network.AMHttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 基础activity
 * 
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * 日志tag
     */
    private static final String TAG = "BaseActivity";
    /**
     * 保存请求
     */
    private List<AMHttpRequest> mRequests;

    /**
     * 设置contviewviewid
     * 
     * @return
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

    /**
     * 返回tag
     * 
     * @return
     */
    public String getTag() {
	// Yields the subclass's simple name, e.g. "MainActivity" for a subclass of that name.
	return "" + this.getClass().getSimpleName();
    }

    /**
     * Only onStop sets this, and this class never resets it to false.
     */
    public boolean wasPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	getTag();
	((ClientApplication) getApplication()).addActivity(this);

	// Created before initView and initData so that both can already call addRequest.
	mRequests = new ArrayList<AMHttpRequest>();
	setContentView(setContentViewResId());
	initView();
	initData();
    }

    @Override
    protected void onResume() {
	super.onResume();

    }

    /**
     * Null is ignored; the request is recorded before add() so onDestroy can cancel it.
     */
    protected void addRequest(AMHttpRequest request) {
	if (null != request) {
	    mRequests.add(request);
	    request.add();
	}
    }

    private void lockScreen(boolean lock) {
    }

    @Override
    protected void onStop() {
	super.onStop();
	if (isApplicationBroughtToBackground()) {
	    wasPaused = true;
	}
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();

	// The list is never pruned, so requests that already finished also receive cancelRequest here.
	if (mRequests != null && mRequests.size() > 0) {
	    for (AMHttpRequest request : mRequests) {
		request.cancelRequest();
	    }
	}
	((ClientApplication) getApplication()).removeActivity(this);
    }

    /**
     * Checks only the single top task: if its top activity's package differs from this app's, the
     * app is treated as backgrounded; an empty list gives false.
     */
    private boolean isApplicationBroughtToBackground() {
	ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	if (!tasks.isEmpty()) {
	    ComponentName topActivity = tasks.get(0).topActivity;
	    if (!topActivity.getPackageName().equals(getPackageName())) {
		return true;
	    }
	}
	return false;
    }
}
