/*
 * Describes one image by its URLs and text, and implements Serializable so it can be written
 * inside a serialized NewsItem's image list.
 */
package cn.gov.mivatra.daily.bean;

import java.io.Serializable;

public class ImageListItem implements Serializable {
	private static final long serialVersionUID = 122L;
	/**
	 * url, description, originalurl and downloadurl start as empty strings, so reading them before
	 * any setter gives "" rather than null. title has no initializer and starts as null.
	 */
	private String url = "";
	private String description = "";
	private String title;
	private String originalurl = "";
	private String downloadurl = "";
	
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getOriginalurl() {
		return originalurl;
	}
	public void setOriginalurl(String originalurl) {
		this.originalurl = originalurl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
