/*
 * Bottom sheet listing one text row per SHARE_MEDIA value plus a cancel row. Callers set the share
 * text, image URL and link, then call show. Tapping a platform row passes those values to the
 * Umeng social service's postShare for that platform, and a toast reports the result. Any row
 * closes the board.
 */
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
import android.widget.Toast;

import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.utils.AMToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * The share board: one row per platform (by its name) and a cancel row. The share's text, picture
 * and link are set by the caller; a platform row hands them to Umeng social's share for that
 * platform and closes the board.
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
		// One row per SHARE_MEDIA constant, labelled through nameOf; media is final so the row's
		// click listener can use it.
		for (final SHARE_MEDIA media : SHARE_MEDIA.values()) {
			board.addView(row(activity.getString(nameOf(media)), media));
		}
		// The cancel row has null media, so tapping it only dismisses the board.
		board.addView(row("取消", null));
		setContentView(board);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A background drawable is set so the focusable popup can be closed with the back key.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Picks the label resource: QQ and SINA have their own, and every other constant gets
	 * share_weixin.
	 */
	private static int nameOf(SHARE_MEDIA media) {
		switch (media) {
		case QQ:
			return R.string.share_qq;
		case SINA:
			return R.string.share_sina;
		default:
			return R.string.share_weixin;
		}
	}

	/** A row of the board; media is null for the cancel row. */
	private View row(String text, final SHARE_MEDIA media) {
		TextView row = new TextView(activity);
		row.setText(text);
		row.setTextColor(Color.BLACK);
		row.setGravity(Gravity.CENTER);
		// Vertical padding is in raw pixels, 24 above and 24 below.
		row.setPadding(0, 24, 0, 24);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (media != null) {
					share(media);
				}
				// Dismissing happens right after share has only started the post; its result
				// arrives later in onComplete.
				dismiss();
			}
		});
		return row;
	}

	private void share(SHARE_MEDIA media) {
		// The service is fetched for the shared descriptor on each share, and the content is set
		// on it just before posting.
		UMSocialService service = UMServiceFactory.getUMSocialService(AMConstant.UMENG_DESCRIPTOR);
		service.setShareContent(shareText);
		// Without an image URL, no image is attached.
		service.setShareMedia(imageUrl == null ? null : new UMImage(activity, imageUrl));
		service.setAppWebSite(url);
		service.postShare(activity, media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Code 200 shows the success toast; any other code shows the failure toast.
				AMToast.show(activity, eCode == 200 ? R.string.share_success : R.string.share_failed, Toast.LENGTH_SHORT);
			}
		});
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	/**
	 * Writes the same field as setShareText.
	 */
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
