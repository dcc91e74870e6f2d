/*
 * Lets the user pick post tags. It starts from a tag map passed in by the caller, shows the picked
 * tags as removable chips in a flow layout, and fills a list with a tag group fetched from the
 * server. When the OK menu item is chosen, it hands the map back as the result. The one HashMap in
 * selectedTags is also given to the list adapter, so chips and list are redrawn from it after each
 * change, and the add-tags hint shows only while it is empty.
 */
package com.ixreria.sns.activity;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.sns.adapter.PostTagsListAdapter;
import com.ixreria.sns.bean.PostTagsDto;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostTagActivity extends BaseActivity {

    public static final String SELECTED_TAGS = "selectedTags";
    public static final String SELECTED_TAGS_HISTORY = "selectedTagsHistory";
    public static final int MAX_TAGS_COUNT = 5;
    @InjectView(R.id.expndbllstvw_tags) ListView mExpndbllstvwTags;
    @InjectView(R.id.rl_post_tags) RelativeLayout mRlPostTags;
    @InjectView(R.id.tv_add_tags) TextView mTvAddTags;
    @InjectView(R.id.rg_post_tags) FlowLayout mRgPostTags;
    private List<PostTagsDto> postTagsDtos = new ArrayList<PostTagsDto>();
    private PostTagsListAdapter postTagsListAdapter;
    private Context mContext;
    /**
     * Maps an integer key to a tag's display text. The same instance is passed to the adapter, and
     * chip clicks remove keys from it directly.
     */
    private HashMap<Integer, String> selectedTags;
    private SharedPreferences selectedTagsHistory;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_tag;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mContext = this;
        initEvent();
    }

    private void initEvent() {

    }

    @Override
    public void initData() {

        setTitle(R.string.hair_post_add_tag);

        // A missing extra yields null, so a fresh empty map is used and the screen starts with no
        // chips and with the max-tags hint shown.
        if ((selectedTags = (HashMap<Integer, String>) getIntent()
                .getSerializableExtra(SELECTED_TAGS)) == null) {
            selectedTags = new HashMap<Integer, String>();
        }
        refreshSelectedTags();
        mTvAddTags.setHint(selectedTags.entrySet().size() == 0 ? mContext
                .getString(R.string.hair_post_add_tag_max) : "");
        // The anonymous subclass overrides the adapter's onTagsCheckedChanged hook so that,
        // whenever it fires, the hint and the chip row are rebuilt from selectedTags.
        postTagsListAdapter = new PostTagsListAdapter(mContext, postTagsDtos,
                selectedTags) {

            @Override
            public void onTagsCheckedChanged() {
                mTvAddTags.setHint(PostTagActivity.this.selectedTags.entrySet().size() == 0 ? PostTagActivity.this.mContext
                        .getString(R.string.hair_post_add_tag_max) : "");
                refreshSelectedTags();
            }
        };
        mExpndbllstvwTags.setAdapter(postTagsListAdapter);
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        // Fetches all tags in one call, with the session token among the appended params.
        String url = AMUrl.appendParams(this, "https://api.service.example/app/rest/sns/tags/tagsall", params);

        AMNetworkProcessor amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostTagsDto>>() {

            @Override
            public void onPostProcess(
                    AMBasePlusDto<PostTagsDto> result) {
                super.onPostProcess(result);
                // The response carries a single tag group. It is labelled with the hot-tags string
                // and appended to postTagsDtos, the list the adapter already holds, so notifying
                // the adapter is enough to show it.
                result.getData().setGroupTag(
                        mContext.getString(R.string.hair_post_hot_tags));
                postTagsDtos.add(result.getData());
                postTagsListAdapter.notifyDataSetChanged();
            }
        };
        // The processor is wrapped in a ProgressDialogProcessor, and the request is queued under
        // this activity's getTag().
        addRequest(AMHttpRequest
                .withNetErrorAndErrorCodeProcessor(
                        this,
                        url,
                        new TypeToken<AMBasePlusDto<PostTagsDto>>() {
                        }
                                .getType(),
                        new ProgressDialogProcessor<AMBasePlusDto<PostTagsDto>>(
                                this, amNetworkProcessor), getTag()));

    }

    private void refreshSelectedTags() {
        // Rebuilds the whole chip row from the map; clearing first keeps a removed tag from
        // leaving a stale chip behind.
        mRgPostTags.removeAllViews();
        for (final Map.Entry<Integer, String> stringEntry : selectedTags.entrySet()) {
            final TextView tv_PopularTags = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_post_tag_selected, mRgPostTags,
                            false);
            tv_PopularTags.setText(stringEntry.getValue());
            // Storing the map entry on the chip lets the click handler find which key to drop.
            tv_PopularTags.setTag(stringEntry);
            tv_PopularTags.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mRgPostTags.removeView(tv_PopularTags);
                    Map.Entry<Integer, String> stringEntry = (Map.Entry<Integer, String>) tv_PopularTags
                            .getTag();
                    // Removing the key and notifying the adapter keeps the list in step with the
                    // chips. With three chips, a click leaves two entries and the hint stays
                    // blank; clicking the last chip brings the hint back.
                    selectedTags.remove(stringEntry.getKey());
                    postTagsListAdapter.notifyDataSetChanged();
                    mTvAddTags
                            .setHint(selectedTags.entrySet().size() == 0 ? mContext
                                    .getString(R.string.hair_post_add_tag_max)
                                    : "");
                }
            });
            mRgPostTags.addView(tv_PopularTags);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_tag, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case (R.id.btn_ok):
            Intent intent = new Intent();
            // The map goes back as a Serializable extra under SELECTED_TAGS, the same key the
            // caller used to pass the starting tags in.
            intent.putExtra(SELECTED_TAGS, selectedTags);
            setResult(RESULT_OK, intent);
            finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

}
