/*
 * Model whose generated repository is marked @NoRepositoryBean, keyed by BaseEntity's Long id.
 */
package app.model;

import io.github.soldedex.codegen.annotations.DomainModel;
import javax.persistence.Entity;

@Entity
@DomainModel(noRepositoryBean = true)
public class Animal extends BaseEntity {
}
