package com.daltabex.instructions.s1563;

import com.daltabex.instructions.model.WzCarSize;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the server's list of licence types.
 */
class CarSizeListToken extends TypeToken<List<WzCarSize>> {
}
