// Stands in for the private hex tables of Glide's com.bumptech.glide.util.Util: a_5 = HEX_CHAR_ARRAY,
// b = SHA_256_CHARS (the shared buffer for a SHA-256 digest in hex).
package o4;

public final class l_2 {
    public static final char[] a_5 = "0123456789abcdef".toCharArray();
    public static final char[] b = new char[64];
}
