/*
 * Feeds a list of posts into list rows that show the first picture, the description, the tag
 * names, a like checkbox with its count and a comment count. Rows are recycled through a
 * ViewHolder kept in the view tag. Every call to getView rebinds all fields and listeners, so
 * nothing from an earlier post survives in a reused row. A like tap while logged in sends an add
 * or a cancel request, chosen from the checkbox state, and a success reply updates the shared Post
 * object and the count text. Without a login token, like and comment taps open the login screen
 * instead.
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
import android.widget.TextView;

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
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostTag;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomepagePushAdapter extends BaseAdapter {
    private static final String TAG = "HomepagePushAdapter";
    private Context context;
    /**
     * The list is held by reference, not copied; the like handlers write their results back into
     * these same Post objects, so later rebinds show the updated counts.
     */
    private List<Post> postList;

    public HomepagePushAdapter(Context context, List<Post> postList) {
        this.context = context;
        this.postList = postList;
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
        return postList.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        final Post post = (Post) getItem(position);

        // Inflating only when no recycled view is offered, and storing the holder in the tag, lets
        // later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_homepage_push_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getPicUrls must be non-null here, and only the first picture's small URL is shown;
        // setting null in the else branch keeps a recycled row from keeping the image of the post
        // it showed before.
        if (!post.getPicUrls().isEmpty()) {
            viewHolder.mIvPostPic.setImageUrl(post.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        } else {
            viewHolder.mIvPostPic.setImageUrl(null, VolleyTool.getInstance(context).getmImageLoader());
        }

        viewHolder.mTvPostTitle.setText(post.getDescription());

        // Each name is followed by two spaces, so tags A and B give "A  B  "; a null tag list
        // leaves the text empty.
        String tags = "";
        if (post.getTags() != null) {
            for (PostTag postTag : post.getTags()) {
                tags += (postTag.getName() + "  ");
            }
        }
        viewHolder.mTvPostTags.setText(tags);

        // Only the value 1 counts as liked; any other value unchecks the box.
        viewHolder.mTvPraise.setChecked(post.getIsFavoured() == 1);
        viewHolder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
        viewHolder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));

        // A touch listener runs before the CheckBox's own handling, so the login check can swallow
        // the press and the like branch can read the state from before this tap toggles it.
        viewHolder.mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //设置监听，当没有登录的时候进入登录页面
                if (ClientApplication.app.getToken() == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AMToast.show(context, R.string.user_not_login, 0);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    // Returning true consumes the press, so the box is not toggled and no like
                    // request follows for this gesture.
                    return true;
                }

                // "点赞" 按钮的监听事件
                if (ClientApplication.app.getToken() != null && event.getAction() == MotionEvent.ACTION_UP) {
                    CheckBox checkBox = (CheckBox) v;
                    // At ACTION_UP the box has not toggled yet, so checked means the post was
                    // already liked and this tap cancels the like.
                    if (checkBox.isChecked()) {
                        //若已点赞，则取消
                        postPraiseCancel(checkBox, post);

                    } else {
                        postPraiseAdd(checkBox, post);
                    }
                }

                // Returning false lets the CheckBox toggle itself; that visual change happens at
                // once, whatever the server later replies.
                return false;
            }
        });

        // "添加评论" 按钮的监听事件
        viewHolder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClientApplication.app.getToken() == null) {

                    AMToast.show(context, R.string.user_not_login, 0);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }

                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postsId", post.getId());
                intent.putExtra("immediatelyComment", true);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 增加点赞
     */
    private void postPraiseAdd(final CheckBox tvPraise, final Post post) {
        // Sends the like for one post: the token and post id are appended to the URL as
        // parameters, the reply is parsed as AMBasePlusDto, and the request is queued through the
        // context, which must therefore be a BaseActivity.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");

        String url = AMUrl.appendParams(context, "http://api.service.example/app/rest/sns/posts/favour/add", params);
        // The anonymous TypeToken subclass captures the reply type as a Type for the parser.
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();


        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);

                //请求成功时更新点赞数
                int code = Integer.parseInt(amBasePlusDto.getCode());

                // The reply code was read with Integer.parseInt, which throws
                // NumberFormatException if the code is not numeric.
                switch (code) {
                    // On success the count and the liked flag are stored on the Post and the label
                    // is redrawn, so 5 likes become 6.
                    case 0:
                        post.setFavourTimes(post.getFavourTimes() + 1);
                        post.setIsFavoured(1);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;

                    // Codes 201 and 211 show the server's message; any other code leaves the post
                    // and the label unchanged in this switch.
                    case 201:
                        //异常时提示用户错误信息
                        AMToast.show(context, amBasePlusDto.getMsg(), 0);
                        break;
                    case 211:
                        //提示用户错误信息
                        AMToast.show(context, amBasePlusDto.getMsg(), 0);
                        break;
                }
            }
        };

        ((BaseActivity) context).addRequest(AMHttpRequest
                        .withNetErrorAndErrorCodeProcessor(context, url, type, amBasePlusDtoAMNetworkProcessor,
                                TAG)
        );
    }


    /**
     * 取消点赞
     */
    private void postPraiseCancel(final CheckBox tvPraise, final Post post) {
        // Mirrors postPraiseAdd with the cancel endpoint; only the success branch differs.
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", post.getId() + "");

        String url = AMUrl.appendParams(context, "http://api.service.example/app/rest/sns/posts/favour/cancel", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();


        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);

                //请求成功时更新点赞数
                int code = Integer.parseInt(amBasePlusDto.getCode());

                switch (code) {
                    case 0:
                        // Success lowers the stored count and clears the liked flag, so 6 likes
                        // become 5, and then redraws the label.
                        post.setFavourTimes(post.getFavourTimes() - 1);
                        post.setIsFavoured(0);
                        tvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));
                        break;

                    case 201:
                        //异常时提示用户错误信息
                        AMToast.show(context, amBasePlusDto.getMsg(), 0);
                        break;
                    case 211:
                        //提示用户错误信息
                        AMToast.show(context, amBasePlusDto.getMsg(), 0);
                        break;
                }
            }
        };

        ((BaseActivity) context).addRequest(AMHttpRequest
                        .withNetErrorAndErrorCodeProcessor(context, url, type, amBasePlusDtoAMNetworkProcessor,
                                TAG)
        );
    }

    /**
     * Caches the row's views; ButterKnife.inject in the constructor fills each annotated field
     * from the inflated row by its id, so the row layout must contain all five ids.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_post_pic)
        NetworkImageView mIvPostPic;
        @InjectView(R.id.tv_post_title)
        TextView mTvPostTitle;
        @InjectView(R.id.tv_post_tags)
        TextView mTvPostTags;
        @InjectView(R.id.tv_praise)
        CheckBox mTvPraise;
        @InjectView(R.id.tv_reply)
        TextView mTvReply;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
