// Stand-in backend routes of the purse: wallet, identity and trade password, recharge, loans, beauty assets and coupons (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finance replies (Xiaodou host) use code "0000", the shop's coupon replies "0". A request's token
 * names its user (table "users"); each user's finance state is one row of "purse_accounts"
 * {userId, authenticated_flag, transaction_password_setting_flag, add_bank_card_flag, balance,
 * book_balance, card_balance, voucher_balance, tradePassword}, made on first use (flags 1: not
 * done yet); the confirmed identity is kept on the user row (realName, certno); the settings' auth
 * page sends the same AUTH_INFO_V2. Loans ("loans") and investments ("assets") are rows with a userId.
 * Coupons: "coupons" holds the coupons {couponId, couponName, couponAmount, couponScope,
 * scopeTitle, endTime, expiryDate, products}; "coupon_codes" the codes a user may type
 * {memcSeq, couponId, type (1: adds the coupon, else an exchange for product), product, orgName,
 * used}; "user_coupons" the coupons a user holds {id, userId, couponId, memcEnabled ("2": used)}.
 * The trade password's SMS code is the one the SMS route kept in table "sms" {loginMobile, vcode}.
 */
public class PurseApi {

	static final String OK = "0000";

	public static void register(final Backend backend) {
		backend.on(AMUrl.STATUS_INFO_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				if (user.get("certno") != null) {
					// identity confirmed (here or in the settings' auth page)
					account.put("authenticated_flag", 3);
				}
				Map<String, Object> reply = Backend.reply(OK, "成功", null);
				for (String flag : new String[] { "authenticated_flag", "add_bank_card_flag",
						"transaction_password_setting_flag" }) {
					reply.put(flag, account.get(flag));
				}
				return reply;
			}
		});
		backend.on(AMUrl.BALANCE＿V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				Map<String, Object> reply = Backend.reply(OK, "成功", null);
				for (String field : new String[] { "balance", "book_balance", "card_balance", "voucher_balance" }) {
					reply.put(field, account.get(field));
				}
				return reply;
			}
		});
		backend.on(AMUrl.AUTH_INFO_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				String name = request.param("name");
				String certno = request.param("certno");
				if (name == null || name.trim().length() == 0) {
					return Backend.fail("1001", "请输入您的真实姓名");
				}
				if (certno == null || !certno.matches("^\\d{17}[\\dXx]$")) {
					return Backend.fail("1002", "身份证号码不正确");
				}
				user.put("realName", name);
				user.put("certno", certno);
				account.put("authenticated_flag", 3);
				return Backend.reply(OK, "认证成功", null);
			}
		});
		backend.on(AMUrl.TRADE_SETTING_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				String password = request.param("password");
				if (password == null || password.length() == 0) {
					return Backend.fail("1003", "请输入您的交易密码");
				}
				String type = request.param("type");
				if ("12".equals(type)) {
					// 修改: 旧密码(origin)须与已设的一致, 无需验证码
					if (account.get("tradePassword") == null
							|| !account.get("tradePassword").equals(request.param("origin"))) {
						return Backend.fail("1006", "原交易密码错误");
					}
					account.put("tradePassword", password);
					return Backend.reply(OK, "修改成功", null);
				}
				Map<String, Object> sms = backend.find("sms", "loginMobile", user.get("loginMobile"));
				if (sms == null || !String.valueOf(sms.get("vcode")).equals(request.param("code"))) {
					return Backend.fail("1004", "验证码错误");
				}
				if ("11".equals(type) && (user.get("certno") == null
						|| !String.valueOf(user.get("certno")).equalsIgnoreCase(request.param("certno")))) {
					// 找回: 身份证须与实名认证的一致
					return Backend.fail("1007", "身份证号码与认证信息不符");
				}
				sms.remove("vcode");
				account.put("tradePassword", password);
				account.put("transaction_password_setting_flag", 2);
				return Backend.reply(OK, "设置成功", null);
			}
		});
		backend.on(AMUrl.RECHARGE_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				double amount;
				try {
					amount = Double.parseDouble(request.param("amount"));
				} catch (Exception e) {
					amount = 0;
				}
				if (amount <= 0) {
					return Backend.fail("1", "充值金额不正确");
				}
				// a recharge waits for its payment: nothing is added to the balance here
				Map<String, Object> recharge = new LinkedHashMap<String, Object>();
				recharge.put("id", backend.newId());
				recharge.put("userId", user.get("id"));
				recharge.put("amount", amount);
				recharge.put("status", "unpaid");
				backend.table("recharges").add(recharge);
				return Backend.ok(recharge);
			}
		});
		backend.on(AMUrl.LOAN_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				List<Map<String, Object>> loans = rowsOf(backend, "loans", user);
				for (final Map<String, Object> loan : loans) {
					// one detail path per loan: LOAN_DETAIL_V2 + loanId
					backend.on(AMUrl.LOAN_DETAIL_V2 + loan.get("loanId"), new FinanceRoute(backend) {
						Object answer(Backend.Request r, Map<String, Object> u, Map<String, Object> a) {
							if (!String.valueOf(u.get("id")).equals(String.valueOf(loan.get("userId")))) {
								return Backend.fail("1005", "借款不存在");
							}
							Map<String, Object> reply = Backend.reply(OK, "成功", null);
							reply.put("loan", loan);
							return reply;
						}
					});
				}
				Map<String, Object> reply = Backend.reply(OK, "成功", null);
				reply.put("items", loans);
				return reply;
			}
		});
		backend.on(AMUrl.ASSETS_V2, new FinanceRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account) {
				List<Map<String, Object>> assets = rowsOf(backend, "assets", user);
				double total = 0;
				for (Map<String, Object> asset : assets) {
					total += ((Number) asset.get("amount")).doubleValue();
				}
				Map<String, Object> reply = Backend.reply(OK, "成功", null);
				reply.put("cumulative_amount", total);
				reply.put("items", assets);
				return reply;
			}
		});
		registerCoupons(backend);
	}

	private static void registerCoupons(final Backend backend) {
		backend.on(AMUrl.TICKET_OWER, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				String productId = request.param("productId");
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> held : rowsOf(backend, "user_coupons", user)) {
					Map<String, Object> coupon = coupon(backend, held.get("couponId"));
					if (coupon == null || (productId != null && productId.length() > 0 && !appliesTo(coupon, productId))) {
						continue;
					}
					Map<String, Object> ticket = ticket(coupon, 2);
					ticket.put("memcEnabled", held.get("memcEnabled"));
					list.add(ticket);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("coupons", list);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.TICKET_DETAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> coupon = coupon(backend, request.param("couponId"));
				if (coupon == null) {
					return Backend.fail("1", "代金券不存在");
				}
				Map<String, Object> detail = ticket(coupon, 1);
				detail.put("products", coupon.get("products"));
				return Backend.ok(detail);
			}
		});
		backend.on(AMUrl.TICKET_STORE_DOWN, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				String couponId = request.param("memcSeq");
				if (coupon(backend, couponId) == null) {
					return Backend.fail("1", "代金券不存在");
				}
				if (held(backend, user, couponId) != null) {
					return Backend.fail("2", "您已领取过该代金券");
				}
				give(backend, user, couponId);
				return Backend.ok(null);
			}
		});
		backend.on(AMUrl.ADD_TICKET, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				Map<String, Object> code = backend.find("coupon_codes", "memcSeq", request.param("memcSeq"));
				if (code == null) {
					return Backend.fail("1", "券码不存在");
				}
				if (Boolean.TRUE.equals(code.get("used"))) {
					return Backend.fail("2", "该券码已被使用");
				}
				Map<String, Object> held = held(backend, user, code.get("couponId"));
				if (held == null) {
					held = give(backend, user, String.valueOf(code.get("couponId")));
				}
				code.put("used", true);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("couponId", ((Number) code.get("couponId")).intValue());
				data.put("type", ((Number) code.get("type")).intValue());
				data.put("product", code.get("product"));
				data.put("orgName", code.get("orgName"));
				data.put("couponMemberId", held.get("id"));
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.USER_TICKET, new UserRoute(backend) {
			Object answer(Backend.Request request, Map<String, Object> user) {
				Map<String, Object> held = backend.find("user_coupons", "id", request.param("couponMemberId"));
				if (held == null || !String.valueOf(held.get("userId")).equals(String.valueOf(user.get("id")))) {
					return Backend.fail("1", "兑换券不存在");
				}
				if ("2".equals(held.get("memcEnabled"))) {
					return Backend.fail("2", "该兑换券已使用");
				}
				String mobile = request.param("mobile");
				if (request.param("name") == null || request.param("name").length() == 0 || mobile == null
						|| !mobile.matches("^1\\d{10}$")) {
					return Backend.fail("3", "请填写姓名和正确的手机号");
				}
				held.put("memcEnabled", "2");
				Map<String, Object> order = new LinkedHashMap<String, Object>(request.params);
				order.remove("token");
				order.put("id", backend.newId());
				order.put("userId", user.get("id"));
				order.put("type", "exchange");
				backend.table("orders").add(order);
				return Backend.ok(order);
			}
		});
	}

	/** The coupon as TicketBean reads it; flagReceive 1: may be claimed, 2: claimed. */
	static Map<String, Object> ticket(Map<String, Object> coupon, int flagReceive) {
		Map<String, Object> ticket = new LinkedHashMap<String, Object>();
		for (String field : new String[] { "couponId", "couponName", "couponAmount", "couponScope", "scopeTitle",
				"endTime", "expiryDate" }) {
			ticket.put(field, coupon.get(field) instanceof Double && !"couponAmount".equals(field)
					? (Object) ((Double) coupon.get(field)).longValue() : coupon.get(field));
		}
		ticket.put("couponId", String.valueOf(ticket.get("couponId")).replaceAll("\\.0$", ""));
		long end = ((Number) coupon.get("endTime")).longValue();
		ticket.put("flagOverdue", end > System.currentTimeMillis() ? 1 : 2);
		ticket.put("flagReceive", flagReceive);
		return ticket;
	}

	/** The coupon by id (seed ids are read as numbers: 501 and "501" are the same). */
	static Map<String, Object> coupon(Backend backend, Object couponId) {
		String id = String.valueOf(couponId).replaceAll("\\.0$", "");
		synchronized (backend.table("coupons")) {
			for (Map<String, Object> row : backend.table("coupons")) {
				if (String.valueOf(row.get("couponId")).replaceAll("\\.0$", "").equals(id)) {
					return row;
				}
			}
		}
		return null;
	}

	static boolean appliesTo(Map<String, Object> coupon, String productId) {
		Object products = coupon.get("products");
		if (!(products instanceof List) || ((List<?>) products).isEmpty()) {
			return true;
		}
		for (Object product : (List<?>) products) {
			Object id = ((Map<?, ?>) product).get("id");
			if (id != null && String.valueOf(id).replaceAll("\\.0$", "").equals(productId)) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> held(Backend backend, Map<String, Object> user, Object couponId) {
		for (Map<String, Object> row : rowsOf(backend, "user_coupons", user)) {
			if (String.valueOf(row.get("couponId")).replaceAll("\\.0$", "")
					.equals(String.valueOf(couponId).replaceAll("\\.0$", ""))) {
				return row;
			}
		}
		return null;
	}

	static Map<String, Object> give(Backend backend, Map<String, Object> user, String couponId) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", backend.newId());
		row.put("userId", user.get("id"));
		row.put("couponId", couponId.replaceAll("\\.0$", ""));
		row.put("memcEnabled", "1");
		backend.table("user_coupons").add(row);
		return row;
	}

	/** The rows of the table that belong to the user (field userId). */
	static List<Map<String, Object>> rowsOf(Backend backend, String table, Map<String, Object> user) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String id = String.valueOf(user.get("id")).replaceAll("\\.0$", "");
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (String.valueOf(row.get("userId")).replaceAll("\\.0$", "").equals(id)) {
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** A route for a logged-in user: an unknown token is refused. */
	abstract static class UserRoute implements Backend.Route {
		final Backend backend;

		UserRoute(Backend backend) {
			this.backend = backend;
		}

		public Object handle(Backend.Request request) throws Exception {
			Map<String, Object> user = backend.find("users", "token", request.param("token"));
			if (user == null || request.param("token") == null) {
				return Backend.fail("401", "请先登录");
			}
			return answer(request, user);
		}

		abstract Object answer(Backend.Request request, Map<String, Object> user);
	}

	/** A finance route: the user and their purse account (made on first use). */
	abstract static class FinanceRoute extends UserRoute {
		FinanceRoute(Backend backend) {
			super(backend);
		}

		Object answer(Backend.Request request, Map<String, Object> user) {
			Map<String, Object> account;
			synchronized (backend.table("purse_accounts")) {
				account = backend.find("purse_accounts", "userId", user.get("id"));
				if (account == null) {
					account = new LinkedHashMap<String, Object>();
					account.put("userId", user.get("id"));
					account.put("authenticated_flag", 1);
					account.put("add_bank_card_flag", 1);
					account.put("transaction_password_setting_flag", 1);
					for (String field : new String[] { "balance", "book_balance", "card_balance", "voucher_balance" }) {
						account.put(field, 0.0);
					}
					backend.table("purse_accounts").add(account);
				}
			}
			return answer(request, user, account);
		}

		abstract Object answer(Backend.Request request, Map<String, Object> user, Map<String, Object> account);
	}
}
