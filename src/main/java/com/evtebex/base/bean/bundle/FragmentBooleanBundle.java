/*
 * Holds one string key and one boolean in public fields; the getters and setters do nothing but
 * read and write those fields.
 */
package com.evtebex.base.bean.bundle;

public class FragmentBooleanBundle implements FragmentBundle.IFragmentBundle {

    public String key;
    public boolean value;

    /**
     * Leaves key null and value false until they are set.
     */
    public FragmentBooleanBundle() {}

    public String getKey() {
        return key;
    }

    public boolean getValue() {
        return value;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The key is quoted, so a null key prints as key='null'.
        return "FragmentBooleanBundle{"
                + "key='" + key + '\''
                + ", value=" + value
                + '}';
    }

    /**
     * Stores the key as given, with no null or empty check.
     */
    public FragmentBooleanBundle(final String key, final boolean value) {
        this.key = key;
        this.value = value;
    }
}
