/*
 * Composes and submits a community post made of text, picked images or a recorded video. initData
 * reads the plate id and content type from the intent. It seeds the image list with one empty-path
 * entry that acts as the grid's add cell, then wires the listeners. Results from the tag, order,
 * gallery, shoot and image-picker screens fill in tags, product and doctor ids, and media. The
 * post menu item queues compression, uploads and a final task on one single-thread executor, in
 * that order. The final task sends the add-post request; a success code saves the chosen tags to
 * preferences and closes the screen with RESULT_OK.
 */
package com.ixreria.sns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.Editable;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.ShootActivity;
import com.ixreria.activity.account.VideoPlayerActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.MyViewGalleryActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.PostSelectedImagesAdapter;
import com.ixreria.sns.bean.Post;
import com.ixreria.sns.bean.PostTagsDto;
import com.ixreria.sns.bean.SelectedMedia;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.FileOperate;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.ixreria.window.AMWindowManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

import net.bither.util.NativeUtil;

public class PostActivity extends BaseActivity implements View.OnClickListener {

    public static final String TOPIC_ID = "topicId";
    /**
     * Intent extra for the plate id; initData reads it with a default of 0.
     */
    public static final String PLATE_ID = "plateId";
    /**
     * Intent extra holding a PostConstant.ContentType; initData replaces the constructor's DEFAULT
     * with it. The value is null when the extra is absent, and then no content-type branch
     * matches.
     */
    public static final String INTENT_CONTENT_TYPE = "contentType";
    /**
     * Only list indexes 0 to 8 are compressed or uploaded, and the grid adapter is given the same
     * limit.
     */
    private static final int maxImagesCount = 9;
    private static final int maxContentCount = 1000;
    /**
     * Width handed to Utils.getScaledBitmap before each image is compressed.
     */
    private static final int imageMaxWidth = 1150;
    private static final int imageMaxHeight = 1150;
    /**
     * Limit passed to NativeUtil.compressBitmapLimitSize, in whatever unit that method uses.
     */
    private static final int imageMaxSize = 200;
    /**
     * These fields are package-private so PostActivity$$ViewInjector can assign them when
     * ButterKnife.inject runs in initView.
     */
    @InjectView(R.id.tv_add_order)
    TextView mTvAddOrder;
    @InjectView(R.id.rl_post_order)
    RelativeLayout mRlPostOrder;
    @InjectView(R.id.tv_add_tags)
    TextView mTvAddTags;
    @InjectView(R.id.rl_post_tags)
    RelativeLayout mRlPostTags;
    @InjectView(R.id.tv_content)
    EditText mTvContent;
    @InjectView(R.id.gridview_selected_picture)
    NoScrollGridView mGridviewSelectedPicture;
    @InjectView(R.id.iv_video_thumbnail)
    ImageView mIvVideoThumbnail;
    @InjectView(R.id.rg_post_tags)
    FlowLayout mRgPostTags;
    @InjectView(R.id.tv_content_watcher)
    TextView mTvContentWatcher;
    private Context mContext;
    /**
     * Carries the plate, product and doctor ids gathered from the intent and from the order and
     * shoot results; addPost copies them into request parameters.
     */
    private Post post;
    private PostSelectedImagesAdapter postSelectedImagesAdapter;
    /**
     * Tag id to tag name, replaced whole by each OK result from the tag screen. It stays null
     * until that screen first returns OK.
     */
    private HashMap<Integer, String> selectedTags;
    /**
     * Private preferences file that keeps every tag ever posted, as one JSON map under a single
     * key.
     */
    private SharedPreferences selectedTagsHistory;
    /**
     * Request codes for startActivityForResult; 102 to 104 are given to ImageChoiceDialog, whose
     * handler sees every result first.
     */
    private final int REQUEST_SELECT_TAG_CODE = 101;
    private final int CAMERA_REQUEST_CODE = 102;
    private final int IMAGE_REQUEST_CODE = 103;
    private final int RESULT_REQUEST_CODE = 104;
    private final int REQUEST_CODE_MyViewGallery = 105;
    private final int REQUEST_CODE_SHOOT = 106;
    private final int REQUEST_SELECT_ORDER_CODE = 107;
    /**
     * Picked images followed by one trailing entry with empty paths. Compression and upload skip
     * that entry, and its grid cell opens the picker.
     */
    private LinkedList<SelectedMedia> selectedImagesList;
    private PostConstant.ContentType contentType;
    private ImageChoiceDialog.ActivityResultHandler imageChoiceDialogHandler;
    private ImageChoiceDialog imageChoiceDialog;
    /**
     * After a shoot this holds the video at index 0 and its saved thumbnail image at index 1; both
     * are uploaded.
     */
    private ArrayList<SelectedMedia> selectedVideoList = new ArrayList<SelectedMedia>();
    /**
     * A new single-thread executor is made for each post attempt, so queued tasks run strictly in
     * submission order. shutdownNow from a failure or a dialog cancel drops queued work and makes
     * the final task skip addPost.
     */
    private ExecutorService mUpYunThreadPool;
    private ProgressDialog mProgressDialog;

    public PostActivity() {
        selectedImagesList = new LinkedList<SelectedMedia>();
        contentType = PostConstant.ContentType.DEFAULT;
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_post;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    /**
     * Validation failures return early and keep the screen open. Each content type builds a new
     * executor before queuing, so work from an earlier attempt's executor is never mixed in.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_post:
                if (!ValidateData()) {
                    return true;
                }
                // Compression is queued ahead of the uploads on the same single thread, so every
                // upload reads an image that has already been compressed.
                if (contentType == PostConstant.ContentType.IMAGE) {
                    mProgressDialog.show();
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    CompressImage();
                    UploadImages();
                    addPostInThread();
                } else if (contentType == PostConstant.ContentType.TEXT) {
                    // A text post queues only the final task, so addPost runs almost at once and
                    // no progress dialog is shown.
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    addPostInThread();
                } else if (contentType == PostConstant.ContentType.VIDEO) {
                    mProgressDialog.show();
                    mUpYunThreadPool = Executors.newSingleThreadExecutor();
                    UploadVideo();
                    addPostInThread();
                }
                break;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Runs off the main thread on the upload executor, and every picked image with an index below
     * 9 is processed. Each image is scaled to imageMaxWidth and passed to NativeUtil with its own
     * path and the size limit. An exception shuts the executor down, which drops the queued
     * uploads and the final addPost.
     */
    private void CompressImage() {
        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (int i = 0; i < selectedImagesList.size(); i++) {
                    SelectedMedia selectedMedia = selectedImagesList.get(i);
                    // Skips the empty-path add-cell entry.
                    if (selectedMedia.getParentPath().isEmpty()) {
                        continue;
                    }
                    if (i < maxImagesCount) {
                        Bitmap bitmap = Utils.getScaledBitmap(imageMaxWidth, selectedMedia.getParentPath());
                        try {
                            NativeUtil.compressBitmapLimitSize(bitmap, selectedMedia.getParentPath(), imageMaxSize);
                        } catch (Exception e) {
                            mUpYunThreadPool.shutdownNow();
                            AMToast.show(mContext, R.string.hair_post_image_compress_error, Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        };
        // The message is set before queuing so the dialog shown by the caller reads as compressing
        // until UploadImages changes it.
        mProgressDialog.setMessage(mContext.getString(R.string.hair_post_image_on_compress));
        task.executeOnExecutor(mUpYunThreadPool);
    }

    /**
     * A list of size 1 holds only the empty add-cell entry, so no image was picked; with an empty
     * description this fails. Text and video posts never add to that list, so they also need a
     * non-empty description. On the show-order plate, a productId of 0 means no order was chosen
     * and fails too.
     */
    private Boolean ValidateData() {
        Boolean validate = true;

        if (selectedImagesList.size() == 1 && mTvContent.getText().toString().isEmpty()) {
            AMToast.show(mContext, R.string.hair_post_image_not_select_or_desc_empty, Toast.LENGTH_SHORT);
            validate = false;
        } else if (post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue()
                && post.getProductId() == 0) {
            AMToast.show(mContext, R.string.hair_post_order_not_select, Toast.LENGTH_SHORT);
            validate = false;
        }

        return validate;
    }

    /**
     * Merges the stored history with the current selection and writes it back; for the same tag id
     * the current name wins. Nothing is written when no tag is selected.
     */
    private void saveSelectedTagsHistory() {
        if (selectedTags == null || selectedTags.isEmpty()) {
            return;
        }
        // A missing key yields the JSON literal null, which Gson reads as a null map, handled just
        // below.
        String jsonString = selectedTagsHistory.getString("selectedTagsHistory", "null");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        // The TypeToken keeps the Integer key type, which a raw HashMap class would lose.
        HashMap<Integer, String> selectedTagsHis = gson.fromJson(jsonString, type);
        HashMap<Integer, String> tempHP = new HashMap<Integer, String>();
        if (selectedTagsHis != null) {
            tempHP.putAll(selectedTagsHis);
        }
        if (selectedTags != null) {
            tempHP.putAll(selectedTags);
        }
        jsonString = gson.toJson(tempHP, type);
        SharedPreferences.Editor editor = selectedTagsHistory.edit();
        editor.putString("selectedTagsHistory", jsonString);
        editor.apply();
    }

    /**
     * Builds the add-post query from the post fields, the description, the joined tag ids and, for
     * media posts, the uploaded URLs, then queues the request. For images, only entries with an
     * uploaded URL are joined, which leaves out the add-cell entry. For a video, the video URL and
     * then the thumbnail URL are joined.
     */
    private void addPost() {

        String picUrls = "";
        if (contentType == PostConstant.ContentType.IMAGE) {
            for (int i = 0; i < selectedImagesList.size(); i++) {
                if (selectedImagesList.get(i).getUpYunUrl() != null) {
                    // A comma goes only between entries: the first URL adds none, so URLs a and b
                    // give "a,b".
                    picUrls += picUrls.equals("") ? "" : ",";
                    picUrls += selectedImagesList.get(i).getUpYunUrl();
                }
            }
        } else if (contentType == PostConstant.ContentType.VIDEO) {
            for (int i = 0; i < selectedVideoList.size(); i++) {
                picUrls += picUrls.equals("") ? "" : ",";
                picUrls += selectedVideoList.get(i).getUpYunUrl();
            }
        }

        String tagIds = "";
        if (selectedTags != null && !selectedTags.isEmpty()) {
            Iterator<Map.Entry<Integer, String>> iterator = selectedTags.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                // Every id gets a leading comma and one trailing comma is added below, so tags 3
                // and 7 give ",3,7,". HashMap iteration order decides the order of the ids.
                tagIds = tagIds + "," + entry.getKey().toString();
            }
            tagIds += ",";
        }

        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        params.put("plateId", post.getPlateId() + "");
        params.put("description", mTvContent.getText().toString());
        params.put("tagIds", tagIds);
        params.put("productId", post.getProductId() + "");
        params.put("doctorId", post.getDoctorId() + "");

        // picUrls is sent only for image and video posts; a text post omits the key.
        if(contentType == PostConstant.ContentType.IMAGE || contentType == PostConstant.ContentType.VIDEO) {
            params.put("picUrls", picUrls);
        }
        params.put("contentType", contentType.getValue() + "");
        // The parameters are appended to the endpoint as a query string by AMUrl.appendParams.
        String url = AMUrl.appendParams(PostActivity.this, "https://api.sns-service.example/rest/sns/posts/addposts", params);

        // Runs once the request completes; hides the progress dialog in every case.
        AMNetworkProcessor amNetworkProcessor = new AMNetworkProcessor<AMBasePlusDto<PostTagsDto>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<PostTagsDto> postTagsDto) {
                super.onPostProcess(postTagsDto);
                mProgressDialog.hide();
                // A null dto is treated as a network failure.
                if (postTagsDto == null) {
                    AMToast.show(mContext, R.string.net_error, Toast.LENGTH_SHORT);
                } else {
                    // Code "0" is success; any other code shows the server's message and leaves
                    // the screen open so the user can retry.
                    switch (Integer.parseInt(postTagsDto.getCode())) {
                        case 0:
                            AMToast.show(mContext, R.string.hair_post_success, Toast.LENGTH_SHORT);
                            // Tag history is saved only after the server accepts the post.
                            saveSelectedTagsHistory();
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        default:
                            AMToast.show(mContext, postTagsDto.getMsg(), Toast.LENGTH_SHORT);
                            break;
                    }
                }
            }
        };

        // The request carries the activity's tag through getTag() and goes to the base class queue
        // through addRequest.
        AMHttpRequest<AMBasePlusDto<PostTagsDto>> getPostTagsRequest = AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext,
                url,
                new TypeToken<AMBasePlusDto<PostTagsDto>>() {
                }.getType(), amNetworkProcessor, getTag());
        addRequest(getPostTagsRequest);
    }

    /**
     * Queues a task on the upload executor whose onPostExecute runs addPost on the main thread, so
     * it starts only after every task queued earlier has finished and the uploads' own
     * onPostExecute calls, posted before it, have set their URLs. A failure or a cancel that shut
     * the executor down skips it.
     */
    private void addPostInThread() {
        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!mUpYunThreadPool.isShutdown()) {
                    addPost();
                }
            }
        };
        task.executeOnExecutor(mUpYunThreadPool);

    }

    /**
     * Queues one upload per picked image with an index below 9, behind the compression task. Each
     * success stores the returned URL on that image's SelectedMedia, where addPost reads it.
     */
    private void UploadImages() {
        mProgressDialog.setMessage(mContext.getString(R.string.hair_post_image_on_upload));
        for (int i = 0; i < selectedImagesList.size(); i++) {
            final SelectedMedia selectedMedia = selectedImagesList.get(i);
            // Skips the empty-path add-cell entry.
            if (selectedMedia.getParentPath().isEmpty()) {
                continue;
            }
            if (i < maxImagesCount) {
                ImageUploader imageUploader = new ImageUploader(UpYunHelper.FILE_TYPE.SNS_POST_PIC, selectedMedia.getParentPath(), new ImageUploader.ImageUploadListener() {

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute(String json) {
                        // A null, "null" or "false" reply counts as failure. Shutting the executor
                        // down drops the remaining uploads and the final addPost, so no partial
                        // post is sent.
                        if (json == null || json.equals("null") || json.equals("false")) {
                            AMToast.show(mContext, R.string.hair_post_upload_error, Toast.LENGTH_SHORT);
                            mUpYunThreadPool.shutdownNow();
                            mProgressDialog.hide();
                        } else {
                            // selectedMedia is the final copy captured for this listener, so each
                            // callback updates its own entry.
                            selectedMedia.setUpYunUrl(json);
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... values) {

                    }
                });
                imageUploader.executeOnExecutor(mUpYunThreadPool);
            }
        }
    }

    /**
     * Queues uploads for the shoot result from the last index down, so the thumbnail (index 1) is
     * queued before the video (index 0). Each file type is chosen from the entry's media type.
     */
    private void UploadVideo() {
        for (int i = selectedVideoList.size() - 1; i >= 0; i--) {
            SelectedMedia selectedMedia = selectedVideoList.get(i);
            final ImageUploader imageUploader;
            // Stays null for an entry that is neither an image nor a video.
            UpYunHelper.FILE_TYPE fileType = null;
            if (selectedMedia.getMediaType() == SelectedMedia.MediaType.Image) {
                fileType = UpYunHelper.FILE_TYPE.SNS_POST_PIC;
            } else if (selectedMedia.getMediaType() == SelectedMedia.MediaType.Video) {
                fileType = UpYunHelper.FILE_TYPE.SNS_POST_VIDEO;
            }
            // A final alias is needed so the anonymous listener can store the URL on this entry.
            final SelectedMedia s = selectedMedia;
            imageUploader = new ImageUploader(fileType, selectedMedia.getParentPath(), new ImageUploader.ImageUploadListener() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(String json) {
                    if (json == null || json.equals("null") || json.equals("false")) {
                        AMToast.show(mContext, R.string.hair_post_upload_error, Toast.LENGTH_SHORT);
                        mUpYunThreadPool.shutdownNow();
                        mProgressDialog.hide();
                    } else {
                        s.setUpYunUrl(json);
                    }
                }

                @Override
                public void onProgressUpdate(Integer... values) {

                }
            });
            imageUploader.executeOnExecutor(mUpYunThreadPool);
            try {
                // Pauses the calling thread for 200 ms after each submission.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mContext = this;
        mTvContent.setMaxEms(1000);
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIndeterminate(true);
        // A cancelable dialog lets the back key cancel it, which fires the cancel listener set in
        // initEvent.
        mProgressDialog.setCancelable(true);
    }

    @Override
    public void initData() {
        // The plate id is read first because the hint here and the order row's visibility depend
        // on it.
        post = new Post();
        post.setPlateId(getIntent().getIntExtra(PLATE_ID, 0));

        setTitle(R.string.hair_post_edit);

        if (post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue()) {
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_order));
        } else if (post.getPlateId() == PostConstant.PlateId.SHOW_TIPS.getValue()) {
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_tips));
        } else if (post.getPlateId() == PostConstant.PlateId.SHOW_HELP.getValue()) {
            mTvContent.setHint(getString(R.string.hair_post_comment_hint_for_show_help));
        }
        contentType = (PostConstant.ContentType) getIntent().getSerializableExtra(INTENT_CONTENT_TYPE);
        // Adds the empty-path entry that becomes the add cell; it has to be in the list before
        // initEvent builds the adapter over it.
        selectedImagesList.add(new SelectedMedia("", "", SelectedMedia.MediaType.Image));
        // Opens the same preferences file that saveSelectedTagsHistory merges into.
        selectedTagsHistory = getSharedPreferences("selectedTagsHistory", Activity.MODE_PRIVATE);

        // Shows the initial counter, for example "0/1000" for an empty field.
        String hint = mTvContent.getText().length() + "/" + 1000;
        mTvContentWatcher.setHint(hint);

        // Visibility and listeners are set before initPerformEvent, which for a video post leaves
        // at once for the shoot screen.
        initViewVisiable();
        initEvent();
        initPerformEvent();
    }

    /**
     * The picture grid shows only for image posts, the video thumbnail only for video posts, and
     * the order row only on the show-order plate.
     */
    private void initViewVisiable() {
        mGridviewSelectedPicture.setVisibility(contentType == PostConstant.ContentType.IMAGE ? View.VISIBLE : View.GONE);
        mIvVideoThumbnail.setVisibility(contentType == PostConstant.ContentType.VIDEO ? View.VISIBLE : View.GONE);
        mRlPostOrder.setVisibility(post.getPlateId() == PostConstant.PlateId.SHOW_ORDER.getValue() ? View.VISIBLE : View.GONE);
    }

    private void initEvent() {
        mTvAddOrder.setOnClickListener(this);
        mTvAddTags.setOnClickListener(this);
        mIvVideoThumbnail.setOnClickListener(this);

        // The adapter shares selectedImagesList itself, so changes to the list appear after
        // notifyDataSetChanged.
        postSelectedImagesAdapter = new PostSelectedImagesAdapter(this, selectedImagesList);
        postSelectedImagesAdapter.setMaxImagesCount(maxImagesCount);
        mGridviewSelectedPicture.setAdapter(postSelectedImagesAdapter);

        // Request codes 102 to 104 route the camera, gallery and crop results back through
        // imageChoiceDialogHandler.
        imageChoiceDialog = new ImageChoiceDialog(this, CAMERA_REQUEST_CODE, IMAGE_REQUEST_CODE, RESULT_REQUEST_CODE) {
        };
        imageChoiceDialog.setMultiSelect(true);

        // The handler is sized to the window's width and height, and it reports the chosen images
        // through onCropFinished.
        imageChoiceDialogHandler = imageChoiceDialog.new ActivityResultHandler(AMWindowManager.getInstance(this).getWidth(),
                AMWindowManager.getInstance(this).getHeight(), new ImageChoiceDialog.OnCropListener() {
            @Override
            public void onCropFinished(ArrayList<String> imageUrlsList) {
                List<SelectedMedia> addList = new LinkedList<SelectedMedia>();
                for (int i = 0; i < imageUrlsList.size(); i++) {
                    addList.add(new SelectedMedia(imageUrlsList.get(i), imageUrlsList.get(i), SelectedMedia.MediaType.Image));
                }
                // New images go just before the trailing add-cell entry. Example: [a, add] has
                // size 2, so two new images are inserted at index 1, giving [a, n1, n2, add]. An
                // empty list inserts at 0.
                selectedImagesList.addAll(selectedImagesList.size() == 0 ? 0 : selectedImagesList.size() - 1, addList);
                postSelectedImagesAdapter.notifyDataSetChanged();
            }
        });

        mGridviewSelectedPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Video posts ignore grid taps.
                if (contentType == PostConstant.ContentType.VIDEO) {
                    return;
                }

                // The last cell is always the add-cell entry, so tapping it opens the picker.
                if (position == selectedImagesList.size() - 1) {
                    imageChoiceDialog.show();
                } else {

                    boolean isTemp = false;
                    // A path that does not contain "ixreria", and is still unchanged from its
                    // original, is copied into the app's images folder under a timestamp name
                    // first. The gallery screen then opens the copy instead of the picked file.
                    if (!selectedImagesList.get(position).getOriginalPath().contains("ixreria")) {
                        isTemp = true;
                    }

                    // After the copy, parentPath no longer equals originalPath, so later taps
                    // reuse the copy instead of copying again.
                    if (isTemp && selectedImagesList.get(position).getOriginalPath().equals(selectedImagesList.get(position).getParentPath())) {
                        FileOperate fileOperate = new FileOperate();
                        String parentFile = selectedImagesList.get(position).getOriginalPath();
                        String newFile = Utils.getIxreriaStoragePath(mContext, "images").getPath() +
                                "/" + System.currentTimeMillis() +
                                "." + fileOperate.getExtensionName(parentFile);
                        fileOperate.copyFile(parentFile, newFile);
                        selectedImagesList.get(position).setParentPath(newFile);
                    }

                    // The gallery screen receives the current parentPath; its result clears that
                    // path from the bitmap cache in onActivityResult.
                    Intent intent = new Intent(mContext, MyViewGalleryActivity.class);
                    intent.putExtra("PARAM_IMAGE_PATH", selectedImagesList.get(position).getParentPath());
                    startActivityForResult(intent, REQUEST_CODE_MyViewGallery);
                }
            }
        });


        // Cancelling during a post shuts the executor down, which drops queued work and makes the
        // final task skip addPost.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mUpYunThreadPool.shutdownNow();
            }
        });

        // Only afterTextChanged does work, and it runs once per edit.
        mTvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 1000, for example "42/1000".
                String hint = mTvContent.getText().length() + "/" + 1000;
                mTvContentWatcher.setHint(hint);
            }
        });
    }

    /**
     * A video post opens the shoot screen straight away. A cancel there finishes this screen, as
     * handled in onActivityResult.
     */
    private void initPerformEvent() {
        if (contentType == PostConstant.ContentType.VIDEO) {
            Intent intent = new Intent(this, ShootActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SHOOT);
        }
    }

    /**
     * The shoot screen returns its own product fields, so picking an order there and through the
     * order row share the same post fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_order:
                Intent intentOrder = new Intent(mContext, PostOrderActivity.class);
                startActivityForResult(intentOrder, REQUEST_SELECT_ORDER_CODE);
                break;
            case R.id.tv_add_tags:
                Intent intent = new Intent(mContext, PostTagActivity.class);
                // Passes the current selection, which is null before any tags are chosen, so the
                // tag screen can start from it.
                intent.putExtra("selectedTags", selectedTags);
                startActivityForResult(intent, REQUEST_SELECT_TAG_CODE);
                break;
            case R.id.iv_video_thumbnail:
                // The list is empty until a shoot succeeds; index 0 is always the video.
                if (!selectedVideoList.isEmpty()) {
                    Intent intentVideo = new Intent(this, VideoPlayerActivity.class);
                    intentVideo.putExtra("videoPath", selectedVideoList.get(0).getParentPath());
                    startActivity(intentVideo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only after selectedTags has been assigned from a result, so it is never null here.
     */
    private void refreshSelectedTags() {
        // Clears the old tag views first, so the layout shows exactly the current selection and
        // never duplicates.
        mRgPostTags.removeAllViews();
        Iterator<Map.Entry<Integer, String>> iterator = selectedTags.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            TextView view = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_post_tag_selected, mRgPostTags, false);
            view.setText(entry.getValue());
            mRgPostTags.addView(view);
        }
    }

    /**
     * Every result is first offered to the image choice handler, whatever its request code. The
     * switch then handles this screen's own codes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        imageChoiceDialogHandler.handleResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_SELECT_TAG_CODE:
                if (resultCode == RESULT_OK) {
                    // The tag screen's map replaces the selection outright. An empty map brings
                    // back the "add at least one" hint.
                    selectedTags = (HashMap<Integer, String>) data.getExtras().getSerializable("selectedTags");
                    refreshSelectedTags();
                    mTvAddTags.setHint(
                            selectedTags.entrySet().size() == 0 ? mContext.getString(R.string.hair_post_add_tag_min) : "");
                }
                break;
            case REQUEST_SELECT_ORDER_CODE:
                if (resultCode == RESULT_OK) {
                    // Both ids default to 0 when absent, and a productId of 0 then fails
                    // validation on the show-order plate.
                    post.setProductId(data.getIntExtra("productId", 0));
                    post.setDoctorId(data.getIntExtra("doctorId", 0));
                    mTvAddOrder.setText(data.getStringExtra("productName"));
                }
                break;
            case REQUEST_CODE_MyViewGallery:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("PARAM_RESULT");
                    // The viewer may have changed the file at this path, so evicting its cached
                    // bitmap makes the grid load it again.
                    VolleyTool.getInstance(mContext).getmBitmapCache().removeBitmap(path);
                    postSelectedImagesAdapter.notifyDataSetChanged();
                }
                break;

            case REQUEST_CODE_SHOOT:
                switch (resultCode) {
                    case RESULT_OK:
                        String videoPath = data.getStringExtra("PARAM_VIDEO_PATH");

                        // The thumbnail is saved as a timestamped JPEG in the app's images folder,
                        // so it can be uploaded as the post picture.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

                        File videoFolder = Utils.getIxreriaStoragePath(this, "images");
                        File outputPath = new File(videoFolder, System.currentTimeMillis() + ".jpg");
                        Utils.saveBitmap(bitmap, outputPath.getPath());

                        if (selectedVideoList == null) {
                            selectedVideoList = new ArrayList<SelectedMedia>();
                        }
                        // The video is added before its thumbnail; onClick and UploadVideo depend
                        // on this order.
                        selectedVideoList.add(new SelectedMedia(videoPath, videoPath, SelectedMedia.MediaType.Video));
                        selectedVideoList.add(new SelectedMedia(outputPath.getPath(), outputPath.getPath(), SelectedMedia.MediaType.Image));
                        mIvVideoThumbnail.setImageBitmap(bitmap);
                        // The shoot result may also carry an order, which fills the same post
                        // fields as the order screen.
                        post.setProductId(data.getIntExtra("productId", 0));
                        post.setDoctorId(data.getIntExtra("doctorId", 0));
                        mTvAddOrder.setText(data.getStringExtra("productName"));
                        break;
                    // Leaving the shoot screen without a video closes the post screen, since a
                    // video post has nothing else to show.
                    case RESULT_CANCELED:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the progress dialog, which the rest of this class only ever hid, when the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
