/*
 * Renders the user's coupons as ticket cards that show the amount, scope title, expiry line and
 * coupon name, and sets the enabled state of each card's parts from the overdue flag and the used
 * state. For a coupon flagged 1, tapping the detail button opens ProductTicketDetailActivity with
 * the coupon. When from is "pay", tapping the card also hands the coupon back to
 * UserTicketListActivity as its result and closes it, so the context must be that activity.
 */
package com.ixreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixreria.activity.ticket.ProductTicketDetailActivity;
import com.ixreria.activity.ticket.UserTicketListActivity;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.R;
import com.ixreria.utils.DateUtils;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.widget.AutoScaleTextView;

public class UserTicketAdapter extends AFBaseAdapter<TicketBean> {

    /**
     * Caller mode; it is compared with equals on each bind of a flag-1 coupon, so it must not be
     * null.
     */
    private String from;
    
	public UserTicketAdapter(Context mContext,String from) {
		super(mContext);
		this.mContext =  mContext;
		this.from = from;
	}
	
	private void gotoTicketDetailPage(TicketBean ticket){
	    Intent jumpIntent = new Intent(mContext,ProductTicketDetailActivity.class);
	    jumpIntent.putExtra("ticket", ticket);
	    mContext.startActivity(jumpIntent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		Holder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.user_ticket_item_layout, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
		    holder = (Holder)convertView.getTag();
		}
		
		final TicketBean ticket = getItem(position);
		
		String couponAmount = ticket.getCouponAmount();
        // A null or empty amount counts as "0" so parseDouble does not throw; a non-numeric amount
        // still throws NumberFormatException.
        final String ticketMoney = TextUtils.isEmpty(couponAmount)?"0":couponAmount;
		holder.money.setText(DigitFormatUtils.formatDecimal(Double.parseDouble(ticketMoney),0));
		String productTypeTitle = ticket.getScopeTitle();
		holder.decr.setText(productTypeTitle);
		
		holder.time.setText("有效期至  "+DateUtils.getDesignatedDate(ticket.getEndTime()));
		holder.name.setText(ticket.getCouponName());
		
		// Only a flag of 1 counts as usable; every other value takes the overdue branch.
		if(ticket.getFlagOverdue()==1){
    		// Set on each bind of a usable coupon so the button opens the coupon now shown.
    		holder.detail.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    gotoTicketDetailPage(ticket);
                }
            });
		    holder.detail.setText("查看适用项目");
		    holder.bg.setEnabled(true);
		    holder.detail.setEnabled(true);
		    holder.money.setEnabled(true);
		    // These five states are provisional, because the used check below overwrites all of
		    // them.
		    holder.unit.setEnabled(false);
		    holder.used.setEnabled(true);
		    
		    if(this.from.equals("pay")){
		        // The cast in this handler requires mContext to be a UserTicketListActivity; any
		        // other context throws ClassCastException on tap.
		        holder.bg.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View arg0) {
                        UserTicketListActivity activity = (UserTicketListActivity)mContext;
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("ticket", ticket);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                    }
                });
		    }
        
    
            // A value of "2" marks the coupon used and disables the whole card; any other value
            // marks it unused and enables everything, and a null value throws
            // NullPointerException.
            if(ticket.getMemcEnabled().equals("2")){
                holder.used.setText("已使用");
                holder.bg.setEnabled(false);
                holder.detail.setEnabled(false);
                holder.money.setEnabled(false);
                holder.unit.setEnabled(false);
                holder.used.setEnabled(false);
            }else{
                holder.used.setText("未使用");
                holder.bg.setEnabled(true);
                holder.detail.setEnabled(true);
                holder.money.setEnabled(true);
                holder.unit.setEnabled(true);
                holder.used.setEnabled(true);
            }
		}else{
		    // Overdue coupons have every part disabled and the button relabelled; the used label's
		    // text is not set on this path.
		    holder.bg.setEnabled(false);
	        holder.detail.setEnabled(false);
	        holder.money.setEnabled(false);
	        holder.unit.setEnabled(false);
	        holder.used.setEnabled(false);
            holder.detail.setText("已过期");
        }
		return convertView;
	}
	
	/**
	 * Looks up the card's views once per inflated view; later binds reuse these references through
	 * the view tag.
	 */
	final class Holder {
	    
	    View bg;
	    
	    TextView unit;
	    
	    AutoScaleTextView money;
	    
	    TextView decr;
	    
	    TextView time;
	    
	    TextView name;
	    
	    Button detail;
	    
	    TextView used;
	    
	    public Holder(View convertView){
	        bg = convertView.findViewById(R.id.ticket_bg_lay);
	        unit = (TextView)convertView.findViewById(R.id.ticket_money_unit);
	        money = (AutoScaleTextView)convertView.findViewById(R.id.ticket_money);
	        decr = (TextView)convertView.findViewById(R.id.ticket_decr);
	        time = (TextView)convertView.findViewById(R.id.ticket_term);
	        name = (TextView)convertView.findViewById(R.id.ticket_store_name);
	        detail = (Button)convertView.findViewById(R.id.ticket_detail);
	        used = (TextView)convertView.findViewById(R.id.ticket_store_used);
	    }
	}
}
