/*
 * Looks up a localized country name by scanning a bundled XML list of item elements.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context

import com.mm.android.mobilecommon.R

import org.xmlpull.v1.XmlPullParser

object XmlUtils {

    /**
     * Returns "" when no item text equals code, and also when parsing or resource lookup throws,
     * because exceptions are caught here.
     */
    public fun getCountryByCode(context: Context, code: String): String {
        val xmlParser =
            context.resources.getXml(R.xml.common_module_countries) ?: return ""
        try {
            while (xmlParser.eventType != XmlPullParser.END_DOCUMENT) {
                if (xmlParser.eventType == XmlPullParser.START_TAG) {
                    if ("item" == xmlParser.name) {
                        val name = xmlParser.getAttributeValue(null, "name")
                        // nextText moves the parser to the item's end tag, so the next() below
                        // advances past it.
                        val value = xmlParser.nextText()
                        if (code == value) {
                            return getInternationalName(context, name!!, value!!)
                        }
                    }
                }
                xmlParser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            xmlParser.close()
        }
        return ""
    }

    /**
     * A value of "title" in any case returns name as is. Otherwise name must be a string resource
     * name; an unknown name gives id 0, and getString then throws.
     */
    fun getInternationalName(context: Context, name: String, value: String): String {
        if ("title".equals(value, ignoreCase = true)) {
            return name
        }
        val res = context.resources
        val countryName = context.getString(
            res.getIdentifier(name, "string", context.packageName)
        )
        return countryName
    }
}
