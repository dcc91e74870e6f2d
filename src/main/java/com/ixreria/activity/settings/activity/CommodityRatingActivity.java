/*
 * Lets a user with a login token rate an order with three star ratings, a review capped at 300
 * characters and optional images. Images are picked through an image-choice dialog and shown in a
 * grid whose last cell is an add-placeholder. Tapping the publish menu item runs process, which
 * gathers the selected image paths and hands them to a CompressTask and an UploadTask running side
 * by side on a two-thread pool, collecting the reported URLs. commit then checks the review text
 * and token and sends everything as one request, with the URLs comma-joined. ratingProcess handles
 * the reply by confirming and closing the screen or by showing the server's message.
 */
package com.ixreria.activity.settings.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.sns.adapter.PostSelectedImagesAdapter;
import com.ixreria.sns.bean.SelectedMedia;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.FileOperate;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.utils.imageupload.CompressTask;
import com.ixreria.utils.imageupload.UploadTask;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.window.AMWindowManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;

import net.bither.util.NativeUtil;

public class CommodityRatingActivity extends BaseActivity{

    private static final String TAG = "CommodityRatingActivity";

    /**
     * Intent extra keys. initData requires the first three to be non-empty and treats
     * PARAM_ORG_NAME as optional display text for the shop name.
     */
    public static final String PARAM_SOURCE_ID = "PARAM_SOURCE_ID";
    public static final String PARAM_PRODUCT_TYPES = "PARAM_PRODUCT_TYPES";
    public static final String PARAM_PRODUCTIDS = "PARAM_PRODUCTIDS";
    public static final String PARAM_ORG_NAME = "PARAM_ORG_NAME";

    /**
     * Request codes handed to ImageChoiceDialog. onActivityResult passes every result, with its
     * code, to the dialog's handler.
     */
    private final int CAMERA_REQUEST_CODE = 102;
    private final int IMAGE_REQUEST_CODE = 103;
    private final int RESULT_REQUEST_CODE = 104;

    /**
     * Read from the intent in initData and sent unchanged as sourceId, productTypes and productIds
     * in commit.
     */
    private String mSourceId = null;
    private String mProductType = null;
    private String mProductIds = null;

    @InjectView(R.id.tv_commodity_rating_shop_name) TextView mTvCommodityRatingShopName;
    @InjectView(R.id.rb_commodity_rating_environment) RatingBar mRbCommodityRatingEnvironment;
    @InjectView(R.id.rb_commodity_rating_service) RatingBar mRbCommodityRatingService;
    @InjectView(R.id.rb_commodity_rating_effect) RatingBar mRbCommodityRatingEffect;
    @InjectView(R.id.et_commodity_content) EditText mEtCommodityContent;
    @InjectView(R.id.tv_commodity_text_length) TextView mTvCommodityTextLength;

    @InjectView(R.id.gv_selected_picture) NoScrollGridView mGvSelectedPicture;
    private PostSelectedImagesAdapter selectedImagesAdapter;

    /**
     * Given to the adapter as its image limit. MAX_IMAGE_NUM below separately caps how many images
     * one picker result may add.
     */
    private static final int maxImagesCount = 9;

    private ImageChoiceDialog imageChoiceDialog;
    private ImageChoiceDialog.ActivityResultHandler imageChoiceDialogHandler;

    private static final int MAX_TEXT_LENGTH = 300;
    private static final int MAX_IMAGE_NUM = 9;
    /**
     * The grid adapter uses this list directly. After initData its last entry is the empty
     * placeholder, and new images are inserted before it.
     */
    private LinkedList<SelectedMedia> selectedImagesList = new LinkedList<>();

    private Context mContext;
    private ProgressDialog mPd;
    /**
     * Two threads, so the compress and upload tasks of one submission run at the same time.
     */
    private ExecutorService mTwoThreadService = Executors.newFixedThreadPool(2);

    private static final int imageMaxWidth = 1150;
    private static final int imageMaxHeight = 1150;
    private static final int imageMaxSize = 200;

    private ExecutorService mUpYunThreadPool;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_commodity_rating;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mContext = this;
        mPd = new ProgressDialog(mContext);
        // Cancelling the progress dialog interrupts the running tasks through shutdownNow. It then
        // installs a fresh pool, because a shut-down executor rejects new tasks and a later
        // publish would fail to submit.
        mPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTwoThreadService.shutdownNow();
                mTwoThreadService = null;
                mTwoThreadService = Executors.newFixedThreadPool(2);
            }
        });
        // initEvent reads the injected views, so it has to follow ButterKnife.inject.
        initEvent();

        setTitle("订单评价");
    }

    private void initEvent() {
        mEtCommodityContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims anything past 300 characters. For example, pasting up to 305 characters
                // leaves 300 and shows 300/300. The replace call re-enters this method, which then
                // only updates the counter. Empty text skips the counter update.
                String msg = s.toString();
                if (!TextUtils.isEmpty(msg)) {
                    int length = msg.length();
                    if (length > MAX_TEXT_LENGTH) {
                        s.replace(MAX_TEXT_LENGTH, length, "");
                        length = MAX_TEXT_LENGTH;
                    }
                    mTvCommodityTextLength.setText(length + "/" + MAX_TEXT_LENGTH);
                }
            }
        });
        mGvSelectedPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder sits at the last position, so tapping it opens the picker
                // instead of acting on an image.
                if (position == selectedImagesList.size() - 1) {
                    imageChoiceDialog.show();
                } else {
                    // Applies to an image whose path lacks the marker string and whose working
                    // path is still the original file. It is copied into the images directory that
                    // Utils returns, under a timestamped name with the same extension, and
                    // parentPath is pointed at the copy. Later steps read parentPath, and once the
                    // two paths differ the copy is not made again.
                    if(!selectedImagesList.get(position).getOriginalPath().contains("ixreria")) {
                        if (selectedImagesList.get(position).getOriginalPath().equals(selectedImagesList.get(position).getParentPath())) {
                            FileOperate fileOperate = new FileOperate();
                            String parentFile = selectedImagesList.get(position).getOriginalPath();
                            String newFile = Utils.getIxreriaStoragePath(mContext, "images").getPath() + "/" + System.currentTimeMillis() + "." + fileOperate.getExtensionName(parentFile);
                            fileOperate.copyFile(parentFile, newFile);
                            selectedImagesList.get(position).setParentPath(newFile);
                        }
                    }
                }
            }
        });
        // Multi-select picker. The handler built next is given the window size and returns the
        // chosen image paths through onCropFinished.
        imageChoiceDialog = new ImageChoiceDialog(CommodityRatingActivity.this, CAMERA_REQUEST_CODE, IMAGE_REQUEST_CODE, RESULT_REQUEST_CODE) {
        };
        imageChoiceDialog.setMultiSelect(true);
        imageChoiceDialogHandler = imageChoiceDialog.new ActivityResultHandler(AMWindowManager.getInstance(this).getWidth(), AMWindowManager.getInstance(this).getHeight(), new ImageChoiceDialog.OnCropListener() {
            @Override
            public void onCropFinished(ArrayList<String> imageUrlsList) {
                // Takes at most MAX_IMAGE_NUM paths per result, with originalPath and parentPath
                // both set to the same path, and inserts them just before the placeholder. For
                // example, with two images plus the placeholder (size 3) and four picked, the new
                // images go in at index 2, giving six images followed by the placeholder. The cap
                // counts this batch only, not images already in the list.
                LinkedList<SelectedMedia> addList = new LinkedList<>();
                for (int i = 0; i < (imageUrlsList.size() >= MAX_IMAGE_NUM ? MAX_IMAGE_NUM : imageUrlsList.size()); i++) {
                    addList.add(new SelectedMedia(imageUrlsList.get(i), imageUrlsList.get(i), SelectedMedia.MediaType.Image));
                }
                selectedImagesList.addAll(selectedImagesList.size() == 0?0:selectedImagesList.size()-1, addList);
                selectedImagesAdapter.notifyDataSetChanged();
            }
        });
    }

    private void CompressImage() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < selectedImagesList.size(); i++) {
                    final SelectedMedia selectedMedia = selectedImagesList.get(i);
                    if (!selectedMedia.getParentPath().isEmpty()) {
                        Bitmap bitmap = Utils.getScaledBitmap(imageMaxWidth, selectedMedia.getParentPath());
                        try {
                            NativeUtil.compressBitmapLimitSize(bitmap, selectedMedia.getParentPath(), imageMaxSize);
                        } catch (Exception e) {
                            mUpYunThreadPool.shutdownNow();
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        mUpYunThreadPool.execute(runnable);

    }

    private void uploadImagesAndAddSendMessage() {


        final CountDownLatch threadSignal = new CountDownLatch(selectedImagesList.size() - 1);
        for (int i = 0; i < selectedImagesList.size(); i++) {
            final SelectedMedia selectedMedia = selectedImagesList.get(i);
            if (!selectedMedia.getParentPath().isEmpty()) {
                new ImageUploader(UpYunHelper.FILE_TYPE.SNS_POST_PIC, selectedMedia.getParentPath(), new ImageUploader.ImageUploadListener() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onProgressUpdate(Integer... values) {

                    }

                    @Override
                    public void onPostExecute(String json) {
                        if (json != null && !json.equals("null") && !json.equals("false")) {
                            selectedMedia.setUpYunUrl(json);
                            threadSignal.countDown();
                            if (threadSignal.getCount() == 0) {
                                commit();
                            }
                        } else {
                            AMToast.show(mContext, R.string.hair_post_upload_error, 0);
                        }
                    }
                }).executeOnExecutor(mUpYunThreadPool);
            }
        }
    }

    private List<String> mUploadedImageUrls = Collections.synchronizedList(new ArrayList<String>());
    private CountDownLatch mCountDownLatch;
    private BlockingQueue<String> mCompressedQueue;
    private UploadTask mUploadTask;

    /**
     * Clears URLs left from an earlier attempt and shows the progress dialog first, so the later
     * paths can dismiss it. The placeholder's empty path is filtered out. With three images, the
     * path list holds three entries and the latch counts three; with no images, the method goes
     * straight to commit.
     */
    private void process() {
        mUploadedImageUrls.clear();
        mPd.setMessage("正在提交，请稍后...");
        mPd.show();
        if (selectedImagesList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (SelectedMedia m : selectedImagesList) {
                String path = m.getParentPath();
                if (!TextUtils.isEmpty(path)) {
                    list.add(m.getParentPath());
                }
            }

            if (list.size() <= 0) {
                commit();
            } else {
                mCountDownLatch = new CountDownLatch(list.size());
                mCompressedQueue = new LinkedBlockingQueue<>();
                mCompressTask = new CompressTask(mCompressedQueue, list);
                // Both tasks receive the same blocking queue, which links the compress task to the
                // upload task. Only the upload task gets the latch.
                mUploadTask = new UploadTask(UpYunHelper.FILE_TYPE.SNS_RATING_PIC, mCompressedQueue, mCountDownLatch);
                mUploadTask.setUploadListener(new UploadTask.UploadTaskListener() {
                    // URLs go into a synchronized list and UI work is posted to the main thread,
                    // so the listener does not depend on the thread that calls it. Only an update
                    // reporting index 0 dismisses the dialog, stops and replaces the pool, and
                    // calls commit, which then reads every URL collected so far.
                    @Override
                    public void onUploadUpdated(final int index, final String mUrl) {
                        mUploadedImageUrls.add(mUrl);
                        CommodityRatingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPd.setMessage("正在上传" + "第" + index + "张图片,请稍后...");
                                AMLog.e(TAG, "正在上传" + "第" + index + "张图片,请稍后...");
                                if (index == 0) {
                                    mPd.dismiss();
                                    if (mTwoThreadService != null && !mTwoThreadService.isShutdown()) {
                                        mTwoThreadService.shutdownNow();
                                        mTwoThreadService = Executors.newFixedThreadPool(2);
                                    }
                                    commit();
                                }
                            }
                        });
                    }
                });
                // The compress task is submitted first and the upload task second; with two
                // threads both run at once.
                mTwoThreadService.execute(mCompressTask);
                mTwoThreadService.execute(mUploadTask);
            }
        } else {
            commit();
        }
    }

    /**
     * Throws RuntimeException if any of the three ids is missing or empty, so callers must pass
     * all of them. It writes to mTvCommodityRatingShopName, so initView must already have injected
     * the views.
     */
    @Override
    public void initData() {
        mSourceId = getIntent().getStringExtra(PARAM_SOURCE_ID);
        if (TextUtils.isEmpty(mSourceId)) {
            throw new RuntimeException("you must pass ***param_source_id*** to this class");
        }
        mProductType = getIntent().getStringExtra(PARAM_PRODUCT_TYPES);
        if (TextUtils.isEmpty(mProductType)) {
            throw new RuntimeException("you must pass ***param_product_type*** to this class");
        }
        mProductIds = getIntent().getStringExtra(PARAM_PRODUCTIDS);
        if (TextUtils.isEmpty(mProductIds)) {
            throw new RuntimeException("you must pass ***param_product_id*** to this class");
        }
        String orgName = getIntent().getStringExtra(PARAM_ORG_NAME);
        mTvCommodityRatingShopName.setText(orgName);

        // last item is an empty placeholder that opens the image picker
        selectedImagesList.add(new SelectedMedia("", "", SelectedMedia.MediaType.Image));

        // The adapter holds selectedImagesList itself. That is why the click and crop handlers
        // change the list and then call notifyDataSetChanged.
        selectedImagesAdapter = new PostSelectedImagesAdapter(this, selectedImagesList);
        selectedImagesAdapter.setMaxImagesCount(maxImagesCount);
        mGvSelectedPicture.setAdapter(selectedImagesAdapter);

        mCompressedQueue = new LinkedBlockingDeque<>();

    }

    /**
     * Sends the rating; it is called directly when there are no images, or once uploads report
     * index 0. An empty review shows a toast, dismisses the dialog and stops. An empty token shows
     * a login toast and stops. Ratings become strings by concatenation, for example 4.0f gives
     * "4.0".
     */
    private void commit() {
        float serviceRating = mRbCommodityRatingService.getRating();
        float effectRating = mRbCommodityRatingEffect.getRating();
        float environmentRating = mRbCommodityRatingEnvironment.getRating();
        String content = mEtCommodityContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            AMToast.show(this, "请填写评价!", 0);
            mPd.dismiss();
            return;
        }

        String token = UserSP.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请先登录", 0);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sourceId", mSourceId);
        params.put("productTypes", mProductType);
        params.put("productIds", mProductIds);
        params.put("environmentScores", "" + environmentRating);
        params.put("serviceScores", "" + serviceRating);
        params.put("effectiveScores", "" + effectRating);
        params.put("content", content);

        // Joins the non-empty uploaded URLs with commas, for example ["a", "", "b"] gives "a,b".
        // filePaths is added only when at least one URL exists.
        String picUrls = "";
        for (int i = 0; i < mUploadedImageUrls.size(); i++) {
            if (!TextUtils.isEmpty(mUploadedImageUrls.get(i))) {
                picUrls = picUrls + (picUrls.equals("") ? "" : ",") + mUploadedImageUrls.get(i);
            }
        }
        if (!TextUtils.isEmpty(picUrls)) {
            params.put("filePaths", picUrls.trim());
        }

        // The parameters and the endpoint go to AMUrl.appendParams. The reply is parsed as
        // AMBaseDto and delivered to ratingProcess, and the request carries getTag() as its tag.
        String url = AMUrl.appendParams(this, "https://api.ratings.example/ixreria/rest/amc/comments/postComment", params);
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBaseDto>() {
        }.getType(), ratingProcess, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * Dismisses the progress dialog first. Code "0" means success and shows a non-cancelable
     * dialog whose only button finishes the activity. Any other code shows the server message if
     * one is present. A null reply shows nothing.
     */
    AMNetworkProcessor<AMBaseDto> ratingProcess = new AMNetworkProcessor<AMBaseDto>() {
        @Override
        public void onPostProcess(AMBaseDto amBaseDto) {
            mPd.dismiss();
            if (amBaseDto != null) {
                if (amBaseDto.getCode().equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommodityRatingActivity.this);
                    builder.setMessage("评价成功");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.create().show();
                } else {
                    String msg = amBaseDto.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        AMToast.show(CommodityRatingActivity.this, msg, 0);
                    }
                }
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 2 is the publish action; onMenuItemSelected matches the same id.
        menu.add(Menu.NONE, 2, Menu.NONE, "发表").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * Id 2 starts process. Every selection, including that one, is still passed on to the
     * superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {

            case 2:
                process();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Every result goes to the image-choice handler created in initEvent, so initView must have
     * run before any result arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageChoiceDialogHandler.handleResult(requestCode, resultCode, data);
    }

    private CompressTask mCompressTask;
}
