// Stand-in for the Umeng community SDK (not served): a community user.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {
	public enum Gender {
		MALE, FEMALE
	}

	public String id;
	public String name;
	public Source source;
	public Gender gender;
	public int level;
	public int score;
	public String iconUrl;
	public int followCount;
	public int fansCount;
}
