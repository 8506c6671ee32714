/*
 * Holds a contact's display name and phone number with no setters; being serializable lets it
 * travel as an intent extra between the app's screens.
 */
package com.dalvadex.model;

import java.io.Serializable;

public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String phoneNumber;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
