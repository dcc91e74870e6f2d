/*
 * Binds a list of posts to list rows, using one of two row layouts depending on whether the post
 * is pinned (isTop non-zero). For each row, getView maps the numeric content type to a
 * PostConstant.ContentType and, for mixed image-and-text posts, rewrites the Post in place into
 * plain text plus an image list. It then reuses or inflates a view and fills it through one of the
 * two setViewHolderDataAndEvent overloads. Normal rows host their own PostListItemMediaAdapter in
 * a grid. Their praise check box sends add or cancel requests queued on the hosting BaseActivity,
 * and the response callbacks update the shared Post and the check box label. The context must
 * therefore be a BaseActivity; it is also used to start the login and detail screens.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostMixedImageAndTextContent;
import com.ixreria.bean.PostTag;
import com.ixreria.bean.SelectedMedia;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.NoScrollListview;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题列表适配器
 */
public class PostListAdapter extends BaseAdapter {
    /**
     * Passed as the tag of every praise request queued on the activity.
     */
    private static final String TAG = "PostListAdapter";

    /**
     * Shared with the caller; getView and the praise callbacks rewrite the Post objects inside it
     * (description, picture list, praise count and state), so those changes persist when a row is
     * bound again.
     */
    private ArrayList<Post> postslist;
    /**
     * Must be a BaseActivity, because both praise requests cast it to queue themselves.
     */
    private Context context;

    public PostListAdapter(Context context, ArrayList<Post> postslist) {
        this.context = context;
        this.postslist = postslist;
    }

    /**
     * 分离文字和图片
     */
    private void SeparateTextAndImage(Post post) {
        // The picUrls check, together with the parse guard below, stops a post from being parsed
        // twice. Once the post holds at least one image, later getView calls skip this, since the
        // description has already been replaced with plain text.
        if (post.getPicUrls() == null || post.getPicUrls().isEmpty()) {// 视为图文混排话题，需要两者分离
            // Mixed posts carry their content as a JSON array of entries, each tagged as text or
            // image.
            String jsonStringMixedContent = post.getDescription();//图文混排的json字符串
            Type listType = new TypeToken<List<PostMixedImageAndTextContent>>() {
            }.getType();
            Gson gson = new Gson();
            // The description should be a JSON array of entries. A null description makes Gson
            // return null, and a description already split into plain text fails to parse; either
            // way the post is left as it is.
            List<PostMixedImageAndTextContent> postMixedImageAndTextContents;
            try {
                postMixedImageAndTextContents = gson.fromJson(jsonStringMixedContent, listType);
            } catch (JsonSyntaxException e) {
                postMixedImageAndTextContents = null;
            }
            if (postMixedImageAndTextContents != null) {
                // Text entries are joined in order, each followed by a newline, so text entries
                // "a" then "b" give "a\nb\n".
                String justText = "";
                ArrayList<Post.PicUrls> justImages = new ArrayList<>();
                for (PostMixedImageAndTextContent tempImageOrText : postMixedImageAndTextContents) {
                    // An entry whose ident matches neither TEXT nor IMAGE is dropped.
                    if (tempImageOrText.getIdent().equals(PostConstant.PostDescribetionLineType.TEXT.getValue())) {
                        justText = justText + tempImageOrText.getT() + "\n";
                    } else if (tempImageOrText.getIdent().equals(PostConstant.PostDescribetionLineType.IMAGE.getValue
                            ())) {
                        // Each image entry becomes a PicUrls built from its u and u_j values and
                        // typed as an image; the row grid later shows these pictures.
                        justImages.add(post.new PicUrls(tempImageOrText.getU(), tempImageOrText.getU_j(),
                                SelectedMedia.MediaType.Image));
                    }
                }
                // If no image entries were found, the picture list stays empty, so the check at
                // the top lets later getView calls try to parse the replaced text again.
                post.setDescription(justText);
                post.setPicUrls(justImages);
            }
        }
    }

    /**
     * 点赞
     */
    private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
        // The token is read at the moment of the call; the touch handler calls this only when a
        // token exists.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_ADD, params);
        Type responseType = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto returnValue) {
                super.onPostProcess(returnValue);

                // The code string is parsed as an int to switch on; any code other than the three
                // listed cases gets no handling in this callback.
                switch (Integer.parseInt(returnValue.getCode())) {
                    // On success the shared Post's count rises by one and it is marked favoured,
                    // then the label is rebuilt from the new count, e.g. 5 becomes 6.
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:// 成功
                        // 修改UI
                        post.setFavourTimes(post.getFavourTimes() + 1);
                        post.setIsFavoured(1);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    // Not-found and not-logged-in both just show the server's message, leaving the
                    // Post unchanged.
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                        AMToast.show(context, returnValue.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 211:// 未登录
                        AMToast.show(context, returnValue.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, responseType,
                processor, TAG));
    }

    /**
     * 赞-取消
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
        // Mirrors postPraiseAdd against the cancel endpoint; on success the count drops by one,
        // e.g. 6 becomes 5, and the favoured flag is cleared to 0.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_CANCEL, params);
        Type responseType = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto returnValue) {
                super.onPostProcess(returnValue);

                // Same code handling as in postPraiseAdd; only the success branch differs.
                switch (Integer.parseInt(returnValue.getCode())) {
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:// 成功
                        // 修改UI
                        post.setFavourTimes(post.getFavourTimes() - 1);
                        post.setIsFavoured(0);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                        AMToast.show(context, returnValue.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 211:// 未登录
                        AMToast.show(context, returnValue.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, responseType,
                processor, TAG));
    }

    /**
     * 为ViewHolder设置数据和事件
     */
    private void setViewHolderDataAndEvent(final ViewHolder viewHolder, final Post post,
                                           PostConstant.ContentType contentType) {
        // 1.设置数据
        viewHolder.mIvHeadIcon.setImageUrl(post.getAuthorHeadPicS(), VolleyTool.getInstance(context)
                .getmImageLoader());
        // Every field is set on each call, because the holder may come from a recycled row that
        // showed another post.
        viewHolder.mTvNickname.setText(post.getAuthorName());
        viewHolder.mIvDescription.setText(post.getDescription());
        viewHolder.mTvPostTime.setText(post.getPostTimeToDisplay(context));
        viewHolder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));
        // The check state and label come from the Post, so a praise changed earlier survives
        // scrolling and recycling.
        viewHolder.mTvPraise.setChecked(post.getIsFavoured() == 1);
        viewHolder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
        // The row's grid adapter is repointed at this post's pictures and content type and then
        // refreshed, so a recycled grid shows the current post's media.
        viewHolder.postListItemMediaAdapter.setData(post.getPicUrls());
        viewHolder.postListItemMediaAdapter.setContentType(contentType);
        viewHolder.postListItemMediaAdapter.notifyDataSetChanged();
        if (post.getTags() != null && !post.getTags().isEmpty()) {
            viewHolder.mRgPostTags.setVisibility(View.VISIBLE);
            // 复用的视图中可能还留有上一条话题的标签
            viewHolder.mRgPostTags.removeAllViews();
            // One tag view is inflated per tag, each shown as "#" followed by the tag name.
            for (PostTag postTag : post.getTags()) {
                TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout
                        .layout_post_tag_selected_for_display, null);
                tagTextView.setText("#" + postTag.getName());
                viewHolder.mRgPostTags.addView(tagTextView);
            }
        } else {
            viewHolder.mRgPostTags.setVisibility(View.GONE);
        }
        // Only the visibility of the favour head grid is switched here; no data is bound to it.
        if (post.getFavourHeadPics() != null && !post.getFavourHeadPics().isEmpty()) {
            viewHolder.mGvFavourHeadPics.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGvFavourHeadPics.setVisibility(View.GONE);
        }

        // 2.设置事件，直接设置为触摸事件，不使用单击事件setOnClickListener
        // 监听CheckBox的点击事件需要手动消耗事件，所以此处不用消耗
        viewHolder.mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When logged out, the press is consumed at ACTION_DOWN and the login screen is
                // opened; returning true keeps the view's own handling from seeing the press.
                if (TextUtils.isEmpty(ClientApplication.app.getToken()) && event.getAction()
                        == MotionEvent.ACTION_DOWN) { // 未登录时，用户点赞拦截跳转到登陆界面
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return true;
                }
                // 只处理抬起的事件
                if (TextUtils.isEmpty(ClientApplication.app.getToken()) || event.getAction() != MotionEvent.ACTION_UP) {
                    // Every event other than ACTION_UP, and any event while logged out, is passed
                    // on unhandled.
                    return false;
                }
                final CheckBox checkBox = (CheckBox) v;

                // 判断本次应该执行的操作（点赞or取消赞）
                if (checkBox.isChecked()) {// 已经是点赞的状态，处于赞亮的情况
                    // 取消赞
                    postPraiseCancel(checkBox, post);
                } else {//还没点赞，想要进行点赞
                    // 点赞
                    postPraiseAdd(checkBox, post);
                }
                return false;
            }
        });

        // 评论按钮
        viewHolder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply button opens the post detail with immediatelyComment set, or the login
                // screen when there is no token.
                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    intent.putExtra("postsId", post.getId());
                    intent.putExtra("immediatelyComment", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 为ViewHolderEx设置数据和事件
     */
    private void setViewHolderDataAndEvent(final ViewHolderEx viewHolderEx, final Post post) {
        // 设置数据
        viewHolderEx.mTvPostType.setText(context.getString(R.string.hair_post_top));
        // Pinned rows show only a fixed type label and the topic title; no listeners are set on
        // them.
        viewHolderEx.mTvPostTitle.setText(post.getTopicTitle());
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
        // Row ids are post ids, so an id follows its post rather than its position.
        return postslist.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Content type codes: 1 image, 2 video, 3 text, 4 mixed; any other value keeps DEFAULT.
        final Post post = (Post) getItem(position);
        PostConstant.ContentType postContentType = PostConstant.ContentType.DEFAULT;
        View v = convertView;// 需要返回的View
        ViewHolder viewHolder = null;
        ViewHolderEx viewHolderEx = null;
        switch (post.getContentType()) {
            case 1:
                postContentType = PostConstant.ContentType.IMAGE;
                break;
            case 2:
                postContentType = PostConstant.ContentType.VIDEO;
                break;
            case 3:
                postContentType = PostConstant.ContentType.TEXT;
                break;
            case 4:
                postContentType = PostConstant.ContentType.MIXED_IMAGE_AND_TEXT;
                // Mixed posts are split before binding, so the description view and the grid
                // receive the separated parts.
                SeparateTextAndImage(post);
                break;
        }

        // 1.准备getView需要的view（或者复用或者新建）
        if (v != null) {
            // A recycled view is kept only if its holder matches the layout this post needs:
            // ViewHolder for unpinned posts, ViewHolderEx for pinned ones. Otherwise it is
            // discarded and a new one is inflated.
            if (v.getTag() instanceof ViewHolder && post.getIsTop() == 0) {
                viewHolder = (ViewHolder) v.getTag();
            } else if (v.getTag() instanceof ViewHolderEx && post.getIsTop() != 0) {
                viewHolderEx = (ViewHolderEx) v.getTag();
            } else {
                v = null;
            }
        }
        if (v == null) {// 如果convertView为null，或者convertView的视图与要返回的视图不需复用的情况，重新创建
            if (post.getIsTop() == 0) {// 正常话题
                v = LayoutInflater.from(context).inflate(R.layout.layout_post_item, parent, false);
                // Each new normal row gets its own grid adapter, kept in the holder so later binds
                // of that row reuse it.
                final PostListItemMediaAdapter gridAdapter = new PostListItemMediaAdapter(context);
                viewHolder = new ViewHolder(v, gridAdapter);
                gridAdapter.setData(post.getPicUrls());//设置图片绑定数据（需要setTag前设置好gridAdapter的数据），不然会数据错乱
                gridAdapter.setContentType(postContentType);//设置图片内容类型
                // The list view becomes the grid's sizing parent; the grid adapter makes each cell
                // a third of this parent's width.
                gridAdapter.setParentViewGroup(parent);//设置父容器
                viewHolder.mLvImageOrVideo.setAdapter(viewHolder.postListItemMediaAdapter);
                v.setTag(viewHolder);
            } else {// 置顶的话题
                v = LayoutInflater.from(context).inflate(R.layout.layout_post_item_for_top, parent, false);
                viewHolderEx = new ViewHolderEx(v);
                v.setTag(viewHolderEx);
            }
        }

        // 2.填充数据
        if (v.getTag() instanceof ViewHolder) {
            // Dispatch follows the tag actually on the view; after the steps above it always
            // matches the holder variable that was set.
            setViewHolderDataAndEvent(viewHolder, post, postContentType);
        } else if (v.getTag() instanceof ViewHolderEx) {
            setViewHolderDataAndEvent(viewHolderEx, post);
        }

        return v;
    }

    /**
     * Only swaps the list reference; Post objects in the new list are rewritten by getView just as
     * the old ones were.
     */
    public void setData(ArrayList<Post> list) {
        this.postslist = list;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;
        @ViewInject(R.id.tv_nickname)
        TextView mTvNickname;
        @ViewInject(R.id.tv_post_time)
        TextView mTvPostTime;
        @ViewInject(R.id.tv_more_operate)
        TextView mTvMoreOperate;
        @ViewInject(R.id.iv_description)
        TextView mIvDescription;
        @ViewInject(R.id.lv_image_or_video)
        NoScrollGridView mLvImageOrVideo;
        @ViewInject(R.id.tv_share)
        TextView mTvShare;
        @ViewInject(R.id.tv_praise)
        CheckBox mTvPraise;
        @ViewInject(R.id.tv_reply)
        TextView mTvReply;
        @ViewInject(R.id.tv_collect)
        CheckBox mTvCollect;
        @ViewInject(R.id.lv_post_comments)
        NoScrollListview mLvPostComments;
        @ViewInject(R.id.rl_operate)
        RelativeLayout mRlOperate;
        @ViewInject(R.id.rg_post_tags)
        FlowLayout mRgPostTags;
        @ViewInject(R.id.gv_favour_head_pics)
        NoScrollGridView mGvFavourHeadPics;
        PostListItemMediaAdapter postListItemMediaAdapter;

        ViewHolder(View v, PostListItemMediaAdapter postListItemMediaAdapter) {
            ViewUtils.inject(this, v);
            this.postListItemMediaAdapter = postListItemMediaAdapter;
        }
    }

    /**
     * Views of a pinned row: the type label and the topic title.
     */
    static class ViewHolderEx {
        @ViewInject(R.id.tv_post_type)
        TextView mTvPostType;
        @ViewInject(R.id.tv_post_title)
        TextView mTvPostTitle;

        ViewHolderEx(View v) {
            ViewUtils.inject(this, v);
        }
    }
}
