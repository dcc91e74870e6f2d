/*
 * Shows one user's community homepage, with a profile header above a list of that user's posts
 * that grows by pulling up. onCreate reads the required PARAM_ID extra, builds and attaches the
 * header, styles the list, then passes targetId and an optional token both to the inherited
 * loadData and to loadHeaderData. Profile replies go through processor into the header's setters.
 * List replies that reach dealWithSuccessData are appended to mData, the list the adapter from
 * initAdapter reads. Tapping a post opens PostDetailActivity with that post's id.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.homepages.adapter.CommunityPersonalHomepageAdapter;
import com.ixreria.activity.homepages.bean.DoctorHomePageDto;
import com.ixreria.activity.homepages.bean.Homepage;
import com.ixreria.activity.homepages.bean.Postslist;
import com.ixreria.activity.homepages.bean.User;
import com.ixreria.activity.homepages.ui.PersonalHeaderLayout;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CommunityPersonalHomepageActivity extends BaseHandMarkPullToRefreshActivity<Postslist, AMBaseListviewDto<Postslist>> {

    /**
     * Built in onCreate rather than injected, and before loadHeaderData is called, so processor
     * always has a header to write into.
     */
    PersonalHeaderLayout mPhl;
    @InjectView(R.id.lv)
    PullToRefreshListView mLv;
    /**
     * Intent extra keys; the id extra is required, and an absent or empty one ends onCreate with
     * an exception.
     */
    public static final String PARAM_NAME = "PARAM_NAME";
    public static final String PARAM_ID = "PARAM_ID";

    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor
            = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> doctorHomePageDtoAMBasePlusDto) {
            super.onPostProcess(doctorHomePageDtoAMBasePlusDto);
            // Each level of the reply is null-checked; if the reply, its data, the homepage or the
            // user is missing, the header keeps its previous contents.
            if (doctorHomePageDtoAMBasePlusDto != null) {
                DoctorHomePageDto doctorHomePageDto = doctorHomePageDtoAMBasePlusDto.getData();
                if (doctorHomePageDto != null) {
                    Homepage homepage = doctorHomePageDto.getHomepage();
                    if (homepage != null) {
                        User user = homepage.getUser();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //选择接受name param
        getIntent().getStringExtra(PARAM_NAME);
        setTitle("");
        //选择接受id param
        String id = getIntent().getStringExtra(PARAM_ID);

        //加入头部
        mPhl = new PersonalHeaderLayout(this);
        //调整分隔线
        mLv.getRefreshableView().setHeaderDividersEnabled(false);
        mLv.getRefreshableView().setFooterDividersEnabled(false);
        // Together with the zero divider height below, this removes the separators between posts;
        // the zero cache color hint keeps the list background transparent while scrolling.
        mLv.setDividerDrawable(null);
        mLv.setDividerPadding(0);
        mLv.getRefreshableView().setDividerHeight(0);
        mLv.getRefreshableView().setCacheColorHint(0);
        //加入头布局
        mLv.getRefreshableView().addHeaderView(mPhl, null, false);
        // The id is checked only after the header is attached, but an empty or missing id still
        // stops creation before any request is sent.
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException("You Must Pass **ID** to this class");
        }
        String token = ClientApplication.app.getToken();
        Map<String, String> params = new HashMap<>();
        // The token is optional: with token "abc" and id "42" the map is {token=abc, targetId=42},
        // and without a token only targetId is sent.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("targetId", id);
        //加入底部数据,内部提供
        loadData(params);

        //加入头部数据
        loadHeaderData(id, processor);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header row, so the item is read through the list view
                // rather than by indexing mData; the header was added as not selectable.
                Postslist postslist = (Postslist) mLv.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(CommunityPersonalHomepageActivity.this, PostDetailActivity.class);
                intent.putExtra("postsId", (int) postslist.getId());
                startActivity(intent);
            }
        });

    }

    protected void loadHeaderData(String targetId, AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        //token
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // The query parameters are appended to the homepage endpoint, and the reply is parsed as
        // AMBasePlusDto<DoctorHomePageDto> and handed to the given processor.
        String url = AMUrl.appendParams(this, "https://api.service.example/app/rest/sns/homepage/viewer/all", params);
        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
                }.getType(), processor, getTag());
        addRequest(request);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLv;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new CommunityPersonalHomepageAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return "https://api.service.example/app/rest/sns/posts/users";
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Postslist>>() {
        }.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Postslist> postslistAMBaseListviewDto) {
        // Only a reply whose code is "0" is used. New posts are appended to the mData list that
        // the adapter reads, so each accepted page adds to what is already shown.
        if (postslistAMBaseListviewDto != null && postslistAMBaseListviewDto.getCode().equals("0")) {
            mData.addAll(postslistAMBaseListviewDto.getData().getPostslist());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_personal_homepage;
    }


    @Override
    public void initView() {
        // Fills mLv; onCreate uses mLv right after super.onCreate, so injection must already have
        // happened by then.
        ButterKnife.inject(this);
    }


    @Override
    public PullToRefreshBase.Mode getPullMode() {
        // Only pulling from the end of the list is enabled; pulling down from the top does
        // nothing.
        return PullToRefreshBase.Mode.PULL_FROM_END;
    }

}
