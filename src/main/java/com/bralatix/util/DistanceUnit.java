/*
 * Distance units, kilometres or miles, with no fields or methods.
 */
package com.bralatix.util;

public enum DistanceUnit
{
	KM, MILE
}
