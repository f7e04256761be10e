import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 checksum, handed on to the platform's MessageDigest
 */
public class MD5 {

    private MessageDigest md;

    public MD5() {
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide MD5, so this is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public void update(byte[] data) {
        md.update(data);
    }

    /* The 16 byte checksum of all that was updated */
    public byte[] digest() {
        // digest also resets the state, so later updates start a new checksum.
        return md.digest();
    }
}
