/*
 * Gives per-key mutual exclusion. c stores a fresh c_2 handle under the key with putIfAbsent,
 * polling every 10 ms until the key is free or the timeout elapses, and closing the handle removes
 * the key for the next caller.
 */
package javax.jmdns.impl.util;

import java.io.Closeable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SimpleLockManager {

	public static class LockFailedException extends Exception {
		private static final long serialVersionUID = 1L;
	}

	public abstract static class b_2 implements Closeable {
		@Override public abstract void close();
	}

	private final ConcurrentHashMap a = new ConcurrentHashMap();
	
	public b_2 b(final String key) {
		try {
			// toNanos saturates at Long.MAX_VALUE, so the elapsed check never fails and this waits
			// until the key is free.
			return c(key, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
		} catch (LockFailedException e) {
			// will not occur
			throw new RuntimeException(e); 
		} catch (InterruptedException e) {
			// Restores the interrupt flag that the thrown InterruptedException cleared.
			Thread.currentThread().interrupt();
			throw new RuntimeException(e); 
		}
	}

	public b_2 c(final String key, long timeout, TimeUnit timeoutUnit) throws InterruptedException, LockFailedException {
		b_2 lock = new c_2(key);
		final long timeoutNanos = timeoutUnit.toNanos(timeout);
		final long startNanos = System.nanoTime();
		// putIfAbsent returns null only when this call inserted the handle, so the loop exits
		// exactly when this caller holds the key.
		while(a.putIfAbsent(key, lock) != null) {
			if(System.nanoTime()-startNanos < timeoutNanos)
				Thread.sleep(10);
			else
				throw new LockFailedException();
		}
		return lock;
	}

	private class c_2 extends b_2 {
		private final String a;
		private c_2(String key) {
			this.a = key;
		}
		@Override
		public void close() {
			SimpleLockManager.this.a.remove(a);
		}
	}
}
