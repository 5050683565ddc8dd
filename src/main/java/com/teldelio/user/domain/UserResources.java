/*
 * Holds one file entry from a user's cloud storage: owner, user and image URLs, file name, size
 * and type, update time and a grouping note, all kept as strings with plain accessors and no
 * checks.
 */
package com.teldelio.user.domain;

/**
 * 用户个人云资源
 */
public class UserResources {
	/** 用户名,登录手机号或邮箱 */
	private String userid;
	/** 用户URL */
	private String user_url;
	/** 文件大小 */
	private String file_size;
	/** 文件名称 */
	private String file_name;
	/** 文件类型 */
	private String file_type;
	/** 更新时间 */
	private String update_date;
	/** 图片URL */
	private String imge_url;
	/**日期分组备注*/
	private String psuffix;
	
	public String getFile_name() {
		return file_name;
	}
	public String getFile_size() {
		return file_size;
	}
	public String getFile_type() {
		return file_type;
	}
	public String getImge_url() {
		return imge_url;
	}
	public String getPsuffix() {
		return psuffix;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public String getUser_url() {
		return user_url;
	}
	public String getUserid() {
		return userid;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public void setImge_url(String imge_url) {
		this.imge_url = imge_url;
	}
	public void setPsuffix(String psuffix) {
		this.psuffix = psuffix;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
	public void setUser_url(String user_url) {
		this.user_url = user_url;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	@Override
	public String toString() {
		// The output starts with the label PersonalResources rather than the class name, so log
		// searches for this object have to use that label; null fields appear as the text null.
		return "PersonalResources [userid=" + userid + ", user_url="
				+ user_url + ", file_size=" + file_size + ", file_name="
				+ file_name + ", file_type=" + file_type + ", update_date="
				+ update_date + ", imge_url=" + imge_url + ", psuffix="
				+ psuffix + "]";
	}
	
}
