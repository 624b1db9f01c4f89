// Stand-in for the Baidu auto-update SDK (not served): told when a check is over.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
	void onCheckComplete();
}
