// Stand-in for the Umeng social SDK (not served): a failed sign-in, with its error code.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	private final int errorCode;

	public SocializeException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
