package com.velnemex.growthdiary.widget.contextmenu;

import java.util.List;

/**
 * Settings of a context menu: the action bar size, the entries and whether a touch outside
 * closes it.
 */
public class MenuParams {

	private int actionBarSize;
	private List<MenuObject> menuObjects;
	private boolean closableOutside;

	public void setActionBarSize(int actionBarSize) {
		this.actionBarSize = actionBarSize;
	}

	public void setMenuObjects(List<MenuObject> menuObjects) {
		this.menuObjects = menuObjects;
	}

	public void setClosableOutside(boolean closableOutside) {
		this.closableOutside = closableOutside;
	}
}
