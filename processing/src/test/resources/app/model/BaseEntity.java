/*
 * Supplies the inherited Long id that subclass repositories use as key type.
 */
package app.model;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class BaseEntity {
	@Id
	private Long id;
}
