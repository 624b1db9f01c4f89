/*
 * Value object for one photo in the picker grid: the path and day string are fixed at
 * construction, while the day group number and chosen flag start as 0 and false and are set later.
 */
package com.velnemex.growthdiary.widget.stickygridheaders;

/**
 * One local photo: its file path, its "yyyy-MM-dd" day, its day group and whether it is chosen.
 */
public class GridItem {

	private String path;
	private String time;
	/**
	 * Neighbouring items are compared on this value, so every photo of one day must carry the same
	 * number.
	 */
	private int section;
	private boolean choose;

	public GridItem(String path, String time) {
		this.path = path;
		this.time = time;
	}

	public String getPath() {
		return path;
	}

	public String getTime() {
		return time;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}
