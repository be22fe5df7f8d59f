// Stand-in for the xckevin download manager (obfuscated name d; not served): the one manager and
// the download tasks it keeps.
package com.xckevin.a;

import java.util.ArrayList;
import java.util.List;

public final class d
{
    private static final d INSTANCE = new d();

    private final List<p> tasks = new ArrayList<p>();

    /** The one manager. */
    public static d a()
    {
        return INSTANCE;
    }

    /** The tasks the manager keeps, in the order they were added. */
    public synchronized Iterable<p> c()
    {
        return new ArrayList<p>(tasks);
    }
}
