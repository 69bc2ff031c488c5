package com.ixtevo.ff.location;

/**
 * A city by its name and its code in the city list.
 */
public class CityLocation {

    private String name;

    private String code;

    public CityLocation(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
