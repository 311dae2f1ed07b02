/*
 * Maps Option keys to the values set on them, falls back to each option's default in get, and
 * feeds every stored pair into a digest through that option's updater. Equality and hash code
 * follow the stored map alone.
 */
package glide.options;

import glide.util.IndexedArrayMap;

import java.security.MessageDigest;

public final class Options implements DigestUpdatable {
	
	private final IndexedArrayMap values = new IndexedArrayMap<>();

	public <T> Options set(Option<T> option, T value) {
		this.values.put(option, value);
		return this;
	}

	public <T> T get(Option<T> option) {
		// containsKey comes first, so a value explicitly set to null is returned as null instead
		// of the default.
		return this.values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.getValue();
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		for (int i = 0; i < values.size(); i++) {
			((Option) values.keyAt(i)).update(values.valueAt(i), messageDigest);
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof Options)) {
			return false;
		}
		return values.equals(((Options) o).values);
	}

	public int hashCode() {
		return values.hashCode();
	}

	public String toString() {
		return "Options{values=" + values + '}';
	}

    public void putAll(Options options) {
        this.values.putAll(options.values);
    }

}
