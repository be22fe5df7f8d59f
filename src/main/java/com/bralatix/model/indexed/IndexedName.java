/*
 * Pairs an int index with a string name. Both are set in the constructor and can only be read
 * afterwards, because the class has no setters.
 */
package com.bralatix.model.indexed;

/**
 * 简单的保存一个索引和一个String
 */
public final class IndexedName {

    /**
     * 索引值
     */
    private int    index;
    /**
     * 描述
     */
    private String name;

    public IndexedName(int index, String name) {
        super();
        this.index = index;
        this.name = name;
    }


    public final String getName() {
        return name;
    }

    public final int getIndex() {
        return index;
    }

}
