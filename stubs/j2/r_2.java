package j2;

import java.util.Map;

/**
 * Stand-in for the billing helper library's listener: a = the products with their prices
 * (product id to price), c = a purchase the user already owns, d = a purchase just completed.
 */
public interface r_2 {
    void a(Map<String, String> products);

    void c(l_2 purchase);

    void d(l_2 purchase);
}
