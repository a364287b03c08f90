/*
 * One key and value entry for the bundle list; the value is typed Serializable so the whole bundle
 * can still be serialized.
 */
package com.evtebex.base.bean.bundle;

import java.io.Serializable;

public class FragmentSerializableBundle implements FragmentBundle.IFragmentBundle {

    /**
     * The public fields and the setters write the same state; both stay null after the no-arg
     * constructor.
     */
    public String        key;
    public Serializable  value;

    public FragmentSerializableBundle() {}

    public String getKey() {
        return key;
    }

    public Serializable getValue() {
        return value;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final Serializable value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FragmentSerializableBundle{"
                + "key='" + key + '\''
                + ", value=" + value
                + '}';
    }

    public FragmentSerializableBundle(final String key, final Serializable value) {
        this.key = key;
        this.value = value;
    }
}
