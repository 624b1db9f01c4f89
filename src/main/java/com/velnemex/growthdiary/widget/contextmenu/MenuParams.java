package com.velnemex.growthdiary.widget.contextmenu;

import java.util.List;

/**
 * Settings of a context menu: the action bar size, the entries and one on/off option.
 */
public class MenuParams {

	private int actionBarSize;
	private List<MenuObject> menuObjects;
	private boolean option;

	public void a(int actionBarSize) {
		this.actionBarSize = actionBarSize;
	}

	public void a(List<MenuObject> menuObjects) {
		this.menuObjects = menuObjects;
	}

	public void c(boolean option) {
		this.option = option;
	}
}
