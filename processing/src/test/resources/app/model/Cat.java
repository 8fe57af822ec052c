/*
 * Subclass lacking DomainModel, used to check that Animal's settings carry over.
 */
package app.model;

import javax.persistence.Entity;

@Entity
public class Cat extends Animal {
	private String name;
}
