/*
 * Pairs a street name with a street number.
 */
package com.ixtevo.ff.location;

import android.text.TextUtils;

public class StreetAddress {
    private String street;
    private String streetNumber;

    public StreetAddress(){}

    public StreetAddress(String street, String streetNumber){
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public String getFullAddress() {
        // Street and number are joined with no separator, e.g. "Main St" and "5" give "Main St5";
        // an empty street gives null even when a number exists.
        if (!TextUtils.isEmpty(street)) {
            if (!TextUtils.isEmpty(streetNumber)) {
                return street + streetNumber;
            }

            return street;
        }

        return null;
    }
}
