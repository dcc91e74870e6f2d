/*
 * Lets a user type feedback and submit it from an action bar item. The item calls commitFeedback,
 * which rejects empty text with a toast. Otherwise it builds parameters (the token when one is
 * stored, the device id and the content) and queues a request through the base activity's
 * addRequest. feedbackProcessor then handles the reply: code "0" shows a success dialog whose
 * button closes the screen, and any other outcome shows a failure toast.
 */
package com.ixreria.activity.settings.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * FeedBack Page
 *
 */
public class FeedBackActivity extends BaseActivity {

    @InjectView(R.id.et_feed_back)
    EditText mEtFeedBack;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        // mEtFeedBack stays null until this injection runs, so it must come before any use of the
        // field.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the value matched in onMenuItemSelected, so changing one means changing the
        // other; the "提交" (submit) item is always shown in the action bar.
        menu.add(0, 2, 0, "提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                commitFeedback();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void commitFeedback() {
        String content = mEtFeedBack.getText().toString();
        // TextUtils.isEmpty treats only null or zero-length text as empty, so input made only of
        // spaces is still submitted.
        if (TextUtils.isEmpty(content)) {
            AMToast.show(this, "请输入反馈意见内容", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> params = new HashMap<String, String>();

            String token = UserSP.getInstance().getToken();
            // A user with no stored token submits without the token parameter; the device id and
            // content are still sent.
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
            params.put("deviceToken", Utils.getDeviceId(this));
            params.put("content", content);

            String url = AMUrl.appendParams(this, "http://api.shop.example/app/rest/sys/base/feedback/add", params);


            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                    new TypeToken<AMBaseDto>() {
                    }.getType(),
                    feedbackProcessor, getTag());

            addRequest(amHttpRequest);
        }
    }

    /**
     * The field is initialised with the instance, so it is ready before any menu click can call
     * commitFeedback.
     */
    private AMNetworkProcessor<AMBaseDto> feedbackProcessor =
            new AMNetworkProcessor<AMBaseDto>() {

                @Override
                public void onPostProcess(AMBaseDto amBaseDto) {
                    super.onPostProcess(amBaseDto);
                    // Only a non-null reply with code "0" counts as success; a null reply or any
                    // other code goes to the failure toast.
                    if (amBaseDto != null && amBaseDto.getCode().equals("0")) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FeedBackActivity.this);
                        alertDialog.setMessage("提交成功！");
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The screen closes only after the user taps the confirm button,
                                // so the success message stays visible until acknowledged.
                                FeedBackActivity.this.finish();
                            }
                        });
                        alertDialog.show();

                    } else {
                        AMToast.show(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT);
                    }
                }
            };

}
