/*
 * Factories for the view animations used by the SDK screens; each call returns a new Animation for
 * the caller to attach to a view.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.fendetia.facesdk.view.FaceRegistView;

/** SDK 界面的显隐动画: 渐显/渐隐, 以及从下方滑入/滑出 */
public class SAnimation {

	public static Animation alphaShow() {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		return animation;
	}

	public static Animation alphaHide() {
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		return animation;
	}

	/**
	 * Offsets are RELATIVE_TO_SELF, so 1f means one view height: a 400 px tall view starts 400 px
	 * lower and slides up, and animHide runs the same path in reverse.
	 */
	public static Animation animShow(Context context, int duration) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		return animation;
	}

	public static Animation animHide(Context context, int duration) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(duration);
		return animation;
	}

	/** 没找到人脸: 扫描底图和提示闪一下 (2 秒) 后收起, 再让预览重新开始抓脸 */
	public static Animation animAlpha(final View scanBg, final FaceRegistView view, final View tips) {
		// Without setFillAfter the views return to full opacity at the end, but onAnimationEnd
		// sets them GONE then. The FaceRegistView fields are reset only after the 2000 ms fade,
		// not when it starts.
		AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
		animation.setDuration(2000);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				scanBg.setVisibility(View.GONE);
				tips.setVisibility(View.GONE);
				view.count = 0;
				view.savepic = true;
				view.isstart = true;
			}
		});
		return animation;
	}
}
