package com.ixreria.bean.v2;

/**
 * 首页社区区块, 字段同 {@link ActivityBean}
 */
public class CommunityBean extends ActivityBean {
}
