/*
 * getIdentifier returns 0 when nothing matches, so a misspelled or missing name gives 0 to the
 * caller.
 */
package com.fendetia.facesdk.common;

import android.content.Context;

/** 按类型和名字查资源 id (SDK 不直接引用宿主应用的 R) */
public class MResource {
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
