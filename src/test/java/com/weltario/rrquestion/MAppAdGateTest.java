/*
 * Tests MApp's ad gates isCanAd and isCanHAd against the configuration entry, the stored install
 * time, the member tag and the privacy flag. Each case is set up through UserDataCacheManager and
 * the entry's fields.
 */
package com.weltario.rrquestion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.ConfigureItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MAppAdGateTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final MApp app = MApp.getInstance();
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();

    /**
     * Installs the allowAds entry and returns it, so a test can flip its flags in place.
     */
    private ConfigureItem entry() {
        AppStartTest.allowAds();
        return app.getConfigureItems().get(0);
    }

    @Test
    public void noConfigRefusesAndTheFirstRefusalStoresTheInstallTime() {
        assertFalse(app.isCanAd(false));
        // The refusal itself records an install time, and the second call still refuses with that
        // time stored.
        assertTrue(cache.getInstallTime() > 0);
        assertFalse(app.isCanAd(false));
    }

    @Test
    public void configEntryFlagsDecide() {
        ConfigureItem item = entry();
        cache.setInstallTime(System.currentTimeMillis());
        assertTrue(app.isCanAd(false));
        item.minApp = false;
        assertFalse(app.isCanAd(false));
        item.minApp = true;
        // A version code of 330 refuses until the android flag is also set.
        item.androidVersionCode = 330;
        assertFalse(app.isCanAd(false));
        item.android = true;
        assertTrue(app.isCanAd(false));
    }

    @Test
    public void privacyFlagAndRewardMemberRefuse() {
        entry();
        cache.setInstallTime(System.currentTimeMillis());
        // A member tag refuses only the call with true; a set privacy flag then refuses the other
        // call too.
        cache.setMemberTag("月费会员");
        assertFalse(app.isCanAd(true));
        assertTrue(app.isCanAd(false));
        cache.setKeyYinSi(true);
        assertFalse(app.isCanAd(false));
    }

    @Test
    public void oneDayAfterInstallAdsAreAllowedButRewardStaysBlockedForMembers() {
        cache.setKeyYinSi(true);
        // Install time one day and one second ago: both calls pass despite the privacy flag and
        // with no entry installed here, until a member tag refuses the call with true.
        cache.setInstallTime(System.currentTimeMillis() - DAY - 1000);
        assertTrue(app.isCanAd(false));
        assertTrue(app.isCanAd(true));
        cache.setMemberTag("年费会员");
        assertFalse(app.isCanAd(true));
    }

    @Test
    public void highAdFollowsTheIosFlagAndAfterADayTheRewardFlag() {
        ConfigureItem item = entry();
        assertFalse(app.isCanHAd(false));
        item.ios = true;
        assertTrue(app.isCanHAd(false));
        item.ios = false;
        cache.setInstallTime(System.currentTimeMillis() - DAY - 1000);
        assertTrue(app.isCanHAd(true));
        cache.setMemberTag("永久会员");
        assertFalse(app.isCanHAd(true));
    }
}
