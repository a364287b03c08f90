/*
 * Holds an identifier together with an ordered list of SpeechItem entries, as a plain mutable
 * holder whose fields are set through either constructor or the setters.
 */
package com.evtebex.main.bean.call.speech;

import java.util.List;

public class SpeechContent {

    private String id;
    private List<SpeechItem> items;

    /**
     * Leaves items null, so callers reading getItems must handle null until setItems is called.
     */
    public SpeechContent(String id) {
        this.id = id;
    }

    public SpeechContent(String id, List<SpeechItem> items) {
        this.id = id;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public List<SpeechItem> getItems() {
        return items;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<SpeechItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SpeechContent{" +
                "id='" + id + '\'' +
                ", items=" + items +
                '}';
    }
}
