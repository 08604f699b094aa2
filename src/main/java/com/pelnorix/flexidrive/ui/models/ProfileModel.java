/*
 * An immutable holder of three strings set once in the constructor. Nothing checks them, so any of
 * them may be null or empty.
 */
package com.pelnorix.flexidrive.ui.models;

/**
 * The user's profile as the screens show it.
 */
public class ProfileModel {
    private final String email;
    private final String name;
    private final String photoUrl;

    public ProfileModel(String email, String name, String photoUrl) {
        this.email = email;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
