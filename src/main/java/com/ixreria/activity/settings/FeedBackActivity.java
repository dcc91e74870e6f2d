/*
 * Lets the user type feedback and send it to the server from an action-bar item. Tapping the item
 * runs commitFeedback, which checks the text, builds query parameters and queues a request. The
 * response lands in feedbackProcessor, which either shows a failure toast or shows a confirmation
 * dialog whose button closes the activity.
 */
package com.ixreria.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**反馈意见
 *
 */
public class FeedBackActivity extends BaseActivity {

  /**
   * Holds the feedback text, which is read only when the user submits.
   */
  @ViewInject(R.id.et_feed_back)
  EditText mEtFeedBack;

  /**
   * Response handler shared by every submission. A null result, or any code other than the success
   * constant, counts as failure and leaves the screen open so the user can retry.
   */
  private AMNetworkProcessor<AMBaseDto> feedbackProcessor =
      new AMNetworkProcessor<AMBaseDto>() {
        @Override
        public void onPostProcess(AMBaseDto result) {
          super.onPostProcess(result);
          if (result == null || !result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
            AMToast.show(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT);
            return;
          }
          AlertDialog.Builder dialog = new AlertDialog.Builder(FeedBackActivity.this);
          dialog.setMessage("提交成功！");
          // On success the activity stays open until the user confirms the dialog; then finish
          // closes it.
          dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              finish();
            }
          });
          dialog.show();
        }
      };

  @Override
  public int setContentViewResId() {
    return (R.layout.activity_feed_back);
  }

  @Override
  public void initView() {
  }

  private void commitFeedback() {
    // TextUtils.isEmpty is true only for null or zero length, so an empty box stops here with a
    // toast, while whitespace-only text is still sent.
    String content = mEtFeedBack.getText().toString();
    if (TextUtils.isEmpty(content)) {
      AMToast.show(this, "请输入反馈意见内容", Toast.LENGTH_SHORT);
      return;
    }
    Map<String, String> params = new HashMap<>();
    // The token is optional: a logged-out user can still submit, with only deviceToken and
    // content.
    String token = ClientApplication.app.getToken();
    if (!TextUtils.isEmpty(token)) {
      params.put("token", token);
    }
    params.put("deviceToken", Utils.getDeviceId(this));
    params.put("content", content);
    // The params are appended to the FEED_BACK URL, and the request is tagged with getTag() before
    // addRequest queues it.
    AMHttpRequest request =
        AMHttpRequest.withErrorCodeAndProgressProcessor(this,
            AMUrl.appendParams(this, AMUrl.FEED_BACK, params),
            new TypeToken<AMBaseDto>() {}.getType(), feedbackProcessor,
            getTag());
    addRequest(request);
  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    // Item id 2 is the key that onMenuItemSelected matches to submit, so the two must stay equal.
    menu.add(Menu.NONE, 2, 0, "提交").setShowAsAction(
        MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
    switch (item.getItemId()) {
    case 2:
      commitFeedback();
      break;
    }
    // The submit item is still passed on to the superclass after commitFeedback runs.
    return super.onMenuItemSelected(featureId, item);
  }

  @Override
  public void initData() {

  }

}
