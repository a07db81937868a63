/*
 * Runs the premium purchase screen by handing this activity to numbered click handlers and a
 * delayed UiTask, which do the work. onCreate binds the layout, takes loadingView from it and
 * wires the continue button, the revealed view and the Not now text. It then creates billingHelper
 * for the single product id in R.string.PRODUCT_ID, with PurchaseListener receiving its results,
 * and connects it. onDestroy releases billing so that its connection ends with the screen.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

import app.binding.PremiumBinding;
import app.main.PurchaseListener;
import app.tasks2.UiTask;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ScreenClickHandler;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import j2.BillingHelper;

/**
 * The premium offer: the product's price on the continue button once billing lists it, buy through billing,
 * and the close icon revealed after a moment.
 */
public final class PremiumActivity extends AppCompatActivity {
    public static int DEFAULT_VALUE;
    private PremiumBinding binding;
    public View loadingView;
    public BillingHelper billingHelper;

    public PremiumBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingView = binding.loadingView;
        binding.purchaseLayout.findViewById(R.id.continueButton).setOnClickListener(new ClickDispatcher2(9, this));
        binding.revealedView.setOnClickListener(new ScreenClickHandler(8, this));
        binding.tvNotNow.setOnClickListener(new ClickDispatcher(this, 8));
        // Runs once on the main thread, 2000 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new UiTask(7, this), 2000);
        billingHelper = new BillingHelper(this, Collections.singletonList(getString(R.string.PRODUCT_ID)), new PurchaseListener(this));
        billingHelper.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.release();
        }
    }
}
