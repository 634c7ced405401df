/*
 * Keeps a capped list of cars as JSON in the app_values preferences file and the current car's
 * index in app_configs, caching each in a static field after the first read. setCarType selects or
 * appends a car and saves, removeCarType deletes one and saves, and getCurrCar combines the index
 * with the list. Its keys differ from those in DataUtils, so the two classes share preference
 * files but store separate lists.
 */
package com.daltabex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.s1563.application.InstructionsApplication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCarUtils {
	private static String APP_CONFIG = "app_configs";
    private static String APP_DATA = "app_values";
    private static List<CarType> types;// 用户浏览历史
    private static String MEM_CARS = "mem_carss";
    
    //车辆管理
    public static String CAR_INDEX = "current_carss";

    private static Map<String, Integer> stateMap = new HashMap<String, Integer>();
    
    /**
     * Parses the stored JSON once; when nothing is stored or parsing yields null, an empty list is
     * cached instead. The same list object is returned each time, so changes made by callers reach
     * disk only at the next save.
     */
    public static List<CarType> getCarType() {
        if (types == null) {
        	String js = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
                    .getString(MEM_CARS, "");
        	if(!StringUtils.isEmpty(js)){
        		types = (List<CarType>) JsonUtils.json2bean(js, new TypeToken<List<CarType>>() {}.getType());
        	}
            if (types == null) {
            	types = new ArrayList<CarType>();
            }
        }
        return types;
    }
    
    public static CarType getCurrCar() {
        int state = getState(CAR_INDEX);
        // Returns null for an empty list or when the stored index equals the list size.
        if (getCarType().isEmpty() || getCarType().size() == state) {
            return null;
        }
        return getCarType().get(state);
    }

    public static int getState(String key) {
        Integer state = stateMap.get(key);
        if (state == null) {
            state = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE)
                    .getInt(key, 0);
            stateMap.put(key, state);
        }
        return state;
    }

    public static void removeCarType(int index) {
    	// Works on the cached list directly, so getCarType must have run first. The current index
    	// then moves to the last car; for example, removing index 0 from three cars leaves two and
    	// sets the index to 1.
    	types.remove(index);
    	setState(CAR_INDEX, types.size()-1);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,
                Context.MODE_PRIVATE).edit();
        editor.putString(MEM_CARS, JsonUtils.fromObject(types));
        editor.commit();
	}

	public static void setCarType(CarType c) {
    	if (types == null) {
			types = getCarType();
		}
		for (int i = 0; i < types.size(); i++) {
			if(types.get(i).getPk().intValue()==c.getPk().intValue()){
				setState(CAR_INDEX, i);
				return ;
			}
		}
		// Ten cars is the cap: the oldest, at index 0, is dropped before appending, so the new car
		// becomes index 9.
		if (types.size()>=10) {
			types.remove(0);
		}
    	types.add(c);
    	setState(CAR_INDEX, types.size()-1);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,
                Context.MODE_PRIVATE).edit();
        editor.putString(MEM_CARS, JsonUtils.fromObject(types));
        editor.commit();
	}
    
    public static void setState(String key, int value) {
        stateMap.put(key, value);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
