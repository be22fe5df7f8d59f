/*
 * An empty class; SCVMainFragment creates one instance and keeps no reference.
 */
package com.bralatix.activity.SCVActivity;

final class UnusedPlaceholder {

}
