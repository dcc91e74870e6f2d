/*
 * Shows the signed-in user's point total in a single account row. setContentViewResId supplies the
 * layout, initView binds the row, and initData queues the points request. pointProcess writes the
 * returned value into the row when the response arrives.
 */
package com.ixreria.activity.settings.activity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.AccountItemLayout;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MyPointsActivity extends BaseActivity {

    @InjectView(R.id.ail_my_points_points)
    AccountItemLayout mAilMyPointsPoints;

    /**
     * Held as a field so the callback can reach mAilMyPointsPoints; the parent processor runs
     * first, before the result is read.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> pointProcess = new
            AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {
                @Override
                public void onPostProcess(AMBasePlusDto<Map<String, String>> mapAMBasePlusDto) {
                    super.onPostProcess(mapAMBasePlusDto);
                    // Only a non-null response with code "0" updates the row. The data is a string
                    // map, and the value under points is shown as it is.
                    if (mapAMBasePlusDto != null && mapAMBasePlusDto.getCode().equals("0")) {
                        String points = mapAMBasePlusDto.getData().get("points");
                        mAilMyPointsPoints.setValue(points);
                    }
                }
            };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("我的积分");
        int id = UserSP.getInstance().getID();
        // An id of 0 means no signed-in user, so a toast is shown and no request is made, leaving
        // the row at its layout default.
        if (id == 0) {
            AMToast.show(this, "请先登录", 0);
            return;
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", "" + id);
        // The user id is added to the query string before the request is built.
        String mUrl = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/sys/base/points/nums", requestParams);
        // The TypeToken keeps the nested generic type so the response is parsed into a map of
        // strings inside AMBasePlusDto.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, mUrl, new
                        TypeToken<AMBasePlusDto<Map<String, String>>>() {
                        }.getType(), pointProcess,
                getTag());
        addRequest(amHttpRequest);
    }
}
