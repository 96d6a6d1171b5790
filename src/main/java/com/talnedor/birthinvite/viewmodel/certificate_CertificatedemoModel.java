/*
 * Carries one template's background image name, full image name and details as a JSON array
 * string, with plain getters and setters and no checks, so each field starts as null.
 */
package com.talnedor.birthinvite.viewmodel;

public class certificate_CertificatedemoModel {
    private String bgimage;
    private String full_image;
    private String certificate_json_array;

    public String getBgimage() {
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public String getFull_image() {
        return full_image;
    }

    public void setFull_image(String full_image) {
        this.full_image = full_image;
    }

    public String getCertificate_json_array() {
        return certificate_json_array;
    }

    public void setCertificate_json_array(String certificate_json_array) {
        this.certificate_json_array = certificate_json_array;
    }
}
