/*
 * Keeps a list of ad entries, each a plain record of title, subtitle, picture and link URLs plus
 * integer type, shop and activity ids, read and written only through getters and setters.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

public class AD {

	/**
	 * title : string
	 * subtitle : string
	 * picUrl : string
	 * typeid : 0
	 * linkUrl : string
	 * shopId : 0
	 * activityId : 0
	 */

	private List<TopAdListEntity> topAdList;

	/**
	 * Stores the caller's list reference as is, with no copy, so changes made through the getter
	 * or the original list are seen by both.
	 */
	public void setTopAdList(List<TopAdListEntity> topAdList) {
		this.topAdList = topAdList;
	}

	public List<TopAdListEntity> getTopAdList() {
		return topAdList;
	}

	/**
	 * A static nested class, so entries can be created without an AD instance; int fields default
	 * to 0 and strings to null until set.
	 */
	public static class TopAdListEntity {
		private String title;
		private String subtitle;
		private String picUrl;
		private int typeid;
		private String linkUrl;
		private int shopId;
		private int activityId;

		public int getShopId() {
			return shopId;
		}

		public void setShopId(int shopId) {
			this.shopId = shopId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setTypeid(int typeid) {
			this.typeid = typeid;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getTitle() {
			return title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public int getTypeid() {
			return typeid;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public int getActivityId() {
			return activityId;
		}

		public void setActivityId(int activityId) {
			this.activityId = activityId;
		}
	}
}
