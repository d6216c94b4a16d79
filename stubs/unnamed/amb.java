package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the JSON library's type token under its short name: an anonymous subclass keeps its
 * type argument T, and b is that Type.
 */
public abstract class amb<T> {
    public final Type b;

    protected amb() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
