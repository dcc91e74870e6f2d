/*
 * Lists coupons a user can claim, showing the amount, the scope text, the expiry date and a claim
 * button. A detail button opens ProductTicketDetailActivity with the ticket as an extra. Tapping
 * claim calls getTicket, which records the row index in pos and queues a request to the ticket
 * download URL. On a success response, processor calls refreshAdapter, which sets that row's
 * receive flag to 2 and redraws, and getView then shows the button as claimed and disabled. Other
 * response codes are logged and shown as a toast with the server message.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixreria.activity.ticket.ProductTicketDetailActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.DateUtils;
import com.ixreria.utils.DigitFormatUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TickedAdapter extends BaseAdapter{
    private List<TicketBean> mData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This is the index of the row whose claim request was sent most recently, or -1 before any.
     * The success callback marks whichever index it holds when the response arrives.
     */
    private int pos = -1;
    private AMNetworkProcessor<AMBaseDto> processor = new AMNetworkProcessor<AMBaseDto>() {
        @Override
        public void onPostProcess(AMBaseDto data) {
            // A null response is ignored, and only a code equal to
            // AMConstant.AMResponseType.SUCCESS marks the row.
            if(data != null) {
                if(data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    refreshAdapter();
                } else {
                    AMLog.e("dev_user", "error msg : " + data.getMsg());
                    AndroidUtils.showToastMsg(mContext, data.getMsg());
                }
            }
        }
    };

    public TickedAdapter(Context context, List<TicketBean> datas) {
        this.mContext = context;
        this.mData = datas;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void getTicket(TicketBean data, int index) {
        pos = index;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("memcSeq", data.getCouponId());
        // The request carries the app's token and the ticket's coupon id as memcSeq, both appended
        // to the URL as parameters. It is queued under the tag "ticket_get_tag".
        String url = AMUrl.appendParams(mContext, AMUrl.TICKET_STORE_DOWN, params);
        AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBaseDto>() {}.getType(), processor, "ticket_get_tag").add();
    }

    private void gotoTicketDetailPage(TicketBean data) {
        Intent intent = new Intent(mContext, ProductTicketDetailActivity.class);
        intent.putExtra("ticket", data);
        mContext.startActivity(intent);
    }

    private void refreshAdapter() {
        // The loop touches only index pos, so it acts like mData.get(pos) when pos is in range. It
        // changes nothing when pos is -1 or past the end of the list.
        for (int i = 0; i < mData.size(); i ++) {
            if (i == pos) {
                mData.get(i).setFlagReceive(2);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TicketBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ticket_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final TicketBean bean = getItem(position);
        String price = bean.getCouponAmount();
        // An empty amount is treated as "0" so parseDouble receives a number. The result is then
        // passed to formatDecimal with a second argument of 0.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        holder.money.setText(DigitFormatUtils.formatDecimal(Double.parseDouble(price), 0));
        holder.decr.setText(bean.getScopeTitle());
        holder.time.setText("有效期至  " + DateUtils.getDesignatedDate(bean.getEndTime()));
        // Flag value 2 is the one refreshAdapter sets after a successful claim, so claimed tickets
        // show a disabled button.
        if(bean.getFlagReceive() == 2) {
            holder.obtain.setText("已领取");
            holder.obtain.setEnabled(false);
        } else {
            holder.obtain.setText("领取");
            holder.obtain.setEnabled(true);
            holder.obtain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing this bind's position ties the claim to the row the user tapped.
                    getTicket(bean, position);
                }
            });
        }
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTicketDetailPage(bean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.ticket_obtain)
        Button obtain;
        @ViewInject(R.id.ticket_detail)
        Button detail;
        @ViewInject(R.id.ticket_term)
        TextView time;
        @ViewInject(R.id.ticket_decr)
        TextView decr;
        @ViewInject(R.id.ticket_bg_lay)
        View bg;
        @ViewInject(R.id.ticket_money)
        TextView money;
        @ViewInject(R.id.ticket_money_unit)
        TextView unit;

        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
