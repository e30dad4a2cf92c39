/*
 * Holds a constant id, key and label. The constructor sets key to the same value as id, so the two
 * never differ.
 */
package com.belbevo.demotransport.domains;

/**
 * One fixed spinner choice (a half-day session or a leave type): the id sent to the server, the
 * key it is matched by and the text shown.
 */
public class ConstantSpinnerBean {

    private String id;
    private String key;
    private String value;

    public ConstantSpinnerBean(String id, String value) {
        this.id = id;
        this.key = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * A spinner's selected item is compared by its text.
     */
    @Override
    public String toString() {
        // Also the text an ArrayAdapter shows for the item, since the adapter displays toString.
        return value;
    }
}
