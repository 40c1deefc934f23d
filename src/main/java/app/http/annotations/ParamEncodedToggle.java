/*
 * Runtime-retained parameter annotation whose single member, encoded, is false when a use does not
 * set it.
 */
package app.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamEncodedToggle {
    boolean encoded() default false;
}
