/*
 * Shows one community member's homepage: a profile header above a list of that member's posts,
 * plus a menu action to report the member. onCreate reads the target id and an optional title from
 * the intent and attaches the header to the list. It then starts two independent requests: the
 * paged post list through the base class's loadData, and the profile through loadHeaderData. The
 * profile request's processor fills the header and stores the user. Tapping a post opens its
 * detail screen, and reporting works only once a token exists and the profile has loaded.
 */
package com.ixreria.activity.homepages;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.report.ReportActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.CommunityPersonalHomepageAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DoctorHomePageDto;
import com.ixreria.bean.Homepage;
import com.ixreria.bean.PageData;
import com.ixreria.bean.Postslist;
import com.ixreria.bean.User;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.ExceptionView;
import com.ixreria.widget.PersonalHeaderLayout;
import com.ixreria.widget.PostActionPopupWindow;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityPersonalHomepageActivity extends
        BaseHandMarkPullToRefreshActivity<Postslist, AMBaseListviewDto<Postslist>> {

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLv;
    /**
     * Built in onCreate rather than injected. It is created before loadHeaderData runs, so the
     * processor always has a header to fill.
     */
    PersonalHeaderLayout mPhl;

    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_NAME = "PARAM_NAME";
    /**
     * Set only by the profile response and null until then, so the report action does nothing
     * before that response arrives.
     */
    private User user;

    /**
     * Walks result, data, homepage and user, and stops silently at the first null, leaving the
     * header as first built.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(final AMBasePlusDto<DoctorHomePageDto> result) {
            super.onPostProcess(result);
            if (result != null) {
                DoctorHomePageDto data = result.getData();
                if (data != null) {
                    Homepage mHomePage = data.getHomepage();
                    if (mHomePage != null) {
                        user = mHomePage.getUser();
                        if (user != null) {
                            mPhl.setPersonalIcon(user.getHeadPic());
                            mPhl.setPersonalLocation(user.getAddr());
                            mPhl.setPersonalNickName(user.getNickname());
                            mPhl.setPersonalSignature(user.getSignature());
                       }
                    }
                }
            }
        }
    };

    @Override
    protected BaseAdapter initAdapter() {
        // The adapter wraps the same mData list that dealWithSuccessData appends to, so
        // notifyDataSetChanged picks up the new rows.
        return new CommunityPersonalHomepageAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return AMUrl.USER_TOPIC;
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    /**
     * Left empty because the views are configured in onCreate after super.onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public Type getType() {
        // Gson type used to parse each post-list page response.
        return new TypeToken<AMBaseListviewDto<Postslist>>() {
        }.getType();
    }

    @Override
    public PullToRefreshBase.Mode getPullMode() {
        // Only pulling up at the end of the list loads more; there is no pull-down refresh, so
        // pages accumulate.
        return PullToRefreshBase.Mode.PULL_FROM_END;
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLv;
    }

    @Override
    protected void dealWithSuccessData(PageData<Postslist> pageData) {
        // Appends to the list rather than replacing it. A null or empty page leaves the rows
        // unchanged but still switches the exception view to content.
        List<Postslist> list = pageData.getPostslist();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        if (exView != null) {
            exView.showExceptionView(ExceptionView.CONTENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to a fixed default title when the extra is missing or empty.
        String actionbarTitle = getIntent().getStringExtra(PARAM_NAME);
        if (!TextUtils.isEmpty(actionbarTitle)) {
            setTitle(actionbarTitle);
        } else {
            setTitle("社区个人主页");
        }

        String id = getIntent().getStringExtra(PARAM_ID);

        mPhl = new PersonalHeaderLayout(this);

        mLv.getRefreshableView().setHeaderDividersEnabled(false);
        mLv.getRefreshableView().setFooterDividersEnabled(false);
        // no divider
        mLv.setDividerDrawable(null);
        mLv.setDividerPadding(0);
        mLv.getRefreshableView().setDividerHeight(0);
        mLv.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        // The header is added as not selectable, so tapping it does not reach the item click
        // handler. It still occupies list position 0.
        mLv.getRefreshableView().addHeaderView(mPhl, null, false);

        // The id is checked only after the list is set up; a missing or empty id throws and ends
        // the screen.
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(
                    "You Must Pass **ID** to this class");
        }

        // The token is sent only when non-empty, while targetId is always sent.
        String token = ClientApplication.app.getToken();
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("targetId", id);
        loadData(params);

        loadHeaderData(id, processor);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position counts the header row. getItemAtPosition on the inner ListView
                // resolves through its header-wrapping adapter, so position 1 maps to the first
                // post.
                Postslist postslist = (Postslist) mLv.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(CommunityPersonalHomepageActivity.this,
                        PostDetailActivity.class);
                // The detail screen receives the post id as an int extra under "postsId".
                intent.putExtra("postsId", (int) postslist.getId());
                startActivity(intent);
            }
        });
    }

    protected void loadHeaderData(String id, AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("targetId", id);
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // Appends targetId and the optional token to the DoctorHomepage URL and parses the reply
        // as AMBasePlusDto<DoctorHomePageDto> for the given processor.
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(
                this,
                AMUrl.appendParams(this, AMUrl.DoctorHomepage, params),
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
                }.getType(),
                processor, getTag()));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu_share item opens the action popup; only its report callback is overridden
            // here.
            case R.id.menu_share:
                PostActionPopupWindow actionPopup = new PostActionPopupWindow(this) {
                    @Override
                    public void onReportClick () {
                        selectPostDesc();
                    }
                };
                // Anchored to the window's root view and shown at the bottom.
                actionPopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null token shows a not-logged-in toast. Otherwise a report screen opens only when the
     * profile user has loaded, with the user id passed as a string.
     */
    private void selectPostDesc() {
        String token = ClientApplication.app.getToken();
        if (token == null) {
            AMToast.show(CommunityPersonalHomepageActivity.this, R.string.user_not_login, Toast.LENGTH_SHORT);
        } else if (user != null) {
            Intent intent = new Intent(CommunityPersonalHomepageActivity.this, ReportActivity.class);
            intent.putExtra("SOURCETYPE", ReportActivity.PARAM_SOURCETYPE_USERS);
            intent.putExtra("PARAM_SOURCE_ID", user.getId() + "");
            startActivity(intent);
        }
    }

}
