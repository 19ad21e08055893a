/*
 * Holds a profile of name, email, phone, location, age and gender, filled by setting public fields
 * on a Builder and handing it to the constructor.
 */
package com.dalmelia.library.base.monitor;

public class FBConfiguration {
    public enum Gender{
        UNKNOWN,
        FEMALE,
        MALE
    }

    public Gender gender;
    public String name;
    public String email;
    public String phone;
    public String location;
    public int age;

    /**
     * Copies the builder's field values as they are at this moment, so later reassignments on the
     * builder do not reach this object.
     */
    public FBConfiguration(Builder builder) {
        name = builder.name;
        email = builder.email;
        phone = builder.phone;
        location = builder.location;
        age = builder.age;
        gender = builder.gender;
    }

    public final static class Builder{
        public int age;
        public String name;
        public String email;
        public String phone;
        public String location;
        public Gender gender = Gender.UNKNOWN;
    }
}
