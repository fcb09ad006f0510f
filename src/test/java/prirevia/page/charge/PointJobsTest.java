/*
 * Tests buying coin packs on the point screen against a store built in the test: prices shown, a
 * refused payment, a paid purchase credited and consumed, and a purchase whose consumption failed
 * being sent again at the next opening without a second credit. buy() taps a pack, takes the
 * purchase screen the activity started, and feeds back what the store computes for it. setUp signs
 * the user in on the device before each test, and open() waits until prices and balance are shown.
 * The rewarded-ad test uses the test screen instead of the store.
 */
package prirevia.page.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fr.welralin.androidrtc.R;
import prirevia.page.test.TestActivity;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class PointJobsTest {
    private Application app;
    private String me;

    /** A store where the buyer pays: test code only. */
    static class PaidStore extends StoreBillingService {
        /**
         * When set, consumption is refused and the purchase stays owned, so the app has to resend
         * it at its next opening.
         */
        boolean consumeFails;

        PaidStore(Application app) {
            super(app);
        }

        @Override
        protected boolean pay(String sku, String price) {
            return true;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            if (consumeFails) return 6;  // the store is down: the purchase stays owned
            return super.consumePurchase(apiVersion, packageName, purchaseToken);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.boot();
        me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
    }

    private PointActivity open() {
        PointActivity points = Host.launch(PointActivity.class, new Intent(app, PointActivity.class));
        // The screen is ready once a pack price and the user's balance are both on screen.
        Host.until(() -> "₩5,000".equals(Ui.text(R.id.txt500Heart)) && Ui.text(R.id.txtUserPoint).length() > 0);
        return points;
    }

    /** Taps a pack, and the store's purchase screen closes with what the store hands back. */
    private void buy(PointActivity points, StoreBillingService store, int pack) {
        Ui.tap(pack);
        ShadowActivity.IntentForResult screen = shadowOf(points).getNextStartedActivityForResult();
        assertEquals(StoreBillingService.BUY, screen.intent.getAction());
        // The store builds the result from the screen's own intent, and the result code is taken
        // from that result, so the activity sees exactly what the store decided.
        Intent result = store.purchaseResult(screen.intent);
        shadowOf(points).receiveResult(screen.intent, StoreBillingService.resultCode(result), result);
    }

    @Test
    public void unpaidTheStoreShowsPricesAndABuyEndsWithNoCreditAndALoggedError() throws Exception {
        StoreBillingService store = new StoreBillingService(app);
        Host.installStore(store);
        PointActivity points = open();
        assertEquals("0", Ui.text(R.id.txtUserPoint));
        assertEquals("₩1,000", Ui.text(R.id.txt100Heart));
        assertEquals(View.GONE, points.findViewById(R.id.img100icon).getVisibility());
        assertEquals(View.VISIBLE, points.findViewById(R.id.img1000icon).getVisibility());
        buy(points, store, R.id.lay500Heart);
        // A refused payment shows on the server only as an error log naming the user, so the test
        // polls until one appears.
        Host.until(() -> {
            JSONArray logs = Server.admin("errorLogs", "").getJSONArray("logs");
            return logs.toString().contains("Point Error") && logs.toString().contains(me);
        });
        assertEquals("0", Ui.text(R.id.txtUserPoint));
    }

    @Test
    public void aPaidPurchaseIsCreditedOnceAndConsumed() throws Exception {
        PaidStore store = new PaidStore(app);
        Host.installStore(store);
        PointActivity points = open();
        buy(points, store, R.id.lay500Heart);
        // Worked numbers: the 500 pack credits 57, and the 100 pack then adds 11, giving 68.
        Host.until(() -> "57".equals(Ui.text(R.id.txtUserPoint)));
        assertTrue(Ui.dialog().getContentView().getText().toString().contains(" 57 "));
        Ui.answer(Ui.dialog(), com.afollestad.materialdialogs.DialogAction.POSITIVE);
        buy(points, store, R.id.lay100Heart);  // another pack: its own screen and credit
        Host.until(() -> "68".equals(Ui.text(R.id.txtUserPoint)));
        assertTrue(Ui.dialog().getContentView().getText().toString().contains(" 11 "));
        // An empty purchase list shows that both purchases were consumed and cannot be replayed.
        assertTrue(store.getPurchases(3, app.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
    }

    @Test
    public void anUnconsumedPurchaseIsResentOnOpenAndNotCreditedTwice() throws Exception {
        PaidStore store = new PaidStore(app);
        store.consumeFails = true;
        Host.installStore(store);
        PointActivity points = open();
        buy(points, store, R.id.lay1000Heart);
        // The 1000 pack credits 120 even though the store keeps the purchase owned.
        Host.until(() -> "120".equals(Ui.text(R.id.txtUserPoint)));
        points.finish();
        Host.until(() -> Host.top() == null);

        store.consumeFails = false;
        open();
        Host.until(() -> store.getPurchases(3, app.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());  // resent: the server knows the order
        Ui.dialog();  // consumed: the charge dialog shows
        testutil.Server.Result<prirevia.api.userData.UserDataRs> mine = Server.call(l ->
                new prirevia.api.base.UserRequestUtil(app).getUserInfoRequest(null, l));
        // The server balance is still 120, not 240, so the resent order was recognized and not
        // credited again.
        assertEquals(120, mine.data.getUser().getPoint());
    }

    @Test
    public void aFinishedRewardedAdAddsTenCoins() {
        Host.launch(TestActivity.class, new Intent(app, TestActivity.class));
        Host.until(() -> "READY".equals(Ui.text(R.id.btnAd)));
        Ui.tap(R.id.btnAd);
        assertEquals("10", Ui.text(R.id.txtCoin));
    }
}
