/*
 * Robolectric tests of the shared user-info object. Before each test the SDK is started, the user
 * is cleared and a signed-in user is filled in. The tests then check saving and loading, the login
 * name chosen, phone formatting and session clearing.
 */
package vn.lanbevan.mobo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import vn.lanbevan.mobo.sdk.MoboSDK;

@RunWith(RobolectricTestRunner.class)
public class ModelMoboUserInfoTest {

    /**
     * The same instance is used across tests, which is why the setup clears it before filling it
     * in.
     */
    private final ModelMoboUserInfo user = ModelMoboUserInfo.getInstance();

    @Before
    public void signIn() {
        MoboSDK.getInstance().runMoboSDK(Robolectric.buildActivity(AppActivity.class).setup().get());
        user.clearUserInfo();
        user.setUserId("7");
        user.setUserFullName("Ann");
        user.setUserPhone("+84901234567");
        user.setUserAccessToken("tok");
        user.setActive(true);
    }

    @Test
    public void savedUserIsLoadedBack() {
        user.saveToPreferences();
        user.clearUserInfo();
        // The id is "" after clearing, so the values checked next can only come from the saved
        // preferences.
        assertEquals("", user.getUserId());

        user.loadFromPreferences();

        assertEquals("7", user.getUserId());
        assertEquals("Ann", user.getUserFullName());
        // After the save and load, the phone reads without its leading +.
        assertEquals("84901234567", user.getPhoneNumber());
        assertEquals("tok", user.getUserAccessToken());
        assertTrue(user.isActive());
    }

    @Test
    public void loginNamePrefersFullNameThenPhoneThenId() {
        // Order of preference: full name, then phone, then id. With setActive(false) the id wins
        // even though a full name is set.
        assertEquals("Ann", user.getLoginName());
        user.setUserFullName("");
        assertEquals("+84901234567", user.getLoginName());
        user.setUserPhone("");
        assertEquals("7", user.getLoginName());
        user.setUserFullName("Ann");
        user.setActive(false);
        assertEquals("7", user.getLoginName());
    }

    @Test
    public void phoneLosesPlusOrCountryCodeAndEmptyIsLogged() {
        // +84901234567 loses only its +. A second call gives the same result, so formatting leaves
        // the stored phone unchanged.
        assertEquals("84901234567", user.formatPhoneNumber());
        assertEquals("84901234567", user.formatPhoneNumber());
        user.setUserPhone("84901234567");
        // Without a +, a leading 84 becomes 0: 84901234567 gives 0901234567.
        assertEquals("0901234567", user.formatPhoneNumber());

        user.setUserPhone(null);
        // A null phone gives "" and logs an error through Logger, with the SDK version in front of
        // the message.
        assertEquals("", user.formatPhoneNumber());
        assertEquals("[sdk 1.0] Userphone No is null",
                ShadowLog.getLogsForTag("ModelMoboUserInfo").get(0).msg);
    }

    @Test
    public void sessionClearKeepsTheNamesAndDropsTheToken() {
        // Clearing the session keeps the id and full name, empties the token and sets active to
        // false, so the login name falls back to the id.
        user.clearSessionInfo();

        assertEquals("7", user.getUserId());
        assertEquals("Ann", user.getUserFullName());
        assertEquals("", user.getUserAccessToken());
        assertFalse(user.isActive());
        assertEquals("7", user.getLoginName());
    }
}
