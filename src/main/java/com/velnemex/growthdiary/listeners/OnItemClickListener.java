/*
 * Callback for a tap on a list row, given the row view and its adapter position.
 */
package com.velnemex.growthdiary.listeners;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);


}
