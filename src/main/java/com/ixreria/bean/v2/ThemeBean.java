package com.ixreria.bean.v2;

/**
 * 首页专题区块, 字段同 {@link ActivityBean}
 */
public class ThemeBean extends ActivityBean {
}
