/*
 * Test model whose email finder returns a bare Owner and whose city finder returns a List.
 */
package app.model;

import io.github.soldedex.codegen.annotations.DomainModel;
import io.github.soldedex.codegen.annotations.Queryable;
import javax.persistence.Entity;

@Entity
@DomainModel
public class Owner extends BaseEntity {
	@Queryable(optional = false)
	private String email;

	@Queryable(many = true)
	private String city;
}
