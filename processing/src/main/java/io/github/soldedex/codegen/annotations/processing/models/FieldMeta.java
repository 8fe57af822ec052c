/*
 * Describes one field of a domain model: its element, an annotation mirror, its QueryableMeta
 * settings, and the outer field it was reached through. Name lookups come from ElementMeta.
 */
package io.github.soldedex.codegen.annotations.processing.models;

import java.lang.annotation.Annotation;
import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;

public class FieldMeta extends ElementMeta {

	private Element element;
	private AnnotationMirror annotationMirror;
	private QueryableMeta queryableMeta;
	/**
	 * The outer field when this one is read from that field's type, otherwise null.
	 */
	private FieldMeta source;

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public void setAnnotationMirror(AnnotationMirror annotationMirror) {
		this.annotationMirror = annotationMirror;
	}

	public QueryableMeta getQueryableMeta() {
		return queryableMeta;
	}

	public void setQueryableMeta(QueryableMeta queryableMeta) {
		this.queryableMeta = queryableMeta;
	}

	public FieldMeta getSource() {
		return source;
	}

	public void setSource(FieldMeta source) {
		this.source = source;
	}

	/**
	 * Searches only this field's own element, with no walk up any hierarchy; element must be set
	 * before this is called.
	 */
	public Optional<AnnotationMirror> findAnnotationMirrorForField(Class<? extends Annotation> classType) {
		return findAnnotationMirror(element, classType);
	}
}
