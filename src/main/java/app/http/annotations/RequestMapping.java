/*
 * Method annotation kept at run time: method must always be given, while path defaults to empty
 * and hasBody defaults to false.
 */
package app.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RequestMapping {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
