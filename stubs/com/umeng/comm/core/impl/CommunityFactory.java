// Stand-in for the Umeng community SDK (not served): hands out the one CommunitySDK.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.utils.ResFinder;

public class CommunityFactory {
	private static final CommunitySDK sdk = new CommunitySDK();

	public static CommunitySDK getCommSDK(Context context) {
		ResFinder.init(context);
		return sdk;
	}
}
