/*
 * Holds SERVICE_HOST, a public, static and reassignable base service URL.
 */
package com.nordalia.core.model;

public class CommonValues {

    public static String SERVICE_HOST = "http://service.example/";

}
