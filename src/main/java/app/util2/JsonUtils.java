/*
 * Wraps one shared Gson instance for turning JSON text into objects and back. The two parse
 * methods return null both for null or empty input and for malformed JSON, logging the syntax
 * error under the target type's name.
 */
package app.util2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {

	public static <T> T fromJson(String body, Class<T> clazz) {
		try {
			if (TextUtils.isEmpty(body)) {
				return null;
			}
			return gson.fromJson(body, clazz);
		} catch (JsonSyntaxException jse) {
			LogUtilsKt.logWarn(clazz.toString(), jse);
			return null;
		}
	}

	public static <T> T fromType(String body, Type type) {
		try {
			if (TextUtils.isEmpty(body)) {
				return null;
			}
			return gson.fromJson(body, type);
		} catch (JsonSyntaxException jse) {
			LogUtilsKt.logWarn(type.toString(), jse);

			return null;
		}
	}

	public static Gson getGson() {
		return gson;
	}

	public static String toJson(Object src) {
		return gson.toJson(src);
	}

	private static Gson gson = new Gson();
}
