/*
 * Stand-in for the tracker's event: a name and the level it was reached at.
 */
package com.mobileapptracker;

public class MATEvent {
    private final String name;
    private int level;

    public MATEvent(String name) {
        this.name = name;
    }

    public MATEvent withLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public String toString() {
        return name + " level=" + level;
    }
}
