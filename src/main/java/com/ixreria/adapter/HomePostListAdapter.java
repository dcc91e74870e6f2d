/*
 * Shows posts in a home feed list and lets each row praise a post or jump to its comments. Before
 * binding, a mixed image-and-text post has its JSON description rewritten in place into plain text
 * plus picture URLs. Tapping the praise box toggles it locally. postPraiseAdd or postPraiseCancel
 * then sends a request through the hosting activity, and the response callback updates the post's
 * count and flag and resets the box to the stored flag. A missing login token sends the user to
 * the login screen instead of toggling the box or opening comments.
 */
package com.ixreria.adapter;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostMixedImageAndTextContent;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePostListAdapter extends AFBaseAdapter<Post> {
    /**
     * Tag passed with each praise request built below.
     */
    private static final String TAG = "HomePostListAdapter";

    public HomePostListAdapter(Context context) {
        super(context);
    }

    class Holder {
        public CheckBox item_postlist_praise_box;
        public TextView item_postlist_comment_text;
        public TextView item_postlist_content_text;
        public TextView item_postlist_local_text;
        public NetworkImageView item_postlist_2_img;
        public NetworkImageView item_postlist_1_img;
        public TextView item_postlist_tag_text;
        public TextView item_postlist_username_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Post item = getItem(position);
        PostConstant.ContentType conenttype;

        // Content type codes 1 to 4 map to image, video, text and mixed; any other code is treated
        // as default.
        switch (item.getContentType()) {
        case 1:
            conenttype = PostConstant.ContentType.IMAGE;
            break;
        case 2:
            conenttype = PostConstant.ContentType.VIDEO;
            break;
        case 3:
            conenttype = PostConstant.ContentType.TEXT;
            break;
        case 4:
            conenttype = PostConstant.ContentType.MIXED_IMAGE_AND_TEXT;
            // Runs before any view is touched, because it changes the post's description and
            // picture list, which the binding below reads.
            SeparateTextAndImage(item);
            break;
        default:
            conenttype = PostConstant.ContentType.DEFAULT;
        }

        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_post_list, parent, false);
            holder = new Holder();
            holder.item_postlist_1_img = (NetworkImageView) convertView.findViewById(R.id.item_postlist_1_img);
            holder.item_postlist_2_img = (NetworkImageView) convertView.findViewById(R.id.item_postlist_2_img);
            holder.item_postlist_comment_text = (TextView) convertView.findViewById(R.id.item_postlist_comment_text);
            holder.item_postlist_local_text = (TextView) convertView.findViewById(R.id.item_postlist_local_text);
            holder.item_postlist_username_text = (TextView) convertView.findViewById(R.id.item_postlist_username_text);
            holder.item_postlist_tag_text = (TextView) convertView.findViewById(R.id.item_postlist_tag_text);
            holder.item_postlist_content_text = (TextView) convertView.findViewById(R.id.item_postlist_content_text);
            holder.item_postlist_praise_box = (CheckBox) convertView.findViewById(R.id.item_postlist_praise_box);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The first picture goes to item_postlist_2_img and the second to item_postlist_1_img. A
        // null URL clears any image the recycled row may still show from a previous post.
        if (!item.getPicUrls().isEmpty()) {
            holder.item_postlist_2_img.setImageUrl(item.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(mContext).getmImageLoader());
            if (item.getPicUrls().size() > 1) {
                holder.item_postlist_1_img.setImageUrl(item.getPicUrls().get(1).getPicUrlS(), VolleyTool.getInstance(mContext).getmImageLoader());
            } else {
                holder.item_postlist_1_img.setImageUrl(null, VolleyTool.getInstance(mContext).getmImageLoader());
            }
        } else {
            holder.item_postlist_2_img.setImageUrl(null, VolleyTool.getInstance(mContext).getmImageLoader());
            holder.item_postlist_1_img.setImageUrl(null, VolleyTool.getInstance(mContext).getmImageLoader());
        }
        holder.item_postlist_tag_text.setText(item.getTagsName());
        holder.item_postlist_content_text.setText(item.getDescription());
        holder.item_postlist_username_text.setText(item.getAuthorName());
        holder.item_postlist_local_text.setText(item.getCity());
        // Only an isFavoured value of exactly 1 shows as praised.
        holder.item_postlist_praise_box.setChecked(item.getIsFavoured() == 1);
        // The praise and comment counts are inserted into format string resources.
        holder.item_postlist_praise_box.setText(mContext.getString(R.string.hair_post_praise, item.getFavourTimes()));
        holder.item_postlist_comment_text.setText(mContext.getString(R.string.hair_post_comment_num, item.getCommentsNum()));
        // The touch listener runs before the CheckBox's own click handling. The click listener
        // runs after the CheckBox has toggled itself, so isChecked holds the new state.
        holder.item_postlist_praise_box.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent e) {
                // Only ACTION_DOWN is consumed when logged out. Consuming the down keeps the
                // CheckBox from entering its pressed state, so the release that follows neither
                // toggles it nor fires the click listener.
                if (TextUtils.isEmpty(ClientApplication.app.getToken()) && e.getAction() == MotionEvent.ACTION_DOWN) {
                    // 用户未登录
                    AMToast.show(mContext, R.string.user_not_login, Toast.LENGTH_SHORT);
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return true;
                }
                // Returning false lets the CheckBox toggle itself. The request result later sets
                // the box back to the stored state if the server refuses. The count text changes
                // only on server code 0.
                return false;
            }

        });
        // Like the touch listener, this is replaced on every bind, so a recycled row acts on the
        // current post.
        holder.item_postlist_praise_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                // Logged-out taps normally never get here; this check keeps a click without a
                // token from sending a request.
                if (!TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    CheckBox tvPraise = (CheckBox) clickedView;
                    // A checked box now means this click adds a praise. Otherwise it cancels one.
                    if (tvPraise.isChecked()) {
                        postPraiseAdd(tvPraise, item);
                    } else {
                        postPraiseCancel(tvPraise, item);
                    }
                }
            }
        });
        // Tapping the comment count opens the post's detail screen with immediatelyComment set, or
        // the login screen when there is no token.
        holder.item_postlist_comment_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    // 用户未登录
                    AMToast.show(mContext, R.string.user_not_login, Toast.LENGTH_SHORT);
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                   Intent t = new Intent(mContext, PostDetailActivity.class);
                   t.putExtra("postsId", item.getId());
                   t.putExtra("immediatelyComment", true);
                   mContext.startActivity(t);
                }
            }
        });
        return convertView;
    }

    /**
     * Rewrites a mixed post's description, a JSON array of lines each marked by ident as text or
     * image, into plain text plus a picture list. It only runs while the post has no pictures.
     * Gson returns null for a null description, which leaves the post unchanged. Example: text a,
     * image u1, text b gives the description a newline b newline and one PicUrls built from u1.
     */
    private void SeparateTextAndImage(Post item) {
        if (item.getPicUrls() == null || item.getPicUrls().isEmpty()) {
            String meta = item.getDescription();
            Type type = new TypeToken<List<PostMixedImageAndTextContent>>() {
            }.getType();
            List<PostMixedImageAndTextContent> contentList;
            try {
                contentList = new Gson().fromJson(meta, type);
            } catch (JsonSyntaxException ex) {
                // The description was already separated into plain text on an earlier bind.
                contentList = null;
            }
            if (contentList != null) {
                String text = "";
                ArrayList<Post.PicUrls> picUrls = new ArrayList<Post.PicUrls>();
                for (PostMixedImageAndTextContent content : contentList) {
                    // Lines whose ident matches neither type are dropped. Each text line gets a
                    // trailing newline, including the last one.
                    if (content.getIdent().equals(PostConstant.PostDescribetionLineType.TEXT.getValue())) {
                        text += content.getT() + "\n";
                    } else if (content.getIdent().equals(PostConstant.PostDescribetionLineType.IMAGE.getValue())) {

                        // PicUrls is an inner class of Post, so it is created through this item;
                        // both getU and getU_j are passed in.
                        Post.PicUrls photoPostPicUrl = item.new PicUrls(content.getU(), content.getU_j(),
                                SelectedMedia.MediaType.Image);

                        picUrls.add(photoPostPicUrl);
                    }
                }
                // After this, a post that had image lines has a non-empty picture list, so later
                // binds of the same post skip the parse.
                item.setDescription(text);
                item.setPicUrls(picUrls);
            }
        }
    }

    // Post: 网络请求 — 帖子点赞 &取消点赞
    private void postPraiseAdd(final CheckBox tvPraise, final Post item) {
        // The token and post id go into the query parameters of the add-praise URL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", item.getId() + "");
        String url = AMUrl.appendParams(mContext, AMUrl.POST_PRAISE_ADD, params);

        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();

        AMNetworkProcessor networkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {

            @Override
            public void onPostProcess(AMBasePlusDto t) {
                super.onPostProcess(t);

                // The response code arrives as a string and is parsed to match the PostCode
                // constants.
                switch (Integer.parseInt(t.getCode())) {

                case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                    // Success is the only case that changes the stored post: the count goes up by
                    // one, the flag is set and the label is redrawn.
                    item.setFavourTimes(item.getFavourTimes() + 1);
                    item.setIsFavoured(1);
                    tvPraise.setText(mContext.getString(R.string.hair_post_praise, item.getFavourTimes()));
                    break;

                case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                    AMToast.show(mContext, t.getMsg(), Toast.LENGTH_SHORT);
                    break;

                case PostConstant.PostCode.RESPONSE_CODE_POST_PRAISED:
                    AMToast.show(mContext, t.getMsg(), Toast.LENGTH_SHORT);
                    break;

                 default:
                 break;
                }
                // Runs for every code: the box is forced back to the stored flag. After a refusal,
                // a box the user just checked becomes unchecked again; for example, isFavoured 0
                // stays 0 and the box clears.
                tvPraise.setChecked(item.getIsFavoured() == 1);

            }
        };

        // The adapter must be built with a BaseActivity context, since the request is queued
        // through that activity; any other Context type fails this cast.
        BaseActivity activity = (BaseActivity) mContext;

        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext, url, type,
                networkProcessor, TAG);
        // Sending goes through the activity's addRequest, and the processor above handles the
        // reply.
        activity.addRequest(request);

    }

    /**
     * Mirrors postPraiseAdd against the cancel endpoint: success lowers the count by one and
     * clears the flag.
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", item.getId() + "");
        String url = AMUrl.appendParams(mContext, AMUrl.POST_PRAISE_CANCEL, params);

        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();

        AMNetworkProcessor networkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {

            @Override
            public void onPostProcess(AMBasePlusDto t) {
                super.onPostProcess(t);

                switch (Integer.parseInt(t.getCode())) {

                case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                    item.setFavourTimes(item.getFavourTimes() - 1);
                    item.setIsFavoured(0);
                    tvPraise.setText(mContext.getString(R.string.hair_post_praise, item.getFavourTimes()));
                    break;

                case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                    AMToast.show(mContext, t.getMsg(), Toast.LENGTH_SHORT);
                    break;

                // Code 211 is shown as a toast, like not-found. Codes with no case change nothing
                // before the box is reset.
                case 211:
                    AMToast.show(mContext, t.getMsg(), Toast.LENGTH_SHORT);
                    break;

                }
                // After a refused cancel the box returns to checked, because the flag is still 1.
                tvPraise.setChecked(item.getIsFavoured() == 1);

            }
        };

        BaseActivity activity = (BaseActivity) mContext;

        AMHttpRequest request = AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext, url, type,
                networkProcessor, TAG);
        activity.addRequest(request);
    }

}
