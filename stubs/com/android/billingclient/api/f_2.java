package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's internal table of fixed BillingResults: OK, l = client not ready,
 * f = invalid product type, m = service disconnected, TIMEOUT = service timeout.
 */
public final class f_2 {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult f = new BillingResult(5, "Please provide a valid product type.");
    public static final BillingResult m = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");

    private f_2() {
    }
}
