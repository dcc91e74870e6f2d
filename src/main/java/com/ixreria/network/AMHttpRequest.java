/*
 * Builds a Volley request that parses the response into type T through AMTypedGsonRequest and
 * sends both success and failure to a single AMNetworkProcessor callback, with null standing for
 * failure. The static factories wrap the caller's processor in one or two other processors
 * (ProgressDialogProcessor, ErrorCodeProcessor, NetErrorProcessor) before handing it to the
 * constructor. Callers then call add, which runs onPreProecss and queues the request on VolleyTool
 * under the tag. cancelRequest asks VolleyTool to cancel by that same tag.
 */
package com.ixreria.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AndroidUtils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;

/**
 * 
 * 
 * 网络请求辅助工具类-从宏观上管理网络请求
 * <p>
 * 1对于常伴随请求的状态(例如：进度对话框显示,网络服务状态提示等)
 * 
 * 获得辅助的{@link AMHttpRequest}实例后立刻调用{@link AMHttpRequest#add()}方法， 2对于不影响请求本身的辅助操作(例如:请求成功后数据的保存等),
 * {@link AMHttpRequest#add()}调用前可以对其附加{@link AMNetworkProcessor}
 */
public class AMHttpRequest<T extends AMBaseDto> {
	private static final String TAG = "AMHttpRequest";
	private Request mAMGsonRequest;
	private AMNetworkProcessor<T> mProcessor;
	private boolean mShowDialog;
	private Context mContext;
	private AMLoadingDialog mAMLoadingDialog;
	private T mT;
	private String mRequestTag;

	/**
	 * If the network check fails, only a toast is shown and every field stays null. In that case
	 * add does nothing, cancelRequest skips because the tag is empty, and the processor is never
	 * called back.
	 */
	public AMHttpRequest(Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		if (!AndroidUtils.isNetworkValid(context)) {
			AndroidUtils.showToastMsg(context, "网络不给力");
		} else {
			mRequestTag = tag;
			mContext = context;
			mProcessor = processor;
			mAMGsonRequest = new AMTypedGsonRequest<T>(requesturl, type,
					new Response.Listener<T>() {

						@Override
						public void onResponse(T response) {

							if (mProcessor != null) {
								mProcessor.onPostProcess(response);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors reach the processor as a null response; the VolleyError
							// itself is not passed on.
							if (mProcessor != null) {
								mProcessor.onPostProcess(null);
							}
						}
					});
			// Logs only the text before the first '?', so "api/list?page=2" is logged as
			// "api/list".
			AMLog.e("request url:" + requesturl.split("\\?")[0]);
		}
	}

	public static <T extends AMBaseDto> AMHttpRequest withErrorCodeAndProgressProcessor(
			Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		// The progress processor is outermost, the error-code processor sits inside it, and the
		// caller's processor is innermost.
		return new AMHttpRequest<T>(context, requesturl, type,
				new ProgressDialogProcessor<T>(context,
						new ErrorCodeProcessor<T>(context, processor)), tag);
	}

	public static <T extends AMBaseDto> AMHttpRequest withErrorCodeProcessor(
			Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		return new AMHttpRequest<T>(context, requesturl, type,
				new ErrorCodeProcessor<T>(context, processor), tag);
	}

	public static <T extends AMBaseDto> AMHttpRequest withNetErrorAndErrorCodeProcessor(
			Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		// The net-error processor wraps the error-code processor, which in turn wraps the caller's
		// processor.
		return new AMHttpRequest<T>(context, requesturl, type,
				new NetErrorProcessor<T>(context, 
						new ErrorCodeProcessor<T>(context, processor)), tag);
	}
	public static <T extends AMBaseDto> AMHttpRequest withNetErrorProcessor(
			Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		return new AMHttpRequest<T>(context, requesturl, type,new NetErrorProcessor<T>(context, processor), tag);
	}
	
	public static <T extends AMBaseDto> AMHttpRequest withProgressProcessor(
			Context context, String requesturl, Type type,
			AMNetworkProcessor<T> processor, String tag) {
		return new AMHttpRequest<T>(context, requesturl, type,new ProgressDialogProcessor<T>(context, processor), tag);
	}

	/**
	 * Does nothing when the constructor skipped building the request. onPreProecss runs before
	 * queuing so its work is finished before any response can arrive.
	 */
	public void add() {
		if (mAMGsonRequest != null) {
			if (mShowDialog) {
				mAMLoadingDialog.show();
			}
			if (mProcessor != null) {
				mProcessor.onPreProecss();
			}
			VolleyTool.getInstance(mContext).add(mAMGsonRequest, mRequestTag);
		}
	}

	public void cancelRequest() {
		// A null or empty tag cancels nothing.
		if (!TextUtils.isEmpty(mRequestTag)) {
			VolleyTool.getInstance(mContext).cancel(mRequestTag);
		}
	}

}
