/*
 * Lists a post's comments, and each row shows the commenter's head picture, nickname and display
 * time. It also shows a content line that names the reply target when there is one. The list
 * arrives through setData after construction, and getCount, getItem and getItemId read it
 * directly, so setData must run before the adapter is attached. Tapping the head opens
 * CommunityPersonalHomepageActivity with the commenter's id as the PARAM_ID string extra.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.activity.homepages.CommunityPersonalHomepageActivity;
import com.ixreria.bean.PostComment;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class PostCommentListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<PostComment> postComments;

    public PostCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only replaces the list reference and does not notify observers, so an attached list
     * redraws only after notifyDataSetChanged.
     */
    public void setData(ArrayList<PostComment> postComments) {
        this.postComments = postComments;
    }

    @Override
    public int getCount() {
        return postComments.size();
    }

    @Override
    public Object getItem(int position) {
        return postComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return postComments.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PostComment postComment = (PostComment) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout attributes from the XML are
            // not turned into layout params, and the list supplies its own defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VolleyTool volleyTool = VolleyTool.getInstance(context);

        holder.mIvHeadIcon.setImageUrl(postComment.getUserHeadPicS(), volleyTool.getmImageLoader());
        holder.mTvReplier1.setText(postComment.getUserNickname());
        // The bean builds the displayed form of the time, using the context.
        holder.mTvCreateTime.setText(postComment.getCreateTimeToDisplay(context));
        String to, replier2, replier2After;
        // A reply user id of 0 means there is no target, so the to text is dropped. The nickname
        // branch below still runs, though, and fills replier2 from the bean whenever the two ids
        // differ.
        if (postComment.getReplyUserId() == 0 || postComment.getUserId() == postComment.getReplyUserId()) {
            to = "";
        } else {
            to = context.getString(R.string.hair_post_comment_to);
        }
        if (postComment.getUserId() == postComment.getReplyUserId()) {
            replier2 = "";
        } else {
            replier2 = postComment.getReplyUserNickname();
        }
        // The colon follows only a non-empty target name, so the separator depends on the nickname
        // string itself, not on the ids.
        if (replier2.equals("")) {
            replier2After = "";
        } else {
            replier2After = ":";
        }
        // The four values fill hair_post_comment_content and the result is parsed as HTML; the
        // target name and content are escaped first, so tags in them show as plain text. For
        // user 5 replying to user 9, all three reply parts are filled; for user 5 replying to 5,
        // all three are empty.
        String content = context.getString(R.string.hair_post_comment_content, to, TextUtils.htmlEncode(replier2), replier2After, TextUtils.htmlEncode(String.valueOf(postComment.getContent())));
        holder.mTvContent.setText(Html.fromHtml(content));
        holder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                // The extra carries the commenter's id as text, not the reply target's id.
                intent.putExtra("PARAM_ID", "" + postComment.getUserId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;

        @ViewInject(R.id.tv_replier1)
        TextView mTvReplier1;

        @ViewInject(R.id.tv_content)
        TextView mTvContent;

        @ViewInject(R.id.tv_create_time)
        TextView mTvCreateTime;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
