/*
 * Holds the user id and role of one account behind getters only, with a toString that prints both.
 */
package com.caldario.sspoken.bean;

/**
 * One account of the common/login and m_login replies. role 1 is a student, 2 a teacher.
 */
public class LoginInfo {
	private long userId;
	private int role;

	public long getUserId() {
		return userId;
	}

	public int getRole() {
		return role;
	}

	@Override
	public String toString() {
		return "LoginInfo [userId=" + userId + ", role=" + role + "]";
	}
}
