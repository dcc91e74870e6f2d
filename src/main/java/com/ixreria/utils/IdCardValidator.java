package com.ixreria.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验: 18位(出生日期 + 校验码) 或 15位(出生日期)
 */
public class IdCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	private static IdCardValidator instance;

	public static synchronized IdCardValidator getInstance() {
		if (instance == null) {
			instance = new IdCardValidator();
		}
		return instance;
	}

	public boolean isValidStr(String idCard) {
		if (idCard == null) {
			return false;
		}
		idCard = idCard.trim();
		if (idCard.matches("\\d{15}")) {
			return isDate("19" + idCard.substring(6, 12));
		}
		if (!idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		if (!isDate(idCard.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
	}

	private boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
