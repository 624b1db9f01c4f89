/*
 * Reversed String.compareTo puts later days first; same-day photos tie, so a stable sort keeps
 * their input order.
 */
package com.velnemex.growthdiary.widget.stickygridheaders;

import java.util.Comparator;

/**
 * Orders photos newest day first; "yyyy-MM-dd" days compare as text.
 */
public class LocalPhotoTimeComparator implements Comparator<GridItem> {

	@Override
	public int compare(GridItem lhs, GridItem rhs) {
		return rhs.getTime().compareTo(lhs.getTime());
	}
}
