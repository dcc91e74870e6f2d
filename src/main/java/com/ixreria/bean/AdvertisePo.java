/*
 * Wraps a list of advertisement entries under the key adv.
 */
package com.ixreria.bean;

import java.util.List;

public class AdvertisePo {
	private List<AdvertiseInfo> adv;

	public List<AdvertiseInfo> getAdv() {
		return adv;
	}

	public void setAdv(List<AdvertiseInfo> adv) {
		this.adv = adv;
	}

}
