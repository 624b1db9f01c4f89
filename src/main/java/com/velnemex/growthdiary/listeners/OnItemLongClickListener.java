/*
 * Callback for a long press on a list row, given the row view and its adapter position.
 */
package com.velnemex.growthdiary.listeners;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
