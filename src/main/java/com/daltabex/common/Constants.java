/*
 * Holds app-wide constants and static state: URI prefixes, analytics event keys, device and
 * session fields, file-system paths and three lookup tables keyed by integer id. The static
 * initializer fills the tables once when the class loads. getBrandIcon, getBrandName and
 * getSeriesName read those tables through the mutable CAR_BRAND and CAR_SERIES fields, so
 * assigning either field changes what the getters return. The storage paths are built from the
 * external storage directory when the class initializes, not on each use.
 */
package com.daltabex.common;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint hint to replace the Integer-keyed HashMaps below with SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class Constants {
	// URI 前缀
	public static final String FILE_START = "file://";
	public static final String CONTENT_START = "content:/";

	
	// 统计项
	public static String YM_HOME_SEARCH = "search";
	public static String YM_HOME_ADD = "to_add";
	public static String YM_HOME_XIANXING = "to_xiangxing";
	public static String YM_HOME_WEIZHANG = "to_weizhang";
	public static String YM_HOME_SHUOMING = "to_shuoming";
	/**
	 * Runtime device and session values: VersionCode starts at 0, and the strings stay null until
	 * some code assigns them.
	 */
	public static int VersionCode;
	public static String VERSION = null;
	public static String IMEI = null;
	public static String OS = null;
	public static String DEVICE = null;
	public static String TOKEN = null;
	public static String CHANNEL = null;


	/**
	 * BIM maps a brand id to an icon path inside the ICO_ROOT folder, BNM maps the same brand ids
	 * to display names, and SNM maps series ids to series names. Brand and series ids are separate
	 * key spaces, so key 1 is a brand in BIM and an unrelated series in SNM.
	 */
	public static Map<Integer, String> BIM = new HashMap<>();
	public static Map<Integer, String> BNM = new HashMap<>();
	public static Map<Integer, String> SNM = new HashMap<>();

	/**
	 * Current selection read by the three getters; with these defaults getBrandIcon returns
	 * "brand/p129386871808336250.png" and getSeriesName returns the name stored under 1563.
	 */
	public static int CAR_BRAND = 147;
	public static int CAR_SERIES = 1563;
	/**
	 * Plain HashMap lookup, so an id with no entry yields null rather than an exception, and
	 * callers must handle null.
	 */
	public static String getBrandIcon() {
		return BIM.get(CAR_BRAND);
	}
	public static String getBrandName() {
		return BNM.get(CAR_BRAND);
	}
	public static String getSeriesName() {
		return SNM.get(CAR_SERIES);
	}
	
	/**
	 * Ends with a dot so that a simple class name can be appended to form a fully qualified name.
	 */
	public static final String FRAGMENT_PAGENAME = "com.daltabex.instructions.s1563.fragment.";
	public static final int imgnum = 9;// 图片gallery个数
	public static final int CODE_REG = 23;// 注册跳转

	// 系统图片文件夹
	public final static String ICO_ROOT = "brand";// 品牌图标文件夹
	/**
	 * ALBUM_PATH and ZIP_FILE_PATH have no trailing separator, so callers add one, as DataUtils
	 * does with File.separator before a series id.
	 */
	public static String ALBUM_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/instructions/image";// 系统图片文件夹

	public static String ZIP_FILE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/instructions/zip/file";// 压缩包文件

    public final static int HEAD_SIZE = 300;
	/**
	 * PATH_3D_ZIP and PATH_APP end with "/", so a file name joins directly: PATH_APP + APP_NAME
	 * gives <external storage>/instructions/app/app.apk.
	 */
	public static String PATH_3D_ZIP = Environment.getExternalStorageDirectory().getAbsolutePath()+"/instructions/data/";

	public static String PATH_APP = Environment.getExternalStorageDirectory().getAbsolutePath()+"/instructions/app/";
	public static String APP_NAME = "app.apk";

	public static final String OS_NAME = "android";
	public final static String UM_SERVICE = "com.umeng.login";
	public static final String CHANNEL_NAME = "UMENG_CHANNEL";

	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	public final static String FILE_PRIVATE = "data_3d.zip";

	static {
		/* 品牌图标 */
		BIM.put(1, "brand/p129472203719848750.png");
		// BIM and BNM are filled with the same 21 brand ids, so any brand that has an icon here
		// also has a name below.
		BIM.put(6, "brand/p130026045626228167.png");
		BIM.put(13, "brand/p129815225692590942.png");
		BIM.put(14, "brand/p129302240087557500.png");
		BIM.put(19, "brand/p129302239927557500.png");
		BIM.put(20, "brand/p129302239751932500.png");
		BIM.put(35, "brand/p130278291464085825.png");
		BIM.put(39, "brand/p129302966016093750.png");
		BIM.put(42, "brand/p130003561762214051.png");
		BIM.put(57, "brand/p130090252174664593.png");
		BIM.put(65, "brand/p129302248767870000.png");
		BIM.put(94, "brand/p129302254410838750.png");
		BIM.put(96, "brand/p130306243240170768.png");
		BIM.put(104, "brand/p129302256764745000.png");
		BIM.put(107, "brand/p129683886312508553.png");
		BIM.put(114, "brand/p130119534743029556.png");
		BIM.put(115, "brand/p129302900493437500.png");
		BIM.put(117, "brand/p129302257960370000.png");
		BIM.put(145, "brand/p129743627900268975.png");
		BIM.put(147, "brand/p129386871808336250.png");
		BIM.put(148, "brand/p129302901592343750.png");

		/* 品牌名称 */
		BNM.put(1, "奥迪");
		BNM.put(6, "别克");
		BNM.put(13, "奔驰");
		BNM.put(14, "宝马");

		BNM.put(19, "本田");
		BNM.put(20, "标致");
		BNM.put(35, "大众");
		BNM.put(39, "丰田");
		BNM.put(42, "福特");
		BNM.put(57, "哈弗");
		BNM.put(65, "Jeep");
		BNM.put(94, "铃木");
		BNM.put(96, "雷克萨斯");
		BNM.put(104, "马自达");
		BNM.put(107, "纳智捷");
		BNM.put(114, "奇瑞");
		BNM.put(115, "起亚");
		BNM.put(117, "日产");
		BNM.put(145, "现代");
		BNM.put(147, "雪佛兰");
		BNM.put(148, "雪铁龙");
		/* 车系名称 */
		// 奥迪
		SNM.put(1, "奥迪 A3");
		// The grouping of series by brand exists only in the comments, and the map holds no link
		// to a brand. Ids are neither contiguous nor ordered; for example, 1733 and 1740 sit among
		// much lower ids.
		SNM.put(2, "奥迪 A4L");
		SNM.put(3, "奥迪 A6L");
		SNM.put(4, "奥迪 Q3");
		SNM.put(5, "奥迪 Q5");
		// 别克
		SNM.put(80, "英朗");
		SNM.put(82, "君越");
		SNM.put(83, "昂科拉");
		SNM.put(84, "昂科威");
		// 奔驰
		SNM.put(130, "奔驰 C级");
		SNM.put(131, "奔驰 E级");
		SNM.put(132, "奔驰 GLK级");
		SNM.put(1733, "奔驰 GLA级");
		// 宝马
		SNM.put(183, "宝马 3系");
		SNM.put(184, "宝马 5系");
		SNM.put(185, "宝马 X1");
		SNM.put(195, "宝马 7系");
		// 本田
		SNM.put(246, "思域");
		SNM.put(248, "本田 XR-V");
		SNM.put(249, "本田 CR-V");
		SNM.put(252, "锋范");
		SNM.put(256, "雅阁");
		SNM.put(257, "缤智");
		// 标致
		SNM.put(284, "标致 308");
		SNM.put(285, "标致 408");
		SNM.put(286, "标致 508");
		SNM.put(287, "标致 2008");
		SNM.put(288, "标致 3008");
		// 大众
		SNM.put(456, "POLO");
		SNM.put(457, "桑塔纳·尚纳");
		SNM.put(459, "朗逸");
		SNM.put(462, "帕萨特");
		SNM.put(463, "途观");
		SNM.put(469, "捷达");
		SNM.put(470, "宝来");
		SNM.put(471, "高尔夫");
		SNM.put(472, "速腾");
		SNM.put(473, "迈腾");
		SNM.put(474, "一汽-大众 CC");
		SNM.put(1740, "桑塔纳·浩纳");
		// 丰田
		SNM.put(526, "雷凌");
		SNM.put(527, "凯美瑞");
		SNM.put(533, "卡罗拉");
		SNM.put(537, "一汽丰田 RAV4");
		SNM.put(539, "普拉多");
		// 福特
		SNM.put(602, "锐界");
		SNM.put(603, "嘉年华");
		SNM.put(604, "福克斯");
		SNM.put(605, "福睿斯");
		SNM.put(606, "蒙迪欧");
		SNM.put(609, "翼虎");
		// 哈弗
		SNM.put(727, "哈弗 H6");
		// Jeep
		SNM.put(787, "指南者");
		SNM.put(789, "牧马人");
		SNM.put(790, "自由光");
		// 铃木
		SNM.put(1038, "雨燕");
		// 雷克萨斯
		SNM.put(1071, "雷克萨斯 RX");
		// 马自达
		SNM.put(1146, "马自达3 昂克赛拉");
		SNM.put(1148, "马自达 CX-5");
		SNM.put(1151, "阿特兹");
		SNM.put(1153, "睿翼");
		// 纳智捷
		SNM.put(1175, "优6 SUV");
		// 奇瑞
		SNM.put(1226, "瑞虎5");
		// 起亚
		SNM.put(1256, "起亚 K5");
		SNM.put(1257, "狮跑");
		SNM.put(1258, "智跑");
		// 日产
		SNM.put(1289, "轩逸");
		SNM.put(1290, "阳光");
		SNM.put(1291, "天籁");
		SNM.put(1293, "奇骏");
		// 现代
		SNM.put(1506, "索纳塔九");
		SNM.put(1510, "朗动");
		SNM.put(1512, "索纳塔八");
		// 雪佛兰
		SNM.put(1563, "科鲁兹");
		SNM.put(1565, "迈锐宝");
		// 雪铁龙
		SNM.put(1591, "雪铁龙 C4L");
	}
}
