/*
 * Holds a point x,y plus start and end coordinates, a distance moveS, two angles, an int direction
 * and an order string. Values are only stored. Nothing here derives the distance, angles or
 * direction from the coordinates, so callers must set them consistently.
 */
package com.teldelio.user.bean;

public class PointBean {
	private  float x;
	private  float y;
	private float xStart;
	private float yStart;
	private float xEnd;
	private float yEnd;
	private float moveS;
	private float moveAngle;
	private float realAngle;
	private int direction;
	private String order;
	/**
	 * Leaves every float at 0, direction at 0 and order null.
	 */
	public PointBean() {
	}

	/**
	 * Sets only x and y. The start/end, movement, angle and direction fields stay at their
	 * defaults.
	 */
	public PointBean(float x,float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public int getDirection() {
		return direction;
	}

	public float getMoveAngle() {
		return moveAngle;
	}

	public float getMoveS() {
		return moveS;
	}

	public String getOrder() {
		return order;
	}

	public float getRealAngle() {
		return realAngle;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getxEnd() {
		return xEnd;
	}

	public float getxStart() {
		return xStart;
	}

	public float getyEnd() {
		return yEnd;
	}

	public float getyStart() {
		return yStart;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setMoveAngle(float moveAngle) {
		this.moveAngle = moveAngle;
	}

	public void setMoveS(float moveS) {
		this.moveS = moveS;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setRealAngle(float realAngle) {
		this.realAngle = realAngle;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setxEnd(float xEnd) {
		this.xEnd = xEnd;
	}

	public void setxStart(float xStart) {
		this.xStart = xStart;
	}

	public void setyEnd(float yEnd) {
		this.yEnd = yEnd;
	}

	public void setyStart(float yStart) {
		this.yStart = yStart;
	}

	/**
	 * Prints realAngle under the label "angle" and leaves moveAngle out, so log output shows only
	 * one of the two angles.
	 */
	@Override
	public String toString() {
		return "PointBean{" +
				"x=" + x +
				", y=" + y +
				", xStart=" + xStart +
				", yStart=" + yStart +
				", xEnd=" + xEnd +
				", yEnd=" + yEnd +
				", moveS=" + moveS +
				", angle=" + realAngle +
				", direction=" + direction +
				", order='" + order + '\'' +
				'}';
	}
}
