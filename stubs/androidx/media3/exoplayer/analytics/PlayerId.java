/*
 * Stand-in for media3's PlayerId (media3 is not served by a registry): names one player.
 */
package androidx.media3.exoplayer.analytics;

public final class PlayerId {
    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
