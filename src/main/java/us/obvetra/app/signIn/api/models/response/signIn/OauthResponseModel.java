/*
 * The field names match the access_token and refresh_token JSON keys, and a new instance has both
 * null.
 */
package us.obvetra.app.signIn.api.models.response.signIn;

public class OauthResponseModel {
    private String access_token;
    private String refresh_token;

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
