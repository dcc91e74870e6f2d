// Stand-in for xUtils' RequestParams (not served): takes the query-string parameters; nothing reads them back.
package com.lidroid.xutils.http;

public class RequestParams {

	public void addQueryStringParameter(String name, String value) {
	}
}
