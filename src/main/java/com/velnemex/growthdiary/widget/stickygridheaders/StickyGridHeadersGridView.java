/*
 * A GridView subclass that only forwards the constructors used in code and by XML inflation, and
 * adds no behaviour.
 */
package com.velnemex.growthdiary.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of local photos; GridItemProvider shows each day's header in the first cell of the day.
 */
public class StickyGridHeadersGridView extends GridView {

	public StickyGridHeadersGridView(Context context) {
		super(context);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
