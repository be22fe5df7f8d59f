/*
 * Holds the single Gson instance that SocketMessage uses for both encoding and parsing.
 */
package com.bralatix.MyInformation.socket;

import com.google.gson.Gson;

final class GsonHolder
{
    public final static Gson GSON =new Gson();
}
