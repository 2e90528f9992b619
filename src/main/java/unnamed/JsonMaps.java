package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonMaps {

	public static JsonObjectNode parseObject(String json) {
		return new JsonParser2().parse(json).asObject();
	}

	public static Map<String, Object> parseMap(String json) {
		return toMap(parseObject(json));
	}

	// Nested objects and arrays are converted recursively; other values are kept as they are
	public static Map<String, Object> toMap(JsonObjectNode object) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, JsonNode> entry : object.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof JsonArrayNode) {
				map.put(key, toList((JsonArrayNode) value));
			} else if (value instanceof JsonObjectNode) {
				map.put(key, toMap((JsonObjectNode) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	/**
	 * Keeps the array order; nesting is handled the same way as in toMap.
	 */
	public static List<Object> toList(JsonArrayNode array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.size(); i++) {
			JsonNode value = array.get(i);
			if (value instanceof JsonArrayNode) {
				list.add(toList((JsonArrayNode) value));
			} else if (value instanceof JsonObjectNode) {
				list.add(toMap((JsonObjectNode) value));
			} else {
				list.add(value);
			}
		}
		return list;
	}

}
