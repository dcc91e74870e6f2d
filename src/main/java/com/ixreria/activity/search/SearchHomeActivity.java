/*
 * Search home screen with a query box, a grid of hot keywords fetched from the server, and a
 * search history stored as a string set under "history" in the "searchHistory" preferences.
 * Pressing Enter, tapping a hot keyword or tapping a history entry first puts the query into the
 * box. gotoSearchActivity then reads the box and starts SearchActivity with queryName and
 * cityName. The history rows are rebuilt from storage in every onResume. Single rows can be
 * deleted, or the whole history cleared, with both storage and the views updated.
 */
package com.ixreria.activity.search;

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

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchHotKeysBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NestedGridView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索的首页的Activity
 */
public class SearchHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * In-memory copy of the stored history. It is rebuilt in initSearchHistory from onResume and
	 * emptied by clearHistory.
	 */
	private List<String> history;
	/**
	 * initHots replaces this with the server's list. searchHotClickListener reads it by grid
	 * position, which matches the adapter because both use the same list.
	 */
	private List<String> hotKeys = new ArrayList<String>();
	private SearchListAdatper hotAdapter;
	private Context mContext;
	@ViewInject(R.id.cet_search_content)
	ClearEditText mCetSearchContent;
	@ViewInject(R.id.tv_search_cancel)
	TextView mTvSearchCancel;
	@ViewInject(R.id.tv_search_clear_history)
	TextView mTvSearchClearHistory;
	@ViewInject(R.id.gv_search_home_hot)
	NestedGridView mGvSearchHot;
	@ViewInject(R.id.ly_search_home_history)
	LinearLayout mLySearchHomeHistory;

	// 清楚历史纪录的监听
	private View.OnClickListener clearHistoryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			clearHistory();
		}
	};

	/**
	 * 点击热门搜索跳转到SearchActivity
	 */
	private AdapterView.OnItemClickListener searchHotClickListener = new AdapterView.OnItemClickListener() {
		// The text is set before navigating because gotoSearchActivity reads the query from the
		// box, not from the tapped item. Placing the selection at the query length moves the
		// cursor to the end.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			String query = hotKeys.get(pos);
			mCetSearchContent.setText(query);
			mCetSearchContent.setSelection(query.length());
			gotoSearchActivity();
		}
	};

	/**
	 * 点击历史搜索跳转到SearchActivity
	 */
	private View.OnClickListener historyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The click target is the history row's TextView itself, so its text is the query.
			TextView text = (TextView) v;
			String query = text.getText().toString();
			mCetSearchContent.setText(text.getText().toString());
			mCetSearchContent.setSelection(query.length());
			gotoSearchActivity();
		}
	};

	/**
	 * 点击删除小按钮时删除单挑历史
	 */
	private View.OnClickListener historyClearListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The delete icon and the query text sit in one inflated row. The text is read from
			// the sibling view to know which entry to drop from storage, and then the whole row is
			// removed.
			View container = (View) v.getParent();
			TextView textView = (TextView) container.findViewById(R.id.tv_search_history_item);
			String query = textView.getText().toString();
			removeHistory(query);
			mLySearchHomeHistory.removeView(container);
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_search_home;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		mContext = this;
		initHots();
		mTvSearchCancel.setOnClickListener(this);
		mTvSearchClearHistory.setOnClickListener(clearHistoryListener);
		// Enter produces both a down and an up event. Acting only on ACTION_UP makes one press
		// navigate once, and returning true consumes it. Other keys return false so the field
		// still handles them.
		mCetSearchContent.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						// 如果按下的是enter键，隐藏软键盘
						InputMethodManager im = (InputMethodManager) v
								.getContext().getSystemService(
										INPUT_METHOD_SERVICE);
						if (im.isActive()) {
							im.hideSoftInputFromWindow(
									v.getApplicationWindowToken(), 0);
						}
						gotoSearchActivity();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * 获取热门搜索关键字
	 */
	private void initHots() {
		// No query parameters are added; appendParams builds the URL from the hot-keys base with
		// this empty map.
		HashMap<String, String> params = new HashMap<String, String>();
		String requestUrl = AMUrl.appendParams(this, AMUrl.SEARCH_ALL_HOT_KEYS,
				params);
		AMNetworkProcessor<AMBasePlusDto<SearchHotKeysBean>> processor = new AMNetworkProcessor<AMBasePlusDto<SearchHotKeysBean>>() {
			@Override
			public void onPostProcess(AMBasePlusDto<SearchHotKeysBean> dto) {
				super.onPostProcess(dto);
				// A non-null response replaces hotKeys and builds a fresh adapter over it. The
				// click listener is attached only at this point, once there are keywords to index.
				if (dto != null) {
					hotKeys = dto.getData().getKeys();
					hotAdapter = new SearchListAdatper(mContext, hotKeys);
					mGvSearchHot.setAdapter(hotAdapter);
					mGvSearchHot.setOnItemClickListener(searchHotClickListener);
				}
			}
		};

		AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(
				this, 
				requestUrl, 
				new TypeToken<AMBasePlusDto<SearchHotKeysBean>>(){}.getType(), 
				new ProgressDialogProcessor<AMBasePlusDto<SearchHotKeysBean>>(
						this,
						processor), 
				getTag());
		addRequest(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The keyboard is hidden before finishing so it does not stay open over the previous
		// screen.
		case R.id.tv_search_cancel:
			hideKeyboard();
			finish();
			break;
		case R.id.tv_search_clear_history:
			clearHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * 页面重新获取焦点时刷新历史搜索
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// initSearchHistory removes all rows before adding, so repeated resumes do not duplicate
		// entries.
		initSearchHistory();
	}

	/**
	 * 删除历史搜索
	 * 
	 * @param query
	 */
	private void removeHistory(String query) {
		// Reads the stored set and drops the query. It then clears the key in one commit and
		// writes the reduced set in a second commit. A query not in the set leaves it unchanged
		// and it is rewritten as it was.
		SharedPreferences getSp = ClientApplication.app.getSharedPreferences(
				"searchHistory", MODE_PRIVATE);
		SharedPreferences.Editor editor = getSp.edit();
		Set<String> history = getSp.getStringSet("history", new HashSet<String>());
		history.remove(query);
		editor.remove("history");
		editor.commit();
		editor = getSp.edit();
		editor.putStringSet("history", history);
		editor.commit();
	}

	/**
	 * 跳转到SearchActivity
	 */
	private void gotoSearchActivity() {
		// The text is trimmed. An empty box still starts SearchActivity, with an empty queryName.
		String jsonSrc = mCetSearchContent.getText().toString().trim();
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("queryName", jsonSrc);
		intent.putExtra("cityName", UserSP.getInstance().getCityName());
		startActivity(intent);
	}

	/**
	 * 关闭键盘
	 */
	private void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (im.isActive()) {
			im.hideSoftInputFromWindow(mCetSearchContent
					.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 清楚历史纪录
	 */
	private void clearHistory() {
		// Removes the stored key, empties the in-memory list and removes every row. history has
		// already been set by onResume before any click can reach this.
		SharedPreferences getSp = getSharedPreferences("searchHistory",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = getSp.edit();
		editor.remove("history");
		editor.commit();
		history.clear();
		mLySearchHomeHistory.removeAllViews();
	}

	/**
	 * 从SharedPreferences读取并显示历史搜索
	 */
	private void initSearchHistory() {
		SharedPreferences pref = getSharedPreferences("searchHistory",
				MODE_PRIVATE);

		// The rows follow the stored set's iteration order, not the order the entries were saved
		// in.
		history = new ArrayList<String>(pref.getStringSet("history",
				new HashSet<String>()));
		mLySearchHomeHistory.removeAllViews();
		for (String query : history) {
			// Each row is inserted at the current child count, which appends it. For example, the
			// third entry goes in at index 2.
			int count = mLySearchHomeHistory.getChildCount();
			// Inflating with the parent but without attaching gives the row correct layout params;
			// addView then attaches it.
			View container = LayoutInflater.from(mContext).inflate(
					R.layout.layout_search_history_listview_item, mLySearchHomeHistory,
					false);
			TextView queryText = (TextView) container
					.findViewById(R.id.tv_search_history_item);
			ImageView clearItem = (ImageView) container
					.findViewById(R.id.iv_search_history_clear);
			queryText.setText(query);
			queryText.setOnClickListener(historyListener);
			clearItem.setOnClickListener(historyClearListener);
			mLySearchHomeHistory.addView(container, count);
		}
	}

	/**
	 * 热门搜索的适配器
	 */
	private class SearchListAdatper extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private List<String> list = new ArrayList<String>();

		public SearchListAdatper(Context context, List<String> list) {
			super();
			this.mContext = context;
			mLayoutInflater = LayoutInflater.from(mContext);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {// 如果从未创建
				convertView = mLayoutInflater.inflate(
						R.layout.layout_search_hot_listview_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.mTvHot = (TextView) convertView
						.findViewById(R.id.tv_search_hot_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.mTvHot.setText(list.get(position));

			return convertView;
		}

		private class ViewHolder { // view的holder
			TextView mTvHot;
		}

	}
}
