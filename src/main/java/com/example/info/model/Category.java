/*
 * Models a named group of pictures with a selection flag, and each Picture as a file path with its
 * own flag. CategoryAdapter flips the Category flags to track the highlighted tab. GalleryAdapter
 * reads the pictures of one Category and flips Picture flags as the user taps them.
 */
package com.example.info.model;

import java.util.ArrayList;

public class Category {

    ArrayList<Picture> pictures;

    String name;

    boolean selected;

    public ArrayList<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<Picture> pictures) {
        this.pictures = pictures;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Picture {

        boolean selected;
        String path;

        public Picture(boolean selected, String path) {
            this.selected = selected;
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
