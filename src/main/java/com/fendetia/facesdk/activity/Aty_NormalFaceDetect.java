/*
 * Face-detect screen that carries out one of three requests chosen by the "intent_action" extra.
 * onCreate builds the detect views, starts detection, loads the cached app token and sets the
 * title, or shows a toast and finishes when the token is empty or the action is not supported.
 * When the base class reports a face, mFaceCallback shows the loading panel and, 500 ms later,
 * runs DetectActionRunnable. The get* and hideLoading helpers each post their request or UI task
 * to the shared handler after 800 ms.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

public class Aty_NormalFaceDetect extends Aty_BaseFaceDetect {

	int action;
	protected String app_token;

	public void btn_back(View view) {
		// Pauses the view and resets the camera before finishing, so the camera is released on the
		// back button.
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
		this.finish();
	}

	protected void getCommonEmotion() {
		// Posted 800 ms late, like the emotion, star-face and hide-loading tasks below.
		handler.postDelayed(new AttributesRequestTask(this), 800L);

	}

	protected void getEmotion() {
		handler.postDelayed(new EmotionRequestRunnable(this), 800L);

	}

	protected void getStarFace() {
		handler.postDelayed(new StarFaceRequestRunnable(this), 800L);

	}

	protected void hideLoading(boolean showmark) {
		handler.postDelayed(new LoadingHideTask(this, showmark), 800L);

	}

	@Override
	protected void mFaceCallback() {
		super.mFaceCallback();
		// Shows the overlay with the spinner only, since an empty text hides the loading label.
		contain.setVisibility(View.VISIBLE);
		showLoading("");
		handler.postDelayed(new DetectActionRunnable(this), 500L);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_facedete"));

		initFaceDetect();
		facedetection();
		app_token = Cache.getCached(context, "app_token");
		// When the extra is absent, SDKConfig.INTENT_NOACTION falls through to the default branch,
		// which finishes the screen.
		action = getIntent().getExtras().getInt("intent_action", SDKConfig.INTENT_NOACTION);

		// finish() does not return from onCreate, so the action switch below still runs after this
		// toast.
		if (app_token.equals("")) {
			Toast.makeText(
					context,
					MResource.getIdByName(getApplication(), "string",
							"superid_tips_apptokennull"), Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		// All three supported actions get the same title; any other action shows a toast and
		// finishes.
		switch (action) {
		case SDKConfig.INTENT_ACTION_GETEMOTION:

			bartitle.setText(MResource.getIdByName(getApplication(), "string",
					"superid_title_faceinfo"));
			break;
		case SDKConfig.INTENT_ACTION_COMMONGETEMOTION:

			bartitle.setText(MResource.getIdByName(getApplication(), "string",
					"superid_title_faceinfo"));
			break;
		case SDKConfig.INTENT_ACTION_GETSTARFACE:
			bartitle.setText(MResource.getIdByName(getApplication(), "string",
					"superid_title_faceinfo"));
			break;
		default:
			Toast.makeText(
					context,
					MResource.getIdByName(getApplication(), "string",
							"superid_tips_actionnull"), Toast.LENGTH_SHORT)
					.show();
			finish();
			break;
		}

	}

	protected void showLoading(String str) {
		// An empty str hides the label and leaves only the progress bar visible.
		if (str.equals("")) {
			loadingtext.setVisibility(View.GONE);
		} else {
			loadingtext.setVisibility(View.VISIBLE);
			loadingtext.setText(str);
		}

		loadingprogress.setVisibility(View.VISIBLE);
		msSwitcher.setVisibility(View.VISIBLE);
	}

	protected void showLoadingNext(String result, int imgId) {
		// An empty result hides the result line, but the icon is still set and the switcher still
		// advances to the result view.
		if (result.equals("")) {
			loadingresult.setVisibility(View.GONE);
		} else {
			loadingresult.setText(result);
			loadingresult.setVisibility(View.VISIBLE);
		}
		dialog_icon.setImageDrawable(getResources().getDrawable(imgId));

		// Moves the ViewSwitcher to its next child, turning the loading view into the result view.
		msSwitcher.showNext();
	}

}
