package com.ixreria.activity.purse;

import android.content.Intent;
import android.view.View;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.MyPointsActivity;
import com.ixreria.activity.ticket.UserTicketListActivity;
import com.ixreria.client.R;
import com.ixreria.utils.AMUtils;
import com.ixreria.widget.AccountItemLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UserPurseActivity extends BaseActivity {

    @ViewInject(R.id.up_remain)
    private AccountItemLayout upRemainView;

    @ViewInject(R.id.up_point)
    private AccountItemLayout upPointView;

    @ViewInject(R.id.up_coupon)
    private AccountItemLayout upCouponView;

    @ViewInject(R.id.up_loan)
    private AccountItemLayout upLoanView;

    @ViewInject(R.id.up_pretty)
    private AccountItemLayout upPrettyView;

    /**
     * Only the balance screen is started for a result, and it uses this code.
     */
    private static final int REQUEST_CODE_FOR_PURSE = 1;

    /**
     * 余额
     */
    private void toRemainPage() {
        // Uses startActivityForResult, unlike the other rows, so that the balance screen's result
        // comes back to onActivityResult here.
        if (AMUtils.isLogin()) {
            startActivityForResult(new Intent(mContext, AccountBalanceActivity.class),
                    REQUEST_CODE_FOR_PURSE);
        } else {
            AMUtils.gotoLogin(mContext);
        }
    }

    /**
     * 积分
     */
    private void toPointPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mContext, MyPointsActivity.class));
        } else {
            AMUtils.gotoLogin(mContext);
        }
    }

    /**
     * 优惠券
     */
    private void toCouponPage() {
        if (AMUtils.isLogin()) {
            Intent intent = new Intent(mContext, UserTicketListActivity.class);
            // Tells the coupon list that it was opened from the user's wallet, using the value
            // "user" under the "from" key.
            intent.putExtra("from", "user");
            startActivity(intent);
        } else {
            AMUtils.gotoLogin(mContext);
        }
    }

    /**
     * 借款
     */
    private void toLoanPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mContext, LoanActivity.class));
        } else {
            AMUtils.gotoLogin(mContext);
        }
    }

    private void toPrettyPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mContext, PrettyAssetsActivity.class));
        } else {
            AMUtils.gotoLogin(mContext);
        }
    }

    /**
     * One handler serves all five rows; a view id outside these five falls through to default and
     * does nothing.
     */
    @OnClick({ R.id.up_remain, R.id.up_point, R.id.up_coupon, R.id.up_loan, R.id.up_pretty })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_remain:
                toRemainPage();
                break;
            case R.id.up_point:
                toPointPage();
                break;
            case R.id.up_coupon:
                toCouponPage();
                break;
            case R.id.up_loan:
                toLoanPage();
                break;
            case R.id.up_pretty:
                toPrettyPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only the title is set here; the rows and their click handling come from the layout and
        // the view annotations.
        setTitle("我的钱包");
    }

    @Override
    public int setContentViewResId() {
        return R.layout.user_purse_layout;
    }
}
