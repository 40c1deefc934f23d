/*
 * Checks that ARouter resolves every @Route path found in the app's compiled classes.
 * compiledRoutes uses ASM to read only the class headers and annotations in the class-path
 * directories that hold com/zalletia. From these it builds a sorted map from each path to the
 * annotated class name, and it fails on a repeated path. The test then starts MainActivity, starts
 * CloudStandIn, signs in, and completes a Postcard for each path. A path passes if it resolves to
 * the annotated class or to a class implementing that class's first interface. CloudStandIn is
 * stopped in finally even when an assertion fails.
 */
package app.prirodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * Every @Route class that the build compiled is reached by its path after the start and sign-in:
 * an activity's path leads to its class, a provider's path gives its provider, initialised. A path
 * that the start registers another provider under (ProviderRouter) gives that one.
 */
@RunWith(RobolectricTestRunner.class)
public class AllRoutesTest {

    @Test
    public void everyCompiledRouteLeadsToItsClass() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn.start();
            AppStart.signIn();
            Map<String, String> routes = compiledRoutes();
            // Requiring more than 100 paths makes the test fail when the scan found no class
            // directory, instead of passing with an empty loop.
            assertTrue(routes.size() > 100);
            for (Map.Entry<String, String> route : routes.entrySet()) {
                // Passing false loads the class without running its static initialisers, because
                // only its identity and interfaces are compared.
                Class<?> annotated = Class.forName(route.getValue(), false, getClass().getClassLoader());
                Postcard card = ARouter.getInstance().build(route.getKey());
                // completion fills in the destination, the type and, for a provider, its instance
                // from the route tables, without starting any activity.
                LogisticsCenter.completion(card);
                if (card.getDestination() != annotated) {
                    // When the path leads to another class, that class must implement the
                    // annotated class's first interface. getInterfaces()[0] throws if the
                    // annotated class declares none, so such a class must resolve to itself.
                    assertTrue(route.getKey(), annotated.getInterfaces()[0].isAssignableFrom(card.getDestination()));
                }
                if (card.getType() == RouteType.PROVIDER) assertNotNull(route.getKey(), card.getProvider());
            }
        } finally {
            CloudStandIn.stop();
        }
    }

    /** Path to class of every @Route class of the app's compiled classes (the annotation is kept in the class file only). */
    private static Map<String, String> compiledRoutes() throws Exception {
        Map<String, String> routes = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Keeps only directory entries that end in classes but not test-classes and that
            // contain com/zalletia, so jars and test output are never scanned.
            if (!entry.endsWith("classes") || entry.endsWith("test-classes") || !new File(entry, "com/zalletia").isDirectory()) continue;
            try (Stream<Path> files = Files.walk(Path.of(entry))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // ARouter's own classes are left out of the scan.
                    if (!file.toString().endsWith(".class") || file.toString().contains("com/alibaba/android/arouter")) continue;
                    new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                        String name;

                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            // Stores the dotted binary name for Class.forName, so
                            // com/zalletia/MainActivity becomes com.zalletia.MainActivity.
                            // ClassReader calls visit before visitAnnotation, so the annotation
                            // visitor below sees this class's name.
                            this.name = name.replace('/', '.');
                        }

                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            // Route is matched by its descriptor whatever visible says, since the
                            // annotation is kept only in the class file. Returning null skips
                            // every other annotation.
                            if (!descriptor.equals("Lcom/alibaba/android/arouter/facade/annotation/Route;")) return null;
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    // put returns the class already stored under a path, so
                                    // assertEquals(null, ...) fails as soon as a second class
                                    // claims the same path.
                                    if (key.equals("path")) assertEquals(null, routes.put((String) value, name));
                                }
                            };
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
        return routes;
    }
}
