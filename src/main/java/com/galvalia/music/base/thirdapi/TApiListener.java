package com.galvalia.music.base.thirdapi;

/**
 * The catalogue APIs' callback; the same shape as the GIF APIs' listener.
 */
public interface TApiListener<T> extends com.torlabex.whatsapp.gif.thirdapi.TApiListener<T> {
}
