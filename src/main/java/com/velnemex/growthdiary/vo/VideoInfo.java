package com.velnemex.growthdiary.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 录像记录: date in milliseconds, imgSrc the thumbnail's JPEG bytes.
 */
@DatabaseTable(tableName = "video_info")
public class VideoInfo {

	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String path;
	@DatabaseField
	private String date;
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] imgSrc;

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public byte[] getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(byte[] imgSrc) {
		this.imgSrc = imgSrc;
	}
}
