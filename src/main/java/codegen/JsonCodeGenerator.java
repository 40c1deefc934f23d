/*
 * Turns a JSON sample whose leaf values carry type tags into code, using the CodeEmitter chosen by
 * mode. generate parses the text. emitMembers walks keys in sorted order and emitValue recurses:
 * objects become begin, members and end, arrays are read from their first element, and scalars
 * become fields. Any JSONException is printed and yields an empty string.
 */
package codegen;

import com.telberen.ecloud.utils.Utils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据输入的JSON格式的定义，生成Java类、C结构体或meta-info的代码
 *
 */
public class JsonCodeGenerator {
    private CodeEmitter emitter;

    public JsonCodeGenerator(int mode)
    {
        if (mode == 0) {
            emitter = new JavaClassEmitter();
        }
        else if (mode == 1) {
            emitter = new CStructEmitter();
        }
        else if (mode == 2) {
            emitter = new MetaInfoEmitter();
        }
    }
    private String emitMembers(String parent, JSONObject obj, String pre) throws JSONException {
        String code = "";
        if (obj == null) {
            return "";
        }

        Map<String, Object> map = toSortedMap(obj);
        // toSortedMap returns null for an object with no keys, which yields an empty body.
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                code += emitValue(parent, entry.getKey(), entry.getValue(), pre, false);
            }
        }

        return code;
    }

    private String emitValue(String parent, String memberName, Object value, String pre, boolean isList) throws JSONException {
        String code = "";
        if (value instanceof  JSONObject) {
            JSONObject jobj = (JSONObject)value;
            code = emitter.beginBlock(parent, memberName, jobj, pre, isList);
            // Members are indented one tab deeper and get typeName as their parent, so in the C
            // emitters nested names chain, e.g. Req_X then Req_X_Y.
            code += emitMembers(emitter.typeName(parent, memberName, isList), jobj, pre + "\t");
            code += emitter.endBlock(parent, memberName, jobj, pre, isList);
        }
        else if (value instanceof JSONArray) {
            // 数组暂时只考虑只有一个类型，所以只要取第一个元素来判断
            JSONArray effects = (JSONArray)value;
            // Only the first element is inspected, and the whole array is treated as a list of
            // that shape with isList true. An empty array makes get(0) throw JSONException, which
            // generate turns into "".
            code = emitValue(parent, memberName, effects.get(0), pre, true);
        }
        else {
            // Leaves are expected as tagged strings such as "[int]" or "[cstr]abc". A raw JSON
            // number or boolean becomes text that matches no tag, so it gets the string type.
            String memberValue = String.valueOf(value);
            code = emitter.emitField(parent, memberName, memberValue, pre, isList);
        }

        return code;
    }

    /**
     * 获取一个结构体的名字（对于struct类型）
     */
    public static String structName(String name, boolean isList)
    {
        String arrayName = Utils.firstLetterUpperCase(name);
        // If Utils.firstLetterUpperCase returns the name unchanged, "Struct" is appended so the
        // type name differs from the member name. List element types also get "Element", so an
        // unchanged "Info" in a list becomes "InfoStructElement".
        if (arrayName.equals(name)) arrayName += "Struct";

        if (isList) arrayName += "Element";
        return arrayName;
    }

    /**
     * 将输入的JSONObject转换为以key为Key的map
     */
    public static Map<String, Object> toSortedMap(JSONObject jsonObject)
            throws JSONException {

        Map<String, Object> result = new TreeMap<String, Object>();
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.get(key);
            result.put(key, value);
        }

        // Entries are copied into a TreeMap ordered by String.compareTo, so output follows key
        // order, not JSON order. An object without keys gives null.
        return sortByKey(result);
    }

    public static Map<String, Object> sortByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, Object> sortMap = new TreeMap<String, Object>(
                new Comparator<String>() {
                    @Override
                    public int compare(String key1, String key2) {
                        return key1.compareTo(key2);
                    }
                });

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * 根据输入的内容，生成对应的内容
     */
    public String generate(String name, String content, String pre)
    {
        try {
            JSONObject obj = new JSONObject(content);
            return generateFromObject(name, obj, pre);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String generateFromObject(String name, JSONObject obj, String pre)
    {
        try {
            return "\r\n" + emitMembers(name, obj, pre);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }
}
