import com.pelvatec.giftcards.utils.AESHelper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Build step: prints the base URL and the reward id encrypted as native-lib returns them, with the
 * app's own AESHelper under the keys Init derives from the debug certificate.
 * Arguments: certificate file, base URL, reward id.
 */
public class EncryptUrl {
    /**
     * Arguments are positional: the certificate, then the URL, then the reward id. Fewer than
     * three throws before anything is printed.
     */
    public static void main(String[] args) throws Exception {
        byte[] certificate = Files.readAllBytes(Paths.get(args[0]));
        // The URL uses the SHA-256 key and the reward id the SHA-1 key. Swapping them breaks the
        // match with Init's keys.
        System.out.println(AESHelper.encrypt(key("SHA-256", certificate), args[1]));
        System.out.println(AESHelper.encrypt(key("SHA-1", certificate), args[2]));
    }

    /**
     * The key is the Base64 text of the digest: 44 characters for SHA-256's 32 bytes, 28 for
     * SHA-1's 20.
     */
    private static String key(String algorithm, byte[] certificate) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance(algorithm).digest(certificate));
    }
}
