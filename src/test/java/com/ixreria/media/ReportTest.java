/*
 * Reports a user from the report screen by tapping a reason, then checks what the fake backend
 * stored. With a valid token, the report row holds the source type and the reason text. Without
 * one, nothing is stored and a login prompt is shown in a toast.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.report.ReportActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ReportTest extends AppTest {

	/**
	 * Opens the report screen for a user id and taps the reason at the given index. It then waits
	 * for one more POST_REPORT request than before, and for a toast. Counting before the tap makes
	 * the wait exact, even when earlier tests used the same URL.
	 */
	private static ReportActivity reportUser(String userId, int reason) {
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
				.putExtra(ReportActivity.PARAM_SOURCETYPE, ReportActivity.PARAM_SOURCETYPE_USERS)
				.putExtra(ReportActivity.PARAM_SOURCE_ID, userId)).setup().get();
		int before = backend.requestsTo(AMUrl.POST_REPORT).size();
		ListView reasons = (ListView) report.findViewById(R.id.lv);
		// getChildAt needs that row to be laid out, so the index must be a visible row.
		reasons.performItemClick(reasons.getChildAt(reason), reason, reason);
		waitForRequests(AMUrl.POST_REPORT, before + 1);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return report;
	}

	@Test
	public void aUserIsReportedWithTheReasonPicked() {
		Map<String, Object> user = row("id", 611, "token", "token-611");
		backend.table("users").add(user);
		ClientApplication.app.setToken("token-611");
		String reason = (String) ((ListView) reportUser("88", 1).findViewById(R.id.lv)).getItemAtPosition(1);
		Map<String, Object> row = backend.find("reports", "sourceId", "88");
		// The users source type reaches the backend as the string 4.
		assertEquals("4", row.get("sourceType"));
		assertEquals(reason, row.get("reportDesc"));
		assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReportWithoutLoginIsRefused() {
		// An empty token still sends the request, because reportUser waits for it, but the backend
		// stores no report.
		ClientApplication.app.setToken("");
		reportUser("89", 0);
		assertNull(backend.find("reports", "sourceId", "89"));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
