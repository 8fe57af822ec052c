/*
 * Test model with a String key and single-field finders of several shapes. It has two Queryables
 * groups, one joining name with the id reached through owner.
 */
package app.model;

import io.github.soldedex.codegen.annotations.DomainModel;
import io.github.soldedex.codegen.annotations.Queryable;
import io.github.soldedex.codegen.annotations.Queryables;
import java.time.LocalDate;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The second group is many and pageable, giving Page<Pet> findAllBySpeciesAndBorn even though born
 * has no Queryable.
 */
@Entity
@DomainModel(primaryKeyClass = String.class, queryables = {@Queryables(fieldNames = {"name", "ownerId"}),
		@Queryables(fieldNames = {"species", "born"}, many = true, pageable = true)})
public class Pet {
	@Id
	private String tag;

	@Queryable
	private String name;

	@Queryable(pageable = true)
	private String species;

	private LocalDate born;

	@ManyToOne
	@Queryable(many = true)
	private Owner owner;
}
