/*
 * Stores the chat notification, sound and vibration switches as boolean entries in a private
 * preferences file named by SP_IM_SETTING_FILENAME. It uses the readBoolean and write helpers
 * inherited from AMShared. getInstance lazily builds one shared instance, and each getter/setter
 * pair works on exactly one key.
 */
package com.ixreria.huanxin;

import android.content.Context;

import com.ixreria.utils.AMShared;

public class IMPreference extends AMShared {

    private static final String SP_IM_SETTING_FILENAME = "IMSetting";				//聊天设置文件
    private static final String SP_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";	//开启通知栏
    private static final String SP_KEY_SETTING_SOUND = "shared_key_setting_sound";				//开启声音
    private static final String SP_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";			//开启震动

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static IMPreference imPreference = null;

    /**
     * Public, so callers can also build instances for other file names that are separate from the
     * shared one.
     */
    public IMPreference(Context context, String name, int mode) {
        super(context, name, mode);
    }

    /**
     * Builds the instance on the first call with that call's context and MODE_PRIVATE; later calls
     * return it unchanged and ignore their context argument.
     */
    public static IMPreference getInstance(Context context) {
        if (imPreference == null) {
            imPreference = new IMPreference(context, SP_IM_SETTING_FILENAME, Context.MODE_PRIVATE);
        }
        return imPreference;
    }

    /**
     * 获取"开启推送通知"设置值
     *
     * @return true/false
     */
    public boolean getSpKeySettingNotification() {
        // Passes true alongside the key, the same as the sound and vibrate getters do.
        return readBoolean(SP_KEY_SETTING_NOTIFICATION, true);
    }

    /**
     * 获取"开启声音"设置值
     *
     * @return true/false
     */
    public boolean getSpKeySettingSound() {
        return readBoolean(SP_KEY_SETTING_SOUND, true);
    }

    /**
     * 获取"开启震动"设置值
     *
     * @return true/false
     */
    public boolean getSpKeySettingVibrate() {
        return readBoolean(SP_KEY_SETTING_VIBRATE, true);
    }

    /**
     * 保存"开启推送通知"设置值
     */
    public void setSpKeySettingNotification(boolean value) {
        write(SP_KEY_SETTING_NOTIFICATION, value);
    }

    /**
     * 保存"开启声音"设置值
     */
    public void setSpKeySettingSound(boolean value) {
        write(SP_KEY_SETTING_SOUND, value);
    }

    /**
     * 保存"开启震动"设置值
     */
    public void setSpKeySettingVibrate(boolean value) {
        write(SP_KEY_SETTING_VIBRATE, value);
    }

}
