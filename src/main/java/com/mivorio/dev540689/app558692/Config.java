/*
 * Holds the app-wide constants: where the JSON settings and website come from, the developer name,
 * the splash delay and a message for links no app can open.
 */
package com.mivorio.dev540689.app558692;

/**
 * App settings. JSON_URL points the app at its JSON server; the README's start command serves
 * stubs/server there on this machine.
 */
public class Config {
    /**
     * Not final, so code can point the app elsewhere by assigning it before a ConnectionHelper is
     * built with it.
     */
    public static String JSON_URL = "http://127.0.0.1:8000/app.json";
    public static final String WEBSITE_URL = "http://127.0.0.1:8000/";
    public static final String DEVELOPER_NAME = "Mivorio";
    // seconds
    public static final int TIME_SPLASH = 2;
    public static final String NotAvailableMessage = "No app can open this link";
}
