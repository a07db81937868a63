/*
 * Immutable holder for one string value, set in the constructor.
 */
package billing;

public final class SkuHolder {
    public final String value;

    public SkuHolder(final String value) {
        this.value = value;
    }
}
