package com.kugou.kgmusicsdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the music service's sign-in SDK (a sign-in service, not rebuilt): keeps its users in
 * memory. A verify code is issued per mobile and written to the log (standing for the text
 * message); the right code signs the mobile in with a user id and a token, the token signs in again,
 * and the VIP query answers that no one has paid. Answers come at once through the callback:
 * onSuccess with JSON ({"userid":..,"token":..} or {"userid":..,"vip":0}), or onFailure.
 */
public class KGMusicSDK {
    private static final int ERROR_MOBILE = 1, ERROR_CODE = 2, ERROR_TOKEN = 3;
    private static final KGMusicSDK instance = new KGMusicSDK();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> users = new HashMap<>();
    private final Map<Integer, String> tokens = new HashMap<>();

    public static KGMusicSDK sharedInstance() {
        return instance;
    }

    public synchronized void requestVerifyCode(String mobile, IKGMusicHttpResp resp) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            resp.onFailure(ERROR_MOBILE, "手机号码格式错误");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        Log.i("KGMusicSDK", "verify code for " + mobile + ": " + code);
        resp.onSuccess("{}");
    }

    public synchronized void loginWithMobile(Context context, String mobile, String code, IKGMusicHttpResp resp) {
        if (code == null || !code.equals(codes.get(mobile))) {
            resp.onFailure(ERROR_CODE, "验证码错误");
            return;
        }
        codes.remove(mobile);
        Integer userId = users.get(mobile);
        if (userId == null) {
            userId = 10000 + users.size() + 1;
            users.put(mobile, userId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(userId, token);
        answer(resp, userId, "token", token);
    }

    public synchronized void loginWithToken(String userId, String token, IKGMusicHttpResp resp) {
        Integer user = signedIn(userId, token, resp);
        if (user != null) {
            answer(resp, user, "token", token);
        }
    }

    public synchronized void isVIP(String userId, String token, IKGMusicHttpResp resp) {
        Integer user = signedIn(userId, token, resp);
        if (user != null) {
            answer(resp, user, "vip", 0);
        }
    }

    private Integer signedIn(String userId, String token, IKGMusicHttpResp resp) {
        try {
            Integer user = Integer.valueOf(userId);
            if (token != null && token.equals(tokens.get(user))) {
                return user;
            }
        } catch (NumberFormatException ignored) {
        }
        resp.onFailure(ERROR_TOKEN, "登录已失效，请重新登录");
        return null;
    }

    private static void answer(IKGMusicHttpResp resp, int userId, String key, Object value) {
        try {
            resp.onSuccess(new JSONObject().put("userid", userId).put(key, value).toString());
        } catch (JSONException e) {
            resp.onFailure(-1, e.getMessage());
        }
    }
}
