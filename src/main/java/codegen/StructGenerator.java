/*
 * Walks a JSON sample of a request or response and produces type declarations through one
 * CodeEmitter chosen by language number: 0 for Java, 1 for C structs, 2 for C metadata. generate
 * parses the text, and generateFrom starts emitFields, which visits keys in sorted order and
 * passes each value to emitValue. An object becomes a begin, fields, end block one tab deeper,
 * with the emitter's type name as the new parent. An array is described by its first element, and
 * any other value becomes one field whose text carries its type prefix. JSON errors are printed
 * and produce an empty result.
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

public class StructGenerator
{
    private CodeEmitter emitter;

    public StructGenerator(int language)
    {
        // Only 0, 1 and 2 assign an emitter.
        if( language == 0 )
        {
            this.emitter = new JavaClassGenerator();
        }
        else if( language == 1 )
        {
            this.emitter = new CStructGenerator();
        }
        else if( language == 2 )
        {
            this.emitter = new CMetaInfoGenerator();
        }
    }

    private String emitValue(String parent, String name, Object value, String indent, boolean isarray) throws JSONException
    {
        String line = "";

        if( value instanceof JSONObject )
        {
            JSONObject jo = (JSONObject)value;
            line += emitter.begin(parent, name, jo, indent, isarray);

            String subparent = emitter.typeName(parent, name, isarray);
            line += emitFields(subparent, jo, indent + "\t");

            line += emitter.end(parent, name, jo, indent, isarray);
        }
        else if( value instanceof JSONArray )
        {
            JSONArray array = (JSONArray)value;
            // Only element 0 is inspected, so later elements are treated as having its shape. An
            // empty array makes get(0) throw a JSONException, which the caller turns into an empty
            // string.
            Object subobjf = array.get(0);
            // isarray true marks this block or field as a list. Fields nested inside the element
            // are not lists, because emitFields passes false for each of them.
            line += emitValue(parent, name, subobjf, indent, true);
        }
        else
        {
            String valuestr = String.valueOf(value);
            line += emitter.field(parent, name, valuestr, indent, isarray);
        }

        return line;
    }

    private String emitFields(String parent, JSONObject json, String indent) throws JSONException
    {
        String line = "";
        if( json == null )
            return line;

        Map<String, Object> map = toSortedMap(json);
        // toSortedMap returns null for an object with no keys, so an empty object yields no
        // fields.
        if( map == null )
            return line;

        boolean isarray = false;
        for(final Map.Entry<String, Object> entry : map.entrySet())
        {
            String name =  entry.getKey();
            Object value = entry.getValue();
            line += emitValue(parent, name, value, indent, isarray);
        }

        return line;
    }

    public static String typeName(String subname, boolean isarray)
    {
        String tname = Utils.firstLetterUpperCase(subname);
        // When capitalising leaves the name unchanged (for example "User"), "Struct" is appended
        // so the type name differs from the field name. An array of it becomes
        // "UserStructElement".
        if( tname.equals(subname))
        {
            tname = tname + "Struct";
        }

        if( isarray )
        {
            return tname + "Element";
        }
        else
            return tname;
    }

    public static Map<String, Object> toSortedMap(JSONObject jo) throws JSONException {
        // The keys are already in a TreeMap, and sortByKey's comparator uses the same natural
        // order. Its visible effect here is the null result for an empty object.
        Map<String, Object> results = new TreeMap<String, Object>();
        Iterator keyIter = jo.keys();
        while (keyIter.hasNext()) {
            String key = (String) keyIter.next();
            Object value = jo.get(key);
            results.put(key, value);
        }

        results = sortByKey(results);
        return results;
    }

    public static Map<String, Object> sortByKey(Map<String, Object> objMap) {
        if (objMap == null || objMap.isEmpty()) {
            return null;
        }

        Map<String, Object> sortMap = new TreeMap<String, Object>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        sortMap.putAll(objMap);

        return sortMap;
    }

    public String generate(String parent, String data, String indent)
    {
        try
        {
            JSONObject obj = new JSONObject(data);
            return generateFrom(parent, obj, indent);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public String generateFrom(String parent, JSONObject json, String indent)
    {
        try
        {
            String fields = emitFields(parent, json, indent);
            // The leading line break starts the generated fields on a new line after the
            // placeholder.
            fields = "\r\n" + fields;
            return fields;
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
