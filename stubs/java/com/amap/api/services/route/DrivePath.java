// Stand-in for AMap search's drive path (not served): never built, as no route is ever found.
package com.amap.api.services.route;

public class DrivePath {
}
