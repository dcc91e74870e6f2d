/*
 * Reacts to any change notification by reading the newest inbox message. If its body holds a
 * standalone four-digit run, it writes that into the given EditText with the cursor at the end.
 */
package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 收到新短信时读出最新一条里的 4 位验证码, 填进验证码框 */
public class SmsContent extends ContentObserver {

	/**
	 * Matches exactly four digits that touch no other digit: "code 1234." gives 1234, while
	 * "123456" has no match.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4})(?!\\d)");
	private final Activity activity;
	private final EditText codeEdit;

	public SmsContent(Activity activity, Handler handler, EditText codeEdit) {
		super(handler);
		this.activity = activity;
		this.codeEdit = codeEdit;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			// Sorting by date descending makes moveToFirst the latest message. Query failures,
			// including SecurityException, are RuntimeExceptions and are swallowed here, and the
			// cursor is closed in finally.
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "body" },
					null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				String code = findCode(cursor.getString(0));
				if (code != null) {
					codeEdit.setText(code);
					codeEdit.setSelection(code.length());
				}
			}
		} catch (RuntimeException e) {
			// 读不了短信时让用户自己输入
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** 短信正文里的 4 位验证码, 没有时为 null */
	public static String findCode(String body) {
		if (body == null) {
			return null;
		}
		Matcher matcher = CODE.matcher(body);
		// find returns the first qualifying run, so "ref 0042 code 5678" yields 0042.
		return matcher.find() ? matcher.group(1) : null;
	}
}
