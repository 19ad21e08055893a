/*
 * Stand-in for ButterKnife's @BindViews annotation (com.jakewharton:butterknife-annotations). The
 * app writes it without ids, so the value is optional here. The generated *_ViewBinding classes do
 * the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindViews {
    int[] value() default {};
}
