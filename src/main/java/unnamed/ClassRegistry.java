/*
 * Abstract base whose subclasses report a set of classes through getClasses.
 */
package unnamed;

import java.util.Set;

abstract class ClassRegistry extends sq {
  abstract Set<Class<?>> getClasses();

}
