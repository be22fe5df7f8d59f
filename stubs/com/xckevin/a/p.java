// Stand-in for the xckevin download manager's task (obfuscated name p; not served): one music
// package download, named by its id.
package com.xckevin.a;

public final class p
{
    private String id;
    private String name;
    private String imageUrl;
    private String carKey;

    /** The package id. */
    public String a()
    {
        return id;
    }

    /** The package name. */
    public String b()
    {
        return name;
    }

    /** The cover image URL. */
    public String i()
    {
        return imageUrl;
    }

    /** The id of the package on the car. */
    public String j()
    {
        return carKey;
    }
}
