/*
 * String constants used as Intent extra keys and action names, shared between activities.
 */
package com.velnemex.growthdiary.constant;

/** 
 * Activity间传值使用的Intent的key的集合
 */
public interface IntentKeys {
	/**
     * 传递照相机临时照片时使用的key
     * <ul>
     * <li>请使用 {@link android.content.Intent#putExtra(String, String)}传递</li>
     * <li>请使用 {@link android.content.Intent#getStringExtra(String)}获取</li>
     * </ul>
     */
	public static final String tempCameraImage = "temp_camera_iamge";
	/**
	 * Values with the package prefix are named as actions rather than extra keys. The sender and
	 * the receiver must use the same constant for them to match.
	 */
	public static final String refreshAddRecordAction = "com.velnemex.growthdiary.action.refresh.add.record";
	public static final String soundConfirmIntent = "sound.confirm.intent";
	public final static String soundBackgroundFlagIntent = "sound.background.flag.intent";
	public static final String refreshAddSoundRecordAction = "com.velnemex.growthdiary.action.refresh.add.sound.record";
	/**
	 * 每日记录页面快速记录日期读取
	 */
	public static final String addRecordDateChange = "add.record.date.change";
	/**
	 * 图片查看界面
	 */
	public static final String photoViewUrl = "photo.view.url";
	public static final String photoViewPosition = "photo.view.position";
	
	/**
	 * 图片展示滑动界面
	 */
	public static final String photoViewPagerUrl = "photo.view.pager.url";
	/**
	 * The pager screen has its own URL, position and content keys, separate from the single photo
	 * view keys above.
	 */
	public static final String photoViewPagerPosition = "photo.view.pager.position";
	public static final String photoViewPagerContent = "photo.view.pager.content";
	public static final String videoPath = "intent.video.path";
}
