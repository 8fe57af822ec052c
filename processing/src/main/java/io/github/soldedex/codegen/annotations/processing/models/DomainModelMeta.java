/*
 * Holds what is gathered about one domain model type: its type element, its fields as both a map
 * and a list, its primary key class, the no-repository-bean flag and its Queryables groups. Names
 * come from ElementMeta. Annotation lookup here climbs the superclass chain, while the field
 * version in FieldMeta reads only its own element.
 */
package io.github.soldedex.codegen.annotations.processing.models;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

public class DomainModelMeta extends ElementMeta {

	private TypeElement typeElement;
	/**
	 * Final and returned as-is by getAllFields, so callers fill and read this same map; it is
	 * never replaced.
	 */
	private final Map<String, FieldMeta> allFields = new HashMap<>();
	/**
	 * Also final and handed out directly, so additions made through getFieldMetas land here.
	 */
	private final List<FieldMeta> fieldMetas = new ArrayList<>();
	/**
	 * Typed as Object, so it holds whatever form the caller reads from the annotation value;
	 * nothing in this class checks its type.
	 */
	private Object primaryKeyClass;
	private boolean noRepositoryBean;
	/**
	 * Starts empty so getMetas returns an empty list, not null, when setMetas is never called;
	 * setMetas swaps in the caller's list instead of copying into this one.
	 */
	private List<QueryablesMeta> metas = new ArrayList<>(0);

	public TypeElement getTypeElement() {
		return typeElement;
	}

	public void setTypeElement(TypeElement typeElement) {
		this.typeElement = typeElement;
	}

	public Map<String, FieldMeta> getAllFields() {
		return allFields;
	}

	public List<FieldMeta> getFieldMetas() {
		return fieldMetas;
	}

	public Object getPrimaryKeyClass() {
		return primaryKeyClass;
	}

	public void setPrimaryKeyClass(Object primaryKeyClass) {
		this.primaryKeyClass = primaryKeyClass;
	}

	public boolean isNoRepositoryBean() {
		return noRepositoryBean;
	}

	public void setNoRepositoryBean(boolean noRepositoryBean) {
		this.noRepositoryBean = noRepositoryBean;
	}

	public List<QueryablesMeta> getMetas() {
		return metas;
	}

	public void setMetas(List<QueryablesMeta> metas) {
		this.metas = metas;
	}

	/**
	 * Looks on the type, then up its superclasses, so an inherited annotation such as DomainModel is
	 * found on a subclass that does not carry it itself.
	 */
	public Optional<AnnotationMirror> findAnnotationMirrorForField(Class<? extends Annotation> classType) {
		// Ends once getSuperclass yields a non-declared type, which is NoType for
		// java.lang.Object; the nearest match wins, so an annotation on the type shadows one on
		// any superclass. typeElement must be set first or this throws NullPointerException.
		for (TypeMirror type = typeElement.asType(); type.getKind() == TypeKind.DECLARED; type = ((TypeElement) ((DeclaredType) type).asElement()).getSuperclass()) {
			Optional<AnnotationMirror> annotationMirror = findAnnotationMirror(((DeclaredType) type).asElement(), classType);
			if (annotationMirror.isPresent()) {
				return annotationMirror;
			}
		}
		// Empty only when neither the type nor any superclass carries the annotation.
		return Optional.empty();
	}
}
