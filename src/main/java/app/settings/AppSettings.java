/*
 * Holds the app's constant strings in one eagerly created singleton, so every caller reads the
 * same values through getInstance. The fields are final instance fields, not static constants,
 * which is why callers go through the instance. Nothing is computed or loaded at runtime.
 */
package app.settings;

/**
 * The app's settings: ad ids and keywords, analytics names, the full-version SKU and the texts of
 * the privacy dialog. The ad ids are the ad network's published test ids.
 */
public final class AppSettings {

	/**
	 * This is created during class initialisation, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final AppSettings INSTANCE = new AppSettings();

	public static AppSettings getInstance() {
		return INSTANCE;
	}

	/**
	 * The constructor is private so that INSTANCE stays the only instance.
	 */
	private AppSettings() {
	}

	public final String logTag = "GameActivity";

	public final String adMobAppId = "ca-app-pub-3940256099942544~3347511713";
	public final String adUnitId = "ca-app-pub-3940256099942544/1033173712";
	public final String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
	public final String publisherId = "pub-3940256099942544";
	public final String adKeyword1 = "game";
	public final String adKeyword2 = "casual";
	public final String adKeyword3 = "simulation";

	/** One of the SKUs that mActivity.configurePurchases queries. */
	public final String fullVersionSku = "packageinapp1";

	/**
	 * These are the analytics event names. The tests read app_start, show_ads, rate_us and share
	 * back as the item name of logged events.
	 */
	public final String eventAppStart = "app_start";
	public final String eventShowAds = "show_ads";
	public final String eventSkin = "skin";
	public final String eventCraft = "craft";
	public final String eventGame = "game";
	public final String eventMulti = "multi";
	public final String eventInventory = "inventory";
	public final String eventOption = "option";
	public final String eventRateUs = "rate_us";
	public final String eventShare = "share";
	/**
	 * Day-reward events exist only for days 1, 2, 3, 5 and 7.
	 */
	public final String eventDayReward1 = "day_reward_1";
	public final String eventDayReward2 = "day_reward_2";
	public final String eventDayReward3 = "day_reward_3";
	public final String eventDayReward5 = "day_reward_5";
	public final String eventDayReward7 = "day_reward_7";
	/**
	 * This is the key of an analytics user property; AppTest expects it to be "5" after the engine
	 * reports a day reward of 3.
	 */
	public final String dayRewardProperty = "day_reward";

	public final String privacyKey = "Privacy";
	/**
	 * The tests compare the info dialog's title and message with privacyTitle and
	 * privacyInfoMessage.
	 */
	public final String privacyTitle = "Privacy policy";
	public final String privacyMessage = "This game uses analytics and ads, which may use data about "
			+ "your device to measure use and to choose ads. Do you accept?";
	public final String privacyInfoMessage = "Analytics counts which parts of the game are used, to "
			+ "improve it. Ads are shown by an ad network, which may use an advertising id to choose "
			+ "them. Purchases go through the store. Accept to play; you can leave the game instead.";
	/**
	 * These are the button labels of the privacy dialog.
	 */
	public final String acceptLabel = "Accept";
	public final String declineLabel = "Decline";
	public final String exitLabel = "Exit";
}
