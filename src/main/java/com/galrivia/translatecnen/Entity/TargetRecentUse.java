package com.galrivia.translatecnen.Entity;

/**
 * A language picked in the picker, stored by its BeanArray position; the key is that same position.
 */
public class TargetRecentUse {
    private Long id;
    private int index;

    public TargetRecentUse(Long id, int index) {
        this.id = id;
        this.index = index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
