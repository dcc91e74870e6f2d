// Stand-in for the Easemob IM SDK (not served): error of the in-memory chat hub.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
