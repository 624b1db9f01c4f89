// Stand-in for the Umeng social SDK (not served): a user and its platform accounts.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

public class SocializeUser {
	public final List<Account> mAccounts = new ArrayList<Account>();

	public static class Account {
		private final String usid;

		public Account(String usid) {
			this.usid = usid;
		}

		public String getUsid() {
			return usid;
		}
	}
}
