package org.osmdroid.constants;

/**
 * Stand-in for the OpenStreetMapConstants of osmdroid's sample app, which the library lacks.
 */
public interface OpenStreetMapConstants {
}
