/*
 * Adds no behaviour; the constructor passes the element class straight to the json token.
 */
package com.evtebex.base.data;

/**
 * Same type as {@link com.evtebex.base.json.ListTypeToken}, under the package the data stores
 * import.
 */
public class ListTypeToken extends com.evtebex.base.json.ListTypeToken {

    public ListTypeToken(Class<?> elementClass) {
        super(elementClass);
    }
}
