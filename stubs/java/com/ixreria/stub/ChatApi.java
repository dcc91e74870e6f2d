// Stand-in backend routes of the chat screens (see Backend): the city list of CitySelectActivity.
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cities come from table "regions" (id, name, pinyin, isForeign), answered as data.regions.
 */
public class ChatApi {

	public static void register(final Backend backend) {
		backend.on(AMUrl.CITY_LIST, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("regions", backend.table("regions"));
				return Backend.ok(data);
			}
		});
	}
}
