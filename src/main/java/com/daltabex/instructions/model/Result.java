/*
 * Holds a server answer as JsonUtils.getResult fills it: an int state, which callers treat as
 * success when 1, a value of any type, and a message.
 */
package com.daltabex.instructions.model;


public class Result {
	private int state;
	private Object value;
	private String msg;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
