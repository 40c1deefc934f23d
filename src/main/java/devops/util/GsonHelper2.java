/*
 * Builds a shared Gson and uses reflection on Gson's private factories list to replace its
 * built-in Object adapter factory with ChannelSelectCallback.SAFE_FACTORY. patchGson first tries
 * the lookup used by newer Gson, then falls back to the older public FACTORY field, and returns
 * the Gson unchanged if both fail. getGson creates and patches one instance and caches it in a
 * static field.
 */
package devops.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.AppLogger;

public class GsonHelper2 {

    static Gson gsonInstance;

    /**
     * Any Throwable from the first patch, including linkage errors when a Gson member is absent at
     * runtime, sends control to the second; a second failure is logged and the unpatched instance
     * is returned.
     */
    public static Gson patchGson(Gson gson) {
        try {
            return patchDoubleAdapter(gson);
        } catch (Throwable throwable) {
            try {
                return patchObjectAdapter(gson);
            } catch (Throwable e) {
                AppLogger.logThrowable("DLOG", e);
            }
        }
        return gson;
    }

    private static Gson patchObjectAdapter(Gson gson) throws Throwable {
        Field factoriesField = Gson.class.getDeclaredField("factories");
        factoriesField.setAccessible(true);
        List _ori_factories = (List) factoriesField.get(gson);
        // The copy is edited instead of the original because Gson keeps this list unmodifiable; at
        // most one entry, the first match, is replaced.
        List new_factories = new ArrayList(_ori_factories);

        TypeAdapterFactory OBJECT_TYPE_ADAPTER_FACTORY = (TypeAdapterFactory) ObjectTypeAdapter.class.getField("FACTORY").get(null);
        for (Object _factory : _ori_factories) {
            if (_factory == OBJECT_TYPE_ADAPTER_FACTORY) {
                new_factories.set(_ori_factories.indexOf(_factory), ChannelSelectCallback.SAFE_FACTORY);
                break;
            }
        }

        factoriesField.set(gson, Collections.unmodifiableList(new_factories));

        return gson;
    }

    private static Gson patchDoubleAdapter(Gson gson) throws Throwable {
        Field factoriesField = Gson.class.getDeclaredField("factories");
        factoriesField.setAccessible(true);
        List _ori_factories = (List) factoriesField.get(gson);
        List new_factories = new ArrayList(_ori_factories);

        TypeAdapterFactory OBJECT_TYPE_ADAPTER_FACTORY = ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE);
        for (Object _factory : _ori_factories) {
            // Matching by class instead of identity accepts whichever ObjectTypeAdapter factory
            // instance this Gson holds, whatever number policy it was built with.
            if (_factory.getClass() == OBJECT_TYPE_ADAPTER_FACTORY.getClass()) {
                new_factories.set(_ori_factories.indexOf(_factory), ChannelSelectCallback.SAFE_FACTORY);
                break;
            }
        }

        // The patched list is written back as unmodifiable, and the same Gson object is returned
        // to the caller.
        factoriesField.set(gson, Collections.unmodifiableList(new_factories));

        return gson;
    }

    /**
     * Builds one instance with HTML escaping off and nulls serialized, patches it, and returns the
     * cached result on every later call.
     */
    public static Gson getGson() {
        if (gsonInstance == null) {
            gsonInstance = patchGson(new GsonBuilder()
                    .disableHtmlEscaping()
                    .serializeNulls()
                    .create());
        }
        return gsonInstance;
    }


    public static boolean isJsonText(String text) {
        if (text == null)
            return false;

        // Only the first and last characters are checked: {"a":1} and [] pass, while " {}" with a
        // leading space or plain text fails; the content is not parsed.
        return (text.startsWith("{") && text.endsWith("}"))
                || (text.startsWith("[") && text.endsWith("]"));
    }
}
