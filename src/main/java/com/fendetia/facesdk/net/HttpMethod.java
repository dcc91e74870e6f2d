/*
 * Lists the three request verbs the network layer can issue.
 */
package com.fendetia.facesdk.net;

/**
 * 请求类型, HttpRequestTask 按它选 GET / PUT / POST
 */
public enum HttpMethod {
	GET, PUT, POST
}
