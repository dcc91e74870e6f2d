/*
 * Shows one community post, chosen by the id in the launching intent, together with its comment
 * list, the avatars of users who praised it, and actions to praise, collect, share, report and
 * comment. initData starts three independent requests: post detail, the first comment page and the
 * praise avatars. Their callbacks fill the views and the shared fields: posts, product, heads,
 * postComment and the two mixed-content lists. The click, touch and menu handlers then read and
 * change those fields, and several of them do nothing while posts is still null. Praise and
 * collect changes go to the server, and the post's counters and flags change locally only when the
 * response carries the success code. After a comment is submitted successfully, the comments
 * reload from page one.
 */
package com.ixreria.activity.sns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.CommunityPersonalHomepageActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.report.ReportActivity;
import com.ixreria.adapter.PostCommentFavorTopHeadAdapter;
import com.ixreria.adapter.PostCommentListAdapter;
import com.ixreria.adapter.PostItemMediaForDetailAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostComment;
import com.ixreria.bean.PostCommentDTO;
import com.ixreria.bean.PostCommentListDTO;
import com.ixreria.bean.PostDetailDTO;
import com.ixreria.bean.PostMixedImageAndTextContent;
import com.ixreria.bean.PostPraisedUserInfo;
import com.ixreria.bean.PostPraisedUserInfoDTO;
import com.ixreria.bean.PostProduct;
import com.ixreria.bean.PostTag;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.PostConstant;
import com.ixreria.constant.SysConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.PostActionPopupWindow;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情页面
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by selectPostDesc when a report is attempted before the post has loaded.
     */
    private static final String TAG = "PostDetailActivity";

    @ViewInject(R.id.sv_post_detail)
    ScrollView mSvPostDetail;
    @ViewInject(R.id.iv_head_icon)
    NetworkImageView mIvHeadIcon;
    @ViewInject(R.id.tv_nickname)
    TextView mTvNickname;
    @ViewInject(R.id.tv_post_time)
    TextView mTvPostTime;
    @ViewInject(R.id.tv_more_operate)
    TextView mTvMoreOperate;
    @ViewInject(R.id.iv_description)
    TextView mIvDescription;
    @ViewInject(R.id.tv_share)
    TextView mTvShare;
    @ViewInject(R.id.tv_praise)
    CheckBox mTvPraise;
    @ViewInject(R.id.tv_collect)
    CheckBox mTvCollect;
    @ViewInject(R.id.tv_reply)
    TextView mTvReply;
    /**
     * Grid of the post's pictures or video, filled in setViewData with the post's picture URLs and
     * the mapped content type.
     */
    @ViewInject(R.id.lv_image_or_video)
    GridView mlvImageOrVideo;
    @ViewInject(R.id.lv_post_comments)
    ListView mLvPostComments;

    /**
     * Show-order block, made visible only for posts in the SHOW_ORDER plate that come with a
     * product; each of the three rows below is hidden when its id is zero.
     */
    @ViewInject(R.id.ll_post_order_info)
    LinearLayout mLlPostOrderInfo;
    @ViewInject(R.id.ll_post_order_product)
    LinearLayout mLlPostOrderProduct;
    @ViewInject(R.id.ll_post_order_org)
    LinearLayout mLlPostOrderOrg;
    @ViewInject(R.id.ll_post_order_doctor)
    LinearLayout mLlPostOrderDoctor;
    @ViewInject(R.id.tv_post_order_product)
    TextView mTvPostOrderProduct;
    @ViewInject(R.id.tv_post_order_org)
    TextView mTvPostOrderOrg;
    @ViewInject(R.id.tv_post_order_doctor)
    TextView mTvPostOrderDoctor;

    @ViewInject(R.id.rl_operate)
    RelativeLayout mRlOperate;
    /**
     * Comment input field: setReplyHint writes its hint to name the reply target, and addComment
     * reads its text.
     */
    @ViewInject(R.id.et_post_comment)
    EditText mEtPostComment;
    @ViewInject(R.id.btn_post)
    TextView mBtnPost;

    //普通帖子内容
    @ViewInject(R.id.ll_normal_post_content)
    LinearLayout mLlNormalPostContent;
    //图文混排帖子内容
    @ViewInject(R.id.ll_mixed_image_and_text_post_content)
    LinearLayout mLlMixedImageAndTextPostContent;

    //帖子话题标签
    @ViewInject(R.id.rg_post_tags)
    FlowLayout mRgPostTags;
    //帖子话题标题
    @ViewInject(R.id.tv_post_title)
    TextView mTvPostTitle;
    //点赞头像
    @ViewInject(R.id.gv_favour_head_pics)
    GridView mGvFavourHeadPics;
    //留言列表
    private PostCommentListAdapter postCommentListAdapter;
    //图片和视频
    private PostItemMediaForDetailAdapter PostItemMediaForDetailAdapter;
    //帖子
    private Post posts;
    //帖子id
    private int posts_id;
    //晒单帖子关联的产品信息
    private PostProduct product;
    //当前页码
    private int currentPage = 1;
    //每页返回评论的个数
    private int pageSize = 20;
    //评论列表
    private ArrayList<PostComment> postComments = new ArrayList<>();
    /**
     * Set to this activity in initView; listeners and request callbacks use it for strings,
     * toasts, inflating and intents.
     */
    private Context context;

    /**
     * Praise avatars returned by getTopPraiseHeadPics. The praise callbacks edit this list in
     * place and then refresh the adapter built from it, and they skip that step while the list is
     * null.
     */
    private ArrayList<PostPraisedUserInfo> heads;
    private PostCommentFavorTopHeadAdapter postCommentFavorTopHeadAdapter;
    /**
     * Footer shown under the comments while more pages remain; the item click handler treats a tap
     * on it as a request for the next page.
     */
    private View mLvPostCommentsFooterView;
    /**
     * Target of the next comment sent by btn_post. Its id holds the post id; replyUserId is 0 to
     * address the post author, or holds the author of a tapped comment. setViewData resets it to
     * the author.
     */
    private PostComment postComment;
    /**
     * Blocks parsed from a mixed image-and-text post's JSON description, in display order.
     */
    private List<PostMixedImageAndTextContent> postMixedImageAndTextContents;

    /**
     * Extra key under which the praise touch handler puts the Post into the activity result.
     */
    public static final String POST_DETAIL_INFO = "postDetailInfo";
    /**
     * Extra key for the post id; initData reads it with a default of -1, and -1 skips all loading.
     */
    public static final String POSTS_ID = "postsId";
    public static final String IMMEDIATELY_COMMENT = "immediatelyComment";
    /**
     * Image URLs of a mixed post in display order. Each image view's id is its index here, which
     * lets the gallery open at the tapped image; the share menu uses the first entry.
     */
    private ArrayList<String> picurlList = new ArrayList<>();
    /**
     * Text blocks of a mixed post in display order; the share button and the share menu take the
     * first one.
     */
    private ArrayList<String> contentList = new ArrayList<>();

    /**
     * Used only to log the commitSubmit event when the send button is tapped.
     */
    private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initView() {
        // Stored before initEvent so that the listeners created there, and later request
        // callbacks, can use it.
        context = this;
        initEvent();

    }

    @Override
    public void initData() {
        setTitle(R.string.hair_post_detail);
        // Without a post id (default -1) no request is made and the page stays empty.
        posts_id = getIntent().getIntExtra(POSTS_ID, -1);
        if (posts_id != -1) {
            // The three requests are separate and their callbacks may arrive in any order; only
            // the detail callback sets posts, which the other handlers read.
            getPostDetail();
            getPostComments();
            getTopPraiseHeadPics();
        }

    }

    /**
     * 监听
     */
    private void initEvent() {
        // The praise box is not registered here; the touch listener below drives it, so login can
        // be checked before it toggles.
        mIvHeadIcon.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvReply.setOnClickListener(this);
        mTvMoreOperate.setOnClickListener(this);
        mLlPostOrderProduct.setOnClickListener(this);
        mLlPostOrderOrg.setOnClickListener(this);
        mLlPostOrderDoctor.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);

        mLvPostComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter items take positions 0 to count-1, so any later position is the
                // load-more footer. With 20 comments loaded, positions 0–19 pick a comment and
                // position 20 is the footer.
                if (position <= postCommentListAdapter.getCount() - 1) {
                    PostComment item = (PostComment) postCommentListAdapter.getItem(position);
                    // A fresh target replaces the previous one, so a reply always goes to the most
                    // recently tapped comment. Its id is the post id (0 before the detail loads),
                    // which addComment sends as postsId.
                    postComment = new PostComment();
                    postComment.setId(posts == null ? 0 : posts.getId());
                    // The tapped comment's author becomes the reply target, and that comment's
                    // nickname is what setReplyHint shows.
                    postComment.setReplyUserId(item.getUserId());
                    postComment.setUserNickname(item.getUserNickname());
                    postComment.setReplyUserNickname("");
                    setReplyHint();
                } else { //load more content
                    // The page advances before the request, so the callback sees a value above 1
                    // and appends instead of clearing.
                    currentPage++;
                    getPostComments();
                }
            }
        });
        //点赞
        mTvPraise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logged out: on the first touch event show a notice and open login; returning
                // true consumes the event, so the box never toggles.
                if (TextUtils.isEmpty(ClientApplication.app.getToken()) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AMToast.show(context, R.string.user_not_login, Toast.LENGTH_SHORT);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return true;
                }
                // Logged in: act when the finger lifts. This listener runs before the CheckBox
                // handles the touch and toggles itself, so isChecked is still the state before
                // this tap: checked means cancel the praise, unchecked means add it.
                if (!TextUtils.isEmpty(ClientApplication.app.getToken()) && event.getAction() == MotionEvent.ACTION_UP) {
                    Intent res = new Intent();
                    // The result carries the post as it is now, before the server has answered the
                    // praise request.
                    res.putExtra(POST_DETAIL_INFO, posts);
                    PostDetailActivity.this.setResult(RESULT_OK, res);
                    if (((CheckBox) v).isChecked()) {
                        postPraiseCancel();
                    } else {
                        postPraiseAdd();
                    }
                }
                // Returning false lets the CheckBox process the touch normally and toggle on
                // release.
                return false;
            }
        });
    }

    /**
     * 获取帖子评论列表
     */
    private void getPostComments() {
        Map<String, String> params = new HashMap<>();
        // Built from the current currentPage and pageSize fields; the callback reads currentPage
        // again when the response arrives.
        params.put("postsId", posts_id + "");
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        addRequest(AMHttpRequest.withNetErrorProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_COMMENTS_LIST, params),
                new TypeToken<AMBasePlusDto<PostCommentListDTO>>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto<PostCommentListDTO>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<PostCommentListDTO> result) {
                        super.onPostProcess(result);
                        // A missing result, data or page data leaves the list and the footer as
                        // they were.
                        if (result != null && result.getData() != null && result.getData().getPagedata() != null) {
                            // The first page replaces the list; later pages are appended to it.
                            if (currentPage == 1) {
                                postComments.clear();
                            }
                            postComments.addAll(result.getData().getPagedata());
                            // The adapter is created on the first page that arrives and reused
                            // afterwards; each later page passes it the same list again and
                            // refreshes it.
                            if (postCommentListAdapter == null) {
                                postCommentListAdapter = new PostCommentListAdapter(context);
                                postCommentListAdapter.setData(postComments);
                                mLvPostComments.setAdapter(postCommentListAdapter);
                            } else {
                                postCommentListAdapter.setData(postComments);
                                postCommentListAdapter.notifyDataSetChanged();
                            }

                            // The server's page info decides the footer, not the local counter.
                            // Page 1 of 3 keeps a footer; page 3 of 3, or a totalPage of 0,
                            // removes it, so no further page can be requested.
                            if ((result.getData().getPageinfo().getCurrentPage() < result.getData().getPageinfo().getTotalPage())
                                    && result.getData().getPageinfo().getTotalPage() != 0) {
                                // one footer at a time: the previous page's goes first
                                mLvPostComments.removeFooterView(mLvPostCommentsFooterView);
                                // A new footer view is inflated for each page that has a
                                // successor, and it is the one the next removal targets.
                                mLvPostCommentsFooterView = LayoutInflater.from(context).inflate(R.layout.layout_post_detail_listview_footer, null);
                                mLvPostComments.addFooterView(mLvPostCommentsFooterView);
                            } else {
                                mLvPostComments.removeFooterView(mLvPostCommentsFooterView);
                            }
                        }
                    }
                }, getTag()));
    }

    /**
     * 设置 留言帮助提示信息
     */
    private void setReplyHint() {
        // Reply mode needs a nonzero reply target who is not the comment's own user; otherwise the
        // comment addresses the post.
        boolean isReplay = false; //false 评论文章， true 回复评论
        if (postComment.getReplyUserId() != 0 && postComment.getUserId() != postComment.getReplyUserId()) {
            isReplay = true;
        } else {
            isReplay = false;
        }
        // Each piece is empty when the one before it is empty. So the hint is either the reply
        // prefix plus the nickname plus ":", or the generic empty hint. With replyUserId 0 the
        // generic hint is shown.
        String replyPrefix = isReplay ? context.getString(R.string.hair_post_comment_to) : "";
        String replyNickname = replyPrefix.equals("") ? "" : postComment.getUserNickname();
        String replySeparator = replyNickname.equals("") ? "" : ":";
        String hintString = replySeparator.equals("") ? context.getString(R.string.hair_post_comment_to_empty_hint) : replyPrefix + replyNickname + replySeparator;
        mEtPostComment.setHint(hintString);
    }

    /**
     * 提交评论
     */
    private void addComment(PostComment comment) {
        // The field's current text is sent as the content just as it is.
        comment.setContent(mEtPostComment.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        // The target's id carries the post id, set either in setViewData or by the comment list
        // click.
        params.put("postsId", comment.getId() + "");
        params.put("content", comment.getContent() + "");
        // replyUserId is left out when it is 0, so the comment goes to the post rather than to
        // another comment.
        if (comment.getReplyUserId() != 0) {
            params.put("replyUserId", comment.getReplyUserId() + "");
        }
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_COMMENTS_ADD, params),
                new TypeToken<AMBasePlusDto<PostCommentDTO>>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto<PostCommentDTO>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<PostCommentDTO> result) {
                        super.onPostProcess(result);
                        // The response code is a string parsed as an int; codes other than the two
                        // cases below produce no feedback here.
                        switch (Integer.parseInt(result.getCode())) {
                            case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                // Back to page 1, so the reload clears the list and shows the new
                                // comment in the server's order.
                                currentPage = 1;
                                getPostComments();
                                mEtPostComment.setText("");
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // After a successful send, the keyboard is toggled with the
                                // HIDE_NOT_ALWAYS flag.
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                break;
                            case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                        }

                    }
                }, getTag()));
    }

    /**
     * 获取帖子详情
     */
    private void getPostDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts_id + "");
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_DETAIL, params),
                new TypeToken<AMBasePlusDto<PostDetailDTO>>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto<PostDetailDTO>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<PostDetailDTO> result) {
                        super.onPostProcess(result);
                        // All rendering of the detail response happens in setViewData.
                        setViewData(result);
                    }
                }, getTag()));
    }

    /**
     * 设置视图数据
     */
    private void setViewData(AMBasePlusDto<PostDetailDTO> result) {
        if (result != null) {
            // When a result exists, its data is read directly; posts and product both come from
            // this one payload.
            posts = result.getData().getPosts();
            product = result.getData().getProduct();
            if (posts != null) {
                //设置不显示更多操作|用户自己不能显示更多操作（图标）
                mTvMoreOperate.setVisibility(UserSP.getInstance().getID() == posts.getUserId() ? View.GONE : View.VISIBLE);
                // Maps the server content type for the media adapter: 1 to IMAGE, 2 to VIDEO, 3 to
                // TEXT, anything else to DEFAULT. setPostContent separately handles the mixed
                // type.
                PostConstant.ContentType contentType = PostConstant.ContentType.DEFAULT;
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
                    default:
                        break;
                }
                //头像
                mIvHeadIcon.setImageUrl(posts.getAuthorHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
                //昵称
                mTvNickname.setText(posts.getAuthorName());
                //是否置顶(isTop)
                mTvPostTitle.setVisibility(posts.getIsTop() == 0 ? View.GONE : View.VISIBLE);
                // The title view is visible only when isTop is non-zero, but its text is set
                // either way.
                mTvPostTitle.setText(posts.getTopicTitle());
                //发帖内容
                setPostContent();
                //时间
                mTvPostTime.setText(posts.getPostTimeToDisplay(context));
                //赞
                mTvPraise.setChecked(posts.getIsFavoured() == 1);
                // The praise label formats the favour count; the praise callbacks rewrite it with
                // the updated count.
                mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));
                //收藏
                mTvCollect.setChecked(posts.getIsCollect() == 1);
                //回复
                mTvReply.setText(context.getString(R.string.hair_post_comment_num, posts.getCommentsNum()));
                //图片和视频适配器
                PostItemMediaForDetailAdapter = new PostItemMediaForDetailAdapter(context);
                // A new media adapter is made for each detail response and given the post's
                // picture list.
                PostItemMediaForDetailAdapter.setData(posts.getPicUrls());
                PostItemMediaForDetailAdapter.setContentType(contentType);
                mlvImageOrVideo.setAdapter(PostItemMediaForDetailAdapter);
                //滚动到顶部
                mSvPostDetail.smoothScrollTo(0, 0);
                //添加Tag
                for (PostTag tag : posts.getTags()) {
                    // One tag view is inflated for each tag, with "#" before the name, and
                    // appended to the flow layout.
                    TextView tagText = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_post_tag_selected_for_display, null);
                    tagText.setText("#" + tag.getName());
                    mRgPostTags.addView(tagText);
                }
                //晒单的帖子，显示帖子关联的产品信息
                if (posts.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue() && product != null) {
                    mLlPostOrderInfo.setVisibility(View.VISIBLE);
                    // The product, org and doctor rows each appear only when their id is non-zero,
                    // matching the guards in onClick.
                    mLlPostOrderProduct.setVisibility(product.getId() != 0 ? View.VISIBLE : View.GONE);
                    mLlPostOrderOrg.setVisibility(product.getOrgId() != 0 ? View.VISIBLE : View.GONE);
                    mLlPostOrderDoctor.setVisibility(product.getDoctorId() != 0 ? View.VISIBLE : View.GONE);
                    mTvPostOrderProduct.setText(product.getName());
                    mTvPostOrderOrg.setText(product.getOrgName());
                    mTvPostOrderDoctor.setText(product.getDoctorName());
                } else {
                    mLlPostOrderInfo.setVisibility(View.GONE);
                }
                //默认评论帖子作者
                postComment = new PostComment();
                // Default target is the post author with replyUserId 0, so the hint is generic and
                // addComment leaves out replyUserId.
                postComment.setId(posts.getId());
                postComment.setReplyUserId(0);
                postComment.setUserNickname(posts.getAuthorName());
                postComment.setReplyUserNickname("");
                setReplyHint();

            }
        }
    }

    /**
     * 根据帖子的内容类型设置帖子的内容
     */
    private void setPostContent() {
        // A mixed post stores its body as JSON in description; every other type shows description
        // as plain text.
        boolean mixedPost = posts.getContentType() == PostConstant.ContentType.MIXED_IMAGE_AND_TEXT.getValue();
        mLlNormalPostContent.setVisibility(mixedPost ? View.GONE : View.VISIBLE);
        mLlMixedImageAndTextPostContent.setVisibility(mixedPost ? View.VISIBLE : View.GONE);
        if (!mixedPost) {
            mIvDescription.setText(posts.getDescription());//帖子
        } else {
            Type type = new TypeToken<List<PostMixedImageAndTextContent>>() {
            }.getType();
            // Parses the description into blocks; a null result leaves the mixed container
            // unchanged.
            postMixedImageAndTextContents = new Gson().fromJson(posts.getDescription(), type);
            if (postMixedImageAndTextContents != null) {
                mLlMixedImageAndTextPostContent.removeAllViews();
                // Read once, before the loop, and captured by every image callback: the
                // container's measured width at this moment becomes the target width for each
                // image.
                final int imageWidth = mLlMixedImageAndTextPostContent.getMeasuredWidth();
                for (PostMixedImageAndTextContent postMixedImageAndTextContent : postMixedImageAndTextContents) {
                    // A block with the TEXT ident shows getT and a block with the IMAGE ident
                    // shows getU; blocks with other idents add nothing.
                    if (postMixedImageAndTextContent.getIdent().equals(PostConstant.PostDescribetionLineType.TEXT.getValue())) {
                        contentList.add(postMixedImageAndTextContent.getT());
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_post_mixed_text, null);
                        textView.setText(postMixedImageAndTextContent.getT());
                        mLlMixedImageAndTextPostContent.addView(textView);
                    } else if (postMixedImageAndTextContent.getIdent().equals(PostConstant.PostDescribetionLineType.IMAGE.getValue())) {
                        picurlList.add(postMixedImageAndTextContent.getU());
                        final ImageView imageView = new ImageView(this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setMinimumWidth(imageWidth);
                        // The id is this URL's index in picurlList, so the third image gets id 2;
                        // the click handler sends it as urlCurrentIndex.
                        imageView.setId(picurlList.size() - 1);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 10 pixel bottom margin between consecutive images.
                        linearParams.setMargins(0, 0, 0, 10);// 设置margin
                        imageView.setLayoutParams(linearParams);//使控件按照设置的布局参数显示
                        mLlMixedImageAndTextPostContent.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //掉起大图页
                                Intent intent = new Intent(context, GalleryUrlActivity.class);
                                // The gallery gets the whole URL list so the user can move between
                                // images, starting at the index taken from the view id.
                                intent.putStringArrayListExtra("urlArray", picurlList);
                                intent.putExtra("urlCurrentIndex", imageView.getId());
                                context.startActivity(intent);
                            }
                        });
                        // Loaded through the shared Volley ImageLoader. onResponse can first come
                        // with a null bitmap before the image is ready, and that call is skipped.
                        VolleyTool.getInstance(context).getmImageLoader().get(
                                postMixedImageAndTextContent.getU(),
                                new ImageLoader.ImageListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                    }

                                    @Override
                                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                        Bitmap bitmap = response.getBitmap();
                                        if (bitmap != null) {
                                            //设置宽高
                                            int imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();
                                            imageView.setMinimumHeight(imageHeight);
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        }
    }

    /**
     * 获取点赞帖子头像
     */
    private void getTopPraiseHeadPics() {
        Map<String, String> params = new HashMap<>();
        // Only the post id is sent; this request carries no token.
        params.put("postsId", posts_id + "");
        addRequest(AMHttpRequest.withNetErrorProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_PRAISE_FAVOUR_HEAD_PICS, params),
                new TypeToken<AMBasePlusDto<PostPraisedUserInfoDTO>>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto<PostPraisedUserInfoDTO>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<PostPraisedUserInfoDTO> result) {
                        super.onPostProcess(result);
                        if (result != null) {
                            switch (Integer.parseInt(result.getCode())) {
                                case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                    // Kept in the field so the praise callbacks can change the
                                    // same list later.
                                    heads = result.getData().getHeads();
                                    if (heads != null) {
                                        postCommentFavorTopHeadAdapter = new PostCommentFavorTopHeadAdapter(context, heads);
                                        mGvFavourHeadPics.setAdapter(postCommentFavorTopHeadAdapter);
                                        // The avatar grid is hidden when nobody has praised the
                                        // post.
                                        mGvFavourHeadPics.setVisibility(heads.size() == 0 ? View.GONE : View.VISIBLE);
                                    }
                                    break;
                                case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                                    AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }, getTag()));
    }

    /**
     * 帖子点赞
     */
    private void postPraiseAdd() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        // The post id is sent as an empty string if the detail has not loaded yet.
        params.put("postsId", posts == null ? "" : posts.getId() + "");
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_PRAISE_ADD, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto result) {
                        super.onPostProcess(result);
                        switch (Integer.parseInt(result.getCode())) {
                            case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                // The count and flag change only on success; the checkbox has
                                // already toggled itself on release.
                                posts.setFavourTimes(posts.getFavourTimes() + 1);
                                posts.setIsFavoured(1);//点赞
                                mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));

                                // Removes the current user's avatar wherever it appears, then
                                // inserts it at the front, so the user shows once and first. [A,
                                // me, B] becomes [me, A, B].
                                int myUserId = UserSP.getInstance().getID();
                                if (heads != null) {
                                    for (int i = 0; i < heads.size(); i++) {
                                        if (heads.get(i).getUserId() == myUserId) {
                                            heads.remove(i);
                                        }
                                    }
                                    heads.add(0, new PostPraisedUserInfo(UserSP.getInstance().getHeadPicS(), myUserId));
                                    postCommentFavorTopHeadAdapter.notifyDataSetChanged();
                                    mGvFavourHeadPics.setVisibility(heads.size() == 0 ? View.GONE : View.VISIBLE);
                                }
                                break;
                            case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                            // The server reports the post as already praised; only its message is
                            // shown and local state stays as it was.
                            case PostConstant.PostCode.RESPONSE_CODE_POST_PRAISED:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                }, getTag()));
    }

    /**
     * 取消帖子点赞
     */
    private void postPraiseCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_PRAISE_CANCEL, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto result) {
                        super.onPostProcess(result);
                        switch (Integer.parseInt(result.getCode())) {
                            case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                // On success the count drops by one and the praised flag is
                                // cleared.
                                posts.setFavourTimes(posts.getFavourTimes() - 1);
                                posts.setIsFavoured(0);//未点赞
                                mTvPraise.setText(context.getString(R.string.hair_post_praise, posts.getFavourTimes()));

                                if (heads != null) {
                                    // Removes the current user's avatar from the list shown under
                                    // the post.
                                    for (int i = 0; i < heads.size(); i++) {
                                        if (heads.get(i).getUserId() == UserSP.getInstance().getID()) {
                                            heads.remove(i);
                                        }
                                    }
                                    postCommentFavorTopHeadAdapter.notifyDataSetChanged();
                                    mGvFavourHeadPics.setVisibility(heads.size() == 0 ? View.GONE : View.VISIBLE);
                                }
                                break;
                            case PostConstant.PostCode.RESPONSE_CODE_POST_NOT_FOUND:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                            case 211:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                },
                getTag()));
    }

    /**
     * 帖子收藏
     */
    private void postCollectAdd() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_COLLECT_ADD, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto result) {
                        super.onPostProcess(result);
                        switch (Integer.parseInt(result.getCode())) {
                            case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                // The flag is set only on success; the checkbox was already
                                // toggled by the click itself.
                                posts.setIsCollect(1);
                                break;
                            // Already collected: the server message is shown and the flag is left
                            // alone.
                            case PostConstant.PostCode.RESPONSE_CODE_POST_COLLECT_EXISTED:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                }, getTag()));
    }

    /**
     * 取消帖子收藏
     */
    private void postCollectCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("postsId", posts.getId() + "");
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_COLLECT_CANCEL, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto result) {
                        super.onPostProcess(result);
                        switch (Integer.parseInt(result.getCode())) {
                            case PostConstant.PostCode.RESPONSE_CODE_SUCCESS://success
                                // On success the collected flag is cleared to match the unchecked
                                // box.
                                posts.setIsCollect(0);
                                break;
                            case PostConstant.PostCode.RESPONSE_CODE_POST_COLLECT_NOT_FOUND:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                }, getTag()));
    }

    /**
     * 提交帖子举报
     */
    private void postReport(String reportDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ClientApplication.app.getToken());
        params.put("deviceToken", UserSP.getInstance().getDeviceToken());
        // The report names the post as its source, using the POST source type and the post id, and
        // includes the device token.
        params.put("sourceType", SysConstant.ReportSourceType.POST.getValue() + "");
        params.put("sourceId", posts.getId() + "");
        params.put("reportDesc", reportDesc + "");
        // The request is built and then queued with its own add() call, tagged with this
        // activity's tag.
        AMHttpRequest.withNetErrorAndErrorCodeProcessor(this,
                AMUrl.appendParams(this, AMUrl.POST_REPORT, params),
                new TypeToken<AMBasePlusDto>() {
                }.getType(),
                new AMNetworkProcessor<AMBasePlusDto>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto result) {
                        super.onPostProcess(result);
                        switch (Integer.parseInt(result.getCode())) {
                            // Only these two codes give feedback; any other code, success
                            // included, shows nothing here.
                            case PostConstant.PostCode.RESPONSE_CODE_POST_HAS_REPORTED:
                                AMToast.show(context, result.getMsg(), Toast.LENGTH_SHORT);
                                break;
                            case PostConstant.PostCode.RESPONSE_CODE_POST_DATA_ERROR:
                                AMToast.show(context, R.string.unknown_error, Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                }, getTag()).add();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Does nothing until the post has loaded; the author's user id is passed as a string
            // under PARAM_ID.
            case R.id.iv_head_icon://点击头像事件
                if (posts == null) {
                    break;
                }
                //跳转到他的个人主页
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                intent.putExtra("PARAM_ID", posts.getUserId() + "");
                context.startActivity(intent);
                break;
            case R.id.tv_more_operate://点击更多操作事件
                // Popup whose report entry leads to selectPostDesc.
                PostActionPopupWindow postActionPopupWindow = new PostActionPopupWindow(context) {
                    @Override
                    public void onReportClick() {
                        selectPostDesc();
                    }
                };
                // Shown at the bottom of the window's root view.
                postActionPopupWindow.showAtLocation(this.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_share:
                //分享事件
                ShareBoardPopupWindow popupWindow = new ShareBoardPopupWindow(this);
                //在底部显示
                popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The share text is the description (the first text block for a mixed post) and
                // share url, each followed by a newline.
                String shareDescription = posts.getContentType() == PostConstant.ContentType.MIXED_IMAGE_AND_TEXT.getValue()
                        ? (contentList.isEmpty() ? "" : contentList.get(0)) : posts.getDescription();
                popupWindow.setShareText(context.getString(R.string.hair_post_share_content, shareDescription+"\n", posts.getShareUrl()+"\n"));
                break;
            case R.id.tv_reply:
                // Only focuses the input; the reply target stays as it was.
                mEtPostComment.requestFocus();
                break;
            case R.id.tv_collect:
                // Click handlers run after the CheckBox toggles, so isChecked is the new state:
                // checked adds the collect, unchecked cancels it. Before the post loads, the
                // toggle is undone.
                if (posts == null) {
                    mTvCollect.setChecked(false);
                } else if (mTvCollect.isChecked()) {
                    postCollectAdd();
                } else {
                    postCollectCancel();
                }
                break;
            case R.id.ll_post_order_product:
                // Each link opens only when the product data carries a non-zero id, the same
                // condition that makes its row visible.
                if (product != null && product.getId() != 0) {
                    intent = new Intent(context, ProductDetailActivityV2.class);
                    intent.putExtra("productid", product.getId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_post_order_org:
                if (product != null && product.getOrgId() != 0) {
                    intent = new Intent(context, HospitalHomepageActivity.class);
                    intent.putExtra("PARAM_ID", product.getOrgId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_post_order_doctor:
                if (product != null && product.getDoctorId() != 0) {
                    intent = new Intent(context, DoctorHomepageActivity.class);
                    intent.putExtra("PARAM_ID", product.getDoctorId());
                    // The doctor page also receives the city name stored for the user.
                    intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
                    startActivity(intent);
                }
                break;
            case R.id.btn_post: //判断是否登陆，未登陆不给发
                if (posts == null) {
                    break;
                }
                // The analytics event is logged before the login check, so taps by logged-out
                // users are counted too.
                HashMap doublePostEventAttributes = new HashMap<>();
                doublePostEventAttributes.put("postId", posts.getId()+"");
                mAnalyticsUtils.onEvent("commitSubmit",doublePostEventAttributes);
                if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
                    AMToast.show(this, R.string.user_not_login, Toast.LENGTH_SHORT);
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    startActivity(intent2);
                } else {
                    // Sends the current target: the author by default, or the comment tapped last.
                    addComment(postComment);
                }
                break;
        }
    }

    /**
     * 贴子举报
     */
    private void selectPostDesc() {
        // Reporting needs a loaded post and a login. ReportActivity receives the topic source type
        // and the post id as a string.
        if (posts == null) {
            AMLog.e(TAG, "strange!!!! it should not be happen!!! ****");
        } else if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
            AMToast.show(this, R.string.user_not_login, Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("SOURCETYPE", ReportActivity.PARAM_SOURCETYPE_TOPIC);
            intent.putExtra("PARAM_SOURCE_ID", posts.getId() + "");
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share item to the options menu.
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_share:
                // The share menu does nothing until the post has loaded.
                if (posts != null) {
                    ShareBoardPopupWindow shareDialog = new ShareBoardPopupWindow(PostDetailActivity.this);
                    // Mixed posts share their first image and first text block; other posts share
                    // the description and the first picture URL.
                    if (posts.getContentType() == PostConstant.ContentType.MIXED_IMAGE_AND_TEXT.getValue()) {
                        if (!picurlList.isEmpty())
                            shareDialog.setImageUrl(picurlList.get(0));
                        if (!contentList.isEmpty())
                            shareDialog.setText(contentList.get(0).length() > 70 ? contentList.get(0).substring(0, 70) + "....." : contentList.get(0));
                    } else {
                        shareDialog.setText(posts.getDescription().length() > 70 ? posts.getDescription().substring(0, 70) + "....." : posts.getDescription());
                        if (!posts.getPicUrls().isEmpty())
                            shareDialog.setImageUrl(posts.getPicUrls().get(0).getPicUrl());
                    }
                    // The share URL is set for every content type.
                    shareDialog.setUrl(posts.getShareUrl());
                    shareDialog.show();
                }
                break;
        }

        // The superclass still runs for every item, the share item included.
        return super.onOptionsItemSelected(item);
    }
}
