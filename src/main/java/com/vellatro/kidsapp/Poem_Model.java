package com.vellatro.kidsapp;

/**
 * One row of the poem list: the poem's title and its banner drawable.
 */
public class Poem_Model {

    private String name;
    private int image;

    public Poem_Model(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
