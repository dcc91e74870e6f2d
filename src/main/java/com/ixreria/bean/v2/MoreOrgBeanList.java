/*
 * Wraps one list of ProductOrgBean; the accessors are named getBranch and setBranch, so bean
 * introspection sees a "branch" property while the field itself is branchOrg.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.ProductOrgBean;

import java.util.List;

public class MoreOrgBeanList {
	
	private List<ProductOrgBean> branchOrg;

	public List<ProductOrgBean> getBranch() {
		return branchOrg;
	}

	public void setBranch(List<ProductOrgBean> branchOrg) {
		this.branchOrg = branchOrg;
	}
	
	
}
