// Stand-in for io.realm.annotations.PrimaryKey (Realm Java, which can't run on the JVM): marks the
// field by which the Realm stand-in keys the objects of a model class.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
