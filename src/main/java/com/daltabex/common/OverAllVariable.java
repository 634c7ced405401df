/*
 * Process-wide static state that any screen may read or replace: a list of activities, a car and a
 * list of cars, a fixed array of 31 one-character strings, and an int.
 */
package com.daltabex.common;

import android.app.Activity;

import com.daltabex.instructions.model.UserCar;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens while the app runs.
 */
public class OverAllVariable {
	public static List<Activity> allactivity = new ArrayList<Activity>();
	public static UserCar usercarwz;
	public static List<UserCar> wzclist;
	public static String[] cityForsort = { "京", "津", "沪", "渝", "冀", "豫", "云", "辽",
			"黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙",
			"陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼" };
	public static int mesbacknum;
}
