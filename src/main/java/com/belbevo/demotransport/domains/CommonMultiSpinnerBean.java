/*
 * Pairs an id with a display name; both are fixed by the constructor and there are no setters, so
 * an item never changes after it is made.
 */
package com.belbevo.demotransport.domains;

/**
 * One item of a MultiSelectionSpinner: the id and the label it was given at that position.
 */
public class CommonMultiSpinnerBean {
    private String id;
    private String name;

    public CommonMultiSpinnerBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
