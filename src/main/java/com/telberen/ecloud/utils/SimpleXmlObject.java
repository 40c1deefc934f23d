/*
 * Stores fields as one flat string of "<key>value</key>" pieces that the put methods append to and
 * the get methods search. A read upper-cases the key and, through getSubString, finds the first
 * matching open and close tags ignoring case. A repeated key forms an array that getStringArray
 * reads, and a child object is kept as its own raw string. Values are not escaped, so a value
 * containing tag text changes what later reads find.
 */
package com.telberen.ecloud.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Minimal tag-based XML-like container supporting repeated (array) elements.
 * No strict format checking is done; malformed input may throw.
 */
@SuppressWarnings({ "unused", "rawtypes" })
public class SimpleXmlObject {
    private String xmlstr = "";

    public SimpleXmlObject() {
    }

    public SimpleXmlObject(String xmlstr) {
        this.xmlstr = xmlstr;
    }

    // Returns {start of value, index of close tag}, or null, with the close tag searched from the
    // open tag on; "<A>1</A>" with "<A>" and "</A>" gives i=0, j=4, result {3,4}.
    private static int[] getSubString(String str, String begin, String end) {
        // Callers pass upper-cased tags, so matching ignores case. The search runs on the original
        // string, so the returned indices fit it.
        int i = StringUtils.indexOfIgnoreCase(str, begin);
        if (i < 0) {
            return null;
        }
        int j = StringUtils.indexOfIgnoreCase(str, end, i);
        if (j < 0) {
            return null;
        }

        int[] a = { i + begin.length(), j };
        return a;
    }

    public static void main(String[] args) {
        SimpleXmlObject obj = new SimpleXmlObject();
        // Writes a float and three "xxx" children, prints the string, then parses it back and
        // reads the children as an array.
        obj.putFloat("test", 11.11f);
        for (int i = 0; i < 3; i++) {
            SimpleXmlObject xobj = new SimpleXmlObject();
            xobj.putInt("id", i);
            xobj.putString("haha", "nihao" + String.valueOf(i));
            obj.putObject("xxx", xobj);
        }
        String s = obj.toString();
        System.out.println(s);
        SimpleXmlObject xobj = new SimpleXmlObject(s);
        System.out.println(xobj.getFloat("test"));
        List<SimpleXmlObject> srlist = xobj.getObjectArray("xxx");
        for (int i = 0; i < srlist.size(); i++) {
            SimpleXmlObject xx = srlist.get(i);
            System.out.println(xx.getString("id") + ", " + xx.getString("haha"));
        }
    }

    public float getFloat(String key) {
        // A missing key reads as "", which Float.valueOf rejects with NumberFormatException;
        // getInt fails the same way.
        return Float.valueOf(getString(key));
    }

    public int getInt(String key) {
        return Integer.valueOf(getString(key));
    }

    public SimpleXmlObject getObject(String key) {
        String s = getString(key);
        // A missing key gives an empty object, not null.
        return new SimpleXmlObject(s);
    }

    public List<SimpleXmlObject> getObjectArray(String key) {
        List<String> slist = getStringArray(key);
        List<SimpleXmlObject> ret = new ArrayList<SimpleXmlObject>();
        for (int i = 0; i < slist.size(); i++) {
            SimpleXmlObject obj = new SimpleXmlObject(slist.get(i));
            ret.add(obj);
        }
        return ret;
    }

    public String getString(String key) {
        // tags are matched against the upper-cased content
        String upperKey = key.toUpperCase();
        String tag1 = "<" + upperKey + ">";
        String tag2 = "</" + upperKey + ">";
        int[] v = getSubString(xmlstr, tag1, tag2);
        if (v == null) {
            return "";
        }
        // The first close tag after the open tag ends the value, so a child holding the same key
        // cuts it short, and a key appearing earlier inside a nested child is found there first.
        String s = xmlstr.substring(v[0], v[1]);
        return s;
    }

    public List<String> getStringArray(String key) {
        String s = xmlstr;
        String subkey = key.toUpperCase();
        List<String> ret = new ArrayList<String>();
        while (true) {
            String tag1 = "<" + subkey + ">";
            String tag2 = "</" + subkey + ">";
            int[] v = getSubString(s, tag1, tag2);
            if (v == null) {
                break;
            }
            ret.add(s.substring(v[0], v[1]));
            // Cutting at the close tag rather than after it still moves past the match, because
            // "</X>" does not contain "<X>"; "<X>a</X><X>b</X>" yields [a, b], and no match yields
            // an empty list.
            s = s.substring(v[1]);
        }
        return ret;
    }

    public Iterator<String> keys() {
        List<String> list = new ArrayList<String>();
        String s = xmlstr;
        while (true) {
            // Whatever Utils.getSubString returns between "<" and ">" is taken as the key as
            // written, without upper-casing.
            String key = Utils.getSubString(s, "<", ">");
            if (key == null) {
                break;
            }

            String tag2 = "</" + key + ">";
            // Unlike the reads, this finds the close tag case-sensitively and skips everything
            // through it, so nested tags are not listed while a repeated key is listed once per
            // occurrence.
            int p = s.indexOf(tag2);
            if (p < 0) {
                break;
            }
            s = s.substring(p + tag2.length());
            list.add(key);
        }
        return list.iterator();
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putObject(String key, SimpleXmlObject obj) {
        putString(key, obj.toString());
    }

    public void putString(String key, String value) {
        // Appends rather than replaces: putting a key twice stores both copies, and getString
        // returns the first.
        xmlstr += "<" + key + ">" + value + "</" + key + ">";
    }

    @Override
    public String toString() {
        return xmlstr;
    }
}
