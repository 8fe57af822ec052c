/*
 * Compiles the test resource models with every annotation processor found on the class path and
 * checks the repository interfaces it generates. Most tests read one shared compilation made once
 * when the class loads. The option and error tests compile again on their own. The last test calls
 * RepositoryCodegen's static type helpers directly, using javac types from CompilationRule.
 */
package io.github.soldedex.codegen.annotations.processing;

import static com.google.common.truth.Truth.assertThat;
import static com.google.testing.compile.CompilationSubject.assertThat;
import static com.google.testing.compile.Compiler.javac;
import static org.junit.Assert.assertThrows;

import com.google.common.base.Throwables;
import com.google.common.truth.StringSubject;
import com.google.testing.compile.Compilation;
import com.google.testing.compile.CompilationRule;
import com.google.testing.compile.JavaFileObjects;

import java.util.ServiceLoader;
import java.util.stream.Stream;

import javax.annotation.processing.Processor;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;
import javax.tools.JavaFileObject;

import org.junit.Rule;
import org.junit.Test;

public class RepositoryCodegenTest {

	/**
	 * The order makes MODELS[0] BaseEntity and MODELS[1] Owner, which the unknown-field test
	 * reuses; these are the src/test/resources models, not the example ones.
	 */
	private static final JavaFileObject[] MODELS = Stream.of("BaseEntity", "Owner", "Pet", "Animal", "Cat")
			.map(name -> JavaFileObjects.forResource("app/model/" + name + ".java"))
			.toArray(JavaFileObject[]::new);

	/**
	 * Static initializers run top to bottom, so this must stay below MODELS or compile would
	 * receive null.
	 */
	private static final Compilation COMPILATION = compile(MODELS);

	@Rule
	public final CompilationRule rule = new CompilationRule();

	/**
	 * Runs javac with the processors it finds through their service files, as a build does.
	 */
	private static Compilation compile(JavaFileObject[] sources, String... options) {
		// The cast passes the option strings as the varargs array itself rather than as one Object
		// element; with no options the array is empty.
		return javac().withProcessors(ServiceLoader.load(Processor.class)).withOptions((Object[]) options).compile(sources);
	}

	private static StringSubject repository(String name) {
		// Every lookup first asserts that the shared build succeeded with no warnings, so a broken
		// build fails each repository test.
		assertThat(COMPILATION).succeededWithoutWarnings();
		// Without the packageName option, repositories go to the models' package plus
		// .repositories, e.g. Owner becomes app.model.repositories.OwnerRepository.
		return assertThat(COMPILATION).generatedSourceFile("app.model.repositories." + name).contentsAsUtf8String();
	}

	@Test
	public void domainModelGetsRepository() {
		// Owner declares no primaryKeyClass and gets Long, the type of the id it inherits from
		// BaseEntity.
		repository("OwnerRepository").contains("@Repository\npublic interface OwnerRepository extends JpaRepository<Owner, Long>, JpaSpecificationExecutor<Owner> {");
	}

	@Test
	public void primaryKeyClassAndNoRepositoryBean() {
		// Pet's primaryKeyClass of String becomes the second type argument; Animal sets
		// noRepositoryBean and so gets @NoRepositoryBean in place of @Repository.
		repository("PetRepository").contains("@Repository\npublic interface PetRepository extends JpaRepository<Pet, String>,");
		repository("AnimalRepository").contains("@NoRepositoryBean\npublic interface AnimalRepository extends JpaRepository<Animal, Long>,");
	}

	@Test
	public void queryableFinderShapes() {
		// Shapes follow the flags: a default Queryable gives Optional<Pet>, and optional=false
		// gives a bare Owner. many gives List with findAllBy, and pageable adds a Pageable
		// parameter and a Page return.
		repository("PetRepository").contains("Optional<Pet> findByName(String name);");
		repository("OwnerRepository").contains("Owner findByEmail(String email);");
		repository("OwnerRepository").contains("List<Owner> findAllByCity(String city);");
		repository("PetRepository").contains("Page<Pet> findAllBySpecies(String species, Pageable pageable);");
	}

	@Test
	public void nestedIdFromFieldTypeSuperclass() {
		// The Long parameter type is the id declared in BaseEntity, the superclass of the Owner
		// field's type.
		repository("PetRepository").contains("List<Pet> findAllByOwnerId(Long ownerId);");
	}

	@Test
	public void queryablesGroupFinders() {
		// Each Queryables group yields one finder whose names are joined with And in listed order;
		// the group's own flags pick the return shape.
		repository("PetRepository").contains("Optional<Pet> findByNameAndOwnerId(String name, Long ownerId);");
		repository("PetRepository").contains("Page<Pet> findAllBySpeciesAndBorn(String species, LocalDate born, Pageable pageable);");
		// ownerNick matches no field of Tag and nothing reached through owner, so processing has
		// to fail; BaseEntity and Owner are passed only so Tag compiles.
		JavaFileObject unknownName = JavaFileObjects.forSourceLines("app.model.Tag", "package app.model;",
				"@io.github.soldedex.codegen.annotations.DomainModel(queryables = @io.github.soldedex.codegen.annotations.Queryables(fieldNames = \"ownerNick\"))",
				"public class Tag { private Owner owner; }");
		// The processor's error comes out of compile as a RuntimeException, so its root cause
		// message is checked word for word.
		RuntimeException error = assertThrows(RuntimeException.class, () -> compile(new JavaFileObject[] {MODELS[0], MODELS[1], unknownName}));
		assertThat(Throwables.getRootCause(error)).hasMessageThat().isEqualTo("FieldName(ownerNick) doesn't exists on (app.model.Tag)");
	}

	@Test
	public void packageNameOptionMovesRepositories() {
		// -A options reach the processor; codegen.packageName replaces the default package in both
		// the file name and the package line.
		assertThat(compile(MODELS, "-Acodegen.packageName=app.repo")).generatedSourceFile("app.repo.PetRepository").contentsAsUtf8String().contains("package app.repo;");
	}

	@Test
	public void debugOptionPrintsLogAsWarning() {
		assertThat(compile(MODELS, "-Acodegen.debug=true")).hadWarningContaining("Codegen processing started");
		// The shared compilation lacks the debug option, so it must show none of those log
		// warnings.
		assertThat(COMPILATION).hadWarningCount(0);
	}

	@Test
	public void subclassGetsRepositoryWithInheritedSettings() {
		// Cat carries no DomainModel of its own, yet gets a repository with Animal's
		// noRepositoryBean and BaseEntity's Long key.
		repository("CatRepository").contains("@NoRepositoryBean\npublic interface CatRepository extends JpaRepository<Cat, Long>, JpaSpecificationExecutor<Cat> {");
	}

	@Test
	public void typeHelpers() {
		Types types = rule.getTypes();
		TypeMirror string = rule.getElements().getTypeElement("java.lang.String").asType();
		TypeMirror localDate = rule.getElements().getTypeElement("java.time.LocalDate").asType();
		// A null array gives an empty result rather than an error, and names come back in argument
		// order.
		assertThat(RepositoryCodegen.getClassNames((Class<?>[]) null)).isEmpty();
		assertThat(RepositoryCodegen.getClassNames(String.class, Long.class)).containsExactly("java.lang.String", "java.lang.Long").inOrder();
		// LocalDate counts as a date and String does not; isString gives the reverse for these
		// two.
		assertThat(RepositoryCodegen.isDate(localDate)).isTrue();
		assertThat(RepositoryCodegen.isDate(string)).isFalse();
		assertThat(RepositoryCodegen.isString(string)).isTrue();
		assertThat(RepositoryCodegen.isString(localDate)).isFalse();
		assertThat(RepositoryCodegen.isArrayOfType(types.getArrayType(string), String.class)).isTrue();
		// An array of String arrays has a component type that is itself an array, so it does not
		// count as an array of String.
		assertThat(RepositoryCodegen.isArrayOfType(types.getArrayType(types.getArrayType(string)), String.class)).isFalse();
	}
}
