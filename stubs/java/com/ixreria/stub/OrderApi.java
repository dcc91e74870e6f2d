// Stand-in backend routes of orders and payment (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Xiaodou finance orders ("xiaodou_orders": tn, name, order_id, order_amount, package_name,
 * privileges) are read by their tn, which the app puts in the path; the asking user must be
 * logged in. Orders ("orders") carry userId, payStatus (0 unpaid, 1 paid) and orderStatus.
 */
public class OrderApi {

	public static void register(final Backend backend) {
		for (Map<String, Object> row : backend.table("xiaodou_orders")) {
			final String tn = String.valueOf(row.get("tn"));
			backend.on(AMUrl.GET_ORDER_DETAIL_BY_TN_V2 + tn, new Backend.Route() {
				public Object handle(Backend.Request request) {
					if (backend.find("users", "token", request.param("token")) == null) {
						return xiaodou("1001", "请先登录", null);
					}
					return xiaodou("0000", "成功", backend.find("xiaodou_orders", "tn", tn));
				}
			});
		}
	}

	/** The Xiaodou server's reply: code and message beside the order's own fields. */
	private static Map<String, Object> xiaodou(String code, String message, Map<String, Object> order) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("code", code);
		reply.put("message", message);
		if (order != null) {
			reply.putAll(order);
		}
		return reply;
	}
}
