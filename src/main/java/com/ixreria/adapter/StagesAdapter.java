/*
 * Lists installment plans, one per row, each showing the down payment, the per-term payment and
 * the term number next to a radio button. Only the row at selectPos is checked. Tapping a radio
 * button calls setSelectPos, which stores the position and redraws, so the check moves to that
 * row. Callers read the choice back through getSelectPos. Row views are injected into Holder by
 * xUtils from the @ViewInject ids.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixreria.bean.v2.StagesServiceBean;
import com.ixreria.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class StagesAdapter extends AFBaseAdapter<StagesServiceBean> {

    private int selectPos = 0;

    public StagesAdapter(Context context) {
        super(context);
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stages_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }
        StagesServiceBean bean = getItem(position);
        // An empty or null amount is shown as "0.00", so a plan without a down payment reads
        // "0.00元".
        String down = TextUtils.isEmpty(bean.getPayDown()) ? "0.00" : bean.getPayDown();
        String perTerm = TextUtils.isEmpty(bean.getTermPay()) ? "0.00" : bean.getTermPay();
        holder.downTarnMoney.setText(down + "元");
        holder.evertTermMoney.setText(perTerm + "元");
        holder.term.setText("第" + bean.getTerm() + "期");
        if (selectPos == position) {
            holder.box.setChecked(true);
        } else {
            holder.box.setChecked(false);
        }
        // The listener is replaced on every bind so it captures this call's position. Without
        // that, a recycled row would select the row it was first bound to.
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPos(position);
            }
        });
        return convertView;
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    class Holder {
        @ViewInject(R.id.si_box)
        RadioButton box;
        @ViewInject(R.id.si_term)
        TextView term;
        @ViewInject(R.id.si_term_first)
        TextView downTarn;
        @ViewInject(R.id.si_term_f_amount)
        TextView downTarnMoney;
        @ViewInject(R.id.si_term_every)
        TextView everyTerm;
        @ViewInject(R.id.si_term_e_amount)
        TextView evertTermMoney;

        public Holder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
