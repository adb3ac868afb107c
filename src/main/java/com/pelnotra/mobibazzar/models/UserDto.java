/*
 * Gson fills the private fields by name from the keys status, message and user, as AuthTest and
 * PaymentTest do; nothing else sets them.
 */
package com.pelnotra.mobibazzar.models;

/** The API's answer to login and register. */
public class UserDto {
    private boolean status;
    private String message;
    private User user;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    /**
     * The nested object under "user". Any key missing from the JSON leaves its field null.
     */
    public static class User {
        private String name;
        private String mobile;
        private String email;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
