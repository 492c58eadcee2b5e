/*
 * Plain holder for a learner's practice totals: practice count, points and study time, each read
 * and written with no validation.
 */
package com.caldario.sspoken.bean;

public class UserIntegral {
	// 学习用户练习次数
	private int rankNum;
	// 学习用户练习积分
	private int pointNum;
	// 学习时长
	private long workTime;

	public long getWorkTime() {
		return workTime;
	}

	public void setWorkTime(long workTime) {
		this.workTime = workTime;
	}

	public int getRankNum() {
		return rankNum;
	}

	public void setRankNum(int rankNum) {
		this.rankNum = rankNum;
	}

	public int getPointNum() {
		return pointNum;
	}

	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}

}
