// Stand-in for AMap search's drive route result (not served): never built, as no route is ever found.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {

	private List<DrivePath> paths;

	public List<DrivePath> getPaths() {
		return paths;
	}
}
