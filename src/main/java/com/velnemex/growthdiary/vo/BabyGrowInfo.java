package com.velnemex.growthdiary.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * 成长日记记录: date is the entry's time in milliseconds, photoSource the photo file paths.
 */
@DatabaseTable(tableName = "baby_grow_info")
public class BabyGrowInfo {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String date;
	@DatabaseField
	private String content;
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<String> photoSource = new ArrayList<String>();

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getPhotoSource() {
		return photoSource;
	}

	public void setPhotoSource(ArrayList<String> photoSource) {
		this.photoSource = photoSource;
	}
}
