/*
 * Shows the logged-in community user's profile in a collapsing app bar and fades parts of the
 * header as it scrolls. onCreate binds the views, fills avatar, name and follow counts when a user
 * is logged in, installs the toolbar and parallax multipliers, and registers for offset changes.
 * Each offset change is scaled to a 0..1 fraction and drives two fades, whose booleans make each
 * fade run once per threshold crossing. The settings menu item logs out through the community SDK,
 * and the profile cards only show a toast.
 */
package com.velnemex.growthdiary.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.ToastHelper;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity extends  AppCompatActivity  implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Used twice: as the title frame's parallax multiplier and as the scroll fraction at which the
     * title layer fades out.
     */
    private static final float TITLE_PARALLAX = 0.3F;
    /**
     * Used twice: as the placeholder image's parallax multiplier and as the scroll fraction at
     * which the toolbar title fades in.
     */
    private static final float AVATAR_PARALLAX = 0.9F;
    private static final int FADE_DURATION = 200;

    private TextView titleText;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView followText;
    private TextView fansText;
    private TextView collectionText;
    private TextView friendCircleText;
    private TextView messageText;
    private TextView topicText;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private LinearLayout titleLayout;
    private ImageView placeholderImage;
    private FrameLayout titleFrame;

    /**
     * Mirrors the last fade applied to titleText; it starts false to match the zero-length hide in
     * onCreate.
     */
    private boolean titleShown = false;
    /**
     * Mirrors the last fade applied to titleLayout, which starts visible.
     */
    private boolean layerShown = true;
    private RecyclerView recyclerView;

    private CommunitySDK sdk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        sdk = CommunityFactory.getCommSDK(this);
        CommUser user = CommConfig.getConfig().loginedUser;
        // Must come before the user block, which writes into the views bound here.
        bindViews();
        if (user != null) {
            // DiskCacheStrategy.ALL keeps both the downloaded image and the resized result on
            // disk.
            Glide.with(this).load(user.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            // Joining with an empty string turns the counts into text; a null name shows as the
            // text null.
            titleText.setText(user.name + "");
            nameText.setText(user.name + "");
            followText.setText(user.followCount + "");
            fansText.setText(user.fansCount + "");
        }
        // Clearing the title before setSupportActionBar keeps the action bar from showing a title
        // over titleText.
        toolbar.setTitle("");
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu inflate its menu
        // there.
        setSupportActionBar(this.toolbar);

        // Zero duration with fill-after leaves the title at alpha 0 at once, in step with
        // titleShown being false.
        fadeView(titleText, 0, View.INVISIBLE);
        appBar.addOnOffsetChangedListener(this);
        applyParallax();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        titleText = (TextView) findViewById(R.id.main_textview_title);
        titleLayout = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        appBar = (AppBarLayout) findViewById(R.id.main_appbar);

        placeholderImage = (ImageView) findViewById(R.id.main_imageview_placeholder);
        titleFrame = (FrameLayout) findViewById(R.id.main_framelayout_title);

        avatarImage = (CircleImageView)findViewById(R.id.user_icon);

        nameText = (TextView)findViewById(R.id.user_name);
        followText=(TextView)findViewById(R.id.tv_user_item_follow);
        fansText=(TextView)findViewById(R.id.tv_user_item_follower);
        collectionText=(TextView)findViewById(R.id.tv_user_item_collection);
        friendCircleText=(TextView)findViewById(R.id.tv_user_item_friend_cicle);
        messageText=(TextView)findViewById(R.id.tv_user_item_message);
        topicText=(TextView)findViewById(R.id.tv_user_item_topic);

        CardView followCV=(CardView)findViewById(R.id.cv_user_item_follow);
        CardView fansCV=(CardView)findViewById(R.id.cv_user_item_follower);
        CardView collectionCV=(CardView)findViewById(R.id.cv_user_item_collection);
        CardView firendCircleCV=(CardView)findViewById(R.id.cv_user_item_friend_cicle);
        CardView messageCV=(CardView)findViewById(R.id.cv_user_item_message);
        CardView topicCV=(CardView)findViewById(R.id.cv_user_item_topic);

        followCV.setOnClickListener(this);
        fansCV.setOnClickListener(this);
        collectionCV.setOnClickListener(this);
        firendCircleCV.setOnClickListener(this);
        messageCV.setOnClickListener(this);
        topicCV.setOnClickListener(this);
    }

    private void applyParallax() {
        // Both casts need the views to be direct children of a CollapsingToolbarLayout, and the
        // multipliers matter only for children in parallax collapse mode.
        CollapsingToolbarLayout.LayoutParams placeholderLp = (CollapsingToolbarLayout.LayoutParams) placeholderImage.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams titleLp = (CollapsingToolbarLayout.LayoutParams) titleFrame.getLayoutParams();

        placeholderLp.setParallaxMultiplier(AVATAR_PARALLAX);
        titleLp.setParallaxMultiplier(TITLE_PARALLAX);

        placeholderImage.setLayoutParams(placeholderLp);
        titleFrame.setLayoutParams(titleLp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch(id){
            case R.id.action_settings:
                // Logout runs only when the SDK reports a login, and its result goes to
                // LoginCompleteListener.
                if (sdk.isLogined(this)) {
                    sdk.logout(this, new LoginCompleteListener(this));
                }
            break;
        }
        // Returns true for every item, so no item falls through to default handling.
        return true;
    }

    /**
     * verticalOffset is 0 when expanded and grows negative while collapsing. For example, a range
     * of 600 and an offset of -360 give 0.6, which hides the layer (0.6 is at least 0.3) but keeps
     * the title hidden (below 0.9); -570 gives 0.95 and shows the title. A range of 0 makes 0/0f,
     * which is NaN, so both comparisons fail: the title is hidden and the layer shown.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int appBarLayoutMaxOffset = appBarLayout.getTotalScrollRange();
        float layerNormalOffset = Math.abs(verticalOffset) / (float) appBarLayoutMaxOffset;

        updateLayerFade(layerNormalOffset);
        updateTitleFade(layerNormalOffset);
    }

    /**
     * Fades the toolbar title in when the fraction reaches AVATAR_PARALLAX and out below it. The
     * flag check means repeated offsets on the same side start no new animation.
     */
    private void updateTitleFade(float layerNormalOffset) {
        if(layerNormalOffset >= AVATAR_PARALLAX){ // We have reach the top, show title
            if(!titleShown) { // Change state if it's needed
                fadeView(titleText, FADE_DURATION, View.VISIBLE);
                titleShown = true;
            }
        }else{ // We're at the bottom, hide the title
            if(titleShown) { // Change state if it's needed
                fadeView(titleText, FADE_DURATION, View.INVISIBLE);
                titleShown = false;
            }
        }
    }

    /**
     * Same pattern as updateTitleFade, but for titleLayout at TITLE_PARALLAX and in the other
     * direction: hidden at or above the threshold, shown below it.
     */
    private void updateLayerFade(float layerNormalOffset) {
        if(layerNormalOffset >= TITLE_PARALLAX){ // Hide the layer once scrolled past the threshold
            if(layerShown) { // Change state if it's needed
                fadeView(this.titleLayout, FADE_DURATION, View.INVISIBLE);
                layerShown = false;
            }
        } else { // Show it in other case
            if(!layerShown) { // Change state if it's needed
                fadeView(this.titleLayout, FADE_DURATION, View.VISIBLE);
                layerShown = true;
            }
        }
    }

    /**
     * Animates alpha only: the visibility argument picks the direction (VISIBLE fades in, anything
     * else fades out) but is never applied to the view. setFillAfter keeps the end alpha, so a
     * faded-out view stays laid out and still receives touches.
     */
    public static void fadeView(View view, long duration, int visibility) {
        AlphaAnimation alpha ;
        if(visibility == View.VISIBLE){
            alpha = new AlphaAnimation(0.0f , 1.0f) ;
        }else{
            alpha = new AlphaAnimation(1.0f , 0.0f) ;
        }
        alpha.setDuration(duration) ;
        alpha.setFillAfter(true) ;
        view.startAnimation(alpha) ;
    }

    @Override
    public void onClick(View v) {
        // All six profile cards show the same toast, with one branch per card id.
        switch (v.getId()){
            case R.id.cv_user_item_friend_cicle:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
            case R.id.cv_user_item_collection:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
            case R.id.cv_user_item_topic:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
            case R.id.cv_user_item_follow:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
            case R.id.cv_user_item_follower:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
            case R.id.cv_user_item_message:
                ToastHelper.getInstance(this).showDefault("该功能正在紧急开发中");
                break;
        }
    }
}
