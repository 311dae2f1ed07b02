package crypto.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import privatekey.PrivateKeyInfo;
import publickey.PublicKeyInfo;

/**
 * Both methods may throw IOException, so callers must handle failed decoding of either kind of
 * key.
 */
public interface KeyDecoder {

    /**
     * Interface For Private Key Decoders
     */
    PrivateKey decodePrivateKey(PrivateKeyInfo pInfo) throws IOException;

    /**
     * Interface For Public Key Decoders
     */
    PublicKey decodePublicKey(PublicKeyInfo pInfo) throws IOException;

}
