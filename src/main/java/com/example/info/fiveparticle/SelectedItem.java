/*
 * Holds a picked picture's path; count starts at zero, Java's default for int.
 */
package com.example.info.fiveparticle;

/**
 * A picture picked for the slideshow. count is how many times it was added.
 */
public class SelectedItem {

    public String path;
    public int count;

    public SelectedItem(String path) {
        this.path = path;
    }
}
