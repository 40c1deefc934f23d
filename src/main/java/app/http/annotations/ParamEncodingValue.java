/*
 * Runtime parameter annotation with two optional strings: value, which defaults to empty, and
 * encoding, which defaults to "binary".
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
public @interface ParamEncodingValue {
    String value() default "";

    String encoding() default "binary";
}
