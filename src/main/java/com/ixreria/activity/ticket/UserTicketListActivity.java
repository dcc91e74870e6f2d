/*
 * Shows the user's voucher list and lets the user redeem a new voucher by code. initData sends a
 * list request built from the product id and price in the launching intent. processor turns the
 * reply into a new UserTicketAdapter, or into an empty or failed state on exView, whose retry
 * action repeats the same request. The redeem button sends the trimmed code. Depending on the type
 * in the reply, the list is reloaded or OrderTicketActivity is opened with the redeemed product.
 */
package com.ixreria.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.UserTicketAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTicketListActivity extends BaseActivity {


    @ViewInject(R.id.list)
    ListView mLvTickets;

    @ViewInject(R.id.ticket_eidt)
    EditText ticketEidt;
    @ViewInject(R.id.ex_view)
    ExceptionView exView;

    @ViewInject(R.id.userticket_btn)
    Button userticket_btn;

    /**
     * Read from the launching intent's "from" extra. It is handed to each UserTicketAdapter that
     * refreshView builds.
     */
    private String from;


    /**
     * Three paths share this processor: the first load, the LOAD_FAILED retry and the reload after
     * a type-1 redemption. A null result changes nothing on screen. A success code passes
     * data.coupons to refreshView. Any other code shows LOAD_FAILED and logs the server message.
     * equals is called on getCode(), so the reply is expected to carry a code.
     */
    private AMNetworkProcessor<AMBaseListviewDto<TicketBean>> processor = new AMNetworkProcessor<AMBaseListviewDto<TicketBean>>() {
        @Override
        public void onPostProcess(AMBaseListviewDto<TicketBean> ticketBeanAMBaseListviewDto) {
            super.onPostProcess(ticketBeanAMBaseListviewDto);
            if (ticketBeanAMBaseListviewDto != null) {
                if (ticketBeanAMBaseListviewDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    List<TicketBean> ticketBeans = ticketBeanAMBaseListviewDto.getData().getCoupons();
                    refreshView(ticketBeans);
                } else {

                    exView.showExceptionView(ExceptionView.LOAD_FAILED);
                    AMLog.e("debuglog", "error msg : " + ticketBeanAMBaseListviewDto.getMsg());
                }
            }
        }
    };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initData() {

        getUserTicketData();
        from = getIntent().getStringExtra("from");
    }

    private void getUserTicketData() {
        // A missing product_id falls back to -1, which is sent as an empty productId, while 42 is
        // sent as "42". product_price falls back to 0.0 and is turned into text by concatenation,
        // so 0.0 is sent as "0.0" and 99.5 as "99.5".
        int productId = getIntent().getIntExtra("product_id", -1);
        double productPrice = getIntent().getDoubleExtra("product_price", 0.0);
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("productId", productId == -1 ? "" : "" + productId);
        params.put("amount", "" +productPrice);
        String url = AMUrl.appendParams(this, AMUrl.TICKET_OWER, params);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBaseListviewDto<TicketBean>>() {
                }.getType(), processor, "ticket_detail"));
    }


    @Override
    public void initView() {

        setTitle("我的代金券");
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Registers the list with exView so that showExceptionView can switch between CONTENT,
        // NO_DATA and LOAD_FAILED. The retry action below reruns the same list request.
        exView.addViewToList(mLvTickets);
        exView.setClickAction(new ExceptionView.ClickAction() {
            @Override
            public void doLoadFailedAction(View view) {
                getUserTicketData();
            }
        });
        userticket_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means that input made only of spaces counts as empty and gets the
                // toast. The same trimmed text is what requestAddTicket sends.
                if (TextUtils.isEmpty(ticketEidt.getText().toString().trim())) {
                    toShowToast("请输入或者粘贴优惠券券码");
                } else {

                    requestAddTicket(ticketEidt.getText().toString().trim());
                }


            }
        });
    }

    private void refreshView(List<TicketBean> ticketBeans) {

        // A null list and an empty list both show NO_DATA. Otherwise a new adapter replaces any
        // earlier one, so every reload rebuilds the rows from scratch. initItems does not notify,
        // which works here because setAdapter makes the list read the new adapter.
        if (ticketBeans == null || ticketBeans.size() <= 0) {
            exView.showExceptionView(ExceptionView.NO_DATA);
        } else {

            UserTicketAdapter userTicketAdapter = new UserTicketAdapter(this, from);
            userTicketAdapter.initItems(ticketBeans);
            mLvTickets.setAdapter(userTicketAdapter);
            exView.showExceptionView(ExceptionView.CONTENT);
        }

    }

    /**
     * memcSeq is the code the user typed. It is sent together with the token to ADD_TICKET.
     */
    private void requestAddTicket(String memcSeq) {

        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("memcSeq", memcSeq);
        String url = AMUrl.appendParams(this, AMUrl.ADD_TICKET, params);
        AMNetworkProcessor<AMBasePlusDto<ProductTicketBean>> ticketPlusDto = new AMNetworkProcessor<AMBasePlusDto<ProductTicketBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<ProductTicketBean> result) {
                super.onPostProcess(result);
                if (result!=null){

                    // The comparison starts from the constant, so a reply without a code goes to
                    // the toast branch instead of throwing.
                    if (AMConstant.AMResponseType.SUCCESS.equals(result.getCode())){

                        ProductTicketBean productTicketBean =  result.getData();
                        // Type 1 only fetches the list again through processor. Every other type
                        // opens OrderTicketActivity with the product as a Serializable, plus the
                        // coupon id, org name and coupon-member id as extras.
                        if (productTicketBean.getType()==1){

                            getUserTicketData();

                        }else {
                            Intent i = new Intent(UserTicketListActivity.this, OrderTicketActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("USER_TICKET_PRODUCT", productTicketBean.getProduct());
                            i.putExtras(bundle);
                            // The ids are turned into strings by concatenation, so a coupon id of
                            // 15 is sent as "15" and must be read back as a String extra.
                            i.putExtra("USER_TICKET_COUPONID", "" + productTicketBean.getCouponId());
                            i.putExtra("USER_TICKET_ORGNAME", productTicketBean.getOrgName());
                            i.putExtra("USER_TICKET_COUPONMEMEBERID", "" + productTicketBean.getCouponMemberId());
                            startActivity(i);

                        }


                    }else {

                        // A failed redemption only shows the server message; the list is left as
                        // it was.
                        toShowToast(result.getMsg());
                    }
                }

            }
        };


        addRequest(AMHttpRequest.withProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto<ProductTicketBean>>() {
                }.getType(), ticketPlusDto, "requestAddTicket"));
    }

}
