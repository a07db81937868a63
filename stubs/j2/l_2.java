package j2;

/**
 * Stand-in for the billing helper library's purchase record: l = the product id, token = the
 * purchase token.
 */
public class l_2 {
    public final String l;
    public final String token;

    public l_2(String productId, String token) {
        this.l = productId;
        this.token = token;
    }
}
