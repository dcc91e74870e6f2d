/*
 * Runs one Gson-parsed Volley request and reports its outcome to a caller's Handler as empty
 * messages, keeping the parsed body for getResult. add shows a loading dialog and queues the
 * request; the response listener hides the dialog, stores the body and picks a message from its
 * code, and the error listener hides it and sends the error message. Call disableShowDialog before
 * add so the dialog is never shown, and read getResult once the success message arrives.
 */
package com.ixreria.network;

import android.content.Context;
import android.os.Handler;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.utils.AMLog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;

public class AMHttpRequestExt<T extends AMBaseDto>{
	@SuppressWarnings("rawtypes")
	private Request mAMGsonRequest;
	private static final String TAG = AMHttpRequestExt.class.getSimpleName();
	private Context mContext;
	private Handler mHandler;
	private T mT;
	private AMLoadingDialog mAMLoadingDialog;
	private boolean mShowDialog;
	
	public void disableShowDialog(){
		mShowDialog = false;
	}
	
	// Handler messages: 1 success, 2 failure, 3 not logged in, 4 communication error
	private Response.Listener<T> mListener = new Response.Listener<T>() {

		// A null response stores null and sends no message at all, because the instanceof test is
		// false for null.
		@Override
		public void onResponse(T t) {
			mT = t;
			if(mShowDialog)
				mAMLoadingDialog.hide();
			if(t instanceof AMBaseDto){
				if(AMConstant.AMResponseType.SUCCESS.equals(t.getCode())){
					mHandler.sendEmptyMessage(AMConstant.MESSAGE_REQUEST_SUCCESS);
				}else if("140".equals(t.getCode())){
					mHandler.sendEmptyMessage(AMConstant.MESSAGE_REQUEST_FORCE_EXIT);
				}else{
					mHandler.sendEmptyMessage(AMConstant.MESSAGE_REQUEST_FAIL);
				}
			}
		}

	};

	private Response.ErrorListener mErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			if(mShowDialog)
				mAMLoadingDialog.hide();
			mHandler.sendEmptyMessage(AMConstant.MESSAGE_REQUEST_ERROR);
			
			AMLog.sysLog(volleyError.getMessage());
		}
	};

	/**
	 * Both listener fields are initialised before this constructor body runs, so they are non-null
	 * when handed to the request.
	 */
	public AMHttpRequestExt(Context context, String url, Class<T> clazz,
			Handler handler) {
		mContext = context;
		mAMGsonRequest = new AMGsonRequest<T>(url, clazz,
				mListener, mErrorListener);
		mHandler = handler;
		this.mAMLoadingDialog = new AMLoadingDialog(mContext);
		mShowDialog = true;
	}

	public AMHttpRequestExt(Context context, String url, Type type,
			Handler handler) {
		mContext = context;
		mAMGsonRequest = new AMTypedGsonRequest<T>(url,
				type, mListener, mErrorListener);
		mHandler = handler;
		this.mAMLoadingDialog = new AMLoadingDialog(mContext);
		mShowDialog = true;
	}

	public void add() {
		if (null != mAMGsonRequest) {
			if(mShowDialog)
				mAMLoadingDialog.show();
			VolleyTool.getInstance(mContext).add(mAMGsonRequest);
		}
	}
	
	public T getResult(){
		return mT;
	}

}
