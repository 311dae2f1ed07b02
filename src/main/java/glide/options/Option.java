/*
 * Names one setting by a non-empty string key, with a default value and an updater that writes the
 * key bytes and a chosen value into a MessageDigest. Two options with the same key are equal
 * whatever their default or updater. The key's bytes are computed on first use and then kept.
 */
package glide.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

	/**
	 * Writes nothing, so options made with withDefault or compressionFormat leave a digest
	 * unchanged.
	 */
	private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
		@Override
		public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
		}
	};

	private final String key;
	private final Updater<T> updater;
	private final T value;

	/**
	 * Volatile, so a thread sees bytes another thread stored; two threads may both compute them,
	 * which gives equal arrays.
	 */
	private volatile byte[] keyBytes;

	public interface Updater<T> {

		void update(byte[] keyBytes, T value, MessageDigest messageDigest);
	}

	public static <T> Option<T> of(String key, T defaultValue, Updater<T> updater) {
		return new Option<>(key, defaultValue, updater);
	}

	public static <T> Option<T> withDefault(String key, T defaultValue) {
		return new Option<>(key, defaultValue, (Updater<T>) (Updater<?>) EMPTY_UPDATER);
	}

	private Option(String key, T defaultValue, Updater<T> updater) {
		// Null keys throw here as well as empty ones.
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("Must not be null or empty");
		} else {
			this.key = key;
			this.value = defaultValue;
			this.updater = updater;
		}
	}

	public T getValue() {
		return value;
	}

	public void update(T value, MessageDigest messageDigest) {
		this.updater.update(getKeyBytes(), value, messageDigest);
	}

	private byte[] getKeyBytes() {
		if (keyBytes == null) {
			keyBytes = key.getBytes(DigestUpdatable.CHARSET);
		}
		return keyBytes;
	}

	public boolean equals(Object o) {
		if (o instanceof Option) {
			return key.equals(((Option) o).key);
		}
		return false;
	}

	public int hashCode() {
		return key.hashCode();
	}

	public String toString() {
		return "Option{key='" + key + '\'' + '}';
	}

	public static Option compressionFormat() {
		return new Option<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, EMPTY_UPDATER);
	}

}
