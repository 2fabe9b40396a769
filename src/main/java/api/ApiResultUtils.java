package api;

import android.text.TextUtils;

import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.pritetor.wqliao.sdk.AppSdkManager;

import java.util.HashMap;
import java.util.Map;

import appinfo.AppInfoUtils;

/**
 * Request parameters, paths and result codes of the app's server API.
 */
public final class ApiResultUtils {
    /** Request type of the app config. */
    public static final String PARAMS_CONFIG = "config";
    private static final String COMPANY_QUERY = "/api/company/query";
    public static final String COMPANY_INFO = "/api/company/info";
    public static final String USER_STATUS = "/api/user/status";

    /** The company code does not exist. */
    private static final int CODE_COMPANY_NOT_FOUND = 2001;
    /** The company is disabled. */
    private static final int CODE_COMPANY_DISABLED = 2002;

    private ApiResultUtils() {
    }

    /** The body of a typed request: type, platform and app version. */
    public static Map<String, String> wrapParams(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("platform", "android");
        params.put("appVersion", AppInfoUtils.getAppVersion());
        return params;
    }

    /** The company-query URL on the given server host. */
    public static String buildUrl(String host) {
        return trimHost(host) + COMPANY_QUERY;
    }

    /** The path on the current company's app server (the SDK server host while none is chosen). */
    public static String getApiPath(String path) {
        CompanyServerInfo info = App.getInstance().getCompanyServerInfo();
        String host = info != null && !TextUtils.isEmpty(info.appServerHost)
                ? info.appServerHost : AppSdkManager.getServerHost();
        return trimHost(host) + path;
    }

    /** True when the code says the company does not exist or is disabled. */
    public static boolean isCompanyError(int code) {
        return code == CODE_COMPANY_NOT_FOUND || code == CODE_COMPANY_DISABLED;
    }

    private static String trimHost(String host) {
        String value = host == null ? "" : host.trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
