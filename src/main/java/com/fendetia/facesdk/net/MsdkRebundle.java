/*
 * Rebinds a face to a phone by reusing the request-token flow of its parent with
 * SDKConfig.ACTION_SDKREBUNDLE.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

/*
 * 重新绑定人脸, 取得 request_token (POST BASE_URL + "app/rebundle_request_token"); 参数和回复同 MsdkRequestToken
 */
public class MsdkRebundle extends MsdkRequestToken {

	public MsdkRebundle(final Context context, File face, String app_token, String code, String phone, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// The mode argument is not passed on, because the parent constructor used here takes none.
		super(SDKConfig.ACTION_SDKREBUNDLE, context, face, app_token, code, phone, position, success, fail);
	}
}
