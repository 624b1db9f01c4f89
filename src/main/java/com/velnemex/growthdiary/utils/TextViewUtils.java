package com.velnemex.growthdiary.utils;

import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

	/** A null text shows as empty. */
	public static void setText(TextView textView, String text) {
		textView.setText(text == null ? "" : text);
	}

	/** Hides the view when there is no text. */
	public static void showText(TextView textView, String text) {
		setText(textView, text);
		textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/** Makes the view visible with the text. */
	public static void setMessage(TextView textView, String text) {
		setText(textView, text);
		textView.setVisibility(View.VISIBLE);
	}
}
