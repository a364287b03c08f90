/*
 * Holds one string key and one string value in public fields; the getters and setters do nothing
 * but read and write those fields.
 */
package com.evtebex.base.bean.bundle;

public class FragmentStringBundle implements FragmentBundle.IFragmentBundle {

    public String key;
    public String value;

    /**
     * Leaves both key and value null until they are set.
     */
    public FragmentStringBundle() {}

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Both strings are quoted, so null prints as 'null' for either one.
        return "FragmentStringBundle{"
                + "key='" + key + '\''
                + ", value='" + value + '\''
                + '}';
    }

    /**
     * Stores both strings as given, with no null or empty check.
     */
    public FragmentStringBundle(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
