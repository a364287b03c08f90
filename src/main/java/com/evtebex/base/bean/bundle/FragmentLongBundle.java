/*
 * Holds one string key and one long in public fields; the getters and setters do nothing but read
 * and write those fields.
 */
package com.evtebex.base.bean.bundle;

public class FragmentLongBundle implements FragmentBundle.IFragmentBundle {

    public String key;
    public long value;

    /**
     * Leaves key null and value 0L until they are set.
     */
    public FragmentLongBundle() {}

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The key is quoted, so a null key prints as key='null'.
        return "FragmentLongBundle{"
                + "key='" + key + '\''
                + ", value=" + value
                + '}';
    }

    /**
     * Stores the key as given, with no null or empty check.
     */
    public FragmentLongBundle(final String key, final long value) {
        this.key = key;
        this.value = value;
    }
}
