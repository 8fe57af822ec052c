/*
 * Generates a Spring Data repository interface for every class marked with DomainModel, as a
 * compile-time annotation processor. process reads each model's fields (its own, those of its
 * direct supertypes, and one level into non-internal declared field types) and the Queryable and
 * DomainModel annotation values into DomainModelMeta objects. generate then turns each meta into a
 * JavaPoet interface and writes it through the Filer, with getMethods deriving the finder
 * signatures. init must run first, because process and generate use the messager, options and type
 * utilities it stores.
 */
package io.github.soldedex.codegen.annotations.processing;

import com.squareup.javapoet.AnnotationSpec;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import io.github.soldedex.codegen.annotations.DomainModel;
import io.github.soldedex.codegen.annotations.Queryable;
import io.github.soldedex.codegen.annotations.processing.models.DomainModelMeta;
import io.github.soldedex.codegen.annotations.processing.models.FieldMeta;
import io.github.soldedex.codegen.annotations.processing.models.QueryableMeta;
import io.github.soldedex.codegen.annotations.processing.models.QueryablesMeta;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Types;
import javax.persistence.Id;
import javax.tools.Diagnostic;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.stereotype.Repository;

public class RepositoryCodegen extends AbstractProcessor {

	/**
	 * Lookup by qualified class name that getFieldsForType checks before scanning a type's
	 * members.
	 */
	public static Map<String, List<FieldMeta>> cache = new HashMap<>();
	/**
	 * Processor options given to the compiler; only codegen.packageName and codegen.debug are
	 * read.
	 */
	private Map<String, String> options;
	private Types typesUtils;
	private Messager messager;

	/**
	 * Maps classes to their canonical names; a null varargs array gives an empty list rather than
	 * throwing.
	 */
	public static List<String> getClassNames(Class<?>... args) {
		if (args != null) {
			List<String> names = new ArrayList<>(args.length);
			for (Class<?> classType : args) {
				names.add(classType.getCanonicalName());
			}

			return names;
		}

		return Collections.emptyList();
	}

	/**
	 * Compares the mirror's printed type name, ignoring case, with the canonical names of the
	 * listed java.util, java.sql and java.time types, so both java.util.Date and java.sql.Date
	 * count as dates.
	 */
	public static boolean isDate(TypeMirror typeMirror) {
		String fullQualified = typeMirror.toString();

		for (String className : getClassNames(Date.class, java.sql.Date.class, Time.class, Timestamp.class, LocalDate.class, LocalDateTime.class, ZonedDateTime.class, Instant.class,
				OffsetDateTime.class, OffsetTime.class, Year.class, YearMonth.class, LocalTime.class)) {
			if (className.equalsIgnoreCase(fullQualified)) return true;
		}
		return false;
	}

	public static boolean isString(TypeMirror typeMirror) {
		String fullQualified = typeMirror.toString();
		for (String className : getClassNames(String.class)) {
			if (className.equalsIgnoreCase(fullQualified)) return true;
		}
		return false;
	}

	/**
	 * Matches the printed array type name, so String.class matches a mirror printed as
	 * java.lang.String[].
	 */
	public static boolean isArrayOfType(TypeMirror typeMirror, Class<?> type) {
		return typeMirror.toString().equalsIgnoreCase(String.format("%s[]", type.getCanonicalName()));
	}

	/**
	 * Returns a value for every element the annotation type declares: the explicit value where one
	 * is written, else the declared default. Callers can therefore cast elements such as many or
	 * pageable without null checks.
	 */
	public static Map<ExecutableElement, AnnotationValue> getAnnotationValuesWithDefaults(AnnotationMirror annotation) {
		Map<ExecutableElement, AnnotationValue> values = new HashMap<>();
		Map<? extends ExecutableElement, ? extends AnnotationValue> declaredValues = annotation.getElementValues();
		for (ExecutableElement method : ElementFilter.methodsIn(annotation.getAnnotationType().asElement().getEnclosedElements())) {
			if (declaredValues.containsKey(method)) {
				values.put(method, declaredValues.get(method));
			} else if (method.getDefaultValue() != null) {
				values.put(method, method.getDefaultValue());
			} else {
				// Reached only when an element has neither an explicit value nor a default, which
				// the compiler does not normally allow.
				throw new IllegalStateException("Unset annotation value without default should never happen: ");
			}
		}
		return values;
	}

	@Override
	public synchronized void init(ProcessingEnvironment processingEnv) {
		super.init(processingEnv);
		this.messager = processingEnv.getMessager();
		this.options = processingEnv.getOptions();
		this.typesUtils = processingEnv.getTypeUtils();

	}

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		return Collections.singleton(DomainModel.class.getName());
	}

	@Override
	public Set<String> getSupportedOptions() {
		return new HashSet<>(Arrays.asList("codegen.packageName", "codegen.debug"));
	}

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	/**
	 * Narrows the round's annotated elements to type declarations, dropping any fields or methods
	 * that carry the annotation.
	 */
	public Set<TypeElement> getTypeElementsAnnotatedWith(Class<? extends Annotation> classType, RoundEnvironment roundEnv) {
		return ElementFilter.typesIn(roundEnv.getElementsAnnotatedWith(classType));
	}

	/**
	 * Lists only the fields declared directly in the type, in declaration order; inherited fields
	 * are not included here.
	 */
	public List<FieldMeta> getFieldsForType(TypeElement typeElement) {
		List<FieldMeta> cached = cache.get(typeElement.getQualifiedName().toString());
		if (cached != null) return cached;
		List<FieldMeta> metas = new ArrayList<>(5);
		for (Element element : typeElement.getEnclosedElements()) {
			if (element.getKind() != ElementKind.FIELD) {
				continue;
			}
			FieldMeta meta = new FieldMeta();
			meta.setName(element.getSimpleName().toString());
			meta.setFullyQualifiedName(element.asType().toString());
			meta.setElement(element);
			metas.add(meta);
		}
		return metas;
	}

	/**
	 * Collects the fields of each direct supertype first and the type's own fields last. Because
	 * process stores them in a map by name, a subclass field replaces a same-named supertype
	 * field. Only one level up is read, so fields of a grandparent class are not included.
	 */
	public List<FieldMeta> getAllFieldsForType(TypeElement typeElement) {
		List<FieldMeta> metas = new ArrayList<>(0);
		//For Super Classes
		for (TypeMirror supertype : typesUtils.directSupertypes(typeElement.asType())) {
			metas.addAll(getFieldsForType(CodegenUtils.convertToTypeElement(supertype)));
		}
		metas.addAll(getFieldsForType(typeElement));
		return metas;
	}


	/**
	 * Flattens an annotation to element name and raw value; booleans come back boxed, and array
	 * elements come back as a List of AnnotationValue.
	 */
	public Map<String, Object> getValues(AnnotationMirror annotationMirror) {
		Map<ExecutableElement, AnnotationValue> values = getAnnotationValuesWithDefaults(annotationMirror);
		Map<String, Object> out = new HashMap<>(values.size());
		for (Map.Entry<ExecutableElement, AnnotationValue> entry : values.entrySet()) {
			String key = entry.getKey().getSimpleName().toString();
			out.put(key, entry.getValue().getValue());
		}
		return out;
	}

	/**
	 * Renders every value as a quoted string through its toString, so {a=1} becomes {"a":"1"};
	 * entries follow the map's iteration order.
	 */
	public String json(Map<String, Object> map) {
		return "{" + map.entrySet()
				.stream()
				.map(e -> "\"" + e.getKey() + "\":\"" + e.getValue() + "\"")
				.collect(Collectors.joining(", ")) + "}";
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		// Only the classes annotated in this round are handled, so each model's repository is
		// generated once, in the round where the model appears.
		Set<TypeElement> elements = getTypeElementsAnnotatedWith(DomainModel.class, roundEnv);
		// Returning false leaves the annotations unclaimed, so other processors still see them.
		if (elements.isEmpty()) return false;
		// Debug log that is built up for every model and printed only when codegen.debug is set.
		StringBuilder builder = new StringBuilder();
		builder.append("---------------------Processing----------------\n\n");
		builder.append(String.format("Codegen processing started %s\n", new Date()));
		builder.append(String.format("Processing %d classes \n", elements.size()));
		int classesProcessed = 0;
		List<DomainModelMeta> classMetaList = new ArrayList<>();
		for (TypeElement typeElement : elements) {
			classesProcessed++;
			DomainModelMeta domainModelMeta = new DomainModelMeta();
			domainModelMeta.setName(typeElement.getSimpleName().toString());
			domainModelMeta.setFullyQualifiedName(typeElement.getQualifiedName().toString());
			domainModelMeta.setTypeElement(typeElement);
			builder.append(String.format("%-2d. Processing Class <%s>\n", classesProcessed, domainModelMeta.getFullyQualifiedName()));
			// Fields are collected for every class, but the loop below registers every field in
			// allFields under its name and adds only the fields annotated with Queryable to
			// fieldMetas.
			List<FieldMeta> metaList = getAllFieldsForType(typeElement);
			for (int i = 0; i < metaList.size(); i++) {
				FieldMeta meta = metaList.get(i);
				Optional<AnnotationMirror> hasQueryable = meta.findAnnotationMirrorForField(Queryable.class);
				builder.append(String.format("\t\t%-2d. name=%s type=%s hasQueryable=%s\n", i + 1, meta.getName(), meta.getFullyQualifiedName(), hasQueryable.isPresent()));
				domainModelMeta.getAllFields().put(meta.getName(), meta);
				if (hasQueryable.isPresent()) {
					meta.setAnnotationMirror(hasQueryable.get());
					domainModelMeta.getFieldMetas().add(meta);
					// many, pageable and optional are cast directly because getValues fills in the
					// defaults for any element that was not written.
					Map<String, Object> values = getValues(hasQueryable.get());
					QueryableMeta queryableMeta = new QueryableMeta();
					queryableMeta.setMany((boolean) values.get("many"));
					queryableMeta.setPageable((boolean) values.get("pageable"));
					queryableMeta.setOptional((boolean) values.get("optional"));
					meta.setQueryableMeta(queryableMeta);
				}

				int nestedCounter = 0;
				// Only non-internal, declared (class or interface) field types are opened. Their
				// fields are registered under the outer name plus the capitalized inner name, so a
				// field owner whose type has a field id yields the key ownerId.
				if (!CodegenUtils.isInternalClass(meta.getFullyQualifiedName())) {
					TypeMirror typeMirror = meta.getElement().asType();
					if (typeMirror instanceof DeclaredType) {
						for (FieldMeta nested : getAllFieldsForType(CodegenUtils.convertToTypeElement(typeMirror))) {
							nested.setSource(meta);
							Optional<AnnotationMirror> hasId = nested.findAnnotationMirrorForField(Id.class);
							String key = meta.getName() + StringUtils.capitalize(nested.getName());
							// A nested field becomes its own finder only when the outer field is
							// Queryable and the nested field carries Id. It then shares the outer
							// field's QueryableMeta, so both finders use the same many, pageable
							// and optional settings.
							if (hasQueryable.isPresent() && hasId.isPresent()) {
								domainModelMeta.getFieldMetas().add(nested);
								nested.setQueryableMeta(meta.getQueryableMeta());
							}
							domainModelMeta.getAllFields().put(key, nested);
							nestedCounter++;
							builder.append(String.format("\t\t\t\t%-2d. name=%s type=%s hasId=%s\n", nestedCounter, nested.getName(), nested.getFullyQualifiedName(), hasId.isPresent()));
						}
					}
				}
			}

			classMetaList.add(domainModelMeta);

			// Looks up the class-level DomainModel annotation, whose values supply the primary key
			// type, the repository annotation and the composite queryables.
			Optional<AnnotationMirror> hasDomainModel = domainModelMeta.findAnnotationMirrorForField(DomainModel.class);
			if (hasDomainModel.isPresent()) {
				builder.append("\n\nDomainModel Annotation Values\n\n");
				Map<ExecutableElement, AnnotationValue> values = getAnnotationValuesWithDefaults(hasDomainModel.get());
				builder.append(String.format("Found %d Annotation Values\n", values.size()));

				int counter = 0;
				Map<String, Object> context = new HashMap<>(values.size());
				for (Map.Entry<ExecutableElement, AnnotationValue> entry : values.entrySet()) {
					counter++;
					String name = entry.getKey().getSimpleName().toString();
					Object value = entry.getValue().getValue();
					// Array-valued elements arrive as lists. Nested annotations, such as the
					// queryables entries, are turned into maps, and their own array attributes are
					// turned into lists of strings. Any other item is kept as it is.
					if (value instanceof List) {
						List<Object> contexts = new ArrayList<>(((List) value).size());
						for (Object item : (List) value) {
							if (item instanceof AnnotationMirror) {
								// A one-slot array serves as the counter because the lambda below
								// may only capture effectively final locals.
								int[] nestedCounter = {0};
								Map<String, Object> nestedContext = new HashMap<>(values.size());
								Map<ExecutableElement, AnnotationValue> nested = getAnnotationValuesWithDefaults((AnnotationMirror) item);
								nested.forEach((method, annotationValue) -> {
									nestedCounter[0]++;
									Object nestedValue = annotationValue.getValue();
									if (nestedValue instanceof List) {
										List<String> attributes = new ArrayList<>(((List) nestedValue).size());
										for (Object attribute : (List) nestedValue) {
											if (attribute instanceof AnnotationValue) {
												attributes.add(Objects.toString(((AnnotationValue) attribute).getValue()));
											}
										}
										nestedContext.put(method.getSimpleName().toString(), attributes);
									} else {
										nestedContext.put(method.getSimpleName().toString(), nestedValue);
									}
									builder.append(String.format("\t\t\t\t%-2d. key=%s value=%s\n", nestedCounter[0], method.getSimpleName(), nestedValue));
								});
								contexts.add(nestedContext);
							} else {
								contexts.add(item);
							}
						}
						context.put(name, contexts);
					} else {
						context.put(name, value);
						builder.append(String.format("\t\t%-2d. key=%s value=%s\n", counter, name, value));
					}
				}
				// A Class-valued element is seen here as a TypeMirror, which is why generate casts
				// it back to TypeMirror.
				domainModelMeta.setPrimaryKeyClass(context.get("primaryKeyClass"));
				domainModelMeta.setNoRepositoryBean((boolean) context.get("noRepositoryBean"));
				// Each nested map becomes a QueryablesMeta whose fieldNames may name plain fields
				// or the combined nested keys such as ownerId.
				Object nestedData = context.get("queryables");
				if (nestedData != null) {
					List<QueryablesMeta> queryablesMetas = new ArrayList<>(((List<?>) nestedData).size());
					for (Map<String, Object> data : (List<Map<String, Object>>) nestedData) {
						QueryablesMeta queryablesMeta = new QueryablesMeta();
						queryablesMeta.setMany((boolean) data.get("many"));
						queryablesMeta.setOptional((boolean) data.get("optional"));
						queryablesMeta.setPageable((boolean) data.get("pageable"));
						queryablesMeta.setFieldNames((List<String>) data.get("fieldNames"));
						queryablesMetas.add(queryablesMeta);
					}
					domainModelMeta.setMetas(queryablesMetas);
				}

			}
			builder.append("\n\n");
		}
		// Files are written for all models of this round before the debug log is printed. A
		// failure in generate therefore stops the log from appearing.
		generate(classMetaList);
		// The log is printed as a warning, which the compiler displays without failing the build.
		if ("true".equalsIgnoreCase(options.get("codegen.debug"))) {
			messager.printMessage(Diagnostic.Kind.WARNING, builder.toString());
		}
		return false;
	}

	/**
	 * For a model com.acme.model.User with no package option, this writes
	 * com.acme.model.repositories.UserRepository. The interface extends JpaRepository<User, PK>
	 * and JpaSpecificationExecutor<User>, where PK is the model's primaryKeyClass.
	 */
	public void generate(List<DomainModelMeta> classMetaList) {
		for (DomainModelMeta domainModelMeta : classMetaList) {
			String repositoryName = domainModelMeta.getName() + "Repository";
			String qualifiedName = domainModelMeta.getFullyQualifiedName();
			String packageName = options.getOrDefault("codegen.packageName", qualifiedName.substring(0, qualifiedName.lastIndexOf(".")) + ".repositories");

			List<MethodSpec> methods = getMethods(domainModelMeta);
			// noRepositoryBean marks the interface with NoRepositoryBean in place of Repository.
			Class<?> annotationClass = domainModelMeta.isNoRepositoryBean()?NoRepositoryBean.class:Repository.class;
			TypeSpec spec = TypeSpec.interfaceBuilder(repositoryName)
					.addModifiers(Modifier.PUBLIC).addAnnotation(AnnotationSpec.builder(annotationClass).build())
					.addSuperinterface(ParameterizedTypeName.get(ClassName.get(JpaRepository.class),
							TypeName.get(domainModelMeta.getTypeElement().asType()),
							TypeName.get((TypeMirror) domainModelMeta.getPrimaryKeyClass())))
					.addSuperinterface(ParameterizedTypeName.get(ClassName.get(JpaSpecificationExecutor.class), TypeName.get(domainModelMeta.getTypeElement().asType())))
					.addMethods(methods).build();
			// A write failure, such as the Filer refusing to create the same file twice, is
			// reported as an error on the model. The loop then continues with the remaining
			// models.
			try {
				JavaFile javaFile = JavaFile.builder(packageName, spec).build();
				javaFile.writeTo(processingEnv.getFiler());
			} catch (IOException e) {
				messager.printMessage(Diagnostic.Kind.ERROR, e.toString(), domainModelMeta.getTypeElement());
			}
		}
	}

	/**
	 * Builds two groups of abstract finders: composite finders from the DomainModel queryables,
	 * then one finder per entry in fieldMetas. Spring Data parses the method names that result.
	 */
	private List<MethodSpec> getMethods(DomainModelMeta domainModelMeta) {
		List<MethodSpec> methods = new ArrayList<>(0);
		for (QueryablesMeta queryablesMeta : domainModelMeta.getMetas()) {
			List<String> fieldNames = queryablesMeta.getFieldNames();
			if (fieldNames != null && fieldNames.size() > 0) {
				List<String> capitalized = new ArrayList<>(fieldNames.size());
				List<Pair<TypeMirror, String>> parameters = new ArrayList<>(fieldNames.size());

				// Every listed name must be a key of allFields; the first unknown name throws and
				// stops generation for the whole round. Each parameter takes the field's declared
				// type and the listed name.
				for (String fieldName : fieldNames) {
					FieldMeta fieldMeta = domainModelMeta.getAllFields().get(fieldName);
					if (fieldMeta == null) {
						throw new IllegalArgumentException(String.format("FieldName(%s) doesn't exists on (%s)", fieldName, domainModelMeta.getFullyQualifiedName()));
					}
					capitalized.add(StringUtils.capitalize(fieldName));
					parameters.add(Pair.of(fieldMeta.getElement().asType(), fieldName));
				}

				// With neither many nor pageable set, ["name","age"] gives findByNameAndAge(name,
				// age). It returns the model, or Optional of the model when optional is set.
				if (!queryablesMeta.isMany() && !queryablesMeta.isPageable()) {
					MethodSpec.Builder builder = MethodSpec.methodBuilder(String.format("findBy%s", StringUtils.join(capitalized, "And")));
					for (Pair<TypeMirror, String> pair : parameters) {
						builder.addParameter(TypeName.get(pair.getKey()), pair.getValue());
					}
					if (queryablesMeta.isOptional()) {
						builder.returns(ParameterizedTypeName.get(ClassName.get(Optional.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
					} else {
						builder.returns(TypeName.get(domainModelMeta.getTypeElement().asType()));
					}
					builder.addModifiers(Modifier.ABSTRACT, Modifier.PUBLIC);
					methods.add(builder.build());
				} else {
					// pageable takes precedence over many: it adds a trailing Pageable parameter
					// and returns Page of the model, while many alone returns List. optional has
					// no effect in this branch.
					MethodSpec.Builder builder = MethodSpec.methodBuilder(String.format("findAllBy%s", StringUtils.join(capitalized, "And")));
					for (Pair<TypeMirror, String> pair : parameters) {
						builder.addParameter(TypeName.get(pair.getKey()), pair.getValue());
					}
					if (queryablesMeta.isPageable()) {
						builder.addParameter(Pageable.class, "pageable");
						builder.returns(ParameterizedTypeName.get(ClassName.get(Page.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
					} else {
						builder.returns(ParameterizedTypeName.get(ClassName.get(List.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
					}
					builder.addModifiers(Modifier.ABSTRACT, Modifier.PUBLIC);
					methods.add(builder.build());
				}
			}
		}
		for (FieldMeta fieldMeta : domainModelMeta.getFieldMetas()) {
			QueryableMeta queryableMeta = fieldMeta.getQueryableMeta();
			MethodSpec.Builder builder;
			String key = fieldMeta.getName();
			// Nested Id fields use the combined key as both the method suffix and the parameter
			// name, so owner.id gives findByOwnerId(ownerId).
			if (fieldMeta.getSource() != null) {
				key = fieldMeta.getSource().getName() + StringUtils.capitalize(fieldMeta.getName());
			}
			// The same rules as for composite finders decide among a single result, Optional, List
			// and Page.
			if (!queryableMeta.isMany() && !queryableMeta.isPageable()) {
				builder = MethodSpec.methodBuilder(String.format("findBy%s", StringUtils.capitalize(key)))
						.addParameter(TypeName.get(fieldMeta.getElement().asType()), key);
				if (queryableMeta.isOptional()) {
					builder.returns(ParameterizedTypeName.get(ClassName.get(Optional.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
				} else {
					builder.returns(TypeName.get(domainModelMeta.getTypeElement().asType()));
				}
			} else {
				builder = MethodSpec.methodBuilder(String.format("findAllBy%s", StringUtils.capitalize(key)))
						.addParameter(TypeName.get(fieldMeta.getElement().asType()), key);
				if (queryableMeta.isPageable()) {
					builder.addParameter(Pageable.class, "pageable");
					builder.returns(ParameterizedTypeName.get(ClassName.get(Page.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
				} else {
					builder.returns(ParameterizedTypeName.get(ClassName.get(List.class), TypeName.get(domainModelMeta.getTypeElement().asType())));
				}
			}
			builder.addModifiers(Modifier.ABSTRACT, Modifier.PUBLIC);
			methods.add(builder.build());
		}
		return methods;
	}
}
