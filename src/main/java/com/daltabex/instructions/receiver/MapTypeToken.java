package com.daltabex.instructions.receiver;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of a pushed message's payload.
 */
class MapTypeToken extends TypeToken<Map<String, String>> {
}
