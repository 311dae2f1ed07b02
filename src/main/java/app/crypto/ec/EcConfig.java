/*
 * Read access to elliptic-curve settings: an implicit curve parameter set, the accepted named
 * curves, and a map of additional parameters.
 */
package app.crypto.ec;

import java.util.Map;
import java.util.Set;

import spec.ECParameters;

public interface EcConfig {

    ECParameters getEcImplicitlyCa();

    Set getAcceptableNamedCurves();

    Map getAdditionalECParameters();
}
