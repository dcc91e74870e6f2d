/*
 * Shows rows of time-limited, limited-quantity offers with product picture, name, organisation,
 * distance, an optional flag text and a status line. getView checks each item against the current
 * time and its remaining stock. An active item shows a countdown from getSurplustime in the row's
 * default colours. An ended or sold-out item shows 已结束 or 已售完 with a grey colour and the alternate
 * backgrounds. The default colours and backgrounds are saved in the Holder when a row is first
 * inflated, so a recycled row that was greyed out can be brought back to normal.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.bean.MarketProduct;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class OneGrabAdapter extends AFBaseAdapter<MarketProduct>  {
	public OneGrabAdapter(Context context) {
		super(context);
	}
	
	class Holder {
		TextView onegrab_flag_text;
        NetworkImageView onegrab_item_img;
        TextView onegrab_surplustime_text;
        TextView onegrab_productname_text;
        TextView onegrab_address_text;
        TextView onegrab_distance_text;
        RelativeLayout onegrab_price_item_layout;
        /**
         * Default looks saved when the row is inflated, used to undo the greyed style when a
         * recycled row is bound to an active offer.
         */
        ColorStateList defaultSurplustimeColors;
        Drawable defaultPriceBackground;
        Drawable defaultFlagBackground;
    }
	
	/**
	 * Splits endTime minus nowTime (milliseconds) into days, hours and minutes. For example,
	 * 90,061,000 ms gives 1 day, 1 hour, 1 minute. Days show while any are left, else hours, else
	 * minutes; with no minute left it gives 已结束. endTime must not be null, since it is unboxed.
	 */
	private String getSurplustime(long nowTime ,Long endTime){
		long difference = endTime - nowTime;
		long days = difference / (1000 * 60 * 60 * 24);
		// Each smaller unit subtracts what the larger units already counted. For 3,720,000 ms:
		// days 0, hours 3,720,000 / 3,600,000 = 1, min 62 − 60 = 2, giving 仅剩1小时2分.
		long hours = (difference / (1000 * 60 * 60)) - (days * 24);
		long min = (difference / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
		String remindTime = "";
		if (days > 0) {
			remindTime = "仅剩" + days + "天" + hours + "小时" + min + "分";
		} else if (hours > 0) {
			remindTime = "仅剩" + hours + "小时" + min + "分";
		} else if (min > 0) {
			remindTime = "仅剩" + min + "分";
		} else {
			remindTime = "已结束";
		}
		return remindTime;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MarketProduct model = getItem(position);
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_one_grab_list, parent, false);
			holder = new Holder();
			holder.onegrab_flag_text = (TextView) convertView.findViewById(R.id.onegrab_flag_text);
			holder.onegrab_item_img = (NetworkImageView) convertView.findViewById(R.id.onegrab_item_img);
			holder.onegrab_surplustime_text = (TextView) convertView.findViewById(R.id.onegrab_surplustime_text);
			holder.onegrab_productname_text = (TextView) convertView.findViewById(R.id.onegrab_productname_text);
			holder.onegrab_address_text = (TextView) convertView.findViewById(R.id.onegrab_address_text);
			holder.onegrab_distance_text = (TextView) convertView.findViewById(R.id.onegrab_distance_text);
			holder.onegrab_price_item_layout = (RelativeLayout) convertView.findViewById(R.id.onegrab_price_item_layout);
			// Read here, before any binding has changed them, so they hold the layout's own look
			// and not a greyed one.
			holder.defaultSurplustimeColors = holder.onegrab_surplustime_text.getTextColors();
			holder.defaultPriceBackground = holder.onegrab_price_item_layout.getBackground();
			holder.defaultFlagBackground = holder.onegrab_flag_text.getBackground();
    		convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.onegrab_item_img.setImageUrl(model.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
		holder.onegrab_productname_text.setText(model.getProductName());
		holder.onegrab_distance_text.setText(model.getmDistance());
		holder.onegrab_address_text.setText(model.getOrgName());
		// TextUtils.isEmpty is true for both null and "", and in either case the flag view is
		// hidden.
		if (TextUtils.isEmpty(model.getmRemark())) {
			holder.onegrab_flag_text.setVisibility(View.GONE);
		} else {
			holder.onegrab_flag_text.setVisibility(View.VISIBLE);
			holder.onegrab_flag_text.setText(model.getmRemark());
		}
		
		// One timestamp is used for both the state check and the countdown, so they cannot
		// disagree about whether the offer has ended.
		long nowtime = System.currentTimeMillis();
		// Active only while the end time is still ahead and num minus currentNum is above zero.
		// For example, num 10 and currentNum 10 leave 0, so the row goes to the else branch.
		if(nowtime < model.getEndTime() && model.getNum()-model.getCurrentNum()>0){
			holder.onegrab_surplustime_text.setText(getSurplustime(nowtime, model.getEndTime()));
			// Restores the saved defaults, since this row view may have been greyed out while it
			// showed another item.
			holder.onegrab_surplustime_text.setTextColor(holder.defaultSurplustimeColors);
			holder.onegrab_price_item_layout.setBackgroundDrawable(holder.defaultPriceBackground);
			holder.onegrab_flag_text.setBackgroundDrawable(holder.defaultFlagBackground);
		}else{
			// When the time is up and the stock is gone, the ended text is the one shown.
			if(nowtime >= model.getEndTime()){
				holder.onegrab_surplustime_text.setText("已结束");
			}else{
				holder.onegrab_surplustime_text.setText("已售完");
			}
			holder.onegrab_surplustime_text.setTextColor(mContext.getResources().getColor(R.color.list_item_normal));
			holder.onegrab_price_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.group_pricebar_bg2));
			holder.onegrab_flag_text.setBackgroundResource(R.drawable.feet_background1);
		}
		return convertView;
	}
}
