/*
 * Binds a list of Post objects to homepage feed rows. Each row shows a cover image, text, tags, a
 * praise count and a comment count, and lets the user praise, unpraise or go straight to
 * commenting. getView first flattens mixed image-and-text posts through SeparateTextAndImage,
 * which rewrites the Post in place, then fills a recycled ViewHolder. Touches on the praise
 * CheckBox pick postPraiseAdd or postPraiseCancel from the box's state before it toggles, and the
 * network callbacks update the same Post and the box's label. The context must be a BaseActivity
 * because requests are queued through it, and praise and reply need a login token.
 */
package com.ixreria.adapter;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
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
import com.android.volley.toolbox.NetworkImageView;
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

public class HomepagePushAdapter extends BaseAdapter {
    private static final String TAG = "HomepagePushAdapter";
    /**
     * Used to inflate rows, format strings and start activities, and cast to BaseActivity to queue
     * network requests.
     */
    private Context context;
    /**
     * Held by reference, and the Posts in it are changed in place by SeparateTextAndImage and by
     * the praise callbacks.
     */
    private List<Post> postList;

    public HomepagePushAdapter(Context context, List<Post> postList) {
        this.context = context;
        this.postList = postList;
    }

    /**
     * 分离混合帖子的文字和图片
     */
    private void SeparateTextAndImage(Post post) {
        // Only posts without pictures are parsed, so once a mixed post has been split and yielded
        // images, later binds of that post skip this work. The description is expected to be a
        // JSON array of items, each carrying an ident plus text or image fields.
        if (post.getPicUrls() == null || post.getPicUrls().isEmpty()) {
            String description = post.getDescription();
            Type PostMixedImageAndTextContent_JSON_TYPE = new TypeToken<List<PostMixedImageAndTextContent>>() {
            }.getType();
            List<PostMixedImageAndTextContent> postMixedImageAndTextContents;
            try {
                postMixedImageAndTextContents = new Gson().fromJson(description, PostMixedImageAndTextContent_JSON_TYPE);
            } catch (JsonSyntaxException e) {
                // A description that was already converted to plain text is not JSON; leave it.
                postMixedImageAndTextContents = null;
            }
            // Null also covers a null or empty description, which Gson turns into null rather than
            // an exception.
            if (postMixedImageAndTextContents != null) {
                String mDescribetion = "";
                ArrayList<Post.PicUrls> mImageUrls = new ArrayList<>();
                // Items are handled in their given order, and idents that are neither TEXT nor
                // IMAGE are dropped. For example, items TEXT "a", IMAGE, TEXT "b" give the
                // description "a\nb\n" and one picture built from that image item's two URLs.
                for (PostMixedImageAndTextContent item : postMixedImageAndTextContents) {
                    if (item.getIdent().equals(PostConstant.PostDescribetionLineType.TEXT.getValue())) {
                        mDescribetion += item.getT() + "\n";
                    } else if (item.getIdent().equals(PostConstant.PostDescribetionLineType.IMAGE.getValue())) {
                        mImageUrls.add(post.new PicUrls(item.getU(), item.getU_j(), SelectedMedia.MediaType.Image));
                    }
                }
                // Overwrites the Post itself, so the JSON is gone after the first bind, and the
                // catch above handles any later parse of the plain text.
                post.setDescription(mDescribetion);
                post.setPicUrls(mImageUrls);
            }
        }
    }

    @Override
    public int getCount() {
        return postList.size();
    }

    @Override
    public Object getItem(int position) {
        return postList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the server post id rather than the position, so each id stays tied to its post as
        // the list changes.
        return postList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Post post = (Post) getItem(position);
        // Mixed posts are flattened before any field is read, so the image and title below come
        // from the split result.
        if (post.getContentType() == PostConstant.ContentType.MIXED_IMAGE_AND_TEXT.getValue()) {
            SeparateTextAndImage(post);
        }
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_sns_homepage_push_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //图片
        if (!post.getPicUrls().isEmpty()) {
            viewHolder.mIvPostPic.setImageUrl(post.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        } else {
            viewHolder.mIvPostPic.setImageUrl(null, VolleyTool.getInstance(context).getmImageLoader());
        }
        //标题
        viewHolder.mTvPostTitle.setText(post.getDescription());
        //标签
        String mTags = "";
        // Each tag is followed by two spaces, e.g. tags A and B give "A  B  ". A null tag list
        // shows empty text.
        if (post.getTags() != null) {
            for (PostTag item : post.getTags()) {
                mTags += item.getName() + "  ";
            }
        }
        viewHolder.mTvPostTags.setText(mTags);
        //点赞、回复
        viewHolder.mTvPraise.setChecked(post.getIsFavoured() == 1);
        viewHolder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
        viewHolder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));

        // A touch listener runs before the CheckBox's own click handling, so at ACTION_UP
        // isChecked still holds the state from before this tap. Checked means the post is already
        // praised and triggers a cancel; unchecked triggers an add. Returning false lets the box
        // then toggle itself. Returning true on a logged-out ACTION_DOWN consumes the press, so
        // the box does not toggle and the login screen opens instead.
        viewHolder.mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(ClientApplication.app.getToken()) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (!TextUtils.isEmpty(ClientApplication.app.getToken()) && event.getAction() == MotionEvent.ACTION_UP) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            postPraiseCancel(checkBox, post);
                        } else {
                            postPraiseAdd(checkBox, post);
                        }
                    }
                    return false;
                }
                return true;
            }
        });
        // Opens the post detail screen with the post id and a flag asking it to start commenting
        // at once; logged-out users are sent to login instead.
        viewHolder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return view;
    }

    /**
     * 新增点赞
     */
    private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
        // Sends the token and post id as URL parameters. By the time this runs the CheckBox has
        // toggled itself, so the success path only updates the count, the flag and the label.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_ADD, params);
        Type JSON_TYPE = new TypeToken<AMBasePlusDto<Object>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<Object>> processor = new AMNetworkProcessor<AMBasePlusDto<Object>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<Object> amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                // The response code arrives as a string and is parsed to int, so a non-numeric
                // code throws NumberFormatException here. Success adds one to the count, e.g. 5
                // becomes 6. Not-found and already-praised show the server's message, and any
                // other code is not handled in this switch.
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                        post.setFavourTimes(post.getFavourTimes() + 1);
                        post.setIsFavoured(1);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_PRAISED:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        // Queuing the request on the hosting activity requires the adapter's context to be a
        // BaseActivity; otherwise the cast throws ClassCastException.
        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, JSON_TYPE, processor, TAG);
        ((BaseActivity) context).addRequest(request);
    }

    /**
     * 取消点赞
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
        // Mirrors postPraiseAdd, sending the same parameters to the cancel endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_CANCEL, params);
        Type JSON_TYPE = new TypeToken<AMBasePlusDto<Object>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<Object>> processor = new AMNetworkProcessor<AMBasePlusDto<Object>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<Object> amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                // Success subtracts one and clears the flag, e.g. 6 becomes 5. Not-found and code
                // 211 show the server's message.
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                        post.setFavourTimes(post.getFavourTimes() - 1);
                        post.setIsFavoured(0);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 211:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, JSON_TYPE, processor, TAG);
        ((BaseActivity) context).addRequest(request);
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_post_pic)
        NetworkImageView mIvPostPic;

        @ViewInject(R.id.tv_post_title)
        TextView mTvPostTitle;

        @ViewInject(R.id.tv_post_tags)
        TextView mTvPostTags;

        /**
         * Its checked state shows whether the post is praised, and its text shows the praise
         * count.
         */
        @ViewInject(R.id.tv_praise)
        CheckBox mTvPraise;

        @ViewInject(R.id.tv_reply)
        TextView mTvReply;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
