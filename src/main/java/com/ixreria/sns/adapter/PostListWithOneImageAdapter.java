/*
 * Fills one list row per Post with the author avatar, name, post time, description, comment count
 * and like count, plus the first picture as a square as wide as the list. getView reuses rows
 * through a ViewHolder kept in each row's tag. Tapping the row or the reply label opens
 * PostDetailActivity for that post. Toggling the like checkbox sends an add or cancel request,
 * whose success handler updates the same Post object the list holds, so later redraws show the new
 * count. The context must be a BaseActivity, because requests are queued through it.
 */
package com.ixreria.sns.adapter;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.bean.Post;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CircularImage;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一张图的Post列表
 *
 */
@Deprecated
public class PostListWithOneImageAdapter extends BaseAdapter {

  /**
   * Also passed with every like request as its tag.
   */
  private static final String TAG = "PostListAdapter";

  private Context context;

  /**
   * Holds the caller's list itself, not a copy.
   */
  private ArrayList<Post> postslist;

  public PostListWithOneImageAdapter(Context context, ArrayList<Post> list) {
    this.context = context;
    this.postslist = list;
  }

  /**
   * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
   */
  public void setData(ArrayList<Post> list) {
    this.postslist = list;
  }

  @Override public int getCount() {
    return postslist.size();
  }

  @Override public Object getItem(int position) {
    return postslist.get(position);
  }

  @Override public long getItemId(int position) {
    // Row ids come from the post's id rather than from its position.
    return postslist.get(position).getId();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final Post post = (Post) getItem(position);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    ViewHolder viewHolder;

    // A recycled row already carries its ViewHolder in its tag, so view lookups happen only when a
    // row is first inflated. Inflating with a null parent means the layout root's own layout
    // parameters are not applied.
    if (convertView == null) {
      convertView = layoutInflater.inflate(R.layout.layout_post_item_with_one_image, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    // The thumbnail is resized on every bind, so it always follows the list's current width. Width
    // and height are both set to that width, so a 1080-pixel-wide list gives a 1080×1080 image.
    // Before the list is laid out, the width reads 0.
    ViewGroup.LayoutParams layoutParams = viewHolder.mIvMediaThumbnail.getLayoutParams();
    int screenWidth = parent.getWidth();
    layoutParams.width = screenWidth;
    layoutParams.height = screenWidth;
    viewHolder.mIvMediaThumbnail.setLayoutParams(layoutParams);

    //装载数据
    viewHolder.mIvHeadIcon.setImageUrl(post.getAuthorHeadPicS(),
        VolleyTool.getInstance(context).getmImageLoader());
    viewHolder.mTvNickname.setText(post.getAuthorName());
    viewHolder.mIvDescription.setText(post.getDescription());
    viewHolder.mTvPostTime.setText(post.getPostTimeToDisplay(context));
    viewHolder.mTvReply.setText(
        context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));
    // The box shows as liked only when isFavoured is exactly 1; any other value leaves it
    // unchecked.
    viewHolder.mTvPraise.setChecked(post.getIsFavoured() == 1);
    viewHolder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes
        ()));

    // Only the first picture URL is loaded. An empty picture list leaves the thumbnail as it was.
    if (!post.getPicUrls().isEmpty()) {
      viewHolder.mIvMediaThumbnail.setImageUrl(post.getPicUrls().get(0).getPicUrl(),
          VolleyTool.getInstance(context).getmImageLoader());
    }

    //设置点击事件
    View.OnClickListener onClickListener = new View.OnClickListener() {

      // Shared by the row and the reply label. It passes the post id under the key postsId to
      // PostDetailActivity.
      @Override public void onClick(View v) {
        AMLog.sysLog(" convertView.setOnClick");
        Intent i = new Intent(context, PostDetailActivity.class);
        i.putExtra("postsId", post.getId());
        context.startActivity(i);
      }
    };
    viewHolder.mTvReply.setOnClickListener(onClickListener);
    viewHolder.mTvPraise.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The checkbox has already toggled by the time onClick runs. Checked therefore means the
        // user just liked the post, and unchecked means they withdrew the like.
        CheckBox tvPraise = (CheckBox) v;
        if (tvPraise.isChecked()) {
          postPraiseAdd(tvPraise, post);
        } else {
          postPraiseCancel(tvPraise, post);
        }
      }
    });
    convertView.setOnClickListener(onClickListener);
    return convertView;
  }

  /**
   * Sends the like request with the app token and post id as query parameters, then branches on
   * the response code. Code 0 adds one to favourTimes, sets isFavoured to 1 and rebuilds the
   * label. Codes 201 and 211 show the server's message in a toast. Any other code gets no handling
   * here.
   */
  private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
    final Map<String, String> params = new HashMap<>();
    params.put("token", ClientApplication.app.getToken());
    params.put("postsId", "" + post.getId());
    final String url =
        AMUrl.appendParams(context, "http://api.snsapp.example/app/rest/sns/posts/favour/add", params);
    // The anonymous TypeToken subclass captures AMBasePlusDto as the type the response is parsed
    // into.
    final Type type = new TypeToken<AMBasePlusDto>() {
    }.getType();
    final AMNetworkProcessor<AMBasePlusDto> processor =
        new AMNetworkProcessor<AMBasePlusDto>() {
          @Override public void onPostProcess(AMBasePlusDto response) {
            super.onPostProcess(response);
            // Integer.parseInt throws NumberFormatException when the code is null or not numeric.
            switch (Integer.parseInt(response.getCode())) {
              case 0:
                // A post showing 4 likes becomes 5, and the label is rebuilt from the updated
                // Post, so the label and the data agree.
                post.setFavourTimes(post.getFavourTimes() + 1);
                post.setIsFavoured(1);
                tvPraise.setText(
                    context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                break;
              case 201:
                AMToast.show(context, response.getMsg(), 0);
                break;
              case 211:
                AMToast.show(context, response.getMsg(), 0);
                break;
            }
          }
        };
    ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(
        context, url, type, processor, TAG));
  }

  /**
   * Mirrors postPraiseAdd against the cancel endpoint. Code 0 subtracts one from favourTimes, sets
   * isFavoured to 0 and rebuilds the label. Codes 201 and 211 toast the server message.
   */
  private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
    Map<String, String> params = new HashMap<>();
    params.put("token", ClientApplication.app.getToken());
    params.put("postsId", "" + post.getId());
    String url = AMUrl
        .appendParams(context, "http://api.snsapp.example/app/rest/sns/posts/favour/cancel", params);
    Type type = new TypeToken<AMBasePlusDto>() {
    }.getType();
    AMNetworkProcessor<AMBasePlusDto> processor =
        new AMNetworkProcessor<AMBasePlusDto>() {
          @Override public void onPostProcess(AMBasePlusDto response) {
            super.onPostProcess(response);
            switch (Integer.parseInt(response.getCode())) {
              case 0:
                post.setFavourTimes(post.getFavourTimes() - 1);
                post.setIsFavoured(0);
                tvPraise.setText(
                    context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                break;
              case 201:
                AMToast.show(context, response.getMsg(), 0);
                break;
              case 211:
                AMToast.show(context, response.getMsg(), 0);
                break;
            }
          }
        };
    ((BaseActivity) context).addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(
        context, url, type, processor, TAG));
  }

  /**
   * Holds the row's child views, which ButterKnife.inject fills in the constructor. The fields are
   * package-private so the injector class in this package can assign them.
   */
  static class ViewHolder {
    @InjectView(R.id.iv_head_icon)
    CircularImage mIvHeadIcon;

    @InjectView(R.id.tv_nickname)
    TextView mTvNickname;

    @InjectView(R.id.tv_post_time)
    TextView mTvPostTime;

    @InjectView(R.id.iv_media_thumbnail)
    NetworkImageView mIvMediaThumbnail;

    @InjectView(R.id.iv_description)
    TextView mIvDescription;

    @InjectView(R.id.tv_reply)
    TextView mTvReply;

    @InjectView(R.id.tv_praise)
    CheckBox mTvPraise;

    @InjectView(R.id.tv_more_operate)
    TextView mTvMoreOperate;

    @InjectView(R.id.rl_operate)
    RelativeLayout mRlOperate;

    @InjectView(R.id.lv_post_comments)
    ListView mLvPostComments;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
