// Stand-in for the Umeng community SDK (not served): the find-friends page, left blank.
package com.umeng.comm.ui.activities;

import android.app.Activity;

public class FindActivity extends Activity {
}
