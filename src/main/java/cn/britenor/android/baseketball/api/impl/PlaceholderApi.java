/*
 * Declares an empty class that implements Marker and adds no members.
 */
package cn.britenor.android.baseketball.api.impl;

import cn.britenor.android.baseketball.api.Marker;

public class PlaceholderApi implements Marker {
}
