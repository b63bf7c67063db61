/*
 * Holds page fields and an image reference together with a list of areas, each pairing a points
 * string with a newsid. Both classes implement Serializable. AreasBean has to, because serializing
 * a PaperImage also writes every element of its areas list.
 */
package cn.gov.mivatra.daily.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PaperImage implements Serializable {

	private static final long serialVersionUID = -3982576272088805542L;
	private String pagenum;
	private String pagename;
	private String periodnum;
	private String img;
	/**
	 * This is null until setAreas is called, and the list is stored and returned by reference,
	 * without copying.
	 */
	private ArrayList<AreasBean> areas;

	public String getPagenum() {
		return pagenum;
	}

	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}

	public String getPagename() {
		return pagename;
	}

	public void setPagename(String pagename) {
		this.pagename = pagename;
	}

	public String getPeriodnum() {
		return periodnum;
	}

	public void setPeriodnum(String periodnum) {
		this.periodnum = periodnum;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public ArrayList<AreasBean> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<AreasBean> areas) {
		this.areas = areas;
	}

	public static class AreasBean implements Serializable {

		private static final long serialVersionUID = 8612771743837777462L;
		private String points;
		private String newsid;

		public String getNewsid() {
			return newsid;
		}

		public void setNewsid(String newsid) {
			this.newsid = newsid;
		}

		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}
	}
}
