/*
 * One shared Gson serves every conversion, and getResult builds a Result whose value is parsed
 * with the caller's Type.
 */
package com.daltabex.common.util;

import com.daltabex.instructions.model.Result;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonUtils {
	private static Gson gson = new Gson();

	public static Object json2bean(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static String fromObject(Object object) {
		return gson.toJson(object);
	}

	/**
	 * Parses an answer of the server: its state and message, and its value read as valueType.
	 */
	public static Result getResult(String json, Type valueType) {
		JsonObject object = JsonParser.parseString(json).getAsJsonObject();
		Result result = new Result();
		// A missing state makes get return null and getAsInt throw, so every answer must carry it;
		// msg and value are optional and stay null when absent.
		result.setState(object.get("state").getAsInt());
		if (object.has("msg")) {
			result.setMsg(object.get("msg").getAsString());
		}
		if (object.has("value")) {
			result.setValue(gson.fromJson(object.get("value"), valueType));
		}
		return result;
	}
}
