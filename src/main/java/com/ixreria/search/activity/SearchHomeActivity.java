/*
 * Runs a search entry screen with three ways to start a search. Hot keywords load from the server
 * into a grid, and saved history is read from the "searchHistory" preferences each time the
 * activity resumes. Pressing Enter in the text field, tapping a hot keyword or tapping a history
 * row puts text in the field and calls gotoSearchActivity, which starts SearchActivity with the
 * trimmed text. A history row can be removed by itself, or all history can be cleared at once.
 * Each removal updates both the stored preferences and the rows on screen.
 */
package com.ixreria.search.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.search.bean.SearchHotKeysBean;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NestedGridView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchHomeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.gv_search_home_hot) NestedGridView mGvSearchHot;
    @InjectView(R.id.ly_search_home_history) LinearLayout mLySearchHomeHistory;
    @InjectView(R.id.tv_search_clear_history) TextView mTvSearchClearHistory;
    @InjectView(R.id.tv_search_cancel) TextView mTvSearchCancel;
    @InjectView(R.id.cet_search_content) ClearEditText mCetSearchContent;

    /**
     * The hot-key click listener indexes into this list, so it must be the list the current
     * adapter holds.
     */
    private List<String> hotKeys;
    /**
     * Rebuilt from the preferences on every onResume.
     */
    private List<String> history;
    private SearchListAdatper hotAdapter;

    private Context mContext;

    /**
     * Starts as an empty list, so hotKeys is non-null before the first response arrives.
     */
    public SearchHomeActivity() {
        hotKeys = new ArrayList<>();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_search_home;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        mContext = this;

        initHots();

        mTvSearchCancel.setOnClickListener(this);
        mTvSearchClearHistory.setOnClickListener(clearHistoryListener);

        mCetSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter hides the keyboard and searches, which gives one search
                // per press. Every other key event returns false, so the field still handles it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    gotoSearchActivity();
                    return true;
                }

                return false;
            }
        });

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mCetSearchContent.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the history here picks up stored changes made while the activity was not in
        // front.
        initSearchHistory();
    }

    private void initHots() {
        Map<String, String> params = new HashMap<>();
        String url = AMUrl.appendParams(this, "http://api.shop-backend.example/ixreria/rest/sys/base/index/amc/hotkeys", params);
        AMNetworkProcessor amNetworkProcessor =
                new AMNetworkProcessor<AMBasePlusDto<SearchHotKeysBean>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<SearchHotKeysBean> searchHotKeysBeanAMBasePlusDto) {
                        super.onPostProcess(searchHotKeysBeanAMBasePlusDto);

                        // A null response leaves the grid empty. Otherwise each response gets a
                        // new adapter over the returned keys, and hotKeys is pointed at the same
                        // list.
                        if (searchHotKeysBeanAMBasePlusDto != null) {
                            hotKeys = searchHotKeysBeanAMBasePlusDto.getData().getKeys();
                            hotAdapter = new SearchListAdatper(mContext, hotKeys);
                            mGvSearchHot.setAdapter(hotAdapter);
                            mGvSearchHot.setOnItemClickListener(searchHotClickListener);
                        }

                    }
                };

        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url,
                new TypeToken<AMBasePlusDto<SearchHotKeysBean>>() {
                }.getType(), new ProgressDialogProcessor<>(this, amNetworkProcessor), getTag());
        addRequest(request);
    }


    private void initSearchHistory() {
        SharedPreferences sp = getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        Set<String> set = new HashSet<>();
        // Returns the stored set, or the empty default when the key is absent. The set has no
        // fixed order, so rows may not appear in the order the entries were saved.
        set = sp.getStringSet("history", set);
        history = new ArrayList<>(set);

        // Clearing first stops rows from being added twice when the activity resumes more than
        // once.
        mLySearchHomeHistory.removeAllViews();
        for (String his : history) {
            // The index equals the current child count, so each row is appended at the end.
            int index = mLySearchHomeHistory.getChildCount();
            // Inflating with the parent but false takes layout params from the container without
            // attaching the view. The addView call attaches it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_history_listview_item, mLySearchHomeHistory, false);
            TextView tvHis = (TextView) view.findViewById(R.id.tv_search_history_item);
            ImageView ivClear = (ImageView) view.findViewById(R.id.iv_search_history_clear);

            tvHis.setText(his);
            // Every row shares these two listeners, which read the row's text back from the views
            // they receive.
            tvHis.setOnClickListener(historyListener);
            ivClear.setOnClickListener(historyClearListener);
            mLySearchHomeHistory.addView(view, index);
        }
    }

    /**
     * The commit call writes the removal synchronously before the in-memory list and the rows are
     * cleared.
     */
    private void clearHistory() {
        SharedPreferences sp = getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.remove("history");
        et.commit();

        history.clear();
        mLySearchHomeHistory.removeAllViews();
    }

    private View.OnClickListener clearHistoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearHistory();
        }
    };

    /**
     * Keeps a reference to the list it is given, not a copy. The initial empty list is replaced in
     * the constructor.
     */
    private class SearchListAdatper extends BaseAdapter {

        private List<String> list = new ArrayList<>();

        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public SearchListAdatper(Context context, List<String> list) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is available, and keeps its TextView in a
         * ViewHolder tag so reused rows skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.layout_search_hot_listview_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mTvHot = (TextView) convertView.findViewById(R.id.tv_search_hot_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.mTvHot.setText(list.get(position));

            return convertView;
        }

        private class ViewHolder {
            TextView mTvHot;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_search_clear_history:
                clearHistory();
                break;
        }
    }

    private View.OnClickListener historyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view is the row's TextView. Its text goes into the field with the cursor
            // at the end before the search starts.
            TextView tv = (TextView) v;
            String search = tv.getText().toString();
            mCetSearchContent.setText(tv.getText().toString());
            mCetSearchContent.setSelection(search.length());
            gotoSearchActivity();
        }
    };

    private View.OnClickListener historyClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clear icon's parent is the row, so the text looked up there is the entry to
            // delete. That entry is removed from the preferences and its row is removed from the
            // list.
            View parent = (View) v.getParent();
            TextView tv = (TextView) parent.findViewById(R.id.tv_search_history_item);
            String his = tv.getText().toString();
            removeHistory(his);
            mLySearchHomeHistory.removeView(parent);
        }
    };

    /**
     * Removing a string that is not in the set changes nothing in the set, but the set is still
     * stored again.
     */
    private void removeHistory(String history) {
        SharedPreferences sp = ClientApplication.app.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        Set<String> set = new HashSet<>();
        set = sp.getStringSet("history", set);
        set.remove(history);

        // The key is removed first so the changed set is stored again.
        et.remove("history");
        et.commit();
        et = sp.edit();
        et.putStringSet("history", set);
        et.commit();
    }

    private void gotoSearchActivity() {
        // Surrounding spaces are trimmed. An empty or all-space field still starts SearchActivity,
        // with an empty queryName.
        String search = mCetSearchContent.getText().toString().trim();
        Intent intent = new Intent(SearchHomeActivity.this, SearchActivity.class);
        intent.putExtra("queryName", search);
        // The city name comes from UserSP and is passed as the cityName extra.
        intent.putExtra("cityName", UserSP.getInstance().getCityName());
        startActivity(intent);
    }

    private AdapterView.OnItemClickListener searchHotClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position indexes into hotKeys, the list shared with hotAdapter.
            String search = hotKeys.get(position);
            mCetSearchContent.setText(search);
            mCetSearchContent.setSelection(search.length());
            gotoSearchActivity();
        }
    };

}
