/*
 * Temporarily forces the system screen brightness to manual mode at full level 255, then restores
 * the earlier settings. setOnNightMode reads and saves the current mode and level before
 * overwriting them, and setOffNightMode writes the saved pair back. Every Settings.System call
 * uses a static Context that each constructor call replaces, so all instances use the last one
 * passed. Write failures, such as missing permission to change system settings, are printed and
 * otherwise ignored.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.provider.Settings;

public class ScreenModeUtils {
	private static Context mContext = null;
	private int savedBrightnessMode;
	private int savedBrightness;

	public ScreenModeUtils(Context mContext) {
		ScreenModeUtils.mContext = mContext;
	}

	private static void setBrightnessMode(int nightModeType) {
		try {
			Settings.System.putInt(mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE, nightModeType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void setBrightness(int nightModeType) {
		try {
			Settings.System.putInt(mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, nightModeType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获取屏幕亮度模式 0、手动亮度模式。1、自动调节亮度模式。获取异常时为0
	 */
	private int getBrightnessMode() {
		int brightnessMode = 0;
		try {
			brightnessMode = Settings.System.getInt(
					mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {

		}
		this.savedBrightnessMode = brightnessMode;
		return brightnessMode;
	}

	/***
	 * 获取屏幕亮度 范围 0—255，获取异常时为255
	 */
	private int getBrightness() {
		int sysBrightness = 255;
		try {
			sysBrightness = Settings.System.getInt(
					mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {

		}
		this.savedBrightness = sysBrightness;
		return sysBrightness;
	}

	/***
	 * 设置各模式状态
	 */
	public void setOffNightMode() {
		// Before any setOnNightMode call both saved fields are still 0, so restoring then writes
		// manual mode and brightness 0.
		setBrightnessMode(this.savedBrightnessMode);
		setBrightness(this.savedBrightness);
	}

	public void setOnNightMode() {
		savedBrightnessMode = getBrightnessMode();
		this.savedBrightness = getBrightness();
		// Mode 0 is the manual setting, so the level written next stays fixed instead of being
		// adjusted automatically.
		setBrightnessMode(0);
		setBrightness(255);
	}

}
