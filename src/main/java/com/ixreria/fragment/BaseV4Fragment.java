/*
 * Base fragment that fixes a startup order for subclasses. The layout from setContentViewResId is
 * inflated and injected, then initView runs once the views exist, and initData runs after the
 * activity is created. Requests registered through addRequest are kept in a list, and each one
 * gets cancelRequest when the view is destroyed.
 */
package com.ixreria.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixreria.network.AMHttpRequest;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础fragment: 加载布局, 注入 @ViewInject 控件, 视图建好后调用 initView, activity 创建后调用 initData; 请求随视图销毁而取消
 */
public abstract class BaseV4Fragment extends Fragment {

	protected Activity mActivity;
	protected View rootView;

	private List<AMHttpRequest> mRequests = new ArrayList<AMHttpRequest>();

	public abstract int setContentViewResId();

	public abstract void initView();

	public abstract void initData(Bundle savedInstanceState);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(setContentViewResId(), container, false);
		// Injection must happen here, before onViewCreated, because initView relies on the
		// @ViewInject fields already being set.
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getView()此时已可用
		initView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}

	/**
	 * A null request is ignored. Otherwise the request is remembered for cancellation first, and
	 * add() is called on it afterwards.
	 */
	protected void addRequest(AMHttpRequest request) {
		if (null != request) {
			mRequests.add(request);
			request.add();
		}
	}

	@Override
	public void onDestroyView() {
		for (AMHttpRequest request : mRequests) {
			request.cancelRequest();
		}
		// Clearing the list lets a recreated view start empty instead of cancelling the old
		// requests a second time.
		mRequests.clear();
		super.onDestroyView();
	}
}
