/*
 * Volley NetworkImageView with an extra setImageUrl overload that takes a Context and fetches the
 * shared image loader from VolleyTool for it.
 */
package com.ixreria.network;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class AMImageView extends NetworkImageView{
	private Context mContext;

	public AMImageView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public AMImageView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.mContext = context;
	}
	
	/**
	 * Uses the context passed here, not the one stored by the constructor.
	 */
	public void setImageUrl(String url,Context context){
		super.setImageUrl(url, VolleyTool.getInstance(context).getmImageLoader());
	}

}
