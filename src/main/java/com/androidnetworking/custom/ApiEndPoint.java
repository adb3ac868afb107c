/*
 * Holds the API base address in a public non-final static, which AuthTest overwrites with its
 * local server's address.
 */
package com.androidnetworking.custom;

public class ApiEndPoint {
    /**
     * Base address of the app's API. The system property "mobibazzar.api" replaces the default, so
     * a run or a test can point the app at a server on this machine.
     */
    public static String BASE_URL = System.getProperty("mobibazzar.api", "http://203.0.113.10:8080/MobiBazaarApi/Api/");
}
