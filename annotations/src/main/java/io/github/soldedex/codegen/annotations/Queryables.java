/*
 * An empty target list bars use on any declaration, so this appears only as an element value, as
 * in DomainModel.queryables.
 */
package io.github.soldedex.codegen.annotations;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Inherited
@Retention(value = RetentionPolicy.SOURCE)
public @interface Queryables {
    boolean many() default false;

    boolean pageable() default false;

    boolean optional() default true;

    String[] fieldNames();
}
