/*
 * Lets the user compose a post for a plate, as text, up to nine images or one shot video, with
 * optional tags and, on the show-order plate, a chosen order. Picked images sit in
 * selectedImagesList ahead of a trailing placeholder entry, and the video and its saved thumbnail
 * sit in selectedVideoList. Pressing post validates the input, then queues work in order on a
 * fresh single-thread executor: for images a compression task, then one upload per image, then a
 * final task that builds and sends the post request; for video the two uploads and then that final
 * task. Each upload writes its returned URL into its entry, and addPost joins those into the
 * picUrls parameter. A failed upload or a cancelled progress dialog shuts the executor down, so
 * the post is not sent.
 */
package com.ixreria.activity.sns;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.MyViewGalleryActivity;
import com.ixreria.activity.account.ShootActivity;
import com.ixreria.activity.account.VideoPlayerActivity;
import com.ixreria.adapter.PostSelectedImagesAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostTagsDto;
import com.ixreria.bean.SelectedMedia;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.constant.PostConstant.ContentType;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.utils.FileOperate;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageChoiceDialog.OnCropListener;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.ImageUtils;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen that owns all post state; other screens it starts return through onActivityResult,
 * matched on the request codes below.
 */
public class PostActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for onActivityResult; the camera, pick and crop codes are given to
     * ImageChoiceDialog, whose handler deals with those results.
     */
    final private int REQUEST_SELECT_TAG_CODE = 101;
    final private int CAMERA_REQUEST_CODE = 102;
    final private int IMAGE_REQUEST_CODE = 103;
    final private int RESULT_REQUEST_CODE = 104;
    final private int REQUEST_CODE_MyViewGallery = 105;
    final private int REQUEST_CODE_SHOOT = 106;
    final private int REQUEST_SELECT_ORDER_CODE = 107;
    private static final int imageMaxSize = 200;
    /**
     * Caps the description through a LengthFilter and forms the right side of the "n/800" counter.
     */
    private static final int maxContentCount = 800;
    private static final int imageMaxHeight = 1150;
    /**
     * Target width passed to Utils.getScaledBitmap when images are compressed before upload.
     */
    private static final int imageMaxWidth = 1150;
    /**
     * Limits the adapter, and both the compression and upload loops skip any entry at index 9 or
     * above.
     */
    private static final int maxImagesCount = 9;

    /**
     * Carries plateId, productId and doctorId, which addPost sends as request parameters.
     */
    private Post post;
    public static final String PLATE_ID = "plateId";
    public static final String TOPIC_ID = "topicId";
    public static final String INTENT_CONTENT_TYPE = "contentType";
    private PostSelectedImagesAdapter postSelectedImagesAdapter;
    /**
     * Always ends with a placeholder entry whose paths are empty; it backs the grid's add cell,
     * new images are inserted before it, and a size of 1 means no image is chosen.
     */
    private LinkedList<SelectedMedia> selectedImagesList = new LinkedList<SelectedMedia>();
    /**
     * Replaced by a new single-thread executor on each post press, so that press's tasks run one
     * after another; a shutdown is how uploads and the final post step are stopped.
     */
    private ExecutorService mUpYunThreadPool;
    /**
     * Tag id to tag name; stays null until the tag screen first returns RESULT_OK.
     */
    private HashMap<Integer, String> selectedTags;
    private SharedPreferences selectedTagsHistory;
    private ProgressDialog mProgressDialog;
    Context mContext;
    private ImageChoiceDialog imageChoiceDialog;
    private ImageChoiceDialog.ActivityResultHandler imageChoiceDialogHandler;
    /**
     * Overwritten in initData by the intent extra, and for non-video posts recomputed on every
     * menu press.
     */
    private ContentType contentType = PostConstant.ContentType.DEFAULT;
    /**
     * Holds the shot video first and its thumbnail image second, both added on a successful shoot
     * result.
     */
    private ArrayList<SelectedMedia> selectedVideoList = new ArrayList<>();
    @ViewInject(R.id.gridview_selected_picture)
    NoScrollGridView mGridviewSelectedPicture;
    @ViewInject(R.id.tv_content)
    EditText mTvContent;
    @ViewInject(R.id.rl_post_tags)
    RelativeLayout mRlPostTags;
    @ViewInject(R.id.rl_post_order)
    RelativeLayout mRlPostOrder;
    @ViewInject(R.id.tv_add_tags)
    TextView mTvAddTags;
    @ViewInject(R.id.tv_add_order)
    TextView mTvAddOrder;
    @ViewInject(R.id.rg_post_tags)
    FlowLayout mRgPostTags;
    @ViewInject(R.id.tv_content_watcher)
    TextView mTvContentWatcher;
    @ViewInject(R.id.iv_video_thumbnail)
    ImageView mIvVideoThumbnail;
    //统计
    private AnalyticsUtils mAnalyticsUtils=new AnalyticsUtils(this);

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post;
    }

    /**
     * Reads the plate id and content type from the intent, picks the description hint for three
     * plates, and adds the placeholder entry. It then sets visibility, listeners and, for video,
     * opens the shoot screen. initEvent registers a cancel listener on mProgressDialog, so
     * initView must have created the dialog before this runs.
     */
    @Override
    public void initData() {
        post = new Post();
        post.setPlateId(getIntent().getIntExtra(PLATE_ID, PostConstant.PlateId.DEFAULT.getValue()));
        setTitle(R.string.hair_post_edit);

        if (post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue())
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_order));
        else if (post.getPlateId() == PostConstant.PlateId.SHOW_TIPS.getValue())
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_tips));
        else if (post.getPlateId() == PostConstant.PlateId.SHOW_HELP.getValue())
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_help));


        // A missing extra leaves contentType null, which hides both the grid and the video
        // thumbnail in initViewVisiable.
        contentType = (ContentType) getIntent().getSerializableExtra(INTENT_CONTENT_TYPE);

        // The placeholder; compression and upload skip it because its parent path is empty.
        selectedImagesList.add(new SelectedMedia("", "", SelectedMedia.MediaType.Image));

        selectedTagsHistory = getSharedPreferences("selectedTagsHistory", Context.MODE_PRIVATE);

        // Starts the counter at the current length, for example "0/800" for an empty box.
        String tempText = mTvContent.getText().length() + "/" + maxContentCount;
        mTvContentWatcher.setHint(tempText);


        initViewVisiable();
        initEvent();
        initPerformEvent();

    }

    /**
     * Sets mContext, the description's length cap and a cancelable, indeterminate progress dialog.
     */
    @Override
    public void initView() {
        mContext = this;
        mTvContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxContentCount)
        });
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIndeterminate(true);
        // Cancelable so that cancelling can reach the listener that shuts the upload executor
        // down.
        mProgressDialog.setCancelable(true);
    }

    /**
     * A video post opens the shoot screen at once; cancelling there finishes this activity in
     * onActivityResult.
     */
    private void initPerformEvent() {
        if (contentType == PostConstant.ContentType.VIDEO) {
            Intent intent = new Intent(this, ShootActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SHOOT);
        }
    }

    private void initEvent() {
        mTvAddOrder.setOnClickListener(this);
        mTvAddTags.setOnClickListener(this);
        mIvVideoThumbnail.setOnClickListener(this);
        // The adapter gets this same list, so inserting into it and calling notifyDataSetChanged
        // updates the grid.
        postSelectedImagesAdapter = new PostSelectedImagesAdapter(this, selectedImagesList);
        postSelectedImagesAdapter.setMaxImagesCount(maxImagesCount);
        mGridviewSelectedPicture.setAdapter(postSelectedImagesAdapter);

        imageChoiceDialog = new ImageChoiceDialog(this,
                CAMERA_REQUEST_CODE, IMAGE_REQUEST_CODE, RESULT_REQUEST_CODE) {
        };
        imageChoiceDialog.setMultiSelect(true);
        // Handles the chooser's results with the screen's width and height; on finish it gives the
        // paths of the cropped images.
        imageChoiceDialogHandler = imageChoiceDialog.new ActivityResultHandler(
                AMWindowManager.getInstance(PostActivity.this).getWidth(),
                AMWindowManager.getInstance(PostActivity.this).getHeight(),
                new OnCropListener() {
                    @Override
                    public void onCropFinished(ArrayList<String> mBitmapPaths) {
                        List<SelectedMedia> list = new LinkedList<>();
                        for (int i = 0; i < mBitmapPaths.size(); i++) {
                            // Original and parent path start out equal; the item click handler
                            // tests that equality to decide whether to copy the file.
                            list.add(new SelectedMedia(mBitmapPaths.get(i), mBitmapPaths.get(i), SelectedMedia.MediaType.Image));
                        }
                        // Inserts before the trailing placeholder, so it stays last: with two
                        // images and the placeholder (size 3) the new images go in at index 2.
                        int index = selectedImagesList.size() != 0 ? selectedImagesList.size() - 1 : 0;
                        selectedImagesList.addAll(index, list);
                        postSelectedImagesAdapter.notifyDataSetChanged();
                    }
                });
        mGridviewSelectedPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored for video posts, where the grid is hidden anyway.
                if (contentType != PostConstant.ContentType.VIDEO) {
                    // The last position is the placeholder, so tapping it opens the image chooser.
                    if (i == selectedImagesList.size() - 1)
                        imageChoiceDialog.show(getSupportFragmentManager(), "post");
                    else {
                        // A picked file that is outside the app's "ixreria" storage, and has not yet
                        // been given a separate parent path, is copied into app storage first. The
                        // gallery and later compression then work on the copy and leave the picked
                        // file unchanged.
                        if (!selectedImagesList.get(i).getOriginalPath().contains("ixreria") &&
                                selectedImagesList.get(i).getOriginalPath().equals(selectedImagesList.get(i).getParentPath())) {
                            FileOperate fileOperate = new FileOperate();
                            String filePathOld = selectedImagesList.get(i).getOriginalPath();
                            // Names the copy from the current time plus the picked file's
                            // extension, inside the app's images directory.
                            String filePathNew = Utils.getIxreriaStoragePath(mContext, "images").getPath() + "/"
                                    + System.currentTimeMillis() + "." + fileOperate.getExtensionName(filePathOld);
                            fileOperate.copyFile(filePathOld, filePathNew);
                            // After this the parent path differs from the original, so each entry
                            // is copied at most once.
                            selectedImagesList.get(i).setParentPath(filePathNew);
                        }
                        // The gallery opens the parent path; its result is handled under
                        // REQUEST_CODE_MyViewGallery.
                        Intent intent = new Intent(mContext, MyViewGalleryActivity.class);
                        intent.putExtra("PARAM_IMAGE_PATH", selectedImagesList.get(i).getParentPath());
                        startActivityForResult(intent, REQUEST_CODE_MyViewGallery);
                    }
                }
            }
        });
        // shutdownNow interrupts the running task and drops the queued uploads and post task.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mUpYunThreadPool.shutdownNow();
            }
        });
        mTvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shown as a hint, not as text; twelve characters give "12/800".
                String tempText = mTvContent.getText().length() + "/" + maxContentCount;
                mTvContentWatcher.setHint(tempText);
            }
        });
    }

    /**
     * The grid shows only for IMAGE, the thumbnail only for VIDEO, and the order row only on the
     * show-order plate.
     */
    private void initViewVisiable() {
        mGridviewSelectedPicture.setVisibility(contentType == PostConstant.ContentType.IMAGE ? View.VISIBLE : View.GONE);
        mIvVideoThumbnail.setVisibility(contentType == PostConstant.ContentType.VIDEO ? View.VISIBLE : View.GONE);
        mRlPostOrder.setVisibility(post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the chooser's handler first, whatever its code; the switch below
        // handles this screen's own codes.
        imageChoiceDialogHandler.handleResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_TAG_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned map replaces the whole selection, not just adds to it.
                    selectedTags = (HashMap<Integer, String>) data.getExtras().getSerializable("selectedTags");
                    refreshSelectedTags();
                    // An empty selection brings back the add-tag prompt; any tag clears it.
                    mTvAddTags.setHint(selectedTags.entrySet().size() == 0 ? mContext.getString(R.string.hair_post_add_tag_min) : "");
                }
                break;
            case REQUEST_CODE_MyViewGallery:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("PARAM_RESULT");
                    // Evicts the edited image's path from the Volley bitmap cache so the grid
                    // reloads the file rather than a stale bitmap.
                    VolleyTool.getInstance(mContext).getmBitmapCache().removeBitmap(result);
                    postSelectedImagesAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CODE_SHOOT:
                switch (resultCode) {
                    case RESULT_OK:
                        String videoPath = data.getStringExtra("PARAM_VIDEO_PATH");

                        // The thumbnail is written as a timestamped JPEG in app storage so it can
                        // be uploaded like any image.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                                Thumbnails.MINI_KIND);

                        File file = Utils.getIxreriaStoragePath(this, "images");
                        file = new File(file, System.currentTimeMillis() + ".jpg");
                        Utils.saveBitmap(bitmap, file.getPath());
                        if (selectedVideoList == null)
                            selectedVideoList = new ArrayList<>();

                        // The video goes in before its thumbnail; onClick plays index 0 and
                        // addPost joins the URLs in this order.
                        selectedVideoList.add(new SelectedMedia(videoPath, videoPath, SelectedMedia.MediaType.Video));
                        selectedVideoList.add(new SelectedMedia(file.getPath(), file.getPath(), SelectedMedia.MediaType.Image));
                        mIvVideoThumbnail.setImageBitmap(bitmap);
                        break;
                    case RESULT_CANCELED:
                        finish();
                        break;
                }
                // no break: continues into the order result handling
            case REQUEST_SELECT_ORDER_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing productId reads as 0, which ValidateData rejects on the show-order
                    // plate.
                    post.setProductId(data.getIntExtra("productId", 0));
                    post.setDoctorId(data.getIntExtra("doctorId", 0));
                    mTvAddOrder.setText(data.getStringExtra("productName"));
                }
                break;
        }
    }

    /**
     * Rebuilds the tag row from scratch with one inflated view per tag, in the map's iteration
     * order.
     */
    private void refreshSelectedTags() {
        mRgPostTags.removeAllViews();
        for (Map.Entry<Integer, String> entry : selectedTags.entrySet()) {
            TextView rb = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_post_tag_selected, mRgPostTags, false);
            rb.setText(entry.getValue());
            mRgPostTags.addView(rb);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_tags:
                Intent intent = new Intent(mContext, PostTagActivity.class);
                // Passes the current selection, null on first use, so the tag screen can start
                // from it.
                intent.putExtra("selectedTags", selectedTags);
                startActivityForResult(intent, REQUEST_SELECT_TAG_CODE);
                break;
            case R.id.tv_add_order:
                Intent intentAddOrder = new Intent(mContext, PostOrderActivity.class);
                startActivityForResult(intentAddOrder, REQUEST_SELECT_ORDER_CODE);
                break;
            case R.id.iv_video_thumbnail:
                // Plays the first entry, the video itself, and does nothing before a video has
                // been shot.
                if (!selectedVideoList.isEmpty()) {
                    Intent intentPlayVideo = new Intent(this, VideoPlayerActivity.class);
                    intentPlayVideo.putExtra("videoPath", selectedVideoList.get(0).getParentPath());
                    startActivity(intentPlayVideo);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive the activity's window.
        super.onDestroy();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * A failed check returns true at once; IMAGE shows the dialog and starts compression, TEXT
     * queues the post alone without a dialog, and VIDEO shows the dialog, queues both uploads and
     * then the post. Afterwards it returns whatever the superclass handler returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Unless this is a video post, the type is worked out again on every menu press. Only the
        // trailing entry present (size 1) means TEXT; anything more means IMAGE.
        if (contentType != ContentType.VIDEO) {
            if (selectedImagesList.size() == 1)
                contentType = ContentType.TEXT;
            else
                contentType = ContentType.IMAGE;
        }

        switch (item.getItemId()) {
            case R.id.btn_post:
                mAnalyticsUtils.onEvent("postSubmit");
                // Validation shows its own toast, so the press is consumed with nothing queued.
                if (!ValidateData())
                    return true;
                if (contentType == ContentType.IMAGE) {
                    mProgressDialog.show();
                    // A single-thread executor runs compression, every upload and the post task
                    // strictly in the order they were queued.
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    CompressImage();
                    break;
                } else if (contentType == ContentType.TEXT) {
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    addPostInThread();
                    break;
                } else if (contentType == ContentType.VIDEO) {
                    mProgressDialog.show();
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    UploadVideo();
                    addPostInThread();
                    break;
                }
        }

        if (!result)
            result = super.onContextItemSelected(item);

        return result;
    }

    /**
     * Runs compression as the first task on the pool. Each real image is scaled to width 1150,
     * compressed by quality, and written back over the file at its parent path. Afterwards it
     * queues the uploads and the post task on the same pool.
     */
    private void CompressImage() {
        new AsyncTask<Void, Integer, Void>() {
            // The pool this runs on; a later post press puts a new one in mUpYunThreadPool.
            private final ExecutorService pool = mUpYunThreadPool;

            @Override
            protected void onPreExecute() {
                mProgressDialog.setMessage(mContext.getString(R.string.hair_post_image_on_compress));
            }

            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < selectedImagesList.size(); i++) {
                    SelectedMedia media = selectedImagesList.get(i);
                    // Skips the placeholder and any entry past the nine-image limit, the same rule
                    // UploadImages uses.
                    if (media.getParentPath().isEmpty() || i >= maxImagesCount)
                        continue;
                    String path = media.getParentPath();
                    Bitmap compressedBitmap = Utils.getScaledBitmap(imageMaxWidth, path);
                    if (compressedBitmap != null) {
                        compressedBitmap = ImageUtils.compressImageByQuality(compressedBitmap, 125);
                        if (compressedBitmap != null) {
                            File file = new File(path);
                            // The old file is deleted just before saving; if scaling or
                            // compression returns null the file is left as it was.
                            if (file.exists())
                                file.delete();
                            ImageUtils.saveBitmap(compressedBitmap, media.getParentPath());
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A cancel while compressing has shut the pool down, which takes no more tasks.
                if (pool.isShutdown())
                    return;
                // Runs on the main thread after compression, so uploads are queued only once every
                // file has been rewritten.
                UploadImages();
                addPostInThread();
            }
        }.executeOnExecutor(mUpYunThreadPool);
    }

    /**
     * Queues one upload per real image on the pool. Each success stores the returned URL on its
     * entry, which addPost later reads.
     */
    private void UploadImages() {
        mProgressDialog.setMessage(mContext.getString(R.string.hair_post_image_on_upload));
        for (int i = 0; i < selectedImagesList.size(); i++) {
            final SelectedMedia selectedMedia = selectedImagesList.get(i);
            if (selectedMedia.getParentPath().isEmpty() || i >= maxImagesCount)
                continue;
            ImageUploader uploader = new ImageUploader(UpYunHelper.FILE_TYPE.SNS_POST_PIC,
                    selectedMedia.getParentPath(),
                    new ImageUploader.ImageUploadListener() {

                        @Override
                        public void onProgressUpdate(Integer... values) {

                        }

                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecute(String result) {
                            // A null result or the strings "null" or "false" count as a failed
                            // upload.
                            if (result == null || result.equals("null") || result.equals("false")) {
                                AMToast.show(mContext, R.string.hair_post_upload_error, Toast.LENGTH_SHORT);
                                // Shutting down drops the remaining uploads and makes
                                // addPostInThread skip the post; the dialog is hidden, not
                                // dismissed.
                                mUpYunThreadPool.shutdownNow();
                                mProgressDialog.hide();
                            } else
                                selectedMedia.setUpYunUrl(result);
                        }
                    });
            uploader.executeOnExecutor(mUpYunThreadPool);
        }
    }

    /**
     * Walks the list backwards, so the thumbnail is queued before the video. Images are uploaded
     * as post pictures and videos as post videos. The calling thread pauses 200 ms after queuing
     * each one.
     */
    private void UploadVideo() {
        for (int i = selectedVideoList.size() - 1; i >= 0; i--) {
            final SelectedMedia selectedMedia = selectedVideoList.get(i);
            UpYunHelper.FILE_TYPE fileType = null;
            if (selectedMedia.getMediaType() == SelectedMedia.MediaType.Image)
                fileType = UpYunHelper.FILE_TYPE.SNS_POST_PIC;
            else if (selectedMedia.getMediaType() == SelectedMedia.MediaType.Video)
                fileType = UpYunHelper.FILE_TYPE.SNS_POST_VIDEO;

            ImageUploader uploader = new ImageUploader(fileType,
                    selectedMedia.getParentPath(),
                    new ImageUploader.ImageUploadListener() {

                        @Override
                        public void onProgressUpdate(Integer... values) {

                        }

                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecute(String result) {
                            if (result == null || result.equals("null") || result.equals("false")) {
                                AMToast.show(mContext, R.string.hair_post_upload_error, Toast.LENGTH_SHORT);
                                mUpYunThreadPool.shutdownNow();
                                mProgressDialog.hide();
                            } else
                                selectedMedia.setUpYunUrl(result);
                        }
                    });
            uploader.executeOnExecutor(mUpYunThreadPool);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fails when no image is chosen (only the placeholder) and the description is empty. Because
     * video posts leave that list at size 1, a video post also needs text. On the show-order plate
     * it then fails when no order was chosen. Only the first failing check shows a toast.
     */
    private Boolean ValidateData() {
        Boolean result = true;
        if (selectedImagesList.size() == 1 && mTvContent.getText().toString().isEmpty()) {
            AMToast.show(mContext, R.string.hair_post_image_not_select_or_desc_empty, Toast.LENGTH_SHORT);
            result = false;
        } else if (post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue() && post.getProductId() == 0) {
            AMToast.show(mContext, R.string.hair_post_order_not_select, Toast.LENGTH_SHORT);
            result = false;
        }

        return result;
    }

    /**
     * Builds the request as URL parameters and sends it. Image entries without a URL, the
     * placeholder among them, are left out: two uploaded images give "urlA,urlB". Video entries
     * are all joined in list order, video then thumbnail.
     */
    private void addPost() {
        String picUrls = "";
        if (contentType == PostConstant.ContentType.IMAGE) {
            for (int i = 0; i < selectedImagesList.size(); i++) {
                if (selectedImagesList.get(i).getUpYunUrl() == null)
                    continue;
                picUrls += picUrls.equals("") ? "" : ",";
                picUrls += selectedImagesList.get(i).getUpYunUrl();
            }
        } else if (contentType == PostConstant.ContentType.VIDEO) {
            for (int i = 0; i < selectedVideoList.size(); i++) {
                picUrls += picUrls.equals("") ? "" : ",";
                picUrls += selectedVideoList.get(i).getUpYunUrl();
            }
        }
        String tagids = "";
        if (selectedTags != null && !selectedTags.isEmpty()) {
            for (Iterator iterator = selectedTags.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry mapentry = (Map.Entry) iterator.next();
                // Tag ids get a leading comma each and one trailing comma, so tags 3 and 7 give
                // ",3,7,"; with no tags the value is "".
                tagids += "," + mapentry.getKey().toString();
            }
            tagids += ",";
        }
        Map<String, String> pairs = new HashMap<>();
        pairs.put("token", ClientApplication.app.getToken());
        pairs.put("plateId", post.getPlateId() + "");
        pairs.put("description", mTvContent.getText().toString());
        pairs.put("tagIds", tagids);
        pairs.put("productId", post.getProductId() + "");
        pairs.put("doctorId", post.getDoctorId() + "");
        pairs.put("contentType", contentType.getValue() + "");
        String url;
        // Text posts leave out picUrls but go to the same endpoint constant.
        if (contentType == PostConstant.ContentType.IMAGE || contentType == PostConstant.ContentType.VIDEO) {
            pairs.put("picUrls", picUrls);
            url = AMUrl.appendParams(this, AMUrl.ADD_POSTS_IMAGE_OR_VIDEO, pairs);
        } else {
            url = AMUrl.appendParams(this, AMUrl.ADD_POSTS_IMAGE_OR_VIDEO, pairs);
        }

        // Runs with the response: hides the dialog, shows a network error when there is no
        // content, and otherwise parses the code as an integer. Success saves the tag history,
        // sets RESULT_OK and closes the screen; any other code shows the server's message.
        AMNetworkProcessor processor = new AMNetworkProcessor<AMBasePlusDto<PostTagsDto>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostTagsDto> content) {
                super.onPostProcess(content);
                mProgressDialog.hide();
                if (content != null) {
                    switch (Integer.parseInt(content.getCode())) {
                        case PostConstant.PostCode.RESPONSE_CODE_SUCCESS:
                            AMToast.show(mContext, R.string.hair_post_success, Toast.LENGTH_SHORT);
                            saveSelectedTagsHistory();
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        default:
                            AMToast.show(mContext, content.getMsg(), Toast.LENGTH_SHORT);
                            break;
                    }
                } else
                    AMToast.show(mContext, R.string.net_error, Toast.LENGTH_SHORT);
            }
        };
        // The TypeToken keeps the generic response type for parsing.
        Type type = new TypeToken<AMBasePlusDto<PostTagsDto>>() {
        }.getType();
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext, url, type, processor, getTag()));
    }


    /**
     * The post runs on the same pool, so it waits behind every upload queued before it. A failed
     * upload or a cancel that shut the pool down before the post is built stops it.
     */
    private void addPostInThread() {
        new AsyncTask<Void, Integer, Void>() {

            // Does no work; the task exists only to take its place in the pool's queue after the
            // uploads.
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the uploads' own onPostExecute calls, which were
                // posted before it, so every uploaded URL is set when the post is built.
                if (!mUpYunThreadPool.isShutdown())
                    addPost();
            }
        }.executeOnExecutor(mUpYunThreadPool);
    }

    /**
     * Merges the stored history with the current selection, keyed by tag id. A name in the current
     * selection replaces the stored name for the same id.
     */
    private void saveSelectedTagsHistory() {
        if (selectedTags != null && !selectedTags.isEmpty()) {
            // The default "null" is JSON null, which Gson reads as null; the check below handles
            // that.
            String historyTags = selectedTagsHistory.getString("selectedTagsHistory", "null");
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<Integer, String>>() {
            }.getType();
            HashMap<Integer, String> storedTags = gson.fromJson(historyTags, type);
            HashMap<Integer, String> temp = new HashMap<Integer, String>();
            if (storedTags != null)
                temp.putAll(storedTags);
            if (selectedTags != null)
                temp.putAll(selectedTags);
            String tags = gson.toJson(temp, type);
            SharedPreferences.Editor editor = selectedTagsHistory.edit();
            editor.putString("selectedTagsHistory", tags);
            // apply writes the preference in the background and does not report failure.
            editor.apply();
        }
    }

}
