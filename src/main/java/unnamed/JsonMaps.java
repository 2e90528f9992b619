/*
 * Converts Gson trees into plain Java maps and lists: parseMap parses a string into an object and
 * hands it to toMap, which recurses with toList through nested objects and arrays.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonMaps {

	public static JsonObject parseObject(String json) {
		// getAsJsonObject throws if the JSON root is not an object, such as an array or a bare
		// number.
		return new JsonParser().parse(json).getAsJsonObject();
	}

	public static Map<String, Object> parseMap(String json) {
		return toMap(parseObject(json));
	}

	// Nested objects and arrays are converted recursively; other values are kept as they are
	public static Map<String, Object> toMap(JsonObject object) {
		// A HashMap, so JSON key order is lost; for {"a":[1,{"b":2}]} the result maps a to a list
		// holding JsonPrimitive 1 and a map from b to JsonPrimitive 2.
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof JsonArray) {
				map.put(key, toList((JsonArray) value));
			} else if (value instanceof JsonObject) {
				map.put(key, toMap((JsonObject) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	public static List<Object> toList(JsonArray array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.size(); i++) {
			JsonElement value = array.get(i);
			if (value instanceof JsonArray) {
				list.add(toList((JsonArray) value));
			} else if (value instanceof JsonObject) {
				list.add(toMap((JsonObject) value));
			} else {
				list.add(value);
			}
		}
		return list;
	}

}
