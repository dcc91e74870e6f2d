/*
 * Drives the picture picker from start to finish under Robolectric. A fake media store answers
 * every query with the paths in a static array, and the album groups them into one folder. Opening
 * that folder shows a grid where single-select keeps only the last ticked picture, and the preview
 * of the choice has one page. The grid's result then goes back through the album, which returns it
 * as its own result. The paths must be set before the provider is registered and the album is
 * built, because the album reads them during setup.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.client.R;
import com.ixreria.utils.album.AMAlbumActivity;
import com.ixreria.utils.album.ImageViewPagerActivity;
import com.ixreria.utils.album.ShowImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class AlbumTest extends AppTest {

	/** The device's media store: the pictures' paths. */
	public static class Media extends android.content.ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself, so the test can only
		 * reach it through the class. It must be assigned before setupContentProvider and the
		 * album setup.
		 */
		static String[] paths;

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
			// MatrixCursor needs each row to match the projection's length, so a projection with
			// more than one column makes addRow reject the row.
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
			for (String path : paths) {
				cursor.addRow(new Object[]{path});
			}
			return cursor;
		}

		/**
		 * These stubs only let the provider be created. Inserts, updates and deletes change
		 * nothing.
		 */
		public boolean onCreate() { return true; }
		public String getType(android.net.Uri uri) { return null; }
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
		public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void aPictureIsPickedFromAnAlbumFolder() throws Exception {
		// Both photos are red JPEGs written by createTempFile into the same temp directory, which
		// is why the album shows one folder with a count of two.
		String a = UploadTasksTest.photo(40), b = UploadTasksTest.photo(60);
		Media.paths = new String[]{a, b};
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// Setting multiSelect to false puts the picker in single-select mode, which the grid later
		// follows when the second box is ticked.
		AMAlbumActivity album = Robolectric.buildActivity(AMAlbumActivity.class, new Intent().putExtra("multiSelect", false)).setup().get();
		// 两张图在同一个文件夹
		String folder = new java.io.File(a).getParentFile().getName();
		assertTrue(texts(album).containsAll(Arrays.asList(folder, "2张")));

		ListView folders = (ListView) album.findViewById(R.id.lv_album);
		// Position 0 is the only folder.
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		// nextStarted returns the intent the album started; the grid is then built by hand from
		// it.
		Intent show = nextStarted(album);
		assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());

		ShowImageActivity grid = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get();
		GridView pictures = (GridView) grid.findViewById(R.id.child_grid);
		Button done = (Button) grid.findViewById(R.id.btn_selected_count);
		assertFalse(done.isEnabled());
		pictures.getChildAt(0).findViewById(R.id.cb_child_select).performClick();
		pictures.getChildAt(1).findViewById(R.id.cb_child_select).performClick();
		// 单选: 选第二张时第一张取消
		assertEquals("完成(1/2)", done.getText().toString());
		// Tapping the picture itself, not its check box, opens a preview of the current selection,
		// which by now is only the second photo.
		pictures.getChildAt(1).findViewById(R.id.iv_child_image).performClick();
		Intent preview = nextStarted(grid);
		assertEquals(Arrays.asList(b), preview.getStringArrayListExtra(ImageViewPagerActivity.IMAGE_ARRAY_LIST_EXTRA));
		ImageViewPagerActivity pager = Robolectric.buildActivity(ImageViewPagerActivity.class, preview).setup().get();
		assertEquals(1, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.vp_image_view_paper)).getAdapter().getCount());

		// Robolectric does not deliver results between activities. The grid's result is therefore
		// handed to the album as if the album had started it for a result. The album then finishes
		// and passes selectedList on.
		done.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		shadowOf(album).receiveResult(show, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
		assertTrue(album.isFinishing());
		List<String> picked = shadowOf(album).getResultIntent().getStringArrayListExtra("selectedList");
		assertEquals(Arrays.asList(b), picked);
	}
}
