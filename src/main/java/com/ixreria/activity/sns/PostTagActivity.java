/*
 * Lets the user pick tags for a post and sends the chosen set back to the caller. The selection is
 * a map from tag id to name, read from the SELECTED_TAGS extra and returned under the same key
 * when OK is tapped. The list adapter and the chip row both work from this one map. A check change
 * reported by the adapter rebuilds the chips, and tapping a chip removes its tag and refreshes the
 * list. The available tags are loaded from the server and added to the list as a hot-tags group.
 */
package com.ixreria.activity.sns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.PostTagsListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.PostTagsDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布贴子选择标签
 */
public class PostTagActivity extends BaseActivity {
	public static final String SELECTED_TAGS = "selectedTags";
	public static final String SELECTED_TAGS_HISTORY = "selectedTagsHistory";
	public static final int MAX_TAGS_COUNT = 5;
	@ViewInject(R.id.expndbllstvw_tags)
	ListView mExpndbllstvwTags;
	@ViewInject(R.id.rg_post_tags)
	FlowLayout mRgPostTags;
	@ViewInject(R.id.tv_add_tags)
	TextView mTvAddTags;
	@ViewInject(R.id.rl_post_tags)
	RelativeLayout mRlPostTags;
	private Context mContext;
	/**
	 * Maps tag id to tag name. The same object is passed to the list adapter and returned to the
	 * caller.
	 */
	private HashMap<Integer, String> selectedTags;
	private PostTagsListAdapter postTagsListAdapter;
	/**
	 * Groups shown by the list. It starts empty and gains one group for each response.
	 */
	private List<PostTagsDto> postTagsDtos = new ArrayList<>();
	private SharedPreferences selectedTagsHistory;

	@Override
	public void initView() {
		mContext = this;
		initEvent();
	}

	private void initEvent() {
	}

	@Override
	public void initData() {
		setTitle(R.string.hair_post_add_tag);
		// Unchecked cast of the extra. A missing extra gives null, which is replaced by an empty
		// map so the later code never sees null.
		selectedTags = (HashMap<Integer, String>) getIntent().getSerializableExtra(SELECTED_TAGS);
		if (selectedTags == null) {
			selectedTags = new HashMap<>();
		}
		refreshSelectedTags();
		// The hint appears only while no tag is chosen: with 0 entries it shows the max-tags text,
		// and with 1 or more it is cleared.
		mTvAddTags.setHint(selectedTags.entrySet().size() == 0 ? mContext.getString(R.string.hair_post_add_tag_max) : "");

		postTagsListAdapter = new PostTagsListAdapter(mContext, postTagsDtos, selectedTags) {
			@Override
			public void onTagsCheckedChanged() {
				// Called when the adapter reports a check change. It updates the hint and redraws
				// all chips from the map.
				mTvAddTags.setHint(selectedTags.entrySet().size() == 0 ? mContext.getString(R.string.hair_post_add_tag_max) : "");
				refreshSelectedTags();
			}
		};
		mExpndbllstvwTags.setAdapter(postTagsListAdapter);
		//查询全部标签

		Map<String, String> params = new HashMap<>();
		// The request carries the login token as a parameter.
		params.put("token", ClientApplication.app.getToken());

		String url = AMUrl.appendParams(this, AMUrl.TAGS_ALL, params);

		AMNetworkProcessor listProcessor = new AMNetworkProcessor<AMBasePlusDto<PostTagsDto>>() {
			@Override
			public void onPostProcess(AMBasePlusDto<PostTagsDto> postTagsDtosDto) {
				super.onPostProcess(postTagsDtosDto);
				//设置分组标签
				postTagsDtosDto.getData().setGroupTag(mContext.getString(R.string.hair_post_hot_tags));
				postTagsDtos.add(postTagsDtosDto.getData());
				postTagsListAdapter.notifyDataSetChanged();
			}
		};

		// ProgressDialogProcessor wraps listProcessor, and the request is registered under
		// getTag().
		addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url,
				new TypeToken<AMBasePlusDto<PostTagsDto>>() {
				}.getType(), new ProgressDialogProcessor<>(this, listProcessor), getTag()));
	}

	private void refreshSelectedTags() {
		// Chips are rebuilt from scratch each time. HashMap iteration order is not defined, so
		// chip order may differ from the order of selection.
		mRgPostTags.removeAllViews();
		for (final Map.Entry<Integer, String> entry : selectedTags.entrySet()) {
			final TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_post_tag_selected, mRgPostTags, false);
			view.setText(entry.getValue());
			// The entry is stored on the chip so that its click handler knows which key to drop.
			view.setTag(entry);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes only this chip instead of rebuilding the row. It then drops the key
					// from the map and refreshes the list so the list's checks match the map.
					mRgPostTags.removeView(view);
					Map.Entry<Integer, String> tag = (Map.Entry<Integer, String>) view.getTag();
					selectedTags.remove(tag.getKey());
					postTagsListAdapter.notifyDataSetChanged();
					mTvAddTags.setHint(selectedTags.entrySet().size() == 0 ? mContext.getString(R.string.hair_post_add_tag_max) : "");
				}
			});
			mRgPostTags.addView(view);
		}
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_post_tag;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_post_tag, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.btn_ok:
				Intent intent = new Intent();
				// HashMap is Serializable, so the whole map goes back in the result intent under
				// SELECTED_TAGS.
				intent.putExtra(SELECTED_TAGS, selectedTags);
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}


}
