package com.velnemex.growthdiary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static String formatDate(long timeInMillis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timeInMillis));
	}
}
