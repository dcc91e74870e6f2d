/*
 * Process-wide singleton that installs itself as the default uncaught-exception handler and keeps
 * the handler it replaced. While capture is on, the first crash sends one report through MsdkCrash
 * with model, time, SDK level, stack trace and device info. The crash then goes on to the previous
 * handler or, if there was none, the process is killed after 3 s.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.util.Log;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkCrash;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
  public static final String TAG = "CrashHandler";
  private static CrashHandler instance = new CrashHandler();
  private Context mContext;
  private Thread.UncaughtExceptionHandler defaultHandler;
  /**
   * Cleared after the first report, so later crashes in the same process send nothing.
   */
  private boolean reportPending = true;
  public boolean iscatch = false;

  private CrashHandler(){}

  public static CrashHandler getInstance(){
    return instance;
  }

  public void init(Context ctx){
    mContext = ctx;
    Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
    // Avoid delegating to this handler itself when init is called more than once
    if (current != this) {
      defaultHandler = current;
    }
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable){
	  if(throwable != null&&iscatch){
		  if(reportPending){
			  String appToken = Cache.getCached(mContext.getApplicationContext(), "app_token");
		      // The timestamp is sent as whole Unix seconds.
		      new MsdkCrash(mContext.getApplicationContext(),appToken, android.os.Build.MODEL, String.valueOf(System.currentTimeMillis()/1000), "20150522", String.valueOf(android.os.Build.VERSION.SDK_INT), CrashLogUtil.stackTrace(throwable),CrashLogUtil.deviceInfo(mContext),new CrashUploadSuccessCallback(this), new CrashUploadFailCallback(this));
			  reportPending = false;
		  }
	  }
	  
	  // Without a previous handler, the process ends itself: it sleeps 3 s, then kills its own pid
	  // and exits with status 1.
	  if(defaultHandler != null){
		  defaultHandler.uncaughtException(thread,throwable);
	  }else{
		  try{
			  Thread.sleep(3000L);
		  }catch (InterruptedException e){
			  Log.e(TAG, "error : ", e);
		  }
		  android.os.Process.killProcess(android.os.Process.myPid());
		  System.exit(1);
	  }
  }
}
