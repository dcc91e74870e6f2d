package com.ixreria.utils;

/**
 * 广点通工具类
 */
public class GdtUtils {
}
