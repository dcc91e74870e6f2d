/*
 * Wraps another AMNetworkProcessor and checks each result's code before passing it on. For codes
 * "108" and "106" it first logs the user out locally and opens the login screen. Every result,
 * including null, still reaches the wrapped processor, and the pre and progress callbacks are
 * forwarded unchanged.
 */
package com.ixreria.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.account.UserDto;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;

/**
 * 错误码处理，如账号被挤
 */
public class ErrorCodeProcessor<T extends AMBaseDto> extends AMNetworkProcessor<T> {

    /**
     * These are compared by calling equals on result.getCode(), so a non-null result must carry a
     * non-null code.
     */
    private static final String LOGOUT = "108";
    private static final String NEEDLOGIN = "106";
    private Context mContext;
    private AMNetworkProcessor<T> mNetworkProcessor;

    public ErrorCodeProcessor(Context context, AMNetworkProcessor<T> processor) {
        mContext = context;
        mNetworkProcessor = processor;
    }

    @Override
    public void onPostProcess(T result) {
        if (result != null) {
            if (result.getCode().equals(LOGOUT) || result.getCode().equals(NEEDLOGIN)) {

                Toast.makeText(mContext, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                // The stored user is replaced with a fresh UserDto and the token is set to ""
                // before the two logout calls run.
                UserDto userDto = new UserDto();
                UserSP.getInstance().setUserInfo(userDto);
                ClientApplication.app.setToken("");
                UserSP.getInstance().logedOut();
                UserSP.getInstance().logedOutIM();
                Intent intent = new Intent(mContext, LoginActivity.class);
                // setFlags replaces any flags already on the intent, leaving
                // FLAG_ACTIVITY_CLEAR_TASK as the only flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("loginEx", "fromeError");
                mContext.startActivity(intent);
                if (mNetworkProcessor != null) {
                    // The wrapped processor still gets the result after the login screen is
                    // started, so its own handling runs after the local logout.
                    mNetworkProcessor.onPostProcess(result);
                }
            } else if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                if (mNetworkProcessor != null) {
                    mNetworkProcessor.onPostProcess(result);
                }
            }else{
                if (mNetworkProcessor != null) {
                    mNetworkProcessor.onPostProcess(result);
                }
            }
        } else {
            if (mNetworkProcessor != null) {
                mNetworkProcessor.onPostProcess(result);
            }
        }

    }

    @Override
    public void onPreProecss() {
        if (mNetworkProcessor != null) {
            mNetworkProcessor.onPreProecss();
        }
    }

    @Override
    public void onProgress(Integer... values) {
        if (mNetworkProcessor != null) {
            mNetworkProcessor.onProgress(values);
        }
    }
}
