/*
 * Hosts the native game in a full-screen GL surface and serves as the Java side of
 * myNDK.MainInterface. Native code calls the interface methods, which mostly post a Message to
 * uiHandler or adsHandler so that the work runs on the main thread, where onCreate created both
 * handlers. uiHandler covers keyboard text, store pages, toasts, purchases, purchase setup and the
 * privacy dialog, while adsHandler covers reward ads, interstitials and analytics events. Results
 * go back to native code through the static native methods. The static fields are set in onCreate
 * and read by later callbacks, and purchases only work after uiHandler code 20 has run
 * configurePurchases and its product callback has filled packagesBySku.
 */
package com.ralretec.idlefactory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fmod.FMOD;

import app.settings.AppSettings;
import permission.PermissionHelper;

public class mActivity extends Activity implements myNDK.MainInterface {

	/**
	 * Set to this instance in onCreate; later callbacks and the delayed permission runnables read
	 * these static fields, so they are null until onCreate runs.
	 */
	public static Context context;
	public static Activity activity;
	/**
	 * Found in the layout in onCreate and cast to GLView, both for the renderer and for
	 * scheduleInit in resumeRendering.
	 */
	public GLSurfaceView glView = null;
	boolean renderingEnabled = false;

	/**
	 * Text field from the layout. Its filtered contents go to native code through
	 * nativeUpdateEditText, and uiHandler code 0 fills it.
	 */
	public static EditTexte inputBox;

	/**
	 * Handles codes 0, 3, 6, 8, 13, 15, 16, 20 and 22 posted by the interface methods below.
	 */
	public static Handler uiHandler;

	/**
	 * Handles code 1 (interstitial), code 2 (analytics event in obj) and code 3 (reward index in
	 * arg1).
	 */
	public static Handler adsHandler;
	public static RewardAdManager gameBridge;

	/* pour le debug */
	final static String logTag = AppSettings.getInstance().logTag;
	/**
	 * A completed purchase of this sku is reported through nativeRestoreInApp(1) instead of
	 * nativeInappConsummed, and uiHandler code 13 buys it.
	 */
	final static String restoreSku = AppSettings.getInstance().fullVersionSku;

	public native static void nativeInappConsummed(String pntId, int sucess);

	public native static void nativeRewardAds(int adsId, int reawrd);

	/**
	 * Receives the currency code and two parallel arrays of equal length (21 from
	 * configurePurchases), so prix[k] belongs to sku[k].
	 */
	public native static void nativeInappSymbole(String currency,
			String[] prix, String[] sku, int test);


	private native static void nativeMenu();

	private native static void nativeKeyBack(int value);

	private native static void nativeRestart();

	private native static void nativeResume();

	private native static void nativePause();

	public native static void nativeUpdateEditText(String text);

	private native static void nativeRestoreInApp(int sucess);

	/**
	 * Its result 0 to 4 is turned into the day-reward user property values 1, 2, 3, 5 and 7 by
	 * uiHandler code 20.
	 */
	public native static int nativeGetDayReward();

	private native static void nativePrivacyStatue(int value);
	private native static void nativeStop();
	

	/**
	 * Gets 1 for granted and 0 for not granted, from AskPermission, requestStoragePermission and
	 * onRequestPermissionsResult.
	 */
	private native static void nativePermissionGranted(int value);

	public myNDK renderer = null;

	static boolean initialized = false;

	private FirebaseAnalytics analytics = null;

	/**
	 * Loaded from preferences and changed by the privacy dialog buttons; every load or save
	 * forwards it through nativePrivacyStatue.
	 */
	public static int privacyStatus = 0; // 1 ok

	/**
	 * Static so that the exit button of the privacy dialog can pause native code before the
	 * process is killed.
	 */
	static void pauseGame(){
		nativePause();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Codes 3 and 4 come from requestStoragePermission. A grant reports 1 and resumes
		// rendering. A denial under code 4 calls requestStoragePermission(false), which asks again
		// under code 3 after 1.5 s, and a denial under code 3 reports 0 and resumes rendering
		// anyway. So rendering resumes after at most one retry.
		if (requestCode == 4 || requestCode == 3) {
			// An empty result array is treated the same as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				nativePermissionGranted(1);
				resumeRendering();
			} else {
				if (requestCode == 4) {
					requestStoragePermission(false);
				} else {
					nativePermissionGranted(0);
					resumeRendering();
				}

			}
		}
		// Code 5 comes from AskPermission and only reports the answer; rendering is not touched.
		if (requestCode == 5) {

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				nativePermissionGranted(1);
			} else {				
				nativePermissionGranted(0);
			}
		}

	}
	/**
	 * Below Android M, permissions are granted at install time, so 1 is reported at once.
	 * Otherwise 0 is reported first and the final answer arrives through request code 5.
	 */
	@Override
	public void AskPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
				nativePermissionGranted(1);		
			} else {
				nativePermissionGranted(0);
				PermissionHelper.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE},
						5);
			}
		}else {
			nativePermissionGranted(1);
		}
	}

	/**
	 * Does nothing before onCreate has found glView; otherwise it calls scheduleInit on the GL
	 * view.
	 */
	void resumeRendering() {
		if (glView != null) {
			((GLView)glView).scheduleInit();
		}
	}
	/**
	 * Returns true only when the permission is already held or the device is below M. A false
	 * result means a request was scheduled 1.5 s later, with its answer coming back in
	 * onRequestPermissionsResult: afterRational picks code 4, which retries once on denial, over
	 * code 3. The runnables use the static activity field because they run after this call has
	 * returned.
	 */
	public boolean requestStoragePermission(boolean afterRational){	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
				nativePermissionGranted(1);
				resumeRendering();
				return true;
			} else {
				nativePermissionGranted(0);
				if (afterRational){
					new Handler().postDelayed(new Runnable() { public void run() {				
						PermissionHelper.requestPermissions(activity,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								4);
					}}, 1500);
				}
				else {					
					new Handler().postDelayed(new Runnable() { public void run() {				
						PermissionHelper.requestPermissions(activity,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								3);
					}}, 1500);
				}	
			}
		}else {
			resumeRendering();
			nativePermissionGranted(1);
			return true;
		}
		return false;
	}
	
	/**
	 * Stays null until the product callback in configurePurchases runs; while it is null,
	 * purchaseProduct only logs.
	 */
	private HashMap<String, Package> packagesBySku=null;
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Window features must be requested before setContentView further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			
			
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

			final View decorView = getWindow().getDecorView();
			// Whenever the status bar comes back, shown by the FULLSCREEN bit being cleared, the
			// same immersive flags are applied again; onWindowFocusChanged does the same when
			// focus returns.
			decorView.setOnSystemUiVisibilityChangeListener (
					new View.OnSystemUiVisibilityChangeListener() {
						@Override
						public void onSystemUiVisibilityChange (int visibility) {
							if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
								decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);									
							}					    
					     }
					});

		}
		
		analytics = FirebaseAnalytics.getInstance(this);

		// Stored statically before the consent request so that the consent callback and adsHandler
		// can reach it.
		gameBridge = new RewardAdManager(this, this);
		gameBridge.release();
		
		context = mActivity.this;
		activity = mActivity.this;
		ConsentInformation cinfo=	ConsentInformation.getInstance(this);
		String[] publisherIds = {AppSettings.getInstance().publisherId };
		if (cinfo != null) {
			// The callback may run later. On success it passes the consent state to gameBridge as
			// its non-personalized ads setting, after checking the static fields for null; a
			// failure is ignored.
			cinfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
				@Override
				public void onConsentInfoUpdated(ConsentStatus consentStatus) {
					if (gameBridge != null && activity != null && ConsentInformation.getInstance(activity) != null) {
						gameBridge.setNonPersonalizedAds(ConsentInformation.getInstance(activity).h());
					}
				}

				@Override
				public void onFailedToUpdateConsentInfo(String errorDescription) {                  // User information failed to update
				}
			});	   
		}	
		adsHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// Code 3 passes the reward index from arg1 to gameBridge.
					if (msg.what == 3) {
						gameBridge.setRewardIndex(msg.arg1);
					}

					if (msg.what == 2) {
						if (msg.obj != null) {

							String event = (String) msg.obj;

							// Events that match one of the five day-reward names set the
							// day-reward user property to 1, 2, 3, 5 or 7. This is the same scale
							// uiHandler code 20 uses.
							if ((activity != null) && (event != null) && (analytics != null)) {
								if (event.equals(AppSettings.getInstance().eventDayReward1)) {
									analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "1");
								}
								if (event.equals(AppSettings.getInstance().eventDayReward2)) {
									analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "2");
								}

								if (event.equals(AppSettings.getInstance().eventDayReward3)) {

									analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "3");
								}
								if (event.equals(AppSettings.getInstance().eventDayReward5)) {									
									analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "5");
								}

								if (event.equals(AppSettings.getInstance().eventDayReward7)) {									
									analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "7");
								}
							}

							// Every code 2 string, including the day-reward ones, is also logged
							// as a SELECT_CONTENT event with a fixed item id and the string as
							// both name and content type.
							Bundle params = new Bundle();
							params.putString(FirebaseAnalytics.Param.ITEM_ID, "item_id");
							params.putString(FirebaseAnalytics.Param.ITEM_NAME, (String) msg.obj);
							params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, (String) msg.obj);

							if (analytics != null) {
								analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
							}
						}
					}
					if (msg.what == 1) {	
						// logEvent posts a code 2 message back to this same handler, so the
						// show-ads event is logged after pauseInterstitial has run.
						logEvent(AppSettings.getInstance().eventShowAds);
						gameBridge.pauseInterstitial();		
					}
					super.handleMessage(msg);
				} catch(OutOfMemoryError memoryError) {

				}

			}
		};
		// adsHandler must already exist here, because logEvent drops events while it is null.
		logEvent(AppSettings.getInstance().eventAppStart);
		
		setContentView(R.layout.main);

		inputBox = findViewById(R.id.boite);

		uiHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				// Shows the keyboard and puts the text from obj in the box with the cursor at its
				// end. setText also runs the TextWatcher below, which filters the text and
				// forwards it to native code.
				if (msg.what == 0 && inputBox != null) {
						InputMethodManager imm = (InputMethodManager) context .getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(inputBox, 0);
						inputBox.setText((String) msg.obj);
						if (inputBox.getText() != null) {
							inputBox.setSelection(inputBox.getText().length());
						}
					}

				// Code 3 tracks a rate-us event and then opens the store page. If no app handles
				// the market scheme, it falls back to the web store page; code 6 does the same
				// without tracking.
				if (msg.what == 3) {					
					trackRateUs();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.ralretec.idlefactory")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralretec.idlefactory")));
					}

				}
				if (msg.what == 6) {

					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.ralretec.idlefactory")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralretec.idlefactory")));
					}

				}

				// Code 8 tracks a share and opens the store page for the package id passed in obj,
				// with the same web fallback.
				if (msg.what == 8) {
					trackShare();

					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + msg.obj)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + msg.obj)));
					}

				}
				
				// Code 13 buys restoreSku whatever product number ShowInApp put in arg1.
				if (msg.what == 13) {
					purchaseProduct(restoreSku, true);
				}

				if (msg.what == 15) {
					showMessage((String) msg.obj);
				}
				if (msg.what == 16) {
					purchaseProduct((String) msg.obj, true);
					
				}
				// Code 20 sets up purchases and the privacy status, then maps the native
				// day-reward value: 0 to 1, 1 to 2, 2 to 3, 3 to 5 and 4 to 7. Any other value
				// leaves the property unset.
				if (msg.what == 20) {					
					configurePurchases();					
					loadPrivacyStatus();
					Log.d(logTag, "Creating IAB helper.");
					int daysReward = nativeGetDayReward();
					if (analytics != null) {
						if (daysReward == 0) {
							analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "1");
						}
						if (daysReward == 1) {
							analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "2");
						}

						if (daysReward == 2) {
							analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "3");
						}
						if (daysReward == 3) {
							analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "5");
						}

						if (daysReward == 4) {
							analytics.setUserProperty(AppSettings.getInstance().dayRewardProperty, "7");
						}

					}
				}
				if (msg.what == 22) {
				
				   // A non-zero arg1 from AskPolicy adds the exit button to the dialog.
				   if (msg.arg1 != 0) {
				   	showPrivacyDialog(true);
				   } else {
					showPrivacyDialog(false);
				   }				  			   

				}

				super.handleMessage(msg);
			}
		};

		if (inputBox != null) {

			inputBox.setFocusable(true);

			inputBox.setFocusableInTouchMode(true);

			inputBox.requestFocus();
			
			inputBox.setImeActionLabel("Ok",KeyEvent.KEYCODE_ENTER);

			inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
					
					// Done, Next and Enter all hide the keyboard. Returning true for every action
					// stops the framework's default handling of the action.
					if ((actionId == EditorInfo.IME_ACTION_DONE)  || 
							(actionId == EditorInfo.IME_ACTION_NEXT)|| 
							(actionId == KeyEvent.KEYCODE_ENTER)) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);						
					}

					return true;
				}
			});

			inputBox.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Keeps only ASCII letters, digits and spaces. For example, "Ab-1é" becomes
					// "Ab1". The box is rewritten only when something was removed. That rewrite
					// runs this method again with clean text, which removes nothing and stops the
					// recursion, so native code gets the clean string twice in that case and once
					// otherwise.
					boolean filtered = false;
					int len = s.length();
					String newCharSequence = new String();

					for (int i = 0; i < len; i++) {
						char c = s.charAt(i);
						if ((c >= 'A' && c <= 'Z') || // ACCEPT CAPS
								(c >= 'a' && c <= 'z') || // ACCEPT NON-CAPS
								(c >= '0' && c <= '9') || // ACCEPT NUMBERS
								(c == ' ')) {

							newCharSequence += c;
						} else {
							filtered = true;
						}
					}
					if (filtered)
						inputBox.setText(newCharSequence);

					nativeUpdateEditText(newCharSequence);

				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
			});
		}

		// Création de l'OpenGlView
		glView = findViewById(R.id.surfaceviewclass);
		// The renderer gets the GL view and this activity as its MainInterface.
		renderer = new myNDK((GLView) glView, this);
		
		// Runs at startup. Rendering resumes here at once if the permission is held, or once the
		// request flow in onRequestPermissionsResult ends.
		requestStoragePermission(false);
		// FMOD is closed again in onDestroy and on the privacy exit path.
		FMOD.init(this);
		
		glView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					
					GLSurfaceView myview = findViewById(R.id.surfaceviewclass);
					myview.getRootView().getHeight();
					myview.getHeight();
					 
			}});

	}
	/**
	 * Configures Purchases and then starts requests that all answer asynchronously: product
	 * details for the five skus, a restore of past purchases, and offerings. Runs from uiHandler
	 * code 20, and purchaseProduct needs its product callback to have run first.
	 */
	void configurePurchases() {

		
		PurchasesConfiguration conf = new PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY").build();
		

		Purchases.configure(conf);
		
		List<String> testitems = new ArrayList<String>();
		testitems.add("packageinapp1");
		testitems.add("packageinapp2");
		testitems.add("packageinapp3");
		testitems.add("packageinapp4");
		testitems.add("packageinapp5");
		
		
		Purchases.getSharedInstance().getNonSubscriptionSkus(testitems, new GetStoreProductsCallback() {
			@Override
			public void onReceived(List<StoreProduct> storeProducts) {
				// The map is rebuilt on each callback. Each product is wrapped as a lifetime
				// Package keyed by its sku, so purchaseProduct can look it up by the id native
				// code passes.
				mActivity.this.packagesBySku = new HashMap<>();				
				for (StoreProduct product : storeProducts) {

					Package pk = new Package(product.getSku(),PackageType.LIFETIME, product, "null");
					packagesBySku.put(product.getSku(), pk);
				}

				// 21 slots are passed to the native side; unused ones stay null
				String skus[] = new String[21];
				skus[0] = "packageinapp1";
				skus[1] = "packageinapp2";
				skus[2] = "packageinapp3";
				skus[3] = "packageinapp4";
				skus[4] = "packageinapp5";
				
				// Every price slot starts as the string "null", so native code never gets a Java
				// null price, while sku slots 5 to 20 stay null.
				String prices[] = new String[skus.length];				
				
                   for(int x=0;x< prices.length;x++){					                		                  
					   prices[x]="null";					                		   
                   }
				
				// i moves in step with j, so a price lands in the same slot as its sku. For
				// example, if only packageinapp2 is returned, prices[1] holds its price, the other
				// slots keep "null", and currency is that product's code. With no products,
				// currency stays "Dollar".
				int i = 0;
				String currency="Dollar";
				for (int j = 0; j < skus.length; j++) {
					String productid = skus[j];

					Package offre = packagesBySku.get(productid);
					if (offre != null && offre.getProduct() !=null) {
						currency=offre.getProduct().getPriceCurrencyCode();						
							if (i< prices.length)	{
							
							prices[i]= offre.getProduct().getPrice();
							
							}
					}
					i++;}
				nativeInappSymbole(currency,prices,skus,0);
			}

			@Override
			public void onError(PurchasesError error) {
				
			}
		});
		
		Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {

			@Override
			public void onReceived(CustomerInfo purchaserInfo) {
				// Only an active "fullversionEntitlement" is reported, as nativeRestoreInApp(1);
				// in every other case native code hears nothing.
				if(purchaserInfo !=null && purchaserInfo.getEntitlements()!=null && purchaserInfo.getEntitlements().getAll() !=null) {
				{
					for (Map.Entry<String, EntitlementInfo> products : purchaserInfo.getEntitlements().getAll().entrySet()) {

					}

					if (purchaserInfo.getEntitlements().get("fullversionEntitlement") != null && purchaserInfo.getEntitlements().get("fullversionEntitlement").isActive()) {
						nativeRestoreInApp(1);
					}

				}
			}

			}

			@Override
			public void onError(PurchasesError error) {

			}
		});
		
		
		Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
			@Override
			public void onReceived(Offerings offerings) {
			}			
			@Override
			public void onError(PurchasesError error) {
				
			}
		});
		
	}

	/**
	 * Looks up the package for the sku and buys it. On completion, each sku in the transaction is
	 * reported: restoreSku as a restore, any other sku as consumed with 0. Errors and
	 * cancellations are not reported to native code.
	 */
	public void purchaseProduct(String contentSku,boolean restore) {
		
		if (packagesBySku != null) {

			Package selectedPackage = packagesBySku.get(contentSku);

			Purchases.getSharedInstance().purchasePackage(mActivity.this, selectedPackage, new PurchaseCallback() {
				@Override
				public void onError(PurchasesError error, boolean userCancelled ) {					
				}

				@Override
				public void onCompleted(StoreTransaction purchase,CustomerInfo purchaserInfo ) {
					
					purchaserInfo.getEntitlements().getAll();

					if (purchase != null) {
						for (String sku : purchase.getSkus()) {
							
						if (restoreSku.equals(sku)) {
							nativeRestoreInApp(1);
							
						} else {
							nativeInappConsummed(sku, 0);
						}
					}
				}

					if (purchaserInfo.getEntitlements() != null && purchaserInfo.getEntitlements().getAll() != null) {
						for (Map.Entry<String, EntitlementInfo> products : purchaserInfo.getEntitlements().getAll().entrySet()) {
							
						}
					}

				}
			});
		} else {
			Log.d(logTag, "Sku not initialized revenuecat");
		}
	}
	@Override
	public void PostScore(int points) {
		// Posting to uiHandler hands the work to the main thread's looper instead of running it on
		// the calling thread.
		Message m = uiHandler.obtainMessage();
		m.what = 11;
		m.arg1 = points;
		uiHandler.sendMessage(m);
	}

	@Override
	public void GooglePlaySign() {
		Message m = uiHandler.obtainMessage();
		m.what = 12;	
		uiHandler.sendMessage(m);

	}

	@Override
	public void OpengInApp(String sku) {

		Message m = uiHandler.obtainMessage();
		m.what = 16;
		m.obj = sku;		
		uiHandler.sendMessage(m);

	}

	@Override
	public void ShowInApp(int pntProduct) {

		Message m = uiHandler.obtainMessage();
		m.what = 13;
		m.arg1 = pntProduct;		
		uiHandler.sendMessage(m);

	}

	@Override
	public void Tracker_skin() {
		logEvent(AppSettings.getInstance().eventSkin);
	}

	@Override
	public void Tracker_craft() {
		logEvent(AppSettings.getInstance().eventCraft);

	}

	@Override
	public void Tracker_game() {
		logEvent(AppSettings.getInstance().eventGame);
	}

	@Override
	public void Tracker_multi() {
		logEvent(AppSettings.getInstance().eventMulti);
	}

	@Override
	public void Tracker_inventory() {
		logEvent(AppSettings.getInstance().eventInventory);
	}

	@Override
	public void Tracker_option() {
		logEvent(AppSettings.getInstance().eventOption);
	}

	public final void loadPrivacyStatus() {
		String settingName = AppSettings.getInstance().privacyKey;
		try {
			// Reads this activity's own preferences with 0 as the default. If the read throws, the
			// previous value is kept and still forwarded to native code.
			privacyStatus = getPreferences(Context.MODE_PRIVATE).getInt(settingName, 0);
		}catch(Exception e) {} 
		nativePrivacyStatue(privacyStatus);
	}
	public final void savePrivacyStatus() {
		String settingName = AppSettings.getInstance().privacyKey;
		try {
			SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(settingName, privacyStatus);
			// commit writes synchronously, and native code is told about the new status only if
			// the write did not throw.
			editor.commit();
			nativePrivacyStatue(privacyStatus);
		}catch(Exception e) {}

	}

	/**
	 * Events are dropped while adsHandler is null; otherwise they are logged later on adsHandler
	 * as code 2.
	 */
	public void logEvent(String event) {
		if (adsHandler != null) {
			Message m2 = adsHandler.obtainMessage();
			m2.what = 2;
			m2.obj = event;
			adsHandler.sendMessage(m2);
		}
	}

	@Override
	public void ShowLeaderboard() {
		Message m = uiHandler.obtainMessage();
		m.what = 10;
		uiHandler.sendMessage(m);

	}

	@Override
	public void hide_ads() {
		Message m2 = adsHandler.obtainMessage();
		m2.what = 0;
		adsHandler.sendMessage(m2);
	}

	public void showMessage(String message) {
		// A toast is not shown while the activity is finishing.
		if (isFinishing()) {
			return;
		}
		Toast.makeText(mActivity.this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void ShowAds() {
		// Code 1 logs the show-ads event and then calls pauseInterstitial on gameBridge.
		Message m2 = adsHandler.obtainMessage();
		m2.what = 1;
		adsHandler.sendMessage(m2);
	}

	@Override
	public void ShowRewardAds(int rewardIndex) {
		Message m2 = adsHandler.obtainMessage();
		m2.what = 3;
		m2.arg1 = rewardIndex;
		adsHandler.sendMessage(m2);
	}

	@Override
	public void Hide_keyboard() {
		// Unlike ShowToast, this acts directly on the calling thread using the static context and
		// inputBox.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);

	}
	
    
	@Override
	public void Show_keyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputBox, 0);
	}

	@Override
	public void ShowToast(String text) {

		Message m = uiHandler.obtainMessage();
		m.what = 15;
		m.obj = text;
		uiHandler.sendMessage(m);

	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never finishes the activity; native code gets a back key
		// and then a menu call instead.
		nativeKeyBack(1);
		nativeMenu();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and passed to native code; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			nativeMenu();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Each lifecycle step is forwarded to the matching native call: resume, restart, pause and
		// stop.
		nativeResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		nativeRestart();
	}

	@Override
	protected void onStart() {

		super.onStart();

	}

	@Override
	protected void onPause() {
		super.onPause();
		nativePause();

	}

	@Override
	protected void onStop() {
		super.onStop();
		nativeStop();

	}

	@Override
	public void onDestroy() {
		// FMOD is closed before the activity is torn down.
		FMOD.close();

		Log.d(logTag, "Destroying helper.");
		super.onDestroy();

	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restores immersive mode each time the window regains focus, for example after a dialog
		// or the keyboard has taken it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public void SendLogString(String log) {
		logEvent(log);
	}

	@Override
	public void AskPolicy(int show) {
		// A non-zero show value adds the exit button to the privacy dialog through uiHandler code
		// 22.
		Message m = uiHandler.obtainMessage();
		m.what = 22;
		m.arg1 = show;
		uiHandler.sendMessage(m);
	}
	public void showPrivacyDialog(boolean withDecline) {
		String message=AppSettings.getInstance().privacyMessage;
		String title=AppSettings.getInstance().privacyTitle;
		String yes=AppSettings.getInstance().acceptLabel;
		String decline=AppSettings.getInstance().declineLabel;
		String exit=AppSettings.getInstance().exitLabel;
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so the user must press a button. Accept stores 1 and
		// saves it.
		builder.setMessage(message).setCancelable(false).setTitle(title)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						privacyStatus=1;									  
					    savePrivacyStatus();						
					}
				});

		builder.setNegativeButton(decline, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int id) {
				// Decline opens the info dialog, whose button reopens this dialog with the same
				// flag. The loop ends only by accepting or, when offered, by exiting.
				showPrivacyInfoDialog(withDecline);
			}
		});
		if (withDecline) {
			builder.setNeutralButton(exit, new DialogInterface.OnClickListener() {
				
				// Exit stores and saves 0, pauses native code, closes FMOD, moves the task to the
				// back and ends the process.
				public void onClick(DialogInterface dialog, int id) {
					privacyStatus=0;								
					savePrivacyStatus();
					pauseGame();     
					FMOD.close();
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			});
		}
		final AlertDialog alert = builder.create();
		alert.show();

	}

	public void showPrivacyInfoDialog(boolean withExit) {
		String message=AppSettings.getInstance().privacyInfoMessage;
		String title=AppSettings.getInstance().privacyTitle;
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog alert = 
				builder.setTitle(title)
				.setCancelable(false)				
				.setMessage(message)						
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {									
					@Override
					public void onClick(DialogInterface dialog, int which) {		
                       showPrivacyDialog(withExit);
				   }			    		
				}).show();		
		// The message view is looked up after show() because the dialog's views exist only once it
		// is shown. It is then made scrollable for long text.
		TextView textView = alert.findViewById(android.R.id.message);		
		textView.setScroller(new Scroller(this));
		textView.setVerticalScrollBarEnabled(true);
		textView.setMovementMethod(new ScrollingMovementMethod());
		
	}	
	public void trackRateUs() {
		// Sent through logEvent, so it is logged on adsHandler as code 2.
		logEvent(AppSettings.getInstance().eventRateUs);

	}

	public void trackShare() {
		logEvent(AppSettings.getInstance().eventShare);

	}

}
