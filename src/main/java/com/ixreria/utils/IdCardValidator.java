/*
 * Offers IDCard's check as a boolean through a lazily created, synchronized singleton. isValidStr
 * trims the number first and treats null as invalid.
 */
package com.ixreria.utils;

/**
 * 身份证号码校验: 18位(出生日期 + 校验码) 或 15位(出生日期)
 */
public class IdCardValidator {

	private static IdCardValidator instance;

	public static synchronized IdCardValidator getInstance() {
		if (instance == null) {
			instance = new IdCardValidator();
		}
		return instance;
	}

	/** Valid when {@link IDCard#IDCardValidate} finds nothing wrong with the trimmed number. */
	public boolean isValidStr(String idCard) {
		return idCard != null && IDCard.IDCardValidate(idCard.trim()).length() == 0;
	}
}
