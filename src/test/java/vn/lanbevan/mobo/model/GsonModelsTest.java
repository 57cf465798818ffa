/*
 * Robolectric tests that map JSON onto the SDK's response models with a plain Gson instance and
 * write a request model back. They check the snake_case key each field is read from, the fallback
 * values some getters give, and the keys request parameters are written under.
 */
package vn.lanbevan.mobo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void responsesFillFromTheirKeys() {
        ModelGetInfo info = gson.fromJson("{\"mobo_id\":\"9\",\"fullname\":\"Ann\",\"phone\":\"090\","
                + "\"facebook_name\":\"fb\",\"email\":\"a@b\",\"active\":{\"phone\":true,\"warning\":\"w\"}}",
                ModelGetInfo.class);
        assertEquals("9", info.getMoboId());
        assertEquals("Ann", info.getFullname());
        assertEquals("fb", info.getFacebookName());
        assertEquals("a@b", info.getEmail());
        // phone inside active maps to getPhoneActive. The absent email flag comes back null rather
        // than false, so that getter returns a boxed Boolean.
        assertTrue(info.getActive().getPhoneActive());
        assertNull(info.getActive().getEmailActive());
        assertEquals("w", info.getActive().getWarning());

        // list is an array of objects, and its second item has no duration.
        ModelMediaResponse media = gson.fromJson("{\"data\":{\"status\":\"ok\",\"list\":"
                + "[{\"url\":\"u1\",\"duration\":\"5\"},{\"url\":\"u2\"}]}}", ModelMediaResponse.class);
        assertEquals("ok", media.getData().getStatus());
        assertEquals(2, media.getData().getList().size());
        assertEquals("5", media.getData().getList().get(0).getDuration());
        assertEquals("u2", media.getData().getList().get(1).getUrl());

        ModelLoginResult login = gson.fromJson("{\"access_token\":\"t\",\"mobo_id\":\"9\",\"fullname\":\"Ann\"}",
                ModelLoginResult.class);
        assertEquals("t", login.getAccessToken());
        assertEquals("9", login.getMoboId());

        ModelRegisterQuickly quick = gson.fromJson("{\"fullname\":\"Ann\",\"phone\":\"090\",\"mobo_id\":\"9\","
                + "\"access_token\":\"t\"}", ModelRegisterQuickly.class);
        assertEquals("090", quick.getPhone());
        assertEquals("t", quick.getAccessToken());
    }

    @Test
    public void defaultsStandInForMissingValues() {
        // An empty country object gives the prefix 84 and the avatar countryAvatar from the
        // getters' defaults.
        ModelInformation information = gson.fromJson("{\"is_multi\":true,\"country\":{}}", ModelInformation.class);
        assertTrue(information.isMulti());
        assertEquals("84", information.getCountry().getPrefix());
        assertEquals("countryAvatar", information.getCountry().getAvatar());
        // Values that are present replace the defaults: phone feeds getPrefix and icon feeds
        // getAvatar.
        information = gson.fromJson("{\"country\":{\"phone\":\"1\",\"icon\":\"us\"}}", ModelInformation.class);
        assertEquals("1", information.getCountry().getPrefix());
        assertEquals("us", information.getCountry().getAvatar());

        // level arrives as a string: empty or non-numeric text reads as 2, and digits are parsed,
        // so "5" gives 5.
        assertEquals(2, gson.fromJson("{\"level\":\"\"}", ModelLevel.class).getLevel());
        assertEquals(2, gson.fromJson("{\"level\":\"abc\"}", ModelLevel.class).getLevel());
        assertEquals(5, gson.fromJson("{\"level\":\"5\"}", ModelLevel.class).getLevel());

        // A missing list stays null instead of becoming an empty list.
        assertNull(gson.fromJson("{\"data\":{\"status\":\"ok\"}}", ModelMediaResponse.class).getData().getList());
    }

    @Test
    public void requestParamsSerializeUnderTheirKeys() {
        // The shared instance is serialized as it stands, so values other tests set may also
        // appear. That is why only contains checks are made.
        ModelRequestParams params = ModelRequestParams.getInstance();
        params.setAccessToken("t");
        params.setPackageName("p");
        params.setSdkVersion("1.0");
        params.setTrackingInfo("r");
        params.setTime(12);

        String json = gson.toJson(params);

        assertTrue(json, json.contains("\"access_token\":\"t\""));
        assertTrue(json, json.contains("\"package_name\":\"p\""));
        assertTrue(json, json.contains("\"sdk_version\":\"1.0\""));
        assertTrue(json, json.contains("\"tracking_info\":\"r\""));
        // setTime's value is written under dtime, as a number. Each assert passes the whole JSON
        // as its message so a failure shows it.
        assertTrue(json, json.contains("\"dtime\":12"));
    }
}
