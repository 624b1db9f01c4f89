package com.velnemex.growthdiary.utils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Posts the "record added" events as maps holding one key, which the list pages' onEventMainThread
 * read.
 */
public class EventBusUtil {
	private static EventBusUtil instance;

	public static EventBusUtil getInstance() {
		if (instance == null) {
			instance = new EventBusUtil();
		}
		return instance;
	}

	public static void register(Object subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public static void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	public void postDiaryAdded() {
		post("event_bus_key_add_sound_diary");
	}

	public void postSoundAdded() {
		post("event_bus_key_add_sound_record");
	}

	public void postVideoAdded() {
		post("event_bus_key_add_sound_video");
	}

	private void post(String key) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, true);
		EventBus.getDefault().post(map);
	}
}
