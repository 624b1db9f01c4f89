/*
 * Lists stored videos in reverse of VideoInfoDao.findAll order, with a loading view for the empty
 * case, swipe-to-refresh, item click and long-click handlers, and a reload when an event map
 * carrying the add-video key arrives. A Baidu banner ad is created on every onCreate but attached
 * only for three distribution channels, and a close button hides it. The plus button in the title
 * bar opens a three-entry add menu, and key presses go to the parent activity.
 */
package com.velnemex.growthdiary.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.appx.BDBannerAd;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.adapters.VideoListAdapter;
import com.velnemex.growthdiary.base.BaseActivity;
import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.utils.UmengHelper;
import com.velnemex.growthdiary.vo.IntEntry;
import com.velnemex.growthdiary.vo.VideoInfo;
import com.velnemex.growthdiary.widget.LoadingView;
import com.velnemex.growthdiary.widget.MorePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    VideoListAdapter adapter;
    ArrayList<VideoInfo> videos;
    private ImageView addButton;
    ImageView closeButton;
    RelativeLayout bannerContainer;
    MorePopupWindow popupMenu;
    LoadingView loadingView;
    /**
     * This field is static, so each onCreate replaces the banner shared by all instances;
     * onDestroy drops it with the activity.
     */
    private static BDBannerAd bannerAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        EventBusUtil.register(this);
        // The banner must exist before initViews runs, since initViews may attach it to
        // bannerContainer.
        bannerAd = new BDBannerAd(this, "YOUR_BAIDU_API_KEY", "YOUR_BAIDU_AD_PLACE_ID");
        bannerAd.setAdSize(0);
        bannerAd.setAdListener(new VideoBannerAdListener(this));
        initViews();
    }

    private void initViews() {
        // initTitleBar must run before initPopupMenu, because the popup is anchored to the
        // addButton that initTitleBar creates.
        initTitleBar();
        initPopupMenu();
        loadingView = (LoadingView) findViewById(R.id.video_list_loadingview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.video_list_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.video_list_recyleview);
        closeButton = (ImageView) findViewById(R.id.video_iv_close);
        closeButton.setOnClickListener(this);
        bannerContainer = (RelativeLayout) findViewById(R.id.appx_banner_container);
        String channel = UmengHelper.getChannel(this);
        // Only the channels _91, baidu and anzhuoshichang get the banner added; for any other
        // channel it is built but stays detached.
        if ("_91".equals(channel) || "baidu".equals(channel) || "anzhuoshichang".equals(channel)) {
            bannerContainer.addView(bannerAd);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<VideoInfo> list = VideoInfoDao.findAll();
        // The loading view is set before the list is reversed; reversing does not change
        // emptiness, so these two checks may run in either order.
        if (list != null && list.size() > 0) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.showNoData();
        }

        if (list != null && list.size() > 0) {
            Collections.reverse(list);
        }
        // A null list from the DAO is handed to the adapter as it is.
        adapter = new VideoListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new VideoListRefreshListener(this));
        loadingView.setOnLoadingBtnClickListener(new VideoListLoadListener(this));
        adapter.setItemClickListener(new VideoItemClickListener(this));
        adapter.setItemLongClickListener(new VideoItemLongClickListener(this));
    }

    private void initTitleBar() {
        TextView textView = (TextView) findViewById(R.id.commond_title_tv_title);
        textView.setText("");
        addButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
        addButton.setImageResource(R.drawable.composer_icn_plus);
        addButton.setOnClickListener(this);
    }

    /**
     * Reloads only for maps containing the add-video key, and hides the loading view only when the
     * new list is non-empty. The local list shadows the videos field, which this handler leaves
     * unchanged.
     */
    public void onEventMainThread(Map<String, Object> message) {
        if (message.containsKey("event_bus_key_add_sound_video")) {
            ArrayList<VideoInfo> videos = VideoInfoDao.findAll();
            if (videos != null && videos.size() > 0) {
                Collections.reverse(videos);
                loadingView.setVisibility(View.GONE);
            }
            adapter.clear();
            adapter.addVideos(videos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the parent activity that embeds this one.
        return getParent().onKeyDown(keyCode, event);
    }

    private void initPopupMenu() {
        // Popup menu
        ArrayList<IntEntry> values = new ArrayList<IntEntry>();
        values.add(new IntEntry(R.drawable.composer_riji, R.string.info_add_record));
        values.add(new IntEntry(R.drawable.composer_luyin, R.string.info_add_sound));
        values.add(new IntEntry(R.drawable.ajj, R.string.info_add_video));
        popupMenu = new MorePopupWindow(this, values, addButton);
        // VideoAddMenuListener receives the position of the clicked entry, in the order added
        // above.
        popupMenu.setOnItemClickListener(new VideoAddMenuListener(this));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commond_title_iv_setting:
                popupMenu.show();
                break;
            case R.id.video_iv_close:
                // Hiding the container and the close button together removes the whole ad strip,
                // and nothing here shows it again.
                bannerContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Clearing the static reference lets the activity the banner was built with be garbage
        // collected.
        bannerAd = null;
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

}
