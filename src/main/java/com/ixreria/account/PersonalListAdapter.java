/*
 * Feeds a list view with FollowItemDto rows, each showing avatar, nickname, follower and following
 * counts, signature, a follow toggle and a chat button. The caller owns the click handling: the
 * two listeners passed to the constructor are attached to every row, and each button's tag carries
 * that row's data so one listener can tell rows apart. setData, addData, clearData and
 * changeAttention only change the backing list, and none of them calls notifyDataSetChanged, so
 * the caller must do that to redraw.
 */
package com.ixreria.account;

import android.content.Context;

import com.ixreria.activity.account.FollowItemDto;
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
    /**
     * Starts as an empty list so addData and clearData work before any setData; setData swaps in
     * the caller's own list object, and later addData and clearData then change that same object.
     */
    private List<FollowItemDto> list = new ArrayList<FollowItemDto>();
    private LayoutInflater mLayoutInflater;
    private View.OnClickListener attentionListener, chatListener;

    public PersonalListAdapter(Context context, View.OnClickListener l,
                               View.OnClickListener chatl) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        attentionListener = l;
        chatListener = chatl;
    }

    public void setData(List<FollowItemDto> ls) {
        list = ls;
    }

    public void addData(List<FollowItemDto> ls) {
        list.addAll(ls);
    }

    public void clearData() {
        list.clear();
    }

    /**
     * Finds the first item with a matching user id, records the new follow state and moves its
     * follower count by one. For an item showing 10 followers, FOLLOWED gives 11, UNFOLLOW gives
     * 9, and any other code leaves 10. The old state is not checked, so repeating the same call
     * moves the count again.
     */
    public void changeAttention(int userid, int isFollowed) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId() == userid) {
                    list.get(i).setIsFollowed(isFollowed);
                    int followers = list.get(i).getFollowersNum();
                    if (isFollowed == AccountConstant.FollowCode.FOLLOWED) {
                        followers += 1;
                    } else if (isFollowed == AccountConstant.FollowCode.UNFOLLOW) {
                        followers -= 1;
                    }
                    list.get(i).setFollowersNum(followers);
                    // Stops at the first match, so later items with the same user id keep their
                    // old values.
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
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
        // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder tag
        // once, and a reused row fetches that holder instead of searching its layout again.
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
        // Every widget is rebound below, including tags and listeners, because a recycled row
        // still holds the previous item's values.
        FollowItemDto followItemDto = list.get(position);
        viewHolder.mIvHeadPic.setImageUrl(followItemDto.getHeadPicS(),
                VolleyTool.getInstance(mContext).getmImageLoader());
        viewHolder.mTvNickName.setText(followItemDto.getNickname());
        viewHolder.mTvFollower.setText(mContext.getString(R.string.personal_followers_num, followItemDto.getFollowersNum()));
        viewHolder.mTvFollowing.setText(mContext.getString(R.string.personal_following_num, followItemDto.getFollowingsNum()));
        // The button shows the action the user can take next: the unfollow icon when already
        // followed, the add icon otherwise.
        if (followItemDto.getIsFollowed() == AccountConstant.FollowCode.FOLLOWED) {
            viewHolder.mIvAddAttention.setImageResource(R.drawable.icon_unfollow);
        } else {
            viewHolder.mIvAddAttention.setImageResource(R.drawable.icon_addattention);
        }
        // The tag is a snapshot of id and follow state taken at bind time; after changeAttention
        // it is only refreshed once the row is bound again.
        viewHolder.mIvAddAttention.setTag(new UserTag(followItemDto.getUserId(), followItemDto.getIsFollowed()));
        viewHolder.mIvAddAttention.setOnClickListener(attentionListener);
        viewHolder.mIvChat.setTag(followItemDto);
        viewHolder.mIvChat.setOnClickListener(chatListener);
        viewHolder.mTvSignature.setText(mContext.getString(R.string.personal_signature, followItemDto.getSignature()));
        return convertView;
    }

    /**
     * Tag read by the attention listener to learn which user the tapped button belongs to and that
     * user's follow state when the row was bound.
     */
    public class UserTag {
        int userId, isFollowed;

        public UserTag(int id, int fl) {
            userId = id;
            isFollowed = fl;
        }
    }

    private class ViewHolder {
        NetworkImageView mIvHeadPic;
        TextView mTvNickName;
        TextView mTvSignature;
        TextView mTvFollower;
        TextView mTvFollowing;
        ImageView mIvAddAttention;
        ImageView mIvChat;
    }
}
