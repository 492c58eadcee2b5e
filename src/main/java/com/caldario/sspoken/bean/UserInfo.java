/*
 * Holds the user as plain fields behind getters and setters that store values without checks.
 * integral has a getter only, so it changes only by direct field writes such as Gson's.
 */
package com.caldario.sspoken.bean;

/**
 * The logged-in user: the profile of user/info (userId, userName, avatar, integral) plus the
 * login data kept locally (password, role, school, token) and the user_info row id.
 */
public class UserInfo {
	private long _id;
	private long userId;
	private String userName;
	private String avatar;
	private int integral;
	private int role;
	/**
	 * toString leaves this out, along with the school province, city and town ids.
	 */
	private String password;
	private String schoolName;
	private int schoolId;
	/**
	 * The spelling schoolProvice is shared by the field, its getter and its setter, so a rename
	 * must change all three together.
	 */
	private int schoolProvice;
	private int schoolCity;
	private int schoolTown;
	/**
	 * Null until setToken is called; toString then prints token=null.
	 */
	private UserToken token;

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getIntegral() {
		return integral;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public int getSchoolProvice() {
		return schoolProvice;
	}

	public void setSchoolProvice(int schoolProvice) {
		this.schoolProvice = schoolProvice;
	}

	public int getSchoolCity() {
		return schoolCity;
	}

	public void setSchoolCity(int schoolCity) {
		this.schoolCity = schoolCity;
	}

	public int getSchoolTown() {
		return schoolTown;
	}

	public void setSchoolTown(int schoolTown) {
		this.schoolTown = schoolTown;
	}

	public UserToken getToken() {
		return token;
	}

	public void setToken(UserToken token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Prints token through its own toString, so that part of the text follows UserToken.
		return "UserInfo [_id=" + _id + ", userId=" + userId + ", userName=" + userName + ", role=" + role
				+ ", avatar=" + avatar + ", integral=" + integral + ", schoolName=" + schoolName + ", schoolId="
				+ schoolId + ", token=" + token + "]";
	}
}
