/*
 * Provides a fixed table of countries in letter order with their MCC and dial code, either as a
 * list or looked up by MCC.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import java.util.ArrayList;

/**
 * 国家/地区表, 每行 {首字母, 名称, 移动国家码 MCC, 电话区号}, 按首字母排好
 */
public class GetCountryData {

	private static final String[][] COUNTRIES = {
			{ "A", "澳大利亚", "505", "61" },
			{ "A", "澳门", "455", "853" },
			{ "D", "德国", "262", "49" },
			{ "F", "法国", "208", "33" },
			{ "H", "韩国", "450", "82" },
			{ "J", "加拿大", "302", "1" },
			{ "M", "美国", "310", "1" },
			{ "R", "日本", "440", "81" },
			{ "T", "台湾", "466", "886" },
			{ "X", "香港", "454", "852" },
			{ "X", "新加坡", "525", "65" },
			{ "Y", "英国", "234", "44" },
			{ "Z", "中国", "460", "86" } };

	public static ArrayList<String[]> getCountryData(Context context) {
		ArrayList<String[]> list = new ArrayList<String[]>();
		// The list is new on each call but holds the table's own row arrays, so changing a row
		// changes it for every later caller.
		for (String[] row : COUNTRIES) {
			list.add(row);
		}
		return list;
	}

	/** 按 MCC 找国家, 找不到为 null */
	public static String[] getCountryByMCC(Context context, String mcc) {
		for (String[] row : COUNTRIES) {
			// Exact string match where the first hit wins; a null or unlisted MCC returns null,
			// while "460" gives the 中国 row.
			if (row[2].equals(mcc)) {
				return row;
			}
		}
		return null;
	}
}
