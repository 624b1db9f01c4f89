package com.velnemex.growthdiary.widget.contextmenu;

import android.graphics.Bitmap;

/**
 * One context menu entry: an optional title and an icon given as a resource or a bitmap.
 */
public class MenuObject {

	private String title;
	private int resource;
	private Bitmap bitmap;

	public MenuObject() {
	}

	public MenuObject(String title) {
		this.title = title;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
