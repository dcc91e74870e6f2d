/*
 * Calls the SDK's request classes directly against the test backend and shares two helpers with
 * the other face tests. appToken blocks until the app's start has cached a non-empty app_token,
 * and every flow that needs the token calls it first. faceFile makes a three-byte temp file to
 * send as a face. Each request reports through a success or fail callback, and the tests keep the
 * reply in an AtomicReference and wait until it is set.
 */
package com.ixreria.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.net.MsdkLogin;
import com.ixreria.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class FaceSdkTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The app token that the app's start (ClientApplication initialises the SDK) fetched, once it is cached. */
	static String appToken() {
		final Context context = RuntimeEnvironment.getApplication();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Cache.getCached(context, "app_token").length() > 0;
			}
		});
		return Cache.getCached(context, "app_token");
	}

	/** A small file standing for a captured face. */
	static File faceFile() throws Exception {
		// Creates a new temp file on each call, holding the bytes 1, 2, 3.
		File face = File.createTempFile("face", ".bin");
		FileOutputStream out = new FileOutputStream(face);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		return face;
	}

	@Test
	public void theAppsStartFetchesAndCachesTheAppToken() {
		String token = appToken();
		assertNotNull(backend.find("faceAppTokens", "app_token", token));
	}

	@Test
	public void faceLoginCachesUid() throws Exception {
		String token = appToken();
		File face = faceFile();
		final AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		// Logs in with the face file for 13800000001; either callback ends the wait below.
		new MsdkLogin(context, face, token, "13800000001", "none", "0", new MsdkLogin.SuccessCallback() {
			public void onSuccess(JSONObject data) {
				reply.set(data);
			}
		}, new MsdkLogin.FailCallback() {
			public void onFail(JSONObject data) {
				reply.set(data);
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reply.get() != null;
			}
		});
		assertEquals(200, reply.get().optInt("status"));
		// Expects status 200 and uid 80001 in Cache, and the cached access token must be the one
		// the backend stored for that user.
		assertEquals("80001", Cache.getCached(context, "uid"));
		assertEquals(Cache.getCached(context, "access_token"),
				backend.find("faceUsers", "uid", "80001").get("access_token"));
	}

	@Test
	public void expiredAppTokenIsReportedAs1006() {
		final AtomicReference<Integer> code = new AtomicReference<Integer>();
		// A token the backend never issued: the code 1006 arrives through whichever callback
		// fires.
		new MsdkGetAuthCode(context, "stale-token", "13800000001", new MsdkGetAuthCode.SuccessCallback() {
			public void onSuccess(int status) {
				code.set(status);
			}
		}, new MsdkGetAuthCode.FailCallback() {
			public void onFail(int error) {
				code.set(error);
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return code.get() != null;
			}
		});
		assertEquals(1006, (int) code.get());
	}
}
