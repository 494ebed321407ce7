package com.brariro.spellingbee.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing2.Preferences2;

/**
 * The app's one SharedPreferences and the typed values kept in it. Other keys (is_first_launch,
 * media_copied, show_without_limited_offer_count, previous_time_stamp) are read and written by
 * their callers through {@link #sharedPreferences}.
 */
public final class Preferences implements Preferences2 {

    public enum ShowRating {
        NOT_SHOW,
        NEED_SHOW,
        SHOWED
    }

    public final SharedPreferences sharedPreferences;
    /** The same SharedPreferences, as onboarding names it. */
    public final SharedPreferences storage;

    public Preferences(Context context) {
        // Same file name as androidx PreferenceManager's default preferences, so values written
        // through either one are shared.
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.storage = sharedPreferences;
    }

    /** Set only from a purchase the store reports paid (Play Billing or the web purchase check). */
    public boolean isPremium() {
        // The web flag alone also grants premium, so setPremium(false) leaves a web purchaser
        // premium.
        return sharedPreferences.getBoolean("is_premium", false) || isPremiumWeb();
    }

    public void setPremium(boolean premium) {
        sharedPreferences.edit().putBoolean("is_premium", premium).apply();
    }

    public boolean isPremiumWeb() {
        return sharedPreferences.getBoolean("is_premium_web", false);
    }

    public void setPremiumWeb(boolean premiumWeb) {
        sharedPreferences.edit().putBoolean("is_premium_web", premiumWeb).apply();
    }

    /** True for a subscriber: the limited offer is not shown to them. */
    public boolean showSubscription() {
        return isPremium();
    }

    /**
     * True when buying can't open more lessons (a subscriber), so a locked chapter asks the user
     * to complete lessons for points instead of offering the upgrade.
     */
    public boolean isAllLessonsCompleted() {
        return isPremium();
    }

    public int getCountTips() {
        // Five tips until the first write.
        return sharedPreferences.getInt("count_tips", 5);
    }

    public void setCountTips(int countTips) {
        sharedPreferences.edit().putInt("count_tips", countTips).apply();
    }

    public ShowRating getShowRating() {
        // The value is stored by name(): renaming a ShowRating constant makes valueOf throw
        // IllegalArgumentException for the stored value.
        return ShowRating.valueOf(sharedPreferences.getString("show_rating", ShowRating.NOT_SHOW.name()));
    }

    public void setShowRating(ShowRating showRating) {
        sharedPreferences.edit().putString("show_rating", showRating.name()).apply();
    }

    /** Time stamp of the last content sync; the sync writes it under the same key. */
    public String getPreviousTimeStamp() {
        // Null until the first sync has written it.
        return sharedPreferences.getString("previous_time_stamp", null);
    }

    @Override
    public void setConsentGiven(boolean given) {
        sharedPreferences.edit().putBoolean("consent_given", given).apply();
    }

    @Override
    public void setAdsEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean("ads_enabled", enabled).apply();
    }

    /** The web purchase id from a deep link; the splash checks it under "purchase_uuid". */
    @Override
    public void saveDeepLink(String deepLink) {
        sharedPreferences.edit().putString("purchase_uuid", deepLink).apply();
    }

    @Override
    public String getDeepLink() {
        // An empty string, not null, when no link has been saved.
        return sharedPreferences.getString("purchase_uuid", "");
    }
}
