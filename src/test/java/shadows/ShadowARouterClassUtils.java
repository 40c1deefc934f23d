package shadows;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * ARouter.init finds its route tables (ARouter's own and the app's) by listing the classes of a
 * package in the app's dex files, which a JVM test has none of: this lists them from the class
 * path instead, so that the app's start registers its routes as on a device.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        String folder = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        for (URL url : Collections.list(ShadowARouterClassUtils.class.getClassLoader().getResources(folder))) {
            if ("jar".equals(url.getProtocol())) {
                for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    add(classNames, entry.getName(), folder);
                }
            } else {
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) add(classNames, folder + "/" + name, folder);
            }
        }
        return classNames;
    }

    private static void add(Set<String> classNames, String path, String folder) {
        if (path.startsWith(folder + "/") && path.endsWith(".class")) {
            classNames.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
