/*
 * The contract the indexed list uses to read each entry's index text and to hand back the
 * accent-free sort key it derives from that text.
 */
package com.evtebex.base.ui.indexable;

/**
 * An entry of an IndexableLayout; it is grouped and sorted by its index field.
 */
public interface IndexableEntity {

    /**
     * @return the text the entry is indexed and sorted by
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the Latin form of the index field that the list sorts by.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
