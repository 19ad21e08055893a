/*
 * Stand-in for media3's Allocator (media3 is not served by a registry): the buffer memory of a
 * load control. Only the type that the app names.
 */
package androidx.media3.exoplayer.upstream;

public interface Allocator {
}
