/*
 * Stand-in for the native engine's side of mActivity: its native methods record what reaches
 * the engine (see Engine). Registered in robolectric.properties.
 */
package nativeengine;

import com.ralretec.idlefactory.mActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Each void method only logs its name and arguments through Engine.record, with the price and SKU
 * arrays written out element by element; nativeGetDayReward logs nothing and answers
 * Engine.dayReward, which reset puts back to 0.
 */
@Implements(mActivity.class)
public class ShadowMainActivity extends ShadowActivity {

	@Implementation
	protected static void nativeInappConsummed(String pntId, int sucess) {
		Engine.record("nativeInappConsummed", pntId, sucess);
	}

	@Implementation
	protected static void nativeRewardAds(int adsId, int reawrd) {
		Engine.record("nativeRewardAds", adsId, reawrd);
	}

	@Implementation
	protected static void nativeInappSymbole(String currency, String[] prix, String[] sku, int test) {
		Engine.record("nativeInappSymbole", currency, prix, sku, test);
	}

	@Implementation
	protected static void nativeMenu() {
		Engine.record("nativeMenu");
	}

	@Implementation
	protected static void nativeKeyBack(int value) {
		Engine.record("nativeKeyBack", value);
	}

	@Implementation
	protected static void nativeRestart() {
		Engine.record("nativeRestart");
	}

	@Implementation
	protected static void nativeResume() {
		Engine.record("nativeResume");
	}

	@Implementation
	protected static void nativePause() {
		Engine.record("nativePause");
	}

	@Implementation
	protected static void nativeUpdateEditText(String text) {
		Engine.record("nativeUpdateEditText", text);
	}

	@Implementation
	protected static void nativeRestoreInApp(int sucess) {
		Engine.record("nativeRestoreInApp", sucess);
	}

	@Implementation
	protected static int nativeGetDayReward() {
		return Engine.dayReward;
	}

	@Implementation
	protected static void nativePrivacyStatue(int value) {
		Engine.record("nativePrivacyStatue", value);
	}

	@Implementation
	protected static void nativeStop() {
		Engine.record("nativeStop");
	}

	@Implementation
	protected static void nativePermissionGranted(int value) {
		Engine.record("nativePermissionGranted", value);
	}
}
