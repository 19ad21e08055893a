/*
 * Stand-in for the ShazamKit Android library (here under the package com.sytavio.shazamkit), which
 * matches audio against Shazam's online catalogue. That catalogue can't be had here, so matching
 * runs in-process against the reference recordings that the host adds with
 * ShazamCatalog.addReference: a signature is the 16-bit PCM that was recorded, and a query matches
 * a reference that holds the same samples. Only the members that the app calls are here.
 */
package com.sytavio.shazamkit

import java.net.URL
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

enum class AudioSampleRateInHz(val hz: Int) {
    SAMPLE_RATE_16000(16000),
    SAMPLE_RATE_32000(32000),
    SAMPLE_RATE_44100(44100),
    SAMPLE_RATE_48000(48000)
}

class DeveloperToken(val rawTokenString: String)

fun interface DeveloperTokenProvider {
    fun provideDeveloperToken(): DeveloperToken
}

class MatchedMediaItem(
        val title: String?,
        val artist: String?,
        val artworkURL: URL?,
        val matchOffsetInMs: Long
)

sealed class MatchResult {
    class Match(val matchedMediaItems: List<MatchedMediaItem>) : MatchResult()
    object NoMatch : MatchResult()
    class Error(val exception: Exception) : MatchResult()
}

sealed class ShazamKitResult<out T> {
    class Success<T>(val data: T) : ShazamKitResult<T>()
    class Failure(val reason: Exception) : ShazamKitResult<Nothing>()
}

class Signature(val pcm: ByteArray, val sampleRate: AudioSampleRateInHz)

interface Catalog {
    val maximumQuerySignatureDurationInMs: Long
    val minimumQuerySignatureDurationInMs: Long
}

/**
 * The catalogue that queries are matched against.
 */
class ShazamCatalog internal constructor(val tokenProvider: DeveloperTokenProvider, val locale: Locale?) : Catalog {
    override val maximumQuerySignatureDurationInMs: Long = 12000
    override val minimumQuerySignatureDurationInMs: Long = 1000

    private class Reference(val pcm: ByteArray, val sampleRate: Int, val title: String, val artist: String, val artwork: URL?)

    companion object {
        private val references = mutableListOf<Reference>()

        /** Adds a recording (16-bit mono PCM) that queries can match. */
        @JvmStatic
        fun addReference(pcm: ByteArray, sampleRate: AudioSampleRateInHz, title: String, artist: String, artwork: URL?) {
            synchronized(references) { references.add(Reference(pcm, sampleRate.hz, title, artist, artwork)) }
        }

        @JvmStatic
        fun clearReferences() {
            synchronized(references) { references.clear() }
        }

        /**
         * The query matches a reference of its sample rate that holds its first second of samples
         * (or all of it, when shorter); the offset is where in the reference that second starts.
         */
        internal fun match(signature: Signature): MatchResult {
            val rate = signature.sampleRate.hz
            val probeSize = minOf(signature.pcm.size, rate * 2) and 1.inv()
            if (probeSize == 0 || signature.pcm.all { it.toInt() == 0 }) {
                return MatchResult.NoMatch
            }
            val list = synchronized(references) { references.toList() }
            for (reference in list) {
                if (reference.sampleRate != rate) continue
                val at = indexOf(reference.pcm, signature.pcm, probeSize)
                if (at >= 0) {
                    val offsetMs = at / 2 * 1000L / rate
                    return MatchResult.Match(listOf(MatchedMediaItem(reference.title, reference.artist, reference.artwork, offsetMs)))
                }
            }
            return MatchResult.NoMatch
        }

        private fun indexOf(haystack: ByteArray, needle: ByteArray, length: Int): Int {
            var i = 0
            while (i + length <= haystack.size) {
                var j = 0
                while (j < length && haystack[i + j] == needle[j]) j++
                if (j == length) return i
                i += 2
            }
            return -1
        }
    }
}

class SignatureGenerator internal constructor(private val sampleRate: AudioSampleRateInHz) {
    private val audio = java.io.ByteArrayOutputStream()

    fun append(data: ByteArray, length: Int, timestamp: Long) {
        audio.write(data, 0, length)
    }

    fun generateSignature(): Signature = Signature(audio.toByteArray(), sampleRate)
}

class Session internal constructor(private val catalog: Catalog) {
    suspend fun match(signature: Signature): MatchResult = ShazamCatalog.match(signature)
}

/**
 * Matches the audio streamed so far after every chunk; it reports a match at once, and a miss
 * after each further second of audio without one.
 */
class StreamingSession internal constructor(
        private val catalog: Catalog,
        private val sampleRate: AudioSampleRateInHz
) {
    private val results = MutableSharedFlow<MatchResult>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val audio = java.io.ByteArrayOutputStream()
    private var lastReportSize = 0

    fun matchStream(data: ByteArray, length: Int, timestamp: Long) {
        audio.write(data, 0, length)
        val result = ShazamCatalog.match(Signature(audio.toByteArray(), sampleRate))
        if (result is MatchResult.Match || audio.size() - lastReportSize >= sampleRate.hz * 2) {
            lastReportSize = audio.size()
            results.tryEmit(result)
        }
    }

    fun recognitionResults(): Flow<MatchResult> = results
}

object ShazamKit {
    fun createShazamCatalog(developerTokenProvider: DeveloperTokenProvider, locale: Locale? = null): Catalog {
        return ShazamCatalog(developerTokenProvider, locale)
    }

    fun createStreamingSession(catalog: Catalog, sampleRate: AudioSampleRateInHz, readBufferSize: Int): ShazamKitResult<StreamingSession> {
        return ShazamKitResult.Success(StreamingSession(catalog, sampleRate))
    }

    fun createSignatureGenerator(sampleRate: AudioSampleRateInHz): ShazamKitResult<SignatureGenerator> {
        return ShazamKitResult.Success(SignatureGenerator(sampleRate))
    }

    suspend fun createSession(catalog: Catalog): ShazamKitResult<Session> {
        return ShazamKitResult.Success(Session(catalog))
    }
}
