/*
 * Lists users returned by a paged nickname search and opens a profile screen for a tapped row. The
 * pull-to-refresh base class takes the list view, adapter, URL and Gson type from these overrides
 * and passes each parsed page to dealWithSuccessData. The search button replaces the nickname
 * parameter, clears the rows and reloads. A row tap builds an Intent from the stored user and the
 * tapped item.
 */
package com.ixreria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.PersonalActivity;
import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.UsersListAdapter;
import com.ixreria.bean.UserBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsersListActivity extends BasePullToRefreshActivity<UserBean, AMBaseListviewDto<UserBean>> implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.et_users_search)
    EditText mEtUsersSearch;
    @InjectView(R.id.bt_users_search)
    Button mBtUsersSearch;
    @InjectView(R.id.lv_users)
    ptrListView mLvUsers;
    /**
     * Holds only the nickname key, which each search overwrites.
     */
    private Map<String, String> mParams;

    @Override
    protected ptrListView initListView() {
        return mLvUsers;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new UsersListAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.service.example/app/rest/amc/search/user/getPageByNickname";
    }

    @Override
    public Type getType() {
        Type type = new TypeToken<AMBaseListviewDto<UserBean>>() {
        }.getType();
        return type;
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<UserBean> dto) {
        // Adds the page to the existing rows, so searchByNickName clears the data set first to
        // keep the results of two queries from mixing.
        List<UserBean> pagedata = dto.getData().getPagedata();
        mData.addAll(pagedata);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        mActionbar.setBack(this);
        mActionbar.setTitle(R.string.users_search);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is unfiltered because null is passed; mParams is created after this call
        // and is first read in searchByNickName.
        loadData(null);
        mBtUsersSearch.setOnClickListener(this);
        mLv.setOnItemClickListener(this);
        mParams = new HashMap<>();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_users_search:
                searchByNickName();
                break;
            default:
                break;
        }
    }

    private void searchByNickName() {
        String nickName = mEtUsersSearch.getText().toString();
        mParams.put("nickname", nickName);
        clearDataSet();
        loadData(mParams);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the base class's mLv rather than from the adapter, and is cast to
        // UserBean.
        UserBean user = (UserBean) mLv.getItemAtPosition(position);
        Intent intent = new Intent(this, PersonalActivity.class);
        // userId carries the ID stored in UserSP, and targetId carries the id of the tapped user.
        intent.putExtra("userId", UserSP.getInstance().getID());
        intent.putExtra("targetId", user.getId());
        startActivity(intent);
    }
}
