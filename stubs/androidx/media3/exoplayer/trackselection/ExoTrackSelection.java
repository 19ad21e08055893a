/*
 * Stand-in for media3's ExoTrackSelection (media3 is not served by a registry): the tracks chosen
 * from one group. Only the type that the app names.
 */
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
}
