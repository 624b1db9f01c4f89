// Stand-in for the Umeng update SDK (not served): an available update, described by its text.
package com.umeng.update;

public class UpdateResponse {
	public final String text;

	public UpdateResponse(String text) {
		this.text = text;
	}
}
