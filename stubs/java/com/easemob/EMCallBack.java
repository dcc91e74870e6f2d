// Stand-in for the Easemob IM SDK (not served): callback of an in-memory chat call.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
