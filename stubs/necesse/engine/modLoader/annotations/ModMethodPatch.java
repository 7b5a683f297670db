// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.modLoader.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The game applies the annotated class as ByteBuddy advice on target's method name(arguments). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModMethodPatch {
    Class<?> target();

    String name();

    Class<?>[] arguments();
}
