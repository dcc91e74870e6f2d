/*
 * Backs a list of followed or following users. The owning screen feeds rows through addData or
 * setData and supplies two click listeners. getView binds each row and tags the follow icon with a
 * UserTag and the chat icon with the row's item, so one shared listener can tell which user was
 * tapped. After a follow call the screen uses changeAttention to update the flag and follower
 * count in place. None of the mutators refresh the view, so the caller must call
 * notifyDataSetChanged.
 */
package com.ixreria.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View.OnClickListener attentionListener;
    private View.OnClickListener chatListener;
    /**
     * Starts empty. setData can replace it with the caller's own list object, and after that
     * addData and clearData change that same list.
     */
    private List<FollowItemDto> list = new ArrayList<>();

    public PersonalListAdapter(Context context, View.OnClickListener attentionListener, View.OnClickListener chatListener) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.attentionListener = attentionListener;
        this.chatListener = chatListener;
    }

    public void addData(List<FollowItemDto> addList) {
        list.addAll(addList);
    }

    /**
     * Updates only the first row whose user id matches. A flag of 1 adds one follower and 0
     * removes one, so 10 followers becomes 11 or 9; any other value changes only the flag. An
     * unknown id changes nothing.
     */
    public void changeAttention(int temUserId, int isFollowed) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId() == temUserId) {
                    list.get(i).setIsFollowed(isFollowed);
                    int followersNum = list.get(i).getFollowersNum();
                    if (isFollowed == 1) {
                        list.get(i).setFollowersNum(++followersNum);
                    } else if (isFollowed == 0) {
                        list.get(i).setFollowersNum(--followersNum);
                    }
                    break;
                }
            }
        }
    }

    public void clearData() {
        list.clear();
    }

    @Override
    public int getCount() {
        // Reports 0 when setData was given null.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each row is inflated once and its views are cached in a ViewHolder on the tag. Recycled
        // rows rebind every field, listeners included, so no data from an earlier position is left
        // behind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_personal_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIvHeadPic = (NetworkImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.mTvNickName = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.mTvFollower = (TextView) convertView.findViewById(R.id.tv_followers);
            viewHolder.mTvFollowing = (TextView) convertView.findViewById(R.id.tv_following);
            viewHolder.mIvAddAttention = (ImageView) convertView.findViewById(R.id.iv_addattention);
            viewHolder.mIvChat = (ImageView) convertView.findViewById(R.id.iv_personal_chat);
            viewHolder.mTvSignature = (TextView) convertView.findViewById(R.id.tv_signature);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FollowItemDto item = list.get(position);
        viewHolder.mIvHeadPic.setImageUrl(item.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        viewHolder.mTvNickName.setText(item.getNickname());
        viewHolder.mTvFollower.setText(mContext.getString(R.string.personal_followers_num, item.getFollowersNum()));
        viewHolder.mTvFollowing.setText(mContext.getString(R.string.personal_following_num, item.getFollowingsNum()));
        // A value of 1 shows the unfollow icon and every other value shows the add icon, matching
        // the 1/0 use in changeAttention.
        if (item.getIsFollowed() == 1) {
            viewHolder.mIvAddAttention.setImageResource(R.drawable.icon_unfollow);
        } else {
            viewHolder.mIvAddAttention.setImageResource(R.drawable.icon_addattention);
        }
        // The tag holds a copy of the state at bind time, and the listener reads it to decide
        // whether to follow or unfollow.
        viewHolder.mIvAddAttention.setTag(new UserTag(item.getUserId(), item.getIsFollowed()));
        viewHolder.mIvAddAttention.setOnClickListener(attentionListener);
        viewHolder.mIvChat.setTag(item);
        viewHolder.mIvChat.setOnClickListener(chatListener);
        viewHolder.mTvSignature.setText(mContext.getString(R.string.personal_signature, item.getSignature()));
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView mIvHeadPic;
        TextView mTvNickName;
        TextView mTvFollower;
        TextView mTvFollowing;
        ImageView mIvAddAttention;
        ImageView mIvChat;
        TextView mTvSignature;
    }

    /**
     * The fields are package-visible so listeners in this package can read them from the view tag.
     */
    public class UserTag {
        int userId;
        int isFollowed;

        public UserTag(int userId, int isFollowed) {
            this.userId = userId;
            this.isFollowed = isFollowed;
        }
    }

    public void setData(List<FollowItemDto> data) {
        this.list = data;
    }
}
