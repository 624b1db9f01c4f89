/*
 * Checked exception signalling that the database helper or its tables could not be set up.
 */
package com.velnemex.growthdiary.db;

public class DBNotInitializeException extends Exception{
	private static final long serialVersionUID = 5502128780973894350L;

	public DBNotInitializeException(String errorMessage) {
		super(errorMessage);
	}
}
