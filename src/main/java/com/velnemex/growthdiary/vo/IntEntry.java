/*
 * An int key paired with a mutable int value; equality and hashing use both fields, and toPostUrl
 * renders the pair as a URL fragment.
 */
package com.velnemex.growthdiary.vo;

import java.io.Serializable;

/**
 * 整数的键值对
 */
public class IntEntry implements Serializable {
	private static final long serialVersionUID = -8499721149061103585L;

	private final int key;
	private int value;

	public IntEntry(int key, int value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * 获取key
	 * @return
	 */
	public int getKey() {
		return key;
	}

	/**
	 * 获取value
	 * @return
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 设置value
	 * @param value
	 * @return
	 */
	public int setValue(int value) {
		// The previous value is kept so it can be returned after the update.
		int oldValue = this.value;
		this.value = value;
		return oldValue;
	}

	public boolean equals(java.lang.Object o) {
		boolean result = false;
		if (o instanceof IntEntry) {
			IntEntry entry = (IntEntry) o;
			if (key == entry.getKey() && value == entry.getValue()) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		// Equal entries have equal keys and values and therefore equal hashes; for example key 3
		// and value 5 give 3 ^ 5 = 6.
		return key ^ value;
	}

	public String toString() {
		return key + "=" + value;
	}
	
	public String toPostUrl() {
		// A key or value of Integer.MIN_VALUE yields an empty string; otherwise key 2 and value 3
		// yield "~2x3".
		return (getKey() == Integer.MIN_VALUE || getValue() == Integer.MIN_VALUE) ? "" : "~" + getKey() + "x" + getValue();
	}
}
