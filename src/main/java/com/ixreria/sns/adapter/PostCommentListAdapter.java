/*
 * Renders a post's comments as list rows, each showing the commenter's avatar, nickname and
 * display time, plus text that may name the user being replied to. setData must supply the list
 * before the adapter is queried, since every count and item lookup reads it. Rows reuse their
 * holder through the view tag, and the avatar loads through the shared Volley image loader.
 * Tapping the avatar opens the commenter's community homepage.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.homepages.activities.CommunityPersonalHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.bean.PostComment;
import com.ixreria.widget.CircularImage;

import java.util.ArrayList;

public class PostCommentListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PostComment> postComments;

    public PostCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the stored list; this method sends no change notification, so a view showing the
     * adapter is not told to redraw here.
     */
    public void setData(ArrayList<PostComment> postComments){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final PostComment postComment = (PostComment) getItem(position);
        View rootView = convertView;
        ViewHolder viewHolder = null;
        if (rootView == null) {
            // Inflated with no parent, so the layout root's size attributes are not applied and
            // the list gives the row its default layout params.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_post_item_comment, null);
            viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rootView.getTag();
        }
        viewHolder.mIvHeadIcon.setImageUrl(postComment.getUserHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        viewHolder.mTvReplier1.setText(postComment.getUserNickname());
        viewHolder.mTvCreateTime.setText(postComment.getCreateTimeToDisplay(context));
        // The reply prefix appears only when the comment answers someone (reply user id not 0)
        // other than its own author; a plain comment or a self-reply leaves it empty.
        String replierTo = "";
        if(postComment.getReplyUserId() != 0 && postComment.getUserId() != postComment.getReplyUserId()){
            replierTo = context.getString(R.string.hair_post_comment_to);
        }
        // Matching author and reply ids blank the target name; otherwise the reply nickname is
        // used, even when the reply id is 0.
        String replierToUser = "";
        if(postComment.getUserId() == postComment.getReplyUserId()){
            replierToUser = "";
        }else{
            replierToUser = postComment.getReplyUserNickname();
        }
        // The colon follows the target name only when a name is shown, so a plain comment reads as
        // just its content.
        String colon = "";
        if(!replierToUser.equals("")){
            colon = ":";
        }
        // The format arguments go prefix, target, colon, content. For a reply to "Ann" that gives
        // the prefix, "Ann", ":", then the text. The result is parsed as HTML; the target name and
        // content are escaped first, so tags in them show as plain text.
        String contentHtml = context.getString(R.string.hair_post_comment_content, replierTo, TextUtils.htmlEncode(replierToUser), colon, TextUtils.htmlEncode(String.valueOf(postComment.getContent())));
        viewHolder.mTvContent.setText(Html.fromHtml(contentHtml));
        viewHolder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                intent.putExtra("PARAM_ID", "" + postComment.getUserId());
                context.startActivity(intent);
            }
        });
        return rootView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.tv_replier1)
        TextView mTvReplier1;
        @InjectView(R.id.tv_create_time)
        TextView mTvCreateTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
