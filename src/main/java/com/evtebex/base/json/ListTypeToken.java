/*
 * Describes the List type entirely through the three ParameterizedType methods, which is all Gson
 * reads from a Type.
 */
package com.evtebex.base.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type {@code List<E>} for an element class known only at run time, for Gson's
 * {@code fromJson(json, Type)}; e.g. {@code new ListTypeToken(AnchorTag.class)} reads a JSON array
 * into a {@code List<AnchorTag>}.
 */
public class ListTypeToken implements ParameterizedType {

    private final Class<?> elementClass;

    public ListTypeToken(Class<?> elementClass) {
        // The class is not checked for null; a null class becomes a null type argument.
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Builds a new array on each call, so a caller that changes it cannot alter the stored
        // element type.
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Returns null because List is a top-level interface with no enclosing type.
        return null;
    }
}
