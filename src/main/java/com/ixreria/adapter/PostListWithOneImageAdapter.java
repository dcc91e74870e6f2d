/*
 * Binds a list of posts to rows that each show an author avatar, name, text, time, comment count,
 * a praise checkbox and one square thumbnail. getView fills a recycled ViewHolder from the Post at
 * each position and wires click listeners. Tapping the row or the reply text opens the post's
 * detail screen. Toggling the praise checkbox sends an add or cancel request through the hosting
 * BaseActivity. On success the response handler updates both the cached Post and the checkbox
 * text, so the list and later rebinds agree.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CircularImage;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发表动态列表适配器
 */
@Deprecated
public class PostListWithOneImageAdapter extends BaseAdapter {

    /**
     * Passed as the tag of every praise request this adapter queues.
     */
    private static final String TAG = "PostListAdapter";

    /**
     * Used for inflation, strings, the image loader and starting activities. It must also be a
     * BaseActivity, because both praise methods cast it to queue their requests.
     */
    private Context context;
    /**
     * Read directly by getCount, getItem and getItemId. The praise handlers change its Post
     * objects in place.
     */
    private ArrayList<Post> postslist;

    public PostListWithOneImageAdapter(Context context, ArrayList<Post> postslist) {
        this.context = context;
        this.postslist = postslist;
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
        // Returns the post's own id rather than the position, so ids stay tied to posts when the
        // list changes order.
        return postslist.get(position).getId();
    }

    /**
     * Fills one post row. A recycled row gets every field reset, including the thumbnail image.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final Post post = (Post) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so later calls can skip view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_post_item_with_one_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams params = holder.mIvMediaThumbnail.getLayoutParams();
        // Makes the thumbnail a square whose side is the list's width. For example, a list 1080
        // pixels wide gives a 1080×1080 image area.
        params.height = params.width = parent.getWidth();
        holder.mIvMediaThumbnail.setLayoutParams(params);

        holder.mIvHeadIcon.setImageUrl(post.getAuthorHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        holder.mTvNickname.setText(post.getAuthorName());
        holder.mIvDescription.setText(post.getDescription());
        holder.mTvPostTime.setText(post.getPostTimeToDisplay(context));

        holder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));
        // Only an isFavoured value of exactly 1 shows the post as praised. Any other value leaves
        // the box unchecked.
        holder.mTvPraise.setChecked(post.getIsFavoured() == 1);
        holder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));

        // Only the first picture is shown. With no pictures, the thumbnail URL is cleared here.
        if (!post.getPicUrls().isEmpty())
            holder.mIvMediaThumbnail.setImageUrl(post.getPicUrls().get(0).getPicUrl(), VolleyTool.getInstance(context).getmImageLoader());
        else
            holder.mIvMediaThumbnail.setImageUrl(null, VolleyTool.getInstance(context).getmImageLoader());

        // One listener opens PostDetailActivity with the post id under the "postsId" extra. It is
        // shared by the reply text and the whole row, so tapping either opens the same post.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMLog.e(" convertView.setOnClick");
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postsId", post.getId());
                context.startActivity(intent);
            }
        };
        holder.mTvReply.setOnClickListener(onClickListener);

        final View finalConvertView = convertView;
        // A CheckBox toggles itself before its click listener runs, so isChecked here is the new
        // state. Checked means the user has just praised the post, and unchecked means they
        // withdrew it.
        holder.mTvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox tvPraise = (CheckBox) v;
                if (tvPraise.isChecked()) {//点赞
                    postPraiseAdd(tvPraise, post);
                } else {//取消点赞
                    postPraiseCancel(tvPraise, post);
                }
            }
        });
        finalConvertView.setOnClickListener(onClickListener);
        return finalConvertView;
    }

    /**
     * Only replaces the list reference. The caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setData(ArrayList<Post> postslist) {
        this.postslist = postslist;
    }

    /**
     * Its annotated fields are filled by xUtils injection from the row view when the holder is
     * built. The holder is then cached in the row's tag.
     */
    static class ViewHolder {
        @ViewInject(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;
        @ViewInject(R.id.tv_nickname)
        TextView mTvNickname;
        @ViewInject(R.id.tv_more_operate)
        TextView mTvMoreOperate;
        @ViewInject(R.id.rl_operate)
        RelativeLayout mRlOperate;
        @ViewInject(R.id.iv_description)
        TextView mIvDescription;
        @ViewInject(R.id.iv_media_thumbnail)
        NetworkImageView mIvMediaThumbnail;
        @ViewInject(R.id.lv_post_comments)
        ListView mLvPostComments;
        @ViewInject(R.id.tv_reply)
        TextView mTvReply;
        @ViewInject(R.id.tv_post_time)
        TextView mTvPostTime;
        @ViewInject(R.id.tv_praise)
        CheckBox mTvPraise;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }

    }

    /**
     * 点赞
     */
    private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
        // The request URL carries the user's token and the post id as query parameters.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_ADD, params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto t) {
                super.onPostProcess(t);
                // The response code arrives as a string and is parsed to an int. A non-numeric
                // code makes parseInt throw NumberFormatException.
                switch (Integer.parseInt(t.getCode())) {
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                        // The cached Post is updated, not just the view, so a later getView for
                        // this row shows the new count and the checked state. For example, a count
                        // of 4 becomes 5.
                        post.setFavourTimes(post.getFavourTimes() + 1);
                        post.setIsFavoured(1);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                    case PostConstant.PostCode.RESPONSE_CODE_POST_PRAISED:
                        // On post not found or already praised, the server's message is shown and
                        // the count stays as it was.
                        AMToast.show(context, t.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }

            }
        };
        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, processor, TAG));
    }

    /**
     * 取消点赞
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
        // Mirrors postPraiseAdd, with the cancel endpoint and the opposite change to the count.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");
        String url = AMUrl.appendParams(context, AMUrl.POST_PRAISE_CANCEL, params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto t) {
                super.onPostProcess(t);
                switch (Integer.parseInt(t.getCode())) {
                    case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                        // On success the count drops by one and the flag is cleared. For example,
                        // 3 praises becomes 2 and isFavoured becomes 0.
                        post.setFavourTimes(post.getFavourTimes() - 1);
                        post.setIsFavoured(0);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;
                    case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                    case 211:
                        AMToast.show(context, t.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }

            }
        };
        ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(context, url, type, processor, TAG));
    }
}
