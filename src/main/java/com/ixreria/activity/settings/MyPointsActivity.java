/*
 * Shows the logged-in user's points. initData warns that the user must log in when the stored ID
 * is zero. Otherwise it appends the ID as userId to the points URL and queues a request whose
 * parsed reply goes to pointProcess. pointProcess writes the points value into the single item
 * row.
 */
package com.ixreria.activity.settings;

import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.AccountItemLayout;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分
 */
public class MyPointsActivity extends BaseActivity {

    @ViewInject(R.id.ail_my_points_points)
    AccountItemLayout mAilMyPointsPoints;
    /**
     * Runs after the reply is parsed. It changes the row only when the reply exists and its code
     * equals the success code. It then shows whatever the data map holds under "points", which is
     * null if that key is absent.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String,String>>> pointProcess = new AMNetworkProcessor<AMBasePlusDto<Map<String,String>>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, String>> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    Map<String, String> map = dto.getData();
                    String points = map.get("points");
                    mAilMyPointsPoints.setValue(points);
                }
            }
        }
    };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitle("我的积分");

        int userID = UserSP.getInstance().getID();
        if (userID == 0) {
            AMToast.show(this, "请先登录", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", "" + userID);
            String url = AMUrl.MY_POINTS;
            url = AMUrl.appendParams(this, url, map);

            // The TypeToken gives the nested generic type for parsing, and getTag() labels the
            // request with this screen's tag.
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                            url,new TypeToken<AMBasePlusDto<Map<String,String>>>(){}.getType(),pointProcess,getTag())
            );
        }

    }

}
