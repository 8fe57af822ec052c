/*
 * Example model declaring its own Long id; email gets a finder returning a bare Owner, and city
 * gets a finder returning many results with paging.
 */
package app.model;

import io.github.soldedex.codegen.annotations.DomainModel;
import io.github.soldedex.codegen.annotations.Queryable;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
@DomainModel
public class Owner {
    @Id
    private Long id;

    @Queryable(optional = false)
    private String email;

    @Queryable(many = true, pageable = true)
    private String city;
}
