package io.github.soldedex.codegen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used with Annotation Processor to generate *Service, *Controller, *Mapper, *SpringBootApplication
 * based on the jpa entity (*Entity) class.
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(value = RetentionPolicy.SOURCE)
public @interface DomainModel {
    /**
     * Long is assumed when the entity's key type is not given.
     */
    Class<?> primaryKeyClass() default Long.class;

    boolean noRepositoryBean() default false;

    /**
     * Defaults to empty, so no grouped field queries exist unless entries are listed.
     */
    Queryables[] queryables() default {};
}
