/*
 * Marks a field with three query flags; source retention keeps it for compile-time annotation
 * processing only, out of class files.
 */
package io.github.soldedex.codegen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(value = RetentionPolicy.SOURCE)
@Inherited
public @interface Queryable {
    boolean many() default false;

    boolean pageable() default false;

    boolean optional() default true;
}
