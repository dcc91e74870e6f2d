/*
 * Lists vouchers passed in the launching intent under the "ticket" key, with no network request. A
 * null or empty list switches the exception view to its no-data state; otherwise the list gets an
 * adapter and the content state is shown. The edit bar in the layout is hidden.
 */
package com.ixreria.activity.ticket;

import android.view.View;
import android.widget.ListView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.TickedAdapter;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.R;
import com.ixreria.widget.ExceptionView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 *     代金券列表
 */
public class ProductTickedListActivity extends BaseActivity{

    @ViewInject(R.id.list)
    ListView mLvTickets;
    @ViewInject(R.id.ticket_edit_lay)
    View editLay;
    @ViewInject(R.id.ex_view)
    ExceptionView exView;

    private ArrayList<TicketBean> tickets=null;
    @Override
    public void initData() {
        tickets = getIntent().getParcelableArrayListExtra("ticket");
        // Null covers a missing extra; both null and empty show the no-data state.
        if(tickets==null||tickets.size()==0){
            exView.showExceptionView(ExceptionView.NO_DATA);
        }else{
            TickedAdapter adapter = new TickedAdapter(this,tickets);
            mLvTickets.setAdapter(adapter);
            exView.showExceptionView(ExceptionView.CONTENT);
        }
    }

    @Override
    public void initView() {
        setTitle("代金券");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        editLay.setVisibility(View.GONE);
        exView.addViewToList(mLvTickets);
        // The load-failed action is left empty because the list comes only from the intent and
        // there is nothing to reload.
        exView.setClickAction(new ExceptionView.ClickAction() {
            @Override
            public void doLoadFailedAction(View v) {

            }
        });
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_ticket_list;
    }

}
