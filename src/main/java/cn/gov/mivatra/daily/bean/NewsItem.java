/*
 * Carries one news entry as mutable fields with paired getters and setters, none of which validate
 * or compute anything. Entries can nest: childList holds further NewsItem objects and image_list
 * holds ImageListItem objects, so serializing one item also serializes its whole child tree and
 * images. Fields are declared in several groups through the class, including a block of
 * app-prefixed fields near the end whose names resemble CollectItem's. The lists are stored and
 * returned by reference, without copying.
 */
package cn.gov.mivatra.daily.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsItem implements Serializable {

	/**
	 * Java serialization compares this value with the one recorded in the stream. Changing it
	 * makes items serialized under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 12L;
	private String item_id;
	private String time;
	private String time_length;
	private String title;
	private String content_title;
	/**
	 * content and description start as empty strings, so callers can concatenate or measure them
	 * before any setter runs; the other strings start as null.
	 */
	private String content = "";
	private String description = "";
	private int show_type;
	private String tags;
	private int attribute;
	private int type;
	private int redirect_type;
	private int comment_num;
	private String collect_time;
	private String doings_source;
	private String url;
	private String imgDes;
	private String redirect_url;
	private String next_index;// 下一页
	private String prev_index;// 上一页
	private int belong;
	/**
	 * This field is self-referential: each child is another NewsItem and may carry its own
	 * childList, so items form a tree of any depth. It is null until setChildList is called, so
	 * callers must handle both null and an empty list.
	 */
	private ArrayList<NewsItem> childList;

	/**
	 * For an item to serialize, every element here must be Serializable, and ImageListItem is.
	 */
	private ArrayList<ImageListItem> image_list;
	/**
	 * The explicit null initializers on the audio, video and streamid fields match the Java
	 * default and change nothing at runtime.
	 */
	private String audio_128 = null;
	private String audio_64 = null;
	private String video = null;
	private String audio_times;

	private String streamid = null;
	private String intro_title;
	private String sub_title;
	private String author;
	private String share_url;

	/**
	 * The accessors are named isPeopleNews and setPeopleNews, so JavaBeans introspection sees a
	 * property called peopleNews rather than isPeopleNews. A mapper keyed on field names and one
	 * keyed on accessor names would therefore use different keys.
	 */
	private boolean isPeopleNews = false;

	/**
	 * This is a primitive boolean, so it reads false until setShow_cover(true) is called and has
	 * no separate unset state.
	 */
	private boolean show_cover;

	public boolean isShow_cover() {
		return show_cover;
	}

	public void setShow_cover(boolean show_cover) {
		this.show_cover = show_cover;
	}

	private String cover;
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	private String comment_author;
	
	public String getComment_author() {
		return comment_author;
	}

	public void setComment_author(String comment_author) {
		this.comment_author = comment_author;
	}

	public boolean isPeopleNews() {
		return isPeopleNews;
	}

	public void setPeopleNews(boolean isPeopleNews) {
		this.isPeopleNews = isPeopleNews;
	}

	public ArrayList<NewsItem> getChildList() {
		return childList;
	}

	public void setChildList(ArrayList<NewsItem> childList) {
		this.childList = childList;
	}

	public int getBelong() {
		return belong;
	}

	public void setBelong(int belong) {
		this.belong = belong;
	}

	public String getTime_length() {
		return time_length;
	}

	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}

	public String getCollect_time() {
		return collect_time;
	}

	public void setCollect_time(String collect_time) {
		this.collect_time = collect_time;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent_title() {
		return content_title;
	}

	public void setContent_title(String content_title) {
		this.content_title = content_title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getShow_type() {
		return show_type;
	}

	public void setShow_type(int show_type) {
		this.show_type = show_type;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public int getAttribute() {
		return attribute;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRedirect_type() {
		return redirect_type;
	}

	public void setRedirect_type(int redirect_type) {
		this.redirect_type = redirect_type;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public String getDoings_source() {
		return doings_source;
	}

	public void setDoings_source(String doings_source) {
		this.doings_source = doings_source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgDes() {
		return imgDes;
	}

	public void setImgDes(String imgDes) {
		this.imgDes = imgDes;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public String getNext_index() {
		return next_index;
	}

	public void setNext_index(String next_index) {
		this.next_index = next_index;
	}

	public String getPrev_index() {
		return prev_index;
	}

	public void setPrev_index(String prev_index) {
		this.prev_index = prev_index;
	}

	public ArrayList<ImageListItem> getImage_list() {
		return image_list;
	}

	public void setImage_list(ArrayList<ImageListItem> image_list) {
		this.image_list = image_list;
	}

	public String getAudio_128() {
		return audio_128;
	}

	public void setAudio_128(String audio_128) {
		this.audio_128 = audio_128;
	}

	public String getAudio_64() {
		return audio_64;
	}

	public void setAudio_64(String audio_64) {
		this.audio_64 = audio_64;
	}

	public String getAudio_times() {
		return audio_times;
	}

	public void setAudio_times(String audio_times) {
		this.audio_times = audio_times;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getStreamid() {
		return streamid;
	}

	public void setStreamid(String streamid) {
		this.streamid = streamid;
	}

	public String getIntro_title() {
		return intro_title;
	}

	public void setIntro_title(String intro_title) {
		this.intro_title = intro_title;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	/**
	 * appCreateTime is camel-cased, unlike CollectItem's appcreatetime, so copying values by name
	 * between the two classes will not match this field.
	 */
	private String appCreateTime;
	private String appitemid;
	private String appid;
	/**
	 * This is a String here but an int in CollectItem, so converting to the int needs parsing,
	 * which throws NumberFormatException on non-numeric text.
	 */
	private String appuserid;
	private String apptitle;
	private String appcontent;
	/**
	 * Both lengths are primitive ints that start at 0, so a 0 cannot be told apart from a length
	 * that was never set.
	 */
	private int subject_length;
	private int subject_length_children;
	private String target_url;
	private String crucial;
	
	public String getAppCreateTime() {
		return appCreateTime;
	}
	public void setAppCreateTime(String appCreateTime) {
		this.appCreateTime = appCreateTime;
	}
	public String getAppitemid() {
		return appitemid;
	}
	public void setAppitemid(String appitemid) {
		this.appitemid = appitemid;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getAppuserid() {
		return appuserid;
	}
	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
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
	public int getSubject_length() {
		return subject_length;
	}
	public void setSubject_length(int subject_length) {
		this.subject_length = subject_length;
	}
	public int getSubject_length_children() {
		return subject_length_children;
	}
	public void setSubject_length_children(int subject_length_children) {
		this.subject_length_children = subject_length_children;
	}
	public String getTarget_url() {
		return target_url;
	}
	public void setTarget_url(String target_url) {
		this.target_url = target_url;
	}
	public String getCrucial() {
		return crucial;
	}
	public void setCrucial(String crucial) {
		this.crucial = crucial;
	}

}
