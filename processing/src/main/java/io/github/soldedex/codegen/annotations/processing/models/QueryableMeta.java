/*
 * Carries the three finder flags read for a Queryable; each stays false until set.
 */
package io.github.soldedex.codegen.annotations.processing.models;

public class QueryableMeta {

	private boolean many;
	private boolean pageable;
	/**
	 * In the test models, optional=false gives a bare Owner result while a default Queryable gives
	 * Optional<Pet>.
	 */
	private boolean optional;

	public boolean isMany() {
		return many;
	}

	public void setMany(boolean many) {
		this.many = many;
	}

	public boolean isPageable() {
		return pageable;
	}

	public void setPageable(boolean pageable) {
		this.pageable = pageable;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}
}
