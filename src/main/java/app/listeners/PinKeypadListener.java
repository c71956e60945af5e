/*
 * Handles every key of a PIN dialog on the main menu. Digit keys append their text to display,
 * backspace drops the last character, and Done compares the typed number with expectedPin. On a
 * match, it checks that Google Play services are available, finds the full-access product in the
 * activity's BillingManager, builds BillingFlowParams by hand and launches the purchase flow on
 * billingClient. On a mismatch it shows a "Failed" toast. Done then dismisses the dialog, unless
 * an exception escapes first.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import app.billing.BillingManager;
import app.billing.PurchasePredicate;
import app.data.ProductRecord;
import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

import com.google.android.gms.common.GoogleApiAvailability;

import q2.h4_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

public final class PinKeypadListener implements View.OnClickListener {

    public final MainMenuAcitivty activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * expectedPin is the number the typed text must parse to. display both shows the typed digits
     * and is the only place they are kept.
     */
    public PinKeypadListener(TextView textView, int i, MainMenuAcitivty mainMenuAcitivty, androidx.appcompat.app.AlertDialog alertDialog) {

        this.display = textView;
        this.expectedPin = i;
        this.activity = mainMenuAcitivty;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        String str;
        int id = view.getId();
        MainMenuAcitivty menuActivity = this.activity;
        // Both checks throw NullPointerException for a null activity or dialog before any key is
        // handled.
        Intrinsics.checkNotNullParameter(menuActivity, "this$0");
        Intrinsics.checkNotNullParameter(this.dialog, "$dialog");

        if (id == R.id.tvDone) {
            int parseInt;
            String enteredPin = this.display.getText().toString();
            Intrinsics.checkNotNullParameter(enteredPin, "<this>");
            // Text that parseInt rejects, such as empty or longer than an int can hold like
            // "99999999999", becomes -1. Such text can never equal a non-negative expectedPin.
            // Leading zeros are dropped, so "0042" matches 42.
            try {
                parseInt = Integer.parseInt(enteredPin);
            } catch (Exception e) {
                parseInt = -1;
            }
            if (parseInt == this.expectedPin) {
                // a result of 0 means the payment service can be reached
                boolean available;
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
                    available = false;
                } else {
                    available = true;
                }
                if (available) {
                    BillingManager connector = this.activity.adConfig;
                    // A null adConfig, or isProductReady returning false, leaves Done with nothing
                    // to do except dismiss the dialog.
                    if (connector != null && connector.isProductReady("baby.education.full.access")) {
                        // Takes the first fetched record that PurchasePredicate accepts, built
                        // with the product id and 0. With no such record, reportBillingError is
                        // called and no flow starts.
                        Optional findFirst = connector.fetchedProducts.stream().filter(new PurchasePredicate("baby.education.full.access", 0)).findFirst();
                        if (findFirst.isPresent()) {
                            ProductDetails productDetails = ((ProductRecord) findFirst.get()).productDetails;
                            BillingFlowParams.ProductDetailsParams.Builder builder = null;
                            // When d is "subs" and j is non-null, the builder also receives c from
                            // the first entry of j. In that case j must be non-empty, or get(0)
                            // throws.
                            if (productDetails.d.equals("subs") && productDetails.j != null) {
                                BillingFlowParams.ProductDetailsParams.Builder detailsBuilder = new BillingFlowParams.ProductDetailsParams.Builder(null);
                                detailsBuilder.b(productDetails);
                                detailsBuilder.b = ((ProductDetails.SubscriptionOfferDetails) productDetails.j.get(0)).c;
                                builder = detailsBuilder;
                            } else {
                                BillingFlowParams.ProductDetailsParams.Builder plainBuilder = new BillingFlowParams.ProductDetailsParams.Builder(null);
                                plainBuilder.b(productDetails);
                                builder = plainBuilder;
                            }
                            // flowBuilder.a receives a fresh copy of the wrapped list. An empty
                            // copy skips straight to the "Details of the products" exception.
                            b4.c_2 productList = b4.c_2.m(builder.a());
                            BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder(null);
                            boolean hasProducts = true;
                            flowBuilder.a = new ArrayList<>(productList);
                            if (flowBuilder.a.isEmpty()) {
                                hasProducts = false;
                            }
                            if (hasProducts) {
                                boolean hasPackageName = false;
                                // Every entry after the first must have the same a.d as the first,
                                // or an a.d equal to "play_pass_subs". A null entry throws at
                                // once.
                                BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(0);
                                int index = 0;
                                while (index < flowBuilder.a.size()) {
                                    BillingFlowParams.ProductDetailsParams productDetailsParams2 = (BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(index);
                                    if (productDetailsParams2 == null) {
                                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                    } else if (index == 0 || productDetailsParams2.a.d.equals(productDetailsParams.a.d) || productDetailsParams2.a.d.equals("play_pass_subs")) {
                                        index++;
                                    } else {
                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                    }
                                }
                                // Each entry's a.b() must equal the first entry's. The check is
                                // skipped whenever either entry's a.d is "play_pass_subs".
                                String packageName = productDetailsParams.a.b();
                                Iterator it = flowBuilder.a.iterator();
                                while (it.hasNext()) {
                                    BillingFlowParams.ProductDetailsParams productDetailsParams3 = (BillingFlowParams.ProductDetailsParams) it.next();
                                    if (!productDetailsParams.a.d.equals("play_pass_subs") && !productDetailsParams3.a.d.equals("play_pass_subs") && !packageName.equals(productDetailsParams3.a.b())) {
                                        throw new IllegalArgumentException("All products must have the same package name.");
                                    }
                                }
                                BillingFlowParams billingFlowParams = new BillingFlowParams(null);
                                // billingFlowParams.a is true only when the first entry's a.b() is
                                // non-empty.
                                if (hasProducts && !((BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(0)).a.b().isEmpty()) {
                                    hasPackageName = true;
                                }
                                billingFlowParams.a = hasPackageName;
                                billingFlowParams.b = null;
                                billingFlowParams.c = null;
                                BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = flowBuilder.b;
                                // flowBuilder.b must be non-null here, or requireNonNull throws
                                // NullPointerException before any flow starts.
                                Objects.requireNonNull(updateBuilder);
                                boolean hasExternalTransactionId = false;
                                // TextUtils.isEmpty(null) is true, so hasOldPurchase and
                                // hasExternalTransactionId both stay false. That rules out the
                                // "not both" exception and leaves updateBuilder.a alone to choose
                                // between launching and the "must be provided" exception.
                                boolean hasOldPurchase = (TextUtils.isEmpty((CharSequence) null) && TextUtils.isEmpty((CharSequence) null)) ? false : true;
                                if (!TextUtils.isEmpty((CharSequence) null)) {
                                    hasExternalTransactionId = true;
                                }
                                if (hasOldPurchase && hasExternalTransactionId) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                } else if (updateBuilder.a || hasOldPurchase || hasExternalTransactionId) {
                                    BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams(null);
                                    subscriptionUpdateParams.a = null;
                                    subscriptionUpdateParams.c = 0;
                                    subscriptionUpdateParams.d = 0;
                                    subscriptionUpdateParams.b = null;
                                    billingFlowParams.d = subscriptionUpdateParams;
                                    billingFlowParams.f = new ArrayList<>();
                                    billingFlowParams.g = false;
                                    ArrayList arrayList = flowBuilder.a;
                                    h4_2 paramsList;
                                    // paramsList comes from h4_2.u over flowBuilder.a, or from
                                    // q2.b_2.n when that list is null.
                                    if (arrayList != null) {
                                        paramsList = h4_2.u(arrayList);
                                    } else {
                                        paramsList = q2.b_2.n;
                                    }
                                    billingFlowParams.e = paramsList;
                                    // The flow is launched with the activity as host. The dialog
                                    // is dismissed right after, without waiting for the purchase
                                    // result.
                                    connector.billingClient.e(this.activity, billingFlowParams);
                                } else {
                                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                                }
                            } else {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                        } else {
                            connector.reportBillingError("Billing client can not launch billing flow because product details are missing");
                        }
                    }
                } else {
                    // The toast is shown only when the resource lookup gives a non-null string.
                    String string = this.activity.getResources().getString(R.string.cant_connect_to_payment_service);
                    if (string != null) {
                        Toast.makeText(this.activity, string, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this.activity, "Failed", Toast.LENGTH_SHORT).show();
            }
            // Every Done outcome that returns normally reaches this dismiss, whether the PIN
            // matched or not.
            this.dialog.dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv0:
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
            case R.id.tv7:
            case R.id.tv8:
            case R.id.tv9:
                // Any digit key appends its own text with no length limit. For example, "12"
                // followed by tv3 gives "123".
                str = "" + this.display.getText() + ((TextView) view).getText();
                break;
            case R.id.tvbackspace:
                String text = this.display.getText().toString();
                Intrinsics.checkNotNullParameter(text, "<this>");
                str = text;
                // Empty text is left as it is. Otherwise the last character is cut, so "123"
                // becomes "12".
                if ((text.length() == 0 ? 1 : 0) == 0) {
                    str = text.substring(0, text.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    break;
                }
                break;
            default:
                // Any other view id returns without touching display.
                return;
        }
        this.display.setText(str);
        return;
    }
    public final int expectedPin;
    public final TextView display;
}
