/*
 * Shows one post in full: author, text, media grid, tags, the ordered product, comments and the
 * avatars of users who praised it. It also lets the user praise, collect, share, report, comment
 * and reply. initData reads the post id from the launching Intent and fires three independent
 * requests: the detail, the first comment page and the praise avatars. Each response callback
 * fills its own part of the screen. The shared fields posts, product, postComments and heads are
 * written by these callbacks and read by the click handlers, so actions that need the post do
 * nothing until the detail response has arrived. Praise and collect responses update the in-memory
 * post, and a praise tap also sets RESULT_OK carrying that post for the caller.
 */
package com.ixreria.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.activities.CommunityPersonalHomepageActivity;
import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.activity.homepages.activities.HospitalHomepageActivity;
import com.ixreria.activity.report.activities.ReportActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.SysConstant;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.PostCommentFavorTopHeadAdapter;
import com.ixreria.sns.adapter.PostCommentListAdapter;
import com.ixreria.sns.adapter.PostItemMediaForDetailAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostComment;
import com.ixreria.sns.bean.PostCommentDTO;
import com.ixreria.sns.bean.PostCommentListDTO;
import com.ixreria.sns.bean.PostDetailDTO;
import com.ixreria.sns.bean.PostPraisedUserInfo;
import com.ixreria.sns.bean.PostPraisedUserInfoDTO;
import com.ixreria.sns.bean.PostProduct;
import com.ixreria.sns.bean.PostTag;
import com.ixreria.sns.popupwindow.PostActionPopupWindow;
import com.ixreria.sns.popupwindow.PostCommentReplyPopupWindow;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情
 * 
 */

public class PostDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PostDetailActivity";
    /**
     * Intent extra key for the int post id. initData treats an absent value (-1) as no post and
     * sends no request.
     */
    public static final String POSTS_ID = "postsId";
    /**
     * Result extra key: the praise touch handler returns the current post object under it with
     * RESULT_OK.
     */
    public static final String POST_DETAIL_INFO = "postDetailInfo";
    /**
     * Boolean Intent extra. When true, setViewData opens the reply window as soon as the detail
     * has been shown.
     */
    public static final String IMMEDIATELY_COMMENT = "immediatelyComment";

    /**
     * Set to this in initView and used as the Context for adapters, strings, toasts and
     * navigation, including inside request callbacks.
     */
    private Context context;
    @InjectView(R.id.iv_head_icon)
    NetworkImageView mIvHeadIcon;
    @InjectView(R.id.tv_nickname)
    TextView mTvNickname;
    @InjectView(R.id.iv_description)
    TextView mIvDescription;
    @InjectView(R.id.lv_image_or_video)
    GridView mlvImageOrVideo;
    @InjectView(R.id.tv_post_time)
    TextView mTvPostTime;

    @InjectView(R.id.tv_share)
    TextView mTvShare;
    /**
     * Mirrors the post's collect flag. onClick reads it after Android has already toggled it.
     */
    @InjectView(R.id.tv_collect)
    CheckBox mTvCollect;
    @InjectView(R.id.tv_reply)
    TextView  mTvReply;
    /**
     * Praise box. Its touch listener reads the state before the tap toggles it, which is the
     * reverse of the collect box.
     */
    @InjectView(R.id.tv_praise)
    CheckBox  mTvPraise;
    @InjectView(R.id.rl_operate)
    RelativeLayout mRlOperate;  //操作栏
    @InjectView(R.id.lv_post_comments)
    ListView       mLvPostComments; //留言列表
    @InjectView(R.id.gv_favour_head_pics)
    GridView       mGvFavourHeadPics;
    @InjectView (R.id.tv_more_operate)
    TextView mTvMoreOperate;
    @InjectView(R.id.rg_post_tags)
    FlowLayout           mRgPostTags;
    @InjectView(R.id.tv_post_order_product)
    TextView             mTvPostOrderProduct;
    @InjectView(R.id.tv_post_order_org)
    TextView             mTvPostOrderOrg;
    @InjectView(R.id.tv_post_order_doctor)
    TextView             mTvPostOrderDoctor;
    @InjectView(R.id.ll_post_order_info)
    LinearLayout         mLlPostOrderInfo;
    @InjectView(R.id.ll_post_order_product)
    LinearLayout         mLlPostOrderProduct;
    @InjectView(R.id.ll_post_order_org)
    LinearLayout         mLlPostOrderOrg;
    @InjectView(R.id.ll_post_order_doctor)
    LinearLayout         mLlPostOrderDoctor;
    @InjectView(R.id.sv_post_detail)
    ScrollView           mSvPostDetail;

    /**
     * Rebuilt on every setViewData call from the post's picture URLs and content type. Because the
     * field has the same name as its class, the bare name in an expression such as
     * PostItemMediaForDetailAdapter.setData refers to this field, not the type.
     */
    private PostItemMediaForDetailAdapter PostItemMediaForDetailAdapter;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initView() {
        context = this;
        // Must run before initEvent, which registers listeners on the injected fields; those
        // fields would still be null otherwise.
        ButterKnife.inject(this);
        initEvent();
    }

    // 帖子数据源
    private Post           posts;
    /**
     * Product attached to a show-order post, taken from the detail response. When it is null the
     * order block is hidden and the three order rows do nothing.
     */
    private PostProduct    product;
    /**
     * Post id from the Intent. It is kept apart from posts because the comment and avatar requests
     * need it before the detail has loaded.
     */
    private int            posts_id;
    /**
     * 1-based page of comments last requested. A footer tap raises it before getPostComments, so
     * the second request sends currentPage=2 with pageSize 20.
     */
    private int currentPage = 1;
    private int pageSize    = 20;

    // 留言列表适配器
    private PostCommentListAdapter postCommentListAdapter;
    /**
     * Created by the avatar response or by the first successful praise. Both praise handlers
     * notify it after editing heads in place.
     */
    private PostCommentFavorTopHeadAdapter postCommentFavorTopHeadAdapter;
    /**
     * One list shared with the comment adapter. Pages and newly added comments are appended here,
     * and the adapter is only notified; it is never given a new list.
     */
    private ArrayList<PostComment>   postComments  = new ArrayList<>();     //留言列表数据源
    /**
     * Null until the avatar request succeeds or the user first praises. The praise handlers create
     * it on demand and edit it in place.
     */
    private ArrayList<PostPraisedUserInfo>  heads;     //点赞人的头像列表
    /**
     * Inflated and added at most once, when a page response reports more pages; removed when a
     * response reports no further page.
     */
    private View                     mLvPostCommentsFooterView;             //底部加载更多

    private void initEvent() {
        // 头像点击事件
        mIvHeadIcon.setOnClickListener(this);
        // 分享事件
        mTvShare.setOnClickListener(this);
        // 收藏事件
        mTvCollect.setOnClickListener(this);
        // 回复事件：展示回复窗口
        mTvReply.setOnClickListener(this);
        mTvMoreOperate.setOnClickListener(this);
        // The three order rows act only when setViewData has stored a product with a non-zero id
        // for that row.
        mLlPostOrderProduct.setOnClickListener(this);
        mLlPostOrderOrg.setOnClickListener(this);
        mLlPostOrderDoctor.setOnClickListener(this);

        // listview 的评论的点击动作
        mLvPostComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a token, any tap on a comment row sends the user to login instead of
                // replying or paging.
                if (ClientApplication.app.getToken() == null) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));

                } else {
                    // if 末尾是加载条，则加载更多数据，else 调出回复框
                    if (position <= postCommentListAdapter.getCount() - 1) {
                        PostComment currentPostComment = (PostComment) postCommentListAdapter.getItem(position);
                        PostComment replyPostComment   = new PostComment();
                        // The reply carries the post id in its id field, which addComment sends as
                        // postsId. The tapped comment's author becomes the reply target, and that
                        // author's nickname feeds the window hint.
                        replyPostComment.setId(posts.getId());
                        replyPostComment.setReplyUserId(currentPostComment.getUserId());
                        replyPostComment.setUserNickname(currentPostComment.getUserNickname());
                        replyPostComment.setReplyUserNickname("");
                        popupReplyWindow(replyPostComment);
                    } else {
                        // currentPage is raised before the request, and the callback appends that
                        // page to postComments.
                        currentPage++;
                        getPostComments();
                    }
                }
            }
        });

        // 设置 点赞 按钮动做
        mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This listener runs before the CheckBox handles the touch itself. Without a
                // token, ACTION_DOWN is consumed by returning true, so the press never completes
                // and the box does not toggle.
                if (ClientApplication.app.getToken() == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return true;
                } else if (ClientApplication.app.getToken() != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The result is set on every praise tap, before the request finishes, so the
                    // caller gets RESULT_OK with the post object whatever the server answers.
                    Intent intent = new Intent();
                    intent.putExtra(POST_DETAIL_INFO, posts);
                    setResult(RESULT_OK, intent);

                    CheckBox cb = (CheckBox) v;
                    // At ACTION_UP the box has not toggled yet, so checked means the post is
                    // already praised and this tap cancels it. Returning false lets the CheckBox
                    // go on to toggle itself.
                    if (cb.isChecked()) {
                        postPraiseCancel();
                        return false;
                    } else {
                        postPraiseAdd();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        setTitle(R.string.hair_post_detail);

        // -1 is the default when the extra is absent; in that case none of the three requests is
        // sent and the screen stays empty.
        posts_id = getIntent().getIntExtra(POSTS_ID, -1);
        if (posts_id != -1) {
            // These requests are independent and may complete in any order. Only the detail
            // response sets posts and product.
            getPostDetail();
            getPostComments();
            getTopPraiseHeadPics();
        }
    }

    /**
     * 1 、 get the post detail data from network then set them to the view.
     */
    private void getPostDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts_id + "");

        // AMUrl.appendParams puts the parameters into the URL. The Gson TypeToken's anonymous
        // subclass keeps the full generic type AMBasePlusDto<PostDetailDTO> at runtime, so the
        // response is parsed into the right nested class.
        String  urlAdded = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/postsdetail", params);
        Type    type     = new TypeToken<AMBasePlusDto<PostDetailDTO>>() {}.getType();
        AMNetworkProcessor<AMBasePlusDto<PostDetailDTO>> netErrorProcessor = new AMNetworkProcessor<AMBasePlusDto<PostDetailDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostDetailDTO> postDetailDTOAMBasePlusDto) {
                super.onPostProcess(postDetailDTOAMBasePlusDto);
                // 设置数据到view
                setViewData(postDetailDTOAMBasePlusDto);
            }
        };

        // Built with withNetErrorAndErrorCodeProcessor, unlike the comment and avatar loads, which
        // use withNetErrorProcessor.
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, urlAdded, type, netErrorProcessor, getTag()));
    }

    /**
     * 2 、 set the data of posts to the view.
     */
    private void setViewData(AMBasePlusDto<PostDetailDTO> postDetailDTOAMBasePlusDto) {
        // posts and product are replaced by this response. Every handler that needs the post reads
        // these fields, so they are null until this point.
        posts = postDetailDTOAMBasePlusDto.getData().getPosts();
        product = postDetailDTOAMBasePlusDto.getData().getProduct();
        if (posts != null) {
            // The more-actions entry, which leads to reporting, is hidden when the logged-in
            // user's id equals the author's id.
            mTvMoreOperate.setVisibility(UserSP.getInstance().getID() == posts.getUserId()? View.GONE:View.VISIBLE);
            // 根据帖子的类型来设置数据
            PostConstant.ContentType contentType = PostConstant.ContentType.DEFAULT;
            // Codes 1, 2 and 3 select image, video and text. Any other value keeps DEFAULT, which
            // is passed to the media adapter as is.
            switch (posts.getContentType()) {
                case 1:
                    contentType = PostConstant.ContentType.IMAGE;
                    break;
                case 2:
                    contentType = PostConstant.ContentType.VIDEO;
                    break;
                case 3:
                    contentType = PostConstant.ContentType.TEXT;
                    break;
            }
            mIvHeadIcon.setImageUrl(posts.getAuthorHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
            mTvNickname.setText(posts.getAuthorName());
            mIvDescription.setText(posts.getDescription());
            mTvPostTime.setText(posts.getPostTimeToDisplay(context));
            mTvPraise.setChecked(posts.getIsFavoured() == 1);
            mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));
            mTvCollect.setChecked(posts.getIsCollect() == 1);
            mTvReply.setText(context.getString(R.string.hair_post_comment_num, posts.getCommentsNum()));

            // 给多图视频单元格设值
            PostItemMediaForDetailAdapter = new PostItemMediaForDetailAdapter(context);
            PostItemMediaForDetailAdapter.setData(posts.getPicUrls());
            PostItemMediaForDetailAdapter.setContentType(contentType);
            mlvImageOrVideo.setAdapter(PostItemMediaForDetailAdapter);
            // Scrolls back to the top after the media grid is filled.
            mSvPostDetail.smoothScrollTo(0, 0);

            // Show tags
            for(PostTag tag : posts.getTags()) {
                // Inflated with a null parent, so the layout parameters on the tag layout's root
                // are not applied; the FlowLayout's defaults are used when the view is added.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_post_tag_selected_for_display, null);
                tv.setText("#" + tag.getName());
                mRgPostTags.addView(tv);
            }

            // The order block shows only for posts in the SHOW_ORDER plate that came with a
            // product. Inside it, each row shows only when its id is non-zero: a product with id
            // 12, org id 0 and doctor id 7 shows the product and doctor rows and hides the org
            // row.
            if (posts.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue() && product != null) {
                // Product info
                mLlPostOrderInfo.setVisibility(View.VISIBLE);
                mLlPostOrderProduct.setVisibility(product.getId() != 0? View.VISIBLE : View.GONE);
                mLlPostOrderOrg.setVisibility(product.getOrgId() != 0 ? View.VISIBLE : View.GONE);
                mLlPostOrderDoctor.setVisibility(product.getDoctorId() != 0 ? View.VISIBLE : View.GONE);

                mTvPostOrderProduct.setText(product.getName());
                mTvPostOrderOrg.setText(product.getOrgName());
                mTvPostOrderDoctor.setText(product.getDoctorName());
            } else {
                mLlPostOrderInfo.setVisibility(View.GONE);
            }

            // 是否直接回复
            boolean immediatelyComment = getIntent().getBooleanExtra(IMMEDIATELY_COMMENT, false);
            if (immediatelyComment) {
                mTvReply.performClick();
            }
        }
    }

    /**
     * 3 、 get the comments of this post.
     */
    private void getPostComments() {
        Map<String, String> params = new HashMap<>();
        // No token is sent; comments are fetched by post id and page only.
        params.put("postsId", posts_id + "");
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        String urlAdded = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/comments/postsid", params);
        Type                                                  type     = new TypeToken<AMBasePlusDto<PostCommentListDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<PostCommentListDTO>> netErrorProcessor = new AMNetworkProcessor<AMBasePlusDto<PostCommentListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostCommentListDTO> postCommentListDTOAMBasePlusDto) {
                super.onPostProcess(postCommentListDTOAMBasePlusDto);
                // add the list of comments to data resources
                postComments.addAll(postCommentListDTOAMBasePlusDto.getData().getPagedata());

                // The adapter is created on the first successful page and bound to postComments;
                // later pages and new comments only notify it.
                if (postCommentListAdapter == null) {
                    postCommentListAdapter = new PostCommentListAdapter(context);
                    postCommentListAdapter.setData(postComments);
                    mLvPostComments.setAdapter(postCommentListAdapter);
                } else {
                    postCommentListAdapter.notifyDataSetChanged();
                }

                // if this is the last page , then remove the footer of ListView
                if (postCommentListDTOAMBasePlusDto.getData().getPageinfo().getCurrentPage() < postCommentListDTOAMBasePlusDto.getData().getPageinfo().getTotalPage()
                        && postCommentListDTOAMBasePlusDto.getData().getPageinfo().getTotalPage() != 0) {
                    // only one "load more" footer at a time
                    if (mLvPostCommentsFooterView == null) {
                        mLvPostCommentsFooterView = LayoutInflater.from(context).inflate(R.layout.layout_post_detail_listview_footer, null);
                        mLvPostComments.addFooterView(mLvPostCommentsFooterView);
                    }
                } else {
                    mLvPostComments.removeFooterView(mLvPostCommentsFooterView);
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorProcessor(this, urlAdded, type, netErrorProcessor, getTag()));
    }

    /**
     * 4、 get the head pictures of users who have praised this post
     */
    private void getTopPraiseHeadPics() {
        Map<String, String> params = new HashMap<>();
        params.put("postsId", posts_id + "");
        String urlAdded = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/favour/headpics", params);
        Type                                                  type     = new TypeToken<AMBasePlusDto<PostPraisedUserInfoDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<PostPraisedUserInfoDTO>> netErrorProcessor = new AMNetworkProcessor<AMBasePlusDto<PostPraisedUserInfoDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostPraisedUserInfoDTO> postPraisedUserInfoDTOAMBasePlusDto) {
                super.onPostProcess(postPraisedUserInfoDTOAMBasePlusDto);

                // getCode is a string parsed as an int, so a non-numeric code throws
                // NumberFormatException. Code 0 fills the avatars, 201 shows the server message,
                // and any other code is ignored.
                switch(Integer.parseInt(postPraisedUserInfoDTOAMBasePlusDto.getCode())) {
                    case 0:
                        // Set view data
                        heads = postPraisedUserInfoDTOAMBasePlusDto.getData().getHeads();
                        // The adapter receives the heads list itself, which the praise handlers
                        // later edit in place. The grid is hidden while the list is empty.
                        if(heads != null) {
                            postCommentFavorTopHeadAdapter = new PostCommentFavorTopHeadAdapter(context, heads);
                            mGvFavourHeadPics.setAdapter(postCommentFavorTopHeadAdapter);
                            mGvFavourHeadPics.setVisibility(heads.size()==0?View.GONE:View.VISIBLE);
                        }
                        break;
                    case 201:
                        AMToast.show(context, postPraisedUserInfoDTOAMBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorProcessor(this, urlAdded, type, netErrorProcessor, getTag()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_icon:   //用户头像点击
                // Taps before the detail has loaded do nothing.
                if (posts == null) {
                    break;
                }
                // 跳转到个人头像
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                // The user id is passed as a string here, while the org and doctor ids below are
                // passed as ints under the same PARAM_ID key.
                intent.putExtra("PARAM_ID", posts.getUserId() + "");
                context.startActivity(intent);
                break;
            case R.id.ll_post_order_product:
                // These guards match the visibility rules in setViewData, so a zero id never opens
                // a screen.
                if(product != null && product.getId() != 0) {
                    Intent intentProduct = new Intent(context, ProductDetailActivity.class);
                    intentProduct.putExtra("productid", product.getId());
                    startActivity(intentProduct);
                }
                break;
            case R.id.ll_post_order_org:
                if(product != null && product.getOrgId() != 0) {
                    Intent intentOrg = new Intent(context, HospitalHomepageActivity.class);
                    intentOrg.putExtra("PARAM_ID", product.getOrgId());
                    startActivity(intentOrg);
                }
                break;
            case R.id.ll_post_order_doctor:
                if(product != null && product.getDoctorId() != 0) {
                    Intent intentDoctor = new Intent(context, DoctorHomepageActivity.class);
                    intentDoctor.putExtra("PARAM_ID", product.getDoctorId());
                    intentDoctor.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
                    startActivity(intentDoctor);
                }
                break;
            case R.id.tv_reply:  //回复点击
                // Replying to the post itself: replyUserId 0 makes addComment leave out
                // replyUserId and makes the window show the empty hint.
                if (ClientApplication.app.getToken() == null) {
                    AMToast.show(PostDetailActivity.this, R.string.user_not_login, Toast.LENGTH_SHORT);
                    startActivity(new Intent(PostDetailActivity.this, LoginActivity.class));
                } else if (posts != null) {
                    //设置成Post的回复
                    PostComment postComment = new PostComment();
                    postComment.setId(posts.getId());
                    postComment.setReplyUserId(0);
                    postComment.setUserNickname(posts.getAuthorName());
                    postComment.setReplyUserNickname("");
                    popupReplyWindow(postComment);
                }
                break;
            case R.id.tv_collect:
                // The CheckBox toggles before onClick runs, so checked means the user has just
                // collected the post. The request then records that on the server.
                if (mTvCollect.isChecked()) {
                    postCollectAdd();
                } else {
                    postCollectCancel();
                }
                break;
            case R.id.tv_share:
                if (posts == null) {
                    break;
                }
                ShareBoardPopupWindow shareBoard = new ShareBoardPopupWindow(PostDetailActivity.this);
                shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); //显示弹窗
                // The share text is set after the window is shown. It fills the format string with
                // the description and the share URL, each followed by a newline.
                shareBoard.setShareText(context.getString(R.string.hair_post_share_content, posts.getDescription() + "\n", posts.getShareUrl() + "\n"));
                break;
            case R.id.tv_more_operate : {
                // onReportClick is overridden so that choosing report in the popup runs
                // selectPostDesc.
                PostActionPopupWindow postActionPopupWindow = new PostActionPopupWindow(context) {
                    @Override
                    public void onReportClick() {
                        selectPostDesc();
                    }
                };
                postActionPopupWindow.showAtLocation(getWindow().getDecorView().getRootView(),
                        Gravity.BOTTOM, 0, 0);  //显示弹窗
            }
                    break;
        }
    }

    /**
     * Opens the report screen for this post. The login check here reads the token from UserSP
     * rather than from ClientApplication.app.
     */
    private void selectPostDesc() {
        if(posts == null) {
            AMLog.e(TAG, "strange!!!! it should not be happen!!! ****");
        } else {
            if(UserSP.getInstance().getToken() == null) {
                AMToast.show(this, R.string.user_not_login, Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent(this, ReportActivity.class);
                // The source type "0" and the post id are both passed as strings.
                intent.putExtra("SOURCETYPE", "0");
                intent.putExtra("PARAM_SOURCE_ID", posts.getId() + "");
                startActivity(intent);
            }
        }
    }

    /**
     * Sends a report directly with the device token and the POST report source type. Only codes
     * 510 and 912 produce a toast, and other codes pass silently. The request is started with
     * add() on itself rather than through addRequest.
     */
    private void postReport(String reportDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("deviceToken", UserSP.getInstance().getDeviceToken());
        params.put("sourceType", SysConstant.ReportSourceType.POST.getValue() + "");
        params.put("sourceId", posts.getId() + "");
        params.put("reportDesc", reportDesc + "");
        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sys/base/report/add", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 510:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 912:
                        AMToast.show(context, R.string.unknown_error, Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()).add();
    }

    /**
     * Post 收藏取消
     */
    private void postCollectCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        // posts.getId() is read while building the request, so posts must already be set when this
        // runs.
        params.put("postsId", posts.getId() + "");

        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sys/base/collect/cancel/posts", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    // Only code 0 changes the model. The CheckBox was already toggled by the tap
                    // and is not touched here.
                    case 0:
                        posts.setIsCollect(0);
                        break;
                    case 500:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()));
    }

    /**
     * Post 收藏添加
     */
    private void postCollectAdd() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");

        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sys/base/collect/add/posts", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0:
                        // On success only the post's collect flag is set; the box already shows
                        // the checked state from the tap.
                        posts.setIsCollect(1);
                        break;
                    case 501:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()));
    }

    /**
     * Post 点赞
     */
    private void postPraiseAdd() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");

        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/favour/add", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0:
                        // On success the count and favoured flag are updated locally instead of
                        // reloading the detail, and the label is reformatted with the new count.
                        posts.setFavourTimes(posts.getFavourTimes() + 1);
                        posts.setIsFavoured(1);
                        mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));

                        //更新点赞头像列表
                        if (heads == null) {
                            heads = new ArrayList<>();
                            postCommentFavorTopHeadAdapter = new PostCommentFavorTopHeadAdapter(context, heads);
                            mGvFavourHeadPics.setAdapter(postCommentFavorTopHeadAdapter);
                        }
                        int userId = UserSP.getInstance().getID();
                        // Entries for the current user are removed before the user is inserted at
                        // index 0, so the user's own avatar leads the grid.
                        for (int i = 0; i < heads.size(); i++) {
                            PostPraisedUserInfo info = heads.get(i);
                            if (info.getUserId() == userId) {
                                heads.remove(i);
                            }
                        }
                        heads.add(0, new PostPraisedUserInfo(UserSP.getInstance().getHeadPicS(), userId));
                        postCommentFavorTopHeadAdapter.notifyDataSetChanged();
                        mGvFavourHeadPics.setVisibility(heads.size() == 0 ? View.GONE : View.VISIBLE);
                        break;
                    // Codes 211 and 201 only show the server's message; the count and avatars stay
                    // unchanged.
                    case 211:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 201:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()));
    }

    /**
     * Post 取消点赞
     */
    private void postPraiseCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");

        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/favour/cancel", params);
        Type type = new TypeToken<AMBasePlusDto>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
            @Override
            public void onPostProcess(AMBasePlusDto amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0:
                        // Mirrors the add path: the count goes down by one, the flag is cleared
                        // and the label is refreshed.
                        posts.setFavourTimes(posts.getFavourTimes() - 1);
                        posts.setIsFavoured(0);
                        mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));

                        //删除自己的头像
                        if (heads != null && postCommentFavorTopHeadAdapter != null) {
                            int userId = UserSP.getInstance().getID();
                            for (int i = 0; i < heads.size(); i++) {
                                PostPraisedUserInfo info = heads.get(i);
                                if (info.getUserId() == userId) {
                                    heads.remove(i);
                                }
                            }
                            postCommentFavorTopHeadAdapter.notifyDataSetChanged();
                            mGvFavourHeadPics.setVisibility(heads.size() == 0 ? View.GONE : View.VISIBLE);
                        }

                        break;
                    case 211:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    case 201:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()));
    }

    /**
     * 弹出留言窗口, 并且对其监听
     *
     * @param postComment : 新建一个postComment对象，function会对这个对象的content属性赋值，所以要在这个方法外边添加相应对象
     */
    private void popupReplyWindow(final PostComment postComment) {
        // OnSubmit writes the typed text into the caller's PostComment and sends it. The same
        // object therefore carries the post id, the reply target and the content into addComment.
        final PostCommentReplyPopupWindow postCommentReplyPopupWindow = new PostCommentReplyPopupWindow(PostDetailActivity.this) {

            @Override
            public void OnSubmit(EditText etPostComment) {
                super.OnSubmit(etPostComment);
                //再加上content组成实体
                postComment.setContent(etPostComment.getText().toString());  //获取回复内容
                addComment(postComment);
            }
        };

        // 回复窗口：跟帖的人的提示
        String replierTo = postComment.getReplyUserId() == 0 || postComment.getUserId() == postComment.getReplyUserId() ? "" : context.getString(R.string.hair_post_comment_to);
        String replierToUser = replierTo.equals("") ? "" : postComment.getUserNickname();
        String contentPrefix = replierToUser.equals("") ? "" : ":";
        String hint = contentPrefix.equals("") ? context.getString(R.string.hair_post_comment_to_empty_hint) : replierTo + replierToUser + contentPrefix;

        // 向输入窗口设置提示用户名之类的（前面保存的值）
        postCommentReplyPopupWindow.mEtPostComment.setHint(hint);
        // 显示弹窗
        postCommentReplyPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * comment 评论
     *
     * @param postComment 评论对象
     */
    private void addComment(final PostComment postComment) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", postComment.getId() + "");
        params.put("content", postComment.getContent() + "");
        // A top-level comment carries replyUserId 0 and sends no replyUserId parameter; a reply to
        // a comment sends the target user's id.
        if (postComment.getReplyUserId() != 0) {
            params.put("replyUserId", postComment.getReplyUserId() + "");
        }
        String url = AMUrl.appendParams(this, "http://api.social.example/ixreria/rest/sns/posts/comments/add", params);
        Type type = new TypeToken<AMBasePlusDto<PostCommentDTO>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<PostCommentDTO>> amBasePlusDtoAMNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostCommentDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostCommentDTO> amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                switch (Integer.parseInt(amBasePlusDto.getCode())) {
                    case 0:
                        // The returned comment is appended after any loaded pages in the shared
                        // list, and the comment count and its label go up by one.
                        postComments.add(amBasePlusDto.getData().getComment());
                        postCommentListAdapter.notifyDataSetChanged();
                        posts.setCommentsNum(posts.getCommentsNum() + 1);
                        mTvReply.setText(context.getString(R.string.hair_post_comment_num, posts.getCommentsNum()));
                        break;
                    case 201:
                        AMToast.show(context, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this, url, type, amBasePlusDtoAMNetworkProcessor, getTag()));
    }


}
