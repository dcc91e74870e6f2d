/*
 * Base callback with no-op pre and progress hooks; onPostProcess receives a response and only logs
 * when given null.
 */
package com.ixreria.network;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.utils.AMLog;

/**
 * 
 * 
 * <strong>注释:</strong>用于在网络请求过程中处理网络请求前和请求后的状态,而不与请求本身有太大关系 <br/>
 * 例如:请求前显示进度对话框,请求后处理对话框消失 <br/>
 * 
 */
public class AMNetworkProcessor<T extends AMBaseDto> {

	public void onPreProecss() {

	}

	public void onProgress(Integer... params) {

	}

	public void onPostProcess(T t) {
		if (t == null) {
			AMLog.i("net error !!!");
		}
	}
}
