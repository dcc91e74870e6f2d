/*
 * A LinearLayout that inflates layout_notification into itself and binds its icon, content, name
 * and date views through xUtils annotation injection. Each constructor runs shareConstructor,
 * after which the setters push text or an icon URL into the bound views.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NotificationLayout extends LinearLayout 
{
	private Context mContext;
	
	@ViewInject(R.id.niv_notification_icon)
	NetworkImageView mNivNotificationIcon; 
	@ViewInject(R.id.tv_notification_content)
	TextView 		 mTvNotificationContent; 
	@ViewInject(R.id.tv_notification_name)
	TextView 		 mTvNotificationName;
	@ViewInject(R.id.tv_notification_date)
	TextView		 mTvNotificationDate;
	
	public NotificationLayout(Context context) 
	{
		super(context);
		shareConstructor(context, null);
	}

	public NotificationLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		shareConstructor(context, attrs);
	}

	public NotificationLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		shareConstructor(context, attrs);
	}

	private void shareConstructor(Context context, AttributeSet attrs) 
	{
		mContext = context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the inflated views become children of this layout, which must
		// happen before injection since the ids are looked up among them.
		inflater.inflate(R.layout.layout_notification, this, true);
		
		// Fills the @ViewInject fields from their ids; the setters below depend on this having
		// run.
		ViewUtils.inject(this);
	}
	
	public void setNotificationContent(String text)
	{
		mTvNotificationContent.setText(text);
	}
	
	public void setNotificationDate(String text)
	{
		mTvNotificationDate.setText(text);
	}
	
	public void setNotificationIcon(String url)
	{
		// The icon is loaded by NetworkImageView through the shared ImageLoader from VolleyTool,
		// which is why the context is kept.
		mNivNotificationIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
	}
	
	public void setNotificationName(String name)
	{
		mTvNotificationName.setText(name);
	}
}
