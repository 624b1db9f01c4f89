// Stand-in for the Umeng social SDK (not served): the shared config, holding the SSO handlers.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	public UMSsoHandler getSsoHandler(int reqCode) {
		return ssoHandlers.get(reqCode);
	}

	public void setSsoHandler(int reqCode, UMSsoHandler handler) {
		ssoHandlers.put(reqCode, handler);
	}
}
