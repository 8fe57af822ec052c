/*
 * Adds the ordered field names that one finder joins with And, as in findByNameAndOwnerId.
 */
package io.github.soldedex.codegen.annotations.processing.models;

import java.util.List;

public class QueryablesMeta extends QueryableMeta {

	private List<String> fieldNames;

	public List<String> getFieldNames() {
		return fieldNames;
	}

	public void setFieldNames(List<String> fieldNames) {
		this.fieldNames = fieldNames;
	}
}
