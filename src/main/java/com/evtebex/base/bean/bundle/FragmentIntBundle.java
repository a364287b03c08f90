/*
 * Holds one string key and one int in public fields; the getters and setters do nothing but read
 * and write those fields.
 */
package com.evtebex.base.bean.bundle;

public class FragmentIntBundle implements FragmentBundle.IFragmentBundle {

    public String key;
    public int value;

    /**
     * Leaves key null and value 0 until they are set.
     */
    public FragmentIntBundle() {}

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The key is quoted, so a null key prints as key='null'.
        return "FragmentIntBundle{"
                + "key='" + key + '\''
                + ", value=" + value
                + '}';
    }

    /**
     * Stores the key as given, with no null or empty check.
     */
    public FragmentIntBundle(final String key, final int value) {
        this.key = key;
        this.value = value;
    }
}
