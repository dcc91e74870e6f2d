/*
 * Builds the community home page: an advert carousel and three board shortcuts in a list header,
 * above a pull-to-refresh list of recommended posts. initView attaches the header, injects views
 * and sets the pull and item-click listeners, and initData fires two requests, one for adverts and
 * one for a page of posts. The advert response fills advlist and advUrl in matching order and
 * configures the carousel. Post responses append to postslist, whose adapter is created on the
 * first response, and advance currentPage. Pull-down resets to page 1 and reloads both, and
 * pull-up fetches the next page. Returning from a post detail screen with RESULT_OK copies favour
 * and comment counts into the matching listed post.
 */
package com.ixreria.sns.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.activity.homepages.activities.HospitalHomepageActivity;
import com.ixreria.bean.AdvertiseInfo;
import com.ixreria.bean.AdvertisePo;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.SysConstant;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.product.activity.ProductDetailH5Activity;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.activity.PostDetailActivity;
import com.ixreria.sns.activity.PostPlateActivity;
import com.ixreria.sns.adapter.HomepagePushAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostListDTO;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.ixreria.window.AMWindowManager;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends BaseV4Fragment implements View.OnClickListener {

    /**
     * The first four fields live inside the header view, so they resolve only because the header
     * is added before ButterKnife.inject.
     */
    @InjectView(R.id.icv_hot)
    ImageCycleView mIcvHot;
    @InjectView(R.id.tv_post_share_order)
    TextView mTvPostShareOrder;
    @InjectView(R.id.tv_post_show_tips)
    TextView mTvPostShowTips;
    @InjectView(R.id.tv_post_show_help)
    TextView mTvPostShowHelp;
    @InjectView(R.id.lv_push_hot)
    PullToRefreshListView mLvPushHot;

    private LayoutInflater inflater;

    private HomepagePushAdapter homepagePushAdapter;
    private PageInfoBean pageinfo;
    /**
     * Stays null until the first post response creates it. After that, the adapter holds this same
     * instance, so it is cleared or appended in place and never replaced.
     */
    private ArrayList<Post> postslist = null;
    /**
     * Next page to request. It is 1 at start and after pull-down, and goes up by one for each
     * successful response that carries data.
     */
    private int currentPage = 1;

    // 上下文
    private Context context;
    // root view
    private View rootView;

    /**
     * Request code for opening post details; onActivityResult acts only on results carrying this
     * code.
     */
    public final static int REQUEST_CODE_OPEN_POST_DETAIL = 101;

    public HomePageFragment() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_homepage;
    }

    @Override
    public void initView() {
        AMLog.sysLog("initView ---- start");

        //初始化展示文件
        context = getActivity();
        rootView = getView();
        // The header is inflated without a parent, so no layout parameters come from a container.
        View fragment_sns_homepage_head = LayoutInflater.from(context).inflate(R.layout.fragment_sns_homepage_head, null);
        // 中间部分
        PullToRefreshListView lv_push = (PullToRefreshListView) rootView.findViewById(R.id.lv_push_hot);
        // Adding the header to the inner ListView here is what makes its child ids reachable by
        // the injection below.
        lv_push.getRefreshableView().addHeaderView(fragment_sns_homepage_head);

        // ButterKnife.inject(this)放在添加头部视图的后面才可以找到头部中控件的id
        ButterKnife.inject(this, rootView);

        // 设置控件的监听器
        mTvPostShareOrder.setOnClickListener(this);
        mTvPostShowTips.setOnClickListener(this);
        mTvPostShowHelp.setOnClickListener(this);

        // 设置Pull模式
        mLvPushHot.setMode(PullToRefreshBase.Mode.BOTH);

        // BOTH mode means both pull directions reach this listener.
        mLvPushHot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新从第一页开始刷新
                currentPage = 1;
                // 清空原数据，防止有重复数据出现
                if (postslist != null) {
                    // Clearing and notifying straight away empties the visible list before the new
                    // first page arrives, so no duplicates appear.
                    postslist.clear();
                    if (homepagePushAdapter != null) {
                        homepagePushAdapter.notifyDataSetChanged();
                    }
                }
                // Pull-down reloads the carousel as well as the posts.
                initAdvert();
                loadPushData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPushData();
            }
        });

        // 设置条目点击事件
        mLvPushHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //打开帖子详情界面
                Intent it = new Intent(context, PostDetailActivity.class);
                // The adapter's item id for the row, narrowed to int, is passed as postsId.
                it.putExtra("postsId", (int) id);
                // 不用startActity，添加startActityForResult，数据发生变化及时更新
                startActivityForResult(it, REQUEST_CODE_OPEN_POST_DETAIL);
            }
        });

        AMLog.sysLog("initView ---- end");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化广告
        initAdvert();
        //初始化推送信息
        loadPushData();
    }

    /**
     * advlist is kept so a carousel click position can be mapped back to its advert; advUrl holds
     * the same adverts' picture URLs in the same order.
     */
    private List<AdvertiseInfo> advlist;
    private List<String> advUrl;

    /**
     * 初始化广告，并且添加事件
     */
    private void initAdvert() {
        // 第一步：生成参数
        Map<String, String> params = new HashMap<String, String>();
        // The advert type enum value is sent as a string parameter.
        params.put("advType", SysConstant.AdvertiseType.SNS.getValue() + "");
        // 第二步：生成URL
        String url = AMUrl.appendParams(getActivity(), "http://api.service.example/ixreria/rest/sys/base/adv/get", params);
        AMNetworkProcessor<AMBasePlusDto<AdvertisePo>> amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<AdvertisePo>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<AdvertisePo> advertisePoDto) {
                super.onPostProcess(advertisePoDto);
                //解析广告栏
                if (advlist == null) {
                    advlist = new ArrayList<AdvertiseInfo>();
                }
                // The list is replaced by the server's list. If that is null, the carousel is left
                // unchanged.
                advlist = advertisePoDto.getData().getAdv();
                if (advlist != null) {
                    if (advUrl == null) {
                        advUrl = new ArrayList<String>();
                    }
                    // Clearing before refilling stops a pull-down refresh from appending a second
                    // copy of the URLs, and it keeps index i in advUrl matched with index i in
                    // advlist.
                    advUrl.clear();
                    for (AdvertiseInfo ad : advlist) {
                        advUrl.add(ad.getPic());
                    }
                    //初始化展示文件
                    initAdvView(advUrl);
                }
            }
        };
        // 第三步：网络请求
        addRequest(AMHttpRequest.withNetErrorProcessor(context, url, new TypeToken<AMBasePlusDto<AdvertisePo>>() {
        }.getType(), amNetworkProcessor, getTag()));
    }

    /**
     * 初始化广告界面
     */
    private void initAdvView(List<String> advUrl) {
        // Five seconds between slides.
        mIcvHot.setDelayMillis(5000);
        // The minimum height keeps a 750:240 width-to-height ratio against screen width, for
        // example 1080 * 240 / 750 = 345.6, cast to 345.
        mIcvHot.setMinimumHeight((int) (AMWindowManager.getInstance(context).getWidth() * 240.0d / 750.0d));
        mIcvHot.setInterceptTouchView(mLvPushHot.getRefreshableView());
        // The cast holds for this caller because initAdvert always creates advUrl as an ArrayList.
        mIcvHot.setImageResources((ArrayList<String>) advUrl, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onPageChanged(int position, int total) {
            }

            @Override
            public void displayImage(String url, final ImageView imageView) {
                // Volley's ImageLoader may call onResponse immediately with a null bitmap when the
                // image is not cached, then again once it loads. Each call sets whatever bitmap it
                // holds, and load errors are ignored.
                VolleyTool.getInstance(context).getmImageLoader().get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                        imageView.setImageBitmap(imageContainer.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            }

            @Override
            public void onImageClick(int position) {
                //根据广告ID进行跳转
                AdvertiseInfo advertiseInfo = advlist.get(position);
                // The click target picks the screen. Product, hospital, doctor and post open with
                // the advert's target id, the URL type opens a web page with its URL, and any
                // other value does nothing.
                if (advertiseInfo.getClickTarget() == SysConstant.AdvertiseClickTarget.PRODUCT.getValue()) {
                    Intent it_pdg = new Intent(context, ProductDetailActivity.class);
                    it_pdg.putExtra("productid", advertiseInfo.getTargetId());
                    context.startActivity(it_pdg);
                } else if (advertiseInfo.getClickTarget() == SysConstant.AdvertiseClickTarget.HOSPITAL.getValue()) {
                    Intent it_ohd = new Intent(context, HospitalHomepageActivity.class);
                    it_ohd.putExtra("PARAM_ID", advertiseInfo.getTargetId());
                    context.startActivity(it_ohd);
                } else if (advertiseInfo.getClickTarget() == SysConstant.AdvertiseClickTarget.DOCTOR.getValue()) {
                    Intent it_odd = new Intent(context, DoctorHomepageActivity.class);
                    it_odd.putExtra("PARAM_ID", advertiseInfo.getTargetId());
                    context.startActivity(it_odd);
                } else if (advertiseInfo.getClickTarget() == SysConstant.AdvertiseClickTarget.POST.getValue()) {
                    Intent it = new Intent(context, PostDetailActivity.class);
                    it.putExtra("postsId", advertiseInfo.getTargetId());
                    context.startActivity(it);
                } else if (advertiseInfo.getClickTarget() == SysConstant.AdvertiseClickTarget.URL.getValue()) {
                    Intent it = new Intent(context, ProductDetailH5Activity.class);
                    it.putExtra("web_url", advertiseInfo.getUrl());
                    context.startActivity(it);
                }
            }
        });
        // Playback is switched on only after the image list and listener are set.
        mIcvHot.setAutoPlay(true);
        mIcvHot.setIndicatorVisiable(true);
        mIcvHot.startImageCycle();
    }

    /**
     * 加载推荐的数据
     */
    public void loadPushData() {
        // 第一步：生成参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        // The current page is sent as text, for example 3 becomes "3".
        params.put("currentPage", currentPage + "");
        // 第二步：生成URL
        String url = AMUrl.appendParams(getActivity(), "https://api.service.example/ixreria/rest/sys/base/index/sns/push", params);
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> dto) {
                super.onPostProcess(dto);
                //停止刷新的动作
                mLvPushHot.onRefreshComplete();
                //校验数据的准确性
                if (postslist == null) {
                    postslist = new ArrayList<Post>();
                }
                // The adapter is created and attached on the first response and is bound to the
                // same postslist instance used afterwards.
                if (homepagePushAdapter == null) {
                    homepagePushAdapter = new HomepagePushAdapter(context, postslist);
                    mLvPushHot.setAdapter(homepagePushAdapter);
                }
                if (dto != null) {
                    String code = dto.getCode();
                    // "0" is treated as success; any other code shows the server's message as a
                    // toast.
                    if ("0".equals(code)) {
                        //校验数据
                        PostListDTO data = dto.getData();
                        if (data != null) {
                            //累加页码 并且更新数据
                            currentPage++;
                            postslist.addAll(data.getPostslist());
                            homepagePushAdapter.notifyDataSetChanged();
                            // 1.获取当前PageInfo从后台返回的数据
                            pageinfo = data.getPageinfo();
                            // The end-of-list toast appears when the reported current page exceeds
                            // the total, for example 4 over 3. Any posts in that response are
                            // still appended.
                            if (pageinfo != null && pageinfo.getCurrentPage() > pageinfo.getTotalPage()) {
                                AMToast.show(context, R.string.pulltorefresh_end, 0);
                            }
                        }
                    } else {
                        AMToast.show(getActivity(), dto.getMsg(), 0);
                    }
                }
            }
        };
        // The anonymous TypeToken captures AMBasePlusDto<PostListDTO> for parsing, and the request
        // carries the fragment's tag.
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(context, url, new TypeToken<AMBasePlusDto<PostListDTO>>() {
        }.getType(), amNetworkProcessor, getTag()));
    }

    @Override
    public void onClick(View view) {
        // Only the three shortcut views use this listener. An unmatched id would leave plateId at
        // 0.
        int plateId = 0;
        switch (view.getId()) {
            case R.id.tv_post_share_order:
                plateId = PostConstant.PlateId.SHOW_ORDER.getValue();
                break;
            case R.id.tv_post_show_tips:
                plateId = PostConstant.PlateId.SHOW_TIPS.getValue();
                break;
            case R.id.tv_post_show_help:
                plateId = PostConstant.PlateId.SHOW_HELP.getValue();
                break;
        }
        Intent intent = new Intent(context, PostPlateActivity.class);
        intent.putExtra("plateId", plateId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 校验信息
        if (requestCode == REQUEST_CODE_OPEN_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // 从详情界面返回之后执行刷新的操作
                Post postDetailInfo = (Post) data.getSerializableExtra("postDetailInfo");
                if (postDetailInfo != null && postslist != null) {
                    // 循环赋值 之后刷新数据	将intent返回的帖子的属性赋值给postslist对应的帖子
                    for (Post postTemp : postslist) {
                        // Ids are compared with equals, so matching is by value. Only the first
                        // matching post is updated before the loop breaks.
                        if (postTemp.getId().equals(postDetailInfo.getId())) {
                            postTemp.setIsFavoured(postDetailInfo.getIsFavoured());
                            postTemp.setFavourTimes(postDetailInfo.getFavourTimes());
                            postTemp.setCommentsNum(postDetailInfo.getCommentsNum());
                            // 更新数据
                            homepagePushAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views through the generated injector's reset.
        ButterKnife.reset(this);
    }

}
