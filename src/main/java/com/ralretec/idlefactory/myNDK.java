/*
 * Loads the native libraries once, when the class is first initialised. It keeps the view and the
 * activity in static fields so the engine can reach them. Each construction replaces both fields,
 * so the latest instance wins.
 */
package com.ralretec.idlefactory;

/**
 * Bridge to the native engine: loads its libraries and keeps the two objects that the engine
 * calls back into, the view as Callback and the activity as MainInterface.
 */
public class myNDK {

	static {
		// A library that can't be loaded throws UnsatisfiedLinkError here, which fails the first
		// use of myNDK.
		System.loadLibrary("fmod");
		System.loadLibrary("main");
	}

	/**
	 * This is static and unguarded, and stays null until the first construction.
	 */
	public static Callback callback;
	public static MainInterface mainInterface;

	public myNDK(Callback view, MainInterface activity) {
		callback = view;
		mainInterface = activity;
	}

	/**
	 * Requests from the engine that the view turns into messages to mActivity.uiHandler.
	 */
	public interface Callback {
		void showAd();

		void hideAd();

		void playSound();

		void showMessage(String packageName);

		void stopMusic();

		void set_text(String s);
	}

	/**
	 * Requests from the engine that the activity serves.
	 */
	public interface MainInterface {
		void AskPermission();

		void PostScore(int points);

		void GooglePlaySign();

		void OpengInApp(String sku);

		void ShowInApp(int pntProduct);

		void Tracker_skin();

		void Tracker_craft();

		void Tracker_game();

		void Tracker_multi();

		void Tracker_inventory();

		void Tracker_option();

		void ShowLeaderboard();

		void hide_ads();

		void ShowAds();

		void ShowRewardAds(int rewardIndex);

		void Hide_keyboard();

		void Show_keyboard();

		void ShowToast(String text);

		void SendLogString(String log);

		void AskPolicy(int show);
	}
}
