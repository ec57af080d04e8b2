/*
 * Immutable holder filled once in the constructor. Its public final fields are read directly, with
 * no getters or checks, so null values pass through.
 */
package com.mivorio.dev540689.app558692.Models;

/**
 * One of the developer's other apps, as the JSON's more_apps gives it.
 */
public class AppsModels {
    public final String name;
    public final String link;
    public final String icon;

    public AppsModels(String name, String link, String icon) {
        this.name = name;
        this.link = link;
        this.icon = icon;
    }
}
