/*
 * Holds one category: its id, display name, image and link. Only the name and the link have
 * getters; the adapter shows the name, and the link is what a tap hands on.
 */
package com.talnedor.birthinvite.viewmodel;

public class certificate_Categories_HomeimageModel {
    private int id;
    private String category_name;
    private String image;
    private String category_link;

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory_link() {
        return category_link;
    }

    public void setCategory_link(String category_link) {
        this.category_link = category_link;
    }
}
