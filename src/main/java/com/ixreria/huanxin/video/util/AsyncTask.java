package com.ixreria.huanxin.video.util;

/**
 * 后台任务：与android.os.AsyncTask相同（execute、publishProgress、cancel及各回调）
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
