/*
 * Collects a review of an order, made up of three star ratings, a text of at most 300 characters
 * and optional photos, and posts it to the rating URL. The caller must pass the source id, product
 * types and product ids as intent extras, or initData throws. Photos come from ImageChoiceDialog
 * through onActivityResult and are inserted in front of a placeholder tile that always stays last
 * in selectedImagesList. Choosing the menu item runs process, which either commits at once or has
 * CompressTask and UploadTask share a queue on a two-thread pool, then commits once the uploads
 * report in. The server reply is handled by ratingProcess, which closes the screen on success.
 */
package com.ixreria.activity.settings;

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
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.PostSelectedImagesAdapter;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.SelectedMedia;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.utils.FileOperate;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.ImageUtils;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.utils.imageupload.CompressTask;
import com.ixreria.utils.imageupload.UploadTask;
import com.ixreria.widget.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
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

public class CommodityRatingActivity extends BaseActivity {
	
	    private final static String TAG = "CommodityRatingActivity";

        @Override
        public int setContentViewResId() {
            return R.layout.activity_commodity_rating;
        }

		private static final int MAX_TEXT_LENGTH = 300;
		
	    public static final String PARAM_SOURCE_ID="PARAM_SOURCE_ID";
	    public static final String PARAM_PRODUCT_TYPES = "PARAM_PRODUCT_TYPES";
	    public static final String PARAM_PRODUCTIDS = "PARAM_PRODUCTIDS";
	    public static final String PARAM_ORG_NAME = "PARAM_ORG_NAME";
	    
	    private String mSourceId = null;
	    private String mProductType = null;
	    private String mProductIds = null;
	    
	    @ViewInject(R.id.et_commodity_content)EditText mEtCommodityContent;
	    @ViewInject(R.id.tv_commodity_text_length)TextView mTvCommodityTextLength;
	    @ViewInject(R.id.rb_commodity_rating_service)RatingBar mRbCommodityRatingService;
	    @ViewInject(R.id.rb_commodity_rating_effect)RatingBar mRbCommodityRatingEffect;
	    @ViewInject(R.id.rb_commodity_rating_environment)RatingBar mRbCommodityRatingEnvironment;
	    @ViewInject(R.id.tv_commodity_rating_shop_name)TextView mTvCommodityRatingShopName;
	    @ViewInject(R.id.gv_selected_picture)NoScrollGridView mGvSelectedPicture; 
	    
	    private Context mContext;
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Item id 2 is the one onMenuItemSelected matches to start submission.
	        menu.add(Menu.NONE, 2 ,Menu.NONE, "发表").setShowAsAction(
	                MenuItem.SHOW_AS_ACTION_IF_ROOM);
	        return true;
	    }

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
	     * Runs on the UI thread. The URL list is cleared first so URLs from an earlier, cancelled
	     * try are not sent again. The progress dialog stays up until commit or ratingProcess
	     * dismisses it.
	     */
	    private void process() {
			mUploadedImageUrls.clear();
			mPd.setMessage("正在提交，请稍后...");
			mPd.show();
			// if has images
        	if (selectedImagesList.size() > 0) {
                // collect local image paths, then compress and upload them with mTwoThreadService
                List<String> pathList = new ArrayList<String>();
                // The placeholder tile has an empty parent path and is skipped here. Example: with
                // only the placeholder in the list, pathList stays empty and commit runs straight
                // away with no photos.
                for (SelectedMedia media : selectedImagesList){
                	if (!TextUtils.isEmpty(media.getParentPath())){
                		pathList.add(media.getParentPath());
                	}
                }
                if (pathList.size() <= 0){
                	commit();
                } else {
                	// One count per path. The queue links the two tasks: CompressTask feeds it and
                	// UploadTask takes from it.
                	mCountDownLatch = new CountDownLatch(pathList.size());
                	mCompressedQueue = new LinkedBlockingQueue<String>();
                	
                	mCompressTask = new CompressTask(mCompressedQueue, pathList);
                	mUploadTask = new UploadTask(UpYunHelper.FILE_TYPE.SNS_RATING_PIC, 
                			mCompressedQueue, mCountDownLatch);
                	
                	mUploadTask.setUploadListener(new UploadTask.UploadTaskListener() {
						@Override
						public void onUploadUpdated(final int index, String url) {
							// Added before switching to the UI thread, on whichever thread
							// UploadTask calls from; the list is synchronized for that reason.
							mUploadedImageUrls.add(url);
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									mPd.setMessage("正在上传第" + index + "张图片,请稍后...");
									AMLog.e(TAG, "正在上传第" + index + "张图片,请稍后...");
									// Index 0 is taken as the signal that the uploads are over.
									// The dialog is dismissed and the worker threads are stopped
									// before commit; a new pool takes the next submission.
									if (index == 0){
										mPd.dismiss();

										if (mTwoThreadService != null && !mTwoThreadService.isShutdown()){
											mTwoThreadService.shutdownNow();
											mTwoThreadService = Executors.newFixedThreadPool(2);
										}
										//all upload tasks are finished
                                        commit();
									}
								}
                             });
						}
                		
                	});
                	
                    // Both tasks run at the same time on the pool's two threads, so upload can
                    // start while later images are still being compressed.
                    mTwoThreadService.execute(mCompressTask);
                    mTwoThreadService.execute(mUploadTask);
                }
        	} else {
        		commit();
        	}
	    }
	    
	    private static final int imageMaxWidth = 1150;
	    private static final int imageMaxHeight = 1150;
	    private static final int imageMaxSize = 200;
	    private static final int maxImagesCount = 9;
	    
	    private ExecutorService mUpYunThreadPool;
	    
	    private void CompressImage() {
	    	Runnable compressRunnable = new Runnable() {

				@Override
				public void run() {
			    	for (int i = 0 ; i < selectedImagesList.size(); i++){
						
						SelectedMedia selectedMedia = selectedImagesList.get(i);
						
						if (!selectedMedia.getParentPath().isEmpty()){
							String path = selectedMedia.getParentPath();
							
							Bitmap scaledBitmap = Utils.getScaledBitmap(imageMaxWidth, 
									path);
							if (scaledBitmap != null){
								//compress twice
								Bitmap compressedBitmap = ImageUtils.compressImageByQuality(scaledBitmap, 125);
								if (compressedBitmap != null){
									//save bitmap into the image path, replacing the old file
	                                File cameraFile = new File(path);
	                                if(cameraFile.exists()) {
	                                	cameraFile.delete();
	                                }
									ImageUtils.saveBitmap(compressedBitmap, selectedMedia.getParentPath());
								}
							}
						} 
					}		
				}
	        };
	        
	        mUpYunThreadPool.execute(compressRunnable);
		}

	    private void uploadImagesAndAddSendMessage() {
	    	
			final CountDownLatch threadSignal = new CountDownLatch(selectedImagesList.size() - 1);
			
	    	for (int i = 0 ; i < selectedImagesList.size(); i++){
				
				final SelectedMedia selectedMedia = selectedImagesList.get(i);
				
				if (!selectedMedia.getParentPath().isEmpty()){
					
					ImageUploader imgUploader = new ImageUploader(UpYunHelper.FILE_TYPE.SNS_POST_PIC,
							selectedMedia.getParentPath() , new ImageUploader.ImageUploadListener(){

						@Override
						public void onPreExecute() {
							
						}

						@Override
						public void onPostExecute(String url) {
							if (url != null && !url.equals("null") && !url.equals("false")){
								selectedMedia.setUpYunUrl(url); 
								threadSignal.countDown();
								if(threadSignal.getCount() == 0)
								{
									commit();
								}
							} else {
								AMToast.show(mContext, R.string.hair_post_upload_error, Toast.LENGTH_SHORT);
		    				}
						}

						@Override
						public void onProgressUpdate(Integer... args) {
							
						}});
					
					imgUploader.executeOnExecutor(mUpYunThreadPool);
				}
			}
	    	
	    }
	    
	    private UploadTask mUploadTask;
	    private CompressTask mCompressTask;
	    
	    /**
	     * Filled by the upload listener and read by commit to build the filePaths parameter.
	     */
	    private List<String> mUploadedImageUrls = Collections.synchronizedList(new ArrayList<String>());
	    
		/**
		 * Replaced by a new pool whenever a submission finishes or its progress dialog is
		 * cancelled, because a pool that has been shut down accepts no more tasks.
		 */
		private ExecutorService mTwoThreadService = Executors.newFixedThreadPool(2);
	    
	    private BlockingQueue<String> mCompressedQueue;
	    
	    private CountDownLatch mCountDownLatch;
	    private ProgressDialog mPd;
	    
	    /**
	     * Checks run in order: all three ratings must be non-zero, the text must be non-empty and
	     * a token must exist. Each failed check shows a toast, dismisses the progress dialog and
	     * sends nothing.
	     */
	    private void commit(){
	    	// score
	    	
	    	float nStarSCore = mRbCommodityRatingService.getRating();
	    	float nStarEffect = mRbCommodityRatingEffect.getRating();
	    	float nStarEnvironment = mRbCommodityRatingEnvironment.getRating();
	    	if ((nStarSCore == 0) || (nStarEffect == 0) || (nStarEnvironment == 0)){
				AMToast.show(this, "请先评分", Toast.LENGTH_SHORT);
				mPd.dismiss();
				return;
	    	}
	    	
	    	String content = mEtCommodityContent.getText().toString();
	    	
	    	if (TextUtils.isEmpty(content)){
				AMToast.show(this, "请填写评价!", Toast.LENGTH_SHORT);
				mPd.dismiss();
				return;
	    	}
	    	
	    	String token = ClientApplication.app.getToken();
	    	if (TextUtils.isEmpty(token)){
				AMToast.show(this, "请先登录", Toast.LENGTH_SHORT);
				mPd.dismiss();
				return;
	    	}
	    	  
	    	// The parameters are appended to the URL by AMUrl.appendParams, not sent as a body.
	    	Map<String,String> params = new HashMap<String, String>();
	    	params.put("token",token);
	    	params.put("sourceId",mSourceId);
	    	params.put("productTypes",mProductType);
	    	params.put("productIds",mProductIds);
	    	params.put("environmentScores", nStarEnvironment + "");
			params.put("serviceScores", nStarSCore + "");
			params.put("effectiveScores", nStarEffect + "");
	    	params.put("content", content);
	    	
	    	String filePathString = "";
	    	// Joins the non-empty URLs with commas in the order they arrived. Example: ["a", "",
	    	// "b"] gives "a,b". When no URL is left, filePaths is left out of the request.
	    	for (int i=0; i<mUploadedImageUrls.size(); i++){
	    		if (TextUtils.isEmpty(mUploadedImageUrls.get(i)))
	    			continue;
	    		filePathString += (filePathString.equals("") ? ""
	    				: ",")
	    				+ mUploadedImageUrls.get(i);
	    	}
	    	if (!TextUtils.isEmpty(filePathString)){
	    		filePathString = filePathString.trim();
	    		params.put("filePaths", filePathString);
	    	}
	    	
	    	// ratingProcess handles the reply and dismisses the progress dialog; getTag ties the
	    	// request to this activity.
	    	AMHttpRequest<AMBaseDto> request =  AMHttpRequest.withErrorCodeAndProgressProcessor(this, 
	    			AMUrl.appendParams(this, AMUrl.COMMODITY_RATING, params), 
	    					new TypeToken<AMBaseDto>(){}.getType(), ratingProcess, getTag());
	    			
	    			addRequest(request);
	    }
	    
	    private final int RESULT_REQUEST_CODE = 104;//裁剪的回调
	    private final int CAMERA_REQUEST_CODE = 102;//相机拍摄的回调
	    private final int IMAGE_REQUEST_CODE = 103;//图片选择的回调
		private ImageChoiceDialog imageChoiceDialog;
		private ImageChoiceDialog.ActivityResultHandler imageChoiceDialogHandler;
		private PostSelectedImagesAdapter selectedImagesAdapter;
		private static final int MAX_IMAGE_NUM = 9;
	    
	    private void initEvent() {
	    	mEtCommodityContent.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Cuts anything past 300 characters out of the editable itself, so pasted text
					// is trimmed too. Example: 305 characters lose the last 5 and the counter
					// shows "300/300".
					String txt = s.toString();
					if(!TextUtils.isEmpty(txt)) {
						int len = txt.length();
						if(len > MAX_TEXT_LENGTH) {
							s.replace(MAX_TEXT_LENGTH, len, "");
							len = MAX_TEXT_LENGTH;
						}
                        
						mTvCommodityTextLength.setText(len + "/" + MAX_TEXT_LENGTH);
					}
				}
			});
	    	
	        mGvSelectedPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The last position is always the placeholder tile, so tapping it opens the
					// picker; any other tile is an image already chosen.
					if (position == selectedImagesList.size()-1){
			    		imageChoiceDialog.show(getSupportFragmentManager(), "commodity");
					} else {
						// 1、is a local image
						// 2、is not a selected image in ChoiceImageDialog
						if (!selectedImagesList.get(position).getOriginalPath().contains("ixreria") && 
								selectedImagesList.get(position).getOriginalPath().equals(
										selectedImagesList.get(position).getParentPath())){
							
		                    // An image outside the app's folder, whose paths were never changed,
		                    // is copied into the app's "images" storage under a name made from the
		                    // current time in milliseconds and the original extension. The parent
		                    // path then points at the copy, so process works on the copy and the
		                    // user's own file is left alone.
		                    FileOperate fileOperate = new FileOperate();
		                    String fromSrc = selectedImagesList.get(position).getOriginalPath();
		              		String pathString = null;
	                		pathString = Utils.getIxreriaStoragePath(mContext,"images").getPath()+
	                				"/"+System.currentTimeMillis()+"."+fileOperate.getExtensionName(fromSrc);
		                	
		                    fileOperate.copyFile(fromSrc,pathString);
		              		selectedImagesList.get(position).setParentPath(pathString);
						}						
					}
				}
			});
	        
	    	// 实例化图片选择对话框
	        imageChoiceDialog = new ImageChoiceDialog(this,CAMERA_REQUEST_CODE,IMAGE_REQUEST_CODE,RESULT_REQUEST_CODE) {
	    		
	    	};
	    	imageChoiceDialog.setMultiSelect(true);
	    	// The handler is given the screen size and reports the chosen or cropped paths through
	    	// onCropFinished; onActivityResult passes results to it.
	    	imageChoiceDialogHandler = imageChoiceDialog.new ActivityResultHandler(AMWindowManager.getInstance(this).getWidth(), 
	    			AMWindowManager.getInstance(this).getHeight(), 
	    			new ImageChoiceDialog.OnCropListener() {

						@Override
						public void onCropFinished(ArrayList<String> paths) {
							List<SelectedMedia> addedMedias = new LinkedList<SelectedMedia>();
							
							// At most MAX_IMAGE_NUM paths are kept from one pick; for each one the
							// original and parent path start out the same.
							int selectCount = paths.size() >= MAX_IMAGE_NUM ? MAX_IMAGE_NUM : paths.size();
							for (int i = 0; i < selectCount; i++) {
								addedMedias.add(new SelectedMedia(paths.get(i), paths.get(i), SelectedMedia.MediaType.Image));
							}
							// Inserted just before the placeholder so it stays last. Example: a
							// list holding only the placeholder (size 1) gets new items at index
							// 0, giving [a, b, placeholder].
							selectedImagesList.addAll(selectedImagesList.size()==0?0:selectedImagesList.size() - 1, addedMedias);
							selectedImagesAdapter.notifyDataSetChanged();
						}
		    	});
	    }

		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	    	// Forwarded for every request code; the handler itself picks out the camera, gallery
	    	// and crop codes given to the dialog.
	    	imageChoiceDialogHandler.handleResult(requestCode, resultCode, data);
	    }
		
		/**
		 * Tiles shown in the grid; initData puts the empty placeholder in it as the last item.
		 */
		private LinkedList<SelectedMedia> selectedImagesList = new LinkedList<SelectedMedia>();	
		
		@Override
		public void initData() {
			  mSourceId = getIntent().getStringExtra(PARAM_SOURCE_ID);
			  if(TextUtils.isEmpty(mSourceId)){
				  throw new RuntimeException("you must pass ***param_source_id*** to this class");
			  }
			  mProductType = getIntent().getStringExtra(PARAM_PRODUCT_TYPES);
			  if(TextUtils.isEmpty(mProductType)){
				  throw new RuntimeException("you must pass ***param_product_type*** to this class");
			  }
			  mProductIds = getIntent().getStringExtra(PARAM_PRODUCTIDS);
			  if(TextUtils.isEmpty(mProductIds)){
				  throw new RuntimeException("you must pass ***param_product_id*** to this class");
			  }
			  String orgName = getIntent().getStringExtra(PARAM_ORG_NAME);
			  mTvCommodityRatingShopName.setText(orgName);
			  
			  // Empty paths mark this as the placeholder: process skips it and the grid treats the
			  // last position as the add button.
			  selectedImagesList.add(new SelectedMedia("", "", SelectedMedia.MediaType.Image));
			  
			  selectedImagesAdapter = new PostSelectedImagesAdapter(this, selectedImagesList);
			  selectedImagesAdapter.setMaxImagesCount(MAX_IMAGE_NUM);
			  mGvSelectedPicture.setAdapter(selectedImagesAdapter);
			  
			  // process replaces this queue with a new one on each submission that has photos.
			  mCompressedQueue = new LinkedBlockingDeque<String>();
		}
		
	    @Override
	    public void initView() {
	    	mContext = this;
            mPd = new ProgressDialog(mContext);
            // Cancelling the dialog stops the compress and upload threads with shutdownNow and
            // replaces the pool, so a later submission runs on fresh threads.
            mPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					mTwoThreadService.shutdownNow();
					mTwoThreadService = null;
					mTwoThreadService = Executors.newFixedThreadPool(2);
				}
			});
	    	
	        initEvent();
	        setTitle("订单评价");
	     }
	    
	    AMNetworkProcessor<AMBaseDto> ratingProcess = new AMNetworkProcessor<AMBaseDto>() {
	    	
			@Override
			public void onPostProcess(AMBaseDto item) {
				// Dismissed before anything else so the dialog closes on every reply, including a
				// null one.
				mPd.dismiss();
				if (item== null) {
                    return;
				}
	            if (item.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
	    	    	AlertDialog.Builder builder = new AlertDialog.Builder(CommodityRatingActivity.this);
	    	        builder.setMessage("评价成功");
	    	        // The dialog cannot be dismissed without pressing its button, so a successful
	    	        // review always ends with the activity finishing.
	    	        builder.setCancelable(false);
	    	        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	    	        	@Override
						public void onClick(DialogInterface dialog, int which) {
	    	        		dialog.dismiss();
	                        finish();
						} });
	    	    
	    	        AlertDialog alert = builder.create();
	    	        alert.show();
            		
            	}else{
            		// On failure a toast shows the server message only if one was sent; the screen
            		// stays open so the user can submit again.
            		String msg = item.getMsg();
            		if(!TextUtils.isEmpty(msg)){
            			AMToast.show(CommodityRatingActivity.this, msg, Toast.LENGTH_SHORT);
            		}
            	}
			}
	    	
	    	
	    };
}
