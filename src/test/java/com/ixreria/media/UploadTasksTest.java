/*
 * Runs the compress and upload tasks together on two threads. CompressTask works through the file
 * list and puts paths on a shared queue. UploadTask takes each path, uploads it to the fake store
 * behind UpYun, counts the latch down, and tells its listener how many uploads remain. The test
 * checks the order of the remaining counts, and that a wide photo is shrunk to 1150 pixels while a
 * narrow one keeps its width. It also checks that the uploaded bytes match the file at the first
 * path.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ixreria.AppTest;
import com.ixreria.utils.UpYun;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.imageupload.CompressTask;
import com.ixreria.utils.imageupload.UploadTask;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UploadTasksTest extends AppTest {

	/** A width x 20 JPEG in a temp file. */
	static String photo(int width) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		File file = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void ratingPhotosAreShrunkThenUploadedOneByOne() throws Exception {
		// 2300 pixels is over the limit and becomes 1150, half its width. 300 is kept as it is.
		List<String> files = Arrays.asList(photo(2300), photo(300));
		BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
		// One count per file. The await below returns true only after both uploads have counted
		// down.
		CountDownLatch latch = new CountDownLatch(files.size());
		final List<Integer> widths = new ArrayList<Integer>();
		final List<String> sums = new ArrayList<String>();
		final List<Integer> left = new ArrayList<Integer>();
		// The uploaded files are read inside the callback because a later upload in the same
		// millisecond can replace the stored file.
		UploadTask upload = new UploadTask(UpYunHelper.FILE_TYPE.SNS_RATING_PIC, queue, latch);
		upload.setUploadListener(new UploadTask.UploadTaskListener() {
			public void onUploadUpdated(int leftCount, String uploadFileUrl) {
				// read at once: two uploads in the same millisecond get the same name
				File stored = UpYun.storedFile(uploadFileUrl);
				widths.add(BitmapFactory.decodeFile(stored.getPath()).getWidth());
				try {
					sums.add(UpYun.md5(stored));
				} catch (java.io.IOException e) {
					throw new AssertionError(e);
				}
				left.add(leftCount);
			}
		});
		// Two threads, so compression and upload run at the same time and pass paths through the
		// queue. shutdownNow stops both tasks once the results are in.
		ExecutorService pool = Executors.newFixedThreadPool(2);
		pool.execute(new CompressTask(queue, files));
		pool.execute(upload);
		assertTrue(latch.await(20, TimeUnit.SECONDS));
		// the task reports each upload just after counting it down
		waitFor(() -> left.size() == files.size());
		pool.shutdownNow();

		// Remaining counts of 1 and then 0 show that the files went up one at a time, in list
		// order.
		assertEquals(Arrays.asList(1, 0), left);
		// 宽图缩到 1150 像素宽, 上传的是压缩后的文件
		assertEquals(Arrays.asList(1150, 300), widths);
		// The file at the first path must hold the uploaded bytes when the test ends. Together
		// with the 1150 width, this shows that the compressed image is what was sent.
		assertEquals(UpYun.md5(new File(files.get(0))), sums.get(0));
	}
}
