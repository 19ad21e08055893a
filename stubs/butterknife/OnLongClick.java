/*
 * Stand-in for ButterKnife's @OnLongClick annotation (com.jakewharton:butterknife-annotations). The app
 * writes it with and without an id, so the value is optional here. The generated *_ViewBinding
 * classes do the binding; this annotation only marks the member.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnLongClick {
    int[] value() default {-1};
}
