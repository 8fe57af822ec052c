package io.github.soldedex.codegen.annotations.processing;

import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;

public final class CodegenUtils {

	private CodegenUtils() {
	}

	/**
	 * True for the JDK's own types, such as java.lang.String or java.util.List&lt;...&gt;, whose
	 * fields are not opened up.
	 */
	public static boolean isInternalClass(String fullyQualifiedName) {
		return fullyQualifiedName.startsWith("java.") || fullyQualifiedName.startsWith("javax.");
	}

	public static TypeElement convertToTypeElement(TypeMirror typeMirror) {
		return (TypeElement) ((DeclaredType) typeMirror).asElement();
	}
}
