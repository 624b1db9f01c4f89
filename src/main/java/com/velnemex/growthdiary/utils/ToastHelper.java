/*
 * Keeps one lazily created Toast with a custom layout and reuses it for every message, so each
 * show call replaces the text and duration of that same Toast instead of creating a new one.
 * Callers get it through getInstance and then call one of the show methods.
 */
package com.velnemex.growthdiary.utils;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velnemex.growthdiary.R;

/** 
 * 统一管理 Toast
 */
public class ToastHelper {
	private Toast toast = null;
	private static ToastHelper instance;
    
	/**
	 * These equal the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can be passed
	 * wherever a duration argument is taken.
	 */
	public static int DURATION_SHORT = 0;
	public static int DURATION_LONG = 1;

	/**
	 * The context is used only on the first call, when the Toast is built; later calls return the
	 * same instance whatever context they pass.
	 */
	public static ToastHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ToastHelper(context);
		}
		return instance;
	}

	private ToastHelper(Context context) {
		toast = initToast(context);
	}

	/**
	 * Builds the Toast only while the field is null, so repeated calls return the existing one; it
	 * sits at the bottom center, 200 pixels up.
	 */
	public Toast initToast(Context context) {
		if (null == toast) {
			toast = new Toast(context);
			View tView = LayoutInflater.from(context).inflate(R.layout.toast,null);
			toast.setView(tView);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
		}
		return toast;
	}

	/**
	 * Unlike the other show methods, exceptions from setText or show are caught here and only
	 * logged.
	 */
	public void showResId(int resId, int duration) {
		try{
			toast.setText(resId);
			toast.setDuration(duration);
			toast.show();
		} catch (Exception e) {
			Logger.d("e:"+e.toString());
		}
	}

	public void showSpanned(Spanned resSpancedText, int duration) {
		toast.setText(resSpancedText);
		toast.setDuration(duration);
		toast.show();
	}

	public void showWithDuration(String text, int duration) {
		toast.setText(text);
		toast.setDuration(duration);
		toast.show();
	}
	
	public void showShort(String text) {
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showLong(String text) {
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Shows the Toast again with whatever text it last had, for the long duration.
	 */
	public void showAgain() {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public void showDefault(String text) {
		showShort(text);
	}

}
