/*
 * Lists the stored sound records in reverse of SoundRecordDao.findAll order and keeps that list
 * current on creation, on swipe-to-refresh, and when an event map carrying the add-sound-record
 * key arrives. Package-visible fields let the refresh, loading, item and menu listeners in this
 * package reach the views, adapter and records. A plus button in the title bar opens a popup menu
 * with three add entries, and key presses go to the parent activity that hosts this screen.
 */
package com.velnemex.growthdiary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.adapters.SoundListAdapter;
import com.velnemex.growthdiary.base.BaseActivity;
import com.velnemex.growthdiary.db.SoundRecordDao;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.vo.IntEntry;
import com.velnemex.growthdiary.vo.SoundRecordInfo;
import com.velnemex.growthdiary.widget.LoadingView;
import com.velnemex.growthdiary.widget.MorePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class SoundRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so that SoundRecordRefreshListener and SoundRecordHandler can stop its
     * spinner.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SoundListAdapter adapter;
    MorePopupWindow popupMenu;

    private ImageView addButton;

    /**
     * SoundRecordHandler stops the refresh spinner on REFRESH_MESSAGE.
     */
    private Handler handler = new SoundRecordHandler(this);
    static final int REFRESH_MESSAGE = 0x110;
    LoadingView loadingView;
    /**
     * SoundRecordRefreshListener replaces this whole list on each refresh, while the adapter is
     * first built with the list loaded in onCreate.
     */
    ArrayList<SoundRecordInfo> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_record);

        // initTitleBar must run before initPopupMenu, because the popup is anchored to the
        // addButton that initTitleBar creates.
        initTitleBar();
        initPopupMenu();
        // Registered here and unregistered in onDestroy, so onEventMainThread only gets messages
        // while the activity lives.
        EventBusUtil.register(this);
        loadingView = (LoadingView) findViewById(R.id.sound_record_loadingview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sound_record_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.sound_record_recyleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        records = SoundRecordDao.findAll();
        // A null or empty result shows the no-data view. Rows are shown newest first, as the
        // event handler shows them.
        if (records != null && records.size() > 0) {
            Collections.reverse(records);
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.showNoData();
        }
        // A null result from the DAO is handed to the adapter as it is.
        adapter = new SoundListAdapter(this, records);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SoundRecordRefreshListener(this));
        loadingView.setOnLoadingBtnClickListener(new SoundRecordLoadListener(this));
        adapter.setItemLongClickListener(new SoundRecordItemListener(this));
    }

    private void initTitleBar() {
        TextView textView = (TextView) findViewById(R.id.commond_title_tv_title);
        textView.setText("");
        addButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
        addButton.setImageResource(R.drawable.composer_icn_plus);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // A popup that is still showing is dismissed, so its window does not outlive the activity.
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    /**
     * Acts only on maps containing the add-sound-record key. It reloads every record, reverses a
     * non-empty list, hides the loading view even when the result is empty, and replaces the
     * adapter contents.
     */
    public void onEventMainThread(Map<String, Object> message) {
        if (message.containsKey("event_bus_key_add_sound_record")) {
            ArrayList<SoundRecordInfo> list = SoundRecordDao.findAll();
            if (list != null && list.size() > 0) {
                Collections.reverse(list);
            }
            loadingView.setVisibility(View.GONE);
            adapter.clear();
            adapter.addRecords(list);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the parent activity that embeds this one, so the host decides what back
        // and other keys do.
        return getParent().onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commond_title_iv_setting:
                popupMenu.show();
                break;
            default:
                break;

        }
    }

    /**
     * Builds the three add entries in order (record, sound, video); SoundAddMenuListener receives
     * the position of the clicked entry.
     */
    private void initPopupMenu() {
        // Popup menu
        ArrayList<IntEntry> values = new ArrayList<IntEntry>();
        values.add(new IntEntry(R.drawable.composer_riji, R.string.info_add_record));
        values.add(new IntEntry(R.drawable.composer_luyin, R.string.info_add_sound));
        values.add(new IntEntry(R.drawable.ajj, R.string.info_add_video));
        popupMenu = new MorePopupWindow(this, values, addButton);
        popupMenu.setOnItemClickListener(new SoundAddMenuListener(this));

    }
}
