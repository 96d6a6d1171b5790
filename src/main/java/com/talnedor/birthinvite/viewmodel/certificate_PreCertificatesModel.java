/*
 * Holds a featured template's thumbnail file name, which is looked up under the assets'
 * certificates/certi_thumbs/ folder.
 */
package com.talnedor.birthinvite.viewmodel;

public class certificate_PreCertificatesModel {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
