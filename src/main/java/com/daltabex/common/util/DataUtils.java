/*
 * Stores user, car, accident and device data in shared preferences: values go in the app_values
 * file, flags and settings in app_configs, and serialized lists in a separate base64 file. Most
 * getters check a static cache first, read the file on a miss and cache the result. Setters update
 * the cache and commit at once, so later getters see the new value without rereading. clearUser
 * empties app_values and drops the cached user, car list and accident list. setCarType keeps up to
 * five cars and deletes a path under ZIP_FILE_PATH for each car it evicts.
 */
package com.daltabex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltabex.common.Constants;
import com.daltabex.instructions.model.Accident;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.User;
import com.daltabex.instructions.s1563.application.InstructionsApplication;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class DataUtils {
    private static String APP_CONFIG = "app_configs";// 配制表
    private static String APP_DATA = "app_values";

    public static String FIRST_ACCESS = "first_access";//是否可以离线访问标志
    public static String FIRST_SHARE = "first_share";//微信分享标志
    public static String FIRST_ACTIVITY = "first_activity";//用户加车标志
    public static String CAR_INDEX = "current_car";
    /**
     * Caches int settings for getState; a key is read from app_configs at most once unless
     * setState replaces it.
     */
    private static Map<String, Integer> stateMap = new HashMap<String, Integer>();

    public static String CAR_METERS = "car_meters";
    /**
     * Shared by getDiver, getDeviceInfo, setDiver, setDeviceInfo and removeDiver, which all use
     * this cache and the same file, so a value set through one pair is read back through the
     * other.
     */
    private static Map<String, String> device = new HashMap<String, String>();
    public static String IMEI = "mem_imei";
    public static String OS_NAME = "mem_name";
    public static String CHANNEL = "mem_channel";
    public static String VERSION = "mem_version";
    public static String OS = "mem_os";
    public static String DEVICE = "mem_device";
    
    public static String TOKEN = "mem_token";
    public static String PHOTO_ID = "mem_id";
    
    public static String WZCARLIST_SIZE_NAME = "wzcar_list_size_name";
	public static String WZCARLIST_KEY = "wzcar_list_key";
	public static String CARSIZE_ALL = "carsize_all";//用于统计加载车系数据根据获取的数量
	public static String WZCARSIZE_FIRST_TIME = "wzcarfirsttime";
	
	public static String CITY_ALL = "wz_city_all";//获取加载城市省市数据
	public static String WZCITY_FIRST_TIME = "wzcityfirsttime";//缓存打开app时间
	
	
	public static String XIANXING_CITYID = "xianxing_id";//限行城市id
	public static String XIANING_TIME = "xianxing_time";//记录查询限行时间
	public static String XIANING_DATA = "xianxing_data";//记录查询限行数据
	
	public static String YZ_DATE= "yz_date";//选车图标数据
	public static String YZ_NUM= "yz_num";//选车图标通知 更新次数
	
	public static String ZIP_NUM= "zip_num";//记录3d更新次数 
	
    /**
     * Parses the stored JSON only while user is null; when nothing is stored it returns null and
     * tries the file again on the next call.
     */
    public static User getUser() {
        if (user == null) {
        	String js = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
                    .getString(LOGIN_USER, "");
        	if(!StringUtils.isEmpty(js)){
        		user = (User) JsonUtils.json2bean(js, User.class);
        	}
        }
        return user;
    }
    /**
     * A missing key is cached as "", so later calls skip the file until setDiver, setDeviceInfo or
     * removeDiver changes the entry.
     */
    public static String getDiver(String key) {
        String st = device.get(key);
        if (st == null) {
            st = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE)
                    .getString(key, "");
            device.put(key, st);
        }
        return st;
    }
    
    public static String getDeviceInfo(String key) {
        String st = device.get(key);
        if (st == null) {
        	st = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE)
                    .getString(key, "");
            device.put(key, st);
        }
        return st;
    }

    public static void setUser(User u) {
        user = u;
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,
                Context.MODE_PRIVATE).edit();
        editor.putString(LOGIN_USER, JsonUtils.fromObject(user));
        editor.commit();
    }
    
    public static void setDiver(String key, String value) {
        device.put(key, value);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static void setDeviceInfo(String key, String value) {
    	device.put(key, value);
    	SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG,
    			Context.MODE_PRIVATE).edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    public static void removeDiver(String key) {
        device.remove(key);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
 

    /**
     * Clears every key in app_values, including the stored user, car list and accident list, while
     * app_configs and its current-car index are left as they are. Nulling the caches makes the
     * next getter reread the now-empty file.
     */
    public static void clearUser() {
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,
                Context.MODE_PRIVATE).edit();
        editor.clear().commit();
        user = null;
        types = null;
        accident = null;
    }

	private static List<CarType> types;// 用户浏览历史
    private static String MEM_CARS = "mem_cars";
    
    /**
     * Uses the same lazy load as getUser, but an absent or unparsable list becomes an empty cached
     * list, so callers never get null.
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
        // Returns null when the list is empty or when the index stored under current_car equals
        // the list size.
        if (getCarType().isEmpty() || getCarType().size() == state) {
            return null;
        }
        return getCarType().get(state);
    }

	public static void setCarType(CarType c) {
    	if (types == null) {
			types = getCarType();
		}
		for (int i = 0; i < types.size(); i++) {
			// A car already present is matched by pk value and only made current; the list and its
			// order stay unchanged, and nothing is written to app_values.
			if(types.get(i).getPk().intValue()==c.getPk().intValue()){
				setState(CAR_INDEX, i);
				return ;
			}
		}
		// With five cars stored, adding a new one evicts index 0: the path named after its series
		// pk under ZIP_FILE_PATH is deleted, the list shifts down, and the new car lands at index
		// 4, which becomes current.
		if (types.size()>=5) {
			FileUtils.DeleteFile(Constants.ZIP_FILE_PATH+File.separator+types.get(0).getSeries().getPk());
			types.remove(0);
		}
    	types.add(c);
    	setState(CAR_INDEX, types.size()-1);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,
                Context.MODE_PRIVATE).edit();
        editor.putString(MEM_CARS, JsonUtils.fromObject(types));
        editor.commit();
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
    
    public static void setState(String key, int value) {
        stateMap.put(key, value);
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    // 用户
    private static User user;
    // 常用值
    private static String LOGIN_USER = "login_user";// 保存用户
    private static List<Accident> accident;
    private static String ACCIDENT = "accident";
    public static String NAV_FIRST = "nav_first";// 导航标识
    /**
     * An empty list is ignored, so an earlier stored list survives. The accident cache is not
     * updated here, but getAccident rereads the file anyway.
     */
    public static void setAccident(List<Accident> ac){
    	if (ac.size()>0) {
    		SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA,Context.MODE_PRIVATE).edit();
    		editor.putString(ACCIDENT, JsonUtils.fromObject(ac));
    		editor.commit();
		}
    }
    
    /**
     * Rereads the file on every call; when nothing is stored it returns the cached field, which is
     * null after clearUser or before any successful load.
     */
    public static  List<Accident> getAccident(){
    	String accidentSt = InstructionsApplication.getInstance().getSharedPreferences(APP_DATA, Context.MODE_PRIVATE).getString(ACCIDENT, "");
		if (!StringUtils.isEmpty(accidentSt)) {
			accident = (List<Accident>) JsonUtils.json2bean(accidentSt, new TypeToken<List<Accident>>() {}.getType() );
			if (accident==null) {
				accident = new ArrayList<Accident>();
			}
		}
		return accident;
    }
    // 列表元素必须实现序列化
    // list数据需要保存到xml中,用输出流形式保存基本数据类型。
    public static <T> void putArray(String key, List<T> datas,String pref) {
        // Writes the element count under pref and stores each element, Java-serialized and then
        // Base64-encoded, under key plus its index; for example, two elements with key "car" go to
        // car0 and car1. An element that fails to serialize is skipped but still counted, and
        // whatever was stored earlier under its key stays.
        SharedPreferences.Editor editor = InstructionsApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE).edit();
        editor.putInt(pref, datas.size());
        for (int i = 0; i < datas.size(); ++i) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(datas.get(i));
                String element = new String(Base64.encodeBase64(byteArrayOutputStream.toByteArray()));
                editor.remove(key+i);
                editor.putString(key + i, element);
            } catch (IOException e1) {
                // 无法序列化的元素被跳过
            }
        }
        editor.commit();
    }
    
    // list数据需要保存到xml中,读取输出保存的基本数据类型。
    public static <T> List<T> getArray(String key, String pref) {
        // Reads the count stored under pref and decodes key+0 up to key+(count-1). A missing entry
        // decodes to no bytes, so the ObjectInputStream constructor throws an IOException and null
        // is added in its place; any other caught failure also adds null.
        List<T> datas = new ArrayList<T>();
        SharedPreferences sharedPreferences = InstructionsApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE);
        int size = sharedPreferences.getInt(pref, 0);
        for (int i = 0; i < size; ++i) {
            String element = sharedPreferences.getString(key + i, "");
            byte[] base64Bytes = Base64.decodeBase64(element.getBytes());
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream objectInputStream;
            T obKey = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                try {
                    // The cast is unchecked because of erasure, so a stored object of the wrong
                    // type surfaces as a ClassCastException only where the caller uses the
                    // element.
                    obKey = (T) objectInputStream.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            datas.add(obKey);
        }
        return datas;
    }
}
