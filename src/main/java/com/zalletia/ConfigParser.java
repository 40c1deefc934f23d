/*
 * Reads connection settings from the raw XML resource config into a RequestConfig.Builder2.
 * parseConfigXml uses the build type to pick one environment section under the config root. It
 * then registers listeners that pass each named element's end text to a builder setter, and runs a
 * single SAX parse. Values therefore reach the builder only during that parse, and elements in the
 * sections that were not picked are ignored.
 */
package com.zalletia;

import logging.AppLogger;
import app.business.RequestConfig;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;

public class ConfigParser {
    public static RequestConfig.Builder2 parseConfigXml(Context context, String buildType) throws Exception {
        RequestConfig.Builder2 builder = new RequestConfig.Builder2()
                .setContext(context);

        RootElement root = new RootElement("config");

        // Default section, kept when buildType is null or matches no branch below, for example
        // "release".
        String targetChild = "dcloudRelease";

        AppLogger.log("34944", "ConfigParser-----" + buildType);

        // The "old" test runs first on the lower-cased value, so "TestOld" selects dcloudDevOld.
        // The other branches need the whole string to match, so "testing" falls back to
        // dcloudRelease.
        if (buildType != null) {
            if (buildType.toLowerCase().contains("old")) {
                targetChild = "dcloudDevOld";
            } else if (buildType.equalsIgnoreCase("dev") || buildType.equals("Debug")) {
                targetChild = "dcloudDev";
            } else if (buildType.equalsIgnoreCase("test") || buildType.equals("Test")) {
                targetChild = "dcloudTest";
            } else if (buildType.equalsIgnoreCase("testconvert") || buildType.equals("Test-convert")) {
                targetChild = "dcloudTestConvert";
            } else if (buildType.equalsIgnoreCase("testpre") || buildType.equals("Test-pre")) {
                targetChild = "dcloudTestPre";
            }
        }

        // Only this section's children get listeners, and each listener receives the element's
        // text when its end tag is read.
        Element savedConfiguration = root.getChild(targetChild);
        savedConfiguration.getChild("lchost")
                .setEndTextElementListener(builder::setUserName);

        savedConfiguration.getChild("appId")
                .setEndTextElementListener(builder::setPassword);

        savedConfiguration.getChild("appSecret")
                .setEndTextElementListener(builder::setToken);

        savedConfiguration.getChild("pushHost")
                .setEndTextElementListener(builder::setPlatform);

        savedConfiguration.getChild("dashAppId")
                .setEndTextElementListener(builder::setRegion);

        savedConfiguration.getChild("dosHost")
                .setEndTextElementListener(builder::setChannel);

        // These four elements sit directly under config, so they are read whichever section was
        // chosen.
        root.getChild("appSource")
                .setEndTextElementListener(builder::setLanguage);

        root.getChild("prefixUri")
                .setEndTextElementListener(builder::setClientVersion);

        root.getChild("saasprefixUri")
                .setEndTextElementListener(builder::setDeviceId);

        //SHA1
        root.getChild("app-cert-sha1")
                .setEndTextElementListener(builder::setExtra);

        // Listeners must be registered before this parse, which fires them. Any failure, such as
        // malformed XML, is rethrown unchecked, and the stream is closed either way.
        try (InputStream in = context.getResources().openRawResource(R.raw.config)) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
        return builder;
    }
}
