/*
 * Lists LoanBean records with product name, purchase date, amount and status text, relying on
 * AFBaseAdapter for the inflater and item lookup. getView reuses rows through a tagged Holder and
 * maps each numeric status to a fixed label, except status 6, which shows repayment progress.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.v2.LoanBean;
import com.ixreria.client.R;
import com.ixreria.utils.DigitFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LoanAdapter extends AFBaseAdapter<LoanBean> {

   public LoanAdapter(Context context) {
      super(context);
   }

   /**
    * Defaults to 3 and is replaced through setLoanType.
    */
   private int type = 3;



   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder;
      if (convertView == null) {
         // Inflated with no parent, so the layout root's layout parameters are not applied.
         convertView = inflater.inflate(R.layout.loan_item_layout, null);
         holder = new Holder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (Holder) convertView.getTag();
      }
      LoanBean item = getItem(position);
      // A null product name shows as empty text; the purchase date is shown exactly as returned.
      holder.name.setText(item.getProduct_name() == null ? "" : item.getProduct_name());
      holder.date.setText(item.getPurchase_date());
      // The amount is formatted with DigitFormatUtils to two decimal places, then 元 is appended.
      holder.amount.setText(DigitFormatUtils.formatDecimal(item.getAmount(), 2) + "元");

      // Codes 0 to 7 map in turn to approved, review failed, under review, cancelled, application
      // failed, disbursing, repaying and paid off.
      switch (item.getStatus()) {
         case 0:
            holder.status.setText("审核通过");
            break;
         case 1:
            holder.status.setText("审核失败");
            break;
         case 2:
            holder.status.setText("审核中");
            break;
         case 3:
            holder.status.setText("已取消");
            break;
         case 4:
            holder.status.setText("申请失败");
            break;
         case 5:
            holder.status.setText("放款中");
            break;
         case 6:
            // Shows repaid installments over the total, e.g. 3 paid of 12 gives "3/12".
            holder.status.setText(item.getRepaid_count()+"/"+item.getInstallments());
            break;
         case 7:
            holder.status.setText("已还清");
            break;

      }
      return convertView;
   }

   public void setLoanType(int type) {
      this.type = type;
   }


   class Holder {
      public Holder(View convertView) {
         ViewUtils.inject(this, convertView);
      }

      @ViewInject(R.id.loan_name)
      TextView name;

      @ViewInject(R.id.loan_amount)
      TextView amount;

      @ViewInject(R.id.loan_date)
      TextView date;

      @ViewInject(R.id.loan_status)
      TextView status;
   }
}
