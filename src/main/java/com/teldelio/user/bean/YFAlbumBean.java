/*
 * Holds an album record and its list of child albums. YfAlbumSon repeats the album's fields and
 * adds an image. It is declared as an inner, non-static class, so each child holds a hidden
 * reference to a YFAlbumBean. It must be created through an existing album, as in album.new
 * YfAlbumSon(...). When a child is serialized, its enclosing album is serialized with it. Both
 * types implement Serializable.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class YFAlbumBean implements Serializable{
	/**
	 * Because the version id is fixed, serialized albums stay readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 2362416196679709260L;
	
	private int yfid;
	private String name;
	private String create_time;
	private int belong_to;
	private int reslevel;
	private int yifangid;
	/**
	 * The child albums. The constructor and setter store the given list as it is, without copying
	 * it.
	 */
	private List<YfAlbumSon> childinfo;
	
	public YFAlbumBean(int yfid, String name, String create_time, int belong_to, int reslevel, int yifangid,
			List<YfAlbumSon> childinfo) {
		super();
		this.yfid = yfid;
		this.name = name;
		this.create_time = create_time;
		this.belong_to = belong_to;
		this.reslevel = reslevel;
		this.yifangid = yifangid;
		this.childinfo = childinfo;
	}

	public int getBelong_to() {
		return belong_to;
	}
	public List<YfAlbumSon> getChildinfo() {
		return childinfo;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getName() {
		return name;
	}
	public int getReslevel() {
		return reslevel;
	}
	public int getYfid() {
		return yfid;
	}
	public int getYifangid() {
		return yifangid;
	}
	public void setBelong_to(int belong_to) {
		this.belong_to = belong_to;
	}
	public void setChildinfo(List<YfAlbumSon> childinfo) {
		this.childinfo = childinfo;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReslevel(int reslevel) {
		this.reslevel = reslevel;
	}
	public void setYfid(int yfid) {
		this.yfid = yfid;
	}
	public void setYifangid(int yifangid) {
		this.yifangid = yifangid;
	}

	/**
	 * This is an inner class, so each instance also holds a reference to its enclosing
	 * YFAlbumBean. That reference is saved whenever a child is serialized.
	 */
	public class YfAlbumSon implements Serializable{
		private int yfid;
		private String name;
		private String create_time;
		private int belong_to;
		private int reslevel;
		private int yifangid;
		private String image;
		/**
		 * Takes arguments in the same order as YFAlbumBean's constructor, with image in place of
		 * the child list.
		 */
		public YfAlbumSon(int yfid, String name, String create_time, int belong_to, int reslevel, int yifangid,
				String image) {
			super();
			this.yfid = yfid;
			this.name = name;
			this.create_time = create_time;
			this.belong_to = belong_to;
			this.reslevel = reslevel;
			this.yifangid = yifangid;
			this.image = image;
		}
		public int getBelong_to() {
			return belong_to;
		}
		public String getCreate_time() {
			return create_time;
		}
		public String getImage() {
			return image;
		}
		public String getName() {
			return name;
		}
		public int getReslevel() {
			return reslevel;
		}
		public int getYfid() {
			return yfid;
		}
		public int getYifangid() {
			return yifangid;
		}
		public void setBelong_to(int belong_to) {
			this.belong_to = belong_to;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setReslevel(int reslevel) {
			this.reslevel = reslevel;
		}
		public void setYfid(int yfid) {
			this.yfid = yfid;
		}
		public void setYifangid(int yifangid) {
			this.yifangid = yifangid;
		}
		
	}

}
