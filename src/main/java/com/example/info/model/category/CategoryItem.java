/*
 * Plain holder with public, mutable fields; the constructor only copies its four arguments and
 * checks none of them.
 */
package com.example.info.model.category;

/**
 * One video category: the backend folder it is listed from, its shown name and picture, and
 * whether it is the highlighted one.
 */
public class CategoryItem {

    public String folder;
    public String name;
    public int image;
    public boolean selected;

    public CategoryItem(String folder, String name, int image, boolean selected) {
        this.folder = folder;
        this.name = name;
        this.image = image;
        this.selected = selected;
    }
}
