/*
 * Holds one collected entry as plain mutable state: every field starts at the Java default (null
 * for the strings and the list, 0 for the ints) and changes only through its setter, with no
 * validation or derived values. The image list is stored and returned by reference, so edits made
 * through getImage_list() show up in this object. Unlike NewsItem and ImageListItem, it does not
 * implement Serializable.
 */
package cn.gov.mivatra.daily.bean;

import java.util.ArrayList;

public class CollectItem {
	private String appid;
	private String appitemid;
	private String apptitle;
	private String appcontent;
	private String cover;
	private int attribute;
	/**
	 * appuserid is an int here, but NewsItem stores its appuserid as a String, so moving a value
	 * between the two needs a conversion.
	 */
	private int appuserid;
	private String appmessageType;
	private String appcreatetime;
	private String apptemp;
	/**
	 * This stays null until setImage_list is called, because nothing here creates an empty list.
	 */
	private ArrayList<ImageListItem> image_list;
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getAppitemid() {
		return appitemid;
	}
	public void setAppitemid(String appitemid) {
		this.appitemid = appitemid;
	}
	public String getApptitle() {
		return apptitle;
	}
	public void setApptitle(String apptitle) {
		this.apptitle = apptitle;
	}
	public String getAppcontent() {
		return appcontent;
	}
	public void setAppcontent(String appcontent) {
		this.appcontent = appcontent;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public int getAttribute() {
		return attribute;
	}
	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}
	public int getAppuserid() {
		return appuserid;
	}
	public void setAppuserid(int appuserid) {
		this.appuserid = appuserid;
	}
	public String getAppmessageType() {
		return appmessageType;
	}
	public void setAppmessageType(String appmessageType) {
		this.appmessageType = appmessageType;
	}
	public String getAppcreatetime() {
		return appcreatetime;
	}
	public void setAppcreatetime(String appcreatetime) {
		this.appcreatetime = appcreatetime;
	}
	public String getApptemp() {
		return apptemp;
	}
	public void setApptemp(String apptemp) {
		this.apptemp = apptemp;
	}
	public ArrayList<ImageListItem> getImage_list() {
		return image_list;
	}
	public void setImage_list(ArrayList<ImageListItem> image_list) {
		this.image_list = image_list;
	}

	
}
