/*
 * Matches audio against the Shazam catalog through ShazamKit and reports each outcome to a
 * caller's callback. One `recognize` streams microphone chunks into a streaming session until a
 * match or a 12 second limit. Another records a clip of bounded length and matches it once. A
 * third matches bytes the caller supplies. All of them share one lazily built coroutine scope and
 * one lazily built `AudioRecord`, and `stopRequested` lets `stopRecording` end the streaming read
 * loop and suppress its callback; every `recognize` returns at once and works in the background.
 */
package com.torlabex.shazam

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import com.sytavio.shazamkit.AudioSampleRateInHz
import com.sytavio.shazamkit.Catalog
import com.sytavio.shazamkit.DeveloperToken
import com.sytavio.shazamkit.MatchResult
import com.sytavio.shazamkit.ShazamKit
import com.sytavio.shazamkit.ShazamKitResult
import java.nio.ByteBuffer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
object Shazam {
    /**
     * Built on first use and never cancelled. The `SupervisorJob` keeps one failed child from
     * cancelling the scope, so later calls can still launch.
     */
    private val scope by lazy { newScope() }
    /**
     * Built once and reused by every recording path, so two recordings running at once would share
     * one recorder.
     */
    private val recorder by lazy { newRecorder() }

    /**
     * Set by `stopRecording` and cleared only by the streaming `recognize`.
     */
    private var stopRequested = false

    private fun newScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private fun newRecorder(): AudioRecord {
        val mediaRecorder = AudioRecord.Builder().setAudioSource(MediaRecorder.AudioSource.UNPROCESSED)
                .setAudioFormat(
                        AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(48000)
                                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                .build()
                )
                .build()
        // Applies to whichever thread first touches `recorder`, because this runs inside the lazy
        // initializer.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        return mediaRecorder
    }

    // Bytes per sample; only 16-bit PCM is supported
    private fun Int.validateEncoding(): Int {
        // `ENCODING_PCM_16BIT` equals 2, so returning the constant itself gives the byte
        // multiplier used in the buffer size.
        return when (this) {
            AudioFormat.ENCODING_PCM_16BIT -> this
            else -> throw IllegalArgumentException("Unsupported encoding")
        }
    }

    // Copies as much of this array as still fits into the destination buffer
    private fun ByteArray.toByteBuffers(destination: ByteBuffer) {
        // Free space is capacity minus position. A chunk that would overflow is cut short, so the
        // last read fills the buffer exactly and the caller's loop ends.
        if (size <= destination.capacity() - destination.position()) {
            destination.put(this)
        } else {
            destination.put(this, 0, destination.capacity() - destination.position())
        }
    }

    fun stopRecording() {
        // Set before stopping so the streaming loop and the result collector both see the stop.
        stopRequested = true
        try {
            // Any error from `stop`, such as an uninitialized or already stopped recorder, is
            // swallowed, so this can be called at any time and more than once.
            recorder.stop()
        } catch (error: Throwable) {
        }
    }

    /**
     * Blocks its thread until the buffer is full or recording ends. It returns the whole backing
     * array, so an early end leaves zero bytes at the tail.
     */
    private fun recordSignatureAudioAsync(catalog: Catalog, durationInMs: Long): ByteArray {
        // Keep the recording length within what the catalog accepts
        val safeDurationInMs = when {
            durationInMs > catalog.maximumQuerySignatureDurationInMs -> {
                catalog.maximumQuerySignatureDurationInMs
            }
            durationInMs < catalog.minimumQuerySignatureDurationInMs -> {
                catalog.minimumQuerySignatureDurationInMs
            }
            else -> durationInMs
        }

        val audioFormat = recorder.format
        // Example: 48000 Hz × 2 bytes × 5 s gives 480000 bytes. Whole-second integer division
        // makes 5500 ms count as 5 s, and anything under 1000 ms gives an empty buffer, so no read
        // happens.
        val buffer = ByteBuffer.allocate(
                (audioFormat.sampleRate * audioFormat.encoding.validateEncoding() * (safeDurationInMs / 1000)).toInt()
        )
        // Each read asks for the platform minimum buffer size for the same format the recorder was
        // built with.
        val bufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        recorder.startRecording()
        val temp = ByteArray(bufferSize)
        while (buffer.remaining() > 0) {
            // A negative error code from read, or a recorder stopped elsewhere, ends the recording
            // with what has been captured so far.
            val length = recorder.read(temp, 0, bufferSize)
            if (length < 0 || recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                break
            }
            // Only the bytes actually read are copied, since `read` may return fewer than
            // requested.
            val chunk = temp.sliceArray(0 until length)
            chunk.toByteBuffers(buffer)
        }
        // Stopping here lets the next `startRecording` on the shared recorder begin again.
        recorder.stop()

        return buffer.array()
    }

    /**
     * Streaming recognition. The callback runs at most once, either on a match or on the first
     * result at or after 12 s. If the session cannot be created, the recorder is stopped and no
     * callback is made.
     */
    fun recognize(token: String, callback: (MatchResult) -> Unit) {
        stopRequested = false
        // The 12 s limit counts from this call, so catalog and session setup time is included.
        val startedAt = System.currentTimeMillis()
        scope.launch {
            val catalog = ShazamKit.createShazamCatalog({ DeveloperToken(token) }, Locale.getDefault())
            when (val session = ShazamKit.createStreamingSession(
                    catalog,
                    AudioSampleRateInHz.SAMPLE_RATE_48000,
                    48000
            )) {
                is ShazamKitResult.Success -> {
                    val currentSession = session.data
                    // The read loop blocks on the IO dispatcher and ends once the collector's
                    // `stopRecording` sets the flag or stops the recorder.
                    launch(Dispatchers.IO) {
                        val bufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                        recorder.startRecording()
                        val temp = ByteArray(bufferSize)
                        while (true) {
                            val length = recorder.read(temp, 0, bufferSize)
                            try {
                                if (length > 0) {
                                    // Passing `length` limits matching to the filled part of
                                    // `temp`. Errors from one chunk are ignored so streaming goes
                                    // on.
                                    currentSession.matchStream(temp, length, System.currentTimeMillis())
                                }
                            } catch (ignore: Throwable) {
                            }
                            // Checked after matching, so the last chunk read is still submitted.
                            if (stopRequested || recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                                break
                            }
                        }
                    }
                    launch {
                        // The time limit is checked only when a result arrives, so a session that
                        // emits nothing keeps this collector waiting.
                        currentSession.recognitionResults().collect { recognitionResult ->
                            // Finish on a match or once 12 seconds have passed
                            if (recognitionResult is MatchResult.Match
                                    || System.currentTimeMillis() - startedAt >= 12000) {
                                // If `stopRecording` was called from outside, the result is
                                // dropped, but recording is still stopped.
                                if (!stopRequested) {
                                    callback.invoke(recognitionResult)
                                }
                                stopRecording()
                                // Cancels only this collector coroutine, which ends the `collect`.
                                cancel()
                            }
                        }
                    }
                }
                is ShazamKitResult.Failure -> {
                    stopRecording()
                }
            }
        }
    }

    /**
     * Records a clip of about `recordTimeInMs`, clamped to the catalog's limits, then matches its
     * signature once.
     */
    fun recognize(recordTimeInMs: Long, token: String, callback: (MatchResult) -> Unit) {
        scope.launch {
            val matchJob = async(Dispatchers.IO) {
                // A `Failure` result makes the cast throw, which is turned into a null result, so
                // no callback is made.
                val generator = try {
                    (ShazamKit.createSignatureGenerator(AudioSampleRateInHz.SAMPLE_RATE_48000) as ShazamKitResult.Success).data
                } catch (error: Throwable) {
                    return@async null
                }
                val catalog = ShazamKit.createShazamCatalog({ DeveloperToken(token) }, Locale.getDefault())
                // The recording blocks inside this IO coroutine.
                val audioData = recordSignatureAudioAsync(catalog, recordTimeInMs)
                generator.append(audioData, audioData.size, System.currentTimeMillis())
                val signature = generator.generateSignature()
                val session = try {
                    (ShazamKit.createSession(catalog) as ShazamKitResult.Success).data
                } catch (error: Throwable) {
                    return@async null
                }
                session.match(signature)
            }
            try {
                val matchResult: MatchResult? = matchJob.await()
                // A null result ends without calling the callback; a thrown error reaches it as
                // an error result.
                matchResult?.let { callback.invoke(it) }
            } catch (error: Throwable) {
                // An error thrown anywhere in the match job reaches the caller wrapped as an
                // `Error` result.
                callback.invoke(MatchResult.Error(Exception(error)))
            }
        }
    }

    /**
     * Matches caller-supplied bytes at the given rate and locale. The recorder is never touched,
     * and no duration clamping applies.
     */
    fun recognize(
            bytes: ByteArray,
            token: String,
            local: Locale,
            sampleRate: AudioSampleRateInHz,
            callback: (MatchResult) -> Unit
    ) {
        scope.launch {
            val matchJob = async(Dispatchers.IO) {
                val generator = try {
                    (ShazamKit.createSignatureGenerator(sampleRate) as ShazamKitResult.Success).data
                } catch (error: Throwable) {
                    return@async null
                }
                // The whole array is appended as one block, stamped with the current time.
                generator.append(bytes, bytes.size, System.currentTimeMillis())
                val signature = generator.generateSignature()
                val catalog = ShazamKit.createShazamCatalog({ DeveloperToken(token) }, local)
                val session = try {
                    (ShazamKit.createSession(catalog) as ShazamKitResult.Success).data
                } catch (error: Throwable) {
                    return@async null
                }
                session.match(signature)
            }
            try {
                val matchResult: MatchResult? = matchJob.await()
                matchResult?.let { callback.invoke(it) }
            } catch (error: Throwable) {
                callback.invoke(MatchResult.Error(Exception(error)))
            }
        }
    }
}
