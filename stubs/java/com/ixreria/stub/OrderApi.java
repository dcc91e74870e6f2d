// Stand-in backend routes of orders and payment (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import static com.ixreria.stub.ProductApi.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders ("orders": id, userId, ordersCode, productId, productName, prodNum, price, orgId, orgName,
 * unitPrice, name, mobile, sourceType, payStatus 1 unpaid / 2 paid, orderStatus 0 new, 1 cancelled,
 * 3 to use, 4 to rate, 5 rated, 6 refund, payway, cdKey, isOrderFen 2 instalments granted, term,
 * downPayment) are made from "products" rows (id, name, price or priceOriginal, orgId, orgName).
 * Online pay ways (1 WeChat, 2 Alipay, 3 Xiaodou, 7 instalments) only hand out the pay request:
 * the order stays unpaid until Alipay's server notice (ALIPAY_NOTIFY) or the Xiaodou page pays it.
 * Balance (5) and beauty assets (6) pay from the user's "purse_accounts" row (balance,
 * voucher_balance) with its trade password; with purpose 1 only the down payment is taken.
 * Xiaodou finance orders ("xiaodou_orders": tn, name, order_id, order_amount, package_name,
 * privileges) are made from a "products" row (GET_TN_V2 + id + "/purchase"), read by the tn in the
 * path, and paid from the balance on the same path with the
 * trade password; a loan's monthly repayment (REPAY_MENT_V2) is taken from the balance too and
 * kept in "repayments". FIRST_STAG names the instalment application page (STAGING_APPLY_PAGE),
 * where applying grants the order's instalments; STAGE_LIST_V2 offers
 * the "stage_plans" rows against the user's credit (purse_accounts.approvalAmount). A rating
 * (COMMODITY_RATING, sourceId = the order) is kept as a "comments" row on the order's product.
 * The Xiaodou pay page (XIAODOU_PAY_PAGE?param=ordersCode) shows the order and links back to the
 * app with the result code ("0000" paid, "1001" unpaid); it never pays unless a test sets
 * xiaodouPaysNext. A paid order gets its exchange code (cdKey).
 */
public class OrderApi {

	/** The Xiaodou H5 pay page that ORDERS_PAY_URL hands out for payWay 3 and 7. */
	public static final String XIAODOU_PAY_PAGE = AMUrl.XIAODOU_BASE_RUL + "pay/h5";

	/** Only a test sets this: the next opening of the Xiaodou pay page pays the order. */
	public static volatile boolean xiaodouPaysNext;

	/** The merchant's notify_url in the Alipay pay info: Alipay's server posts the paid order (out_trade_no) here. */
	public static final String ALIPAY_NOTIFY = AMUrl.ORDERS_URL + "alipayNotify";

	/** The instalment application page that FIRST_STAG names; posting it applies for the order's instalments. */
	static final String STAGING_APPLY_PAGE = AMUrl.XIAODOU_BASE_RUL + "finance/v2.0/staging/apply.html";

	public static void register(final Backend backend) {
		backend.on(AMUrl.ORDERS_PURCHASE_LIFE_URL, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				Map<String, Object> order = make(backend, request, user);
				if (order == null) {
					return Backend.fail("1002", "商品不存在");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("isFen", 0);
				data.put("maxPoints", 0);
				data.put("myPoints", 0);
				data.put("orderObj", orderObj(order));
				return Backend.ok(data);
			}
		});
		UserRoute exchange = new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				Map<String, Object> order = make(backend, request, user);
				if (order == null) {
					return Backend.fail("1002", "商品不存在");
				}
				// a booking or a free-catch item is not paid online: it is used with its code
				order.put("payStatus", 2);
				order.put("orderStatus", 3);
				order.put("cdKey", "EX" + (100000 + backend.newId()));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("exchangeCodes", exchangeCodes(order));
				data.put("orderObj", orderObj(order));
				return Backend.ok(data);
			}
		};
		backend.on(AMUrl.ORDERS_PURCHASE_MEDICAL_URL, exchange);
		backend.on(AMUrl.FREE_CATCH_CATCH_URL, MarketingApi.rushBuy(backend, exchange));
		backend.on(AMUrl.ORDERS_PAY_URL, new OrderRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
				if (!"1".equals(text(order.get("payStatus")))) {
					return Backend.fail("1005", "订单已支付");
				}
				String payWay = request.param("payWay");
				order.put("payway", payWay);
				Map<String, Object> result = new LinkedHashMap<String, Object>();
				result.put("payWay", payWay);
				if ("2".equals(payWay)) {
					// This pay info holds only the trade number, total fee and notify URL.
					// Alipay's app SDK also needs partner and seller fields and a sign with its
					// sign type before it starts a payment, and this stub adds none of these.
					result.put("payInfo", "out_trade_no=\"" + order.get("ordersCode") + "\"&total_fee=\"" + order.get("price")
							+ "\"&notify_url=\"" + ALIPAY_NOTIFY + "\"");
				} else if ("1".equals(payWay)) {
					// The WeChat Pay fields here are fixed or built from the order id, and the
					// sign is the literal "unsigned". A real WeChat Pay app payment needs a prepay
					// id issued by WeChat and a signature over these fields.
					result.put("appId", "wx-standin");
					result.put("partnerId", "standin");
					result.put("prepayId", "prepay" + order.get("id"));
					result.put("nonceStr", "n" + order.get("id"));
					result.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
					result.put("packageValue", "Sign=WXPay");
					result.put("sign", "unsigned");
				} else if ("3".equals(payWay) || "7".equals(payWay)) {
					result.put("xiaodou_pay_url", XIAODOU_PAY_PAGE);
					result.put("orderInfo", String.valueOf(order.get("ordersCode")));
				} else {
					return payFromPurse(backend, request, user, order);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("payResult", result);
				return Backend.ok(data);
			}
		});
		backend.on(ALIPAY_NOTIFY, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> order = backend.find("orders", "ordersCode", request.param("out_trade_no"));
				// The stub marks the order paid from out_trade_no and trade_status alone. Alipay's
				// asynchronous notices also carry sign and sign_type, which this route never reads
				// or checks.
				if (order != null && "TRADE_SUCCESS".equals(request.param("trade_status")) && "1".equals(text(order.get("payStatus")))) {
					paid(backend, order);
				}
				return order == null ? "fail" : "success";
			}
		});
		backend.on(XIAODOU_PAY_PAGE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> order = backend.find("orders", "ordersCode", request.param("param"));
				if (order != null && xiaodouPaysNext && "1".equals(text(order.get("payStatus")))) {
					paid(backend, order);
				}
				xiaodouPaysNext = false;
				String code = order == null ? "1006" : "2".equals(text(order.get("payStatus"))) ? "0000" : "1001";
				String text = order == null ? "订单不存在" : ("0000".equals(code) ? "支付成功" : "未支付") + " ￥" + order.get("price");
				return SettingsApi.html("小豆支付", "<p>" + text + "</p><a href=\"" + XIAODOU_PAY_PAGE + "/return?code=" + code + "\">返回商户</a>");
			}
		});
		backend.on(AMUrl.TICKET_ORDER_NUMBER, new OrderRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
				int count = 0;
				for (Map<String, Object> coupon : backend.table("coupons")) {
					if (text(user.get("id")).equals(text(coupon.get("userId")))) {
						count++;
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("couponNumber", String.valueOf(count));
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.STAGE_LIST_V2, new OrderRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
				// the instalment plans on offer ("stage_plans": term, monthlyFee); the approved
				// amount is the user's credit (purse_accounts.approvalAmount), at most the price
				double price = Double.parseDouble(text(order.get("price")));
				Map<String, Object> account = backend.find("purse_accounts", "userId", user.get("id"));
				Object credit = account == null ? null : account.get("approvalAmount");
				double approved = Math.min(price, credit == null ? 0 : Double.parseDouble(text(credit)));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("approvalAmount", approved);
				data.put("downPayment", price - approved);
				data.put("isOrderFen", 1);
				data.put("isZeroPayment", price - approved > 0 ? 0 : 1);
				data.put("projectAmount", price);
				data.put("projectName", order.get("productName"));
				data.put("productServiceCharge", new ArrayList<Object>(backend.table("stage_plans")));
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.COMMODITY_RATING, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				// the rating of a used order becomes a comment on its product (ProductApi's "comments")
				Map<String, Object> order = backend.find("orders", "id", request.param("sourceId"));
				if (order == null || !text(user.get("id")).equals(text(order.get("userId")))) {
					return Backend.fail("1006", "订单不存在");
				}
				Map<String, Object> comment = new LinkedHashMap<String, Object>();
				comment.put("id", String.valueOf(backend.newId()));
				comment.put("commentedType", "1");
				comment.put("commentedId", text(order.get("productId")));
				comment.put("ordersId", text(order.get("id")));
				comment.put("userNickname", user.get("nickname"));
				comment.put("content", request.param("content"));
				comment.put("scores", request.param("serviceScores"));
				comment.put("environmentScores", request.param("environmentScores"));
				comment.put("effectiveScores", request.param("effectiveScores"));
				comment.put("filePath", request.param("filePaths"));
				backend.table("comments").add(comment);
				order.put("orderStatus", 5);
				return Backend.reply("0", "评价成功", null);
			}
		});
		backend.on(AMUrl.ORDER_LISTS, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> order : backend.table("orders")) {
					if (text(user.get("id")).equals(text(order.get("userId")))
							&& matches(order, "payStatus", request.param("payStatus"))
							&& matches(order, "orderStatus", request.param("ordersStatus"))) {
						rows.add(orderObj(order));
					}
				}
				Collections.reverse(rows);
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
		backend.on(AMUrl.COMMODITY_DETAIL, new OrderRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("orderObj", orderObj(order));
				data.put("maxPoints", 0);
				data.put("myPoints", 0);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.ORDER_CANCEL, new OrderRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
				if (!"1".equals(text(order.get("payStatus")))) {
					return Backend.fail("1005", "已支付的订单不能取消");
				}
				order.put("orderStatus", 1);
				return Backend.reply("0", "订单已取消", null);
			}
		});
		backend.on(AMUrl.REPAY_MENT_V2, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				double amount;
				try {
					amount = Double.parseDouble(request.param("amount"));
				} catch (Exception e) {
					return xiaodou("1002", "还款金额有误", null);
				}
				String refused = takeFromBalance(backend, request, user, amount);
				if (refused != null) {
					return xiaodou("1004", refused, null);
				}
				Map<String, Object> repayment = new LinkedHashMap<String, Object>();
				repayment.put("userId", user.get("id"));
				repayment.put("year", request.param("year"));
				repayment.put("month", request.param("month"));
				repayment.put("amount", amount);
				backend.table("repayments").add(repayment);
				return xiaodou("0000", "还款成功", null);
			}
		});
		backend.on(AMUrl.FIRST_STAG, new Backend.Route() {
			public Object handle(Backend.Request request) {
				if (backend.find("users", "token", request.param("token")) == null) {
					return xiaodou("1001", "请先登录", null);
				}
				Map<String, Object> page = new LinkedHashMap<String, Object>();
				String ordersId = request.param("ordersId");
				page.put("contentUrl", STAGING_APPLY_PAGE + "?token=" + request.param("token")
						+ (ordersId == null ? "" : "&ordersId=" + ordersId));
				return xiaodou("0000", "请按页面提示提交分期申请", page);
			}
		});
		backend.on(STAGING_APPLY_PAGE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				Map<String, Object> order = backend.find("orders", "id", request.param("ordersId"));
				String text, form = "";
				if (user == null || order == null || !text(user.get("id")).equals(text(order.get("userId")))) {
					text = "请从待付款的订单申请分期";
				} else if ("POST".equals(request.method)) {
					// the application is granted: the order detail's 付款 opens the instalments
					order.put("isOrderFen", 2);
					text = "分期申请已通过";
				} else {
					text = order.get("productName") + " ￥" + order.get("price");
					form = "<form method=\"post\" action=\"" + STAGING_APPLY_PAGE + "?token=" + user.get("token")
							+ "&amp;ordersId=" + order.get("id") + "\"><button type=\"submit\">提交分期申请</button></form>";
				}
				return SettingsApi.html("申请分期", "<p>" + text + "</p>" + form);
			}
		});
		backend.on(AMUrl.GET_TN_V2 + "*/purchase", new Backend.Route() {
			public Object handle(Backend.Request request) {
				// a finance order of the product in the path, for the amount sent (else the product's price)
				if (backend.find("users", "token", request.param("token")) == null) {
					return xiaodou("1001", "请先登录", null);
				}
				String[] path = request.path.split("/");
				Map<String, Object> product = backend.find("products", "id", path[path.length - 2]);
				if (product == null) {
					return xiaodou("1002", "商品不存在", null);
				}
				String amount = request.param("amount");
				int id = backend.newId();
				Map<String, Object> order = new LinkedHashMap<String, Object>();
				order.put("tn", "TN" + (20160000 + id));
				order.put("name", product.get("name"));
				order.put("order_id", "XD" + id);
				order.put("order_amount", amount == null || amount.length() == 0 ? text(price(product)) : amount);
				order.put("package_name", "com.ixreria.client");
				order.put("privileges", product.get("privileges") == null ? "无" : product.get("privileges"));
				backend.table("xiaodou_orders").add(order);
				return xiaodou("0000", "成功", order);
			}
		});
		backend.on(AMUrl.GET_ORDER_DETAIL_BY_TN_V2 + "*", new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return xiaodou("1001", "请先登录", null);
				}
				Map<String, Object> order = backend.find("xiaodou_orders", "tn", request.path.substring(request.path.lastIndexOf('/') + 1));
				if (order == null) {
					return xiaodou("1006", "订单不存在", null);
				}
				if (request.param("tradePassword") == null) {
					return xiaodou("0000", "成功", order);
				}
				// BALANCE_PAYMENT + tn is the same path: a request with the trade password pays
				if ("2".equals(text(order.get("payStatus")))) {
					return xiaodou("1005", "订单已支付", null);
				}
				String refused = takeFromBalance(backend, request, user, Double.parseDouble(text(order.get("order_amount"))));
				if (refused != null) {
					return xiaodou("1004", refused, null);
				}
				order.put("payStatus", 2);
				order.put("payUserId", user.get("id"));
				return xiaodou("0000", "支付成功", null);
			}
		});
	}

	/** A route for a logged-in user (token). */
	abstract static class UserRoute implements Backend.Route {
		final Backend backend;

		UserRoute(Backend backend) {
			this.backend = backend;
		}

		abstract Object answer(Backend.Request request, Map<String, Object> user) throws Exception;

		public Object handle(Backend.Request request) throws Exception {
			Map<String, Object> user = backend.find("users", "token", request.param("token"));
			if (user == null) {
				return Backend.fail("106", "请重新登录");
			}
			return answer(request, user);
		}
	}

	/** A route on one of the user's own orders (ordersId). */
	abstract static class OrderRoute extends UserRoute {
		OrderRoute(Backend backend) {
			super(backend);
		}

		abstract Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> order);

		Object answer(Backend.Request request, Map<String, Object> user) {
			Map<String, Object> order = backend.find("orders", "id", request.param("ordersId"));
			if (order == null || !text(user.get("id")).equals(text(order.get("userId")))) {
				return Backend.fail("1006", "订单不存在");
			}
			return answer(request, user, order);
		}
	}

	/** A new unpaid order of prodNum of the product; null for an unknown product. */
	static Map<String, Object> make(Backend backend, Backend.Request request, Map<String, Object> user) {
		String productId = request.param("productId");
		Map<String, Object> product = backend.find("products", "id", productId);
		if (product == null) {
			return null;
		}
		int num = Math.max(1, request.intParam("prodNum", 1));
		// 团购 (sourceType 2): the price of the "discounts" row sourceId
		Map<String, Object> discount = request.intParam("sourceType", 1) == 2
				? ProductApi.byId(backend, "discounts", request.param("sourceId")) : null;
		Object unit = discount != null ? discount.get("price") : price(product);
		double price = unit == null ? 0 : Double.parseDouble(text(unit)) * num;
		int id = backend.newId();
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("id", id);
		order.put("userId", user.get("id"));
		order.put("ordersCode", "SN" + (20160000 + id));
		order.put("productId", productId);
		order.put("productName", product.get("name"));
		order.put("prodNum", num);
		order.put("unitPrice", unit == null ? 0 : Double.parseDouble(text(unit)));
		order.put("price", price);
		order.put("orgId", product.get("orgId"));
		order.put("orgName", product.get("orgName"));
		order.put("name", request.param("name"));
		order.put("mobile", request.param("mobile"));
		order.put("sourceType", request.intParam("sourceType", 1));
		order.put("createAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		order.put("payStatus", 1);
		order.put("orderStatus", 0);
		backend.table("orders").add(order);
		return order;
	}

	/** A product row's price: "price", else "priceOriginal". */
	private static Object price(Map<String, Object> product) {
		return product.get("price") != null ? product.get("price") : product.get("priceOriginal");
	}

	/** Balance (payWay 5) or beauty assets (6): the trade password, then the money (with purpose 1 the down payment). */
	static Object payFromPurse(Backend backend, Backend.Request request, Map<String, Object> user, Map<String, Object> order) {
		String field = "6".equals(request.param("payWay")) ? "voucher_balance" : "balance";
		boolean stages = "1".equals(request.param("purpose"));
		String amount = stages ? request.param("downPayment") : text(order.get("price"));
		String refused = take(backend, request, user, field, Double.parseDouble(amount));
		if (refused != null) {
			return Backend.fail("1004", refused);
		}
		if (stages) {
			// the rest of the price is paid in the order's instalments
			order.put("term", request.param("term"));
			order.put("downPayment", Double.parseDouble(amount));
		}
		paid(backend, order);
		return Backend.reply("0", "支付成功", null);
	}

	/** The order paid: to be used with its exchange code. */
	static void paid(Backend backend, Map<String, Object> order) {
		order.put("payStatus", 2);
		order.put("orderStatus", 3);
		order.put("cdKey", "EX" + (100000 + backend.newId()));
	}

	static String takeFromBalance(Backend backend, Backend.Request request, Map<String, Object> user, double amount) {
		return take(backend, request, user, "balance", amount);
	}

	/** Takes amount from the purse account's field after checking the trade password; the refusal, or null. */
	static String take(Backend backend, Backend.Request request, Map<String, Object> user, String field, double amount) {
		Map<String, Object> account = backend.find("purse_accounts", "userId", user.get("id"));
		if (account == null || account.get("tradePassword") == null) {
			return "请先设置交易密码";
		}
		if (!text(account.get("tradePassword")).equals(request.param("tradePassword"))) {
			return "交易密码错误";
		}
		double money = account.get(field) == null ? 0 : Double.parseDouble(text(account.get(field)));
		if (money < amount) {
			return "余额不足";
		}
		account.put(field, money - amount);
		return null;
	}

	/** The order as the app's OrderObject / CommodityBean read it. */
	static Map<String, Object> orderObj(Map<String, Object> order) {
		Map<String, Object> obj = new LinkedHashMap<String, Object>(order);
		obj.put("ordersStatus", order.get("orderStatus"));
		obj.put("isFen", 0);
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("id", order.get("id"));
		item.put("ordersId", order.get("id"));
		item.put("productId", order.get("productId"));
		item.put("productName", order.get("productName"));
		item.put("productNum", order.get("prodNum"));
		item.put("price", order.get("price"));
		item.put("productPrice", order.get("unitPrice"));
		List<Object> items = new ArrayList<Object>();
		items.add(item);
		obj.put("ordersItems", items);
		if (order.get("cdKey") != null) {
			obj.put("exchangeCodes", exchangeCodes(order));
		}
		return obj;
	}

	static List<Object> exchangeCodes(Map<String, Object> order) {
		Map<String, Object> code = new LinkedHashMap<String, Object>();
		code.put("cdKey", order.get("cdKey"));
		code.put("beginTime", order.get("createAt"));
		code.put("endTime", "2099-12-31");
		code.put("usedStatus", "0");
		List<Object> codes = new ArrayList<Object>();
		codes.add(code);
		return codes;
	}

	static boolean matches(Map<String, Object> row, String field, String value) {
		return value == null || value.length() == 0 || value.equals(text(row.get(field)));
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
