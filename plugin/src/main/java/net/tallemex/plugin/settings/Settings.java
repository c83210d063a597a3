/*
 * Carries four store settings as get/set pairs with no checks or conversion: a credit multiplier,
 * a discount amount, a discount switch and a list of discounted products. Any int is kept as
 * given, zero and negatives included.
 */
package net.tallemex.plugin.settings;

/**
 * The store's settings row, as the database last loaded it.
 */
public class Settings {
    private int creditMultiplier;
    /**
     * Null until the setter runs. The setter keeps the caller's array itself, not a copy, so later
     * changes to that array show through the getter.
     */
    private String[] storeDiscountProducts;
    private int storeDiscount;
    private boolean storeDiscountEnabled;

    public int getCreditMultiplier() {
        return this.creditMultiplier;
    }

    public void setCreditMultiplier(int creditMultiplier) {
        this.creditMultiplier = creditMultiplier;
    }

    public String[] getStoreDiscountProducts() {
        return this.storeDiscountProducts;
    }

    public void setStoreDiscountProducts(String[] storeDiscountProducts) {
        this.storeDiscountProducts = storeDiscountProducts;
    }

    public int getStoreDiscount() {
        return this.storeDiscount;
    }

    public void setStoreDiscount(int storeDiscount) {
        this.storeDiscount = storeDiscount;
    }

    public boolean isStoreDiscountEnabled() {
        return this.storeDiscountEnabled;
    }

    public void setStoreDiscountEnabled(boolean storeDiscountEnabled) {
        this.storeDiscountEnabled = storeDiscountEnabled;
    }
}
