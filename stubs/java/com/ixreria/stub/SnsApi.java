// Stand-in backend routes of the community (plates, posts, comments, likes, collects, tags, topics; see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "posts" (the Post bean's fields, plus channelId, topicId and the lists favouredBy and
 * collectedBy of user ids), "post_comments" (PostComment's fields plus postsId), "tags"
 * ({id, name}), "topics" ({id, title, description, pic}), "follows" ({userId, followUserId}),
 * "reports"; the order show's "products" ({id, name, orgId, orgName,
 * doctorIds}) and "doctors" ({id, nickname, headPicS}). The user is the "users" row of the token param.
 */
public class SnsApi {

	private static final String NOT_LOGGED_IN = "211";

	public static void register(final Backend backend) {
		// A plate's posts, newest first; a channelId other than 0 keeps that channel's posts only.
		backend.on(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				int plateId = request.intParam("plateId", 0);
				int channelId = request.intParam("channelId", 0);
				List<Object> rows = new ArrayList<Object>();
				for (Map<String, Object> post : newestFirst(backend)) {
					if (num(post.get("plateId")) == plateId
							&& (channelId == 0 || num(post.get("channelId")) == channelId)) {
						rows.add(view(backend, post, SettingsApi.userOf(backend, request)));
					}
				}
				return Backend.ok(Backend.page(request, rows, "postslist"));
			}
		});
		backend.on(AMUrl.POST_DETAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> post = post(backend, request);
				if (post == null) {
					return Backend.fail("201", "帖子不存在");
				}
				post.put("viewTimes", num(post.get("viewTimes")) + 1);
				Map<String, Object> product = new LinkedHashMap<String, Object>();
				Map<String, Object> found = byId(backend, "products", num(post.get("productId")));
				product.put("id", num(post.get("productId")));
				product.put("doctorId", num(post.get("doctorId")));
				product.put("name", found != null ? found.get("name") : post.get("productName"));
				product.put("orgId", found != null ? num(found.get("orgId")) : num(post.get("orgId")));
				product.put("orgName", found != null ? found.get("orgName") : post.get("orgName"));
				Map<String, Object> doctor = byId(backend, "doctors", num(post.get("doctorId")));
				product.put("doctorName", doctor != null ? doctor.get("nickname") : post.get("doctorName"));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("posts", view(backend, post, SettingsApi.userOf(backend, request)));
				data.put("product", product);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.POST_COMMENTS_LIST, new Backend.Route() {
			public Object handle(Backend.Request request) {
				int postsId = request.intParam("postsId", 0);
				List<Object> rows = new ArrayList<Object>();
				synchronized (backend.table("post_comments")) {
					for (Map<String, Object> comment : backend.table("post_comments")) {
						if (num(comment.get("postsId")) == postsId) {
							rows.add(comment);
						}
					}
				}
				Collections.reverse(rows);
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
		backend.on(AMUrl.POST_COMMENTS_ADD, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = SettingsApi.userOf(backend, request);
				if (user == null) {
					return Backend.fail(NOT_LOGGED_IN, "请先登录");
				}
				Map<String, Object> post = post(backend, request);
				String content = request.param("content");
				if (post == null || content == null || content.trim().length() == 0) {
					return Backend.fail("201", post == null ? "帖子不存在" : "评论内容不能为空");
				}
				Map<String, Object> comment = new LinkedHashMap<String, Object>();
				comment.put("id", backend.newId());
				comment.put("postsId", num(post.get("id")));
				comment.put("content", content);
				comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				comment.put("userId", num(user.get("id")));
				comment.put("userNickname", user.get("nickname"));
				comment.put("userHeadPicS", user.get("headPicS"));
				Map<String, Object> replied = byId(backend, "users", request.intParam("replyUserId", 0));
				comment.put("replyUserId", replied != null ? num(replied.get("id")) : 0);
				comment.put("replyUserNickname", replied != null ? replied.get("nickname") : "");
				comment.put("replyUserHeadPicS", replied != null ? replied.get("headPicS") : null);
				backend.table("post_comments").add(comment);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("comment", comment);
				return Backend.reply("0", "评论成功", data);
			}
		});
		backend.on(AMUrl.POST_PRAISE_FAVOUR_HEAD_PICS, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> post = post(backend, request);
				List<Object> heads = new ArrayList<Object>();
				if (post != null) {
					for (Integer userId : ids(post, "favouredBy")) {
						Map<String, Object> user = byId(backend, "users", userId);
						Map<String, Object> head = new LinkedHashMap<String, Object>();
						head.put("id", userId);
						head.put("userId", userId);
						head.put("userHeadPicS", user != null ? user.get("headPicS") : null);
						heads.add(head);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("heads", heads);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.POST_PRAISE_ADD, mark(backend, "favouredBy", true, "201", "已经赞过了"));
		backend.on(AMUrl.POST_PRAISE_CANCEL, mark(backend, "favouredBy", false, "201", "还没有赞过"));
		backend.on(AMUrl.POST_COLLECT_ADD, mark(backend, "collectedBy", true, "501", "已经收藏过了"));
		backend.on(AMUrl.POST_COLLECT_CANCEL, mark(backend, "collectedBy", false, "500", "还没有收藏"));
		backend.on(AMUrl.POST_REPORT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				if (SettingsApi.userOf(backend, request) == null) {
					return Backend.fail("912", "请先登录");
				}
				backend.table("reports").add(new LinkedHashMap<String, Object>(request.params));
				return Backend.reply("0", "举报成功！", null);
			}
		});
		backend.on(AMUrl.TAGS_ALL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("tags", tags(backend, null));
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.ADD_POSTS_IMAGE_OR_VIDEO, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = SettingsApi.userOf(backend, request);
				if (user == null) {
					return Backend.fail(NOT_LOGGED_IN, "请先登录");
				}
				String description = request.param("description");
				String picUrls = request.param("picUrls");
				boolean noText = description == null || description.trim().length() == 0;
				boolean noPics = picUrls == null || picUrls.length() == 0;
				if (noText && noPics) {
					return Backend.fail("201", "请选择图片或填写内容");
				}
				Map<String, Object> post = new LinkedHashMap<String, Object>();
				post.put("id", backend.newId());
				post.put("userId", num(user.get("id")));
				post.put("authorName", user.get("nickname"));
				post.put("authorHeadPicS", user.get("headPicS"));
				post.put("plateId", request.intParam("plateId", 0));
				post.put("productId", request.intParam("productId", 0));
				post.put("doctorId", request.intParam("doctorId", 0));
				post.put("contentType", request.intParam("contentType", 1));
				post.put("description", description == null ? "" : description);
				post.put("postTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				post.put("tags", tags(backend, request.param("tagIds")));
				List<Object> pics = new ArrayList<Object>();
				if (!noPics) {
					for (String url : picUrls.split(",")) {
						Map<String, Object> pic = new LinkedHashMap<String, Object>();
						pic.put("picUrl", url);
						pic.put("picUrlS", url);
						pics.add(pic);
					}
				}
				post.put("picUrls", pics);
				post.put("shareUrl", "http://m.ixreria.example/bbs/topics/" + post.get("id"));
				backend.table("posts").add(post);
				return Backend.reply("0", "发帖成功", null);
			}
		});
		// The order show's pickers: an organisation's products, a product's doctors (organisations by name:
		// POST_ORDER_SHOW_ORG_SEARCH is SEARCH_ORG_URL's path, which SearchApi answers).
		backend.on(AMUrl.POST_ORDER_SHOW_ORG_PRODUCT_SEARCH, new Backend.Route() {
			public Object handle(Backend.Request request) {
				int orgId = request.intParam("orgId", 0);
				List<Object> rows = new ArrayList<Object>();
				synchronized (backend.table("products")) {
					for (Map<String, Object> product : backend.table("products")) {
						if (num(product.get("orgId")) == orgId) {
							rows.add(product);
						}
					}
				}
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
		// POST_ORDER_SHOW_ORG_PRODUCT_DOCTOR_SEARCH is PRODUCT_DOCTORS_URL: ProductApi answers it
		// (the product's doctorIds and the doctors' productIds).
		backend.on(AMUrl.SNS_TOPIC_TOPIC, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Object> topics = new ArrayList<Object>();
				synchronized (backend.table("topics")) {
					for (Map<String, Object> topic : backend.table("topics")) {
						Map<String, Object> copy = new LinkedHashMap<String, Object>(topic);
						copy.put("posts", topicPosts(backend, num(topic.get("id")), null));
						topics.add(copy);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("topics", topics);
				return Backend.ok(data);
			}
		});
		// A topic's posts: those of the topicId sent, or all posts that belong to a topic when none is.
		backend.on(AMUrl.SNS_TOPIC_POST, new Backend.Route() {
			public Object handle(Backend.Request request) {
				int topicId = request.intParam("topicId", 0);
				Map<String, Object> data = Backend.page(request, topicPosts(backend, topicId, SettingsApi.userOf(backend, request)), "postslist");
				Map<String, Object> topic = byId(backend, "topics", topicId);
				data.put("topic", topic != null ? topic.get("title") : null);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.SNS_FOllOW_POST, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = SettingsApi.userOf(backend, request);
				if (user == null) {
					return Backend.fail(NOT_LOGGED_IN, "请先登录");
				}
				List<Integer> followed = new ArrayList<Integer>();
				synchronized (backend.table("follows")) {
					for (Map<String, Object> follow : backend.table("follows")) {
						if (num(follow.get("userId")) == num(user.get("id"))) {
							followed.add(num(follow.get("followUserId")));
						}
					}
				}
				List<Object> rows = new ArrayList<Object>();
				for (Map<String, Object> post : newestFirst(backend)) {
					if (followed.contains(num(post.get("userId")))) {
						rows.add(view(backend, post, user));
					}
				}
				return Backend.ok(Backend.page(request, rows, "postslist"));
			}
		});
	}

	/** Adds (or removes) the token's user to the post's list field; answers fail when it is already so. */
	private static Backend.Route mark(final Backend backend, final String field, final boolean add,
			final String failCode, final String failMsg) {
		return new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = SettingsApi.userOf(backend, request);
				if (user == null) {
					return Backend.fail(NOT_LOGGED_IN, "请先登录");
				}
				Map<String, Object> post = post(backend, request);
				if (post == null) {
					return Backend.fail(failCode, "帖子不存在");
				}
				List<Integer> ids = ids(post, field);
				Integer userId = num(user.get("id"));
				if (ids.contains(userId) == add) {
					return Backend.fail(failCode, failMsg);
				}
				if (add) {
					ids.add(userId);
				} else {
					ids.remove(userId);
				}
				post.put(field, ids);
				return Backend.ok(null);
			}
		};
	}

	/** The post as the app reads it: counts and the user's own like/collect marks computed. */
	private static Map<String, Object> view(Backend backend, Map<String, Object> post, Map<String, Object> user) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(post);
		view.remove("favouredBy");
		view.remove("collectedBy");
		for (String field : new String[] { "isTop", "authorRoleType", "shareTimes", "scope", "anon", "hotPoints", "viewTimes",
				"contentType", "plateId", "productId", "doctorId", "userId", "id" }) {
			view.put(field, num(post.get(field)));
		}
		List<Integer> favoured = ids(post, "favouredBy");
		List<Integer> collected = ids(post, "collectedBy");
		Integer userId = user == null ? null : num(user.get("id"));
		view.put("favourTimes", favoured.size());
		view.put("collectNum", collected.size());
		view.put("isFavoured", favoured.contains(userId) ? 1 : 0);
		view.put("isCollect", collected.contains(userId) ? 1 : 0);
		int comments = 0;
		synchronized (backend.table("post_comments")) {
			for (Map<String, Object> comment : backend.table("post_comments")) {
				if (num(comment.get("postsId")) == num(post.get("id"))) {
					comments++;
				}
			}
		}
		view.put("commentsNum", comments);
		return view;
	}

	private static List<Object> topicPosts(Backend backend, int topicId, Map<String, Object> user) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> post : newestFirst(backend)) {
			int postTopic = num(post.get("topicId"));
			if (postTopic != 0 && (topicId == 0 || postTopic == topicId)) {
				rows.add(view(backend, post, user));
			}
		}
		return rows;
	}

	/** The tags whose ids are in the comma list (all tags when the list is null). */
	private static List<Object> tags(Backend backend, String tagIds) {
		List<Object> tags = new ArrayList<Object>();
		synchronized (backend.table("tags")) {
			for (Map<String, Object> tag : backend.table("tags")) {
				if (tagIds == null || ("," + tagIds + ",").contains("," + num(tag.get("id")) + ",")) {
					Map<String, Object> copy = new LinkedHashMap<String, Object>(tag);
					copy.put("id", num(tag.get("id")));
					tags.add(copy);
				}
			}
		}
		return tags;
	}

	private static List<Map<String, Object>> newestFirst(Backend backend) {
		List<Map<String, Object>> posts;
		synchronized (backend.table("posts")) {
			posts = new ArrayList<Map<String, Object>>(backend.table("posts"));
		}
		Collections.reverse(posts);
		return posts;
	}

	private static Map<String, Object> post(Backend backend, Backend.Request request) {
		return byId(backend, "posts", request.intParam("postsId", 0));
	}

	/** The row whose id is id (seed ids are read from JSON as decimals), or null. */
	private static Map<String, Object> byId(Backend backend, String table, int id) {
		if (id == 0) {
			return null;
		}
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (num(row.get("id")) == id) {
					return row;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Integer> ids(Map<String, Object> row, String field) {
		List<Integer> ids = new ArrayList<Integer>();
		if (row.get(field) instanceof List) {
			for (Object id : (List<Object>) row.get(field)) {
				ids.add(num(id));
			}
		}
		return ids;
	}

	private static int num(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : (int) Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
