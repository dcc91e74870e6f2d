/*
 * Feeds a list of posts to a ListView, building each row from layout_post_item and filling in the
 * author, time, text, counts, tags and a nested media grid. getView reuses rows through a
 * ViewHolder that keeps the bound widgets and a per-row PostListItemMediaAdapter. That media
 * adapter is created once per inflated row and then repointed to the current post's pictures on
 * every bind. Tapping the praise CheckBox sends an add or cancel request based on its checked
 * state, and the success callback updates the shared Post and the label. The Context must be a
 * BaseActivity, because requests are queued through it.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostTag;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.NoScrollListview;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount, getItem and the praise callbacks all work on the caller's
     * list and its Post objects.
     */
    private ArrayList<Post> postslist;
    private static final String TAG = "PostListAdapter";

    public PostListAdapter(Context context, ArrayList<Post> dishList) {
        this.context = context;
        this.postslist = dishList;
    }

    /**
     * Only swaps the reference; the ListView is not told, so the caller must call
     * notifyDataSetChanged afterward.
     */
    public void setData(ArrayList<Post> postsList) {
        this.postslist = postsList;
    }

    @Override
    public int getCount() {
        return postslist.size();
    }

    @Override
    public Object getItem(int position) {
        return postslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return postslist.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Post post = (Post) getItem(position);
        final PostConstant.ContentType contentType;
        // Maps the numeric content type to the enum: 1 is IMAGE, 2 is VIDEO, 3 is TEXT, and any
        // other value is DEFAULT. It is computed before the holder lookup so new and recycled rows
        // both get it.
        switch (post.getContentType()) {
            case 1:
                contentType = PostConstant.ContentType.IMAGE;
                break;
            case 2:
                contentType = PostConstant.ContentType.VIDEO;
                break;
            case 3:
                contentType = PostConstant.ContentType.TEXT;
                break;
            default:
                contentType = PostConstant.ContentType.DEFAULT;
                break;
        }

        final ViewHolder viewHolder;
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // For a fresh row, the layout is inflated without attaching it, and a new media adapter is
        // created and attached to the grid once. Later binds only change that adapter's data and
        // type.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_post_item, parent, false);
            PostListItemMediaAdapter postListItemMediaAdapter = new PostListItemMediaAdapter(context);
            viewHolder = new ViewHolder(convertView, postListItemMediaAdapter);
            postListItemMediaAdapter.setData(post.getPicUrls());
            postListItemMediaAdapter.setContentType(contentType);
            // Passing the ListView as the parent group makes media cells size themselves from the
            // list width rather than the grid's own width.
            postListItemMediaAdapter.setParentViewGroup(parent);
            viewHolder.mLvImageOrVideo.setAdapter(viewHolder.postListItemMediaAdapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field below is reassigned on each bind, because a recycled row still shows the
        // previous post.
        viewHolder.mIvHeadIcon.setImageUrl(post.getAuthorHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        viewHolder.mTvNickname.setText(post.getAuthorName());
        viewHolder.mIvDescription.setText(post.getDescription());
        viewHolder.mTvPostTime.setText(post.getPostTimeToDisplay(context));
        viewHolder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));
        // The checkbox is checked only when isFavoured is exactly 1; any other value shows it
        // unchecked.
        viewHolder.mTvPraise.setChecked(post.getIsFavoured() == 1);
        viewHolder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));

        // Repoints the row's media adapter to this post and redraws it. Without
        // notifyDataSetChanged, a recycled row would keep the previous post's thumbnails.
        viewHolder.postListItemMediaAdapter.setData(post.getPicUrls());
        viewHolder.postListItemMediaAdapter.setContentType(contentType);
        viewHolder.postListItemMediaAdapter.notifyDataSetChanged();

        if (null != post.getTags() && !post.getTags().isEmpty()) {
            viewHolder.mRgPostTags.setVisibility(View.VISIBLE);
            // recycled rows still hold the previous post's tags
            viewHolder.mRgPostTags.removeAllViews();
            for (PostTag tag : post.getTags()) {
                TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_post_tag_selected_for_display, null);
                // A tag named "hair" is shown as "#hair".
                tagTextView.setText("#" + tag.getName());
                viewHolder.mRgPostTags.addView(tagTextView);
            }
        } else {
            viewHolder.mRgPostTags.setVisibility(View.GONE);
        }

        // Only visibility is decided here; this adapter never fills the grid's contents.
        if (post.getFavourHeadPics() == null || post.getFavourHeadPics().isEmpty()) {
            viewHolder.mGvFavourHeadPics.setVisibility(View.GONE);
        } else {
            viewHolder.mGvFavourHeadPics.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so it captures this row's post. When logged out,
        // ACTION_DOWN shows a toast, opens login and returns true, which consumes the touch so the
        // CheckBox does not toggle. When logged in, ACTION_UP picks the request from the state
        // before the toggle: checked means already praised, so it cancels. Returning false then
        // lets the CheckBox handle the touch and toggle itself.
        viewHolder.mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String testIsLogin = null;
                if ((testIsLogin = ClientApplication.app.getToken()) == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return true;
                } else if (testIsLogin != null && event.getAction() == MotionEvent.ACTION_UP) {
                    CheckBox tvPraise = (CheckBox) v;
                    if (tvPraise.isChecked())
                        postPraiseCancel(tvPraise, post);
                    else
                        postPraiseAdd(tvPraise, post);
                }
                return false;
            }
        });
        // When logged in, a tap opens the post detail with the post id and immediatelyComment set
        // to true; when logged out, it shows a toast and opens login instead.
        viewHolder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testIsLogin = null;
                if ((testIsLogin = ClientApplication.app.getToken()) == null) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {//go to Post detail activity and pass post id
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    intent.putExtra("postsId", post.getId());
                    intent.putExtra("immediatelyComment", true);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    /**
     * Sends the add-praise request with the token and post id appended as parameters, and queues
     * it on the hosting BaseActivity. The response is handled in the callback below.
     */
    private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", "" + post.getId());
        final String url = AMUrl.appendParams(context, "http://api.sns-host.example/ixreria/rest/sns/posts/favour/add", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();

        final AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                // The code string is parsed as an int, so it must be numeric. Code 0 applies the
                // change, 201 and 211 show the server message, and any other code changes nothing
                // here.
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0:
                        // Mutates the shared Post, so a later bind of this row shows the new count
                        // and checked state. For example, 5 praises becomes 6 and the label is
                        // re-rendered.
                        post.setFavourTimes(post.getFavourTimes() + 1);
                        post.setIsFavoured(1);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case 201:
                    case 211:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };

        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, amBasePlusDtoAMNetworkProcessor, TAG));
    }

    /**
     * Mirrors postPraiseAdd against the cancel endpoint. On code 0 the count drops by one, for
     * example from 6 to 5, and isFavoured becomes 0.
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", "" + post.getId());
        final String url = AMUrl.appendParams(context, "http://api.sns-host.example/ixreria/rest/sns/posts/favour/cancel", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();

        final AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0://状态码为0，更改UI
                        post.setFavourTimes(post.getFavourTimes() - 1);
                        post.setIsFavoured(0);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case 201:
                    case 211:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };

        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, amBasePlusDtoAMNetworkProcessor, TAG));
    }

    /**
     * Holds the row's bound widgets plus the row's own media adapter. It is stored as the row
     * view's tag, so recycled rows reuse both.
     */
    static class ViewHolder {


        @InjectView(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;

        @InjectView(R.id.tv_nickname)
        TextView mTvNickname;

        @InjectView(R.id.tv_post_time)
        TextView mTvPostTime;

        @InjectView(R.id.iv_description)
        TextView mIvDescription;

        @InjectView(R.id.lv_image_or_video)
        NoScrollGridView mLvImageOrVideo;

        @InjectView(R.id.rg_post_tags)
        FlowLayout mRgPostTags;

        @InjectView(R.id.tv_praise)
        CheckBox mTvPraise;

        @InjectView(R.id.tv_reply)
        TextView mTvReply;

        @InjectView(R.id.tv_collect)
        CheckBox mTvCollect;

        @InjectView(R.id.tv_share)
        TextView mTvShare;

        @InjectView(R.id.tv_more_operate)
        TextView mTvMoreOperate;

        @InjectView(R.id.rl_operate)
        RelativeLayout mRlOperate;

        @InjectView(R.id.gv_favour_head_pics)
        NoScrollGridView mGvFavourHeadPics;

        @InjectView(R.id.lv_post_comments)
        NoScrollListview mLvPostComments;

        /**
         * Not injected; set by the constructor once per inflated row and reused across rebinds.
         */
        PostListItemMediaAdapter postListItemMediaAdapter;


        ViewHolder(View view, PostListItemMediaAdapter postListItemMediaAdapter) {
            // Binding runs first, so every widget field is set before getView uses it.
            ButterKnife.inject(this, view);
            this.postListItemMediaAdapter = postListItemMediaAdapter;

        }
    }
}
