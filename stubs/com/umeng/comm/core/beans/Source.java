// Stand-in for the Umeng community SDK (not served): where a user's account comes from.
package com.umeng.comm.core.beans;

public enum Source {
	SINA, WEIXIN, QQ, OTHER, SELF_ACCOUNT
}
