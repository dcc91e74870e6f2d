/*
 * Lists bank cards as single-choice rows. Each row shows the bank name, the last four characters
 * of the card number and a radio button that is checked only at selectedPos. Tapping a radio
 * button moves selectedPos and redraws the list. getSelectedCard returns the card at that
 * position.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixreria.bean.v2.CardBean;
import com.ixreria.client.R;

public class CardAdapter extends AFBaseAdapter<CardBean> {

    /**
     * Starts at 0, so the first card is preselected. On an empty list, getSelectedCard throws from
     * the list lookup.
     */
    private int selectedPos = 0;

    public CardAdapter(Context context) {
        super(context);
    }

    public CardBean getSelectedCard() {
        return getItem(selectedPos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.card_item_layout, null);
            holder = new Holder();
            holder.checkView = (RadioButton) convertView.findViewById(R.id.card_box);
            holder.nameView = (TextView) convertView.findViewById(R.id.card_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.card_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CardBean item = getItem(position);
        holder.nameView.setText(item.getBank_name());
        if (selectedPos == position) {
            holder.checkView.setChecked(true);
        } else {
            holder.checkView.setChecked(false);
        }

        String num = item.getCard_number();
        // Keeps the last four characters, so "12345678" becomes "5678". A number shorter than four
        // characters makes substring throw StringIndexOutOfBoundsException.
        num = num.substring(num.length() - 4, num.length());
        holder.numberView.setText("(尾号" + num + ")");

        // The listener is set again on every bind, so a recycled radio button acts for the
        // position it now shows. Tapping the row that is already selected does nothing.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPos != position) {
                    selectedPos = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class Holder {
        RadioButton checkView;
        TextView nameView;
        TextView numberView;
    }
}
