/*
 * Drives the community screens against the test backend. The tests cover plate lists, post detail
 * with comments, likes, collections, reports and sharing, topics, and writing posts with text,
 * pictures, video, tags or a linked order. Users are logged in with fixed ids so the rows they
 * write can be matched back by userId. The screens are worked with clicks, menu items and activity
 * results, and the checks read both the visible texts and the rows or requests the backend
 * recorded. A share is checked through the last entry of UMServiceFactory.shared, which holds the
 * platform, text, image and link in that order.
 */
package com.ixreria.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.sns.PostActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.activity.sns.PostOrderActivity;
import com.ixreria.activity.report.ReportActivity;
import com.ixreria.activity.sns.PostPlateActivity;
import com.ixreria.activity.sns.PostTagActivity;
import com.ixreria.activity.sns.TopicActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.stub.Backend;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CommunityTest extends AppTest {

	/** A user row in the backend and the app's session for it, as LoginActivity sets it. */
	static Map<String, Object> login(int id, String nickname) {
		// The token is "token-" plus the id; for example, 504 gives token-504, which the report
		// test reads back from the stored report.
		return login(row("id", id, "nickname", nickname, "token", "token-" + id));
	}

	@Test
	public void browsingAPlateListsItsPosts() {
		PostPlateActivity plate = start(PostPlateActivity.class, new Intent().putExtra("plateId", 2), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		// The listed texts are the failure message, so a miss shows what was on screen.
		assertTrue(texts(plate).toString(), texts(plate).contains("术后冰敷的小技巧"));
		// Plate 2 must not list a post that belongs to another plate.
		assertTrue(!texts(plate).contains("隆鼻后多久能戴眼镜？"));
	}

	@Test
	public void theShowOrderPlateOpensFromTheCommunityTab() {
		com.ixreria.activity.HomeActivity home = Robolectric.buildActivity(com.ixreria.activity.HomeActivity.class).setup().get();
		home.findViewById(R.id.rb_tab_sns).performClick();
		// The share-order entry only exists once the community tab has shown its content, hence
		// the wait for a non-null view.
		waitFor(() -> home.findViewById(R.id.tv_post_share_order) != null);
		home.findViewById(R.id.tv_post_share_order).performClick();
		// The intent started by the entry is passed to start, so the plate opens with the extras
		// the home screen put in.
		PostPlateActivity plate = start(PostPlateActivity.class, nextStarted(home), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		waitFor(() -> texts(plate).contains("割双眼皮一个月，恢复得不错"));
	}

	@Test
	public void aFailedPullDownOfTheLatestShowOrdersKeepsThemAndCanBePulledAgain() {
		final PostPlateActivity plate = start(PostPlateActivity.class, new Intent().putExtra("plateId", 1), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		// Plate 1 makes six list requests at start, one for the latest tab and one per channel.
		// Waiting for all six fixes the baseline before the failure is injected.
		waitForRequests(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, 6); // 最新 and the 5 channels
		waitFor(() -> texts(plate).contains("割双眼皮一个月，恢复得不错"));
		android.support.v4.app.Fragment latest = null;
		for (android.support.v4.app.Fragment page : plate.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			// Keeps the last LatestFragment among the pager's pages, whose list is pulled below.
			latest = page instanceof com.ixreria.fragment.sns.LatestFragment ? page : latest;
		}
		PullToRefreshBase<?> list = (PullToRefreshBase<?>) latest.getView().findViewById(R.id.ptr_list);
		// the reply to the pull-down is an error: the posts stay listed
		Backend.Route posts = backend.route(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		// Backend.fail answers each request to this URL with error 500 until the saved route is
		// restored.
		backend.on(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, request -> Backend.fail("500", "服务器繁忙"));
		// Counting the requests made so far lets the waits below track only the pulls.
		int asked = backend.requestsTo(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL).size();
		try {
			list.setRefreshing();
			waitForRequests(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, asked + 1);
		} finally {
			backend.on(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, posts);
		}
		// Idling delivers the failed reply to the list before its rows are read.
		shadowIdle();
		assertTrue(texts(list).contains("割双眼皮一个月，恢复得不错"));
		// the refreshing has stopped: a second pull-down reloads them
		list.setRefreshing();
		waitForRequests(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, asked + 2);
		shadowIdle();
		// Exactly one copy after the reload means the refresh replaced the rows instead of
		// appending to them.
		assertEquals(1, java.util.Collections.frequency(texts(list), "割双眼皮一个月，恢复得不错"));
	}

	@Test
	public void readingAPostShowsItsCommentsAndACommentIsAdded() {
		login(501, "阿花");
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent().putExtra("postsId", 1)).setup().get();
		// Comments come from their own request, which is awaited before the text check.
		waitForRequests(AMUrl.POST_COMMENTS_LIST, 1);
		waitFor(() -> texts(detail).contains("看起来很自然"));
		assertTrue(texts(detail).contains("割双眼皮一个月，恢复得不错"));

		((EditText) detail.findViewById(R.id.et_post_comment)).setText("恢复期多久？");
		detail.findViewById(R.id.btn_post).performClick();
		// The wait needs the input emptied and the new comment shown by the reloaded list.
		EditText input = (EditText) detail.findViewById(R.id.et_post_comment);
		// sent: the input is emptied and the reloaded list shows the comment
		waitFor(() -> input.length() == 0 && texts(detail).contains("恢复期多久？"));
		// The backend stores the commenter from the session, here user 501.
		assertEquals(501, ((Number) backend.find("post_comments", "content", "恢复期多久？").get("userId")).intValue());
	}

	@Test
	public void aWrittenPostIsListedInItsPlateAndAnEmptyOneIsRefused() {
		login(502, "小琳");
		int sent = backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size();
		PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra(PostActivity.PLATE_ID, 3)).setup().get();
		// Posting with neither text nor picture is refused with a toast. The count below, one
		// request after two presses, shows that this press sent nothing.
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		assertEquals(post.getString(R.string.hair_post_image_not_select_or_desc_empty), ShadowToast.getTextOfLatestToast());

		((EditText) post.findViewById(R.id.tv_content)).setText("术后第几天可以洗脸？");
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitFor(() -> post.isFinishing());
		assertEquals(sent + 1, backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size());
		assertEquals(502, ((Number) backend.find("posts", "description", "术后第几天可以洗脸？").get("userId")).intValue());

		// Reopening plate 3 must list the new post.
		PostPlateActivity plate = start(PostPlateActivity.class, new Intent().putExtra("plateId", 3), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		waitFor(() -> texts(plate).contains("术后第几天可以洗脸？"));
	}

	@Test
	public void aPostSharedFromItsDetailReachesTheChosenPlatform() {
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("postsId", 1)).setup().get();
		waitFor(() -> texts(detail).contains("割双眼皮一个月，恢复得不错"));
		// The share item opens a popup board with the platforms. Picking WeChat shares at once,
		// toasts success and closes the board.
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		android.widget.PopupWindow board = org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
		assertTrue(texts(board.getContentView()).containsAll(java.util.Arrays.asList("QQ", "新浪微博", "微信")));
		withText(board.getContentView(), "微信").performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!board.isShowing());
		org.junit.Assert.assertArrayEquals(new String[] { "WEIXIN", "割双眼皮一个月，恢复得不错", "http://img.ixreria.example/post1.png",
				"http://m.ixreria.example/bbs/topics/1" }, UMServiceFactory.shared.get(UMServiceFactory.shared.size() - 1));
	}

	@Test
	public void likeAndCollectAreKeptAndUndone() {
		login(503, "阿月");
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent().putExtra("postsId", 2)).setup().get();
		// The detail request is awaited before the backend row is looked up, because the likes and
		// collections below change that row's favouredBy and collectedBy.
		waitForRequests(AMUrl.POST_DETAIL, 1);
		Map<String, Object> post = backend.find("posts", "description", "术后冰敷的小技巧");
		int likes = backend.requestsTo(AMUrl.POST_PRAISE_ADD).size();

		touch(detail.findViewById(R.id.tv_praise));
		waitFor(() -> texts(detail).contains("赞 1"));
		assertEquals(likes + 1, backend.requestsTo(AMUrl.POST_PRAISE_ADD).size());
		// favouredBy is read through its string form, which must contain user 503.
		assertTrue(post.get("favouredBy").toString().contains("503"));

		// A second touch undoes the like: the count returns to 0, and the user leaves favouredBy.
		touch(detail.findViewById(R.id.tv_praise));
		waitFor(() -> texts(detail).contains("赞 0"));
		assertTrue(!post.get("favouredBy").toString().contains("503"));

		CheckBox collect = (CheckBox) detail.findViewById(R.id.tv_collect);
		// The collect CheckBox toggles on each click, first adding the user to collectedBy and
		// then removing them.
		collect.performClick();
		waitFor(() -> post.get("collectedBy").toString().contains("503"));
		collect.performClick();
		waitFor(() -> !post.get("collectedBy").toString().contains("503"));
	}

	@Test
	public void aPostIsReportedFromItsMoreMenu() {
		login(504, "小雨");
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent().putExtra("postsId", 3)).setup().get();
		waitFor(() -> texts(detail).contains("隆鼻后多久能戴眼镜？"));
		detail.findViewById(R.id.tv_more_operate).performClick();
		// The more button opens a popup window, and its report button starts ReportActivity.
		org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_report).performClick();
		Intent next = nextStarted(detail);
		assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
		ListView reasons = (ListView) report.findViewById(R.id.lv);
		// Picking the first reason submits the report and closes the screen. The stored row keeps
		// the source id as a string, the reason text and the reporter's token.
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		waitFor(() -> report.isFinishing());
		Map<String, Object> row = backend.find("reports", "sourceId", "3");
		assertEquals("广告", row.get("reportDesc"));
		assertEquals("token-504", row.get("token"));
	}

	@Test
	public void aTopicListsItsPostsAndJoiningOpensTheEditor() {
		login(505, "小夏");
		Intent intent = new Intent().putExtra(TopicActivity.TOPIC_ID, 1).putExtra("topicTitle", "我的变美日记");
		TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
		waitForRequests(AMUrl.SNS_TOPIC_POST, 1);
		View grid = topic.findViewById(R.id.gv_topic_posts);
		// The grid gets its adapter only after the reply, so the wait checks for a non-null
		// adapter before counting one post.
		waitFor(() -> ((android.widget.GridView) grid).getAdapter() != null && ((android.widget.GridView) grid).getAdapter().getCount() == 1);
		topic.findViewById(R.id.btn_topic_join).performClick();
		// The join button opens the post editor for a logged-in user.
		assertEquals(PostActivity.class.getName(), nextStarted(topic).getComponent().getClassName());
	}

	/** Waits for the first row of the pull-to-refresh list with id, then taps it. */
	private static void pickFirst(android.app.Activity activity, int id) {
		// The id names the PullToRefreshBase wrapper, and rows are clicked on its inner list,
		// which can be a ListView or a GridView.
		final AbsListView list = (AbsListView) ((PullToRefreshBase<?>) activity.findViewById(id)).getRefreshableView();
		// The wait needs the adapter set and holding at least one row, since each list fills after
		// its own reply.
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		// For a ListView the first data row comes after its headers; other lists take position 0.
		list.performItemClick(null, list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0, 0);
	}

	@Test
	public void anOrderShowLinksTheChosenProductAndDoctor() {
		login(506, "小秋");
		PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra(PostActivity.PLATE_ID, 1)).setup().get();
		((EditText) post.findViewById(R.id.tv_content)).setText("双眼皮拆线了");
		// A post in plate 1 with text but no linked order is refused with its own toast.
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		assertEquals(post.getString(R.string.hair_post_order_not_select), ShadowToast.getTextOfLatestToast());

		post.findViewById(R.id.tv_add_order).performClick();
		Intent pick = nextStarted(post);
		PostOrderActivity order = Robolectric.buildActivity(PostOrderActivity.class, pick).setup().get();
		EditText keyword = (EditText) order.findViewById(R.id.et_org_keyword);
		keyword.setText("美丽");
		// The search is run through the keyboard's search action on the keyword field.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The picks run in order: an organisation, then one of its products, then a doctor for it.
		// Each list fills only after the previous pick.
		pickFirst(order, R.id.lv_org_list);
		pickFirst(order, R.id.lv_org_product_list);
		pickFirst(order, R.id.gv_org_product_doctor_list);
		// The finish item puts the chosen ids into the result as productId and doctorId.
		order.onMenuItemSelected(0, new RoboMenuItem(R.id.btn_finish));
		Intent chosen = org.robolectric.Shadows.shadowOf(order).getResultIntent();
		assertEquals(9101, chosen.getIntExtra("productId", 0));
		assertEquals(9201, chosen.getIntExtra("doctorId", 0));

		// The picker's result is handed back to the editor, which must then show the chosen
		// product's name.
		org.robolectric.Shadows.shadowOf(post).receiveResult(pick, android.app.Activity.RESULT_OK, chosen);
		assertTrue(texts(post).contains("全切双眼皮"));
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitFor(() -> post.isFinishing());
		Map<String, Object> row = backend.find("posts", "description", "双眼皮拆线了");
		// The new post is opened by the id the backend gave it, to check that the doctor and
		// product are shown with it.
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent().putExtra("postsId", ((Number) row.get("id")).intValue())).setup().get();
		waitFor(() -> texts(detail).contains("王医生"));
		assertTrue(texts(detail).contains("全切双眼皮"));

		// turned or brought back after the process was killed: the picker opens again at its first step
		PostOrderActivity again = Robolectric.buildActivity(PostOrderActivity.class, pick).setup().recreate().get();
		assertEquals(0, ((ViewPager) again.findViewById(R.id.vp_sns_order_show)).getCurrentItem());
	}

	@Test
	public void aPhotoPickedFromTheGalleryIsUploadedAndPosted() throws Exception {
		login(507, "小冬");
		// A real 40x30 JPEG is written to disk so the editor has an actual file to compress and
		// upload.
		java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
		java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra(PostActivity.PLATE_ID, 3)
				.putExtra(PostActivity.INTENT_CONTENT_TYPE, com.ixreria.constant.PostConstant.ContentType.IMAGE)).setup().get();
		android.widget.GridView grid = (android.widget.GridView) post.findViewById(R.id.gridview_selected_picture);
		// The last grid cell is the add cell. In its dialog, item 1 leads to the gallery screen.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		shadowIdle();
		org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = nextStarted(post);
		assertEquals(com.ixreria.utils.album.AMAlbumActivity.class.getName(), gallery.getComponent().getClassName());
		org.robolectric.Shadows.shadowOf(post).receiveResult(gallery, android.app.Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("selectedList", new java.util.ArrayList<String>(java.util.Arrays.asList(photo.getPath()))));
		// Two cells are expected: the picked photo and the add cell.
		assertEquals(2, grid.getAdapter().getCount());
		int sent = backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size();

		// cancelled at once, while the photo is being compressed: nothing is sent, and a second press posts it
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		// Cancelling the progress dialog right after the press must drop the upload, as the single
		// request counted below shows.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
		shadowIdle();
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitFor(() -> post.isFinishing());
		assertEquals(sent + 1, backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size());
		Map<String, Object> row = backend.find("posts", "userId", 507);
		String url = ((Map<?, ?>) ((java.util.List<?>) row.get("picUrls")).get(0)).get("picUrl").toString();
		// The picture URL lies on the upload host's sns_postpic path, and UpYun.storedFile maps it
		// to a local file that must exist.
		assertTrue(url, url.startsWith("http://sampleco.b0.upaiyun.com/sampleco/image/sns_postpic/"));
		assertTrue(com.ixreria.utils.UpYun.storedFile(url).isFile());
	}

	@Test
	public void aRecordedVideoIsPostedAsAVideo() throws Exception {
		login(509, "小桃");
		PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra(PostActivity.PLATE_ID, 3)
				.putExtra(PostActivity.INTENT_CONTENT_TYPE, com.ixreria.constant.PostConstant.ContentType.VIDEO)).setup().get();
		// In VIDEO mode the editor starts the shoot screen as soon as it opens.
		Intent shoot = nextStarted(post);
		com.ixreria.activity.account.ShootActivity screen = Robolectric.buildActivity(com.ixreria.activity.account.ShootActivity.class, shoot).setup().get();
		// Two clicks start and stop the recording, after which the shoot screen's result carries
		// the video path.
		screen.findViewById(R.id.btn_shoot_record).performClick();
		screen.findViewById(R.id.btn_shoot_record).performClick();
		Intent video = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
		// the host's recorder writes no file: here is the recorded video (100x100, 1 s) and its middle frame
		String path = video.getStringExtra("PARAM_VIDEO_PATH");
		// The file gets some content, and the shadow retriever is given its size, its 1000 ms
		// duration and a frame at 500000 µs, the middle of the clip.
		java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "100");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		ShadowMediaMetadataRetriever.addFrame(path, 500000, android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
		// The shoot result is handed back to the editor as the shoot screen returned it.
		org.robolectric.Shadows.shadowOf(post).receiveResult(shoot, android.app.Activity.RESULT_OK, video);
		((EditText) post.findViewById(R.id.tv_content)).setText("拆线那天的视频");
		int sent = backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size();
		// the video's upload fails (its file is away): nothing is posted, and a second press posts it
		java.io.File recorded = new java.io.File(path), away = new java.io.File(path + ".away");
		// With the file moved away the upload fails with the error toast and no post is made.
		// Moving it back lets the second press succeed.
		recorded.renameTo(away);
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitForToast(post.getString(R.string.hair_post_upload_error));
		away.renameTo(recorded);
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitFor(() -> post.isFinishing());
		waitForRequests(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO, sent + 1);
		assertEquals(sent + 1, backend.requestsTo(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO).size());
		Map<String, Object> row = backend.find("posts", "description", "拆线那天的视频");
		// contentType 2 marks the stored row as a video post, and its stored upload must be an
		// .mp4 file.
		assertEquals(2, ((Number) row.get("contentType")).intValue());
		String url = ((Map<?, ?>) ((java.util.List<?>) row.get("picUrls")).get(0)).get("picUrl").toString();
		assertTrue(url, com.ixreria.utils.UpYun.storedFile(url).getName().endsWith(".mp4"));
	}

	private static void shadowIdle() {
		// Runs every task queued on the main looper, such as posted replies and layout passes.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The view under root whose text is text, or null. */
	private static android.widget.TextView withText(View root, String text) {
		// Searches depth first, checking a view before its children. The first exact match wins,
		// so among equal texts the earliest in child order is returned.
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			return (android.widget.TextView) root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				android.widget.TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void tagsPickedForAPostAreSentWithIt() {
		login(508, "小杏");
		PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra(PostActivity.PLATE_ID, 2)).setup().get();
		post.findViewById(R.id.tv_add_tags).performClick();
		Intent pick = nextStarted(post);
		PostTagActivity tags = Robolectric.buildActivity(PostTagActivity.class, pick).setup().get();
		View root = tags.getWindow().getDecorView();
		waitFor(() -> withText(root, "玻尿酸") != null);
		withText(root, "玻尿酸").performClick();
		// The OK item sets the picked tags as the picker's result, which is then passed to the
		// editor.
		tags.onOptionsItemSelected(new RoboMenuItem(R.id.btn_ok));
		org.robolectric.Shadows.shadowOf(post).receiveResult(pick, android.app.Activity.RESULT_OK,
				org.robolectric.Shadows.shadowOf(tags).getResultIntent());
		assertTrue(texts(post).contains("玻尿酸"));

		((EditText) post.findViewById(R.id.tv_content)).setText("玻尿酸能维持多久");
		post.onOptionsItemSelected(new RoboMenuItem(R.id.btn_post));
		waitFor(() -> post.isFinishing());
		// The stored tags are checked through their string form.
		assertTrue(backend.find("posts", "description", "玻尿酸能维持多久").get("tags").toString().contains("玻尿酸"));
	}

	@Test
	public void aMixedTextPostStaysListedWhenScrolledBackTo() {
		// contentType 4 stores the description as a JSON list of typed parts, and the lntext
		// part's t is the text the list must show.
		backend.table("posts").add(row("id", 601, "userId", 1, "authorName", "小美", "plateId", 2, "contentType", 4, "postTime", "2026-11-05 08:00:00",
				"description", "[{\"ident\":\"lntext\",\"t\":\"冰敷要隔着毛巾\"}]", "picUrls", new java.util.ArrayList<Object>()));
		PostPlateActivity plate = start(PostPlateActivity.class, new Intent().putExtra("plateId", 2), AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL);
		assertTrue(texts(plate).contains("冰敷要隔着毛巾"));
		// scrolled to the next post and back: the row is bound a second time
		ListView list = (ListView) ((PullToRefreshBase<?>) plate.findViewById(R.id.ptr_list)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		// Selecting the next post and then returning makes the list bind the first row a second
		// time, and its text must still be there.
		list.setSelection(first + 1);
		shadowIdle();
		assertTrue(texts(plate).contains("术后冰敷的小技巧"));
		list.setSelection(first);
		shadowIdle();
		assertTrue(texts(plate).contains("冰敷要隔着毛巾"));
	}

	@Test
	public void aTopicListsOnlyItsOwnPosts() {
		// A second topic with its own post is seeded, yet topic 1 must still list only its one
		// post, whose id is 1.
		backend.table("topics").add(row("id", 2, "title", "术后护理", "description", "护理经验", "pic", ""));
		backend.table("posts").add(row("id", 602, "userId", 1, "authorName", "小美", "plateId", 2, "topicId", 2, "contentType", 1,
				"description", "第三天消肿了", "postTime", "2026-11-06 08:00:00", "picUrls", java.util.Arrays.asList(
						row("picUrl", "http://img.ixreria.example/p602.png", "picUrlS", "http://img.ixreria.example/p602s.png"))));
		TopicActivity topic = start(TopicActivity.class, new Intent().putExtra(TopicActivity.TOPIC_ID, 1).putExtra("topicTitle", "我的变美日记"),
				AMUrl.SNS_TOPIC_POST);
		android.widget.GridView grid = (android.widget.GridView) topic.findViewById(R.id.gv_topic_posts);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, ((com.ixreria.bean.Post) grid.getAdapter().getItem(0)).getId().intValue());
	}

	@Test
	public void aMixedPostIsSharedFromItsDetailAsReadableText() {
		backend.table("posts").add(row("id", 603, "userId", 1, "authorName", "小美", "plateId", 2, "contentType", 4, "postTime", "2026-11-07 08:00:00",
				"description", "[{\"ident\":\"lntext\",\"t\":\"消肿用冰袋\"},{\"ident\":\"lnimage\",\"u\":\"http://img.ixreria.example/p603.png\",\"u_j\":\"http://img.ixreria.example/p603s.png\"}]",
				"tags", new java.util.ArrayList<Object>(), "picUrls", new java.util.ArrayList<Object>(), "shareUrl", "http://m.ixreria.example/bbs/topics/603"));
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("postsId", 603)).setup().get();
		waitFor(() -> texts(detail).contains("消肿用冰袋"));
		detail.findViewById(R.id.tv_share).performClick();
		android.widget.PopupWindow board = org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
		withText(board.getContentView(), "微信").performClick();
		String[] shared = UMServiceFactory.shared.get(UMServiceFactory.shared.size() - 1);
		assertEquals("消肿用冰袋\nhttp://m.ixreria.example/bbs/topics/603\n", shared[1]);
	}
}
