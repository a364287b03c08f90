/*
 * Wraps a list of entries as one Serializable value; each entry must implement the nested marker
 * interface.
 */
package com.evtebex.base.bean.bundle;

import java.io.Serializable;
import java.util.List;

public class FragmentBundle implements Serializable {

    public FragmentBundle() {}

    /**
     * Serializing the bundle succeeds only if the list instance itself is serializable, as
     * ArrayList is; this field stays null after the no-arg constructor.
     */
    private List<IFragmentBundle> list;

    public List<IFragmentBundle> getList() {
        return list;
    }

    public void setList(final List<IFragmentBundle> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "FragmentBundle{"
                + "list=" + list
                + '}';
    }

    public FragmentBundle(final List<IFragmentBundle> list) {
        this.list = list;
    }

    public interface IFragmentBundle extends Serializable {}
}
