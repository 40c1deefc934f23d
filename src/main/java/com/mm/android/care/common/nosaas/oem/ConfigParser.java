/*
 * Loads the variant's settings from a raw resource by streaming the XML through a pull parser and
 * writing each setting into the OEMMoudle singleton by reflection. parseConfigXml finds the
 * setting elements and hands each name and text to set, which matches the name against OEMMoudle's
 * declared fields and converts the text to the field's type. Any failure while reading is logged
 * and ends the load, and the settings written before it stay in place.
 */
package com.mm.android.care.common.nosaas.oem;

import android.content.Context;
import android.util.Xml;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.LogHelper;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Reads the variant's settings into OEMMoudle. They stand in the app's config file (raw/config)
 * under config/oem, one element a setting, named as the OEMMoudle field it sets, e.g.
 * {@code <oem><needCloudAccount>false</needCloudAccount><defaultChnName>Cam</defaultChnName></oem>}.
 * A setting that the file leaves out keeps OEMMoudle's default; an unknown element is skipped.
 */
public class ConfigParser {

    public static void parseConfigXml(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.config);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // True only between the oem start and end tags, so same-named elements elsewhere in
            // the file are ignored.
            boolean inOem = false;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    if ("oem".equals(parser.getName())) {
                        inOem = true;
                    } else if (inOem && parser.getDepth() == 3) {
                        String name = parser.getName();
                        set(name, parser.nextText().trim());
                    }
                } else if (type == XmlPullParser.END_TAG && "oem".equals(parser.getName())) {
                    inOem = false;
                }
            }
        } catch (Exception e) {
            // Covers a missing resource or malformed XML.
            LogHelper.d("ConfigParser", "parseConfigXml failed: " + e, null);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static void set(String name, String value) {
        try {
            Field field = OEMMoudle.class.getDeclaredField(name);
            field.setAccessible(true);
            Class<?> type = field.getType();
            // Only boolean, int and String fields are written; a field of another type, such as
            // p2pInfo, is left as it is. parseBoolean gives false for any text other than "true"
            // in any case.
            if (type == boolean.class) {
                field.setBoolean(OEMMoudle.instance(), Boolean.parseBoolean(value));
            } else if (type == int.class) {
                // Text such as "80x" throws NumberFormatException, and the field keeps its
                // default.
                field.setInt(OEMMoudle.instance(), Integer.parseInt(value));
            } else if (type == String.class) {
                field.set(OEMMoudle.instance(), value);
            }
        } catch (NoSuchFieldException | IllegalAccessException | NumberFormatException e) {
            LogHelper.d("ConfigParser", "skipped oem setting " + name, null);
        }
    }
}
