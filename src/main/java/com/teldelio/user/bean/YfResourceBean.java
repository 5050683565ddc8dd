/*
 * Holds one resource record: six int ids and codes (id, album id, group, lesson, media type,
 * status) and six strings (album name, album image, resource id, keyword, name, url). Values are
 * set all at once by the only constructor and can be changed through setters. The album name and
 * image are copied into each resource alongside albumId, so a change to the album is not reflected
 * here. Unlike YFAlbumBean, this class does not implement Serializable.
 */
package com.teldelio.user.bean;

public class YfResourceBean {
	private int id;
	/**
	 * Refers to an album by number. The album name and image are kept separately below.
	 */
	private int albumId;
	private int idGroup;
	private int lesson;
	private int mediaType;
	private int status;
	private String album;
	private String albumImage;
	/**
	 * The resource id is a String, while id above is an int.
	 */
	private String idResource;
	private String keyword;
	private String name;
	private String url;
	/**
	 * The order is the six ints first and then the six strings. Because neighbouring parameters
	 * share a type, swapping for example albumId and idGroup still compiles without any error.
	 */
	public YfResourceBean(int id, int albumId, int idGroup, int lesson, int mediaType, int status, String album,
			String albumImage, String idResource, String keyword, String name, String url) {
		super();
		this.id = id;
		this.albumId = albumId;
		this.idGroup = idGroup;
		this.lesson = lesson;
		this.mediaType = mediaType;
		this.status = status;
		this.album = album;
		this.albumImage = albumImage;
		this.idResource = idResource;
		this.keyword = keyword;
		this.name = name;
		this.url = url;
	}
	public String getAlbum() {
		return album;
	}
	public int getAlbumId() {
		return albumId;
	}
	public String getAlbumImage() {
		return albumImage;
	}
	public int getId() {
		return id;
	}
	public int getIdGroup() {
		return idGroup;
	}
	public String getIdResource() {
		return idResource;
	}
	public String getKeyword() {
		return keyword;
	}
	public int getLesson() {
		return lesson;
	}
	public int getMediaType() {
		return mediaType;
	}
	public String getName() {
		return name;
	}
	public int getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public void setAlbumImage(String albumImage) {
		this.albumImage = albumImage;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdGroup(int idGroup) {
		this.idGroup = idGroup;
	}
	public void setIdResource(String idResource) {
		this.idResource = idResource;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setLesson(int lesson) {
		this.lesson = lesson;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
