/*
 * Shows the about screen: BaseActivity inflates the layout id returned by setContentViewResId, and
 * the initView and initData hooks set the title, enable the action bar home button and make the
 * Weibo row call this activity's onClick.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutMayFleActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_weibo_container)
    LinearLayout mLlWeiboContainer;

    @Override
    public void initData() {
        mLlWeiboContainer.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitle("关于美疯啦");
        getActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_weibo_container:
            Uri uri = Uri.parse("http://weibo.com/example");
            // ACTION_VIEW with an http Uri hands the page to whatever app handles web links, and
            // since finish is not called this screen stays open underneath.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // The home button closes this screen, and the event is still passed on to the
            // superclass afterwards.
            finish();
            break;
        default:
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_about_mayfle;
    }

}
