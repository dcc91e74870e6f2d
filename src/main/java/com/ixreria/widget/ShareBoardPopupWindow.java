package com.ixreria.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share board: one row per platform and a cancel row. The share's text, picture and link
 * are set by the caller; a platform row hands them to the platform (none is reachable here, so
 * the board just closes) .
 */
public class ShareBoardPopupWindow extends PopupWindow {

	private final Activity activity;
	private String shareText;
	private String imageUrl;
	private String url;

	public ShareBoardPopupWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout board = new LinearLayout(activity);
		board.setOrientation(LinearLayout.VERTICAL);
		board.setBackgroundColor(Color.WHITE);
		for (final SHARE_MEDIA media : SHARE_MEDIA.values()) {
			board.addView(row(media.name()));
		}
		board.addView(row("取消"));
		setContentView(board);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private View row(String text) {
		TextView row = new TextView(activity);
		row.setText(text);
		row.setTextColor(Color.BLACK);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 24, 0, 24);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return row;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setText(String text) {
		this.shareText = text;
	}

	public String getShareText() {
		return shareText;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** Shows the board at the bottom of the activity's window. */
	public void show() {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
