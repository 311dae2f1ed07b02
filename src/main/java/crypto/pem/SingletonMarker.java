/*
 * Treats every instance as equal to every other, and returns a constant hash code so hashing
 * agrees with equals.
 */
package crypto.pem;

import java.util.Objects;

public final class SingletonMarker {

    public boolean equals(Object o) {
    	if (!(o instanceof SingletonMarker)) {
    		return false;
    	}
    	SingletonMarker other = (SingletonMarker) o;
    	if (other != this) {
    		Objects.requireNonNull(other);
    	}
    	return true;
    }

    public int hashCode() {
    	return 32;
    }
    
}
