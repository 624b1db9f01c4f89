// Stand-in for the Umeng community SDK (not served): holds the logged-in user.
package com.umeng.comm.core.beans;

public class CommConfig {
	private static final CommConfig config = new CommConfig();
	public CommUser loginedUser;

	public static CommConfig getConfig() {
		return config;
	}
}
