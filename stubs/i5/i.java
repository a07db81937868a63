package i5;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback under the second name some
 * callers use (the same callback as i_2).
 */
public abstract class i extends i_2 {
}
