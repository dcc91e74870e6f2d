/*
 * Opens MoreOrg with an org id in the MoreOrg.ORGID extra and checks the branch list. Org 501
 * lists the branch added here and one already in the backend; org 502 has none and shows 暂无数据.
 */
package com.ixreria.product;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.MoreOrg;
import com.ixreria.network.AMUrl;

import org.junit.Test;

import java.util.Map;

public class MoreOrgTest extends AppTest {

	private MoreOrg open(String orgId) {
		Intent intent = new Intent().putExtra(MoreOrg.ORGID, orgId);
		MoreOrg screen = start(MoreOrg.class, intent, AMUrl.MOREORG);
		return screen;
	}

	@Test
	public void listsTheBranchesOfTheOrg() {
		// The branch belongs to org 501 through parentId, and its distance text is expected on
		// screen exactly as stored.
		Map<String, Object> branch = row("id", 611, "nickname", "测试分店", "distance", "0.8km", "parentId", 501);
		backend.table("orgs").add(branch);

		final MoreOrg screen = open("501");
		waitFor(() -> texts(screen).contains("测试分店"));
		assertTrue(texts(screen).contains("0.8km"));
		// This branch is not added by the test, so it comes from rows the backend already holds
		// for org 501.
		assertTrue(texts(screen).contains("美莱医疗美容(东城店)"));
		assertFalse(texts(screen).contains("暂无数据"));
	}

	@Test
	public void anOrgWithoutBranchesShowsNoData() {
		final MoreOrg screen = open("502");
		waitFor(() -> texts(screen).contains("暂无数据"));
	}
}
