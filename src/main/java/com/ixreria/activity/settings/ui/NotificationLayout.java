/*
 * Compound view that shows one notification: an icon loaded from a URL, a name, a date and a
 * content text. Every constructor goes through shareConstructor, which inflates
 * layout_notification into this layout and then injects the four view fields. The setters
 * therefore work only after construction has finished. The icon setter fetches its image through
 * the shared Volley image loader, which it gets from the stored context.
 */
package com.ixreria.activity.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class NotificationLayout extends LinearLayout {
        @InjectView(R.id.tv_notification_name)
        TextView mTvNotificationName;
        @InjectView(R.id.tv_notification_date)
        TextView mTvNotificationDate;
        @InjectView(R.id.tv_notification_content)
        TextView mTvNotificationContent;
        @InjectView(R.id.niv_notification_icon)
        NetworkImageView mNivNotificationIcon;

        private Context mContext;

        public NotificationLayout(Context context) {
            super(context);
            shareConstructor(context, null);

        }

        public NotificationLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            shareConstructor(context, attrs);
        }

        public NotificationLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            shareConstructor(context, attrs);
        }

        /**
         * attrs is passed in but not read here.
         */
        private void shareConstructor(Context context, AttributeSet attrs) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, the inflated children become children of this LinearLayout.
            // Injection has to follow this step because the ids are looked up among those
            // children.
            inflater.inflate(R.layout.layout_notification, this, true);

            ButterKnife.inject(this);
        }
        public void setNotificationIcon(String url){
            // NetworkImageView loads the URL through the given loader rather than on this call, so
            // the icon can appear after the method returns.
            mNivNotificationIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        }

        public void setNotificationName(String name){
            mTvNotificationName.setText(name);
        }

        public void setNotificationDate(String date){
            mTvNotificationDate.setText(date);
        }

        public void setNotificationContent(String content){
            mTvNotificationContent.setText(content);
        }


}
