/*
 * Stand-in for media3's TrackGroupArray (media3 is not served by a registry): the tracks of a
 * media period. Only the type that the app names.
 */
package androidx.media3.exoplayer.source;

public final class TrackGroupArray {
}
