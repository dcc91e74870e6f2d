/*
 * Checks a card number by recomputing its last digit with the Luhn rule and comparing the two.
 */
package com.ixreria.utils;

/**
 * 银行卡校验
 */
public class BankCardValidator {
	/**
	 * 验证银行卡是否正确
	 */
	public static boolean checkBankCard(String bankCard) {
		char bit = BankCardValidator.getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
		if (bit == 'N') {
			return false;
		}
		return bankCard.charAt(bankCard.length() - 1) == bit;
	}

	/**
	 * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
	 */
	public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
		// 'N' marks null, blank or non-digit input, and checkBankCard treats it as invalid.
		if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0 || !nonCheckCodeBankCard.matches("\\d+")) {
			// 如果传的不是数字返回N
			return 'N';
		}
		char[] chs = nonCheckCodeBankCard.trim().toCharArray();
		int luhmSum = 0;
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			// Counting from the rightmost payload digit, every even position is doubled and its
			// two digits are summed; for example, payload 7992739871 sums to 67, so the check
			// digit is 10 - 7 = 3.
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
	}
	
	public static void main(String[] args) {
		boolean x = checkBankCard("XXXXXXX");
		System.out.println(x);
	}
}
