// Stand-in for the Play Billing helper (not served): every purchase answers unpaid.
package com.galrivia.stubs;

import android.app.Activity;

/**
 * Only a test's own call to setPaidForTest makes it answer paid.
 */
public class GoogleBillingUtil {
    private static boolean paid;
    private final OnPurchaseFinishedListener mListener;

    public GoogleBillingUtil(OnPurchaseFinishedListener listener) {
        mListener = listener;
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public void purchaseInApp(Activity activity, String sku) {
        if (paid) {
            mListener.onPurchaseSuccess(sku);
        } else {
            mListener.onPurchaseFail(sku);
        }
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess(String sku);

        void onPurchaseFail(String sku);
    }
}
