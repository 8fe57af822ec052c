/*
 * Base for the field and model metas: keeps a simple and a fully qualified name, and finds an
 * annotation on an element by matching names rather than by class.
 */
package io.github.soldedex.codegen.annotations.processing.models;

import java.lang.annotation.Annotation;
import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * Name and annotation lookup shared by the field and domain model metas.
 */
public abstract class ElementMeta {

	private String name;
	private String fullyQualifiedName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	public void setFullyQualifiedName(String fullyQualifiedName) {
		this.fullyQualifiedName = fullyQualifiedName;
	}

	protected static Optional<AnnotationMirror> findAnnotationMirror(Element element, Class<? extends Annotation> classType) {
		// getAnnotationMirrors gives only annotations directly present on the element, not
		// inherited ones, which is why DomainModelMeta walks superclasses itself.
		for (AnnotationMirror annotationMirror : element.getAnnotationMirrors()) {
			TypeElement annotationType = (TypeElement) annotationMirror.getAnnotationType().asElement();
			// Compares the annotation type's qualified name with the class's canonical name, so no
			// annotation instance is needed; the first match is returned.
			if (annotationType.getQualifiedName().contentEquals(classType.getCanonicalName())) {
				return Optional.of(annotationMirror);
			}
		}
		return Optional.empty();
	}
}
