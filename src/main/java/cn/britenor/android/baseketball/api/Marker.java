/*
 * Declares no members; any type may implement this empty interface.
 */
package cn.britenor.android.baseketball.api;

public interface Marker {
}
